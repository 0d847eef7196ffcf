/*
 * Shows the winners of one contest. onCreate sets up the toolbar and list, takes the ContestResult
 * from the intent and passes its id to getWinners. The network callback turns the JSON reply into
 * Winners rows and hands them to showWinners. showWinners toggles the empty message and installs a
 * new WinnersListAdapter. Both the success and the error callback hide the progress bar and end in
 * showWinners, so a finished request leaves the loading state either way.
 */
package com.welneLia.kotlin.advantageCoins.contests

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneLia.R
import com.welneLia.application.AppBaseActivity
import com.welneLia.constant.URLConstant
import com.welneLia.kotlin.advantageCoins.contests.adapters.WinnersListAdapter
import com.welneLia.networkutils.Api
import com.welneLia.networkutils.ApiCaller
import com.welneLia.networkutils.Net
import com.welneLia.networkutils.SingleApiTaskDelegate
import org.json.JSONObject

/**
 * Lists the winners of the contest passed as "contestResObj" (a ContestResult).
 */
class WinnersListActivity : AppBaseActivity() {

    /**
     * These views are bound in onCreate before getWinners starts the request, so the callbacks can
     * use them without null checks.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var tvEmpty: TextView
    private lateinit var rvWinners: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_winners_list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title: TextView = toolbar.findViewById(R.id.toolbar_title)
        // The image title is hidden so that the text title shows instead.
        toolbar.findViewById<View>(R.id.toolbar_title_img).visibility = View.GONE
        title.visibility = View.VISIBLE
        title.text = "Winners"
        setSupportActionBar(toolbar)
        // The !! holds because setSupportActionBar, just above, installed the toolbar as the
        // action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        progressBar = findViewById(R.id.pb_winners_list)
        tvEmpty = findViewById(R.id.tv_winners_empty)
        rvWinners = findViewById(R.id.rv_winners_list)
        rvWinners.layoutManager = LinearLayoutManager(this)

        // The cast throws if the extra is missing or of another type, so callers must put a
        // ContestResult under this key.
        val contest = intent.getSerializableExtra("contestResObj") as ContestResult
        findViewById<TextView>(R.id.tv_winners_contest_name).text = contest.contestName
        getWinners(contest.contestId)
    }

    /**
     * Every menu item, the Up arrow included, acts as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    private fun getWinners(contestId: Int) {
        val api = object : ApiCaller() {
            // The contest id is sent as the contest_id parameter.
            override fun getParams(): HashMap<String, Any> = hashMapOf("contest_id" to contestId)
            override fun getURL(): String = URLConstant.AC_COIN_GET_CONTESTS_WINNERS
        }
        val headers = HashMap<String, String>()
        // The stored authentication token goes in the token header, and when no token is stored
        // the empty default is sent.
        headers["token"] = prefs.getString("authentication_token", "")!!
        // A reply arrives as a raw string in onTaskCompleted, and a failure arrives in
        // onErrorOccured.
        Net.getInstance(this).doMakeSingleApiCallRAW(Api.APIMETHODS.GET, api, headers, object : SingleApiTaskDelegate {
            override fun onTaskCompleted(response: String?) {
                progressBar.visibility = View.GONE
                val winners = ArrayList<Winners>()
                try {
                    // A null reply, a success value that is not true, or a missing winners array
                    // each leave array null, which gives an empty list. For example,
                    // {"success":false} shows tvEmpty and no rows.
                    val array = response?.let { JSONObject(it) }?.takeIf { it.optBoolean("success") }
                        ?.optJSONArray("winners")
                    if (array != null) for (i in 0 until array.length()) {
                        val item = array.getJSONObject(i)
                        // Missing fields fall back to defaults: name and ticket_id become an empty
                        // string and rank becomes 0.
                        winners.add(Winners(item.optString("name"), item.optInt("rank"), item.optString("ticket_id")))
                    }
                } catch (e: Exception) {
                    // Malformed JSON or a non-object entry stops parsing here, and the rows
                    // already read are still shown.
                    e.printStackTrace()
                }
                showWinners(winners)
            }

            override fun onErrorOccured(error: Exception?) {
                progressBar.visibility = View.GONE
                // A failed call shows the same empty state as a reply with no winners.
                showWinners(ArrayList())
            }
        })
    }

    private fun showWinners(winners: ArrayList<Winners>) {
        // The empty message is visible only when the list has no rows.
        tvEmpty.visibility = if (winners.isEmpty()) View.VISIBLE else View.GONE
        // Each call creates a fresh adapter, which replaces whatever list was shown before.
        rvWinners.adapter = WinnersListAdapter(this, winners)
    }
}
