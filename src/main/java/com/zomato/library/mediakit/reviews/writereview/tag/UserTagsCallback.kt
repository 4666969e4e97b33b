package com.zomato.library.mediakit.reviews.writereview.tag

import com.zomato.commons.network.retrofit.APICallback
import com.zomato.library.mediakit.model.UsersTagContainer
import retrofit2.Call
import retrofit2.Response

/**
 * Hands the users found by a tag lookup to the manager's listener. A cancelled lookup reports
 * nothing, since a newer one has replaced it.
 */
class UserTagsCallback(private val manager: TagSelectionManager) : APICallback<UsersTagContainer>() {

    override fun onResponseImpl(call: Call<UsersTagContainer>, response: Response<UsersTagContainer>) {
        if (call.isCanceled) return
        val users = response.body()?.users
        if (!response.isSuccessful) {
            manager.listener.onSelectionReset()
        } else if (users.isNullOrEmpty()) {
            manager.listener.onTagsCleared()
        } else {
            manager.listener.onTagsChanged(ArrayList(users.map { RvUserTag(it) }))
        }
    }

    override fun onFailureImpl(call: Call<UsersTagContainer>, t: Throwable) {
        if (call.isCanceled) return
        manager.listener.onSelectionReset()
    }
}
