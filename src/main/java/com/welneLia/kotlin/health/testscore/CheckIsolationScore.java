/*
 * Sets up a toolbar with its own title text and an Up arrow, then shows the score from the
 * launching Intent. A retake button replaces this screen with a new CheckListActivity.
 */
package com.welneLia.kotlin.health.testscore;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welneLia.R;
import com.welneLia.application.AppBaseActivity;

import java.util.Locale;

/**
 * Shows the self-isolation score ("score", a Double) that CheckListActivity got for the answers.
 */
public class CheckIsolationScore extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_isolation_score);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        ImageView titleImg = toolbar.findViewById(R.id.toolbar_title_img);
        title.setText("Self Isolation Score");
        title.setVisibility(View.VISIBLE);
        titleImg.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden because the custom toolbar TextView shows the text set
        // above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // A missing "score" extra reads as 0, which shows as "0".
        double score = getIntent().getDoubleExtra("score", 0);
        // Whole scores show without decimals: 7.0 gives "7", 7.5 gives "7.5".
        String text = score == Math.rint(score) ? String.valueOf((long) score) : String.format(Locale.ENGLISH, "%.1f", score);
        ((TextView) findViewById(R.id.tv_isolation_score)).setText(text);
        // finish() follows the start, so pressing back from the new checklist skips this old
        // result.
        findViewById(R.id.btn_isolation_retake).setOnClickListener(v -> {
            startActivity(new Intent(this, CheckListActivity.class));
            finish();
        });
    }

    /**
     * Every menu item, including the Up arrow enabled in onCreate, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
