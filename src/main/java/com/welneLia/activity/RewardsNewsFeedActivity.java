/*
 * Shows a paged, filterable news feed and lets the user view its images full screen and attach a
 * cropped photo to a post. The data path runs getNewsFeed, which posts a paged request on the
 * application's shared Volley queue, into its response listener, which fills the
 * RewardNewsFeedAdapter and advances startPageIndex. The adapter calls back through
 * onLoadMoreListener for the next page, and through the ImageClickCallback, ImagePostCallback and
 * OnDismissDialog methods for the image viewer, the photo picker and item edits. Changing the
 * filter from the spinner, the popup menu or post() goes through pageRefresh, which resets the
 * paging state and builds a new adapter. A photo moves from the picker dialog through optional
 * permission prompts, then camera or gallery, then the crop screen, and ends in
 * adapter.attachImage.
 */
package com.welneLia.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.welneLia.R;
import com.welneLia.adapter.NewsfeedAdapter.RewardNewsFeedAdapter;
import com.welneLia.adapter.TouchImageAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;
import com.welneLia.entity.rewards.NewsfeedData;
import com.welneLia.entity.rewards.NewsfeedMain;
import com.welneLia.interfaces.ImageClickCallback;
import com.welneLia.interfaces.ImagePostCallback;
import com.welneLia.interfaces.OnDismissDialog;
import com.welneLia.interfaces.OnLoadMoreListener;
import com.welneLia.utils.AppPermissions;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.utils.SetActionBarLogo;
import com.welneLia.utils.ZoomViewPager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RewardsNewsFeedActivity extends AppBaseActivity implements OnDismissDialog, ImagePostCallback, ImageClickCallback {

    /**
     * Default shared preferences, read at request time for the authentication token header.
     */
    private SharedPreferences prefs;
    private RecyclerView recyclerView;
    private RequestQueue queue;
    /**
     * Replaced on every pageRefresh, so callbacks that use it always reach the adapter currently
     * attached to recyclerView.
     */
    private RewardNewsFeedAdapter adapter;
    private ShimmerFrameLayout mShimmerViewContainer;
    private TextView tvError;

    // full screen image viewer
    ImageView imgTitle;
    TextView textViewTitle;
    Spinner spinner;
    Button btnFilter;
    private ZoomViewPager touchImagePager;
    private TextView tvPagerItem;
    /**
     * True while the full-screen pager is visible; onBackPressed reads it to close the viewer
     * instead of leaving the screen.
     */
    private boolean isImageShowing = false;
    /**
     * Kept so imageClicked can detach the previous listener before adding one bound to the new
     * image list.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private Button imgPagerClose;
    private TextView tvScreenTitle,tvDesc;
    private LinearLayout llFilter;

    // paging support
    private boolean isLastPage = false, pageLoading = false;
    /**
     * PAGE_SIZE is the "per" request value and the full-page threshold; startPageIndex is the next
     * page to fetch and only moves past 1 after a full page arrives.
     */
    private int PAGE_SIZE = 10, startPageIndex = 1;
    /**
     * Order matches the spinner positions and the popup-menu mapping (0, 1, 2);
     * selectedFilterPosition indexes into it when the "filter" parameter is built.
     */
    private String[] filterList = {"global", "team", "mine"};
    private int selectedFilterPosition = 0;

     // support for image choose
    private String userChosenTask;
    /*
     * Request Code constants
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;
    /**
     * Request codes route results to onRequestPermissionsResult and onActivityResult; the two
     * permission codes decide whether every requested permission or only the first must be
     * granted.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 124;
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CROP = 2;
    /**
     * Requested together by checkPermission below API 33; from API 33 only CAMERA is requested,
     * and only for taking a photo.
     */
    String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Set by createImageFile so the camera result can be rebuilt from the file path, since
     * EXTRA_OUTPUT makes the camera write the image there.
     */
    private String currentPhotoPath;

    /**
     * Must run after setContentView, because it looks up views in the inflated layout, and before
     * initView, which attaches a listener to the spinner found here.
     */
    private void setToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        imgTitle = toolbar.findViewById(R.id.toolbar_title_img);
        textViewTitle = toolbar.findViewById(R.id.toolbar_title);
        spinner = toolbar.findViewById(R.id.spinner_nav);
        btnFilter = toolbar.findViewById(R.id.buzz_filter);
        SetActionBarLogo.setImage(this,imgTitle,textViewTitle);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The spinner entries come from a resource array, and their positions are compared
        // directly with selectedFilterPosition.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.newsfeed_filters, R.layout.spinner_selected_item);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(adapter);

        tvScreenTitle = findViewById(R.id.deal_cat_name);
        tvDesc = findViewById(R.id.deal_cat_desc);
        llFilter = findViewById(R.id.filter_drop);
        tvScreenTitle.setText("Global Buzz");
        tvDesc.setVisibility(View.GONE);
        btnFilter.setVisibility(View.GONE);

        // The popup maps menu ids to filter positions 0, 1 and 2; an unmatched id falls back to 0.
        // The title changes and the feed refreshes only when the position actually differs.
        llFilter.setOnClickListener(view -> {

            PopupMenu popup = new PopupMenu(RewardsNewsFeedActivity.this, llFilter);
            popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

            popup.setOnMenuItemClickListener(item -> {
                int selectedPostion = 0;
               switch(item.getItemId()) {
                  case R.id.global_buzz:
                      selectedPostion = 0;
                      break;

                  case R.id.team_buzz:
                      selectedPostion = 1;
                      break;

                  case R.id.my_buzz:
                      selectedPostion = 2;
                      break;
                    }


                if(selectedFilterPosition != selectedPostion) {
                    selectedFilterPosition = selectedPostion;
                    tvScreenTitle.setText(item.getTitle());
                    pageRefresh();
                }

                return true;
            });

            popup.show();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences must be ready before initView, because the first getNewsFeed call reads the
        // token from them.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.news_feed_activity);
        setToolbar();
        // The queue belongs to the application, so pageRefresh's cancelAll affects every request
        // pending in it, not only this screen's.
        queue = ((ACApplication)getApplication()).getRequestQueue();
        initView();
    }

    /**
     * Opens the full-screen viewer on the tapped image and hides the feed card. The counter is
     * one-based, so currPos 0 of 3 images shows "1/3", and it updates on each swipe.
     */
    @Override
    public void imageClicked(ArrayList<Object> imgUrls, int currPos){
        // comes here after image click
        TouchImageAdapter touchImageAdapter = new TouchImageAdapter(RewardsNewsFeedActivity.this, imgUrls);
        touchImagePager.setAdapter(touchImageAdapter);
        touchImagePager.setCurrentItem(currPos);
        findViewById(R.id.image_viewer).setVisibility(View.VISIBLE);
        findViewById(R.id.cv).setVisibility(View.GONE);
        isImageShowing = true;
        tvPagerItem.setText((currPos + 1) + "/" + imgUrls.size());

        // Without removing the old listener, each new image set would add another listener that
        // writes counters sized for an older list.
        if (pageChangeListener != null) {
            touchImagePager.removeOnPageChangeListener(pageChangeListener);
        }
        touchImagePager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tvPagerItem.setText((position + 1) + "/" + imgUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        imgPagerClose.setOnClickListener(view -> onBackPressed());
    }

    /**
     * The first back press closes the image viewer and shows the feed again; only when no image is
     * showing does the activity handle back normally.
     */
    @Override
    public void onBackPressed() {
        if(isImageShowing) {
            findViewById(R.id.image_viewer).setVisibility(View.GONE);
            isImageShowing = false;
            findViewById(R.id.cv).setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
     }

    @Override
    public void onResume() {
        super.onResume();
        // The shimmer animation runs only while the activity is in the foreground; setShimmer
        // separately controls whether it is visible.
        mShimmerViewContainer.startShimmer();
    }

    @Override
    public void onPause() {
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }

    /**
     * Binds the feed views and attaches the first adapter, then loads page 1. With no network it
     * shows a blocking dialog and returns early, so the spinner, load-more and
     * birthday/anniversary listeners are never attached in that case.
     */
    private void initView() {
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);

        LinearLayout bdayParent = findViewById(R.id.bday_parent);
        LinearLayout anniParent = findViewById(R.id.anniversary_parent);

        tvError = findViewById(R.id.error_buzz);
        touchImagePager = findViewById(R.id.full_screeen_viewpager);
        imgPagerClose = findViewById(R.id.image_pager_close);
        recyclerView = findViewById(R.id.reward_notification_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RewardNewsFeedAdapter(this, recyclerView, PAGE_SIZE);
        adapter.setSelectImageListener(this);
        recyclerView.setAdapter(adapter);

        tvPagerItem = findViewById(R.id.tv_item_position);

        boolean isNetwork = CheckNetwork.isNetworkAvailable(this);
        if (!isNetwork) {
            showAlertDialog();
            return;
        }
        getNewsFeed(startPageIndex);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if(selectedFilterPosition != position) {
                    selectedFilterPosition = position;
                    pageRefresh();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        adapter.setOnLoadMoreListener(onLoadMoreListener);
        adapter.setCallback(this);
        // Both rows open BirthdayListActivity, told apart only by the integer "type" extra, 1 or
        // 2.
        bdayParent.setOnClickListener(view -> {
            Intent intent = new Intent(this, BirthdayListActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        });

        anniParent.setOnClickListener(view -> {
            Intent intent = new Intent(this, BirthdayListActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        });

    }

    /**
     * Every menu item, including the toolbar home arrow, is treated as back, which also closes an
     * open image viewer.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Called by the adapter when more rows are wanted. It fetches only after a full first page has
     * moved startPageIndex past 1, and only when no request is in flight. Once isLastPage is set
     * it removes the trailing extra item instead.
     */
    private final OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (startPageIndex > 1) {
                if (!isLastPage) {
                    if (!pageLoading) {
                        getNewsFeed(startPageIndex);
                    }

                } else {
                    // hide last item
                    adapter.deleteLastData();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Resets paging to page 1, cancels pending requests, and swaps in a fresh adapter, so rows and
     * paging state from the previous filter cannot mix with the new results.
     */
    private void pageRefresh() {
        startPageIndex = 1;
        isLastPage = false;
        // The filter accepts every request in the shared queue and clears pageLoading for each one
        // it checks; getNewsFeed then sets it again for the new request.
        queue.cancelAll(request -> {
            pageLoading = false;
            return true;
        });
        adapter = new RewardNewsFeedAdapter(this, recyclerView, PAGE_SIZE);
        adapter.setSelectImageListener(this);
        recyclerView.setAdapter(adapter);
        getNewsFeed(startPageIndex);
        // The listener and callback are attached after getNewsFeed, which is fine because the
        // response arrives asynchronously on a later main-thread pass.
        adapter.setOnLoadMoreListener(onLoadMoreListener);
        adapter.setCallback(this);
    }

    /**
     * Posts one page request and handles both outcomes. Page 1 shows the shimmer and replaces the
     * adapter data; later pages first remove the trailing extra item and then append. pageLoading
     * stays true until a response or error arrives, which keeps onLoadMore from sending duplicate
     * requests.
     */
    private void getNewsFeed(final int pageIndex) {
        pageLoading = true;
        tvError.setVisibility(View.GONE);
        // show shimmer
        if(pageIndex == 1) {
            setShimmer(true);
        }

        Map<String, String> volleyHeader = new HashMap<>();
        volleyHeader.put("Accept", "application/json");
        GsonRequest<NewsfeedMain> newsfeedRequest = new GsonRequest<NewsfeedMain>(Request.Method.POST, URLConstant.NEWSFEED, NewsfeedMain.class, volleyHeader, new HashMap<>(), response -> {
            Log.e("response",""+response.getResults().size());
            setShimmer(false);
            pageLoading = false;
            if (response.isSuccess()) {
                // Compares the total count with the items covered so far, using startPageIndex
                // before any increment. For example, with a count of 25 and PAGE_SIZE 10, page 1
                // gives 25 <= 10, which is false; when page 3 answers with startPageIndex 3, it
                // gives 25 <= 30, which is true.
                isLastPage = response.getCount() <= (startPageIndex * PAGE_SIZE);
                ArrayList<Object> newsFeedData = new ArrayList<>(response.getResults());
                if(pageIndex == 1) {
                    adapter.setData(newsFeedData, selectedFilterPosition,response.getPostable());
                    // A full page (10 or more items) adds one extra trailing item and advances
                    // startPageIndex, which allows the next onLoadMore to fetch. A short page adds
                    // neither, so paging stops there.
                    if(newsFeedData.size()>=(PAGE_SIZE)){
                        ArrayList<Object> dummyList = new ArrayList<>();
                        dummyList.add("abc");
                        adapter.addNewData(dummyList);
                        startPageIndex++;
                    }
                    // An empty first page shows the error text in place of an empty list.
                    if (newsFeedData.size() == 0) {
                        tvError.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Removes the extra item added after the previous full page before the new
                    // rows are appended, so it always stays last.
                    adapter.deleteLastData();
                    adapter.addNewData(newsFeedData);
                    if(newsFeedData.size()>=(PAGE_SIZE)){
                        ArrayList<Object> dummyList = new ArrayList<>();
                        dummyList.add("abc");
                        adapter.addNewData(dummyList);
                        startPageIndex++;
                    }
                }
            } else {
                    // hide last item
                    adapter.deleteLastData();
                    adapter.notifyDataSetChanged();
                // show error full screen
                if(pageIndex == 1)
                    tvError.setVisibility(View.VISIBLE);
            }
        }, error -> {
            // Network or parse failures clear the loading state just like a response does, so a
            // later onLoadMore can retry the same startPageIndex.
            setShimmer(false);
            pageLoading = false;
            adapter.deleteLastData();
            adapter.notifyDataSetChanged();
            if(pageIndex == 1)
            tvError.setVisibility(View.VISIBLE);
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("per", String.valueOf(PAGE_SIZE));
                params.put("page", String.valueOf(pageIndex));
                params.put("filter", filterList[selectedFilterPosition]);
                params.put("versioning", "true");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The token defaults to an empty string when no authentication token has been
                // stored.
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };
        // Caching is turned off so each page and filter combination is fetched fresh.
        newsfeedRequest.setShouldCache(false);
        queue.add(newsfeedRequest);


    }

    /**
     * Pushes counts, like state, poll options, image and text edited in a dialog back into the
     * item at that position, without reloading the feed.
     */
    @Override
    public void onDismiss(int postion,int like,int comment,boolean isLiked,ArrayList<NewsfeedData.PollOptions> pollList,String image,String text) {
        if(adapter!=null){
            adapter.addChanges(postion,like,comment,isLiked,pollList,image,text);
        }
    }

    /**
     * Removing an item reloads the whole feed from page 1, so page boundaries stay aligned with
     * the server after the shift.
     */
    @Override
    public void onItemRemoved(int postion) {
        if(adapter!=null) {
             pageRefresh();
       }
    }

    /**
     * Resumes the photo action saved in userChosenTask once permission is granted. The storage
     * request requires every returned result to be granted and shows no message on denial; the
     * camera request checks only the first result and shows a toast when it is denied or the
     * result is empty.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE: {
                // The equal-length check guards the loop below; an empty result, as when the
                // prompt is interrupted, counts as denied.
                boolean isPermitted = grantResults.length > 0 && permissions.length == grantResults.length;
                if (isPermitted) {
                    for (int grantResult : grantResults) {
                        isPermitted = isPermitted && grantResult == PackageManager.PERMISSION_GRANTED;
                    }
                }
                if (isPermitted) {
                    if (userChosenTask.equals("Take Photo"))
                        cameraIntent();
                    else if (userChosenTask.equals("Choose from Gallery"))
                        galleryIntent();
                }
                return;
            }
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                boolean isPermitted = false;
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        isPermitted = true;
                    } else {
                        isPermitted = false;
                        Toast.makeText(this, getResources().getString(R.string.permission_camera_access), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    isPermitted = false;
                    Toast.makeText(this, getResources().getString(R.string.permission_not_granted), Toast.LENGTH_SHORT).show();
                }
                if (isPermitted) {
                    if (userChosenTask.equals("Take Photo"))
                        cameraIntent();
                    else if (userChosenTask.equals("Choose from Gallery"))
                        galleryIntent();
                }

            }
        }
    }

    /*
     * Private Methods that will start the intents
     */
    private void selectImage() {
        // The chosen label is also stored in userChosenTask and compared by text later, so these
        // strings must stay identical to the ones checked in onRequestPermissionsResult.
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle("Add Photo!");
        dialogBuilder.setItems(items, (dialog, which) -> {
            if (items[which].equals("Take Photo")) {
                userChosenTask = "Take Photo";
                // From API 33, taking a photo needs only CAMERA and the gallery path asks for
                // nothing; below API 33, both paths request CAMERA and READ_EXTERNAL_STORAGE
                // together. When a check returns false, the intent starts later from
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= 33) {
                    //for android 13 devices
                    if (checkCameraPermission())
                        cameraIntent();

                } else {
                    //for android 12 and lesser devices
                    if (checkPermission())
                        cameraIntent();
                }

            } else if (items[which].equals("Choose from Gallery")) {
                userChosenTask = "Choose from Gallery";
                if (Build.VERSION.SDK_INT >= 33) {
                    //for android 13 devices
                    galleryIntent();
                } else {
                    //for android 12 and lesser devices
                    if (checkPermission())
                        galleryIntent();
                }
            } else if (items[which].equals("Cancel")) {
                dialog.dismiss();
            }
        });

        dialogBuilder.show();
    }

    /**
     * ACTION_GET_CONTENT through a chooser lets the user pick any image provider; the content Uri
     * comes back in data.getData().
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_GALLERY);
    }

    /**
     * Starts the camera only when an app can handle the capture and the output file was created.
     * If createImageFile throws, the photo is skipped without any message.
     */
    private void cameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match a FileProvider declared in the manifest; otherwise
                // getUriForFile throws instead of returning a Uri.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.welnelia.rewards.provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    /**
     * Creates a uniquely named empty .jpg in the app's external pictures directory. createTempFile
     * adds its own random part after the timestamp prefix, so two photos taken in the same second
     * still get different files.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Only RESULT_OK is handled, so cancelled picks, captures and crops do nothing. Gallery and
     * camera images go to the crop screen, and the crop result is attached to the post being
     * composed. Request code 6 carries an edited item under "result" at "position"; any other code
     * reopens the photo chooser.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GALLERY:
                    performCrop(data.getData());
                    break;
                case REQUEST_CAMERA:
                    // The camera result is rebuilt from currentPhotoPath rather than read from
                    // data, because with EXTRA_OUTPUT the returned intent may hold no image.
                    Uri imgUri = Uri.fromFile(new File(currentPhotoPath));
                    performCrop(imgUri);
                    break;
                case REQUEST_CROP:
                    handleCropResult(data);
                    break;
                case 6 :
                    if (data != null && data.getExtras() != null) {
                        NewsfeedData newsfeedData = (NewsfeedData) data.getExtras().getSerializable("result");
                        adapter.setEditedData(newsfeedData, data.getExtras().getInt("position"));
                    }
                    break;
                default:
                    selectImage();
                    break;
            }
        }

    }

    /**
     * Opens the crop screen with a fixed frame style, with flipping and rotation turned off, and
     * its result returns under REQUEST_CROP.
     */
    private void performCrop(Uri picUri) {
        CropImage.ActivityBuilder builder = CropImage.activity(picUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setBorderLineColor(Color.BLACK)
                .setGuidelinesColor(Color.TRANSPARENT)
                .setInitialCropWindowPaddingRatio(0)
                .setAllowFlipping(false)
                .setAllowRotation(false)
                .setBorderLineThickness(getResources().getDimensionPixelSize(R.dimen.feed_item_border_width));

        startActivityForResult(builder.getIntent(this), REQUEST_CROP);
    }

    /**
     * Decodes the cropped image into a Bitmap and hands it to the adapter. A missing Uri or a
     * decode failure leaves the bitmap null, so nothing is attached.
     */
    private void handleCropResult(Intent data) {
        CropImage.ActivityResult result = CropImage.getActivityResult(data);
        Uri resultUri = result.getUri();
        Bitmap imgBitmap = null;

        if (resultUri != null) {

            try {
                imgBitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), resultUri);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (imgBitmap != null) {
            adapter.attachImage(imgBitmap);
        }
    }

    /**
     * Returns true when the permissions are already granted or the device is below API 23.
     * Otherwise it starts the request and returns false, so the caller waits for
     * onRequestPermissionsResult.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !AppPermissions.hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            return false;
        } else {
            //Permission already granted or not required permission!
            return true;
        }
    }

    /**
     * Same contract as checkPermission but for CAMERA alone, answered under
     * MY_PERMISSIONS_REQUEST_CAMERA, where only the first grant result is checked.
     */
    private boolean checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !AppPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
            return false;
        } else {
            //Permission already granted or not required permission!
            return true;
        }
    }

    @Override
    public void chooseImage() {
        selectImage();
    }

    /**
     * Switches to the given filter and always refreshes, even when it is unchanged, unlike the
     * spinner and popup paths. Any position other than 1 or 2 gets the global title.
     */
    @Override
    public void post(int position) {
        selectedFilterPosition = position;
        String title="";
        switch (position) {
            default:
                title = getResources().getString(R.string.global_buzz);
                break;
            case 1:
                title= getResources().getString(R.string.team_buzz);
                break;
            case 2:
                title= getResources().getString(R.string.my_buzz);
                break;
        }

                tvScreenTitle.setText(title);
            pageRefresh();
    }

    /**
     * Controls visibility only; the shimmer animation itself is started and stopped in onResume
     * and onPause.
     */
    private void setShimmer(boolean flag) {
        if(flag)
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        else
            mShimmerViewContainer.setVisibility(View.GONE);
    }

    /**
     * Shows a non-cancelable dialog whose only button finishes the activity, so the user cannot
     * stay on a feed that was never loaded.
     */
    public void showAlertDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No Internet Connection");
        builder
                .setMessage("It seems that you are not connected to the internet.\nPlease check your connection and try again.")
                .setPositiveButton("OK",
                        (dialog, which) -> finish());

        // Create the AlertDialog object
        AlertDialog dialog = builder.create();
        // The window animation is set on the created dialog before show so it applies when the
        // dialog first appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.setCancelable(false);
        dialog.show();
    }

}
