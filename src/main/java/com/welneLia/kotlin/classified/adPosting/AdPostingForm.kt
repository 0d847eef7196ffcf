/*
 * Collects a classified ad in two steps and hands it to a preview screen. The first step shows the
 * category spinner, which is filled from the view model's category JSON, along with the ad fields,
 * the location and up to four attached images. The second step shows the user's contact details
 * and the terms checkbox; toggleScreen records which step is visible, and Back returns to the
 * first step. Images go from the camera or gallery into the cropper, are decoded and then added to
 * imageArray. The location comes from the picker result or from a timer that polls the saved
 * coordinates and reverse-geocodes them. Verify builds DealDetails with an AdvertisementList,
 * stores it in GetData._instance and opens DealDetailsActivity.
 */
package com.welneLia.kotlin.classified.adPosting

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.request.JsonObjectRequest
import com.google.android.gms.maps.model.LatLng
import com.google.gson.GsonBuilder
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.welneLia.R
import com.welneLia.activity.DealDetailsActivity
import com.welneLia.application.ACApplication
import com.welneLia.application.AppBaseActivity
import com.welneLia.entity.DealDetails
import com.welneLia.entity.Sections
import com.welneLia.entity.classified.AdvertisementList
import com.welneLia.kotlin.LocationSelectionActivity
import com.welneLia.model.GetData
import com.welneLia.utils.AppPermissions
import com.welneLia.utils.CheckLocation
import com.welneLia.utils.CheckNetwork
import com.welneLia.utils.ScaleImage
import com.welneLia.utils.SetActionBarLogo
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

/**
 * Acts as its own click listener; onClick dispatches on the view id of the Next, add-image, verify
 * and auto-location buttons.
 */
class AdPostingForm : AppBaseActivity(), View.OnClickListener {

    private lateinit var scrollView: ScrollView
    private lateinit var llUserDetail: LinearLayout
    private lateinit var llAddImageParent: LinearLayout
    private lateinit var imgAdd: ImageView
    private lateinit var edtAdTitle: EditText
    private lateinit var edtAdDesc: EditText
    private lateinit var edtSetPrice: EditText
    private lateinit var edtName: EditText
    private lateinit var edtEmail: EditText
    private lateinit var edtPhone: EditText
    private lateinit var edtCurrentLocation: EditText
    private lateinit var edtSpecifications: EditText
    private lateinit var spCategory: Spinner
    private lateinit var btnAutoLoc: Button
    private lateinit var btnNext: Button
    private lateinit var btnVerifyDetails: Button
    private lateinit var llCheckBoxParent: LinearLayout
    private lateinit var checkBox: CheckBox
    private lateinit var tvCheckBoxText: TextView
    private lateinit var progressBar: ProgressBar

    private lateinit var viewModel: AdPostingViewModel
    /**
     * Created in getCurLocTimer on each resume and kept here so onPause can cancel it before the
     * activity stops.
     */
    private var waitTimer: CountDownTimer? = null

    /**
     * True while the user-detail step is shown; onBackPressed reads it to go back to the ad form
     * instead of closing the activity.
     */
    private var toggleScreen = false
    private var selectedCategoryId = 0
    /**
     * -1 means no category list has arrived yet, and the Next check rejects that state; the
     * observer sets it to 0 once at least one category is parsed.
     */
    private var selectedCategoryPos = -1
    /**
     * Parsed from advs_list, in the same order as the spinner entries, so a spinner position
     * indexes straight into this list.
     */
    private var adCategory: List<Sections>? = null
    /**
     * Set either from the location picker result (request 5) or by the location timer; Next
     * refuses to continue while it is null.
     */
    private var postLocation: LatLng? = null

    private var userChosenTask: String? = null
    /**
     * Written by createImageFile and read back when the camera result (request 0) arrives, because
     * that result carries no image data of its own.
     */
    private var currentPhotoPath: String? = null
    /**
     * 1 for camera, 2 for gallery; remembered so onRequestPermissionsResult can resume the chosen
     * action after a permission prompt.
     */
    private var selectionType = 0

