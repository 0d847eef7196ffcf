/*
 * Shows the outcome of a payment and the vouchers it produced. On a fresh start it reads the order
 * details from the intent extras and posts them once to the payment_response endpoint, showing a
 * shimmer placeholder until the response arrives. On success the listener does four things: it
 * reveals the result cards, inflates one row per zone code, optionally fills in a gift voucher
 * with its how-to-avail HTML, and stores rating preferences. Failures end in a dialog that closes
 * the activity. backFlag links showFullScreen and onBackPressed, so back first hides the
 * full-screen image pager.
 */
package com.welneLia.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.GsonRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.welneLia.R;
import com.welneLia.adapter.ImagePagerAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.entity.PromoCodes;
import com.welneLia.model.GetData;
import com.welneLia.utils.DeviceScreenSize;
import com.welneLia.utils.InAppWebViewClient;
import com.welneLia.utils.OpenHome;
import com.welneLia.utils.SetActionBarLogo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import me.relex.circleindicator.CircleIndicator;

public class TransactionSuccess extends AppBaseActivity {

	private TextView tvCoupon, tvGiftName, vTapToCopy, voucherText;
	private CardView cv1, cv2, cv4, cv5;
	private WebView complementaryCouponHTA;
	private CircleIndicator mIndicator;
	private ViewPager viewPager;
	private ArrayList<String> hta_image_urls;
	private ImageView giftImage;
	/**
	 * Set to 1 while the full-screen how-to-avail pager is visible; onBackPressed then hides the
	 * pager and resets the flag to 0 instead of leaving the screen.
	 */
	private int backFlag=0;
	/**
	 * Empty defaults keep these fields non-null when the matching extra is absent, since
	 * getPromoCode calls isEmpty on the Razorpay id.
	 */
	private String razorPayPaymentId="";
	private String paymentType="";
	private String zoneId="";
	private ShimmerFrameLayout mShimmerViewContainer;
	private SharedPreferences prefs;

	/**
	 * Holds the views of one inflated promo row, so that row's click lambda reads its own code
	 * text.
	 */
	public class CodeDet{
		Button btnCopy;
		TextView tvCode;
	}

