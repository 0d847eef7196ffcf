/*
 * Feeds a RecyclerView with a mixed list of game rows, section titles, a banner carousel and a row
 * that opens HunterGamesActivity, where the sealed subtype of each item picks its layout and
 * holder. setData swaps in the whole list. getItemViewType maps each subtype to a number,
 * onCreateViewHolder turns that number into a holder, and onBindViewHolder casts back by the same
 * subtype, so the three mappings must stay in step. The GameItemClick listener given to
 * setListener is shared by game rows and banner pages. Banner pages come from a nested
 * PagerAdapter that loads wall images at the fixed 1024 by 500 size.
 */
package com.welneLia.kotlin.gamezop.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.android.volley.ui.NetworkImageView
import com.welneLia.R
import com.welneLia.databinding.FeatureListHeaderBinding
import com.welneLia.databinding.GzGameHeaderTextBinding
import com.welneLia.databinding.GzListItemBinding
import com.welneLia.kotlin.games.ui.HunterGamesActivity
import com.welneLia.kotlin.gamezop.entity.Game
import com.welneLia.kotlin.gamezop.interfaces.GameItemClick
import com.welneLia.kotlin.gamezop.sealed.SealedItemsGame
import com.welneLia.kotlin.lending.extensions.dpToPx
import com.welneLia.kotlin.utility.extensions.remove
import com.welneLia.kotlin.utility.extensions.show
import com.welneLia.model.GetData

class GameListAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var dataList: ArrayList<SealedItemsGame>
    /**
     * Banner image size in pixels; their ratio also sets the pager height in VHBanner, so the
     * height comes to about 0.49 of the content width.
     */
    val bannerWidth = 1024
    val bannerHeight = 500

    init {
        dataList = ArrayList()
    }

    /**
     * Items are copied into the adapter's own list, so later changes to the caller's list are not
     * seen until setData runs again; every row is redrawn.
     */
    fun setData(myDataSet: ArrayList<SealedItemsGame>) {
        dataList.clear()
        dataList.addAll(myDataSet)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // These numbers must match those returned by getItemViewType: 1 is a game row, 2 a section
        // title, 3 the banner and 4 the HunterGamesActivity row.
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.gz_list_item, parent, false)
                return GameVH(view)
            }

            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.feature_list_header, parent, false)
                return VHBanner(view)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.gz_game_header_text, parent, false)
                return VHSectionHeader(view)
            }

            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.gz_hunter, parent, false)
                return VHHunterGames(view)
            }

            else -> {
                null!!

            }
        }

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * A subtype not matched below falls back to 1 and gets a GameVH, but onBindViewHolder binds it
     * only when it is a DataObj.
     */
    override fun getItemViewType(position: Int): Int {
        if (dataList[position] is SealedItemsGame.DataObj) {
            return 1
        }
        return if (dataList[position] is SealedItemsGame.BannerObj) {
            3
        } else if (dataList[position] is SealedItemsGame.SectionObj) {
            2
        } else if (dataList[position] is SealedItemsGame.HunterObj) {
            4
        } else {
            1
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // Each branch casts the holder to the class that onCreateViewHolder built for the same
        // subtype.
        val dataItem = dataList[position]
        if (dataItem is SealedItemsGame.DataObj) {
            val holder = viewHolder as GameVH
            val data = dataItem.data
            holder.bind(data)
        } else if (dataItem is SealedItemsGame.BannerObj) {
            val holder = viewHolder as VHBanner
            val list: java.util.ArrayList<Game> = dataItem.banner
            holder.bind(list)
        } else if (dataItem is SealedItemsGame.SectionObj) {
            val holder = viewHolder as VHSectionHeader
            val text: String = dataItem.sectionTitleText
            holder.bind(text)
        } else if (dataItem is SealedItemsGame.HunterObj) {
            val holder = viewHolder as VHHunterGames
            holder.bind()
        }

    }

    /**
     * Binding only sets the click; what the row shows comes from the gz_hunter layout as inflated.
     */
    inner class VHHunterGames(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            itemView.setOnClickListener { view: View? ->  context.startActivity(Intent(context, HunterGamesActivity::class.java))
            }
        }
    }

    inner class VHBanner(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = FeatureListHeaderBinding.bind(itemView)

        /**
         * Side padding with clipToPadding off lets the neighbouring pages show at the edges, with
         * a 20 pixel gap between pages.
         */
        init {
            binding.featureListHeaderPager.clipToPadding = false
            binding.featureListHeaderPager.setPadding(
                context.dpToPx(20),
                context.dpToPx(5),
                context.dpToPx(20),
                context.dpToPx(5)
            )
            binding.featureListHeaderPager.setPageMargin(20)
        }

        fun bind(data: ArrayList<Game>) {


            binding.featureListHeaderPager
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val pager = binding.featureListHeaderPager
                        // The listener removes itself first, so the height is set once per bind
                        // even though requestLayout triggers another layout pass.
                        pager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Size the pager to keep the banner aspect ratio
                        val contentWidth = pager.width - pager.paddingLeft - pager.paddingRight
                        // With zero width or no banners, the height from the layout file stays.
                        // Example: a content width of 600 px gives 600 * 500 / 1024 = 292 px by
                        // integer division, plus the top and bottom padding.
                        if (contentWidth > 0 && data.isNotEmpty()) {
                            pager.layoutParams.height =
                                contentWidth * bannerHeight / bannerWidth + pager.paddingTop + pager.paddingBottom
                            pager.requestLayout()
                        }
                    }
                })
            binding.featureListHeaderPager.setInterval(7000)
            binding.featureListHeaderPager.setScrollDurationFactor(3.0)
            binding.featureListHeaderPager.setOffscreenPageLimit(2)
            binding.featureListHeaderPager.startAutoScroll()

            // The listener is read here, when bind runs, so one set through setListener afterwards
            // reaches banner pages only after the row is bound again.
            val newsAdapter =
                MyPageAdapter(context, data, bannerWidth, bannerHeight, callback)
            binding.featureListHeaderPager.adapter = newsAdapter
            binding.featureListHeaderPager.setCurrentItem(0)
        }
    }

    inner class VHSectionHeader(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = GzGameHeaderTextBinding.bind(itemView)

        fun bind(data: String) {
            binding.tvHeader.text =data
        }
    }

    private var callback: GameItemClick? = null

    fun setListener(listener: GameItemClick) {
        this.callback = listener
    }


    inner class GameVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: GzListItemBinding = GzListItemBinding.bind(itemView)

        fun bind(data: Game) {


            // A null name hides the title instead of leaving the text of a recycled row; the
            // description view is hidden in every case.
            if (data.name != null) {
                binding.tvGameTitle.text = data.name.en
                binding.tvGameTitle.show()
            } else {
                binding.tvGameTitle.remove()
            }
            binding.tvGameDesc.remove()

            // The placeholder is set before any load, so a recycled row does not keep the previous
            // game's image when this game has no square asset.
            binding.imgGame.setImageResource(R.drawable.square_place_holder)
            if (data.assets != null) {
                if (data.assets.square  != null) {
                    GetData._instance
                            .downloadCategoryPicassoImage(binding.imgGame, data.assets.square,
                                    context, R.drawable.square_place_holder,
                                    context.dpToPx(100), context.dpToPx(100))
                }
            }


            // callback is read at click time, so a listener set after binding still takes effect
            // here.
            itemView.setOnClickListener { view: View? ->
                callback?.openGame(data)
            }
        }
    }

    /**
     * Builds one page per featured game; instantiateItem returns the page view itself as the key,
     * which is why isViewFromObject compares by identity.
     */
    private class MyPageAdapter(
        var context: Context,
        private val featuredList: ArrayList<Game>,
        var bannerWidth: Int,
        var bannerHeight: Int,
        var gameClick: GameItemClick?
    ) : PagerAdapter(),
        View.OnClickListener {
        var inflater: LayoutInflater? = null

        override fun getCount(): Int {
            return featuredList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view: View = inflater!!.inflate(R.layout.features_viewpager_item, container, false)

            val imageView: NetworkImageView = view.findViewById(R.id.networkImageView)
            val assets = featuredList[position].assets
            // The wall image is null when assets is missing; the loader is given the default
            // banner drawable and the fixed banner size.
            GetData._instance
                .downloadCategoryPicassoImage(imageView,
                    assets?.wall,
                    context, R.drawable.dafault_banner_list_item,
                    bannerWidth, bannerHeight)

            container.addView(view)

            // position is captured for each page, so each page opens its own game.
            imageView.setOnClickListener { gameClick?.openGame(featuredList[position]) }
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as CardView)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun onClick(v: View) {

        }
    }
}
