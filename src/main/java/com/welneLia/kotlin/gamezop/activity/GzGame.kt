/*
 * Hosts a full-screen game in a web fragment and sends its results on to the next screen. onCreate
 * reads the game code and name, loads preferences and calls initView. initView sends users without
 * the login flag to SSOActivity. Otherwise it builds the game URL: from a deep link it assembles
 * Base64-encoded room details and forces multiplayer, and from extras it takes a ready URL with
 * orientation and mode flags. The fragment calls back through GzResultCallback, and isMultiPlayer
 * decides whether a result opens GzResultScreen or the single-player result dialog.
 */
package com.welneLia.kotlin.gamezop.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.welneLia.R
import com.welneLia.activity.SSOActivity
import com.welneLia.application.AppBaseActivity
import com.welneLia.databinding.GzPlayScreenBinding
import com.welneLia.kotlin.gamezop.entity.UserScores
import com.welneLia.kotlin.gamezop.fragments.GameWebFragments
import com.welneLia.kotlin.gamezop.fragments.GzSPResultFragment
import com.welneLia.kotlin.gamezop.interfaces.GzResultCallback
import com.welneLia.kotlin.utility.extensions.remove
import com.welneLia.kotlin.utility.extensions.setToolbar
import org.json.JSONObject
import java.util.Locale

