/*
 * Stores and clears OAuth login state in BasePreferencesManager on behalf of the login kit.
 * getOauthState creates a 32-character random state on first use and persists it. clearLoginState
 * blanks that state together with the challenge and code verifier, so the next getOauthState call
 * generates a fresh one. saveTokens records the issued token set along with the current time. The
 * oauth_enabled flag written here is what the sign-up and personal details listeners read to
 * choose the OAuth path.
 */
package com.application.zomato.login

import com.application.zomato.app.CommonLib
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.Strings
import com.zomato.loginkit.LoginKitManager
import com.zomato.loginkit.model.OauthToken

object LoginSessionManager : LoginKitManager.LoginStateProvider {

    @JvmStatic
    fun getOauthState(): String = BasePreferencesManager.getString("oauth_state", "").run {
        if (isEmpty()) Strings.randomString(32).also { BasePreferencesManager.putString("oauth_state", it) }
        else BasePreferencesManager.getString("oauth_state", "")
    }

    @JvmStatic
    fun saveTokens(oauthToken: OauthToken, accessToken: String?, uid : Int?) {
        // uid and accessToken are written only when non-null, so earlier stored values survive a
        // null argument; the timestamp and OAuth token fields are always overwritten.
        uid?.let {
            BasePreferencesManager.putInt(it, "uid")
        }
        accessToken?.let {
            BasePreferencesManager.putString("access_token", it)
        }
        BasePreferencesManager.putLong(System.currentTimeMillis(), "token_last_updated_at")
        BasePreferencesManager.putString("zomato_access_token", oauthToken.accessToken)
        BasePreferencesManager.putString("zomato_refresh_token", oauthToken.refreshToken)
        BasePreferencesManager.putString("token_expires_at", oauthToken.expiresAt)
        BasePreferencesManager.putString("access_token_type", oauthToken.type)
    }

    override fun clearLoginState() {
        BasePreferencesManager.putString("login_challenge", "")
        BasePreferencesManager.putString("code_verifier", "")
        BasePreferencesManager.putString("oauth_state", "")
        BasePreferencesManager.putBoolean("refresh cookie_store", true)
    }

    override fun getLoginChallenge(): String {
        return BasePreferencesManager.getString("login_challenge", "")
    }

    override fun isLoggedIn(): Boolean = CommonLib.isLoggedIn()

    override fun setOauthEnabled(enabled : Boolean) {
        BasePreferencesManager.putBoolean("oauth_enabled", enabled)
    }
}
