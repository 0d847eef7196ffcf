/*
 * Records a received notification in the local database and closes at once, without staying on
 * screen. The intent extras supply the distance range and deal list, and the saved user id fills
 * in the owner. Success starts at 0 before the row is inserted.
 */
package com.welneLia.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

import com.welneLia.R;
import com.welneLia.database.DBController;
import com.welneLia.entity.NotificationDataForServer;

public class DeleteNotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        setContentView(R.layout.notification_receive);
        DBController db = new DBController(this);
        Bundle bundle = getIntent().getExtras();
        // getDouble yields 0.0 for a missing key and deal_list may be null, but the extras bundle
        // itself must be present.
        double maxDist = bundle.getDouble("max_dist");
        double minDist = bundle.getDouble("min_dist");
        String dealList = bundle.getString("deal_list");

        NotificationDataForServer notificationDataForServer = new NotificationDataForServer();
        notificationDataForServer.setSuccess(0);
        notificationDataForServer.setUserId(sharedPreferences.getInt("user_id", 0));
        notificationDataForServer.setMaxDist(maxDist);
        notificationDataForServer.setMinDist(minDist);
        notificationDataForServer.setDealList(dealList);

        db.insertDataToNotificationTab(notificationDataForServer);

        finish();
    }

}
