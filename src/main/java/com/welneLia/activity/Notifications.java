/*
 * Lists saved notifications from the local database in a vertical RecyclerView, under a toolbar
 * that shows a text title instead of the logo. The list is read once in onCreate, so entries saved
 * later appear only after the screen is opened again.
 */
package com.welneLia.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.R;
import com.welneLia.adapter.NotificationAdapter;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.database.DBController;
import com.welneLia.utils.SetActionBarLogo;

import java.util.ArrayList;

public class Notifications extends AppBaseActivity {
	ImageView imgTitle;
	TextView textViewTitle;
	private void setToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		imgTitle = (ImageView) toolbar.findViewById(R.id.toolbar_title_img);
		textViewTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		SetActionBarLogo.setImage(this,imgTitle,textViewTitle);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.saved_notification);
		setToolbar();
		// Overrides what SetActionBarLogo set in setToolbar, showing the title text and hiding the
		// logo, so it must run after setToolbar.
		textViewTitle.setText(getString(R.string.notifications));
		textViewTitle.setVisibility(View.VISIBLE);
		imgTitle.setVisibility(View.GONE);
		DBController dbController = new DBController(this);
		ArrayList notification_list = dbController
				.getAllDataFromSaveNotificationTable();
		Log.e("noti_size", "" + notification_list.size());
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.notification_view);

		LinearLayoutManager llm = new LinearLayoutManager(this);

		recyclerView.setLayoutManager(llm);
		NotificationAdapter adapter = new NotificationAdapter(this,
				notification_list);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		onBackPressed();
		return true;
	}

}
