/*
 * Implements the repository by passing every fetch straight to the injected Retrofit service, with
 * no caching or change to the result.
 */
package com.library.zomato.ordering.leaderboard.repo

import retrofit2.Call

class LeaderBoardRepositoryImpl(private val service: LeaderBoardService) : LeaderBoardRepository {
    override fun fetchLeaderBoard(
        actionUrl: String,
        postBackParams: String?,
        headerMap: HashMap<String, String>
    ): Call<LeaderBoardAPIResponse>? {
        // The header map goes into the parameter the service sends as URL query parameters, so its
        // entries appear in the request URL.
        return service.fetchLeaderBoard(actionUrl, postBackParams, headerMap)
    }
}
