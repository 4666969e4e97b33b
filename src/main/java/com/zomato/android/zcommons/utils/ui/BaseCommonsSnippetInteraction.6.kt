package com.zomato.android.zcommons.utils.ui

import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetDataType83
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetDataType84
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType24

// Default snippet interaction handling: each callback forwards the snippet's click action,
// some of them only once an active activity is available.
open class BaseCommonsSnippetInteraction : IBaseCommonSnippetInteractionProvider {

    /**
     * Dispatched only once an active activity is available, because this action is handled in that
     * activity's context.
     */
    override fun onV2ImageTextSnippetType30Clicked(data: ZV2ImageTextSnippetDataType30?) {
        runOnActiveActivity {
            dispatchClickAction(data?.clickAction)
        }
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onV2ImageTextSnippetType38ItemClicked(data: V2ImageTextSnippetDataType38?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType43Clicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onV2ImageTextSnippetType46Clicked(data: V2ImageTextSnippetDataType46?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?) {
        dispatchClickAction(data?.clickAction)
    }

    /**
     * The action arrives as its own parameter, so snippetData is unused here and may be null
     * without changing the result.
     */
    override fun onV2ImageTextSnippetType65ButtonClicked(
        clickAction: ActionItemData?,
        snippetData: ZV2ImageTextSnippetType65Data?
    ) {
        dispatchClickAction(clickAction)
    }

    override fun onV2ImageTextSnippetType65Clicked(
        clickAction: ActionItemData?,
        snippetData: ZV2ImageTextSnippetType65Data?
    ) {
        dispatchClickAction(clickAction)
    }

    override fun onV2ImageTextSnippetType67Clicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?) {
        dispatchClickAction(data?.clickAction)
    }

    /**
     * Returns false even though the increment's click action has already been dispatched, so the
     * caller is not told the increment was handled here.
     */
    override fun onV2ImageTextSnippetType70StepperIncrementClicked(data: ZV2ImageTextSnippetType70Data?): Boolean {
        dispatchClickAction(data?.stepperData?.clickAction)
        return false
    }

    override fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data?) {
        // A null snippet, right button or action all end in dispatching null, the same result as a
        // snippet with no action.
        dispatchClickAction(data?.rightButton?.clickAction)
    }

    override fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(data?.clickAction)
    }

    /**
     * A failed increment does not reuse the stepper's own action; it dispatches the action from
     * the stepper's limit config, which is null when no limit config is set.
     */
    override fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(data?.rightContainer?.stepper?.limitConfigData?.clickAction)
    }

    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(data?.rightContainer?.button?.clickAction)
    }

    override fun onV2ImageTextSnippetType79RightIconClicked(data: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(data?.rightContainer?.icon?.clickAction)
    }

    override fun onV2ImageTextSnippetType79RightImageClicked(data: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(data?.rightContainer?.image?.clickAction)
    }

    /**
     * Decrement and increment both dispatch the same stepper click action, so the direction of the
     * change is not carried in the action itself.
     */
    override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(data?.rightContainer?.stepper?.clickAction)
    }

    override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(data?.rightContainer?.stepper?.clickAction)
    }

    override fun onV2ImageTextSnippetType82ButtonClick(data: V2ImageTextSnippetDataType82?) {
        dispatchClickAction(data?.button?.clickAction)
    }

    override fun onV2ImageTextSnippetType82Click(data: V2ImageTextSnippetDataType82?) {
        dispatchClickAction(data?.clickAction)
    }

    /**
     * Only the second right button is handled here; its action runs only while an activity is
     * active.
     */
    override fun onV2ImageTextType10RightAction2Click(data: V2ImageTextSnippetDataType10?) {
        runOnActiveActivity {
            dispatchClickAction(data?.rightButton2Data?.clickAction)
        }
    }

    override fun onV2ResCardType8Clicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onV2ResCardType8StoryOpenClicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onV2TextSnippetType83Interaction(data: V2TextSnippetDataType83?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2TitleSubtitleSnippetType84Interacted(data: V2TitleSubtitleSnippetDataType84?) {
        dispatchClickAction(data?.clickAction)
    }

    /**
     * Only the right button's action is dispatched, never a click action on the snippet itself.
     */
    override fun onV2Type13ItemClicked(data: V2ImageTextSnippetDataType13?) {
        // Track the right button tap before handling its action.
        data?.rightButton?.let {
            // Tracking runs only when the right button exists, and is skipped silently when the
            // tracking provider or its global provider is null.
            AtomicLibGlobals.provider?.trackingProvider?.trackInteraction(it, "tap")
        }
        dispatchClickAction(data?.rightButton?.clickAction)
    }

    override fun onV2Type29ItemClicked(data: V2ImageTextSnippetDataType29?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2Type71ButtonClick(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onV2Type71SnippetClick(data: V2ImageTextSnippetDataType71?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onV2Type72BottomButtonClicked(data: V2ImageTextSnippetDataType72?) {
        dispatchClickAction(data?.bottomButton?.clickAction)
    }

    /**
     * Checkbox taps and snippet taps share this callback and both dispatch the snippet's own click
     * action.
     */
    override fun onV2Type72CheckBoxOrSnippetClicked(data: V2ImageTextSnippetDataType72?) {
        dispatchClickAction(data?.clickAction)
    }

    /**
     * Waits for an active activity like the Type30 handler, so nothing is dispatched when there is
     * none.
     */
    override fun onV3ImageTextSnippetType15Click(data: V3ImageTextSnippetDataType15?) {
        runOnActiveActivity {
            dispatchClickAction(data?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType16ButtonClick(data: V3ImageTextSnippetDataType16?) {
        // The button's action takes precedence; the snippet's own click action is used only when
        // the button or its action is null, so a tap on a button without an action still behaves
        // like a tap on the snippet.
        dispatchClickAction(data?.buttonData?.clickAction ?: data?.clickAction)
    }

    override fun onV3ImageTextSnippetType22ButtonClick(data: ButtonData?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onV3ImageTextSnippetType22Click(data: V3ImageTextSnippetDataType22?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onV3ImageTextSnippetType22RightIconClick(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onV3ImageTextSnippetType24Click(data: V3ImageTextSnippetDataType24?) {
        // Unlike most handlers, Type24 passes the active activity straight to handleActionItemData
        // instead of going through dispatchClickAction, and nothing runs unless an active activity
        // is available.
        runOnActiveActivity { activity ->
            handleActionItemData(activity, data?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType24LeftButtonClick(data: V3ImageTextSnippetDataType24?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, data?.leftButton?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType24RightButtonClick(data: V3ImageTextSnippetDataType24?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, data?.rightButton?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType28Click(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onV3ImageTextSnippetType29BottomButtonClicked(data: ButtonData?) {
        // The whole button data is tracked as a tap with no extra payload, before its action is
        // dispatched; when the button is null, null is still passed to trackEvent.
        AtomicLibGlobals.provider?.trackingProvider?.trackEvent(data, "tap", null)
        dispatchClickAction(data?.clickAction)
    }

}
