/*
 * Builds a RecyclerView list of match prediction cards: adapter position 0 is a banner pager
 * header, and each later position shows one MatchSchedule. onBindViewHolder fills in the teams,
 * times and click listeners, then setupTeamSelection draws the user's current pick, and
 * setPointsResults overlays the outcome state (declared, abandoned, open, live or closed) on top
 * of it. isFootball selects one of two flows: an inline goals picker with a draw button, or a
 * dialog that asks for runs and wickets. Picks are POSTed with Volley, and the reply replaces the
 * entry's UserPrediction before the row is rebound. Each item holder owns a 30-second live-score
 * Timer and a CountDownTimer, and onViewRecycled cancels both.
 */
package com.welneLia.adapter;

import static android.graphics.Typeface.BOLD;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.GsonRequest;
import com.android.volley.ui.NetworkImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.annotations.SerializedName;
import com.welneLia.R;
import com.welneLia.activity.WebViewActivity;
import com.welneLia.application.ACApplication;
import com.welneLia.entity.MatchData;
import com.welneLia.entity.UserPrediction;
import com.welneLia.model.GetData;
import com.welneLia.utils.autoscroll.AutoScrollXViewPager;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Adapter positions are shifted by one against the data list: position p (with p > 0) shows
 * datas[p - 1], and position 0 is always the header. Every conversion between the two (pos =
 * position - 1 in binding, pos + 1 in notifyItemChanged) has to keep this offset.
 */
