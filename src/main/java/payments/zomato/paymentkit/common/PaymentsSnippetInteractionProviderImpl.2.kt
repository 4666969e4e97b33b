package payments.zomato.paymentkit.common

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ZV2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11.MultilineTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4

// Click handlers for snippet and info-rail data that forward their click actions to the
// shared action handling.
class PaymentsSnippetInteractionProviderImpl(
    private val interactionCallback: PaymentsSnippetInteractionProvider?,
    private val payscreenContextProvider: Context?,
    private val misActionProvider: PaymentsMISButtonClickActionsProvider?,
    private val resolutionActionProvider: PaymentsResolutionActionsProvider?,
    private val iracUseCase: PaymentsIRACUseCase
) : PaymentsSnippetInteractionProvider {

    /**
     * The click action is read from the bottom container's own clickAction, not from the parent
     * type-34 snippet.
     */
    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {
        // This goes through runOnActiveActivity, unlike the other type-33 handlers, so the action
        // is handled only when that helper supplies an activity.
        runOnActiveActivity { handleActionItemData(it, data.clickAction) }
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        runOnActiveActivity { handleActionItemData(it, data.clickAction) }
    }

    /**
     * Impressions for type 33 are accepted and dropped.
     */
    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {}

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        handleClickActionEvent(data.clickAction)
    }

    /**
     * The top-right and cross buttons of type 33 are accepted with no action. Only the body click
     * (onImageTextSnippetType33Clicked) forwards an action.
     */
    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {}

    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {}

    override fun onImageTextType15V2BottomActionClick(data: V2ImageTextSnippetDataType15?) {
        handleClickActionEvent(data?.bottomButton?.clickAction)
    }

    override fun onImageTextType10BottomButtonClick(data: ImageTextSnippetDataType10?) {
        // The snippet data may be null. The safe-call chain then passes a null action to
        // handleActionItemData inside the active-activity block.
        runOnActiveActivity {
            handleActionItemData(it, data?.bottomButton?.clickAction)
        }
    }

    override fun onImageTextType35Click(data: ImageTextSnippetDataType35?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType1Click(data: ImageTextSnippetDataType1?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType1V2Click(data: V2ImageTextSnippetDataType1?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType2Click(data: ImageTextSnippetDataType2?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType2V2Click(data: V2ImageTextSnippetDataType2?) {
        // The v2 type-2 snippet holds its action in actionitemData, not clickAction.
        handleClickActionEvent(data?.actionitemData)
    }

    override fun onImageTextType3Click(data: ImageTextSnippetDataType3?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType3V2Click(data: V2ImageTextSnippetDataType3?) {
        // As with v2 type 2, the action field here is actionitemData.
        handleClickActionEvent(data?.actionitemData)
    }

    override fun onImageTextType4Click(data: ImageTextSnippetDataType4?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType5Click(data: ImageTextSnippetDataType5?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType6Click(data: ImageTextSnippetDataType6?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType7Click(data: ImageTextSnippetDataType7?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType7V10ActionClick(data: V2ImageTextSnippetDataType10?) {
        // Only the right button's action is forwarded. A null snippet or button gives a null
        // action.
        handleClickActionEvent(data?.rightButton?.clickAction)
    }

    override fun onImageTextType8Click(data: ImageTextSnippetDataType8?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType9Click(data: ImageTextSnippetDataType9?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType9V2Click(data: V2ImageTextSnippetDataType9?) {
        // Only the bottom button's action is forwarded for v2 type 9, not a whole-snippet click.
        handleClickActionEvent(data?.bottomButton?.clickAction)
    }
    override fun onImageTextType6V2Click(dataV6: ZV2ImageTextSnippetDataType6?) {
        // This routes through runOnActiveActivity rather than handleClickActionEvent, so the v2
        // type-6 action waits on the activity that block receives.
        runOnActiveActivity {
            handleActionItemData(it, dataV6?.actionItemData)
        }
    }
    override fun onImageTextType7V2Click(data: ZV2ImageTextSnippetDataType7?) {
        // Like v2 type 6, the action is read from actionItemData and handled only inside
        // runOnActiveActivity.
        runOnActiveActivity {
            handleActionItemData(it, data?.actionItemData)
        }
    }

    override fun onImageTextType14V2RightActionClick(data: V2ImageTextSnippetDataType14?) {
        // Only the button's clickAction is forwarded for v2 type 14.
        handleClickActionEvent(data?.button?.clickAction)
    }

    /**
     * The data is non-null here, so its clickAction is read directly.
     */
    override fun onImageTextType16Click(data: ImageTextSnippetDataType16) {
        handleClickActionEvent(data.clickAction)
    }

    override fun onImageTextType17Click(data: ImageTextSnippetDataType17?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType23Click(data: ImageTextSnippetDataType23?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType25Click(data: ImageTextSnippetDataType25?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType26ItemClicked(data: ImageTextSnippetDataType26?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onInfoRailType7BottomViewClick(data: V2RestaurantCardDataType4?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * rawDate is not read. Only the button's clickAction is forwarded.
     */
    override fun onInfoRailType8ButtonClick(buttonData: ButtonData?, rawDate: String?) {
        handleClickActionEvent(buttonData?.clickAction)
    }

    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {
        handleClickActionEvent(data?.buttonData?.clickAction)
    }

    override fun onInfoRailType9ButtonClick(buttonData: ButtonData?) {
        handleClickActionEvent(buttonData?.clickAction)
    }

    override fun onInfoRailType4Clicked(clickAction: ActionItemData) {
        handleClickActionEvent(clickAction)
    }

    /**
     * clickTrackable is not read here. Only clickAction is forwarded.
     */
    override fun onInfoRailType3Clicked(clickAction: ActionItemData?, clickTrackable: ClickTrackable?) {
        handleClickActionEvent(clickAction)
    }

    override fun onItemClicked(data: ZMultiScrollViewRvDataItem) {
        // Only items whose type is "image_text_snippet_type_1" are handled. Any other type string
        // is ignored, so a click on it does nothing.
        when (data.type) {
            "image_text_snippet_type_1" -> {
                // The safe cast gives null when itemData is not an ImageTextSnippetDataType1. That
                // null then goes to handleClickActionEvent instead of throwing.
                val clickAction = (data.itemData as? ImageTextSnippetDataType1)?.clickAction
                handleClickActionEvent(clickAction)
            }
        }
    }

    override fun onMultilineButtonClicked(clickAction: ActionItemData?, snippetType: MultilineTextSnippetDataType1?) {
        // snippetType is not read. Only the given clickAction is handled, and only inside
        // runOnActiveActivity.
        runOnActiveActivity {
            handleActionItemData(it, clickAction)
        }
    }

    override fun onMultiLineTextSnippetType11Clicked(data: MultilineTextSnippetDataType11?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onMultiImageClicked(clickAction: ActionItemData?) {
        handleClickActionEvent(clickAction)
    }

    override fun onImageTextType30Click(data: ImageTextSnippetDataType30?) {
        // Type 30 goes through the active-activity path, unlike most image-text types here, which
        // call handleClickActionEvent directly.
        runOnActiveActivity {
            handleActionItemData(it, data?.clickAction)
        }
    }

    /**
     * The snippet argument is not read. Only the button's clickAction is forwarded.
     */
    override fun onImageTextType43ButtonClick(data: ButtonData?, type: ImageTextSnippetDataType43?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onInfoType7ButtonClicked(data: ButtonData?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * Left-image clicks on crystal snippets are accepted with no action.
     */
    override fun onLeftImageClicked(data: CrystalSnippetDataType1) {

    }

    override fun onImageTextType41Click(data: ImageTextSnippetDataType41?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onImageTextType42Click(data: ImageTextSnippetDataType42?) {
        handleClickActionEvent(data?.clickAction)
    }

    /**
     * The action arrives already extracted, so it is forwarded as is. The snippet argument is not
     * read.
     */
    override fun onImageTextType43Click(data: ActionItemData?, type: ImageTextSnippetDataType43?) {
        handleClickActionEvent(data)
    }
}
