/*
 * Shows the game list and opens the chosen game. onCreate inflates the layout and toolbar, wires
 * the leaderboard icon to GzLeaderBoard and adds GzListFragment to the back stack, but only on a
 * fresh start. The list reports taps through GameItemClick, and openGame starts GzEntryScreen with
 * the Game as the "game" extra.
 */
package com.welneLia.kotlin.gamezop.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.welneLia.R
import com.welneLia.application.AppBaseActivity
import com.welneLia.databinding.GzHomeBinding
import com.welneLia.kotlin.gamezop.entity.Game
import com.welneLia.kotlin.gamezop.fragments.GzListFragment
import com.welneLia.kotlin.gamezop.interfaces.GameItemClick
import com.welneLia.kotlin.utility.extensions.remove
import com.welneLia.kotlin.utility.extensions.setToolbar

class GzHome: AppBaseActivity(), GameItemClick {

    private lateinit var binding: GzHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GzHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(binding.toolbar, "FunZone")
        // The listener opens GzLeaderBoard, and the icon is then passed to remove().
        binding.toolbar.findViewById<ImageView>(R.id.leaderboard_image).also {
            it.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    startActivity(Intent(this@GzHome, GzLeaderBoard::class.java))
                }
            })
            it.remove()
        }
        // After recreation the fragment manager restores the list fragment itself, and adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            initView()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // The list fragment is the first back stack entry, so a count of 1 means only the list is
        // shown. Popping it would leave an empty container, so the activity finishes instead.
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    private fun initView() {
        supportFragmentManager.beginTransaction()
            .add(
                R.id.game_frag,
                GzListFragment.newInstance(bundleOf()) as Fragment, "GameListFragment"
            )
            .addToBackStack(null)
            .commit()
    }

    override fun openGame(game: Game) {
        startActivity(Intent(this, GzEntryScreen::class.java).apply {
            putExtra("game", game)
        })
    }
}
