package com.zomato.dining.commons.ui

import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.dining.commons.IDiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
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
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3.V2ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ZV2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data

// Click callbacks for the snippet types, which either dispatch a click action directly
// or hand an action item to the active activity.
open class DiningSnippetInteractionProvider :

    BaseCommonsSnippetInteraction(),
    IDiningSnippetInteractionProvider {

    override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?) {
        // The action comes from the right button, not from the header itself, and goes through
        // handleActionItemData with the active activity rather than through performClickAction. A
        // null header or a header with no right button passes a null action on.
        runOnActiveActivity { handleActionItemData(it, data?.rightButton?.clickAction) }
    }

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {
        // This header type dispatches its own clickAction directly. A null header passes a null
        // action to performClickAction.
        performClickAction(data?.clickAction)
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        performClickAction(data?.clickAction)
    }

    /**
     * The parameter is non-null, so only the button and its action can be missing. A snippet with
     * no button passes a null action.
     */
    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        performClickAction(data.button?.clickAction)
    }

    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        performClickAction(data.clickAction)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        // This uses the click action of the second image, which is separate from the snippet's own
        // clickAction in the callback above.
        performClickAction(data.imageData2?.clickAction)
    }

    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
        // The V2 type 33 snippet goes through the active activity, while the non-V2 type 33
        // callback below uses performClickAction. Keep the two paths separate when editing either
        // one.
        runOnActiveActivity { handleActionItemData(it, data.clickAction) }
    }

    override fun onImageTextSnippetDataType34BottomContainerClicked(
        data: V2ImageTextSnippetDataType34BottomContainer
    ) {
        // The bottom container carries its own clickAction, separate from the parent type 34
        // snippet handled below.
        runOnActiveActivity { handleActionItemData(it, data.clickAction) }
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        runOnActiveActivity { handleActionItemData(it, data.clickAction) }
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        performClickAction(data.clickAction)
    }

    override fun onImageTextType14V2RightActionClick(type: V2ImageTextSnippetDataType14?) {
        performClickAction(type?.button?.clickAction)
    }

    override fun onImageTextType15V2BottomActionClick(type: V2ImageTextSnippetDataType15?) {
        performClickAction(type?.bottomButton?.clickAction)
    }

    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {
        performClickAction(dataType16.clickAction)
    }

    override fun onImageTextType17Click(type: ImageTextSnippetDataType17?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType1Click(type: ImageTextSnippetDataType1?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType23Click(type: ImageTextSnippetDataType23?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType25Click(type: ImageTextSnippetDataType25?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType26ItemClicked(type: ImageTextSnippetDataType26?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType2Click(type: ImageTextSnippetDataType2?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType2V2Click(type: V2ImageTextSnippetDataType2?) {
        // This V2 type reads actionitemData rather than clickAction. Type 31 and V2 type 3 do the
        // same.
        performClickAction(type?.actionitemData)
    }

    override fun onImageTextType30Click(type: ImageTextSnippetDataType30?) {
        // Type 30 is the only non-V2 image-text type here that is routed through the active
        // activity instead of performClickAction.
        runOnActiveActivity { handleActionItemData(it, type?.clickAction) }
    }

    override fun onImageTextType31Click(type: ImageTextSnippetDataType31?) {
        performClickAction(type?.actionitemData)
    }

    override fun onImageTextType35Click(type: ImageTextSnippetDataType35?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType3Click(type: ImageTextSnippetDataType3?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType3V2Click(type: V2ImageTextSnippetDataType3?) {
        performClickAction(type?.actionitemData)
    }

    override fun onImageTextType41Click(type: ImageTextSnippetDataType41?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType42Click(type: ImageTextSnippetDataType42?) {
        performClickAction(type?.clickAction)
    }

    /**
     * Only the clicked button's action is used. The snippet argument is not read, so a null
     * snippet with a non-null button still dispatches.
     */
    override fun onImageTextType43ButtonClick(data: ButtonData?, type: ImageTextSnippetDataType43?) {
        performClickAction(data?.clickAction)
    }

    /**
     * The action is passed in by the caller rather than read from the snippet, and the snippet
     * argument is not read.
     */
    override fun onImageTextType43Click(data: ActionItemData?, type: ImageTextSnippetDataType43?) {
        performClickAction(data)
    }

    override fun onImageTextType4Click(type: ImageTextSnippetDataType4?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType5Click(type: ImageTextSnippetDataType5?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType6Click(type: ImageTextSnippetDataType6?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType6V2Click(type: ZV2ImageTextSnippetDataType6?) {
        // This reads actionItemData with a capital I, which differs from the actionitemData field
        // used by the V2 type 2 and type 3 data classes.
        runOnActiveActivity { handleActionItemData(it, type?.actionItemData) }
    }

    override fun onImageTextType7Click(type: ImageTextSnippetDataType7?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {
        // Despite the type 7 name, this callback takes V2 type 10 data and uses its right button's
        // action.
        performClickAction(type?.rightButton?.clickAction)
    }

    override fun onImageTextType7V2Click(type: ZV2ImageTextSnippetDataType7?) {
        // Like V2 type 6, this reads actionItemData and routes it through the active activity.
        runOnActiveActivity { handleActionItemData(it, type?.actionItemData) }
    }

    override fun onImageTextType8Click(type: ImageTextSnippetDataType8?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType9Click(type: ImageTextSnippetDataType9?) {
        performClickAction(type?.clickAction)
    }

    override fun onImageTextType9V2Click(type: V2ImageTextSnippetDataType9?) {
        // Only the bottom button's action is dispatched. Tapping elsewhere on a V2 type 9 snippet
        // has no handler in this class.
        performClickAction(type?.bottomButton?.clickAction)
    }

    override fun onImageTimerSnippetType1Clicked(data: ActionItemData?) {
        performClickAction(data)
    }

    override fun onInfoRailType3Clicked(data: ActionItemData?, trackable: ClickTrackable?) {
        // The ClickTrackable argument is not read here, so no tracking happens in this override.
        performClickAction(data)
    }

    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) {
        // This is the only info rail callback with a non-null action parameter.
        performClickAction(actionItemData)
    }

    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {
        // A missing rail, button or action results in performClickAction receiving null.
        performClickAction(data?.buttonData?.clickAction)
    }

    override fun onInfoRailType7BottomViewClick(type: V2RestaurantCardDataType4?) {
        performClickAction(type?.clickAction)
    }

    override fun onInfoRailType8ButtonClick(data: ButtonData?, text: String?) {
        // The text argument is not read, and only the button's action is dispatched.
        performClickAction(data?.clickAction)
    }

}
