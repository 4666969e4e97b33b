/*
 * Retrofit endpoints for the server side of Play Integrity: one issues a server nonce, and the
 * other takes a device token and returns the verdict.
 */
package payments.zomato.commons.security.integrity

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface IntegrityApiService {
    @POST("/gw/play-integrity/nonce")
    suspend fun fetchNonce(): Response<IntegrityConfigResponse>

    @POST("/gw/play-integrity/check-token-validity")
    suspend fun checkTokenValidity(
        @Body request: PlayIntegrityDeviceValidityRequest,
    ): Response<PlayIntegrityApiResponse>
}
