/*
 * Robolectric tests of push handling: registering the device token with the backend, showing,
 * tapping, dismissing and storing an incoming push, routing a tap by its status, and sending
 * stored tracking and notification rows to the server. The rows are sent both from a WorkManager
 * job and when the home screen starts. Each test logs in through loggedIn first. It then checks
 * the notification manager's shadow, the intents of started activities, the app database read
 * through DBController, or the data the backend server holds.
 */
package com.welneLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.impl.background.systemjob.SystemJobService;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welneLia.activity.BaseActivity;
import com.welneLia.activity.DealDetailsActivity;
import com.welneLia.activity.DeleteNotificationActivity;
import com.welneLia.activity.MyBookedTables;
import com.welneLia.activity.NotificationReceiveActivity;
import com.welneLia.activity.Notifications;
import com.welneLia.activity.SSOActivity;
import com.welneLia.activity.searchColleagueNChip.SearchColleagueActivity;
import com.welneLia.database.DBController;
import com.welneLia.entity.NotificationDataForServer;
import com.welneLia.entity.TrackingData;
import com.welneLia.kotlin.advantageCoins.AdvantageCoinsRedemption;
import com.welneLia.service.GCMPushService;
import com.welneLia.service.PushListenerService;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.List;

public class PushJobsTest extends JobTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void settle() {
        // A one-element array holds the counter because a lambda can only capture effectively
        // final locals. The condition turns true on its 26th evaluation, so settle waits for a
        // fixed number of checks rather than for any app state.
        int[] n = {0};
        idleUntil(() -> ++n[0] > 25);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so on a freshly created activity it
     * yields that activity's first start.
     */
    private static String opened(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    private static Activity tap(String status) {
        // Builds the intent a tapped notification carries, with target_activity 1 and fixed vendor
        // and deal-list extras. Only create() runs, so whatever onCreate starts is what opened
        // reads.
        Intent i = new Intent(app(), NotificationReceiveActivity.class).putExtra("target_activity", 1)
                .putExtra("status", status).putExtra("vendor_id", "7").putExtra("deal_list", "t");
        return Robolectric.buildActivity(NotificationReceiveActivity.class, i).create().get();
    }

    /** Play services present, as on a phone: scheduleAlarm schedules only then. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** Does what JobScheduler does when WorkManager's job is due: hands it to SystemJobService. */
    private static void runDueJob() {
        // get(0) needs a job to be scheduled already and throws IndexOutOfBoundsException on an
        // empty list.
        JobInfo job = app().getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        // Only the job's id and extras are passed on; every other JobParameters argument is null,
        // zero or false.
        Robolectric.setupService(SystemJobService.class)
                .onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null));
    }

    @Test
    public void j58TokenIsRegisteredOnce() {
        // The first service start must register: once sns_register is set, the saved
        // registration_token must equal the android_apid the server stored on this user object.
        JsonObject user = loggedIn();
        Robolectric.buildService(GCMPushService.class).create();
        idleUntil(() -> prefs().getBoolean("sns_register", false));
        assertEquals(prefs().getString("registration_token", "none"), user.get("android_apid").getAsString());
        // With the field removed, a second start must not register again; any registration that
        // reaches the server during settle would write the field back.
        user.remove("android_apid");
        Robolectric.buildService(GCMPushService.class).create();
        settle();
        assertFalse(user.has("android_apid"));
    }

    @Test
    public void j59PushIsShownTappedDismissedAndListed() {
        loggedIn();
        // The body arrives as a JSON string in the default extra. Title and body sit under
        // APNS_SANDBOX.aps.alert, with status and vendor_id next to aps. Status 5 must lead to the
        // wallet fragment.
        String payload = "{\"APNS_SANDBOX\":{\"aps\":{\"alert\":{\"title\":\"Cashback\",\"body\":\"50 credited\"}},\"status\":\"5\",\"vendor_id\":\"3\"}}";
        Robolectric.buildService(PushListenerService.class, new Intent().putExtra("from", "sns").putExtra("default", payload))
                .create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        idleUntil(() -> shadowOf(nm).size() > 0);
        Notification n = shadowOf(nm).getNotification(12346);
        assertEquals("Cashback", shadowOf(n).getContentTitle().toString());

        // getSavedIntent returns the intent held by each PendingIntent, so creating the activities
        // from them replays a tap and then a swipe-away.
        Activity receive = Robolectric.buildActivity(NotificationReceiveActivity.class, shadowOf(n.contentIntent).getSavedIntent()).create().get();
        Intent next = shadowOf(receive).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wallet", next.getStringExtra("fragment"));
        Robolectric.buildActivity(DeleteNotificationActivity.class, shadowOf(n.deleteIntent).getSavedIntent()).create();
        List<NotificationDataForServer> rows = new DBController(app()).getAllDataFromNotificationTable();
        // Afterwards the table holds two rows, the second with the push title as its deal list and
        // success 0.
        assertEquals(2, rows.size());
        assertEquals(0, rows.get(1).getSuccess());
        assertEquals("Cashback", rows.get(1).getDealList());

        Notifications saved = Robolectric.buildActivity(Notifications.class).setup().get();
        assertEquals(1, ((RecyclerView) saved.findViewById(R.id.notification_view)).getAdapter().getItemCount());
    }

    @Test
    public void j59ASecondPushOpensItsOwnTarget() {
        loggedIn();
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Each string ends the title and adds status and vendor_id. For the first, the payload
        // reads
        // {"APNS_SANDBOX":{"aps":{"alert":{"body":"B","title":"First"}},"status":"2","vendor_id":"3"}},
        // where the inner }} closes alert and aps.
        for (String push : new String[]{"First\"}},\"status\":\"2\",\"vendor_id\":\"3\"", "Second\"}},\"status\":\"105\",\"vendor_id\":\"4\""}) {
            String payload = "{\"APNS_SANDBOX\":{\"aps\":{\"alert\":{\"body\":\"B\",\"title\":\"" + push + "}}";
            Robolectric.buildService(PushListenerService.class, new Intent().putExtra("from", "sns").putExtra("default", payload))
                    .create().startCommand(0, 1);
            // The title is checked with startsWith because push also holds the rest of the JSON.
            // Waiting for each push means the second replaces a first one already posted under id
            // 12346.
            idleUntil(() -> shadowOf(nm).size() > 0 && push.startsWith(shadowOf(shadowOf(nm).getNotification(12346)).getContentTitle().toString()));
        }
        Notification n = shadowOf(nm).getNotification(12346);
        // Both intents must carry the second push's status and vendor_id, not values kept from the
        // first.
        for (Intent tapped : new Intent[]{shadowOf(n.contentIntent).getSavedIntent(), shadowOf(n.deleteIntent).getSavedIntent()}) {
            assertEquals("105", tapped.getStringExtra("status"));
            assertEquals("4", tapped.getStringExtra("vendor_id"));
        }
    }

    @Test
    public void j59TapRoutesByStatus() {
        loggedIn();
        // A new activity per tap keeps opened reading only that tap's start.
        assertEquals(DealDetailsActivity.class.getName(), opened(tap("2")));
        assertEquals(MyBookedTables.class.getName(), opened(tap("4")));
        assertEquals(SearchColleagueActivity.class.getName(), opened(tap("9")));
        assertEquals(AdvantageCoinsRedemption.class.getName(), opened(tap("104")));
        assertEquals(BaseActivity.class.getName(), opened(tap("7")));
        // apply updates the in-memory preferences at once, so with login false the same status 2
        // must open SSOActivity.
        prefs().edit().putBoolean("login", false).apply();
        assertEquals(SSOActivity.class.getName(), opened(tap("2")));
    }

    /**
     * PlayServices makes the availability check succeed, and instrumentedPackages has Robolectric
     * instrument the androidx.work classes.
     */
    @Test
    @Config(shadows = PlayServices.class, instrumentedPackages = "androidx.work")
    public void j60HomeSchedulesTheAnalyticsWorkerWhichClearsRowsOnlyOnSuccess() throws Exception {
        JsonObject user = loggedIn();
        prefs().edit().putString("zone", "Bangalore").putString("zone_lat", "12.97").putString("zone_long", "77.59").apply();
        // Creating InitializationProvider runs the androidx.startup initializers, through which
        // WorkManager is set up before the home screen opens.
        Robolectric.setupContentProvider(InitializationProvider.class);
        Robolectric.buildActivity(BaseActivity.class).setup();
        settle();
        DBController db = new DBController(app());
        TrackingData t = new TrackingData();
        t.setUserId(user.get("id").getAsInt());
        t.setEvent(12);
        t.setSuccess(1);
        db.insertDataToTrackTable(t);
        NotificationDataForServer nd = new NotificationDataForServer();
        nd.setDealList("Cashback");
        nd.setSuccess(1);
        db.insertDataToNotificationTab(nd);
        // rows also counts whatever the home screen stored during settle.
        int rows = db.getAllData().size();

        // With the server stopped, the job's uploads fail, and neither table may lose a row.
        server.stop();
        runDueJob();
        settle();
        assertEquals(rows, db.getAllData().size());
        assertEquals(1, db.getAllDataFromNotificationTable().size());
        // The restarted server may have a new address, so rewards.backend is pointed at its URL
        // before the job runs again; this run must empty both tables.
        server = BackendServer.start(0);
        System.setProperty("rewards.backend", server.url());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        runDueJob();
        idleUntil(() -> db.getAllData().isEmpty() && db.getAllDataFromNotificationTable().isEmpty());

        // The row added above is the last entry of the first tracking request, and its unset
        // vendor_id must arrive as an empty string.
        JsonArray sent = server.list("tracking").get(0).getAsJsonObject().getAsJsonArray("track_array");
        JsonObject track = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals(12, track.get("event").getAsInt());
        assertEquals("", track.get("vendor_id").getAsString());
        assertEquals("Android", track.get("device_type").getAsString());
        JsonObject noti = server.list("notification_track").get(0).getAsJsonObject().getAsJsonArray("notification_array").get(0).getAsJsonObject();
        assertEquals("Cashback", noti.get("deallist").getAsString());
        assertEquals(prefs().getInt("notify_frequency", -1), noti.get("frequency").getAsInt());
    }

    @Test
    public void j60HomeSendsBothTablesOnStart() {
        JsonObject user = loggedIn();
        for (String seen : new String[]{"transactions", "prizes"})
            BackendServer.mine(user, seen).forEach(e -> e.getAsJsonObject().addProperty("checked", true));
        prefs().edit().putString("zone", "Bangalore").putString("zone_lat", "12.97").putString("zone_long", "77.59").apply();
        DBController db = new DBController(app());
        TrackingData t = new TrackingData();
        t.setEvent(3);
        db.insertDataToTrackTable(t);
        NotificationDataForServer nd = new NotificationDataForServer();
        nd.setDealList("Cashback");
        db.insertDataToNotificationTab(nd);
        // No job is run here, so the awaited uploads come from the home screen's start. The checks
        // expect one tracking request with event 3 first, one notification_track request, and no
        // event-3 row left.
        Robolectric.buildActivity(BaseActivity.class).setup();
        idleUntil(() -> server.list("tracking").size() == 1 && db.getAllDataFromNotificationTable().isEmpty());
        assertEquals(3, server.list("tracking").get(0).getAsJsonObject().getAsJsonArray("track_array").get(0).getAsJsonObject().get("event").getAsInt());
        assertEquals(1, server.list("notification_track").size());
        assertFalse(db.getAllData().stream().anyMatch(r -> r.getEvent() == 3));
    }
}