	private void setToolbar() {
		Toolbar toolbar= findViewById(R.id.toolbar);
		TextView textview= toolbar.findViewById(R.id.toolbar_title);
		ImageView imageView= toolbar.findViewById(R.id.toolbar_title_img);

		SetActionBarLogo.setImage(this, imageView, textview);

		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Putting any value here makes the bundle non-null on recreation, which onCreate uses to
		// send the user home and skip the request.
		outState.putBoolean("first",false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any restored state, even one holding only the "first" flag, sends the user home. The
		// rest of onCreate still runs afterwards, but payment_response is not posted again.
		if (savedInstanceState != null) {
			OpenHome.openHome(this);
		}
		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		setContentView(R.layout.transaction_success);

		setToolbar();

		mShimmerViewContainer=findViewById(R.id.shimmer_view_container);

		cv1= findViewById(R.id.cv1);
		cv2= findViewById(R.id.cv2);
		cv4= findViewById(R.id.cv4);
		cv5= findViewById(R.id.cv5);
		complementaryCouponHTA= findViewById(R.id.gift_hta_text);
		tvGiftName= findViewById(R.id.gift_name);
		tvCoupon= findViewById(R.id.t1);
		vTapToCopy= findViewById(R.id.btn_tap1);
		hta_image_urls=new ArrayList<String>();
		viewPager= findViewById(R.id.hta_view_pager);
		mIndicator= findViewById(R.id.image_indicator);
		giftImage= findViewById(R.id.gift_card_image);
		voucherText= findViewById(R.id.tv_yourvouchers);
		final Bundle bundle = TransactionSuccess.this.getIntent().getExtras();
		if(bundle != null){
			if (bundle.containsKey("razorpay_payment_id"))
				razorPayPaymentId = bundle.getString("razorpay_payment_id");
			final String txnId = bundle.getString("txn_id");
			if (bundle.containsKey("payment_type"))
				paymentType = bundle.getString("payment_type");
			if (bundle.containsKey("zone_id"))
				zoneId = bundle.getString("zone_id");
			// The POST is sent only on a fresh start, never after recreation, so a payment is not
			// reported twice.
			if (savedInstanceState == null) getPromoCode(txnId, razorPayPaymentId, paymentType);
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// The animation runs only while resumed; whether the placeholder is visible is set
		// separately by setShimmer.
		mShimmerViewContainer.startShimmer();
	}

	@Override
	protected void onPause() {
		mShimmerViewContainer.stopShimmer();
		super.onPause();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, including the up arrow, acts as back, so an open image pager closes
		// before the activity does.
		onBackPressed();
		return true;
	}

	Response.Listener<PromoCodes> orderSuccessListener = new Response.Listener<PromoCodes>() {
		@Override
		public void onResponse(PromoCodes response) {
			// The response can arrive after the activity has started finishing; skipping then
			// avoids updating views or showing a dialog on a closing screen.
			if(!isFinishing()){
				setShimmer(false);
				// Success arrives as a string; anything other than "true" (case ignored) counts as
				// failure, and the server's info text is shown in the closing dialog.
				boolean success= Boolean.parseBoolean(response.getSuccess());
				if(success){

					cv1.setVisibility(View.VISIBLE);
					cv2.setVisibility(View.VISIBLE);
					hta_image_urls= response.getHta_images();
					String[] zones= response.getZones().toArray(new String[response
							.getZones().size()]);
					giftImage.setVisibility(View.VISIBLE);
					// The zone count picks the wording, e.g. two codes give "Your vouchers are
					// here" and one gives the singular.
					if (zones.length>1)
						voucherText.setText("Your vouchers are here");
					else voucherText.setText("Your voucher is here");
					voucherText.setVisibility(View.VISIBLE);

					LinearLayout lv = findViewById(R.id.add_list);

					// Only the first image is loaded into the small preview; the whole list is
					// kept for showFullScreen.
					if (hta_image_urls.size() != 0) {
						ACApplication appController = (ACApplication) getApplicationContext();
						GetData._instance.downloadImage(findViewById(R.id.how_to_avail_small),
								appController, hta_image_urls.get(0), TransactionSuccess.this);
					}
					for(int i=0;i<zones.length;i++){
						LayoutInflater inflater = null;
						inflater = (LayoutInflater) getApplicationContext().
								getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View view = inflater.inflate(
								R.layout.promo_list_item, null);

						final CodeDet det= new CodeDet();
						det.btnCopy = view.findViewById(R.id.apply_button);
						det.tvCode = view.findViewById(R.id.voucher_no);
						// Row i gets button id i and text id i+1000, e.g. row 3 gets 3 and 1003.
						det.btnCopy.setId(i);
						det.tvCode.setId(i+1000);
						det.tvCode.setText(zones[i]);
						det.btnCopy.setText("COPY");
						if (response.isOnlineDeal())
							det.btnCopy.setVisibility(View.VISIBLE);
						else det.btnCopy.setVisibility(View.GONE);
						// The lambda captures this row's det, so each button copies its own code.
						det.btnCopy.setOnClickListener(view1 -> copyCoupon(det.tvCode.getText().toString()));


						lv.addView(view);
					}
					// The gift voucher cards appear only when promo data exists and its code is
					// non-empty.
					if(response.getPromoCodesData()!=null && !response.getPromoCodesData().getCode().isEmpty()){

						cv4.setVisibility(View.VISIBLE);
						cv5.setVisibility(View.VISIBLE);
						String vendorName=null;

						if(!(response.getPromoCodesData().getVendorName()==null)){
							vendorName= "Gift voucher for "+ response.getPromoCodesData().getVendorName();
						}
						else {
							vendorName= "Gift voucher";
						}
						tvGiftName.setText(vendorName);
						tvCoupon.setText(response.getPromoCodesData().getCode());
						vTapToCopy.setVisibility(View.VISIBLE);
						// The WebView font is 22 on screens of 6 inches or more, else 16.
						if (DeviceScreenSize.getScreenSizeInInch(TransactionSuccess.this)>=6)
							complementaryCouponHTA.getSettings().setDefaultFontSize(22);
						else complementaryCouponHTA.getSettings().setDefaultFontSize(16);

						complementaryCouponHTA.getSettings().setFixedFontFamily("sans-serif");
						String htaString="";
						if(response.getPromoCodesData().getHowToAvail()!=null) {
							htaString = response.getPromoCodesData().getHowToAvail();
							// Drop the first list item from the instructions
							int listStart = htaString.indexOf("<li>");
							int listFinish = htaString.indexOf("</li>");
							if (listStart!=-1 && listFinish!=-1){
								// For "<ul><li>A</li><li>B</li></ul>" this gives
								// "<ul><li>B</li></ul>"; the +5 skips the five characters of
								// "</li>".
								htaString= htaString.substring(0, listStart)+htaString.substring(listFinish+5);
							}
						}
						loadWebView(complementaryCouponHTA,  "<body>" + htaString + "</body>");
						complementaryCouponHTA.getSettings().setLoadWithOverviewMode(false);
						complementaryCouponHTA.getSettings().setUseWideViewPort(false);
						complementaryCouponHTA.getSettings().setJavaScriptEnabled(true);
						complementaryCouponHTA.getSettings().setDefaultTextEncodingName("utf-8");
						complementaryCouponHTA.setWebViewClient(new InAppWebViewClient(TransactionSuccess.this));

						// Tapping the gift card area copies the gift code.
						findViewById(R.id.r1).setOnClickListener(view1 -> copyCoupon(response.getPromoCodesData().getCode()));
					}
					// Rating preferences are saved only for a successful response and only when
					// GetData holds deal details.
					if (GetData._instance.getDealDetails()!=null)
						saveRatingPrefs(GetData._instance.getDealDetails().getId(),
								GetData._instance.getDealDetails().getDealTitle());
				}
				else {
					createDialog(response.getInfo(), "");
				}
			}
		}
	};

	private Response.ErrorListener orderFailureListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// Network or parse errors show a generic message in the same dialog, which finishes
			// the activity.
			if(!isFinishing()){
				setShimmer(false);
				createDialog(getString(R.string.error_retrieving_promocode), "");
			}
		}
	};



