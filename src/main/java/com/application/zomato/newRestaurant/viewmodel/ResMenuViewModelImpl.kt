package com.application.zomato.newRestaurant.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.application.zomato.newRestaurant.repository.MenuResSharedModelImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.MenuApiResponseType
import com.library.zomato.ordering.data.NavigationActions
import com.library.zomato.ordering.data.NavigationHeader
import com.library.zomato.ordering.data.OrpConfig
import com.library.zomato.ordering.data.PageHeaderData
import com.library.zomato.ordering.data.TabsMetadata
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.menucart.network.ResMenuDataFetcherImpl
import com.library.zomato.ordering.menucart.network.ResMenuDataFetcherV2Impl
import com.zomato.android.zcommons.bookmark.BookmarkUploadCallbackHandler
import com.zomato.android.zcommons.bookmark.BookmarkUploadListener
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.common.Event
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.Resource
import com.zomato.notifications.permission.NotificationPermissionModel
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaData
import com.zomato.ui.android.restaurantCarousel.RestaurantCarouselHeaderData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Holds the interaction through a WeakReference so the view model never keeps the screen alive;
 * calls through it are skipped once it is cleared.
 */
class ResMenuViewModelImpl(
    private val resMenuInitModel: ResMenuInitModel,
    private val snippetInteractionProvider: BaseSnippetInteractionProvider,
    private val interaction: WeakReference<ResMenuInteraction>,
) : ViewModel(), ResMenuViewModel,
    BaseSnippetInteractionProvider by snippetInteractionProvider, BookmarkUploadListener {

    private val openIndividualPhotoEvent = MutableLiveData<Event<Bundle>>()
    private val currentPhotoChanged = MutableLiveData<Int>()
    /**
     * Built before the init block runs, so register() is called on an initialised handler.
     */
    private val bookmarkUploadCallbackHandler = BookmarkUploadCallbackHandler(this)
    private val snippetUpdateLD = MutableLiveData<UniversalRvData>()
    private val bottomButtonUpdateLD = MutableLiveData<BottomButtons>()
    private val buttonLoaderDataLD = MutableLiveData<Boolean>()

    /**
     * Registers this view model as the bookmark upload listener as soon as it is built, so
     * bookmark results arrive for its whole lifetime.
     */
    init {
        bookmarkUploadCallbackHandler.register()
    }

    // The V2 fetcher is used only when the stored response version is V2, the remote flag
    // does not force the old menu and the flow is the menu flow.
    val repo: MenuResSharedModelImpl = MenuResSharedModelImpl(
        resMenuInitModel,
        if (BasePreferencesManager.getString(
                "menu_api_response_version",
                MenuApiResponseType.V2.name.lowercase(Locale.ROOT)
            ) == MenuApiResponseType.V2.name.lowercase(Locale.ROOT) &&
            !FirebaseRemoteConfig.getInstance().getBoolean("use_old_menu_version") &&
            resMenuInitModel.flow == ResMenuInitModel.Flow.MENU
        ) ResMenuDataFetcherV2Impl() else ResMenuDataFetcherImpl(),
        viewModelScope
    )

    private val videoInteraction = object : VideoEventListener {
        // Always reports playback end as handled.
        override fun videoPlaybackEnded() = true

        override fun onFullScreenClicked(
            data: BaseVideoData,
            playbackInfo: PlaybackInfo
        ) {
            // Full-screen playback goes through the screen; if the reference is already cleared,
            // the click does nothing.
            interaction.get()?.openVideoFullScreen(data, playbackInfo)
        }

        override fun onVideoThresholdReached(data: ActionItemData?) {}
    }

    /**
     * Each of these fields is a view of repo.masterDataLD and yields null while the master data is
     * null.
     */
    private val orpConfig: LiveData<OrpConfig?> = repo.masterDataLD.map { it?.orpConfig }

    /**
     * A null master data maps to an empty list rather than null, so observers always receive a
     * list.
     */
    private val topSnippetsLD: LiveData<List<UniversalRvData>> = repo.masterDataLD.map {
        it?.topSnippets?.toMutableList() ?: mutableListOf()
    }

    private val blockerItemsLD: LiveData<List<BlockerItemData>?> = repo.masterDataLD.map {
        it?.blockerItems
    }

    private val pageHeader: LiveData<PageHeaderData?> = repo.masterDataLD.map { it?.pageHeader }
    private val tabsLD: LiveData<TabsMetadata?> = repo.masterDataLD.map { it?.tabsMetadata }
    /**
     * Stories come straight from the repository rather than from master data.
     */
    private val storiesDataLD: LiveData<Resource<ZStoriesResponseData>> = repo.storiesDataLD
    /**
     * The full-page loader shows only in the review flow and only while master data is still null;
     * the menu flow never gets it from here.
     */
    private val showFullLoader: LiveData<Boolean> = repo.masterDataLD.map {
        it == null && resMenuInitModel.flow == ResMenuInitModel.Flow.REVIEW
    }

    /**
     * Only this view model can post permission models; observers get the read-only view below.
     */
    private val _notificationPermissionLD = MutableLiveData<NotificationPermissionModel>()
    private val notificationPermissionLD: LiveData<NotificationPermissionModel> =
        _notificationPermissionLD

    private val navigationActions: LiveData<NavigationActions?> =
        repo.masterDataLD.map { it?.navigationActions }
    private val navigationHeader: LiveData<NavigationHeader?> = repo.masterDataLD.map { it?.navigationHeader }
    private val headerData: LiveData<RestaurantCarouselHeaderData?> = repo.masterDataLD.map { it?.headerData }
    private val resMetaData: LiveData<RestaurantMetaData?> =
        repo.masterDataLD.map { it?.restaurantMetaData }

}
