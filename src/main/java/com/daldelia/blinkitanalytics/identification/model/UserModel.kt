/*
 * Groups user identifiers; only externalUserId may be omitted, defaulting to null.
 */
package com.daldelia.blinkitanalytics.identification.model

data class UserModel(
    var userId: String?,
    var phoneNumber: String?,
    var email: String?,
    var externalUserId: String? = null,
)
