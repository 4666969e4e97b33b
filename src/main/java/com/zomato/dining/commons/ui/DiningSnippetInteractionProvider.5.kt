package com.zomato.dining.commons.ui

import android.view.View
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.dining.commons.IDiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type76.V2ImageTextSnippetType76Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data

/**
 * Each snippet callback picks out the relevant clickAction, whether from the snippet itself, a
 * button, an icon or a stepper, and sends it to the shared dispatcher. Every chain uses safe
 * calls, so a null snippet or a missing field passes null to dispatchClickAction rather than
 * throwing. The class is open, so subclasses can override single handlers.
 */
open class DiningSnippetInteractionProvider : BaseCommonsSnippetInteraction(), IDiningSnippetInteractionProvider {
    override fun onTopRightCircularIconClicked(tag: String?, anchorView: View, data: IconData?): Unit = dispatchClickAction(data?.clickAction)

    /**
     * item is untyped, so anything other than ImageTextSnippetDataType14 turns into a null action
     * through the safe cast, and no error is thrown.
     */
    override fun onType14ItemClicked(item: Any?): Unit = dispatchClickAction((item as? ImageTextSnippetDataType14)?.clickAction)

    override fun onType27ItemClicked(type: ImageTextSnippetDataType27?): Unit = dispatchClickAction(type?.clickAction)

    override fun onType28ItemClicked(type: ImageTextSnippetDataType28?): Unit = dispatchClickAction(type?.clickAction)

    override fun onType29ButtonClicked(data: ActionItemData?): Unit = dispatchClickAction(data)

    override fun onType29ItemClicked(type: ImageTextSnippetDataType29?): Unit = dispatchClickAction(type?.clickAction)

    override fun onType39ItemClicked(type: ImageTextSnippetDataType39?): Unit = dispatchClickAction(type?.clickAction)

    /**
     * This is the one handler that forwards an ActionCallback, passing it as actionCallback along
     * with the right button's clickAction.
     */
    override fun onType39RightButtonClicked(type: ImageTextSnippetDataType39?, callback: ActionCallback?): Unit = dispatchClickAction(type?.rightButton?.clickAction, actionCallback = callback)

    override fun onType40ItemClicked(type: ImageTextSnippetDataType40?): Unit = dispatchClickAction(type?.clickAction)

