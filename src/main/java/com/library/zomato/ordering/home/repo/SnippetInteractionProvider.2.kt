package com.library.zomato.ordering.home.repo

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.home.data.DishSearchCartDataModel
import com.library.zomato.ordering.menucart.helpers.AlertDialogActionListener
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.views.CustomizationContainerFragment
import com.library.zomato.ordering.utils.ClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheetData
import com.zomato.android.zcommons.utils.CommonsApiService
import com.zomato.android.zcommons.utils.EmptyCallback
import com.zomato.android.zcommons.utils.UrlUtils
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionDataClickedInteraction
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.ActionPerformedInteraction
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.snippets.SecondaryClickActionsProvider
import com.zomato.ui.atomiclib.snippets.dialog.CustomDialog
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenGalleryActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.lang.ref.WeakReference
import java.util.HashMap
import kotlin.reflect.q

// Reading the communicator makes an uninitialised one fail before the tag is used.
open class SnippetInteractionProvider(
    private val activity: androidx.fragment.app.FragmentActivity,
    val interactionSource: String,
    private val pageType: String? = null,
    private val scrollToItemInteraction: ScrollToItemListener? = null,
) : BaseSnippetInteractionProvider,
    BaseCommonsSnippetInteraction(q.communicator.let { "Zomato" }, activity) {

    // Held weakly so a click that runs after the activity is gone finds null and does nothing,
    // instead of keeping a dead activity alive.
    private val activityWeakReference: WeakReference<androidx.fragment.app.FragmentActivity> =
        WeakReference(activity)

    companion object {
        const val QUERY_PARAM_NO_CROP = "no_crop"
        const val KEY_SNIPPET_ID = "source_snippet_id"
        const val EVENT_VIDEO_COMPLETED = "O2HomeVideoCardWatchedCompletely"
        const val KEY_SNIPPET_IMAGE_URL = "key_snippet_image_url"
        const val KEY_INTERACTION_DEEPLINK_PARAMS = "key_interaction_deeplink_params"
        const val KEY_INTERACTION_SOURCE = "key_interaction_source"
        const val KEY_SNIPPET_TITLE = "key_snippet_title"
        const val KEY_ENTITY_ID = "ENTITY_ID"
        const val KEY_IMAGE_URL = "image_url"
        const val KEY_MESSAGE = "message"
        const val KEY_POST_BODY = "post_body"
        const val KEY_SNIPPET_RESPONSE_DATA = "SNIPPET_RESPONSE_DATA"
    }

    private fun runOnActiveActivity(
        block: (androidx.fragment.app.FragmentActivity) -> Unit,
    ) {
        // Each block runs only when the activity is still reachable and neither finishing nor
        // destroyed. Otherwise the call is dropped without notice and nothing is queued for later.
        getCurrentActivity()?.takeIf { activity ->
            !activity.isFinishing and !activity.isDestroyed
        }?.let { block(it) }
    }

    private fun getCurrentActivity() = activityWeakReference.get()

    private fun handleActionItemData(context: Context, actionItemData: ActionItemData?) = actionItemData?.let {
        ClickActionHandler.dispatchClickAction(
            actionItemData = it,
            activity = context,
            type = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER,
        )
    }

    private fun handleGalleryActionData(data: OpenGalleryActionData) {
        val photos = ArrayList<ZPhotoDetails>()
        // A null image list gives an empty photo list, which is still handed on to the gallery
        // block.
        data.images?.forEach { image ->
            photos.add(ZPhotoDetails().apply {
                setUrl(image.url)
                setExists(true)
                // Every photo gets the same fixed id, so ids cannot tell these entries apart.
                setId("open_gallery")
            })
        }
        runOnActiveActivity(openGalleryBlockFactory(photos, data))
    }

    private fun openGenericFormBottomSheet(data: GenericFormBottomSheetData) {
        // Unlike the other entry points this reads the constructor's strong reference, not the
        // weak one, but it still skips finishing or destroyed activities.
        activity.takeIf { !it.isFinishing and !it.isDestroyed }?.let { activity ->
            val fragment = activity.supportFragmentManager.findFragmentByTag("GenericFormBottomSheet")
            // The tag lookup stops a second sheet from stacking on top when taps repeat. A
            // fragment found under the tag but not added is treated as absent.
            if (fragment == null || !fragment.isAdded) {
                GenericFormBottomSheet.newInstance(data, q.communicator.let { "Zomato" })
                    .show(activity.supportFragmentManager, "GenericFormBottomSheet")
            }
        }
    }

    override fun onBottomRightButtonClicked(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    override fun handleV2ImageTextSnippetType16Tap(
        data: ZV2ImageTextSnippetDataType16?
    ) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, data?.actionItemData)
        }
    }

    override fun handleClickActionEvent(
        data: ActionItemData?,
        extraActionData: SnippetClickHandlerData?,
        actionDataClickedInteraction: ActionDataClickedInteraction?,
        actionPerformedInteraction: ActionPerformedInteraction?,
        subItemData: View?,
    ) {
        val eventData = data?.actionData
        runOnActiveActivity(clickActionEventBlockFactory(
            actionItemData = data,
            eventData = eventData,
            snippetInteractionProvider = this,
            actionDataClickedInteraction = actionDataClickedInteraction,
            extraActionData = extraActionData,
            actionPerformedInteractionListener = actionPerformedInteraction
        ))
    }

    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        runOnActiveActivity(buttonClickInteractionBlockFactory(actionItemData))
    }

    override fun onImageItemClicked(
        data: ActionItemData?,
        extraActionData: SnippetClickHandlerData?,
        actionDataClickedInteraction: ActionDataClickedInteraction?,
    ) {
        // Image and video taps share the click path but pass no performed-action listener and no
        // sub-view.
        handleClickActionEvent(data, extraActionData, actionDataClickedInteraction, null, null)
    }

    override fun onVideoViewClick(
        data: ActionItemData?,
        extraActionData: SnippetClickHandlerData?,
        actionDataClickedInteraction: ActionDataClickedInteraction?,
    ) {
        handleClickActionEvent(data, extraActionData, actionDataClickedInteraction, null, null)
    }

    override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?) {
        handleClickActionEvent(data?.button?.clickAction)
    }

    override fun onButtonClicked(actionItemData: ActionItemData?) {
        // A null item is ignored, because the button path needs a non-null value.
        actionItemData?.let { handleButtonClickInteraction(it) }
    }

    override fun onAccordion8TitleButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onActionItem1Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onActionItem2Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onActionItemClicked(actionItemData: ActionItemData, isSelected: Boolean) {
        handleClickActionEvent(actionItemData)
    }

    override fun onActionSnippetType3ButtonClick(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onBGActionButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onCarouselGalleryItemActionButtonClicked(
        data: ActionItemData?,
        universalRvData: UniversalRvData?,
    ) {
        handleClickActionEvent(data)
    }

    private fun handleSecondaryClickActions(data: SecondaryClickActionsProvider?) {
        // Each secondary action is handled in list order. An API-call action is sent as a
        // fire-and-forget POST whose result is thrown away, and every other kind goes through the
        // normal click flow.
        data?.secondaryClickActions?.forEach {
            when (it.actionData) {
                is ApiCallActionData -> {
                    val actionData = (it.actionData as ApiCallActionData).url
                    val postbackParams = (it.actionData as ApiCallActionData).postParams
                    val tag = q.communicator.let { "Zomato" }
                    val params = HashMap<String, Any?>()
                    // The post params are nested under "postback_params" instead of being sent at
                    // the top level of the body.
                    params["postback_params"] = postbackParams

                    // The action URL is treated as a path and appended to the base URL for the
                    // tag, so it must not already hold a scheme or host.
                    RetrofitHelper.createService(CommonsApiService::class.java, tag).post("${UrlUtils.getBaseUrl(tag)}$actionData", params).enqueue(
                        EmptyCallback())
                }

                else -> {
                    handleClickActionEvent(it)
                }
            }
        }
    }

    fun hitDeepLinkEvent(
        fallBackUrl: String?,
        postbackId: String? = "",
        entityType: String = "",
        entityId: String = "",
        analytics: DeeplinkActionData? = null,
    ) {
        // A null or empty fallback URL drops the call before any activity check or tracking.
        if (fallBackUrl.isNullOrEmpty().not()) {
            runOnActiveActivity(hitDeepLinkEventBlockFactory(
                postbackId = postbackId,
                entityType = entityType,
                provider = this,
                entityId = entityId,
                deepLinkAction = analytics,
                fallBackUrl = fallBackUrl,
            ))
        }
    }

    override fun fireDeeplink(deeplink: String?) {
        hitDeepLinkEvent(deeplink)
    }

    override fun fireAction(actionData: ActionItemData?, trackingData: BaseTrackingData?) {
        handleClickActionEvent(actionData)
    }

    open fun getSnippetActionData(
        ctaPayload: String?,
        extraPayload: String? = null,
        pprmPayload: String?,
        requestStatus: String = "",
        actionItemData: ActionItemData? = null,
        universalRvData: UniversalRvData? = null,
    ): SnippetClickHandlerData {
        // This is open so subclasses can build richer click-handler data. The base version only
        // packs the arguments in the given order.
        return SnippetClickHandlerData(ctaPayload, extraPayload, pprmPayload, requestStatus, actionItemData, universalRvData)
    }

    fun handleDishSearchAddClick(
        actionItemData: ActionItemData?,
        searchSource: String?,
        universalRvData: UniversalRvData?,
        shouldOpenMenu: Boolean = true,
    ) {
        // Without action data there is nothing to dispatch or track, so the method returns at
        // once.
        val actionData = actionItemData?.actionData ?: return
        when (actionData) {
            is DishSearchCartDataModel -> {
                // The restaurant id goes into a string template, so a null id is logged as the
                // text "null" and not as an empty value.
                val resId = "${actionData.resId}"
                val itemId = actionData.itemId ?: ""
                val source = searchSource ?: ""
                val eventBuilder = EventRecord.Builder()
                eventBuilder.eventName = "DishAddButtonTapped"
                eventBuilder.firstValue = resId
                eventBuilder.secondValue = itemId
                eventBuilder.thirdValue = source
                Jumbo.trackEvent(eventBuilder.build())
                MenuTrackingImpl.trackAddButtonTapped(
                    actionData.resId,
                    actionData.itemId,
                    actionData.isCustomizable ?: false,
                    "dish_search"
                )
                // With shouldOpenMenu false the customization sheet always opens, even for items
                // that are not customizable. With it true, only customizable items get the sheet
                // and the rest open the menu.
                if (shouldOpenMenu) {
                    if (actionData.isCustomizable == true) {
                        showCustomizationSheet(actionData, universalRvData)
                    } else {
                        getCurrentActivity()?.let { activity ->
                            OrderSDK.openMenu(
                                actionData.resId ?: 0,
                                activity,
                                actionData.getMenuCartBundle(activity, shouldOpenMenu),
                                null,
                                ""
                            )
                        }
                    }
                } else {
                    showCustomizationSheet(actionData, universalRvData)
                }
            }

            is AlertActionData -> {
                getCurrentActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.let { activity ->
                    val builder = CustomDialog.Builder(activity)
                    builder.message = actionData.message
                    builder.title = actionData.title
                    // The positive button uses the server text when there is one, and the local
                    // "ok" string otherwise.
                    builder.positiveButtonText = actionData.postivedialogActionItem?.text
                        ?: ResourceUtils.getString(R.string.small_ok)
                    builder.dialogClickListener = AlertDialogActionListener()
                    // The dialog is made cancelable only after show(), so it can be dismissed by
                    // back or by a tap outside.
                    builder.show().setCancelable(true)
                }
            }

            is ActionData -> {
                handleClickActionEvent(actionItemData)
            }
        }
    }

    fun showCustomizationSheet(model: DishSearchCartDataModel, universalRvData: UniversalRvData?) {
        // The sheet is shown only on a live activity, so a tap that lands after the screen closes
        // does not try a fragment transaction on a destroyed activity.
        getCurrentActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.let { activity ->
            val helperData = CustomizationHelperData(
                itemId = model.itemId ?: "",
                dishSearchCartDataModel = model,
                universalRvData = universalRvData,
                source = "dish_search",
            )
            CustomizationContainerFragment.newInstance(helperData)
                .show(activity.supportFragmentManager, "CustomizationContainerFragment")
        }
    }

    override fun onActionButtonClicked(
        fallbackUrl: String?,
        trackingData: String,
        postbackId: String?,
        postbackParams: ActionItemData?,
    ) {
        // Only the fallback URL and postback id go on. The tracking data and postback params are
        // not used here.
        hitDeepLinkEvent(fallbackUrl, postbackId)
    }

    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        handleClickActionEvent(data.clickAction)
    }

    override fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?) {
        // This block ignores its activity argument. The liveness check then runs twice, once here
        // and once inside handleClickActionEvent.
        runOnActiveActivity {
            handleClickActionEvent(data?.clickAction)
        }
    }

    override fun handleZV2ImageTextSnippetType27ViewClick(
        itemData: ActionItemData?,
        data: ZV2ImageTextSnippetDataType27?,
    ) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, itemData)
        }
    }
}
