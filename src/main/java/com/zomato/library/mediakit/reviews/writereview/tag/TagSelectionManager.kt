package com.zomato.library.mediakit.reviews.writereview.tag

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.library.mediakit.model.UsersTagContainer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Looks up the users that match what is typed after "@" in a review. Only the newest lookup is
 * kept in call; the caller cancels the previous one before starting another.
 */
class TagSelectionManager(val listener: TagSelectionListener) {

    interface TagSelectionListener {
        fun onTagsChanged(list: ArrayList<RvUserTag>)

        /**
         * The lookup found nobody.
         */
        fun onTagsCleared()

        /**
         * The lookup failed; the suggestions go back to their first state.
         */
        fun onSelectionReset()

        fun onStart()
    }

    interface UserTagsApi {
        @GET("usersearch.json")
        fun getUserTags(@Query("q") query: String?): Call<UsersTagContainer>
    }

    val api: UserTagsApi = CommonsKitHelper.createService(UserTagsApi::class.java)

    var call: Call<UsersTagContainer>? = null

    fun fetchUserTags(query: String) {
        listener.onStart()
        val newCall = api.getUserTags(query)
        call = newCall
        newCall.enqueue(object : Callback<UsersTagContainer> {
            override fun onResponse(call: Call<UsersTagContainer>, response: Response<UsersTagContainer>) {
                val users = response.body()?.users
                if (users.isNullOrEmpty()) {
                    listener.onTagsCleared()
                } else {
                    listener.onTagsChanged(ArrayList(users.map { RvUserTag(it) }))
                }
            }

            override fun onFailure(call: Call<UsersTagContainer>, t: Throwable) {
                // A lookup cancelled for a newer query leaves the suggestions to that query.
                if (!call.isCanceled) {
                    listener.onSelectionReset()
                }
            }
        })
    }
}
