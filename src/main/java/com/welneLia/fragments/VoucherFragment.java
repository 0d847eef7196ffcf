/*
 * Lists the user's vouchers, split into active and expired ones by comparing each voucher's final
 * expiry with the current time. Vouchers are read from the static MyVoucherActivity.promoCodeList,
 * so that list must be filled before this view is created. The active set is shown first. A filter
 * popup then rebuilds either set from the same list and updates the title, the count text, and
 * whether the list or the empty-state placeholder is shown.
 */
package com.welneLia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.R;
import com.welneLia.activity.MyVoucherActivity;
import com.welneLia.adapter.MyVouchersAdapter;
import com.welneLia.entity.Vouchers;
import com.welneLia.utils.GMTDeviation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VoucherFragment extends Fragment {

    private TextView tvDesc, tvNoVouchers, tvNoVouchersDesc, tvScreenTitle;
    private ImageView noVoucherImage;
    private MyVouchersAdapter adapter;
    private LinearLayout llError, llFilter;

    /**
     * Stores the tab position under "pos"; the 1 passed to Bundle is only a capacity hint.
     */
    public static Fragment newInstance(int pos) {
        VoucherFragment voucherFragment = new VoucherFragment();
        Bundle bundle = new Bundle(1);
        bundle.putInt("pos", pos);
        voucherFragment.setArguments(bundle);
        return voucherFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.voucher_page, container, false);
        initFragment(rootView);
        return rootView;
    }

    private void initFragment(View view) {
        tvScreenTitle = view.findViewById(R.id.deal_cat_name);
        tvDesc = view.findViewById(R.id.deal_cat_desc);
        llFilter = view.findViewById(R.id.filter_drop);
        tvNoVouchers = view.findViewById(R.id.tv_retry_msg);
        tvNoVouchersDesc = view.findViewById(R.id.error_desc);
        noVoucherImage = view.findViewById(R.id.placeholder_error_image);
        llError = view.findViewById(R.id.ll_placeholder_error);
        // The placeholder's description stays hidden, so the no-vouchers text set on it later is
        // not shown.
        tvNoVouchersDesc.setVisibility(View.GONE);
        final RecyclerView recyclerView = view.findViewById(R.id.countrylistView);
        // Tells RecyclerView that its own size does not change with the adapter's contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyVouchersAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        List<Vouchers.VoucherPromoCode> filterList = new ArrayList<>();
        // A result of 1 counts as active, and that includes vouchers whose expiry cannot be
        // parsed.
        for (Vouchers.VoucherPromoCode v: MyVoucherActivity.promoCodeList) {
            if (getDateInMilisec(v.getFinalExpiry()) == 1) {
                filterList.add(v);
            }
        }

        // A non-empty set fills the list; an empty one hides it and shows the voucher error
        // placeholder instead.
        if (filterList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.addData(filterList);
            llError.setVisibility(View.GONE);
        }  else {
            recyclerView.setVisibility(View.GONE);
            noVoucherImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.error_vouchers));
            tvNoVouchers.setText(R.string.no_voucher_title);
            tvNoVouchersDesc.setText(R.string.no_vouchers);
            llError.setVisibility(View.VISIBLE);
        }
        tvScreenTitle.setText("Active Vouchers");
        // The count reflects the filtered set, for example "3 vouchers" when three are active.
        tvDesc.setText(filterList.size() + " vouchers");
        llFilter.setOnClickListener(v -> {
            // The popup is anchored to the filter view, and the item ids 0 and 1 select the
            // branches below.
            PopupMenu popupMenu = new PopupMenu(requireActivity(), v);
            popupMenu.getMenu().add(0, 0, 0, "Active");
            popupMenu.getMenu().add(0, 1, 1, "Expired");
            popupMenu.show();

            popupMenu.setOnMenuItemClickListener(menuItem -> {
                List<Vouchers.VoucherPromoCode> list = new ArrayList<>();
                switch(menuItem.getItemId()) {
                    case 0:

                        tvScreenTitle.setText("Active Vouchers");
                        for (Vouchers.VoucherPromoCode voucher: MyVoucherActivity.promoCodeList) {
                            if (getDateInMilisec(voucher.getFinalExpiry()) == 1) {
                                list.add(voucher);
                            }
                        }
                        break;
                    case 1:
                        tvScreenTitle.setText("Expired Vouchers");
                        for (Vouchers.VoucherPromoCode voucher: MyVoucherActivity.promoCodeList) {
                            // Only a parsed expiry that lies in the past returns 0, so vouchers
                            // with an unreadable expiry never show as expired.
                            if (getDateInMilisec(voucher.getFinalExpiry()) == 0) {
                                list.add(voucher);
                            }
                        }
                        break;
                }
                tvDesc.setText(list.size() + " vouchers");
                // An empty result hides the list and shows the placeholder without passing the
                // empty list to the adapter.
                if (list.size() > 0){
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.addData(list);
                    llError.setVisibility(View.GONE);
                }else{
                    recyclerView.setVisibility(View.GONE);
                    noVoucherImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.error_vouchers));
                    tvNoVouchers.setText(R.string.no_voucher_title);
                    tvNoVouchersDesc.setText(R.string.no_vouchers);
                    llError.setVisibility(View.VISIBLE);
                }
                // Returning false reports the menu click as not consumed.
                return false;
            });
        });
    }

    // Returns 1 if the voucher is still active (or its expiry can't be read), 0 if expired
    private int getDateInMilisec(String redeemExpiryDate) {
        // The offset from GMTDeviation is added to the parsed epoch milliseconds before they are
        // compared with the current time.
        long offset = GMTDeviation.getCurrentTimezoneOffset();
        Date date = null;
        try {
            // The pattern has no zone field, so the text is parsed in the device's default time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            date = sdf.parse(redeemExpiryDate);
            long mills = date.getTime();
            mills = mills + offset;
            date.setTime(mills);
        } catch (NullPointerException | ParseException e) {
            e.printStackTrace();
        }

        if (null != date) {
            // Example: an adjusted expiry 5000 ms after now gives diff 5000 and returns 1; one
            // 5000 ms before now gives -5000 and returns 0; an expiry equal to now gives 0 and
            // still counts as active.
            long diff = date.getTime() - System.currentTimeMillis();
            if (diff >= 0) {
                return 1;
            }
            return 0;
        }
        return 1;
    }
}