class GzGame(): AppBaseActivity(), GzResultCallback {
    /**
     * Game page URL handed to the fragment and forwarded to GzResultScreen; stays null when the
     * extras carry no "url".
     */
    private var finalUrl: String? = null
    /**
     * Orientation chosen in initView, forwarded with multiplayer results as "obj3".
     */
    private var isGamePortrait = false
    /**
     * Decides which result callback acts: true for deep links, and for extras only when
     * is_multiplayer is set.
     */
    private var isMultiPlayer = false
    private var gameCode = ""
    private var gameName = ""
    private lateinit var binding: GzPlayScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sticky immersive mode hides the status and navigation bars; a swipe shows them only
        // briefly.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        binding = GzPlayScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val data = intent.data
        if (data != null) {
            // A missing query parameter makes toString() give the text "null", not an empty
            // string.
            gameCode = data.getQueryParameter("gcd").toString()
            gameName = data.getQueryParameter("gnm").toString()
        }
        else if (intent.extras != null) {
            // Read only when the intent has no data URI; missing keys default to empty strings.
            gameCode = intent.extras!!.getString("obj1", "")
            gameName = intent.extras!!.getString("obj2", "")
        }
        // Must be set before initView, which reads the login flag and the user profile from it.
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        setToolbar(binding.toolbar.toolbar, "FunZone")
        initView()
    }

    override fun onPause() {
        super.onPause()
        Log.i("ActivityTracker", "GzGame onPause")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button and any other item all leave the screen.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // Finishes directly, so Back never pops the fragment entry added in initView; the whole
        // activity closes.
        finish()
    }

    override fun onResultUpdate(list: ArrayList<UserScores>) {
        // Ignored in single-player mode or while finishing, so a late callback cannot start a
        // second screen.
        if (!isFinishing && isMultiPlayer){
            val intent = Intent(this, GzResultScreen::class.java)
            // Extras "obj1" to "obj5" carry the scores, URL, orientation, code and name.
            intent.putParcelableArrayListExtra("obj1",  list)
            intent.putExtra("obj2", finalUrl)
            intent.putExtra("obj3", isGamePortrait)
            intent.putExtra("obj4", gameCode)
            intent.putExtra("obj5", gameName)
            startActivity(intent)
            finish()
        }
    }

    override fun onSPResultUpdate(score: Int?, gameCode: String?) {
        if (!isFinishing && !isMultiPlayer){
            val intent = supportFragmentManager.beginTransaction()
            // The gameCode parameter shadows the field; a null score becomes 0 and a null code an
            // empty string, while gameName comes from the field.
            val dialogFragment = GzSPResultFragment.newInstance(bundleOf("obj1" to (score ?: 0), "obj2" to (gameCode ?: ""), "obj5" to gameName))
            dialogFragment.show(intent, "result_frag")
        }
    }

    override fun noOpponentFound() {
        if (!isFinishing) {
            // Replaces this screen instead of stacking on top of it.
            startActivity(Intent(this, GzNoOpponents::class.java))
            finish()
        }
    }

    private fun initView() {
        // Without the login flag the user goes to SSOActivity and this activity closes.
        if (prefs.getBoolean("login", false)) {
            val data = intent.data
            if (data != null) {
                gameName = data.getQueryParameter("gnm").toString()
                val gCode = data.getQueryParameter("gcd").toString()
                val round = data.getQueryParameter("rd").toString()
                val gameMode = data.getQueryParameter("mod").toString()
                // A missing or non-numeric value gives null, which leaves its key out of the room
                // details.
                val maxPlayers = data.getQueryParameter("mx")?.toIntOrNull()
                val minPlayers = data.getQueryParameter("mi")?.toIntOrNull()
                val maxWait = data.getQueryParameter("mxw")?.toIntOrNull()
                val rounds = data.getQueryParameter("ro")?.toIntOrNull()

                // Any value other than "true" in any case, a missing one included, selects
                // landscape and removes the toolbar.
                if (gameMode.lowercase(Locale.getDefault()) == "true") {
                    isGamePortrait = true
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                else {
                    isGamePortrait = false
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    binding.toolbar.toolbar.remove()
                }

                // Room details are passed Base64-encoded in the game URL query
                val roomDetails = JSONObject()

                // The room id joins code and round as text, e.g. gcd "abc" with rd "3" gives
                // "abc3".
                roomDetails.put(
                    "roomId", gCode+round
                )

                val userObject = JSONObject()

                val userImage = prefs.getString("user_image", "")
                // Only an empty saved image uses the fallback photo; any stored non-empty value is
                // sent as is.
                if (userImage == ""){
                    userObject.put("photo", "https://cdn.example/images/img/image/899576/b052835a76.png")
                } else {
                    userObject.put("photo", userImage)
                }

                userObject.put(
                    "name", prefs.getString(
                        "full_name",
                        ""
                    )
                )

                // user_id is stored as an Int and sent as a string; a missing id gives "0".
                userObject.put(
                    "sub", prefs.getInt(
                        "user_id",
                        0
                    ).toString()
                )

                roomDetails.put("maxPlayers", maxPlayers)
                roomDetails.put("minPlayers", minPlayers)
                roomDetails.put("maxWait", maxWait)
                roomDetails.put("rounds", rounds)
                roomDetails.put("cta", "BRIDGE.goHome")
                roomDetails.put("text", "")
                roomDetails.put("user", userObject)

                val jsonString = roomDetails.toString()
                val bytes = jsonString.toByteArray()
                // Kotlin's toByteArray uses UTF-8, so non-ASCII names survive the encoding.
                val encoded = encoderFun(bytes)

                val url = "https://www.gamezop.com/g/$gCode/"

                // appendQueryParameter percent-encodes the values, line breaks and '+', '/', '='
                // included, so the server reads the Base64 text unchanged.
                finalUrl = Uri.parse(url).buildUpon().appendQueryParameter("id", prefs.getString(
                    "gamezop_pubid", "")).appendQueryParameter("roomDetails", encoded).build().toString()


                val bundle = Bundle()
                bundle.putString("url", finalUrl)
                bundle.putBoolean("is_multiplayer", true)

                // Set before the fragment is added, so its callbacks reach onResultUpdate and not
                // the single-player dialog.
                isMultiPlayer = true

                val fragment = GameWebFragments.newInstance(bundle)
                fragment.setListener(this@GzGame)

                // The fragment is added to play_frag, not swapped in, with the same tag in both
                // branches.
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.play_frag,
                        fragment as Fragment, "GameFragment"
                    )
                    .addToBackStack(null)
                    .commit()

            } else {

                val bundle = intent.extras

                bundle?.let { arg ->
                    if (arg.containsKey("url")) {
                        finalUrl = arg.getString("url")
                    }
                    // Orientation and toolbar change only when is_portrait is present; without it
                    // the activity keeps its default orientation and the toolbar.
                    if (arg.containsKey("is_portrait")) {
                        isGamePortrait = arg.getBoolean("is_portrait")
                        if (arg.getBoolean("is_portrait")){
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        } else {
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            binding.toolbar.toolbar.remove()
                        }
                    }
                    // When absent this stays false, so results go to the single-player dialog.
                    if (arg.containsKey("is_multiplayer")) {
                        isMultiPlayer = arg.getBoolean("is_multiplayer")
                    }
                }

                val bundle1 = Bundle()
                // finalUrl may still be null here when the extras held no url.
                bundle1.putString("url", finalUrl)
                bundle1.putBoolean("is_multiplayer", isMultiPlayer)

                val fragment1 = GameWebFragments.newInstance(bundle1)
                fragment1.setListener(this@GzGame)

                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.play_frag,
                        fragment1 as Fragment, "GameFragment"
                    )
                    .addToBackStack(null)
                    .commit()
            }

        } else {
            startActivity(Intent(this, SSOActivity::class.java))
            finish()
        }
    }

    private fun encoderFun(decVal: ByteArray): String {
        // The DEFAULT flag keeps '=' padding and line breaks in the output.
        return Base64.encodeToString(decVal, Base64.DEFAULT)
    }
}
