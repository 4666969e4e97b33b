/*
 * Writes the fetched unread notification count into the repository's LiveData; failures leave the
 * previous value.
 */
package com.application.zomato.user.profile.repository

import com.zomato.commons.network.ResourceCallback

class UnreadCountCallback(val repository: ProfileRepository) : UnreadCountListener {
    override fun onSuccess(data: Int) {
        val count = data
        repository.unreadCountLiveData.value = count
    }

    override fun onFailure(error: Throwable?) {
        // Failures are ignored
    }


}
