/*
 * Handles a contact-details reply that arrives as an untyped object. The reply is turned into a
 * Gson JSON tree and checked for a failed status, then parsed again as AllContactDetailsWrapper.
 * Every failure path, exceptions included, posts an empty error to allContactDetailsLiveData.
 */
package com.library.zomato.ordering.orderForSomeOne.repository

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.orderForSomeOne.data.AllContactDetailsWrapper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

class AllContactDetailsListener(private val repository: OrderForSomeOneRepositoryImpl) :
    ResourceCallback<Any> {
    override fun onFailure(throwable: Throwable?) {
        repository.allContactDetailsLiveData.value =
            Resource.error()
    }

    override fun onSuccess(response: Any) {
        try {
            // A reply that is not a JSON object, or has no status field, throws here; the
            // exception is logged and treated as failure, as is a status of "failed".
            if (CommonsKitHelper.getGson().toJsonTree(response).asJsonObject.get("status").asString == "failed") {
                onFailure(null)
                return
            }
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            onFailure(null)
            return
        }

        try {
            val allContactDetailsResponse = CommonsKitHelper.fromJson(
                AllContactDetailsWrapper::class.java,
                CommonsKitHelper.getGson().toJsonTree(response).asJsonObject.toString()
            )
            // When allContactDetails is null, nothing is posted.
            allContactDetailsResponse?.allContactDetails?.let {
                repository.allContactDetailsLiveData.value =
                    Resource.success(it)
            }
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            onFailure(null)
        }
    }
}
