/*
 * A BaseAdapter for a gift dialog that holds two kinds of entry in one list of Object.
 * PrizeList.Prizes elements become prize rows showing coupon, name, price, description and expiry,
 * and any other element is cast to String and shown as a wallet message. Each getView call
 * inflates a new layout instead of reusing convertView. A prize row opens DealDetailsActivity for
 * the prize's vendor id when clicked.
 */
package com.welneLia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welneLia.R;
import com.welneLia.activity.DealDetailsActivity;
import com.welneLia.entity.PrizeList;

import java.util.ArrayList;

public class GiftDialogAdapter extends BaseAdapter {
    private Context context;
    /**
     * Each element must be either a PrizeList.Prizes or a String, because the else branch of
     * getView casts it to String.
     */
    private ArrayList<Object> objects;
    private LayoutInflater inflater;

    public GiftDialogAdapter(Context context, ArrayList<Object> prizes) {
        this.context = context;
        this.objects = prizes;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder holder;

        // The element's type chooses the layout: prize rows use gift_dialog_item and all other
        // elements use gift_dialog_wallet.
        if (objects.get(position) instanceof PrizeList.Prizes) {
            PrizeList.Prizes prize = (PrizeList.Prizes) objects.get(position);
            if (prize == null)
                return convertView;

            holder = new ViewHolder();
            // The layout is inflated with a null parent, so the root layout parameters from the
            // XML are not applied against the list.
            view = inflater.inflate(R.layout.gift_dialog_item, null);
            holder.coupon = view.findViewById(R.id.coupons);
            holder.vendor_name = view.findViewById(R.id.vendor_name);
            holder.price = view.findViewById(R.id.price);
            holder.expiry = view.findViewById(R.id.expiry);
            holder.desc = view.findViewById(R.id.prize_desc);
            view.setTag(holder);

            // The coupon text is set only when present, through String.valueOf.
            if (prize.getCoupon() != null)
                holder.coupon.setText(String.valueOf(prize.getCoupon()));

            holder.vendor_name.setText(prize.getName());


            // A percentage takes priority over a voucher amount: "20" is shown as "20% off".
            // Without one, the currency symbol and the amount are joined, for example "$" and "50"
            // as "$50"; with neither, the price is blank.
            if (prize.getAmountInPercentage() != null && !prize.getAmountInPercentage().isEmpty()) {
                holder.price.setText(String.format("%s%% off", prize.getAmountInPercentage()));
            } else if (prize.getWonVoucher() != null && !prize.getWonVoucher().isEmpty()) {
                holder.price.setText(String.format("%s%s", prize.getCurrencyUnicode(), prize.getWonVoucher()));
            } else {
                holder.price.setText("");
            }

            holder.desc.setText(prize.getDescription());
            // The expiry is cleared first and then replaced with "Expiry: " plus the value only
            // when a non-empty expiry exists.
            holder.expiry.setText("");
            if (prize.getExpiry() != null && !prize.getExpiry().isEmpty())
                holder.expiry.setText(String.format("Expiry: %s", prize.getExpiry()));
            view.setOnClickListener(view1 -> {
                // A click does nothing without a vendor id. When one exists, the deal details
                // screen gets call_api set to true and the vendor id as deal_id.
                if (prize.getVendorId() != null && !prize.getVendorId().isEmpty()) {
                    // open the vendor's deal details
                    Intent intent = new Intent(context, DealDetailsActivity.class);
                    intent.putExtra("call_api", true);
                    intent.putExtra("deal_id", prize.getVendorId());
                    context.startActivity(intent);

                }
            });
        } else {

            holder = new ViewHolder();
            view = inflater.inflate(R.layout.gift_dialog_wallet, null);
            holder.walletDesc = view.findViewById(R.id.prize_desc);
            view.setTag(holder);
            // A non-prize element is shown as text through a direct String cast.
            holder.walletDesc.setText((String) objects.get(position));
        }
        return view;
    }

    /**
     * This holder is attached as the view's tag, but getView always builds a fresh one.
     */
    static class ViewHolder {
        TextView coupon, vendor_name, price, expiry, desc, walletDesc;
    }
}
