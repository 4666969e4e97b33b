package payments.zomato.paymentkit.common

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType24

/**
 * `PaymentsSnippetInteractionProvider` Callbacks
 * for handling events from various ImageText Snippet types
 */
open class PaymentsSnippetInteractionProviderImpl : PaymentsSnippetInteractionProvider {

    /**
     * Any link in the safe-call chain may be null, so handleClickActionEvent can receive null from
     * every handler in this class.
     */
    override fun onV3ImageTextSnippetType15Click(type: V3ImageTextSnippetDataType15?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * Unlike the plain forwards, this body runs only inside runOnActiveActivity, and the activity
     * it supplies is passed on to handleActionItemData instead of going through
     * handleClickActionEvent.
     */
    override fun onV3ImageTextSnippetType24Click(type: V3ImageTextSnippetDataType24?) = runOnActiveActivity {
        handleActionItemData(it, type?.clickAction)
    }

    override fun onV3ImageTextSnippetType22ButtonClick(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onV3ImageTextSnippetType22Click(type: V3ImageTextSnippetDataType22?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * These handlers receive the ActionItemData itself and forward it unchanged.
     */
    override fun onV3ImageTextSnippetType22RightIconClick(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onV2ImageTextSnippetType67Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    /**
     * The two right icons each forward their own clickAction, so a missing icon yields null rather
     * than the other icon's action.
     */
    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(type: V2ImageTextSnippetDataType59?) {
        handleClickActionEvent(type?.rightIcon1?.clickAction)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(type: V2ImageTextSnippetDataType59?) {
        handleClickActionEvent(type?.rightIcon2?.clickAction)
    }

    /**
     * The snippet click and the button click here are both wrapped in runOnActiveActivity, yet the
     * body ignores the activity it supplies. The wrapper only gates whether the action is handled
     * at all.
     */
    override fun onV2ImageTextSnippetType30Clicked(type: ZV2ImageTextSnippetDataType30?) = runOnActiveActivity {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType30ButtonClicked(data: ActionItemData?) = runOnActiveActivity {
        handleClickActionEvent(data)
    }

    /**
     * The right button forwards buttonData's action, separate from the icons above.
     */
    override fun onV2ImageTextSnippetDataType59RightButtonClicked(type: V2ImageTextSnippetDataType59?) {
        handleClickActionEvent(type?.buttonData?.clickAction)
    }

    override fun onV2ImageTextSnippetType14Clicked(type: V2ImageTextSnippetDataType14?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType43Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType38ItemClicked(type: V2ImageTextSnippetDataType38?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2Type29ItemClicked(type: V2ImageTextSnippetDataType29?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * Wrapped in runOnActiveActivity, so when the wrapper doesn't run its block the top button
     * action is dropped. Most other handlers in this class forward with no such gate.
     */
    override fun onV2ImageTextSnippetType10TopButtonClicked(type: V2ImageTextSnippetDataType10?) {
        runOnActiveActivity {
            handleClickActionEvent(type?.topButtonData?.clickAction)
        }
    }

    /**
     * Gated like the top button. The stepper's action is forwarded only from inside
     * runOnActiveActivity.
     */
    override fun onV2ImageTextSnippetType10StepperIncrement(type: V2ImageTextSnippetDataType10?) {
        runOnActiveActivity {
            handleClickActionEvent(type?.stepperData?.clickAction)
        }
    }

    /**
     * Same gating as the type 10 stepper, but the action is read from the stepper field.
     */
    override fun onV2ImageTextSnippetType16StepperIncrement(type: ZV2ImageTextSnippetDataType16?) {
        runOnActiveActivity { handleClickActionEvent(type?.stepper?.clickAction) }
    }

    /**
     * The second right button is also forwarded only through runOnActiveActivity.
     */
    override fun onV2ImageTextType10RightAction2Click(type: V2ImageTextSnippetDataType10?) {
        runOnActiveActivity {
            handleClickActionEvent(type?.rightButton2Data?.clickAction)
        }
    }

    override fun onV2ImageTextSnippetType17ItemClicked(type: V2ImageTextSnippetDataType17?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType46Clicked(type: V2ImageTextSnippetDataType46?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType82ButtonClick(type: V2ImageTextSnippetDataType82?) {
        handleClickActionEvent(type?.button?.clickAction)
    }

    override fun onV2ImageTextSnippetType82Click(type: V2ImageTextSnippetDataType82?) {
        handleClickActionEvent(type?.clickAction)
    }

    /**
     * The whole-item click for type 13 forwards the right button's action, not a snippet-level
     * clickAction.
     */
    override fun onV2Type13ItemClicked(type: V2ImageTextSnippetDataType13?) {
        handleClickActionEvent(type?.rightButton?.clickAction)
    }

    override fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data?) {
        handleClickActionEvent(data?.rightButton?.clickAction)
    }

    /**
     * Only the ActionItemData is forwarded; data2 is received but not read. The button handler
     * below does the same.
     */
    override fun onV2ImageTextSnippetType65Clicked(data: ActionItemData?, data2: ZV2ImageTextSnippetType65Data?) {
        handleClickActionEvent(data)
    }

    override fun onV2ImageTextSnippetType65ButtonClicked(data: ActionItemData?, data2: ZV2ImageTextSnippetType65Data?) {
        handleClickActionEvent(data)
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onV2Type71SnippetClick(type: V2ImageTextSnippetDataType71?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * The stepper action sits under rightContainer, so a snippet without that container forwards
     * null.
     */
    override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?) {
        handleClickActionEvent(data?.rightContainer?.stepper?.clickAction)
    }

    /**
     * Decrement forwards the same stepper clickAction as increment, so the two directions can't be
     * told apart from the action alone.
     */
    override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?) {
        handleClickActionEvent(data?.rightContainer?.stepper?.clickAction)
    }

    /**
     * Reads the button under rightContainer, next to the stepper used by the handlers above.
     */
    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {
        handleClickActionEvent(data?.rightContainer?.button?.clickAction)
    }

    /**
     * A failed increment fires the stepper's limitConfigData action, not the stepper's own action,
     * so the response to hitting the limit is configured apart from a normal step.
     */
    override fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?) {
        handleClickActionEvent(data?.rightContainer?.stepper?.limitConfigData?.clickAction)
    }

    override fun onV2ResCardType8Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onV2ResCardType8StoryOpenClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    /**
     * The bottom button and the snippet or checkbox click forward different actions. A checkbox
     * tap and a snippet tap both use the snippet's clickAction.
     */
    override fun onV2Type72BottomButtonClicked(type: V2ImageTextSnippetDataType72?) {
        handleClickActionEvent(type?.bottomButton?.clickAction)
    }

    override fun onV2Type72CheckBoxOrSnippetClicked(type: V2ImageTextSnippetDataType72?) {
        handleClickActionEvent(type?.clickAction)
    }

    override fun onV2Type71ButtonClick(data: ActionItemData?) {
        handleClickActionEvent(data)
    }
}
