/*
 * Models one wheel spoke and parses either a single JSON object or an array of them into a list,
 * the array form calling the object form once per element.
 */
package com.welneLia.widgets.luckyWheel.api

import org.json.JSONArray
import org.json.JSONObject

class SpokesData {
    var id = 0
    var wheelId = 0
    var brandName: String = ""
    var position = 0
    var brandOffers: String = ""
    var bgColor: String = ""
    var logoImage: String = ""

    companion object {
        /**
         * Missing keys become 0 or an empty string through the opt getters.
         */
        fun parseResponse(jsonObject: JSONObject): SpokesData {
            val model = SpokesData()
            model.wheelId = jsonObject.optInt("wheel_id")
            model.id = jsonObject.optInt("id")
            model.position = jsonObject.optInt("position")
            model.brandName = jsonObject.optString("brand_name")
            model.brandOffers = jsonObject.optString("brand_offers")
            model.bgColor = jsonObject.optString("bg_color")
            model.logoImage = jsonObject.optString("logo_image")
            return model
        }

        fun parseResponse(jsonArray: JSONArray): ArrayList<SpokesData> {
            val modelList = ArrayList<SpokesData>()

            // An empty array skips the loop and returns an empty list.
            if(jsonArray.length() > 0) {
                for (i in 0 until (jsonArray.length())) {
                    // Every element must be a JSON object; otherwise optJSONObject returns null
                    // and the assertion throws.
                    val jsonObject: JSONObject = jsonArray.optJSONObject(i)!!
                    modelList.add(parseResponse(jsonObject))
                }
            }
            return modelList
        }
    }
}
