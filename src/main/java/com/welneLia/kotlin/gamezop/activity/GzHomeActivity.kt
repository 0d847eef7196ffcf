/*
 * Shows a two-column grid of games and the section rows around it, filled either from a server
 * response or from fixed local data. onCreate sets up the toolbar and the leaderboard button, then
 * either shows the no-connection dialog or calls initView. initView configures the grid and,
 * depending on a stored flag, requests the game list or shows a fixed "Classic Games" section. A
 * response becomes an ordered list of SealedItemsGame rows handed to GameListAdapter, while the
 * loader, the list and the error view are switched to match the outcome. Game taps come back
 * through GameItemClick.openGame, which starts GzEntryScreen with the chosen game.
 */
package com.welneLia.kotlin.gamezop.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.welneLia.R
import com.welneLia.application.AppBaseActivity
import com.welneLia.databinding.GzListBinding
import com.welneLia.kotlin.gamezop.adapter.GameListAdapter
import com.welneLia.kotlin.gamezop.entity.Game
import com.welneLia.kotlin.gamezop.interfaces.GameItemClick
import com.welneLia.kotlin.gamezop.sealed.SealedItemsGame
import com.welneLia.kotlin.gamezop.viewmodel.GzListViewModel
import com.welneLia.kotlin.utility.extensions.remove
import com.welneLia.kotlin.utility.extensions.setToolbar
import com.welneLia.kotlin.utility.extensions.show
import com.welneLia.networkutils.Api
import com.welneLia.networkutils.Net
import com.welneLia.networkutils.SingleApiTaskDelegate
import com.welneLia.utils.CheckNetwork
import com.welneLia.webservices.ApiGetGames
import org.json.JSONObject
import unnamed.PopupGamezop

/**
 * Implements GameItemClick so the adapter can report taps back here. initView passes this activity
 * to the adapter twice: as the constructor argument and, through setListener, as the tap listener
 * that receives openGame calls.
 */
class GzHomeActivity : AppBaseActivity(), GameItemClick {

    /**
     * View binding for the inflated layout, set first thing in onCreate. Every view this class
     * touches, including the toolbar, the grid, the loader and the error view, is reached through
     * it, so nothing may read it before onCreate has inflated it.
     */
    private lateinit var binding: GzListBinding
    /**
     * Assigned only in initView or loadHardCodedGames, so it stays uninitialized when onCreate
     * takes the offline path. The span-size lookups and the network callbacks all read it, so none
     * of them may run before one of those two methods has set it, or the lateinit access throws.
     */
    private lateinit var adapter: GameListAdapter
    private lateinit var viewModel: GzListViewModel

    /**
     * The order matters: the binding must be inflated and set as content before the toolbar and
     * the leaderboard image can be looked up. The connectivity check runs last, so the toolbar and
     * the leaderboard button are in place even when the only other thing shown is the
     * no-connection dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating through the generated binding gives typed access to the layout's views, so
        // later code uses binding.rvGame and the others instead of repeated lookups.
        binding = GzListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.apply {
            // Applies the shared toolbar setup from the setToolbar extension with the fixed title
            // "FunZone". The back and home actions that the toolbar produces end up in
            // onOptionsItemSelected below.
            setToolbar(this@GzHomeActivity, this, "FunZone")
        }

        // The leaderboard icon sits inside the toolbar layout, so it is looked up on the toolbar
        // view rather than on the binding root. The same "FunZone" title is passed on when it is
        // tapped.
        val leaderBoard : ImageView = binding.toolbar.findViewById(R.id.leaderboard_image)

        // The click handler is attached before the connectivity check, so the leaderboard screen
        // can be opened even when the game list never loads or the activity is waiting on the
        // offline dialog.
        leaderBoard.setOnClickListener {
            val intent = Intent(this, GzLeaderBoard::class.java)
            // GzLeaderBoard receives the same fixed title under the "gameName" key, which ties the
            // leaderboard to this screen's title.
            intent.putExtra("gameName", "FunZone")
            startActivity(intent)
        }

        // When the device is offline at start, initView is skipped entirely: no adapter is
        // created, no request is made and no rows are set. The dialog offers only an OK button,
        // which finishes the activity, so the list is never reached on this path.
        if (!CheckNetwork.isNetworkAvailable(this)) {
            showAlertDialog()
        } else {
            initView()
        }
    }

    /**
     * Builds the grid and fills it. A stored boolean chooses between two paths. When it is set,
     * one GET request fetches the game list and the delegate below turns the body into rows.
     * Otherwise two fixed rows are shown at once with no request. On the request path the loader
     * is the only thing visible until one of the two callbacks runs.
     */
    private fun initView() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        viewModel = ViewModelProvider(this)[GzListViewModel::class.java]

