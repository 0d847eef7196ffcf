/*
 * Hosts a web game in a fullscreen WebView and turns the game's exit messages into native result
 * screens. onCreate reads the game code and name, then checks the network. initView builds
 * finalUrl, either as a multiplayer room URL from deep-link query parameters or as a plain URL
 * from intent extras. initWebView then loads finalUrl with a JavaScript bridge named BRIDGE. When
 * the page calls BRIDGE.goHome, AndroidJSInterface parses the JSON and calls back into the
 * activity through GzResultCallback, which opens a multiplayer result screen, a single-player
 * result dialog or a no-opponent screen. initView must run before initWebView, because finalUrl,
 * isMultiPlayer and isGamePortrait are set there and read by the later steps.
 */
package com.welneLia.kotlin.gamezop.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.preference.PreferenceManager

import com.welneLia.R
import com.welneLia.activity.SSOActivity
import com.welneLia.application.AppBaseActivity
import com.welneLia.databinding.ActivityGzWebBinding
import com.welneLia.kotlin.gamezop.entity.UserScores
import com.welneLia.kotlin.gamezop.fragments.GzSPResultFragment
import com.welneLia.kotlin.gamezop.interfaces.GzResultCallback
import com.welneLia.kotlin.utility.extensions.remove
import com.welneLia.kotlin.utility.extensions.setToolbar
import com.welneLia.utils.CheckNetwork

import java.lang.reflect.InvocationTargetException

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements GzResultCallback so the JavaScript bridge can hand match outcomes back to this
 * activity.
 */
class GzWebActivity : AppBaseActivity(), GzResultCallback {

    private lateinit var binding: ActivityGzWebBinding
    /**
     * Stays null when neither the deep link nor the extras supply a URL, and initWebView then
     * finishes. Its host is also the reference that opensOutside compares links against.
     */
    private var finalUrl: String? = null
    private var isGamePortrait = false
    /**
     * Picks which callback acts: onResultUpdate works only when this is true, and onSPResultUpdate
     * only when it is false.
     */
    private var isMultiPlayer = false
    /**
     * Forwarded to the result screen. initView declares a local gameCode, so this field keeps the
     * value set in onCreate.
     */
    private var gameCode = ""
    private var gameName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGzWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val decorView: View = getWindow().getDecorView()
        // Sticky immersive mode hides the status and navigation bars; a swipe shows them briefly
        // and they hide again.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        // Deep-link data wins over extras. A missing query parameter becomes the text "null"
        // through the string template, so a link without gcd leaves gameCode as "null".
        intent.data?.run {
            gameCode = "${getQueryParameter("gcd")}"
            gameName = "${getQueryParameter("gnm")}"
        } ?: run {
            if (intent.extras != null) {
                gameCode = intent.extras!!.getString("obj1", "")
                gameName = intent.extras!!.getString("obj2", "")
            }
        }

        // Must be assigned before initView, which reads the login flag and user profile from it.
        prefs = PreferenceManager.getDefaultSharedPreferences(this)

        setToolbar(binding.toolbar.toolbar, "FunZone")

