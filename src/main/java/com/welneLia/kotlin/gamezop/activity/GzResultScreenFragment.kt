/*
 * Shows the same scores layout as a dialog instead of a full activity. newInstance stores the
 * given bundle as the fragment's arguments. onCreate reads the score list from obj1, and
 * onCreateView inflates the binding and calls initView to fill the list. onCreate runs before
 * onCreateView, so the scores are loaded before initView uses them. Only the list is filled here;
 * the title and buttons in the shared layout are not wired.
 */
package com.welneLia.kotlin.gamezop.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.welneLia.databinding.GzResultScreenBinding
import com.welneLia.kotlin.gamezop.adapter.GzScoresAdapter
import com.welneLia.kotlin.gamezop.entity.UserScores

class GzResultScreenFragment:DialogFragment() {

    companion object{
        /**
         * A null bundle leaves arguments null, so the list simply stays empty.
         */
        fun newInstance(bundle: Bundle?):GzResultScreenFragment{
            val fragment=GzResultScreenFragment()
            fragment.arguments=bundle
            return fragment
        }
    }

    private var userScores: ArrayList<UserScores>? = null
    private lateinit var binding: GzResultScreenBinding
    /**
     * Created in initView, so it is null until the view exists.
     */
    private var adapter:GzScoresAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments!=null){
            userScores=requireArguments().getParcelableArrayList("obj1")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
       binding= GzResultScreenBinding.inflate(inflater,container,false)
        initView()
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature must run before the dialog gets its content, so it is called here, before
        // the view is attached.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog can only close by Back or by code, not by a tap outside it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    fun initView() {
        adapter= GzScoresAdapter(requireActivity())
        PreferenceManager.getDefaultSharedPreferences(requireActivity())
        userScores?.let {
            adapter!!.setData(it)
        }
        binding.rvScores.layoutManager=LinearLayoutManager(requireActivity())
        binding.rvScores.adapter=adapter


    }
}
