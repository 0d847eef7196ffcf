/*
 * Builds the private-leagues tab from the arguments that newInstance puts in a Bundle: the
 * sections, the user's rank and the user's points. Each section becomes a two-line text row in a
 * plain list. Tapping a row passes that section's standings, rank and points to
 * LeagueLeaderBoardPrivate. The invite button opens LeaguePrivateList.
 */
package com.welneLia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welneLia.R;
import com.welneLia.activity.LeagueLeaderBoardPrivate;
import com.welneLia.activity.LeaguePrivateList;
import com.welneLia.entity.LeaderBoardLeagueArray;

import java.util.ArrayList;

/**
 * The private-leagues tab of LeagueLeaderboardHome: one row per private league with the user's
 * rank in it. A row opens that league's standings; the button opens the invite flow.
 */
public class LeaguePrivateFragment extends Fragment {

    public static LeaguePrivateFragment newInstance(ArrayList<LeaderBoardLeagueArray> sectionList, int rank, int point, String programId) {
        Bundle args = new Bundle();
        // The list goes in as a Serializable, so LeaderBoardLeagueArray must be serializable for
        // the Bundle to be saved.
        args.putSerializable("sections", sectionList);
        args.putInt("rank", rank);
        args.putInt("point", point);
        LeaguePrivateFragment fragment = new LeaguePrivateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.league_all_fragment, container, false);
        Bundle args = requireArguments();
        ArrayList<LeaderBoardLeagueArray> sections = (ArrayList<LeaderBoardLeagueArray>) args.getSerializable("sections");
        // A missing list becomes empty, so the empty label, the adapter and the click handler all
        // work on a non-null list.
        if (sections == null) sections = new ArrayList<>();
        int rank = args.getInt("rank");
        ((TextView) view.findViewById(R.id.tv_league_user_rank))
                .setText(String.format("Your rank: %s    Points: %d", rank > 0 ? String.valueOf(rank) : "-", args.getInt("point")));
        view.findViewById(R.id.tv_league_empty).setVisibility(sections.isEmpty() ? View.VISIBLE : View.GONE);

        ArrayList<String> rows = new ArrayList<>();
        for (LeaderBoardLeagueArray section : sections) {
            // Rows are built in the same order as sections, so a row position indexes straight
            // into the list on click.
            rows.add(String.format("%s\nYour rank: %d    Points: %d", section.getName(), section.getRank(), section.getPoint()));
        }
        ListView listView = view.findViewById(R.id.lv_league_list);
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        // sections is reassigned above, so the lambda needs this effectively final copy.
        final ArrayList<LeaderBoardLeagueArray> leagues = sections;
        listView.setOnItemClickListener((parent, row, position, id) -> {
            LeaderBoardLeagueArray section = leagues.get(position);
            Intent intent = new Intent(getActivity(), LeagueLeaderBoardPrivate.class);
            // The extras are named data, urank and upoint; LeagueLeaderBoardPrivate must read the
            // same names.
            intent.putExtra("data", section.getLeaguesList());
            intent.putExtra("urank", section.getRank());
            intent.putExtra("upoint", section.getPoint());
            startActivity(intent);
        });

        View invite = view.findViewById(R.id.btn_league_invite);
        // The league_all_fragment layout is shared with LeaguesAllFragment, which never touches
        // this button, so it is made visible here.
        invite.setVisibility(View.VISIBLE);
        invite.setOnClickListener(v -> startActivity(new Intent(getActivity(), LeaguePrivateList.class)));
        return view;
    }
}
