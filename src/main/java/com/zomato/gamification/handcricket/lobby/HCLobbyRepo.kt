package com.zomato.gamification.handcricket.lobby

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.gamification.handcricket.HandCricketApi

class HCLobbyRepo {
    val api: HandCricketApi = RetrofitHelper.createRetrofitService(HandCricketApi::class.java, "Zomato")

    /**
     * The init model's post body (a JSON object) is sent as the query parameters of the lobby
     * call; a missing or unparsable body sends none. An empty lobby URL gives null without a
     * request.
     */
    suspend fun getData(initModel: HCLobbyInitModel?): HCLobbyResponse? {
        val url = HandCricketApi.HandCricketUrls.lobbyUrl
        if (url.isEmpty()) {
            return null
        }
        @Suppress("UNCHECKED_CAST")
        val params = CommonsKitHelper.fromJson(HashMap::class.java, initModel?.postBody) as? HashMap<String, String>
        return api.fetchLobby(url, params ?: HashMap()).response
    }
}
