package com.zomato.dining.commons.ui

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.dining.clickAction.DiningSdkClickAction
import com.zomato.dining.commons.IDiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickEventListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import java.lang.ref.WeakReference

// Turns snippet taps and button clicks into click actions on the hosting activity.
class DiningSnippetInteractionProvider @JvmOverloads constructor(
    val activity: FragmentActivity,
    val interactionSource: String = "init_source_deeplink",
    private val pageType: String? = null,
    private val scrollToItemInteraction: ScrollToItemListener? = null,
    ) : BaseCommonsSnippetInteraction(), IDiningSnippetInteractionProvider {

    private val activityWeakReference = WeakReference(activity)

    companion object {
        const val QUERY_PARAM_NO_CROP: String = "no_crop"

        const val EVENT_VIDEO_COMPLETED = "O2HomeVideoCardWatchedCompletely"
        const val KEY_SNIPPET_RESPONSE_DATA = "SNIPPET_RESPONSE_DATA"
        const val KEY_SNIPPET_IMAGE_URL = "key_snippet_image_url"
        const val KEY_SNIPPET_TITLE = "key_snippet_title"
        const val KEY_ENTITY_ID = "ENTITY_ID"
        const val KEY_SNIPPET_ID = "source_snippet_id"
        const val KEY_INTERACTION_SOURCE = "key_interaction_source"
        const val KEY_INTERACTION_DEEPLINK_PARAMS = "key_interaction_deeplink_params"
        const val KEY_IMAGE_URL = "image_url"
        const val KEY_MESSAGE = "message"
        const val KEY_POST_BODY = "post_body"
    }

    // Runs the block only while the activity is still alive (neither finishing nor destroyed).
    fun runOnActiveActivity(block: (FragmentActivity) -> Unit) {
        // The activity is held only weakly, so a provider that outlives its screen does not keep
        // it in memory. A cleared reference and a finishing or destroyed activity all make this a
        // silent no-op.
        activityWeakReference.get()
            ?.takeIf { !it.isFinishing and !it.isDestroyed }
            ?.let { block(it) }
    }

    // Returns null when there is no action to handle.
    private fun handleActionItemData(context: Context, actionItemData: ActionItemData?): Boolean? {
        // A null action skips the click-action call entirely and yields null, so callers can tell
        // "nothing to handle" apart from the handler's own true or false result.
        return actionItemData?.let {
            DiningSdkClickAction.handleClickActionWithDefaults(
                it,
                UiViewUtils.findActivity(context)
            )
        }
    }

    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        handleClickActionEvent(data.clickAction)
    }

    override fun fireAction(actionData: ActionItemData?, info: BaseTrackingData?) {
        handleClickActionEvent(actionData)
    }

    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        runOnActiveActivity {
            DiningSdkClickAction.handleClickActionWithDefaults(
                actionItemData,
                UiViewUtils.findActivity(it)
            )
        }
    }

    override fun handleClickActionEvent(
        actionItemData: ActionItemData?,
        trackingData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        clickEventListener: ClickEventListener?,
        view: View?
    ) {
        // Every handleClickActionEvent path, including the single-argument calls throughout this
        // class, goes through this guard. A click arriving after the screen is closing is dropped
        // instead of being dispatched to a dead activity.
        runOnActiveActivity {
            super.handleClickActionEvent(
                actionItemData,
                trackingData,
                actionCallback,
                clickEventListener,
                view
            )
        }
    }

    override fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?) {
        // The live activity is passed as the context, so the activity lookup inside
        // handleActionItemData resolves from it rather than from a view.
        runOnActiveActivity {
            handleActionItemData(it, data?.actionItemData)
        }
    }

    override fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?) {
        runOnActiveActivity {
            // The nested guard is redundant but harmless, since handleClickActionEvent checks the
            // activity again itself.
            handleClickActionEvent(data?.clickAction)
        }
    }

    override fun handleZV2ImageTextSnippetType27ViewClick(
        actionItemData: ActionItemData?,
        data: ZV2ImageTextSnippetDataType27?
    ) {
        runOnActiveActivity {
            handleActionItemData(it, actionItemData)
        }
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

    override fun onActionItemClicked(actionItemData: ActionItemData, toBeSelected: Boolean) {
        handleClickActionEvent(actionItemData)
    }

    override fun onActionSnippetType3ButtonClick(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onBGActionButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?) {
        handleClickActionEvent(data?.button?.clickAction)
    }

    override fun onBottomRightButtonClicked(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    override fun onButtonClicked(actionItemData: ActionItemData?) {
        // A null action is dropped here because handleButtonClickInteraction accepts only a
        // non-null action.
        actionItemData?.let {
            handleButtonClickInteraction(it)
        }
    }

    override fun onCarouselGalleryItemActionButtonClicked(
        actionData: ActionItemData?,
        adapterData: UniversalRvData?
    ) {
        handleClickActionEvent(actionData)
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        // An item with a null type, or a type not listed below, produces no tracking and no
        // action.
        val type = item.type
        if (type != null) {
            var actionItemData: ActionItemData? = null
            when (type) {
                "type_12" -> {
                    // Each branch casts the payload with as?. A payload whose class does not match
                    // its type tag leaves the action null, and the click is ignored rather than
                    // throwing.
                    actionItemData = item.`object`.let {
                        it as? ImageTextSnippetDataType12
                    }?.clickAction
                }

                "type_16" -> {
                    actionItemData = item.`object`.let {
                        it as? ImageTextSnippetDataType16
                    }?.clickAction
                }

                "type_19" -> {
                    actionItemData = item.`object`.let {
                        it as? ImageTextSnippetDataType19
                    }?.clickAction
                }

                "type_31" -> {
                    // Type 31 exposes its action under a differently named property than the other
                    // types.
                    actionItemData = item.`object`.let {
                        it as? ImageTextSnippetDataType31
                    }?.actionitemData
                }

                "type_32" -> {
                    actionItemData = item.`object`.let {
                        it as? ImageTextSnippetDataType32
                    }?.clickAction
                }

                "media_image_1" -> {
                    actionItemData = item.`object`.let {
                        it as? MediaSnippetType1Data
                    }?.clickAction
                }

                "v3_type_42" -> {
                    actionItemData = (item.`object` as? ZV3ImageTextSnippetDataType42)?.clickAction
                }
            }
            // Tracking is sent only when there is an action to run, and it is sent before the
            // action is dispatched.
            if (actionItemData != null) {
                // The tracking provider may be absent, in which case the click is still handled,
                // only untracked.
                val trackingProvider = androidx.appcompat.b.Y?.uiTrackingProvider
                trackingProvider?.let {
                    // The payload is tracked only if it implements ClickTrackable; otherwise null
                    // is passed.
                    trackingProvider.trackClickEvent(item.`object` as? ClickTrackable)
                }
                handleClickActionEvent(actionItemData)
            }
        }
    }

    override fun onCheckboxStateChanged(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onCounterSnippetType1ButtonClicked(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        handleClickActionEvent(data.clickAction)
    }

    override fun onCrystalSnippet1RatingViewClicked(
        actionItemData: ActionItemData?,
        data: CrystalSnippetDataType1?,
        index: Int
    ) {
        handleClickActionEvent(actionItemData)
    }

    override fun onEditButtonClick(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onErrorButtonClicked(buttonData: ButtonData) {
        handleClickActionEvent(buttonData.clickAction)
    }

    override fun onFooterType3Clicked(clickAction: ActionItemData?) {
        handleClickActionEvent(clickAction)
    }

    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onHeaderSnippetType6BottomContainerButtonClicked(data: HeaderSnippetDataType6?) {
        // Any missing link in this chain yields a null action, which makes the click a no-op.
        handleClickActionEvent(data?.bottomContainer?.rightButton?.clickAction)
    }

    override fun onHeaderSnippetType7BottomContainerButtonClicked(data: HeaderSnippetDataType7?) {
        handleClickActionEvent(data?.actionItemData)
    }

    override fun onHeaderSnippetType9BottomContainerClicked(
        data: HeaderSnippetDataType9?
    ) {
        // The plain let runs even when the action is null; the null is then passed on and ignored
        // by the guarded handler.
        data?.bottomContainer?.clickAction.let {
            handleClickActionEvent(it)
        }
    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(
        data: ButtonData?
    ) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {
        handleClickActionEvent(data?.clickAction)
    }

}
