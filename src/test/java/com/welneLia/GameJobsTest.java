/*
 * Drives the app's game and league screens end to end under Robolectric, against the fake `server`
 * inherited from JobTest, whose lists the tests both read and edit. Each test logs in, builds an
 * activity, taps views, and then checks shown text, the next started intent, or the data the
 * server now holds. Screens are chained by building the next activity from the intent the previous
 * one started, so every step runs in the order a user would. Small helpers build entry, web and
 * league screens with fixed extras, wait while the clock advances, and decode the room payload
 * carried in a game URL.
 */
package com.welneLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.welneLia.activity.LeagueActivity;
import com.welneLia.activity.LeagueLeaderBoardPrivate;
import com.welneLia.activity.LeagueLeaderboardHome;
import com.welneLia.activity.LeaguePrivateList;
import com.welneLia.activity.LeagueSocialInvite;
import com.welneLia.entity.MatchData;
import com.welneLia.fragments.MatchFragment;
import com.welneLia.kotlin.acl.PlayerSelectionBottomSheet;
import com.welneLia.kotlin.gamezop.activity.GzEntryScreen;
import com.welneLia.kotlin.gamezop.activity.GzGame;
import com.welneLia.kotlin.gamezop.activity.GzHomeActivity;
import com.welneLia.kotlin.gamezop.activity.GzLeaderBoard;
import com.welneLia.kotlin.gamezop.activity.GzNoOpponents;
import com.welneLia.kotlin.gamezop.activity.GzResultScreen;
import com.welneLia.kotlin.gamezop.activity.GzWebActivity;
import com.welneLia.kotlin.gamezop.entity.Game;
import com.welneLia.kotlin.games.ui.HunterGamesActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Relies on helpers inherited from JobTest (loggedIn, prefs, server, tap, screen, texts,
 * idleUntil); only the helpers declared here are described below.
 */
public class GameJobsTest extends JobTest {