	/**
	 * user_id falls back to "0" when none is stored, and razorpay_payment_id is sent only when
	 * non-empty.
	 */
	private void getPromoCode(String orderId, String razorPayId, String paymentType) {
		setShimmer(true);
		RequestQueue queue = ((ACApplication) getApplication())
				.getRequestQueue();

		HashMap<String, String> headers = new HashMap<>();
		headers.put("Accept", "application/json");
		headers.put("token", prefs.getString("authentication_token", ""));
		HashMap<String, String> params = new HashMap<>();
		params.put("order_id", orderId);
		params.put("payment_type", paymentType);
		if (!razorPayId.isEmpty())
			params.put("razorpay_payment_id", razorPayId);
		params.put("user_id", String.valueOf(prefs.getInt("user_id", 0)));
		params.put("zone_id", zoneId);
		GsonRequest<PromoCodes> voucherMyOrderBenefitsReq = new GsonRequest<PromoCodes>(
				Request.Method.POST, "https://rewards.example/api/v1/" +
				"payment_response",
				PromoCodes.class, headers, params,
				orderSuccessListener, orderFailureListener);

		// Uses a 300000 ms (five minute) timeout with zero retries, so the POST is sent at most
		// once; the multiplier has no effect without retries.
		voucherMyOrderBenefitsReq.setRetryPolicy(new DefaultRetryPolicy(
				300000, 0,
				1f));
		voucherMyOrderBenefitsReq.setShouldCache(false);
		queue.add(voucherMyOrderBenefitsReq);
	}

	@Override
	public void onBackPressed() {
		if (backFlag==0)
			super.onBackPressed();
		else {
			viewPager.setVisibility(View.GONE);
			mIndicator.setVisibility(View.GONE);
			backFlag=0;
		}
	}

	/**
	 * A new adapter over hta_image_urls is built on each call, and backFlag is set so the next
	 * back press hides the pager.
	 */
	public void showFullScreen(final View v) {
		viewPager.setVisibility(View.VISIBLE);
		mIndicator.setVisibility(View.VISIBLE);
		ImagePagerAdapter adapter = new ImagePagerAdapter(this, hta_image_urls);
		viewPager.setAdapter(adapter);
		mIndicator.setViewPager(viewPager);
		backFlag=1;
	}

	/**
	 * The dialog cannot be cancelled, so OK is the only way out, and it also finishes the
	 * activity. The title is set only when non-empty, and both callers here pass "".
	 */
	public void createDialog(String message1, String title) {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setMessage(message1);
		builder1.setCancelable(false);
		if (!title.isEmpty())
			builder1.setTitle(title);

		builder1.setPositiveButton("OK", (dialog, id) -> {
			dialog.cancel();
			finish();
		});

		AlertDialog alert11 = builder1.create();
		alert11.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		alert11.show();
	}

	@SuppressWarnings("deprecation")
	private void copyCoupon(String couponCode){
		ClipboardManager clipboard = (ClipboardManager)
				getSystemService(Context.CLIPBOARD_SERVICE);
		// Puts the code on the clipboard as plain text and echoes it in a toast.
		ClipData clip = ClipData.newPlainText("text label",couponCode);
		clipboard.setPrimaryClip(clip);
		Toast.makeText(this, "Promo code " + couponCode + " has been " +
				"copied", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Marks a "buynow" rating event for the deal. The id goes through Integer.parseInt, so a
	 * non-numeric id throws NumberFormatException before apply runs.
	 */
	public void saveRatingPrefs(final String id, final String title){
		SharedPreferences shareRef = PreferenceManager

				.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor edit = shareRef.edit();
		edit.putString("rating_event_deal","buynow");
		edit.putInt("rating_deal_id_deal", Integer.parseInt(id));
		edit.putString("rating_deal_title_deal", title);
		edit.putBoolean("saved_rating_deal", true);
		final Calendar calendar = Calendar.getInstance();
		Date date = calendar.getTime();
		calendar.setTime(date);
		// saved_time_deal is tomorrow in dd-MM-yyyy, and Calendar rolls over the month, e.g.
		// 31-01-yyyy becomes 01-02-yyyy.
		calendar.add(Calendar.DAY_OF_MONTH,1);
		SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
		String currentDate = myFormat.format(calendar.getTime());
		edit.putString("saved_time_deal", currentDate);
		edit.apply();
	}

	private void loadWebView(WebView webView, String htaString){
		// loadData is told the content is base64, so the HTML is encoded first; getBytes uses the
		// platform default charset and NO_PADDING drops trailing '=' characters.
		String encoded = Base64.encodeToString(htaString.getBytes(), Base64.NO_PADDING);
		webView.loadData(encoded, "text/html", "base64");
	}

	/**
	 * Only toggles visibility; the animation itself is started and stopped in onResume and
	 * onPause.
	 */
	private void setShimmer(boolean value){
		if (value)
			mShimmerViewContainer.setVisibility(View.VISIBLE);
		else mShimmerViewContainer.setVisibility(View.GONE);
	}
}
