/*
 * Shows one page of affiliate wallet orders in a RecyclerView, with a drop-down that filters them
 * by status. newInstance packs the page position and an AffiliateTransactions object into the
 * arguments. onCreateView inflates the view binding and runs initFragment, which builds the list
 * and then calls setPopupMenu. setPopupMenu reads those arguments to fill the list, the
 * empty-state message and the header count. The binding lives only between onCreateView and
 * onDestroyView.
 */
package com.welneLia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welneLia.R;
import com.welneLia.adapter.WalletTransactionsAdapter;
import com.welneLia.databinding.AccountPagesBinding;
import com.welneLia.entity.AffiliateTransactions;

import java.util.ArrayList;

public class AccountFragment extends Fragment {

    private WalletTransactionsAdapter mAdapter;

    private AccountPagesBinding binding;

    /**
     * setPopupMenu needs the 'data' argument that is stored here.
     */
    public static Fragment newInstance(int pagePosition, AffiliateTransactions affiliateTransactions) {
        AccountFragment fragment = new AccountFragment();
        Bundle args = new Bundle(1);
        args.putInt("pos", pagePosition);
        args.putSerializable("data", affiliateTransactions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AccountPagesBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        initFragment();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep the destroyed view hierarchy alive; any use of
        // binding after this point would hit null.
        binding = null;
    }

    private void initFragment() {
        // The adapter must exist before setPopupMenu runs, because that method and its menu
        // listener both pass orders to mAdapter.
        binding.recyclerTransactions.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerTransactions.setLayoutManager(layoutManager);
        mAdapter = new WalletTransactionsAdapter(getActivity());
        binding.recyclerTransactions.setAdapter(mAdapter);
        setPopupMenu();
    }

    private void setPopupMenu() {

        AffiliateTransactions affiliateTransactions = (AffiliateTransactions) getArguments().getSerializable("data");
        // Copies the orders into a new list for the initial 'All' view.
        ArrayList<AffiliateTransactions.WalletOrders> arrayList = new ArrayList<>(affiliateTransactions.getOrdersArrayList());

        if (arrayList.size() > 0) {
            binding.recyclerTransactions.setVisibility(View.VISIBLE);
            mAdapter.addData(arrayList);
            binding.noTransactionMsg.setVisibility(View.GONE);
        } else {
            binding.recyclerTransactions.setVisibility(View.GONE);
            binding.noTransactionMsg.setVisibility(View.VISIBLE);
        }

        binding.sortLayout.dealCatName.setText(R.string.order_all);
        // The header shows the count as text; for example, 5 orders gives '5 orders'.
        binding.sortLayout.dealCatDesc.setText(arrayList.size() + " orders");

        binding.sortLayout.filterDrop.setOnClickListener(view -> {
            final PopupMenu popupMenu = new PopupMenu(requireActivity(), view);
            // Item ids 0, 1 and 2 select the switch cases below: all orders, status 'Approved',
            // and status 'Pending'.
            popupMenu.getMenu().add(0, 0, 0, "All Orders");
            popupMenu.getMenu().add(0, 1, 1, "Approved Orders");
            popupMenu.getMenu().add(0, 2, 2, "Pending Orders");
            popupMenu.show();
            popupMenu.setOnMenuItemClickListener(item -> {
                // Each pick builds a fresh list from the full order list in the arguments, so
                // filters never stack on one another.
                ArrayList<AffiliateTransactions.WalletOrders> arrayList1 = new ArrayList<>();
                switch (item.getItemId()) {
                    case 0: {
                        binding.sortLayout.dealCatName.setText(R.string.order_all);
                        arrayList1.addAll(affiliateTransactions.getOrdersArrayList());
                        break;
                    }
                    case 1: {
                        binding.sortLayout.dealCatName.setText(R.string.order_approved);
                        for (AffiliateTransactions.WalletOrders walletOrders : affiliateTransactions.getOrdersArrayList()) {
                            // The status match ignores case, so 'APPROVED' and 'approved' both
                            // count.
                            if (walletOrders.getStatus().equalsIgnoreCase("Approved")) {
                                arrayList1.add(walletOrders);
                            }
                        }
                        break;
                    }
                    case 2: {

                        binding.sortLayout.dealCatName.setText(getString(R.string.order_pending));

                        for (AffiliateTransactions.WalletOrders walletOrders : affiliateTransactions.getOrdersArrayList()) {
                            if (walletOrders.getStatus().equalsIgnoreCase("Pending")) {
                                arrayList1.add(walletOrders);
                            }
                        }
                        break;
                    }
                }
                // For example, if 2 of 5 orders are approved, choosing Approved Orders sets '2
                // orders' and shows the list. Zero matches hide the list and show the empty
                // message instead.
                binding.sortLayout.dealCatDesc.setText(arrayList1.size() + " orders");
                if (arrayList1.size() > 0) {
                    binding.recyclerTransactions.setVisibility(View.VISIBLE);
                    mAdapter.addData(arrayList1);
                    binding.noTransactionMsg.setVisibility(View.GONE);
                } else {
                    binding.recyclerTransactions.setVisibility(View.GONE);
                    binding.noTransactionMsg.setVisibility(View.VISIBLE);
                }
                // Returning false reports that this listener did not consume the click.
                return false;
            });

        });
    }
}