        // Without a network only the dialog appears: the WebView is never configured, and pressing
        // OK finishes the activity.
        if (!CheckNetwork.isNetworkAvailable(this)) {
            showAlertDialog()
        } else {
            initView()
            initWebView()
        }
    }

    private fun initView() {
        prefs.let {
            if (it.getBoolean("login", false)) {
                if (intent.data != null) {
                    val defaultUri: Uri? = intent.data

                    // Re-reads the same deep-link parameters. A missing value again becomes
                    // "null", and toIntOrNull turns that into null.
                    gameName = "${defaultUri?.getQueryParameter("gnm")}"
                    val gameCode = "${defaultUri?.getQueryParameter("gcd")}"
                    val roomId = "${defaultUri?.getQueryParameter("rd")}"
                    val isGamePortraitLevel = "${defaultUri?.getQueryParameter("mod")}"
                    val maxPlayers = "${defaultUri?.getQueryParameter("mx")}".toIntOrNull()
                    val minPlayers = "${defaultUri?.getQueryParameter("mi")}".toIntOrNull()
                    val maxWait = "${defaultUri?.getQueryParameter("mxw")}".toIntOrNull()
                    val rounds = "${defaultUri?.getQueryParameter("ro")}".toIntOrNull()

                    // Only a case-insensitive "true" selects portrait. Anything else, including a
                    // missing mod parameter, gives landscape without the toolbar.
                    if (isGamePortraitLevel.lowercase() == "true") {
                        isGamePortrait = true
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        isGamePortrait = false
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        binding.toolbar.toolbar.remove()
                    }

                    // roomId joins the game code and the rd value, so gcd "abc" with rd "42" gives
                    // "abc42". Null numbers are left out of the object, because JSONObject.put
                    // with a null value drops the key. cta names the bridge method the page calls
                    // when it exits.
                    val roomDetails = JSONObject().apply {
                        put("roomId", gameCode + roomId)
                        put("maxPlayers", maxPlayers)
                        put("minPlayers", minPlayers)
                        put("maxWait", maxWait)
                        put("rounds", rounds)
                        put("cta", "BRIDGE.goHome")
                        put("text", "")

                        put("user", JSONObject().apply {
                            put("name", it.getString("full_name", ""))
                            // An empty stored image falls back to a fixed default profile picture.
                            it.getString("user_image", "")?.let { image ->
                                if (image == "") {
                                    put("photo", "https://cdn.perksportal.example/images/default_profile.png")
                                } else {
                                    put("photo", image)
                                }
                            }
                            // A user without a stored id is sent as "0".
                            put("sub", "${it.getInt("user_id", 0)}")
                        })
                    }

                    // Base64.DEFAULT wraps lines and uses + and /. appendQueryParameter
                    // percent-encodes these characters when it builds the URI.
                    val base64Encoded = encoderFun(roomDetails.toString().encodeToByteArray())
                    val roomUri = Uri.parse("https://www.gamezop.com/g/$gameCode/").buildUpon().appendQueryParameter("id", it.getString("gamezop_pubid", ""))
                        .appendQueryParameter("roomDetails", base64Encoded).build()

                    finalUrl = roomUri.toString()
                    // Only the deep-link path marks the session as multiplayer here; the extras
                    // path takes it from is_multiplayer.
                    isMultiPlayer = true
                } else if (intent.extras != null) {
                    val bundle = intent.extras
                    if (bundle != null) {
                        if (bundle.containsKey("url")) {
                            finalUrl = bundle.getString("url")
                        }
                        if (bundle.containsKey("is_portrait")) {
                            isGamePortrait = bundle.getBoolean("is_portrait")
                            if (bundle.getBoolean("is_portrait")) {
                                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            } else {
                                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                binding.toolbar.toolbar.remove()
                            }
                        }
                        if (bundle.containsKey("is_multiplayer")) {
                            isMultiPlayer = bundle.getBoolean("is_multiplayer")
                        }
                    }
                }
            } else {
                // Users who are not logged in are sent to sign-in, and this activity closes.
                startActivity(Intent(this, SSOActivity::class.java))
                finish()
            }
        }
    }

    private fun initWebView() {
        // Only http and https URLs are loaded; a null or other-scheme URL closes the activity.
        if (!isWebUrl(finalUrl)) {
            finish()
            return
        }
        binding.webUrl.webViewClient = MyWebViewClient()
        binding.webUrl.webChromeClient = MyChromeClient()
        binding.webUrl.settings.javaScriptEnabled = true
        binding.webUrl.settings.allowFileAccess = false
        binding.webUrl.settings.setSupportMultipleWindows(true)
        // Exposes AndroidJSInterface's annotated methods to the page as window.BRIDGE. The
        // activity is passed both as the context and as the callback target.
        binding.webUrl.addJavascriptInterface(AndroidJSInterface(this, this), "BRIDGE")

        binding.webUrl.loadUrl(finalUrl!!)
        binding.webUrl.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        binding.webUrl.settings.loadWithOverviewMode = true
        binding.webUrl.settings.useWideViewPort = true
        binding.webUrl.loadUrl(finalUrl!!)
        finalUrl?.run {
            Log.e("url", this)
        }
        try {
            // Each setter is looked up by name and invoked in turn. If one is missing,
            // NoSuchMethodException skips every setter after it, so DOM storage is set first and
            // app cache last.
            val dataBaseEnabled = WebSettings::class.java.getMethod("setDomStorageEnabled", java.lang.Boolean.TYPE)
            dataBaseEnabled.invoke(binding.webUrl.settings, true)

            val databaseEnabled = WebSettings::class.java.getMethod("setDatabaseEnabled", java.lang.Boolean.TYPE)
            databaseEnabled.invoke(binding.webUrl.settings, true)

            val databasePath = WebSettings::class.java.getMethod("setDatabasePath", String::class.java)
            databasePath.invoke(binding.webUrl.settings, "/data/data/" + (packageName) + "/databases/")

            val appCacheMaxSize = WebSettings::class.java.getMethod("setAppCacheMaxSize", java.lang.Long.TYPE)
            // 1024 * 1024 * 8 is 8,388,608 bytes, or 8 MiB.
            appCacheMaxSize.invoke(binding.webUrl.settings, 1024 * 1024 * 8)

            val appCachePath = WebSettings::class.java.getMethod("setAppCachePath", String::class.java)
            appCachePath.invoke(binding.webUrl.settings, "/data/data/" + (packageName) + "/cache/")

            val appCacheEnabled = WebSettings::class.java.getMethod("setAppCacheEnabled", java.lang.Boolean.TYPE)
            appCacheEnabled.invoke(binding.webUrl.settings, true)

        } catch (e: NoSuchMethodException) {
            Log.e("error", "Reflection fail", e)

        } catch (e: InvocationTargetException) {
            Log.e("error", "Reflection fail", e)

        } catch (e: IllegalAccessException) {
            Log.e("error", "Reflection fail", e)
        }
    }


    /**
     * Tracks redirects so the progress view is hidden only after the last page in a redirect chain
     * finishes.
     */
    private inner class MyWebViewClient : WebViewClient() {

        var redirect = false
        var loadingFinished = true

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadingFinished = false
        }

        /**
         * Always returns true, so the WebView never navigates on its own. A non-web link is
         * dropped, a link to another host goes to an external viewer, and a same-host link is
         * loaded here. A navigation that starts before the previous load finished is marked as a
         * redirect.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            "${request?.url}".run {
                Log.e("url", this)
                if (!isWebUrl(this) || opensOutside(this)) {
                    return true
                }
                if (!loadingFinished) {
                    redirect = true
                }
                loadingFinished = false
                view?.loadUrl(this)
                return true
            }
        }

        /**
         * Overload for older WebView versions that pass a plain URL; it follows the same rules as
         * the request-based version.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (!isWebUrl(url) || opensOutside(url)) {
                return true
            }
            if (!loadingFinished) {
                redirect = true
            }
            loadingFinished = false
            url?.run {
                view?.loadUrl(this)
            }
            return true
        }

        /**
         * Example: page A starts, so loadingFinished becomes false, and it redirects to B before
         * finishing, so redirect becomes true. When A finishes, loadingFinished stays false and
         * redirect is cleared. When B finishes, loadingFinished becomes true and the progress view
         * is hidden.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (!redirect) {
                loadingFinished = true
            }
            if (loadingFinished && !redirect) {
                binding.webProgress.visibility = View.GONE
            } else {
                redirect = false
            }
        }

        /**
         * The base WebViewClient cancels the load on an SSL error; only logging is added here.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            Log.e("SSL error", "$error")
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            Log.e("Normal error", "$error")
        }
    }

    /**
     * A nested class rather than an inner one, so it reaches the activity only through the context
     * and callback it is given. WebView calls its annotated methods on a background thread, not
     * the main thread.
     */
    class AndroidJSInterface(val context: Context, val callback: GzResultCallback) {
        @JavascriptInterface
        fun postMessage(callbackMessage: String) {
        }

        @JavascriptInterface
        fun goHome(callbackMessage: String) {
            // handle game over
            Log.e("data_game_over", "Game over with callback $callbackMessage")
            // Two message shapes are handled. An "event" key carries multiplayer outcomes, and a
            // "state" key carries single-player ones. Other events, and states other than "over",
            // are ignored.
            try {
                val callbackJson = JSONObject(callbackMessage)
                var event: String? = null
                if (callbackJson.has("event")) {
                    event = callbackJson.getString("event")
                    if (event.equals("match_result", true)) {
                        val playerArray = callbackJson.getJSONArray("players")
                        // An empty players array produces no callback at all.
                        if (playerArray.length() > 0) {
                            val userList = ArrayList<UserScores>()
                            // Fields that are absent keep UserScores defaults. A numeric score is
                            // stored as text, so 120 becomes "120".
                            for (i in 0 until playerArray.length()) {
                                val userObject = playerArray.getJSONObject(i)
                                val userScore = UserScores()
                                if (userObject.has("firstName")) {
                                    userScore.name = userObject.getString("firstName") ?: ""
                                }
                                if (userObject.has("rank")) {
                                    userScore.rank = userObject.getInt("rank")
                                }
                                if (userObject.has("score")) {
                                    userScore.score = "${userObject.getInt("score")}"
                                }
                                if (userObject.has("photo")) {
                                    userScore.profileImgUrl = userObject.getString("photo")
                                }
                                userList.add(userScore)
                            }
                            callback.onResultUpdate(userList)
                        }
                    } else if (event.equals("match_not_found", true)) {
                        callback.noOpponentFound()
                    }
                } else if (callbackJson.has("state")) {
                    // Either value stays null when its key is missing; onSPResultUpdate turns
                    // these into 0 and an empty string.
                    var score: Int? = null
                    var gameCode: String? = null
                    Log.e("data_game_over", "$callbackJson")
                    if (callbackJson.getString("state").equals("over", true)) {
                        if (callbackJson.has("score")) {
                            score = callbackJson.getInt("score")
                        }
                        if (callbackJson.has("gameCode")) {
                            gameCode = callbackJson.getString("gameCode")
                        }
                        callback.onSPResultUpdate(score, gameCode)
                    }
                }
            } catch (e: JSONException) {
                // Malformed JSON, or a non-numeric rank or score, ends parsing here with no
                // callback.
                e.printStackTrace()
            }
        }
    }

    private inner class MyChromeClient : WebChromeClient() {
        /**
         * Confirms every page alert immediately without showing it; returning true tells the
         * WebView that the alert was handled.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            result?.confirm()
            return true
        }

        /**
         * The final false passed to invoke means the choice is not remembered, so the page can
         * prompt again.
         */
        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
            AlertDialog.Builder(this@GzWebActivity)
                .setMessage("$origin wants to use your location.")
                .setPositiveButton("Allow") { _, _ -> callback?.invoke(origin, true, false) }
                .setNegativeButton("Deny") { _, _ -> callback?.invoke(origin, false, false) }
                .setCancelable(false)
                .show()
        }

        /**
         * A pop-up gets a child WebView placed inside the game view and handed back through the
         * message transport. That child never navigates itself: same-host web links are loaded
         * into the main game view, and links to other hosts go out through opensOutside.
         */
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            val newWebView = WebView(this@GzWebActivity)
            view.addView(newWebView)
            val transport = resultMsg.obj
            val newWindowTransport = transport as WebView.WebViewTransport
            newWindowTransport.webView = newWebView
            resultMsg.sendToTarget()
            newWebView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // links opened in a new window on the game's host are loaded in the game view
                    request?.url?.takeIf { isWebUrl(it.toString()) && !opensOutside(it.toString()) }?.let { binding.webUrl.loadUrl(it.toString()) }
                    return true
                }
            }
            return true
        }
    }

    /**
     * The isFinishing guard stops a second goHome message from launching the result screen twice.
     * Extras obj1 to obj5 carry the scores, URL, orientation, game code and name.
     */
    override fun onResultUpdate(list: ArrayList<UserScores>) {
        if (!isFinishing && isMultiPlayer) {
            startActivity(Intent(this@GzWebActivity, GzResultScreen::class.java).apply {
                putParcelableArrayListExtra("obj1", list)
                putExtra("obj2", finalUrl)
                putExtra("obj3", isGamePortrait)
                putExtra("obj4", gameCode)
                putExtra("obj5", gameName)
            })
            finish()
        }
    }

    /**
     * Shows the single-player result dialog over the game without closing it; a null score becomes
     * 0 and a null code becomes an empty string.
     */
    override fun onSPResultUpdate(score: Int?, gameCode: String?) {
        if (!isFinishing) {
            if (!isMultiPlayer) {
                val ft = supportFragmentManager.beginTransaction()
                val frag = GzSPResultFragment.newInstance(Bundle().apply {
                    putInt("obj1", score ?: 0)
                    putString("obj2", gameCode ?: "")
                    putString("obj5", gameName)
                })
                frag.show(ft, "result_frag")
            }
        }
    }

    /**
     * Replaces this activity with the no-opponent screen.
     */
    override fun noOpponentFound() {
        if (!isFinishing) {
            startActivity(Intent(this, GzNoOpponents::class.java))
            finish()
        }
    }

    /**
     * Every menu item, including the toolbar's up button, behaves like back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Closes the activity instead of stepping back through the WebView's history.
     */
    override fun onBackPressed() {
        finish()
    }

    private fun isWebUrl(url: String?): Boolean {
        val scheme = url?.let { Uri.parse(it).scheme }?.lowercase()
        return scheme == "https" || scheme == "http"
    }

    /**
     * The bridge is for the game's own pages: a link to another host opens in the browser instead
     * of the game view.
     */
    private fun opensOutside(link: String?): Boolean {
        val uri = Uri.parse(link)
        // Hosts are compared as exact strings, so a subdomain of the game's host counts as another
        // host and opens outside. Returning true tells callers the link has already been handled.
        if (uri.host == Uri.parse(finalUrl).host) return false
        startActivity(Intent(Intent.ACTION_VIEW, uri))
        return true
    }

    private fun encoderFun(decVal: ByteArray): String {
        // Base64.DEFAULT output contains line breaks; see the room URL built in initView.
        return Base64.encodeToString(decVal, Base64.DEFAULT)
    }

    /**
     * The WebView is detached from its parent and stripped of child views and the bridge before
     * destroy, so no page script can reach the activity afterwards.
     */
    override fun onDestroy() {
        (binding.webUrl.parent as ViewGroup).removeView(binding.webUrl)
        binding.webUrl.removeAllViews()
        binding.webUrl.removeJavascriptInterface("BRIDGE")
        binding.webUrl.destroy()
        super.onDestroy()
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so OK is the only way out, and OK
     * finishes the activity.
     */
    fun showAlertDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("No Internet Connection")
        builder.setMessage("It seems that you are not connected to the internet.\nPlease check your connection and try again.")
                .setPositiveButton("OK") { _, _ -> finish() }

        val dialog = builder.create()
        dialog.window!!.attributes.windowAnimations = R.style.dialog_animation
        dialog.setCancelable(false)
        dialog.show()
    }
}
