/*
 * Shows the scores from a finished game and offers three ways on: quit, play again or open the
 * leaderboard. initView reads every value from the launching intent's extras under the keys obj1
 * to obj5. It fills a GzScoresAdapter and the title from those values. It then wires the buttons,
 * which pass the stored game code, title and URL on to the next screen.
 */
package com.welneLia.kotlin.gamezop.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.welneLia.application.AppBaseActivity
import com.welneLia.databinding.GzResultScreenBinding
import com.welneLia.kotlin.gamezop.adapter.GzScoresAdapter
import com.welneLia.kotlin.gamezop.entity.UserScores

class GzResultScreen : AppBaseActivity() {

    /**
     * Set from extra obj1 only, and stays null when there are no extras or that key is missing.
     */
    private var userScoreList: ArrayList<UserScores>? = null
    private var gameUrl: String? = null
    private var gameCode: String? = ""
    private var gameTitle: String? = ""
    private  var isPortrait: Boolean? = false
    private lateinit var adapter: GzScoresAdapter
    private lateinit var binding:GzResultScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GzResultScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    fun initView() {

        val extras = intent.extras
        adapter = GzScoresAdapter(this)

        if (extras != null) {
            userScoreList = extras.getParcelableArrayList("obj1")
            gameUrl = extras.getString("obj2")
            // getBoolean returns false when obj3 is absent.
            isPortrait=extras.getBoolean("obj3")
            gameCode=extras.getString("obj4")
            gameTitle=extras.getString("obj5")
            userScoreList?.let {
                adapter.setData(
                    userScoreList!!
                )
            }
            // The list gets its layout manager and adapter only inside this branch, so with no
            // extras the list stays empty and unattached.
            binding.rvScores.layoutManager = LinearLayoutManager(this)
            binding.rvScores.adapter = adapter

            binding.tvResultGameTitle.text = gameTitle
        }



        binding.btnQuit.setOnClickListener {
            finish()
        }
        binding.btnPlayAgain.setOnClickListener {
            // With no extras, or no obj2, gameUrl is null and this button does nothing.
            gameUrl?.let { it1 ->
                val intent = Intent(this, GzGame::class.java)
                intent.putExtra("url",gameUrl)
                intent.putExtra("is_portrait",isPortrait)
                // The multiplayer flag is always true here, whatever the first game was.
                intent.putExtra("is_multiplayer",true)
                intent.putExtra("obj1", gameCode)
                intent.putExtra("obj2", gameTitle)
                startActivity(intent)
                // Finishing removes this results screen, so Back from the new game does not return
                // to it.
                finish()
            }
        }

        binding.btnResultLeaderboard.setOnClickListener {
            val intent=Intent(this,GzLeaderBoard::class.java)
            // The game title goes under gameName here, but under obj2 when relaunching GzGame.
            intent.putExtra("obj1",gameCode)
            intent.putExtra("gameName",gameTitle)
            startActivity(intent)
        }
    }


}
