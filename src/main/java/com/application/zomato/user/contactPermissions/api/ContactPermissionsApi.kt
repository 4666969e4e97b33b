/*
 * Declares a Retrofit coroutine GET that fetches the contact permission screen, sending each entry
 * of the given map as a query parameter.
 */
package com.application.zomato.user.contactPermissions.api

import com.application.zomato.user.contactPermissions.data.ContactPermissionsResponseContainer
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ContactPermissionsApi {
    @GET("user/user_permission_screen.json")
    suspend fun fetchPermissionScreen(
        @QueryMap staticParameters: Map<String, String?>
    ): ContactPermissionsResponseContainer
}
