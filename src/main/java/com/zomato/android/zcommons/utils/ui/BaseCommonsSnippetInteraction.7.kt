package com.zomato.android.zcommons.utils.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18.V2ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.V3ImageTextSnippetDataType50
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import java.lang.ref.WeakReference

/**
 * Holds the activity only weakly, so a snippet callback that arrives after the screen is gone
 * cannot keep it in memory. Subclasses may override any handler to change the default routing.
 */
open class BaseCommonsSnippetInteraction(
    private val activityWeakReference: WeakReference<FragmentActivity>
):IBaseCommonSnippetInteractionProvider{


    override fun onV3ImageTextSnippetType29IconClicked(data: IconData?) {


        // The tap is tracked before the action is dispatched. Tracking is skipped without error
        // when no global provider or tracking provider is set.
        AtomicLibGlobals
            .provider
            ?.getTrackingProvider()
            ?.trackEvent(
                data,
                "tap",
                null
            )
        // Forwards the icon's click action. `data` may be null, in which case null is dispatched.
        dispatch(data?.clickAction)
    }

    /**
     * Left as a no-op. Taps on either type-30 button do nothing here unless a subclass overrides
     * them.
     */
    override fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30) {
      }

    override fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30) {
    }

    override fun onV3ImageTextSnippetType31Clicked(data: ActionItemData?) {
        dispatch(data)
    }

    override fun onV3ImageTextSnippetType32Click(data: ActionItemData?) {
        dispatch(data)
    }

    /**
     * Decrease and increase both forward the same stepper click action. The two directions are not
     * told apart here.
     */
    override fun onV3ImageTextSnippetType32StepperDecrease(type: ZV3ImageTextSnippetDataType32?) {
        dispatch(
            type?.stepperData?.clickAction
        )
    }

    override fun onV3ImageTextSnippetType32StepperIncrease(type: ZV3ImageTextSnippetDataType32?) {
        dispatch(
            type?.stepperData?.clickAction
        )
    }

    /**
     * When the increment is refused, the action comes from the stepper's limit config rather than
     * from the stepper itself.
     */
    override fun onV3ImageTextSnippetType32StepperIncrementFail(type: ZV3ImageTextSnippetDataType32?) {
        dispatch(
            type?.stepperData?.limitConfigData?.clickAction
        )
    }

    override fun onV3ImageTextSnippetType35ButtonClicked(data: ActionItemData?) {
        dispatch(data)
    }

    override fun onV3ImageTextSnippetType35Clicked(type: V3ImageTextSnippetDataType35?) {
        dispatch(type?.clickAction)
    }

    override fun onV3ImageTextSnippetType38Clicked(type: V3ImageTextSnippetDataType38?) {
        dispatch(
            type?.clickAction
        )
    }

    override fun onV3ImageTextSnippetType40Click(data: ActionItemData?) {
        dispatch(
            data
        )
    }

    override fun onV3ImageTextSnippetType44Click(data: ActionItemData?) {
        dispatch(
            data
        )
    }

    override fun onV3ImageTextSnippetType54ButtonClicked(data: ActionItemData?) {
        dispatch(
            data
        )
    }

    override fun onV3ImageTextSnippetType6ButtonClicked(
        data: ActionItemData?,
        snippetData: V3ImageTextSnippetType6Data?
    ) {
        dispatch(
            data
        )
    }

    override fun onV3ImageTextSnippetType8ItemButtonClicked(data: ButtonData?) {
        dispatch(
            data?.clickAction
        )
    }

    override fun onV3ImageTextSnippetType8ItemClicked(data: ActionItemData?) {
        dispatch(
            data
        )
    }

    override fun onV3Type50ButtonClicked(data: ActionItemData?) {
        dispatch(
            data
        )
    }

    override fun onV3Type50Clicked(type: V3ImageTextSnippetDataType50?) {
        dispatch(
            type?.clickAction
        )
    }

    override fun onV3Type51ButtonClicked(data: ActionItemData?) {
        dispatch(
            data
        )
    }

    override fun onV3Type51Clicked(data: ActionItemData?) {
        dispatch(
            data
        )
    }

    /**
     * Only the stepper's click action is used. The `inkl` flag does not change what is dispatched.
     */
    override fun onV3Type51StepperIncrementClicked(
        type: ZV3ImageTextSnippetDataType51?,
        inkl: Boolean
    ) {
        runOnActiveActivity {
            val clickAction = type?.stepper?.clickAction
            dispatch(
                clickAction
            )
        }
    }

    /**
     * Returning false reports that this handler did not consume the video end.
     */
    override fun onVideoEnded(url: String): Boolean {
        return false
    }

    override fun onVideoPlaybackEnded(url: String) {
    }

    override fun onVideoShowcaseButtonClicked(
        data: ActionItemData?,
        snippetData: ZVideoShowcaseSnippetData?
    ) {
        dispatch(data)
    }

    override fun onVideoSnippetType4Clicked(
        data: ActionItemData?,
        value: String?
    ) {
        dispatch(
            data
        )
    }

    /**
     * Unlike most handlers, this one checks the activity's liveness inline instead of using
     * runOnActiveActivity.
     */
    override fun onViewPagerSnippetType6BottomContainerButtonClicked(
        data: ActionItemData?,
        snippetData: ViewPagerSnippetType6Data?
    ) {
        // Stays null unless the weak reference still holds an activity that is neither finishing
        // nor destroyed, so the action below is skipped for a dead screen.
        var activity : FragmentActivity? = null
        val button = snippetData?.bottomContainer?.button
        // Tracking depends only on the snippet's bottom button being present. It runs even when
        // the activity is gone and the action itself is then dropped.
        if (button != null) {
            AtomicLibGlobals
                .provider
                ?.getTrackingProvider()
                ?.trackButtonEvent(
                    button,
                    "tap"
                )
        }
        // Read the weak reference once so the null check and the state checks all apply to the
        // same instance.
        val weakActivity = activityWeakReference.get()
        if (weakActivity != null) {
            if (!weakActivity.isFinishing && !weakActivity.isDestroyed) {
                activity = weakActivity
            }
        }
        // The action is passed as given. A null `data` still reaches handleActionItemData while
        // the activity is alive.
        activity?.let { handleActionItemData(it,data) }
    }

    override fun onZImageCollectionSnippetType1ContainerClicked(data: ActionItemData?) {
        dispatch(
            data
        )
    }

    override fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?) {
        val clickAction = data?.bottomContainer?.clickAction
        dispatch(clickAction)
    }

    override fun onZInfoRailType14Clicked(data: InfoRailType14Data?) {
        dispatch(data?.clickAction)
    }

    override fun onZInputType3TimerEnd(data: ActionItemData?) {
        dispatch(
            data
        )
    }

    override fun onZPlanWidgetSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        value: String?
    ) {
        dispatch(
            data
        )
    }

    override fun onZSavingSnippetType2BottomButtonClicked(data: ActionItemData?) {
        dispatch(
            data
        )
    }

    override fun onZSavingSnippetType2RightButtonClicked(data: ActionItemData?) {
        dispatch(
            data
        )
    }

    /**
     * Secondary actions for the tag run before its primary click action, inside the same
     * active-activity block.
     */
    override fun onZTagLayout5Clicked(type: TagLayoutDataType5?) {
        runOnActiveActivity {
            val tagData:TagData? = type?.tagData
            handleSecondaryClickActions(tagData)
            handleActionItemData(it, tagData?.clickAction)
        }
    }

    override fun onZTextButtonSnippetType6LeftButtonClicked(data: ActionItemData?) {
        dispatch(
            data
        )
    }

    override fun onZTextButtonSnippetType6RightButtonClicked(data: ActionItemData?) {
        dispatch(
            data
        )
    }

    override fun onZTextButtonSnippetType6TitleClicked(data: ActionItemData?) {
        dispatch(
            data
        )
    }

    /**
     * The parameter is non-null, so the action always reaches handleActionItemData whenever the
     * block runs.
     */
    override fun onZTextSnippetType6ButtonClicked(actionItemData: ActionItemData) {
        runOnActiveActivity {
            handleActionItemData(it, actionItemData)
        }
    }

    override fun onZTickerSnippetType2Click(data: ZTickerSnippetType2Data?) {
        val clickAction = data?.bottomButton?.clickAction
        dispatch(clickAction)
    }

    override fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?) {
        dispatch(data?.clickAction)
    }

    override fun onZTicketSnippetType2BottomButton2Clicked(data: ActionItemData?) {
        dispatch(
            data
        )
    }

    override fun onZTicketSnippetType2BottomButtonClicked(data: TicketSnippetType2Data?) {
        dispatch(
            data?.bottomContainer?.button?.clickAction
        )
    }

    override fun onZV2ImageTextSnippetType18Clicked(type: V2ImageTextSnippetDataType18?) {
        dispatch(
            type?.clickAction
        )
    }

    override fun onZV2ImageTextSnippetType19Clicked(type: V2ImageTextSnippetDataType19?) {
        dispatch(
            type?.clickAction
        )
    }

    override fun onZV2ImageTextSnippetType19ImageClicked(data: ActionItemData?) {
        dispatch(
            data
        )
    }

    override fun onZV2ImageTextSnippetType20Clicked(
        view: View,
        type: V2ImageTextSnippetDataType20?
    ) {
        dispatch(
            type?.clickAction
        )
    }

    override fun onZV2ImageTextSnippetType20CopyIconClicked(type: V2ImageTextSnippetDataType20?) {
        // Each link in the chain may be null. Any missing level yields a null action.
        val clickAction = type?.copyContainer?.copyIcon?.clickAction
        dispatch(
            clickAction
        )
    }

    override fun onZV2ImageTextSnippetType22Clicked(type: ZV2ImageTextSnippetDataType22?) {
        runOnActiveActivity {
            handleActionItemData(it, type?.clickAction)
        }
    }

    /**
     * Decrease and increase run the same stepper click action.
     */
    override fun onZV2ImageTextSnippetType27StepperDecrease(type: ZV2ImageTextSnippetDataType27?) {
        runOnActiveActivity {
            val clickAction:ActionItemData? = type?.stepper?.clickAction
            handleActionItemData(it, clickAction)
        }
    }

    override fun onZV2ImageTextSnippetType27StepperIncrease(type: ZV2ImageTextSnippetDataType27?) {
        runOnActiveActivity {
            val clickAction:ActionItemData? = type?.stepper?.clickAction
            handleActionItemData(it, clickAction)
        }
    }

}
