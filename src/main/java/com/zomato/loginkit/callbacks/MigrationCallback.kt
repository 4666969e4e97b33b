/*
 * Login callback that receives an OauthToken with an optional phone and ISD code.
 */
package com.zomato.loginkit.callbacks

import com.zomato.loginkit.model.OauthToken

interface MigrationCallback : LoginCallback {
    fun onToken(oauthToken: OauthToken, phone: String?, isd_code: Int?)
}
