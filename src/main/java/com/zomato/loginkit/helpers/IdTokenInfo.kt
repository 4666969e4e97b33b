/*
 * Holds a Google ID token with an optional auth code and a refresh flag.
 */
package com.zomato.loginkit.helpers

class IdTokenInfo(val idToken: String, val authCode: String?, val forceRefresh: Boolean)
