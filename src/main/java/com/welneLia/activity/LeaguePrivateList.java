/*
 * Lets the user tick some of their private leagues and fetch a passcode for inviting others to
 * them. onCreate loads the leagues through callMyLeagueLList. It keeps entries whose type is
 * "private" in any letter case and whose name is not empty, copies them into leagueList unticked,
 * and binds them to a LeagueListAdapter. Ticks flow back into leagueList through
 * myCheckChangeList. The invite button runs getPassCodeForInvite, which builds a JSON body from
 * the ticked ids for sendMyLeagueLList. A successful reply opens LeagueSocialInvite with the
 * passcode and info and closes this screen.
 */
package com.welneLia.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.android.volley.request.JsonObjectRequest;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.entity.MyLeagueList;
import com.welneLia.entity.MyLeagueListArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaguePrivateList extends AppBaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView textViewTitle;
    private ImageView imgTitle;
    /**
     * Null until the first league response arrives; the adapter, getleagueListArray and
     * getPassCodeForInvite all read it, which is why the invite button stays hidden until then.
     */
    private MyLeagueList leagueList;
    private ListView lv_myleague;
    private Button btnInvite;
    /**
     * Assigned in onCreate before any request, since every request reads the stored user id and
     * token from it.
     */
    private static SharedPreferences prefs;

    private ProgressBar progressBar;
    private String TAG = "LeaderboardMyLeagueListt";

    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        textViewTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        imgTitle = (ImageView) toolbar.findViewById(R.id.toolbar_title_img);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setContentView(R.layout.lb_myleague_list);
        setToolbar();

        lv_myleague = (ListView) findViewById(R.id.lv_myleague);
        btnInvite = (Button) findViewById(R.id.lb_btn_invite_leagues);
        progressBar = (ProgressBar) findViewById(R.id.invite_multiple_leagues_progress);
        callMyLeagueLList();
        // The button's lambda calls getPassCodeForInvite directly; the activity's own onClick is
        // not involved.
        btnInvite.setOnClickListener(v-> getPassCodeForInvite());
    }


    /**
     * Collects the ids of ticked rows in list order and wraps each as a string. For example,
     * leagues 4, 7 and 9 with the first and third ticked and stored user 12 give user_id "12" and
     * league [{"id":"4"},{"id":"9"}]. A JSONException from building the outer object skips the
     * request entirely.
     */
    public void getPassCodeForInvite(){

        ArrayList<Integer> listId = new ArrayList<Integer>();

        for (int i = 0; i < leagueList.getMyLeagueList().size(); i++){
            if(leagueList.getMyLeagueList().get(i).getBoxChecked()){
                listId.add(leagueList.getMyLeagueList().get(i).getId());
            }
        }


        JSONObject jObjt = new JSONObject();

        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < listId.size(); i++){
            JSONObject jrObjct = new JSONObject();

            try {
                jrObjct.put("id", String.valueOf(listId.get(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jrObjct);
        }

        try {


            jObjt.put("user_id", String.valueOf(prefs.getInt("user_id",0)));
            jObjt.put("league", jsonArray);

            Log.e("Json",jObjt.toString());

            sendMyLeagueLList(jObjt);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Function to call my league list API
     */
    public void callMyLeagueLList(){
        // Hiding the button here keeps it from being pressed while leagueList is still null.
        progressBar.setVisibility(View.VISIBLE);
        btnInvite.setVisibility(View.INVISIBLE);
        final RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
        final Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Accept", "application/json");
        headerParams.put("token", prefs.getString("authentication_token", ""));

        final Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("user_id", "" + prefs.getInt("user_id", 0));

        String url = "https://rewards.example/api/v1/user_leagues";

        GsonRequest<MyLeagueList> gsonRequest = new GsonRequest<MyLeagueList>(Request.Method.POST,url,
                MyLeagueList.class, headerParams, bodyParams, listLeagues -> {
            
            // A null parsed body is replaced by an empty list object so the checks below run on an
            // object.
            if (listLeagues == null) listLeagues = new MyLeagueList();

            // Each response rebuilds the list from scratch, so earlier ticks are dropped.
            leagueList = new MyLeagueList();
            if(listLeagues.isSuccess()){

                for (int i = 0; i < listLeagues.getMyLeagueList().size(); i++){
                    // The type and name getters are dereferenced directly, so every returned entry
                    // must carry both.
                    if(listLeagues.getMyLeagueList().get(i).getLeagueType().equalsIgnoreCase("private") && !listLeagues.getMyLeagueList().get(i).getLeagueName().isEmpty()) {
                        MyLeagueListArray myLeagueListArray = new MyLeagueListArray();

                        myLeagueListArray.setId(listLeagues.getMyLeagueList().get(i).getId());
                        myLeagueListArray.setLeagueName(listLeagues.getMyLeagueList().get(i).getLeagueName());
                        myLeagueListArray.setLeagueType(listLeagues.getMyLeagueList().get(i).getLeagueType());
                        myLeagueListArray.setBoxChecked(false);

                        leagueList.getMyLeagueList().add(myLeagueListArray);
                    }
                }

                // Built only after leagueList is filled, because the adapter's constructor sizes
                // checkedList from it.
                LeagueListAdapter adapter = new LeagueListAdapter(getApplicationContext(),R.layout.lb_myleague_list_item);
                lv_myleague.setFocusable(true);
                lv_myleague.setAdapter(adapter);

                // With no private league left, the progress bar stays visible and a passcode
                // request goes out at once with an empty "league" array.
                if(leagueList.getMyLeagueList().size()>0) {
                    progressBar.setVisibility(View.INVISIBLE);
                    btnInvite.setVisibility(View.VISIBLE);
                }else{
                    getPassCodeForInvite();
                }
            }
            else{
                // Passing true makes OK close the screen.
                createDialog(getString(R.string.default_error), true);
            }
        }, error -> {
            progressBar.setVisibility(View.INVISIBLE);
            btnInvite.setVisibility(View.INVISIBLE);
            createDialog(getString(R.string.default_error), true);
        });
        gsonRequest.setShouldCache(false);
        queue.add(gsonRequest);
    }

    /**
     * Each checkbox's tag holds its row position, which is used to find the model entry and store
     * the tick state on it.
     */
    CompoundButton.OnCheckedChangeListener myCheckChangeList = (buttonView, isChecked) -> getleagueListArray((int) buttonView.getTag()).setBoxChecked(isChecked);

    /**
     * The position must be a valid index into leagueList; the cast assumes every stored element is
     * a MyLeagueListArray.
     */
    MyLeagueListArray getleagueListArray(int position) {
        return ((MyLeagueListArray) leagueList.getMyLeagueList().get(position));
    }

    /**
     * The button is disabled for the duration of the request so repeated taps do not send a second
     * one; both callbacks re-enable it.
     */
    public void sendMyLeagueLList(JSONObject jObjt ){
        progressBar.setVisibility(View.VISIBLE);
        btnInvite.setEnabled(false);
        btnInvite.setSelected(true);
        final RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();

        String url = "https://rewards.example/api/v1/leagues_passcode_before_invite";

        JsonObjectRequest gsonRequest = new JsonObjectRequest(Request.Method.POST, url, jObjt, response -> {

            progressBar.setVisibility(View.GONE);
            btnInvite.setEnabled(true);
            btnInvite.setSelected(false);
            try {
                // A reply with success false only restores the button, with no message.
                if(response.getBoolean("success")){

                    Intent intent = new Intent(LeaguePrivateList.this, LeagueSocialInvite.class);
					intent.putExtra("passcode",response.getString("pass_code"));
					intent.putExtra("info",response.getString("info"));
                    startActivity(intent);
					// Finishing means back from the invite screen does not return to this list.
					finish();
                }
            } catch (JSONException e) {
                // A missing key in the reply lands here; false leaves the screen open so the user
                // can retry.
                createDialog(getString(R.string.default_error), false);
                e.printStackTrace();
            }
        }, error -> {
            progressBar.setVisibility(View.GONE);
            btnInvite.setEnabled(true);
            btnInvite.setSelected(false);
            createDialog(getString(R.string.default_error), false);
        });
        gsonRequest.setShouldCache(false);
        queue.add(gsonRequest);
    }

    /**
     * success decides only what OK does: true finishes the activity, false just dismisses the
     * dialog.
     */
    public void createDialog(String message,final boolean success){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK",
                (dialog,id) -> {
                    dialog.cancel();
                    if(success) {
                        finish();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        if(!isFinishing())
            dialog.show();
    }

    /**
     * No data is handed to ArrayAdapter; getCount and getView read rows straight from leagueList
     * by position, and checkedList keeps a per-row copy of the tick state.
     */
    public class LeagueListAdapter extends ArrayAdapter<MyLeagueList> {
        int resourceId;
        LayoutInflater inflater;
        ArrayList<Boolean> checkedList;

        public LeagueListAdapter(Context context, int resource) {
            super(context, resource);
            this.resourceId = resource;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            checkedList = new ArrayList<Boolean>();
            // Every row starts unticked, matching the false boxes set while filtering.
            for (int i = 0; i < leagueList.getMyLeagueList().size(); i++)
                checkedList.add(false);
        }

        @Override
        public int getCount() {
            return leagueList.getMyLeagueList().size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyViewHolder holder;
            // Rows are recycled: a new view is inflated and given a holder only when none is
            // passed in, otherwise the stored holder is reused.
            if (convertView == null) {
                convertView = inflater.inflate(resourceId, parent, false);
                holder = new MyViewHolder();
                holder.tv = (TextView) convertView.findViewById(R.id.lb_league_name);
                holder.cb = (CheckBox) convertView.findViewById(R.id.lb_cbBox);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }

            myLeagueListArray = new MyLeagueListArray();
            // The entry comes from leagueList at this position; the freshly created object on the
            // line above is replaced immediately.
            myLeagueListArray = getleagueListArray(position);
            holder.tv.setText(myLeagueListArray.getLeagueName());

            // The listener is attached before setChecked, so both setChecked calls below write
            // back into the model. It also records the tick in checkedList, so the two stay in step.
            holder.cb.setOnCheckedChangeListener((box, checked) -> { checkedList.set((int) box.getTag(), checked); myCheckChangeList.onCheckedChanged(box, checked); });
            // Must come before the setChecked calls, since the listener reads the tag to find its
            // row; a recycled view would still carry its previous position.
            holder.cb.setTag(position);
            holder.cb.setChecked(myLeagueListArray.getBoxChecked());
            holder.cb.setChecked(checkedList.get(position));
            // Tapping anywhere on the row flips both checkedList and the box, and the box's
            // listener then updates the model.
            convertView.setOnClickListener(view -> {
                if (checkedList.get(position)) {
                    checkedList.set(position, false);
                    holder.cb.setChecked(false);
                } else {
                    checkedList.set(position, true);
                    holder.cb.setChecked(true);
                }
            });

            return convertView;
        }

        private MyLeagueListArray myLeagueListArray;


    }

    public class MyViewHolder {
        TextView tv;
        CheckBox cb;
    }

    @Override
    public void onClick(View v) {

    }
}
