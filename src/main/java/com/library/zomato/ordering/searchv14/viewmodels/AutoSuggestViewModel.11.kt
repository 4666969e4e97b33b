package com.library.zomato.ordering.searchv14.viewmodels

import android.view.View
import com.google.android.exoplayer2.video.VideoSize
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.searchv14.data.AutoSuggestAPIResponse
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.android.zcommons.search.viewholders.AutoSuggestActionListener
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10ExpandedContainerItemData
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.TagLayoutDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.V2ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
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

// Forwards the snippet, video, and other interaction callbacks to the
// snippet interaction provider.
class AutoSuggestViewModel(
    private val snippetInteractionProvider: BaseSnippetInteractionProvider
) : BaseSearchFilterViewModel(), AutoSuggestActionListener, BaseSnippetInteractionProvider, ResourceCallback<AutoSuggestAPIResponse>,
    SearchFilterTrackingProvider {

    /**
     * Every interaction callback below hands its arguments on as received, with no null check,
     * copy or filtering. Null items, null buttons and repeated taps all reach the provider. Any
     * guard belongs in the provider, where it covers every screen that shares it.
     */
    override fun onV3ImageTextSnippetType54ButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType54ButtonClicked(data)
    }

    override fun onV3ImageTextSnippetType54StepperDecrementClicked(item: V3ImageTextSnippetDataType54?) {
        snippetInteractionProvider.onV3ImageTextSnippetType54StepperDecrementClicked(item)
    }

    override fun onV3ImageTextSnippetType54StepperIncrementClicked(item: V3ImageTextSnippetDataType54?): Boolean {
        // The Boolean result comes from the provider unchanged, so the stepper's outcome for this
        // increment is whatever the provider decides. Returning a constant here would override the
        // provider's answer for every item.
        return snippetInteractionProvider.onV3ImageTextSnippetType54StepperIncrementClicked(item)
    }

    override fun onV3ImageTextSnippetType49Decremented(item: V3ImageTextSnippetDataType49?) {
        snippetInteractionProvider.onV3ImageTextSnippetType49Decremented(item)
    }

    /**
     * This is a separate callback from the decrement, so a failed increment reaches the provider
     * on its own path.
     */
    override fun onV3ImageTextSnippetType49IncrementFailed(item: V3ImageTextSnippetDataType49?) {
        snippetInteractionProvider.onV3ImageTextSnippetType49IncrementFailed(item)
    }

    override fun onV3ImageTextSnippetType6ButtonClicked(button: ActionItemData?, data: V3ImageTextSnippetType6Data?) {
        snippetInteractionProvider.onV3ImageTextSnippetType6ButtonClicked(button, data)
    }

    override fun onZV2ResType13RightButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZV2ResType13RightButtonClicked(button)
    }

    override fun onZV2RestaurantCardType10BottomButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZV2RestaurantCardType10BottomButtonClicked(button)
    }

    /**
     * The view is passed along with the tooltip data, so the provider can anchor anything it shows
     * on this view.
     */
    override fun onZV2ResType13BottomItemImpression(view: View?, data: ZTooltipDataContainer?) {
        snippetInteractionProvider.onZV2ResType13BottomItemImpression(view, data)
    }

    override fun onZV2ResType13BottomItemButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZV2ResType13BottomItemButtonClicked(button)
    }

    override fun onZV3ImageTextSnippetType10Clicked(button: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType10Clicked(button)
    }

    override fun onZV3ImageTextSnippetType12Clicked(item: ZV3ImageTextSnippetDataType12?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType12Clicked(item)
    }

    override fun onZV3ImageTextSnippetType33ButtonClick(button: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType33ButtonClick(button)
    }

    override fun onZV3ImageTextSnippetType13ButtonClick(button: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType13ButtonClick(button)
    }

    override fun onZV2ImageTextType52Click(button: ActionItemData?) {
        snippetInteractionProvider.onZV2ImageTextType52Click(button)
    }

    override fun onZV2ImageTextSnippetType41ButtonClicked(button: ButtonData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType41ButtonClicked(button)
    }

    override fun onZV2ImageTextSnippetType45Clicked(item: V2ImageTextSnippetDataType45?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType45Clicked(item)
    }

    override fun onZV3ImageTextSnippetType13Click(button: ActionItemData?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType13Click(button)
    }

    override fun onZV2ImageTextSnippetType19ImageClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType19ImageClicked(button)
    }

    /**
     * Only the muted state is forwarded, and the volume level is not.
     */
    override fun onVideoSoundToggled(isMuted: Boolean) {
        snippetInteractionProvider.onVideoSoundToggled(isMuted)
    }

    override fun onV3Type47Clicked(button: ActionItemData?) {
        snippetInteractionProvider.onV3Type47Clicked(button)
    }

    /**
     * The action is handed over as received, and reaching the threshold itself triggers nothing
     * here.
     */
    override fun onVideoThresholdReached(button: ActionItemData?) {
        snippetInteractionProvider.onVideoThresholdReached(button)
    }

    /**
     * Video size changes stop here and are not forwarded to the provider, so a provider override
     * of onVideoSizeChanged never runs from this screen. To let the provider react, replace the
     * empty body with a call through.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize?) {}

    /**
     * Volume changes are dropped like size changes. Only the mute toggle in onVideoSoundToggled
     * reaches the provider, so a listener that needs the exact volume level gets nothing from
     * here.
     */
    override fun onVolumeChanged(volume: Float) {}

    /**
     * The click and the impression for this snippet take the same arguments and go to separate
     * provider methods.
     */
    override fun onVideoSnippetType4Clicked(button: ActionItemData?, value: String?) {
        snippetInteractionProvider.onVideoSnippetType4Clicked(button, value)
    }

    override fun onVideoSnippetType4Impression(button: ActionItemData?, value: String?) {
        snippetInteractionProvider.onVideoSnippetType4Impression(button, value)
    }

    override fun onVideoShowcaseButtonClicked(button: ActionItemData?, data: ZVideoShowcaseSnippetData?) {
        snippetInteractionProvider.onVideoShowcaseButtonClicked(button, data)
    }

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(
        button: ActionItemData?,
        data: ViewPagerSnippetType6Data?
    ) {
        snippetInteractionProvider.onViewPagerSnippetType6BottomContainerButtonClicked(button, data)
    }

    override fun onZCheckBoxType3BottomButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3BottomButtonClicked(button)
    }

    override fun onZImageCollectionSnippetType1ContainerClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZImageCollectionSnippetType1ContainerClicked(button)
    }

    override fun onV3ImageTextSnippetType8ItemButtonClicked(button: ButtonData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType8ItemButtonClicked(button)
    }

    override fun onV3ImageTextSnippetType8ItemClicked(button: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextSnippetType8ItemClicked(button)
    }

    /**
     * hasFocus is a nullable Boolean, so the provider may receive null as well as true or false.
     */
    override fun onZInputType5FocusChanged(hasFocus: Boolean?) {
        snippetInteractionProvider.onZInputType5FocusChanged(hasFocus)
    }

    /**
     * Each text change passes the query, the action linked to the query and the snippet data
     * together, so the provider can react without looking up the snippet again.
     */
    override fun onZInputType5TextChanged(
        query: String?,
        queryAction: ActionItemData?,
        snippetData: InputTextSnippetType5Data?
    ) {
        snippetInteractionProvider.onZInputType5TextChanged(query, queryAction, snippetData)
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(item: V2ImageTextSnippetDataType47?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47BottomButtonClick(item)
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(item: V2ImageTextSnippetDataType47?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47TopContainerClick(item)
    }

    override fun onZV2ImageTextSnippetType47ResCardClick(item: V2ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType47ResCardClick(item)
    }

    override fun onZV3ImageTextSnippetType25Clicked(item: ZV3ImageTextSnippetDataType25?) {
        snippetInteractionProvider.onZV3ImageTextSnippetType25Clicked(item)
    }

    /**
     * Here the view is non-null, while the item may be null.
     */
    override fun onZV2ImageTextSnippetType20Clicked(view: View, item: V2ImageTextSnippetDataType20?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType20Clicked(view, item)
    }

    override fun onZV2ImageTextSnippetType20CopyIconClicked(item: V2ImageTextSnippetDataType20?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType20CopyIconClicked(item)
    }

    override fun onZSavingSnippetType2BottomButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZSavingSnippetType2BottomButtonClicked(button)
    }

    override fun onZSavingSnippetType2RightButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZSavingSnippetType2RightButtonClicked(button)
    }

    override fun onZCheckBoxType3SnippetClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZCheckBoxType3SnippetClicked(button)
    }

    /**
     * The parameter is non-null, unlike most of the button callbacks here, so the snippet must
     * always supply an action before this is called.
     */
    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onZTextSnippetType6ButtonClicked(actionItemData)
    }

    override fun onZTextButtonSnippetType6RightButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6RightButtonClicked(button)
    }

    override fun onZTextButtonSnippetType6LeftButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6LeftButtonClicked(button)
    }

    override fun onZTextButtonSnippetType6TitleClicked(button: ActionItemData?) {
        snippetInteractionProvider.onZTextButtonSnippetType6TitleClicked(button)
    }

    override fun onZV2ImageTextSnippetType22Clicked(item: ZV2ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType22Clicked(item)
    }

    override fun onZV2ImageTextSnippetType18Clicked(item: V2ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType18Clicked(item)
    }

    override fun onV3Type50ButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onV3Type50ButtonClicked(button)
    }

    override fun onV3ImageTextType26Click(item: V3ImageTextSnippetDataType26?) {
        snippetInteractionProvider.onV3ImageTextType26Click(item)
    }

    override fun onV3ImageTextType26AddIconClick(button: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextType26AddIconClick(button)
    }

    override fun onV3ImageTextType26BottomButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onV3ImageTextType26BottomButtonClicked(button)
    }

    override fun onZV2ImageTextSnippetType19Clicked(item: V2ImageTextSnippetDataType19?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType19Clicked(item)
    }

    override fun onV3Type50Clicked(item: V3ImageTextSnippetDataType50?) {
        snippetInteractionProvider.onV3Type50Clicked(item)
    }

    override fun onV3Type51ButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onV3Type51ButtonClicked(button)
    }

    override fun onV3Type51Clicked(button: ActionItemData?) {
        snippetInteractionProvider.onV3Type51Clicked(button)
    }

    override fun onZV2ImageTextSnippetType27StepperIncrease(item: ZV2ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType27StepperIncrease(item)
    }

    override fun onZV2ImageTextSnippetType27StepperDecrease(item: ZV2ImageTextSnippetDataType27?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType27StepperDecrease(item)
    }

    override fun onZTickerSnippetType2Click(item: ZTickerSnippetType2Data?) {
        snippetInteractionProvider.onZTickerSnippetType2Click(item)
    }

    override fun onV3Type51StepperDecrementClicked(item: ZV3ImageTextSnippetDataType51?) {
        snippetInteractionProvider.onV3Type51StepperDecrementClicked(item)
    }

    /**
     * isEmptyCart travels with the item, so the provider can treat the first add to an empty cart
     * differently. Dropping it would give the provider only the item.
     */
    override fun onV3Type51StepperIncrementClicked(item: ZV3ImageTextSnippetDataType51?, isEmptyCart: Boolean) {
        // Unlike the type 54 increment, this call returns nothing, so the stepper gets no result
        // from the provider.
        snippetInteractionProvider.onV3Type51StepperIncrementClicked(item, isEmptyCart)
    }

    /**
     * A failed increment has its own callback, apart from onV3Type51StepperIncrementClicked. The
     * provider can therefore tell a rejected add from a successful one.
     */
    override fun onV3Type51StepperIncrementFailedClicked(item: ZV3ImageTextSnippetDataType51?) {
        snippetInteractionProvider.onV3Type51StepperIncrementFailedClicked(item)
    }

    override fun onZV2ImageTextSnippetType74Clicked(view: View, item: V2ImageTextSnippetDataType74?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType74Clicked(view, item)
    }

    /**
     * The second argument is a ButtonData even though it is named phoneNumber. It is passed along
     * as it stands.
     */
    override fun onZV2ImageTextSnippetType40ButtonClicked(button: ActionItemData?, phoneNumber: ButtonData?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType40ButtonClicked(button, phoneNumber)
    }

    override fun onZV2ImageTextSnippetType40Clicked(view: View, item: V2ImageTextSnippetDataType40?) {
        snippetInteractionProvider.onZV2ImageTextSnippetType40Clicked(view, item)
    }

    override fun onZTicketSnippetType1Clicked(item: TicketSnippetType1Data?) {
        snippetInteractionProvider.onZTicketSnippetType1Clicked(item)
    }

    override fun onZTicketSnippetType2BottomButtonClicked(item: TicketSnippetType2Data?) {
        snippetInteractionProvider.onZTicketSnippetType2BottomButtonClicked(item)
    }

    override fun onZTicketSnippetType2BottomButton2Clicked(button: ActionItemData?) {
        snippetInteractionProvider.onZTicketSnippetType2BottomButton2Clicked(button)
    }

    /**
     * data and tabId are non-null, while postData may be null. The provider receives all three
     * unchanged.
     */
    override fun onZPlanWidgetSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        postData: String?
    ) {
        snippetInteractionProvider.onZPlanWidgetSnippetType2ButtonTapped(data, tabId, postData)
    }

    /**
     * This is called on selection, without an action. The tab id and optional postData are the
     * only context the provider gets.
     */
    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, postData: String?) {
        snippetInteractionProvider.onZPlanWidgetSnippetType2ItemSelected(tabId, postData)
    }

    override fun onZInputType3TimerEnd(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onZInputType3TimerEnd(actionItemData)
    }

    override fun onZCheckBoxType4Clicked(checkBoxSnippetType4Data: CheckBoxSnippetType4Data?) {
        snippetInteractionProvider.onZCheckBoxType4Clicked(checkBoxSnippetType4Data)
    }

    override fun onVideoEnded(url: String): Boolean {
        // The provider's Boolean is passed back unchanged. Whatever the video player does with it
        // after a video ends depends entirely on the provider, not on this view model.
        return snippetInteractionProvider.onVideoEnded(url)
    }

    /**
     * The position value is forwarded unchanged, and so is the unit the player uses. Position
     * updates and position changes, handled in onVideoCarouselPositionChange, are separate
     * callbacks, and each goes to its own provider method.
     */
    override fun onVideoCarouselPositionUpdate(postBackParam: String?, muted: Boolean, videoPosition: Long) {
        snippetInteractionProvider.onVideoCarouselPositionUpdate(postBackParam, muted, videoPosition)
    }

    /**
     * url is non-null here, while onVideoCompleted takes a nullable videoLink. Playback ending and
     * completion reach the provider as separate events.
     */
    override fun onVideoPlaybackEnded(url: String) {
        snippetInteractionProvider.onVideoPlaybackEnded(url)
    }

    /**
     * Both postBackParam and videoLink may be null. The provider has to handle missing values
     * itself.
     */
    override fun onVideoCompleted(postBackParam: String?, videoLink: String?) {
        snippetInteractionProvider.onVideoCompleted(postBackParam, videoLink)
    }

    /**
     * This mirrors onVideoCarouselPositionUpdate with the same arguments but a different provider
     * method. Merging the two would collapse events the provider keeps apart.
     */
    override fun onVideoCarouselPositionChange(postBackParam: String?, muted: Boolean, videoPosition: Long) {
        snippetInteractionProvider.onVideoCarouselPositionChange(postBackParam, muted, videoPosition)
    }

    override fun onZTagLayout5Clicked(item: TagLayoutDataType5?) {
        snippetInteractionProvider.onZTagLayout5Clicked(item)
    }

    override fun onZTagLayout6Clicked(item: TagLayoutDataType6?) {
        snippetInteractionProvider.onZTagLayout6Clicked(item)
    }

    override fun onZAccordionSnippetType10ItemClicked(item: AccordionSnippetDataType10ExpandedContainerItemData?) {
        snippetInteractionProvider.onZAccordionSnippetType10ItemClicked(item)
    }

    /**
     * Toggling, clicking the container and clicking an expanded item are three distinct callbacks,
     * and each goes to its own provider method.
     */
    override fun onZAccordionSnippetType10Toggled(item: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10Toggled(item)
    }

    override fun onZAccordionSnippetType10ContainerClicked(item: AccordionSnippetDataType10?) {
        snippetInteractionProvider.onZAccordionSnippetType10ContainerClicked(item)
    }

    /**
     * itemPos is passed through as given, with no range check here. Any bounds check against the
     * provider's list belongs in the provider.
     */
    override fun onZRadioButtonChecked(data: ZRadioButtonData, itemPos: Int) {
        snippetInteractionProvider.onZRadioButtonChecked(data, itemPos)
    }

    /**
     * A click on the rail and a click on its bottom container are forwarded separately with the
     * same item.
     */
    override fun onZInfoRailType14Clicked(item: InfoRailType14Data?) {
        snippetInteractionProvider.onZInfoRailType14Clicked(item)
    }

    override fun onZInfoRailType14BottomContainerClicked(item: InfoRailType14Data?) {
        snippetInteractionProvider.onZInfoRailType14BottomContainerClicked(item)
    }
}
