/*
 * Passes each request straight to the injected fetcher with no caching, retry or error handling,
 * so results and exceptions reach callers unchanged.
 */
package com.application.zomato.user.contactPermissions.repo

import com.application.zomato.user.contactPermissions.data.ContactPermissionsResponse
import java.util.HashMap

class ContactPermissionsRepositoryImpl (private val fetcher: ContactPermissionsFetcher) : ContactPermissionsRepository {

    override suspend fun fetchPermissions(postBody: HashMap<String, String?>): ContactPermissionsResponse? {
        return fetcher.fetchPermissionsData(postBody)
    }
}
