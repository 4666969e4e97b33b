package payments.zomato.paymentkit.common

import android.view.View
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10ExpandedContainerItemData
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.TagLayoutDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetDataType83
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetDataType84
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type78.V2ImageTextSnippetDataType78
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.V3ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextSnippetType34Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.V3ImageTextSnippetDataType49
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.V3ImageTextSnippetDataType50
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.V3ImageTextSnippetDataType54
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type58.V3ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.V3ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data

// No-op handlers for snippet, video, carousel and tooltip interactions on payments screens.
class PaymentsSnippetInteractionProviderImpl : PaymentsSnippetInteractionProvider {

    /**
     * The companion object has no members. It is kept so that a call such as
     * PaymentsSnippetInteractionProviderImpl.Companion still resolves.
     */
    companion object

    /**----type39----*/
    override fun onType39ItemClicked(snippetData: ImageTextSnippetDataType39?) {}
    /**
     * clickCallback is never invoked. Any caller waiting on it to continue a flow will not be
     * called back from here.
     */
    override fun onType39RightButtonClicked(snippetData: ImageTextSnippetDataType39?, clickCallback: ActionCallback?) {}

    /**----v2 snippet type14-----*/
    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(snippetData: V2ImageTextSnippetDataType14?) {}
    /**----v2 snippet type23-----*/
    override fun onV2ImageTextSnippetType23ButtonClicked(snippetData: V2ImageTextSnippetDataType23?, isAddButtonClicked: Boolean) {}
    override fun onV2ImageTextSnippetType23Clicked(snippetData: V2ImageTextSnippetDataType23?, closeActionSpecified: Boolean) {}

    override fun onV2ImageTextSnippetType23Decremented(snippetData: V2ImageTextSnippetDataType23?) {}
    override fun onV2ImageTextSnippetType23IncrementFailed(snippetData: V2ImageTextSnippetDataType23?) {}
    /**
     * clickCallback is dropped without being called. This is the same behaviour as the type39
     * right-button hook.
     */
    override fun onV2ImageTextSnippetType60RightButtonClicked(bData: ButtonData?, clickCallback: ActionCallback?) {}
    override fun onV2ImageTextSnippetType67PageSelected(pageNumber: Int, data: V2ImageTextSnippetType67Data?) {}
    override fun onV2ImageTextSnippetType69ItemViewed(data: V2ImageTextSnippetDataType69?) {}
    override fun onV2ImageTextSnippetType69StepperIncrease(data: V2ImageTextSnippetDataType69?) {}
    override fun onV2ImageTextSnippetType69StepperDecrease(data: V2ImageTextSnippetDataType69?) {}
    override fun onV2ImageTextSnippetType70ItemViewed(data: ZV2ImageTextSnippetType70Data?) {}
    /**
     * This always returns false and does not read data. It is the same constant result given by
     * the other increment hooks for types 12, 45 and 54, so all stepper increments report one
     * uniform answer.
     */
    override fun onV2ImageTextSnippetType70StepperIncrementClicked(data: ZV2ImageTextSnippetType70Data?) : Boolean {return false}
    override fun onV2ImageTextSnippetType70StepperDecrementClicked(data: ZV2ImageTextSnippetType70Data?) {}
    override fun onV2ImageTextSnippetType78StepperIncrease(data: V2ImageTextSnippetDataType78?) {}
    override fun onV2ImageTextSnippetType78StepperDecrease(data: V2ImageTextSnippetDataType78?) {}
    /**
     * Ticks arrive with millisUntilFinished, and neither the ticks nor the end event are recorded.
     * Nothing in this class changes as the timer counts down.
     */
    override fun onV2ImageTextSnippetType79TimerTick(id: String, millisUntilFinished: Long, text: String?) {}
    override fun onV2ImageTextSnippetType79TimerEnd() {}
    override fun onV2ImageTextSnippetType79RightImageClicked(data: V2ImageTextSnippetType79Data?) {}
    override fun onV2ImageTextSnippetType79RightIconClicked(data: V2ImageTextSnippetType79Data?) {}
    override fun onV2ImageTextSnippetType79LeftButtonClicked(data: V2ImageTextSnippetType79Data?) {}
    override fun onV2TextSnippetType83Interaction(data: V2TextSnippetDataType83?) {}

