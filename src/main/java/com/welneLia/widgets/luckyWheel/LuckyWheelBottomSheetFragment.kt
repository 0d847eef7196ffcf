/*
 * Shows a won prize in a bottom sheet: the image, text and code come from the shared CopyData
 * listener, a button copies the code to the clipboard and confirms with a toast, and destroying
 * the fragment calls the listener's showTimer. Callers create the sheet through getInstance, which
 * sets that listener before returning a new fragment.
 */
package com.welneLia.widgets.luckyWheel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welneLia.R

class LuckyWheelBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_lucky_wheel_bottom_sheet, container, false)
        // Taps outside the sheet do not cancel it, so the cross button is the on-screen way to
        // close it.
        this.dialog?.setCanceledOnTouchOutside(false)
        val cross : ImageView = view.findViewById(R.id.crossPrize)
        cross.setOnClickListener {
            this.dialog?.dismiss()
        }
        // Without a listener, the views keep their layout defaults and no copy action is attached.
        listener?.let {
            activity?.let { it1 ->
                Glide.with(it1).load(it.prizeImg())
                    .fitCenter()
                    .placeholder(R.drawable.place_holder_default)
                    .into(view.findViewById<ImageView>(R.id.prizeLogo))
            }
            // The code is read once here and captured, so the copy button and the toast both use
            // this value.
            val prizeCode = it.prizeCode()
            view.findViewById<TextView>(R.id.voucher_text).text = it.prizeText()
            view.findViewById<TextView>(R.id.prizeCode).text = prizeCode
            val copyCode : ImageView = view.findViewById(R.id.copyPrizeCode)
            copyCode.setOnClickListener {
                val clipboard =
                    activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData =
                    prizeCode?.let { it1 -> ClipData.newPlainText("text label", it1) }
                clipboard.setPrimaryClip(clipData!!)
                Toast.makeText(getActivity(), "Code $prizeCode has been copied", Toast.LENGTH_SHORT)
                    .show()
            }

        }
        return view;
    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onDestroy() {
        // Runs whenever the fragment is destroyed, however the sheet was closed.
        listener?.showTimer()
        super.onDestroy()
    }

    companion object {
        fun getInstance(callback: CopyData): LuckyWheelBottomSheetFragment {
            listener = callback
            return LuckyWheelBottomSheetFragment()
        }

        /**
         * Lives in the companion, so every instance shares the callback set by the most recent
         * getInstance call.
         */
        private var listener : CopyData? = null

    }
}
