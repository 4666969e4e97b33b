package payments.zomato.paymentkit.common

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import java.lang.ref.WeakReference

/**
 * The provider routes snippet interactions to PaymentActionHandler on behalf of the given
 * activity. pageType is stored but not read in this class.
 */
class PaymentsSnippetInteractionProviderImpl(
    private val activity: FragmentActivity,
    private val pageType: String?,
) : PaymentsSnippetInteractionProvider {

    companion object {
        const val EVENT_VIDEO_COMPLETED = "O2HomeVideoCardWatchedCompletely"
        const val KEY_IMAGE_URL = "image_url"
        const val KEY_MESSAGE = "message"
        const val KEY_POST_BODY = "post_body"
        const val KEY_ENTITY_ID = "ENTITY_ID"
        const val KEY_SNIPPET_RESPONSE_DATA = "SNIPPET_RESPONSE_DATA"
        const val KEY_SNIPPET_ID = "source_snippet_id"
        const val KEY_SNIPPET_IMAGE_URL = "key_snippet_image_url"
        const val KEY_SNIPPET_TITLE = "key_snippet_title"
        const val QUERY_PARAM_NO_CROP = "no_crop"
        const val KEY_INTERACTION_SOURCE = "key_interaction_source"
        const val KEY_INTERACTION_DEEPLINK_PARAMS = "key_interaction_deeplink_params"
    }

    /**
     * All action handling reads the activity through this weak reference rather than through the
     * constructor property.
     */
    private val activityWeakReference: WeakReference<FragmentActivity>

    init {
        this.activityWeakReference = WeakReference(activity)
    }

    // Invokes the callback only while the activity is still alive.
    fun runOnActiveActivity(activityCallback: ((activityInstance: FragmentActivity) -> Unit)) {
        // The activity is read through the weak reference and skipped when it has been collected,
        // is finishing or is destroyed. In those cases the callback is dropped silently, with no
        // retry and no error.
        activityWeakReference.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            activityCallback(it)
        }
    }

    /**
     * This helper does not check the activity state itself. Callers must pass a live context,
     * which they get from runOnActiveActivity.
     */
    private fun handleActionItemData(
        context: Context,
        actionItemData: ActionItemData?,
        callback: ActionCallback? = null
    ) = actionItemData?.let {
        PaymentActionHandler.resolveActionItem(context, it, callback)
    }

    private fun handleClickActionEvent(
        actionItemData: ActionItemData?,
        callback: ActionCallback? = null
    ) {
        // Every click route goes through this liveness check, so a tap that lands after the screen
        // starts closing does nothing instead of starting navigation from a dead context.
        runOnActiveActivity {
            handleActionItemData(it, actionItemData, callback)
        }
    }

    override fun fireAction(
        clickAction: ActionItemData?,
        trackingData: BaseTrackingData?
    ) {
        // Tracking data is not sent from this provider. Only the click action is resolved.
        handleClickActionEvent(clickAction)
    }

    override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?) {
        handleClickActionEvent(data?.button?.clickAction)
    }

    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        handleClickActionEvent(data.clickAction)
    }

    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
        // This calls handleActionItemData with the live activity. It is equivalent to
        // handleClickActionEvent with no callback.
        runOnActiveActivity {
            handleActionItemData(it, data.clickAction)
        }
    }

    override fun onErrorButtonClicked(buttonData: ButtonData) {
        handleClickActionEvent(buttonData.clickAction)
    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onFooterType3Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        handleClickActionEvent(data.clickAction)
    }

    override fun onCrystalOfferSnippetButtonTapped(
        data: CrystalOfferSnippetData?,
        clickAction: ActionItemData
    ) {
        // Only the explicit clickAction is resolved. The snippet data is ignored.
        handleClickActionEvent(clickAction)
    }

    override fun onCrystalSnippet1RatingViewClicked(
        actionItemData: ActionItemData?,
        data: CrystalSnippetDataType1?,
        rating: Int
    ) {
        // The rating value and snippet data do not affect the action. Only actionItemData is
        // resolved.
        handleClickActionEvent(actionItemData)
    }

    override fun onActionSnippetType3ButtonClick(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    override fun onEditButtonClick(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        handleClickActionEvent(data.clickAction)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        // A missing second image, or a missing action on it, results in a no-op.
        handleClickActionEvent(data.imageData2?.clickAction)
    }

    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        handleClickActionEvent(data.button?.clickAction)
    }

    override fun onHeaderSnippetType6BottomContainerButtonClicked(data: HeaderSnippetDataType6?) {
        // Any null along the bottomContainer and rightButton chain ends in a no-op.
        handleClickActionEvent(data?.bottomContainer?.rightButton?.clickAction)
    }

    override fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?) {
        runOnActiveActivity {
            handleActionItemData(it, data?.actionItemData)
        }
    }

    override fun onHeaderSnippetType9BottomContainerClicked(data: HeaderSnippetDataType9?) {
        handleClickActionEvent(data?.bottomContainer?.clickAction)
    }

    override fun onCheckboxStateChanged(clickAction: ActionItemData?) {
        handleClickActionEvent(clickAction)
    }

    override fun handleZV2ImageTextSnippetType27ViewClick(
        clickAction: ActionItemData?,
        actionData: ZV2ImageTextSnippetDataType27?
    ) {
        runOnActiveActivity {
            handleActionItemData(it, clickAction)
        }
    }

    override fun onCollapsibleItemClicked(collapsibleButtonData: ZCollapsibleButtonRendererData?) {
        handleClickActionEvent(collapsibleButtonData?.clickAction)
    }

    override fun onBGActionButtonClicked(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    override fun onHeaderSnippetType7BottomContainerButtonClicked(data: HeaderSnippetDataType7?) {
        handleClickActionEvent(data?.actionItemData)
    }

    override fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?) {
        // The outer check is followed by the same check inside handleClickActionEvent, so the
        // liveness test runs twice on the same reference. The result is the same as calling
        // handleClickActionEvent directly.
        runOnActiveActivity {
            handleClickActionEvent(data?.clickAction)
        }
    }

    /**
     * Carousel gallery item clicks are ignored by this provider.
     */
    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
    }

    /**
     * Horizontal rail impressions are not recorded by this provider.
     */
    override fun onHorizontalRailImpression(horizontalRvData: HorizontalListContainer, view: View?) {
    }

    override fun onCounterSnippetType1ButtonClicked(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * This defers entirely to the interface's default behaviour.
     */
    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        super.onFullScreenClicked(data, playbackInfo)
    }

    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        runOnActiveActivity {
            // The floating toast is dismissed before the action resolves. The inner
            // runOnActiveActivity checks the activity again after the dismissal, so the action is
            // resolved only if the activity is still alive at that point.
            FloatingToastDialog.dismissCurrent()
            runOnActiveActivity { activityInstance ->
                PaymentActionHandler.resolveActionItem(activityInstance, actionItemData, null)
            }
        }
    }

    /**
     * A null action is ignored here, because handleButtonClickInteraction requires a non-null
     * item.
     */
    override fun onButtonClicked(actionItemData: ActionItemData?) {
        actionItemData?.let {
            handleButtonClickInteraction(it)
        }
    }

    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onActionItem1Clicked(clickAction: ActionItemData?) {
        handleClickActionEvent(clickAction)
    }

    override fun onAccordion8TitleButtonClicked(clickAction: ActionItemData?) {
        handleClickActionEvent(clickAction)
    }

    override fun onActionItem2Clicked(clickAction: ActionItemData?) {
        handleClickActionEvent(clickAction)
    }

    /**
     * Calls to handleClickAction are ignored by this provider. Click actions are handled through
     * the other callbacks instead.
     */
    override fun handleClickAction(clickAction: ActionItemData) {
    }

    override fun onActionItemClicked(actionItemData: ActionItemData, deactivatePayButton: Boolean) {
        // deactivatePayButton is not used here. The action is resolved regardless of its value.
        handleClickActionEvent(actionItemData)
    }

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onBottomRightButtonClicked(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    /**
     * Exceptions passed here are dropped without logging.
     */
    override fun logAndPrintException(e: Exception) {
    }

    override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?) {
        runOnActiveActivity {
            handleActionItemData(it, data?.rightButton?.clickAction)
        }
    }
}
