/*
 * Shows a league leaderboard from a list passed in the launching intent, with a header row, at
 * most 50 entries, and, when the user's rank is beyond 50, a final row built from the user's rank,
 * points and stored names. The list is assembled once in onCreate and handed to a nested
 * ArrayAdapter that reuses row views through a view holder. The adapter styles position 0 as the
 * header and highlights every row whose rank equals the user's rank.
 */
package com.welneLia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.welneLia.R;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.entity.LeaderboardLeaguesList;
import com.welneLia.utils.SetActionBarLogo;

import java.util.ArrayList;

public class LeagueLeaderBoardPrivate extends AppBaseActivity {
    private String TAG = "LeaderBoardMyLeagueActivity";
    private ListView lb_lv_container;
    private Toolbar toolbar;
    private TextView textViewTitle;
    private ImageView imgTitle;
    /**
     * Caps how many passed-in entries are copied into the displayed list.
     */
    private final int MAX_RANK = 50;
    private int uRank;
    private int uPoint;

    private void setToolbar() {
        toolbar = findViewById(R.id.lb_toolbar);
        textViewTitle = toolbar.findViewById(R.id.toolbar_title);
        imgTitle = toolbar.findViewById(R.id.toolbar_title_img);
        SetActionBarLogo.setImage(this,imgTitle,textViewTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setContentView(R.layout.leaderboard_myleague_activity);
        setToolbar();
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras with a "data" list, which onCreate reads without a null
        // check.
        ArrayList<LeaderboardLeaguesList> entries = (ArrayList<LeaderboardLeaguesList>) bundle.getSerializable("data");
        Intent intent = getIntent();
        // Defaults to 0, which adds no extra row and highlights only entries ranked 0.
        uRank = intent.getIntExtra("urank", 0);
        uPoint = getIntent().getIntExtra("upoint",0);
        ArrayList<LeaderboardLeaguesList> leagueList = new ArrayList<LeaderboardLeaguesList>();
        // Placeholder entry for the header row
        LeaderboardLeaguesList dummy = new LeaderboardLeaguesList();
        leagueList.add(dummy);
        int i = 0;
        // Copies whichever is smaller, the list size or 50: 80 entries fill positions 1–50, while
        // 12 entries fill 1–12.
        while (i < entries.size() && i<MAX_RANK){
            leagueList.add(entries.get(i));
            i++;
        }
        // A user ranked 73 gets a 52nd row (header, 50 entries, user), built from the passed rank
        // and points and from the stored full and corporate names.
        if(uRank>MAX_RANK){
            LeaderboardLeaguesList leagueDetails = new LeaderboardLeaguesList();
            leagueDetails.setRank(uRank);
            leagueDetails.setPoint(uPoint);
            leagueDetails.setUser_name(prefs.getString("full_name",""));
            leagueDetails.setCorporate_name(prefs.getString("corporate_name", ""));
            leagueList.add(leagueDetails);
        }
        lb_lv_container = findViewById(R.id.lb_lv_container);
        LeaderBoardAdapter lbAdapter = new LeaderBoardAdapter(LeagueLeaderBoardPrivate.this, R.layout.leaderboard_item, leagueList,uRank);
        lb_lv_container.setAdapter(lbAdapter);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The list is kept in its own field instead of being passed to super, so getCount is
     * overridden to size the ListView from that field.
     */
    public class LeaderBoardAdapter extends ArrayAdapter<LeaderboardLeaguesList> {
        int layoutResourceId;
        int rankPos;
        ArrayList<LeaderboardLeaguesList> leagueList;

        public LeaderBoardAdapter(Context context, int layoutResourceId, ArrayList<LeaderboardLeaguesList> data,int uRank) {
            super(context, layoutResourceId);
            this.layoutResourceId = layoutResourceId;
            this.leagueList = data;
            this.rankPos = uRank;
        }

        @Override
        public int getCount() {
            return leagueList.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row;
            final MyViewHolder holder;

            // New rows are inflated with their text views cached in a tag; recycled rows reuse the
            // cached views.
            if (convertView == null) {
                row = getLayoutInflater().inflate(layoutResourceId, parent, false);
                holder = new MyViewHolder();

                holder.vh_tv_rank = row.findViewById(R.id.lb_tv_rank);
                holder.vh_tv_uname_compname = row.findViewById(R.id.lb_tv_uname_compname);
                holder.vh_tv_point = row.findViewById(R.id.lb_tv_points);
                row.setTag(holder);

            } else {
                row = convertView;
                holder = (MyViewHolder) row.getTag();
            }

            // Recycled rows can carry another row's styling, so every branch sets the background
            // and all three text colours again.
            if(position==0){
                row.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                holder.vh_tv_rank.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.app_bg_color_red));
                holder.vh_tv_uname_compname.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.app_bg_color_red));
                holder.vh_tv_point.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.app_bg_color_red));
                holder.vh_tv_rank.setText("Rank");
                holder.vh_tv_uname_compname.setText("User Name\n(Corporate Name)");
                holder.vh_tv_point.setText("Points");
            }
            else {
                String compName = "";
                // The corporate name is wrapped in parentheses only when it is non-empty;
                // otherwise the second line of the name cell is left blank.
                if (leagueList.get(position).getCorporate_name() != null && !leagueList.get(position).getCorporate_name().isEmpty()) {
                    compName = "("+leagueList.get(position).getCorporate_name()+")";
                }
                // Matching is done by rank value, so any entry that shares the user's rank is
                // highlighted, including the appended user row.
                if(leagueList.get(position).getRank()==rankPos) {
                    holder.vh_tv_rank.setText(String.valueOf(leagueList.get(position).getRank()));
                    holder.vh_tv_uname_compname.setText(String.format("%s\n%s", leagueList.get(position).getUser_name(), compName));
                    holder.vh_tv_point.setText(String.valueOf(leagueList.get(position).getPoint()));
                    holder.vh_tv_rank.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    holder.vh_tv_uname_compname.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    holder.vh_tv_point.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    row.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent_app_bg_color_light_blue));
                }
                else {
                    holder.vh_tv_rank.setText(String.valueOf(leagueList.get(position).getRank()));
                    holder.vh_tv_uname_compname.setText(String.format("%s\n%s", leagueList.get(position).getUser_name(), compName));
                    holder.vh_tv_point.setText(String.valueOf(leagueList.get(position).getPoint()));
                    holder.vh_tv_rank.setTextColor(ContextCompat.getColor(getContext(), R.color.app_bg_color_blue));
                    holder.vh_tv_uname_compname.setTextColor(ContextCompat.getColor(getContext(), R.color.app_bg_color_blue));
                    holder.vh_tv_point.setTextColor(ContextCompat.getColor(getContext(), R.color.app_bg_color_blue));
                    row.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                }
            }

            return row;
        }
    }
    /**
     * Holds the three text views of a row so that getView does not call findViewById on recycled
     * rows.
     */
    private class MyViewHolder {
        TextView vh_tv_rank;
        TextView vh_tv_uname_compname;
        TextView vh_tv_point;
    }
}
