/*
 * Drives the user profile screen by observing the repository's user resource and turning each
 * LOADING, SUCCESS or ERROR state into overlay, header, tab, image and name updates. It also
 * exposes one-shot SingleLiveEvents that the view consumes for navigation, sharing and deeplinks.
 * Header callbacks from UserProfileHeaderViewModel read repo.getCurrentUser() and, when a user is
 * present, build event payloads and send tracking. ViewPager page changes track feed sessions. The
 * observer added at construction must be removed in onCleared, along with the repo's other
 * registrations.
 */
package com.application.zomato.user.profile.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.newRestaurant.view.ResMenuActionClickListener
import com.application.zomato.tabbed.data.TrackingData
import com.application.zomato.user.UserTracker
import com.application.zomato.user.profile.model.UserHeaderData
import com.application.zomato.user.profile.model.UserProfileTabs
import com.application.zomato.user.profile.repository.ProfileRepository
import com.application.zomato.user.usermanager.UserManager
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.data.user.User
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.zdatakit.userModals.ExpertSubzone
import com.zomato.zdatakit.userModals.UserCompact

/**
 * Built through Factory with the repository; trackingData, when given, tags the load and failure
 * events sent to Jumbo.
 */
class ProfileViewModel2 @JvmOverloads constructor(
        val repo: ProfileRepository,
        val trackingData: TrackingData? = null)
    : ViewModel(),
        Observer<Resource<User>?>,
        UserProfileHeaderViewModel.UserProfileHeaderListener,
        ViewPager.OnPageChangeListener {

    /**
     * When true, LOADING shows no overlay and ERROR only clears the flag and loadingLiveData
     * instead of showing the error overlay; SUCCESS resets it.
     */
    var retryPending: Boolean = false
    /**
     * Guards profile_page_loaded so it is sent at most once per view model, even if SUCCESS is
     * delivered again.
     */
    var trackingSent: Boolean = false
    /**
     * Read by onPageSelected before being overwritten, so it can tell whether the user left page
     * 0; starts at 0 to match the session begin tracked in init.
     */
    var selectedPage: Int = 0

    // whenever a ui-related change is to be done in the view
    val overlayData = MutableLiveData<NitroOverlayData>()
    /**
     * Receives this view model as its listener, so header taps come back through the override
     * methods below.
     */
    val headerViewModel = UserProfileHeaderViewModel(this)

    val tabsLiveData = MutableLiveData<UserProfileTabs>()

    val profileImage = MutableLiveData<UserCompact.ProfileImage>()

    /**
     * Identity map of the repository's unread count; as a derived LiveData it only pulls from the
     * source while something observes it.
     */
    val notificationsCount = repo.unreadCountLiveData.map { it }

    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * The toolbar icons for one's own profile: a menu icon for the first action and a share icon
     * for the second.
     */
    val menuState = MutableLiveData<MenuState>()

    // view events
    val loadedEvent = SingleLiveEvent<Void>()
    val shareEvent = SingleLiveEvent<Void>()
    /**
     * Carries both the followers and following lists; the tab field tells them apart (0 from
     * followers, 1 from the website tap, 2 from following).
     */
    val followersEvent = SingleLiveEvent<NetworkListEvent>()
    val foodieEvent = SingleLiveEvent<FoodieUserEvent>()
    val subzoneEvent = SingleLiveEvent<ExpertSubzone>()
    val foodieUserEvent = SingleLiveEvent<FoodieUserEvent>()
    val editEvent = SingleLiveEvent<Unit>()
    val userEvent = SingleLiveEvent<User>()
    val refreshEvent = SingleLiveEvent<Void>()
    val deeplinkEvent = SingleLiveEvent<String>()
    val profileUrlEvent = SingleLiveEvent<String>()
    val closeEvent = SingleLiveEvent<Void>()
    val settingsEvent = SingleLiveEvent<Void>()
    val nameEvent = SingleLiveEvent<String>()
    /**
     * Action sheets for the profile toolbar; ProfileFragment shows each one from its toolbar
     * (ZToolBar.handleActionSheetClick). Nothing in the view model posts one yet.
     */
    val actionSheetEvent = SingleLiveEvent<com.zomato.ui.lib.data.action.NextPageActionSheetData>()

    init {
        // observeForever has no lifecycle owner, so this registration lasts until onCleared
        // removes it; onChanged below is the callback.
        repo.userLiveData.observeForever(this)
        UserTracker.trackEvent("feed_session_begin", "profile_home", "feed_session_begin")
    }

    /**
     * A null resource or an unlisted status falls through to the empty branch and changes nothing.
     */
    override fun onChanged(resource: Resource<User>?) {
        when (resource?.status) {

            Resource.Status.LOADING -> {
                if (!retryPending) {
                    overlayData.value = NitroOverlayData().apply {
                        overlayType = 2
                        progressBarType = 1
                        sizeType = 1
                    }
                }
            }

            Resource.Status.SUCCESS -> {
                retryPending = false
                loadingLiveData.value = false

                // user may be null even on SUCCESS; the header, tabs, image and name then receive
                // null values rather than being skipped.
                val user = resource.data
                val currentUserId = PreferencesManager.getUserId()
                headerViewModel.setItem(UserHeaderData(user, currentUserId))
                tabsLiveData.value = UserProfileTabs(repo.resolveUserId(), user?.userPageTabs)
                overlayData.value = NitroOverlayData().apply { overlayType = 0 }
                profileImage.value = user?.profileImage
                nameEvent.value = user?._name
                loadedEvent.value = null // loaded event shall be fired after updating property values
                if (trackingData != null && !trackingSent) {
                    Jumbo.trackEvent("profile_page_loaded", trackingData.source, trackingData.name, trackingData.position.toString(), "passive")
                    trackingSent = true
                }
            }

            Resource.Status.ERROR -> {
                if (!retryPending) {
                    val errorMessage: String? = resource.message

                    val data = NitroOverlayData().apply { overlayType = 1 }
                    // ncvType is 1 when the network is reachable and 0 when offline, so an offline
                    // failure gets a different no-content view type than an online one.
                    data.ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
                    data.ncvRefreshClickListener = ResMenuActionClickListener(this, 3)
                    data.sizeType = 1
                    data.noContentViewData.message = errorMessage ?: ""
                    overlayData.value = data
                    // Unlike the loaded event, failures are tracked on every non-retry ERROR, with
                    // no once-only flag.
                    if (trackingData != null)
                        Jumbo.trackEvent("profile_page_load_failed", trackingData.source, trackingData.name, trackingData.position.toString(), "passive")
                } else {
                    retryPending = false
                    loadingLiveData.value = false
                }
            }

            else -> {

            }
        }
    }

    override fun onBackPressed() {
        repo.getCurrentUser()?.let { userEvent.value = it }
    }

    override fun onMutualFollowersClicked() {
        repo.getCurrentUser()?.let {
            val foodieUser = FoodieUserEvent(it.id, it._name, it._thumb_image, it.isVerifiedUser, it.reviewsCount, it.levelColor)
            foodieUserEvent.value = foodieUser
        }
    }

    override fun onRestaurantUpdated() {
        shareEvent.value = null
    }

    override fun onAddReviewClicked() {
        closeEvent.value = null
    }

    override fun onAddPhotoClicked() {
        settingsEvent.value = null
    }

    override fun onFollowingClicked() {

        repo.getCurrentUser()?.let {
            followersEvent.value = NetworkListEvent(it.id, it._name, "network_lists", it.followersCount, it.followingCount, it.mutualFollowersCount, 2)
        }
    }

    override fun onFollowersClicked() {

        repo.getCurrentUser()?.let {
            val networkListEvent = NetworkListEvent(it.id, it._name, "network_lists", it.followersCount, it.followingCount, it.mutualFollowersCount)
            UserTracker.trackEvent("tapped_followers", "profile_home", "tapped_user_followers", it.id.toString(), null, "button_tap")
            followersEvent.value = networkListEvent
        }
    }

    override fun onCollectionsClicked() {
        repo.getCurrentUser()?.let {
            val foodieUser = FoodieUserEvent(it.id, it._name, it._thumb_image, it.isVerifiedUser, it.reviewsCount, it.levelColor)
            UserTracker.trackEvent("profile_foodie_user", "profile_home", "tapped_profile_foodie", it.id.toString(), null, "button_tap")
            foodieEvent.value = foodieUser
        }
    }

    override fun onWebsiteClicked() {

        repo.getCurrentUser()?.let {
            UserTracker.trackEvent("tapped_following", "profile_home", "tapped_user_following", it.id.toString(), null, "button_tap")
            followersEvent.value = NetworkListEvent(it.id, it._name, "network_lists", it.followersCount, it.followingCount, it.mutualFollowersCount, 1)
        }
    }

    override fun onExpertiseClicked() {
        refreshEvent.value = null
    }

    override fun onFollowToggled(isFollowed: Boolean) {
        repo.getCurrentUser()?.let {
            val userId = it.id.toString()
            val action = if (isFollowed) "tapped_follow" else "tapped_un_follow"
            UserTracker.trackEvent("user_follow_unfollow", "profile_home", action, userId, "user", "button_tap")
            // Follow state is sent as 1 for follow and 0 for unfollow, for the id from
            // repo.getCurrentUser(), after the tap is tracked.
            UploadManager.followUser(it.id, if (isFollowed) 1 else 0)
        }
    }

    override fun onEditProfileClicked() {
        editEvent.value = Unit
    }

    override fun onProfileShared(url: String?) {
        url?.let {
            profileUrlEvent.value = it // share url
        }
    }

    /**
     * Fetches when no resource has been posted yet, or when the last one is not SUCCESS and its
     * data id differs from repo.resolveUserId(). For example, an ERROR carrying another user's
     * data refetches, while a LOADING whose data already has the resolved id does not.
     */
    fun fetchData() {
        // if user data was not fetched, then do it now
        repo.userLiveData.value?.let {
            if (it.status != Resource.Status.SUCCESS && it.data?.id != repo.resolveUserId()) {
                repo.fetchUser(null)
            }
        } ?: repo.fetchUser(null)
    }

    override fun fireDeeplink(deeplink: String?) {
        deeplinkEvent.value = deeplink
    }

    /**
     * Detaches the forever observer and the repo's registrations with UploadManager and
     * UserManager.cachedUser; otherwise those sources would keep holding this view model and repo
     * after the screen is gone.
     */
    override fun onCleared() {
        repo.userLiveData.removeObserver(this)
        UploadManager.getInstance().removeListener(repo)
        UserManager.cachedUser.removeObserver(repo)
        super.onCleared()
    }

    // pagerViewListener
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Sends feed_session_begin on arriving at page 0 and feed_session_end only when leaving page
     * 0; moving between other pages sends nothing. For example, 0→2 ends the session, 2→1 sends
     * nothing and 1→0 begins a new one.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                UserTracker.trackEvent("feed_session_begin", "profile_home", "feed_session_begin")
            }

            else -> {
                if (selectedPage == 0)
                    UserTracker.trackEvent("feed_session_end", "profile_home", "feed_session_end")
            }
        }
        selectedPage = position
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Payload for the network list; tab defaults to 0, as used by onFollowersClicked.
     */
    class NetworkListEvent(
            val userId: Int,
            val userName: String,
            val type: String,
            val followersCount: Int,
            val followingCount: Int,
            val mutualFollowersCount: Int,
            val tab: Int = 0
    )

    class MenuState(val menuIcon: String?, val shareIcon: String?)

    /**
     * Payload shared by the mutual followers and collections taps, copied from the current user's
     * fields.
     */
    class FoodieUserEvent(
            val userId: Int,
            val userName: String,
            val thumbUrl: String,
            val verified: Boolean,
            val reviewsCount: Int,
            val color: String
    )

    class Factory constructor(
            private val repo: ProfileRepository,
            private val trackingData: TrackingData? = null) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always constructs ProfileViewModel2 with the stored repo and
         * trackingData, then casts to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileViewModel2(repo, trackingData) as T
    }
}
