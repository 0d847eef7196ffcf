/*
 * Shows the Covid risk result that arrives in the intent extras "risk_level", "test_score" and
 * "test_center", picking the text, image and one-word share label from the risk string. Tapping
 * share captures the screen and writes it to cache/images/share.png. It then sends that file
 * through a FileProvider uri with a text message. Tapping either helpline number in the help text
 * places a phone call. The share and the call may first need a runtime permission, so
 * onRequestPermissionsResult resumes them by request code: 123 resumes the share and 2 dials the
 * number kept in callNumber.
 */
package com.welneLia.kotlin.health.symptom;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.welneLia.R;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.kotlin.health.TestCenters;
import com.welneLia.kotlin.health.testscore.CheckListActivity;
import com.welneLia.model.GetData;
import com.welneLia.utils.ScaleImage;
import com.welneLia.utils.SetActionBarLogo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

public class CheckRiskLevel extends AppBaseActivity {

    /**
     * Full messages for the three risk levels; onCreate copies exactly one of them into
     * tvRiskLevel. shareTextRiskLevel holds only the one-word label (HIGH, MILD or LOW) used in
     * the share text, and stays empty if the risk string matches no level.
     */
    private String riskLevel = "", highRisk = "HIGH RISK\nPrepare, don't panic. Please consult a doctor immediately and get yourself tested. Take care!",
    mildRisk = "MILD RISK\nYou have a few symptoms of Covid but not necessarily indicative of Covid infection. Start quarantining yourself to stay safe and consult a doctor if symptoms get worse!",
    lowRisk = "LOW RISK\nLooks like you're doing well. There are no Covid related symptoms! Take precautions to stay safe and if your symptoms change in the future, take this test again!",
            shareTextRiskLevel = "";
    private TextView tvRiskLevel, tvShareContent, tvHelpLine;
    private ImageView imgRiskLevel, imgShare, imgTestCenter, imgTestScore;
    /**
     * Request code for the storage permission; onRequestPermissionsResult matches it to resume
     * shareScreen.
     */
    private final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;
    /**
     * helpLineText is built from number1 and number2, so indexOf in onCreate always finds both
     * numbers. callNumber holds the last tapped number, so a call can still be placed after the
     * CALL_PHONE permission dialog returns.
     */
    private String number1 = "1075", number2 ="+91-11-23978046", helpLineText = "Please Contact Corona Helpline number\n" + number1
            + " / " + number2, callNumber = "";

    /**
     * The toolbar title text is hidden and the up arrow enabled; tapping it reaches
     * onOptionsItemSelected, which goes back.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTextView = toolbar.findViewById(R.id.toolbar_title);
        ImageView toolbarImageView = toolbar.findViewById(R.id.toolbar_title_img);
        SetActionBarLogo.setImage(this, toolbarImageView, toolbarTextView);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.check_risk_level);
        super.onCreate(savedInstanceState);
        setToolbar();
        tvRiskLevel = findViewById(R.id.tv_risk_health);
        imgRiskLevel = findViewById(R.id.img_risk_health);
        imgShare = findViewById(R.id.img_share);
        tvShareContent = findViewById(R.id.tv_share_content);
        imgTestCenter = findViewById(R.id.img_test_centre);
        imgTestScore = findViewById(R.id.img_test_score);
        tvHelpLine =findViewById(R.id.tv_helpline);

        // Without extras, riskLevel stays empty and both banner views keep their layout
        // visibility.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            riskLevel = extras.getString("risk_level", "");
            // A banner is loaded only when its extra is present and non-empty; otherwise its view
            // is hidden, so no empty image slot shows.
            if (extras.containsKey("test_score")) {
                String testScore = extras.getString("test_score");
                if (testScore != null && !testScore.isEmpty())
                    GetData._instance.downloadCategoryPicassoImage(imgTestScore, extras.getString("test_score"), this, R.drawable.place_holder_small_banner, 1250, 250);
                else
                    imgTestScore.setVisibility(View.GONE);
            }else
                imgTestScore.setVisibility(View.GONE);

            if (extras.containsKey("test_center")) {
                String testCenter = extras.getString("test_center");
                if (testCenter != null && !testCenter.isEmpty())
                    GetData._instance.downloadCategoryPicassoImage(imgTestCenter, extras.getString("test_center"), this, R.drawable.place_holder_small_banner, 1250, 250);
                else
                    imgTestCenter.setVisibility(View.GONE);
            } else
                imgTestCenter.setVisibility(View.GONE);
        }

        // The match ignores case, so "High Risk" and "URGENT" both lead to the high message. Any
        // other value leaves the text view and image as the layout sets them.
        if (riskLevel.equalsIgnoreCase("urgent") || riskLevel.equalsIgnoreCase("high risk")) {
            tvRiskLevel.setText(highRisk);
            imgRiskLevel.setImageResource(R.drawable.high);
            shareTextRiskLevel = "HIGH";
        } else if (riskLevel.equalsIgnoreCase("medium risk")) {
            tvRiskLevel.setText(mildRisk);
            imgRiskLevel.setImageResource(R.drawable.mild);
            shareTextRiskLevel = "MILD";
        } else if (riskLevel.equalsIgnoreCase("low risk")) {
            tvRiskLevel.setText(lowRisk);
            imgRiskLevel.setImageResource(R.drawable.safe);
            // A low risk result hides the test-centre banner even when a banner url was supplied.
            imgTestCenter.setVisibility(View.GONE);
            shareTextRiskLevel = "LOW";
        }

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkPermission returns false while a permission request is pending; the share
                // then runs from onRequestPermissionsResult once permission is granted.
                if(checkPermission())
                    shareScreen();
            }
        });

        imgTestCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CheckRiskLevel.this, TestCenters.class));
            }
        });

        imgTestScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CheckRiskLevel.this, CheckListActivity.class));
            }
        });

        // initializing span string builder
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(helpLineText);

        // making each helpline number clickable
        int index1 = helpLineText.indexOf(number1);
        // With helpLineText = "Please Contact Corona Helpline number\n1075 / +91-11-23978046",
        // index1 is 38, so "1075" spans 38 to 42. index2 is 45, so the 15-character second number
        // spans 45 to 60.
        if(index1 != -1) {
            addClickableText(spanTxt, index1, number1, number1);
        }

        int index2 = helpLineText.indexOf(number2);
        if(index2 !=-1) {
            addClickableText(spanTxt, index2, number2, number2);
        }
        // setting the span text to our text view
        tvHelpLine.setMovementMethod(LinkMovementMethod.getInstance());
        tvHelpLine.setText(spanTxt);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the up arrow included, acts as back.
        onBackPressed();
        return true;
    }

    private void shareScreen(){
        // The content view is passed in, but getScreenShot climbs to its root view, so the whole
        // window is captured.
        Bitmap bitmap = getScreenShot(getWindow().getDecorView().findViewById(android.R.id.content));

        // mkdirs creates cache/images on first use and does nothing once it exists. Each share
        // overwrites the same share.png.
        File imagePath = new File(getCacheDir(), "images");
        imagePath.mkdirs();
        File newFile = new File(imagePath, "share.png");
        try {
            FileOutputStream fos = new FileOutputStream(newFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The authority string must match a FileProvider declared for the app; getUriForFile
        // throws IllegalArgumentException when it does not.
        Uri contentUri = FileProvider.getUriForFile(this, "com.welnelia.rewards.provider", newFile);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "My corona virus current risk level is: "+shareTextRiskLevel+
                "\nCheck if you are safe, download the Perkly app here: http://app.example/download" +
                "\n#IndiaFightsCovid #OurPerkHub #PerkWellness");

        // setDataAndType below replaces this type with the type the content resolver reports for
        // the uri.
        shareIntent.setType("image/*");
        // The read grant lets the receiving app open the content uri without any storage
        // permission of its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        try {
            // The chooser lists every app that accepts ACTION_SEND. If none can be started, the
            // catch shows a toast instead of crashing.
            startActivity(Intent.createChooser(shareIntent, "Share using"));
        }catch (ActivityNotFoundException ex){
            Toast.makeText(this, "No App Available", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public String store(Bitmap bm, String fileName){
        final String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(dirPath);
        if(!dir.exists())
            dir.mkdirs();
        File file = new File(dirPath, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirPath;
    }

    /**
     * The drawing cache is copied with createBitmap before the cache is disabled, so the bitmap
     * stays valid after disabling. The copy is then passed through ScaleImage.getScaledBitmap with
     * 1500.
     */
    public static Bitmap getScreenShot(View view) {
        View screenView = view.getRootView();
        screenView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        bitmap = ScaleImage.getScaledBitmap(bitmap, 1500);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        return bitmap;
    }

