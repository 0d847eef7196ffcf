/*
 * Lists the promo codes of the current deal as rows with redeem controls. For each row, bind
 * chooses one of two modes. If the entry has a voucher URL, the code row is hidden and the button
 * opens that voucher path on a fixed host inside WebViewActivity. Otherwise the code and the pin
 * can be copied to the clipboard, and the button appears only when a redemption URL exists, which
 * it then opens. The vendor title on each row comes from the deal details held by the shared
 * GetData instance, not from the row's own data.
 */
package com.welneLia.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.R;
import com.welneLia.activity.WebViewActivity;
import com.welneLia.entity.PromoCodesData;
import com.welneLia.model.GetData;

import java.util.ArrayList;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<PromoCodesData> datas;
    private Context context;
    private String curTime;
    private String couponType;
    private boolean nearbuyVendor;

    /**
     * cType is stored as the coupon type; nothing else in this class reads it.
     */
    public CouponAdapter(Context ctx, ArrayList<PromoCodesData> data, String cType) {
        this.context = ctx;
        this.datas = data;
        this.couponType=cType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.redeem_button_layout, parent, false);
        return new VHItem(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        VHItem vh = (VHItem) viewHolder;
        PromoCodesData data = datas.get(position);
        // This per-row flag is captured by all three click listeners below, so each row keeps the
        // mode it was bound with.
        final boolean nearbuyVendor = data.getVoucherUrl() != null && !data.getVoucherUrl().isEmpty();
        // The pin row is shown only for a non-null, non-empty pin, and is explicitly hidden
        // otherwise so that recycled rows do not keep an old pin.
        if (data.getPin() != null && !data.getPin().isEmpty()) {
            vh.llPin.setVisibility(View.VISIBLE);
            vh.tvPin.setText(data.getPin());
        } else {
            vh.llPin.setVisibility(View.GONE);
        }
        vh.tvVendorName.setText(GetData._instance.getDealDetails().getDealTitle());

        String currencyUnicode = data.getCurrencyUnicode() != null ? data.getCurrencyUnicode() : "";

        if (data.getProduct_price() != null && !data.getProduct_price().isEmpty()) {
            vh.tvPrice.setVisibility(View.VISIBLE);
            // The price is prefixed with the currency symbol, so "$" and "499" become "$499". A
            // missing symbol falls back to an empty string, which gives just "499".
            vh.tvPrice.setText(String.format("%s%s", currencyUnicode, data.getProduct_price()));
        } else {
            vh.tvPrice.setVisibility(View.GONE);
        }
        // In voucher mode the code row is always hidden and the button is always shown with the
        // show-voucher label.
        if (nearbuyVendor) {
            vh.btnShowVoucher.setText(R.string.show_voucher);
            vh.llCode.setVisibility(View.GONE);
            vh.btnShowVoucher.setVisibility(View.VISIBLE);
        } else {
            vh.btnShowVoucher.setVisibility(View.GONE);
            if (data.getCode() != null && !data.getCode().isEmpty()) {
                vh.llCode.setVisibility(View.VISIBLE);
                vh.tvCoupon.setText(data.getCode());
            } else {
                vh.llCode.setVisibility(View.GONE);
            }
            // Outside voucher mode, the button is visible only when a redemption URL is present,
            // and it is labelled as a link to the voucher.
            if (data.getRedemptionUrl() != null && !data.getRedemptionUrl().isEmpty()) {
                vh.btnShowVoucher.setVisibility(View.VISIBLE);
                vh.btnShowVoucher.setText(R.string.click_to_voucher);
            } else {
                vh.btnShowVoucher.setVisibility(View.GONE);
            }
        }
        // Both copy buttons do nothing in voucher mode; otherwise they copy the code and the pin
        // respectively.
        vh.btnVoucherCopy.setOnClickListener(view -> {
            if (!nearbuyVendor) {
                copyCoupon(data.getCode());
            }
        });
        vh.btnPinCopy.setOnClickListener(view -> {
            if (!nearbuyVendor) {
                copyCoupon(data.getPin());
            }
        });
        vh.btnShowVoucher.setOnClickListener(view -> {
            if (nearbuyVendor) {
                showNearbuyCode(data.getVoucherUrl());
            } else {
                // Only a null redemption URL is checked here, and the page opens in
                // WebViewActivity without a header extra.
                if (data.getRedemptionUrl() != null) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", data.getRedemptionUrl());
                    context.startActivity(intent);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private class VHItem extends RecyclerView.ViewHolder {
        private TextView tvCoupon, tvPin, tvVendorName, tvPrice;
        private RelativeLayout llPin, llCode;
        private Button btnVoucherCopy, btnPinCopy, btnShowVoucher;

        private VHItem(View itemView) {
            super(itemView);
            tvCoupon = itemView.findViewById(R.id.tv_coupon_code);
            tvPin = itemView.findViewById(R.id.tv_pin);
            btnVoucherCopy = itemView.findViewById(R.id.btn_copy);
            btnPinCopy = itemView.findViewById(R.id.btn_pin_copy);
            llCode = itemView.findViewById(R.id.ll_code);
            llPin = itemView.findViewById(R.id.ll_pin);
            tvVendorName = itemView.findViewById(R.id.title);
            tvPrice = itemView.findViewById(R.id.price);
            btnShowVoucher = itemView.findViewById(R.id.btn_show_voucher);
        }
    }

    /**
     * Appends the voucher path to a fixed https host and opens the result in WebViewActivity with
     * its own header.
     */
    private void showNearbuyCode(String url) {
        String voucherUrl = "https://oauth.nearbuy.com" + url;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", voucherUrl);
        intent.putExtra("header", "Nearbuy");
        context.startActivity(intent);
    }

    /**
     * Places the text as a plain-text primary clip and shows a short toast that repeats the copied
     * value.
     */
    private void copyCoupon(String coupon) {

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text label", coupon);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, String.format("Promo code %s has been copied", coupon), Toast.LENGTH_SHORT).show();
    }
}
