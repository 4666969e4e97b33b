package com.zomato.dining.resPageV2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResPageV2RepoImpl(
    val initModel: ResPageV2InitModel?,
    val fetcher: ResPageV2Repository
) : ResPageV2RawRepository {
    override suspend fun fetchResPageV2(resPageRequestBody: HashMap<String, Any>): Any? {
        // The fetch runs on the dispatcher given by o0.b_4, moving network work off the caller's
        // thread.
        return withContext(Dispatchers.IO) { fetcher.fetchResPageV2(resPageRequestBody as HashMap<String, String>) }
    }
}
