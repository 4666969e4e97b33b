package com.library.zomato.ordering.leaderboard.viewmodel

/**
 * Loads leaderboard data from the given url; results are delivered by the implementer.
 */
interface LeaderBoardDataLoader {
    fun loadLeaderBoardData(url: String)
}
