/*
 * Holds a list of strings under the "en" key. It is parsed by hand from JSON and is Parcelable.
 */
package com.welneLia.kotlin.gamezop.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class Categories(
    @SerializedName("en")
    var en: ArrayList<String> = arrayListOf()
) : Parcelable {

    companion object {

        fun parseResponse(jsonObject: JSONObject): Categories {

            val categories = Categories()
            // A missing or empty "en" array gives an empty list. Each element is read with
            // optString, so non-string values are added in their string form.
            val array = jsonObject.optJSONArray("en")
            if (array!=null && array.length()>0){
                for (i in 0 until array.length()){
                    val item = array.optString(i)
                    categories.en.add(item)
                }
            }
            return categories
        }
    }


}
