/*
 * Everything happens in the initializer, so no reference to the object is needed. It builds a
 * title-less dialog as wide as the screen, colours the title strip and OK button with colorMuted,
 * renders the text as legacy-mode HTML and makes OK dismiss the dialog.
 */
package com.welneLia.ui

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.text.Html
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.welneLia.R

/**
 * Shows a game's how-to-play text (HTML allowed) in the game's muted colour. Shown as soon as it
 * is built.
 */
class GzGameHowToPlayDialog(activity: Activity, howToPlay: String?, colorMuted: Int) {

    init {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_gz_how_to_play)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.findViewById<TextView>(R.id.tv_gz_how_to_play_title)!!.setBackgroundColor(colorMuted)
        dialog.findViewById<TextView>(R.id.tv_gz_how_to_play_text)!!.text =
            Html.fromHtml(howToPlay.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
        val ok = dialog.findViewById<Button>(R.id.btn_gz_how_to_play_ok)!!
        ok.backgroundTintList = ColorStateList.valueOf(colorMuted)
        ok.setOnClickListener { dialog.dismiss() }
        // A finishing activity gets no dialog, since its window is going away.
        if (!activity.isFinishing) dialog.show()
    }
}
