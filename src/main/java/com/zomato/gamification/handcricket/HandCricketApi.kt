/*
 * Declares Retrofit suspend GET calls that return the hand cricket lobby and rewards wrappers, and
 * builds the endpoint URLs once in the companion. Each call gets its full address at runtime
 * through @Url, so callers pass one of the companion strings along with optional query parameters.
 */
package com.zomato.gamification.handcricket

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.gamification.handcricket.lobby.HCLobbyResponseWrapper
import com.zomato.gamification.handcricket.rewards.HCRewardsResponseWrapper
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface HandCricketApi {
    @GET
    suspend fun fetchLobby(
        @Url url: String,
        @QueryMap queryParams: Map<String, String>?
    ): HCLobbyResponseWrapper

    @GET
    suspend fun fetchRewards(
        @Url url: String,
        @QueryMap queryParams: Map<String, String>?
    ): HCRewardsResponseWrapper

    /**
     * The companion initializer runs on first access, so getApiHost() is read only then and the
     * strings keep that host afterwards.
     */
    companion object HandCricketUrls {
        val lobbyUrl: String
        val achievementsUrl: String
        val allRewardsUrl: String
        val viewLeaderboardUrl: String
        val viewPostMatchRewardsUrl: String

        init {
            // All hand cricket endpoints share this base path on the API host
            val baseUrl = "${CommonsKitHelper.getApiHost()}gw/gamification/hand-cricket/"
            lobbyUrl = "${baseUrl}lobby"
            achievementsUrl = "${baseUrl}achievements"
            allRewardsUrl = "${baseUrl}all-rewards"
            viewLeaderboardUrl = "${baseUrl}view-leaderboard"
            viewPostMatchRewardsUrl = "${baseUrl}view-post-match-rewards"
        }
    }
}
