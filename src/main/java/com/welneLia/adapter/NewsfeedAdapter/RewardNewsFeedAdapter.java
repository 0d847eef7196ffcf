/*
 * Drives a RecyclerView feed whose rows live in one list of plain Objects, and each row's class
 * picks its layout. An Integer marker at index 0 shows a compose box, a NewsfeedData shows a post
 * with likes, comments, an image and an optional poll, and any other object, such as the trailing
 * String that deleteLastData looks for, shows a paging spinner. A scroll listener set up in the
 * constructor asks the OnLoadMoreListener for the next page, and addNewData appends it. The
 * compose text, attached image and chosen filter are kept in adapter fields, so they survive when
 * the row is rebound. Like, poll, post and delete actions send Volley requests through the
 * application's request queue and update rows in their callbacks.
 */
package com.welneLia.adapter.NewsfeedAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.android.volley.request.JsonObjectRequest;
import com.android.volley.request.StringRequest;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.pkmmte.view.CircularImageView;
import com.welneLia.R;
import com.welneLia.activity.ProfileRNR;
import com.welneLia.activity.RewardNewsFeedEdit;
import com.welneLia.application.ACApplication;
import com.welneLia.constant.URLConstant;
import com.welneLia.entity.rewards.NewsfeedData;
import com.welneLia.entity.rewards.PollResponse;
import com.welneLia.fragments.CommentsFragmentDialog;
import com.welneLia.fragments.LikeFragmentDialog;
import com.welneLia.interfaces.ImageClickCallback;
import com.welneLia.interfaces.ImagePostCallback;
import com.welneLia.interfaces.OnDismissDialog;
import com.welneLia.interfaces.OnLoadMoreListener;
import com.welneLia.model.GetData;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.utils.PollView;
import com.welneLia.utils.ScaleImage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardNewsFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the
     * spinner row uses 0, feed items 1 and the compose row 2.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_PROGRESS = 0;
    private final int TYPE_POST = 2;
    private SharedPreferences prefs;
    /**
     * Mixed rows. When setData is called with isPostSet true, index 0 holds the Integer compose
     * marker, so every feed item then sits one position later.
     */
    private ArrayList<Object> data;
    private Context ctx;
    /**
     * True from the moment onLoadMore is fired until the item count grows past previousTotal, so
     * one page fetch is requested only once while the user keeps scrolling.
     */
    private boolean loading;
    private int lastVisibleItem;
    private int totalItemCount;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * How many rows before the end the last visible position may reach before the next page is
     * requested.
     */
    private int visibleThreshold = 3;
    /**
     * Item count seen when the last page arrived; setData resets it to 0 so a fresh list is
     * measured from scratch.
     */
    private int previousTotal = 0;
    private ImagePostCallback imagePostCallback;
    private ImageClickCallback imageClickCallback;
    /**
     * Bitmap attached to the compose row. attachImage sets it, while the clear button and setData
     * null it; on submit it is scaled and encoded.
     */
    private Bitmap postImage;
    private int pageSize;
    /**
     * Compose text mirrored by the TextWatcher, so a rebind can restore it and submit can read it
     * without touching the view.
     */
    private String editedPost;
    /**
     * -1 until setData receives 0 or 1 or the user picks a filter. Bound compose rows select this
     * index, and a successful post hands it to imagePostCallback.post.
     */
    private int selectedSpinner = -1;
    /**
     * One non-cancelable progress dialog, shared by submitPoll, post and deletePost.
     */
    private AlertDialog dialog;

    /**
     * Builds the shared progress dialog and installs the endless-scroll listener, but only when
     * the RecyclerView already has a LinearLayoutManager. With any other layout manager, or none
     * set yet, no load-more callback is ever raised, so the layout manager must be set before this
     * constructor runs.
     */
    public RewardNewsFeedAdapter(Context context, RecyclerView recyclerView, final int pageSize) {
        this.ctx = context;
        data = new ArrayList<>();
        this.pageSize = pageSize;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setView(R.layout.progress_loading);
        dialog = builder.create();
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Both values are read again on every scroll event, however small.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (loading) {
                        // Example: previousTotal is 20 and loading is true; once addNewData brings
                        // the count to 31, loading clears and previousTotal becomes 31.
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    // Example: with 31 items and a threshold of 3, reaching last visible position
                    // 28 (31 <= 31) triggers a load. Loading is set even when no listener is
                    // registered, so further scrolling does not retrigger until the count grows.
                    if (!loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;

                    }
                }
            });
        }
    }


    /**
     * Replaces every row and resets the paging state. Only spinnerPosition 0 or 1 changes
     * selectedSpinner; other values keep the previous choice. Compose text and image are
     * discarded. When isPostSet is true (null counts as false), the marker 1 goes in first, so the
     * compose row is at index 0.
     */
    public void setData(ArrayList<Object> myDataSet, int spinnerPosition, Boolean isPostSet) {
        data.clear();
        previousTotal = 0;
        loading = false;
        switch (spinnerPosition) {
            case 0:
                selectedSpinner = 0;
                break;
            case 1:
                selectedSpinner = 1;
                break;
            default:
                break;
        }
        postImage = null;
        editedPost = "";
        if (isPostSet != null && isPostSet) {
            ArrayList<Object> post = new ArrayList<>();
            post.add(1);
            data.addAll(post);
        }
        data.addAll(myDataSet);
        notifyDataSetChanged();
    }

    /**
     * Rebinds position 0 only, which relies on the compose row being at index 0.
     */
    public void attachImage(Bitmap bitmap) {
        postImage = bitmap;
        notifyItemChanged(0);
    }

    /**
     * Replaces the row at position; ArrayList.set throws IndexOutOfBoundsException for a position
     * outside the list.
     */
    public void setEditedData(Object item, int position) {
        data.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * Appends a page and refreshes every row; the growth in count is what clears the scroll
     * listener's loading flag.
     */
    public void addNewData(ArrayList<Object> myDataSet) {
        data.addAll(myDataSet);
        notifyDataSetChanged();
    }
 /**
  * Out-of-range positions are ignored; a valid one is removed with a full refresh.
  */
 public void deleteItem(int position) {

        if(data.size()>position) {
            data.remove(position);
            notifyDataSetChanged();
        }
    }
    /**
     * Removes the last row only when it is a String, which renders as the paging spinner. It calls
     * no notify method itself.
     */
    public void deleteLastData() {
        int length = data.size();
        if (data.size() > 0 && (data.get(length - 1) instanceof String))
            data.remove(length - 1);
    }

    /**
     * Uses the same class tests, in the same order, as onBindViewHolder, so each bind casts to the
     * holder type created here.
     */
    @Override
    public int getItemViewType(int position) {

        if (data.get(position) instanceof Integer) {
            return TYPE_POST;
        } else if (data.get(position) instanceof NewsfeedData) {
            return TYPE_ITEM;
        } else {
            return TYPE_PROGRESS;
        }

    }

    /**
     * Returns null for an unknown viewType; getItemViewType only ever returns the three codes
     * handled here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case TYPE_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_feed_items, parent, false);
                return new NewsFeedItemViewHolder(v);
            case TYPE_PROGRESS:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.paging_progress_layout, parent, false);
                return new ProgressViewHolder(v);
            case TYPE_POST:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_feed_post, parent, false);
                return new PostHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (data.get(position) instanceof Integer) {
            final PostHolder pHolder = (PostHolder) holder;
            // The filter spinner's adapter is rebuilt from the post_filters array on every bind of
            // the compose row.
            ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(ctx,
                    R.array.post_filters, android.R.layout.simple_spinner_item);
            spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
            pHolder.spFilter.setAdapter(spinnerAdapter);
            // Puts back text typed before the row was recycled or rebound.
            if (editedPost != null) {
                pHolder.edtPost.setText(editedPost);
            }
            if (postImage != null) {
                // Only the preview is scaled with 100; the full bitmap stays in postImage for
                // upload.
                pHolder.imgAttached.setImageBitmap(ScaleImage.getScaledBitmap(postImage, 100));
                pHolder.imgClear.setVisibility(View.VISIBLE);
                pHolder.imgAttached.setVisibility(View.VISIBLE);
            } else {
                pHolder.imgClear.setVisibility(View.GONE);
                pHolder.imgAttached.setVisibility(View.GONE);
            }
            // -1 means no filter has been chosen, so the first entry is shown.
            if (selectedSpinner != -1) {
                pHolder.spFilter.setSelection(selectedSpinner);
            } else
                pHolder.spFilter.setSelection(0);
            // Clearing drops the bitmap, so a later submit passes null to bitMapToString.
            pHolder.imgClear.setOnClickListener(view -> {
                postImage = null;
                pHolder.imgAttached.setImageResource(android.R.color.transparent);
                pHolder.imgClear.setVisibility(View.GONE);
            });
            // Stores the index the user picks; the post callback and later binds read it from
            // selectedSpinner.
            pHolder.spFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    selectedSpinner = position;

                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {

                }

            });
            // The old watcher is detached before a new one is added, so each EditText keeps a
            // single watcher; without this, every rebind would stack one more.
            pHolder.edtPost.removeTextChangedListener(pHolder.textWatcher);
            pHolder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    editedPost = editable.toString();
                }
            };
            pHolder.edtPost.addTextChangedListener(pHolder.textWatcher);
            // Picking an image is left to the host through the callback; the chosen bitmap comes
            // back through attachImage.
            pHolder.btnAttachImage.setOnClickListener(view -> {
                if(imagePostCallback!=null) {
                    imagePostCallback.chooseImage();
                }
            });
            // The spinner's current item text becomes newsfeed_type (lower-cased in post). Blank
            // or whitespace-only text shows a toast and sends nothing. Otherwise the trimmed text
            // and the image, scaled with 600 and encoded as a string, are posted.
            pHolder.btnSubmitPost.setOnClickListener(view -> {
                String currentFilter = pHolder.spFilter.getSelectedItem().toString();
                if (!editedPost.trim().isEmpty()) {
                    post(currentFilter, editedPost.trim(), ScaleImage.bitMapToString(postImage, 600));
                } else {
                    Toast.makeText(ctx, "Please enter buzz data", Toast.LENGTH_SHORT).show();
                }
            });

        } else if (data.get(position) instanceof NewsfeedData) {
            NewsFeedItemViewHolder nfHolder = (NewsFeedItemViewHolder) holder;
            setGeneralNewsfeed((NewsfeedData) data.get(position), nfHolder);
        } else {
            ProgressViewHolder progHolder = (ProgressViewHolder) holder;
            progHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Binds every view of a feed row from one NewsfeedData and registers all click listeners
     * again, capturing this item and holder. Holders are recycled, so each branch sets the visible
     * and the gone state explicitly and leaves nothing from a previous item.
     */
    private void setGeneralNewsfeed(final NewsfeedData newsFeed, final NewsFeedItemViewHolder nfHolder) {
        if (newsFeed.isDeletable()) {
            nfHolder.btnPostDelete.setVisibility(View.VISIBLE);
            nfHolder.btnPostEdit.setVisibility(View.VISIBLE);
        } else {
            nfHolder.btnPostDelete.setVisibility(View.GONE);
            nfHolder.btnPostEdit.setVisibility(View.GONE);

        }

        if (newsFeed.getIsLiked()) {
            nfHolder.imgLike.setImageResource(R.drawable.like_button);
        } else {
            nfHolder.imgLike.setImageResource(R.drawable.unlike_button);
        }
        // The poster's icon loads at 60x60, with the profile placeholder shown meanwhile.
        GetData._instance.downloadSectionImages(nfHolder.circularImageView, newsFeed.getIcon(), R.drawable.profile_place_holder, ctx, 60, 60);
        nfHolder.tvLike.setText(likeString(newsFeed.getTotalLikes()));
        nfHolder.tvComments.setText(commentString(newsFeed.getTotalComments()));
        // The first occurrence of the giver's and of the receiver's name in the content becomes a
        // link to that user's profile. Example: content "Ann rewarded Bob" with giver "Ann" gets a
        // span on [0,3), and receiver "Bob" gets [13,16).
        SpannableStringBuilder ssb = new SpannableStringBuilder(newsFeed.getContent());
        if (newsFeed.getGiverFullName() != null && !newsFeed.getGiverFullName().isEmpty()) {
            int pos = newsFeed.getContent().indexOf(newsFeed.getGiverFullName());
            if (pos != -1) {
                addClickableText(ssb, pos, newsFeed.getGiverFullName(), newsFeed.getGiverFullName(), newsFeed.getGiverId());
            }
        }
        if (newsFeed.getReceiverFullName() != null && !newsFeed.getReceiverFullName().isEmpty()) {
            int pos = newsFeed.getContent().indexOf(newsFeed.getReceiverFullName());
            if (pos != -1) {
                addClickableText(ssb, pos, newsFeed.getReceiverFullName(), newsFeed.getReceiverFullName(), newsFeed.getReceiverId());
            }
        }
        // LinkMovementMethod is required for the clickable spans to receive taps.
        nfHolder.tvNews.setMovementMethod(LinkMovementMethod.getInstance());
        nfHolder.tvNews.setText(ssb);
        // getCreatedAt must not be null. An empty value shows nothing, and an unparseable one also
        // shows "" because getDate returns that on failure.
        if (!newsFeed.getCreatedAt().isEmpty()) {
            nfHolder.tvDate.setText(getDate(newsFeed.getCreatedAt(), "dd-MMM hh:mm a"));
        } else {
            nfHolder.tvDate.setText("");
        }
        if (newsFeed.getCustomMessage() != null && !newsFeed.getCustomMessage().isEmpty()) {
            nfHolder.tvCustomMessage.setVisibility(View.VISIBLE);
            // The custom message is shown wrapped in double quotes.
            nfHolder.tvCustomMessage.setText(String.format("\"%s\"", newsFeed.getCustomMessage()));
        } else {
            nfHolder.tvCustomMessage.setVisibility(View.GONE);
        }
        if (newsFeed.getBuzzImage() != null && !newsFeed.getBuzzImage().isEmpty()) {
            nfHolder.feedImage.setVisibility(View.VISIBLE);
            GetData._instance.downloadPicassoImage(nfHolder.feedImage, newsFeed.getBuzzImage(), ctx, R.drawable.dafault_banner_list_item);
        } else {
            nfHolder.feedImage.setVisibility(View.GONE);
        }
        // A tap passes a one-element list holding the image URL, with start index 0, to
        // imageClickCallback. The listener is set even when the image is hidden.
        nfHolder.feedImage.setOnClickListener(v -> {
            ArrayList<Object> newsFeedData = new ArrayList<>();
            newsFeedData.add(newsFeed.getBuzzImage());
            imageClickCallback.imageClicked(newsFeedData, 0);
        });
        // Opens RewardNewsFeedEdit with the row's current adapter position and the item, using
        // request code 6 so the host activity can match the result.
        nfHolder.btnPostEdit.setOnClickListener(v -> {
            Intent editPost = new Intent(ctx, RewardNewsFeedEdit.class);
            editPost.putExtra("position", nfHolder.getAdapterPosition());
            editPost.putExtra("data", newsFeed);
            ((Activity) ctx).startActivityForResult(editPost, 6);
        });
        // The position is read when the button is tapped, not at bind time, so it accounts for
        // rows inserted or removed since.
        nfHolder.btnPostDelete.setOnClickListener(v -> showAlertDialog(String.valueOf(newsFeed.getId()), nfHolder.getAdapterPosition()));

        // getNewsfeedType must not be null. Poll option views are rebuilt on every bind, and
        // removeAllViews first keeps a recycled row from collecting old options.
        if (newsFeed.getNewsfeedType().equalsIgnoreCase("poll")) {
            nfHolder.tvPollQuestion.setText(newsFeed.getPollQuestion());
            nfHolder.tvPollQuestion.setVisibility(View.VISIBLE);
            nfHolder.rgPollOptions.setVisibility(View.VISIBLE);
            nfHolder.btnPollSubmit.setVisibility(View.VISIBLE);
            nfHolder.rgPollOptions.removeAllViews();
            if (newsFeed.getPollOptions() != null && newsFeed.getPollOptions().size() > 0) {
                // A one-element array lets the click lambdas change the chosen index.
                final int[] selectedPos = {0};
                // 9999 marks that no option has been checked yet
                int selectedOptionId = 9999;
                final PollView[] pollViews = new PollView[newsFeed.getPollOptions().size()];
                for (int i = 0; i < newsFeed.getPollOptions().size(); i++) {
                    pollViews[i] = new PollView(ctx);
                    NewsfeedData.PollOptions options = newsFeed.getPollOptions().get(i);
                    // If several options come back checked, the last one checked decides both
                    // selectedPos and selectedOptionId.
                    if (options.getChecked()) {
                        selectedPos[0] = i;
                        selectedOptionId = i;
                    }
                    pollViews[i].setChecked(options.getChecked());
                    nfHolder.rgPollOptions.addView(pollViews[i].getView());
                    pollViews[i].setRadioButtonText(options.getTitle());
                    int index = i;
                    // Makes the options act as a radio group: clicking one checks it and unchecks
                    // every other one. Each listener captures its own index.
                    pollViews[i].getRadioButton().setOnClickListener(view -> {
                        selectedPos[0] = index;
                        int curIndex = 0;
                        while (curIndex < newsFeed.getPollOptions().size()) {
                            pollViews[curIndex].setChecked(curIndex == selectedPos[0]);
                            curIndex++;
                        }
                    });
                }

                // With no earlier vote, the first option is preselected and the chart is hidden;
                // otherwise the stored vote counts are charted.
                if (selectedOptionId == 9999) {
                    pollViews[0].setChecked(true);
                    nfHolder.barChart.setVisibility(View.GONE);

                } else {
                    nfHolder.barChart.setVisibility(View.VISIBLE);
                    setBarChart(nfHolder.barChart, newsFeed.getPollOptions());
                }

                // Sends the id of the option at selectedPos. A poll that is no longer open only
                // shows a toast.
                nfHolder.btnPollSubmit.setOnClickListener(v -> {
                    if (newsFeed.isNotExpired()) {

                        submitPoll(newsFeed, newsFeed.getPollOptions().get(selectedPos[0]).getId(), nfHolder.getAdapterPosition());
                    } else {
                        Toast.makeText(ctx, "The Poll has expired.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            nfHolder.tvPollQuestion.setVisibility(View.GONE);
            nfHolder.rgPollOptions.setVisibility(View.GONE);
            nfHolder.btnPollSubmit.setVisibility(View.GONE);
            nfHolder.barChart.setVisibility(View.GONE);


        }

        // Offline, the network dialog is shown. Otherwise the like flag, the counter and the icon
        // change locally straight away, whatever the server replies, and the new state is sent.
        nfHolder.llLike.setOnClickListener(v -> {
            if (!CheckNetwork.isNetworkAvailable(ctx)) {
                showAlertDialogNetwork();
            } else {
                newsFeed.setIsLiked(!newsFeed.getIsLiked());
                changeLikeStatusOfPost(String.valueOf(newsFeed.getId()), newsFeed.getIsLiked());

                if (newsFeed.getIsLiked()) {
                    newsFeed.increaseALike();
                    nfHolder.tvLike.setText(likeString(newsFeed.getTotalLikes()));
                    nfHolder.imgLike.setImageResource(R.drawable.like_button);
                } else {
                    newsFeed.decreaseALike();
                    nfHolder.tvLike.setText(likeString(newsFeed.getTotalLikes()));
                    nfHolder.imgLike.setImageResource(R.drawable.unlike_button);
                }
            }
        });
        // The container and the count text open the same comments dialog. The context must be an
        // AppCompatActivity that implements OnDismissDialog, which is given this row's position
        // when the dialog is dismissed.
        nfHolder.llComments.setOnClickListener(v -> {
            if (!CheckNetwork.isNetworkAvailable(ctx)) {
                showAlertDialogNetwork();
            } else {
                FragmentTransaction ft = ((AppCompatActivity) ctx).getSupportFragmentManager().beginTransaction();
                CommentsFragmentDialog commentsFragment = CommentsFragmentDialog.newInstance(String.valueOf(newsFeed.getId()));
                commentsFragment.setOnDismissListener((OnDismissDialog) ctx, nfHolder.getAdapterPosition());
                commentsFragment.show(ft, "comment_frag");
            }
        });
        // The list of likers opens only when the count is above zero.
        nfHolder.tvLike.setOnClickListener(v -> {
            if (!CheckNetwork.isNetworkAvailable(ctx)) {
                showAlertDialogNetwork();
            } else if (newsFeed.getTotalLikes() > 0) {
                FragmentTransaction ft = ((AppCompatActivity) ctx).getSupportFragmentManager().beginTransaction();
                LikeFragmentDialog likesFragment = LikeFragmentDialog.newInstance(String.valueOf(newsFeed.getId()), newsFeed.getTotalLikes());
                likesFragment.show(ft, "like_frag");
            }
        });
        nfHolder.tvComments.setOnClickListener(v -> {
            if (!CheckNetwork.isNetworkAvailable(ctx)) {
                showAlertDialogNetwork();
            } else {
                FragmentTransaction ft = ((AppCompatActivity) ctx).getSupportFragmentManager().beginTransaction();
                CommentsFragmentDialog commentsFragment = CommentsFragmentDialog.newInstance(String.valueOf(newsFeed.getId()));
                commentsFragment.setOnDismissListener((OnDismissDialog) ctx, nfHolder.getAdapterPosition());
                commentsFragment.show(ft, "comment_frag");
            }
        });
    }

    /**
     * Shows the shared progress dialog and POSTs the vote as form fields from getParams; the body
     * map given to the constructor stays empty. On success the row at the click-time position
     * takes the server's poll options and is rebound, so the chart replaces the preselection. A
     * failure reply shows the server's info text.
     */
    private void submitPoll(final NewsfeedData newsFeedItem, final int optionId, final int position) {
        dialog.show();
        RequestQueue requestQueue = ((ACApplication) ctx.getApplicationContext()).getRequestQueue();
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        Map<String, String> body = new HashMap<>();
        GsonRequest<PollResponse> pollResponseGsonRequest = new GsonRequest<PollResponse>(Request.Method.POST, URLConstant.POLL_SUBMISSION, PollResponse.class, headers, body,
                pollResponse -> {
                    if (!((Activity) ctx).isFinishing()) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        if (pollResponse.isSuccess()) {
                            ((NewsfeedData) data.get(position)).setPollOptions(pollResponse.getPollOptions());
                            notifyItemChanged(position);
                        } else {
                            Toast.makeText(ctx, pollResponse.getInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                error -> {
                    if (!((Activity) ctx).isFinishing() && dialog.isShowing())
                        dialog.dismiss();
                    Toast.makeText(ctx, R.string.error_submitting_prediction, Toast.LENGTH_SHORT).show();
                }
        ) {
            // Sends the newsfeed id, poll id, chosen option id and the stored token, or an empty
            // string when no token is saved.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("newsfeed_id", String.valueOf(newsFeedItem.getId()));
                params.put("poll_id", String.valueOf(newsFeedItem.getPollId()));
                params.put("option_ids", String.valueOf(optionId));
                params.put("authentication_token", prefs.getString("authentication_token", ""));
                return params;
            }
        };
        // Caching is off, so each vote reaches the server.
        pollResponseGsonRequest.setShouldCache(false);
        requestQueue.add(pollResponseGsonRequest);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }


    /**
     * Applies counts, like state, poll options, image and message returned from another screen to
     * the row at position. Nothing happens when the position is out of range or the row is not a
     * NewsfeedData.
     */
    public void addChanges(int position, int likeCount, int commentCount, boolean isLiked, ArrayList<NewsfeedData.PollOptions> pollOptions, String buzzImage, String customMessage) {
        if (data.size() > position && data.get(position) instanceof NewsfeedData) {
            ((NewsfeedData) data.get(position)).setTotalLikes(likeCount);
            ((NewsfeedData) data.get(position)).setTotalComments(commentCount);
            ((NewsfeedData) data.get(position)).setIsLiked(isLiked);

            ((NewsfeedData) data.get(position)).setPollOptions(pollOptions);
            ((NewsfeedData) data.get(position)).setCustomMessage(customMessage);
            ((NewsfeedData) data.get(position)).setBuzzImage(buzzImage);
            notifyItemChanged(position);
        }
    }


    /**
     * Sends {newsfeed_id, like} as JSON with the token header. The response is only logged and the
     * error callback does nothing, so the state the caller already set on screen stands.
     */
    private void changeLikeStatusOfPost(final String newsFeedId, final boolean likeStatus) {
        RequestQueue requestQueue = ((ACApplication) ((Activity) ctx).getApplication()).getRequestQueue();
        JSONObject likeJSON = new JSONObject();
        try {
            likeJSON.put("newsfeed_id", newsFeedId);
            likeJSON.put("like", likeStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest objReq = new JsonObjectRequest(Request.Method.POST,
                URLConstant.LIKE_A_POST, likeJSON, response -> {
            Log.e("response", response.toString());

        }, error -> {

        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };
        objReq.setShouldCache(false);
        requestQueue.add(objReq);
    }

    /**
     * Parses the "yyyy-MM-dd'T'HH:mm:ss" form in the default time zone;
     * SimpleDateFormat.parse(String) ignores text after the match. The result is reformatted with
     * formatDate, and a parse failure returns "".
     */
    public String getDate(String oldDateString, String formatDate) {
        String convTime;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date oldDate = sdf.parse(oldDateString);
            oldDate.setTime(oldDate.getTime());
            SimpleDateFormat timeFormat = new SimpleDateFormat(formatDate);
            convTime = timeFormat.format(oldDate);

        } catch (ParseException e) {
            convTime = "";
            e.printStackTrace();
        }
        return convTime;
    }

    /**
     * Exactly 1 gives "1 like"; every other count, 0 included, gives "N likes".
     */
    private String likeString(int likes) {
        if (likes != 1)
            return likes == 0 ? "0 likes" : likes + " likes";
        else
            return "1 like";

    }

    /**
     * Exactly 1 gives "1 comment"; every other count, 0 included, gives "N comments".
     */
    private String commentString(int comments) {
        if (comments != 1)
            return comments == 0 ? "0 comments" : comments + " comments";
        else
            return "1 comment";

    }

    /**
     * Asks for confirmation; Yes calls deletePost with the id and the position captured when
     * delete was tapped, and No only cancels.
     */
    private void showAlertDialog(final String newsFeedId, final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage("Are you sure you want to delete?")
                .setPositiveButton("Yes", (dialog, which) -> deletePost(newsFeedId, position))
                .setNegativeButton("No", (dialog, id) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alert.show();
    }

    /**
     * Submits a new wall post as form fields with the token header. A reply with success true
     * calls imagePostCallback.post with the chosen filter index and shows the confirmation dialog.
     * Any other reply shows its info text, and a network error shows a toast.
     */
    private void post(final String newsFeedType, final String content, final String img) {
        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URLConstant.POST_ON_WALL,
                response -> {
                    if (!((Activity) ctx).isFinishing()) {
                        dialog.dismiss();
                        try {
                            JSONObject jObj = new JSONObject(response);
                            if (jObj.has("success") && jObj.getBoolean("success")) {
                                if (imagePostCallback != null) {
                                    imagePostCallback.post(selectedSpinner);
                                }
                                showSubmittedDialog();
                            } else {
                                Toast.makeText(ctx, jObj.getString("info"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                    // The raw response is logged whether or not the activity is finishing.
                    Log.e("onResponse", response);
                },
                volleyError -> {
                    if (!((Activity) ctx).isFinishing()) {
                        dialog.dismiss();
                        Toast.makeText(ctx, "Unable to post", Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                // Hashtable throws NullPointerException for a null value, so img, the filter and
                // the content must all be non-null when this map is built.
                Map<String, String> params = new Hashtable<>();
                params.put("image", img);
                params.put("newsfeed_type", newsFeedType.toLowerCase());
                params.put("content", content);
                return params;
            }


            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };
        RequestQueue requestQueue = ((ACApplication) ((Activity) ctx).getApplication()).getRequestQueue();
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);

    }

    /**
     * Caches the views of the news_feed_items layout so binding does no view lookups.
     */
    private static class NewsFeedItemViewHolder extends RecyclerView.ViewHolder {
        CircularImageView circularImageView;
        TextView tvNews, tvCustomMessage;
        TextView tvDate;
        ImageView feedImage;
        Button btnPostDelete, btnPostEdit;
        LinearLayout llLike, llComments;
        ImageView imgLike;
        TextView tvLike;
        TextView tvComments;
        TextView tvPollQuestion;
        LinearLayout rgPollOptions;
        Button btnPollSubmit;
        BarChart barChart;

        NewsFeedItemViewHolder(View v) {
            super(v);
            circularImageView = v.findViewById(R.id.news_item_pic);
            tvNews = v.findViewById(R.id.news_text);
            tvCustomMessage = v.findViewById(R.id.custom_message);
            tvDate = v.findViewById(R.id.news_date);
            feedImage = v.findViewById(R.id.newsfeed_image);
            btnPostDelete = v.findViewById(R.id.post_delete);
            btnPostEdit = v.findViewById(R.id.post_edit);
            llLike = v.findViewById(R.id.ll_like);
            llComments = v.findViewById(R.id.ll_comment);
            imgLike = v.findViewById(R.id.img_like);
            tvLike = v.findViewById(R.id.total_like_count);
            tvComments = v.findViewById(R.id.total_comment_count);
            tvPollQuestion = v.findViewById(R.id.poll_question);
            rgPollOptions = v.findViewById(R.id.rg_poll_options);
            btnPollSubmit = v.findViewById(R.id.btn_poll_apply);
            barChart = v.findViewById(R.id.barchart);

        }
    }

    /**
     * Holds the spinner shown for non-Integer, non-NewsfeedData rows.
     */
    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.award_progressbar);
        }
    }

    /**
     * Caches the compose row's views; textWatcher holds the watcher currently attached to edtPost
     * so the next bind can remove it.
     */
    private static class PostHolder extends RecyclerView.ViewHolder {
        EditText edtPost;
        Spinner spFilter;
        Button btnSubmitPost;
        Button btnAttachImage;
        ImageView imgAttached;
        ImageButton imgClear;
        TextWatcher textWatcher;

        PostHolder(View itemView) {
            super(itemView);
            edtPost = itemView.findViewById(R.id.edt_post);
            spFilter = itemView.findViewById(R.id.spinner_feed_type);
            btnSubmitPost = itemView.findViewById(R.id.btn_feed_post);
            btnAttachImage = itemView.findViewById(R.id.btn_attach_image);
            imgAttached = itemView.findViewById(R.id.img_attched);
            imgClear = itemView.findViewById(R.id.btn_remove_image);

        }
    }

    /**
     * Shows a name in app_login_color without underline; a tap opens ProfileRNR with type 1 and
     * the user id given at construction.
     */
    private class MyClickableSpan extends ClickableSpan {
        String text;
        int id;

        MyClickableSpan(String text, int id) {
            this.text = text;
            this.id = id;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(ctx, R.color.app_login_color));
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(ctx, ProfileRNR.class);
            intent.putExtra("type", 1);
            intent.putExtra("user_id", id);
            ctx.startActivity(intent);
        }
    }

    /**
     * The host registers here to be asked for an image and to be told when a post succeeds.
     */
    public void setSelectImageListener(ImagePostCallback imagePostCallback) {
        this.imagePostCallback = imagePostCallback;
    }

    /**
     * Receives taps on feed images; setGeneralNewsfeed calls it without a null check.
     */
    public void setCallback(ImageClickCallback imageClickCallback) {

        this.imageClickCallback = imageClickCallback;
    }

    /**
     * One bar per option, with the option index as x and its vote count as height. Titles longer
     * than 8 characters are cut to 8 plus "...", e.g. "Marketing team" becomes "Marketin...".
     */
    private void setBarChart(BarChart barChart, ArrayList<NewsfeedData.PollOptions> pollOptions) {
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < pollOptions.size(); i++) {
            String title = pollOptions.get(i).getTitle();

            if (pollOptions.get(i).getTitle().length() > 8) {
                title = pollOptions.get(i).getTitle().substring(0, 8) + "...";
            }

            labels.add(title);
            entries.add(new BarEntry(i, pollOptions.get(i).getCount()));
        }

        XAxis xAxis = barChart.getXAxis();
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(labels);
        xAxis.setValueFormatter(formatter);
        BarDataSet barDataSet = new BarDataSet(entries, "");
        final int textSize = 16;
        barDataSet.setValueTextSize(textSize);
        barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);

        // Labels show whole numbers; the cast drops decimals, so 3.0 prints as "3".
        barDataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> "" + (int) (value));
        BarData data = new BarData(barDataSet);
        barChart.setData(data);
        barChart.getDescription().setEnabled(false);
        barChart.animateY(500);
        barChart.setScaleEnabled(false);


        // The label count equals the option count, so each bar gets its own title.
        XAxis xAxis2 = barChart.getXAxis();
        xAxis2.setLabelCount(pollOptions.size());
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);

        barChart.getLegend().setEnabled(false);
        xAxis2.setDrawGridLines(false);
        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.getAxisRight().setDrawGridLines(false);
        barChart.getAxisRight().setEnabled(false);

    }


    /**
     * Sends the id as JSON with the token header behind the shared progress dialog. With success
     * true the row at the click-time position is removed and an item removal is notified; other
     * replies and errors only close the dialog.
     */
    private void deletePost(String newsFeedId, final int position) {
        RequestQueue requestQueue = ((ACApplication) ((Activity) ctx).getApplication()).getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("newsfeed_id", newsFeedId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.show();
        JsonObjectRequest objReq = new JsonObjectRequest(Request.Method.POST,
                URLConstant.DELETE_BUZZ, jsonObject, response -> {

            if (!((Activity) ctx).isFinishing()) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            try {
                if (response.has("success") && response.getBoolean("success")) {
                    data.remove(position);
                    notifyItemRemoved(position);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }, error -> {

            if (!((Activity) ctx).isFinishing()) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };
        objReq.setShouldCache(false);
        requestQueue.add(objReq);
    }

    /**
     * The span covers [pos, pos + text.length()); actionTxt is stored in the span and id goes to
     * the profile intent.
     */
    private void addClickableText(SpannableStringBuilder ssb, int pos, String text, String actionTxt, int id) {
        ssb.setSpan(new MyClickableSpan(actionTxt, id), pos, text.length() + pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Non-cancelable notice; pressing OK finishes the hosting activity.
     */
    public void showAlertDialogNetwork() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("No Internet Connection");
        builder.setMessage("It seems that you are not connected to the internet.\nPlease check your connection and try again.").setPositiveButton("OK", (dialog, which) -> {
            ((Activity) ctx).finish();
        });
        AlertDialog dialog = builder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Non-cancelable confirmation that closes only through its OK button.
     */
    public void showSubmittedDialog() {
        AlertDialog dialog = new AlertDialog.Builder(ctx).create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.setCancelable(false);
        String text = "You have successfully posted!!!";
        dialog.setMessage(text);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                (dialogInterface, which) -> dialog.dismiss());
        dialog.show();
    }

}
