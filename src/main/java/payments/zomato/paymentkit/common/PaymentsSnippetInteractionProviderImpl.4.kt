package payments.zomato.paymentkit.common

import android.view.View
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.toggle.ToggleVoteSnippetData
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import java.lang.ref.WeakReference

/**
 * Routes payment-screen snippet callbacks to click-action handling. Every handler takes nullable
 * payloads and forwards a possibly null action, so a missing snippet, button or action becomes a
 * null passed on rather than a crash here.
 */
class PaymentsSnippetInteractionProviderImpl : PaymentsSnippetInteractionProvider {

    /* ----------------------------------------------- Interaction Providers ---------------------------------------------------- */


    override fun onSnippetType32BottomButtonClicked(data: ImageTextSnippetDataType32?) {
        handleClickActionEvent(data?.bottomButton?.clickAction)
    }

    override fun onSnippetType32Clicked(data: ImageTextSnippetDataType32?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Only actionItemData is used; the snippet data is not read.
     */
    override fun onSnippetType37Clicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType37) {
        handleClickActionEvent(actionItemData)
    }

    override fun onSnippetType37RightButtonClicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType37?) {
        handleClickActionEvent(actionItemData)
    }

    override fun onSnippetType48Clicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType48?) {
        handleClickActionEvent(actionItemData)
    }


    // Type 3 Tag Layout Interaction Providers
    override fun onTagLayoutType3ActionClicked(data: TagLayoutItemDataType3?) {
        handleClickActionEvent(data?.rightButton?.clickAction)
    }

    // Type 2 Tag Layout Interaction Providers
    override fun onTagLayoutType2Clicked(data: ZTagLayoutItemDataType2?) {
        // This path hands the action to handleActionItemData with the activity supplied by
        // runOnActiveActivity, unlike most handlers, which go through handleClickActionEvent
        // without an activity.
        runOnActiveActivity {
            handleActionItemData(it, data?.actionItemData)
        }
    }

    override fun onTagLayoutType1Clicked(data: TagLayoutItemDataType1?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * This impression event is received but not acted on.
     */
    override fun onType39ViewImpression(view: WeakReference<View>, data: ImageTextSnippetDataType39?) {
        /* No-op impl*/
    }

    override fun onTextSnippetType13Clicked(data: TextSnippetType13Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onType27ItemClicked(data: ImageTextSnippetDataType27?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onType14ItemClicked(data: Any?) {
        // The payload is typed Any?, so a value that is not ImageTextSnippetDataType14 becomes a
        // null action through the safe cast instead of throwing.
        handleClickActionEvent((data as? ImageTextSnippetDataType14)?.clickAction)
    }

    override fun onType28ItemClicked(data: ImageTextSnippetDataType28?) {
        handleClickActionEvent(data?.clickAction)
    }


    override fun onSubItemButtonClicked(data: ActionItemData?) {
        // Here handleClickActionEvent is called inside runOnActiveActivity, so the click is
        // handled only when that wrapper runs the block; the activity it provides is not used.
        runOnActiveActivity {
            handleClickActionEvent(data)
        }

    }

    // Type 3 Text Button Interaction Providers
    override fun onTextButtonType3Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    /**  Text Snippet Interaction Providers */

    override fun onTextSnippetType17ItemClicked(data: TextSnippetType17Item?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        handleClickActionEvent(data?.rightButtonData?.clickAction)
    }

    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, rating: Int) {
        // The rating value is ignored; any rating change fires the same clickAction, so the
        // handler cannot tell one rating from another.
        runOnActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }


    override fun onType40ItemClicked(data: ImageTextSnippetDataType40?) {
        handleClickActionEvent(data?.clickAction)

    }

    override fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?) {
        handleClickActionEvent(data?.clickAction)
    }


    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onV2ImageTextSnippet55Clicked(data: ZV2ImageTextSnippetDataType55?) {
        handleClickActionEvent(data?.clickAction)
    }


    /**
     * The snippet data is non-null, but the right button may be absent, in which case a null
     * action is passed on.
     */
    override fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {
        handleClickActionEvent(data.rightButton?.clickAction)
    }

    override fun onToggleVoteSnippetLeftButtonClicked(clickAction: ActionItemData) {
        handleClickActionEvent(clickAction)
    }

    override fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onTextSnippetType3Click(data: TextSnippetType3Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onTextSnippetType5Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {
        handleClickActionEvent(actionItemData)
    }

    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {
        // Each level of the nested path may be null; if any is, a null action is passed on.
        handleClickActionEvent(data?.bottomContainerData?.button?.clickAction)
    }

    /**
     * This button does nothing here even though its action is non-null.
     */
    override fun onTicketSnippetType9ButtonClicked(actionItemData: ActionItemData) {
        /* No-op impl*/
    }


    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, item: String?) {
        // The tip value in item is dropped; only the pill's clickAction is handled, and only
        // inside runOnActiveActivity.
        runOnActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        runOnActiveActivity {
            handleActionItemData(it, data)
        }
    }

    override fun onTipsSnippetType1ResetClick(data: ButtonData?) {
        runOnActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }

    /**
     * Keyboard show or hide requests are not acted on here.
     */
    override fun onTipsSnippetType3ToggleKeyboard(show: Boolean, view: View, data: TipsSnippetDataType3?) {
        /* No-op impl*/
    }

    override fun onSuffixButtonClicked(data: TextData?) {
        handleClickActionEvent(data?.suffixButton?.clickAction)
    }

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
        handleClickActionEvent(data.actionItemData)
    }

    override fun onTopRightButtonClicked(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Icon clicks are ignored here, including the anchor view.
     */
    override fun onTopRightCircularIconClicked(
        item: String?,
        anchorView: View,
        data: IconData?
    ) {
        /* No-op impl*/
    }

    /**
     * Switch toggles are not acted on here.
     */
    override fun onSwitchClicked(view: View, data: ActionSnippetType4Data?) {
        /* No-op impl*/
    }

    /**
     * This is the only handler that passes an ActionCallback on, so the caller can be told about
     * the outcome of this action.
     */
    override fun onTextSnippetType3RightIconClick(data: ActionItemData?, c: ActionCallback?) {
        handleClickActionEvent(data, c)
    }

    override fun onStaggeredRvSnippetType1itemClicked(data: ActionItemData?) {
        runOnActiveActivity {
            handleClickActionEvent(data)
        }
    }

    /**
     * Decrease and increase both send the same stepperData.clickAction, so the direction of the
     * step is not passed on from here.
     */
    override fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?) {
        runOnActiveActivity {
            handleActionItemData(it, data?.stepperData?.clickAction)
        }
    }

    /**
     * Same action as the decrease handler; the two stay in step only while both read
     * stepperData.clickAction.
     */
    override fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?) {
        runOnActiveActivity {
            handleActionItemData(it, data?.stepperData?.clickAction)
        }
    }

}
