package com.library.zomato.ordering.home.repo

import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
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
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4

/**
 * Routes snippet callbacks to the shared click handling it inherits. Every handler takes the
 * snippet as nullable and reads it with safe calls, so a null snippet passes a null action on
 * rather than throwing. The class is open, so a subclass can override one snippet's behavior and
 * keep the rest.
 */
open class SnippetInteractionProvider : BaseCommonsSnippetInteraction(), BaseSnippetInteractionProvider {

    override fun onImageTextType1Click(type: ImageTextSnippetDataType1?) {
        // The second argument bundles the snippet's title, image URL and secondary click action
        // with the primary action, so the handler has them alongside the action it runs.
        handleClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
    }

    override fun onImageTextType1V2Click(type: V2ImageTextSnippetDataType1?) {
        handleClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
        // This runs after the primary action has been handed off, and it runs even when the
        // primary action is null. Of the image-text types here, only this one and type 30 take
        // this extra step.
        handleSecondaryClickActions(type)
    }

    override fun onImageTextType2Click(type: ImageTextSnippetDataType2?) {
        handleClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
    }

    /**
     * V2 type 2 keeps its primary action in actionitemData rather than clickAction. V2 type 3 and
     * type 31 do the same, so a field rename must be applied to each type on its own.
     */
    override fun onImageTextType2V2Click(type: V2ImageTextSnippetDataType2?) {
        handleClickAction(
            type?.actionitemData,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
    }

    override fun onImageTextType3Click(type: ImageTextSnippetDataType3?) {
        handleClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
    }

    override fun onImageTextType3V2Click(type: V2ImageTextSnippetDataType3?) {
        handleClickAction(
            type?.actionitemData,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
    }

    override fun onImageTextType4Click(type: ImageTextSnippetDataType4?) {
        handleClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
    }

    override fun onImageTextType5Click(type: ImageTextSnippetDataType5?) {
        handleClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
    }

    override fun onImageTextType6Click(type: ImageTextSnippetDataType6?) {
        handleClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
    }

    /**
     * The action goes through runOnActiveActivity instead of handleClickAction, so it runs only if
     * that helper supplies an activity. Moving it to handleClickAction would change when the click
     * is dropped.
     */
    override fun onImageTextType6V2Click(type: ZV2ImageTextSnippetDataType6?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, type?.actionItemData)
        }
    }

    override fun onImageTextType7Click(type: ImageTextSnippetDataType7?) {
        handleClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
    }

