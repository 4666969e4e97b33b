package com.zomato.android.zcommons.utils.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.audio.AudioAttributes
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextTopContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type58.V3ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.MiddleContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.V3ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import com.zomato.ui.lib.utils.rv.data.TitleRvData

// Handles snippet and button click callbacks, forwarding their click actions
// to the click dispatcher, some of them through the active activity.
class BaseCommonsSnippetInteraction(
    eventName: String,
    activity: FragmentActivity?,
    deeplinkSource: String = "init_source_deeplink",
    deeplinkSourceId: String? = null,
    scrollToItemListener: ScrollToItemListener? = null
) : IBaseCommonSnippetInteractionProvider {

    override fun onZViewPagerSnippetType1ItemClicked(actionItemData: ActionItemData?) {
        handleClickAction(actionItemData)
    }

    /**
     * Tracking, accordion, form, interactive snippet, tooltip and audio callbacks have empty
     * bodies, so those events are accepted and dropped without any effect.
     */
    override fun pushTrackingEvent(eventName: String, tags: List<String>?) {}

    override fun trackCrystalVideoSnippetType1(eventName: String, tags: List<String>?) {}

    override fun onSnippetClicked(type: ImageTextSnippetDataType15?) {
        handleClickAction(type?.clickAction)
    }

    override fun onSnippetClicked(type: ImageTextSnippetDataType24?) {
        handleClickAction(type?.clickAction)
    }

    override fun handleAccordionSnippetType3Tap(type: ZAccordionSnippetDataType3?) {}

    override fun handleAccordionSnippetType5Tap(type: AccordionSnippetDataType5?) {}

    override fun handleAccordionSnippetType7Tap(type: AccordionSnippetDataType7?) {}

    override fun onZV2ImageTextSnippetType74Clicked(
        view: View,
        type: V2ImageTextSnippetDataType74?
    ) {
        // The action runs inside runOnActiveActivity, so it may never be dispatched when no active
        // activity is available; the direct handleClickAction calls elsewhere carry no such
        // condition.
        runOnActiveActivity {
            handleClickAction(type?.clickAction)
        }
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(data: V2ImageTextSnippetDataType47?) {
        // The type 47 top container, bottom button and res card each dispatch only their own
        // action, and a null data or null nested part passes null on to handleClickAction.
        handleClickAction(data?.topContainer?.clickAction)
    }

    override fun onZV2ImageTextSnippetType47BottomButtonClick(data: V2ImageTextSnippetDataType47?) {
        handleClickAction(data?.bottomButton?.clickAction)
    }

    /**
     * The type 47 res card uses the actionitemData field of the embedded type 2 data rather than a
     * clickAction field.
     */
    override fun onZV2ImageTextSnippetType47ResCardClick(data: V2ImageTextSnippetDataType2?) {
        handleClickAction(data?.actionitemData)
    }

    override fun onZV2ImageTextSnippetType45Clicked(data: V2ImageTextSnippetDataType45?) {
        handleClickAction(data?.clickAction)
    }

    override fun onZV2ImageTextSnippetType41ButtonClicked(buttonData: ButtonData?) {
        handleClickAction(buttonData?.clickAction)
    }

    override fun onZV2ImageTextSnippetType40Clicked(
        view: View,
        type: V2ImageTextSnippetDataType40?
    ) {
        runOnActiveActivity {
            // The snippet's own clickAction takes priority; bottomContainer's
            // bottomContainerClickAction is used only when clickAction is null, and a null type
            // yields a null action either way.
            handleClickAction(type?.clickAction ?: type?.bottomContainer?.bottomContainerClickAction)
        }
    }

    override fun changeZInputType4BottomButtonState(isEnabled: Boolean) {}

    override fun handleFormField(formField: FormFieldData) {}

    /**
     * tabId and extraInfo are ignored; only the action item itself is dispatched.
     */
    override fun onZViewPagerSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        extraInfo: String?
    ) {
        handleClickAction(data)
    }

    override fun interactiveSnippetType1ButtonClick(
        data: InteractiveSnippetDataType1?,
        buttonId: String?,
        isFallback: Boolean
    ) {
    }

    override fun interactiveSnippetType1HeadRadioButtonClick() {}

    override fun interactiveSnippetType1AnimationEnd(startAction: ActionItemData?) {}

    override fun interactiveSnippetType1TailRadioButtonClick() {}

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(isPlayed: Boolean) {}

    override fun interactiveSnippetType1UpdatePauseState(isPaused: Boolean) {}

    override fun interactiveSnippetType1UpdateButtonState(state: String) {}

    override fun interactiveSnippetType1UpdateFallback(isFallback: Boolean) {}

    override fun onItemClicked(data: RailItemsData?) {
        handleClickAction(data?.clickAction)
    }

    /**
     * The add-stepper checks and the radio button check always return true, so this provider never
     * vetoes those changes.
     */
    override fun isAddStepperActionAllowed() = true

    override fun isZV3ImageTextSnippetType12AddStepperActionAllowed() = true

    override fun isZV3ImageTextSnippetType45AddStepperActionAllowed() = true

    override fun v2ImageTextSnippetType58Click(data: V2ImageTextSnippetDataType58?) {
        handleClickAction(data?.clickAction)
    }

    override fun v2ImageTextSnippetType56SnippetClick(data: V2ImageTextSnippetDataType56?) {
        handleClickAction(data?.clickAction)
    }

    override fun v2ImageTextSnippetType53SnippetClick(data: V2ImageTextSnippetDataType53?) {
        handleClickAction(data?.clickAction)
    }

    override fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?) {
        // Unlike the type 53, 56 and 58 handlers, this click is routed through
        // runOnActiveActivity, so its action depends on an active activity being present.
        runOnActiveActivity {
            handleClickAction(data?.clickAction)
        }
    }

    override fun v2ImageTextSnippetType58ButtonClick(data: ButtonData?) {
        handleClickAction(data?.clickAction)
    }

    override fun v2ImageTextSnippetType62ButtonClick(data: V2ImageTextSnippetDataType62?) {
        // The button's action is used only when data and its buttonData are both non-null;
        // otherwise null is dispatched.
        handleClickAction((data?.buttonData)?.clickAction)
    }

    /**
     * The parameter is non-null, so the clickAction is read without a safe call; the same holds
     * for type 37 below.
     */
    override fun v2ImageTextSnippetType68Clicked(data: V2ImageTextSnippetType68Data) {
        handleClickAction(data.clickAction)
    }

    override fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?) {}

    /**
     * Both mute callbacks ignore the snippet data and write the new value to the shared
     * VideoPreferences state, so muting one video card changes the stored mute state for every
     * card reading it.
     */
    override fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, newValue: Boolean) {
        VideoPreferences.updateIsMutedState(newValue)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, newValue: Boolean) {
        VideoPreferences.updateIsMutedState(newValue)
    }

    override fun onZV3ImageTextSnippetType10Clicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onZV3ImageTextSnippetType13Click(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onZV3ImageTextSnippetType13ButtonClick(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onZV3ImageTextSnippetType58Clicked(data: V3ImageTextSnippetDataType58?) {
        handleClickAction(data?.clickAction)
    }

    /**
     * Exceptions passed here are discarded; nothing is logged or rethrown.
     */
    override fun logAndPrintException(exception: Exception) {}

    override fun onZV3ImageTextSnippetType46Clicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onZV3ImageTextSnippetType59Clicked(data: V3ImageTextSnippetDataType59?) {
        handleClickAction(data?.clickAction)
    }

    override fun onZV3ImageTextSnippetType59BottomButtonClicked(data: V3ImageTextSnippetDataType59?) {
        // A null data, bottomButton or clickAction all reduce to a null action here, and the
        // middle container handler below behaves the same across data, middleContainer and button.
        handleClickAction(data?.bottomButton?.clickAction)
    }

    override fun onZV3ImageTextSnippetType59MiddleContainerButtonClicked(data: V3ImageTextSnippetDataType59?) {
        handleClickAction(data?.middleContainer?.button?.clickAction)
    }

    override fun onZV3ImageTextSnippetType57Click(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onZV3ImageTextSnippetType42Clicked(data: ZV3ImageTextSnippetDataType42?) {
        handleClickAction(data?.clickAction)
    }

    override fun onZV3ImageTextSnippetType42TagClicked(data: ZV3ImageTextSnippetDataType42?) {
        // Tapping the tag dispatches the rightTag's action, not the snippet's own clickAction used
        // by the handler above.
        handleClickAction(data?.rightTag?.clickAction)
    }

    override fun onZV2ResType13RightButtonClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onZV2ResType13BottomItemButtonClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onZV2RestaurantCardType10BottomButtonClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onAccordion8RightButtonClicked(data: ActionItemData?) {}

    override fun onAccordion8BottomButtonClicked(data: ActionItemData?) {}

    override fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?) {}

    override fun onZV3ImageTextSnippetType25Clicked(data: ZV3ImageTextSnippetDataType25?) {
        handleClickAction(data?.clickAction)
    }

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {}

    override fun onZV3ImageTextSnippetType33ButtonClick(actionItemData: ActionItemData?) {
        handleClickAction(actionItemData)
    }

    override fun onZV3ImageTextSnippetType33Click(actionItemData: ActionItemData?) {
        handleClickAction(actionItemData)
    }

    override fun onZV3ImageTextSnippetType33TopRightIconClick(actionItemData: ActionItemData?) {
        handleClickAction(actionItemData)
    }

    override fun isRadioButtonSnippet3NewSelectedValueAllowed(newValue: Boolean) = true

    override fun onItemClicked(data: V3ImageTextSnippetDataType2?) {
        handleClickAction(data?.clickAction)
    }

    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) {
        handleClickAction(data.clickAction)
    }

    override fun showTooltip(
        tooltipData: TooltipActionData,ageZvideoEnable: Int,container: View?
    ) {
    }

    /**
     * Always reports the save-tip checkbox animation as not yet shown, so the caller is never told
     * by this provider to skip it.
     */
    override fun haveShownSaveTipCheckboxAnimation(): Boolean {
        return false
    }

    override fun onZV2ImageTextType52Click(actionItemData: ActionItemData?) {
        handleClickAction(actionItemData)
    }

    /**
     * The crystal bottom button's action may still be null when bottomButton is absent, and the
     * title button behaves the same with a missing buttonData.
     */
    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        handleClickAction(data.bottomButton?.clickAction)
    }

    override fun titleButtonClicked(item: TitleRvData) {
        handleClickAction(item.buttonData?.clickAction)
    }

    override fun blockRefresh(block: Boolean) {}

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes?) {}

    override fun onAudioInstructionUpdated(isNext: Boolean, instructionData: InstructionsV4Data?, buttonText: String?, analyticsMain: String?, actionCallback: ActionCallback?) {}

    override fun onAudioPillCancelled(amendItemBottomSheetData: ActionItemData?) {
    }
}
