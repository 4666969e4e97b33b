package com.zomato.android.zcommons.utils.ui

import androidx.fragment.app.FragmentActivity
import android.view.View
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.zomato.android.zcommons.utils.UrlUtils
import com.zomato.android.zcommons.utils.ZCommonsApiService
import com.zomato.android.zcommons.utils.ApiCallActionCallback
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.snippets.SecondaryClickActionsProvider
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import java.lang.ref.WeakReference

open class BaseCommonsSnippetInteraction(
    // commonsKitTag identifies the commons kit whose click action handler and network client are used.
    private val commonsKitTag: String,
    private val activity: FragmentActivity,
    private val interactionSource: String,
    private val pageType: String? = null,
    private val scrollToItemInteraction: ScrollToItemListener? = null
) : IBaseCommonSnippetInteractionProvider {

    /**
     * The weak reference lets the guarded paths notice the activity going away, but the
     * constructor field still holds a strong reference, so this alone does not let the activity be
     * collected.
     */
    private val activityWeakReference = WeakReference(activity)

    /**
     * Runs a given action on the activity if it is not null and not finishing or destroyed.
     *
     * @param action A lambda function that takes a `FragmentActivity` as its parameter.
     */
    private fun runOnActiveActivity(action: (FragmentActivity) -> Unit) {
        // The activity is read through the weak reference and skipped when finishing or destroyed,
        // so a click arriving after the screen closes does nothing instead of starting UI on a
        // dead activity.
        activityWeakReference.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
            action(activity)
        }
    }

    /**
     * Intentionally empty, so clicks routed here have no effect unless a subclass overrides it.
     */
    override fun handleClickAction(clickAction: ActionItemData) { }

    /**
     * Fires the secondary click actions of the given provider; API call actions are posted directly.
     *
     * @param clickActionProvider The provider that supplies the secondary click actions. Can be null.
     */
    private fun handleSecondaryClickActions(clickActionProvider: SecondaryClickActionsProvider?) = clickActionProvider
        ?.secondaryClickActions?.forEach { action ->
            val data = action
            // Only ApiCallActionData is posted straight to the network; every other action type,
            // including a null action, goes through the registry click handler like a primary
            // click.
            when (val actionData = data?.actionData) {
                is ApiCallActionData -> {
                    val url = actionData.url
                    val params = actionData.postParams
                    // The endpoint is the kit's base URL with the action's url appended, so the
                    // action url is expected to be a path relative to that base; an empty url
                    // posts to the base itself.
                    RetrofitHelper.createService(ZCommonsApiService::class.java, commonsKitTag).postApiCall(
                        url = UrlUtils.getBaseUrl(commonsKitTag) + url,
                        paramsMap = HashMap<String, Any?>().apply {
                            // The action's post params go under the single "postback_params" key
                            // rather than being spread into the body; a null value is still put,
                            // since the map accepts nulls.
                            put("postback_params", params)
                        }
                    ).n(ApiCallActionCallback())
                }
                else -> {
                    // Non-API actions are fired with no snippet click data, callback, listener or
                    // view.
                    handleClickActionEvent(data)
                }
            }
        }


    /**
     * Handles the click event for an `ImageTextSnippetDataType13` item.
     *
     * @param data The `ImageTextSnippetDataType13` data object containing the click action and other relevant information.
     */
    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        handleClickActionEvent(data.clickAction)
    }

    override fun fireAction(actionItemData: ActionItemData?, trackingData: BaseTrackingData?) {
        handleClickActionEvent(actionItemData)
    }

    override fun fireDeeplink(deeplink: String?) {
        hitDeepLinkEvent(deeplink)
    }

    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        // Button clicks go through the global action item handler rather than the kit click
        // handler, and are skipped when that handler is null or the activity is inactive.
        runOnActiveActivity { activity ->
            androidx.appcompat.b.Y?.handleActionItem(activity, actionItemData)
        }
    }

    override fun handleClickActionEvent(
        clickAction: ActionItemData?,
        clickHandlerData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        clickActionListener: ClickActionListener?,
        clickedView: View?
    ) {
        // No handler registered for this kit tag means the click is dropped silently.
        val clickActionHandler = CommonsConfigRegistry.getClickActionHandler(commonsKitTag)
        // This path passes the constructor activity directly and does not check whether it is
        // finishing or destroyed, unlike the paths that use runOnActiveActivity.
        clickActionHandler?.handleClickAction(
            clickAction = clickAction,
            activity = activity,
            type = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER,
            snippetClickHandlerData = clickHandlerData,
            callback = actionCallback,
            clickActionListener = clickActionListener,
            clickedView = clickedView
        )
    }

    /**
     * Handles the tap interaction on a `ZV2ImageTextSnippetDataType16` item.
     *
     * @param data The `ZV2ImageTextSnippetDataType16` data object containing the tap action and other relevant information.
     */
    override fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?) {
        runOnActiveActivity { activity ->
            data?.actionItemData?.let {
                androidx.appcompat.b.Y?.handleActionItem(activity, it)
            }
        }
    }

    /**
     * Hits a deep link event with the provided parameters.
     *
     * @param deeplink The deep link URL; nothing happens when it is null or empty.
     * @param source The source of the event. Defaults to an empty string.
     * @param entityId The id of the entity. Defaults to an empty string.
     * @param pageType The page type where the event occurred. Defaults to an empty string.
     * @param interactionData Additional interaction data. Defaults to null.
     */
    open fun hitDeepLinkEvent(
        deeplink: String?,
        source: String? = "",
        entityId: String? = "",
        pageType: String? = "",
        interactionData: DeeplinkActionData? = null
    ) {
        // Null and empty deeplinks are both ignored, so the handler only ever receives a non-empty
        // string.
        if(deeplink.isNullOrEmpty().not()) {
            runOnActiveActivity { activity ->
                deeplink?.let {
                    CommonsConfigRegistry.getClickActionHandler(commonsKitTag)?.handleDeeplink(
                        deeplink = it,
                        activity = activity,
                        source = source,
                        entityId = entityId,
                        pageType = pageType,
                        deeplinkActionData = interactionData
                    )
                }
            }
        }
    }

    /**
     * Handles the tap interaction on a `V2ImageTextSnippetDataType69` item.
     *
     * @param data The `V2ImageTextSnippetDataType69` data object containing the click action and other relevant information.
     */
    override fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Handles the tap interaction on a `V2ImageTextSnippetDataType77` item.
     *
     * @param data The `V2ImageTextSnippetDataType77` data object containing the click action and other relevant information.
     */
    override fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?) {
        // The activity guard applies here, then the click is still resolved through the
        // constructor activity inside handleClickActionEvent.
        runOnActiveActivity {
            handleClickActionEvent(data?.clickAction)
        }
    }

    /**
     * Handles the tap interaction on a `ZV2ImageTextSnippetDataType27` view.
     *
     * @param clickAction The `ActionItemData` containing the click action details.
     * @param data The `ZV2ImageTextSnippetDataType27` data object containing additional information.
     */
    override fun handleZV2ImageTextSnippetType27ViewClick(
        clickAction: ActionItemData?,
        data: ZV2ImageTextSnippetDataType27?
    ) {
        runOnActiveActivity { activity ->
            clickAction?.let {
                androidx.appcompat.b.Y
                    ?.handleActionItem(activity, clickAction)
            }
        }
    }

    /**
     * Handles the tap interaction on the title button of an accordion type 8 snippet.
     *
     * @param actionItemData The `ActionItemData` object containing the click action.
     */
    override fun onAccordion8TitleButtonClicked(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    /**
     * Handles the tap interaction on a `AccordionSnippetDataType12` item.
     *
     * @param actionItemData The `ActionItemData` object containing the click action and other relevant information.
     */
    override fun onAccordionSnippetType12ItemClicked(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    /**
     * Handles the tap interaction on a an action item.
     */
    override fun onActionItem1Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    /**
     * Handles the tap interaction on a an action item.
     *
     * @param data The `ActionItem` data object containing the click action and other relevant information.
     */
    override fun onActionItem2Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    /**
     * Handles the tap interaction on a an action item.
     *
     * @param actionItemData The `ActionItem` data object containing the click action and other relevant information.
     */
    override fun onActionItemClicked(
        actionItemData: ActionItemData,
        isDisabled: Boolean,
    ) {
        // The action is fired even when isDisabled is true; the flag is not checked.
        handleClickActionEvent(actionItemData)
    }

    /**
     * Handles the tap interaction on a an action item.
     *
     * @param clickAction The click action of the action snippet type 3 button.
     */
    override fun onActionSnippetType3ButtonClick(clickAction: ActionItemData?) {
        handleClickActionEvent(clickAction)
    }

    /**
     * Handles the tap interaction on a an action item.
     *
     * @param clickAction The `ActionItem` data object containing the click action and other relevant information.
     */
    override fun onBGActionButtonClicked(clickAction: ActionItemData?) {
        handleClickActionEvent(clickAction)
    }

    /**
     * Handles the tap interaction on an action item.
     *
     * @param data The v2ImageTextSnippetDataType10Item object containing the click action and other relevant information.
     */
    override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?) {
        // A null snippet, a null button or a button without an action all end up as a null click
        // action.
        val actionItemData = data?.button?.clickAction
        handleClickActionEvent(actionItemData)
    }

    /**
     * Handles the tap interaction on an action item.
     *
     * @param clickAction The actionItem object containing the click action and other relevant information.
     */
    override fun onBottomRightButtonClicked(clickAction: ActionItemData?) {
        handleClickActionEvent(clickAction)
    }

    /**
     * Handles the click interaction on a button.
     *
     * @param actionItemData The click action of the button.
     */
    override fun onButtonClicked(actionItemData: ActionItemData?) {
        // A null action is dropped here because handleButtonClickInteraction takes a non-null
        // ActionItemData.
        actionItemData?.let {
            handleButtonClickInteraction(it)
        }
    }

    /**
     * Handles the tap interaction on a an action item.
     *
     * @param clickAction The `ActionItem` data object containing the click action and other relevant information.
     * @param itemInfo The carousel universal rv data object containing the item and it's type info.
     */
    override fun onCarouselGalleryItemActionButtonClicked(
        clickAction: ActionItemData?,
        itemInfo: UniversalRvData?
    ) {
        handleClickActionEvent(clickAction)
    }

    /**
     * Handles the tap interaction on an item from the ZCarouselGalleryRvDataItem list.
     *
     * @param item The ZCarouselGalleryRvDataItem object containing the type and data of the item.
     */
    override fun onCarouselGalleryItemClicked(
        item: ZCarouselGalleryRvDataItem
    ) {
        // Stays null for an unknown type, a null type, or data of a class other than the one the
        // type names, and then nothing is tracked or fired.
        var clickAction: ActionItemData? = null
        item.type?.let {
            when (it) {
                "type_12" -> {
                    clickAction = (item.data as? ImageTextSnippetDataType12)?.clickAction
                }

                "type_16" -> {
                    clickAction = (item.data as? ImageTextSnippetDataType16)?.clickAction
                }

                "type_19" -> {
                    clickAction = (item.data as? ImageTextSnippetDataType19)?.clickAction
                }

                "type_31" -> {
                    // Type 31 keeps its action under actionitemData, not clickAction.
                    clickAction = (item.data as? ImageTextSnippetDataType31)?.actionitemData
                }

                "type_32" -> {
                    clickAction = (item.data as? ImageTextSnippetDataType32)?.clickAction
                }

                "media_image_1" -> {
                    clickAction = (item.data as? MediaSnippetType1Data)?.clickAction
                }
            }
        }
        // Tracking runs before the action fires and only when there is an action to fire; data
        // that is not ClickTrackable is passed as null.
        clickAction?.let {
            androidx.appcompat.b.Y?.getTrackingProvider()?.trackClickable(item.data as? ClickTrackable)
            handleClickActionEvent(it)
        }
    }

    /**
     * Handles the tap interaction on a an action item.
     *
     * @param clickAction The click action linked with the checkbox.
     */
    override fun onCheckboxStateChanged(clickAction: ActionItemData?) {
        handleClickActionEvent(clickAction)
    }

    /**
     * Handles the click interaction on a collapsible button item.
     *
     * @param data The `ZCollapsibleButtonRendererData` object that holds the button name at collapsed, expanded state and clickaction.
     */
    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Handles the click interaction on a counter snippet.
     *
     * @param data The ButtonData object that holds the click action.
     */
    override fun onCounterSnippetType1ButtonClicked(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Tap on a crystal offer snippet button; not handled here.
     */
    override fun onCrystalOfferSnippetButtonTapped(data: CrystalOfferSnippetData?, clickAction: ActionItemData) {
    }

    /**
     * Handles the tap interaction on a crystal snippet type 1.
     */
    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        handleClickActionEvent(data.clickAction)
    }

    /**
     * Handles the tap interaction on the rating view of a crystal snippet type 1.
     */
    override fun onCrystalSnippet1RatingViewClicked(
        actionItemData: ActionItemData?,
        snippetData: CrystalSnippetDataType1?,
        position: Int
    ) {
        handleClickActionEvent(actionItemData)
    }

    /**
     * Handles the tap interaction on an EditButton present on snippets.
     *
     * @param actionItemData click action of linked with the button.
     */
    override fun onEditButtonClick(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    /**
     * Handles click of buttons present over error page
     *
     * @param buttonData of the opened button
     */
    override fun onErrorButtonClicked(buttonData: ButtonData) {
        handleClickActionEvent(buttonData.clickAction)
    }

    /**
     * Handles the tap interaction on a an action item.
     *
     * @param actionItemData The `ActionItem` data object containing the click action and other relevant information.
     */
    override fun onFooterType3Clicked(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    /**
     * Method to handle full screen click of player.
     */
    override fun onFullScreenClicked(
        baseVideoData: BaseVideoData,
        playBackInfo: PlaybackInfo
    ) {
        // Only the interface's default behaviour runs; overriding it in a subclass replaces that
        // behaviour unless super is called.
        super.onFullScreenClicked(baseVideoData, playBackInfo)
    }

    /**
     * Handles the tap interaction on a gift card transaction item.
     *
     * @param actionItemData the transaction item whose click action is used.
     */
    override fun onGiftCardsTransactionClicked(actionItemData: TransactionItemData?) {
        handleClickActionEvent(actionItemData?.clickAction)
    }

    /**
     * These keys are shared string constants; changing a value breaks any reader that expects the
     * old key.
     */
    companion object {
        const val KEY_INTERACTION_SOURCE: String = "key_interaction_source"
        const val KEY_INTERACTION_DEEPLINK_PARAMS: String = "key_interaction_deeplink_params"
        const val KEY_SNIPPET_TITLE: String = "key_snippet_title"
        const val KEY_SNIPPET_IMAGE_URL: String = "key_snippet_image_url"
        const val KEY_SNIPPET_ID: String = "source_snippet_id"
        const val KEY_IMAGE_URL: String = "image_url"
        const val KEY_ENTITY_ID: String = "ENTITY_ID"
        const val KEY_SNIPPET_RESPONSE_DATA = "SNIPPET_RESPONSE_DATA"
        const val QUERY_PARAM_NO_CROP = "no_crop"
        const val EVENT_VIDEO_COMPLETED: String = "O2HomeVideoCardWatchedCompletely"
        const val KEY_POST_BODY = "post_body"
        const val KEY_MESSAGE = "message"
    }
}
