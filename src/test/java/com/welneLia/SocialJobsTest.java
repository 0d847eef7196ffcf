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
import android.app.Dialog;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

public class SocialJobsTest extends JobTest {

    /** All texts shown inside a view. */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static RecyclerView laidOut(RecyclerView r) {
        r.measure(0, 0);
        r.layout(0, 0, 1000, 2000);
        return r;
    }

    static void pick(AutoCompleteTextView field, String typed) {
        field.setText(typed);
        idleUntil(() -> field.getAdapter().getCount() > 0);
        field.showDropDown();
        ListPopupWindow popup = ReflectionHelpers.getField(field, "mPopup");
        popup.getListView().measure(0, 0);
        popup.getListView().layout(0, 0, 1000, 1000);
        popup.performItemClick(0);
    }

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
        assertTrue(texts(laidOut(list)).contains("Vikram Shah gave you the Team Player badge"));
    }

    @Test
    public void j40SearchOpensTheColleaguesProfile() {
        loggedIn();
        SearchColleagueActivity a = search(0);
        pick(a.findViewById(R.id.act_search), "vik");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("102", String.valueOf(next.getExtras().get("user_id")));
    }

    @Test
    public void j40AppreciationGivesTheBadge() {
        loggedIn();
        SearchColleagueActivity a = search(1);
        pick(a.findViewById(R.id.autocomplete_textview), "mee");
        RecyclerView badges = a.findViewById(R.id.award_recycler_view);
        idleUntil(() -> badges.getAdapter().getItemCount() > 0);
        laidOut(badges).findViewHolderForAdapterPosition(0).itemView.performClick();
        a.findViewById(R.id.award_submit).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(1, server.find("users", "id", "103").getAsJsonArray("notifications").size());
    }

    @Test
    public void j37BuzzFeedPostsAndLikes() {
        loggedIn();
        RewardsNewsFeedActivity a = Robolectric.buildActivity(RewardsNewsFeedActivity.class).setup().get();
        RecyclerView feed = a.findViewById(R.id.reward_notification_view);
        idleUntil(() -> feed.getAdapter().getItemCount() > 1);
        assertTrue(texts(laidOut(feed)).contains("Where should the team lunch be?"));
        int posts = server.list("posts").size();
        View header = feed.findViewHolderForAdapterPosition(0).itemView;
        ((EditText) header.findViewById(R.id.edt_post)).setText("Release went out");
        header.findViewById(R.id.btn_feed_post).performClick();
        idleUntil(() -> server.list("posts").size() == posts + 1);
        idleUntil(() -> texts(laidOut(feed)).contains("Release went out"));
        feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_like).performClick();
        idleUntil(() -> server.list("posts").get(0).toString().contains("\"likes\":[\"101\"]"));
    }

    @Test
    public void j43DisablingALiveAdWithAReason() {
        loggedIn();
        AdStatusActivity a = Robolectric.buildActivity(AdStatusActivity.class).setup().get();
        RecyclerView ads = a.findViewById(R.id.status_rv);
        idleUntil(() -> ads.getAdapter().getItemCount() > 0);
        assertTrue(texts(laidOut(ads)).contains("Study table"));
        laidOut(ads).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.disable_button).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.edt_coupon)).setText("Sold it");
        reason.findViewById(R.id.apply_button).performClick();
        idleUntil(() -> !"live".equals(server.find("ads", "id", "1").get("status").getAsString()));
    }

    @Test
    public void j41ClubsListAndJoiningAnEventWithoutCoordinates() {
        loggedIn();
        HobbyListing clubs = Robolectric.buildActivity(HobbyListing.class).setup().get();
        RecyclerView list = clubs.findViewById(R.id.hobby_list_rv);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(texts(laidOut(list)).contains("Chess Club"));
        JsonObject lunch = server.list("hobbies").get(0).getAsJsonObject().getAsJsonArray("events").get(0).getAsJsonObject();
        lunch.add("latitude", JsonNull.INSTANCE);
        lunch.add("longitude", JsonNull.INSTANCE);
        Intent i = new Intent(clubs, EventDetailsPage.class).putExtra("event_id", "11").putExtra("hobby_id", "1");
        EventDetailsPage event = Robolectric.buildActivity(EventDetailsPage.class, i).setup().get();
        TextView join = event.findViewById(R.id.event_join);
        idleUntil(() -> "Join".contentEquals(join.getText()) && join.getVisibility() == View.VISIBLE);
        join.performClick();
        idleUntil(() -> lunch.get("members").toString().contains("101"));
    }

    @Test
    public void j38CommentingAndListingLikes() {
        loggedIn();
        RewardsNewsFeedActivity a = Robolectric.buildActivity(RewardsNewsFeedActivity.class).setup().get();
        RecyclerView feed = a.findViewById(R.id.reward_notification_view);
        idleUntil(() -> feed.getAdapter().getItemCount() > 2);
        laidOut(feed).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_comment).performClick();
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("comment_frag") != null);
        DialogFragment comments = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("comment_frag");
        RecyclerView list = comments.requireView().findViewById(R.id.comment_rv);
        idleUntil(() -> list.getAdapter() != null && texts(laidOut(list)).contains("Well deserved!"));
        ((EditText) comments.requireView().findViewById(R.id.type_comment)).setText("Congrats");
        comments.requireView().findViewById(R.id.button_send).performClick();
        idleUntil(() -> texts(laidOut(list)).contains("Congrats"));
        comments.dismiss();
        laidOut(feed).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.total_like_count).performClick();
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("like_frag") != null);
        RecyclerView likes = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("like_frag")).requireView().findViewById(R.id.like_rv);
        idleUntil(() -> likes.getAdapter() != null && texts(laidOut(likes)).contains("Meera Iyer"));
    }

    @Test
    public void j41JoiningAClubAndPostingInItsFeed() {
        loggedIn();
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HobbyFeed.class).putExtra("hobby_id", 1).putExtra("hobby_name", "Chess Club");
        HobbyFeed a = Robolectric.buildActivity(HobbyFeed.class, i).setup().get();
        View join = a.findViewById(R.id.btn_join_hobby);
        idleUntil(() -> a.findViewById(R.id.buzz_filter).getVisibility() == View.VISIBLE && join.getVisibility() == View.VISIBLE);
        join.performClick();
        idleUntil(() -> server.list("hobbies").get(0).getAsJsonObject().get("members").toString().contains("101"));
        RecyclerView feed = a.findViewById(R.id.reward_notification_view);
        idleUntil(() -> laidOut(feed).findViewHolderForAdapterPosition(0) != null
                && feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edt_post) != null);
        View header = feed.findViewHolderForAdapterPosition(0).itemView;
        int posts = server.list("posts").size();
        ((EditText) header.findViewById(R.id.edt_post)).setText("Rapid round on Friday");
        header.findViewById(R.id.btn_feed_post).performClick();
        idleUntil(() -> server.list("posts").size() == posts + 1);
    }

    @Test
    public void j41LeaderRemovesAMember() {
        loggedIn();
        JsonObject chess = server.list("hobbies").get(0).getAsJsonObject();
        chess.getAsJsonArray("leader_ids").add("101");
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MemberList.class).putExtra("hobby_id", 1);
        MemberList a = Robolectric.buildActivity(MemberList.class, i).setup().get();
        RecyclerView members = a.findViewById(R.id.hobby_list_rv);
        idleUntil(() -> texts(laidOut(members)).contains("Meera Iyer"));
        laidOut(members).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.member_delete).performClick();
        idleUntil(() -> !chess.get("members").toString().contains("103") && !texts(laidOut(members)).contains("Meera Iyer"));
    }
}
