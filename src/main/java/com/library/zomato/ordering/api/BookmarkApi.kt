/*
 * Retrofit declarations for removing and creating bookmarks: each posts a form body and returns a
 * Call of BookmarkApiResponse, with customHeaderTag attached as the OkHttp request's tag.
 */
package com.library.zomato.ordering.api

import com.zomato.android.zcommons.bookmark.data.BookmarkApiResponse
import okhttp3.FormBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

interface BookmarkApi {
    @POST("zomarks/delete_bookmark")
    fun deleteBookmark(
        @Body body: FormBody,
        @Tag customHeaderTag: Any?
    ): Call<BookmarkApiResponse>

    @POST("zomarks/create_bookmark")
    fun createBookmark(
        @Body body: FormBody,
        @Tag customHeaderTag: Any?
    ): Call<BookmarkApiResponse>
}
