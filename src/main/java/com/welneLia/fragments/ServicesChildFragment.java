/*
 * Shows a list of child services built in code as a RecyclerView with one screens7_service_item
 * row per entry. The list comes from the arguments that getInstance sets and is read back in
 * onCreate. Each row shows the service's category text and image resource. A tap opens
 * WebViewActivity on that service's url, with the category as its header.
 */
package com.welneLia.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.R;
import com.welneLia.activity.WebViewActivity;
import com.welneLia.entity.bro4u.ChildServicesList;

import java.util.ArrayList;

/**
 * The services of one home-service category; a tap opens that service's bro4u link.
 */
public class ServicesChildFragment extends Fragment {

    /**
     * Replaced in onCreate by the list from the arguments, so rows depend on getInstance having
     * been used.
     */
    private ArrayList<ChildServicesList> services = new ArrayList<>();

    public static ServicesChildFragment getInstance(ArrayList<ChildServicesList> services) {
        ServicesChildFragment fragment = new ServicesChildFragment();
        Bundle args = new Bundle();
        args.putSerializable("services", services);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast from the Bundle; getArguments is non-null only when the fragment was made
        // through getInstance.
        services = (ArrayList<ChildServicesList>) getArguments().getSerializable("services");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout file is used; the view is a bare RecyclerView sized by its parent.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // inflated row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.screens7_service_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ChildServicesList service = services.get(position);
                ((TextView) holder.itemView.findViewById(R.id.s7_service_name)).setText(service.getCategory());
                ((ImageView) holder.itemView.findViewById(R.id.s7_service_image)).setImageResource(service.getCategoryImage());
                // The listener is set again on every bind, so a reused row opens the service it
                // now shows, not the one it was first built for.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    // WebViewActivity receives the extras url and header.
                    intent.putExtra("url", service.getUrl());
                    intent.putExtra("header", service.getCategory());
                    startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                return services.size();
            }
        });
        return recyclerView;
    }
}