    override fun onImageTextType7V2Click(type: ZV2ImageTextSnippetDataType7?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, type?.actionItemData)
        }
    }

    /**
     * Only the right button's action is handled here. The snippet has no body click path in this
     * class.
     */
    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {
        handleClickAction(type?.rightButton?.clickAction)
    }

    override fun onImageTextType8Click(type: ImageTextSnippetDataType8?) {
        handleClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
    }

    override fun onImageTextType9Click(type: ImageTextSnippetDataType9?) {
        handleClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
    }

    /**
     * Only the bottom button's action is used, and no title or image metadata is attached.
     */
    override fun onImageTextType9V2Click(type: V2ImageTextSnippetDataType9?) {
        handleClickAction(type?.bottomButton?.clickAction)
    }

    /**
     * The click is tracked before the action is dispatched. If the action leaves the screen, both
     * tracking events have already been recorded. Both lists may be null, and they are passed
     * through as they are.
     */
    override fun onImageTextType21Click(type: ImageTextSnippetDataType21?) {
        VideoV14EventsTracker.trackWatchTabSnippetClicked(type?.trackingDataList)
        // A separate call sends the CleverTap tracking list, so each snippet carries two
        // independent tracking payloads.
        VideoV14EventsTracker.trackClevertapWatchTabSnippetClicked(type?.cleverTapTrackingDataList)
        handleClickAction(type?.clickAction)
    }

    /**
     * An impression reports only the general tracking list. The CleverTap list is sent on click
     * only.
     */
    override fun onImageTextType21Impression(type: ImageTextSnippetDataType21?) {
        VideoV14EventsTracker.trackWatchTabSnippetImpression(type?.trackingDataList)
    }

    override fun onImageTextType22Click(type: ImageTextSnippetDataType22?) {
        VideoV14EventsTracker.trackWatchTabSnippetClicked(type?.trackingDataList)
        VideoV14EventsTracker.trackClevertapWatchTabSnippetClicked(type?.cleverTapTrackingDataList)
        handleClickAction(type?.clickAction)
    }

    override fun onImageTextType22Impression(type: ImageTextSnippetDataType22?) {
        VideoV14EventsTracker.trackWatchTabSnippetImpression(type?.trackingDataList)
    }

    override fun onImageTextType23Click(type: ImageTextSnippetDataType23?) {
        handleClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
    }

    /**
     * Unlike type 23 above it, this type sends the bare action with no title, image or
     * secondary-action metadata.
     */
    override fun onImageTextType25Click(type: ImageTextSnippetDataType25?) {
        handleClickAction(type?.clickAction)
    }

    override fun onImageTextType26ItemClicked(type: ImageTextSnippetDataType26?) {
        handleClickAction(type?.clickAction)
    }

    /**
     * Both steps run inside the same active-activity block, so the secondary actions are skipped
     * whenever the primary action would be. Compare type 1 V2, where handleSecondaryClickActions
     * runs outside any such guard.
     */
    override fun onImageTextType30Click(type: ImageTextSnippetDataType30?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, type?.clickAction)
            handleSecondaryClickActions(type)
        }
    }

    /**
     * A right-button tap runs only the button's own action. It does not run the snippet's
     * secondary actions.
     */
    override fun onImageTextType30RightButtonClick(type: ImageTextSnippetDataType30?) {
        runOnActiveActivity { activity ->
            handleActionItemData(activity, type?.rightButton?.clickAction)
        }
    }

    override fun onImageTextType31Click(type: ImageTextSnippetDataType31?) {
        handleClickAction(type?.actionitemData)
    }

    override fun onImageTextType35Click(type: ImageTextSnippetDataType35?) {
        handleClickAction(type?.clickAction)
    }

    override fun onImageTextType41Click(type: ImageTextSnippetDataType41?) {
        // The image URL is passed as null on purpose, so any image carried by type 41 is never
        // forwarded as metadata.
        handleClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = null,
                secondaryClickActionData = type?.secondaryClickAction
            )
        )
    }

    override fun onImageTextType42Click(type: ImageTextSnippetDataType42?) {
        handleClickAction(type?.clickAction)
    }

    /**
     * The action is supplied by the caller, which lets a tap on an inner item run that item's
     * action. The snippet argument is not read.
     */
    override fun onImageTextType43Click(data: ActionItemData?, type: ImageTextSnippetDataType43?) {
        handleClickAction(data)
    }

    override fun onImageTextType43ButtonClick(data: ButtonData?, type: ImageTextSnippetDataType43?) {
        handleClickAction(data?.clickAction)
    }

    /**
     * clickTrackable is not used here, so no click tracking happens in this handler.
     */
    override fun onInfoRailType3Clicked(data: ActionItemData?, clickTrackable: ClickTrackable?) {
        handleClickAction(data)
    }

    /**
     * The only non-null parameter in this class. A Kotlin caller must always supply an action,
     * although handleClickAction itself may still receive nulls from the other paths.
     */
    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) {
        handleClickAction(actionItemData)
    }

    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {
        handleClickAction(data?.buttonData?.clickAction)
    }

    override fun onInfoRailType7BottomViewClick(type: V2RestaurantCardDataType4?) {
        handleClickAction(type?.clickAction)
    }

    /**
     * The string argument is not read. Only the button's click action matters.
     */
    override fun onInfoRailType8ButtonClick(data: ButtonData?, s: String?) {
        handleClickAction(data?.clickAction)
    }

    override fun onImageTimerSnippetType1Clicked(data: ActionItemData?) {
        handleClickAction(data)
    }
}
