/*
 * Robolectric tests of the social screens: award notifications, colleague search and appreciation,
 * and the news feed with posts, likes, comments and paging. They also cover ads being disabled and
 * posted, hobby clubs with their events, members and feed, and the event calendar. Each test logs
 * in, opens a screen through Robolectric, drives it with taps and text, and checks either the
 * views or the server's stored lists, which some tests also edit directly before a screen loads.
 * The helpers choose a suggestion in an AutoCompleteTextView, record one parameter of every
 * request to a route, idle the looper for a fixed time, and find calendar day cells and their
 * dots.
 */
package com.welneLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.activity.RewardsNewsFeedActivity;
import com.welneLia.activity.RewardsNotiActivity;
import com.welneLia.activity.searchColleagueNChip.SearchColleagueActivity;
import com.welneLia.kotlin.classified.adStatus.AdStatusActivity;
import com.welneLia.kotlin.hobby.EventDetailsPage;
import com.welneLia.kotlin.hobby.HobbyFeed;
import com.welneLia.kotlin.hobby.HobbyListing;
import com.welneLia.kotlin.hobby.MemberList;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.Spanned;

import androidx.core.content.ContextCompat;

import backend.BackendServer;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.welneLia.activity.DealDetailsActivity;
import com.welneLia.kotlin.classified.adPosting.AdPostingForm;
import com.welneLia.kotlin.hobby.EventDialog;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class SocialJobsTest extends JobTest {

    /**
     * Types into the field, waits until the adapter has suggestions, opens the drop-down and runs
     * the looper, then clicks the first entry. Callers must type text whose first suggestion is
     * the one they want. mPopup is the private ListPopupWindow of AutoCompleteTextView, read by
     * reflection to reach the popup's list.
     */
    static void pick(AutoCompleteTextView field, String typed) {
        field.append(typed);
        idleUntil(() -> field.getAdapter().getCount() > 0);
        field.showDropDown();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListPopupWindow popup = ReflectionHelpers.getField(field, "mPopup");
        tap(popup.getListView().getChildAt(0));
        popup.performItemClick(0);
    }

    /** Records the parameter param of every call of path; the stand-in answers as before. */
    private List<String> calls(String path, String param) {
        // routes is the server's private map from path to handler. The handler found now is the
        // one wrapped, so path must already be routed before calls is used.
        Map<String, BackendServer.Handler> routes = ReflectionHelpers.getField(server, "routes");
        BackendServer.Handler h = routes.get(path);
        // The list is synchronized because the route's handler and the test's reads may run on
        // different threads. It stays live, gaining one entry per later request to path.
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        server.route(path, (req, user) -> {
            seen.add(req.param(param));
            return h.handle(req, user);
        });
        return seen;
    }
    /** Runs the main looper a while for answers that should not come. */
    static void settle() {
        // Fifteen rounds of idling, each followed by a 20 ms sleep, give background replies about
        // 300 ms to be posted and run. An interrupt is rethrown unchecked so the test fails.
        for (int i = 0; i < 15; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Type 0 is used below for the profile search and type 1 for the appreciation screen with
     * badges and recipient fields.
     */
    private SearchColleagueActivity search(int type) {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchColleagueActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(SearchColleagueActivity.class, i).setup().get();
    }

    @Test
    public void j39NotificationsListTheAwards() {
        loggedIn();
        RewardsNotiActivity a = Robolectric.buildActivity(RewardsNotiActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.reward_notification_view);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        screen(list);
        // The list must contain the sentence for the badge a colleague gave the logged-in user.
        assertTrue(texts(list).contains("Vikram Shah gave you the Team Player badge"));
    }

    @Test
    public void j40SearchOpensTheColleaguesProfile() {
        loggedIn();
        SearchColleagueActivity a = search(0);
        // Picking the first match for vik must start the profile of user 102. String.valueOf lets
        // that extra be stored as either a number or a string.
        pick(a.findViewById(R.id.act_search), "vik");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("102", String.valueOf(next.getExtras().get("user_id")));
    }

    @Test
    public void j40AppreciationGivesTheBadge() {
        loggedIn();
        SearchColleagueActivity a = search(1);
        RecyclerView badges = a.findViewById(R.id.award_recycler_view);
        idleUntil(() -> badges.getAdapter() != null && badges.getAdapter().getItemCount() > 0);
        pick(a.findViewById(R.id.autocomplete_textview), "mee");
        // A recipient is picked, the first badge is tapped and the award is submitted. Once a
        // dialog appears, user 103 must hold exactly one notification.
        tap(row(badges, 0));
        tap(a.findViewById(R.id.award_submit));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(1, server.find("users", "id", "103").getAsJsonArray("notifications").size());
    }

    @Test
    public void j40TypingARecipientWhileTheAwardsLoadStillShowsThem() {
        loggedIn();
        CountDownLatch typed = new CountDownLatch(1);
        // The latch passed to holdAnswers for the awards-list route is counted down only after
        // text is typed into the recipient field; the badge list must still fill afterwards.
        holdAnswers("/api/v1/nonmonetary_awards_list", typed);
        SearchColleagueActivity a = search(1);
        ((AutoCompleteTextView) a.findViewById(R.id.autocomplete_textview)).append("mee");
        typed.countDown();
        RecyclerView badges = a.findViewById(R.id.award_recycler_view);
        idleUntil(() -> badges.getAdapter() != null && badges.getAdapter().getItemCount() > 0);
    }

    @Test
    public void j37BuzzFeedPostsAndLikes() {
        loggedIn();
        RewardsNewsFeedActivity a = Robolectric.buildActivity(RewardsNewsFeedActivity.class).setup().get();
        RecyclerView feed = a.findViewById(R.id.reward_notification_view);
        // Row 0 is the header with the post box, so posts start at row 1, and more than one row
        // means at least one post is shown.
        idleUntil(() -> feed.getAdapter().getItemCount() > 1);
        assertTrue(texts(row(feed, 1)).contains("Where should the team lunch be?"));
        int posts = server.list("posts").size();
        View header = row(feed, 0);
        ((EditText) header.findViewById(R.id.edt_post)).setText("Release went out");
        tap(header.findViewById(R.id.btn_feed_post));
        // The server's post count must grow by one. The wait then keeps scrolling to row 1 until
        // its view holder shows the new text, so the new post is expected at the top of the feed.
        idleUntil(() -> server.list("posts").size() == posts + 1);
        idleUntil(() -> {
            feed.scrollToPosition(1);
            RecyclerView.ViewHolder first = ((RecyclerView) screen(feed).findViewById(R.id.reward_notification_view)).findViewHolderForAdapterPosition(1);
            return first != null && texts(first.itemView).contains("Release went out");
        });
        tap(row(feed, 1).findViewById(R.id.ll_like));
        // Liking row 1 must add user id 101 to the likes of the first stored post.
        idleUntil(() -> server.list("posts").get(0).toString().contains("\"likes\":[\"101\"]"));
    }

    @Test
    public void j43DisablingALiveAdWithAReason() {
        loggedIn();
        AdStatusActivity a = Robolectric.buildActivity(AdStatusActivity.class).setup().get();
        RecyclerView ads = a.findViewById(R.id.status_rv);
        idleUntil(() -> ads.getAdapter().getItemCount() > 0);
        assertTrue(texts(row(ads, 0)).contains("Study table"));
        // The disable button opens a dialog once the looper has run. Its edt_coupon field takes
        // the reason and apply_button sends it, after which ad 1 must no longer be live.
        tap(row(ads, 0).findViewById(R.id.disable_button));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.edt_coupon)).setText("Sold it");
        tap(reason.findViewById(R.id.apply_button));
        idleUntil(() -> !"live".equals(server.find("ads", "id", "1").get("status").getAsString()));
    }

    @Test
    public void j41ClubsListAndJoiningAnEventWithoutCoordinates() {
        loggedIn();
        HobbyListing clubs = Robolectric.buildActivity(HobbyListing.class).setup().get();
        RecyclerView list = clubs.findViewById(R.id.hobby_list_rv);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        screen(list);
        assertTrue(texts(list).contains("Chess Club"));
        JsonObject lunch = server.list("hobbies").get(0).getAsJsonObject().getAsJsonArray("events").get(0).getAsJsonObject();
        // The first club's first event (event 11) loses its coordinates in the server data before
        // its page loads. Joining must still add user 101 to that event's members.
        lunch.add("latitude", JsonNull.INSTANCE);
        lunch.add("longitude", JsonNull.INSTANCE);
        Intent i = new Intent(clubs, EventDetailsPage.class).putExtra("event_id", "11").putExtra("hobby_id", "1");
        EventDetailsPage event = Robolectric.buildActivity(EventDetailsPage.class, i).setup().get();
        TextView join = event.findViewById(R.id.event_join);
        idleUntil(() -> "Join".contentEquals(join.getText()) && join.getVisibility() == View.VISIBLE);
        tap(join);
        idleUntil(() -> lunch.get("members").toString().contains("101"));
    }

    @Test
    public void j38CommentingDeletingOwnCommentAndListingLikes() {
        loggedIn();
        RewardsNewsFeedActivity a = Robolectric.buildActivity(RewardsNewsFeedActivity.class).setup().get();
        RecyclerView feed = a.findViewById(R.id.reward_notification_view);
        idleUntil(() -> feed.getAdapter().getItemCount() > 2);
        // Row 2's comment button opens a dialog fragment tagged comment_frag, which must first
        // list the existing comment.
        tap(row(feed, 2).findViewById(R.id.ll_comment));
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("comment_frag") != null);
        DialogFragment comments = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("comment_frag");
        RecyclerView list = comments.requireView().findViewById(R.id.comment_rv);
        idleUntil(() -> list.getAdapter() != null && texts(screen(list).findViewById(R.id.comment_rv)).contains("Well deserved!"));
        ((EditText) comments.requireView().findViewById(R.id.type_comment)).setText("Congrats");
        tap(comments.requireView().findViewById(R.id.button_send));
        idleUntil(() -> texts(screen(list).findViewById(R.id.comment_rv)).contains("Congrats"));
        View own = null;
        // The last laid-out child whose text contains Congrats is taken as the new comment's row.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains("Congrats")) own = list.getChildAt(i);
        tap(own.findViewById(R.id.button_delete));
        // Deleting asks for confirmation, and the positive button must remove the comment from
        // post 2 on the server.
        tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        idleUntil(() -> !server.find("posts", "id", "2").toString().contains("Congrats"));
        comments.dismiss();
        // After the comment dialog is closed, the like count opens like_frag, which must list a
        // user who liked post 2.
        tap(row(feed, 2).findViewById(R.id.total_like_count));
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("like_frag") != null);
        RecyclerView likes = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("like_frag")).requireView().findViewById(R.id.like_rv);
        idleUntil(() -> likes.getAdapter() != null && texts(screen(likes).findViewById(R.id.like_rv)).contains("Meera Iyer"));
    }

    @Test
    public void j38LikesListKeepsEveryLikeAfterTheLastPage() {
        loggedIn();
        JsonObject colleague = server.list("users").get(1).getAsJsonObject();
        // Eleven copies of the second user, with ids 201 to 211 and names Colleague 1 to 11, are
        // added, and each id is put on post 2's likes.
        for (int i = 1; i <= 11; i++) {
            JsonObject u = colleague.deepCopy();
            u.addProperty("id", String.valueOf(200 + i));
            u.addProperty("full_name", "Colleague " + i);
            server.list("users").add(u);
            server.find("posts", "id", "2").getAsJsonArray("likes").add(String.valueOf(200 + i));
        }
        RewardsNewsFeedActivity a = Robolectric.buildActivity(RewardsNewsFeedActivity.class).setup().get();
        RecyclerView feed = a.findViewById(R.id.reward_notification_view);
        idleUntil(() -> feed.getAdapter().getItemCount() > 2);
        tap(row(feed, 2).findViewById(R.id.total_like_count));
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("like_frag") != null);
        RecyclerView likes = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("like_frag")).requireView().findViewById(R.id.like_rv);
        // Each check scrolls to the last row so rows further down can load, until the eleventh
        // colleague is shown.
        idleUntil(() -> {
            likes.scrollToPosition(likes.getAdapter().getItemCount() - 1);
            return texts(screen(likes).findViewById(R.id.like_rv)).contains("Colleague 11");
        });
        // A final scroll and settle leave time for any further page request. The list must then
        // still hold 12 rows, the 11 added likes plus the one the post is expected to have
        // already.
        likes.scrollToPosition(likes.getAdapter().getItemCount() - 1);
        screen(likes);
        settle();
        assertEquals(12, likes.getAdapter().getItemCount());
    }

    @Test
    public void j41JoiningAClubAndPostingInItsFeed() {
        loggedIn();
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HobbyFeed.class).putExtra("hobby_id", 1).putExtra("hobby_name", "Chess Club");
        HobbyFeed a = Robolectric.buildActivity(HobbyFeed.class, i).setup().get();
        View join = a.findViewById(R.id.btn_join_hobby);
        // Both the filter and the join button must be visible before joining, and joining must add
        // user 101 to the first club's members.
        idleUntil(() -> a.findViewById(R.id.buzz_filter).getVisibility() == View.VISIBLE && join.getVisibility() == View.VISIBLE);
        tap(join);
        idleUntil(() -> server.list("hobbies").get(0).getAsJsonObject().get("members").toString().contains("101"));
        RecyclerView feed = a.findViewById(R.id.reward_notification_view);
        // The header with its post box must be bound at adapter position 0 before a post is
        // written. The post must then raise the server's count by one.
        idleUntil(() -> ((RecyclerView) screen(feed).findViewById(R.id.reward_notification_view)).findViewHolderForAdapterPosition(0) != null
                && feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edt_post) != null);
        View header = row(feed, 0);
        int posts = server.list("posts").size();
        ((EditText) header.findViewById(R.id.edt_post)).setText("Rapid round on Friday");
        tap(header.findViewById(R.id.btn_feed_post));
        idleUntil(() -> server.list("posts").size() == posts + 1);
    }

    @Test
    public void j41LeaderRemovesAMember() {
        loggedIn();
        JsonObject chess = server.list("hobbies").get(0).getAsJsonObject();
        // 101, the id the join tests look for in members, is added to the first club's leader_ids
        // before the member list opens. Deleting row 1 must drop member 103 from the server and
        // from the list.
        chess.getAsJsonArray("leader_ids").add("101");
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MemberList.class).putExtra("hobby_id", 1);
        MemberList a = Robolectric.buildActivity(MemberList.class, i).setup().get();
        RecyclerView members = a.findViewById(R.id.hobby_list_rv);
        idleUntil(() -> texts(screen(members).findViewById(R.id.hobby_list_rv)).contains("Meera Iyer"));
        tap(row(members, 1).findViewById(R.id.member_delete));
        idleUntil(() -> !chess.get("members").toString().contains("103") && !texts(screen(members).findViewById(R.id.hobby_list_rv)).contains("Meera Iyer"));
    }

    @Test
    public void j42PostingAnAdOpensItsPreview() throws Exception {
        loggedIn();
        prefs().edit().putString("email", "asha@example.com").apply();
        AdPostingForm a = Robolectric.buildActivity(AdPostingForm.class).setup().get();
        android.widget.Spinner category = a.findViewById(R.id.ad_category);
        idleUntil(() -> category.getAdapter() != null && category.getAdapter().getCount() == 2);
        java.io.File photo = new java.io.File(a.getCacheDir(), "chair.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Each of three passes adds one photo. The second entry of the add-image dialog is
        // clicked, the started picker is answered with the JPEG, and the cropper the form then
        // starts is confirmed.
        for (int i = 0; i < 3; i++) {
            tap(a.findViewById(R.id.add_image));
            android.widget.ListView from = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            screen(from);
            tap(from.getChildAt(1));
            from.performItemClick(from.getChildAt(1), 1, 1);
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
            // peekNextStartedActivity leaves the cropper's intent queued, so the
            // getNextStartedActivity below pairs the crop result with that intent, as the earlier
            // call paired the picker's.
            Activity crop = Robolectric.buildActivity(com.theartofdev.edmodo.cropper.CropImageActivity.class, shadowOf(a).peekNextStartedActivity()).setup().get();
            tap(((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1));
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        }
        ((EditText) a.findViewById(R.id.edt_ad_title)).setText("Office chair");
        ((EditText) a.findViewById(R.id.edt_ad_description)).setText("Barely used");
        ((EditText) a.findViewById(R.id.edt_ad_specification)).setText("Mesh back");
        ((EditText) a.findViewById(R.id.edt_set_price)).setText("2500");
        // Request code 5 delivers a location as lat, lng and address extras.
        a.onActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("lat", "12.9716").putExtra("lng", "77.5946").putExtra("address", "MG Road, Bengaluru"));
        // next, the checkbox and verify_details lead to a preview in DealDetailsActivity. Its
        // rows, joined into one string that serves as the failure message, must show the title and
        // the price written as Rs.2500.
        tap(a.findViewById(R.id.next));
        tap(a.findViewById(R.id.ad_checkbox));
        tap(a.findViewById(R.id.verify_details));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DealDetailsActivity.class.getName(), next.getComponent().getClassName());
        DealDetailsActivity preview = Robolectric.buildActivity(DealDetailsActivity.class, next).setup().get();
        RecyclerView rows = preview.findViewById(R.id.elv_deal_detail_content);
        StringBuilder shown = new StringBuilder();
        for (int row = 0; row < rows.getAdapter().getItemCount(); row++) shown.append(texts(row(rows, row)));
        assertTrue(shown.toString(), shown.toString().contains("Office chair") && shown.toString().contains("Rs.2500"));
        tap(preview.findViewById(R.id.btn_post_ad));
        // Posting must bring the server to three ads and cancel the order the third ad refers to.
        // That ad must carry three images, one per pass.
        idleUntil(() -> server.list("ads").size() == 3 && "cancelled".equals(server.find("orders", "order_id",
                server.list("ads").get(2).getAsJsonObject().get("order_id").getAsString()).get("status").getAsString()));
        assertEquals(3, server.list("ads").get(2).getAsJsonObject().getAsJsonArray("images").size());
    }

    @Test
    public void feedPagingStopsWhenTheCountIsReached() {
        loggedIn();
        List<String> pages = calls("/api/v1/newsfeeds", "page");
        JsonObject post = server.list("posts").get(0).getAsJsonObject();
        for (int posts = 20; posts <= 21; posts++) {
            // Copies of the first post fill the server up to posts + 2 entries, each with id 100
            // plus the list size when it is added. Starting from fewer than 22, the first round
            // stops at 22, and the second round adds one copy with id 122.
            while (server.list("posts").size() < posts + 2) {
                JsonObject copy = post.deepCopy();
                copy.addProperty("id", 100 + server.list("posts").size());
                server.list("posts").add(copy);
            }
            // Each round clears the recorded pages, so only the requests of that round's feed are
            // compared.
            pages.clear();
            RewardsNewsFeedActivity a = Robolectric.buildActivity(RewardsNewsFeedActivity.class).setup().get();
            RecyclerView feed = a.findViewById(R.id.reward_notification_view);
            // The feed must reach posts + 1 rows: 21 in the first round and 22 in the second.
            int rows = posts + 1;
            idleUntil(() -> {
                feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
                return screen(feed) != null && feed.getAdapter().getItemCount() == rows;
            });
            settle();
            // After settle gives any further request time, 20 posts must have needed only pages 1
            // and 2, while 21 posts must also request page 3.
            assertEquals(posts == 20 ? List.of("1", "2") : List.of("1", "2", "3"), pages);
        }
    }

    @Test
    public void colleagueSearchNeedsThreeLettersAndTakesTenRecipientsAndTenCc() {
        loggedIn();
        JsonObject colleague = server.list("users").get(1).getAsJsonObject();
        // Twenty copies of the second user, with ids 201 to 220 and names Colleague 1 to 20, give
        // enough matches for ten recipients and ten CC entries.
        for (int i = 1; i <= 20; i++) {
            JsonObject u = colleague.deepCopy();
            u.addProperty("id", String.valueOf(200 + i));
            u.addProperty("full_name", "Colleague " + i);
            u.addProperty("email", "colleague" + i + "@example.com");
            server.list("users").add(u);
        }
        List<String> searches = calls("/api/v1/search_api", "search");
        SearchColleagueActivity a = search(1);
        com.welneLia.activity.searchColleagueNChip.ContactsCompletionView to = a.findViewById(R.id.autocomplete_textview), cc = a.findViewById(R.id.cc_search);
        // Two typed letters followed by settle must send no search request.
        to.append("co");
        settle();
        assertTrue(searches.isEmpty());
        to.setText("");
        cc.requestFocus();
        // Each field is focused before its ten picks of the first match for col, and both fields
        // must end with ten entries.
        for (int i = 0; i < 10; i++) pick(cc, "col");
        to.requestFocus();
        for (int i = 0; i < 10; i++) pick(to, "col");
        assertEquals(10, to.getObjects().size());
        assertEquals(10, cc.getObjects().size());
        // Once both fields are full, typing col again into either one must raise a toast naming
        // the limit of 10 and must send no further search.
        int sent = searches.size();
        ShadowToast.reset();
        to.append("col");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("10"));
        ShadowToast.reset();
        cc.requestFocus();
        cc.append("col");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("10"));
        settle();
        assertEquals(sent, searches.size());
    }

    @Test
    public void eventCalendarDotsPastDaysGreyAndComingDaysGreen() {
        loggedIn();
        // last is the last day of this month, and past is the first day of the previous month.
        LocalDate today = LocalDate.now(), last = today.withDayOfMonth(today.lengthOfMonth()), past = today.minusMonths(1).withDayOfMonth(1);
        com.google.gson.JsonArray events = server.list("hobbies").get(0).getAsJsonObject().getAsJsonArray("events");
        // A copy of the first event is appended and, expected at index 2, given its own event_id
        // 13.
        events.add(events.get(0).deepCopy());
        events.get(2).getAsJsonObject().addProperty("event_id", 13);
        // Events 0 and 2 go on last and event 1 on past, each from 10:00 to 12:00. last should
        // therefore carry two dots and past one.
        for (int i = 0; i < 3; i++) {
            LocalDate day = i == 1 ? past : last;
            events.get(i).getAsJsonObject().addProperty("start_date", day + "T10:00:00");
            events.get(i).getAsJsonObject().addProperty("expiry_date", day + "T12:00:00");
        }
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EventDialog.class).putExtra("hobby_id", 1);
        EventDialog a = Robolectric.buildActivity(EventDialog.class, i).setup().get();
        MaterialCalendarView calendar = a.findViewById(R.id.calendarView);
        idleUntil(() -> dots(calendar, last.getDayOfMonth()) == 2);
        assertEquals(background(a, R.drawable.event_circle_active), day(calendar, last.getDayOfMonth()).getBackground().getConstantState());
        // Tapping the first child of the calendar's first child must bring past's month into view.
        // Day 1 then shows one dot and the expired circle.
        tap(((ViewGroup) calendar.getChildAt(0)).getChildAt(0));
        idleUntil(() -> dots(calendar, 1) == 1);
        assertEquals(background(a, R.drawable.event_circle_expired), day(calendar, 1).getBackground().getConstantState());
    }

    static Drawable.ConstantState background(Activity a, int id) {
        // Drawables loaded from the same resource share a ConstantState while being separate
        // instances, so comparing states tells which resource a cell's background came from.
        return ContextCompat.getDrawable(a, id).getConstantState();
    }

    static TextView day(MaterialCalendarView calendar, int day) {
        // Child 2 is read as the month grid, one row per week with seven cells each. The first
        // cell in row order whose characters equal the day number is returned; contentEquals also
        // matches spanned text. A day that is not found fails the test with AssertionError.
        ViewGroup grid = (ViewGroup) calendar.getChildAt(2);
        for (int r = 0; r < grid.getChildCount(); r++)
            for (int c = 0; c < 7; c++) {
                TextView cell = (TextView) ((ViewGroup) grid.getChildAt(r)).getChildAt(c);
                if (String.valueOf(day).contentEquals(cell.getText())) return cell;
            }
        throw new AssertionError("no day " + day);
    }

    static int dots(MaterialCalendarView calendar, int day) {
        CharSequence t = day(calendar, day).getText();
        // Counts the DotSpans over the whole cell text, so two events on one day are expected to
        // give 2. Text that isn't Spanned counts as 0.
        return t instanceof Spanned ? ((Spanned) t).getSpans(0, t.length(), DotSpan.class).length : 0;
    }
}