        // Tells the RecyclerView that its own size does not depend on its items, so changes in the
        // adapter's contents do not force a relayout of the view itself, only of its children.
        binding.rvGame.setHasFixedSize(true)
        // Two spans per row. Each row then claims one or two of them through the span-size lookup
        // below, so a row holds either two half-width items or one full-width item.
        val gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The lookup asks the adapter for the view type each time the layout needs a span
                // size, so assigning the adapter a few lines later is enough, provided it is in
                // place before the first layout pass measures items.
                val viewType = adapter.getItemViewType(position)
                // view types 2, 3 and 4 take the full row width
                return when (viewType) {
                    // A one-span item fills half a row, so consecutive type-1 items pair up. Three
                    // of them in a row of items take one full row plus the left half of the next.
                    1 -> {
                        1
                    }
                    // For example, view types 2, 1, 1, 3 in that order give three rows: the first
                    // item alone, the two type-1 items side by side, then the last item alone. Any
                    // view type not listed here falls back to one span.
                    2, 3, 4 -> {
                        2
                    }
                    else -> 1
                }
            }

        }
        // The layout manager is installed before the adapter and its listener, and all three are
        // in place before any data reaches the adapter through setData in the callbacks or the
        // fixed branch.
        binding.rvGame.layoutManager = gridLayoutManager
        // A fresh adapter is created on every initView call, and this activity is passed to it as
        // the constructor argument.
        adapter = GameListAdapter(this@GzHomeActivity)
        // Registers this activity as the tap listener, so taps on game items arrive in openGame.
        adapter.setListener(this@GzHomeActivity)
        binding.rvGame.adapter = adapter

        // This stored flag selects between fetching the list from the server and showing only the
        // fixed classic section in the else branch. It defaults to false, so a device that never
        // stored the flag takes the fixed path and makes no request.
        if (preferences.getBoolean("gamezop", false)) {
            // The loader stays visible until onTaskCompleted or the error callback hides it.
            showLoader(true)

            // The caller object identifies the request to Net, and its class name also serves as
            // the log tag in both callbacks, so the body and any error message appear under the
            // same tag.
            val caller = ApiGetGames()

            // Request parameters for the GET call. The stored authentication token is sent under
            // the "token" key. getString falls back to its default when the key is absent, so the
            // let block runs and the map always ends up holding a token entry.
            val gameParam = HashMap<String, String>()
            preferences.getString("authentication_token", "")
                ?.let { gameParam.put("token", it) }

            // Makes one GET call. Net hands the raw response string to onTaskCompleted, or reports
            // a failure to onErrorOccured. Both callbacks change views directly, which Android
            // allows only on the main thread.
            Net.getInstance(this@GzHomeActivity).doMakeSingleApiCallRAW(
                Api.APIMETHODS.GET, caller, gameParam, object : SingleApiTaskDelegate {
                    // Handles a finished request. The loader is hidden first. After that, a null
                    // body, a false or missing "success", an empty game list, or any exception
                    // each end with the list removed and the error view shown. Only a non-empty
                    // game list reaches setData and a visible list or popup.
                    override fun onTaskCompleted(response: String?) {
                        showLoader(false)

                        // Logs the raw body at info level under the caller's class name before any
                        // parsing, so a malformed body is still visible in the log even when
                        // parsing throws below.
                        if (response != null) {
                            Log.i(caller.javaClass.name, response)
                        }

                        // A null body skips all parsing and goes straight to the error view in the
                        // matching else branch at the end of this callback.
                        if (response != null) {
                            try {
                                val jsonResponse = JSONObject(response)
                                // optBoolean yields false when "success" is absent or not a
                                // boolean, so the response then goes to the error view below
                                // instead of being parsed for games.
                                if (jsonResponse.optBoolean("success")) {

                                    // May be null when the key is missing. It is read before the
                                    // rows are built, but only checked after setData, to decide
                                    // between showing the popup and showing the list directly.
                                    val funZonePopUpObj =
                                        jsonResponse.optJSONObject("funzone_declaration_popup_hash")

                                    // Rows for the adapter in display order. The list is built
                                    // fresh for each response and passed whole to setData, so no
                                    // row from an earlier list survives.
                                    val items = ArrayList<SealedItemsGame>()

                                    // optJSONArray returns null when "games" is absent or not an
                                    // array, so the !! throws here. That lands in the catch below,
                                    // which hides the loader and the list and shows the error
                                    // view.
                                    val games = Game.parseResponse(
                                        jsonResponse.optJSONArray("games")!!
                                    )

                                    // An empty "games" array parses to an empty list and takes the
                                    // same error-view path as a failed request, with no header or
                                    // banner rows shown.
                                    if (games.isNotEmpty()) {

                                        // A second stored flag, defaulting to false. When set, the
                                        // "Classic Games" header and the HunterObj row go at the
                                        // very top, ahead of any banner row and the games grid.
                                        if (preferences.getBoolean("hunter_games_live", false)) {
                                            items.add(
                                                SealedItemsGame.SectionObj("Classic Games")
                                            )
                                            // The same HunterObj(true) row the fixed branch shows,
                                            // so both paths can present the classic section the
                                            // same way.
                                            items.add(SealedItemsGame.HunterObj(true))
                                        }

                                        // Collects the banner games in the order the server sent
                                        // them.
                                        val bannerGames = ArrayList<Game>()
                                        for (i in games) {
                                            // isBanner is compared with true, so a null value
                                            // counts as not a banner and that game only appears in
                                            // the grid.
                                            if (i.isBanner == true) {
                                                bannerGames.add(i)
                                            }
                                        }

                                        // The banner row is added only when at least one game
                                        // qualifies, so an empty banner row never reaches the
                                        // adapter.
                                        if (bannerGames.size > 0) {
                                            items.add(
                                                SealedItemsGame.BannerObj(bannerGames)
                                            )
                                        }

                                        // Header for the full grid, always placed after any banner
                                        // row and before the game items.
                                        items.add(SealedItemsGame.SectionObj("Games"))

                                        // Every game is added here, including those already placed
                                        // in the banner row, so a banner game appears both in the
                                        // banner and in the grid. Worked case: with the hunter
                                        // flag on and five games, two of them banners, the list
                                        // holds the Classic Games header, HunterObj, one BannerObj
                                        // with two games, the Games header and five DataObj rows,
                                        // nine rows in all.
                                        for (i in games) {
                                            items.add(
                                                SealedItemsGame.DataObj(i)
                                            )
                                        }

                                        val gson = Gson()
                                        val json =
                                            "{\"id\":28,\"code\":\"HyV_Nm-kK\",\"url\":\"https://www.gamezop.com/g/HyV_Nm-kK?id=rkeOO8Qdv\",\"name\":{\"en\":\"Super Sprint\"},\"isPortrait\":true,\"description\":{\"en\":\"Sprint and jump over spikes, obstacles, springs, and lasers. Run as long as you can in this HTML5 game.\"},\"gamePreviews\":{\"en\":\"https://youtu.be/tSgKGNqbBes\"},\"assets\":{\"cover\":\"https://static.gamezop.com/HyV_Nm-kK/cover.jpg\",\"brick\":\"https://static.gamezop.com/HyV_Nm-kK/brick.png\",\"thumb\":\"https://static.gamezop.com/HyV_Nm-kK/thumb.png\",\"wall\":\"https://static.gamezop.com/HyV_Nm-kK/wall.png\",\"square\":\"https://static.gamezop.com/HyV_Nm-kK/square.png\",\"screens\":[\"https://static.gamezop.com/HyV_Nm-kK/game-1.png\",\"https://static.gamezop.com/HyV_Nm-kK/game-2.png\",\"https://static.gamezop.com/HyV_Nm-kK/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/HyV_Nm-kK/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/HyV_Nm-kK/brick-tiny.png\"},\"categories\":{\"en\":[\"Arcade\"]},\"tags\":{\"en\":[\"Adventure\",\"Endless\",\"Arcade\",\"Pixel\",\"Minimal\",\"Difficult\"]},\"width\":320,\"height\":480,\"colorMuted\":\"#443434\",\"colorVibrant\":\"#771d1d\",\"privateAllowed\":true,\"rating\":4.5,\"gamePlays\":2858316,\"gameType\":\"singleplayer\",\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":null,\"game_point_type\":\"score\"}"
                                        val json1 =
                                            "{\"id\":579,\"code\":\"rkPlk2T7qAr\",\"url\":\"https://www.gamezop.com/g/rkPlk2T7qAr?id=Y2at2YuDz\",\"name\":{\"en\":\"Solitaire Gold\"},\"isPortrait\":true,\"description\":{\"en\":\"Solitaire Gold follows classic Solitaire rules: the catch is you only get 5 mins to play. The sooner you finish, the bigger the bonus you receive! Come, give it a try!\"},\"gamePreviews\":{\"en\":\"\"},\"assets\":{\"cover\":\"https://static.gamezop.com/rkPlk2T7qAr/cover.jpg\",\"brick\":\"https://static.gamezop.com/rkPlk2T7qAr/brick.png\",\"thumb\":\"https://static.gamezop.com/rkPlk2T7qAr/thumb.png\",\"wall\":\"https://static.gamezop.com/rkPlk2T7qAr/wall.png\",\"square\":\"https://static.gamezop.com/rkPlk2T7qAr/square.png\",\"screens\":[\"https://static.gamezop.com/r  kPlk2T7qAr/game-1.png\",\"https://static.gamezop.com/rkPlk2T7qAr/game-2.png\",\"https://static.gamezop.com/rkPlk2T7qAr/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/rkPlk2T7qAr/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/rkPlk2T7qAr/brick-tiny.png\"},\"categories\":{\"en\":[\"Strategy\"]},\"tags\":{\"en\":[]},\"width\":768,\"height\":1024,\"colorMuted\":\"#2F0743\",\"colorVibrant\":\"#41295A\",\"privateAllowed\":true,\"rating\":0.0,\"gamePlays\":0,\"gameType\":\"singleplayer\",\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":null,\"game_point_type\":\"score\"}"
                                        val json2 =
                                            "{\"id\":664,\"code\":\"SkJf58Ouf0\",\"url\":\"https://www.gamezop.com/g/SkJf58Ouf0?id=Y2at2YuDz\",\"name\":{\"en\":\"Dribble Kings\"},\"isPortrait\":true,\"description\":{\"en\":\"Run and find the best trajectory to dodge obstacles. Don't let those quarterbacks take the ball!\"},\"gamePreviews\":{\"en\":\"https://youtu.be/SsHi7StO0m8\"},\"assets\":{\"cover\":\"https://static.gamezop.com/SkJf58Ouf0/cover.jpg\",\"brick\":\"https://static.gamezop.com/SkJf58Ouf0/brick.png\",\"thumb\":\"https://static.gamezop.com/SkJf58Ouf0/thumb.png\",\"wall\":\"https://static.gamezop.com/SkJf58Ouf0/wall.png\",\"square\":\"https://static.gamezop.com/SkJf58Ouf0/square.png\",\"screens\":[\"https://static.gamezop.com/SkJf58Ouf0/game-1.png\",\"https://static.gamezop.com/SkJf58Ouf0/game-2.png\",\"https://static.gamezop.com/SkJf58Ouf0/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/SkJf58Ouf0/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/SkJf58Ouf0/brick-tiny.png\"},\"categories\":{\"en\":[\"Sports & Racing\"]},\"tags\":{\"en\":[\"Boys\",\"Soccer\",\"Endless\",\"Fun\",\"Racing\",\"Weekly\"]},\"width\":800,\"height\":600,\"colorMuted\":\"#445c2c\",\"colorVibrant\":\"#0e1dd2\",\"privateAllowed\":true,\"rating\":4.75,\"gamePlays\":0,\"gameType\":\"singleplayer\",\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":null,\"game_point_type\":\"score\"}"
                                        val json3 =
                                            "{\"id\":768,\"code\":\"r1K-J3TQ5Ar\",\"url\":\"https://www.gamezop.com/g/r1K-J3TQ5Ar?id=Y2at2YuDz\",\"name\":{\"en\":\"Word Finder\"},\"isPortrait\":true,\"description\":{\"en\":\"This is a classic word-finder game where you have to find as many words as you can in a grid of letters. Use your brains and start finding! You get points for every word you find.\"},\"gamePreviews\":{\"en\":\"\"},\"assets\":{\"cover\":\"https://static.gamezop.com/r1K-J3TQ5Ar/cover.jpg\",\"brick\":\"https://static.gamezop.com/r1K-J3TQ5Ar/brick.png\",\"thumb\":\"https://static.gamezop.com/r1K-J3TQ5Ar/thumb.png\",\"wall\":\"https://static.gamezop.com/r1K-J3TQ5Ar/wall.png\",\"square\":\"https://static.gamezop.com/r1K-J3TQ5Ar/square.png\",\"screens\":[\"https:/  /static.gamezop.com/r1K-J3TQ5Ar/game-1.png\",\"https://static.gamezop.com/r1K-J3TQ5Ar/game-2.png\",\"https://static.gamezop.com/r1K-J3TQ5Ar/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/r1K-J3TQ5Ar/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/r1K-J3TQ5Ar/brick-tiny.png\"},\"categories\":{\"en\":[\"Puzzle & Logic\"]},\"tags\":{\"en\":[]},\"width\":720,\"height\":1280,\"colorMuted\":\"#2F0743\",\"colorVibrant\":\"#41295A\",\"privateAllowed\":true,\"rating\":4.0,\"gamePlays\":0,\"gameType\":\"singleplayer\",\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":null,\"game_point_type\":\"score\"}"
                                        val json4 =
                                            "{\"id\":756,\"code\":\"BJ9bvzIKdJl\",\"url\":\"https://www.gamezop.com/g/BJ9bvzIKdJl?id=Y2at2YuDz\",\"name\":{\"en\":\"Brick Plunge\"},\"isPortrait\":true,\"description\":{\"en\":\"Are you nostalgic of the timeless brick arranging game? Who isn't? You are in the right place!\"},\"gamePreviews\":{\"en\":\"https://youtu.be/uXox8MV0884\"},\"assets\":{\"cover\":\"https://static.gamezop.com/BJ9bvzIKdJl/cover.jpg\",\"brick\":\"https://static.gamezop.com/BJ9bvzIKdJl/brick.png\",\"thumb\":\"https://static.gamezop.com/BJ9bvzIKdJl/thumb.png\",\"wall\":\"https://static.gamezop.com/BJ9bvzIKdJl/wall.png\",\"square\":\"https://static.gamezop.com/BJ9bvzIKdJl/square.png\",\"screens\":[\"https://static.gamezop.com/BJ9bvzIKdJl/game-1.png\",\"https://static.gamezop.com/BJ9bvzIKdJl/game-2.png\",\"https://static.gamezop.com/  BJ9bvzIKdJl/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/BJ9bvzIKdJl/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/BJ9bvzIKdJl/brick-tiny.png\"},\"categories\":{\"en\":[\"Strategy\"]},\"tags\":{\"en\":[\"Logic\",\"Classics\",\"Kids\",\"Strategy\",\"Arcade\",\"Level-based\",\"Puzzle\"]},\"width\":960,\"height\":1440,\"colorMuted\":\"#5c2e44\",\"colorVibrant\":\"#0a327f\",\"privateAllowed\":true,\"rating\":3.75,\"gamePlays\":0,\"gameType\":\"singleplayer\",\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":null,\"game_title_color\":\"\",\"game_point_type\":\"score\"}"
                                        val json5 =
                                            "{\"id\":2874,\"code\":\"SkF7yhp7q0B\",\"url\":\"https://www.gamezop.com/g/SkF7yhp7q0B?id=Y2at2YuDz\",\"name\":{\"en\":\"Darts\"},\"isPortrait\":true,\"description\":{\"en\":\"It's time to reveal the master of Darts! Focus, Aim, Precision... Bullseye!\"},\"gamePreviews\":{\"en\":\"\"},\"assets\":{\"cover\":\"https://static.gamezop.com/SkF7yhp7q0B/cover.jpg\",\"brick\":\"https://static.gamezop.com/SkF7yhp7q0B/brick.png\",\"thumb\":\"https://static.gamezop.com/SkF7yhp7q0B/thumb.png\",\"wall\":\"https://static.gamezop.com/SkF7yhp7q0B/wall.png\",\"square\":\"https://static.gamezop.com/SkF7yhp7q0B/square.png\",\"screens\":[\"https://static.gamezop.com/SkF7yhp7q0B/game-1.png\",\"https://static.gamezop.com/SkF7yhp7q0B/game-2.png\",\"https://static.gamezop.com/SkF7yhp7q0B/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/SkF7yhp7q0B/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/SkF7yhp7q0B/brick-tiny.png\"},\"categories\":{\"en\":[\"Sports & Racing\"]},\"tags\":{\"en\":[\"New Games\"]},\"width\":720,\"height\":1280,\"colorMuted\":\"#2F0743\",\"colorVibrant\":\"#41295A\",\"privateAllowed\":false,\"rating\":0.0,\"gamePlays\":0,\"gameType\":\"singleplayer\",\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":null,\"game_title_color\":\"\",\"game_point_type\":\"score\"}"
                                        val json6 =
                                            "{\"id\":2877,\"code\":\"S1Ne12TQqCH\",\"url\":\"https://www.gamezop.com/g/S1Ne12TQqCH?id=Y2at2YuDz\",\"name\":{\"en\":\"Dunk Shot\"},\"isPortrait\":true,\"description\":{\"en\":\"Pull, aim, shoot! Jump from hoop to hoop and make a high score. Unlock new balls from the stars you collect!\"},\"gamePreviews\":{\"en\":\"\"},\"assets\":{\"cover\":\"https://static.gamezop.com/S1Ne12TQqCH/cover.jpg\",\"brick\":\"https://static.gamezop.com/S1Ne12TQqCH/brick.png\",\"thumb\":\"https://static.gamezop.com/S1Ne12TQqCH/thumb.png\",\"wall\":\"https://static.gamezop.com/S1Ne12TQqCH/wall.png\",\"square\":\"https://static.gamezop.com/S1Ne12TQqCH/square.png\",\"screens\":[\"https://static.gamezop.com/S1Ne12TQqCH/game-1.png\",\"https://static.gamezop.com/S1Ne12TQqCH/game-2.png\",\"https://static.gamezop.com/S1Ne12TQqCH/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/S1Ne12TQqCH/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/S1Ne12TQqCH/brick-tiny.png\"},\"categories\":{\"en\":[\"Sports & Racing\"]},\"tags\":{\"en\":[]},\"width\":1080,\"  height\":1920,\"colorMuted\":\"#2F0743\",\"colorVibrant\":\"#41295A\",\"privateAllowed\":true,\"rating\":3.5,\"gamePlays\":0,\"gameType\":\"singleplayer\",\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":null,\"game_title_color\":\"\",\"game_point_type\":\"score\"}"
                                        val json7 =
                                            "{\"id\":2879,\"code\":\"UYiznUAya\",\"url\":\"https://www.gamezop.com/g/UYiznUAya?id=Y2at2YuDz\",\"name\":{\"en\":\"Blazing Blades\"},\"isPortrait\":true,\"description\":{\"en\":\"It's time to set the stage on fire with the blaze of your Blades! Let's see how many boards you can smash without a miss?!\"},\"gamePreviews\":{\"en\":\"\"},\"assets\":{\"cover\":\"https://static.gamezop.com/UYiznUAya/cover.jpg\",\"brick\":\"https://static.gamezop.com/UYiznUAya/brick.png\",\"thumb\":\"https://static.gamezop.com/UYiznUAya/thumb.png\",\"wall\":\"https://static.gamezop.com/UYiznUAya/wall.png\",\"square\":\"https://static.gamezop.com/UYiznUAya/square.png\",\"screens\":[\"https://static.gamezop.com/UYiznUAya/game-1.png\",\"https://static.gamezop.com/UYiznUAya/game-2.png\",\"https://static.gamezop.com/UYiznUAya/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/UYiznUAya/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/UYiznUAya/brick-tiny.png\"},\"categories\":{\"en\":[\"Action\"]},\"tags\":{\"en\":[\"New Games\"]},\"width\":720,\"height\":1280,\"colorMuted\":\"#2F0743\",\"colorVibrant\":\"#41295A\",\"privateAllowed\":true,\"rating\":2.17,\"gamePlays\":0,\"gameType\":\"singleplayer\",\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":null,\"game_title_color\":\"\",\"game_point_type\":\"score\"}"

                                        val game1 = gson.fromJson<Game>(json, Game::class.java)
                                        val game2 = gson.fromJson<Game>(json1, Game::class.java)
                                        val game3 = gson.fromJson<Game>(json2, Game::class.java)
                                        val game4 = gson.fromJson<Game>(json3, Game::class.java)
                                        val game5 = gson.fromJson<Game>(json4, Game::class.java)
                                        val game6 = gson.fromJson<Game>(json5, Game::class.java)
                                        val game7 = gson.fromJson<Game>(json6, Game::class.java)
                                        val game8 = gson.fromJson<Game>(json7, Game::class.java)

                                        // Hands the finished rows to the adapter before visibility
                                        // is decided, so the data is already loaded whether the
                                        // popup path or the direct path follows.
                                        adapter.setData(items)

                                        // The popup path needs four things: the popup object, its
                                        // own boolean flag, the stored dialog flag (default false)
                                        // and a non-empty link. Failing any one of them shows the
                                        // list directly instead.
                                        if (funZonePopUpObj != null){


                                            // optString gives an empty result when the link key is
                                            // missing, and the length check below then sends the
                                            // flow to the direct path.
                                            val link = funZonePopUpObj.optString("funzone_declaration_popup_link")
                                            if (funZonePopUpObj.optBoolean("funzone_declaration_popup") && preferences.getBoolean("show_funzone_dialog", false) && link.length > 0) {
                                                val gamezopBottomSheetDialog = PopupGamezop()
                                                // On the popup path the loader is shown again while
                                                // the popup opens, and the list is not shown here.
                                                // showGames is the method in this class that later
                                                // shows the list and hides the loader.
                                                showLoader(true)
                                                gamezopBottomSheetDialog.showDialog(this@GzHomeActivity, link)
                                            } else  {
                                                // The popup is off, the dialog flag is off or the
                                                // link is empty, so the list is shown at once with
                                                // the rows already set.
                                                binding.rvGame.show()
                                            }

                                        }else{
                                            // No popup object in the response, so the list is
                                            // shown at once.
                                            binding.rvGame.show()
                                        }

                                        // Runs after both the popup branch and the direct branch,
                                        // so the error view is hidden whenever a non-empty list
                                        // was built.
                                        binding.errorGame.remove()
                                    } else {
                                        // The game list was empty: the error view replaces the
                                        // list, and the loader is already hidden from the start of
                                        // this callback.
                                        binding.rvGame.remove()
                                        binding.errorGame.show()
                                    }
                                } else {
                                    // The server reported failure or omitted "success", so nothing
                                    // is parsed and the error view replaces the list.
                                    binding.rvGame.remove()
                                    binding.errorGame.show()
                                }
                            } catch (e: Exception) {
                                // Any exception thrown while parsing or building rows ends here,
                                // including one from Game.parseResponse or setData, and the screen
                                // is left with the loader hidden, the list removed and the error
                                // view shown.
                                showLoader(false)
                                binding.rvGame.remove()
                                binding.errorGame.show()
                                e.printStackTrace()
                            }
                        } else {
                            // A null body is treated like a failed response and leaves the same
                            // screen state as the other failure branches.
                            binding.rvGame.remove()
                            binding.errorGame.show()
                        }

                    }

                    // When the device is offline at the time of failure, the no-connection dialog
                    // is shown, and its OK button closes the activity. In every case the loader
                    // is hidden, the error view is shown and the failure is logged.
                    override fun onErrorOccured(exception: Exception?) {
                        showLoader(false)
                        binding.rvGame.remove()
                        binding.errorGame.show()
                        if (!CheckNetwork.isNetworkAvailable(this@GzHomeActivity)) {
                            showAlertDialog()
                        }

                        // Only a non-null exception with a non-null message is logged, at error
                        // level under the caller's class name. Otherwise the failure leaves no log
                        // line.
                        exception?.let {
                            it.message?.let { it1 -> Log.e(caller.javaClass.name, it1) }
                        }
                    }
                })
        } else {
            // The fixed path makes no request, so the loader is hidden right away and the rows
            // below are shown at once.
            showLoader(false)
            // Two rows only: the "Classic Games" header followed by the HunterObj row, the same
            // pair that the server path puts at the top when its hunter flag is set.
            val items = ArrayList<SealedItemsGame>()
            items.add(
                SealedItemsGame.SectionObj("Classic Games")
            )
            items.add(
                SealedItemsGame.HunterObj(true)
            )

            // setData receives the two rows directly, with no banner or game items.
            adapter.setData(items)
            binding.rvGame.show()
            // Unlike the server path, this branch always ends with the list visible and the error
            // view hidden.
            binding.errorGame.remove()
        }
    }

    /**
     * Fills the grid from embedded JSON strings with no request. It hides the loader and parses
     * each string into a Game with Gson. It then installs its own two-span layout manager and a
     * new GameListAdapter, and shows a "New Games" header followed by eight of the parsed games.
     */
    private fun loadHardCodedGames() {

        // No request is made, so the loader is hidden before anything else runs.
        showLoader(false)

        val gson = Gson()
        val json =
            "{\"id\":1447,\"code\":\"rkAXTzkD5kX\",\"url\":\"https://www.gamezop.com/g/rkAXTzkD5kX?id=rkeOO8Qdv\",\"name\":{\"en\":\"Chess Grandmaster\"},\"isPortrait\":true,\"description\":{\"en\":\"A chess game for everyone: from beginners to experts! Choose between 3 difficulty modes, or directly pick from over 1100+ challenges to solve within a limited set of moves!\"},\"gamePreviews\":{\"en\":\"https://youtu.be/BUoXagcZiWA\\r\"},\"assets\":{\"cover\":\"https://static.gamezop.com/rkAXTzkD5kX/cover.jpg\",\"brick\":\"https://static.gamezop.com/rkAXTzkD5kX/brick.png\",\"thumb\":\"https://static.gamezop.com/rkAXTzkD5kX/thumb.png\",\"wall\":\"https://static.gamezop.com/rkAXTzkD5kX/wall.png\",\"square\":\"https://static.gamezop.com/rkAXTzkD5kX/square.png\",\"screens\":[\"https://static.gamezop.com/rkAXTzkD5kX/game-1.png\",\"https://static.gamezop.com/rkAXTzkD5kX/game-2.png\",\"https://static.gamezop.com/rkAXTzkD5kX/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/rkAXTzkD5kX/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/rkAXTzkD5kX/brick-tiny.png\"},\"categories\":{\"en\":[\"Strategy\"]},\"tags\":{\"en\":[\"New Games\",\"Weekly\"]},\"width\":768,\"height\":1024,\"colorMuted\":\"#2F0743\",\"colorVibrant\":\"#41295A\",\"privateAllowed\":false,\"rating\":null,\"gamePlays\":1082559,\"gameType\":\"multiplayer\",\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":null,\"game_point_type\":\"score\"}"
        val json1 =
            "{\"id\":1448,\"code\":\"4JcZiV3XWql\",\"url\":\"https://www.gamezop.com/g/4JcZiV3XWql?id=rkeOO8Qdv\",\"name\":{\"en\":\"Rafting Adventure\"},\"isPortrait\":true,\"description\":{\"en\":\"Prevent the young man from slamming into the shores of this gorgeous but deadly canyon.\"},\"gamePreviews\":{\"en\":\"https://youtu.be/gTwjidPTz0M\"},\"assets\":{\"cover\":\"https://static.gamezop.com/4JcZiV3XWql/cover.jpg\",\"brick\":\"https://static.gamezop.com/4JcZiV3XWql/brick.png\",\"thumb\":\"https://static.gamezop.com/4JcZiV3XWql/thumb.png\",\"wall\":\"https://static.gamezop.com/4JcZiV3XWql/wall.png\",\"square\":\"https://static.gamezop.com/4JcZiV3XWql/square.png\",\"screens\":[\"https://static.gamezop.com/4JcZiV3XWql/game-1.png\",\"https://static.gamezop.com/4JcZiV3XWql/game-2.png\",\"https://static.gamezop.com/4JcZiV3XWql/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/4JcZiV3XWql/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/4JcZiV3XWql/brick-tiny.png\"},\"categories\":{\"en\":[\"Sports & Racing\"]},\"tags\":{\"en\":[\"Adventure\",\"Boys\",\"Endless\",\"Family\",\"Food\",\"Animal\",\"Kids\",\"Sports\",\"Arcade\",\"Difficult\",\"Weekly\"]},\"width\":353,\"height\":600,\"colorMuted\":\"#394452\",\"colorVibrant\":\"#b73910\",\"privateAllowed\":true,\"rating\":4.5,\"gamePlays\":13578375,\"gameType\":\"singleplayer\",\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":\"\\u003ch4\\u003eHow To Play\\u003c/h4\\u003e \\u003cul\\u003e \\u003cli\\u003eTap left or right to maneuver the raft through an absolute epic water adventure.\\u003c/li\\u003e \\u003cli\\u003eCollect ducks along the way to score points while keeping away from bears.\\u003c/li\\u003e \\u003cli\\u003eAvoid slamming into the shores of this dangerous canyon, else the game will be over.\\u003c/li\\u003e \\u003c/ul\\u003e\",\"game_point_type\":\"score\"}"
        val json2 =
            "{\"id\":1452,\"code\":\"rklv3w2bt\",\"url\":\"https://www.gamezop.com/g/rklv3w2bt?id=rkeOO8Qdv\",\"name\":{\"en\":\"Quick Slip\"},\"isPortrait\":true,\"description\":{\"en\":\"A chill and relaxing endless game where you have to tap the ball carefully to go through obstacles.\"},\"gamePreviews\":{\"en\":\"https://youtu.be/4JTJxgk-FC0\"},\"assets\":{\"cover\":\"https://static.gamezop.com/rklv3w2bt/cover.jpg\",\"brick\":\"https://static.gamezop.com/rklv3w2bt/brick.png\",\"thumb\":\"https://static.gamezop.com/rklv3w2bt/thumb.png\",\"wall\":\"https://static.gamezop.com/rklv3w2bt/wall.png\",\"square\":\"https://static.gamezop.com/rklv3w2bt/square.png\",\"screens\":[\"https://static.gamezop.com/rklv3w2bt/game-1.png\",\"https://static.gamezop.com/rklv3w2bt/game-2.png\",\"https://static.gamezop.com/rklv3w2bt/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/rklv3w2bt/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/rklv3w2bt/brick-tiny.png\"},\"categories\":{\"en\":[\"Arcade\"]},\"tags\":{\"en\":[\"Adventure\",\"Endless\",\"Fun\",\"Arcade\",\"Minimal\",\"Difficult\"]},\"width\":338,\"height\":600,\"colorMuted\":\"#1f794d\",\"colorVibrant\":\"#1b6943\",\"privateAllowed\":true,\"rating\":4.5,\"gamePlays\":6328593,\"gameType\":null,\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":null,\"game_point_type\":\"score\"}"
        val json3 =
            "{\"id\":1455,\"code\":\"HJT46GkPcy7\",\"url\":\"https://www.gamezop.com/g/HJT46GkPcy7?id=rkeOO8Qdv\",\"name\":{\"en\":\"Tower Twist\"},\"isPortrait\":true,\"description\":{\"en\":\"Navigate the gaps as your fall through this helix tower labyrinth - time's limited, let's see how much you can score!\"},\"gamePreviews\":{\"en\":\"https://youtu.be/l99_95cB2fo\"},\"assets\":{\"cover\":\"https://static.gamezop.com/HJT46GkPcy7/cover.jpg\",\"brick\":\"https://static.gamezop.com/HJT46GkPcy7/brick.png\",\"thumb\":\"https://static.gamezop.com/HJT46GkPcy7/thumb.png\",\"wall\":\"https://static.gamezop.com/HJT46GkPcy7/wall.png\",\"square\":\"https://static.gamezop.com/HJT46GkPcy7/square.png\",\"screens\":[\"https://static.gamezop.com/HJT46GkPcy7/game-1.png\",\"https://static.gamezop.com/HJT46GkPcy7/game-2.png\",\"https://static.gamezop.com/HJT46GkPcy7/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/HJT46GkPcy7/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/HJT46GkPcy7/brick-tiny.png\"},\"categories\":{\"en\":[\"Arcade\",\"Featured\"]},\"tags\":{\"en\":[\"Featured\"]},\"width\":540,\"height\":960,\"colorMuted\":\"#8c74b0\",\"colorVibrant\":\"#21eae8\",\"privateAllowed\":true,\"rating\":null,\"gamePlays\":40788468,\"gameType\":\"both\",\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":\"\\u003ch4\\u003eHow To Play\\u003c/h4\\u003e \\u003cul\\u003e \\u003cli\\u003eSwipe your finger to navigate the ball through the gaps.\\u003c/li\\u003e \\u003cli\\u003eDo not break the maze and jump through the gaps to progress.\\u003c/li\\u003e \\u003cli\\u003eCollect the points and power-ups while avoiding the obstacles.\\u003c/li\\u003e \\u003cli\\u003eGet the ball as far as you can, keeping a watch on the time.\\u003c/li\\u003e \\u003c/ul\\u003e \\u0026nbsp\\u003ch4\\u003eTo Join Multiplayer\\u003c/h4\\u003e \\u003cul\\u003e \\u003cli\\u003eTo start playing the game with friends, start by tapping Play with friends.\\u003c/li\\u003e \\u003cli\\u003eOn the next screen, you\\u0026#39;ll see two options create a room and Join a room.\\u003c/li\\u003e \\u003cli\\u003eCreate allows you to create a game room and generate a Room Id which you have to share with your friends, using which they can join the room.\\u003c/li\\u003e \\u003cli\\u003eIn case you want to join a friend\\u0026#39;s room instead, simply tap Join room followed by entering the Room Id and you\\u0026#39;ll join the game by pressing Enter.\\u003c/li\\u003e \\u003c/ul\\u003e\",\"game_point_type\":\"score\"}"
        val json4 =
            "{\"id\":1460,\"code\":\"41rGO1Gbqe\",\"url\":\"https://www.gamezop.com/g/41rGO1Gbqe?id=rkeOO8Qdv\",\"name\":{\"en\":\"Pixel Brothers\"},\"isPortrait\":true,\"description\":{\"en\":\"Tap in the right direction to rotate the wheel and remain unscathed from monster attacks.\"},\"gamePreviews\":{\"en\":\"https://youtu.be/YcTidw-ga_s\"},\"assets\":{\"cover\":\"https://static.gamezop.com/41rGO1Gbqe/cover.jpg\",\"brick\":\"https://static.gamezop.com/41rGO1Gbqe/brick.png\",\"thumb\":\"https://static.gamezop.com/41rGO1Gbqe/thumb.png\",\"wall\":\"https://static.gamezop.com/41rGO1Gbqe/wall.png\",\"square\":\"https://static.gamezop.com/41rGO1Gbqe/square.png\",\"screens\":[\"https://static.gamezop.com/41rGO1Gbqe/game-1.png\",\"https://static.gamezop.com/41rGO1Gbqe/game-2.png\",\"https://static.gamezop.com/41rGO1Gbqe/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/41rGO1Gbqe/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/41rGO1Gbqe/brick-tiny.png\"},\"categories\":{\"en\":[\"Strategy\"]},\"tags\":{\"en\":[\"Endless\",\"Exclusive\",\"Arcade\",\"Pixel\",\"Minimal\",\"Difficult\"]},\"width\":338,\"height\":600,\"colorMuted\":\"#5b5b5b\",\"colorVibrant\":\"#270282\",\"privateAllowed\":true,\"rating\":4.5,\"gamePlays\":3007179,\"gameType\":null,\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":null,\"game_point_type\":\"score\"}"
        val json5 =
            "{\"id\":1462,\"code\":\"B1fSpMkP51m\",\"url\":\"https://www.gamezop.com/g/B1fSpMkP51m?id=rkeOO8Qdv\",\"name\":{\"en\":\"Bottle Shoot\"},\"isPortrait\":true,\"description\":{\"en\":\"Bring out the cowboy in you and keep a level head while you shoot down as many bottles as you can. Keep an eye out for the red ones!\"},\"gamePreviews\":{\"en\":\"https://youtu.be/awXjOHHJc60\"},\"assets\":{\"cover\":\"https://static.gamezop.com/B1fSpMkP51m/cover.jpg\",\"brick\":\"https://static.gamezop.com/B1fSpMkP51m/brick.png\",\"thumb\":\"https://static.gamezop.com/B1fSpMkP51m/thumb.png\",\"wall\":\"https://static.gamezop.com/B1fSpMkP51m/wall.png\",\"square\":\"https://static.gamezop.com/B1fSpMkP51m/square.png\",\"screens\":[\"https://static.gamezop.com/B1fSpMkP51m/game-1.png\",\"https://static.gamezop.com/B1fSpMkP51m/game-2.png\",\"https://static.gamezop.com/B1fSpMkP51m/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/B1fSpMkP51m/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/B1fSpMkP51m/brick-tiny.png\"},\"categories\":{\"en\":[\"Action\"]},\"tags\":{\"en\":[\"Weekly\"]},\"width\":720,\"height\":1280,\"colorMuted\":\"#5b843c\",\"colorVibrant\":\"#5a6c2c\",\"privateAllowed\":true,\"rating\":null,\"gamePlays\":116539314,\"gameType\":\"multiplayer\",\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":\"\\u003ch4\\u003eHow To Play\\u003c/h4\\u003e \\u003cul\\u003e \\u003cli\\u003eYour cowboy gun is rotating at its spot.\\u003c/li\\u003e \\u003cli\\u003eShoot the moving bottles to get a high score.\\u003c/li\\u003e \\u003cli\\u003eTry to hit 3 bottles continuously to get extra points.\\u003c/li\\u003e \\u003cli\\u003eBut BEWARE! Do not hit the red bottle.\\u003c/li\\u003e \\u003c/ul\\u003e \\u0026nbsp\\u003ch4\\u003eTo Join Multiplayer\\u003c/h4\\u003e \\u003cul\\u003e \\u003cli\\u003eTo start playing the game with friends, start by tapping Play with friends.\\u003c/li\\u003e \\u003cli\\u003eOn the next screen, you\\u0026#39;ll see two options create a room and Join a room.\\u003c/li\\u003e \\u003cli\\u003eCreate allows you to create a game room and generate a Room Id which you have to share with your friends, using which they can join the room.\\u003c/li\\u003e \\u003cli\\u003eIn case you want to join a friend\\u0026#39;s room instead, simply tap Join room followed by entering the Room Id and you\\u0026#39;ll join the game by pressing Enter.\\u003c/li\\u003e \\u003c/ul\\u003e\",\"game_point_type\":\"score\"}"
        val json6 =
            "{\"id\":1465,\"code\":\"HkmMITNQ0l\",\"url\":\"https://www.gamezop.com/g/HkmMITNQ0l?id=rkeOO8Qdv\",\"name\":{\"en\":\"Memory Match Up\"},\"isPortrait\":false,\"description\":{\"en\":\"Match all identical cards while keeping a close watch on time!\"},\"gamePreviews\":{\"en\":\"https://youtu.be/xjwLZHpgpmQ\"},\"assets\":{\"cover\":\"https://static.gamezop.com/HkmMITNQ0l/cover.jpg\",\"brick\":\"https://static.gamezop.com/HkmMITNQ0l/brick.png\",\"thumb\":\"https://static.gamezop.com/HkmMITNQ0l/thumb.png\",\"wall\":\"https://static.gamezop.com/HkmMITNQ0l/wall.png\",\"square\":\"https://static.gamezop.com/HkmMITNQ0l/square.png\",\"screens\":[\"https://static.gamezop.com/HkmMITNQ0l/game-1.png\",\"https://static.gamezop.com/HkmMITNQ0l/game-2.png\",\"https://static.gamezop.com/HkmMITNQ0l/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/HkmMITNQ0l/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/HkmMITNQ0l/brick-tiny.png\"},\"categories\":{\"en\":[\"Puzzle & Logic\"]},\"tags\":{\"en\":[\"Logic\",\"Educational\",\"Kids\",\"Match-3\",\"Level-based\",\"Cute\",\"Puzzle\"]},\"width\":1037,\"height\":583,\"colorMuted\":\"#3f2125\",\"colorVibrant\":\"#043444\",\"privateAllowed\":true,\"rating\":4.5,\"gamePlays\":1024350,\"gameType\":\"singleplayer\",\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":\"\\u003ch4\\u003eHow To Play\\u003c/h4\\u003e \\u003cul\\u003e \\u003cli\\u003eCards are laid out in a grid face down, and player take turns flipping pairs of cards over.\\u003c/li\\u003e \\u003cli\\u003eIf the two cards match, the player scores one point, the two cards are removed from the game, and the player gets another turn.\\u003c/li\\u003e \\u003cli\\u003eIf they do not match, the cards are turned back over.\\u003c/li\\u003e \\u003cli\\u003eThe objective is to match pairs of cards in as little time as possible.\\u003c/li\\u003e \\u003c/ul\\u003e\\r\\n\",\"game_point_type\":\"score\"}"
        val json7 =
            "{\"id\":1467,\"code\":\"Sy8y2aQ9CB\",\"url\":\"https://www.gamezop.com/g/Sy8y2aQ9CB?id=rkeOO8Qdv\",\"name\":{\"en\":\"Quiz Champions\"},\"isPortrait\":true,\"description\":{\"en\":\"Compete with thousands of players across cricket, history, Bollywood and more categories in Gamezop's Quiz Champions and win real money!\"},\"gamePreviews\":{\"en\":\"\"},\"assets\":{\"cover\":\"https://static.gamezop.com/Sy8y2aQ9CB/cover.jpg\",\"brick\":\"https://static.gamezop.com/Sy8y2aQ9CB/brick.png\",\"thumb\":\"https://static.gamezop.com/Sy8y2aQ9CB/thumb.png\",\"wall\":\"https://static.gamezop.com/Sy8y2aQ9CB/wall.png\",\"square\":\"https://static.gamezop.com/Sy8y2aQ9CB/square.png\",\"screens\":[\"https://static.gamezop.com/Sy8y2aQ9CB/game-1.png\",\"https://static.gamezop.com/Sy8y2aQ9CB/game-2.png\",\"https://static.gamezop.com/Sy8y2aQ9CB/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/Sy8y2aQ9CB/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/Sy8y2aQ9CB/brick-tiny.png\"},\"categories\":{\"en\":[\"Puzzle & Logic\"]},\"tags\":{\"en\":[]},\"width\":720,\"height\":1280,\"colorMuted\":\"#2F0743\",\"colorVibrant\":\"#41295A\",\"privateAllowed\":false,\"rating\":null,\"gamePlays\":1661881,\"gameType\":null,\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":null,\"game_point_type\":\"score\"}"
        val json8 =
            "{\"id\":1483,\"code\":\"SJJl94z0m6\",\"url\":\"https://www.gamezop.com/g/SJJl94z0m6?id=Y2at2YuDz\",\"name\":{\"en\":\"Hoop Loop\"},\"isPortrait\":true,\"description\":{\"en\":\"Rotate the circle clockwise and anti-clockwise to keep the ball within its play area.\"},\"gamePreviews\":{\"en\":\"https://youtu.be/inQ8mQADd3Q\"},\"assets\":{\"cover\":\"https://static.gamezop.com/SJJl94z0m6/cover.jpg\",\"brick\":\"https://static.gamezop.com/SJJl94z0m6/brick.png\",\"thumb\":\"https://static.gamezop.com/SJJl94z0m6/thumb.png\",\"wall\":\"https://static.gamezop.com/SJJl94z0m6/wall.png\",\"square\":\"https://static.gamezop.com/SJJl94z0m6/square.png\",\"screens\":[\"https://static.gamezop.com/SJJl94z0m6/game-1.png\",\"https://static.gamezop.com/SJJl94z0m6/game-2.png\",\"https://static.gamezop.com/SJJl94z0m6/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/SJJl94z0m6/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/SJJl94z0m6/brick-tiny.png\"},\"categories\":{\"en\":[\"Arcade\"]},\"tags\":{\"en\":[\"Endless\",\"Fun\",\"Arcade\",\"Minimal\"]},\"width\":338,\"height\":600,\"colorMuted\":\"#6f2931\",\"colorVibrant\":\"#60242a\",\"privateAllowed\":true,\"rating\":3.75,\"gamePlays\":0,\"gameType\":null,\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":null,\"game_point_type\":\"score\"}"
        val json9 =
            "{\"id\":1490,\"code\":\"By5syVo5\",\"url\":\"https://www.gamezop.com/g/By5syVo5?id=Y2at2YuDz\",\"name\":{\"en\":\"Countdown Calculator\"},\"isPortrait\":false,\"description\":{\"en\":\"Get your mind to work through math problems before the timer runs out. Easy at first!\"},\"gamePreviews\":{\"en\":\"\"},\"assets\":{\"cover\":\"https://static.gamezop.com/By5syVo5/cover.jpg\",\"brick\":\"https://static.gamezop.com/By5syVo5/brick.png\",\"thumb\":\"https://static.gamezop.com/By5syVo5/thumb.png\",\"wall\":\"https://static.gamezop.com/By5syVo5/wall.png\",\"square\":\"https://static.gamezop.com/By5syVo5/square.png\",\"screens\":[\"https://static.gamezop.com/By5syVo5/game-1.png\",\"https://static.gamezop.com/By5syVo5/game-2.png\",\"https://static.gamezop.com/By5syVo5/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/By5syVo5/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/By5syVo5/brick-tiny.png\"},\"categories\":{\"en\":[\"Puzzle & Logic\"]},\"tags\":{\"en\":[\"Logic\",\"Educa-tional\",\"Endless\",\"Family\",\"Girls\",\"Kids\",\"Time Mgmt.\",\"Minimal\",\"Puzzle\"]},\"width\":800,\"height\":600,\"colorMuted\":\"#5e6367\",\"colorVibrant\":\"#0a7cc4\",\"privateAllowed\":true,\"rating\":3.75,\"gamePlays\":0,\"gameType\":null,\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":null,\"game_point_type\":\"score\"}"
        val json10 =
            "{\"id\":1507,\"code\":\"S1_V6GyP5ym\",\"url\":\"https://www.gamezop.com/g/S1_V6GyP5ym?id=Y2at2YuDz\",\"name\":{\"en\":\"Basket Champs\"},\"isPortrait\":false,\"description\":{\"en\":\"Take part in this classical free shots tournament and lead your team to victory. Each round is more thrilling than the last!\"},\"gamePreviews\":{\"en\":\"https://youtu.be/OVniEggm1CQ\"},\"assets\":{\"cover\":\"https://static.gamezop.com/S1_V6GyP5ym/cover.jpg\",\"brick\":\"https://static.gamezop.com/S1_V6GyP5ym/brick.png\",\"thumb\":\"https://static.gamezop.com/S1_V6GyP5ym/thumb.png\",\"wall\":\"https://static.gamezop.com/S1_V6GyP5ym/wall.png\",\"square\":\"https://static.gamezop.com/S1_V6GyP5ym/square.png\",\"screens\":[\"https://static.gamezop.com/S1_V6GyP5ym/game-1.png\",\"https://static.gamezop.com/S1_V6GyP5ym/game-2.png\",\"https://static.gamezop.com/S1_V6GyP5ym/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/S1_V6GyP5ym/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/S1_V6GyP5ym/brick-tiny.png\"},\"categories\":{\"en\":[\"Sports & Racing\"]},\"tags\":{\"en\":[]},\"width\":600,\"height\":375,\"colorMuted\":\"#3c4454\",\"colorVibrant\":\"#973608\",\"privateAllowed\":true,\"rating\":3.75,\"gamePlays\":0,\"gameType\":null,\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":null,\"game_point_type\":\"score\"}"
        val json11 =
            "{\"id\":1539,\"code\":\"SkQwnwnbK\",\"url\":\"https://www.gamezop.com/g/SkQwnwnbK?id=Y2at2YuDz\",\"name\":{\"en\":\"Flexi Snake\"},\"isPortrait\":true,\"description\":{\"en\":\"It's like the old-school snake but super flexi! If you're a snake game fan, this HTML5 game will delight you!\"},\"gamePreviews\":{\"en\":\"https://youtu.be/8RF7k3EMRlc\"},\"assets\":{\"cover\":\"https://static.gamezop.com/SkQwnwnbK/cover.jpg\",\"brick\":\"https://static.gamezop.com/SkQwnwnbK/brick.png\",\"thumb\":\"https://static.gamezop.com/SkQwnwnbK/thumb.png\",\"wall\":\"https://static.gamezop.com/SkQwnwnbK/wall.png\",\"square\":\"https://static.gamezop.com/SkQwnwnbK/square.png\",\"screens\":[\"https://static.gamezop.com/SkQwnwnbK/game-1.png\",\"https://static.gamezop.com/SkQwnwnbK/game-2.png\",\"https://static.gamezop.com/SkQwnwnbK/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/SkQwnwnbK/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/SkQwnwnbK/brick-tiny.png\"},\"categories\":{\"en\":[\"Arcade\"]},\"tags\":{\"en\":[\"Endless\",\"Animal\",\"Arcade\",\"Minimal\"]},\"width\":338,\"height\":600,\"colorMuted\":\"#844c44\",\"colorVibrant\":\"#845c14\",\"privateAllowed\":true,\"rating\":4.75,\"gamePlays\":0,\"gameType\":\"both\",\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":null,\"game_point_type\":\"score\"}"
        val json12 =
            "{\"id\":1567,\"code\":\"SyFcNzAX6\",\"url\":\"https://www.gamezop.com/g/SyFcNzAX6?id=Y2at2YuDz\",\"name\":{\"en\":\"Shade Shuffle\"},\"isPortrait\":true,\"description\":{\"en\":\"Balance between the right and the left wheels so that their colours match with the balls.\"},\"gamePreviews\":{\"en\":\"https://youtu.be/AI442ktnj8U\"},\"assets\":{\"cover\":\"https://static.gamezop.com/SyFcNzAX6/cover.jpg\",\"brick\":\"https://static.gamezop.com/SyFcNzAX6/brick.png\",\"thumb\":\"https://static.gamezop.com/SyFcNzAX6/thumb.png\",\"wall\":\"https://static.gamezop.com/SyFcNzAX6/wall.png\",\"square\":\"https://static.gamezop.com/SyFcNzAX6/square.png\",\"screens\":[\"https://static.gamezop.com/SyFcNzAX6/game-1.png\",\"https://static.gamezop.com/SyFcNzAX6/game-2.png\",\"https://static.gamezop.com/SyFcNzAX6/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/SyFcNzAX6/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/SyFcNzAX6/brick-tiny.png\"},\"categories\":{\"en\":[\"Arcade\"]},\"tags\":{\"en\":[\"Endless\",\"Arcade\",\"Minimal\",\"Difficult\"]},\"width\":338,\"height\":600,\"colorMuted\":\"#2f3458\",\"colorVibrant\":\"#0c1c4c\",\"privateAllowed\":true,\"rating\":3.75,\"gamePlays\":0,\"gameType\":null,\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":null,\"game_point_type\":\"score\"}"
        val json13 =
            "{\"id\":1601,\"code\":\"HyBw2v2-F\",\"url\":\"https://www.gamezop.com/g/HyBw2v2-F?id=Y2at2YuDz\",\"name\":{\"en\":\"Attention Span\"},\"isPortrait\":true,\"description\":{\"en\":\"The goal of the game is to tell apart your colors from your letters... very fast. Don't get confused.\"},\"gamePreviews\":{\"en\":\"https://youtu.be/pgdBKeVkddI\"},\"assets\":{\"cover\":\"https://static.gamezop.com/HyBw2v2-F/cover.jpg\",\"brick\":\"https://static.gamezop.com/HyBw2v2-F/brick.png\",\"thumb\":\"https://static.gamezop.com/HyBw2v2-F/thumb.png\",\"wall\":\"https://static.gamezop.com/HyBw2v2-F/wall.png\",\"square\":\"https://static.gamezop.com/HyBw2v2-F/square.png\",\"screens\":[\"https://static.gamezop.com/HyBw2v2-F/game-1.png\",\"https://static.gamezop.com/HyBw2v2-F/game-2.png\",\"https://static.gamezop.com/HyBw2v2-F/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/HyBw2v2-F/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/HyBw2v2-F/brick-tiny.png\"},\"categories\":{\"en\":[\"Puzzle & Logic\"]},\"tags\":{\"en\":[\"Logic\",\"Endless\",\"Kids\",\"Puzzle\"]},\"width\":338,\"height\":600,\"colorMuted\":\"#343434\",\"colorVibrant\":\"#017282\",\"privateAllowed\":true,\"rating\":3.75,\"gamePlays\":0,\"gameType\":null,\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":null,\"game_point_type\":\"score\"}"
        val json14 =
            "{\"id\":1625,\"code\":\"HkE7nLFQkx\",\"url\":\"https://www.gamezop.com/g/HkE7nLFQkx?id=Y2at2YuDz\",\"name\":{\"en\":\"Focus Locus\"},\"isPortrait\":true,\"description\":{\"en\":\"Reach the center in this simple reflex-challenging one-tap game; gets super fast in no time!\"},\"gamePreviews\":{\"en\":\"https://youtu.be/CAjajvQffes\"},\"assets\":{\"cover\":\"https://static.gamezop.com/HkE7nLFQkx/cover.jpg\",\"brick\":\"https://static.gamezop.com/HkE7nLFQkx/brick.png\",\"thumb\":\"https://static.gamezop.com/HkE7nLFQkx/thumb.png\",\"wall\":\"https://static.gamezop.com/HkE7nLFQkx/wall.png\",\"square\":\"https://static.gamezop.com/HkE7nLFQkx/square.png\",\"screens\":[\"https://static.gamezop.com/HkE7nLFQkx/game-1.png\",\"https://static.gamezop.com/HkE7nLFQkx/game-2.png\",\"https://static.gamezop.com/HkE7nLFQkx/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/HkE7nLFQkx/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/HkE7nLFQkx/brick-tiny.png\"},\"categories\":{\"en\":[\"Arcade\"]},\"tags\":{\"en\":[\"Endless\",\"Fun\",\"Arcade\",\"Minimal\"]},\"width\":338,\"height\":600,\"colorMuted\":\"#026996\",\"colorVibrant\":\"#015b82\",\"privateAllowed\":true,\"rating\":3.75,\"gamePlays\":0,\"gameType\":null,\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":null,\"game_point_type\":\"score\"}"
        val json15 =
            "{\"id\":1631,\"code\":\"NyM_JGWcx\",\"url\":\"https://www.gamezop.com/g/NyM_JGWcx?id=Y2at2YuDz\",\"name\":{\"en\":\"2048\"},\"isPortrait\":true,\"description\":{\"en\":\"Slide tiles in any direction in this mathematical puzzle game to make identical digits converge.\"},\"gamePreviews\":{\"en\":\"https://youtu.be/CWbB_0sVWlY\"},\"assets\":{\"cover\":\"https://static.gamezop.com/NyM_JGWcx/cover.jpg\",\"brick\":\"https://static.gamezop.com/NyM_JGWcx/brick.png\",\"thumb\":\"https://static.gamezop.com/NyM_JGWcx/thumb.png\",\"wall\":\"https://static.gamezop.com/NyM_JGWcx/wall.png\",\"square\":\"https://static.gamezop.com/NyM_JGWcx/square.png\",\"screens\":[\"https://static.gamezop.com/NyM_JGWcx/game-1.png\",\"https://static.gamezop.com/NyM_JGWcx/game-2.png\",\"https://static.gamezop.com/NyM_JGWcx/game-3.png\"],\"coverTiny\":\"https://static.gamezop.com/NyM_JGWcx/cover-tiny.jpg\",\"brickTiny\":\"https://static.gamezop.com/NyM_JGWcx/brick-tiny.png\"},\"categories\":{\"en\":[\"Puzzle & Logic\"]},\"tags\":{\"en\":[\"Logic\",\"Classics\",\"Educa-tional\",\"Family\",\"Girls\",\"Minimal\",\"Puzzle\"]},\"width\":720,\"height\":1280,\"colorMuted\":\"#967c02\",\"colorVibrant\":\"#826c02\",\"privateAllowed\":true,\"rating\":3.75,\"gamePlays\":0,\"gameType\":\"both\",\"requiredPoints\":null,\"is_banner\":false,\"howtoplay\":null,\"game_point_type\":\"score\"}"

        val game1 = gson.fromJson<Game>(json, Game::class.java)
        val game2 = gson.fromJson<Game>(json1, Game::class.java)
        val game3 = gson.fromJson<Game>(json2, Game::class.java)
        val game4 = gson.fromJson<Game>(json3, Game::class.java)
        val game5 = gson.fromJson<Game>(json4, Game::class.java)
        val game6 = gson.fromJson<Game>(json5, Game::class.java)
        val game7 = gson.fromJson<Game>(json6, Game::class.java)
        val game8 = gson.fromJson<Game>(json7, Game::class.java)
        val game9 = gson.fromJson<Game>(json8, Game::class.java)
        val game10 = gson.fromJson<Game>(json9, Game::class.java)
        val game11 = gson.fromJson<Game>(json10, Game::class.java)
        val game12 = gson.fromJson<Game>(json11, Game::class.java)
        val game13 = gson.fromJson<Game>(json12, Game::class.java)
        val game14 = gson.fromJson<Game>(json13, Game::class.java)
        val game15 = gson.fromJson<Game>(json14, Game::class.java)
        val game16 = gson.fromJson<Game>(json15, Game::class.java)

        // Same span rules as initView: view type 1 takes half a row and types 2, 3 and 4 take the
        // whole row. Like there, the lookup reads the adapter that is assigned a few lines below.
        val gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // view types 2, 3 and 4 take the full row width
                return when (adapter.getItemViewType(position)) {
                    1 -> {
                        1
                    }
                    2, 3, 4 -> {
                        2
                    }
                    else -> 1
                }
            }

        }
        binding.rvGame.layoutManager = gridLayoutManager
        // A new adapter replaces any adapter initView set, so the rows built in this method are
        // what the list shows afterwards, and taps still reach openGame through setListener.
        adapter = GameListAdapter(this@GzHomeActivity)
        adapter.setListener(this@GzHomeActivity)
        binding.rvGame.adapter = adapter

        // The order of these adds is the display order: the "New Games" header first, then the
        // games in the order they are added.
        val items = ArrayList<SealedItemsGame>()
        items.add(
            SealedItemsGame.SectionObj("New Games")
        )
        items.add(
            SealedItemsGame.DataObj(game1)
        )
        items.add(
            SealedItemsGame.DataObj(game2)
        )
        items.add(
            SealedItemsGame.DataObj(game4)
        )
        items.add(
            SealedItemsGame.DataObj(game6)
        )
        items.add(
            SealedItemsGame.DataObj(game7)
        )
        items.add(
            SealedItemsGame.DataObj(game8)
        )
        items.add(
            SealedItemsGame.DataObj(game11)
        )
        items.add(
            SealedItemsGame.DataObj(game13)
        )
        // The whole list is passed in one call, after all rows are built.
        adapter.setData(items)

        // Ends like the fixed branch of initView, with the list visible and the error view hidden.
        binding.rvGame.show()
        binding.errorGame.remove()
    }

    /**
     * Called by the adapter through GameItemClick when a game item is tapped. The howtoplay text
     * is logged under the "HOW-TO-PLAY" tag first, and toString prints "null" when it is absent.
     */
    override fun openGame(game: Game) {
        Log.i("HOW-TO-PLAY",game.howtoplay.toString())
        val intent = Intent(this, GzEntryScreen::class.java)
        // The cast selects the Parcelable overload of putExtra, so GzEntryScreen receives the game
        // under the "game" key. If Game does not implement Parcelable, the cast throws at runtime
        // before the activity starts.
        intent.putExtra("game", game as Parcelable)

        startActivity(intent)
    }


    /**
     * Every options item, including the toolbar's home button, is treated as back. Returning true
     * reports the item as handled, so no other handler sees it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
      onBackPressed()

        return true
    }

    /**
     * The shimmer container acts as the loader. The show and remove extension helpers are used for
     * every visibility change in this class, so the loader, the list and the error view are all
     * switched the same way.
     */
    private fun showLoader(show: Boolean) {
        if (show) binding.shimmerViewContainer.show()
        else binding.shimmerViewContainer.remove()
    }

    /**
     * Shows a dialog that cannot be cancelled and whose only exit is OK, which finishes the
     * activity. It is called when onCreate finds no connection and when a request fails while the
     * device is offline.
     */
    fun showAlertDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("No Internet Connection")
        builder.setMessage("It seems that you are not connected to the internet.\nPlease check your connection and try again.")
            .setPositiveButton("OK") { dialog, which ->
                // Handle the OK button click event here
                finish()
            }
        val dialog = builder.create()
        // Sets the dialog_animation style on the dialog's window before it is shown, so the
        // animation applies to the dialog opening and closing.
        dialog.window!!.attributes.windowAnimations = R.style.dialog_animation
        // With cancel disabled, back presses and taps outside the dialog do not dismiss it, so the
        // user can only leave through OK, which finishes the activity.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Public counterpart of the popup path in initView: it shows the list and hides the loader,
     * the two steps that path leaves undone while the popup is open.
     */
    fun showGames() {
        binding.rvGame.show()
        showLoader(false)
    }
}
