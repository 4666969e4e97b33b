package com.application.zomato.newRestaurant.viewmodel

import android.view.View
import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.video.VideoSize
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.zomato.android.zcommons.bookmark.BookmarkActionListener
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10ExpandedContainerItemData
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.TagLayoutDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.V2ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextSnippetType34Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.V3ImageTextSnippetDataType49
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.V3ImageTextSnippetDataType50
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.V3ImageTextSnippetDataType54
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data

// Forwards the snippet interaction callbacks it receives to the wrapped snippet interaction provider.
class ResMenuViewModelImpl(private val snippetInteractionProvider: BaseSnippetInteractionProvider) :
    ViewModel(), ResMenuViewModel, BaseSnippetInteractionProvider, BookmarkActionListener {

    /**
     * Each stepper event is forwarded once, with the same snippetData reference. No count is kept
     * here, so repeated taps reach the provider once per tap and in the order they happen.
     */
    override fun onV3ImageTextSnippetType32StepperDecrease(snippetData: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperDecrease(snippetData)
    }

    override fun onV3ImageTextSnippetType32StepperIncrease(snippetData: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperIncrease(snippetData)
    }

    /**
     * A failed increment is a separate callback from onV3ImageTextSnippetType32StepperIncrease. It
     * is forwarded as its own event, so the provider can tell the two apart.
     */
    override fun onV3ImageTextSnippetType32StepperIncrementFail(snippetData: ZV3ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onV3ImageTextSnippetType32StepperIncrementFail(snippetData)
    }

    override fun onV3ImageTextSnippetType34BottomButtonClicked(snippetData: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34BottomButtonClicked(snippetData)
    }

    override fun onV3ImageTextSnippetType34RightIconClicked(snippetData: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34RightIconClicked(snippetData)
    }

    override fun onV3ImageTextSnippetType34RightButtonClicked(snippetData: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34RightButtonClicked(snippetData)
    }

    override fun onV3ImageTextSnippetType6ButtonClicked(
        actionItemData: ActionItemData?,
        snippetData: V3ImageTextSnippetType6Data?
    ) {
        snippetInteractionProvider.onV3ImageTextSnippetType6ButtonClicked(actionItemData, snippetData)
    }

    override fun onV3ImageTextSnippetType8ItemButtonClicked(buttonData: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType8ItemButtonClicked(buttonData)
    }

    override fun onV3ImageTextSnippetType8ItemClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType8ItemClicked(actionItemData)
    }

    override fun onVideoShowcaseButtonClicked(actionData: ActionItemData?, snippetData: ZVideoShowcaseSnippetData?) {
        snippetInteractionProvider.onVideoShowcaseButtonClicked(actionData, snippetData)
    }

    override fun onZTicketSnippetType2BottomButton2Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZTicketSnippetType2BottomButton2Clicked(actionItemData)
    }

    override fun onZTicketSnippetType1Clicked(snippetData: TicketSnippetType1Data?) {
        snippetInteractionProvider.onZTicketSnippetType1Clicked(snippetData)
    }

    /**
     * Change and update events are forwarded to two different provider methods with the same id,
     * isPlaying and position. The two are not merged, so the provider receives both kinds.
     */
    override fun onVideoCarouselPositionChange(id: String?, isPlaying: Boolean, position: Long) {
        snippetInteractionProvider.onVideoCarouselPositionChange(id, isPlaying, position)
    }

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(
        buttonData: ActionItemData?,
        snippetData: ViewPagerSnippetType6Data?
    ) {
        snippetInteractionProvider.onViewPagerSnippetType6BottomContainerButtonClicked(buttonData, snippetData)
    }

    /**
     * Called separately from onVideoCarouselPositionChange with the same three arguments. A null
     * id is passed through unchanged.
     */
    override fun onVideoCarouselPositionUpdate(id: String?, isPlaying: Boolean, position: Long) {
        snippetInteractionProvider.onVideoCarouselPositionUpdate(id, isPlaying, position)
    }

    /**
     * The Boolean comes straight from the wrapped provider. This class adds no default of its own,
     * so the caller sees exactly what the provider decides for this url.
     */
    override fun onVideoEnded(url: String): Boolean {
        return snippetInteractionProvider.onVideoEnded(url)
    }

    override fun onZTicketSnippetType2BottomButtonClicked(snippetData: TicketSnippetType2Data?) {
        snippetInteractionProvider.onZTicketSnippetType2BottomButtonClicked(snippetData)
    }

    override fun onVideoSoundToggled(isMute: Boolean) {
        snippetInteractionProvider.onVideoSoundToggled(isMute)
    }

    override fun onVideoThresholdReached(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onVideoThresholdReached(actionItemData)
    }

    override fun onV3ImageTextSnippetType44Click(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType44Click(actionItemData)
    }

    override fun onV3ImageTextSnippetType45ItemViewed(snippetData: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onV3ImageTextSnippetType45ItemViewed(snippetData)
    }

    /**
     * The Boolean result is passed back unchanged from the provider. The other Type45 stepper
     * callbacks return Unit, so this is the only one where the provider's answer reaches the
     * snippet.
     */
    override fun onV3ImageTextSnippetType45StepperIncrementClicked(snippetData: ZV3ImageTextSnippetDataType45?): Boolean {
        return snippetInteractionProvider.onV3ImageTextSnippetType45StepperIncrementClicked(snippetData)
    }

    override fun onV3ImageTextSnippetType45StepperDecrementClicked(snippetData: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onV3ImageTextSnippetType45StepperDecrementClicked(snippetData)
    }

    override fun onV3ImageTextSnippetType45Subtitle3Expanded(snippetData: ZV3ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onV3ImageTextSnippetType45Subtitle3Expanded(snippetData)
    }

    override fun onV3Type47Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type47Clicked(data)
    }

    override fun onV3Type51Clicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3Type51Clicked(data)
    }

    override fun onV3Type50Clicked(snippetData: V3ImageTextSnippetDataType50?) {
        snippetInteractionProvider.onV3Type50Clicked(snippetData)
    }

    /**
     * isSearching is forwarded as given, and the matching decrement and failed-increment callbacks
     * take no such flag.
     */
    override fun onV3Type51StepperIncrementClicked(snippetData: ZV3ImageTextSnippetDataType51?, isSearching: Boolean) {
        snippetInteractionProvider.onV3Type51StepperIncrementClicked(snippetData, isSearching)
    }

    override fun onV3Type51StepperDecrementClicked(snippetData: ZV3ImageTextSnippetDataType51?) {
        snippetInteractionProvider.onV3Type51StepperDecrementClicked(snippetData)
    }

    override fun onV3Type51StepperIncrementFailedClicked(snippetData: ZV3ImageTextSnippetDataType51?) {
        snippetInteractionProvider.onV3Type51StepperIncrementFailedClicked(snippetData)
    }

    override fun onV3Type51ButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onV3Type51ButtonClicked(actionItemData)
    }

    override fun onV3Type50ButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onV3Type50ButtonClicked(actionItemData)
    }

    override fun onZCheckBoxType4Clicked(actionItemData: CheckBoxSnippetType4Data?) {
        snippetInteractionProvider.onZCheckBoxType4Clicked(actionItemData)
    }

    /**
     * actionItemData is non-null here, unlike most callbacks in this class, so Kotlin rejects a
     * null value before the call is delegated.
     */
    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onZTextSnippetType6ButtonClicked(actionItemData)
    }

    /**
     * Volume changes stop here and never reach snippetInteractionProvider, so a provider that
     * overrides onVolumeChanged gets no calls through this class.
     */
    override fun onVolumeChanged(volume: Float) {
    }

    override fun onV3ImageTextType26BottomButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextType26BottomButtonClicked(actionItemData)
    }

    override fun onV3ImageTextType26AddIconClick(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextType26AddIconClick(actionItemData)
    }

    override fun onV3ImageTextType26Click(snippetData: V3ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onV3ImageTextType26Click(snippetData)
    }

    override fun onV3ImageTextSnippetType35ButtonClicked(buttonActionData: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType35ButtonClicked(buttonActionData)
    }

    override fun onV3ImageTextSnippetType40Click(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType40Click(actionItemData)
    }

    override fun onVideoCompleted(id: String?, type: String?) {
        snippetInteractionProvider.onVideoCompleted(id, type)
    }

    /**
     * Video size changes are also dropped here. This and onVolumeChanged are the only callbacks in
     * the class that do not delegate.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize?) {
    }

    override fun onV3ImageTextSnippetType48Click(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType48Click(actionItemData)
    }

    override fun onV3ImageTextSnippetType48BottomButtonClick(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType48BottomButtonClick(actionItemData)
    }

    override fun onZImageCollectionSnippetType1ContainerClicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onZImageCollectionSnippetType1ContainerClicked(actionData)
    }

    /**
     * tabId is non-null and snippetInteractionType may be null. Both reach the provider exactly as
     * received.
     */
    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, snippetInteractionType: String?) {
        snippetInteractionProvider.onZPlanWidgetSnippetType2ItemSelected(tabId, snippetInteractionType)
    }

    /**
     * data and tabId are non-null, so callers must supply both. snippetInteractionType may be null
     * and is passed through unchanged.
     */
    override fun onZPlanWidgetSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        snippetInteractionType: String?
    ) {
        snippetInteractionProvider.onZPlanWidgetSnippetType2ButtonTapped(data, tabId, snippetInteractionType)
    }

    /**
     * The View is forwarded together with the data, so the provider gets the same view instance
     * that was clicked.
     */
    override fun onZV2ImageTextSnippetType40Clicked(
        view: View,
        snippetData: V2ImageTextSnippetDataType40?
    ) {
        snippetInteractionProvider.onZV2ImageTextSnippetType40Clicked(view, snippetData)
    }

    override fun onZV2ImageTextSnippetType40ButtonClicked(data: ActionItemData?, buttonData: ButtonData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType40ButtonClicked(data, buttonData)
    }

    override fun onZTextButtonSnippetType6LeftButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6LeftButtonClicked(data)
    }

    override fun onZTextButtonSnippetType6RightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6RightButtonClicked(data)
    }

    override fun onZInfoRailType14Clicked(snippetData: InfoRailType14Data?) {
        snippetInteractionProvider.onZInfoRailType14Clicked(snippetData)
    }

    override fun onZInfoRailType14BottomContainerClicked(snippetData: InfoRailType14Data?) {
        snippetInteractionProvider.onZInfoRailType14BottomContainerClicked(snippetData)
    }

    /**
     * isUserTap is passed through, so the provider can tell a user tap from a click raised without
     * one.
     */
    override fun onV3ImageTextSnippetType49Clicked(snippetData: V3ImageTextSnippetDataType49?, isUserTap: Boolean) {
        snippetInteractionProvider.onV3ImageTextSnippetType49Clicked(snippetData, isUserTap)
    }

    override fun onV3ImageTextSnippetType49Decremented(snippetData: V3ImageTextSnippetDataType49?) {
        snippetInteractionProvider.onV3ImageTextSnippetType49Decremented(snippetData)
    }

    override fun onV3ImageTextSnippetType49IncrementFailed(snippetData: V3ImageTextSnippetDataType49?) {
        snippetInteractionProvider.onV3ImageTextSnippetType49IncrementFailed(snippetData)
    }

    override fun onVideoPlaybackEnded(url: String) {
        snippetInteractionProvider.onVideoPlaybackEnded(url)
    }

    override fun onZV2ImageTextSnippetType18Clicked(snippetData: V2ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType18Clicked(snippetData)
    }

    override fun onZV2ImageTextSnippetType19ImageClicked(snippetData: ActionItemData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType19ImageClicked(snippetData)
    }

    override fun onZV2ImageTextSnippetType22Clicked(snippetData: ZV2ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType22Clicked(snippetData)
    }

    override fun onZV2ImageTextSnippetType27StepperIncrease(snippetData: ZV2ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType27StepperIncrease(snippetData)
    }

    override fun onZV2ImageTextSnippetType27StepperDecrease(snippetData: ZV2ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType27StepperDecrease(snippetData)
    }

    override fun onVideoSnippetType4Clicked(actionData: ActionItemData?, videoUrl: String?) {
        snippetInteractionProvider.onVideoSnippetType4Clicked(actionData, videoUrl)
    }

    override fun onVideoSnippetType4Impression(actionData: ActionItemData?, videoUrl: String?) {
        snippetInteractionProvider.onVideoSnippetType4Impression(actionData, videoUrl)
    }

    override fun onZTextButtonSnippetType6TitleClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6TitleClicked(actionItemData)
    }

    override fun onZV2ImageTextSnippetType19Clicked(data: V2ImageTextSnippetDataType19?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType19Clicked(data)
    }

    override fun onZAccordionSnippetType10Toggled(snippetData: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10Toggled(snippetData)
    }

    override fun onZAccordionSnippetType10ContainerClicked(snippetData: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10ContainerClicked(snippetData)
    }

    override fun onZAccordionSnippetType10ItemClicked(itemData: AccordionSnippetDataType10ExpandedContainerItemData?) {
        snippetInteractionProvider.onZAccordionSnippetType10ItemClicked(itemData)
    }

    override fun onZInputType3TimerEnd(actionData: ActionItemData?) {
        snippetInteractionProvider.onZInputType3TimerEnd(actionData)
    }

    override fun onZSavingSnippetType2RightButtonClicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onZSavingSnippetType2RightButtonClicked(actionData)
    }

    override fun onZSavingSnippetType2BottomButtonClicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onZSavingSnippetType2BottomButtonClicked(actionData)
    }

    override fun onZV2ImageTextSnippetType45Clicked(snippetData: V2ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType45Clicked(snippetData)
    }

    override fun onZCheckBoxType3SnippetClicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3SnippetClicked(actionData)
    }

    /**
     * data is non-null and position is forwarded unchanged. No range check is done here.
     */
    override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {
        snippetInteractionProvider.onZRadioButtonChecked(data, position)
    }

    /**
     * text, inputData and snippetData are all nullable and are forwarded together in a single call
     * on every change. Nothing is debounced or filtered here.
     */
    override fun onZInputType5TextChanged(
        text: String?,
        inputData: ActionItemData?,
        snippetData: InputTextSnippetType5Data?
    ) {
        snippetInteractionProvider.onZInputType5TextChanged(text, inputData, snippetData)
    }

    /**
     * hasFocus is a nullable Boolean, and null is forwarded as it is rather than being treated as
     * false.
     */
    override fun onZInputType5FocusChanged(hasFocus: Boolean?) {
        snippetInteractionProvider.onZInputType5FocusChanged(hasFocus)
    }

    override fun onZCheckBoxType3BottomButtonClicked(actionData: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3BottomButtonClicked(actionData)
    }

    override fun onZV2ImageTextSnippetType41ButtonClicked(actionData: ButtonData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType41ButtonClicked(actionData)
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(data: V2ImageTextSnippetDataType47?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47BottomButtonClick(data)
    }

    /**
     * The clicked View is passed through with the snippet data. The copy-icon click is a separate
     * callback that carries no View.
     */
    override fun onZV2ImageTextSnippetType20Clicked(
        view: View,
        snippetData: V2ImageTextSnippetDataType20?
    ) {
        snippetInteractionProvider.onZV2ImageTextSnippetType20Clicked(view, snippetData)
    }

    override fun onZV2ImageTextSnippetType20CopyIconClicked(snippetData: V2ImageTextSnippetDataType20?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType20CopyIconClicked(snippetData)
    }

    override fun onZTickerSnippetType2Click(actionData: ZTickerSnippetType2Data?) {
        snippetInteractionProvider.onZTickerSnippetType2Click(actionData)
    }

    override fun onZTagLayout6Clicked(actionData: TagLayoutDataType6?) {
        snippetInteractionProvider.onZTagLayout6Clicked(actionData)
    }

    override fun onZTagLayout5Clicked(actionData: TagLayoutDataType5?) {
        snippetInteractionProvider.onZTagLayout5Clicked(actionData)
    }

    override fun onV3ImageTextSnippetType34Clicked(snippetData: V3ImageTextSnippetType34Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType34Clicked(snippetData)
    }

    override fun onV3ImageTextSnippetType38Clicked(snippetData: V3ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onV3ImageTextSnippetType38Clicked(snippetData)
    }

    override fun onV3ImageTextSnippetType35Clicked(snippetData: V3ImageTextSnippetDataType35?) {
        snippetInteractionProvider.onV3ImageTextSnippetType35Clicked(snippetData)
    }

    override fun onV3ImageTextSnippetType54ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType54ButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType54StepperDecrementClicked(data: V3ImageTextSnippetDataType54?) {
        snippetInteractionProvider.onV3ImageTextSnippetType54StepperDecrementClicked(data)
    }

    /**
     * Only the increment callback returns a value; its Boolean comes unchanged from the provider,
     * while the decrement and button callbacks return nothing.
     */
    override fun onV3ImageTextSnippetType54StepperIncrementClicked(data: V3ImageTextSnippetDataType54?): Boolean {
        return snippetInteractionProvider.onV3ImageTextSnippetType54StepperIncrementClicked(data)
    }
}
