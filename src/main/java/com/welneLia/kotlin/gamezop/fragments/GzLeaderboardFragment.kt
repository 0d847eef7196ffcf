/*
 * Shows a game leaderboard: arguments and a shared preference decide the timeline, filter and game
 * code, and an activity-scoped view model fetches the board for them. The fragment observes that
 * view model's response and renders it. The first three entries fill podium slots, each with a
 * Glide-loaded photo or a round initials drawable. Later entries go to a RecyclerView adapter
 * together with the current user's id, and a strip shows the user's own rank and points. A null
 * response, a failed response, or a null or empty list hides the content and shows a no-data
 * message instead. onCreate must read the arguments before initView uses them, and initView needs
 * the binding from onCreateView.
 */
package com.welneLia.kotlin.gamezop.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.welneLia.R
import com.welneLia.databinding.GzLeaderboardFragmentBinding
import com.welneLia.kotlin.gamezop.adapter.GzLeaderBoardAdapter
import com.welneLia.kotlin.gamezop.sealed.SealedGZLeaderBoard
import com.welneLia.kotlin.gamezop.viewmodel.GzLeaderBoardVM
import com.welneLia.kotlin.utility.extensions.remove
import com.welneLia.kotlin.utility.extensions.show
import com.welneLia.utils.textDrawable.GetInitials
import com.welneLia.utils.textDrawable.TextDrawable

/**
 * Create it through newInstance with a bundle holding "obj1", because initView unwraps timeline
 * with !! and needs that value.
 */
