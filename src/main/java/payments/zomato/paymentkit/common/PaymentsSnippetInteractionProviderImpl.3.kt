package payments.zomato.paymentkit.common

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType5Data
import java.lang.ref.WeakReference

/**
 * Holds the activity only through a weak reference, so a provider that outlives its screen does
 * not keep the activity alive. Each callback reads its click action through null-safe calls, so a
 * null snippet, a null nested field or a missing action all reach the shared handler as null.
 */
class PaymentsSnippetInteractionProviderImpl(
    private val activityWeakReference: WeakReference<FragmentActivity>
) : PaymentsSnippetInteractionProvider {

    override fun onMultilineTextSnippetType7Button1Click(snippetData: MultilineTextSnippetDataType7?) {
        handleClickActionEvent(snippetData?.bottomContainerData?.button1Data?.clickAction)
    }

    override fun onMultilineTextSnippetType7Button2Click(snippetData: MultilineTextSnippetDataType7?) {
        handleClickActionEvent(snippetData?.bottomContainerData?.button2Data?.clickAction)
    }

    override fun onMultilineTextSnippetType9ButtonClicked(buttonData: ButtonData?) {
        handleClickActionEvent(buttonData?.clickAction)
    }

    override fun onMultilineType2BottomContainerButtonClick(buttonData: ButtonData?) {
        // Unlike the plain handleClickActionEvent callbacks, this path passes the live activity to
        // handleActionItemData, and it does nothing when the reference is empty or already
        // cleared.
        runOnActiveActivity { fragmentActivity ->
            handleActionItemData(fragmentActivity, buttonData?.clickAction)
        }
    }

    override fun onMultilineType2SnippetClick(multilineTextSnippetData: MultilineTextSnippetDataType2?) {
        runOnActiveActivity { fragmentActivity ->
            handleActionItemData(fragmentActivity, multilineTextSnippetData?.clickAction)
        }
    }

    override fun onMultilineType4ButtonClicked(buttonData: ButtonData?) {
        handleClickActionEvent(buttonData?.clickAction)
    }

    override fun onMuteButtonClicked(
        resCardData: ZV2ResCardVideoData11?,
        value: Boolean,
    ) {
        // Only the muted flag is stored, in the shared VideoPreferences. The card data is not
        // read, so the setting applies to video globally and not to this one card.
        VideoPreferences.setMuted(value)
    }

    override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {
        runOnActiveActivity { fragmentActivity ->
            handleActionItemData(fragmentActivity, data?.clickAction)
        }
    }

    override fun onOrderHistoryType1SnippetRightButtonClicked(actionItemData: ActionItemData?) {
        runOnActiveActivity { fragmentActivity ->
            handleActionItemData(fragmentActivity, actionItemData)
        }
    }

    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {
        runOnActiveActivity { fragmentActivity ->
            handleActionItemData(fragmentActivity, data?.clickAction)
        }
    }

    override fun onOrderHistoryType2ButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?
    ) {
        handleClickActionEvent(actionItemData)
    }

    override fun onOrderHistoryType2RatingChanged(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?,
        value: Int
    ) {
        // The new rating value is not forwarded. Only the supplied action runs, so any rating has
        // to be carried inside actionItemData.
        handleClickActionEvent(actionItemData)
    }

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {
        // Prefers the top container's own action and falls back to the whole snippet's action only
        // when the first is null, so a tap on the top container still does something when it has
        // no action of its own.
        handleClickActionEvent(data?.topContainer?.clickAction ?: data?.clickAction)
    }

    override fun onOrderHistoryType2TopRightButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?
    ) {
        handleClickActionEvent(actionItemData)
    }

    override fun onPaymentSnippetType1ButtonClicked(buttonData: ButtonData?) {
        handleClickActionEvent(buttonData?.clickAction)
    }

    override fun onPaymentSnippetType1CheckBoxClicked(
        isSelected: Boolean?,
        snippetData: ImageTextCheckBox3Data?
    ) {
        // The checkbox state is not read. The same action runs whether the box was checked or
        // unchecked.
        handleClickActionEvent(snippetData?.clickAction)
    }

    override fun onPaymentSnippetType1ContainerClicked(snippetData: PaymentSnippetType1Data?) {
        handleClickActionEvent(snippetData?.clickAction)
    }

    override fun onPaymentSnippetType1RadioButtonClicked(snippetData: PaymentSnippetType1Data?) {
        handleClickActionEvent(snippetData?.clickAction)
    }

    override fun onPaymentSnippetType1RightIconClicked(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    override fun onPaymentSnippetType2ContainerClicked(snippetData: PaymentSnippetType2Data?) {
        handleClickActionEvent(snippetData?.clickAction)
    }

    override fun onPaymentSnippetType2ExpandedBottomButtonClicked(snippetData: PaymentSnippetType2Data?) {
        // The expanded bottom button reuses the container's action, so both taps trigger the same
        // thing.
        handleClickActionEvent(snippetData?.clickAction)
    }

    override fun onPaymentSnippetType3ContainerClicked(snippetData: PaymentSnippetType3Data?) {
        handleClickActionEvent(snippetData?.clickAction)
    }

    override fun onPaymentSnippetType3ExpandedLeftButtonClicked(buttonData: ButtonData?) {
        handleClickActionEvent(buttonData?.clickAction)
    }

    override fun onPaymentSnippetType3ExpandedRightButtonClicked(buttonData: ButtonData?) {
        handleClickActionEvent(buttonData?.clickAction)
    }

    override fun onPaymentSnippetType4ContainerClicked(snippetData: PaymentSnippetType4Data?) {
        handleClickActionEvent(snippetData?.clickAction)
    }

    /**
     * Items inside type 4 and type 5 containers are PaymentSnippetType1Data, so their taps go
     * through the item's own action and not the container's.
     */
    override fun onPaymentSnippetType4ItemClicked(snippetData: PaymentSnippetType1Data?) {
        handleClickActionEvent(snippetData?.clickAction)
    }

    override fun onPaymentSnippetType5ContainerClicked(snippetData: PaymentSnippetType5Data?) {
        handleClickActionEvent(snippetData?.clickAction)
    }

    override fun onPaymentSnippetType5ContainerRightButtonClicked(buttonData: ButtonData?) {
        handleClickActionEvent(buttonData?.clickAction)
    }

    override fun onPaymentSnippetType5ItemClicked(snippetData: PaymentSnippetType1Data?) {
        handleClickActionEvent(snippetData?.clickAction)
    }

    override fun onPlanWidgetSnippetType3Click(view: View, data: PlanWidgetSnippetDataType3?) {
        // The action is chosen by the snippet's current state: stateConfig is looked up with
        // data.state as the key. If the map has no entry for that state, or the entry has no
        // clickAction, null is passed on.
        val currentCta = data?.stateConfig?.get(data.state)?.clickAction
        handleClickActionEvent(currentCta)
    }

    override fun onPlaybackStateChanged(
        bgImage: ImageView,
        view: PlayerView,
        data: VideoSnippetDataType7?,
        exoPlayer: ExoPlayer?,
        mediaSource: MediaSource,
        playbackState: Int,
    ) {
        // Playback state changes need no handling here.
    }

    override fun onProgressSnippetType1AnimationFinished(snippetData: ProgressSnippetType1Data?) {
        // Fires the progress bar's completion action when the animation ends, with no user tap. A
        // null progressBarData or completionAction passes null through.
        handleClickActionEvent(snippetData?.progressBarData?.completionAction)
    }

    override fun onProgressSnippetType1RightButtonClicked(buttonData: ButtonData?) {
        handleClickActionEvent(buttonData?.clickAction)
    }

    /**
     * Clearing the reference makes every later runOnActiveActivity call find no activity, so
     * actions that need one are skipped once the provider is cleared.
     */
    override fun onProviderCleared() {
        activityWeakReference.clear()
    }

    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {
        val clickAction = data?.button?.clickAction
        handleClickActionEvent(clickAction)
    }

    /**
     * This parameter is non-null, unlike most callbacks here, so a null-action path is not
     * possible at this entry point.
     */
    override fun onRatingInfoClicked(actionData: ActionItemData) {
        runOnActiveActivity { fragmentActivity ->
            handleActionItemData(fragmentActivity, actionData)
        }
    }

    override fun onResV2Type7BottomItemClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onRightActionClicked(header: SectionHeaderVR.Data?) {
        // Only the header's right image carries the action. A header without a right image gives
        // null.
        val clickAction = header?.data?.rightImage?.clickAction
        handleClickActionEvent(clickAction)
    }

    override fun onRightButtonClicked(buttonData: ButtonData?) {
        handleClickActionEvent(buttonData?.clickAction)
    }

    override fun onRightTextTapped(actionItemData: ActionItemData) {
        handleClickActionEvent(actionItemData)
    }

    override fun onSavingsSnippetBottomContainerClicked(data: ActionItemData?, type: ZSavingSnippetDataType1?) {
        // The savings snippet data is ignored, and only the action handed in by the caller runs.
        runOnActiveActivity { fragmentActivity ->
            handleActionItemData(fragmentActivity, data )
        }
    }

    override fun onScratchCardSnippetType1ButtonClicked(data: ScratchCardSnippetDataType1?) {
        // This wrapper only gates on a live activity: the lambda ignores the activity it receives,
        // so the action goes through handleClickActionEvent and is dropped if the activity has
        // already been collected.
        runOnActiveActivity { fragmentActivity ->
            handleClickActionEvent(data?.button?.clickAction)
        }
    }

    override fun onScratchCardSnippetType1Clicked(data: ScratchCardSnippetDataType1?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onSingleImageClicked(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    override fun onSingleTagItemClicked(actionData: ActionItemData) {
        handleClickActionEvent(actionData)
    }

    /**
     * These callbacks take non-null data, so only the action itself may be null.
     */
    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        handleClickActionEvent(data.clickAction)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        handleClickActionEvent(data.clickAction)
    }

}
