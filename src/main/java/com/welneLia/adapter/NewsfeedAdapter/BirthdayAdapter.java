/*
 * Lists upcoming birthdays and work anniversaries in a paged RecyclerView, with a Wish button that
 * sends a greeting to the server. The data list mixes Birthdays entries, bound as person rows,
 * with any other object, shown as a progress row. A scroll listener asks the registered
 * OnLoadMoreListener for another page when the user nears the end; addNewData appends a page,
 * deleteLastData drops a trailing progress row, and setData replaces everything. Wishing runs a
 * Volley POST behind a modal dialog and, on success, marks the entry wished and re-binds its row.
 */
package com.welneLia.adapter.NewsfeedAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.JsonObjectRequest;
import com.pkmmte.view.CircularImageView;
import com.welneLia.R;
import com.welneLia.activity.ProfileRNR;
import com.welneLia.application.ACApplication;
import com.welneLia.constant.URLConstant;
import com.welneLia.entity.rewards.Birthdays;
import com.welneLia.interfaces.OnLoadMoreListener;
import com.welneLia.model.GetData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BirthdayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_ITEM = 1;
    private final int TYPE_PROGRESS = 0;
    /**
     * How many rows from the end the next page is requested.
     */
    private int visibleThreshold = 3;
    private Context ctx;
    private int type;
    private SharedPreferences prefs;
    private ArrayList<Object> datas;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from a load-more request until the item count grows past previousTotal.
     */
    private boolean loading;
    /**
     * Item count seen when the last load finished; a larger current count means a page arrived.
     */
    private int previousTotal = 0;
    private int lastVisibleItem, totalItemCount;
    private int pageSize;
    private RecyclerView recyclerView;
    private AlertDialog dialog;

    public BirthdayAdapter(Context ctx, int type, RecyclerView recyclerView, int pageSize) {
        this.ctx = ctx;
        this.type = type;
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        this.pageSize = pageSize;
        this.recyclerView = recyclerView;

        datas = new ArrayList<>();

        // Paging only works when a LinearLayoutManager is already set on the RecyclerView at
        // construction; otherwise no scroll listener is attached.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: previousTotal 20 and the count rises to 30 after a page arrives, so
                    // loading clears and previousTotal becomes 30.
                    if (loading) {
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    // Example: total 30 and last visible position 27; 30 <= 27 + 3, so a page is
                    // requested. loading is set even with no listener, so no further request goes
                    // out until the count grows.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }
                }
            });
        }

        // One non-cancelable dialog is built here and reused by every wish request.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setCancelable(false); // if you want user to wait for some process to finish,
        builder.setView(R.layout.progress_loading);
        dialog = builder.create();
    }

    public void setData(ArrayList<Object> myDataSet) {
        datas.clear();
        datas.addAll(myDataSet);
        // With previousTotal back at 0, the next scroll with any items clears the loading flag and
        // the count starts over.
        previousTotal = 0;
        notifyDataSetChanged();
    }

    public void addNewData(ArrayList<Object> myDataSet) {
        datas.addAll(myDataSet);
        notifyDataSetChanged();
    }

    /**
     * Drops the last entry only when it is the progress row (any entry that is not Birthdays). No
     * notify is sent here.
     */
    public void deleteLastData() {
        int dataSize = datas.size();
        if (datas.size() > 0 && !(datas.get(dataSize - 1) instanceof Birthdays)) {
            datas.remove(dataSize - 1);
        }
    }

    public int getItemViewType(int position) {
        // Anything that is not Birthdays, null included, maps to the progress type.
        return (datas.get(position) instanceof Birthdays) ? TYPE_ITEM : TYPE_PROGRESS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.upcoming_birthday_item, parent, false);
            vh = new BirthdayViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.paging_progress_layout, parent, false);
            vh = new ProgressViewHolder(v);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof BirthdayViewHolder) {
            final BirthdayViewHolder holder = (BirthdayViewHolder) viewHolder;
            final Birthdays data = (Birthdays) datas.get(position);
            //set data to view
            holder.tvName.setText(data.getEmpName());

            if (data.getEmpEmail() != null && !data.getEmpEmail().isEmpty()) {
                holder.tvEmpId.setVisibility(View.VISIBLE);
                holder.tvEmpId.setText(data.getEmpEmail());
            } else {
                holder.tvEmpId.setVisibility(View.GONE);
            }

            // The Wish button shows only when month and day match today, whatever the year.
            if (isBirthday(data.getEmpBirthDate())) {
                holder.btnWish.setVisibility(View.VISIBLE);
            } else {
                holder.btnWish.setVisibility(View.GONE);
            }

            // Precedence is an anniversary line, then "Today", then the plain date. Example: birth
            // date "2019-03-05" with 1 completed year gives "Completes 1 year on 5 Mar" in an
            // English locale; 3 years gives "years".
            if (data.getCompletedYears() != null && data.getCompletedYears() > 0) {
                String years = "year";
                if (data.getCompletedYears() > 1) {
                    years = "years";
                }

                holder.tvDate.setText(String.format("Completes %d %s on %s", data.getCompletedYears(), years, getDate(data.getEmpBirthDate(), "d MMM")));
            } else if (isBirthday(data.getEmpBirthDate())) {
                holder.tvDate.setText("Today");
            } else {
                holder.tvDate.setText(getDate(data.getEmpBirthDate(), "d MMM"));
            }

            // A wished entry gets a disabled, transparent button, so it cannot be sent again from
            // this row.
            if (data.isWished()) {
                holder.btnWish.setText("Wished");
                holder.btnWish.setEnabled(false);
                holder.btnWish.setBackgroundColor(ContextCompat.getColor(ctx, android.R.color.transparent));
            } else {
                holder.btnWish.setText("Wish");
                holder.btnWish.setEnabled(true);
                holder.btnWish.setBackgroundResource(R.drawable.blue_boarder_rounded_new);
            }

            GetData._instance.downloadSectionImages(holder.img, data.getEmpIcon(),
                    R.drawable.profile_place_holder, ctx, 50, 50);

            holder.btnWish.setOnClickListener(view -> {
                // The position is read at click time because rows can move after binding;
                // NO_POSITION means the holder is no longer laid out, so nothing is sent.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    wishYourColleague(data.getEmpUserId(), adapterPosition);
                }
            });

            viewHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(ctx, ProfileRNR.class);
                intent.putExtra("type", 1);
                // getEmpUserId must hold a decimal integer; parseInt throws NumberFormatException
                // otherwise.
                intent.putExtra("user_id", Integer.parseInt(data.getEmpUserId()));
                ctx.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    private void wishYourColleague(String colleagueId, final int position) {
        // ctx must be an Activity whose Application is ACApplication; either cast throws
        // ClassCastException otherwise.
        RequestQueue queue = ((ACApplication) ((Activity) ctx).getApplication()).getRequestQueue();
        JSONObject postObject = new JSONObject();
        try {
            postObject.put("newsfeed_type", type);
            postObject.put("content", "");
            postObject.put("receiver_id", colleagueId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The entry object is captured now and looked up again on response, because the list may
        // be replaced or shifted while the request is pending.
        final Birthdays wishedItem = (Birthdays) datas.get(position);
        dialog.show();
        JsonObjectRequest postObjectReq = new JsonObjectRequest(Request.Method.POST,
                URLConstant.WISH_YOUR_COLLEAGUE, postObject, response -> {
            // The dialog is dismissed only while the Activity is not finishing.
            if (!((Activity) ctx).isFinishing()) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }

            try {
                if (response.has("success") && response.getBoolean("success")) {
                    wishedItem.setWished(true);
                    // indexOf finds the entry's current position; -1 means it has left the list,
                    // and then only the object is updated.
                    int index = datas.indexOf(wishedItem);
                    if (index >= 0) {
                        notifyItemChanged(index);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            if (!((Activity) ctx).isFinishing()) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The token comes from default shared preferences; a missing key sends an empty
                // token.
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };
        postObjectReq.setShouldCache(false);
        queue.add(postObjectReq);
    }

    /**
     * Compares only month and day, so "1990-03-05" matches every March 5, using the default time
     * zone. Strings of 0 or 1 characters and unparsable dates give false.
     */
    private boolean isBirthday(String oldDateString) {
        Date dob = new Date();
        try {
            if (oldDateString.length() > 1) {
                dob = new SimpleDateFormat("yyyy-MM-dd").parse(oldDateString);

                Calendar now = Calendar.getInstance();
                Calendar dob_ = Calendar.getInstance();
                dob_.setTime(dob);
                now.setTime(new Date());
                if (dob_.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
                        dob_.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Reformats a yyyy-MM-dd string into the given pattern, e.g. "1990-03-05" with "d MMM" gives
     * "5 Mar" in an English locale; a parse failure returns the empty string.
     */
    public String getDate(String oldDateString, String format) {
        Date newDate = null;
        String newDateString = "";
        try {
            newDate = new SimpleDateFormat("yyyy-MM-dd").parse(oldDateString);
            newDate.setTime(newDate.getTime());
            newDateString = new SimpleDateFormat(format).format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDateString;
    }

    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class BirthdayViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvDate, tvEmpId;
        private CircularImageView img;
        private Button btnWish;

        BirthdayViewHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.name);
            img = v.findViewById(R.id.user_icon);
            tvDate = v.findViewById(R.id.bday_date);
            tvEmpId = v.findViewById(R.id.emp_id);
            btnWish = v.findViewById(R.id.btn_wish);
        }
    }
}
