/*
 * Builds one standings tab from the arguments that newInstance puts in a Bundle: the league rows,
 * the user's rank and the user's points. The header line shows the rank and points. The list shows
 * the rows through StandingsAdapter, which colours every row whose rank equals the user's rank. An
 * empty or missing list shows the empty label instead and gets no adapter.
 */
package com.welneLia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.welneLia.R;
import com.welneLia.entity.LeaderboardLeaguesList;

import java.util.ArrayList;

/**
 * One leaderboard tab of LeagueLeaderboardHome: the user's rank and points over the standings of
 * the league.
 */
public class LeaguesAllFragment extends Fragment {

    public static LeaguesAllFragment newInstance(ArrayList<LeaderboardLeaguesList> leaguesList, int rank, int point) {
        Bundle args = new Bundle();
        args.putSerializable("leagues", leaguesList);
        args.putInt("rank", rank);
        args.putInt("point", point);
        LeaguesAllFragment fragment = new LeaguesAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.league_all_fragment, container, false);
        Bundle args = requireArguments();
        ArrayList<LeaderboardLeaguesList> leagues = (ArrayList<LeaderboardLeaguesList>) args.getSerializable("leagues");
        int rank = args.getInt("rank");
        ((TextView) view.findViewById(R.id.tv_league_user_rank))
                .setText(String.format("Your rank: %s    Points: %d", rank > 0 ? String.valueOf(rank) : "-", args.getInt("point")));
        ListView listView = view.findViewById(R.id.lv_league_list);
        // On null or empty, no adapter is set, so the list stays blank under the empty label.
        if (leagues == null || leagues.isEmpty()) {
            view.findViewById(R.id.tv_league_empty).setVisibility(View.VISIBLE);
        } else {
            listView.setAdapter(new StandingsAdapter(leagues, rank));
        }
        return view;
    }

    /**
     * Rows of leaderboard_item; the user's own rank is highlighted.
     */
    private class StandingsAdapter extends ArrayAdapter<LeaderboardLeaguesList> {
        /**
         * Rows are matched to the user by rank, not by identity, so tied ranks highlight every
         * tied row.
         */
        private final int userRank;

        StandingsAdapter(ArrayList<LeaderboardLeaguesList> data, int userRank) {
            super(requireContext(), R.layout.leaderboard_item, data);
            this.userRank = userRank;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // convertView is reused when offered; both colour branches are set on every bind, so a
            // recycled row never keeps an old highlight.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.leaderboard_item, parent, false);
            LeaderboardLeaguesList item = getItem(position);
            // With no corporate name, the second line of the name cell is empty rather than "()".
            String corporate = item.getCorporate_name() != null && !item.getCorporate_name().isEmpty()
                    ? "(" + item.getCorporate_name() + ")" : "";
            // With userRank 3, the row ranked 3 gets a light-blue background and white text; every
            // other row gets a white background and blue text.
            int color = ContextCompat.getColor(getContext(), item.getRank() == userRank ? R.color.white : R.color.app_bg_color_blue);
            row.setBackgroundColor(ContextCompat.getColor(getContext(),
                    item.getRank() == userRank ? R.color.transparent_app_bg_color_light_blue : R.color.white));
            TextView tvRank = row.findViewById(R.id.lb_tv_rank);
            TextView tvName = row.findViewById(R.id.lb_tv_uname_compname);
            TextView tvPoints = row.findViewById(R.id.lb_tv_points);
            tvRank.setText(String.valueOf(item.getRank()));
            tvName.setText(String.format("%s\n%s", item.getUser_name(), corporate));
            tvPoints.setText(String.valueOf(item.getPoint()));
            tvRank.setTextColor(color);
            tvName.setTextColor(color);
            tvPoints.setTextColor(color);
            return row;
        }
    }
}
