/*
 * Data holder that wraps a single title string in a data class.
 */
package com.welneLia.kotlin.advantageCoins

data class CoinStoreTitles(var title: String)
