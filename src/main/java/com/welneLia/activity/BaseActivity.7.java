package com.welneLia.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.android.volley.request.JsonObjectRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pkmmte.view.CircularImageView;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;
import com.welneLia.database.DBController;
import com.welneLia.entity.NotificationDataForServer;
import com.welneLia.entity.PushNotificationRegister;
import com.welneLia.entity.TrackingData;
import com.welneLia.entity.UserDetails;
import com.welneLia.interfaces.FilterAppliedListener;
import com.welneLia.interfaces.RewardOfferCallback;
import com.welneLia.interfaces.SectionDealCallBack;
import com.welneLia.model.GetData;
import com.welneLia.utils.CountryCodeDialog;
import com.welneLia.utils.KeyboardHandler;
import com.welneLia.utils.SaveUserProfile;
import com.welneLia.utils.StringOperations;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppBaseActivity
		implements FragmentManager.OnBackStackChangedListener, View.OnClickListener, SectionDealCallBack, Animation.AnimationListener, RewardOfferCallback, FilterAppliedListener {
	public enum StatusFlag {SORTBY,FILTER}
	private StatusFlag statusFlag;
	private static SharedPreferences prefs;
	private static DBController databaseController;

	private CircularImageView circularImageView;
	private TextView userName;
	private boolean isFilterOpen = false;

	private ViewPagerAdapter myAdapter;
	private RelativeLayout rlLocationCheck;
	private int dealType = 0;
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private ArrayList<String> subSecList;
	private ArrayList<String> dineoutSecList;

	private boolean isRewardScreenVisible;
	public ViewPager pager;
	private boolean walletFrag;
	private boolean fantasyLeagueFrag;
	private boolean sectionFrag;
	private int requestComplete;

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// This runs after state is restored, so the toggle's icon matches whether the drawer was
		// left open or closed.
		mDrawerToggle.syncState();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// The toggle needs the new configuration to resize its indicator.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	private void setActionBarArrowDependingOnFragmentsBackStack() {
		int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
		// The drawer indicator shows only when the fragment back stack is empty. Otherwise the
		// toggle shows the up arrow.
		mDrawerToggle.setDrawerIndicatorEnabled(backStackEntryCount == 0);
	}

	@Override
	public void onBackPressed() {
		// Back is handled in this order: an open drawer is closed first, then an open filter or
		// sort view, then the wallet and game frames, and only then the section view.
		if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
			mDrawerLayout.closeDrawers();
		} else if (!isFilterOpen){
			if (!walletFrag && !fantasyLeagueFrag) {
				if(sectionFrag){
					// With the reward screen visible, the default back action runs. Otherwise the
					// offer view is switched back with suffleOffer.
					if (isRewardScreenVisible){
						super.onBackPressed();
					}else {
						suffleOffer(isRewardScreenVisible);
					}
				}

				else{
					// Both section lists are emptied before the main section frame is shown again.
					subSecList.clear();
					dineoutSecList.clear();
					toolbarPointView(false);
					setToolbarToggle(false);
					disableDealFrame(false);
					toggleAdvantageCoinsMenu(true);
					findViewById(R.id.section_frag).setVisibility(View.VISIBLE);
					findViewById(R.id.wallet_frame).setVisibility(View.GONE);
					findViewById(R.id.game_frame).setVisibility(View.GONE);
					findViewById(R.id.invite_frame).setVisibility(View.GONE);
					setSelectionBottomTab(0);
					// This branch runs only while sectionFrag is false, so the toggle always sets
					// it to true.
					sectionFrag =!sectionFrag;
					suffleToolbarSearch();
				}

			} else {
				// Both flags are reset together, so the next back press goes down the section
				// path.
				walletFrag = false;
				fantasyLeagueFrag=false;
				toolbarPointView(false);
				suffleToolbarSearch();
				if (sectionFrag ) {
					findViewById(R.id.section_frag).setVisibility(View.VISIBLE);

					disableDealFrame(false);
					setToolbarToggle(false);
				} else {
					findViewById(R.id.section_frag).setVisibility(View.GONE);

					disableDealFrame(true);
					toggleAdvantageCoinsMenu(false);
					setToolbarToggle(true);
					if (dealType != 0)
						setToolbarToggle(true);
					else
						setToolbarToggle(true);
				}
				findViewById(R.id.wallet_frame).setVisibility(View.GONE);
				findViewById(R.id.invite_frame).setVisibility(View.GONE);
				findViewById(R.id.game_frame).setVisibility(View.GONE);

				setSelectionBottomTab(0);

				toggleAdvantageCoinsMenu(true);

			}
		}else {
			if(statusFlag == StatusFlag.FILTER){
				isFilterOpen = false;
			}else if(statusFlag == StatusFlag.SORTBY){
				isFilterOpen = false;
			}
		}

	}

	@Override
	public void onBackStackChanged() {
		FragmentManager manager = getSupportFragmentManager();

		if (manager != null) {
			if (manager.getBackStackEntryCount() >= 1) {
				FragmentManager.BackStackEntry backStackEntry = manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1);
				String fragmentTag = backStackEntry.getName();
			}
		}
	}

	/**
	 * Custom dialog to update phone number
	 */
	public void addPhoneNumber() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.update_phone_number);
		dialog.setCancelable(false);
		final Button btnContinue = dialog.findViewById(R.id.btn_update_ph);
		final EditText etPhone = dialog.findViewById(R.id.edt_ph_text);
		final TextView tvCountryCode = dialog.findViewById(R.id.country_code);
		final ProgressBar pb = dialog.findViewById(R.id.phonr_update_progress);

		// The stored phone_code takes precedence over country_phone. If both are empty the
		// layout's default text stays.
		if (!prefs.getString("phone_code", "").isEmpty())
			tvCountryCode.setText(String.format("+%s", prefs.getString("phone_code", "")));
		else if (!prefs.getString("country_phone", "").isEmpty())
			tvCountryCode.setText(String.format("+%s", prefs.getString("country_phone", "")));

		tvCountryCode.setOnClickListener(view -> CountryCodeDialog.getCountryList(BaseActivity.this, dialog, tvCountryCode, pb));

		btnContinue.setOnClickListener(v -> {
			// Only spaces are stripped for this check, so any other non-blank input is sent to the
			// server.
			if (etPhone.getText().toString().replaceAll(" ", "").length() != 0) {
				KeyboardHandler.hideKeyboard(BaseActivity.this);
				// The button stays disabled while the request is in flight, so the number cannot
				// be submitted twice. Every failure path enables it again.
				btnContinue.setEnabled(false);
				pb.setVisibility(View.VISIBLE);

				RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
						Request.Method.GET,
						URLConstant.getEditPhoneNumber(etPhone.getText().toString(),
								tvCountryCode.getText().toString().replace("+", "")),
						null,
						response -> {
							try {
								if (response.getBoolean("success")) { //phone number updated
									prefs.edit().putString("phone", response.getString("phone_without_country_code")).apply();
									prefs.edit().putString("phone_code", response.getString("phone_code")).apply();
									// The dialog is not cancelable, so it closes only after a
									// successful update. The keyboard is then hidden explicitly,
									// because the dialog's window is being dismissed.
									if (!isFinishing() && dialog.isShowing()) {
										dialog.dismiss();
										dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
										etPhone.setFocusable(false);
										etPhone.setFocusableInTouchMode(false);
										InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
										imm.hideSoftInputFromWindow(etPhone.getWindowToken(), 0);
									}
								} else if (!isFinishing()) {
									btnContinue.setEnabled(true);
									pb.setVisibility(View.GONE);
									// A non-empty server message is shown as it is. Otherwise the
									// generic failure text is used.
									if (!response.getString("info").isEmpty())
										Toast.makeText(BaseActivity.this, response.getString("info"), Toast.LENGTH_SHORT).show();
									else
										Toast.makeText(BaseActivity.this, R.string.unable_to_update_phone, Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								if (!isFinishing()) {
									btnContinue.setEnabled(true);
									pb.setVisibility(View.GONE);
									Toast.makeText(BaseActivity.this, R.string.unable_to_update_phone, Toast.LENGTH_SHORT).show();
								}
							}
						}, error -> {
					if (!isFinishing()) {
						btnContinue.setEnabled(true);
						pb.setVisibility(View.GONE);
						Toast.makeText(BaseActivity.this, R.string.unable_to_update_phone, Toast.LENGTH_SHORT).show();
					}
				}) {
					@Override
					public Map<String, String> getHeaders() {
						Map<String, String> headers = new HashMap<>();
						// If no token is stored, an empty header is sent.
						headers.put("token", BaseActivity.prefs.getString("authentication_token", ""));
						return headers;
					}
				};
				// Caching is off, so each call reaches the server instead of returning a stored
				// response.
				jsonObjectRequest.setShouldCache(false);
				queue.add(jsonObjectRequest);
			} else {
				Toast.makeText(BaseActivity.this, "Enter a valid number", Toast.LENGTH_SHORT).show();
			}
		});
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		if (!isFinishing())
			dialog.show();
	}

	/**
	 * Function to send tracking details to server
	 *
	 * @param jsonObject json data
	 * @param whichapi   which api to call
	 */
	public void sendTrackingData(JSONObject jsonObject, final int whichapi) throws JSONException {
		String url = null;
		switch (whichapi) {
			case 0:
				url = "https://api.example/api/v1/tracking";
				break;
			case 1:
				url = "https://api.example/api/v1/notification_track";
				break;
			case 2:
				url = "https://api.example/api/v1/rating";
				break;
		}
		RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(
				Request.Method.POST,
				url,
				jsonObject,
				response -> {
					// This starts as false, so a response without a readable success flag counts
					// as a failure and the stored rows are kept for a later send.
					boolean success = false;
					try {
						success = response.getBoolean("success");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Only the tracking (0) and notification (1) endpoints clear their local
					// table. A rating send (2) deletes nothing.
					if (success) {
						switch (whichapi) {
							case 0:
								databaseController.deleteData();
								break;
							case 1:
								databaseController.deleteNotificationData();
								break;
						}

					}

				},
				error -> {

				}
		);

		jsObjRequest.setShouldCache(false);
		queue.add(jsObjRequest);

	}

	/**
	 * Function to get all the data of User and create a json from it
	 *
	 * @return Json data
	 */
	public JSONObject makeJsonForTracking() {
		JSONObject wholeobj = new JSONObject();
		JSONArray jsonArray;
		jsonArray = new JSONArray();
		ArrayList<TrackingData> mListt = databaseController.getAllData();
		if (mListt.size() != 0) {
			for (int i = 0; i < mListt.size(); i++) {
				JSONObject obj = new JSONObject();
				try {
					obj.put("user_id", mListt.get(i).getUserId());
					// A vendor id of 0 is sent as an empty string, not as 0.
					if (mListt.get(i).getVendorId() != 0) {
						obj.put("vendor_id", mListt.get(i).getVendorId());
					} else {
						obj.put("vendor_id", "");
					}
					obj.put("browser", mListt.get(i).getBrowser());
					obj.put("ip", "");
					obj.put("event", mListt.get(i).getEvent());
					obj.put("details", mListt.get(i).getDetails());
					obj.put("created_at", mListt.get(i).getCreated_at());
					obj.put("comment", mListt.get(i).getComment());
					obj.put("rating", mListt.get(i).getRating());
					obj.put("location_distance", mListt.get(i).getLocation_distance());
					obj.put("device_type", "Android");
					// Only success values 0, 1 and 2 are copied. Any other value leaves the key
					// out of the row.
					switch (mListt.get(i).getSuccess()) {
						case 0:
							obj.put("success", 0);
							break;
						case 1:
							obj.put("success", 1);
							break;
						case 2:
							obj.put("success", 2);
							break;
					}

					jsonArray.put(obj);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			try {
				wholeobj.put("track_array", jsonArray);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			// An empty table gives null rather than an empty array, so callers must check for null
			// before sending.
			return null;
		}

		return wholeobj;

	}

	/**
	 * Function to get all the data of User and create a json from it
	 *
	 * @return notification specific json
	 */
	public JSONObject makeJsonForNotificationTracking() {
		JSONObject wholeobj = new JSONObject();
		JSONArray jsonArray;
		jsonArray = new JSONArray();
		ArrayList<NotificationDataForServer> mListt = databaseController.getAllDataFromNotificationTable();
		if (mListt.size() != 0) {
			for (int i = 0; i < mListt.size(); i++) {
				JSONObject obj = new JSONObject();
				try {
					obj.put("max_distance", mListt.get(i).getMaxDist());
					obj.put("min_distance", mListt.get(i).getMinDist());
					obj.put("user_id", mListt.get(i).getUserId());
					obj.put("success", mListt.get(i).getSuccess());
					obj.put("deallist", mListt.get(i).getDealList());
					// The defaults (120, 200, 300, 500, 500, 100, 5, 300) are sent until
					// getNotificationRules has stored the server's values under these same keys.
					obj.put("frequency", prefs.getInt("notify_frequency", 120));
					obj.put("distance", prefs.getInt("notify_distance", 200));

					obj.put("min_last_notify_dist", prefs.getInt("min_last_notify_dist", 300));
					obj.put("min_home_dist",prefs.getInt("min_home_dist",500));
					obj.put("min_office_dist",prefs.getInt("min_office_dist",500));
					obj.put("min_last_checked_loc_dist",prefs.getInt("min_last_checked_loc_dist",100));
					obj.put("foreground_interval",prefs.getInt("foreground_interval",5));
					obj.put("background_interval",prefs.getInt("background_interval",300));

					jsonArray.put(obj);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			try {
				wholeobj.put("notification_array", jsonArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			return null;
		}

		return wholeobj;
	}

	public void updateViewPager() {
		try {
			pager.setAdapter(myAdapter);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		pager.getAdapter().notifyDataSetChanged();
		pager.setCurrentItem(0);

	}

	public void getProfileData(){
		RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET,
				"https://api.example/api/v1/profiles",
				null,
				response -> {
					// The progress bar is hidden as soon as a response arrives, before parsing, so
					// a malformed body does not leave it spinning.
					final View pb = findViewById(R.id.pb_base_progressbar);
					pb.setVisibility(View.INVISIBLE);
					try {
						Gson gson = new Gson();
						UserDetails userDetails = gson.fromJson(response.toString(), new TypeToken<UserDetails>() {
						}.getType());
						SaveUserProfile.save(this, userDetails);
						// The name view is shown only when a non-empty full_name is stored.
						if (!prefs.getString("full_name", "").isEmpty()) {
							userName.setVisibility(View.VISIBLE);
							String firstCapName = new StringOperations().capitalizeFirstLetter(prefs.getString("full_name", ""));
							userName.setText(firstCapName);
						}

						// Avatar order: the image URL first, then initials built from the user
						// name, then the default icon.
						if (userDetails.getUserImage() != null && !userDetails.getUserImage().isEmpty()) {
							GetData._instance.downloadSectionImages(circularImageView, userDetails.getUserImage(), R.drawable.ic_profile, this, 70, 70);
							prefs.edit().putString("user_image", userDetails.getUserImage()).apply();
						} else if (userDetails.getUserName() != null && !userDetails.getUserName().isEmpty()) {
							GetData._instance.setInitializeUserNameImage(userDetails.getUserName(), circularImageView, 70, this);
						} else {
							circularImageView.setImageResource(R.drawable.ic_profile);
						}
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}

				}, error -> {

		}) {
			@Override
			public Map<String, String> getHeaders() {
				Map<String, String> headers = new HashMap<>();
				headers.put("token", prefs.getString("authentication_token", ""));
				return headers;
			}
		};
		jsonObjectRequest.setShouldCache(false);
		queue.add(jsonObjectRequest);

	}

	private void sendSNSRegistrationToken() {
		RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Accept", "application/json");
		headers.put("token", prefs.getString("authentication_token", ""));

		Map<String, String> params = new HashMap<String, String>();
		// A missing user id is sent as "0".
		params.put("user_id", "" + prefs.getInt("user_id", 0));
		params.put("android_apid", prefs.getString("registration_token", ""));
		GsonRequest<PushNotificationRegister> myReq = new GsonRequest<>(
				Request.Method.POST,
				"https://api.example/api/v1/notification_apid",
				PushNotificationRegister.class,
				headers,
				params,
				response -> {
					// The success field is a string. Only "true", in any letter case, marks the
					// token as registered, and any other value leaves sns_register unset.
					if (Boolean.parseBoolean(response.getSuccess())) {
						SharedPreferences.Editor spe = prefs.edit();
						spe.putBoolean("sns_register", true);
						spe.apply();

					}
				}
				, error -> {

		}
		);

		myReq.setShouldCache(false);
		queue.add(myReq);
	}

	public void getNotificationRules(){
		RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET,
				"https://api.example/api/v1/notificationconfig",
				null,
				response -> {
					SharedPreferences.Editor spe = prefs.edit();
					try {

						// Each key is staged in order. If one is missing, getInt throws, the later
						// keys are skipped, and apply() below still saves the ones staged so far.
						// The older values for the remaining keys stay in place.
						spe.putInt("notify_distance",response.getInt("distance"));
						spe.putInt("notify_frequency",response.getInt("frequency"));
						spe.putInt("min_last_notify_dist",response.getInt("min_last_notify_dist"));
						spe.putInt("min_home_dist",response.getInt("min_home_dist"));
						spe.putInt("min_office_dist",response.getInt("min_office_dist"));
						spe.putInt("min_last_checked_loc_dist",response.getInt("min_last_checked_loc_dist"));
						spe.putInt("foreground_interval",response.getInt("foreground_interval"));
						spe.putInt("background_interval",response.getInt("background_interval"));

					} catch (JSONException e) {
						e.printStackTrace();
					}
					spe.apply();
				}, error -> {

		}

		);
		jsonObjectRequest.setShouldCache(false);
		queue.add(jsonObjectRequest);

	}

	// Haversine distance in kilometres, rounded up to the next whole metre
	public double getDist(LatLng latLng, double latitude, double longitude) {
		// If latLng is null the distance stays 0 and the method returns 0. Example: two points
		// 0.001 degrees of latitude apart give about 111.195 m, which rounds up to 112 m and is
		// returned as 0.112.
		double d = 0;
		if (latLng != null) {
			// Earth radius in metres, so d is in metres until the final division by 1000.
			final int R = 6371000;
			double lat2 = latitude;
			double lon2 = longitude;
			double lat1 = latLng.latitude;
			double lon1 = latLng.longitude;
			double dLat = Math.toRadians(lat2 - lat1);
			double dLon = Math.toRadians(lon2 - lon1);
			lat1 = Math.toRadians(lat1);
			lat2 = Math.toRadians(lat2);

			double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.sin(dLon / 2) * Math.sin(dLon / 2) * Math.cos(lat1) * Math.cos(lat2);
			double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
			d = R * c;
		}

		d = Math.ceil(d);
		return d / 1000;
	}

	public void showLocationUpdate(){
		rlLocationCheck.setVisibility(View.VISIBLE);
	}

	private void getDeals(final boolean retry) {
		// The counter is set to 0 right before the switch, so only the section list request is
		// started.
		requestComplete = 0;
		switch (requestComplete){
			case 0:
				getSectionList2(prefs.getString("zone", ""));
				break;
		}
	}

}
