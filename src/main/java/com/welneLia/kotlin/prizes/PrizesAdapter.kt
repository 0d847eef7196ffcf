/*
 * Shows a list of prizes in a RecyclerView, one row per prize, with its coupon, vendor, price,
 * expiry and buttons for terms, how to avail, getting the code and copying it. onBindViewHolder
 * fills each row from the shared prizes list and sets click listeners that look up their item only
 * when clicked. The get-code button reveals the code at once and calls changeUsedStatus, whose
 * network reply later replaces the matching prize in the list. add, remove and that reply all
 * change the same list and notify the adapter, so the rows stay in step with it.
 */
package com.welneLia.kotlin.prizes

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.error.VolleyError
import com.android.volley.request.GsonRequest
import com.welneLia.R
import com.welneLia.activity.DealDetailsActivity
import com.welneLia.activity.RulesActivity
import com.welneLia.application.ACApplication
import com.welneLia.constant.URLConstant

/**
 * prizes is the caller's own ArrayList object, so every change made here is seen by the caller
 * too.
 */
class PrizesAdapter(private val context: Context, private val prizes: ArrayList<PrizeList.Prizes>) :
    RecyclerView.Adapter<PrizesAdapter.ViewHolder>() {
    /**
     * position must lie between 0 and the list size, or ArrayList.add throws.
     */
    fun add(position: Int, item: PrizeList.Prizes) {
        prizes.add(position, item)
        notifyItemInserted(position)
    }

    fun remove(item: PrizeList.Prizes) {
        // The item must be in the list, since indexOf returns -1 otherwise and removeAt then
        // throws; indexOf matches the first element equal to it.
        val position = prizes.indexOf(item)
        prizes.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun getItemCount(): Int {
        return prizes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.prize_list_item, parent, false)
        return ViewHolder(v)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.coupon.text = prizes[position].coupon
        // The trim removes every character up to and including a space, so a coupon of only spaces
        // counts as empty and both controls are hidden. A non-blank coupon shows the get-code
        // button if unused, or the code layout once used.
        if (prizes[position].coupon.trim { it <= ' ' }.isNotEmpty()) {
            if (!prizes[position].isUsedPrize) {
                holder.getCode.visibility = View.VISIBLE
                holder.llCode.visibility = View.GONE
            } else {
                holder.getCode.visibility = View.GONE
                holder.llCode.visibility = View.VISIBLE
            }
        } else {
            holder.getCode.visibility = View.GONE
            holder.llCode.visibility = View.GONE
        }

        holder.vendorName.setText(prizes[position].name)
        holder.desc.setText(prizes[position].description)

        // The percentage takes priority. Otherwise the currency symbol and voucher are joined, so
        // "$" and "10" give "$10". The last branch clears text left over from a recycled row.
        if (!prizes[position].amountInPercentage.isNullOrEmpty()) {
            holder.price.setText(
                String.format(
                    context.getString(R.string.amountInPercentage),
                    prizes[position].amountInPercentage
                )
            )
        } else if (!prizes[position].wonVoucher.isNullOrEmpty()) {
            holder.price.text =
                String.format("%s%s", prizes[position].currencyUnicodes, prizes[position].wonVoucher)
        } else {
            holder.price.text = ""
        }

        // For a 19-character value, dropLast(9) leaves the first 10. A value shorter than 10 makes
        // the count negative, which dropLast rejects.
        if (!prizes[position].expiry.isNullOrEmpty()) {
            // keep only the date part (first 10 characters) of the expiry
            holder.expiry.setText(
                context.getString(R.string.prize_expiry) + ": " + prizes[position].expiry!!.dropLast(
                    prizes[position].expiry!!.length - 10
                )
            )
        } else if (!prizes[position].expity.isNullOrEmpty()) {
            holder.expiry.setText(context.getString(R.string.prize_expiry) + ": " + prizes[position].expity)
        } else {
            holder.expiry.text = ""
        }

        // Each listener reads holder.adapterPosition when clicked rather than the bound position,
        // so it still finds the right item after rows are inserted or removed.
        holder.terms.setOnClickListener {
            val intent = Intent(context, RulesActivity::class.java)
            intent.putExtra("url", prizes[holder.adapterPosition].termAndCondition)
            context.startActivity(intent)
        }

        holder.htaButton.setOnClickListener {
            val intent = Intent(context, RulesActivity::class.java)
            intent.putExtra("url", prizes[holder.adapterPosition].howToAvail)
            context.startActivity(intent)
        }

        // The row changes to the code layout before any reply arrives; changeUsedStatus only
        // updates the data afterwards.
        holder.getCode.setOnClickListener {
            changeUsedStatus(prizes[holder.adapterPosition].id.toString())
            holder.getCode.visibility = View.GONE
            holder.llCode.visibility = View.VISIBLE
        }

        holder.codeCopy.setOnClickListener {
            copyMsg(prizes[holder.adapterPosition].coupon)
        }

        // Rows without a vendorId ignore the click; otherwise the deal screen is opened with
        // call_api set.
        holder.itemView.setOnClickListener {
            val id = prizes[holder.adapterPosition].vendorId
            if (id != null) {
                val intent = Intent(context, DealDetailsActivity::class.java)
                intent.putExtra("call_api", true)
                intent.putExtra("deal_id", id)
                context.startActivity(intent)
            }
        }
    }

    private fun changeUsedStatus(prizeID: String){

        // This assumes the application object is an ACApplication; any other class makes the cast
        // throw.
        val requestQueue = (context.applicationContext as ACApplication).requestQueue

        val headers = HashMap<String, String>()
        headers["Accept"] = "application/json"
        val parameters = HashMap<String, String>()

        // A GET with no parameters to the URL built from the prize id. The error listener is
        // empty, so on failure the list keeps its old item.
        val request = GsonRequest<SinglePrize>(
            Request.Method.GET,
            URLConstant.sendUsedPrizes(prizeID),
            SinglePrize::class.java,
            headers, parameters, { response: SinglePrize ->
                run {
                    if (response.isSuccess){
                        // The reply replaces the item with this prize's id, wherever it sits now.
                        val index = prizes.indexOfFirst { it.id.toString() == prizeID }
                        if (index >= 0) {
                            prizes[index] = response.prizes
                            // The payload goes to the payload overload of onBindViewHolder, which
                            // by default rebinds the whole row.
                            notifyItemChanged(index, response.prizes)
                        }
                    }
                }
            }, { volleyError: VolleyError? -> })
        // Caching is turned off so each press reaches the server instead of reusing an earlier
        // reply.
        request.setShouldCache(false)
        requestQueue.add(request)
    }

    @SuppressLint("SetTextI18n")
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        internal var coupon: TextView = v.findViewById(R.id.coupons)
        internal var vendorName: TextView = v.findViewById(R.id.vendor_name)
        internal var price: TextView = v.findViewById(R.id.price)
        internal var expiry: TextView = v.findViewById(R.id.expiry)
        internal var desc: TextView = v.findViewById(R.id.prize_desc)
        internal var terms: Button = v.findViewById(R.id.tandc_button)
        internal var htaButton: Button = v.findViewById(R.id.hta_button)
        internal var getCode: Button = v.findViewById(R.id.get_code_button)
        internal var codeCopy: ImageButton = v.findViewById(R.id.copy_btn)
        internal var llCode: LinearLayout = v.findViewById(R.id.coupons_layout)
    }

    /**
     * Replaces the clipboard's primary clip with the code as plain text, then confirms with a
     * short toast.
     */
    private fun copyMsg(msg: String) {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("text label", msg)
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(context, "Promo code $msg has been copied", Toast.LENGTH_SHORT).show()
    }
}
