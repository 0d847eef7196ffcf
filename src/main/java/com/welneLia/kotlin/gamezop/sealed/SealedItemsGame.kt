/*
 * Closed set of list row kinds (one game, a game banner, a section title or a Boolean flag), so a
 * when over it can be exhaustive.
 */
package com.welneLia.kotlin.gamezop.sealed

import com.welneLia.kotlin.gamezop.entity.Game

sealed class SealedItemsGame{

        class DataObj(var data: Game):SealedItemsGame()

        class BannerObj(var banner:ArrayList<Game>):SealedItemsGame()

        class SectionObj(var sectionTitleText:String):SealedItemsGame()

        class HunterObj(var hunterLive:Boolean):SealedItemsGame()
}