    override fun onV2Type13RightButtonClicked(clickAction: ButtonData?, id: String?) {}
    override fun onV2TitleSubtitleSnippetType84Interacted(data: V2TitleSubtitleSnippetDataType84?) {}
    override fun onV3ImageTextSnippetType22StepperIncrease(v3ImageTextSnippetDataType22: V3ImageTextSnippetDataType22?) {}
    override fun onV3ImageTextSnippetType22StepperDecrease(v3ImageTextSnippetDataType22: V3ImageTextSnippetDataType22?) {}
    override fun onV3ImageTextSnippetType30IncrementFailed(v3ImageTextSnippetDataType30: V3ImageTextSnippetDataType30?) {}
    override fun onV3ImageTextSnippetType22StepperIncrementFail(v3ImageTextSnippetDataType22: V3ImageTextSnippetDataType22?) {}
    override fun onV3ImageTextSnippetType30Decremented(v3ImageTextSnippetDataType30: V3ImageTextSnippetDataType30?) {}
    override fun onV3ImageTextSnippetType31Clicked(clickAction: ActionItemData?) {}
    override fun onV3ImageTextSnippetType12StepperDecrementClicked(v3ImageTextSnippetDataType12: ZV3ImageTextSnippetDataType12?) {}
    override fun onZV3ImageTextSnippetType33TopRightIconClick(clickAction: ActionItemData?) {}
    override fun onV3Type51Clicked(clickAction: ActionItemData?) {}
    /**
     * This overload and the one taking ActionItemData share a name and differ only by parameter
     * type. A null argument passed to either one must be typed, or the call is ambiguous.
     */
    override fun onZV3ImageTextSnippetType33Click(data: ZV3ImageTextSnippetDataType33?) {}
    override fun onV3ImageTextSnippetType48Click(clickAction: ActionItemData?) {}
    override fun onV3ImageTextSnippetType48BottomButtonClick(clickAction: ActionItemData?) {}
    override fun onV3Type51ButtonClicked(clickAction: ActionItemData?) {}
    override fun onV3Type50Clicked(snippetData: V3ImageTextSnippetDataType50?) {}
    override fun onZV3ImageTextSnippetType59BottomButtonClicked(data: V3ImageTextSnippetDataType59?) {}
    /**
     * This always returns false, including when snippetData is null. It matches the type 70, 45
     * and 54 increment hooks.
     */
    override fun onV3ImageTextSnippetType12StepperIncrementClicked(snippetData: ZV3ImageTextSnippetDataType12?): Boolean {return false}