    public boolean checkPermission() {
        // Below API 23 permissions are granted at install, and from API 33 the share (a FileProvider
        // uri of the cache dir) needs none; READ_EXTERNAL_STORAGE is never granted there.
        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33) {
            int result = ContextCompat.checkSelfPermission(this,
                    READ_EXTERNAL_STORAGE);
            if (result != PackageManager.PERMISSION_GRANTED) {
                // The rationale dialog shows only after an earlier denial; its OK button makes the
                // same request as the else branch.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        READ_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("External storage permission is necessary");
                    alertBuilder.setPositiveButton(android.R.string.ok, (dialogInterface, i) -> ActivityCompat.requestPermissions(CheckRiskLevel.this, new String[]{READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE));
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                return  false;
            }
        }
        return  true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE: {
                // An empty grantResults array, as when the dialog is dismissed, leaves the action
                // undone.
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareScreen();
                }
                break;
            }

            // Request code 2 comes from MyClickableSpan.onClick, which saved the tapped number in
            // callNumber before asking.
            case 2: {
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callCenter(callNumber);
                }
                break;
            }
        }
    }

    /**
     * Span over one helpline number; it draws underlined in the app's blue and dials the number on
     * tap.
     */
    private class MyClickableSpan extends ClickableSpan{

        String string;

        MyClickableSpan(String text){
            string = text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
            ds.setColor(ContextCompat.getColor(CheckRiskLevel.this, R.color.app_bg_color_blue));
        }

        @Override
        public void onClick(View widget) {
            // Saving the number first lets onRequestPermissionsResult dial it after the permission
            // dialog. Below API 23 the permission is granted at install, so it dials at once.
            callNumber = string;
            if(Build.VERSION.SDK_INT>=23) {
                if (checkSelfPermission(CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    callCenter(string);
                }else {
                    ActivityCompat.requestPermissions(CheckRiskLevel.this, new String[]{CALL_PHONE},2);
                }
            }else{
                callCenter(string);
            }
        }
    }

    private void addClickableText(SpannableStringBuilder ssb, int index, String part, String string) {
        // The end index is index plus the length of part. With EXCLUSIVE_EXCLUSIVE, text inserted
        // at either edge is not added to the span.
        ssb.setSpan(new MyClickableSpan(string), index, index + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void callCenter(String number) {

        // ACTION_CALL dials straight away without showing the dialer. Without CALL_PHONE it throws
        // SecurityException, which is only printed.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        try {
            startActivity(intent);
        }catch (SecurityException exception){
            exception.printStackTrace();
        }
    }
}
