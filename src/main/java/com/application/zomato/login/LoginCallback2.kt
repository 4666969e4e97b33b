package com.application.zomato.login

import com.zomato.loginkit.callbacks.MigrationCallback
import com.zomato.loginkit.model.OauthToken

class LoginCallback2 : MigrationCallback {
    override fun onError(message: String?, reason: String?) {
        // An error only clears the in-progress flag; no message is shown here.
        LoginStateHolder.inProgress.set(false)
    }

    override fun onStart() {}
    override fun onToken(oauthToken: OauthToken, email: String?, userId: Int?) {
        // Tokens are saved before the flag is cleared.
        LoginSessionManager.saveTokens(oauthToken, email, userId)
        LoginStateHolder.inProgress.set(false)
    }
}
