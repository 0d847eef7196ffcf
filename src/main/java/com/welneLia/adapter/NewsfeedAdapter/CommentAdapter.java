/*
 * Shows a post's comments in a RecyclerView, mixing comment rows with a "view more" row whose tap
 * asks the host, through ViewMoreCallback, for another batch. Batches from addData go to the top
 * of the list, and addMyComment appends at the bottom. Tapping delete on a deletable comment asks
 * for confirmation, then posts the delete through the application's Volley queue with the stored
 * auth token. On success the adapter removes that comment and tells the callback the count went
 * down. isLoading is shared between the load calls and the view-more row, and switches that row
 * between its button and a spinner.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.error.AuthFailureError;
import com.android.volley.request.JsonObjectRequest;
import com.pkmmte.view.CircularImageView;
import com.welneLia.R;
import com.welneLia.activity.ProfileRNR;
import com.welneLia.application.ACApplication;
import com.welneLia.constant.URLConstant;
import com.welneLia.entity.rewards.LikeCommentSingleEntry;
import com.welneLia.interfaces.ViewMoreCallback;
import com.welneLia.model.GetData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View-type codes from getItemViewType: TYPE_ITEM for LikeCommentSingleEntry objects,
     * TYPE_PROGRESS for any other object, which is drawn as the view-more row.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_PROGRESS = 0;
    /**
     * True from a view-more tap until the next addData or addMyComment; the view-more row reads it
     * on every bind, so a rebind during a load keeps showing the spinner.
     */
    private boolean isLoading = false;

    /**
     * Holds comment entries plus any non-entry placeholder objects the caller includes; row
     * positions are indexes into this list.
     */
    private List<Object> dataList = new ArrayList<>();
    private Context ctx;
    private SharedPreferences prefs;
    private String newsFeedId;
    /**
     * Called without a null check on a view-more tap and after a successful delete, so setCallback
     * must run before either can happen.
     */
    private ViewMoreCallback callback;
    private AlertDialog dialog;

    public CommentAdapter(Context context, String newsFeedId) {
        ctx = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.newsFeedId = newsFeedId;

        // One non-cancelable loading dialog is built here and reused for every delete: shown
        // before the request, dismissed in both response handlers.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setView(R.layout.progress_loading);
        dialog = builder.create();
    }

    /**
     * Drops whatever is at index 0 and inserts the batch at the front, so the top row is replaced
     * by the batch's own first item. Example: [more, c3, c4] with batch [more, c1, c2] becomes
     * [more, c1, c2, c3, c4]. On an empty list nothing is removed.
     */
    public void addData(ArrayList<Object> data){
        if(dataList.size()>0){
            dataList.remove(0);
        }
        dataList.addAll(0,data);
        notifyDataSetChanged();
        isLoading = false;
    }

    /**
     * Appends below every loaded comment and also ends any pending view-more load state.
     */
    public void addMyComment(Object data){
        dataList.add(data);
        notifyDataSetChanged();
        isLoading = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==TYPE_ITEM){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_fragment_item, parent, false);
            return new CommentViewHolder(v);
        }else{
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_more, parent, false);
            return new ViewMoreViewHolder(v);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof CommentViewHolder){
            final CommentViewHolder viewHolder = (CommentViewHolder) holder;
            // The cast holds because getItemViewType gives TYPE_ITEM, and so a CommentViewHolder,
            // only for LikeCommentSingleEntry objects.
            final LikeCommentSingleEntry event = (LikeCommentSingleEntry) dataList.get(position);

            GetData._instance.downloadSectionImages(viewHolder.img,
                    event.getIcon(), R.drawable.profile_place_holder,
                    ctx, 50, 50);

            viewHolder.tvContent.setText(event.getComments());

            viewHolder.tvUserName.setText(event.getFullName());
            // Opens the commenter's profile with type 1 and the comment author's user id.
            viewHolder.tvUserName.setOnClickListener(view -> {

                Intent i = new Intent(ctx, ProfileRNR.class);
                i.putExtra("type", 1);
                i.putExtra("user_id", event.getCommentUserId());
                ctx.startActivity(i);
            });

            // A null or empty timestamp clears the text, so a recycled row does not keep an
            // earlier comment's date.
            if (event.getCreatedAt()!=null && !event.getCreatedAt().isEmpty()) {
                viewHolder.tvContentDate.setText(getDate(event.getCreatedAt(), "dd-MMM hh:mm a", 0));
            }else{
                viewHolder.tvContentDate.setText("");
            }

            if(event.getDesignation()!=null && !event.getDesignation().isEmpty()) {
                viewHolder.tvDesignation.setText(event.getDesignation());
                viewHolder.tvDesignation.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tvDesignation.setVisibility(View.GONE);
            }

            if(event.getDeletable()){
                viewHolder.btnDelete.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the button's space, so the row layout is the
                // same for deletable and other comments.
                viewHolder.btnDelete.setVisibility(View.INVISIBLE);
            }

            // The position is read when the button is tapped; the comment there is the one later
            // removed, wherever it then is, if the delete succeeds.
            viewHolder.btnDelete.setOnClickListener(view -> showAlertDialog(newsFeedId, String.valueOf(event.getLikeUserId()), holder.getAdapterPosition()));

        }
        else{
            final ViewMoreViewHolder viewHolder = (ViewMoreViewHolder) holder;

            if(isLoading){
                viewHolder.btnViewMore.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.VISIBLE);
            }else{
                viewHolder.btnViewMore.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setVisibility(View.GONE);
            }

            // Switches to the spinner at once, before the host answers; the button comes back only
            // after addData or addMyComment clears isLoading and the row is rebound.
            viewHolder.btnViewMore.setOnClickListener(view -> {
                isLoading = true;
                viewHolder.btnViewMore.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                callback.onViewMoreClicked();
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(dataList.get(position) instanceof LikeCommentSingleEntry){
            return TYPE_ITEM;
        }else{
            return TYPE_PROGRESS;
        }
    }

    public void setCallback(ViewMoreCallback mCallback) {
        this.callback = mCallback;
    }

    /**
     * Parses OurDate in the fixed pattern year-month-day, a literal T, then hours, minutes and
     * seconds, using the default locale and time zone. It then reformats the date with the pattern
     * passed as inputDateFormat, which serves as the output pattern. On a ParseException it
     * returns an empty string.
     */
    public String getDate(String OurDate, String inputDateFormat, long daysAgo) {
        String OurDateNew = "";
        String DATE_FORMAT_I = "yyyy-MM-dd'T'HH:mm:ss";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_I);

            Date d = formatter.parse(OurDate);
            d.setTime(d.getTime());

            SimpleDateFormat inputFormat = new SimpleDateFormat(inputDateFormat);
            OurDateNew = inputFormat.format(d);

        } catch (ParseException e) {

            e.printStackTrace();
        }
        return OurDateNew;
    }

    private static class CommentViewHolder extends RecyclerView.ViewHolder {

        private TextView tvContent, tvContentDate, tvUserName, tvDesignation;
        private CircularImageView img;
        private Button btnDelete;

        CommentViewHolder(View v) {
            super(v);
            tvContent = v.findViewById(R.id.comment_content);
            tvContentDate = v.findViewById(R.id.comment_date);
            img = v.findViewById(R.id.comment_image);
            tvUserName = v.findViewById(R.id.comment_giver);
            tvDesignation = v.findViewById(R.id.comment_designation);
            btnDelete = v.findViewById(R.id.button_delete);

        }
    }

    private static class ViewMoreViewHolder extends RecyclerView.ViewHolder{

        private Button btnViewMore;
        private ProgressBar progressBar;

        ViewMoreViewHolder(View itemView) {
            super(itemView);
            btnViewMore = itemView.findViewById(R.id.btn_view_more);
            progressBar = itemView.findViewById(R.id.more_comment_progress);
        }
    }

    /**
     * Only Yes starts the delete; No just cancels the prompt and leaves the list as it is.
     */
    private void showAlertDialog(final String newsFeedId, final String commentId, final int pos) {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ctx);
        builder.setMessage("Are you sure you want to delete?").setPositiveButton("Yes", (dialogInterface, i) -> deleteComment(newsFeedId, commentId, pos)).setNegativeButton("No", (dialogInterface, i) -> dialogInterface.cancel());
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alertDialog.show();

    }

    private void deleteComment(String newsFeedId, String commentId, final int pos) {

        // ctx is cast to Activity here and in both handlers, so the adapter must be created with
        // an Activity context whose Application is ACApplication.
        RequestQueue queue = ((ACApplication) ((Activity) ctx).getApplication()).getRequestQueue();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("newsfeed_id", newsFeedId);
            jsonObject.put("comment_id", commentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dialog.show();

        // Captured before the request is sent; the response handler looks this object up again
        // with indexOf rather than reusing pos.
        final Object entry = dataList.get(pos);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URLConstant.DELETE_COMMENT, jsonObject, response -> {

            // The loading dialog is dismissed only while the activity is not finishing; the error
            // handler repeats the same check.
            if (!((Activity) ctx).isFinishing()) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            try {
                // A response without a true success field leaves the list unchanged.
                if (response.has("success") && response.getBoolean("success")) {
                    int index = dataList.indexOf(entry);
                    // If the entry is no longer in the list, nothing is removed, but the count
                    // callback below still runs.
                    if (index >= 0) {
                        dataList.remove(index);
                        notifyItemRemoved(index);
                    }
                    callback.onNumberDecremented();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {

            if (!((Activity) ctx).isFinishing()) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", prefs.getString("authentication_token", ""));
                return params;
            }
        };

        jsonObjectRequest.setShouldCache(false);
        queue.add(jsonObjectRequest);
    }
}