    override fun onV3Type50ButtonClicked(clickAction: ActionItemData?) {}
    override fun onV3ImageTextSnippetType49Decremented(v3ImageTextSnippetDataType49: V3ImageTextSnippetDataType49?) {}
    override fun onZV3ImageTextSnippetType33Click(clickAction: ActionItemData?) {}
    override fun onV3ImageTextSnippetType12ItemViewed(snippetData: ZV3ImageTextSnippetDataType12?) {}
    override fun onV3ImageTextSnippetType12Subtitle4Expanded(data: ZV3ImageTextSnippetDataType12?) {}
    override fun onZV3ImageTextSnippetType33StepperIncrease(data: ZV3ImageTextSnippetDataType33?) {}
    override fun onV3ImageTextSnippetType38Clicked(snippetData: V3ImageTextSnippetDataType38?) {}
    override fun onV3ImageTextSnippetType49Clicked(v3ImageTextSnippetDataType49: V3ImageTextSnippetDataType49?, closeActionSpecified: Boolean) {}
    override fun onZV3ImageTextSnippetType33ItemViewed(data: ZV3ImageTextSnippetDataType33?) {}
    override fun onV3ImageTextSnippetType49IncrementFailed(v3ImageTextSnippetDataType49: V3ImageTextSnippetDataType49?) {}
    override fun onZV3ImageTextSnippetType33ButtonClick(clickAction: ActionItemData?) {}
    override fun onZV3ImageTextSnippetType33ViewPagerImgClick(data: ZV3ImageTextSnippetDataType33?) {}
    override fun onV3ImageTextSnippetType45StepperDecrementClicked(snippet45Data: ZV3ImageTextSnippetDataType45?) {}
    override fun onV3Type47Clicked(clickAction: ActionItemData?) {}
    override fun onV3Type51StepperDecrementClicked(snippet51Data: ZV3ImageTextSnippetDataType51?) {}
    override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data: V3ImageTextSnippetDataType59?) {}
    override fun onV3ImageTextSnippetType21Decremented(type: V3ImageTextSnippetDataType21?) {}
    override fun onV3ImageTextSnippetType21IncrementFailed(type: V3ImageTextSnippetDataType21?) {}
    override fun onV3ImageTextSnippetType21Clicked(type: V3ImageTextSnippetDataType21?, isTextOrderClick: Boolean) {}
    override fun onV3ImageTextSnippetType35Clicked(data: V3ImageTextSnippetDataType35?) {}
    override fun onV3ImageTextSnippetType45ItemViewed(snippet45Data: ZV3ImageTextSnippetDataType45?) {}

    override fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?) {}
    override fun onV3ImageTextSnippetType45Subtitle3Expanded(data: ZV3ImageTextSnippetDataType45?) {}

    override fun onV3ImageTextSnippetType32StepperIncrementFail(clickableData: ZV3ImageTextSnippetDataType32?) {}
    override fun onZV3ImageTextSnippetType33StepperDecrease(data: ZV3ImageTextSnippetDataType33?) {}

    override fun onV3ImageTextSnippetType35ButtonClicked(clickAction: ActionItemData?) {}

    override fun onV3ImageTextSnippetType16ButtonClick(data: V3ImageTextSnippetDataType16?) {}
    /**
     * Both parameters are typed Any?, so nothing checks what is passed in. The body ignores them
     * anyway.
     */
    override fun onZV3ImageTextSnippetType57TopRightIconClick(container: Any?, data: Any?) {}
    /**
     * This overload differs from the ActionItemData version only by its parameter type. An untyped
     * null at a call site cannot pick between the two.
     */
    override fun onZV3ImageTextSnippetType57Click(data: ZV3ImageTextSnippetDataType57?) {}
    override fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?) {}
    /**
     * This always returns false without reading snippetData, so a type 54 increment gets the same
     * answer as every other stepper type here.
     */
    override fun onV3ImageTextSnippetType54StepperIncrementClicked(snippetData: V3ImageTextSnippetDataType54?): Boolean {return false}
    override fun onZV3ImageTextSnippetType42Clicked(data: ZV3ImageTextSnippetDataType42?) {}

    override fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?) {}
    override fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?) {}
    override fun onZV3ImageTextSnippetType57ItemViewed(data: ZV3ImageTextSnippetDataType57?) {
    }

    override fun onVolumeChanged(newVolume: Float) {}

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(clickAction: ActionItemData?, snippetData: ViewPagerSnippetType6Data?) {}

    override fun onZV3ImageTextSnippetType43FocusChanged(isMe: Boolean, snippetData: V3ImageTextSnippetDataType43?) {}
    override fun onZV3ImageTextSnippetType43TitleClicked(clickAction: ActionItemData?) {}
    override fun onZV3ImageTextSnippetType43CheckboxToggled(isChecked: Boolean, snippetData: V3ImageTextSnippetDataType43?) {}

    override fun onZV3ImageTextSnippetType53Clicked(snippetData: ZV3ImageTextSnippetDataType53?) {}

    /**
     * toolTip is non-null in this signature, but it is never read, so no tooltip is shown for any
     * position or view.
     */
    override fun showToolTip(position: String?, view: View?, toolTip: ZTooltipDataContainer) {}

    /**
     * ---------------type42-----------------
     */
    override fun onZV3ImageTextSnippetType42TagClicked(data: ZV3ImageTextSnippetDataType42?) {}

    override fun onV3ImageTextSnippetType54StepperDecrementClicked(dataType57: V3ImageTextSnippetDataType54?) {}
    override fun onZV3ImageTextSnippetType57StepperIncrease(data: ZV3ImageTextSnippetDataType57?) {}
    override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(closeActionSpecified: Boolean) {}

    override fun onZV2ResType13BottomItemButtonClicked(clickAction: ActionItemData?) {}
    override fun onZV2ResType13RightButtonClicked(clickAction: ActionItemData?) {}

    override fun onV3Type51StepperIncrementFailedClicked(snippet51Data: ZV3ImageTextSnippetDataType51?) {}
    override fun onZV3ImageTextSnippetType57StepperDecrease(data: ZV3ImageTextSnippetDataType57?) {}
    override fun onV3Type51StepperIncrementClicked(snippet51Data: ZV3ImageTextSnippetDataType51?, closeActionSpecified: Boolean) {}
    /**
     * This always returns false. The matching decrement and item-viewed hooks for type 45 do
     * nothing, so no stepper count is tracked in this class.
     */
    override fun onV3ImageTextSnippetType45StepperIncrementClicked(snippet45Data: ZV3ImageTextSnippetDataType45?): Boolean {return false}

    override fun onZV3ImageTextSnippetType57Click(clickAction: ActionItemData?) {}

    override fun onZV3ImageTextSnippetType57ViewPagerImgClick(snippet57Data: ZV3ImageTextSnippetDataType57?) {}

    override fun onZTagLayout6Clicked(data: TagLayoutDataType6?) {}
    override fun onZV3ImageTextSnippetType12Clicked(data: ZV3ImageTextSnippetDataType12?) {}
    override fun onZV3ImageTextSnippetType45Clicked(snippet45Data: ZV3ImageTextSnippetDataType45?) {}
    override fun onZV3ImageTextSnippetType46Clicked(clickAction: ActionItemData?) {}

    override fun onZV3ImageTextSnippetType59Clicked(snippetData: V3ImageTextSnippetDataType59?) {}

    /**
     * None of the four flags are stored. A later updateButtonState call therefore has no earlier
     * state to refresh from.
     */
    override fun saveButtonState(isSaved: Boolean, saveTipPillViewData: ZTipPillViewData?, isFromExpandedView: Boolean, shouldRefresh: Boolean) {}

    override fun updateButtonState(shouldRefresh: Boolean){}

    override fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?) {}

    override fun onZV3ImageTextSnippetType58Clicked(snippetData: V3ImageTextSnippetDataType58?) {}

    override fun onVideoShowcaseButtonClicked(buttonData: ActionItemData?, showcaseData: ZVideoShowcaseSnippetData?) {}

    /**
     * The id and the flag are discarded. Carousel position is not remembered across calls, and
     * neither is the switcher position below.
     */
    override fun updateCarousalGalleryCurrentItemId(id: String?, isAdapterItem: Boolean?) {
    }

    override fun updateCurrentSwitcherPosition(position: Int, id: String?) {
    }

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, itemId: String?) {
    }

    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, itemId: String?) {
    }

    override fun onZAccordionSnippetType10ContainerClicked(snippetData: AccordionSnippetDataType10?) {}

    override fun onZAccordionSnippetType10Toggled(snippetData: AccordionSnippetDataType10?) {}

    override fun onZAccordionSnippetType10ItemClicked(itemData: AccordionSnippetDataType10ExpandedContainerItemData?) {}

    override fun setCheckboxAnimationComplete(id: String?) {}

    /**
     * This always returns false for any id, null included, and setCheckboxAnimationComplete and
     * setShownSaveTipCheckboxAnimation store nothing. So no per-id checkbox animation state is
     * ever kept here.
     */
    override fun shouldAnimateCheckboxAnimation(id: String?) : Boolean {
        return false
    }

    override fun setShownSaveTipCheckboxAnimation(shown: Boolean) {}

    override fun onZV2ImageTextSnippetType19ImageClicked(data: ActionItemData?) {}

    override fun onVideoThresholdReached(buttonItemData: ActionItemData?) {}

    override fun onZV2ImageTextSnippetType40ButtonClicked(snippetData: ActionItemData?, buttonItemData: ButtonData?) {}

    override fun onZV2ImageTextType52Click(data: ActionItemData?) {}

    override fun onZCheckBoxType3SnippetClicked(data: ActionItemData?) {}

    override fun onZCheckBoxType3BottomButtonClicked(data: ActionItemData?) {}

    override fun onZCheckBoxType4Clicked(data: CheckBoxSnippetType4Data?) {}

    override fun onZV2ResType13BottomItemImpression(view: View?, tooltipData: ZTooltipDataContainer?) {}

    /**
     * This returns true on every call, whatever the video state, and it is one of only four
     * members here that give back a value instead of doing nothing. Callers that branch on it will
     * always take the "ended" path on payments screens.
     */
    override fun videoPlaybackEnded(): Boolean {
        return true
    }

    override fun onVideoCarouselPositionUpdate(uniqueId: String?, isCompleted: Boolean, movedTime: Long) {}

    override fun onVideoCarouselPositionChange(uniqueId: String?, isAutoPlay: Boolean, movedTime: Long) {}

    override fun onVideoSnippetType4Impression(data: ActionItemData?,unique_id : String?) {}

    override fun onVideoSoundToggled(enableSound: Boolean) {}

    override fun onVideoSizeChanged(videoSize: VideoSize?) {}

    override fun onVideoCompleted(id: String?, urlEnded: String?) {}

    override fun onZInputType5FocusChanged(focused: Boolean?) {
    }
    override fun setExpandCollapseState(data: DeliveryInstructionsV2Data?) {
    }

    /**
     * The text and both data objects are ignored. Input typed into a type 5 field is not kept by
     * this class.
     */
    override fun onZInputType5TextChanged(editable: String?, storeInSeconds: ActionItemData?, item: InputTextSnippetType5Data?) {}

    override fun toggleCarouselAutoScroll(data: ActionItemData?) {}

    /**
     * data is non-null and position is not range-checked, because neither value is used.
     */
    override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {}

    /**
     * The play and pause tracking hooks receive playTime and duration but emit no event. No video
     * analytics come from this provider.
     */
    override fun trackPause(videoData: BaseVideoData,playTime: Long,duration: Long,isAutoPlayed: Boolean,soundEnabled: Boolean) {}

    override fun trackPlay(videoData: BaseVideoData,playTime: Long,duration: Long,isAutoPlayed: Boolean,soundEnabled: Boolean) {}


    override fun trackError(data: BaseVideoData) {}

    override fun trackVideoLag(data: BaseVideoData,bufferDuration: Long,resolution: String) {}

    override fun trackSoundToggle(data: BaseVideoData,isAutoPlayed: Boolean,totalPlayedTime: Long) {}

    /**
     * orderId is a non-null Long, and data may be null or empty. Neither value is sent anywhere.
     */
    override fun trackVideoShowcaseClicked(data: List<TrackingData>?, orderId: Long) {}

    /**
     * timeSpent may be null. The body is empty, so null and zero are treated the same way.
     */
    override fun trackAudioSaved(data: TrackingData?, timeSpent: Double?) {

    }

    override fun trackAudioDeleted(data: TrackingData?) {

    }

}
