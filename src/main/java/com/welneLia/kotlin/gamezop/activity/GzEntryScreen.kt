/*
 * Shows the entry screen for one game passed in the launching intent. It tints every button with
 * the game's muted color and uses the game type to decide whether the single-player and online
 * buttons appear. Room details are requested from the view model once in initView. The room dialog
 * observes them, copies the room id and player limits into activity fields, and the share and
 * enter actions read those fields back. Starting either mode builds a game URL, hands it to
 * GzWebActivity with orientation and mode extras, and finishes this screen.
 */
package com.welneLia.kotlin.gamezop.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager

import com.welneLia.R
import com.welneLia.application.AppBaseActivity
import com.welneLia.databinding.GzEntryScreenBinding
import com.welneLia.kotlin.gamezop.entity.Game
import com.welneLia.kotlin.gamezop.entity.RoomDetailsResponse
import com.welneLia.kotlin.gamezop.viewmodel.GzRoomDetailsViewModel
import com.welneLia.kotlin.lending.extensions.dpToPx
import com.welneLia.kotlin.utility.extensions.getCenterDialog
import com.welneLia.kotlin.utility.extensions.remove
import com.welneLia.kotlin.utility.extensions.setToolbar
import com.welneLia.kotlin.utility.extensions.show
import com.welneLia.model.GetData
import com.welneLia.ui.GzGameHowToPlayDialog

import java.net.URI

import org.json.JSONObject