    /**
     * These four values come from the category response and are copied unchanged into the
     * advertisement for preview; they keep 0 or null when their keys are absent.
     */
    private var dummyVendorId: Int = 0
    private var dummyOfferId: Int = 0
    private var adPrice = 0
    private var dummyOffer: String? = null

    /**
     * Kept equal to the size of imageArray; at 4 the add-image button is hidden.
     */
    private var attachedImageCount = 0
    /**
     * Both permission checks use this request code, so the permission callback treats camera-only
     * and camera-plus-storage requests the same way.
     */
    private val MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123
    /**
     * Request code for the preview screen; its result decides whether this form closes.
     */
    private val AD_EDIT = 3

    /**
     * Full-size cropped bitmaps in the order they were attached; the image rows show scaled copies
     * of them.
     */
    private val imageArray = ArrayList<Bitmap>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // prefs must be set before initView, because initView pre-fills the name, email and phone
        // from it.
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        setContentView(R.layout.post_ad)

        initView()
        viewModel = ViewModelProvider(this)[AdPostingViewModel::class.java]
        // The loader stays visible until the observer receives a non-null result or finds that
        // loading failed.
        showLoader(true)

        // Each emission resets the view to the first step. A null result means the categories
        // could not be loaded; with no network, the dialog shown there closes the activity.
        viewModel.getCategories().observe(this) { categories ->
            scrollView.visibility = View.VISIBLE
            btnNext.visibility = View.VISIBLE
            llUserDetail.visibility = View.GONE
            if (categories != null) {
                showLoader(false)

                // Only a response with success set to true fills the spinner and the posting
                // values; otherwise the form stays without categories and Next keeps failing.
                if (categories.has("success") && categories.getBoolean("success")) {
                    if (categories.has("advs_list")) {
                        val dataArray = categories.getJSONArray("advs_list")
                        val gson = GsonBuilder().create()
                        adCategory =
                            gson.fromJson(dataArray.toString(), Array<Sections>::class.java).toList()
                    }

                    if (categories.has("offer")) {
                        dummyOffer = categories.getString("offer")
                    }

                    if (categories.has("price")) {
                        adPrice = categories.getInt("price")
                    }

                    if (categories.has("vendor_id")) {
                        dummyVendorId = categories.getInt("vendor_id")
                    }

                    if (categories.has("offer_id")) {
                        dummyOfferId = categories.getInt("offer_id")
                    }

                    val spinnerList = ArrayList<String>()
                    // An absent or empty list leaves selectedCategoryPos at -1, so the user cannot
                    // pass Next. Otherwise the first category is preselected to match the
                    // spinner's initial item.
                    if (adCategory != null && !adCategory!!.isEmpty()) {
                        selectedCategoryPos = 0
                        selectedCategoryId = adCategory!![selectedCategoryPos].id.toInt()

                        for (cnt in adCategory!!.indices) {
                            spinnerList.add(adCategory!![cnt].name)
                        }
                        val spinnerAdapter = ArrayAdapter(
                            this,
                            android.R.layout.simple_spinner_item, spinnerList
                        )
                        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        spCategory.adapter = spinnerAdapter
                        // Maps the chosen spinner position back to the category id, e.g. position
                        // 2 selects adCategory[2].id.
                        spCategory.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parentView: AdapterView<*>,
                                    selectedItemView: View,
                                    position: Int,
                                    id: Long
                                ) {
                                    selectedCategoryPos = position
                                    selectedCategoryId = adCategory!![selectedCategoryPos].id.toInt()
                                }

                                override fun onNothingSelected(parentView: AdapterView<*>) {}
                            }
                    }
                }
            } else {
                if (!CheckNetwork.isNetworkAvailable(this)) {
                    showAlertDialog()
                }
                showLoader(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The location timer is restarted on every resume because onPause destroys it.
        getCurLocTimer()
    }

    override fun onPause() {
        // Cancelling and clearing here stops ticks from writing the location or starting geocoding
        // while the activity is in the background.
        waitTimer?.cancel()
        waitTimer = null
        super.onPause()
    }

    private fun initView() {
        // The toolbar is set up before the views are looked up; every click target below is then
        // routed to onClick.
        setToolbar()
        scrollView = findViewById(R.id.scroll)
        llUserDetail = findViewById(R.id.user_detail)
        llAddImageParent = findViewById(R.id.image_parent)
        imgAdd = findViewById(R.id.add_image)
        edtAdTitle = findViewById(R.id.edt_ad_title)
        edtAdDesc = findViewById(R.id.edt_ad_description)
        edtSetPrice = findViewById(R.id.edt_set_price)
        edtName = findViewById(R.id.edt_name)
        edtEmail = findViewById(R.id.edt_email)
        edtPhone = findViewById(R.id.edt_phone)
        edtCurrentLocation = findViewById(R.id.edt_current_location)
        edtSpecifications = findViewById(R.id.edt_ad_specification)
        spCategory = findViewById(R.id.ad_category)
        btnAutoLoc = findViewById(R.id.auto_current_loc)
        btnNext = findViewById(R.id.next)
        btnVerifyDetails = findViewById(R.id.verify_details)
        llCheckBoxParent = findViewById(R.id.linearLayoutCheckbox)
        checkBox = findViewById(R.id.ad_checkbox)
        tvCheckBoxText = findViewById(R.id.ad_agreement)
        progressBar = findViewById(R.id.ad_progressbar)

        btnNext.setOnClickListener(this)
        imgAdd.setOnClickListener(this)
        btnVerifyDetails.setOnClickListener(this)
        btnAutoLoc.setOnClickListener(this)

        // LinkMovementMethod makes the links inside the HTML terms text respond to taps; the
        // flagged fromHtml overload is used from Android N onward.
        tvCheckBoxText.isClickable = true
        tvCheckBoxText.movementMethod = LinkMovementMethod.getInstance()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvCheckBoxText.text =
                Html.fromHtml(getString(R.string.i_agree_tnc_ad_post), Html.FROM_HTML_MODE_LEGACY)
        } else {
            tvCheckBoxText.text = Html.fromHtml(getString(R.string.i_agree_tnc_ad_post))
        }

        edtEmail.setText(prefs.getString("email", ""))
        edtName.setText(prefs.getString("full_name", ""))
        if (prefs.getString("phone", "")!!.isNotEmpty()){
            edtPhone.setText(prefs.getString("phone", ""))
        }
        // Name and email come only from prefs and cannot be edited here; the phone is filled only
        // when a saved number exists and stays editable.
        edtName.isEnabled = false
        edtEmail.isEnabled = false

        // Tapping the location field opens the same picker as the auto-location button, under
        // request code 5.
        edtCurrentLocation.setOnClickListener {
            startActivityForResult(
                Intent(this, LocationSelectionActivity::class.java),
                5
            )
        }
    }

    /**
     * Every menu item, including the home/up arrow, goes through onBackPressed, so Up also steps
     * back from the detail step first.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        if (toggleScreen) {
            scrollView.visibility = View.VISIBLE
            btnNext.visibility = View.VISIBLE
            llUserDetail.visibility = View.GONE
            toggleScreen = false
        } else {
            super.onBackPressed()
        }
    }

    private fun showLoader(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Checks run in this order and stop at the first failure with a toast: category,
            // title, description, specification, price, location.
            R.id.next -> {
                if (selectedCategoryPos == -1) {
                    Toast.makeText(this, "Select a category", Toast.LENGTH_SHORT).show()
                    return
                }

                if (edtAdTitle.text.toString().trim().isEmpty()) {
                    Toast.makeText(this, "Ad title is missing", Toast.LENGTH_SHORT).show()
                    return
                }

                if (edtAdDesc.text.toString().trim().isEmpty()) {
                    Toast.makeText(this, "Ad description is missing", Toast.LENGTH_SHORT)
                        .show()
                    return
                }

                if (edtSpecifications.text.toString().trim().isEmpty()) {
                    Toast.makeText(this, "Ad specification is missing", Toast.LENGTH_SHORT)
                        .show()
                    return
                }

                if (edtSetPrice.text.toString().trim().isEmpty()) {
                    Toast.makeText(this, "Enter a valid price for the product", Toast.LENGTH_SHORT)
                        .show()
                    return
                }

                // The parsed value is thrown away; this only rejects text that Int cannot hold,
                // such as "12.5" or "99999999999". Verify parses the price again later.
                try {
                    edtSetPrice.text.toString().toInt()
                } catch (exception: NumberFormatException) {
                    Toast.makeText(this, "Enter a valid price for the product", Toast.LENGTH_SHORT).show()
                    return
                }

                if (postLocation == null) {
                    Toast.makeText(this, "Current location is missing", Toast.LENGTH_SHORT)
                        .show()
                    return
                }

                // All checks passed, so the form is hidden and the contact step is shown.
                scrollView.visibility = View.GONE
                btnNext.visibility = View.GONE
                llUserDetail.visibility = View.VISIBLE
                toggleScreen = true
            }

            R.id.add_image -> {
                selectImageDialog()
            }

            // Needs a name, an email and the ticked terms box, then assembles the preview model
            // from fields that were already checked on Next.
            R.id.verify_details -> {
                if (edtName.text.toString().trim().isEmpty()) {
                    Toast.makeText(this, "Name field can not be empty", Toast.LENGTH_SHORT)
                        .show()
                    return
                }

                if (edtEmail.text.toString().trim().isEmpty()) {
                    Toast.makeText(this, "Email field can not be empty", Toast.LENGTH_SHORT)
                        .show()
                    return
                }

                if (!checkBox.isChecked) {
                    Toast.makeText(this, getString(R.string.agree_to_tnc), Toast.LENGTH_SHORT)
                        .show()
                    return
                }

                // The deal gets an empty id and api type 3 and is passed through the GetData
                // singleton rather than as intent extras; call_api=false goes with it to the
                // preview.
                val dealList = DealDetails()
                dealList.setId("")
                dealList.setApiDataType(3)
                dealList.setDealTitle(edtAdTitle.text.toString().trim())
                dealList.setClassified(true)
                val advsList = AdvertisementList()
                advsList.title = edtAdTitle.text.toString().trim()
                advsList.description = edtAdDesc.text.toString().trim()
                advsList.location = edtCurrentLocation.text.toString().trim()
                advsList.userName = edtName.text.toString().trim()
                advsList.userEmail = edtEmail.text.toString().trim()
                advsList.userMobile = edtPhone.text.toString().trim()
                advsList.price = edtSetPrice.text.toString().trim().toInt()
                advsList.specification = edtSpecifications.text.toString().trim()
                // Coordinates are stored as strings; the Next check ensures postLocation was set
                // before this step can be reached.
                advsList.lat = postLocation?.latitude.toString()
                advsList.long = postLocation?.longitude.toString()
                advsList.category = selectedCategoryId
                advsList.imageBitmaps = imageArray
                advsList.previewType = true
                advsList.offer = dummyOffer
                advsList.adPostingPrice = adPrice
                advsList.vendorId = dummyVendorId
                advsList.offerId = dummyOfferId
                dealList.advertisementList = advsList
                GetData._instance.dealDetails = dealList
                val dealIntent = Intent(
                    this@AdPostingForm,
                    DealDetailsActivity::class.java
                )
                dealIntent.putExtra("call_api", false)
                dealIntent.putExtra("deal_id", "0")
                dealIntent.putExtra("api_type", dealList.apiDataType)
                dealIntent.putExtra("expand_groups", "0,1")
                dealIntent.putExtra("SectionName", "")
                // The result comes back under AD_EDIT, and onActivityResult closes the form unless
                // the preview asks to keep editing.
                startActivityForResult(dealIntent, AD_EDIT)
            }

            R.id.auto_current_loc -> {
                startActivityForResult(
                    Intent(this, LocationSelectionActivity::class.java),
                    5
                )
            }
        }
    }

    /**
     * Items are matched by their label text. On API 33+ the camera needs only CAMERA permission
     * and the gallery asks for none; below 33 both go through checkPermission. When a permission
     * is missing, the request is made and onRequestPermissionsResult resumes the action using
     * selectionType.
     */
    private fun selectImageDialog() {
        val items = arrayOf<CharSequence>(
            getString(R.string.profile_photo_take),
            getString(R.string.profile_photo_choose),
            getString(R.string.profile_photo_cancel)
        )
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setTitle(getString(R.string.profile_photo_add_title))
        builder.setItems(items) { dialog, item ->
            if (items[item] == getString(R.string.profile_photo_take)) {
                selectionType = 1
                if (Build.VERSION.SDK_INT >= 33) {
                    if (checkCameraPermission()) {
                        cameraIntent()
                    }
                } else {
                    if (checkPermission()) {
                        cameraIntent()
                    }
                }
                dialog.dismiss()
            } else if (items[item] == getString(R.string.profile_photo_choose)) {
                selectionType = 2
                if (Build.VERSION.SDK_INT >= 33) {
                    galleryIntent()
                } else {
                    if (checkPermission()) {
                        galleryIntent()
                    }
                }
                dialog.dismiss()
            } else if (items[item] == getString(R.string.profile_photo_cancel)) {
                dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * Opens a chooser for any image content; the picked Uri comes back under request code 1.
     */
    private fun galleryIntent() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select File"), 1)
    }

    /**
     * Runs only if some app can handle image capture. The camera is told to write the full-size
     * photo into a new file through a FileProvider content Uri, with request code 0. If the file
     * cannot be created, the IOException is swallowed and nothing is launched.
     */
    private fun cameraIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
            }
            if (photoFile != null) {
                takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                        this,
                        "com.welnelia.rewards.provider", photoFile
                    )
                )
                startActivityForResult(takePictureIntent, 0)
            }
        }
    }

    /**
     * Creates a uniquely named .jpg in the app's external Pictures directory: createTempFile
     * appends its own random part after the JPEG_<yyyyMMdd_HHmmss>_ prefix. The path is kept for
     * the camera result.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir =
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName,  /* префикс */
            ".jpg",  /* расширение */
            storageDir /* директория */
        )
        currentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Requests 5 (location) and AD_EDIT are handled whatever the result code is; all others run
     * only on RESULT_OK. The image path runs 0 or 1 into performCrop, whose result comes back as 2
     * and goes to handleCropResult.
     */
    @SuppressLint("WrongConstant", "NewApi")
    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 5) {
            if (data != null) {
                if (data.hasExtra("lat") && data.hasExtra("lng")) {
                    val lat = data.getStringExtra("lat")!!.toDouble()
                    val lng = data.getStringExtra("lng")!!.toDouble()
                    postLocation = LatLng(lat, lng)
                }
                // A returned address fills the field and removes the auto-location button, which
                // is also what a successful reverse geocode does.
                if (data.hasExtra("address")) {
                    edtCurrentLocation.visibility = View.VISIBLE
                    edtCurrentLocation.setText(data.getStringExtra("address")!!)
                    btnAutoLoc.isEnabled = false
                    btnAutoLoc.visibility = View.GONE
                }
            }
        } else if (requestCode == AD_EDIT) {
            if (data != null) {
                // The form closes only when is_edit is present and false; a missing extra or true
                // keeps the form open so the user can change the ad.
                if (data.hasExtra("is_edit") && !data.getBooleanExtra("is_edit", false)) {
                    this@AdPostingForm.finish()
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The camera result is read from the file created beforehand; a lost path raises
                // NullPointerException, which is caught and logged.
                0 -> try {
                    performCrop(Uri.fromFile(File(currentPhotoPath!!)))
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }

                1 -> try {
                    performCrop(data!!.data)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }

                // The crop result is turned into a bitmap and attached.
                2 -> try {
                    handleCropResult(data!!)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Camera plus read-storage, requested together below API 33 for either image source.
     */
    var PERMISSIONS = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private val CAMERA_PERMISSIONS = arrayOf(
        Manifest.permission.CAMERA
    )

    /**
     * Returns true when the permissions are held or on API below 23. Otherwise it starts the
     * permission request and returns false, so the caller stops and the permission callback
     * continues later.
     */
    fun checkPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!AppPermissions.hasPermissions(
                    this,
                    *PERMISSIONS
                )
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS,
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE
                )
                return false
            }
        }
        return true
    }

    /**
     * Same contract as checkPermission but for the camera only, and with the same request code, so
     * the callback resumes in the same way.
     */
    fun checkCameraPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!AppPermissions.hasPermissions(
                    this,
                    *CAMERA_PERMISSIONS
                )
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    CAMERA_PERMISSIONS,
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE
                )
                return false
            }
        }
        return true
    }

    /**
     * Decodes the cropper's output Uri, using ImageDecoder on Android Q+ and MediaStore.getBitmap
     * before that. A null Uri or a decode IOException leaves thumbnail null, so no image is added.
     */
    private fun handleCropResult(result: Intent) {
        val resultUri = CropImage.getActivityResult(result).uri
        var thumbnail: Bitmap? = null
        if (resultUri != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    thumbnail = ImageDecoder.decodeBitmap(
                        ImageDecoder.createSource(
                            applicationContext.contentResolver,

                            resultUri!!))
                } else {
                    thumbnail = MediaStore.Images.Media.getBitmap(
                        applicationContext.contentResolver,
                        resultUri
                    )
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (thumbnail != null) {
            addImages(thumbnail)
        }
    }

    /**
     * Launches the cropper for the given Uri with rotation and flipping disabled and a border
     * thickness taken from a dimension resource; the result returns under request code 2.
     */
    private fun performCrop(picUri: Uri?) {
        startActivityForResult(
            CropImage.activity(picUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setBorderLineColor(Color.BLACK)
                .setGuidelinesColor(0)
                .setInitialCropWindowPaddingRatio(0f)
                .setAllowFlipping(false).setAllowRotation(false)
                .setBorderLineThickness(
                    resources.getDimensionPixelSize(
                        R.dimen.feed_item_border_width

                    ).toFloat()
                )
                .getIntent(this), 2
        )
    }

    /**
     * Adds a removable preview row and stores the full bitmap. The remove handler drops that same
     * bitmap instance and re-shows the add button. For example, attaching a fourth image makes the
     * count 4 and hides the button; removing one brings it back to 3 and shows it again.
     */
    private fun addImages(bitmap: Bitmap) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView: View = inflater.inflate(R.layout.ad_image_item, null)
        val imageView = itemView.findViewById<ImageView>(R.id.ad_image)
        val removeBtn = itemView.findViewById<Button>(R.id.remove_image)

        imageView.setImageBitmap(ScaleImage.getScaledBitmap(bitmap, 100))

        llAddImageParent.addView(itemView)
        removeBtn.setOnClickListener {
            llAddImageParent.removeView(itemView)
            imageArray.remove(bitmap)
            attachedImageCount--
            if (attachedImageCount < 4) {
                imgAdd.visibility = View.VISIBLE
            }
        }

        imageArray.add(bitmap)

        attachedImageCount++
        if (attachedImageCount >= 4) {
            imgAdd.visibility = View.GONE
        }
    }

    /**
     * Runs only when location services are on and no address has been filled yet. It polls the
     * prefs every 500 ms for up to 5 s, about ten ticks, for curLat and curLong. On the first tick
     * where both are non-empty it sets postLocation, reverse-geocodes without the loader and
     * stops. If the values never appear, it ends without a location and the user must pick one.
     */
    private fun getCurLocTimer() {

        if (CheckLocation.isLocationEnabled(this)) {
            if (edtCurrentLocation.text.toString().isEmpty()) {
                waitTimer = object : CountDownTimer(5000, 500) {
                    override fun onTick(l: Long) {
                        if (this@AdPostingForm.isFinishing) {
                            return
                        }
                        // Empty strings mean the coordinates have not been saved yet, so this tick
                        // is skipped and polling continues.
                        if (prefs.getString("curLat", "").equals("", ignoreCase = true)
                            || prefs.getString("curLong", "").equals("", ignoreCase = true)
                        ) {
                            return
                        }
                        postLocation = LatLng(
                            prefs.getString("curLat", "")!!.toDouble(),
                            prefs.getString("curLong", "")!!.toDouble()
                        )
                        getAddressFromLocation(postLocation, false)
                        try {
                            // Cancelling after the first success stops further ticks, so the
                            // geocoding request is sent only once per timer.
                            cancel()
                        } catch (e1: NullPointerException) {
                            e1.printStackTrace()
                        }
                    }

                    override fun onFinish() {
                        try {
                            cancel()
                        } catch (e1: NullPointerException) {
                            e1.printStackTrace()
                        }
                    }
                }.start()
            }
        }
    }

    /**
     * Returns true when fine location is granted or on API below 23; otherwise it asks for it with
     * request code 1 and returns false.
     */
    private fun isLocationPermissionGranted(): Boolean {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1
            )
            return false
        }
        return true
    }

    /**
     * Only the first grant result is checked, and a denial does nothing. Code 1 opens the system
     * location settings; the storage/camera code resumes the camera or gallery according to
     * selectionType.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            } else if (requestCode == MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {
                if (selectionType == 1) cameraIntent() else if (selectionType == 2) galleryIntent()
            }
        }
    }

    /**
     * Sends a GET reverse-geocoding request with latlng as "lat,lng" on the application's external
     * Volley queue. The formatted_address of the first result fills the location field and hides
     * the auto button. The loader flag controls whether progress is shown while the request runs;
     * an error always hides it.
     */
    fun getAddressFromLocation(latLng: LatLng?, loader: Boolean) {
        if (loader) progressBar.visibility =
            View.VISIBLE
        val url = StringBuilder("https://maps.google.com/maps/api/geocode/json")
            .append("?key=YOUR_GOOGLE_API_KEY").append("&ka&sensor=false")
            .append("&latlng=").append(latLng?.latitude).append(",").append(latLng?.longitude)
        val queue = (application as ACApplication).externalRequestQueue
        val apiRequest = object : JsonObjectRequest(Request.Method.GET, url.toString(), null,
            Response.Listener<JSONObject> { response ->
                if (loader) progressBar.visibility =
                    View.GONE
                if (response.has("results") && !response.isNull("results")) {
                    val data = response.getJSONArray("results")
                    if (data.length() > 0) {
                        val `object` = data.getJSONObject(0)
                        if (`object`.has("formatted_address") && !`object`.isNull("formatted_address")) {
                            val address = `object`.getString("formatted_address")
                            edtCurrentLocation.visibility = View.VISIBLE
                            edtCurrentLocation.setText(address)
                            btnAutoLoc.isEnabled = false
                            btnAutoLoc.visibility = View.GONE
                        }
                    }
                }
            }, Response.ErrorListener {
                progressBar.visibility = View.GONE
            }) {}
        // Caching is turned off, so every call goes to the network.
        apiRequest.setShouldCache(false)
        queue.add(apiRequest)
    }

    /**
     * Shows a text title in the toolbar and hides the logo image before SetActionBarLogo adjusts
     * both, then enables the Up arrow, which onOptionsItemSelected routes to onBackPressed.
     */
    private fun setToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val txt_title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val img_logo = toolbar.findViewById<ImageView>(R.id.toolbar_title_img)
        txt_title.visibility = View.VISIBLE
        img_logo.visibility = View.GONE
        txt_title.text = "Post your Ad"
        SetActionBarLogo.setImage(this, img_logo, txt_title)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.visibility = View.VISIBLE
    }

    /**
     * The dialog cannot be cancelled, so it closes only through OK, and OK finishes the activity.
     */
    fun showAlertDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("No Internet Connection")
        builder.setMessage("It seems that you are not connected to the internet.\nPlease check your connection and try again.")
            .setPositiveButton("OK") { dialogInterface: DialogInterface, i: Int ->
                finish()
            }
        val dialog = builder.create()
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation
        dialog.setCancelable(false)
        dialog.show()
    }
}
