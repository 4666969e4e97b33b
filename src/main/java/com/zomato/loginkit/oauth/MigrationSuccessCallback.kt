/*
 * Passes the migration tokens and user id to the Migration request's callback; throws if the
 * resource data or its OAuth token is null.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.common.Resource
import com.zomato.loginkit.model.LoginDetails

class MigrationSuccessCallback(
    private val loginActionRequest: LoginActionRequest,
    private val resource: Resource<LoginDetails>
) : () -> Unit {
    override fun invoke() {
        (loginActionRequest as LoginActionRequest.Migration).migrationCallback.onToken(
            resource.data?.oauthToken!!,
            resource.data?.accessToken,
            resource.data?.user?.id
        )
    }
}
