/*
 * Starts the OAuth login with a PKCE S256 pair: a random verifier is kept in preferences, and only
 * its SHA-256 hash is sent as the challenge. The form is submitted through the fetcher, and the
 * reply is parsed for its login_challenge parameter, which is stored in preferences on success.
 * Any error message found is tracked and returned as Resource.error instead, so nothing is stored
 * under login_challenge in that case.
 */
package com.zomato.loginkit.oauth

import android.util.Base64
import com.application.zomato.login.LoginSessionManager
import com.application.zomato.login.OauthConfig
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.loginkit.LoginKitManager
import com.zomato.loginkit.common.Resource
import com.zomato.loginkit.model.OauthRedirectBaseResponse
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.SecureRandom

/** Generates the PKCE challenge and fetches the login challenge. */
internal class FetchLoginChallengeAction(
    private val helper: OauthBaseLoginHelperImpl<*>,
    private val oauthLoginType: OauthLoginType,
) {
    suspend fun run(): Resource<OauthRedirectBaseResponse> {
        LoginKitManager.getCommunicator()

        // 32 random bytes encode, URL-safe with no padding or wrapping, to a 43-character
        // verifier.
        val randomBytes = ByteArray(32)
        SecureRandom().nextBytes(randomBytes)
        val codeVerifier = Base64.encodeToString(
            randomBytes,
            Base64.NO_WRAP or Base64.URL_SAFE or Base64.NO_PADDING,
        )

        // This hashes the ASCII form of the encoded verifier, not the raw bytes; the 32-byte
        // digest also encodes to 43 characters.
        val bytes = codeVerifier.toByteArray(StandardCharsets.US_ASCII)
        val messageDigest: MessageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(bytes, 0, bytes.size)
        val digest: ByteArray = messageDigest.digest()
        val codeChallenge = Base64.encodeToString(
            digest,
            Base64.NO_WRAP or Base64.URL_SAFE or Base64.NO_PADDING,
        )

        val queryParams = HashMap<String, String>()
        queryParams["code_challenge"] = codeChallenge
        queryParams["code_challenge_method"] = "S256"
        // Fails fast when the communicator has not been initialised.
        LoginKitManager.getCommunicator()
        queryParams["client_id"] = if (NetworkConfigHolder.isStaging("Zomato")) "YOUR_STAGING_CLIENT_ID" else "YOUR_CLIENT_ID"
        queryParams["redirect_uri"] = OauthConfig.callbackUrl
        queryParams["urlAuthorize"] = OauthConfig.authUrl
        queryParams["scope"] = "offline openid"
        queryParams["state"] = LoginSessionManager.getOauthState()
        queryParams["response_type"] = "code"
        queryParams["approval_prompt"] = "auto"
        // Only the challenge goes in the form; the verifier itself is saved under code_verifier.
        BasePreferencesManager.putString("code_verifier", codeVerifier)

        val response = helper.fetcher.submitForm(queryParams)
        val redirectResponse = helper.parseRedirectResponse(response, "login_challenge")
        val validationError = OauthBaseLoginHelperImpl.extractErrorMessage(redirectResponse)
        if (validationError != null) {
            helper.trackValidationFailure(response, oauthLoginType, validationError)
            return Resource.error(validationError)
        }
        LoginKitManager.getCommunicator()
        // A reply without an error message is expected to carry the parameter; a null value here
        // throws NullPointerException.
        BasePreferencesManager.putString(
            "login_challenge",
            redirectResponse.paramValue!!,
        )
        return Resource.success(redirectResponse)
    }
}
