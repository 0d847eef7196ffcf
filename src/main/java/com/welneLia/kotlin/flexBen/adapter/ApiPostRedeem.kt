/*
 * Describes the POST call that redeems a flex benefit. setData stores the two ids and returns this
 * for chaining, and getParams and getURL supply the body fields and the fixed endpoint to
 * ApiCaller.
 */
package com.welneLia.kotlin.flexBen.adapter

import com.welneLia.networkutils.ApiCaller

class ApiPostRedeem : ApiCaller() {
    private var id: Int? = null
    private var redeemableEntity: Int? = null
    fun setData(id: Int,redeemableEntity:Int): ApiPostRedeem {
        this.id = id
        this.redeemableEntity = redeemableEntity
        return this
    }
    override fun getParams(): HashMap<String, Any> {
        val param = HashMap<String, Any>()
        // setData must be called before the params are read, or the !! on either field throws
        // NullPointerException.
        param["id"] = id!!
        param["redeemable_entity"] = redeemableEntity!!
        return param
    }
    override fun getURL(): String {
        return "https://portal.example/api/v1/redeem_flex_benefit"
    }
}
