/*
 * Hosts a web game in a WebView and turns JSON messages from the page into calls on a
 * GzResultCallback. onCreate reads the url and multiplayer flag from the arguments, and
 * onViewCreated then runs initView, which requires setListener to have been called first because
 * it hands callback with !! to the JavaScript bridge named BRIDGE. MyWebViewClient tracks page
 * loads to hide the progress bar, and both it and the popup client built in MyChromeClient send
 * links on other hosts to an outside app through opensOutside. AndroidJSInterface parses goHome
 * messages into multiplayer results, a no-opponent signal or a single-player score.
 */
package com.welneLia.kotlin.gamezop.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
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
import androidx.fragment.app.Fragment
import com.welneLia.databinding.WebFragmentBinding
import com.welneLia.kotlin.gamezop.entity.UserScores
import com.welneLia.kotlin.gamezop.interfaces.GzResultCallback
import java.lang.reflect.InvocationTargetException
import org.json.JSONException
import org.json.JSONObject

class GameWebFragments : Fragment() {

    private lateinit var binding: WebFragmentBinding
    /**
     * Filled from the "url" argument; initView loads it with !!, so a fragment created without
     * that argument throws, and opensOutside compares every link's host against it.
     */
    var url: String? = null
    /**
     * getBoolean yields false when the "is_multiplayer" key is absent.
     */
    private var isMultiPlayer: Boolean? = false
    private var callback: GzResultCallback? = null
    /**
     * Must run before the view is created, since initView dereferences callback with !!.
     */
    fun setListener(callback: GzResultCallback) {
        this.callback = callback
    }

