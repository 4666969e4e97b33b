/*
 * Suspending contract for loading the contact-permissions screen from a map of post fields; null
 * means no response.
 */
package com.application.zomato.user.contactPermissions.repo

import com.application.zomato.user.contactPermissions.data.ContactPermissionsResponse
import java.util.HashMap

interface ContactPermissionsFetcher {

    suspend fun fetchPermissionsData(
            postBody: HashMap<String, String?>): ContactPermissionsResponse?
}
