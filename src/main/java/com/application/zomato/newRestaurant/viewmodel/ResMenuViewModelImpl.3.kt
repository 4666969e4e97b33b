package com.application.zomato.newRestaurant.viewmodel

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.data.UpdateBottomButtonsData
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.u
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.NavigationActions
import com.library.zomato.ordering.data.NavigationHeader
import com.library.zomato.ordering.data.OrpConfig
import com.library.zomato.ordering.data.PageHeaderData
import com.library.zomato.ordering.data.TabsMetadata
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.home.BookmarkRepository
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.bookmark.BookmarkListener
import com.zomato.android.zcommons.bookmark.BookmarkUploadCallbackHandler
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.common.Event2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.notifications.permission.NotificationDialogType
import com.zomato.notifications.permission.NotificationPermissionModel
import com.zomato.notifications.permission.NotificationPermissionUtils
import com.zomato.notifications.permission.PermissionListener
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.track.RestaurantPageULCTracker
import com.zomato.ui.android.restaurantCarousel.CarouselHeaderData
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AskPermissionAction
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.action.ResultActionData
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.utils.NudgeInfoData
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import okhttp3.Request

class ResMenuViewModelImpl :
    ViewModel(),
    ResMenuViewModel,
    BaseSnippetInteractionProvider,
    BookmarkListener {
    val resMenuInitModel: ResMenuInitModel

    val snippetInteractionProvider: BaseSnippetInteractionProvider

    /**
     * The interaction is held weakly so this ViewModel does not keep its host alive. Every call
     * through get()? becomes a no-op once the host is collected.
     */
    private val interaction: WeakReference<Interaction>

    private val bookmarkUploadCallbackHandler: BookmarkUploadCallbackHandler

    private val videoInteraction: VideoEventListener

    override val orpConfig: LiveData<OrpConfig>

    override val topSnippetsLD: LiveData<List<UniversalRvData>>

    override val blockerItemsLD: LiveData<List<BlockerItemData>>

    override val pageHeader: LiveData<PageHeaderData>

    override val tabsLD: LiveData<TabsMetadata>

    override val storiesDataLD: LiveData<Resource<ZStoriesResponseData>>

    override val showFullLoader: LiveData<Boolean>

    private val _notificationPermissionLD: MutableLiveData<NotificationPermissionModel>

    override val notificationPermissionLD: LiveData<NotificationPermissionModel>

    override val navigationActions: LiveData<NavigationActions>

    override val navigationHeader: LiveData<NavigationHeader>

    override val headerData: LiveData<CarouselHeaderData>

    override val resMetaData: LiveData<RestaurantMetaData>

    override val carouselVideoInteraction: VideoEventListener
        get() = videoInteraction

    /**
     * The selected tab is read from the repository on each access rather than cached here.
     */
    override val selectedTabId: String
        get() = repo.selectedTabId

    fun handleButtonClickAction(
        data: ActionItemData?,
        rvData: UniversalRvData?,
    ) {
        // Any AskPermissionAction returns here. Only the "push_notification" type does anything;
        // other permission types are silently dropped.
        if (data?.actionData is AskPermissionAction) {
            (data?.actionData as? AskPermissionAction)?.takeIf {
                it.permissionType == "push_notification"
            }?.let {
                // When permission is denied, the system dialog is requested through LiveData and
                // the follow-up action waits for the user's choice. Otherwise the positive action
                // runs at once, with no dialog.
                if (NotificationPermissionUtils.isPermissionDenied()) {
                    _notificationPermissionLD.postValue(
                        NotificationPermissionModel(
                            NotificationDialogType.SYSTEM,
                            object : PermissionListener {
                                override fun onPositiveClick() {
                                    // The permission is marked as asked before the follow-up
                                    // action is dispatched. Either button counts as having asked.
                                    NotificationPermissionUtils.markPermissionAsked()
                                    // The follow-up action re-enters this method, so it may itself
                                    // be a permission, API-call or plain action.
                                    handleButtonClickAction(
                                        (it.data as? ResultActionData)?.negativeAction,
                                        rvData,
                                    )
                                }

                                override fun onNegativeClick() {
                                    NotificationPermissionUtils.markPermissionAsked()
                                    handleButtonClickAction(
                                        (it.data as? ResultActionData)?.positiveAction,
                                        rvData,
                                    )
                                }
                            },
                        ),
                    )
                } else {
                    handleButtonClickAction(
                        (it.data as? ResultActionData)?.positiveAction,
                        rvData,
                    )
                }
            }
            return
        }

        if (data?.actionData is ApiCallActionData) {
            // API-call actions go straight to triggerApiCallAction and never reach the
            // ActionCallback below.
            triggerApiCallAction(data.actionData as ApiCallActionData, rvData);
            return;
        }

        dispatchClickAction(
            data,
            null,
            object : ActionCallback {
                override fun onSuccess(response: ApiCallActionResponse?) {
                    if (response == null) return
                    val type: Type = object :
                        TypeToken<APICallMultiActionResponse>() {}.type
                    val multiActionResponse: APICallMultiActionResponse? =
                        try {
                            val gson = CommonsKitHelper.getGson2()
                            // The response is serialized to a JSON tree and read back as
                            // APICallMultiActionResponse. Any parse error is logged and yields
                            // null, which skips the action list and falls through to the single
                            // success or failure action below.
                            gson.c<APICallMultiActionResponse>(gson.q(response).i(), type)
                        } catch (e: Exception) {
                            ExceptionLogger.log(e)
                            null
                        }

                    (multiActionResponse?.successActionList ?: multiActionResponse?.failureActionList)?.let { actionList ->
                        for (actionItem in actionList) {
                            // successActionList wins whenever it is non-null, even when it is
                            // empty. In that case nothing runs and the fallback below is skipped;
                            // failureActionList is read only when successActionList is null.
                            when (val actionData = actionItem.actionData) {
                                is UpdateSnippetActionData -> {
                                    // The target id is null when rvData is not Identifiable, so
                                    // the update has no source snippet to match.
                                    triggerSnippetUpdateAction(actionData, (rvData as? Identifiable)?.id)
                                }
                                is UpdateBottomButtonsData -> {
                                    triggerBottomButtonUpdateAction(actionData.bottomButtons as BottomButtons)
                                }
                                else -> {
                                    dispatchClickAction(actionItem)
                                }
                            }
                        }
                    } ?: run {
                        // Without an action list, the api action's own success or failure action is run
                        val apiCallActionData = data?.actionData as? ApiCallActionData ?: return
                        // A missing response body or a null status counts as success, so a
                        // response that failed to parse still runs successAction; only the exact
                        // status "failed" selects failureAction.
                        if (multiActionResponse?.status != "failed") {
                            dispatchClickAction(apiCallActionData.successAction)
                        } else {
                            dispatchClickAction(apiCallActionData.failureAction)
                        }
                    }
                }

                override fun onFailure(
                    error: ApiCallActionResponse?,
                    request: Request?,
                ) {
                    // Every transport failure is routed here regardless of the error body; the
                    // error and request are not passed on.
                    handleAPICallActionFailure(rvData, null)
                }

                override fun onStarted() {
                }
            },
        );
    }

    fun handleUpdateAction(
        data: ActionItemData?,
        rvData: UniversalRvData?,
    ) {
        // Unlike handleButtonClickAction, a null data is ignored here rather than dispatched.
        when (data?.actionData) {
            is UpdateSnippetActionData -> {
                triggerSnippetUpdateAction(
                    data?.actionData as UpdateSnippetActionData,
                    (rvData as? Identifiable)?.id,
                );
            }
            is UpdateBottomButtonsData -> {
                (data?.actionData as UpdateBottomButtonsData).bottomButtons?.let {
                    triggerBottomButtonUpdateAction(it);
                }
            }
            else -> {
                if (data != null) {
                    dispatchClickAction(data);
                }
            }
        }
    }

    override fun addCallback(callback: UploadResultListener) {
        UploadManager.getInstance().addCallback(callback);
    }

    override fun fetchStoriesData(
        storyId: String,
        initialPositionId: String?,
        data: ApiCallActionData?,
    ) {
        repo.fetchStories(storyId, initialPositionId, data);
    }

    override fun onBottomButtonClicked(data: ActionItemData) {
        interaction.get()?.onActionItemUpdated(data)
    }

    override fun onBottomContainerClicked(data: ActionItemData) {
        interaction.get()?.onActionItemTapped(data)
    }

    public override fun onCleared() {
        super.onCleared()
        // The bookmark callback handler is cleared when the ViewModel is cleared, so pending
        // bookmark results are not delivered to it afterwards.
        bookmarkUploadCallbackHandler.clear()
    }

    override fun onCurrentItemChanged(currentItem: Int) {
        // The view reports a zero-based index while the displayed value is one-based, so item 0
        // shows as 1 and item 4 shows as 5.
        currentPhotoChanged.value = currentItem + 1
    }

    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(
            data.button,
            "tap",
            null,
            null,
            null,
        )
        // Tracking is dispatched before the click action is handled, so the tap is recorded even
        // if the action does nothing.
        handleButtonClickAction(data.button?.clickAction, data)
    }

    override fun onImageTextType30Click(item: ImageTextSnippetDataType30?) {
        interaction.get()?.onImageTextType30Click(item)
    }

    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) {
        interaction.get()?.onActionItemSelected(actionItemData)
    }

    override fun onNudgeVisible(
        anchorView: View,
        nudgeInfoData: NudgeInfoData,
    ) {
        interaction.get()?.onNudgeShown(anchorView, nudgeInfoData)
    }

    override fun onPhotoClicked(bundle: Bundle) {
        RestaurantPageULCTracker.trackTapEvent(
            "image_viewer",
            "shopfront",
            null,
            null,
            null,
            "tapped_banner_image",
        )
        // Each tap posts a fresh Event2 carrying the bundle for the photo viewer.
        openIndividualPhotoEvent.value = Event2(bundle)
    }

    override fun onPlaybackStateChanged(
        bgImage: ImageView,
        view: PlayerView,
        data: VideoSnippetDataType7?,
        player: ExoPlayer?,
        mediaSource: u,
        playbackState: Int,
    ) {
        // Playback state changes are forwarded unchanged to the provider supplied for this
        // ViewModel.
        snippetInteractionProvider.onPlaybackStateChanged(
            bgImage,
            view,
            data,
            player,
            mediaSource,
            playbackState,
        )
    }

    override fun onRatingViewClicked(data: ActionItemData) {
        interaction.get()?.onActionItemDismissed(data)
    }

    override fun onResCardType4SnippetClicked(resCardData: V2RestaurantCardDataType4?) {
        androidx.appcompat.b.Y?.getTrackingProvider()?.trackClick(resCardData)
        interaction.get()?.onRestaurantCardClicked(resCardData)
    }

    override fun onRightBlockClicked(data: ActionItemData) {
        interaction.get()?.onActionItemViewed(data)
    }

    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {
        interaction.get()?.onTextButtonSnippetType5Clicked(data)
    }

    override fun onToggleInteracted(
        data: ToggleButtonData?,
        sourceId: String,
    ) {
        // Logged-out users cannot bookmark; the host's title action is invoked instead. A
        // logged-in user with null toggle data gets no effect.
        if (CommonLib.isLoggedIn()) {
            data?.let {
                // This ViewModel is passed as the BookmarkListener, and the shared handler
                // receives the upload result.
                BookmarkRepository.toggleBookmark(
                    data,
                    sourceId,
                    this,
                    bookmarkUploadCallbackHandler,
                )
            }
        } else {
            interaction.get()?.onTitleAction()
        }
    }

    override fun onTrailingBlockClicked(data: ActionItemData) {
        interaction.get()?.onActionItemHandled(data)
    }

    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {
        // A null data or a missing right container or button yields a null action, which still
        // reaches handleButtonClickAction.
        handleButtonClickAction(data?.rightContainer?.button?.clickAction, data)
    }

    override fun onZV2ResType12AdditionalInfoClicked(clickAction: ActionItemData?) {
        interaction.get()?.handleClickAction(clickAction)
    }

    override fun onZV2ResType12BottomContainerClicked(clickAction: ActionItemData?) {
        interaction.get()?.handleClickAction(clickAction)
    }

    override fun onZV2ResType12RightButtonClicked(clickAction: ActionItemData?) {
        interaction.get()?.handleClickAction(clickAction)
    }

    override fun onZV2ResType12SubtitleClicked(clickAction: ActionItemData?) {
        interaction.get()?.handleClickAction(clickAction)
    }

    override fun onZV2ResType12TopContainerClicked(clickAction: ActionItemData?) {
        interaction.get()?.handleClickAction(clickAction)
    }
}
