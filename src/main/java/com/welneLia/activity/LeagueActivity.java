/*
 * Hosts a match screen for one program, placing MatchFragment in the game frame with the program
 * id, rules and type taken from the launching intent. Its toolbar carries an optional program
 * title, a coin count, and leaderboard and rules icons, which all start hidden and are revealed by
 * setAdvantageClubPoints. A local broadcast registered in onStart refreshes the coin count from
 * shared preferences, and onDestroy unregisters it and undoes the toolbar padding and gravity
 * changes. The leaderboard and rules icons open other screens using the stored program id and
 * rules value.
 */
package com.welneLia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.welneLia.R;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.fragments.MatchFragment;
import com.welneLia.kotlin.advantageCoins.AdvantageCoinsRedemption;
import com.welneLia.ui.activities.AdvantageCoinsActivity;
import com.welneLia.utils.SetActionBarLogo;

public class LeagueActivity extends AppBaseActivity {
    String programId;
    String programRules;
    String programType;
    private SharedPreferences prefs;
    private TextView toolbarAdvantageCoins;
    private TextView toolbarUserPoints;
    private ImageView toolbarLeaderboard, toolbarRules;
    private LinearLayout toolbarMainLayout;
    TextView textViewTitle;
    ImageView imgTitle;
    /**
     * One instance is reused: onCreate sets START|CENTER_VERTICAL for a custom title, and
     * onDestroy sets CENTER and applies it again.
     */
    Toolbar.LayoutParams params =  new Toolbar.LayoutParams(
            Toolbar.LayoutParams.WRAP_CONTENT,
            Toolbar.LayoutParams.WRAP_CONTENT);

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        textViewTitle = toolbar.findViewById(R.id.toolbar_title);
        imgTitle = toolbar.findViewById(R.id.toolbar_title_img);
        SetActionBarLogo.setImage(this,imgTitle,textViewTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setVisibility(View.VISIBLE);

        toolbarUserPoints = toolbar.findViewById(R.id.toolbar_points);
        toolbarUserPoints.setVisibility(View.GONE);
        // The right padding is 15dp converted by convertDpToPixel, e.g. 45px on a 480dpi screen.
        toolbarUserPoints.setPadding(3, 3, convertDpToPixel(15), 3);
        toolbar.findViewById(R.id.toolbar_points).setVisibility(View.GONE);
        toolbarRules = toolbar.findViewById(R.id.ic_afl_rules);
        toolbarRules.setVisibility(View.GONE);
        toolbarLeaderboard = toolbar.findViewById(R.id.ic_afl_leaderboard);
        toolbarLeaderboard.setVisibility(View.GONE);
        toolbarAdvantageCoins = toolbar.findViewById(R.id.tv_advantage_coins);
        toolbarAdvantageCoins.setVisibility(View.GONE);
        toolbarMainLayout = toolbar.findViewById(R.id.main_layout_afl);
        // Every toolbar extra starts hidden; only setAdvantageClubPoints makes them visible.
        toolbarMainLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver ignores the intent's contents and re-reads ADVANTAGE_COIN, so a sender must
        // write that preference before broadcasting.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(coinRefresh,
                new IntentFilter("AC_COIN_REFRESH"));
    }

    private final BroadcastReceiver coinRefresh = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setTextAdvantageCoins(prefs.getInt("ADVANTAGE_COIN", 0));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setContentView(R.layout.league_activity_screen);
        setToolbar();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The fragment loads only when both id and rules are present; program_type is optional
            // and arrives as null when absent.
            if (bundle.containsKey("program_id") && bundle.containsKey("program_rules")) {
                programId = bundle.getString("program_id");
                programRules = bundle.getString("program_rules");
                programType = bundle.getString("program_type");
                FragmentManager sf = getSupportFragmentManager();
                // Clears every back-stack entry so that no earlier fragment remains beneath the
                // match screen.
                sf.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction ftMatches = sf.beginTransaction();
                ftMatches.replace(R.id.game_frame, MatchFragment.getInstance(programId, programRules, programType), "MatchFragment");
                // Runs synchronously, so the fragment is attached before onCreate returns, even if
                // the activity state has already been saved.
                ftMatches.commitNowAllowingStateLoss();
            }
            // A supplied title replaces the logo and is aligned to the start; otherwise the logo
            // is shown instead.
            if(bundle.containsKey("program_title")){
                textViewTitle.setText(bundle.getString("program_title"));
                textViewTitle.setVisibility(View.VISIBLE);
                params.gravity = Gravity.START|Gravity.CENTER_VERTICAL;
                textViewTitle.setLayoutParams(params);
                imgTitle.setVisibility(View.GONE);
            }
            else{
                textViewTitle.setVisibility(View.GONE);
                imgTitle.setVisibility(View.VISIBLE);
            }

            // The three listeners are attached only when the intent has extras; without extras the
            // icons have no click behaviour.
            toolbarAdvantageCoins.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored flag chooses between the two coin screens, and the flag defaults
                    // to false when unset.
                    if (prefs.getBoolean("IS_COIN_BURN_LIVE", false)) {
                        Intent intent;
                        intent = new Intent(LeagueActivity.this, AdvantageCoinsRedemption.class);
                        startActivity(intent);
                    } else {
                        Intent intent;
                        intent = new Intent(LeagueActivity.this, AdvantageCoinsActivity.class);
                        startActivity(intent);
                    }
                }
            });

            toolbarLeaderboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LeagueActivity.this, LeagueLeaderboardHome.class);
                    intent.putExtra("program_id", programId);
                    startActivity(intent);
                }
            });

            toolbarRules.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentExploreWinners = new Intent(LeagueActivity.this, RulesActivity.class);
                    intentExploreWinners.putExtra("url", programRules);
                    intentExploreWinners.putExtra("title", "Rules");
                    startActivity(intentExploreWinners);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Each extra is shown only if its data exists, and the container appears if any one of them is
     * shown; nothing here hides the container again. For example, points 120 with isCoin true,
     * programId "7" and empty rules show the container, "120" and the leaderboard, but hide rules.
     */
    public void setAdvantageClubPoints(Integer points) {
        if (points != null && prefs.getBoolean("isCoin", false)) {
            toolbarMainLayout.setVisibility(View.VISIBLE);
            toolbarAdvantageCoins.setVisibility(View.VISIBLE);
            setTextAdvantageCoins(points);
        } else {
            toolbarAdvantageCoins.setVisibility(View.GONE);
        }
        if(programId!=null && !programId.isEmpty()) {
            toolbarMainLayout.setVisibility(View.VISIBLE);
            toolbarLeaderboard.setVisibility(View.VISIBLE);
        }
        else
            toolbarLeaderboard.setVisibility(View.GONE);

        if(programRules!=null && !programRules.isEmpty()) {
            toolbarMainLayout.setVisibility(View.VISIBLE);
            toolbarRules.setVisibility(View.VISIBLE);
        }
        else
            toolbarRules.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Reverses the padding from setToolbar and the gravity from onCreate before the receiver
        // is removed.
        toolbarUserPoints.setPadding(3, 3, 3, 3);
        params.gravity = Gravity.CENTER;
        textViewTitle.setLayoutParams(params);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(coinRefresh);
        super.onDestroy();
    }

    /**
     * Scales by densityDpi/160 and truncates: 15dp at 420dpi is 39.375, which becomes 39px.
     */
    public int convertDpToPixel(float dp) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) (dp * (metrics.densityDpi / 160f));
    }

    public void setTextAdvantageCoins(Integer advantageCoins) {
        // Up to 9999 the number is shown as is; 10000–999999 become whole thousands (15499 →
        // "15k"); anything larger becomes whole millions (2500000 → "2M").
        if (advantageCoins >= 0 && advantageCoins <= 9999) {
            toolbarAdvantageCoins.setText(String.valueOf(advantageCoins));
        } else if (advantageCoins >= 10000 && advantageCoins <= 999999) {
            toolbarAdvantageCoins.setText(String.format("%sk", advantageCoins / 1000));
        } else {
            toolbarAdvantageCoins.setText(String.format("%sM", advantageCoins / 1000000));
        }
    }
}
