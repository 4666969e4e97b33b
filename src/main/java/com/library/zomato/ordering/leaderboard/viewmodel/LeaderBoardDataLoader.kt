package com.library.zomato.ordering.leaderboard.viewmodel

/**
 * Loads leaderboard data from the given url; results are delivered by the implementer. postParams
 * go with an initial load (an api-call action's post params); a load-more sends the page's
 * postback instead.
 */
interface LeaderBoardDataLoader {
    fun loadLeaderBoardData(url: String, postParams: String? = null)
}
