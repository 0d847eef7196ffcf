/*
 * A full-screen dialog that shows one newsfeed post with its comments. The post ID arrives through
 * newInstance, and initView requests the first page of comments, whose response also carries the
 * post itself; setNewsFeed then fills the header and wires the like, edit, delete, send and poll
 * controls. Liking, commenting, poll voting and deleting each send a Volley POST with the stored
 * authentication token and update the views or counters locally. The like and comment totals, like
 * state, poll options and edited fields are reported to the OnDismissDialog listener on dismissal.
 * Call setOnDismissListener before showing so the list position is known.
 */
package com.welneLia.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.android.volley.request.JsonObjectRequest;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pkmmte.view.CircularImageView;
import com.welneLia.R;
import com.welneLia.activity.ProfileRNR;
import com.welneLia.activity.RewardNewsFeedEdit;
import com.welneLia.adapter.NewsfeedAdapter.CommentAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.constant.URLConstant;
import com.welneLia.entity.rewards.LikeCommentList;
import com.welneLia.entity.rewards.LikeCommentSingleEntry;
import com.welneLia.entity.rewards.NewsfeedData;
import com.welneLia.entity.rewards.PollResponse;
import com.welneLia.interfaces.OnDismissDialog;
import com.welneLia.interfaces.ViewMoreCallback;
import com.welneLia.model.GetData;
import com.welneLia.utils.PollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentsFragmentDialog extends DialogFragment implements ViewMoreCallback {

    /**
     * Bundle key under which newInstance stores the post ID and initView reads it back.
     */
    private final static String NEWSFEED_KEY = "newsfeed";
    private LinearLayout llLike, llTotalComments, llComment, llMain;
    private ImageView imgLike, feedImage;
    private TextView tvLike, tvTotalComments;
    private EditText edtComment;
    private Button btnSend, btnPostDelete, btnPostEdit;
    private ProgressBar rlProgressLayout;
    private RecyclerView rvComment;
    private CommentAdapter adapter;
    private CircularImageView circularImageView;
    private TextView tvNews;
    private TextView tvDate;
    private TextView tvCustomMessage, tvError;
    /**
     * Comments requested per page; also used to decide whether more pages remain.
     */
    private int PAGE_SIZE = 10;
    /**
     * 1-based page number sent to the server; onViewMoreClicked pre-increments it before each
     * further request.
     */
    private int startPageIndex = 1;
    private OnDismissDialog onDismissListener;
    private String newsFeedID;
    private SharedPreferences prefs;
    /**
     * -1 means no like total has been shown yet; likeString overwrites it each time the like label
     * is set, and onDismiss reports nothing while it is still -1.
     */
    private int totalLikeCount = -1;
    /**
     * -1 until setNewsFeed copies the post's total; postMessage and onNumberDecremented then
     * adjust it locally.
     */
    private int totalCommentCount = -1;
    /**
     * Position of the post in the caller's list, passed back through the listener and to the edit
     * screen.
     */
    private int position;
    /**
     * Mirrors the post's like state so onDismiss can report the latest value.
     */
    private boolean isLiked = false;
    private NewsfeedData newsFeed;
    /**
     * Progress dialog built in initView and shown only while a delete request runs.
     */
    private AlertDialog dialog;
    LinearLayout rgPollOptions;
    TextView tvPollQuestion;
    Button btnPollSubmit;
    BarChart barChart;

    /**
     * The ID is stored with putSerializable and read back in initView with getString, which
     * returns it as the same String.
     */
    public static CommentsFragmentDialog newInstance(String newsFeedID) {
        CommentsFragmentDialog dialogFragment = new CommentsFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(NEWSFEED_KEY, newsFeedID);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * initView runs here, so the comment request starts as soon as the view is inflated.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.comment_fragment_dialog, container, false);
        initView(view);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The window features must be requested before any content is attached, which is why this
        // happens on the freshly created dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.like_animation;
        Point size = new Point();
        dialog.getWindow().getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;
        // Sets the width to a tenth of the display width; onStart later replaces this with
        // MATCH_PARENT.
        dialog.getWindow().setLayout((int) ((width) * (.10)), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Finds every view, sets up the adapter with this fragment as its view-more callback, and
     * starts loading page one; setNewsFeed cannot run until that response arrives because the post
     * data comes with it.
     */
    public void initView(View v) {
        // Non-cancelable loading dialog that deletePost shows and dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setView(R.layout.progress_loading);
        dialog = builder.create();

        circularImageView = v.findViewById(R.id.news_item_pic);
        tvNews = v.findViewById(R.id.news_text);
        tvCustomMessage = v.findViewById(R.id.custom_message);
        tvDate = v.findViewById(R.id.news_date);
        llLike = v.findViewById(R.id.ll_like);
        llTotalComments = v.findViewById(R.id.ll_comment);
        imgLike = v.findViewById(R.id.img_like);
        tvLike = v.findViewById(R.id.total_like_count);
        tvTotalComments = v.findViewById(R.id.total_comment_count);
        feedImage = v.findViewById(R.id.newsfeed_image);
        llComment = v.findViewById(R.id.ll_comment_dialog);
        edtComment = v.findViewById(R.id.type_comment);
        btnSend = v.findViewById(R.id.button_send);
        rlProgressLayout = v.findViewById(R.id.like_progress);
        llMain = v.findViewById(R.id.comment_main);
        btnPostDelete = v.findViewById(R.id.post_delete);
        btnPostEdit = v.findViewById(R.id.post_edit);

        tvPollQuestion = v.findViewById(R.id.poll_question);
        rgPollOptions = v.findViewById(R.id.rg_poll_options);
        btnPollSubmit = v.findViewById(R.id.btn_poll_apply);
        barChart = v.findViewById(R.id.barchart);
        tvError = v.findViewById(R.id.tv_error_comments);
        // The comment total row starts hidden and is not made visible anywhere else in this class.
        llTotalComments.setVisibility(View.GONE);
        tvTotalComments.setVisibility(View.GONE);

        rvComment = v.findViewById(R.id.comment_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvComment.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the list scrolls with the surrounding layout rather
        // than on its own.
        rvComment.setNestedScrollingEnabled(false);
        newsFeedID = getArguments().getString(NEWSFEED_KEY);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        adapter = new CommentAdapter(getActivity(), newsFeedID);
        adapter.setCallback(this);
        rvComment.setAdapter(adapter);
        // Initial comment-bar visibility comes from the manager preference; the first page
        // response then replaces it with the server's commenting-live flag.
        if (prefs.getBoolean("is_manager", false))
            llComment.setVisibility(View.VISIBLE);
        else
            llComment.setVisibility(View.GONE);
        getComments(newsFeedID, startPageIndex);
        edtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the send button only when the text has a non-blank character, so spaces
                // alone never enable sending; clearing the box in postMessage hides it again.
                btnSend.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Sends the new like state to the server; the response is only logged, and the caller has
     * already updated the counter and icon before this call.
     */
    private void changeLikeStatusOfPost(final String newsFeedID, final boolean isLiked) {
        RequestQueue queue = ((ACApplication) getActivity().getApplication()).getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("newsfeed_id", newsFeedID);
            jsonObject.put("like", isLiked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(Request.Method.POST, URLConstant.LIKE_A_POST, jsonObject,
                        response -> {
                            Log.e("response", response.toString());
                        }, error -> {
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        // Each request in this class reads the token fresh from preferences, so an
                        // empty string is sent if none is stored.
                        headers.put("token", prefs.getString("authentication_token", ""));
                        return headers;
                    }
                };
        jsonObjectRequest.setShouldCache(false);
        queue.add(jsonObjectRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6 is the request code used when opening the post editor
        if (resultCode == Activity.RESULT_OK && requestCode == 6) {
            if (data != null && data.getExtras() != null) {
                // The edit screen returns the updated post under the key "result"; only the image
                // and custom message are copied onto the current post.
                NewsfeedData newsFeedData = (NewsfeedData) data.getExtras().getSerializable("result");
                if (newsFeedData != null) {
                    newsFeed.setBuzzImage(newsFeedData.getBuzzImage());
                    newsFeed.setCustomMessage(newsFeedData.getCustomMessage());
                    // Same visibility rules as setNewsFeed: show and load the image only for a
                    // non-empty URL, otherwise hide it.
                    if (newsFeed.getBuzzImage() != null && !newsFeed.getBuzzImage().isEmpty()) {
                        feedImage.setVisibility(View.VISIBLE);
                        GetData._instance.downloadPicassoImage(feedImage, newsFeed.getBuzzImage(), getActivity(), R.drawable.dafault_banner_list_item);
                    } else feedImage.setVisibility(View.GONE);
                    if (newsFeed.getCustomMessage() != null && !newsFeed.getCustomMessage().isEmpty()) {
                        tvCustomMessage.setVisibility(View.VISIBLE);
                        // The custom message is shown wrapped in double quotes, for example Well
                        // done becomes "Well done".
                        tvCustomMessage.setText(String.format("\"%s\"", newsFeed.getCustomMessage()));
                    } else tvCustomMessage.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Fills the header from newsFeed and attaches all click listeners; it must run only after
     * newsFeed has been set from the first page response.
     */
    private void setNewsFeed() {
        if (newsFeed.getBuzzImage() != null && !newsFeed.getBuzzImage().isEmpty()) {
            feedImage.setVisibility(View.VISIBLE);
            GetData._instance.downloadPicassoImage(feedImage, newsFeed.getBuzzImage(), getActivity(), R.drawable.dafault_banner_list_item);

        } else feedImage.setVisibility(View.GONE);
        if (newsFeed.getIsLiked()) {
            imgLike.setImageResource(R.drawable.like_button);
        } else {
            imgLike.setImageResource(R.drawable.unlike_button);
        }
        if (newsFeed.isDeletable()) {
            btnPostDelete.setVisibility(View.VISIBLE);
            btnPostEdit.setVisibility(View.VISIBLE);
        } else {
            btnPostDelete.setVisibility(View.GONE);
            btnPostEdit.setVisibility(View.GONE);
        }

        // The server ID of the post is passed as text to the confirmation dialog and then to
        // deletePost.
        btnPostDelete.setOnClickListener(view -> showAlertDialog(String.valueOf(newsFeed.getId())));

        btnPostEdit.setOnClickListener(view -> {
            Intent newsfeedPostIntent = new Intent(getActivity(), RewardNewsFeedEdit.class);
            newsfeedPostIntent.putExtra("position", position);
            newsfeedPostIntent.putExtra("data", newsFeed);
            // Request code 6 is what onActivityResult checks for to apply the edited image and
            // message.
            startActivityForResult(newsfeedPostIntent, 6);
        });

        GetData._instance.downloadSectionImages(circularImageView, newsFeed.getIcon(), R.drawable.profile_place_holder, getActivity(), 60, 60);
        // Setting the comment total here, and the like total through likeString two lines below,
        // is what lets onDismiss report back.
        totalCommentCount = newsFeed.getTotalComments();
        isLiked = newsFeed.getIsLiked();
        tvLike.setText(likeString(newsFeed.getTotalLikes()));
        tvTotalComments.setText(commentString(newsFeed.getTotalComments()));
        // The post text becomes a spannable so the giver's and receiver's names can be made
        // clickable links to their profiles.
        SpannableStringBuilder stringText = new SpannableStringBuilder(newsFeed.getContent());
        int index = -1;
        if (newsFeed.getGiverFullName() != null && !newsFeed.getGiverFullName().isEmpty()) {
            // indexOf finds only the first occurrence, so a name repeated in the text is linked
            // once; if the name is absent (-1) no link is added.
            index = newsFeed.getContent().indexOf(newsFeed.getGiverFullName());
            if (index != -1)
                addClickableText(stringText, index, newsFeed.getGiverFullName(), newsFeed.getGiverFullName(), newsFeed.getGiverId());

        }
        if (newsFeed.getReceiverFullName() != null && !newsFeed.getReceiverFullName().isEmpty()) {
            index = newsFeed.getContent().indexOf(newsFeed.getReceiverFullName());
            if (index != -1)
                addClickableText(stringText, index, newsFeed.getReceiverFullName(), newsFeed.getReceiverFullName(), newsFeed.getReceiverId());

        }
        // LinkMovementMethod is required for the ClickableSpans to receive taps.
        tvNews.setMovementMethod(LinkMovementMethod.getInstance());
        tvNews.setText(stringText);
        if (newsFeed.getCreatedAt() != null && !newsFeed.getCreatedAt().isEmpty()) {
            // A date that fails to parse yields an empty string from getDate; an empty or null
            // value leaves the label unchanged.
            tvDate.setText(getDate(newsFeed.getCreatedAt(), "dd-MMM hh:mm a", 0));
        }

        if (newsFeed.getCustomMessage() != null && !newsFeed.getCustomMessage().isEmpty()) {
            tvCustomMessage.setVisibility(View.VISIBLE);
            tvCustomMessage.setText(String.format("\"%s\"", newsFeed.getCustomMessage()));
        } else tvCustomMessage.setVisibility(View.GONE);
        // Poll controls are shown only when the type equals "poll" ignoring case; any other type
        // hides them along with the chart.
        if (newsFeed.getNewsfeedType().equalsIgnoreCase("poll")) {
            tvPollQuestion.setText(newsFeed.getPollQuestion());
            tvPollQuestion.setVisibility(View.VISIBLE);
            rgPollOptions.setVisibility(View.VISIBLE);
            btnPollSubmit.setVisibility(View.VISIBLE);
            refreshPollView();
        } else {
            tvPollQuestion.setVisibility(View.GONE);
            rgPollOptions.setVisibility(View.GONE);
            btnPollSubmit.setVisibility(View.GONE);
            barChart.setVisibility(View.GONE);
        }
        //set Like listener
        llLike.setOnClickListener(view -> {

            // The state is flipped locally first and the new value is sent, so the icon and count
            // change immediately whatever the server replies.
            newsFeed.setIsLiked(!newsFeed.getIsLiked());
            changeLikeStatusOfPost(String.valueOf(newsFeed.getId()), newsFeed.getIsLiked());

            if (newsFeed.getIsLiked()) {
                isLiked = true;
                // For example, 4 likes on an unliked post become "5 likes" after a tap, and a
                // second tap brings it back to "4 likes".
                newsFeed.increaseALike();
                tvLike.setText(likeString(newsFeed.getTotalLikes()));
                imgLike.setImageResource(R.drawable.like_button);
            } else {
                isLiked = false;
                newsFeed.decreaseALike();
                tvLike.setText(likeString(newsFeed.getTotalLikes()));
                imgLike.setImageResource(R.drawable.unlike_button);
            }

        });

        tvLike.setOnClickListener(view -> {
            // The list of likers opens only when there is at least one like.
            if (newsFeed.getTotalLikes() > 0) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                LikeFragmentDialog likeFragmentDialog = LikeFragmentDialog.newInstance(String.valueOf(newsFeed.getId()), newsFeed.getTotalLikes());
                likeFragmentDialog.show(ft, "like_frag");
            }
        });

        btnSend.setOnClickListener(view -> {
            // Trimmed text is sent; the text watcher keeps the button hidden unless non-blank text
            // is present.
            String message = edtComment.getText().toString().trim();
            postMessage(String.valueOf(newsFeed.getId()), message);

        });

    }

    /**
     * Rebuilds the option rows from scratch each time, so calling it again after a vote does not
     * duplicate rows.
     */
    private void refreshPollView() {
        rgPollOptions.removeAllViews();
        if (newsFeed.getPollOptions() != null && newsFeed.getPollOptions().size() > 0) {
            // A one-element array lets the click lambdas change the selected index, which the
            // submit button reads later.
            final int[] pos = {0};
            final PollView[] pollViews = new PollView[newsFeed.getPollOptions().size()];
            // 9999 marks that no option arrived checked from the server.
            int selectedOptionIndex = 9999;
            for (int poll_option = 0; poll_option < newsFeed.getPollOptions().size(); poll_option++) {
                pollViews[poll_option] = new PollView(getActivity());
                final NewsfeedData.PollOptions pollOptions = newsFeed.getPollOptions().get(poll_option);
                if (pollOptions.getChecked()) {
                    // If several options arrive checked, the last one wins as the selection.
                    pos[0] = poll_option;
                    selectedOptionIndex = poll_option;
                }
                pollViews[poll_option].setChecked(pollOptions.getChecked());
                rgPollOptions.addView(pollViews[poll_option].getView());
                pollViews[poll_option].setRadioButtonText(pollOptions.getTitle());
                final int index = poll_option;
                // Makes the rows behave as a single-choice group: with options A, B, C, tapping B
                // sets pos[0] to 1, checks B and unchecks A and C.
                pollViews[poll_option].getRadioButton().setOnClickListener(v -> {
                    pos[0] = index;
                    for (int i = 0; i < newsFeed.getPollOptions().size(); i++) {
                        if (i != (pos[0])) {
                            pollViews[i].setChecked(false);
                        } else pollViews[i].setChecked(true);
                    }
                });

            }
            // When nothing is checked yet, the first option is preselected and results stay
            // hidden; once an option is checked, the vote counts are drawn as a bar chart.
            if (selectedOptionIndex == 9999) {
                pollViews[0].setChecked(true);
                barChart.setVisibility(View.GONE);
            } else {
                barChart.setVisibility(View.VISIBLE);
                setBarChart(barChart, newsFeed.getPollOptions());
            }
            btnPollSubmit.setOnClickListener(parentView -> {
                // Votes are sent only for an unexpired poll, using the ID of the option at pos[0].
                if (newsFeed.isNotExpired()) {
                    submitPoll(newsFeed, newsFeed.getPollOptions().get(pos[0]).getId(), position);
                } else
                    Toast.makeText(getActivity(), "The Poll has expired.", Toast.LENGTH_SHORT).show();
            });
        }

    }

    /**
     * Clears the input at once and shows the progress bar, then on success adds the server's copy
     * of the comment to the list and raises the local comment total.
     */
    private void postMessage(final String newsFeedID, final String message) {
        edtComment.setText("");
        rlProgressLayout.setVisibility(View.VISIBLE);
        RequestQueue queue = ((ACApplication) getActivity().getApplication()).getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("newsfeed_id", newsFeedID);
            jsonObject.put("comment_text", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(Request.Method.POST, URLConstant.COMMENT_ON_POST, jsonObject,
                        response -> {
                            Log.e("response", response.toString());
                            rlProgressLayout.setVisibility(View.GONE);
                            // The result is used only while the fragment is attached and its
                            // dialog still showing, avoiding view updates after dismissal; the
                            // progress bar is hidden in every case.
                            if (isAdded() && getDialog() != null && getDialog().isShowing())
                                try {
                                    if (response.getBoolean("success")) {
                                        // The "results" object of the reply is parsed into the
                                        // same entry type the adapter displays.
                                        LikeCommentSingleEntry singleEntry = new Gson().fromJson(response.getJSONObject("results").toString(), new TypeToken<LikeCommentSingleEntry>() {
                                        }.getType());
                                        if (adapter != null) {
                                            adapter.addMyComment(singleEntry);
                                        }
                                        // Scrolls to the last item so the newly added comment is
                                        // visible.
                                        rvComment.smoothScrollToPosition(adapter.getItemCount() - 1);
                                        totalCommentCount++;
                                    } else
                                        Toast.makeText(getActivity(), response.getString("info"), Toast.LENGTH_SHORT).show();

                                } catch (JSONException | JsonSyntaxException e) {
                                    e.printStackTrace();
                                    // A reply missing expected fields or with malformed comment
                                    // data gives the same generic error as a network failure.
                                    Toast.makeText(getActivity(), R.string.error_in_comment, Toast.LENGTH_SHORT).show();
                                }

                        }, error -> {
                    rlProgressLayout.setVisibility(View.GONE);
                    if (isAdded())
                        Toast.makeText(getActivity(), R.string.error_in_comment, Toast.LENGTH_SHORT).show();

                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("token", prefs.getString("authentication_token", ""));
                        return headers;
                    }
                };
        jsonObjectRequest.setShouldCache(false);
        queue.add(jsonObjectRequest);
    }

    /**
     * Loads one page of comments; the page actually sent comes from startPageIndex in getParams,
     * while pageIndex only decides whether the full progress bar is shown.
     */
    private void getComments(final String newsFeedID, final int pageIndex) {
        if (pageIndex == 1)
            rlProgressLayout.setVisibility(View.VISIBLE);
        RequestQueue queue = ((ACApplication) getActivity().getApplication()).getRequestQueue();
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        GsonRequest<LikeCommentList> likeStatusListGsonRequest = new GsonRequest<LikeCommentList>(Request.Method.POST, URLConstant.LIST_OF_COMMENTS, LikeCommentList.class,
                headers, new HashMap<>(), list -> {
            if (isAdded() && getDialog() != null && getDialog().isShowing()) {

                rlProgressLayout.setVisibility(View.GONE);
                rvComment.setVisibility(View.VISIBLE);
                if (list.isSuccess()) {
                    // Decides whether more pages remain: with 25 comments and page 1, 25 <= 1 * 10
                    // is false, so a view-more row is added; on page 3, 25 <= 30 is true, so it is
                    // not.
                    boolean isLess = list.getCount() <= startPageIndex * PAGE_SIZE;
                    ArrayList<Object> objects = new ArrayList<>(list.getLikeComments());
                    // marker entry for the "view more" row
                    if (!isLess)
                        objects.add("abc");
                    // Only the first page fills the post header and decides comment-bar
                    // visibility; later pages only append comments.
                    if (startPageIndex == 1) {
                        if (list.getNewsFeed() != null) {
                            llMain.setVisibility(View.VISIBLE);
                            newsFeed = list.getNewsFeed();
                            setNewsFeed();

                            if (list.isCommentingLive())
                                llComment.setVisibility(View.VISIBLE);
                            else
                                llComment.setVisibility(View.GONE);

                        } else {
                            // A successful first page that carries no post shows the error text
                            // instead of the header.
                            tvError.setVisibility(View.VISIBLE);
                        }
                    }
                    // Reversing the page puts the view-more marker, if added, at the front of the
                    // list handed to the adapter.
                    Collections.reverse(objects);
                    adapter.addData(objects);
                } else {
                    // An empty list is passed on failure so the adapter still receives an update.
                    adapter.addData(new ArrayList<>());
                    if (startPageIndex == 1)
                        tvError.setVisibility(View.VISIBLE);
                }
            }

        }, error -> {
            if (isAdded() && getDialog() != null && getDialog().isShowing()) {
                rlProgressLayout.setVisibility(View.GONE);
                adapter.addData(new ArrayList<>());
                if (startPageIndex == 1)
                    tvError.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("per", String.valueOf(PAGE_SIZE));
                params.put("page", String.valueOf(startPageIndex));
                params.put("newsfeed_id", newsFeedID);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };
        likeStatusListGsonRequest.setShouldCache(false);
        queue.add(likeStatusListGsonRequest);
    }


    @Override
    public void onViewMoreClicked() {
        // Increments the page before the request so getParams sends the next page number.
        getComments(newsFeedID, ++startPageIndex);
    }

    @Override
    public void onNumberDecremented() {
        // Keeps the reported comment total in step when the adapter removes a comment.
        totalCommentCount--;
    }

    /**
     * Parses a server timestamp in the form yyyy-MM-dd'T'HH:mm:ss and reformats it with the given
     * pattern; a parse failure returns an empty string.
     */
    public String getDate(String oldStringDate, String newDataFormat, long timeZoneOffset) {
        String newDate;
        String oldFormat = "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(oldFormat);
        try {
            Date date = sdf.parse(oldStringDate);
            // Sets the time to its own value, leaving the instant unchanged before formatting.
            date.setTime(date.getTime());
            sdf = new SimpleDateFormat(newDataFormat);
            newDate = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            newDate = "";
        }
        return newDate;
    }

    /**
     * Builds the like label and also records the count in totalLikeCount for onDismiss: 0 gives "0
     * likes", 1 gives "1 like", 7 gives "7 likes".
     */
    public String likeString(int noOfLike) {
        totalLikeCount = noOfLike;
        switch (noOfLike) {
            case 0:
                return noOfLike + " likes";
            case 1:
                return "1 like";
            default:
                return noOfLike + " likes";
        }
    }


    /**
     * Same singular and plural rule for comments: 1 gives "1 comment", any other value gives "N
     * comments".
     */
    public String commentString(int no) {
        switch (no) {
            case 0:
                return no + " comments";
            case 1:
                return "1 comment";
            default:
                return no + " comments";
        }
    }

    /**
     * Must be called before the dialog is shown so position is available to the edit screen, the
     * delete callback and onDismiss.
     */
    public void setOnDismissListener(OnDismissDialog onDismissDialog, int position) {
        this.onDismissListener = onDismissDialog;
        this.position = position;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener hears nothing unless both totals have been set, which happens only once
        // setNewsFeed has run, so newsFeed is set when its getters are called.
        if (onDismissListener != null && totalLikeCount != -1 && totalCommentCount != -1)
            onDismissListener.onDismiss(position, totalLikeCount, totalCommentCount, isLiked, newsFeed.getPollOptions(), newsFeed.getBuzzImage(), newsFeed.getCustomMessage());
    }

    /**
     * Shows a progress dialog, posts the vote, and on success replaces the post's options with
     * those returned and redraws the poll.
     */
    private void submitPoll(final NewsfeedData item, final int optionId, final int position) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.show();
        RequestQueue queue = ((ACApplication) getActivity().getApplicationContext()).getRequestQueue();
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // This empty map is what the constructor receives; the fields actually sent come from
        // getParams.
        Map<String, String> params = new HashMap<>();

        GsonRequest<PollResponse> gsonRequest = new GsonRequest<PollResponse>(Request.Method.POST, URLConstant.POLL_SUBMISSION, PollResponse.class,
                headers, params, pollResponse -> {
            // The progress dialog is dismissed only while the fragment is attached and its
            // activity is not finishing.
            if (isAdded() && !getActivity().isFinishing()) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (pollResponse.isSuccess()) {
                    item.setPollOptions(pollResponse.getPollOptions());
                    refreshPollView();
                } else
                    Toast.makeText(getActivity(), pollResponse.getInfo(), Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            if (isAdded() && !getActivity().isFinishing()) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
            if (isAdded())
                Toast.makeText(getActivity(), R.string.error_submitting_prediction, Toast.LENGTH_SHORT).show();

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("newsfeed_id", String.valueOf(item.getId()));
                params.put("poll_id", String.valueOf(item.getPollId()));
                params.put("option_ids", String.valueOf(optionId));
                // The token goes in the form body here rather than in a header.
                params.put("authentication_token", prefs.getString("authentication_token", ""));
                return params;
            }
        };
        gsonRequest.setShouldCache(false);
        queue.add(gsonRequest);
    }

    /**
     * Draws one bar per option, in option order, with each bar's height being its vote count.
     */
    private void setBarChart(BarChart barChart, ArrayList<NewsfeedData.PollOptions> pollOptions) {
        final ArrayList<String> xAxisLabel = new ArrayList<>();
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        for (int i = 0; i < pollOptions.size(); i++) {
            String xLabel = pollOptions.get(i).getTitle();
            // Titles over 8 characters are cut to 8 and given an ellipsis, so "Tomorrow morning"
            // becomes "Tomorrow...".
            if (pollOptions.get(i).getTitle().length() > 8)
                xLabel = pollOptions.get(i).getTitle().substring(0, 8) + "...";
            xAxisLabel.add(xLabel);
            barEntries.add(new BarEntry(i, pollOptions.get(i).getCount().intValue()));
        }
        barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xAxisLabel));
        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        // Shows bar values as whole numbers, so 3.0 is labelled "3".
        barDataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> "" + (int) value);
        BarData data = new BarData(barDataSet);
        barChart.setData(data);
        barChart.getDescription().setEnabled(false);
        barChart.animateY(500);
        barChart.setScaleEnabled(false);
        XAxis xAxis = barChart.getXAxis();
        // One x-axis label per option so each bar gets its own title.
        xAxis.setLabelCount(pollOptions.size());
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        barChart.getLegend().setEnabled(false);
        xAxis.setDrawGridLines(false);
        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.getAxisRight().setDrawGridLines(false);
        barChart.getAxisRight().setEnabled(false);
    }

    /**
     * Asks for confirmation before deleting; "Yes" calls deletePost, "No" only closes the alert.
     */
    private void showAlertDialog(final String newsFeedID) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Are you sure you want to delete?").setPositiveButton("Yes", (dialog, id) -> {
            deletePost(newsFeedID);
        }).setNegativeButton("No", (dialog, id) -> {
            dialog.cancel();
        });
        AlertDialog alert = builder.create();
        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alert.show();
    }

    /**
     * Shows the loading dialog, posts the delete, and on success closes this dialog and tells the
     * listener to remove the item at position.
     */
    private void deletePost(String newsFeedId) {
        RequestQueue queue = ((ACApplication) getActivity().getApplication()).getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("newsfeed_id", newsFeedId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.show();
        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(Request.Method.POST, URLConstant.DELETE_BUZZ, jsonObject, response -> {
                    // The loading dialog is closed on success and on error alike, as long as the
                    // activity is not finishing.
                    if (!getActivity().isFinishing()) {
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                    }
                    try {
                        // The dialog is closed only when "success" is present and true and the
                        // dialog is still attached and showing; a missing key leaves it open.
                        if (response.has("success") && response.getBoolean("success") && isAdded() && getDialog() != null && getDialog().isShowing()) {
                            getDialog().dismiss();
                            if (onDismissListener != null)
                                onDismissListener.onItemRemoved(position);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    if (!getActivity().isFinishing()) {
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("token", prefs.getString("authentication_token", ""));
                        return headers;
                    }
                };
        jsonObjectRequest.setShouldCache(false);
        queue.add(jsonObjectRequest);
    }

    /**
     * Links the characters from start to start plus the name's length; toastText and id are handed
     * to the span.
     */
    private void addClickableText(final SpannableStringBuilder ssb, int start, String clickableText, final String toastText, final int id) {
        ClickableSpan clickableSpan = new MyClickableSpan(toastText, id);
        ssb.setSpan(clickableSpan, start, start + clickableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Span for a name in the post text, drawn without underline in the app's accent color and
     * opening that user's profile when tapped.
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
            ds.setColor(ContextCompat.getColor(getActivity(), R.color.app_login_color));
        }

        @Override
        public void onClick(View widget) {
            // Opens the profile screen with type 1 and the stored user ID; the stored text is not
            // used here.
            Intent i = new Intent(getActivity(), ProfileRNR.class);
            i.putExtra("type", 1);
            i.putExtra("user_id", id);
            getActivity().startActivity(i);
        }

    }
}
