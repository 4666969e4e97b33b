package com.zomato.android.zcommons.utils.ui

import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ZV2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11.MultilineTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoData15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7

// Default snippet click handling: each handler takes the clicked data and either passes its
// action on to the shared click handler or handles it on the current activity.
open class BaseCommonsSnippetInteraction :
    IBaseCommonSnippetInteractionProvider {
    override fun onImageTextType7Click(type: ImageTextSnippetDataType7?) {
        handleClickAction(type?.clickAction)
    }

    /**
     * For this snippet only the right button's action is handled, not any action on the snippet
     * itself.
     */
    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {
        handleClickAction(type?.rightButton?.clickAction)
    }

    override fun onImageTextType7V2Click(type: ZV2ImageTextSnippetDataType7?) {
        // This variant and the other runOnActiveActivity handlers pass the action together with an
        // activity to handleActionItemData, instead of going through handleClickAction.
        runOnActiveActivity {
            handleActionItemData(it, type?.actionItemData)
        }
    }

    override fun onImageTextType8Click(type: ImageTextSnippetDataType8?) {
        handleClickAction(type?.clickAction)
    }

    override fun onImageTextType9Click(type: ImageTextSnippetDataType9?) {
        handleClickAction(type?.clickAction)
    }

    override fun onImageTextType9V2Click(type: V2ImageTextSnippetDataType9?) {
        // Only the bottom button's action is handled here.
        handleClickAction(type?.bottomButton?.clickAction)
    }

    override fun onImageTextType6V2Click(type: ZV2ImageTextSnippetDataType6?) {
        runOnActiveActivity {
            handleActionItemData(it, type?.actionItemData)
        }
    }

    override fun onMultiImageClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onMultiLineTextSnippetType10Clicked(type: MultilineTextSnippetDataType10?) {
        handleClickAction(type?.clickAction)
    }

    override fun onMultiLineTextSnippetType11Clicked(type: MultilineTextSnippetDataType11?) {
        handleClickAction(type?.clickAction)
    }

    override fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    /**
     * Only the button's own action is used; the snippet data passed alongside is ignored.
     */
    override fun onMultilineButtonClicked(
        data: ActionItemData?,
        type: MultilineTextSnippetDataType1?,
    ) {
        runOnActiveActivity { activity: FragmentActivity ->
            handleActionItemData(activity, data)
        }
    }

    /**
     * Button 1 and button 2 are read from the same bottom container; a null container or button
     * leaves no action.
     */
    override fun onMultilineTextSnippetType7Button1Click(type: MultilineTextSnippetDataType7?) {
        handleClickAction(type?.bottomContainerData?.button1Data?.clickAction)
    }

    override fun onMultilineTextSnippetType7Button2Click(type: MultilineTextSnippetDataType7?) {
        handleClickAction(type?.bottomContainerData?.button2Data?.clickAction)
    }

    override fun onMultilineTextSnippetType9ButtonClicked(data: ButtonData?) {
        handleClickAction(data?.clickAction)
    }

    override fun onMultilineType4ButtonClicked(data: ButtonData?) {
        handleClickAction(data?.clickAction)
    }

    override fun onMultilineType2SnippetClick(type: MultilineTextSnippetDataType2?) {
        runOnActiveActivity { activity: FragmentActivity ->
            handleActionItemData(activity, type?.clickAction)
        }
    }

    override fun onMultilineType2BottomContainerButtonClick(data: ButtonData?) {
        runOnActiveActivity { activity: FragmentActivity ->
            handleActionItemData(activity, data?.clickAction)
        }
    }

    override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {
        runOnActiveActivity { activity: FragmentActivity ->
            handleActionItemData(activity, data?.clickAction)
        }
    }

    override fun onOrderHistoryType1SnippetRightButtonClicked(data: ActionItemData?) {
        runOnActiveActivity { activity: FragmentActivity ->
            handleActionItemData(activity, data)
        }
    }

    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {
        runOnActiveActivity { activity: FragmentActivity ->
            handleActionItemData(activity, data?.clickAction)
        }
    }

    override fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?) {
        // A long press shows a tooltip rather than running an action. Without tooltip data the
        // lambda returns early; this return leaves only the lambda.
        runOnActiveActivity { activity: FragmentActivity ->
            val tooltipTemplateData = data?.tooltipTemplateData ?: return@runOnActiveActivity
            TooltipUtils.showGenericTooltip(activity, tooltipTemplateData)
        }
    }

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {
        handleClickAction(data?.clickAction)
    }

    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {
        // The top container's own action wins; when it is absent or null, the click falls back to
        // the snippet's main action, so tapping the top area never does less than tapping the
        // card.
        handleClickAction(data?.topContainer?.clickAction ?: data?.clickAction)
    }

    override fun onOrderHistoryType2TopRightButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?,
    ) {
        handleClickAction(actionItemData)
    }

    /**
     * The new rating value is not used here; only the accompanying action is handled.
     */
    override fun onOrderHistoryType2RatingChanged(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?,
        rating: Int,
    ) {
        handleClickAction(actionItemData)
    }

    override fun onOrderHistoryType2ButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?,
    ) {
        handleClickAction(actionItemData)
    }

    /**
     * Empty by default; subclasses that need to react to player state changes override this.
     */
    override fun onPlaybackStateChanged(
        bgImage: ImageView,
        view: PlayerView,
        data: VideoSnippetDataType7?,
        player: ExoPlayer?,
        mediaSource: MediaSource,
        playbackState: Int,
    ) {
    }

    override fun onMuteButtonClicked(
        data: ZV2ResCardVideoData15?,
        isMuted: Boolean,
    ) {
        // The mute choice is stored through VideoPreferences rather than on the snippet data,
        // which is not used here.
        VideoPreferences.setMuted(isMuted)
    }

    override fun onPlanWidgetSnippetType3Click(
        view: View,
        type: PlanWidgetSnippetDataType3?,
    ) {
        // The action depends on the snippet's current state: stateConfig is looked up by state,
        // and a missing map, a missing state key or a null snippet all leave config null, so
        // nothing is handed on.
        val config: PlanSnippetDataType3? = type?.run { stateConfig?.get(state) }
        handleClickAction(config?.clickAction)
    }

    override fun onInfoRailType5ButtonClicked(data: InfoRailType5Data?) {
        handleClickAction(data?.buttonData?.clickAction)
    }

    /**
     * The local list is ignored; only the filter item's action is handled.
     */
    override fun onInfoRailType16FilterItemClicked(
        data: ActionItemData?,
        localList: List<UniversalRvData>?,
    ) {
        handleClickAction(data)
    }

    override fun onInfoRailType3Clicked(
        data: ActionItemData?,
        clickTrackable: ClickTrackable?,
    ) {
        handleClickAction(data)
    }

    override fun onInfoRailType8ButtonClick(
        data: ButtonData?,
        title: String?,
    ) {
        handleClickAction(data?.clickAction)
    }

    override fun onInfoRailType9ButtonClick(data: ButtonData?) {
        handleClickAction(data?.clickAction)
    }

    override fun onInfoType7ButtonClicked(data: ButtonData?) {
        // The action is handled before the tap is tracked. Tracking is skipped entirely when no
        // config provider or tracking provider is set; the button data itself is what gets tracked
        // as the "tap" event.
        handleClickAction(data?.clickAction)
        AtomicLibGlobals.configProvider?.getTrackingProvider()?.trackEvent(data, "tap", null)
    }

    override fun onInteractiveSnippetType2Clicked(data: InteractiveSnippetDataType2?) {
        handleClickAction(data?.clickAction)
    }

    override fun onInteractiveSnippetType2RightImageClicked(data: InteractiveSnippetDataType2?) {
        // The right image has its own action, separate from the snippet's main click.
        handleClickAction(data?.rightImage?.clickAction)
    }

    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) {
        handleClickAction(actionItemData)
    }

    override fun onItemClicked(item: ZMultiScrollViewRvDataItem) {
        // Only "image_text_snippet_type_1" items respond here; any other item type is ignored
        // without error.
        when (item.type) {
            "image_text_snippet_type_1" -> {
                // A safe cast is used so an item tagged with this type but carrying different data
                // gives a null action instead of a crash.
                val data = item.itemData as? ImageTextSnippetDataType1
                handleClickAction(data?.clickAction)
            }
        }
    }

    override fun onInfoRailType7BottomViewClick(type: V2RestaurantCardDataType4?) {
        handleClickAction(type?.clickAction)
    }

    /**
     * Left-image clicks on this crystal snippet do nothing by default.
     */
    override fun onLeftImageClicked(data: CrystalSnippetDataType1) {
    }

    override fun onImageTimerSnippetType1Clicked(data: ActionItemData?) {
        handleClickAction(data)
    }
}
