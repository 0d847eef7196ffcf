/*
 * Reads a product list from "obj" and a member count from "obj2" in its arguments, then shows them
 * through a ProductListAdapter in a vertical RecyclerView. The host activity becomes the adapter's
 * callback only if it implements IceInsuranceCallback.
 */
package com.welneLia.kotlin.insurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.R;
import com.welneLia.kotlin.insurance.entity.PremiumProduct;

import java.util.ArrayList;

/**
 * One tab of the quote results: the plans in "obj" for a group of "obj2" members. The host
 * activity opens a plan's details.
 */
public class ProductListFragment extends Fragment {

    public static ProductListFragment newInstance(Bundle bundle) {
        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.insurance_product_list, container, false);
        // May be null when "obj" is missing; an empty list is used instead.
        ArrayList<PremiumProduct> products = requireArguments().getParcelableArrayList("obj");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // If the host does not implement the interface, the callback is null and Details clicks
        // are ignored.
        ProductListAdapter.IceInsuranceCallback callback = getActivity() instanceof ProductListAdapter.IceInsuranceCallback
                ? (ProductListAdapter.IceInsuranceCallback) getActivity() : null;
        // A missing "obj2" gives a members count of 0.
        recyclerView.setAdapter(new ProductListAdapter(requireContext(),
                products != null ? products : new ArrayList<>(), requireArguments().getInt("obj2"), callback));
        return recyclerView;
    }
}
