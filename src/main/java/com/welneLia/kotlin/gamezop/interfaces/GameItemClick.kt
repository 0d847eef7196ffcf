/*
 * Callback that receives the Game to open when an item is chosen.
 */
package com.welneLia.kotlin.gamezop.interfaces

import com.welneLia.kotlin.gamezop.entity.Game

interface GameItemClick {
    fun openGame(game: Game)
}
