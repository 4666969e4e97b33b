/*
 * Loads a profile user and keeps it, plus follower and unread counts, in LiveData that callers
 * observe. fetchUser merges the query string with version params and hands them to the
 * UserFetchListener, whose UserFetchCallback and UnreadCountCallback write back into this
 * repository. Registered with UploadManager, it applies follow and unfollow changes when they
 * start, reverts failed ones and sets a new cover photo on success. Once the own profile loads, it
 * also observes UserManager.cachedUser and replaces the user with any full cached version.
 */
package com.application.zomato.user.profile.repository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.user.usermanager.UserFetchListener
import com.library.zomato.ordering.data.CoverPhoto
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.data.user.User
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.ui.android.mvvm.repository.Repository

class ProfileRepository(val userId: Int,
                        val queryString: String?,
                        val userFetcher: UserFetchListener): Repository<Repository.Callback>(), UploadResultListener, Observer<Any?> {

    val userLiveData = MutableLiveData<Resource<User>>()
    val followersCountLiveData = MutableLiveData<Int>()
    val unreadCountLiveData = MutableLiveData<Int>()

    init {
        // Registering in init lets upload events arrive before the first fetch completes; they are
        // ignored until a user is loaded.
        UploadManager.getInstance().addListener(this)
    }

    override fun onChanged(t: Any?) {
        val user = t as User?
        if (user != null && !user.isMinifiedVersion) {
            userLiveData.value = Resource.success(user)
        }
    }

    fun fetchUser(initialParams: Map<String, String>? = null) {
        userLiveData.value = Resource.loading()

        val params: MutableMap<String, String> = mutableMapOf()

        queryString?.let {
            // Example: "a=1&b=2&c" gives a=1 and b=2; "c" has no value and is dropped, and "x=1=2"
            // keeps only 1.
            for(param in it.split("&") ){
                val keyValue = param.split("=")
                if (ListUtils.getSafely(0, keyValue) != null && ListUtils.getSafely(1, keyValue) != null){
                    params[keyValue[0]] = keyValue[1]
                }
            }
        }

        val versionMap = NetworkUtils.getVersionMap()
        // Version entries are added last, so they overwrite a query-string param with the same
        // key.
        params.putAll(versionMap)
        // A LinkedHashMap copy is passed, so later changes to params do not reach the fetch.
        userFetcher.fetchWithParams(resolveUserId(), LinkedHashMap(params), UserFetchCallback(this))
        // The unread count is fetched only for the signed-in user's own profile.
        if (resolveUserId() == PreferencesManager.getUserId()) {
            userFetcher.fetchProfile(UnreadCountCallback(this))
        }

    }

    /**
     * A userId of 0 means the signed-in user, read from preferences on each call.
     */
    fun resolveUserId(): Int = if (userId == 0) PreferencesManager.getUserId() else userId

    fun getCurrentUser(): User? = userLiveData.value?.data

    /**
     * Applies a follow or unfollow to the loaded user as soon as UploadManager reports progress
     * for it, before the result is known.
     */
    override fun onUploadProgress(actionKey: Int, id: Int, postBackData: Any?) {
        val currentUser = getCurrentUser()
        // 300 is a follow action, 301 an unfollow action
        if (currentUser == null
                || (actionKey != 300
                        && actionKey != 301)
                || currentUser.id != id) {
            return
        }

        val isFollowing = actionKey == 300

        currentUser.setFollowedByBrowser(isFollowing)
        currentUser.apply {
            val finalCount = followersCount
            // Example: with 10 followers, a follow sets 11 and an unfollow sets 9. The object is
            // changed in place inside userLiveData, so only followersCountLiveData is notified.
            followersCount =  if(currentUser.getFollowedByBrowser()) finalCount + 1  else finalCount - 1
        }

        followersCountLiveData.value = currentUser.followersCount
    }

    override fun onUploadResult(key: Int,
                                id: Int,
                                targetUserId: Int,
                                postBackData: Any?,
                                responseCode: Int,
                                isSuccess: Boolean,
                                responseText: String?,
                                imageId: String?,
                                extraData: Any?) {
        val currentUser = getCurrentUser()
        if (currentUser == null) return

        when (key) {
            300, 301 ->  {
                // A success keeps the change already applied; only a failed action on the loaded
                // user is undone.
                if (isSuccess || currentUser.id != targetUserId) {
                    return
                }

                // Failed, revert
                val isFollowing = key == 300
                currentUser.apply {
                    setFollowedByBrowser(!isFollowing)
                    val finalCount = followersCount
                    followersCount =  if(currentUser.getFollowedByBrowser()) finalCount + 1 else finalCount - 1
                }
                followersCountLiveData.value = currentUser.followersCount
            }

            // Cover photo upload
            9005 -> {
                if (isSuccess
                        && currentUser.id == id
                        && postBackData is CoverPhoto) {
                    currentUser.coverPhoto = postBackData.url
                    // postValue can be called from any thread, unlike the value setter used
                    // elsewhere here.
                    userLiveData.postValue(Resource.success(currentUser))
                }
            }
        }
    }
}
