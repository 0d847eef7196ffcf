/*
 * Shows a modal bottom sheet that lists players in a RecyclerView and reports the tapped player to
 * the caller. Each call to openBottomSheet inflates a fresh binding, dialog and adapter, so
 * nothing is shared between openings. The sheet closes either when a row is tapped, through the
 * adapter's dismiss callback, or when the close icon is pressed.
 */
package com.welneLia.kotlin.acl

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welneLia.R
import com.welneLia.databinding.PlayerSelectionAclBottomSheetBinding
import com.welneLia.entity.MatchData
import com.welneLia.kotlin.acl.adapter.PlayerSelectionBottomSheetAdapter
import java.util.ArrayList

class PlayerSelectionBottomSheet(
    private val context: Context,
    private val playersList: ArrayList<MatchData.TeamItem>,
    private val matchSchedule: MatchData.MatchSchedule,
    private val setChosenPlayer: (MatchData.TeamItem) -> Unit
) {

    fun openBottomSheet() {
        val layout = PlayerSelectionAclBottomSheetBinding.inflate(LayoutInflater.from(context))
        val modalBottomSheetDialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
        modalBottomSheetDialog.setContentView(layout.root)

        layout.rvPlayers.layoutManager = LinearLayoutManager(context)

        // The trailing lambda is the adapter's dismiss callback, so a row tap first passes the
        // player to setChosenPlayer and then closes this dialog.
        val adapter = PlayerSelectionBottomSheetAdapter(
            playerData = playersList,
            matchSchedule = matchSchedule,
            setPlayer = setChosenPlayer
        ) {
            modalBottomSheetDialog.dismiss()
        }

        layout.rvPlayers.adapter = adapter

        layout.ivClose.setOnClickListener {
            // The guard skips dismissing when the dialog is no longer showing.
            if (modalBottomSheetDialog.isShowing) {
                modalBottomSheetDialog.dismiss()
            }
        }

        modalBottomSheetDialog.show()
    }
}