class GzLeaderboardFragment : Fragment() {
   private lateinit var binding: GzLeaderboardFragmentBinding
    private lateinit var viewModel: GzLeaderBoardVM
    /**
     * Comes from the "obj1" argument and does two jobs: it is the view model key and the timeline
     * passed to getLeaderBoard.
     */
    private var timeline : String? = null
    /**
     * Stays empty unless "obj2" is supplied, and onCreate replaces it with "intercorporate" when
     * the intercorporate preference is on.
     */
    private  var filter = ""
    private lateinit var adapter : GzLeaderBoardAdapter
    /**
     * Comes from the "obj3" argument and stays empty when that key is absent.
     */
    private var gameCode =""
    /**
     * This one flag sets the request filter, shows the corporate labels on the podium, and is
     * passed on to the adapter.
     */
    private var showIntercorporateName = false
    companion object{
        /**
         * Attaches the bundle as it is. onCreate reads "obj1", "obj2" and "obj3" from it.
         */
        fun newInstance(bundle: Bundle) : GzLeaderboardFragment{
            val fragment = GzLeaderboardFragment()
            fragment.arguments = bundle
            return fragment
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, timeline stays null, filter stays empty and the preference is never
        // read.
        if (arguments != null) {
            timeline = requireArguments().getString("obj1")
            if (requireArguments().containsKey("obj2")) {
                // When "obj2" is present, its value must be a non-null string, because of the !!
                // here.
                filter = requireArguments().getString("obj2")!!
            }
            if (requireArguments().containsKey("obj3")) {
                gameCode = requireArguments().getString("obj3")!!
            }
            // Read from the default shared preferences of the hosting activity, with false when
            // the key is unset.
            showIntercorporateName = PreferenceManager.getDefaultSharedPreferences(requireActivity())
                .getBoolean("is_intercorporate_leaderboard_on", false)
            // This runs after "obj2" is read, so the preference wins. With "obj2" set and the
            // preference on, filter still ends as "intercorporate".
            if(showIntercorporateName) filter="intercorporate"
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding= GzLeaderboardFragmentBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs here and not in onCreate because it needs binding and viewLifecycleOwner,
        // and both exist only once the view is created.
        initView()
    }
    fun initView(){
        // one view model per timeline, scoped to the activity
        viewModel = activity?.let { ViewModelProvider(it)[timeline!!, GzLeaderBoardVM::class.java] }!!
        viewModel.apply {
            // A new adapter is built on every initView, so nothing from a previous view is kept.
            adapter = GzLeaderBoardAdapter(requireActivity())
            binding.rvLeaderboardScores.layoutManager = LinearLayoutManager(requireActivity())
            binding.rvLeaderboardScores.adapter = adapter
            // The progress view is shown before the request and hidden on the first emission,
            // whatever that emission holds.
            setShimmer(true)
            // The observer is bound to the fragment's view lifecycle, so it is removed when the
            // view is destroyed. The isAdded check skips all view work if the fragment is not
            // added.
            observeResponse().observe(viewLifecycleOwner) { response ->
                if (isAdded) {
                    setShimmer(false)
                    if (response != null) {
                        // Only a response whose success flag is true reaches the rendering path. A
                        // false flag goes to the generic error branch below.
                        if (response.success!!) {

                            val finalData: ArrayList<SealedGZLeaderBoard> = ArrayList()
                            // A null list falls to the else branch further down, which always
                            // shows the default message and never response.info.
                            if (response.leaderBoard != null) {
                            if (response.leaderBoard!!.isNotEmpty()){
                                // Every podium slot and the list section are hidden first, and
                                // each is shown again only when its index is reached. This stops a
                                // shorter list from leaving stale slots from an earlier emission.
                                // The three slots use INVISIBLE so they keep their place in the
                                // podium row, while the outer containers use GONE.
                                binding.llToppers.visibility = View.GONE
                                binding.llLeaderFirst.visibility = View.INVISIBLE
                                binding.llLeaderSecond.visibility = View.INVISIBLE
                                binding.llLeaderThird.visibility = View.INVISIBLE
                                binding.ivLeaderboadRankImage.visibility = View.GONE
                                binding.rlRvLayout.visibility = View.GONE
                                val list = response.leaderBoard!!
                                // Stays empty when the response has no userObject, and it is then
                                // passed to the adapter as empty.
                                var responseId = ""
                                // the first three entries fill the podium, the rest go to the list
                                for (i in list.indices) {
                                    // For example, 5 entries fill first, second and third, indices
                                    // 3 and 4 become two list rows, and rlRvLayout is shown. With
                                    // 2 entries, the third slot stays INVISIBLE and the list stays
                                    // hidden.
                                    when (i) {
                                        0 -> {
                                            binding.llToppers.visibility = View.VISIBLE
                                            binding.llLeaderFirst.visibility = View.VISIBLE
                                            binding.ivLeaderboadRankImage.visibility = View.VISIBLE
                                            binding.tvFirstLeaderName.text = list[i]?.name
                                            if(showIntercorporateName){
                                                binding.tvFirstLeaderCorporate.visibility = View.VISIBLE
                                                binding.tvFirstLeaderCorporate.text = list[i]?.corporateName
                                            }
                                            binding.tvFirstLeaderPoints.text = list[i]?.totalScores.toString()

                                            // Both a null and an empty image string fall through
                                            // to the initials drawable.
                                            if (list[i]?.image != null && list[i]?.image != "") {
                                                // Glide.with(fragment) ties the image request to
                                                // this fragment's lifecycle.
                                                Glide.with(this@GzLeaderboardFragment)
                                                    .load(list[i]?.image)
                                                    .placeholder(R.drawable.ic_user_no_img_icon)
                                                    .circleCrop()
                                                    .into(binding.ivFirst)
                                            } else {
                                                // Any exception while building the initials drawable
                                                // falls back to the same placeholder Glide uses.
                                                try {
                                                    // The first slot uses font size 100. The colour
                                                    // comes from the index, so each podium position gets
                                                    // TextDrawable.getColor of 0, 1 or 2.
                                                    val drawable = TextDrawable.builder()
                                                        .beginConfig()
                                                        .fontSize(100)
                                                        .endConfig()
                                                        .buildRound(
                                                            GetInitials.getInitialChars(list[i]?.name.orEmpty()),
                                                            TextDrawable.getColor(i)
                                                        )
                                                    binding.ivFirst.setImageDrawable(drawable)
                                                } catch (e: Exception) {
                                                    binding.ivFirst.setImageResource(R.drawable.ic_user_no_img_icon)
                                                }
                                            }
                                        }
                                        1 -> {
                                            binding.llLeaderSecond.visibility = View.VISIBLE
                                            binding.tvSecondLeaderName.text = list[i]?.name
                                            if(showIntercorporateName){
                                                binding.tvSecondLeaderCorporate.visibility = View.VISIBLE
                                                binding.tvSecondLeaderCorporate.text = list[i]?.corporateName

                                            }
                                            binding.tvSecondLeaderPoints.text =
                                                list[i]?.totalScores.toString()

                                            if (list[i]?.image != null && list[i]?.image != "") {
                                                Glide.with(this@GzLeaderboardFragment)
                                                    .load(list[i]?.image)
                                                    .placeholder(R.drawable.ic_user_no_img_icon)
                                                    .circleCrop()
                                                    .into(binding.ivSecond)
                                            } else {
                                                try {
                                                    // Same fallback as the first slot, with a smaller
                                                    // font size of 70 for the second avatar.
                                                    val drawable = TextDrawable.builder()
                                                        .beginConfig()
                                                        .fontSize(70)
                                                        .endConfig()
                                                        .buildRound(
                                                            GetInitials.getInitialChars(list[i]?.name.orEmpty()),
                                                            TextDrawable.getColor(i)
                                                        )
                                                    binding.ivSecond.setImageDrawable(drawable)
                                                } catch (e: Exception) {
                                                    binding.ivSecond.setImageResource(R.drawable.ic_user_no_img_icon)
                                                }
                                            }
                                        }
                                        2 -> {
                                            binding.llLeaderThird.visibility = View.VISIBLE
                                            binding.tvThirdLeaderName.text = list[i]?.name
                                            if(showIntercorporateName){
                                                binding.tvThirdLeaderCorporate.visibility = View.VISIBLE
                                                binding.tvThirdLeaderCorporate.text = list[i]?.corporateName
                                            }
                                            binding.tvThirdLeaderPoints.text =
                                                list[i]?.totalScores.toString()

                                            if (list[i]?.image != null && list[i]?.image != "") {
                                                Glide.with(this@GzLeaderboardFragment)
                                                    .load(list[i]?.image)
                                                    .placeholder(R.drawable.ic_user_no_img_icon)
                                                    .circleCrop()
                                                    .into(binding.ivThird)
                                            } else {
                                                try {
                                                    // Same fallback again, with font size 60 for the
                                                    // third avatar.
                                                    val drawable = TextDrawable.builder()
                                                        .beginConfig()
                                                        .fontSize(60)
                                                        .endConfig()
                                                        .buildRound(
                                                            GetInitials.getInitialChars(list[i]?.name.orEmpty()),
                                                            TextDrawable.getColor(i)
                                                        )
                                                    binding.ivThird.setImageDrawable(drawable)
                                                } catch (e: Exception) {
                                                    binding.ivThird.setImageResource(R.drawable.ic_user_no_img_icon)
                                                }
                                            }
                                        }
                                        else -> {
                                            binding.rlRvLayout.visibility = View.VISIBLE
                                            // The !! means every entry after the third must be
                                            // non-null. Podium entries are read with ?. instead.
                                            finalData.add(SealedGZLeaderBoard.DataObj(list[i]!!))
                                        }
                                    }
                                }
                                // Without a userObject, the rank strip keeps whatever visibility
                                // it already had.
                                response.userObject?.apply {
                                    binding.tvRank.text = this.rank.toString()
                                    binding.tvPoints.text = this.totalScores.toString()
                                    // A rank of 0 counts as the user having no rank, so the strip
                                    // is hidden.
                                    if (this.rank == 0) binding.llUserRankingBar.visibility = View.GONE
                                    else binding.llUserRankingBar.visibility = View.VISIBLE
                                    responseId = this.userId
                                }


                                // The adapter gets only the entries from index 3 on. With three or
                                // fewer entries, finalData is empty.
                                adapter.setData(finalData,responseId,showIntercorporateName)

                                // The failure branches hide the scroll view, so it has to be shown
                                // again here on success.
                                binding.nsvParentView.visibility = View.VISIBLE
                                binding.tvNoData.remove()

                            }else {
                                //hide user strip and show error
                                binding.tvNoData.show()
                                binding.llUserRankingBar.visibility = View.GONE
                                binding.nsvParentView.visibility = View.GONE
                                // A non-empty info text from the response is shown in place of the
                                // default empty-leaderboard message.
                                if(response.info != null){
                                    if(response.info!!.isNotEmpty()){
                                        binding.tvNoData.text = response.info
                                    }else binding.tvNoData.text = getString(R.string.games_empty_leaderboard)
                                }else binding.tvNoData.text = getString(R.string.games_empty_leaderboard)

                            }
                            } else {
                                //error
                                binding.tvNoData.show()
                                binding.nsvParentView.visibility = View.GONE
                                binding.llUserRankingBar.visibility = View.GONE
                                // Unlike the empty-list branch, a null list always shows the
                                // default text.
                                binding.tvNoData.text = getString(R.string.games_empty_leaderboard)
                            }

                        } else {
                            //error
                            binding.tvNoData.show()
                            binding.nsvParentView.visibility = View.GONE
                            binding.llUserRankingBar.visibility = View.GONE
                            // Reached when the success flag is false, and it shows the same state
                            // as a null list.
                            binding.tvNoData.text = getString(R.string.games_empty_leaderboard)
                        }
                    }else{
                        //error
                        binding.tvNoData.show()
                        binding.nsvParentView.visibility = View.GONE
                        binding.llUserRankingBar.visibility = View.GONE
                        // Reached when the observed value itself is null.
                        binding.tvNoData.text = getString(R.string.games_empty_leaderboard)

                    }
                }
            }
            // The request is sent only after the observer is registered, using the filter as
            // overridden in onCreate.
            getLeaderBoard(filter,timeline!!,gameCode)
        }
    }
    /**
     * Toggles pbLeaderboard with the show and remove extensions. initView calls it with true
     * before the request and with false on each response.
     */
    private fun setShimmer(isShimmer : Boolean) {
        if (isShimmer) binding.pbLeaderboard.show()
        else binding.pbLeaderboard.remove()

    }
}
