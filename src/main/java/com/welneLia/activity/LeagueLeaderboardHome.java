/*
 * Shows a program's league leaderboard as swipeable tabs. onCreate reads the "program_id" extra,
 * and callLeaderBoardAPI posts it with the user id and stored token. When the parsed
 * LeaderBoardData arrives, one tab title and one fragment are built per league entry and both
 * lists go to initTabPager. Entries of type 1 get a LeaguePrivateFragment built from the section
 * list and programId; other types get a LeaguesAllFragment built from the leagues list. An empty
 * league array or a failed request shows a non-cancelable dialog whose OK button closes the
 * activity, and each parsed response also logs its network time through DataTracking.
 */
package com.welneLia.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.GsonRequest;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.welneLia.R;
import com.welneLia.adapter.MyFragmentPageAdapter;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.entity.LeaderBoardData;
import com.welneLia.entity.LeaderBoardLeagueArray;
import com.welneLia.fragments.LeaguePrivateFragment;
import com.welneLia.fragments.LeaguesAllFragment;
import com.welneLia.utils.DataTracking;
import com.welneLia.utils.SetActionBarLogo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LeagueLeaderboardHome extends AppBaseActivity {

	private Toolbar toolbar;
	private TextView textViewTitle;
	private ImageView imgTitle;
	private ProgressBar progressBar;
	/**
	 * Read once in onCreate; sent in the request body and passed to each private-league fragment.
	 */
	private String programId;
	private String TAG = "LeaderboardActivity";

	ViewPager viewPager;
	MyFragmentPageAdapter pageAdapter;

	/**
	 * Must run after setContentView because it looks the views up in the inflated layout, and
	 * onCreate then relies on textViewTitle and imgTitle being assigned here.
	 */
	private void setToolbar() {
		toolbar = (Toolbar) findViewById(R.id.lb_toolbar);
		textViewTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		imgTitle = (ImageView) toolbar.findViewById(R.id.toolbar_title_img);
		SetActionBarLogo.setImage(this,imgTitle, textViewTitle);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leaderboard_activity);
		setToolbar();

		// Overrides whatever SetActionBarLogo chose: the text title is shown and the logo image
		// hidden.
		textViewTitle.setText("Leaderboard");
		textViewTitle.setVisibility(View.VISIBLE);
		imgTitle.setVisibility(View.GONE);

		progressBar = findViewById(R.id.lb_account_progress);
		// The launching intent must carry extras, since getExtras() is dereferenced directly.
		programId = getIntent().getExtras().getString("program_id");
		// Called last because it shows progressBar immediately and reads programId.
		callLeaderBoardAPI();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Every menu item, including the up arrow enabled in setToolbar, acts as back.
		onBackPressed();
		return true;
	}

	/**
	 * tabString and fragments are parallel lists: the title at index i labels the fragment at
	 * index i.
	 */
	public void initTabPager(final ArrayList<String> tabString,
	                         final List<Fragment> fragments) {
		final String[] array = tabString.toArray(new String[tabString
				.size()]);
		pageAdapter = new MyFragmentPageAdapter(
				getSupportFragmentManager(), fragments, array);

		viewPager = (ViewPager) findViewById(R.id.lb_viewpager_history);
		SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.lb_viewpagertab);
		viewPagerTab.setVisibility(View.VISIBLE);

		// The pager is filled from an asynchronous response, so nothing is attached once the
		// activity is closing.
		if (!isFinishing()) {
			viewPager.setOffscreenPageLimit(0);
			viewPager.setAdapter(pageAdapter);
			viewPager.getAdapter().notifyDataSetChanged();
			viewPagerTab.setViewPager(viewPager);

		}

	}

	public void callLeaderBoardAPI(){
		progressBar.setVisibility(View.VISIBLE);
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		final RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
		final Map<String, String> headerParams = new HashMap<>();
		headerParams.put("Accept", "application/json");
		headerParams.put("token", prefs.getString("authentication_token", ""));

		final Map<String, String> bodyParams = new HashMap<>();
		// A missing stored id is sent as "0".
		bodyParams.put("user_id", "" + prefs.getInt("user_id", 0));
		bodyParams.put("program_id", programId);

		String url = "https://rewards.example/api/v1/my_leader_board";
		GsonRequest<LeaderBoardData> gsonRequest = new GsonRequest<LeaderBoardData>(Request.Method.POST,url, LeaderBoardData.class, headerParams, bodyParams, new Response.Listener<LeaderBoardData>() {
			@Override
			public void onResponse(LeaderBoardData response) {
				// The response can arrive after the user has left, so UI updates and dialogs are
				// skipped while finishing.
				if(!isFinishing()) {
					progressBar.setVisibility(View.GONE);
					if(response.getLeagueBoardArray().size()!=0){

						ArrayList<String> tabString=new ArrayList<>();
						List<Fragment> fragments=new ArrayList<>();

						for(int i=0;i<response.getLeagueBoardArray().size();i++){
							tabString.add(response.getLeagueBoardArray().get(i).getName());
							// Type 1 selects the private-league fragment; any other value falls to
							// the all-leagues fragment.
							if(response.getLeagueBoardArray().get(i).getType()==1){
								fragments.add(LeaguePrivateFragment.newInstance(response.getLeagueBoardArray().get(i).getSectionList(), response.getLeagueBoardArray().get(i).getRank(), response.getLeagueBoardArray().get(i).getPoint(), programId));
							}

							else{
								fragments.add(LeaguesAllFragment.newInstance(response.getLeagueBoardArray().get(i).getLeaguesList(), response.getLeagueBoardArray().get(i).getRank(), response.getLeagueBoardArray().get(i).getPoint()));
							}
						}
						initTabPager(tabString,fragments);

					}
					else{
						// The empty title makes createDialog skip setTitle, so only the message is
						// shown.
						createDialog("Results yet to be announced. Please look out after the match ends.","");
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if(!isFinishing()) {
					progressBar.setVisibility(View.GONE);
					createDialog(getString(R.string.default_error), getString(R.string.error_transaction_title));
				}
			}
		}){
			@Override
			protected Response<LeaderBoardData> parseNetworkResponse(NetworkResponse response) {
				// record how long the call took for usage tracking
				double timeTaken =response.networkTimeMs/1000.0;
				DataTracking dataTracking = new DataTracking(LeagueLeaderboardHome.this);
				dataTracking.insertDataToTrackTab(0,51,url+","+timeTaken,prefs.getInt("user_id",0));

				return super.parseNetworkResponse(response);
			}
		};
		// Allows one attempt of up to 120 seconds (120000 ms); the retry count 0 means a timeout
		// goes straight to the error listener.
		gsonRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(120),
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Caching is off, so each opening of the screen fetches fresh standings.
		gsonRequest.setShouldCache(false);
		queue.add(gsonRequest);
	}
	/**
	 * Both callers use it for terminal states: OK cancels the dialog and finishes the activity,
	 * and setCancelable(false) keeps back from dismissing it without that.
	 */
	public void createDialog(String message,String title){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton("OK",
				(dialog,id) -> {
                    dialog.cancel();
                    finish();
                });
		if(!title.isEmpty()){
			builder.setTitle(title);
		}
		AlertDialog dialog = builder.create();
		// The animation style is set on the dialog window before show so it applies to the
		// appearance.
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		if(!isFinishing())
			dialog.show();
	}
}
