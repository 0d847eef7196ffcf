/*
 * Shows a game's leaderboard as three swipeable tabs, each a GzLeaderboardFragment. The game name
 * and code come from the intent extras. The filter list is fetched through GzFilterVM while a
 * progress bar hides the content. When filters arrive, a dropdown is built; picking an entry
 * stores its key and rebuilds every tab fragment. With no filters, "general" is used and the
 * filter row is removed. setUpLeaderBoard must run after selectedFilter and gameCode are set,
 * because getFragments copies them into each fragment's arguments only when the fragments are
 * built.
 */
package com.welneLia.kotlin.gamezop.activity

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import com.welneLia.R
import com.welneLia.application.AppBaseActivity
import com.welneLia.databinding.GzLeaderboardBinding
import com.welneLia.kotlin.gamezop.entity.FilterResponse
import com.welneLia.kotlin.gamezop.fragments.GzLeaderboardFragment
import com.welneLia.kotlin.gamezop.viewmodel.GzFilterVM
import com.welneLia.kotlin.utility.extensions.capitalizeWords
import com.welneLia.kotlin.utility.extensions.remove
import com.welneLia.kotlin.utility.extensions.setToolbar
import com.welneLia.kotlin.utility.extensions.show

class GzLeaderBoard : AppBaseActivity() {
    private lateinit var binding: GzLeaderboardBinding
    private lateinit var viewModel: GzFilterVM
    private lateinit var pageAdapter: MyFragmentPageAdapter
    private val tabString = arrayOf("Overall", "Last Month", "Last Week")  // DO NOT MODIFY! It's your header of each tab.
    /**
     * Must stay the same length as tabString, since getFragments reads both arrays with the same
     * index.
     */
    private val timeline = arrayOf("general", "last_month", "last_week")  // Timeline key passed to each tab's fragment.
    /**
     * Last page reported by the page-change callback; setUpLeaderBoard moves back to it after
     * swapping the adapter, so a filter change keeps the same tab.
     */
    private var currentPageItem = 0
    /**
     * Held so the previous mediator can be detached before a new one links the tab strip to a new
     * adapter.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    private var gameCode: String? = null
    /**
     * Sent to each fragment as "obj2". It is null until filters load, then set to a filter key or
     * to "general".
     */
    var selectedFilter: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GzLeaderboardBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        val obj = binding.toolbar
        setToolbar(this, obj.toolbar, "LeaderBoard")

