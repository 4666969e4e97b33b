/*
 * Declares a Retrofit service for the phonebook endpoints that add, fetch and delete contacts.
 * Each method returns an unexecuted Call that the caller must execute or enqueue. Each method also
 * takes an optional map of extra query parameters.
 */
package com.library.zomato.ordering.orderForSomeOne.repository.api

import com.library.zomato.ordering.orderForSomeOne.data.AllContactDetailsWrapper
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItemWrapper
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ContactsApi {
    /**
     * Form-encoded POST: the contact details travel as one string field in the body, while the map
     * goes into the query string.
     */
    @FormUrlEncoded
    @POST("user/phonebook/add_contacts")
    fun addContacts(
        @Field("contact_details") contactDetails: String,
        @QueryMap params: Map<String, String>?
    ): retrofit2.Call<ContactSectionItemWrapper>

    /**
     * Retrofit leaves a null contactId or postbackParams out of the URL, so source is the only
     * query parameter that is always sent.
     */
    @GET("user/phonebook/get_all_contacts")
    fun getAllContacts(
        @Query("source") source: String,
        @Query("contact_id") contactId: String?,
        @Query("postback_params") postbackParams: String?,
        @QueryMap params: Map<String, String>?
    ): retrofit2.Call<AllContactDetailsWrapper>

    /**
     * The contact ids are sent as a single form field. The response body is typed Any, so callers
     * get no typed result.
     */
    @FormUrlEncoded
    @POST("user/phonebook/delete_contacts")
    fun deleteContacts(
        @Field("contact_ids") contactIds: String,
        @QueryMap params: Map<String, String>?
    ): retrofit2.Call<Any>

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
