/*
 * Closed set of leaderboard list entries: DataObj wraps one GzLeaderBoardData row, and ProgressObj
 * is a marker that carries no data.
 */
package com.welneLia.kotlin.gamezop.sealed

import com.welneLia.kotlin.gamezop.entity.GzLeaderBoardData

sealed class SealedGZLeaderBoard {

    class DataObj(var data: GzLeaderBoardData) : SealedGZLeaderBoard()

    class ProgressObj : SealedGZLeaderBoard()
}
