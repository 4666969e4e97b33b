/*
 * Writes the outcome of a user fetch into ProfileRepository.userLiveData as an error or a success.
 */
package com.application.zomato.user.profile.repository

import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.user.usermanager.UserManager
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.restaurantkit.newRestaurant.data.user.User

class UserFetchCallback(val repository: ProfileRepository): ResourceCallback<User> {
    override fun onFailure(error: Throwable?) {
        repository.userLiveData.value = Resource.error(error?.message)
    }

    override fun onSuccess(response: User) {
        // The status is checked before the success below is written. For the signed-in user's own
        // profile, the cache observer is therefore added only while no user has loaded.
        if (repository.userLiveData.value?.status != Resource.Status.SUCCESS
                && PreferencesManager.getUserId() == repository.resolveUserId()) {
            UserManager.cachedUser.observeForever(repository)
        }

        repository.userLiveData.value = Resource.success(response)
    }

}
