/*
 * Shows a mixed list of title and banner entries in a RecyclerView, choosing each row's layout
 * from the runtime class of the entry. getItemViewType maps each entry to a type code,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the entry
 * at that position back to its class for the holder's bind. Banner rows load their image with
 * Glide. On tap, a banner starts one of two activities chosen by its redirection key, and one of
 * them is given program details read from the preferences passed in. homepageData is read on every
 * count and bind call, so the displayed rows follow whatever that list holds.
 */
package com.welneLia.kotlin.advantageCoins.contests.adapters

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.welneLia.R
import com.welneLia.activity.LeagueActivity
import com.welneLia.databinding.CoinstoreBannerItemBinding
import com.welneLia.databinding.CoinstoreTitleItemBinding
import com.welneLia.kotlin.advantageCoins.CoinStoreBanner
import com.welneLia.kotlin.advantageCoins.CoinStoreTitles
import com.welneLia.kotlin.advantageCoins.contests.ContestsActivity

import java.util.ArrayList

class CoinStoreHomepageAdapter(
    val context: Context,
    var homepageData: ArrayList<Any>,
    var prefs: SharedPreferences,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 1 = title row, 2 = banner row, 0 = anything else
    override fun getItemViewType(position: Int): Int {
        // The element's runtime class is checked in this order. An element of neither class gets
        // type 0, which onCreateViewHolder rejects by throwing, so homepageData may hold only
        // these two kinds.
        return when {
            homepageData[position] is CoinStoreTitles -> 1
            homepageData[position] is CoinStoreBanner -> 2
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        vh = when (viewType) {
            1 -> {
                // The parent is passed so the row gets its layout params, but the view is not
                // attached, because RecyclerView adds the row itself.
                val view: View =
                    LayoutInflater.from(context).inflate(R.layout.coinstore_title_item, parent, false)
                TitleVH(view)
            }
            2 -> {
                val view: View =
                    LayoutInflater.from(context).inflate(R.layout.coinstore_banner_item, parent, false)
                BannerVH(view)
            }
            else -> throw UninitializedPropertyAccessException("lateinit property vh has not been initialized")
        }
        return vh
    }

    override fun getItemCount(): Int {
        return homepageData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class matches the type code chosen for this position, so the cast holds as
        // long as the list does not change between getItemViewType and bind.
        if(holder is TitleVH){
            holder.bind(homepageData[position] as CoinStoreTitles)
        }else if(holder is BannerVH){
            holder.bind(homepageData[position] as CoinStoreBanner)
        }
    }

    inner class TitleVH(itemView:View):RecyclerView.ViewHolder(itemView){
        /**
         * The binding is built once per holder and reused on every rebind of a recycled row.
         */
        val binding = CoinstoreTitleItemBinding.bind(itemView)
        fun bind(data:CoinStoreTitles){
            binding.tvItemTitle.text = data.title
        }
    }
    inner class BannerVH(itemView:View):RecyclerView.ViewHolder(itemView){
        val binding = CoinstoreBannerItemBinding.bind(itemView)
        fun bind(data:CoinStoreBanner){
            // Glide ties the request to context and shows the default placeholder until
            // bannerImage loads. A later into call on the same view replaces the earlier request,
            // so a recycled row does not show a stale banner.
            Glide.with(context)
                .load(data.bannerImage)
                .placeholder(R.drawable.place_holder_default)
                .into(binding.ivItemBanner)
            // Setting a listener replaces the one from any earlier bind, so a recycled row
            // redirects by the banner it now shows.
            binding.ivItemBanner.setOnClickListener {
                val redirectionKey = data.redirectionKey
                // Only these two keys lead anywhere. Any other key, including null, makes the tap
                // do nothing.
                if(redirectionKey == "afl"){
                    val intent = Intent(context, LeagueActivity::class.java)
                    // Each program value falls back to the default given here when the key is
                    // absent from prefs, so all four extras are always put.
                    intent.putExtra("program_id",prefs.getString("program_id", ""))
                    intent.putExtra(
                        "program_rules",
                        prefs.getString("program_rules", "")
                    )
                    intent.putExtra("program_type", prefs.getString("program_type", ""))
                    intent.putExtra("program_title", prefs.getString("program_title", ""))
                    context.startActivity(intent)
                }else if(redirectionKey == "ac_coin_contest"){
                    val intent = Intent(context,ContestsActivity::class.java)
                    context.startActivity(intent)
                }
            }
        }
    }

}
