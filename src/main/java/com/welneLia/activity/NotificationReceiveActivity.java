/*
 * Handles a tap on a notification: it writes the payload's distance range and deal list to the
 * local notification table, then starts one destination screen and finishes. A user who is not
 * logged in always goes to SSOActivity. For logged-in users the checks run in order: a
 * target_activity extra routes by status code, else a deal_id opens deal details, else favourite
 * deal id lists open MyFavouriteDeals, else the home screen opens with section -1.
 */
package com.welneLia.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

import com.welneLia.R;
import com.welneLia.activity.searchColleagueNChip.SearchColleagueActivity;
import com.welneLia.database.DBController;
import com.welneLia.entity.NotificationDataForServer;
import com.welneLia.kotlin.advantageCoins.AdvantageCoinsRedemption;
import com.welneLia.kotlin.advantageCoins.contests.ContestResultActivity;
import com.welneLia.kotlin.advantageCoins.contests.ContestsActivity;

public class NotificationReceiveActivity extends Activity {

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.notification_receive);

		Intent receivedIntent;
		DBController dbController = new DBController(this);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// The launching intent must carry extras; missing distance keys read as 0.0 and a missing
		// deal_list as null.
		Bundle notificationData = getIntent().getExtras();
		double max_dist = notificationData.getDouble("max_dist");
		double min_dist = notificationData.getDouble("min_dist");
		String deal_list = notificationData.getString("deal_list");
		// -1 means no target screen; beyond this test, the value itself is never used.
		int target_activity = -1;
		if (notificationData.containsKey("target_activity"))
			target_activity = notificationData.getInt("target_activity");
		// Empty means absent; only the booked-tables route uses it, to ask for bill upload.
		String pvr_mun_exp_id = "";
		if (notificationData.containsKey("disp_id"))
			pvr_mun_exp_id = notificationData.getString("disp_id");
		// Recorded with success 1 and the stored user id (0 when none is saved) before any
		// routing, so it is written even for users who are not logged in.
		NotificationDataForServer nd = new NotificationDataForServer();
		nd.setSuccess(1);
		nd.setUserId(prefs.getInt("user_id", 0));

		nd.setMaxDist(max_dist);
		nd.setMinDist(min_dist);
		nd.setDealList(deal_list);
		dbController.insertDataToNotificationTab(nd);

		if (prefs.getBoolean("login", false)) {
			if (target_activity != -1) {

				// status must be present whenever target_activity is, since a switch on a null
				// String throws.
				final String status = notificationData.getString("status");
				String vendor_id = notificationData.getString("vendor_id");
				// A status not listed below keeps -1 and falls to the default branch, so for
				// example "1" or "7" opens the home screen.
				int activityNo = -1;
				// map the notification status code to the screen to open
				switch (status) {
					case "0":
						activityNo = 0;
						break;
					case "2":
						activityNo = 1;
						break;
					case "3":
						activityNo = 2;
						break;
					case "4":
						activityNo = 3;
						break;
					case "5":
						activityNo = 4;
						break;
					case "6":
						activityNo = 5;
						break;
					case "8":
						activityNo = 6;
						break;
					case "9":
						activityNo = 7;
						break;
					case "101":
						activityNo = 8;
						break;
					case "102":
						activityNo = 9;
						break;
					case "103":
						activityNo = 10;
						break;
					case "104":
						activityNo = 11;
						break;
					case "105":
						activityNo = 12;
						break;
					case "106":
						activityNo = 13;
						break;
					default:
						break;
				}

				switch (activityNo) {
					case 0:
						receivedIntent = new Intent(this, BaseActivity.class);
						break;

					case 1:
						receivedIntent = new Intent(this, DealDetailsActivity.class);
						receivedIntent.putExtra("call_api", true);
						receivedIntent.putExtra("deal_id", vendor_id);
						receivedIntent.putExtra("from_sns", true);
						break;

					case 2:
						receivedIntent = new Intent(this, BaseActivity.class);
						receivedIntent.putExtra("open_section", true);
						receivedIntent.putExtra("section_id", vendor_id);
						break;

					case 3:
						receivedIntent = new Intent(this, MyBookedTables.class);
						receivedIntent.putExtra("from_sns", true);
						if (!pvr_mun_exp_id.equalsIgnoreCase("")) {
							receivedIntent.putExtra("open_bill_upload", true);
							receivedIntent.putExtra("disp_id", pvr_mun_exp_id);
						}
						break;

					// Status "5" here and "102" in case 9 build the same wallet intent.
					case 4:
						receivedIntent = new Intent(this, BaseActivity.class);
						receivedIntent.putExtra("open_frag", true);
						receivedIntent.putExtra("fragment", "wallet");
						break;

					case 5:
						receivedIntent = new Intent(this, MyBookedTables.class);
						receivedIntent.putExtra("from_sns", true);
						break;

					case 6:
						receivedIntent = new Intent(this, BaseActivity.class);
						receivedIntent.putExtra("open_acl", true);
						break;

					case 7:
						receivedIntent = new Intent(this,
								SearchColleagueActivity.class);
						receivedIntent.putExtra("type", 1);
						break;

					case 8:
						receivedIntent = new Intent(this, BaseActivity.class);
						receivedIntent.putExtra("newsfeed_id", vendor_id);
						receivedIntent.putExtra("open_newsfeed", true);
						break;

					case 9:
						receivedIntent = new Intent(this, BaseActivity.class);
						receivedIntent.putExtra("open_frag", true);
						receivedIntent.putExtra("fragment", "wallet");
						break;

					case 10:
						receivedIntent = new Intent(this, BaseActivity.class);
						receivedIntent.putExtra("newsfeed_id", vendor_id);
						receivedIntent.putExtra("open_hobby_club", true);
						break;
					case 11:
						receivedIntent = new Intent(this, AdvantageCoinsRedemption.class);
						break;

					case 12:
						receivedIntent = new Intent(this, ContestsActivity.class);
						break;

					case 13:
						receivedIntent = new Intent(this, ContestResultActivity.class);
						break;


					default:
						receivedIntent = new Intent(this, BaseActivity.class);
						break;
				}

				startActivity(receivedIntent);
			} else if (notificationData.containsKey("deal_id")) {
				String deal_id = notificationData.getString("deal_id");
				int api_type = 0;
				if (notificationData.containsKey("api_type"))
					api_type = notificationData.getInt("api_type");
				receivedIntent = new Intent(this, DealDetailsActivity.class);
				receivedIntent.putExtra("call_api", true);
				receivedIntent.putExtra("deal_id", deal_id);
				receivedIntent.putExtra("api_type", api_type);
				receivedIntent.putExtra("from_sns", true);

				startActivity(receivedIntent);
			} else if (notificationData.containsKey("deal_ids_adv") || notificationData.containsKey("deal_ids_dineout")) {

				receivedIntent = new Intent(this, MyFavouriteDeals.class);
				receivedIntent.putExtra("deal_ids_adv", notificationData.getString("deal_ids_adv"));
				receivedIntent.putExtra("deal_ids_dineout", notificationData.getString("deal_ids_dineout"));
				receivedIntent.putExtra("from_sns", true);
				startActivity(receivedIntent);

			} else {
				// Fallback: opens the home screen with section id "-1".
				receivedIntent = new Intent(this, BaseActivity.class);
				receivedIntent.putExtra("open_section", true);
				receivedIntent.putExtra("section_id", "-1");
				startActivity(receivedIntent);
			}
		} else {
			receivedIntent = new Intent(this, SSOActivity.class);
			startActivity(receivedIntent);
		}
		// Runs on every path, so this screen never stays behind the destination it launched.
		finish();
	}

}
