package com.library.zomato.ordering.home.repo

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.library.zomato.ordering.data.MenuPromoV2Data
import com.library.zomato.ordering.data.MenuPromoV4Data
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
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
import com.zomato.ui.lib.organisms.snippets.media.TypedMediaItem
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.rescards.CarouselRescardHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoData15
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * Routes snippet callbacks to the shared click handling; handlers that need a context run only
 * while the held activity is still usable.
 */
open class SnippetInteractionProvider :
    BaseCommonsSnippetInteraction(),
    BaseSnippetInteractionProvider {

    /**
     * Held weakly so this provider does not keep a finished activity alive.
     */
    private val activityWeakReference: WeakReference<FragmentActivity>

    override fun onInfoRailType9ButtonClick(data: ButtonData?) {
        performClickAction(clickAction = data?.clickAction)
    }

    override fun onInfoType7ButtonClicked(data: ButtonData?) {
        performClickAction(clickAction = data?.clickAction)
        // Tracking is dispatched after the action is started, with no extra payload.
        UIKitTrackingDispatcher.dispatchAllTrackingData(data, "tap", null, null, null)
    }

    override fun onItemClicked(item: ZMultiScrollViewRvDataItem) {
        // Only image text type 1 items act on click; other item types are ignored.
        if (item.type == "image_text_snippet_type_1") {
            performClickAction((item.itemData as? ImageTextSnippetDataType1)?.clickAction)
        }
    }

    override fun onMultiImageClicked(data: ActionItemData?) {
        performClickAction(data)
    }

    override fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?) {
        performClickAction(data)
    }

    override fun onMultiLineTextSnippetType10Clicked(type: MultilineTextSnippetDataType10?) {
        performClickAction(type?.clickAction)
    }

    override fun onMultilineButtonClicked(
        data: ActionItemData?,
        type: MultilineTextSnippetDataType1?,
    ) {
        // Skipped entirely when no active activity is available, so the click is dropped silently.
        runOnActiveActivity { context ->
            handleActionItemData(context, data)
        }
    }

    override fun onMultilineTextSnippetType7Button1Click(type: MultilineTextSnippetDataType7?) {
        performClickAction(type?.bottomContainerData?.button1Data?.clickAction)
    }

    override fun onMultilineTextSnippetType7Button2Click(type: MultilineTextSnippetDataType7?) {
        performClickAction(type?.bottomContainerData?.button2Data?.clickAction)
    }

    override fun onMultilineTextSnippetType9ButtonClicked(data: ButtonData?) {
        performClickAction(data?.clickAction)
    }

    override fun onMultilineType2BottomContainerButtonClick(data: ButtonData?) {
        runOnActiveActivity { context ->
            handleActionItemData(context, data?.clickAction)
        }
    }

    override fun onMultilineType2SnippetClick(type: MultilineTextSnippetDataType2?) {
        runOnActiveActivity { context ->
            handleActionItemData(context, type?.clickAction)
        }
    }

    override fun onMultilineType4ButtonClicked(data: ButtonData?) {
        performClickAction(data?.clickAction)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData15?, isMuted: Boolean) {
        // Stores the mute choice globally rather than per card, so the next video played follows
        // it.
        VideoPreferences.setMuteState(isMuted)
    }

    override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {
        runOnActiveActivity { context ->
            handleActionItemData(context, data?.clickAction)
        }
    }

    override fun onOrderHistoryType1SnippetRightButtonClicked(data: ActionItemData?) {
        runOnActiveActivity { context ->
            handleActionItemData(context, data)
        }
    }

    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {
        runOnActiveActivity { context ->
            handleActionItemData(context, data?.clickAction)
        }
    }

    override fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?) {
        runOnActiveActivity { context ->
            handleActionItemData(context, data?.clickAction)
        }
    }

    override fun onOrderHistoryType2ButtonClicked(
        data: OrderHistorySnippetType2Data?,
        clickAction: ActionItemData?,
    ) {
        performClickAction(clickAction = clickAction)
    }

    override fun onOrderHistoryType2RatingChanged(
        data: OrderHistorySnippetType2Data?,
        clickAction: ActionItemData?,
        rating: Int,
    ) {
        performClickAction(clickAction = clickAction)
    }

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {
        performClickAction(clickAction = data?.clickAction)
    }

    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {
        // Prefers the top container's own action and falls back to the snippet-wide action when
        // that is absent.
        performClickAction(
            clickAction = data?.topContainer?.clickAction ?: data?.clickAction
        )
    }

    override fun onOrderHistoryType2TopRightButtonClicked(
        data: OrderHistorySnippetType2Data?,
        clickAction: ActionItemData?,
    ) {
        performClickAction(clickAction = clickAction)
    }

    override fun onPlanWidgetSnippetType3Click(view: View, type: PlanWidgetSnippetDataType3?) {
        // Picks the action configured for the widget's current state; no entry for that state
        // means no action.
        performClickAction(clickAction = type?.stateConfig?.get(type.state)?.clickAction)
    }

    /**
     * Intentionally has no handling; playback changes are left to the snippet itself.
     */
    override fun onPlaybackStateChanged(
        bgImage: ImageView,
        view: PlayerView,
        type: VideoSnippetDataType7?,
        playerView: ExoPlayer?,
        mediaSource: MediaSource,
        playbackState: Int,
    ) {
    }

    override fun onPopupMenuItemClicked(
        data: ActionItemData?,
        trackable: ClickTrackable?,
        currentItemId: String?,
        adapter: UniversalAdapter,
        rv: RecyclerView?,
    ) {

        // Tap tracking fires before any request is made, so it is recorded even when the click
        // action does nothing.
        UIKitTrackingDispatcher.dispatchAllTrackingData(trackable, "tap", null, null, null)

        var currentLoadingIndex = -1
        if (data?.actionData is ApiCallActionData) {
            val apiCallActionData = data.actionData as ApiCallActionData

            // The loading index stays -1 when no adapter item carries the given id, and it is also
            // passed on to the listener as -1 when the action is not an API call.
            currentLoadingIndex = adapter.items.indexOfFirst {
                it is Identifiable && it.id == currentItemId
            }

            // Put the selected carousel media's id and type into the api call's custom data
            if (currentLoadingIndex >= 0) {
                val position: Int = currentLoadingIndex
                val carouselItem =
                    ListUtils2.getItemSafely(position, adapter.items) as? CarouselRescardHolder
                if (carouselItem != null) {
                    // Existing custom data is parsed and extended rather than replaced, so other
                    // keys in it survive; a string that is not valid JSON makes JSONObject throw
                    // here.
                    val jsonObject = apiCallActionData.customData?.let { customData ->
                        JSONObject(customData)
                    } ?: JSONObject()
                    // A carousel with null data counts as one item, so the remainder below never
                    // divides by zero; an empty list still gives 0 and the lookups return null
                    // ids.
                    val totalCarouselItems = carouselItem.carouselData?.data?.size ?: 1
                    // Wraps the selected page into range, e.g. page 7 of a 5-item carousel
                    // resolves to index 2; a null page falls back to the first item.
                    val currentPage =
                        (carouselItem.currentSelectedPage?.rem(totalCarouselItems)) ?: 0
                    jsonObject.put(
                        "id",
                        (ListUtils2.getItemSafely(currentPage, carouselItem.carouselData?.data)?.itemData
                                as? TypedMediaItem)?.id
                    )
                    jsonObject.put(
                        "type",
                        (ListUtils2.getItemSafely(currentPage, carouselItem.carouselData?.data)?.itemData
                                as? TypedMediaItem)?.type
                    )

                    // Writes back into the action's own data object, so the id and type stay in it
                    // for any later use of the same action.
                    apiCallActionData.customData = jsonObject.toString()
                }
            }
        }

        // Runs for every popup click, not only API calls; the listener gets the adapter and index
        // so it can show loading on the clicked row.
        performClickAction(
            clickAction = data,
            apiCallListener = LoadingApiCallListener(
                rv,
                this,
                currentLoadingIndex,
                adapter
            )
        )
    }

    override fun onPromoClicked(orderPromo: MenuPromoV2Data) {
        performClickAction(clickAction = orderPromo.tagData?.clickAction)
    }

    override fun onPromoViewed(orderPromo: MenuPromoV4Data) {
        // A missing restaurant id is sent as -1, and impressions are always tagged as delivery
        // orders.
        MenuTrackingImpl.trackPromoImpression(
            orderPromo.resId ?: -1,
            OrderType.DELIVERY,
            orderPromo.index,
            orderPromo.promo,
        )
    }

    /**
     * Base cleanup runs first, then the activity reference is dropped so later context-bound
     * clicks become no-ops.
     */
    override fun onProviderCleared() {
        super.onProviderCleared()
        activityWeakReference.clear()
    }

    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {
        performClickAction(clickAction = data?.button?.clickAction)
    }

    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
        runOnActiveActivity { context ->
            handleActionItemData(context, actionItemData)
        }
    }

    override fun onResV2Type7BottomItemClicked(data: ActionItemData?) {
        performClickAction(clickAction = data)
    }

    override fun onRestaurantClick(
        resCard: ZResCardBaseData?,
        clickAction: ActionItemData?,
        bottomBarClickAction: ActionItemData?,
    ) {
        // An explicitly passed action wins over the card's own action.
        val actionItem: ActionItemData? = clickAction ?: resCard?.clickAction
        val title = resCard?.title?.text
        val resImageUrl: String? = resCard?.imageData?.url

        // Title, image and bottom bar action travel with the click so the handler can use the
        // card's details.
        performClickAction(
            clickAction = actionItem,
            snippetClickHandlerData = getSnippetActionData(
                title = title,
                imageUrl = resImageUrl,
                secondaryClickAction = bottomBarClickAction,
                snippetData = resCard,
            )
        )
    }

}
