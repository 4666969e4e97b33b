/*
 * Retrofit endpoint that GETs watch/playlist, sending each map entry as a query parameter, and
 * parses the body as PlaylistData.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface PlaylistApi {

    @GET("watch/playlist")
    fun fetchPlaylist(@QueryMap queryParams: HashMap<String, String>): Call<PlaylistData>
}
