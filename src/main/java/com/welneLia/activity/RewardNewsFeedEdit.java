package com.welneLia.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.request.StringRequest;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;
import com.welneLia.databinding.EditNewsFeedBinding;
import com.welneLia.entity.rewards.NewsfeedData;
import com.welneLia.model.GetData;
import com.welneLia.utils.SetActionBarLogo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the message and the image of a feed post. Opened for result (request 6) with "position"
 * and "data"; on save it returns the edited post as "result" together with the same "position".
 */
public class RewardNewsFeedEdit extends AppBaseActivity {
    private static final int REQUEST_GALLERY = 1;

    private EditNewsFeedBinding binding;
    private SharedPreferences prefs;
    private NewsfeedData newsFeed;
    private int position;
    /**
     * Base64 of a newly picked image; "" keeps the current one. removeImage drops it.
     */
    private String newImage = "";
    private boolean removeImage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        binding = EditNewsFeedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SetActionBarLogo.setImage(this, binding.toolbar.toolbarTitleImg, binding.toolbar.toolbarTitle);
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        position = getIntent().getIntExtra("position", 0);
        newsFeed = (NewsfeedData) getIntent().getSerializableExtra("data");
        if (newsFeed == null) {
            finish();
            return;
        }
        binding.edtPost.setText(newsFeed.getCustomMessage());
        showImage(newsFeed.getBuzzImage() != null && !newsFeed.getBuzzImage().isEmpty());
        if (binding.imgAttched.getVisibility() == View.VISIBLE) {
            GetData._instance.downloadPicassoImage(binding.imgAttched, newsFeed.getBuzzImage(), this, R.drawable.dafault_banner_list_item);
        }

        binding.btnAttachImage.setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pick, REQUEST_GALLERY);
        });
        binding.btnRemoveImage.setOnClickListener(v -> {
            newImage = "";
            removeImage = true;
            showImage(false);
        });
        binding.btnFeedPost.setOnClickListener(v -> editPost(binding.edtPost.getText().toString().trim()));
    }

    private void showImage(boolean show) {
        binding.imgAttched.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.btnRemoveImage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                newImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                removeImage = false;
                binding.imgAttched.setImageBitmap(bitmap);
                showImage(true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void editPost(String message) {
        binding.btnFeedPost.setEnabled(false);
        StringRequest request = new StringRequest(Request.Method.POST, URLConstant.EDIT_POST, response -> {
            if (isFinishing()) return;
            binding.btnFeedPost.setEnabled(true);
            try {
                JSONObject jObj = new JSONObject(response);
                if (jObj.optBoolean("success")) {
                    newsFeed.setCustomMessage(message);
                    if (removeImage) {
                        newsFeed.setBuzzImage("");
                    } else if (jObj.has("buzz_image")) {
                        newsFeed.setBuzzImage(jObj.getString("buzz_image"));
                    }
                    Intent result = new Intent();
                    result.putExtra("result", newsFeed);
                    result.putExtra("position", position);
                    setResult(Activity.RESULT_OK, result);
                    finish();
                } else {
                    Toast.makeText(this, jObj.optString("info", getString(R.string.default_error)), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.default_error), Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            if (isFinishing()) return;
            binding.btnFeedPost.setEnabled(true);
            Toast.makeText(this, "Unable to edit the post", Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("newsfeed_id", String.valueOf(newsFeed.getId()));
                params.put("custom_message", message);
                params.put("image", newImage);
                params.put("remove_image", String.valueOf(removeImage));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };
        request.setShouldCache(false);
        ((ACApplication) getApplication()).getRequestQueue().add(request);
    }
}
