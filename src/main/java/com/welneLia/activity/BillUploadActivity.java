/*
 * Lets the user pick a bill photo, keeps it as a Base64 JPEG string, and posts it with the typed
 * amount, the stored user id and disp_id as JSON to BILL_UPLOAD through the application's Volley
 * queue. onActivityResult fills billImage from the picker. The upload button checks that both the
 * image and the amount are non-empty before calling upload. upload shows progress and disables the
 * button until the response or error arrives. A successful answer closes the screen only after its
 * info dialog is acknowledged, and any other outcome leaves the form filled so the user can try
 * again.
 */
package com.welneLia.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.request.JsonObjectRequest;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads the photo and amount of a restaurant bill for the reservation disp_id (uploading_bill),
 * so its cashback can be paid.
 */
public class BillUploadActivity extends AppBaseActivity {

    private static final int PICK_BILL = 1;
    private SharedPreferences prefs;
    private ImageView ivBill;
    /**
     * Base64 JPEG of the picked bill. It stays empty until a picture decodes, and while it is
     * empty the upload button only shows the missing-data toast.
     */
    private String billImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens7_form);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.s7_bill_title);
        // There is no check here, so a missing extra leaves dispId null and it is passed to upload
        // as it is.
        String dispId = getIntent().getStringExtra("disp_id");
        ivBill = findViewById(R.id.s7_image);
        EditText edtAmount = findViewById(R.id.s7_amount);
        // ACTION_GET_CONTENT with an image MIME type lets any image source answer, and its result
        // comes back to onActivityResult under PICK_BILL.
        findViewById(R.id.s7_choose).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_BILL));
        Button btnUpload = findViewById(R.id.s7_action);
        btnUpload.setText(R.string.s7_upload_bill);
        btnUpload.setOnClickListener(v -> {
            String amount = edtAmount.getText().toString().trim();
            // An upload without an image or an amount is refused here with a toast, and no request
            // is made.
            if (billImage.isEmpty() || amount.isEmpty()) {
                Toast.makeText(this, R.string.s7_bill_missing, Toast.LENGTH_SHORT).show();
            } else {
                upload(dispId, amount, btnUpload);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a content Uri is handled. A cancelled pick leaves
        // the previous picture and billImage unchanged.
        if (requestCode == PICK_BILL && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream returns null for content it cannot decode as an image. The earlier
                // picture and billImage then stay as they were.
                if (bitmap == null) return;
                ivBill.setImageBitmap(bitmap);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Re-encoding at quality 80 turns any picked format into one JPEG. NO_WRAP keeps
                // the Base64 on a single line so it fits as one JSON string value.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                billImage = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.default_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void upload(String dispId, String amount, Button btnUpload) {
        View progress = findViewById(R.id.s7_progress);
        progress.setVisibility(View.VISIBLE);
        // The button is disabled so a second tap cannot send a duplicate upload while this one
        // runs. Both callbacks enable it again.
        btnUpload.setEnabled(false);
        JSONObject params = new JSONObject();
        try {
            // user_id falls back to 0 when no user is stored in preferences.
            params.put("user_id", prefs.getInt("user_id", 0));
            params.put("disp_id", dispId);
            params.put("bill_amount", amount);
            params.put("bill_image", billImage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URLConstant.BILL_UPLOAD, params, response -> {
            // Once the activity is finishing, the views are no longer touched and no dialog is
            // shown.
            if (isFinishing()) return;
            progress.setVisibility(View.GONE);
            btnUpload.setEnabled(true);
            boolean success = response.optBoolean("success");
            // The dialog is not cancelable, so the user must press OK, and only then does a
            // successful upload close the screen.
            new AlertDialog.Builder(this).setMessage(response.optString("info")).setCancelable(false)
                    .setPositiveButton(R.string.ok, (d, w) -> {
                        if (success) finish();
                    }).show();
        }, error -> {
            if (isFinishing()) return;
            progress.setVisibility(View.GONE);
            btnUpload.setEnabled(true);
            Toast.makeText(this, R.string.default_error, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The saved authentication token is sent as the token header, or an empty value
                // when none is saved.
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };
        // Uploads must always reach the server and never be answered from Volley's cache.
        request.setShouldCache(false);
        ((ACApplication) getApplication()).getRequestQueue().add(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
