/*
 * Shows the parent service categories in a RecyclerView built in code, one screens7_service_item
 * row each. The list comes from the arguments that getInstance sets. A tap does not navigate here.
 * It passes the row's position to the host activity when that activity implements
 * ViewItemClickListener, and the host then decides which children to show.
 */
package com.welneLia.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.R;
import com.welneLia.entity.bro4u.ParentServicesList;

import java.util.ArrayList;

/**
 * The home-service categories; a tap tells the host activity (ViewItemClickListener) the position.
 */
public class ServicesParentFragment extends Fragment {

    /**
     * The host activity implements this to learn which category was tapped; the position indexes
     * the list given to getInstance.
     */
    public interface ViewItemClickListener {
        void onClick(int position);
    }

    private ArrayList<ParentServicesList> services = new ArrayList<>();

    public static ServicesParentFragment getInstance(ArrayList<ParentServicesList> services) {
        ServicesParentFragment fragment = new ServicesParentFragment();
        Bundle args = new Bundle();
        args.putSerializable("services", services);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast; getArguments is non-null only when the fragment was made through
        // getInstance.
        services = (ArrayList<ParentServicesList>) getArguments().getSerializable("services");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.screens7_service_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.s7_service_name)).setText(services.get(position).getServiceName());
                ((ImageView) holder.itemView.findViewById(R.id.s7_service_image)).setImageResource(services.get(position).getServiceImage());
                holder.itemView.setOnClickListener(v -> {
                    // A host that does not implement the interface gets no callback, so the tap
                    // does nothing.
                    if (getActivity() instanceof ViewItemClickListener)
                        ((ViewItemClickListener) getActivity()).onClick(holder.getAdapterPosition());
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
