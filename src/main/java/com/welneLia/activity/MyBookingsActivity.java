/*
 * Shows the signed-in user's bookings from the server in a list and opens the matching deal when a
 * row is tapped. onCreate builds the toolbar and, when launched with extras whose from_sns flag is
 * true, records a notification entry in the local database. onResume rebinds the list view, starts
 * getBookings and installs the row click handler. The GET response goes to bookingSuccessListener
 * or bookingFailureListener. The success path fills bookingDetailsArrayList, which the click
 * handler indexes by row position. An empty or failed result ends in a dialog that closes the
 * screen when dismissed.
 */
package com.welneLia.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.request.GsonRequest;
import com.welneLia.R;
import com.welneLia.adapter.MyBookingsAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;
import com.welneLia.database.DBController;
import com.welneLia.entity.BookingDetails;
import com.welneLia.entity.Bookings;
import com.welneLia.entity.DealDetails;
import com.welneLia.entity.NotificationDataForServer;
import com.welneLia.model.GetData;
import com.welneLia.utils.SetActionBarLogo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyBookingsActivity extends AppBaseActivity {

	private ListView listview;
	private TextView textViewTitle;
	private ImageView imgTitle;
	private Toolbar toolbar;

	private ProgressBar pb_bookings_progressbar;
	private ArrayList<BookingDetails> bookingDetailsArrayList;
	private MyBookingsAdapter adapter;
	/**
	 * Defaults to true, so a launch without extras is treated as coming from a notification;
	 * onBackPressed reads it to decide whether to start BaseActivity before leaving.
	 */
	private boolean redirectedFromSns = true;
	/**
	 * Set to true in onResume and cleared when a tapped booking matches a deal; if it is still
	 * true after the search, the "not live" dialog is shown.
	 */
	private boolean dealNotLive = true;

	/**
	 * Installs the custom toolbar with an up button and hides the default title so the toolbar's
	 * own TextView and ImageView show instead; textViewTitle and imgTitle stay null until this
	 * runs.
	 */
	private void setToolbar() {
		toolbar = findViewById(R.id.toolbar);
		textViewTitle = toolbar.findViewById(R.id.toolbar_title);
		imgTitle = toolbar.findViewById(R.id.toolbar_title_img);
		SetActionBarLogo.setImage(this, imgTitle, textViewTitle);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_reservations);
		setToolbar();
		textViewTitle.setText("Bookings");
		textViewTitle.setVisibility(TextView.VISIBLE);
		imgTitle.setVisibility(ImageView.GONE);

		Bundle extras = getIntent().getExtras();
		// without extras the default (true) is kept
		redirectedFromSns = extras != null ? extras.getBoolean("from_sns") : redirectedFromSns;
		// getBoolean returns false for a missing key, so only extras that carry from_sns set to
		// true store a row: success 1, the stored user id (0 if none), both distances -1.0, and
		// deal_list or an empty string.
		if (extras != null && redirectedFromSns) {
			NotificationDataForServer notificationDataForServer = new NotificationDataForServer();
			notificationDataForServer.setSuccess(1);
			notificationDataForServer.setUserId(PreferenceManager.getDefaultSharedPreferences(this).getInt("user_id", 0));
			notificationDataForServer.setMaxDist(-1.0);
			notificationDataForServer.setMinDist(-1.0);
			notificationDataForServer.setDealList(extras.containsKey("deal_list") ? extras.getString("deal_list") : "");
			DBController controller = new DBController(this);
			controller.insertDataToNotificationTab(notificationDataForServer);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is recreated and the bookings fetched again on every resume, so coming back
		// from DealDetailsActivity reloads the rows instead of adding them a second time.
		bookingDetailsArrayList = new ArrayList<>();

		listview = findViewById(R.id.bookingsView);
		pb_bookings_progressbar = findViewById(R.id.pb_bookings_progressbar);
		getBookings();

		dealNotLive = true;
		// Looks up the tapped booking's id in the deal list held by GetData; an empty deal list
		// returns without any dialog.
		listview.setOnItemClickListener((parent, view, position, id) -> {
			ArrayList<DealDetails> dealArrayList
					= GetData._instance.getDealDetailsList();
			if (dealArrayList.size() == 0) {
				return;
			}

			for (DealDetails details : dealArrayList) {
				// Deal ids are strings and are parsed to int before the comparison; on the first
				// match the deal is stored in GetData and DealDetailsActivity is told to load that
				// id from the API with groups 0 and 1 expanded.
				if (bookingDetailsArrayList.get(position).getId() == Integer.parseInt(details.getId())) {
					dealNotLive = false;
					GetData._instance.setDealDetails(details);
					Intent dealDetails = new Intent(
							MyBookingsActivity.this,
							DealDetailsActivity.class);
					// making intent to call data from call corresponding
					// dealId
					dealDetails.putExtra("call_api", true);
					dealDetails.putExtra("deal_id", details.getId());
					dealDetails.putExtra("api_type", details.getApiDataType());
					dealDetails.putExtra("expand_groups", "0,1");
					dealDetails.putExtra("is_nearbuy",
							details.isNearbuyVendor());
					startActivity(dealDetails);
					break;
				}
			}
			if (dealNotLive) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.brand_not_live);
				builder.setTitle(R.string.sorry_msg);
				builder.setPositiveButton("OK", (dialog, which)
						-> dialog.cancel());
				AlertDialog dialog = builder.create();
				dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
				dialog.show();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Starts BaseActivity before finishing only when this screen was opened from a
		// notification, so leaving it does not close the app.
		if (redirectedFromSns) {
			startActivity(new Intent(this, BaseActivity.class));
			super.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Shows the progress bar and queues an uncached GET for the stored user's bookings; the result
	 * arrives later on bookingSuccessListener or bookingFailureListener.
	 */
	public void getBookings() {
		pb_bookings_progressbar.setVisibility(ProgressBar.VISIBLE);
		RequestQueue requestQueue = ((ACApplication) getApplication())
				.getRequestQueue();
		Map<String, String> headers = new HashMap<>();
		headers.put("Accept", "application/json");
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		Map<String, String> params = new HashMap<>();

		int userId = prefs.getInt("user_id", 0);

		// The user id, 0 if none is stored, becomes part of the booking URL.
		GsonRequest<Bookings> request = new GsonRequest<Bookings>(Request.Method.GET, URLConstant.getBookingUrl("" + userId),
				Bookings.class, headers, params, bookingSuccessListener,
				bookingFailureListener) {
			// Returns a header map that holds only the stored authentication token under "token",
			// or an empty string if no token is saved.
			@Override
			public Map<String, String> getHeaders()
					throws AuthFailureError {

				Map<String, String> params1 = new HashMap<>();
				params1.put("token", prefs.getString("authentication_token", ""));
				return params1;
			}
		};
		request.setShouldCache(false);
		requestQueue.add(request);
	}

	/**
	 * The success field is parsed with Boolean.parseBoolean, so only "true" in any case counts;
	 * "1" or null is treated as failure. A non-empty result is copied into bookingDetailsArrayList
	 * for the click handler, bound to the adapter, and the progress bar is hidden.
	 */
	private Response.Listener<Bookings> bookingSuccessListener = myBookings -> {
		if (Boolean.parseBoolean(myBookings.getSuccess())) {
			if (myBookings.getBookingDetailsArrayList().size() > 0) {
				bookingDetailsArrayList.addAll(myBookings.getBookingDetailsArrayList());
				adapter = new MyBookingsAdapter(
						MyBookingsActivity.this,
						myBookings.getBookingDetailsArrayList());
				listview.setAdapter(adapter);
				pb_bookings_progressbar.setVisibility(ProgressBar.INVISIBLE);

			} else {
				createDialog(MyBookingsActivity.this.getString(R.string.no_bookings),
						MyBookingsActivity.this.getString(R.string.no_booking_title));
			}
		} else {
			createDialog(MyBookingsActivity.this.getString(R.string.no_bookings),
					MyBookingsActivity.this.getString(R.string.no_booking_title));
		}
	};

	/**
	 * Any network or parse error shows the voucher error dialog, which closes the screen.
	 */
	private Response.ErrorListener bookingFailureListener = error -> {
		createDialog(MyBookingsActivity.this.getString(R.string.error_in_getting_vouchers),
				MyBookingsActivity.this.getString(R.string.error_vouchers_title));
	};

	/**
	 * Every menu item, including the up arrow, is handled as a back press.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		onBackPressed();
		return true;
	}

	/**
	 * The dialog cannot be cancelled, so OK is the only way out, and it finishes the activity. It
	 * is shown only while the activity is neither finishing nor destroyed, because a response can
	 * arrive after the user has left.
	 */
	public void createDialog(String msg, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg);
		builder.setTitle(title);
		builder.setPositiveButton("OK", (dialog, which) -> {
			finish();
			dialog.cancel();
		});
		builder.setCancelable(false);

		AlertDialog alert = builder.create();
		alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		if (!isFinishing() && !isDestroyed()) alert.show();
	}
}
