package com.zomato.dining.commons.ui

import android.view.View
import android.widget.ImageView

import androidx.appcompat.b
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.u
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.dining.commons.IDiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.media.TypedMediaItem
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.rescards.CarouselGalleryHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7

import java.lang.ref.WeakReference

import org.json.JSONObject

// Routes clicks from dining snippets to their click actions.
open class DiningSnippetInteractionProvider :
    BaseCommonsSnippetInteraction(), IDiningSnippetInteractionProvider {

    private val activityWeakReference: WeakReference<FragmentActivity>

    override fun onInfoRailType9ButtonClick(data: ButtonData?) {
        handleClickAction(data?.clickAction)
    }

    override fun onItemClicked(item: ZMultiScrollViewRvDataItem) {
        when (item.type) {
            "image_text_snippet_type_1" -> {
                handleClickAction((item.itemData as? ImageTextSnippetDataType1)?.clickAction)
            }
        }
    }

    override fun onMultiImageClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onMultiLineTextSnippetType10Clicked(data: MultilineTextSnippetDataType10?) {
        handleClickAction(data?.clickAction)
    }

    override fun onMultilineButtonClicked(
        data: ActionItemData?,
        type: MultilineTextSnippetDataType1?
    ) {
        // This path runs only while an active activity is available, unlike the plain
        // handleClickAction paths.
        runOnActiveActivity { activity -> handleActionItemData(activity, data) }
    }

    override fun onMultilineTextSnippetType7Button1Click(data: MultilineTextSnippetDataType7?) {
        handleClickAction(data?.bottomContainerData?.button1Data?.clickAction)
    }

    override fun onMultilineTextSnippetType7Button2Click(data: MultilineTextSnippetDataType7?) {
        handleClickAction(data?.bottomContainerData?.button2Data?.clickAction)
    }

    override fun onMultilineTextSnippetType9ButtonClicked(data: ButtonData?) {
        handleClickAction(data?.clickAction)
    }

    override fun onMultilineType2BottomContainerButtonClick(data: ButtonData?) {
        runOnActiveActivity { activity -> handleActionItemData(activity, data?.clickAction) }
    }

    override fun onMultilineType2SnippetClick(data: MultilineTextSnippetDataType2?) {
        runOnActiveActivity { activity -> handleActionItemData(activity, data?.clickAction) }
    }

    override fun onMultilineType4ButtonClicked(data: ButtonData?) {
        handleClickAction(data?.clickAction)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, isMuted: Boolean) {
        // Only the global mute preference is saved. The card data is not used.
        VideoPreferences.setMuted(isMuted)
    }

    override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {
        runOnActiveActivity { activity -> handleActionItemData(activity, data?.clickAction) }
    }

    override fun onOrderHistoryType1SnippetRightButtonClicked(data: ActionItemData?) {
        runOnActiveActivity { activity -> handleActionItemData(activity, data) }
    }

    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {
        runOnActiveActivity { activity -> handleActionItemData(activity, data?.clickAction) }
    }

    override fun onOrderHistoryType2ButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?
    ) {
        handleClickAction(actionItemData)
    }

    override fun onOrderHistoryType2RatingChanged(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?,
        rating: Int
    ) {
        // The new rating value is not read. Only the action that came with it is handled.
        handleClickAction(actionItemData)
    }

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {
        handleClickAction(data?.clickAction)
    }

    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {
        // The top container's action takes priority, and the snippet-level action is only used
        // when the top container has none.
        handleClickAction(data?.topContainer?.clickAction ?: data?.clickAction)
    }

    override fun onOrderHistoryType2TopRightButtonClicked(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?
    ) {
        handleClickAction(actionItemData)
    }

    override fun onPlanWidgetSnippetType3Click(view: View, data: PlanWidgetSnippetDataType3?) {
        val clickAction = data?.let {
            // The action comes from stateConfig keyed by the current state. If either is null, a
            // null action is passed on.
            it.stateConfig?.get(it.state)?.clickAction
        }
        handleClickAction(clickAction)
    }

    override fun onPlaybackStateChanged(
        bgImage: android.widget.ImageView,
        view: PlayerView,
        data: VideoSnippetDataType7?,
        player: ExoPlayer?,
        mediaSource: u,
        playbackState: Int
    ) {
    }

    fun onPopupMenuItemClickedT(
        clickAction: ActionItemData?,
        clickTrackingData: ClickTrackable?,
        resData: String?,
        adapter: UniversalAdapter,
        it: RecyclerView?
    ) {
        // Tracking fires before the action is handled, whatever the action type. It is skipped
        // when b.Y or its tracking provider is null.
        b.Y?.getTrackingProvider()?.trackEvent(clickTrackingData)
        // index is -1 unless an ApiCallActionData row was found, and it is handed to
        // PopupMenuCallback as-is.
        var index = -1
        val actionData = clickAction?.actionData
        if (actionData is ApiCallActionData) {
            // The row is found by matching resData against the id of Identifiable items. If there
            // is no match, index stays -1 and customData is left unchanged.
            adapter.items.indexOfFirst {
                it is Identifiable && it.id == resData
            }.let { if (it < 0) null else it }?.let { position ->
                index = position
                val rvItem = ListUtils2.getSafely(index, adapter.items)
                if (rvItem is CarouselGalleryHolder) {
                    // Any customData already on the action is parsed and kept, and only "id" and
                    // "type" are put over it. With no customData a fresh empty object is used.
                    val customData = actionData.customData?.let {
                        JSONObject(it)
                    } ?: JSONObject()

                    // Adds the id and type of the currently shown carousel media to the API call data
                    val numPages =
                        rvItem.carouselData?.data?.size ?: 1
                    // Adds the shown carousel item's id and type to the API call data. The modulo
                    // keeps a page index past the end inside the list, e.g. page 7 of 5 items
                    // gives 2. When the carousel data is null, numPages falls back to 1, so the
                    // index becomes 0 and the lookup finds nothing.
                    val pageSelected =
                        (rvItem.currentSelectedPage ?: 0) % numPages
                    val selectedItem: ZCarouselGalleryRvDataItem? =
                        ListUtils2.getSafely(pageSelected, rvItem.carouselData?.data)
                    val itemData = selectedItem?.itemData as? TypedMediaItem
                    customData.put("id", itemData?.id)
                    customData.put("type", itemData?.type)
                    // This writes into the same ApiCallActionData held by clickAction, so the
                    // handleClickAction call below sends the changed customData.
                    actionData.customData = customData.toString()
                }
            }
        }
        // The callback is given the adapter, the RecyclerView and the row index, so it can reach
        // the row once the action finishes.
        handleClickAction(
            clickAction,
            callback = PopupMenuCallback(it, this, index, adapter)
        )
    }

    override fun onProviderCleared() {
        super.onProviderCleared()
        // The super cleanup runs first, and then the activity reference is dropped so the provider
        // no longer holds the activity.
        activityWeakReference.clear()
    }

    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {
        handleClickAction(data?.button?.clickAction)
    }

    override fun onRatingInfoClicked(data: ActionItemData) {
        runOnActiveActivity { activity -> handleActionItemData(activity, data) }
    }

    override fun onResV2Type7BottomItemClicked(data: ActionItemData?) {
        handleClickAction(data)
    }

    override fun onRestaurantClick(
        data: ZResCardBaseData?,
        clickAction: ActionItemData?,
        secondaryClickAction: ActionItemData?
    ) {
        // An explicit clickAction takes priority over the card's own action. secondaryClickAction
        // is never used here.
        handleClickAction(clickAction ?: data?.clickAction)
    }

}
