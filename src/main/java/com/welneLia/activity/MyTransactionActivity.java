/*
 * Shows the signed-in user's transactions from the server in a list. onCreate sets up the toolbar,
 * binds the list and progress bar, and calls getTranscations once. The request's inline listeners
 * either bind the returned zones to a MyTransactionsAdapter or show a dialog that closes the
 * screen. The request is tagged with the activity, so onDestroy can cancel it before a late
 * response reaches a destroyed screen.
 */
package com.welneLia.activity;

import android.app.AlertDialog;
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
import com.android.volley.error.AuthFailureError;
import com.android.volley.request.GsonRequest;
import com.welneLia.R;
import com.welneLia.adapter.MyTransactionsAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.entity.Transaction;
import com.welneLia.utils.SetActionBarLogo;

import java.util.HashMap;
import java.util.Map;

public class MyTransactionActivity extends AppBaseActivity {

	private ListView listview;
	private MyTransactionsAdapter adapter;
	private TextView textViewTitle;
	private ImageView imgTitle;
	private Toolbar toolbar;

	/**
	 * Visible while the request runs; hidden only once a non-empty list is bound.
	 */
	ProgressBar pb_getvoucher_progressbar;

	/**
	 * Installs the custom toolbar with an up button and hides the default title; it must run
	 * before textViewTitle and imgTitle are used in onCreate.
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
		setContentView(R.layout.transaction);
		setToolbar();
		textViewTitle.setText("Transactions");
		textViewTitle.setVisibility(TextView.VISIBLE);
		imgTitle.setVisibility(ImageView.GONE);

		// Both views must be bound before getTranscations, whose listener writes to them.
		listview = findViewById(R.id.transaction_listView);
		pb_getvoucher_progressbar = findViewById(R.id.pb_gettranscation_progressbar);
		getTranscations();
	}


	/**
	 * Shows the progress bar and queues an uncached, tagged GET for the transactions with the
	 * stored token as a header.
	 */
	public void getTranscations() {
		pb_getvoucher_progressbar.setVisibility(ProgressBar.VISIBLE);
		RequestQueue requestQueue = ((ACApplication) getApplication())
				.getRequestQueue();
		Map<String, String> headers = new HashMap<>();
		headers.put("Accept", "application/json");
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		String url = "https://rewards.example/api/v1/my_transaction";
		Map<String, String> params = new HashMap<>();

		GsonRequest<Transaction> request = new GsonRequest<Transaction>(
				Request.Method.GET, url, Transaction.class, headers, params,
				response -> {
					// Only a success value of "true" in any case counts. A non-empty zones list is
					// bound and the progress bar is hidden; an empty list or a failure shows the
					// no-transactions dialog.
					boolean isTranscationSuccess = Boolean
							.parseBoolean(response.getSuccess());
					if (isTranscationSuccess) {
						if (response.getZones().size() > 0) {
							adapter = new MyTransactionsAdapter(
									MyTransactionActivity.this,
									response.getZones());
							listview.setAdapter(adapter);
							pb_getvoucher_progressbar.setVisibility(ProgressBar.INVISIBLE);
						} else {

							createDialog(MyTransactionActivity.this.getString(R.string.no_transactions_yet),
									MyTransactionActivity.this.getString(R.string.no_transaction_title));
						}
					} else {

						createDialog(MyTransactionActivity.this.getString(R.string.no_transactions_yet),
								MyTransactionActivity.this.getString(R.string.no_transaction_title));
					}

				}, error -> {
			// Network or parse errors show the generic error dialog instead.
			createDialog(MyTransactionActivity.this.getString(R.string.default_error),
					MyTransactionActivity.this.getString(R.string.error_transaction_title));
		}) {
			// Sends the stored authentication token, or an empty string if none is saved, under
			// the "token" header.
			@Override
			public Map<String, String> getHeaders()
					throws AuthFailureError {

				Map<String, String> params1 = new HashMap<>();
				String auth_token = prefs.getString("authentication_token", "");
				params1.put("token", auth_token);

				return params1;
			}
		};
		request.setShouldCache(false);
		// The tag lets onDestroy cancel this request by activity.
		request.setTag(this);
		requestQueue.add(request);
	}

	/**
	 * Pending requests tagged with this activity are cancelled first, so their listeners do not
	 * run after it is destroyed.
	 */
	@Override
	protected void onDestroy() {
		((ACApplication) getApplication()).getRequestQueue().cancelAll(this);
		super.onDestroy();
	}

	/**
	 * Every menu item, including the up arrow, is handled as a back press.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		onBackPressed();
		return true;
	}

	/**
	 * The dialog cannot be cancelled; pressing OK finishes the activity and then closes the
	 * dialog.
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
		alert.show();
	}
}