    /** The view model factory keeps the first test's Application (and its prefs) in a static field. */
    @org.junit.Before
    public void freshViewModelFactory() {
        // Clearing the field before each test makes the next factory lookup build a new instance
        // bound to this test's Application. ReflectionHelpers finds the field by name, so if the
        // field were missing this call would throw and fail every test.
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    /** As idleUntil, letting the clock run too (Rx answers and timers). */
    static void settle(BooleanSupplier done) {
        idleUntil(() -> {
            // Each poll advances the main looper's clock by 50 ms and runs whatever falls due, so
            // delayed posts and timers can fire between checks of the condition.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }

    static String text(View root, int id) {
        // The cast requires the id to name a TextView or a subclass such as EditText or Button. If
        // no view has the id, findViewById returns null and getText throws NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What the manifest's PicassoProvider does in the app (Robolectric starts no providers): gives Picasso its context. */
    static void picasso() {
        try {
            // setSingletonInstance throws IllegalStateException once a singleton exists, and the
            // empty catch absorbs it. This lets several tests in one process call picasso() and
            // keep the first instance.
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException alreadySet) {
        }
    }

    static Intent intent(Class<?> screen) {
        // Builds an explicit intent addressed to the screen class within the test Application.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private GzEntryScreen entry(int game) {
        // Reads entry `game` of the server's "games" list and turns it into a Game with Gson. The
        // tests use index 0 for the multiplayer game and index 1 for the single-player one.
        Game g = new Gson().fromJson(server.list("games").get(game), Game.class);
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first requests are already sent.
        return Robolectric.buildActivity(GzEntryScreen.class, intent(GzEntryScreen.class).putExtra("game", g)).setup().get();
    }

    /** The room details as the game's server reads them: the query value form-decoded ('+' is a space), then Base64. */
    private static JSONObject roomDetails(String url) throws Exception {
        // getRawQuery keeps percent escapes, so the value is decoded exactly once, on the next
        // line.
        String query = java.net.URI.create(url).getRawQuery();
        // 12 is the length of "roomDetails=", so the substring starts right after the '='. It runs
        // to the end of the query, so roomDetails must be the last parameter. URLDecoder turns '+'
        // into a space and %2B into '+'.
        String value = java.net.URLDecoder.decode(query.substring(query.indexOf("roomDetails=") + 12), "UTF-8");
        // The decoded bytes must be Base64 of a JSON object, or JSONObject throws and the test
        // fails.
        return new JSONObject(new String(Base64.decode(value, Base64.DEFAULT)));
    }

    @Test
    public void j44FunZoneFromTheListToAPrivateRoom() throws Exception {
        // The home list loads game images, so Picasso needs its singleton before the activity is
        // built.
        picasso();
        loggedIn();
        prefs().edit().putBoolean("gamezop", true).putBoolean("show_funzone_dialog", true).apply();
        GzHomeActivity a = Robolectric.buildActivity(GzHomeActivity.class).setup().get();
        RecyclerView games = a.findViewById(R.id.rv_game);
        // The test waits until the adapter holds three games, because the list is filled from a
        // server answer after setup.
        idleUntil(() -> games.getAdapter().getItemCount() == 3);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_acpt_gamezop));
        assertEquals(View.VISIBLE, games.getVisibility());
        assertTrue(texts(screen(games)).contains("Ludo Race"));
        // Position 1 is the game shown as "Ludo Race"; the entry screen is then built from the
        // intent the tap started.
        tap(games.findViewHolderForAdapterPosition(1).itemView);
        GzEntryScreen e = Robolectric.buildActivity(GzEntryScreen.class, shadowOf(a).getNextStartedActivity()).setup().get();
        tap(e.findViewById(R.id.bt_play_online));
        Dialog room = ShadowDialog.getLatestDialog();
        // The room dialog's created-id field stays empty until the room-creation answer arrives,
        // so the clock must run.
        settle(() -> text(room.getWindow().getDecorView(), R.id.et_created_id).length() > 0);
        tap(room.findViewById(R.id.bt_gz_enter_game));
        Intent web = shadowOf(e).getNextStartedActivity();
        assertEquals(GzWebActivity.class.getName(), web.getComponent().getClassName());
        // The expected room id is the game code prefix joined to the first id the server stored in
        // its "rooms" list.
        assertEquals("SkQwnwnbK" + server.list("rooms").get(0).getAsString(), roomDetails(web.getStringExtra("url")).getString("roomId"));
    }

    @Test
    public void privateRoomJsonSharedLinkAndJoinById() throws Exception {
        JsonObject me = loggedIn();
        GzEntryScreen e = entry(0);
        tap(e.findViewById(R.id.bt_play_online));
        // The room dialog is read through its decor view, since the text helper takes a root View.
        View room = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        settle(() -> text(room, R.id.et_created_id).length() > 0);
        String roomId = text(room, R.id.et_created_id);
        tap(room.findViewById(R.id.share_image));
        // Sharing starts a chooser, so the actual share intent is unwrapped from its EXTRA_INTENT
        // extra.
        Intent shared = shadowOf(e).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String link = shared.getStringExtra(Intent.EXTRA_TEXT);
        // The shared link carries the room id, the game code, the mode flag and the room sizes,
        // with the game name percent-encoded (%20 for the space).
        assertTrue(link.contains("rd=" + roomId + "&gcd=SkQwnwnbK&mod=true&mx=4&mi=2&mxw=60&ro=3&gnm=Ludo%20Race"));
        // A friend opening the link is simulated with an ACTION_VIEW intent whose data is the
        // shared link; the web screen must rebuild the same room id from it.
        GzWebActivity friend = Robolectric.buildActivity(GzWebActivity.class, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link))).setup().get();
        String opened = shadowOf((android.webkit.WebView) friend.findViewById(R.id.web_url)).getLastLoadedUrl();
        assertEquals("SkQwnwnbK" + roomId, roomDetails(opened).getString("roomId"));
        // Switches the dialog to join mode. The four-character id "AB12" is then refused with a
        // toast, and no screen starts.
        tap(room.findViewById(R.id.tv_join_room));
        ((EditText) room.findViewById(R.id.et_enter_id)).setText("AB12");
        tap(room.findViewById(R.id.bt_gz_enter_game));
        assertEquals("Please enter correct room id", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(e).getNextStartedActivity());
        // A fresh room dialog is opened for the valid join. The test does not reuse the earlier
        // one.
        tap(e.findViewById(R.id.bt_play_online));
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        settle(() -> text(again, R.id.et_created_id).length() > 0);
        tap(again.findViewById(R.id.tv_join_room));
        ((EditText) again.findViewById(R.id.et_enter_id)).setText(roomId);
        tap(again.findViewById(R.id.bt_gz_enter_game));
        // Joining with the real id must yield details with the same room id, four as max players,
        // the goHome bridge callback, and the logged-in user's name and id as sub.
        JSONObject details = roomDetails(shadowOf(e).getNextStartedActivity().getStringExtra("url"));
        assertEquals("SkQwnwnbK" + roomId, details.getString("roomId"));
        assertEquals(4, details.getInt("maxPlayers"));
        assertEquals("BRIDGE.goHome", details.getString("cta"));
        assertEquals("Asha Rao", details.getJSONObject("user").getString("name"));
        assertEquals(me.get("id").getAsString(), details.getJSONObject("user").getString("sub"));
    }

    @Test
    public void j44SharedLinkWithoutRoomSizesOpensTheRoom() throws Exception {
        loggedIn();
        prefs().edit().putString("full_name", "प्रिया शर्मा").apply(); // its room details hold '+' in Base64
        // This link has no mx, mi, mxw or ro parameters, so both screens must open the room
        // without the room sizes.
        android.net.Uri link = android.net.Uri.parse("https://rewards.example/games?rd=123456&gcd=SkQwnwnbK&mod=true&gnm=Ludo%20Race");
        GzWebActivity friend = Robolectric.buildActivity(GzWebActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        String opened = shadowOf((android.webkit.WebView) friend.findViewById(R.id.web_url)).getLastLoadedUrl();
        assertEquals("SkQwnwnbK123456", roomDetails(opened).getString("roomId"));
        GzGame player = Robolectric.buildActivity(GzGame.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        // GzGame loads its page only after posted work runs, so the main looper is drained before
        // the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        String played = shadowOf((android.webkit.WebView) player.findViewById(R.id.web_url)).getLastLoadedUrl();
        assertEquals("SkQwnwnbK123456", roomDetails(played).getString("roomId"));
        // The non-Latin name checks that Base64 '+' characters reach the URL in a form that
        // decodes back to the original name.
        assertEquals("प्रिया शर्मा", roomDetails(opened).getJSONObject("user").getString("name"));
        assertEquals("प्रिया शर्मा", roomDetails(played).getJSONObject("user").getString("name"));
    }

    @Test
    public void j44LinksToOtherSitesOpenInTheBrowserNotInTheGame() {
        loggedIn();
        android.net.Uri link = android.net.Uri.parse("https://rewards.example/games?rd=123456&gcd=SkQwnwnbK&mod=true&gnm=Ludo%20Race");
        GzGame player = Robolectric.buildActivity(GzGame.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the web activity and the game activity are checked with the same steps.
        for (Activity a : new Activity[]{game(), player}) {
            android.webkit.WebView view = a.findViewById(R.id.web_url);
            // `page` keeps the path of the loaded room URL, drops the query and appends "next",
            // giving an address on the same site.
            String room = shadowOf(view).getLastLoadedUrl(), page = room.substring(0, room.indexOf('?')) + "next";
            android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
            client.shouldOverrideUrlLoading(view, "https://elsewhere.example/prize");
            assertEquals(room, shadowOf(view).getLastLoadedUrl());
            Intent out = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW + " https://elsewhere.example/prize", out.getAction() + " " + out.getDataString());
            // An address on the game's own site is loaded inside the WebView.
            client.shouldOverrideUrlLoading(view, page);
            assertEquals(page, shadowOf(view).getLastLoadedUrl());
        }
    }

    /**
     * A minimal match result with one ranked player and a score of 90; the empty photo string
     * exercises a row with no image.
     */
    private static final String MATCH_RESULT = "{\"event\":\"match_result\",\"players\":[{\"firstName\":\"Asha\",\"rank\":1,\"score\":90,\"photo\":\"\"}]}";

    private GzWebActivity game() {
        // The url's roomDetails value must stay the last query parameter for roomDetails() to
        // parse it. obj1 carries the game code and obj2 carries the game title, and the result
        // screens read both.
        Intent i = intent(GzWebActivity.class).putExtra("url", "https://games.example/g/SkQwnwnbK?id=&roomDetails=e30=")
                .putExtra("is_portrait", true).putExtra("is_multiplayer", true).putExtra("obj1", "SkQwnwnbK").putExtra("obj2", "Ludo Race");
        return Robolectric.buildActivity(GzWebActivity.class, i).setup().get();
    }

    @Test
    public void bridgeMessagesOpenTheirResultScreens() {
        loggedIn();
        GzWebActivity multi = game();
        // Calls the JavaScript bridge method directly, as the page would, with the activity passed
        // as both constructor arguments.
        new GzWebActivity.AndroidJSInterface(multi, multi).goHome(MATCH_RESULT);
        Intent result = shadowOf(multi).getNextStartedActivity();
        GzResultScreen r = Robolectric.buildActivity(GzResultScreen.class, result).setup().get();
        assertEquals("Ludo Race", text(r.getWindow().getDecorView(), R.id.tv_result_game_title));
        assertTrue(texts(screen(r.findViewById(R.id.rv_scores))).contains("90"));
        // Play again must start GzGame with the same game code and title extras.
        tap(r.findViewById(R.id.btn_play_again));
        Intent again = shadowOf(r).getNextStartedActivity();
        assertEquals(GzGame.class.getName(), again.getComponent().getClassName());
        assertEquals("SkQwnwnbK", again.getStringExtra("obj1"));
        assertEquals("Ludo Race", again.getStringExtra("obj2"));
        GzGame replay = Robolectric.buildActivity(GzGame.class, again).setup().get();
        // The fragment's bridge in GzGame also opens a result screen, and it forwards the title as
        // obj5.
        new com.welneLia.kotlin.gamezop.fragments.GameWebFragments.AndroidJSInterface(replay, replay).goHome(MATCH_RESULT);
        assertEquals("Ludo Race", shadowOf(replay).getNextStartedActivity().getStringExtra("obj5"));

        GzWebActivity lonely = game();
        // A match_not_found event must send the player to the no-opponents screen and not to a
        // result screen.
        new GzWebActivity.AndroidJSInterface(lonely, lonely).goHome("{\"event\":\"match_not_found\"}");
        assertEquals(GzNoOpponents.class.getName(), shadowOf(lonely).getNextStartedActivity().getComponent().getClassName());

        GzEntryScreen fruitSlice = entry(1);
        tap(fruitSlice.findViewById(R.id.bt_play));
        Intent play = shadowOf(fruitSlice).getNextStartedActivity();
        // The single-player URL carries only the sub parameter, with no roomDetails.
        assertEquals("https://games.example/g/HkmMITNQ0l?id=&sub=101", play.getStringExtra("url"));
        GzWebActivity single = Robolectric.buildActivity(GzWebActivity.class, play).setup().get();
        // A message with state "over" opens a result dialog fragment showing the score, and no
        // activity starts.
        new GzWebActivity.AndroidJSInterface(single, single).goHome("{\"state\":\"over\",\"score\":75,\"gameCode\":\"SkQwnwnbK\"}");
        // The fragment commit runs after the call returns, so the test waits for the tag to
        // appear.
        idleUntil(() -> single.getSupportFragmentManager().findFragmentByTag("result_frag") != null);
        DialogFragment sp = (DialogFragment) single.getSupportFragmentManager().findFragmentByTag("result_frag");
        assertEquals("You Scored 75", text(sp.getDialog().getWindow().getDecorView(), R.id.score));
        tap(sp.getDialog().findViewById(R.id.img_btn_leaderboard));
        assertEquals(GzLeaderBoard.class.getName(), shadowOf(single).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j45GameLeaderboardPodiumOwnRankAndFilter() {
        loggedIn();
        server.find("users", "id", "103").addProperty("corporate_id", "2002");
        GzHomeActivity home = Robolectric.buildActivity(GzHomeActivity.class).setup().get();
        tap(home.findViewById(R.id.leaderboard_image));
        GzLeaderBoard a = Robolectric.buildActivity(GzLeaderBoard.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("FunZone (Leaderboard)", text(a.getWindow().getDecorView(), R.id.toolbar_title));
        // The supplier looks the fragment up on each call, so the assertions read its current
        // view. "f0" is the tag a fragment pager adapter gives to item 0.
        java.util.function.Supplier<View> overall = () -> a.getSupportFragmentManager().findFragmentByTag("f0").getView();
        // The overall board counts as loaded when its progress bar is GONE.
        settle(() -> a.getSupportFragmentManager().findFragmentByTag("f0") != null && overall.get().findViewById(R.id.pb_leaderboard).getVisibility() == View.GONE);
        assertEquals("Last Week", ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.leaderboard_tab)).getTabAt(2).getText());
        assertEquals("General", text(a.getWindow().getDecorView(), R.id.tv_filter_text));
        assertEquals("Meera Iyer", text(overall.get(), R.id.tv_first_leader_name));
        assertEquals("410", text(overall.get(), R.id.tv_first_leader_points));
        assertEquals("Vikram Shah", text(overall.get(), R.id.tv_second_leader_name));
        // The user's own row shows rank 3 and 220 points on the general board.
        assertEquals("3", text(overall.get(), R.id.tv_rank));
        assertEquals("220", text(overall.get(), R.id.tv_points));
        tap(a.findViewById(R.id.ll_filter));
        settle(() -> true);
        // The filter opens as a popup window; child 0 of its content view holds the menu rows, and
        // row 1 is "My Corporate".
        ViewGroup menu = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        tap(menu.getChildAt(1));
        assertEquals("My Corporate", text(a.getWindow().getDecorView(), R.id.tv_filter_text));
        // After the filter is applied, the board reloads with the other leader first and the user
        // ranked 2.
        settle(() -> "Vikram Shah".equals(text(overall.get(), R.id.tv_first_leader_name)));
        assertEquals("2", text(overall.get(), R.id.tv_rank));
    }

    @Test
    public void j46ClassicGamesOpenTheGamingPage() {
        loggedIn();
        // With both flags set the home list grows to five items, compared with three in the first
        // test.
        prefs().edit().putBoolean("gamezop", true).putBoolean("hunter_games_live", true).apply();
        GzHomeActivity home = Robolectric.buildActivity(GzHomeActivity.class).setup().get();
        RecyclerView games = home.findViewById(R.id.rv_game);
        idleUntil(() -> games.getAdapter().getItemCount() == 5);
        // Lays out the list so a view holder exists for position 1 before it is tapped.
        screen(games);
        tap(games.findViewHolderForAdapterPosition(1).itemView);
        HunterGamesActivity a = Robolectric.buildActivity(HunterGamesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle(() -> a.getSupportFragmentManager().findFragmentByTag("WebView Fragment") != null);
        Fragment page = a.getSupportFragmentManager().findFragmentByTag("WebView Fragment");
        // The classic-games page URL reaches the fragment through its arguments and includes the
        // player id.
        assertEquals("https://classic-games.example/play?player=101", page.getArguments().getString("url"));
    }

    private LeagueActivity league() {
        Intent i = intent(LeagueActivity.class).putExtra("program_id", "1").putExtra("program_rules", "Predict each match before it starts.")
                .putExtra("program_type", "cricket").putExtra("program_title", "Winter League");
        LeagueActivity a = Robolectric.buildActivity(LeagueActivity.class, i).setup().get();
        RecyclerView list = a.findViewById(R.id.match_recycler_view);
        // Waiting for three laid-out children, not just three adapter items, ensures view holders
        // exist for positions 0 to 2.
        settle(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        return a;
    }

    @Test
    public void j47MatchesPredictionAndLiveScore() {
        loggedIn();
        LeagueActivity a = league();
        RecyclerView list = a.findViewById(R.id.match_recycler_view);
        assertEquals("1", text(a.getWindow().getDecorView(), R.id.tv_user_rank));
        // Row 2 is the match with server id "2". Its prediction dialog picks team 1 and enters 20
        // runs and 4 wickets.
        tap(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.predict));
        settle(() -> true);
        Dialog d = ShadowDialog.getLatestDialog();
        tap(d.findViewById(R.id.dialog_team1Icon));
        ((EditText) d.findViewById(R.id.predict_by_run)).setText("20");
        ((EditText) d.findViewById(R.id.predict_by_wicket)).setText("4");
        tap(d.findViewById(R.id.prediction_submit));
        settle(() -> texts(list.findViewHolderForAdapterPosition(2).itemView).contains("Your Prediction: Eagles will win by 20 runs / 4 wickets"));
        // The server stores the prediction under the user key "101", with win_by_run "20".
        assertEquals("20", server.find("matches", "id", "2").getAsJsonObject("predictions").getAsJsonObject("101").get("win_by_run").getAsString());
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_live_score));
        // Tapping live score on row 1 shows "Awaiting Results" and the match's score link.
        settle(() -> "Awaiting Results".equals(text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_result_status)));
        assertEquals("https://scores.example/m1", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_live_score));
    }

    @Test
    public void currentMatchPositionAndTruncatedPoints() {
        loggedIn();
        // A fractional point value, 50.7, is set for the user's first match.
        server.find("matches", "id", "1").getAsJsonObject("predictions").getAsJsonObject("101").addProperty("total_point_earned", "50.7");
        LeagueActivity a = league();
        // 50.7 shows as "50", so points are truncated, not rounded.
        assertEquals("50", text(a.getWindow().getDecorView(), R.id.tv_user_score));
        MatchFragment f = (MatchFragment) a.getSupportFragmentManager().findFragmentByTag("MatchFragment");
        ArrayList<MatchData.MatchSchedule> matches = new ArrayList<>();
        for (String id : new String[]{"1", "2"}) matches.add(new Gson().fromJson(server.find("matches", "id", id), MatchData.MatchSchedule.class));
        // For these two matches, the earlier time gives index 1 and both later times give index 0.
        assertEquals(1, f.findCurrentMatchPos(matches, "2026-12-20T10:00:00"));
        assertEquals(0, f.findCurrentMatchPos(matches, "2027-02-01T10:00:00"));
        assertEquals(0, f.findCurrentMatchPos(matches, "2027-01-05T19:30:00"));
    }

    @Test
    public void j47LeaderboardsAndInvitingToAPrivateLeague() {
        loggedIn();
        // Adding user 101 to league 5 puts that private league in the user's own list.
        server.find("leagues", "id", "5").getAsJsonArray("members").add("101");
        LeagueActivity league = league();
        tap(league.findViewById(R.id.ic_afl_leaderboard));
        LeagueLeaderboardHome h = Robolectric.buildActivity(LeagueLeaderboardHome.class, shadowOf(league).getNextStartedActivity()).setup().get();
        ViewPager pager = h.findViewById(R.id.lb_viewpager_history);
        settle(() -> pager.getAdapter() != null && h.getSupportFragmentManager().getFragments().size() == 2);
        tap(((com.ogaclejapan.smarttablayout.SmartTabLayout) h.findViewById(R.id.lb_viewpagertab)).getTabAt(1));
        assertEquals(1, pager.getCurrentItem());
        settle(() -> {
            // computeScroll is called on each poll to move the page animation, since no frames are
            // drawn. A scrollX equal to the width means page 1 is fully shown.
            pager.computeScroll(); // the page animation advances on each drawn frame
            return pager.getScrollX() == pager.getWidth();
        });
        View all = h.getSupportFragmentManager().getFragments().get(0).getView(), mine = h.getSupportFragmentManager().getFragments().get(1).getView();
        // The first page starts with the user's rank and points, then the first row.
        assertTrue(texts(all).startsWith("Your rank: 1    Points: 50\n1\nAsha Rao"));
        ListView leagues = mine.findViewById(R.id.lv_league_list);
        screen(leagues);
        tap(leagues.getChildAt(0));
        // performItemClick fires the list's item listener for row 0, which opens that league's
        // standings.
        leagues.performItemClick(leagues.getChildAt(0), 0, 0);
        LeagueLeaderBoardPrivate standings = Robolectric.buildActivity(LeagueLeaderBoardPrivate.class, shadowOf(h).getNextStartedActivity()).setup().get();
        assertTrue(texts(standings.findViewById(R.id.lb_lv_container)).contains("1\nAsha Rao\n(Example Corp)\n50\n2\nVikram Shah"));

        tap(mine.findViewById(R.id.btn_league_invite));
        LeaguePrivateList l = Robolectric.buildActivity(LeaguePrivateList.class, shadowOf(h).getNextStartedActivity()).setup().get();
        ListView choices = l.findViewById(R.id.lv_myleague);
        idleUntil(() -> choices.getAdapter() != null && choices.getAdapter().getCount() == 1);
        screen(choices);
        tap(choices.getChildAt(0).findViewById(R.id.lb_cbBox));
        ((BaseAdapter) choices.getAdapter()).notifyDataSetChanged();
        screen(choices);
        assertTrue(((CheckBox) choices.getChildAt(0).findViewById(R.id.lb_cbBox)).isChecked());
        tap(l.findViewById(R.id.lb_btn_invite_leagues));
        // The invite screen starts after a server answer, so the test waits until an intent is
        // queued.
        idleUntil(() -> shadowOf(l).peekNextStartedActivity() != null);
        LeagueSocialInvite invite = Robolectric.buildActivity(LeagueSocialInvite.class, shadowOf(l).getNextStartedActivity()).setup().get();
        // The invite screen shows the league's passcode.
        assertEquals("OFF5", text(invite.getWindow().getDecorView(), R.id.pascode));
        ((EditText) invite.findViewById(R.id.lb_et_email)).setText("meera@example.com");
        tap(invite.findViewById(R.id.lb_btn_add));
        tap(invite.findViewById(R.id.lb_btn_invite));
        // The entered address belongs to user 103 on the fake server, so the invite is stored
        // under that id.
        idleUntil(() -> server.find("leagues", "id", "5").getAsJsonArray("invited").toString().contains("103"));
    }

    @Test
    public void j48PlayerPickerReportsTheChosenPlayer() {
        loggedIn();
        LeagueActivity a = league();
        MatchData.MatchSchedule match = new Gson().fromJson(server.find("matches", "id", "2"), MatchData.MatchSchedule.class);
        ArrayList<MatchData.TeamItem> players = new ArrayList<>();
        players.add(new Gson().fromJson("{\"team_id\":3,\"name\":\"Ravi Kumar\",\"role\":\"batsman\"}", MatchData.TeamItem.class));
        players.add(new Gson().fromJson("{\"team_id\":1,\"name\":\"Dev Shah\",\"role\":\"bowler\"}", MatchData.TeamItem.class));
        ArrayList<String> chosen = new ArrayList<>();
        // The callback returns kotlin.Unit because the Kotlin function type expects it; each
        // chosen player's name is recorded.
        new PlayerSelectionBottomSheet(a, players, match, p -> {
            chosen.add(p.getName());
            return kotlin.Unit.INSTANCE;
        }).openBottomSheet();
        settle(() -> true);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.rv_players);
        screen(rows);
        // Each row shows the player's name above the name of the team that team_id maps to in the
        // match.
        assertTrue(texts(rows).contains("Dev Shah\nLions"));
        tap(rows.findViewHolderForAdapterPosition(1).itemView);
        // Tapping row 1 reports exactly one player, and the sheet closes.
        assertEquals("[Dev Shah]", chosen.toString());
        assertTrue(!sheet.isShowing());
    }
}
