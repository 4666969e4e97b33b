/*
 * Declares how leaderboard data is fetched, returning a Retrofit call that the caller still has to
 * run.
 */
package com.library.zomato.ordering.leaderboard.repo

import retrofit2.Call

interface LeaderBoardRepository {
    fun fetchLeaderBoard(
        actionUrl: String,
        postBackParams: String?,
        headerMap: HashMap<String, String>
    ): Call<LeaderBoardAPIResponse>?
}