public class MatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String DATE_FORMAT = "";
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 0;
    private static final int TEAM_1 = 1;
    private static final int TEAM_2 = 2;
    /**
     * These two prefixes are prepended to the prediction and result text. Their lengths set the
     * end of the bold StyleSpan, so changing the wording moves the bold range with it.
     */
    String predictionText = "Your Prediction:";
    String resultText = "Result:";
    private Context context;
    /**
     * Entries are shared with the click listeners and network callbacks. Those mutate the
     * UserPrediction and shouldShowPrediction of an entry in place, so a later rebind of the row
     * shows the changed state.
     */
    private ArrayList<MatchData.MatchSchedule> datas;
    /**
     * This is the same list object that MyPageAdapter receives, so after resetData and a rebind
     * the header pager sees the new banners.
     */
    private ArrayList<MatchData.Banner> adLinks;
    /**
     * There is a single dialog slot for the whole adapter. getPredictionDialog returns early while
     * the stored dialog is showing, so at most one prediction dialog is open at a time.
     */
    private Dialog predictionDialog;
    /**
     * This is the server's current time, parsed by getDate in UTC with the pattern
     * yyyy-MM-dd'T'HH:mm:ss. It is used only for the bind-time diff that decides whether a card is
     * still open. A value that fails to parse counts as 0 ms.
     */
    private String curTime;
    /**
     * This flag is fixed at construction. It chooses between the inline goals picker with live
     * polling and the run/wicket dialog, and it also chooses how the date and time labels are
     * formatted.
     */
    private boolean isFootball;

    public MatchAdapter(Context context, boolean isFootball) {
        this.context = context;
        datas = new ArrayList<>();
        adLinks = new ArrayList<>();
        this.isFootball = isFootball;
    }

    /**
     * Both lists are cleared and refilled from the arguments, so the adapter keeps its own lists
     * and later changes to the caller's lists are not seen. Passing null for either list makes
     * addAll throw. The call ends with a full notifyDataSetChanged, so every row, including the
     * header, is rebound.
     */
    public void resetData(ArrayList<MatchData.Banner> advetiseLinkses, ArrayList<MatchData.MatchSchedule> data, String currentTime) {
        datas.clear();
        datas.addAll(data);
        adLinks.clear();
        adLinks.addAll(advetiseLinkses);
        curTime = currentTime;
        notifyDataSetChanged();
    }

    /**
     * viewType comes from getItemViewType: TYPE_HEADER (position 0) inflates the banner header,
     * and any other value inflates a match card.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View vHeader = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.feature_list_header, parent, false);

            return new VHHeader(vHeader);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_item, parent, false);
        return new VHItem(view);
    }

    /**
     * For a card, the body first resets every visual that depends on state, then sets the
     * listeners for the current mode, and last calls setupTeamSelection and setPointsResults. The
     * order matters, because later calls override the visibilities set by earlier ones.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VHItem) {
            // position 0 is the header
            final int pos = position - 1;
            VHItem vHItem = (VHItem) holder;
            // data is the entry read at bind time. The listeners below capture both this reference
            // and pos, so they act on the same object as long as the list has not been replaced
            // since.
            final MatchData.MatchSchedule data = datas.get(pos);
            // The schedule's date and time are joined into getDate's pattern, with seconds added.
            // For example, a time of "18:30" becomes "…T18:30:00", which is read as UTC.
            long date = getDate(data.getDate() + "T" + data.getTime() + ":00");
            long systemDate = getDate(curTime);
            // A positive diff means the kickoff is still ahead of the server clock.
            // setPointsResults keeps the card interactive only in that case.
            long diff = date - systemDate;
            vHItem.team1Name.setText(data.getTeam1().getTeam1());
            vHItem.team2Name.setText(data.getTeam2().getTeam2());
            vHItem.description.setText(String.format("%s", data.getDescription()));
            vHItem.venueText.setText(data.getVenue());
            vHItem.venueText.setText(data.getVenue());
            // In football mode the date and time are both derived from one UTC instant, so a
            // time-zone shift can roll the shown date. For example, 23:30 UTC shown in UTC+2 gives
            // "01:30 AM" with the next day's date. The other mode converts only the time, and the
            // date label keeps the date from the data.
            if (isFootball) {
                String dateTime = data.getDate() + "T" + data.getTime();
                vHItem.timeText.setText(getSystemLocalDateTime(dateTime, false));
                vHItem.dateText.setText(getSystemLocalDateTime(dateTime, true));
            } else {
                vHItem.timeText.setText(getTimeFormat(data.getTime()));
                vHItem.dateText.setText(getDateFormat(data.getDate()));
            }
            // Glide loads the team icons and shows a placeholder until each image arrives.
            Glide.with(context).load(data.getTeam1().getTeam1Icon()).fitCenter().placeholder(R.drawable.place_holder_section_page_card).into(vHItem.team1Icon);
            Glide.with(context).load(data.getTeam2().getTeam2Icon()).fitCenter().placeholder(R.drawable.place_holder_section_page_card).into(vHItem.team2Icon);

            // In football mode, tapping a team builds a new UserPrediction that holds only that
            // team id, so any earlier goal count or draw flag is dropped. It also sets
            // shouldShowPrediction, which makes setupTeamSelection open the goals picker. Nothing
            // is sent to the server until the goal button is pressed. In the other mode, the
            // dialog opens with team 1 preselected.
            vHItem.team1Icon.setOnClickListener(v -> {
                if (isFootball) {
                    UserPrediction prediction = new UserPrediction();
                    prediction.setTeamId(data.getTeam1().getTeamId());
                    datas.get(pos).setUserPrediction(prediction);
                    data.setShouldShowPrediction(true);
                    setupTeamSelection(data, vHItem, pos, true);
                } else {
                    // winbyTeam is team 1's id here, so the dialog opens with team 1 highlighted
                    // and already recorded as the selection.
                    getPredictionDialog(pos, data.getTeam1().getTeamId(), data.getTeam2().getTeamId(), data.getTeam1().getTeamId(), data, vHItem);
                }
            });
            // This is the mirror of the team 1 handler: football builds a new UserPrediction for
            // team 2, and the other mode opens the dialog with team 2 preselected.
            vHItem.team2Icon.setOnClickListener(v -> {
                if (isFootball) {
                    UserPrediction prediction = new UserPrediction();
                    prediction.setTeamId(data.getTeam2().getTeamId());
                    datas.get(pos).setUserPrediction(prediction);
                    data.setShouldShowPrediction(true);
                    setupTeamSelection(data, vHItem, pos, true);
                } else {
                    getPredictionDialog(pos, data.getTeam1().getTeamId(), data.getTeam2().getTeamId(), data.getTeam2().getTeamId(), data, vHItem);
                }

            });
            // A draw is submitted at once, with no confirmation. teamId 0 becomes an empty
            // team_id, run and wicket are empty strings, win_by_goal is "0" and win_by_draw is
            // "true".
            vHItem.rlDraw.setOnClickListener(v -> {
                submitPrediction(pos, 0, "", "", "0", true, vHItem);
            });
            // A tap-driven fetch shows the progress dialog and skips the activity-finishing check
            // that the polled fetch performs.
            vHItem.llLiveScore.setOnClickListener(v -> {
                getLiveScore(pos, vHItem, true);
            });
            // Holders are reused across rows, so ticks, trophies, strokes and the draw background
            // are reset to their defaults here. Without this, a recycled card would keep the
            // previous match's highlights wherever the branches below do not overwrite them.
            vHItem.img1Right.setVisibility(View.GONE);
            vHItem.img2Right.setVisibility(View.GONE);
            vHItem.drawRight.setVisibility(View.GONE);
            vHItem.img1Trophy.setVisibility(View.GONE);
            vHItem.img2Trophy.setVisibility(View.GONE);
            vHItem.team1IconCard.setStrokeWidth(1);
            vHItem.team2IconCard.setStrokeWidth(1);
            vHItem.team1IconCard.setStrokeColor(Color.parseColor("#D6D6D6"));
            vHItem.team2IconCard.setStrokeColor(Color.parseColor("#D6D6D6"));
            vHItem.rlDraw.setBackgroundResource(R.drawable.bg_info_blue);
            if(isFootball) {
                // The listener installed by setChangeListener compares the -1 passed here, which
                // is fixed when the listener is created, and ignores the id that the group
                // reports.
                setChangeListener(vHItem.predictionPointsGroup, vHItem, -1);
                // A RadioGroup keeps a single OnCheckedChangeListener, so this listener replaces
                // the one set just above. From here on, any check makes the goal button opaque and
                // clickable.
                vHItem.predictionPointsGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    vHItem.predictGoalButton.setAlpha(1f);
                    vHItem.predictGoalButton.setClickable(true);
                });
                // The goal count is the text of the checked radio button. If no button is checked,
                // the lookup yields null and the call on it throws; the catch absorbs that, and
                // goals is then sent as an empty string. The submit happens only when the entry
                // already has a UserPrediction, and it reuses that prediction's team id.
                vHItem.predictGoalButton.setOnClickListener(view -> {
                    String goals = null;

                    if (data.getUserPrediction() != null) {
                        try {
                            goals = ((RadioButton) vHItem.predictionPointsGroup.findViewById(vHItem.predictionPointsGroup.getCheckedRadioButtonId()))
                                    .getText().toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        submitPrediction(pos, data.getUserPrediction().getTeamId(), "", "", goals == null ? "" : goals, false, vHItem);
                    }
                });
                vHItem.predictButton.setOnClickListener(view -> predictClickHandler(vHItem, data, pos));
                // A live match starts polling on bind. Any Timer the holder already has is
                // cancelled first, so rebinding the same holder never leaves two pollers running.
                if (data.isLive()) {

                    if (vHItem.liveScoreTimer != null) {
                        vHItem.liveScoreTimer.cancel();
                        vHItem.liveScoreTimer = null;
                    }
                    // The Handler is created on the binding thread, which is the main thread.
                    // Timer tasks run on the Timer's own background thread, so each tick posts
                    // getLiveScore back through this Handler, where the views can be touched.
                    final Handler finalHandler = new Handler();
                    vHItem.liveScoreTimer = new Timer();
                    TimerTask liveScoreTask = new TimerTask() {
                        @Override
                        public void run() {
                            finalHandler.post(() -> {
                                try {
                                    getLiveScore(pos, vHItem, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    };
                    // The first fetch runs immediately (delay 0), and the next ones follow every
                    // 30,000 ms (30 s) until the Timer is cancelled.
                    vHItem.liveScoreTimer.schedule(liveScoreTask, 0, 30000);
                } else {
                    // When the match is not live, any poller inherited from the holder's previous
                    // row is stopped and cleared.
                    if (vHItem.liveScoreTimer != null) {
                        vHItem.liveScoreTimer.cancel();
                    }

                    vHItem.liveScoreTimer = null;
                }
            } else {
                // Cricket-style predict: the dialog preselects the saved team only when the
                // prediction has a server id (getId() != 0); otherwise -1 matches no team id, so
                // nothing is preselected. This path requires a non-null UserPrediction.
                vHItem.predictButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int winbyTeam = -1;
                        if (data.getUserPrediction().getId() != 0) {
                            winbyTeam = data.getUserPrediction().getTeamId();
                        }
                        getPredictionDialog(pos, data.getTeam1().getTeamId(), data.getTeam2().getTeamId(), winbyTeam, data, vHItem);
                    }
                });

            }

            if (isFootball) {

                vHItem.drawRight.setVisibility(View.GONE);

                if (!data.isLive()) {
                    vHItem.llLiveFlair.setVisibility(View.GONE);
                    vHItem.llLiveScore.setVisibility(View.GONE);
                }
                // The server decides whether the draw option is offered for this match.
                if (data.isDrawButton()) {
                    vHItem.rlDraw.setVisibility(View.VISIBLE);
                } else {
                    vHItem.rlDraw.setVisibility(View.GONE);
                }
                // For a finished match, the end flair and the score area show, and the score label
                // is filled from scoreLink without a network call.
                if (data.isMatchOver()) {
                    vHItem.tvEndFlair.setVisibility(View.VISIBLE);
                    vHItem.llLiveScore.setVisibility(View.VISIBLE);
                    vHItem.tvLiveScore.setText(data.getScoreLink());
                } else {
                    vHItem.tvEndFlair.setVisibility(View.GONE);
                }
                vHItem.drawRight.setVisibility(View.GONE);
            } else {
                vHItem.rlDraw.setVisibility(View.GONE);
                vHItem.drawRight.setVisibility(View.GONE);
                if (!data.isLive()) {
                    vHItem.llLiveFlair.setVisibility(View.GONE);
                }

            }
            // These run last and in this order: setPointsResults can hide or replace what
            // setupTeamSelection just showed, for example by turning a pick into "Expired" or a
            // result.
            setupTeamSelection(data, vHItem, pos, false);
            setPointsResults(data, vHItem, diff);
        } else if (holder instanceof VHHeader) {
            final VHHeader vaultHolder = (VHHeader) holder;
            // The pager height depends on its measured width, so it is set after layout: 40% of
            // the width, or 0 when there are no banners. For example, a width of 1080 px gives 432
            // px. The listener removes itself after running once for each bind.
            vaultHolder.autoScrolImagePager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    Float relativeHeight = 0f;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    int parentWidth = vaultHolder.autoScrolImagePager.getWidth();

                    if (adLinks.size() == 0) {
                        relativeHeight = 0f;
                    } else {

                        relativeHeight = (float) (parentWidth * 0.4);
                    }

                    params.width = parentWidth;
                    params.height = relativeHeight.intValue();

                    vaultHolder.autoScrolImagePager.setLayoutParams(params);
                    vaultHolder.autoScrolImagePager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            // The pager advances every 5 seconds. Auto-scroll is started on each header bind.
            vaultHolder.autoScrolImagePager.setInterval(5 * 1000);
            vaultHolder.autoScrolImagePager.startAutoScroll();
            // A new page adapter is created on every header bind, and it wraps the shared adLinks
            // list.
            MyPageAdapter pageAdapter = new MyPageAdapter(context, adLinks);
            vaultHolder.autoScrolImagePager.setAdapter(pageAdapter);
            vaultHolder.autoScrolImagePager.setCurrentItem(0);
        }

    }

    private void setupTeamSelection(MatchData.MatchSchedule data, VHItem vHItem, int pos, boolean isFromIconSelection) {
        if (!isFromIconSelection) {
            vHItem.predictionLine.setVisibility(View.VISIBLE);
            vHItem.prediction.setVisibility(View.VISIBLE);
        } else {
            vHItem.prediction.setVisibility(View.GONE);
            vHItem.predictionLine.setVisibility(View.GONE);
        }

        // The team-pick case shows "Re-Predict" and the points banner, and it starts the countdown
        // to kickoff.
        if (data.getUserPrediction().getTeamId() != null && data.getUserPrediction().getTeamId() != 0) {
            setEllipseImage(false , vHItem);
            vHItem.predictButton.setText("Re-Predict");
            vHItem.predictDesc.setVisibility(View.VISIBLE);
            // points must be a decimal integer string, because it goes through Integer.parseInt.
            // For example, "50" gives "WIN Upto 50 Pts"; text that is not a number throws
            // NumberFormatException.
            vHItem.predictDesc.setText(String.format("WIN Upto %s Pts", Integer.parseInt(data.getPoints())));
            Log.d("#DD", getDate(data.getDate() + "T" + data.getTime() + ":00") + " ------ " + System.currentTimeMillis());
            // The countdown is measured against the device clock. The bind-time diff, by contrast,
            // is measured against the server's curTime.
            long remTime = getDate(data.getDate() + "T" + data.getTime() + ":00") - System.currentTimeMillis();
            runTimer(remTime, vHItem, data, pos);
            vHItem.prediction.setTextColor(ContextCompat.getColor(context, R.color.original_black));

            if (data.getUserPrediction().getTeamId() == data.getTeam1().getTeamId()) {
                vHItem.img1Right.setVisibility(View.VISIBLE);
                vHItem.img2Right.setVisibility(View.GONE);
               // shouldShowPrediction keeps the goals picker open after an icon tap. Once a
               // successful submit clears the flag, the card collapses back to the Predict button.
               if(data.isShouldShowPrediction()){
                   predictClickHandler(vHItem, data, pos);
               }else{
                   vHItem.predictButton.setVisibility(View.VISIBLE);
                   vHItem.predictionLayout.setVisibility(View.GONE);
               }

                if(isFootball) {
                    // Example: team "A" with winByGoals "2" gives "Your Prediction: A will win by
                    // 2 goals". Only the first 16 characters, the "Your Prediction:" prefix, are
                    // bold.
                    Spannable boldSpan = new SpannableString(predictionText + String.format(" %s will win by %s", data.getTeam1().getTeam1(), goalHandler(data.getUserPrediction().getWinByGoals())));
                    boldSpan.setSpan(new StyleSpan(BOLD), 0, predictionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    vHItem.prediction.setText(boldSpan);
                }else {
                    vHItem.prediction.setText(String.format("Your Prediction: %s will win by %s runs / %s wickets", data.getTeam1().getTeam1(), data.getUserPrediction().getWinByRun(), data.getUserPrediction().getWinByWicket()));
                }
                // The chosen team's card gets a 10 px stroke in the app colour, and the other card
                // returns to 1 px grey. The ellipse is hidden on the chosen side and shown on the
                // other side.
                vHItem.team1IconCard.setStrokeColor(context.getResources().getColor(R.color.app_login_color));
                vHItem.team1IconCard.setStrokeWidth(10);
                vHItem.team2IconCard.setStrokeWidth(1);
                vHItem.team2IconCard.setStrokeColor(Color.parseColor("#D6D6D6"));
                vHItem.rlDraw.setBackgroundResource(R.drawable.bg_info_blue);
                vHItem.team1Ellipse.setVisibility(View.GONE);
                vHItem.team2Ellipse.setVisibility(View.VISIBLE);
            } else if (data.getUserPrediction().getTeamId() == data.getTeam2().getTeamId()) {
                vHItem.img2Right.setVisibility(View.VISIBLE);
                vHItem.img1Right.setVisibility(View.GONE);
                if(data.isShouldShowPrediction()){
                    predictClickHandler(vHItem, data, pos);
                }else{
                    vHItem.predictButton.setVisibility(View.VISIBLE);
                    vHItem.predictionLayout.setVisibility(View.GONE);
                }
                if(isFootball) {
                    Spannable boldSpan = new SpannableString(predictionText + String.format(" %s will win by %s", data.getTeam2().getTeam2(), goalHandler(data.getUserPrediction().getWinByGoals())));
                    boldSpan.setSpan(new StyleSpan(BOLD), 0, predictionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    vHItem.prediction.setText(boldSpan);

                }else {
                    vHItem.prediction.setText(String.format("Your Prediction: %s will win by %s runs / %s wickets", data.getTeam2().getTeam2(), data.getUserPrediction().getWinByRun(), data.getUserPrediction().getWinByWicket()));
                }
                vHItem.team2IconCard.setStrokeColor(context.getResources().getColor(R.color.app_login_color));
                vHItem.team2IconCard.setStrokeWidth(10);
                vHItem.team1IconCard.setStrokeWidth(1);
                vHItem.team1IconCard.setStrokeColor(Color.parseColor("#D6D6D6"));
                vHItem.rlDraw.setAlpha(1.0f);
                vHItem.team1IconCard.setStrokeColor(Color.parseColor("#D6D6D6"));
                vHItem.rlDraw.setBackgroundResource(R.drawable.bg_info_blue);
                vHItem.team2Ellipse.setVisibility(View.GONE);
                vHItem.team1Ellipse.setVisibility(View.VISIBLE);
            } else {
                // If the saved team id matches neither team, the summary is left blank and the
                // default visuals set in onBindViewHolder stay as they are.
                vHItem.prediction.setText("");
            }


        } else {
            // The draw case shows a tick on the draw option, the draw background and the
            // "Re-Predict" label, and it runs the same countdown as a team pick.
            if (data.getUserPrediction()!=null && data.getUserPrediction().isDraw()) {
                vHItem.drawRight.setVisibility(View.VISIBLE);
                Spannable boldSpan = new SpannableString(predictionText + " Draw");
                boldSpan.setSpan(new StyleSpan(BOLD), 0, predictionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                vHItem.prediction.setText(boldSpan);
                vHItem.predictDesc.setVisibility(View.VISIBLE);
                vHItem.predictDesc.setText(String.format("WIN Upto %s Pts", Integer.parseInt(data.getPoints())));
                vHItem.predictButton.setText("Re-Predict");
                vHItem.rlDraw.setBackgroundResource(R.drawable.bg_info_draw);
                long remTime = getDate(data.getDate() + "T" + data.getTime() + ":00") - System.currentTimeMillis();
                runTimer(remTime, vHItem, data, pos);
                if(data.isShouldShowPrediction()){
                    predictClickHandler(vHItem, data, pos);
                }else{
                    vHItem.predictButton.setVisibility(View.VISIBLE);
                    vHItem.predictionLayout.setVisibility(View.GONE);
                }
                vHItem.team1IconCard.setStrokeWidth(1);
                vHItem.team1IconCard.setStrokeColor(Color.parseColor("#D6D6D6"));
                vHItem.team2IconCard.setStrokeWidth(1);
                vHItem.team2IconCard.setStrokeColor(Color.parseColor("#D6D6D6"));
                // This call comes after the 1 px resets above, so both cards end up with the 10 px
                // highlight stroke and the draw icons.
                setEllipseImage(true, vHItem);
                vHItem.team1Ellipse.setVisibility(View.VISIBLE);
                vHItem.team2Ellipse.setVisibility(View.VISIBLE);

            } else {
                // When there is no pick and the match is neither declared nor abandoned, the card
                // invites a prediction and counts down to kickoff. timerLayout2 shows only if the
                // match enables its timer.
                if(!data.isDeclare() && !data.isAbandon()) {
                    if(data.isMatchTimer()) {
                        vHItem.timerLayout2.setVisibility(View.VISIBLE);
                    }else{
                        vHItem.timerLayout2.setVisibility(View.GONE);
                    }
                    vHItem.timerLayout.setVisibility(View.GONE);
                    vHItem.team1Ellipse.setVisibility(View.VISIBLE);
                    vHItem.team2Ellipse.setVisibility(View.VISIBLE);
                    long timeDiff = getDate(data.getDate() + "T" + data.getTime() + ":00") - System.currentTimeMillis();
                    runTimer(timeDiff, vHItem, data, pos);
                    vHItem.predictDesc.setVisibility(View.VISIBLE);
                    vHItem.predictDesc.setText(String.format("& WIN Upto %s Pts", Integer.parseInt(data.getPoints())));
                    vHItem.predictionLine.setVisibility(View.VISIBLE);
                    vHItem.prediction.setText("Before the match begins, tap on the Predict button to select your winning team.");
                    setEllipseImage(false, vHItem);
                } else {
                    // For a declared or abandoned match with no pick, the prediction text is
                    // hidden; setPointsResults then shows the outcome.
                    vHItem.prediction.setVisibility(View.GONE);
                    vHItem.predictionLine.setVisibility(View.GONE);

                }
            }
        }
    }

    /**
     * This method swaps the Predict button for the inline goals panel. If no team is chosen yet,
     * it defaults the pick to team 1 and re-enters setupTeamSelection with isFromIconSelection
     * set. That call comes back here once with a non-zero team id and takes the else branch, so
     * the recursion stops after one level.
     */
    private void predictClickHandler(VHItem vHItem, MatchData.MatchSchedule data, int pos) {
        vHItem.predictButton.setVisibility(View.GONE);
        vHItem.predictionLayout.setVisibility(View.VISIBLE);
        if (data.getUserPrediction() != null) {
            vHItem.predictionLayout.setVisibility(View.VISIBLE);
            if (data.getUserPrediction().getTeamId() == null || data.getUserPrediction().getTeamId() == 0) {
                UserPrediction userPrediction = new UserPrediction();
                userPrediction.setTeamId(data.getTeam1().getTeamId());
                data.setShouldShowPrediction(true);
                data.setUserPrediction(userPrediction);
                setupTeamSelection(data, vHItem, pos, true);
            } else {
                // getWinByGoals must be non-null here. A non-empty value checks the button whose
                // id is named rb_point followed by that value; for example, "3" looks up the id
                // rb_point3. The value must name an existing id in the goals group.
                if (!data.getUserPrediction().getWinByGoals().isEmpty()) {
                    // radio buttons are named rb_point<goals>
                    String rbName = "rb_point" + data.getUserPrediction().getWinByGoals();
                    int resourceId = context.getResources().getIdentifier(rbName, "id", context.getPackageName());
                    ((RadioButton) vHItem.predictionPointsGroup.findViewById(resourceId)).setChecked(true);
                } else {
                    // With no saved goal count, the goal button is enabled only if some button in
                    // the group is already checked (a checked id of -1 means none).
                    if (vHItem.predictionPointsGroup.getCheckedRadioButtonId() != -1) {
                        vHItem.predictGoalButton.setAlpha(1f);
                        vHItem.predictGoalButton.setClickable(true);
                    } else {
                        vHItem.predictGoalButton.setAlpha(0.3f);
                        vHItem.predictGoalButton.setClickable(false);
                    }
                }
            }
        }
    }

    /**
     * The draw style puts the draw icon in both ellipses and highlights both cards. The non-draw
     * style restores the plain ellipse images and leaves the strokes unchanged.
     */
    private void setEllipseImage(boolean isDraw, VHItem vHItem) {
        if (isDraw) {
            vHItem.team1Ellipse.setImageResource(R.drawable.ic_match_draw);
            vHItem.team2Ellipse.setImageResource(R.drawable.ic_match_draw);
            vHItem.team1IconCard.setStrokeColor(context.getResources().getColor(R.color.app_login_color));
            vHItem.team1IconCard.setStrokeWidth(10);
            vHItem.team2IconCard.setStrokeColor(context.getResources().getColor(R.color.app_login_color));
            vHItem.team2IconCard.setStrokeWidth(10);
        } else {
            vHItem.team1Ellipse.setImageResource(R.drawable.ic_team_ellipse);
            vHItem.team2Ellipse.setImageResource(R.drawable.ic_team_ellipse);
        }
    }

    /**
     * The lambda tests the checkedId argument, which is fixed when the listener is set, and not
     * the id the group reports. With -1, every change dims and disables the goal button.
     */
    private void setChangeListener(RadioGroup predictionPointsGroup, VHItem vHItem, int checkedId) {
        predictionPointsGroup.setOnCheckedChangeListener((group, checkedId1) -> {
                    if(checkedId == -1){
                        vHItem.predictGoalButton.setAlpha(0.3f);
                        vHItem.predictGoalButton.setClickable(false);
                    }else{
                        vHItem.predictGoalButton.setAlpha(1f);
                        vHItem.predictGoalButton.setClickable(true);
                    }
                }
        );
    }

    /**
     * Only position 0 is the header. Every other position is a match item.
     */
    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * The count is one more than the number of matches, because of the header row, so an empty
     * match list still shows the banner header.
     */
    @Override
    public int getItemCount() {
        return datas.size() + 1;
    }

    /**
     * This method overlays the outcome on the card. Declared and abandoned matches show points or
     * "Expired" and a result line. Otherwise, a positive diff leaves the card open. Once the start
     * time has passed, the card shows the live state or "Awaiting Results" when a pick exists, and
     * "Expired" when there is none.
     */
    private void setPointsResults(MatchData.MatchSchedule data, VHItem holder, long diff) {

        if (data.isMatchOver()) {
            holder.llLiveScore.setVisibility(View.VISIBLE);

        } else {
            holder.llLiveScore.setVisibility(View.GONE);

        }

        // A declared match is fully closed: timers, prediction controls and the draw option are
        // hidden, and the card is dimmed.
        if (data.isDeclare()) {
            cardTint(holder, true);
            disableView(holder, true);
            holder.timerLayout.setVisibility(View.GONE);
            holder.timerLayout2.setVisibility(View.GONE);
            holder.predictButton.setVisibility(View.GONE);
            holder.predictionLayout.setVisibility(View.GONE);
            holder.predictDesc.setVisibility(View.GONE);

            holder.llLiveScore.setVisibility(View.VISIBLE);
            holder.rlDraw.setVisibility(View.GONE);
            holder.tvLiveScore.setText(data.getScoreLink());

            holder.maxPoints.setTypeface(null, Typeface.BOLD);
            // A pick counts when the prediction has a non-zero team id or a draw flag. Without a
            // pick, the card reads "Expired".
            if (data.getUserPrediction() != null && ((data.getUserPrediction().getTeamId() != null && data.getUserPrediction().getTeamId() != 0) || data.getUserPrediction().isDraw())) {
                if (data.getUserPrediction().getTotalPointsEarned() != null) {
                    holder.llStatus.setVisibility(View.VISIBLE);
                    // Earned points are compared as text. Exactly "0" gets the grey style, and any
                    // other non-null value, such as "25", gets the green "You Won 25 Pts." style.
                    if (data.getUserPrediction().getTotalPointsEarned().equals("0")) {
                        holder.llStatus.setBackgroundResource(R.drawable.bg_info_gray);

                        holder.tvResultStatus.setTextColor(Color.parseColor("#4E4E4E"));
                    } else {
                        holder.llStatus.setBackgroundResource(R.drawable.bg_info_green);

                        holder.tvResultStatus.setTextColor(Color.parseColor("#198F07"));// green
                    }

                    holder.tvResultStatus.setText(String.format("You Won %s Pts.", data.getUserPrediction().getTotalPointsEarned()));
                }
            } else {
                holder.llStatus.setVisibility(View.VISIBLE);
                holder.llStatus.setBackgroundResource(R.drawable.bg_info_gray);

                holder.tvResultStatus.setText("Expired");
                holder.tvResultStatus.setTextColor(Color.parseColor("#3F3F3F"));
                holder.predictDesc.setVisibility(View.GONE);
                holder.prediction.setVisibility(View.GONE);
                holder.predictionLine.setVisibility(View.GONE);
            }

            holder.result.setVisibility(View.VISIBLE);
            holder.resultLine.setVisibility(View.VISIBLE);
            // The result line is bold-prefixed and shown only when the result text is non-empty.
            // Otherwise the line and its divider are hidden.
            if (data.getResult() != null && !data.getResult().isEmpty()) {
                Spannable boldSpan = new SpannableString(resultText + String.format(" %s", data.getResult()));
                boldSpan.setSpan(new StyleSpan(BOLD), 0, resultText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.result.setText(boldSpan);
            } else {
                holder.result.setVisibility(View.GONE);
                holder.resultLine.setVisibility(View.GONE);
            }
            // winningTeamId is a string that must parse as an integer. The winner gets a trophy
            // and full opacity; the loser is washed with a white filter at alpha 150 and its name
            // drops to 50% opacity.
            if (data.getWinningTeamId() != null && !data.getWinningTeamId().isEmpty()) {
                if (Integer.parseInt(data.getWinningTeamId()) == data.getTeam1().getTeamId()) {
                    holder.img1Right.setVisibility(View.GONE);
                    holder.img1Trophy.setVisibility(View.VISIBLE);
                    holder.team1Icon.setAlpha(1.0f);
                    holder.team1Name.setAlpha(1.0f);
                    holder.team2Icon.setColorFilter(Color.argb(150, 255, 255, 255));
                    holder.team1Icon.clearColorFilter();
                    holder.team2Name.setAlpha(0.5f);
                } else if (Integer.parseInt(data.getWinningTeamId()) == data.getTeam2().getTeamId()) {
                    holder.img2Right.setVisibility(View.GONE);
                    holder.img2Trophy.setVisibility(View.VISIBLE);
                    holder.team2Icon.setAlpha(1.0f);
                    holder.team2Name.setAlpha(1.0f);
                    holder.team1Icon.setColorFilter(Color.argb(150, 255, 255, 255));
                    holder.team2Icon.clearColorFilter();
                    holder.team1Name.setAlpha(0.5f);
                }
            }
        } else if (data.isAbandon()) {
            // An abandoned match also stops the kickoff countdown, so no later onFinish can switch
            // the card into the live state.
            cardTint(holder, true);
            disableView(holder, true);
            holder.timerLayout.setVisibility(View.GONE);
            holder.timerLayout2.setVisibility(View.GONE);

            holder.timerContainer.setVisibility(View.GONE);
            holder.rlDraw.setVisibility(View.GONE);
            if(holder.countDownTimer !=null){
                holder.countDownTimer.cancel();
                holder.countDownTimer =null;
            }
            holder.predictButton.setVisibility(View.GONE);
            holder.predictionLayout.setVisibility(View.GONE);
            holder.maxPoints.setTypeface(null, Typeface.BOLD);
            holder.predictDesc.setVisibility(View.GONE);
            // This branch calls getUserPrediction() without a null check, so the entry must
            // already have a prediction object.
            if (data.getUserPrediction().getTeamId() != null && data.getUserPrediction().getTeamId() != 0) {
                if (data.getUserPrediction().getTotalPointsEarned() != null) {
                    holder.llStatus.setVisibility(View.VISIBLE);
                    holder.tvResultStatus.setText(String.format("You Won %s Pts.", data.getUserPrediction().getTotalPointsEarned()));
                } else {
                    holder.llStatus.setVisibility(View.VISIBLE);
                    // A pick with no earned-points value still reads "You Won 0 Pts." The
                    // background is not set in this branch, so it keeps whatever the holder
                    // already had.
                    holder.tvResultStatus.setText(String.format("You Won %s Pts.", 0));
                }

            } else {
                holder.llStatus.setVisibility(View.VISIBLE);
                holder.llStatus.setBackgroundResource(R.drawable.bg_info_gray);

                holder.tvResultStatus.setText("Expired");
                holder.tvResultStatus.setTextColor(Color.parseColor("#3F3F3F"));
                holder.predictDesc.setVisibility(View.GONE);
                holder.prediction.setVisibility(View.GONE);
                holder.predictionLine.setVisibility(View.GONE);

            }

            holder.result.setVisibility(View.VISIBLE);
            holder.resultLine.setVisibility(View.VISIBLE);
            if (data.getResult() != null && !data.getResult().isEmpty()) {
                holder.result.setText(String.format("Result: %s", data.getResult()));
            } else {
                holder.result.setVisibility(View.GONE);
                holder.resultLine.setVisibility(View.GONE);
            }
        } else {

            // A match that is neither declared nor abandoned has no points or result yet, so those
            // parts are hidden and the points label goes back to the normal typeface.
            holder.llStatus.setVisibility(View.GONE);
            holder.maxPoints.setTypeface(null, Typeface.NORMAL);
            holder.result.setVisibility(View.GONE);
            holder.resultLine.setVisibility(View.GONE);
            // The kickoff is still ahead of the server time, so the card is fully interactive. The
            // root view of match_item must be a CardView, because of the cast on the next line.
            if (diff > 0) {
                cardTint(holder, false);
                ((CardView) holder.itemView).setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
                enableView(holder);
            } else {
                // disable view
                holder.predictButton.setVisibility(View.GONE);
                holder.predictionLayout.setVisibility(View.GONE);
                // For a live match, the live score stays tappable even though the other controls
                // are disabled. The default status is "Expired"; if a pick was made, it becomes
                // "Awaiting Results" and the summary line shows again.
                if(data.isLive()) {
                    disableView(holder, false);
                    holder.llLiveScore.setEnabled(true);
                    holder.llLiveFlair.setVisibility(View.VISIBLE);
                    holder.llLiveScore.setVisibility(View.VISIBLE);
                    holder.tvLiveScore.setVisibility(View.VISIBLE);
                    holder.llStatus.setVisibility(View.VISIBLE);
                    holder.rlDraw.setVisibility(View.GONE);

                    holder.llStatus.setBackgroundResource(R.drawable.bg_info_gray);

                    holder.tvResultStatus.setText("Expired");
                    holder.tvResultStatus.setTextColor(Color.parseColor("#3F3F3F"));
                    holder.predictDesc.setVisibility(View.GONE);
                    holder.prediction.setVisibility(View.GONE);
                    holder.predictionLine.setVisibility(View.GONE);
                    // The second alternative counts a draw pick only while the match's own isDraw
                    // flag is false.
                    if ((data.getUserPrediction().getTeamId() != null && data.getUserPrediction().getTeamId() != 0) ||
                            (!data.isDraw() && data.getUserPrediction().isDraw())) {
                        holder.llStatus.setVisibility(View.VISIBLE);

                        holder.llStatus.setBackgroundResource(R.drawable.bg_info_blue);

                        holder.tvResultStatus.setText("Awaiting Results");
                        holder.predictDesc.setVisibility(View.GONE);
                        holder.tvResultStatus.setTextColor(context.getResources().getColor(R.color.app_login_color));
                        holder.prediction.setVisibility(View.VISIBLE);
                        holder.predictionLine.setVisibility(View.VISIBLE);
                    }

                } else{
                    // Past kickoff and not live: the same pick rule decides between "Awaiting
                    // Results", where the names stay undimmed, and "Expired", where disableView
                    // also dims the names and icons.
                    if (((data.getUserPrediction().getTeamId() != null && data.getUserPrediction().getTeamId() != 0) ||
                            (!data.isDraw() && data.getUserPrediction().isDraw()))&& !data.isLive()) {
                    disableView(holder, false);
                    cardTint(holder, true);
                    holder.llStatus.setVisibility(View.VISIBLE);

                    holder.llStatus.setBackgroundResource(R.drawable.bg_info_blue);
                    holder.rlDraw.setVisibility(View.GONE);
                    holder.tvResultStatus.setText("Awaiting Results");
                    holder.predictDesc.setVisibility(View.GONE);
                    holder.tvResultStatus.setTextColor(context.getResources().getColor(R.color.app_login_color));
                } else {
                    disableView(holder, true);
                    cardTint(holder, true);
                    holder.llStatus.setVisibility(View.VISIBLE);

                    holder.llStatus.setBackgroundResource(R.drawable.bg_info_gray);
                    holder.tvResultStatus.setText("Expired");
                    holder.rlDraw.setVisibility(View.GONE);
                    holder.tvResultStatus.setTextColor(Color.parseColor("#3F3F3F"));
                    holder.predictDesc.setVisibility(View.GONE);
                    holder.prediction.setVisibility(View.GONE);
                    holder.predictionLine.setVisibility(View.GONE);
                }
                }
            }
        }
    }

    /**
     * This method turns a goal count into a label. "1" gives "1 goal", "2" gives "2 goals", any
     * count of 4 or more gives "4 or more goals", and "0" gives "0 goals". Null or non-numeric
     * input makes parseInt throw, and the catch turns it into an empty string.
     */
    private String goalHandler(String winByGoals) {
        try {
            int goals = Integer.parseInt(winByGoals);
            if (goals == 1) {
                winByGoals = "1 goal";
            }else if(goals>=4){
                winByGoals = "4 or more goals";
            }else {
                winByGoals += " goals";
            }
        } catch (Exception e) {
            e.printStackTrace();
            winByGoals = "";
        }
        return winByGoals;
    }

    /**
     * This method builds the run/wicket prediction dialog. winbyTeam preselects team1Id or
     * team2Id, and any other value starts the dialog with no team selected. The dialog only
     * submits through submitPrediction; the row itself updates when the reply arrives.
     */
    private void getPredictionDialog(final int pos, final int team1Id, final int team2Id, int winbyTeam, final MatchData.MatchSchedule data, VHItem vHItem) {
        // The selection is held in a one-element array so the click lambdas can change it.
        // Integer.MIN_VALUE is the marker for no team chosen.
        final int[] SELECTED_TEAM_ID = {Integer.MIN_VALUE};

        if (predictionDialog != null && predictionDialog.isShowing())
            return;

        // A new Dialog is built for each call and stored in the field, so the cancel and submit
        // handlers close this instance.
        predictionDialog = new Dialog(context);
        predictionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        predictionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        predictionDialog.setContentView(R.layout.prediction_dialog);

        // Touches outside the dialog do not close it, so it closes only through Cancel, a
        // successful Submit or the back key.
        predictionDialog.setCanceledOnTouchOutside(false);
        predictionDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        TextView predictionTitle = predictionDialog.findViewById(R.id.prediction_title);
        EditText predictionByRun = predictionDialog.findViewById(R.id.predict_by_run);
        EditText predictionByWicket = predictionDialog.findViewById(R.id.predict_by_wicket);
        ImageView imgTeam1 = predictionDialog.findViewById(R.id.dialog_team1Icon);
        ImageView imgTeam2 = predictionDialog.findViewById(R.id.dialog_team2Icon);
        MaterialCardView team1IconCard = predictionDialog.findViewById(R.id.dialog_team1_icon_card);
        MaterialCardView team2IconCard = predictionDialog.findViewById(R.id.dialog_team2_icon_card);
        Button submit = predictionDialog.findViewById(R.id.prediction_submit);
        Button cancel = predictionDialog.findViewById(R.id.prediction_cancel);
        TextView team1Name = predictionDialog.findViewById(R.id.dialog_team1Name);
        TextView team2Name = predictionDialog.findViewById(R.id.dialog_team2Name);
        ImageView imgTeam1Right = predictionDialog.findViewById(R.id.dialog_team1Right);
        ImageView imgTeam2Right = predictionDialog.findViewById(R.id.dialog_team2Right);
        TextView matchTime = predictionDialog.findViewById(R.id.tv_time_predict);
        TextView matchDate = predictionDialog.findViewById(R.id.tv_date_predict);
        TextView venue = predictionDialog.findViewById(R.id.tv_venue_predict);
        predictionTitle.setText("Choose Your Team");

        GetData._instance.downloadCategoryPicassoImage(imgTeam1, data.getTeam1().getTeam1Icon(), context, R.drawable.place_holder_section_page_card, 160, 80);
        GetData._instance.downloadCategoryPicassoImage(imgTeam2, data.getTeam2().getTeam2Icon(), context, R.drawable.place_holder_section_page_card, 160, 80);

        team1Name.setText(data.getTeam1().getTeam1());
        team2Name.setText(data.getTeam2().getTeam2());

        matchTime.setText(getTimeFormat(data.getTime()));

        venue.setText(data.getVenue());
        matchDate.setText(getDateFormat(data.getDate()));

        // The preselected team gets the 10 px app-colour stroke and its tick, and it is recorded
        // as the current selection. The other card keeps the 1 px black stroke.
        if (winbyTeam == team1Id) {
            team1IconCard.setStrokeColor(context.getResources().getColor(R.color.app_login_color));
            team1IconCard.setStrokeWidth(10);
            team2IconCard.setStrokeWidth(1);
            team2IconCard.setStrokeColor(Color.BLACK);
            imgTeam1Right.setVisibility(View.VISIBLE);
            SELECTED_TEAM_ID[0] = data.getTeam1().getTeamId();
        } else if (winbyTeam == team2Id) {
            team2IconCard.setStrokeColor(context.getResources().getColor(R.color.app_login_color));
            team2IconCard.setStrokeWidth(10);
            team1IconCard.setStrokeWidth(1);
            team1IconCard.setStrokeColor(Color.BLACK);
            imgTeam2Right.setVisibility(View.VISIBLE);
            SELECTED_TEAM_ID[0] = data.getTeam2().getTeamId();
        } else {
            team1IconCard.setStrokeWidth(1);
            team1IconCard.setStrokeColor(Color.BLACK);
            team2IconCard.setStrokeWidth(1);
            team2IconCard.setStrokeColor(Color.BLACK);
        }
        // Tapping a team icon moves the highlight and the tick to that team and records its id.
        // The last tap wins.
        imgTeam1.setOnClickListener(v -> {
            imgTeam2Right.setVisibility(View.GONE);
            team2IconCard.setStrokeWidth(1);
            team2IconCard.setStrokeColor(Color.BLACK);
            team1IconCard.setStrokeColor(context.getResources().getColor(R.color.app_login_color));
            team1IconCard.setStrokeWidth(10);
            imgTeam1Right.setVisibility(View.VISIBLE);
            SELECTED_TEAM_ID[0] = data.getTeam1().getTeamId();
        });
        imgTeam2.setOnClickListener(v -> {
            imgTeam1Right.setVisibility(View.GONE);
            team1IconCard.setStrokeWidth(1);
            team1IconCard.setStrokeColor(Color.BLACK);
            team2IconCard.setStrokeColor(context.getResources().getColor(R.color.app_login_color));
            team2IconCard.setStrokeWidth(10);
            imgTeam2Right.setVisibility(View.VISIBLE);
            SELECTED_TEAM_ID[0] = data.getTeam2().getTeamId();
        });

        // Validation happens in order. First, both fields must be non-empty. Then a team must be
        // chosen. Then runs must be at least 1, and then wickets must be from 1 to 10.
        submit.setOnClickListener(v -> {
            hideWindowsSoftKeyBoard(v);
            // Empty fields are reported before a missing team choice, so with no input at all, the
            // user first sees the empty-fields message.
            if (predictionByRun.getText().toString().isEmpty() || predictionByWicket.getText().toString().isEmpty()) {
                Toast.makeText(context, "Fields cannot be  empty", Toast.LENGTH_SHORT).show();
            } else if (SELECTED_TEAM_ID[0] != Integer.MIN_VALUE) {
                // Text that is not a plain integer makes parseInt throw NumberFormatException,
                // which is not caught here. Example: runs "0" gives the runs message; runs "25"
                // with wickets "11" gives the wickets message.
                if (Integer.parseInt(predictionByRun.getText().toString()) <= 0) {
                    Toast.makeText(context, "In cricket, team cannot win by less than 1 run", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(predictionByWicket.getText().toString()) > 10 || Integer.parseInt(predictionByWicket.getText().toString()) <= 0) {
                    Toast.makeText(context, "In cricket, team cannot win by more than 10 wickets or less than 1", Toast.LENGTH_SHORT).show();
                } else {
                    // Example: runs "25" and wickets "4" are sent as text, together with
                    // win_by_goal "0" and win_by_draw "false".
                    submitPrediction(pos, SELECTED_TEAM_ID[0], predictionByRun.getText().toString(), predictionByWicket.getText().toString(), "0", false, vHItem);
                    // The dialog closes as soon as the request is queued, without waiting for the
                    // reply. A failure is reported later by a toast.
                    predictionDialog.cancel();
                }
            } else {
                Toast.makeText(context, "Please select a team to continue", Toast.LENGTH_SHORT).show();
            }
        });
        cancel.setOnClickListener(v -> {
            hideWindowsSoftKeyBoard(v);
            predictionDialog.cancel();
        });
        // The soft-input mode is set after show() so the keyboard stays hidden when the dialog
        // first appears.
        predictionDialog.show();
        predictionDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * This hides the keyboard for the window of the tapped view. The input service lookup may
     * return null, and then nothing is done.
     */
    private void hideWindowsSoftKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * This method POSTs the user's pick for the entry at pos and shows a blocking progress dialog
     * until the reply. context must be an Activity, because the callbacks cast it, and its
     * application must be an ACApplication, because the request queue comes from there.
     */
    private void submitPrediction(final int pos, int teamId, String run, String wicket, String winByGoals, boolean isDraw, VHItem vHItem) {
        ProgressDialog progressDialog = new ProgressDialog(context);

        progressDialog.setMessage("Please wait.....");
        progressDialog.show();

        RequestQueue mRequestQueue = ((ACApplication) context.getApplicationContext()).getRequestQueue();

        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The auth token and user id come from the default shared preferences. A missing token is
        // sent as an empty string, and a missing user id is sent as "0".
        headers.put("token", PreferenceManager.getDefaultSharedPreferences(context).getString("authentication_token", ""));

        HashMap<String, String> params = new HashMap<String, String>();
        // The match id is read when the request is built. The callbacks later write back into
        // whatever entry is at pos at that time.
        params.put("match_id", String.valueOf(datas.get(pos).getId()));
        params.put("user_id", String.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getInt("user_id", 0)));
        // A team id of 0 is sent as an empty team_id. This is how the draw submit sends no team.
        if (teamId != 0) {
            params.put("team_id", String.valueOf(teamId));
        } else {
            params.put("team_id", "");
        }

        params.put("win_by_run", run);
        params.put("win_by_wicket", wicket);
        params.put("win_by_goal", winByGoals);
        params.put("win_by_draw", String.valueOf(isDraw));

        GsonRequest<MatchAdapter.MyPrediction> myReq = new GsonRequest<MatchAdapter.MyPrediction>(Request.Method.POST,
                "https://api.example/api/v1/user_prediction",
                MatchAdapter.MyPrediction.class, headers, params,
                new Response.Listener<MatchAdapter.MyPrediction>() {
                    @Override
                    public void onResponse(MatchAdapter.MyPrediction data) {
                        // The progress dialog is dismissed only while the activity is not
                        // finishing, so a reply that arrives during teardown leaves it untouched.
                        if (!(((Activity) context).isFinishing())) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        // On success, the server's UserPrediction replaces the local one and the
                        // goals picker is closed. On failure, a toast appears and the local pick
                        // stays as the user set it.
                        if (data.isSuccess()) {
                            datas.get(pos).setShouldShowPrediction(false);
                            datas.get(pos).setUserPrediction(data.getUserPrediction());
                            // pos + 1 maps the data index back to the adapter position past the
                            // header. The adapter has no payload-aware bind, so the row is fully
                            // rebound.
                            notifyItemChanged(pos+1, datas.get(pos));

                        } else {
                            Toast.makeText(context, R.string.error_submitting_prediction, Toast.LENGTH_SHORT).show();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors dismiss the progress dialog under the same finishing check, and
                // they always show the submit-error toast.
                if (!(((Activity) context).isFinishing())) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                Toast.makeText(context, R.string.error_submitting_prediction, Toast.LENGTH_SHORT).show();
            }
        });
        // Caching is turned off, so every submit reaches the server.
        myReq.setShouldCache(false);
        // Adding request to volley request queue
        mRequestQueue.add(myReq);
    }

    /**
     * This method fetches the live score for the entry at pos. Polled calls (isFromClick false)
     * first check the activity: if it is finishing or destroyed, the holder's Timer is cancelled
     * and nothing is fetched. A tap always fetches, and only a tap shows the progress dialog.
     */
    private void getLiveScore(final int pos, VHItem vHItem, boolean isFromClick) {
        if (!isFromClick && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            if (vHItem.liveScoreTimer != null) {
                vHItem.liveScoreTimer.cancel();
                vHItem.liveScoreTimer = null;
            }
            return;
        }
        // The progress dialog is created on every call but shown only for taps; the callbacks
        // dismiss it only if it is showing.
        ProgressDialog progressDialog = new ProgressDialog(context);

        progressDialog.setMessage("Please wait.....");
        if (isFromClick) {
            progressDialog.show();
        }

        RequestQueue mRequestQueue = ((ACApplication) context.getApplicationContext()).getRequestQueue();

        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("token", PreferenceManager.getDefaultSharedPreferences(context).getString("authentication_token", ""));

        HashMap<String, String> params = new HashMap<String, String>();
        // The match id travels as a parameter on a GET request, and the same token and Accept
        // headers as the submit are sent.
        params.put("match_id", String.valueOf(datas.get(pos).getId()));

        GsonRequest<MatchAdapter.LiveScore> myReq = new GsonRequest<MatchAdapter.LiveScore>(Request.Method.GET,
                "https://api.example/api/v1/match_live_score",
                MatchAdapter.LiveScore.class, headers, params,
                new Response.Listener<MatchAdapter.LiveScore>() {
                    @Override
                    public void onResponse(MatchAdapter.LiveScore data) {
                        if (!(((Activity) context).isFinishing())) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        // On success, the score text is updated. When the server reports the match
                        // over, polling stops and the card moves to "Awaiting Results" with the
                        // end flair. is_match_over is unboxed from a Boolean, so the reply must
                        // carry it.
                        if (data.isSuccess()) {
                            vHItem.tvLiveScore.setText(data.getScoreLinks());
                            if (data.isMatchOver) {
                                if(vHItem.liveScoreTimer !=null)
                                vHItem.liveScoreTimer.cancel();
                                vHItem.llLiveFlair.setVisibility(View.GONE);
                                vHItem.tvEndFlair.setVisibility(View.VISIBLE);
                                vHItem.llStatus.setVisibility(View.VISIBLE);
                                vHItem.llStatus.setBackgroundResource(R.drawable.bg_info_blue);
                                vHItem.tvResultStatus.setText("Awaiting Results");
                                vHItem.predictDesc.setVisibility(View.GONE);
                                vHItem.tvResultStatus.setTextColor(context.getResources().getColor(R.color.app_login_color));
                                vHItem.llLiveScore.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Poll errors only dismiss the dialog, with no toast. A failed poll is silent, and
                // the next tick tries again 30 s later.
                if (!(((Activity) context).isFinishing())) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
        myReq.setShouldCache(false);
        // Adding request to volley request queue
        mRequestQueue.add(myReq);

    }


    /**
     * The header holder has only the auto-scrolling banner pager, which is looked up once when the
     * holder is created.
     */
    public class VHHeader extends RecyclerView.ViewHolder {
        AutoScrollXViewPager autoScrolImagePager;

        VHHeader(View itemView) {
            super(itemView);
            autoScrolImagePager = itemView.findViewById(R.id.feature_list_header_pager);

        }
    }

    /**
     * This method parses yyyy-MM-dd'T'HH:mm:ss as UTC and returns epoch milliseconds. A
     * ParseException is caught and the method returns 0. For example, a malformed kickoff string
     * gives 0, so the remaining time comes out negative and no countdown runs.
     */
    public long getDate(String dateString) {
        long timeInMilliseconds = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date mDate = sdf.parse(dateString);
            timeInMilliseconds = mDate.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMilliseconds;
    }

    /**
     * The item holder caches every view of a match card and owns the two per-card timers. The
     * adapter starts, replaces and cancels those timers, all on the main thread.
     */
    public class VHItem extends RecyclerView.ViewHolder {

        /**
         * This is the live-score poller for the row the holder shows now. It is replaced on every
         * live bind and cancelled on recycle, when polling sees the activity finishing, or when
         * the match ends.
         */
        Timer liveScoreTimer = null;
        TextView team1Name;
        TextView team2Name;
        public TextView pointsWon;
        TextView maxPoints;
        ImageView team1Icon;
        MaterialCardView team1IconCard;
        MaterialCardView team2IconCard;
        ImageView team2Icon;
        public TextView description;
        TextView prediction;
        TextView predictDesc;
        public TextView result;
        TextView scoreCardLink;
        TextView tvLiveScore;
        TextView tvEndFlair;
        ImageView img1Right;
        ImageView img2Right;
        ImageView img1Trophy;
        ImageView img2Trophy;
        ImageView team1Ellipse;
        ImageView team2Ellipse;
        MaterialCardView cardView;
        LinearLayout llLiveScore;
        LinearLayout llLiveFlair;
        RelativeLayout predictionLayout;
        RelativeLayout rlDraw;
        RadioGroup predictionPointsGroup;
        ImageView drawRight;
        LinearLayout llStatus;
        TextView tvResultStatus;
        LinearLayout timerLayout2;
        LinearLayout timerLayout;
        TextView tvTimer2;
        TextView hourView;
        TextView minView;
        TextView secView;
        TextView predictButton;
        View resultLine;
        TextView predictGoalButton;
        View predictionLine;
        TextView timeText;
        TextView dateText;
        TextView venueText;
        LinearLayout timerContainer;
        /**
         * This is the countdown to kickoff. runTimer cancels any previous one before it starts a
         * new one, and onFinish clears the field.
         */
        CountDownTimer countDownTimer;

        VHItem(View itemView) {
            super(itemView);
            team1Name = itemView.findViewById(R.id.team1Name);
            team2Name = itemView.findViewById(R.id.team2Name);
            maxPoints = itemView.findViewById(R.id.points);
            tvResultStatus = itemView.findViewById(R.id.tv_result_status);
            llStatus = itemView.findViewById(R.id.ll_status);
            team1Icon = itemView.findViewById(R.id.team1Icon);
            team1IconCard = itemView.findViewById(R.id.team1_icon_card);
            team2IconCard = itemView.findViewById(R.id.team2_icon_card);
            team2Icon = itemView.findViewById(R.id.team2Icon);
            description = itemView.findViewById(R.id.match_desc);
            prediction = itemView.findViewById(R.id.prediction_desc);
            result = itemView.findViewById(R.id.result);
            scoreCardLink = itemView.findViewById(R.id.scorecard_link);
            tvLiveScore = itemView.findViewById(R.id.tv_live_score);
            tvEndFlair = itemView.findViewById(R.id.tv_end_flair);
            img1Right = itemView.findViewById(R.id.team1Right);
            img2Right = itemView.findViewById(R.id.team2Right);
            llLiveScore = itemView.findViewById(R.id.ll_live_score);
            img1Trophy = itemView.findViewById(R.id.trophy1);
            img2Trophy = itemView.findViewById(R.id.trophy2);
            cardView = itemView.findViewById(R.id.card_view_item);
            predictionLine = itemView.findViewById(R.id.prediction_line);
            resultLine = itemView.findViewById(R.id.result_line);

            rlDraw = itemView.findViewById(R.id.rl_draw);
            drawRight = itemView.findViewById(R.id.drawRight);
            tvTimer2 = itemView.findViewById(R.id.tv_timer2);
            hourView = itemView.findViewById(R.id.tv_hrs);
            minView = itemView.findViewById(R.id.tv_min);
            secView = itemView.findViewById(R.id.tv_sec);
            timerLayout = itemView.findViewById(R.id.ll_timer);
            timerLayout2 = itemView.findViewById(R.id.ll_timer2);
            countDownTimer = null;

            venueText = itemView.findViewById(R.id.tv_venue);
            dateText = itemView.findViewById(R.id.tv_date_acl);
            timeText = itemView.findViewById(R.id.tv_time_acl);
            predictButton = itemView.findViewById(R.id.predict);
            predictDesc = itemView.findViewById(R.id.tv_predict_desc);
            timerContainer = itemView.findViewById(R.id.tv_timer);
            llLiveFlair = itemView.findViewById(R.id.ll_live_flair);
            predictionLayout = itemView.findViewById(R.id.rl_prediction);
            predictGoalButton = itemView.findViewById(R.id.predict_goal);
            predictionPointsGroup = itemView.findViewById(R.id.rg_goals);
            team1Ellipse = itemView.findViewById(R.id.team1Ellipse);
            team2Ellipse = itemView.findViewById(R.id.team2Ellipse);

        }
    }

    /**
     * This is the reply to the prediction submit: a success flag, an info message and the saved
     * prediction, mapped from the JSON keys in the annotations.
     */
    public class MyPrediction implements Serializable {
        @SerializedName("success")
        private boolean success;
        @SerializedName("info")
        private String info;
        @SerializedName("prediction")
        private UserPrediction userPrediction;

        public MyPrediction() {
            this.success = false;

            this.info = "";

            this.userPrediction = new UserPrediction();
        }

        public UserPrediction getUserPrediction() {
            return userPrediction;
        }

        public String getInfo() {
            return info;
        }

        public boolean isSuccess() {
            return success;
        }


    }
    /**
     * This is the live-score reply: a success flag, an info message, the match-over flag and the
     * score text shown on the card.
     */
    public class LiveScore implements Serializable {
        @SerializedName("success")
        private boolean success;
        @SerializedName("info")
        private String info;
        /**
         * The flag is a Boolean object, so it can be null when the key is absent.
         */
        @SerializedName("is_match_over")
        private Boolean isMatchOver;
        @SerializedName("score_links")
        private String scoreLinks;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public Boolean getMatchOver() {
            return isMatchOver;
        }

        public void setMatchOver(Boolean matchOver) {
            isMatchOver = matchOver;
        }

        public String getScoreLinks() {
            return scoreLinks;
        }

        public void setScoreLinks(String scoreLinks) {
            this.scoreLinks = scoreLinks;
        }
    }

    /**
     * The countdown's onFinish calls this method to switch the card into the live state at
     * kickoff. It starts live-score polling, then shows "Awaiting Results" if a pick exists, or
     * otherwise "Expired" with the names and icons dimmed.
     */
    void setLiveMatch(VHItem vHItem, MatchData.MatchSchedule data, int pos) {
        vHItem.predictButton.setVisibility(View.GONE);
        vHItem.predictionLayout.setVisibility(View.GONE);
        disableView(vHItem, false);
        vHItem.llLiveScore.setEnabled(true);
        vHItem.llLiveFlair.setVisibility(View.VISIBLE);
        vHItem.llLiveScore.setVisibility(View.VISIBLE);
        vHItem.tvLiveScore.setVisibility(View.VISIBLE);
        vHItem.llStatus.setVisibility(View.VISIBLE);
        vHItem.rlDraw.setVisibility(View.GONE);

        vHItem.llStatus.setBackgroundResource(R.drawable.bg_info_gray);

        vHItem.tvResultStatus.setText("Expired");
        vHItem.tvResultStatus.setTextColor(Color.parseColor("#3F3F3F"));
        vHItem.predictDesc.setVisibility(View.GONE);
        vHItem.prediction.setVisibility(View.GONE);
        vHItem.predictionLine.setVisibility(View.GONE);
        // Polling starts before the status is chosen. The first fetch is posted immediately, but
        // it runs only after this method returns.
        setScoreAPI(vHItem, pos);
        // The pick rule here is the same as in setPointsResults: a non-zero team id, or a draw
        // pick while the match's isDraw is false.
        if ((data.getUserPrediction().getTeamId() != null && data.getUserPrediction().getTeamId() != 0) || (!data.isDraw() && data.getUserPrediction().isDraw())) {
            vHItem.llStatus.setVisibility(View.VISIBLE);

            vHItem.llStatus.setBackgroundResource(R.drawable.bg_info_blue);

            vHItem.tvResultStatus.setText("Awaiting Results");
            vHItem.tvResultStatus.setTextColor(context.getResources().getColor(R.color.app_login_color));
            vHItem.predictDesc.setVisibility(View.GONE);
            vHItem.prediction.setVisibility(View.VISIBLE);
            vHItem.predictionLine.setVisibility(View.VISIBLE);
        } else if (((data.getUserPrediction().getTeamId() != null && data.getUserPrediction().getTeamId() != 0) || (!data.isDraw() && data.getUserPrediction().isDraw())) && !data.isLive()) {
            // disableView(false) blocks taps but leaves the team names and icons undimmed. The
            // whole card is then faded to 50% opacity.
            disableView(vHItem, false);
            cardTint(vHItem, true);
            vHItem.llStatus.setVisibility(View.VISIBLE);

            vHItem.llStatus.setBackgroundResource(R.drawable.bg_info_blue);
            vHItem.rlDraw.setVisibility(View.GONE);
            vHItem.predictDesc.setVisibility(View.GONE);
            vHItem.tvResultStatus.setText("Awaiting Results");
            vHItem.tvResultStatus.setTextColor(context.getResources().getColor(R.color.app_login_color));
        } else {
            // This is the no-pick path: the names and icons are dimmed as well, and the card reads
            // "Expired".
            disableView(vHItem, true);
            cardTint(vHItem, true);
            vHItem.llStatus.setVisibility(View.VISIBLE);

            vHItem.llStatus.setBackgroundResource(R.drawable.bg_info_gray);
            vHItem.tvResultStatus.setText("Expired");
            vHItem.rlDraw.setVisibility(View.GONE);
            vHItem.tvResultStatus.setTextColor(Color.parseColor("#3F3F3F"));
            vHItem.predictDesc.setVisibility(View.GONE);
            vHItem.prediction.setVisibility(View.GONE);
            vHItem.predictionLine.setVisibility(View.GONE);
        }
    }

    /**
     * This method restarts live-score polling for the holder: the old Timer is cancelled, then a
     * new one fetches right away and every 30 s after that, posting each fetch back to the main
     * thread.
     */
    void setScoreAPI(VHItem vHItem, int pos){
        if (vHItem.liveScoreTimer != null) {
            vHItem.liveScoreTimer.cancel();
            vHItem.liveScoreTimer = null;
        }
        // This Handler is created on the calling thread. Callers run on the main thread (bind and
        // the countdown's onFinish), so the posted fetches run there too.
        final Handler finalHandler = new Handler();
        vHItem.liveScoreTimer = new Timer();
        TimerTask liveScoreTask = new TimerTask() {
            @Override
            public void run() {
                finalHandler.post(() -> {
                    try {
                        getLiveScore(pos, vHItem, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        };
        vHItem.liveScoreTimer.schedule(liveScoreTask, 0, 30000);
    }

    /**
     * This method converts an HH:mm time from UTC to the device's zone in 12-hour form. Example:
     * "18:30" in UTC+5:30 gives "12:00 AM". Unparseable input gives an empty string.
     */
    private String getTimeFormat(String matchTime) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        String mTime = "";
        try {
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            outputFormat.setTimeZone(TimeZone.getDefault());
            Date date = inputFormat.parse(matchTime);
            mTime = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mTime;
    }

    /**
     * This method parses a UTC yyyy-MM-dd'T'HH:mm value and returns either the local "dd MMM" date
     * or the local "hh:mm a" time, depending on dateFlag. Unparseable input gives an empty string.
     */
    private String getSystemLocalDateTime(String matchDateTime, Boolean dateFlag) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH);
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
        String dateTime = "";
        try {
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            timeFormat.setTimeZone(TimeZone.getDefault());
            dateFormat.setTimeZone(TimeZone.getDefault());
            Date date = inputFormat.parse(matchDateTime);
            dateTime = dateFlag ? dateFormat.format(date) : timeFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * This method reformats yyyy-MM-dd as "dd MMM". Both parse and format use the default zone, so
     * the shown day is never shifted. Unparseable input gives an empty string.
     */
    private String getDateFormat(String matchDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
        String mDate = "";
        try {
            Date date = inputFormat.parse(matchDate);
            mDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mDate;

    }

    /**
     * This method counts down to kickoff, but only during the last 24 hours. Any previous
     * countdown on the holder is cancelled first, so only one runs per card.
     */
    private void runTimer(long timeDiff, VHItem vHItem, MatchData.MatchSchedule data, int pos) {
        if(vHItem.countDownTimer !=null){
            vHItem.countDownTimer.cancel();
            vHItem.countDownTimer =null;
        }
        // The hour count uses integer division, which truncates. For example, 5,400,000 ms (90
        // min) gives hours 1, and the countdown runs; 90,000,000 ms (25 h) gives hours 25, and
        // timerLayout2 is hidden. Any negative value is rejected by the timeDiff >= 0 check.
        long hours = timeDiff / 1000 / 60 / 60;
        // countdown only within the last 24 hours before the match
        if ((hours >= 0 && hours < 24) && timeDiff >= 0) {
            vHItem.timerLayout.setVisibility(View.GONE);
            if(data.isMatchTimer()) {
                vHItem.timerLayout2.setVisibility(View.VISIBLE);
            }else{
                vHItem.timerLayout2.setVisibility(View.GONE);
            }
            vHItem.timerContainer.setVisibility(View.GONE);
            // The timer ticks every 1000 ms and runs from timeDiff down to zero.
            vHItem.countDownTimer = new CountDownTimer(timeDiff, 1000) {
                final String format = "%1$02d";

                public void onTick(long millisUntilFinished) {

                    // Example: 3,725,000 ms left gives seconds 3725, min 62 and hour 1, and the
                    // clock shows "01:02:05". The % 24 wrap matters only for inputs the 24-hour
                    // gate already excludes.
                    long seconds = millisUntilFinished / 1000;
                    long min = seconds / 60;
                    long hour = min / 60;
                    // The views are written only while the activity is alive. Otherwise the timer
                    // cancels itself and hides both timer layouts.
                    if(!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        String hrs = String.format(Locale.ENGLISH, format, hour % 24);
                        String mns = String.format(Locale.ENGLISH, format, min % 60);
                        String sec = String.format(Locale.ENGLISH, format, seconds % 60);
                        String clock = hrs + ":" + mns + ":" + sec;

                        vHItem.tvTimer2.setText(clock);
                        vHItem.hourView.setText(String.format(Locale.ENGLISH, format, hour % 24));
                        vHItem.minView.setText(String.format(Locale.ENGLISH, format, min % 60));
                        vHItem.secView.setText(String.format(Locale.ENGLISH, format, seconds % 60));
                    }else{
                        vHItem.countDownTimer.cancel();
                        vHItem.timerLayout.setVisibility(View.GONE);
                        vHItem.timerLayout2.setVisibility(View.GONE);
                    }

                }

                // At kickoff the holder's reference is cleared, the predict controls close, and
                // setLiveMatch switches the card to the live state and starts polling.
                public void onFinish() {
                    vHItem.countDownTimer = null;
                    vHItem.timerLayout2.setVisibility(View.GONE);
                    vHItem.predictButton.setVisibility(View.GONE);
                    vHItem.predictionLayout.setVisibility(View.GONE);
                    vHItem.llStatus.setVisibility(View.VISIBLE);
                    disableView(vHItem, false);
                    setLiveMatch(vHItem, data, pos);
                }

            }.start();
        } else {
            vHItem.timerLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * This method blocks taps on both team icons, the draw option and the live score. When the
     * flag is true, it also washes the icons white and halves the opacity of the names.
     */
    private void disableView(VHItem vHItem, boolean disableTeam1Name_Team2Name) {
        vHItem.team1Icon.setEnabled(false);
        vHItem.team2Icon.setEnabled(false);
        vHItem.rlDraw.setEnabled(false);
        vHItem.llLiveScore.setEnabled(false);
        if (disableTeam1Name_Team2Name) {
            vHItem.team2Icon.setColorFilter(Color.argb(150, 255, 255, 255));
            vHItem.team1Icon.setColorFilter(Color.argb(150, 255, 255, 255));
            vHItem.team1Name.setAlpha(0.5f);
            vHItem.team2Name.setAlpha(.5f);
        }
    }

    /**
     * This method undoes disableView completely: the filters are cleared, the names return to full
     * opacity, and all four controls become tappable again.
     */
    private void enableView(VHItem vHItem) {
        vHItem.team2Icon.clearColorFilter();
        vHItem.team1Icon.clearColorFilter();
        vHItem.team1Name.setAlpha(1.0f);
        vHItem.team2Name.setAlpha(1.0f);
        vHItem.team1Icon.setEnabled(true);
        vHItem.team2Icon.setEnabled(true);
        vHItem.rlDraw.setEnabled(true);
        vHItem.llLiveScore.setEnabled(true);
    }


    /**
     * The countdown and the live-score Timer are stopped here. onBindViewHolder starts polling
     * again when a live match is bound.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Only match cards carry timers; the header holder needs no cleanup.
        if(holder instanceof VHItem){
            Log.d("#data", "recycled");
            VHItem vHItem = (VHItem) holder;
            if(vHItem.countDownTimer !=null){
                vHItem.countDownTimer.cancel();
                vHItem.countDownTimer =null;
            }
            if (vHItem.liveScoreTimer != null) {
                vHItem.liveScoreTimer.cancel();
                vHItem.liveScoreTimer = null;
            }
        }
    }

    /**
     * This fades the inner card view to 50% opacity for closed states and restores full opacity
     * for open ones.
     */
    private void cardTint(VHItem vHItem, Boolean np) {
        if (np) {
            vHItem.cardView.setAlpha(0.5f);
        } else {
            vHItem.cardView.setAlpha(1f);
        }
    }

    /**
     * This adapter serves the banner pages for the header pager: each page loads a banner image
     * and opens the banner's link in WebViewActivity when tapped.
     */
    public class MyPageAdapter extends PagerAdapter implements View.OnClickListener {

        private ArrayList<MatchData.Banner> advetiseLinkses;
        LayoutInflater inflater;
        Context context;


        /**
         * The list is kept by reference, so the page count follows the adapter's shared banner
         * list.
         */
        MyPageAdapter(Context context, ArrayList<MatchData.Banner> listItem) {
            advetiseLinkses = listItem;
            this.context = context;
        }

        @Override
        public int getCount() {
            return advetiseLinkses.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each instantiated page is inflated fresh and added to the container, and the view
            // itself is returned as the page key.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view;

            view = inflater.inflate(R.layout.features_viewpager_item, container, false);


            NetworkImageView iv = view.findViewById(R.id.networkImageView);

            GetData._instance.downloadCategoryPicassoImage(iv, advetiseLinkses.get(position).getImage(), context, R.drawable.place_holder_default_card, 560, 300);
            container.addView(view);

            iv.setOnClickListener(v -> {

                Intent intent = new Intent(context, WebViewActivity.class);
                // adLinks is the same list this adapter was built with, so position indexes the
                // same banner whose image was loaded.
                intent.putExtra("url", adLinks.get(position).getLink());
                context.startActivity(intent);
            });

            return view;
        }

        /**
         * A page leaves the container by removing the view that instantiateItem returned as its
         * key.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Page keys are the views themselves, so a plain identity comparison is enough.
         */
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }


        public void onClick(View v) {


        }

    }

}
