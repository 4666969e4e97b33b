package com.zomato.android.zcommons.utils.ui

import android.view.View
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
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
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer

// Handles click callbacks for snippets: header, image-text and horizontal-list clicks
// either go to the shared click dispatch or to the activity-scoped action handling.
open class BaseCommonsSnippetInteraction :
    IBaseCommonSnippetInteractionProvider {

    // ===================================================================
    // Header Snippets
    // ===================================================================

    override fun onHeaderSnippetType6BottomContainerButtonClicked(type: HeaderSnippetDataType6?) {
        // Any missing link in the chain from snippet to right button yields a null action for the
        // dispatcher.
        dispatchClickAction(type?.bottomContainer?.rightButton?.clickAction)
    }

    override fun onHeaderSnippetType7BottomContainerButtonClicked(type: HeaderSnippetDataType7?) {
        // Type 7 carries its action as actionItemData rather than a clickAction on a bottom
        // container.
        dispatchClickAction(type?.actionItemData)
    }

    override fun onHeaderSnippetType9BottomContainerClicked(type: HeaderSnippetDataType9?) {
        dispatchClickAction(type?.bottomContainer?.clickAction)
    }

    /**
     * Receives the button directly, unlike the type 9 container click above which reads from the
     * snippet data.
     */
    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?) {
        // Unlike the row click above, the right button is handled through runOnActiveActivity, so
        // it is only acted on while an activity is active; a null data or button passes a null
        // action to handleActionItemData.
        this.runOnActiveActivity { context ->
            handleActionItemData(context, data?.rightButton?.clickAction)
        }
    }

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        dispatchClickAction(data?.clickAction)
    }

    /**
     * Impressions are not tracked by default; subclasses that need rail impressions must override
     * this.
     */
    override fun onHorizontalRailImpression(
        horizontalRvData: HorizontalListContainer,
        view: View?
    ) {
        // No-op by default
    }

    // ===================================================================
    // Image Text Snippets (Type 32-34)
    // ===================================================================

    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        // Non-null data, but a missing button still gives a null action.
        dispatchClickAction(data.button?.clickAction)
    }

    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        dispatchClickAction(data.clickAction)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        // Targets the second image only; the snippet-wide click uses data.clickAction below.
        dispatchClickAction(data.imageData2?.clickAction)
    }

    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
        // This is the V2 type 33 and goes through the activity-scoped path, while the non-V2
        // ImageTextSnippetDataType33 below uses dispatchClickAction; the two are separate types.
        this.runOnActiveActivity { context ->
            handleActionItemData(context, data.clickAction)
        }
    }

    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {
        // The bottom container and the whole-snippet click of type 34 share the activity-scoped
        // handling.
        this.runOnActiveActivity { context ->
            handleActionItemData(context, data.clickAction)
        }
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        this.runOnActiveActivity { context ->
            handleActionItemData(context, data.clickAction)
        }
    }

    /**
     * Non-V2 type 33; its cross button, impression and top-right button callbacks below do nothing
     * unless a subclass overrides them.
     */
    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        dispatchClickAction(data.clickAction)
    }

    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {
        // No-op by default
    }

    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {
        // No-op by default
    }

    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {
        // No-op by default
    }

    // ===================================================================
    // Type 10
    // ===================================================================

    override fun onImageTextType10BottomButtonClick(type: ImageTextSnippetDataType10?) {
        AtomicLibGlobals.provider?.trackingProvider?.trackEvent(type?.bottomButton)
        // The tracking call runs before and outside runOnActiveActivity, so the event is sent even
        // if no activity is active and the action is then not handled.
        this.runOnActiveActivity { context ->
            handleActionItemData(context, type?.bottomButton?.clickAction)
        }
    }

    // ===================================================================
    // Image Text Snippets
    // ===================================================================

    override fun onImageTextType14V2RightActionClick(type: V2ImageTextSnippetDataType14?) {
        dispatchClickAction(type?.button?.clickAction)
    }

    override fun onImageTextType15V2BottomActionClick(type: V2ImageTextSnippetDataType15?) {
        dispatchClickAction(type?.bottomButton?.clickAction)
    }

    /**
     * The only image-text click here that takes non-nullable data without a null-safe read.
     */
    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {
        dispatchClickAction(dataType16.clickAction)
    }

    override fun onImageTextType17Click(type: ImageTextSnippetDataType17?) {
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType1Click(type: ImageTextSnippetDataType1?) {
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType1V2Click(type: V2ImageTextSnippetDataType1?) {
        dispatchClickAction(type?.clickAction)
        // Runs after the main click action, so any secondary actions follow the primary one; both
        // calls receive the same possibly null type.
        handleSecondaryClickActions(type)
    }

    override fun onImageTextType23Click(type: ImageTextSnippetDataType23?) {
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType25Click(type: ImageTextSnippetDataType25?) {
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType26ItemClicked(type: ImageTextSnippetDataType26?) {
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType2Click(type: ImageTextSnippetDataType2?) {
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType2V2Click(type: V2ImageTextSnippetDataType2?) {
        // This V2 type exposes its action as actionitemData, not clickAction.
        dispatchClickAction(type?.actionitemData)
    }

    /**
     * Both type 30 clicks are handled only while an activity is active, not through the shared
     * dispatch.
     */
    override fun onImageTextType30Click(type: ImageTextSnippetDataType30?) {
        this.runOnActiveActivity { context ->
            handleActionItemData(context, type?.clickAction)
        }
    }

    override fun onImageTextType30RightButtonClick(type: ImageTextSnippetDataType30?) {
        this.runOnActiveActivity { context ->
            handleActionItemData(context, type?.rightButton?.clickAction)
        }
    }

    override fun onImageTextType31Click(type: ImageTextSnippetDataType31?) {
        // Reads actionitemData, as the V2 type 2 and 3 handlers do.
        dispatchClickAction(type?.actionitemData)
    }

    override fun onImageTextType35Click(type: ImageTextSnippetDataType35?) {
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType3Click(type: ImageTextSnippetDataType3?) {
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType3V2Click(type: V2ImageTextSnippetDataType3?) {
        dispatchClickAction(type?.actionitemData)
    }

    override fun onImageTextType41Click(type: ImageTextSnippetDataType41?) {
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType42Click(type: ImageTextSnippetDataType42?) {
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType43ButtonClick(data: ButtonData?, type: ImageTextSnippetDataType43?) {
        // Only the button's own action is used; the snippet data passed alongside is ignored here.
        dispatchClickAction(data?.clickAction)
    }

    override fun onImageTextType43Click(data: ActionItemData?, type: ImageTextSnippetDataType43?) {
        // The action item arrives directly from the caller rather than being read from the snippet
        // data, which is ignored.
        dispatchClickAction(data)
    }

    override fun onImageTextType4Click(type: ImageTextSnippetDataType4?) {
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType5Click(type: ImageTextSnippetDataType5?) {
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType6Click(type: ImageTextSnippetDataType6?) {
        dispatchClickAction(type?.clickAction)
    }

}
