/*
 * Shows a full-screen dialog listing who liked a newsfeed post, loading the likes from the server
 * one page at a time. newInstance stores the post id and like count as arguments. initView reads
 * them, shows the count, attaches a LikeAdapter and requests page 1. Each successful response adds
 * its items; when a full page arrives it also appends one trailing item and advances
 * startPageIndex, and the adapter's load-more callback then asks for that page. The callback and
 * the response handlers share isLastPage and pageLoading, which stop paging once the server total
 * is reached and keep the callback from starting a second request while one is pending.
 */
package com.welneLia.fragments;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.error.AuthFailureError;
import com.android.volley.request.GsonRequest;
import com.welneLia.R;
import com.welneLia.adapter.NewsfeedAdapter.LikeAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.constant.URLConstant;
import com.welneLia.entity.rewards.LikeCommentList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LikeFragmentDialog extends DialogFragment {

    /**
     * Argument keys written by newInstance and read back by initView; both sides must use the same
     * keys.
     */
    private static String NEWSFEED_KEY = "newsfeed_id";
    private static String LIKE_COUNT = "like_count";

    private RecyclerView rvLike;
    private LikeAdapter adapter;
    private TextView tvLikeCount;
    private ProgressBar progressBar;
    private ImageButton imgCancel;
    private SharedPreferences prefs;

    /**
     * Paging state. startPageIndex is the next page to request and advances only after a full page
     * arrives. pageLoading stays true from the moment a request is sent until its response or
     * error arrives.
     */
    private boolean isLastPage = false;
    private boolean pageLoading = false;
    private int PAGE_SIZE = 10;
    private int startPageIndex = 1;

    private String newsFeedId;

    /**
     * The dialog should be built through this factory, because initView calls getArguments()
     * unguarded and reads both keys from it.
     */
    public static LikeFragmentDialog newInstance(String newsFeedId, int likeCount) {
        LikeFragmentDialog fragment = new LikeFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putString(NEWSFEED_KEY, newsFeedId);
        bundle.putInt(LIKE_COUNT, likeCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * onStart runs after onCreateDialog, so each time the dialog starts, its window is stretched
     * to fill the screen in both directions, replacing the size set there.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.like_fragment_dialog, container, false);
        initView(view);
        return view;
    }

    /**
     * Builds the window with no title bar, a transparent background (the inflated layout draws its
     * own frame) and the like_animation style for showing and hiding.
     */
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {


        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.like_animation;

        Point size = new Point();

        Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
        display.getSize(size);
        // The width is a tenth of the display width, truncated to an int; for example, a 1080 px
        // wide display gives 108.
        int dialogWidth = (int) (size.x * 0.1);
        int dialogHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Called from onCreateView, so every view field is bound before the first request's callbacks
     * can touch them.
     */
    public void initView(View view) {
        progressBar = view.findViewById(R.id.like_progress);
        tvLikeCount = view.findViewById(R.id.like_count);
        imgCancel = view.findViewById(R.id.like_dialog_cancel);
        rvLike = view.findViewById(R.id.like_rv);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvLike.setLayoutManager(manager);
        newsFeedId = getArguments().getString(NEWSFEED_KEY);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        tvLikeCount.setText(String.valueOf(getArguments().getInt(LIKE_COUNT)));
        adapter = new LikeAdapter(getActivity(),rvLike,PAGE_SIZE);
        rvLike.setAdapter(adapter);
        getLikes(newsFeedId, startPageIndex);

        // Runs when the adapter asks for more rows. A startPageIndex above 1 means page 1 came
        // back full and a trailing item was appended. If the last page is already loaded, that
        // trailing item is removed instead of sending another request.
        adapter.setOnLoadMoreListener(() -> {
            if (startPageIndex > 1) {
                if (!isLastPage) {
                    if (!pageLoading) {
                        getLikes(newsFeedId, startPageIndex);
                    }
                } else {
                    adapter.deleteLastData();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        imgCancel.setOnClickListener(v -> {
            getDialog().cancel();
        });
    }

    /**
     * Sends one POST for a page of likes. The form fields come from getParams and the token header
     * from getHeaders, both read when Volley builds the request.
     */
    private void getLikes(final String newsFeedId, final int pageIndex) {
        pageLoading = true;
        // The spinner is shown only for the first page. Later pages rely on the trailing row that
        // is already in the list.
        if (pageIndex == 1) {
            progressBar.setVisibility(View.VISIBLE);
        }

        RequestQueue requestQueue = ((ACApplication) getActivity().getApplication()).getRequestQueue();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");

        GsonRequest<LikeCommentList> likeCommentGsonRequest = new GsonRequest<LikeCommentList>(Request.Method.POST, URLConstant.LIST_OF_LIKES, LikeCommentList.class,
                headers, new HashMap<>(), likeCommentList -> {
            // The response is dropped if the fragment is detached or the dialog is no longer
            // showing. In that case pageLoading stays true.
            if (isAdded()) {
                if (getDialog()!=null && getDialog().isShowing()) {
                    progressBar.setVisibility(View.GONE);
                    pageLoading = false;
                    if (likeCommentList.isSuccess()) {
                        // The check uses startPageIndex before this response advances it. With a
                        // count of 25: page 1 gives 25 <= 10, false, and the index becomes 2. Page
                        // 2 gives 25 <= 20, false, and the index becomes 3. Page 3 gives 25 <= 30,
                        // true.
                        isLastPage = likeCommentList.getCount() <= startPageIndex * PAGE_SIZE;
                        ArrayList likeComments = new ArrayList<>(likeCommentList.getLikeComments());
                        // The first page replaces the list. Later pages first remove the previous
                        // trailing item, so it never sits between pages.
                        if (pageIndex == 1) {
                            adapter.setData(likeComments);
                            // Only a page holding at least PAGE_SIZE items gets a trailing item
                            // and moves startPageIndex on; a shorter page leaves both unchanged.
                            if (likeComments.size() >= PAGE_SIZE) {
                                ArrayList<Object> loading = new ArrayList<>();
                                loading.add("abc");
                                adapter.addNewData(loading);
                                startPageIndex++;
                            }
                        } else {
                            adapter.deleteLastData();
                            adapter.addNewData(likeComments);
                            if (likeComments.size() >= PAGE_SIZE) {
                                ArrayList<Object> loading = new ArrayList<>();
                                loading.add("abc");
                                adapter.addNewData(loading);
                                startPageIndex++;
                            }
                        }
                    } else {
                        // An unsuccessful result removes the last item, which is the trailing item
                        // when one was appended.
                        adapter.deleteLastData();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }, volleyError -> {
            // Unlike the success path, this handler does not check isAdded or whether the dialog
            // is still showing before touching the views.
            progressBar.setVisibility(View.GONE);
            pageLoading = false;
            adapter.deleteLastData();
            adapter.notifyDataSetChanged();
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("per", String.valueOf(PAGE_SIZE));
                params.put("page", String.valueOf(pageIndex));
                params.put("newsfeed_id", newsFeedId);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The token is read from preferences when the request is sent, so a token stored
                // after the dialog opened is still used.
                Map<String, String> headers = new HashMap<>();
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };
        // Caching is off, so every page is fetched from the network instead of Volley's cache.
        likeCommentGsonRequest.setShouldCache(false);
        requestQueue.add(likeCommentGsonRequest);
    }
}
