/*
 * Binds won prizes to rows showing name, currency-prefixed value, description and optional expiry.
 * Where a coupon exists, a row shows either a button to reveal it or the revealed code with a copy
 * button. Revealing a code hides the button at once and sends a GET that marks the prize used; a
 * successful reply replaces the stored prize with the server's copy and rebinds that row. The
 * terms and how-to-avail buttons open the rules screen with the matching URL, and the copy button
 * puts the coupon on the clipboard and confirms with a toast.
 */
package com.welneLia.adapter;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.annotations.SerializedName;
import com.welneLia.R;
import com.welneLia.activity.RulesActivity;
import com.welneLia.application.ACApplication;
import com.welneLia.constant.URLConstant;
import com.welneLia.entity.PrizeList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyGiftsAdapter extends RecyclerView.Adapter<MyGiftsAdapter.ViewHolder> {

    private Context context;
    /**
     * Rows shown; add, remove and the used-status reply all change this same list.
     */
    private ArrayList<PrizeList.Prizes> prizes;

    /**
     * Inserts and notifies only that index, so later rows shift without a full refresh.
     */
    public void add(int position, PrizeList.Prizes item) {
        prizes.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Removes the first prize equal to item and notifies a removal at its index.
     */
    public void remove(PrizeList.Prizes item) {
        int position = prizes.indexOf(item);
        prizes.remove(position);
        notifyItemRemoved(position);
    }

    public MyGiftsAdapter(Context context, ArrayList<PrizeList.Prizes> prizes) {
        this.context = context;
        this.prizes = prizes;
    }

    @Override
    public int getItemCount() {
        return prizes.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.prize_list_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A row has three states. A null or blank coupon hides both the reveal button and the code
        // layout. An unused prize shows the button and keeps the code area invisible but still
        // taking space. A used prize shows the code instead.
        if (prizes.get(position).getCoupon() != null) {
            holder.coupon.setText(String.valueOf(prizes.get(position).getCoupon()));
            if (!String.valueOf(prizes.get(position).getCoupon()).trim().isEmpty()) {
                if (!prizes.get(position).isUsedPrize()) {
                    holder.getCode.setVisibility(View.VISIBLE);
                    holder.llCode.setVisibility(View.INVISIBLE);
                } else {
                    holder.getCode.setVisibility(View.INVISIBLE);
                    holder.llCode.setVisibility(View.VISIBLE);
                }
            } else {
                holder.getCode.setVisibility(View.GONE);
                holder.llCode.setVisibility(View.GONE);
            }
        } else {
            holder.getCode.setVisibility(View.GONE);
            holder.llCode.setVisibility(View.GONE);
        }
        holder.vendor_name.setText(prizes.get(position).getName());
        // Symbol and value are joined with no space, so a "$" symbol and a value of 50 give "$50".
        holder.price.setText(String.format("%s%s", prizes.get(position).getCurrencyUnicode(), prizes.get(position).getWonVoucher()));
        holder.desc.setText(prizes.get(position).getDescription());
        // Cleared first because the holder may be recycled from a row that had an expiry.
        holder.expiry.setText("");
        if (prizes.get(position).getExpiry() != null && !prizes.get(position).getExpiry().isEmpty()) {
            holder.expiry.setText(String.format("Expiry: %s", prizes.get(position).getExpiry()));
        }

        // These listeners read the holder's current position when clicked, because add and remove
        // do not rebind the other rows.
        holder.t_and_c.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            Intent intent = new Intent(context, RulesActivity.class);
            intent.putExtra("url", prizes.get(pos).getTermAndCondition());
            context.startActivity(intent);
        });

        holder.hta_button.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            Intent intent = new Intent(context, RulesActivity.class);
            intent.putExtra("url", prizes.get(pos).getHowToAvail());
            context.startActivity(intent);
        });

        // The code is revealed on screen at once, before the server answers; the reply later
        // replaces the prize, so the next bind reads the used state from the server's copy.
        holder.getCode.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            changeUsedStatus(String.valueOf(prizes.get(pos).getId()), pos);
            holder.getCode.setVisibility(View.INVISIBLE);
            holder.llCode.setVisibility(View.VISIBLE);
        });

        holder.codeCopy.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            copyMsg(prizes.get(pos).getCoupon());
        });
    }

    /**
     * Marks the prize as used via GET and, on success, replaces the item that was at the given
     * position, wherever it now is, with the prize returned by the server.
     */
    public void changeUsedStatus(String prizeID, final int position) {
        // The item itself is kept so the reply can find it again with indexOf even if rows were
        // inserted or removed in the meantime.
        final PrizeList.Prizes item = prizes.get(position);

        RequestQueue requestQueue = ((ACApplication) context.getApplicationContext()).getRequestQueue();
        // Only an Accept header is sent; the parameter map stays empty for this GET.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        Map<String, String> params = new HashMap<String, String>();
        com.android.volley.request.GsonRequest<SinglePrize> gsonRequest = new com.android.volley.request.GsonRequest<SinglePrize>(Request.Method.GET,
                URLConstant.sendUsedPrizes(prizeID),
                SinglePrize.class, headers, params,
                (SinglePrize response) -> {
                    int current = prizes.indexOf(item);
                    // The reply is applied only if the server reports success and the prize is
                    // still in the list; an error reply or a failed request changes nothing in the
                    // list.
                    if (response.isSuccess() && current != -1) {
                        prizes.set(current, response.getPrizes());
                        // The new prize is passed as a payload, but only the two-argument
                        // onBindViewHolder is overridden here, so the row is rebound in full.
                        notifyItemChanged(current, response.getPrizes());
                    }
                }, error -> {
        });
        // Caching is off so marking a prize used always reaches the server.
        gsonRequest.setShouldCache(false);
        requestQueue.add(gsonRequest);
    }

    /**
     * Before Honeycomb the older text clipboard takes the plain text; later versions wrap it in a
     * ClipData with a fixed label. Either way a toast names the copied code.
     */
    public void copyMsg(String TheTextToCopy) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(TheTextToCopy);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = ClipData.newPlainText("text label", TheTextToCopy);
            clipboard.setPrimaryClip(clip);
        }
        CharSequence text;
        text = "Promo code " + TheTextToCopy + " has been copied";
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Caches each row's views once at inflation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView coupon, vendor_name, price, expiry, desc;
        Button getCode, hta_button,t_and_c;
        ImageButton codeCopy;
        LinearLayout llCode;

        public ViewHolder(View v) {
            super(v);
            coupon = (TextView) v.findViewById(R.id.coupons);
            vendor_name = (TextView) v.findViewById(R.id.vendor_name);
            price = (TextView) v.findViewById(R.id.price);
            expiry = (TextView) v.findViewById(R.id.expiry);
            desc = (TextView) v.findViewById(R.id.prize_desc);
            t_and_c = (Button) v.findViewById(R.id.tandc_button);
            hta_button = (Button) v.findViewById(R.id.hta_button);
            getCode = (Button) v.findViewById(R.id.get_code_button);
            codeCopy = (ImageButton) v.findViewById(R.id.copy_btn);
            llCode = (LinearLayout) v.findViewById(R.id.coupons_layout);
        }
    }

    /**
     * Gson target for the used-status reply: the keys "success", "prize" and "info" map to the
     * fields. A missing key keeps its default of false, an empty prize or an empty string, so a
     * reply without "success" is treated as a failure.
     */
    public class SinglePrize implements Serializable {

        public PrizeList.Prizes getPrizes() {
            return prizes;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getInfo() {
            return info;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setPrizes(PrizeList.Prizes prizes) {
            this.prizes = prizes;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        @SerializedName("success")
        private boolean success = false;
        @SerializedName("prize")
        private PrizeList.Prizes prizes = new PrizeList.Prizes();
        @SerializedName("info")
        private String info = "";

    }

}
