/*
 * Builds the query map for the restaurant page request, fetches it, and wraps the outcome in a
 * Resource. If the fetch or reading the body throws an exception, the message is logged and a
 * generic error string is returned instead of rethrowing.
 */
package com.zomato.dining.resPageV2

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource

class ResPageV2FetchCall(
    private val repo: ResPageV2RepoImpl,
    private val params: Map<String, String>
) {

    suspend operator fun invoke(): Resource<ResPageV2Response> {
        val map = HashMap<String, String>()
        repo.initModel?.map?.let {
            map.putAll(it)
        }
        // Params are copied after the init model's map, so a key present in both takes the params
        // value, e.g. init {id=1} plus params {id=2} sends id=2.
        map.putAll(params)
        return try {
            val resPage2ResponseResp = repo.fetcher.fetchResPageV2(map)
            try {
                val body = resPage2ResponseResp.body()
                Resource.success(body)
            } catch (ex: Exception) {
                ExceptionLogger.logMessage(ex.message)
                Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
            }
        } catch (ex: Exception) {
            ExceptionLogger.logMessage(ex.message)
            Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
        }
    }
}
