/*
 * Holds the Facebook access token and its permissions as text; the two-argument constructor fills
 * the other two parameters with empty strings.
 */
package com.zomato.loginkit.helpers

class FbLoginData {
    val fbToken: String
    val fbPermissions: String

    constructor(fbId: String, fbData: String, fbToken: String, fbPermissions: String) {
        this@FbLoginData.fbToken = fbToken
        this@FbLoginData.fbPermissions = fbPermissions
    }

    constructor(fbToken: String, fbPermissions: String) : this(
        "",
        "",
        fbToken,
        fbPermissions
    ) {
    }
}
