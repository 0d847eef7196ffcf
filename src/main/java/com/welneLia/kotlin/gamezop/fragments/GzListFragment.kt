/*
 * Shows a two-column grid of games that is built either from a server response or, when the
 * "gamezop" preference is off, from a fixed classic-games section. onViewCreated calls initView,
 * which sets up the layout manager and adapter first and then either sends the request or fills
 * the adapter at once. A successful response becomes a list of SealedItemsGame rows: an optional
 * classic section with its hunter row, a banner row, a "New Games" header and one data row per
 * game. The shimmer loader is shown while the request runs, and every failure path hides the grid
 * and shows the error view instead.
 */
package com.welneLia.kotlin.gamezop.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import com.welneLia.databinding.GzListBinding
import com.welneLia.kotlin.gamezop.adapter.GameListAdapter
import com.welneLia.kotlin.gamezop.entity.Game
import com.welneLia.kotlin.gamezop.interfaces.GameItemClick
import com.welneLia.kotlin.gamezop.sealed.SealedItemsGame
import com.welneLia.kotlin.gamezop.viewmodel.GzListViewModel
import com.welneLia.kotlin.utility.extensions.remove
import com.welneLia.kotlin.utility.extensions.show
import com.welneLia.networkutils.Api
import com.welneLia.networkutils.Net
import com.welneLia.networkutils.SingleApiTaskDelegate
import com.welneLia.webservices.ApiGetGames
import org.json.JSONObject

class GzListFragment : Fragment() {
    private lateinit var binding: GzListBinding
    private lateinit var viewModel: GzListViewModel
    private lateinit var adapter: GameListAdapter
    private lateinit var prefs: SharedPreferences

    companion object {
        /**
         * The bundle is attached unchanged and may be null.
         */
        fun newInstance(bundle: Bundle?): GzListFragment {
            val frag = GzListFragment();frag.arguments = bundle
            return frag
        }
    }

    /**
     * The view is inflated with attachToRoot false because the fragment manager attaches it, and
     * the binding is kept for initView and the network callbacks.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GzListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // These preferences supply the "gamezop" and "hunter_games_live" flags and the
        // authentication token.
        prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        viewModel = activity?.let { ViewModelProvider(it).get(GzListViewModel::class.java) }!!
        binding.rvGame.setHasFixedSize(true)
        val gridLayoutManager = GridLayoutManager(requireActivity(), 2)
        // View types 2, 3 and 4 take the full row, everything else half of it
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // For example, two type-1 rows sit side by side in one row, each taking one of the
                // two spans, while a type-3 row takes both spans.
                return when (adapter.getItemViewType(position)) {
                    1 -> 1
                    2 -> 2
                    3 -> 2
                    4 -> 2
                    else -> 1
                }
            }
        }
        binding.rvGame.layoutManager = gridLayoutManager
        // The span lookup reads adapter, so it must be assigned here. The lookup only runs during
        // layout, which happens after the adapter is set on the RecyclerView.
        adapter = GameListAdapter(requireActivity())
        // The host activity must implement GameItemClick, or this cast throws ClassCastException.
        adapter.setListener(requireActivity() as GameItemClick)
        binding.rvGame.adapter = adapter

        // Only this branch contacts the server. With the flag off, the fixed list in the else
        // branch is used.
        if(prefs.getBoolean("gamezop", false)){

               showLoader(true)
               val caller = ApiGetGames()
               val data = HashMap<String, String>()
               // getString returns the default when the key is absent, so a token entry is sent
               // whenever the call gives a non-null value.
               prefs.getString("authentication_token", "")?.let { data["token"] = it }

               // Both callbacks hide the loader and then decide between showing the grid and
               // showing the error view.
               Net.getInstance(activity).doMakeSingleApiCallRAW(Api.APIMETHODS.GET, caller, data, object : SingleApiTaskDelegate {
                   override fun onTaskCompleted(output: String?) {
                       showLoader(false)
                       output?.let { Log.i(caller.javaClass.name, it) }
                       try {
                           if (output != null) {
                               val jsonObject = JSONObject(output)
                               // optBoolean gives false when "success" is missing or not a
                               // boolean, and that case falls through to the error view.
                               if (jsonObject.optBoolean("success")) {
                                   var array = ArrayList<SealedItemsGame>()
                                   val jsonArray = jsonObject.optJSONArray("games")
                                   var gameArray = Game.parseResponse(jsonArray)
                                   if (gameArray != null && gameArray.size > 0) {
                                       // The classic section and its hunter row go first, and only
                                       // when "hunter_games_live" is set.
                                       if (prefs.getBoolean("hunter_games_live", false)){
                                           array.add(SealedItemsGame.SectionObj("Classic Games"))
                                           array.add(SealedItemsGame.HunterObj(true))
                                       }

                                       // Banner games also appear again as data rows below. For
                                       // example, with 5 games, 2 of them banners, and the hunter
                                       // flag on, the rows are section, hunter, banner (2 games),
                                       // section, then 5 data rows: 9 rows in all.
                                       var bannerArray = ArrayList<Game>()
                                       gameArray.forEach {
                                           if (it.isBanner == true) {
                                               bannerArray.add(it)
                                           }
                                       }
                                       if (bannerArray.size > 0) {
                                           array.add(SealedItemsGame.BannerObj(bannerArray))
                                       }
                                       array.add(SealedItemsGame.SectionObj("New Games"))
                                       gameArray.forEach {
                                           array.add(SealedItemsGame.DataObj(it))
                                       }
                                       adapter.setData(array)
                                       binding.rvGame.show();binding.errorGame.remove()
                                   } else {
                                       binding.rvGame.remove();binding.errorGame.show()
                                   }
                               } else {
                                   binding.rvGame.remove();binding.errorGame.show()
                               }
                           } else {
                               binding.rvGame.remove();binding.errorGame.show()
                           }

                       } catch (e: Exception) {
                           // A parse failure is printed and the error view is shown in place of
                           // the grid.
                           e.printStackTrace()
                           binding.rvGame.remove();binding.errorGame.show()
                       }
                   }

                   override fun onErrorOccured(output: Exception?) {
                       // Network errors are logged, the loader is hidden and the error view shown.
                       output?.message?.let { Log.e(caller.javaClass.name, it) }
                       showLoader(false)
                       binding.rvGame.remove();binding.errorGame.show()
                   }
               })

        }else{
            // With the feature off, there is no request and no error view: just the classic
            // section header and the hunter row.
            showLoader(false)
            var array = ArrayList<SealedItemsGame>()
            array.add(SealedItemsGame.SectionObj("Classic Games"))
            array.add(SealedItemsGame.HunterObj(true))
            adapter.setData(array)
            binding.rvGame.show();binding.errorGame.remove()
        }
    }

    /**
     * Toggles the shimmer placeholder through the show and remove view extensions.
     */
    private fun showLoader(status: Boolean) {
        if (status) binding.shimmerViewContainer.show() else binding.shimmerViewContainer.remove()
    }

}
