/*
 * Suspending contract for getting the contact-permissions response for a map of post fields; null
 * means none.
 */
package com.application.zomato.user.contactPermissions.repo

import com.application.zomato.user.contactPermissions.data.ContactPermissionsResponse
import java.util.HashMap

interface ContactPermissionsRepository {
    suspend fun fetchPermissions(postBody: HashMap<String, String?>) : ContactPermissionsResponse?
}
