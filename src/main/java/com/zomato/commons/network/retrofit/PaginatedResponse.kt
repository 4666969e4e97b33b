package com.zomato.commons.network.retrofit

import retrofit2.Response

/**
 * What a LiveData call delivers: the body and HTTP code of a response, or the failure with code 0.
 */
class PaginatedResponse<T>(
    val body: T? = null,
    val error: Throwable? = null,
    val responseCode: Int = CallLiveData.DEFAULT_CODE,
    val errorMessage: String? = null
) {
    constructor(response: Response<T>) : this(
        body = response.body(),
        responseCode = response.code(),
        errorMessage = if (response.isSuccessful) null else response.message()
    )

    val isSuccessful: Boolean
        get() = error == null && responseCode in 200..299
}
