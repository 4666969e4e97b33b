package com.library.zomato.ordering.home.repo

import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetDataType71
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.V2ImageTextSnippetType76Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.V2ImageTextSnippetDataType82
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.V3ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32

/**
 * Maps each snippet click callback to the action carried by its data. Null items or missing
 * actions are passed on as null, so the decision about a null action is left to the dispatch
 * methods this class inherits.
 */
open class SnippetInteractionProvider : BaseCommonsSnippetInteraction(), BaseSnippetInteractionProvider {

    override fun onV2ImageTextSnippetType38ItemClicked(item: V2ImageTextSnippetDataType38?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onV2ImageTextSnippetType46Clicked(item: V2ImageTextSnippetDataType46?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onV2ImageTextSnippetType64Clicked(item: V2ImageTextSnippetType64Data?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onV2ImageTextSnippetType60Clicked(item: V2ImageTextSnippetType60Data?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onV2ImageTextSnippetType70Clicked(item: ZV2ImageTextSnippetType70Data?) {
        dispatchClickAction(item?.clickAction)
    }

    /**
     * Returning false tells the caller this handler did not consume the increment. Only the
     * stepper's own action is dispatched here.
     */
    override fun onV2ImageTextSnippetType70StepperIncrementClicked(item: ZV2ImageTextSnippetType70Data?): Boolean {
        dispatchClickAction(
            item?.stepperData?.clickAction
        )
        return false
    }

    override fun onV2ImageTextSnippetType63Clicked(item: V2ImageTextSnippetType63Data?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onV2ImageTextSnippetType65Clicked(
        actionItemData: ActionItemData?,
        item: ZV2ImageTextSnippetType65Data?
    ) {
        // The snippet id goes along with the action so the dispatch can tell which type 65 card
        // was tapped. The id is null when the item is null.
        dispatchClickAction(
            actionItemData,
            SnippetClickHandlerData(id = item?.getId())
        )
    }

    override fun onV2ImageTextSnippetType67Clicked(item: ActionItemData?) {
        dispatchClickAction(item)
    }

    override fun onV3ImageTextSnippetType22Click(item: V3ImageTextSnippetDataType22?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onV3ImageTextSnippetType22ButtonClick(item: ButtonData?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onV3ImageTextSnippetType22RightIconClick(item: ActionItemData?) {
        dispatchClickAction(item)
    }

    override fun onV3ImageTextSnippetType31Clicked(item: ActionItemData?) {
        dispatchClickAction(item)
    }

    /**
     * Stepper taps and whole-card taps on type 30 differ only in the action passed. Both hand over
     * the item itself as cart data and the title text as the name.
     */
    override fun onV3ImageTextSnippetType30StepperClicked(
        item: V3ImageTextSnippetDataType30,
        openCustomisationDialog: Boolean
    ) {
        handleDishSearchAddClick(
            actionItemData = item.stepperData?.clickAction,
            rtsName = item.titleData?.text,
            builderCartData = item,
            openCustomisationDialog = openCustomisationDialog
        )
    }

    override fun onV3ImageTextSnippetType30Clicked(
        item: V3ImageTextSnippetDataType30,
        openCustomisationDialog: Boolean
    ) {
        handleDishSearchAddClick(
            actionItemData = item.clickAction,
            rtsName = item.titleData?.text,
            builderCartData = item,
            openCustomisationDialog = openCustomisationDialog
        )
    }

    /**
     * Unlike type 30, type 21 uses the subtitle text as the name passed on, and its item may be
     * null.
     */
    override fun onV3ImageTextSnippetType21Clicked(
        item: V3ImageTextSnippetDataType21?,
        openCustomisationDialog: Boolean
    ) {
        handleDishSearchAddClick(
            actionItemData = item?.clickAction,
            rtsName = item?.subtitleData?.text,
            builderCartData = item,
            openCustomisationDialog = openCustomisationDialog
        )
    }

    /**
     * The dispatch only happens while there is an active activity. With none, the tap is dropped.
     */
    override fun onV3ImageTextSnippetType15Click(item: V3ImageTextSnippetDataType15?) {
        runOnActiveActivity {
            dispatchClickAction(
                item?.clickAction
            )
        }
    }

    override fun onV2ImageTextSnippetType65ButtonClicked(
        item: ActionItemData?,
        buttonDataItem: ZV2ImageTextSnippetType65Data?
    ) {
        // The parameter names are swapped compared with the type 65 card click: the action arrives
        // first and the snippet data second. The id still comes from the snippet data.
        dispatchClickAction(item, SnippetClickHandlerData(id = buttonDataItem?.getId()))
    }

    override fun onV3ImageTextSnippetType16ButtonClick(item: V3ImageTextSnippetDataType16?) {
        val clickAction = item?.buttonData?.clickAction
        // Falls back to the snippet's own action when the button has none
        dispatchClickAction(clickAction ?: item?.clickAction)
    }

    override fun onV3ImageTextSnippetType28Click(item: ActionItemData?) {
        dispatchClickAction(item)
    }

    /**
     * The tap event is tracked before the action is dispatched. The tracking call gets the same
     * item even when it is null.
     */
    override fun onV3ImageTextSnippetType29BottomButtonClicked(item: ButtonData?) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(item, "tap", null, null, null)
        dispatchClickAction(item?.clickAction)
    }

    override fun onV3ImageTextSnippetType29IconClicked(item: IconData?) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(item, "tap", null, null, null)
        dispatchClickAction(item?.clickAction)
    }

    override fun onV2ResCardType8Clicked(item: ActionItemData?) {
        dispatchClickAction(item)
    }

    override fun onV2ResCardType8StoryOpenClicked(item: ActionItemData?) {
        dispatchClickAction(item)
    }

    override fun onV2ImageTextSnippetType76ButtonClicked(item: V2ImageTextSnippetType76Data?) {
        dispatchClickAction(item?.rightButton?.clickAction)
    }

    override fun onV2ImageTextSnippetType76Clicked(item: V2ImageTextSnippetType76Data?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onV2ImageTextSnippetType43Clicked(item: ActionItemData?) {
        dispatchClickAction(item)
    }

    override fun onV2Type71ButtonClick(item: ActionItemData?) {
        dispatchClickAction(item)
    }

    override fun onV2Type71SnippetClick(item: V2ImageTextSnippetDataType71?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onV2Type72BottomButtonClicked(item: V2ImageTextSnippetDataType72?) {
        dispatchClickAction(item?.bottomButton?.clickAction)
    }

    override fun onV2Type72CheckBoxOrSnippetClicked(item: V2ImageTextSnippetDataType72?) {
        dispatchClickAction(item?.clickAction)
    }

    /**
     * Only the right button's tap is tracked and dispatched. A tap on an item without a right
     * button tracks nothing and dispatches a null action.
     */
    override fun onV2Type13ItemClicked(item: V2ImageTextSnippetDataType13?) {
        item?.rightButton?.let { rightButton ->
            UIKitTrackingDispatcher.trackingProvider
                .trackEvent(rightButton, "tap")
        }
        dispatchClickAction(item?.rightButton?.clickAction)
    }

    override fun onV2Type29ItemClicked(item: V2ImageTextSnippetDataType29?) {
        dispatchClickAction(item?.clickAction)
    }

    /**
     * Increment and decrement both dispatch the same stepper action. Any difference between them
     * has to be carried by that action's own data.
     */
    override fun onV2ImageTextSnippetType79StepperIncrement(item: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(item?.rightContainer?.stepper?.clickAction)
    }

    override fun onV2ImageTextSnippetType79Clicked(item: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(item?.clickAction)
    }

    override fun onV2ImageTextSnippetType79StepperDecrement(item: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(item?.rightContainer?.stepper?.clickAction)
    }

    /**
     * When an increment is refused, the limit config's action runs instead of the stepper's
     * action.
     */
    override fun onV2ImageTextSnippetType79IncrementFail(item: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(item?.rightContainer?.stepper?.limitConfigData?.clickAction)
    }

    override fun onV2ImageTextSnippetType79RightButtonClicked(item: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(item?.rightContainer?.button?.clickAction)
    }

    override fun onV3ImageTextSnippetType32Click(item: ActionItemData?) {
        dispatchClickAction(item)
    }

    override fun onV2ImageTextSnippetType82ButtonClick(item: V2ImageTextSnippetDataType82?) {
        dispatchClickAction(item?.button?.clickAction)
    }

    override fun onV2ImageTextSnippetType82Click(item: V2ImageTextSnippetDataType82?) {
        dispatchClickAction(item?.clickAction)
    }

    /**
     * As with type 79, increase and decrease share one stepper action, and a failed increase uses
     * the limit config's action.
     */
    override fun onV3ImageTextSnippetType32StepperIncrease(item: ZV3ImageTextSnippetDataType32?) {
        dispatchClickAction(item?.stepperData?.clickAction)
    }

    override fun onV3ImageTextSnippetType32StepperDecrease(item: ZV3ImageTextSnippetDataType32?) {
        dispatchClickAction(item?.stepperData?.clickAction)
    }

    override fun onV3ImageTextSnippetType32StepperIncrementFail(item: ZV3ImageTextSnippetDataType32?) {
        dispatchClickAction(item?.stepperData?.limitConfigData?.clickAction)
    }

    /**
     * Type 24 goes through the activity-based handler rather than the plain dispatch, so it needs
     * a live activity. With none, nothing happens.
     */
    override fun onV3ImageTextSnippetType24Click(item: V3ImageTextSnippetDataType24?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, item?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType24LeftButtonClick(item: V3ImageTextSnippetDataType24?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, item?.leftButton?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType24RightButtonClick(item: V3ImageTextSnippetDataType24?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, item?.rightButton?.clickAction)
        }
    }

    /**
     * Only the second right button's action is dispatched, and only while an activity is active.
     */
    override fun onV2ImageTextType10RightAction2Click(item: V2ImageTextSnippetDataType10?) {
        runOnActiveActivity {
            dispatchClickAction(item?.rightButton2Data?.clickAction)
        }
    }
}
