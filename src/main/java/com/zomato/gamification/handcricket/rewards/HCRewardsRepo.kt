/*
 * Fetches post-match rewards through a HandCricketApi service built by CommonsKitHelper. It sends
 * the init model's postBody as a string map and returns only the wrapper's inner response.
 */
package com.zomato.gamification.handcricket.rewards

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.gamification.handcricket.HandCricketApi

class HCRewardsRepo {
    val api: HandCricketApi = CommonsKitHelper.createService(HandCricketApi::class.java)

    suspend fun getData(initModel: HCRewardsInitModel?): HCRewardsResponse? {
        // A null init model or an empty rewards URL returns null and makes no request.
        if (initModel == null) {
            return null
        }

        HandCricketApi.HandCricketUrls.viewPostMatchRewardsUrl.let { url ->
            if (url.isEmpty()) {
                return null
            }
            // If postBody does not parse into a map, an empty map is posted.
            return api.fetchRewards(url, CommonsKitHelper.fromJson(HashMap<String, String>().javaClass, initModel.postBody) ?: HashMap())?.response
        }
    }
}
