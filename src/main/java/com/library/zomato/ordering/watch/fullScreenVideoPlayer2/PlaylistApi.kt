package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import retrofit2.Call
import retrofit2.http.f
import retrofit2.http.u

interface PlaylistApi {

    /**
     * The query map comes from the repository: caller params merged with location entries.
     */
    @f("watch/playlist")
    fun fetchPlaylist(@u queryParams: HashMap<String, String>): Call<PlaylistData>
}
