/*
 * Shows a health screen with live case counts, a tappable helpline text and up to five banner
 * images, each opening its own screen. onCreate reads banner URLs from the Intent extras, shows
 * only the banners that have a URL, and sizes each one after layout through setHeight. It then
 * starts a network fetch whose callbacks fill the three counters. Tapping a helpline number dials
 * it, but on API 23 and later the call first needs CALL_PHONE. Without it, the number is kept in
 * callNumber, the permission is requested with code 2, and onRequestPermissionsResult dials it
 * once granted.
 */
package com.welneLia.kotlin.health;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.JsonObjectRequest;
import com.welneLia.R;
import com.welneLia.activity.MovieRecommend;
import com.welneLia.application.ACApplication;
import com.welneLia.kotlin.health.docsapp.DocsAppActivity;
import com.welneLia.kotlin.health.symptom.SymptomActivity;
import com.welneLia.kotlin.health.testscore.CheckListActivity;
import com.welneLia.model.GetData;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.utils.SetActionBarLogo;

import org.json.JSONException;

public class HealthMainActivity extends AppCompatActivity {

    private TextView tvDeaths,tvCases,tvRecovered;
    private ProgressBar progressCases,progressDeath,progressRecovered;
    private String number1 = "1075";
    private String number2 = "+91-11-23978046";
    private TextView tvHelpline;
    /**
     * Keeps the number last tapped so onRequestPermissionsResult can dial it after the permission
     * dialog, which is shown asynchronously.
     */
    private String callNumber = "";
    /**
     * Both numbers are searched for in this text to place the clickable spans, so this text must
     * contain them exactly as written.
     */
    private String helpLineText = "Government Corona Helpline number\n" + number1 + " / " + number2;
    /**
     * Start as empty strings, but Bundle.getString can store null, so every later check tests for
     * null and for empty.
     */
    private String urlTestCenter="",urlTestScore="",urlSymptotic="",urlDocsapp="",urlMovie="";
    private ImageView imgTestCenter,imgTestScore,imgSymptotic,imgDocsapp,imgMovie;

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        final TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        ImageView toolbarTitleImg = toolbar.findViewById(R.id.toolbar_title_img);
        setSupportActionBar(toolbar);
        toolbarTitle.setVisibility(View.GONE);
        toolbarTitleImg.setVisibility(View.VISIBLE);
        // The helper is handed both views; the title was hidden just above and the logo view
        // shown.
        SetActionBarLogo.setImage(this, toolbarTitleImg, toolbarTitle);//Set logo/heading in toolbar
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_main);

        setToolbar();

        // Only keys that are present overwrite the empty defaults, so a banner with no extra stays
        // hidden.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if(extras.containsKey("covid1")){
                urlTestCenter = extras.getString("covid1");
            }

            if(extras.containsKey("covid2")){
                urlTestScore = extras.getString("covid2");
            }

            if(extras.containsKey("covid3")){
                urlSymptotic = extras.getString("covid3");
            }

            if(extras.containsKey("docsapp")){
                urlDocsapp = extras.getString("docsapp");
            }

            if(extras.containsKey("movie")){
                urlMovie = extras.getString("movie");
            }
        }


        tvDeaths = findViewById(R.id.tv_no_of_deaths);
        tvCases = findViewById(R.id.tv_no_of_cases);
        tvRecovered = findViewById(R.id.tv_no_of_recoveries);
        progressCases = findViewById(R.id.progress_cases);
        progressDeath = findViewById(R.id.progress_deaths);
        progressRecovered = findViewById(R.id.progress_recovered);
        tvHelpline = findViewById(R.id.tv_helpline);
        imgTestCenter = findViewById(R.id.img_centre);
        imgTestScore = findViewById(R.id.img_score);
        imgSymptotic = findViewById(R.id.img_symptoms);
        imgDocsapp = findViewById(R.id.img_docsapp);
        imgMovie = findViewById(R.id.img_movie);

        // The same pattern repeats for all five banners: a non-empty URL shows the view, sets its
        // height to 20% of its width and loads the image with a small placeholder; otherwise the
        // view is GONE and takes no space.
        if(urlTestCenter!=null && !urlTestCenter.isEmpty()){
            imgTestCenter.setVisibility(View.VISIBLE);
            setHeight(imgTestCenter,0.20f);
            GetData._instance.downloadCategoryPicassoImage(imgTestCenter,urlTestCenter,HealthMainActivity.this,R.drawable.place_holder_small_banner,1250,250);
        }else{
            imgTestCenter.setVisibility(View.GONE);
        }

        if(urlTestScore!=null && !urlTestScore.isEmpty()){
            imgTestScore.setVisibility(View.VISIBLE);
            setHeight(imgTestScore,0.20f);
            GetData._instance.downloadCategoryPicassoImage(imgTestScore,urlTestScore,HealthMainActivity.this,R.drawable.place_holder_small_banner,1250,250);
        }else{
            imgTestScore.setVisibility(View.GONE);
        }

        if(urlSymptotic!=null && !urlSymptotic.isEmpty()){
            imgSymptotic.setVisibility(View.VISIBLE);
            setHeight(imgSymptotic,0.20f);
            GetData._instance.downloadCategoryPicassoImage(imgSymptotic,urlSymptotic,HealthMainActivity.this,R.drawable.place_holder_small_banner,1250,250);
        }else{
            imgSymptotic.setVisibility(View.GONE);
        }

        if(urlDocsapp!=null && !urlDocsapp.isEmpty()){
            imgDocsapp.setVisibility(View.VISIBLE);
            setHeight(imgDocsapp,0.20f);
            GetData._instance.downloadCategoryPicassoImage(imgDocsapp,urlDocsapp,HealthMainActivity.this,R.drawable.place_holder_small_banner,1250,250);
        }else{
            imgDocsapp.setVisibility(View.GONE);
        }

        if(urlMovie!=null && !urlMovie.isEmpty()){
            imgMovie.setVisibility(View.VISIBLE);
            setHeight(imgMovie,0.20f);
            GetData._instance.downloadCategoryPicassoImage(imgMovie,urlMovie,HealthMainActivity.this,R.drawable.place_holder_small_banner,1250,250);
        }else{
            imgMovie.setVisibility(View.GONE);
        }

        // Runs before the helpline setup, but its results arrive later on Volley's callbacks,
        // which update the counters whenever the response comes.
        fetchContent(tvCases, tvDeaths, tvRecovered);

        SpannableStringBuilder ssb = new SpannableStringBuilder(helpLineText);
        // indexOf gives -1 if a number is not in the text, and the span is skipped then, since a
        // negative start would make setSpan throw.
        int idx1 = helpLineText.indexOf(number1);
        if(idx1 != -1)
            addClickableText(ssb, idx1, number1, number1);
        int idx2 = helpLineText.indexOf(number2);
        if(idx2 != -1)
            addClickableText(ssb, idx2, number2, number2);

        // LinkMovementMethod is required for ClickableSpan.onClick to fire on touch; without it
        // the spans only change how the text looks.
        tvHelpline.setMovementMethod(LinkMovementMethod.getInstance());
        tvHelpline.setText(ssb);

        // Request code 0 is not handled in onRequestPermissionsResult, so granting location here
        // triggers nothing further.
        isLocationPermissionGranted(0);
        // Listeners are attached even to banners set to GONE; such views get no touches, so those
        // listeners never fire.
        imgTestCenter.setOnClickListener(view-> startActivity(new Intent(this, TestCenters.class)));
        imgTestScore.setOnClickListener(view-> startActivity(new Intent(this, CheckListActivity.class)));
        imgSymptotic.setOnClickListener(view-> startActivity(new Intent(this, SymptomActivity.class)));
        imgDocsapp.setOnClickListener(view->startActivity(new Intent(this, DocsAppActivity.class)));
        imgMovie.setOnClickListener(view-> startActivity(new Intent(this, MovieRecommend.class)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home arrow enabled in setToolbar, is treated as back.
        onBackPressed();
        return true;
    }

    public void fetchContent(TextView tvCases, TextView tvDeaths,
                             TextView tvRecovered){
        // Uses the shared queue held by the application object, so the request is not tied to this
        // activity's lifetime.
        final RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();

        if (CheckNetwork.isNetworkAvailable(HealthMainActivity.this)) {
            String url = "https://secure.app.example/api/v1/covid_cases";
            final JsonObjectRequest casesRequest = new JsonObjectRequest(Request.Method.GET, url, null, response -> {

                if (response != null) {
                    try {
                        // getInt throws JSONException if a key is missing or not numeric, which
                        // skips all the view updates below, so the spinners stay visible.
                        int totalCases = response.getInt("total_cases");
                        int deaths = response.getInt("deaths");
                        int recovered = response.getInt("recovered");

                        progressCases.setVisibility(View.GONE);
                        tvCases.setVisibility(View.VISIBLE);
                        tvCases.setText(String.valueOf(totalCases));
                        progressDeath.setVisibility(View.GONE);
                        tvDeaths.setVisibility(View.VISIBLE);
                        tvDeaths.setText(String.valueOf(deaths));
                        progressRecovered.setVisibility(View.GONE);
                        tvRecovered.setVisibility(View.VISIBLE);
                        tvRecovered.setText(String.valueOf(recovered));

                    } catch (JSONException e) {

                    }
                }
            }, error -> {
                // On any Volley error the spinners are hidden but the count views keep their
                // previous visibility, and a short toast is shown.
                progressCases.setVisibility(View.GONE);
                progressDeath.setVisibility(View.GONE);
                progressRecovered.setVisibility(View.GONE);
                Toast.makeText(HealthMainActivity.this, "Unable to load case counts", Toast.LENGTH_SHORT).show();
            });
            // Turns off Volley's response cache so every visit fetches current counts.
            casesRequest.setShouldCache(false);

            //Adding request to the queue
            queue.add(casesRequest);
        } else {
            // Passes true, so pressing OK closes this activity, because the screen cannot fill its
            // counters without a network.
            createDialog(getString(R.string.no_network), true);
        }
    }

    public void isLocationPermissionGranted(int requestCode) {
        // Below API 23, permissions are granted at install time, so nothing is requested there.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 matches the CALL_PHONE request made by the span's onClick; the number comes from
        // callNumber, which onClick set before it asked.
        if (requestCode == 2) {
            if ((grantResults != null) && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                callCenter(callNumber);
            }
        }
    }

    private void addClickableText(SpannableStringBuilder ssb, int idx, final String number, final String toast) {
        // The end index is exclusive: with the current text the first number starts at 34 and ends
        // at 38, and the second spans 41 to 56.
        ssb.setSpan(new MyClickableSpan(toast), idx, number.length()+idx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private class MyClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides the span's default look with an underline and the app's blue.
            ds.setUnderlineText(true);
            ds.setColor(ContextCompat.getColor(HealthMainActivity.this,
                    R.color.app_bg_color_blue));
        }
        String text;

        MyClickableSpan(String text) {
            this.text = text;
        }

        @Override
        public void onClick(View widget) {
            // Stored before the permission check so the deferred call path dials the same number.
            callNumber = text;
            if (Build.VERSION.SDK_INT >= 23) {
                if (checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    callCenter(text);
                } else {
                    ActivityCompat.requestPermissions(HealthMainActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 2);
                }
            } else {
                callCenter(text);
            }
        }
    }


    private void callCenter(String number) {
        // ACTION_CALL dials at once with no user confirmation and needs CALL_PHONE, so a missing
        // grant raises SecurityException, which is caught and only logged.
        Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        try {
            startActivity(in);
        } catch (SecurityException se){
            se.printStackTrace();
        }
    }

    public void createDialog(String msg, final boolean success){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(msg);
        // The dialog cannot be dismissed by back or an outside tap, so OK is the only way out, and
        // OK decides whether the activity finishes.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("OK", (dialog, which) -> {
            dialog.cancel();
            if(success)
                finish();
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        // set dialog animation
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        // show alert
        if(!this.isFinishing()) {
            // Showing a dialog on an activity that is finishing can throw a window error, so it is
            // shown only while the activity is still active.
            alertDialog.show();
        }
    }

    private void setHeight(ImageView imageView,float per){
        // Width is 0 before the first layout pass, so the resize waits for a global layout
        // callback, when the real width is known.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // New LinearLayout params replace the existing ones, with 5 dp margins on every
                // side.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(convertDpToPixel(5),convertDpToPixel(5),convertDpToPixel(5),convertDpToPixel(5));
                int imageViewWidth = imageView.getWidth();
                float squareHeightPer = per;
                // Height is width times per; for example, a width of 1000 px with 0.20 gives a
                // height of 200 px.
                float imageViewHeight = imageViewWidth * squareHeightPer;

                //set width and height by percentage
                params.width = imageViewWidth;
                params.height = (int) imageViewHeight;

                imageView.setLayoutParams(params);

                // setLayoutParams triggers another layout; removing the listener first stops the
                // height from being applied again on every later pass.
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public int convertDpToPixel(float dp) {
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // Scales by the ratio of the screen's densityDpi to the 160 dpi baseline and truncates; at
        // 480 dpi, 5 dp gives 15 px.
        return (int) (dp * (metrics.densityDpi / 160f));
    }
}
