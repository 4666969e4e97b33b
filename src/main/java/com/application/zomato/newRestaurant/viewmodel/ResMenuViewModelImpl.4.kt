package com.application.zomato.newRestaurant.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.application.zomato.newRestaurant.repository.MenuResSharedModelImpl
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.bookmark.BookmarkStateListener
import com.zomato.android.zcommons.bookmark.data.BookmarkResponseData
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.commons.common.Event2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.ResourceCallback
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.lang.ref.WeakReference
import kotlin.Pair
import org.json.JSONObject

class ResMenuViewModelImpl(
    private val snippetInteractionProvider: BaseSnippetInteractionProvider,
    private val interaction: WeakReference<ResMenuInteraction>,
    override val openIndividualPhotoEvent: MutableLiveData<Event2<Bundle>> = MutableLiveData<Event2<Bundle>>(),
    override val currentPhotoChanged: MutableLiveData<Int> = MutableLiveData<Int>(),
    override val snippetUpdateLD: MutableLiveData<UniversalRvData> = MutableLiveData<UniversalRvData>(),
    override val bottomButtonUpdateLD: MutableLiveData<BottomButtons> = MutableLiveData<BottomButtons>(),
    override val buttonLoaderDataLD: MutableLiveData<Boolean> = MutableLiveData<Boolean>(),
    override val repo: MenuResSharedModelImpl
) : ViewModel(), ResMenuViewModel, BaseSnippetInteractionProvider by snippetInteractionProvider,
    BookmarkStateListener {

    override fun setSelectedTabId(id: String) {
        repo.selectedTabId = id
    }

    override fun removeCallback(callback: UploadResultListener) {
        UploadManager.getInstance().removeCallback(callback)
    }

    override fun refresh(extraParams: String?) = repo.fetchWithParams(extraParams)

    /**
     * Runs the api call of [actionData] and applies the returned success actions,
     * or else the failure actions, to [item].
     */
    fun triggerApiCallAction(actionData: ApiCallActionData, item: UniversalRvData?) {
        // Fails fast when the communicator has not been initialised yet.
        kotlin.reflect.q.communicator
        ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
            "Tastely",
            actionData,
            object : ResourceCallback<Any> {
                override fun onSuccess(response: Any) {
                    val type = object : TypeToken<APICallMultiActionResponse>() {}.type
                    // A parse failure is logged and becomes null, so no update actions run for
                    // that response.
                    val multiActionBody: APICallMultiActionResponse? = try {
                        val gson = CommonsKitHelper.getGson2()
                        gson.fromJson(gson.q(response).i(), type)
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                        null
                    }

                    // The success list wins whenever it is non-null, even if it is empty, so an
                    // empty success list runs no actions. The failure list is used only when the
                    // success list is null.
                    val itemsToProcess =
                        (multiActionBody?.successActionList ?: multiActionBody?.failureActionList)

                    itemsToProcess?.let { nonNullList ->
                        nonNullList.forEach { actionItem ->
                            handleUpdateAction(actionItem, item)
                        }
                    }
                }

                override fun onFailure(error: Throwable?) {
                    // A network failure goes to the failure handler with no response body,
                    // whatever the call returned.
                    handleAPICallActionFailure(item, null)
                }
            },
            true,
            isSilentCall = true
        )
    }

    override fun checkCrystalOfferCollisions(actionItem: CrystalOfferSnippetData?) {
        snippetInteractionProvider.checkCrystalOfferCollisions(actionItem)
    }

    /**
     * Method to trigger [BottomButtons] update
     * @param data  The [BottomButtons] object to post
     */
    fun triggerBottomButtonUpdateAction(data: BottomButtons) {
        // Setting value directly means the caller must be on the main thread.
        bottomButtonUpdateLD.value = data
    }

    fun triggerSnippetUpdateAction(action: UpdateSnippetActionData, id: String?) {
        // Only a SnippetItemListResponse is searched. The id match is case-sensitive. A null id
        // matches the first item whose id is null or that is not Identifiable, because a null
        // string equals null here.
        val updatableItem: UniversalRvData? = action.data?.snippetData
            ?.run {
                if (this is SnippetItemListResponse) {
                    itemList?.find {
                        (it as? Identifiable)?.id.equals(id, ignoreCase = false)
                    }
                } else null
            }
        // This snippet type gets the menu corner radius and fixed spacing before it is posted, so
        // it renders like the other menu cards.
        if (updatableItem is V2ImageTextSnippetDataType32) {
            updatableItem.topRadius = MenuCartUIHelper.snippetCornerRadius.toFloat()
            updatableItem.layoutConfigData =
                LayoutConfigData(
                    resBottomPadding = R.dimen.sushi_spacing_pico,
                    resEndPadding = R.dimen.sushi_spacing_pico,
                    resTopPadding = R.dimen.sushi_spacing_pico,
                    resStartMargin = R.dimen.sushi_spacing_base,
                    resEndMargin = R.dimen.sushi_spacing_base,
                    resTopMargin = R.dimen.sushi_spacing_base,
                    resBottomMargin = R.dimen.sushi_spacing_base,
                )
        }
        // If no item matches, nothing is posted and the top snippets stay unchanged.
        if (updatableItem != null)
            updateUiSnippet(updatableItem, action.data)
    }

    fun updateUiSnippet(
        universalRvData: UniversalRvData,
        snippetBody: SnippetResponseData?
    ) {
        var topSnippets: MutableList<SnippetResponseData>? = null
        val resData = repo.masterLiveData?.value?.data
        // The matching top snippet is found by case-sensitive id. A null snippetBody always yields
        // a null index, which skips the in-place replacement.
        val index = resData?.let {
            it.topSnippets?.withIndex()?.find { indexValue ->
                (snippetBody as? Identifiable)?.id.equals((indexValue.value as? Identifiable)?.id, ignoreCase = false)
            }?.index?.takeIf { newData -> snippetBody != null && newData != -1 }
        }
        // The replacement only happens when the top snippets list is mutable. Otherwise the master
        // data keeps the old snippet, but the UI update below is still posted.
        index?.let {
            topSnippets = resData?.topSnippets
                ?.takeIf { _snippetList -> _snippetList is MutableList<SnippetResponseData> }
                ?.let { _snippetList -> _snippetList as MutableList<SnippetResponseData> }
            topSnippets?.set(it, snippetBody!!)
        }
        // This is posted in every case, even when the master data was not updated. Setting value
        // directly means the caller must be on the main thread.
        snippetUpdateLD.value = universalRvData
    }

    /**
     * method to update the loader value for the button.
     */
    fun updateButtonLoaderData(status: Boolean) {
        // Setting value directly means the caller must be on the main thread.
        buttonLoaderDataLD.value = status
    }

    override fun onBottomButtonClicked(bottomButtons: BottomButtons?) {
        handleActionItem(
            bottomButtons?.run {
                // A null bottomButtons or a missing action button passes a null click action on to
                // the handler.
                actionButtonData?.clickAction
            },
            null
        )
    }

    override fun updateRestaurantBookmarkState(
        bookmarkState: Boolean,
        resId: String,
        tabType: Any?,
        sourceId: String,
        bookmarkData: Any?
    ) {
        // The interaction is held weakly. If it has been released, tracking is skipped, but the
        // success actions below still run.
        interaction.get()?.onEventTracked(resId, tabType, sourceId, bookmarkState)
        (bookmarkData as? BookmarkResponseData)?.let {
            it.successActionList?.forEach { actionItem ->
                var actionItemData = actionItem.actionData
                // Api call actions carry the current location in their post body.
                if (actionItemData is ApiCallActionData) {
                    // The current location map is sent as a JSON object under the "location" key
                    // of the post body.
                    val locationPostBody = mapOf(Pair<String, JSONObject>(
                        "location",
                        JSONObject(
                            LocationHelper.instance.getLocationMap().toMap()
                        )
                    )
                    )
                    actionItemData = ViewUtils2.addPostBodyParams(
                        null,
                        locationPostBody,
                        actionItemData
                    )
                }
                // Actions that are not api calls are dispatched with their original data
                // unchanged. Actions are dispatched in list order.
                handleClickActionEvent(
                    ActionItemData(
                        actionItem.actionType,
                        actionItemData
                    )
                )
            }
        }
    }
}
