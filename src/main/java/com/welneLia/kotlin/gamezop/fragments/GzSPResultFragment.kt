/*
 * Shows a modal result dialog after a game, with a heading that depends on whether the score is
 * zero, plus buttons to close, go home, open the leaderboard or replay. onCreate reads the score,
 * game code and title from the arguments before onCreateView calls initView, which fills in the
 * texts and wires the buttons. onCreateDialog makes the dialog title-less, transparent and
 * non-cancelable, so only these buttons close it.
 */
package com.welneLia.kotlin.gamezop.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.welneLia.databinding.GzSpResultBinding
import com.welneLia.kotlin.gamezop.activity.GzLeaderBoard

class GzSPResultFragment : DialogFragment() {
    private lateinit var binding: GzSpResultBinding
    /**
     * These fields stay null when no arguments bundle was supplied.
     */
    private var userScores: Int? = null
    private var gameCode: String? = null
    private var gameTitle: String? = null

    companion object {
        fun newInstance(bundle: Bundle?): GzSPResultFragment {
            val frag = GzSPResultFragment();frag.arguments = bundle
            return frag
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // getInt returns 0 for a missing key, so a bundle without "obj1" shows the zero-score
            // heading.
            userScores = requireArguments().getInt("obj1")
            gameCode = requireArguments().getString("obj2")
            gameTitle = requireArguments().getString("obj5")
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GzSpResultBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature has to run before the dialog's content is set, which is why it is called
        // here, before the view is attached.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Neither a touch outside the dialog nor the back key dismisses it.
        dialog.setCanceledOnTouchOutside(false);dialog.setCancelable(false)
        return dialog
    }

    fun initView() {
        // When userScores is null, the heading keeps the text it has in the layout.
        userScores?.let {
            if (userScores == 0) {
                binding.heading.text = "TOUGH LUCK!"
            } else {
                binding.heading.text = "AWESOME"
            }
        }
        binding.score.text = "You Scored " + userScores
        // Close and replay only dismiss the dialog and return to the host activity, while home
        // finishes that activity.
        binding.rlCross.setOnClickListener { dialog!!.dismiss() }
        binding.imgBtnHome.setOnClickListener { requireActivity().finish() }
        binding.imgBtnLeaderboard.setOnClickListener { requireActivity().finish() }
        // Passes the game code as "obj1" and the title as "gameName". The host is then finished,
        // so going back from the leaderboard does not return to it.
        binding.imgBtnLeaderboard.setOnClickListener {
            val intent = Intent(requireActivity(), GzLeaderBoard::class.java)
            intent.putExtra("obj1", gameCode)
            intent.putExtra("gameName", gameTitle )
            startActivity(intent)
            requireActivity().finish()
        }
        binding.imgBtnReplay.setOnClickListener { dialog!!.dismiss() }
    }

}