class GzEntryScreen : AppBaseActivity() {
    private lateinit var binding: GzEntryScreenBinding
    private lateinit var game: Game
    private var isOnlyMultiPlayer: Boolean = false
    /**
     * These four values are copied from the latest successful room-details response in
     * openPrivateRoom. They stay 0 until then, and openGame and shareRoom send whatever they hold
     * at the time.
     */
    private var maxPlayers: Int = 0
    private var minPlayers: Int = 0
    private var rounds: Int = 0
    private var waitTime: Int = 0
    private lateinit var viewModel: GzRoomDetailsViewModel
    var PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("ActivityTracker", this::class.java.simpleName + " onCreate")
        binding = GzEntryScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView reads views through binding, so it must run after binding is inflated and set
        // as the content view.
        initView()
    }

    fun initView() {
        viewModel = ViewModelProvider(this).get(GzRoomDetailsViewModel::class.java)
        // The launching intent must carry a Game parcelable under "game". Without it, or without
        // an English name on the next lines, the !! throws during onCreate.
        game = intent.getParcelableExtra("game")!!
        val toolbar = binding.toolbar
        setToolbar(this, toolbar, game.name!!.en!!)

        // The toolbar's own leaderboard icon is hidden. btLeaderboard below opens the same
        // GzLeaderBoard screen with the same "obj1" and "gameName" extras.
        val ivLeaderBoard = binding.toolbar.findViewById<ImageView>(R.id.leaderboard_image)
        ivLeaderBoard.remove()

        ivLeaderBoard.setOnClickListener {
            val intent = Intent(this, GzLeaderBoard::class.java)
            intent.putExtra("obj1",game.code)
            intent.putExtra("gameName",game.name!!.en!!)
            startActivity(intent)
        }

        isOnlyMultiPlayer = false

        // lowercase makes the match case-insensitive, so "MultiPlayer" counts as "multiplayer". A
        // null or unrecognised type falls to else and shows both buttons, the same as "both".
        when (game.gameType?.lowercase()) {
            "multiplayer" -> {
                binding.btPlay.remove()
                binding.btPlayOnline.show()
            }

            "both" -> {
                binding.btPlay.show()
                binding.btPlayOnline.show()
            }

            "singleplayer" -> {
                binding.btPlay.show()
                binding.btPlayOnline.remove()
            }
            else -> {
                binding.btPlay.show()
                binding.btPlayOnline.show()
            }
        }

        // The returned LiveData is kept and reused by every opening of the room dialog. Each
        // dialog observes this same object rather than asking again.
        val roomDetailsViewModel = viewModel.getRoomDetails(game.code!!)

        if (isOnlyMultiPlayer) {
            openPrivateRoom(roomDetailsViewModel, isOnlyMultiPlayer);
        }

        binding.btPlay.setOnClickListener {
            openSinglePlayerGame(game)
        }

        binding.btPlayOnline.setOnClickListener {
            openPrivateRoom(roomDetailsViewModel, isOnlyMultiPlayer);
        }

        binding.btLeaderboard.setOnClickListener {
            val intent = Intent(this, GzLeaderBoard::class.java)
            intent.putExtra("obj1",game.code)
            intent.putExtra("gameName",game.name!!.en!!)

            startActivity(intent)
        }


        // colorMuted must be a string Color.parseColor accepts, such as "#RRGGBB". A null or
        // malformed value throws here, and also at every later parse in the dialogs.
        binding.btPlayOnline.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(game.colorMuted))
        binding.btPlay.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(game.colorMuted))
        binding.btLeaderboard.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(game.colorMuted))

        binding.btHowToPlay.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(game.colorMuted))



        // assets and its square image must be present, or the !! throws before the how-to-play
        // button is set up.
        GetData._instance.downloadPicassoImage(
            binding.imgBackground,
            game.assets!!.square, this, R.color.white
        )

        val howtoplay = game.howtoplay
        // Both a null field and the literal text "null" hide the how-to-play button.
        if (howtoplay != null && howtoplay != "null") {
            binding.btHowToPlay.visibility = View.VISIBLE
        } else {
            binding.btHowToPlay.visibility = View.GONE
        }

        binding.btHowToPlay.setOnClickListener {
            val howtoplay = game.howtoplay
            val colorMuted = Color.parseColor(game.colorMuted)
            GzGameHowToPlayDialog(this, howtoplay, colorMuted)
        }
    }

    /**
     * Every menu item, including the toolbar's up arrow set by setToolbar, is treated as Back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Opens the create/join room dialog. The create panel stays hidden, a spinner shows, and both
     * tabs stay disabled until the observer gets a successful response. That response fills the
     * created room id and the player limits.
     */
    private fun openPrivateRoom(
        observer: MediatorLiveData<RoomDetailsResponse>,
        isOnlyMultiPlayer: Boolean
    ) {
        val dialog = getCenterDialog(this, R.layout.gz_room_dialog)
        val imgCancel: ImageView = dialog.findViewById(R.id.img_cancel)
        val tvCreateRoom: TextView = dialog.findViewById(R.id.tv_create_room)
        val tvJoinRoom: TextView = dialog.findViewById(R.id.tv_join_room)
        val tabDivider1: View = dialog.findViewById(R.id.tab_divider1)
        val tabDivider2: View = dialog.findViewById(R.id.tab_divider2)
        val llCreateRoom: LinearLayout = dialog.findViewById(R.id.ll_create_room)
        val llJoinRoom: LinearLayout = dialog.findViewById(R.id.ll_join_room)
        val btEnter: Button = dialog.findViewById(R.id.bt_gz_enter_game)
        val etCreatedId: EditText = dialog.findViewById(R.id.et_created_id)
        val etEnterId: EditText = dialog.findViewById(R.id.et_enter_id)
        val llRoomHeader: LinearLayout = dialog.findViewById(R.id.ll_room_header)
        val shareImage: ImageView = dialog.findViewById(R.id.share_image)
        val progressRoom: ProgressBar = dialog.findViewById(R.id.progress_room)

        // Decides which id btEnter uses. It starts true to match the create panel that is shown
        // once details load.
        var isCreator = true
        llCreateRoom.remove()
        progressRoom.show()

        llRoomHeader.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(game.colorMuted))
        tvJoinRoom.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(game.colorMuted))
        btEnter.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(game.colorMuted))


        // These casts assume both edit-text backgrounds are GradientDrawable instances; any other
        // drawable throws ClassCastException. Each gets a 1 dp border in the game color.
        val drawable = etEnterId.background as GradientDrawable
        drawable.setStroke(dpToPx(1), Color.parseColor(game.colorMuted))
        val createdDrawable = etCreatedId.background as GradientDrawable
        createdDrawable.setStroke(dpToPx(1), Color.parseColor(game.colorMuted))

        tvCreateRoom.isEnabled = false
        tvJoinRoom.isEnabled = false

        // Runs for each value while the activity is at least started. A null value shows an error
        // toast. A response with success true needs all four limits non-null, or the !! throws. A
        // response with success false changes nothing, so the spinner keeps showing.
        observer.observe(this) {
            if (it != null) {
                if (it.success!!) {
                    tvCreateRoom.isEnabled = true
                    tvJoinRoom.isEnabled = true
                    etCreatedId.setText(it.roomId)
                    maxPlayers = it.maxPlayers!!
                    minPlayers = it.minPlayers!!
                    rounds = it.rounds!!
                    waitTime = it.maxWait!!
                    progressRoom.remove()
                    llCreateRoom.show()
                }
            } else {
                Toast.makeText(this, "Something went wrong, please try again", Toast.LENGTH_SHORT)
                    .show()
            }
        }
        // Observers are removed on dismiss. Without this, a second dialog would add another
        // observer on the same LiveData, and the old one would keep writing into the views of a
        // dismissed dialog.
        dialog.setOnDismissListener { observer.removeObservers(this) }



        // Switching tabs shows only that tab's panel and divider. The selected tab is drawn white
        // with black text, and the other is drawn in the game color with white text.
        tvCreateRoom.setOnClickListener {
            tabDivider1.show()
            llCreateRoom.show()
            tabDivider2.remove()
            llJoinRoom.remove()
            isCreator = true
            tvCreateRoom.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            tvCreateRoom.setTextColor(Color.BLACK)
            tvJoinRoom.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(game.colorMuted))
            tvJoinRoom.setTextColor(Color.WHITE)
        }

        tvJoinRoom.setOnClickListener {
            tabDivider2.show()
            llJoinRoom.show()
            tabDivider1.remove()
            llCreateRoom.remove()
            isCreator = false
            tvJoinRoom.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            tvJoinRoom.setTextColor(Color.BLACK)
            tvCreateRoom.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(game.colorMuted))
            tvCreateRoom.setTextColor(Color.WHITE)
        }

        // Both branches stop observing and close the dialog. When the flag is true, the cancel
        // button also leaves this screen through Back.
        imgCancel.setOnClickListener {
            if (isOnlyMultiPlayer) {
                observer.removeObservers(this)
                dialog.dismiss()
                onBackPressed()
            } else {
                observer.removeObservers(this)
                dialog.dismiss()
            }
        }

        // A creator enters with the generated id unchecked. A joiner's id must be non-empty and at
        // least 6 characters: "ABC12" is rejected, while "ABC123" is accepted. openGame finishes
        // the activity before the dialog is dismissed.
        btEnter.setOnClickListener {
            if (isCreator) {
                openGame(
                    game,
                    etCreatedId.text.toString(),
                    maxPlayers,
                    minPlayers,
                    waitTime,
                    rounds
                )
            } else {
                if (etEnterId.text.toString() == "") {
                    Toast.makeText(this, "Please enter room id", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                } else if (etEnterId.text.toString().length < 6) {
                    Toast.makeText(this, "Please enter correct room id", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                } else {
                    openGame(
                        game,
                        etEnterId.text.toString(),
                        maxPlayers,
                        minPlayers,
                        waitTime,
                        rounds
                    )
                }
            }
            dialog.dismiss()
        }

        shareImage.setOnClickListener {
            shareRoom(etCreatedId.text.toString())
        }
    }

    /**
     * Shares an https link whose query carries the room id, game code, orientation, player limits,
     * wait time, rounds and English name. Uri.Builder percent-encodes each value. An unset
     * isPortrait is sent as the text "null".
     */
    private fun shareRoom(roomId: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/html"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_SUBJECT, "Join my Sample Rewards lobby")

        val uri = Uri.Builder()
            .scheme("https")
            .authority("rewards.example")
            .appendPath("games")
            .appendQueryParameter("rd", roomId)
            .appendQueryParameter("gcd", game.code)
            .appendQueryParameter("mod", game.isPortrait.toString())
            .appendQueryParameter("mx", maxPlayers.toString())
            .appendQueryParameter("mi", minPlayers.toString())
            .appendQueryParameter("mxw", waitTime.toString())
            .appendQueryParameter("ro", rounds.toString())
            .appendQueryParameter("gnm", game.name?.en).build().toString()

        intent.putExtra(Intent.EXTRA_TEXT, uri)
        // If no app can handle the chooser, the ActivityNotFoundException is caught and a toast is
        // shown instead of crashing.
        try {
            startActivity(Intent.createChooser(intent, "Share using"))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(this, "No App Available", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds a JSON room description, Base64-encodes it and adds it to the game URL as
     * "roomDetails" beside the publisher id. clearQuery drops any query already on game.url.
     */
    private fun openGame(
        game: Game,
        roomId: String,
        maxPlayers: Int,
        minPlayers: Int,
        waitTime: Int,
        rounds: Int
    ) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val bridgeDetailsMain = JSONObject()
        // The room id sent to the game is prefixed with the game code. For example, code "abc" and
        // room "123456" give "abc123456".
        bridgeDetailsMain.put("roomId", game.code + roomId)
        bridgeDetailsMain.put("maxPlayers", maxPlayers)
        bridgeDetailsMain.put("minPlayers", minPlayers)
        bridgeDetailsMain.put("maxWait", waitTime)
        bridgeDetailsMain.put("rounds", rounds)
        bridgeDetailsMain.put("cta", "BRIDGE.goHome")
        bridgeDetailsMain.put("text", "")
        val playerDetails = JSONObject()

        // Missing preferences fall back to defaults. The name becomes empty, the user id becomes
        // "0", and an empty image is replaced by a fixed default photo.
        val fullName = preferences.getString("full_name", "")
        playerDetails.put("name", fullName)

        val userId = preferences.getInt("user_id", 0)
        playerDetails.put("sub", userId.toString())

        val userImage = preferences.getString("user_image", "")
        if (userImage == "") {
            playerDetails.put(
                "photo",
                "https://cdn.example/images/img/image/899576/b052835a76.png"
            )
        } else {
            playerDetails.put("photo", userImage)
        }

        bridgeDetailsMain.put("user", playerDetails)
        val bridgeDetailsString = bridgeDetailsMain.toString()
        val detailsBytes = bridgeDetailsString.toByteArray()
        // Base64.DEFAULT wraps lines and pads with "=". appendQueryParameter below percent-encodes
        // those line breaks and '+', '/', '=' too.
        val encodedDetails = encoderFun(detailsBytes)

        val publisherId = preferences.getString("gamezop_pubid", "")
        val url = Uri.parse(game.url).buildUpon().clearQuery().appendQueryParameter("id", publisherId)
            .appendQueryParameter("roomDetails", encodedDetails).build().toString()

        val intent = Intent(this, GzWebActivity::class.java)
        intent.putExtra("url", url)
        // A game without an orientation opens in portrait.
        val isPortrait = game.isPortrait
        if (isPortrait == null) {
            intent.putExtra("is_portrait", true)
        } else {
            intent.putExtra("is_portrait", isPortrait)
        }
        intent.putExtra("is_multiplayer", true)
        intent.putExtra("obj1", game.code)
        intent.putExtra("obj2", game.name?.en.toString())
        startActivity(intent)
        // finish removes this screen from the back stack, so Back from the game does not return
        // here.
        finish()
    }

    /**
     * Keeps the scheme, authority, path and fragment of game.url but replaces its whole query with
     * id and sub. For example, publisher "p1" and user 42 give "id=p1&sub=42". URI(game.url)
     * throws URISyntaxException on a malformed URL. No room details are sent in this mode.
     */
    private fun openSinglePlayerGame(game: Game) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val uri = URI(game.url)
        val publisherId = preferences.getString("gamezop_pubid", "")
        val userId = preferences.getInt("user_id", 0)
        val queryParam = "id=$publisherId&sub=$userId"
        val url = URI(uri.scheme, uri.authority, uri.path, queryParam, uri.fragment).toString()

        val intent = Intent(this, GzWebActivity::class.java)
        intent.putExtra("url", url)
        val isPortrait = game.isPortrait
        if (isPortrait == null) {
            intent.putExtra("is_portrait", true)
        } else {
            intent.putExtra("is_portrait", isPortrait)
        }
        intent.putExtra("is_multiplayer", false)
        intent.putExtra("obj1", game.code)
        intent.putExtra("obj2", game.name?.en.toString())
        startActivity(intent)
        finish()
    }

    /**
     * Base64.DEFAULT output is what openGame places in the URL, line breaks and padding included.
     */
    private fun encoderFun(decVal: ByteArray): String {
        return Base64.encodeToString(decVal, Base64.DEFAULT)
    }

}
