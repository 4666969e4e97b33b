package com.zomato.dining.resPageV2

import com.zomato.commons.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResPageV2RepoImpl(
    val initModel: ResPageV2InitModel?,
    val fetcher: ResPageV2Repository
) : ResPageV2RawRepository {
    override suspend fun fetchResPageV2(resPageRequestBody: HashMap<String, String>): Resource<ResPageV2Response> {
        // The fetch runs on the dispatcher given by o0.b_4, moving network work off the caller's
        // thread.
        // The page's launch params go with every request; the caller's map overrides them.
        val body = HashMap<String, String>(initModel?.map ?: emptyMap()).apply { putAll(resPageRequestBody) }
        return withContext(Dispatchers.IO) { Resource.success(fetcher.fetchResPageV2(body).body()) }
    }
}
