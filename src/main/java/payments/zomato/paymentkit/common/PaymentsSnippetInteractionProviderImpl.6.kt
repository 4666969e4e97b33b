package payments.zomato.paymentkit.common

import android.view.View
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.V2ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data

// Forwards click and stepper events from snippets to the shared click-action handling.
class PaymentsSnippetInteractionProviderImpl : PaymentsSnippetInteractionProvider {
    /**
     * Playback end is ignored; no action is attached to it.
     */
    public override fun onVideoPlaybackEnded(url: String) {
    }
    /**
     * Returning false for every url; the provider does not take over end-of-video handling.
     */
    public override fun onVideoEnded(url: String): Boolean {
        return false
    }
    public override fun onZImageCollectionSnippetType1ContainerClicked(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }
    /**
     * url is ignored; only the action item decides what the click does.
     */
    public override fun onVideoSnippetType4Clicked(actionItemData: ActionItemData?, url: String?) {
        handleClickActionEvent(actionItemData)
    }

    public override fun onZSavingSnippetType2RightButtonClicked(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }
    public override fun onZSavingSnippetType2BottomButtonClicked(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }
    public override fun onZV2ImageTextSnippetType20CopyIconClicked(snippetType20Data: V2ImageTextSnippetDataType20?) {
        // Any null along copyContainer, copyIcon or clickAction passes null on, so a missing copy
        // icon action still reaches the handler as null.
        handleClickActionEvent(snippetType20Data?.copyContainer?.copyIcon?.clickAction)
    }
    /**
     * view is not used; only the snippet's own clickAction is forwarded.
     */
    public override fun onZV2ImageTextSnippetType20Clicked(view: View, snippetType20Data: V2ImageTextSnippetDataType20?) {
        handleClickActionEvent(snippetType20Data?.clickAction)
    }
    public override fun onZV2ImageTextSnippetType19Clicked(snippetType19Data: V2ImageTextSnippetDataType19?) {
        handleClickActionEvent(snippetType19Data?.clickAction)
    }
    public override fun onZV2ImageTextSnippetType40Clicked(view: View, snippetType40Data: V2ImageTextSnippetDataType40?) {
        // The activity is not used here; handleClickActionEvent is still called only while an
        // activity is active.
        runOnActiveActivity { handleClickActionEvent(snippetType40Data?.clickAction)
        }

    }
    /**
     * Calling this throws NotImplementedError, so a type41 button click reaches this provider only
     * by crashing.
     */
    public override fun onZV2ImageTextSnippetType41ButtonClicked(buttonData: ButtonData?) {
        TODO("Not yet implemented")
    }
    public override fun onZV2ImageTextSnippetType27StepperIncrease(snippetType27Data: ZV2ImageTextSnippetDataType27?) {
        // Runs only while an activity is active, and passes that activity to handleActionItemData
        // instead of going through handleClickActionEvent.
        runOnActiveActivity { handleActionItemData(it,snippetType27Data?.stepper?.clickAction)
        }
    }
    public override fun onZV2ImageTextSnippetType27StepperDecrease(snippetType27Data: ZV2ImageTextSnippetDataType27?) {
        runOnActiveActivity { handleActionItemData(it,snippetType27Data?.stepper?.clickAction)
        }
    }
    public override fun onZV2ImageTextSnippetType18Clicked(snippetType18Data: V2ImageTextSnippetDataType18?) {
        handleClickActionEvent(snippetType18Data?.clickAction)
    }
    /**
     * The expression body returns whatever runOnActiveActivity returns; the click action is only
     * handled while an activity is active.
     */
    public override fun onZV2ImageTextSnippetType22Clicked(snippetType22Data: ZV2ImageTextSnippetDataType22?) = runOnActiveActivity {

        val data = snippetType22Data?.clickAction

        handleActionItemData(it, data)
    }
    public override fun onV3ImageTextSnippetType24LeftButtonClick(snippetType24Data: V3ImageTextSnippetDataType24?) = runOnActiveActivity {

        // Left and right buttons differ only in which button's clickAction is read.
        val data = snippetType24Data?.leftButton?.clickAction

        handleActionItemData(it, data)
    }
    public override fun onV3ImageTextSnippetType24RightButtonClick(snippetType24Data: V3ImageTextSnippetDataType24?) = runOnActiveActivity {

        val data = snippetType24Data?.rightButton?.clickAction

        handleActionItemData(it, data)
    }
    public override fun onV3ImageTextSnippetType32StepperDecrease(snippetType32Data: ZV3ImageTextSnippetDataType32?) {

            handleClickActionEvent(snippetType32Data?.stepperData?.clickAction)
    }
    public override fun onV3ImageTextSnippetType32StepperIncrease(snippetType32Data: ZV3ImageTextSnippetDataType32?) {


            // Increase and decrease forward the same stepperData clickAction, so both directions
            // trigger the same action.
            handleClickActionEvent(snippetType32Data?.stepperData?.clickAction)
    }
    public override fun onV3ImageTextSnippetType32Click(actionData: ActionItemData?) {
        handleClickActionEvent(actionData)
    }
    /**
     * Type30 clicks, both button clicks and stepper changes are all ignored, including
     * isFromActionTag and isIncrease.
     */
    public override fun onV3ImageTextSnippetType30Clicked(
        item: V3ImageTextSnippetDataType30,
        isFromActionTag: Boolean
    ) {


    }
    public override fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30) {


    }
    public override fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30) {


    }
    public override fun onV3ImageTextSnippetType30StepperClicked(
        item: V3ImageTextSnippetDataType30,
        isIncrease: Boolean
    ) {

    }
    public override fun onV3ImageTextSnippetType29BottomButtonClicked(data: ButtonData?){
         handleClickActionEvent(data?.clickAction)
    }
    /**
     * Only the passed action is forwarded; type6Data is not used.
     */
    public override fun onV3ImageTextSnippetType6ButtonClicked(data: ActionItemData?, type6Data: V3ImageTextSnippetType6Data?){
        handleClickActionEvent(data)
    }
    public override fun onV3ImageTextSnippetType8ItemClicked(data: ActionItemData?){
        handleClickActionEvent(data)
    }
    public override fun onV3ImageTextSnippetType8ItemButtonClicked(data: ButtonData?){
        handleClickActionEvent(data?.clickAction)
    }
    public override fun onV3ImageTextSnippetType40Click(data: ActionItemData?){
        handleClickActionEvent(data)
    }
    public override fun onV3ImageTextSnippetType28Click(data: ActionItemData?){
         handleClickActionEvent(data)
    }
    public override fun onV3ImageTextSnippetType29IconClicked(data: IconData?){
        handleClickActionEvent(data?.clickAction)
    }
    /**
     * actionItemData is non-null here, so it is always handed on once an activity is active.
     */
    public override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        runOnActiveActivity {
            handleActionItemData(it, actionItemData) }

    }
    public override fun onV3ImageTextSnippetType54ButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }
    public override fun onZInfoRailType14Clicked(data: InfoRailType14Data?) {
        handleClickActionEvent(data?.clickAction)
    }
    public override fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?) {
        // Uses the bottom container's own action, separate from the rail's clickAction that
        // onZInfoRailType14Clicked forwards.
        handleClickActionEvent(data?.bottomContainer?.clickAction)
    }
    public override fun onV3ImageTextSnippetType44Click(data: ActionItemData?) {
        handleClickActionEvent(data)
        }
    public override fun onV3ImageTextType26AddIconClick(data: ActionItemData?) {
        handleClickActionEvent(data)
    }
    public override fun onV3ImageTextType26BottomButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }
    public override fun onV3ImageTextType26Click(data: V3ImageTextSnippetDataType26?) {
        handleClickActionEvent(data?.clickAction)
    }
    public override fun onZInputType3TimerEnd(data: ActionItemData?) {
        handleClickActionEvent(data)
    }
    public override fun onZTagLayout5Clicked(data: TagLayoutDataType5?) {

        // A missing tag, or tag without clickAction, passes null to handleActionItemData.
        runOnActiveActivity { handleActionItemData(it, data?.tagData?.clickAction) }

    }
    public override fun onZTextButtonSnippetType6TitleClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }
    public override fun onZTextButtonSnippetType6RightButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }
    public override fun onZTextButtonSnippetType6LeftButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }
    public override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {
        // Only the bottom button's action is used, not a click on the ticker as a whole.
        handleClickActionEvent(data?.bottomButton?.clickAction)
    }

    /**
     * tabId and identifier are not used; only the action is forwarded.
     */
    public override fun onZPlanWidgetSnippetType2ButtonTapped(data: ActionItemData, tabId: String, identifier: String?) {
        handleClickActionEvent(data)
    }
    public override fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?) {
        handleClickActionEvent(data?.clickAction)
    }
    public override fun onZTicketSnippetType2BottomButton2Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }
    public override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?) {
        // Reads the action of the button inside bottomContainer; a missing container or button
        // gives null.
        handleClickActionEvent(data?.bottomContainer?.button?.clickAction)
    }


}
