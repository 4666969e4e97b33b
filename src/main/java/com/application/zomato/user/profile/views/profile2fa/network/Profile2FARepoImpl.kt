/*
 * Implements the six Call methods of Profile2FANetworkApi by passing each request to the
 * Profile2FAService method of the same name. Each call gets a full URL from the service's
 * companion object. The interface's suspend helpers, such as verifySFA or initiatePhone, are
 * inherited. They build the request, call one of these overrides, and await the returned Call in
 * resourceOf. No override executes anything.
 */
package com.application.zomato.user.profile.views.profile2fa.network

import com.application.zomato.user.profile.views.profile2fa.model.request.Initiate2FARequest
import com.application.zomato.user.profile.views.profile2fa.model.request.Verify2FARequest
import com.application.zomato.user.profile.views.profile2fa.model.response.Initiate2FAResponse
import com.application.zomato.user.profile.views.profile2fa.model.response.Verify2FAResponse
import retrofit2.Call

class Profile2FARepoImpl(@JvmField val service: Profile2FAService) : Profile2FANetworkApi {

    override fun init2FA(request: Initiate2FARequest): Call<Initiate2FAResponse> =
        service.init2FA(Profile2FAService.authInitPath, request)

    override fun verify2FA(request: Verify2FARequest?): Call<Verify2FAResponse> =
        service.verify2FA(Profile2FAService.authVerifyPath, request)

    override fun verifyEmailUpdate(request: Verify2FARequest?): Call<Verify2FAResponse> =
        service.verifyEmailUpdate(Profile2FAService.emailUpdateVerifyPath, request)

    override fun verifyMobileUpdate(request: Verify2FARequest?): Call<Verify2FAResponse> =
        service.verifyMobileUpdate(Profile2FAService.mobileUpdateVerifyPath, request)

    /**
     * Both email and mobile initiation send a Verify2FARequest body but get back an
     * Initiate2FAResponse.
     */
    override fun initEmailUpdate(request: Verify2FARequest?): Call<Initiate2FAResponse> =
        service.initEmailUpdate(Profile2FAService.emailUpdateInitPath, request)

    override fun initMobileUpdate(request: Verify2FARequest?): Call<Initiate2FAResponse> =
        service.initMobileUpdate(Profile2FAService.mobileUpdateInitPath, request)
}