    /**
     * Decrease and increase both hand over the same stepperData.clickAction, so the action itself
     * has to tell the two apart. This path calls handleActionItemData with the context from
     * runOnActiveActivity, where the others call dispatchClickAction.
     */
    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?): Unit = runOnActiveActivity { context ->
        handleActionItemData(context, data?.stepperData?.clickAction)
    }

    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?): Unit = runOnActiveActivity { context ->
        handleActionItemData(context, data?.stepperData?.clickAction)
    }

    override fun onV2ImageTextSnippet55Clicked(type: ZV2ImageTextSnippetDataType55?): Unit = dispatchClickAction(type?.clickAction)

    override fun onV2ImageTextSnippetDataType59Clicked(type: V2ImageTextSnippetDataType59?): Unit = dispatchClickAction(type?.clickAction)

    /**
     * The right button's action is read from buttonData. rightIcon1 and rightIcon2 each have their
     * own handler below.
     */
    override fun onV2ImageTextSnippetDataType59RightButtonClicked(type: V2ImageTextSnippetDataType59?): Unit = dispatchClickAction(type?.buttonData?.clickAction)

    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(type: V2ImageTextSnippetDataType59?): Unit = dispatchClickAction(type?.rightIcon1?.clickAction)

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(type: V2ImageTextSnippetDataType59?): Unit = dispatchClickAction(type?.rightIcon2?.clickAction)

    /**
     * This is wrapped in runOnActiveActivity, unlike most handlers here, so the dispatch only
     * happens when that helper runs its block. The lambda never uses the context it is given.
     */
    override fun onV2ImageTextSnippetType10StepperIncrement(type: V2ImageTextSnippetDataType10?): Unit = runOnActiveActivity {
        dispatchClickAction(type?.stepperData?.clickAction)
    }

    override fun onV2ImageTextSnippetType10TopButtonClicked(type: V2ImageTextSnippetDataType10?): Unit = runOnActiveActivity {
        dispatchClickAction(type?.topButtonData?.clickAction)
    }

    override fun onV2ImageTextSnippetType14Clicked(type: V2ImageTextSnippetDataType14?): Unit = dispatchClickAction(type?.clickAction)

    override fun onV2ImageTextSnippetType16StepperIncrement(type: ZV2ImageTextSnippetDataType16?): Unit = runOnActiveActivity {
        dispatchClickAction(type?.stepper?.clickAction)
    }

    override fun onV2ImageTextSnippetType17ItemClicked(type: V2ImageTextSnippetDataType17?): Unit = dispatchClickAction(type?.clickAction)

    /**
     * The button's ActionItemData is dispatched directly, inside runOnActiveActivity. The type 30
     * snippet click below is gated the same way.
     */
    override fun onV2ImageTextSnippetType30ButtonClicked(data: ActionItemData?): Unit = runOnActiveActivity {
        dispatchClickAction(data)
    }

    override fun onV2ImageTextSnippetType30Clicked(type: ZV2ImageTextSnippetDataType30?): Unit = runOnActiveActivity {
        dispatchClickAction(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?): Unit = dispatchClickAction(data)

    override fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?): Unit = dispatchClickAction(data)

    override fun onV2ImageTextSnippetType38ItemClicked(type: V2ImageTextSnippetDataType38?): Unit = dispatchClickAction(type?.clickAction)

    override fun onV2ImageTextSnippetType43Clicked(data: ActionItemData?): Unit = dispatchClickAction(data)

    override fun onV2ImageTextSnippetType46Clicked(type: V2ImageTextSnippetDataType46?): Unit = dispatchClickAction(type?.clickAction)

    override fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?): Unit = dispatchClickAction(data?.clickAction)

    override fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?): Unit = dispatchClickAction(data?.clickAction)

    override fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?): Unit = dispatchClickAction(data?.clickAction)

    /**
     * Only data is dispatched. The snippet data in type is accepted but not read, and the plain
     * click handler below does the same.
     */
    override fun onV2ImageTextSnippetType65ButtonClicked(data: ActionItemData?, type: ZV2ImageTextSnippetType65Data?): Unit = dispatchClickAction(data)

    override fun onV2ImageTextSnippetType65Clicked(data: ActionItemData?, type: ZV2ImageTextSnippetType65Data?): Unit = dispatchClickAction(data)

    override fun onV2ImageTextSnippetType67Clicked(data: ActionItemData?): Unit = dispatchClickAction(data)

    override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?): Unit = dispatchClickAction(data?.clickAction)

    /**
     * Dispatches the stepper's clickAction and then still returns the base class result. The
     * Boolean answer comes from super, so the dispatch here never changes what the caller
     * receives.
     */
    override fun onV2ImageTextSnippetType70StepperIncrementClicked(data: ZV2ImageTextSnippetType70Data?): Boolean {
        dispatchClickAction(data?.stepperData?.clickAction)
        return super.onV2ImageTextSnippetType70StepperIncrementClicked(data)
    }

    override fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data?): Unit = dispatchClickAction(data?.rightButton?.clickAction)

    override fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data?): Unit = dispatchClickAction(data?.clickAction)

    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?): Unit = dispatchClickAction(data?.clickAction)

    /**
     * On a failed increment, the action comes from the stepper's limitConfigData, not from the
     * stepper's own clickAction. Any null along rightContainer, stepper or limitConfigData passes
     * null on to dispatchClickAction.
     */
    override fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(data?.rightContainer?.stepper?.limitConfigData?.clickAction)
    }

    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {
        dispatchClickAction(data?.rightContainer?.button?.clickAction)
    }
}