    companion object {
        /**
         * The bundle should carry "url" and "is_multiplayer", which onCreate reads; a null bundle
         * leaves url null.
         */
        fun newInstance(bundle: Bundle?): GameWebFragments {
            val fragment = GameWebFragments()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.i(Companion.javaClass.name, "Called")
        binding = WebFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The null check keeps requireArguments from throwing when no bundle was set.
        if (arguments != null) {
            url = requireArguments().getString("url")
            isMultiPlayer = requireArguments().getBoolean("is_multiplayer")
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "NewApi")
    fun initView() {
        // Clients and the bridge are attached before loadUrl so that the first page is handled by
        // them and can reach BRIDGE.
        binding.webUrl.webViewClient = MyWebViewClient()
        binding.webUrl.webChromeClient = MyChromeClient()
        binding.webUrl.settings.javaScriptEnabled = true
        binding.webUrl.settings.allowFileAccess = true
        // With multiple windows enabled, the page's requests to open a new window reach
        // MyChromeClient.onCreateWindow.
        binding.webUrl.settings.setSupportMultipleWindows(true)
        binding.webUrl.addJavascriptInterface(AndroidJSInterface(requireActivity(), callback!!), "BRIDGE")
        binding.webUrl.loadUrl(url!!)

        binding.webUrl.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        binding.webUrl.settings.loadWithOverviewMode = true
        binding.webUrl.settings.useWideViewPort = true
        // Storage and cache settings are applied reflectively; a missing method skips the rest
        try {
            val dom_storage_enabled =
                WebSettings::class.java.getMethod("setDomStorageEnabled", Boolean::class.javaPrimitiveType)
            dom_storage_enabled.invoke(binding.webUrl.settings, true)
            val database_enabled =
                WebSettings::class.java.getMethod("setDatabaseEnabled", Boolean::class.javaPrimitiveType)
            database_enabled.invoke(binding.webUrl.settings, true)
            val database_path =
                WebSettings::class.java.getMethod("setDatabasePath", String::class.java)
            database_path.invoke(
                binding.webUrl.settings,
                "/data/data/" + requireActivity().packageName + "/databases/"
            )
            val app_cache_max_size =
                WebSettings::class.java.getMethod("setAppCacheMaxSize", Long::class.javaPrimitiveType)
            // The size is 8 × 1024 × 1024 = 8,388,608 bytes.
            app_cache_max_size.invoke(binding.webUrl.settings, (8.let { 1024 * 1024 * it }))
            val app_cache_path =
                WebSettings::class.java.getMethod("setAppCachePath", String::class.java)
            app_cache_path.invoke(
                binding.webUrl.settings,
                "/data/data/" + requireActivity().packageName + "/cache/"
            )
            val app_cache_enabled =
                WebSettings::class.java.getMethod("setAppCacheEnabled", Boolean::class.javaPrimitiveType)
            app_cache_enabled.invoke(binding.webUrl.settings, true)
        } catch (nsme: NoSuchMethodException) {
            Log.e("error", "Reflection fail", nsme)
        } catch (ite: InvocationTargetException) {
            Log.e("error", "Reflection fail", ite)
        } catch (ie: IllegalAccessException) {
            Log.e("error", "Reflection fail", ie)
        }
    }

    /**
     * loadingFinished and redirect together tell whether a finished load is the real page or only
     * one step of a redirect chain.
     */
    private inner class MyWebViewClient : WebViewClient() {
        var loadingFinished = true
        var redirect = false

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadingFinished = false
        }

        /**
         * Every navigation is taken over here: off-host links leave through opensOutside,
         * same-host ones are reloaded in this view, and returning true stops the WebView's own
         * load.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val aurl = request?.url.toString()
            Log.e("url",aurl)
            if (opensOutside(aurl)) return true
            // A new navigation before the previous one finished is counted as a redirect, so its
            // onPageFinished does not hide the progress bar.
            if (!loadingFinished) {
                redirect = true
            }

            loadingFinished = false
            view?.loadUrl(aurl)
            return true
        }

        /**
         * Older String overload with the same logic, for platforms that still call it.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, aurl: String?): Boolean {
            if (opensOutside(aurl)) return true
            if (!loadingFinished) {
                redirect = true
            }

            loadingFinished = false
            aurl?.let {
                view?.loadUrl(it)
            }
            return true
        }

        /**
         * Trace: page A starts (loadingFinished false), then redirects to B before finishing, so
         * redirect becomes true; A's finish leaves loadingFinished false and the else branch
         * clears redirect; B's finish then sets loadingFinished true and hides the progress bar.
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

        @SuppressLint("NewApi")
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            // Cancelling refuses the page whose certificate failed, so it is not loaded.
            handler?.cancel()
            Log.e("SSL error", error.toString())
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            Log.e("Normal error", error.toString())
        }
    }

    /**
     * The bridge is for the game's own pages: a link to another host opens in the browser instead
     * of this view.
     */
    private fun opensOutside(link: String?): Boolean {
        // A null link counts as not outside; e.g. a link on the same host as url returns false and
        // stays in the WebView, while another host starts an ACTION_VIEW activity and returns true
        // so the caller drops the load.
        val uri = Uri.parse(link ?: return false)
        if (uri.host == Uri.parse(url).host) return false
        startActivity(Intent(Intent.ACTION_VIEW, uri))
        return true
    }

    /**
     * The WebView is detached from its parent, cleared of popup children added by onCreateWindow
     * and unbound from BRIDGE before destroy, and all this happens before super.onDestroy.
     */
    override fun onDestroy() {
        val vg = binding.webUrl.parent as ViewGroup
        vg.removeView(binding.webUrl)
        binding.webUrl.removeAllViews()
        binding.webUrl.removeJavascriptInterface("BRIDGE")
        binding.webUrl.destroy()
        super.onDestroy()
    }

    class AndroidJSInterface(
        val context: Context,
        val callback: GzResultCallback
    ) {
        // Messages posted by the page are ignored
        @JavascriptInterface
        fun postMessage(callbackMessage: String) {
        }

        /**
         * An "event" key takes precedence over "state"; e.g.
         * {"event":"match_result","players":[{"firstName":"A","rank":1,"score":120}]} yields one
         * UserScores with name A, rank 1, score "120" and no photo, while an empty players array
         * calls nothing.
         */
        @JavascriptInterface
        fun goHome(callbackMessage: String) {
            Log.e("data_game_over","Game over with callback $callbackMessage")
            try {
                val jsonObject = JSONObject(callbackMessage)
                if (jsonObject.has("event")) {
                    if (jsonObject.getString("event").equals("match_result", ignoreCase = true)) {
                        val jsonArray = jsonObject.getJSONArray("players")
                        if (jsonArray.length() > 0) {
                            var userScores: UserScores
                            val userScoreList = ArrayList<UserScores>()
                            for (i in 0 until jsonArray.length()) {
                                val userJson = jsonArray.getJSONObject(i)
                                userScores =
                                    UserScores()
                                if (userJson.has("firstName")) {
                                    userScores.name = userJson.getString("firstName") ?: ""
                                }
                                if (userJson.has("rank")) {
                                    userScores.rank = userJson.getInt("rank")
                                }
                                if (userJson.has("score")) {
                                    // The score is read as an int and then kept as text; a value
                                    // that cannot be read as an int throws JSONException, and the
                                    // whole message is dropped.
                                    userScores.score = userJson.getInt("score").toString()
                                }
                                if (userJson.has("photo")) {
                                    userScores?.profileImgUrl = userJson?.getString("photo")
                                }
                                userScoreList.add(userScores)
                            }
                            callback.onResultUpdate(userScoreList)
                        }
                    }
                    else if (jsonObject.getString("event").equals("match_not_found", ignoreCase = true)) {
                        callback.noOpponentFound()
                    }
                }
                else if (jsonObject.has("state")) {
                    Log.e("data_game_over",jsonObject.toString())
                    if (jsonObject.getString("state").equals("over", ignoreCase = true)) {
                        // Missing fields are passed as null; e.g. {"state":"over","score":50}
                        // calls onSPResultUpdate(50, null).
                        val score = if (jsonObject.has("score")) jsonObject.getInt("score") else null
                        val gameCode = if (jsonObject.has("gameCode")) jsonObject.getString("gameCode") else null
                        callback.onSPResultUpdate(score, gameCode)
                    }
                }

            } catch (e: JSONException) {
                e.printStackTrace()

            }

        }
    }

    inner class MyChromeClient : WebChromeClient() {
        /**
         * Alerts are confirmed at once without showing a dialog, so page scripts waiting on
         * alert() continue.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            result?.confirm()
            return true
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            // The dialog cannot be dismissed without a choice, and retain is false, so the
            // decision is not remembered for later requests.
            AlertDialog.Builder(requireActivity())
                .setMessage("$origin wants to use your location.")
                .setPositiveButton("Allow") { _, _ -> callback?.invoke(origin, true, false) }
                .setNegativeButton("Deny") { _, _ -> callback?.invoke(origin, false, false) }
                .setCancelable(false)
                .show()
        }

        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            // The new WebView is added as a child of the calling view and handed back through the
            // transport message; returning true tells WebView that the window was created.
            val newWebView = WebView(requireActivity())
            view.addView(newWebView)
            (resultMsg.obj as WebView.WebViewTransport).webView = newWebView
            resultMsg.sendToTarget()
            newWebView.webViewClient = object : WebViewClient() {
                // Pages on the game's host requested by the popup are opened in the main web view
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // takeUnless yields null when opensOutside has already sent the link to
                    // another app, so only same-host pages are loaded into the main web view.
                    request?.url?.takeUnless { opensOutside(it.toString()) }?.let {
                        binding.webUrl.loadUrl(it.toString())
                    }
                    return true
                }
            }
            return true
        }
    }
}
