/*
 * Groups extension helpers on OauthBaseLoginHelperImpl that call its longer overloads with fixed
 * extra arguments, so call sites can pass fewer values.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.LoginOTPVerificationResponse
import retrofit2.Response

interface OauthResponseHandler<T : LoginOTPVerificationResponse> {

    /**
     * Extensions declared inside an object are usable only where this object's members are in
     * scope, for example through an import or with(OauthFlowHandler).
     */
    object OauthFlowHandler {

        suspend fun OauthBaseLoginHelperImpl<*>.onActionFail(request: LoginActionRequest, message: String) {
            onActionFail(request, message, null)
        }

        fun OauthBaseLoginHelperImpl<*>.trackValidationFailure(response: Response<*>, loginType: OauthLoginType) {
            trackValidationFailure(response, loginType, null)
        }

        // Bits 4 and 8 of the mask pick the values passed for the last two arguments.
        fun OauthBaseLoginHelperImpl<*>.trackLoginResponse(response: Response<*>, loginType: OauthLoginType, flag: Boolean, mask: Int) {
            // For example, mask 4 with flag true passes true and true, mask 12 passes true and
            // false, and mask 0 passes false and leaves flag unchanged.
            trackLoginResponse(response, loginType, (mask and 4) != 0, if ((mask and 8) != 0) false else flag)
        }
    }
}
