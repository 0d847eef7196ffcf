/*
 * Each method takes the helper's cached connection from getWritableDatabase or getReadableDatabase
 * and runs one statement. The exception is insertToSectionCountTab, which updates, counts and then
 * may insert. Readers walk their cursor inside try-with-resources, so it closes even when
 * getColumnIndexOrThrow throws on a missing column, and they build one entity per row through its
 * setters. Favourite lists are stored as a single string per key and read back through
 * readFavouriteDeals, which never returns null. The two upload queues are read whole and cleared
 * whole.
 */
package com.welneLia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welneLia.entity.FavouriteAction;
import com.welneLia.entity.FavouriteDeals;
import com.welneLia.entity.NotificationDataForServer;
import com.welneLia.entity.SaveNotification;
import com.welneLia.entity.SectionClickCounter;
import com.welneLia.entity.TrackingData;

import java.util.ArrayList;

/**
 * The app's local SQLite store: tracking events and notification tracking waiting for upload,
 * saved push notifications, the last synced favourite lists with the favourite actions not yet
 * confirmed by the server, section click counts, and voucher / used / free coupon state.
 * Favourite tables come in two kinds: the default one (the app's own deals) and a "rest" one keyed
 * also by the api type (1: restaurants).
 */
public class DBController extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper compares DB_VERSION with the stored file's version. onCreate runs only when
     * no database file exists yet.
     */
    private static final String DB_NAME = "rewards.db";
    private static final int DB_VERSION = 1;

    private static final String TRACK = "tracking";
    private static final String NOTIFICATION_TRACK = "notification_tracking";
    private static final String SAVED_NOTIFICATION = "saved_notification";
    private static final String FAV_DEALS = "favourite_deals";
    private static final String FAV_DEALS_REST = "favourite_deals_rest";
    private static final String FAV_ACTION = "favourite_action";
    private static final String FAV_ACTION_REST = "favourite_action_rest";
    private static final String SECTION_COUNT = "section_click_count";
    private static final String VOUCHER_STATE = "voucher_state";
    private static final String USED_COUPON = "used_coupon";
    private static final String FREE_COUPON = "free_coupon";

    public DBController(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names here must match the strings the read and write methods use, because reads
        // go through getColumnIndexOrThrow and throw on a mismatch.
        db.execSQL("CREATE TABLE " + TRACK + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, vendor_id INTEGER,"
                + " browser TEXT, event INTEGER, details TEXT, created_at TEXT, rating INTEGER, comment TEXT,"
                + " location_distance REAL, success INTEGER)");
        db.execSQL("CREATE TABLE " + NOTIFICATION_TRACK + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER,"
                + " success INTEGER, max_dist REAL, min_dist REAL, deal_list TEXT)");
        db.execSQL("CREATE TABLE " + SAVED_NOTIFICATION + " (id INTEGER PRIMARY KEY AUTOINCREMENT, status TEXT, deal_id TEXT,"
                + " img_url TEXT, disp_id TEXT, noti_desc TEXT, noti_title TEXT)");
        // user_id alone is the key, so this table holds one favourite string per user. The rest
        // table allows one per user and api_key pair.
        db.execSQL("CREATE TABLE " + FAV_DEALS + " (user_id INTEGER PRIMARY KEY, last_update TEXT, favourite_deals TEXT)");
        db.execSQL("CREATE TABLE " + FAV_DEALS_REST + " (user_id INTEGER, api_key INTEGER, last_update TEXT,"
                + " favourite_deals TEXT, PRIMARY KEY (user_id, api_key))");
        db.execSQL("CREATE TABLE " + FAV_ACTION + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, deal_id TEXT, action TEXT)");
        db.execSQL("CREATE TABLE " + FAV_ACTION_REST + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, deal_id TEXT,"
                + " action TEXT, api_key INTEGER)");
        // user_id is TEXT here, unlike the INTEGER user ids of the other tables, which is why the
        // section methods take String ids.
        db.execSQL("CREATE TABLE " + SECTION_COUNT + " (user_id TEXT, section_id INTEGER, section_name TEXT,"
                + " total_clicks INTEGER, PRIMARY KEY (user_id, section_id))");
        // Within this class these three tables are only created and cleared.
        db.execSQL("CREATE TABLE " + VOUCHER_STATE + " (id INTEGER PRIMARY KEY, coupon_code TEXT, status TEXT,"
                + " final_expiry TEXT, redeem_expiry TEXT, coupon_type TEXT)");
        db.execSQL("CREATE TABLE " + USED_COUPON + " (id INTEGER PRIMARY KEY, coupon_code TEXT)");
        db.execSQL("CREATE TABLE " + FREE_COUPON + " (id INTEGER PRIMARY KEY, coupon_code TEXT)");
    }

    /**
     * Left empty, so a higher DB_VERSION changes no existing tables on an installed database.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Tracking events

    public void insertDataToTrackTable(TrackingData data) {
        ContentValues values = new ContentValues();
        values.put("user_id", data.getUserId());
        values.put("vendor_id", data.getVendorId());
        values.put("browser", data.getBrowser());
        values.put("event", data.getEvent());
        values.put("details", data.getDetails());
        values.put("created_at", data.getCreated_at());
        values.put("rating", data.getRating());
        values.put("comment", data.getComment());
        values.put("location_distance", data.getLocation_distance());
        values.put("success", data.getSuccess());
        // id comes from AUTOINCREMENT, so ordering by id later returns rows in insertion order.
        getWritableDatabase().insert(TRACK, null, values);
    }

    /**
     * Every stored tracking row, oldest first.
     */
    public ArrayList<TrackingData> getAllData() {
        ArrayList<TrackingData> list = new ArrayList<>();
        // Ordered by id, oldest first. An empty table gives an empty list, never null.
        try (Cursor c = getReadableDatabase().query(TRACK, null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                TrackingData data = new TrackingData();
                data.setUserId(c.getInt(c.getColumnIndexOrThrow("user_id")));
                data.setVendorId(c.getInt(c.getColumnIndexOrThrow("vendor_id")));
                data.setBrowser(c.getString(c.getColumnIndexOrThrow("browser")));
                data.setEvent(c.getInt(c.getColumnIndexOrThrow("event")));
                data.setDetails(c.getString(c.getColumnIndexOrThrow("details")));
                data.setCreated_at(c.getString(c.getColumnIndexOrThrow("created_at")));
                data.setRating(c.getInt(c.getColumnIndexOrThrow("rating")));
                data.setComment(c.getString(c.getColumnIndexOrThrow("comment")));
                data.setLocation_distance(c.getDouble(c.getColumnIndexOrThrow("location_distance")));
                data.setSuccess(c.getInt(c.getColumnIndexOrThrow("success")));
                list.add(data);
            }
        }
        return list;
    }

    /**
     * Deletes every tracking row of every user, not only the rows a previous getAllData returned.
     */
    public void deleteData() {
        getWritableDatabase().delete(TRACK, null, null);
    }

    // Notification tracking

    public void insertDataToNotificationTab(NotificationDataForServer data) {
        ContentValues values = new ContentValues();
        values.put("user_id", data.getUserId());
        values.put("success", data.getSuccess());
        values.put("max_dist", data.getMaxDist());
        values.put("min_dist", data.getMinDist());
        values.put("deal_list", data.getDealList());
        getWritableDatabase().insert(NOTIFICATION_TRACK, null, values);
    }

    public ArrayList<NotificationDataForServer> getAllDataFromNotificationTable() {
        ArrayList<NotificationDataForServer> list = new ArrayList<>();
        // Ordered by id, oldest first, like the tracking queue.
        try (Cursor c = getReadableDatabase().query(NOTIFICATION_TRACK, null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                NotificationDataForServer data = new NotificationDataForServer();
                data.setUserId(c.getInt(c.getColumnIndexOrThrow("user_id")));
                data.setSuccess(c.getInt(c.getColumnIndexOrThrow("success")));
                data.setMaxDist(c.getDouble(c.getColumnIndexOrThrow("max_dist")));
                data.setMinDist(c.getDouble(c.getColumnIndexOrThrow("min_dist")));
                data.setDealList(c.getString(c.getColumnIndexOrThrow("deal_list")));
                list.add(data);
            }
        }
        return list;
    }

    /**
     * Deletes every notification-tracking row of every user.
     */
    public void deleteNotificationData() {
        getWritableDatabase().delete(NOTIFICATION_TRACK, null, null);
    }

    // Saved push notifications

    public void insertToSaveNotiTab(SaveNotification notification) {
        ContentValues values = new ContentValues();
        values.put("status", notification.getStatus());
        values.put("deal_id", notification.getDealId());
        values.put("img_url", notification.getImgUrl());
        values.put("disp_id", notification.getDispId());
        values.put("noti_desc", notification.getNotiDesc());
        values.put("noti_title", notification.getNotiTitle());
        getWritableDatabase().insert(SAVED_NOTIFICATION, null, values);
    }

    /**
     * Saved notifications, newest first.
     */
    public ArrayList<SaveNotification> getAllDataFromSaveNotificationTable() {
        ArrayList<SaveNotification> list = new ArrayList<>();
        // "id DESC" puts the most recently inserted notification first.
        try (Cursor c = getReadableDatabase().query(SAVED_NOTIFICATION, null, null, null, null, null, "id DESC")) {
            while (c.moveToNext()) {
                SaveNotification notification = new SaveNotification();
                notification.setStatus(c.getString(c.getColumnIndexOrThrow("status")));
                notification.setDealId(c.getString(c.getColumnIndexOrThrow("deal_id")));
                notification.setImgUrl(c.getString(c.getColumnIndexOrThrow("img_url")));
                notification.setDispId(c.getString(c.getColumnIndexOrThrow("disp_id")));
                notification.setNotiDesc(c.getString(c.getColumnIndexOrThrow("noti_desc")));
                notification.setNotiTitle(c.getString(c.getColumnIndexOrThrow("noti_title")));
                list.add(notification);
            }
        }
        return list;
    }

    // Last synced favourite lists: one row per user (and api type in the rest table)

    public boolean checkIfDataExistInFavouriteDealsTable(int userId) {
        // queryNumEntries counts rows with the bound user id, and any count above zero means a row
        // exists.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), FAV_DEALS, "user_id = ?",
                new String[]{String.valueOf(userId)}) > 0;
    }

    public void insertDataToFavouriteDealsTab(FavouriteDeals deals) {
        // Because user_id is the key, a second insert for the same user makes
        // SQLiteDatabase.insert return -1 and store nothing. Callers check first and use the
        // update for an existing row.
        getWritableDatabase().insert(FAV_DEALS, null, favouriteDealsValues(deals));
    }

    public void updateDataToFavouriteDealsTab(FavouriteDeals deals) {
        // Rewrites last_update and the list string. When no row exists nothing changes, so the
        // first save must go through the insert.
        getWritableDatabase().update(FAV_DEALS, favouriteDealsValues(deals), "user_id = ?",
                new String[]{String.valueOf(deals.getUserId())});
    }

    /**
     * The user's last synced list; an empty list ("") when none is stored.
     */
    public FavouriteDeals getAllDataFromFavouriteDealsTable(int userId) {
        try (Cursor c = getReadableDatabase().query(FAV_DEALS, null, "user_id = ?",
                new String[]{String.valueOf(userId)}, null, null, null)) {
            // With no row the result has an empty list string, no last_update and api key 0.
            return readFavouriteDeals(c, userId, 0);
        }
    }

    public boolean checkIfDataExistInFavouriteDealsRestTable(int userId, int apiKey) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), FAV_DEALS_REST, "user_id = ? AND api_key = ?",
                new String[]{String.valueOf(userId), String.valueOf(apiKey)}) > 0;
    }

    public void insertDataToFavouriteDealsRestTab(FavouriteDeals deals) {
        ContentValues values = favouriteDealsValues(deals);
        // Only the insert writes api_key. The update leaves it alone because it is part of the
        // WHERE key.
        values.put("api_key", deals.getApiKey());
        getWritableDatabase().insert(FAV_DEALS_REST, null, values);
    }

    public void updateDataToFavouriteDealsRestTab(FavouriteDeals deals) {
        getWritableDatabase().update(FAV_DEALS_REST, favouriteDealsValues(deals), "user_id = ? AND api_key = ?",
                new String[]{String.valueOf(deals.getUserId()), String.valueOf(deals.getApiKey())});
    }

    public FavouriteDeals getAllDataFromFavouriteDealsRestTable(int userId, int apiKey) {
        try (Cursor c = getReadableDatabase().query(FAV_DEALS_REST, null, "user_id = ? AND api_key = ?",
                new String[]{String.valueOf(userId), String.valueOf(apiKey)}, null, null, null)) {
            return readFavouriteDeals(c, userId, apiKey);
        }
    }

    private ContentValues favouriteDealsValues(FavouriteDeals deals) {
        ContentValues values = new ContentValues();
        values.put("user_id", deals.getUserId());
        values.put("last_update", deals.getLastUpdate());
        values.put("favourite_deals", deals.getFavouriteDeals());
        return values;
    }

    /**
     * The list string starts as "" so that a missing row or a NULL column both give "" instead of
     * null. Only the first row is read, and the table key allows at most one.
     */
    private FavouriteDeals readFavouriteDeals(Cursor c, int userId, int apiKey) {
        FavouriteDeals deals = new FavouriteDeals();
        deals.setUserId(userId);
        deals.setApiKey(apiKey);
        deals.setFavouriteDeals("");
        if (c.moveToFirst()) {
            deals.setLastUpdate(c.getString(c.getColumnIndexOrThrow("last_update")));
            String ids = c.getString(c.getColumnIndexOrThrow("favourite_deals"));
            deals.setFavouriteDeals(ids == null ? "" : ids);
        }
        return deals;
    }

    // Favourite actions not yet confirmed by the server, kept in the order they were made

    public void insertDataToFavouriteActionDealTab(FavouriteAction action) {
        ContentValues values = new ContentValues();
        values.put("user_id", action.getUserId());
        values.put("deal_id", action.getDealId());
        values.put("action", action.getAction());
        getWritableDatabase().insert(FAV_ACTION, null, values);
    }

    public ArrayList<FavouriteAction> getAllDataFromFavouriteActionDealTable(int userId) {
        try (Cursor c = getReadableDatabase().query(FAV_ACTION, null, "user_id = ?",
                new String[]{String.valueOf(userId)}, null, null, "id")) {
            return readFavouriteActions(c, false);
        }
    }

    public boolean checkIfDataExistInFavouriteActionDealTable(int userId, String dealId) {
        // deal_id is a TEXT column compared with a string argument, so "12" and "012" count as
        // different deals.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), FAV_ACTION, "user_id = ? AND deal_id = ?",
                new String[]{String.valueOf(userId), dealId}) > 0;
    }

    public void deleteSingleFavouriteActionDealData(int userId, String dealId) {
        // Removes every pending action of that user for the deal, not only the latest one.
        getWritableDatabase().delete(FAV_ACTION, "user_id = ? AND deal_id = ?",
                new String[]{String.valueOf(userId), dealId});
    }

    public void deleteFavouriteActionDealData(int userId) {
        // Clears all of this user's pending default-table actions, and other users' rows stay.
        getWritableDatabase().delete(FAV_ACTION, "user_id = ?", new String[]{String.valueOf(userId)});
    }

    public void insertDataToFavouriteActionDealRestTab(FavouriteAction action) {
        ContentValues values = new ContentValues();
        values.put("user_id", action.getUserId());
        values.put("deal_id", action.getDealId());
        values.put("action", action.getAction());
        values.put("api_key", action.getApiKey());
        getWritableDatabase().insert(FAV_ACTION_REST, null, values);
    }

    public ArrayList<FavouriteAction> getAllDataFromFavouriteActionDealRestTable(int userId, int apiKey) {
        try (Cursor c = getReadableDatabase().query(FAV_ACTION_REST, null, "user_id = ? AND api_key = ?",
                new String[]{String.valueOf(userId), String.valueOf(apiKey)}, null, null, "id")) {
            return readFavouriteActions(c, true);
        }
    }

    public boolean checkIfDataExistInFavouriteActionDealRestTable(int userId, int apiKey, String dealId) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), FAV_ACTION_REST,
                "user_id = ? AND api_key = ? AND deal_id = ?",
                new String[]{String.valueOf(userId), String.valueOf(apiKey), dealId}) > 0;
    }

    public void deleteSingleFavouriteActionDealRestData(int userId, int apiKey, String dealId) {
        getWritableDatabase().delete(FAV_ACTION_REST, "user_id = ? AND api_key = ? AND deal_id = ?",
                new String[]{String.valueOf(userId), String.valueOf(apiKey), dealId});
    }

    public void deleteAllFromUserFavouriteActionDealRestData(int userId) {
        // Drops this user's pending actions for every api type at once.
        getWritableDatabase().delete(FAV_ACTION_REST, "user_id = ?", new String[]{String.valueOf(userId)});
    }

    /**
     * withApiKey must be true only for the rest table. The default action table has no api_key
     * column, so getColumnIndexOrThrow would throw there.
     */
    private ArrayList<FavouriteAction> readFavouriteActions(Cursor c, boolean withApiKey) {
        ArrayList<FavouriteAction> list = new ArrayList<>();
        while (c.moveToNext()) {
            FavouriteAction action = new FavouriteAction();
            action.setUserId(c.getInt(c.getColumnIndexOrThrow("user_id")));
            action.setDealId(c.getString(c.getColumnIndexOrThrow("deal_id")));
            action.setAction(c.getString(c.getColumnIndexOrThrow("action")));
            if (withApiKey) {
                action.setApiKey(c.getInt(c.getColumnIndexOrThrow("api_key")));
            }
            list.add(action);
        }
        return list;
    }

    // Section click counts

    /**
     * Adds the counter's clicks to the stored total of that user's section.
     */
    public void insertToSectionCountTab(SectionClickCounter counter) {
        SQLiteDatabase db = getWritableDatabase();
        // Both key parts are bound as strings. section_id has INTEGER affinity, so "4" still
        // matches a stored 4.
        String[] key = {counter.getUserId(), String.valueOf(counter.getSectionId())};
        // The UPDATE runs first and adds the new clicks to an existing row, also replacing its
        // name. With a stored 5 and a counter of 3, the row becomes 8.
        db.execSQL("UPDATE " + SECTION_COUNT + " SET total_clicks = total_clicks + ?, section_name = ?"
                        + " WHERE user_id = ? AND section_id = ?",
                new Object[]{counter.getTotalClicks(), counter.getSectionName(), key[0], key[1]});
        // The count after the UPDATE shows whether a row existed. Only a missing row is inserted,
        // holding just the counter's own clicks, so a new row is never incremented twice.
        if (DatabaseUtils.queryNumEntries(db, SECTION_COUNT, "user_id = ? AND section_id = ?", key) == 0) {
            ContentValues values = new ContentValues();
            values.put("user_id", counter.getUserId());
            values.put("section_id", counter.getSectionId());
            values.put("section_name", counter.getSectionName());
            values.put("total_clicks", counter.getTotalClicks());
            db.insert(SECTION_COUNT, null, values);
        }
    }

    /**
     * Drops the counts of every user other than the given one (earlier sign-ins on this device).
     */
    public void deletePrevSectionEntries(String userId) {
        // "<>" keeps only the given user's rows. Rows with a NULL user_id also stay, because NULL
        // <> x is never true.
        getWritableDatabase().delete(SECTION_COUNT, "user_id <> ?", new String[]{userId});
    }

    public ArrayList<SectionClickCounter> getAllDataFromSectionCounterTab(String userId) {
        ArrayList<SectionClickCounter> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(SECTION_COUNT, null, "user_id = ?",
                new String[]{userId}, null, null, "total_clicks DESC")) {
            while (c.moveToNext()) {
                SectionClickCounter counter = new SectionClickCounter();
                counter.setUserId(c.getString(c.getColumnIndexOrThrow("user_id")));
                counter.setSectionId(c.getInt(c.getColumnIndexOrThrow("section_id")));
                counter.setSectionName(c.getString(c.getColumnIndexOrThrow("section_name")));
                counter.setTotalClicks(c.getInt(c.getColumnIndexOrThrow("total_clicks")));
                list.add(counter);
            }
        }
        return list;
    }

    // Voucher and coupon state, cleared at logout

    public void deleteVoucherStateData() {
        // The voucher table has no user column, so this removes every voucher row at once.
        getWritableDatabase().delete(VOUCHER_STATE, null, null);
    }

    public void deleteUsedCouponData() {
        getWritableDatabase().delete(USED_COUPON, null, null);
    }

    public void deleteFreeCouponData() {
        getWritableDatabase().delete(FREE_COUPON, null, null);
    }
}