        val extras = intent.extras
        val gameName = extras?.getString("gameName", "")
        // Replaces the placeholder title set just above with one built from the game name in the
        // extras.
        setToolbar(this, obj.toolbar, "$gameName (Leaderboard)")
        initView()
    }

    /**
     * Every menu item, including the toolbar's up arrow, is handled as back navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    fun initView() {

        val bundle = intent.extras

        // When the extra is absent, gameCode stays null and getFragments leaves out "obj3".
        if (bundle != null && bundle.containsKey("obj1")) {
            gameCode = bundle.getString("obj1")
        }

        binding.viewpagerLeaderboard.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPageItem = position
            }
        })
        binding.viewpagerLeaderboard.show()
        // tabString has three entries, so with the current arrays the tab strip is shown.
        if (tabString.size <= 1) {
            binding.leaderboardTab.remove()
        } else {
            binding.leaderboardTab.show()
        }
        // The pager gets its adapter only inside the filter observer, once a response arrives.
        getFilters()
    }

    private fun setUpLeaderBoard() {
        pageAdapter = MyFragmentPageAdapter(this, getFragments())
        // A limit of 2 with three pages keeps all three fragments alive whichever page is
        // selected.
        binding.viewpagerLeaderboard.offscreenPageLimit = 2
        binding.viewpagerLeaderboard.setAdapter(pageAdapter)
        pageAdapter.notifyDataSetChanged()
        // Detaching first means only one mediator drives the tab strip after repeated filter
        // changes.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(
            binding.leaderboardTab,
            binding.viewpagerLeaderboard
        ) { tab: TabLayout.Tab, position: Int ->
            tab.view.isClickable = true
            tab.text = tabString[position]
        }
        tabLayoutMediator?.attach()
        binding.viewpagerLeaderboard.currentItem = currentPageItem
    }

    /**
     * Serves a prebuilt fragment list, so createFragment hands back the same instance for a
     * position. The activity passed in must be non-null, or the constructor throws.
     */
    class MyFragmentPageAdapter(
        fm: FragmentActivity?,
        private val fragments: List<Fragment>
    ) : FragmentStateAdapter(fm!!) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    /**
     * Builds one fragment per tab. For example, tab 1 gets "obj1" = "last_month", plus "obj2"
     * (filter) and "obj3" (game code) when each is non-null.
     */
    private fun getFragments(): List<Fragment> {
        val fList: MutableList<Fragment> = ArrayList()
        for (i in tabString.indices) {
            val b = Bundle()
            b.putString("obj1", timeline[i])
            if (selectedFilter != null)
                b.putString("obj2", selectedFilter)
            if (gameCode != null)
                b.putString("obj3", gameCode)
            fList.add(GzLeaderboardFragment.newInstance(b))
        }
        return fList
    }

    /**
     * filterItems holds display labels and filterItemsKey holds raw keys at the same indices; the
     * menu shows labels but stores keys.
     */
    private fun setMenu(filterItems: Array<String>, filterItemsKey: Array<String>) {
        val userList = mutableListOf<PowerMenuItem>()
        filterItems.forEach {item->
            userList.add(PowerMenuItem(item))
        }

        val powerMenu = PowerMenu.Builder(this)
            .addItemList(userList) // add item list
            .setTextSize(14)
            .setAnimation(MenuAnimation.SHOWUP_TOP_RIGHT)
            .setSelectedTextColor(ContextCompat.getColor(this, R.color.white))
            .setSelectedMenuColor(Color.parseColor("#134C87"))
            .setTextColor(Color.parseColor("#FFFFFF"))
            .setSelectedEffect(true)
            .setMenuColor(Color.parseColor("#3390B5"))
            .build()
        // Choosing the entry that is already selected does nothing, so the leaderboard is rebuilt
        // only on a real change.
        powerMenu.onMenuItemClickListener =
            OnMenuItemClickListener<PowerMenuItem> { position, item ->
                if (powerMenu.selectedPosition != position) {
                    powerMenu.selectedPosition = position // change selected item
                    binding.tvFilterText.text = item.title
                    binding.tvFilterText.text = item.title
                    selectedFilter = filterItemsKey[position]
                    powerMenu.dismiss()
                    setUpLeaderBoard()
                }
            }
        // Tapping the filter row opens the menu anchored below the arrow image.
        binding.llFilter.setOnClickListener({ v: View? ->
            powerMenu.showAsDropDown(binding.imgArrowFilter)
        })
        // Defaults to the first filter. setMenu does not build the pager, so getFilters calls
        // setUpLeaderBoard afterwards.
        powerMenu.setSelectedPosition(0)
        binding.tvFilterText.text = filterItems[0]
        selectedFilter = filterItemsKey[0]
    }

    private fun getFilters() {
        viewModel = ViewModelProvider(this)[GzFilterVM::class.java]
        showLoader(true)
        // Every emission ends in setUpLeaderBoard, and each branch hides the loader first.
        viewModel.getFilters().observe(this) { leaderBoardFilterResponse: FilterResponse? ->
            if (leaderBoardFilterResponse != null) {
                showLoader(false)
                leaderBoardFilterResponse.filters?.let {
                    if (it.isNotEmpty()) {
                        // Labels replace underscores with spaces and pass through capitalizeWords;
                        // the raw keys stay unchanged for the fragments.
                        val filterItemsKey = it.toTypedArray()
                        val filterItems = arrayListOf<String>()
                        for (key in filterItemsKey) {
                            filterItems.add(
                                key.replace(
                                    "_",
                                    " "
                                ).capitalizeWords()
                            )
                        }
                        binding.llFilter.show()
                        setMenu(filterItems.toTypedArray(), filterItemsKey)
                        // With this preference on, the filter row is hidden, but the first key set
                        // by setMenu still goes to the fragments.
                        val isIntercorporateLeaderboardOn =
                            PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_intercorporate_leaderboard_on", false)
                        if (isIntercorporateLeaderboardOn==true){
                            binding.llFilter.visibility = View.GONE
                        }
                    } else {
                        // An empty filter list falls back to "general".
                        selectedFilter = "general"
                        binding.llFilter.remove()
                    }
                    setUpLeaderBoard()
                } ?: let {
                    showLoader(false)
                    selectedFilter = "general"
                    binding.llFilter.remove()
                    setUpLeaderBoard()
                }
            } else {
                showLoader(false)
                selectedFilter = "general"
                binding.llFilter.remove()
                setUpLeaderBoard()
            }
        }
    }

    /**
     * Swaps between the content container and the progress bar so only one of them is visible.
     */
    private fun showLoader(load: Boolean) {
        if (load) {
            binding.llParent.remove()
            binding.progressBar.show()
        } else {
            binding.llParent.show()
            binding.progressBar.remove()
        }
    }
}
