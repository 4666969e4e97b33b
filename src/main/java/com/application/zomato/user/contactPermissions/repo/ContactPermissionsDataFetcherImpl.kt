/*
 * Loads the contact-permissions screen by posting the given body through a service built by
 * CommonsKitHelper, then unwrapping the response field.
 */
package com.application.zomato.user.contactPermissions.repo

import com.application.zomato.user.contactPermissions.api.ContactPermissionsApi
import com.application.zomato.user.contactPermissions.data.ContactPermissionsResponse
import com.library.zomato.commonskit.CommonsKitHelper
import java.util.HashMap

class ContactPermissionsDataFetcherImpl : ContactPermissionsFetcher {

    /**
     * Built once, when this fetcher is constructed.
     */
    private val api = CommonsKitHelper.createService<ContactPermissionsApi>(ContactPermissionsApi::class.java)

    override suspend fun fetchPermissionsData(postBody: HashMap<String, String?>): ContactPermissionsResponse? {
        // A null response field yields null, and any exception from the call reaches the caller.
        return api.fetchPermissionScreen(postBody).response
    }
}
