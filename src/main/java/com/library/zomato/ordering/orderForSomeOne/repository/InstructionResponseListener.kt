/*
 * Handles an instruction reply that arrives as an untyped object. The reply is checked for a
 * failed status and then parsed as InstructionCommonResponse, and the result or an empty error is
 * posted to instructionLiveData.
 */
package com.library.zomato.ordering.orderForSomeOne.repository

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.crystal.data.InstructionCommonResponse

class InstructionResponseListener(private val repository: OrderForSomeOneRepositoryImpl) :
    ResourceCallback<Any> {
    override fun onFailure(throwable: Throwable?) {
        repository.instructionLiveData.value =
            Resource.error()
    }

    override fun onSuccess(response: Any) {
        try {
            // Any exception while reading status, such as from a non-object reply or a missing
            // field, is logged and reported as failure.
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
            // Unlike the contact-details listener, a parsed reply with no instructionResponse
            // posts an error through the elvis branch instead of posting nothing.
            val instructionResponse = CommonsKitHelper.fromJson<InstructionCommonResponse>(
                InstructionCommonResponse::class.java,
                CommonsKitHelper.getGson().toJsonTree(response).asJsonObject.toString()
            )
            (instructionResponse?.instructionResponse)?.let { data ->
                repository.instructionLiveData.value =
                    Resource.success(data)
            } ?: onFailure(null)
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            onFailure(null)
        }
    }
}
