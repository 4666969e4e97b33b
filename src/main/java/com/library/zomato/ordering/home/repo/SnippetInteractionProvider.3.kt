package com.library.zomato.ordering.home.repo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.appcompat.b
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type33.V2ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.organisms.snippets.video.FullScreenVideoPlayerActivity
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data

// Maps snippet clicks to their action items and hands them to the click dispatcher,
// with optional tracking.
open class SnippetInteractionProvider : BaseCommonsSnippetInteraction(), BaseSnippetInteractionProvider {

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        // Only the listed type keys map to an action, and the data must also cast to the matching
        // class; an unknown key or a mismatched data class gives null. Type 31 reads its action
        // from actionitemData rather than clickAction.
        val clickAction: ActionItemData? = when (item.type) {
            "type_12" -> (item.data as? ImageTextSnippetDataType12)?.clickAction
            "type_16" -> (item.data as? ImageTextSnippetDataType16)?.clickAction
            "type_19" -> (item.data as? ImageTextSnippetDataType19)?.clickAction
            "type_31" -> (item.data as? ImageTextSnippetDataType31)?.actionitemData
            "type_32" -> (item.data as? ImageTextSnippetDataType32)?.clickAction
            "media_image_1" -> (item.data as? MediaSnippetType1Data)?.clickAction
            "v3_type_53" -> (item.data as? ZV3ImageTextSnippetDataType53)?.clickAction
            else -> null
        }
        // A null action skips both tracking and dispatch, so items without an action never log a
        // click.
        if (clickAction != null) {
            // Tracking runs before dispatch and only when the data is ClickTrackable; if b.Y or
            // its tracking provider is null, dispatch still goes ahead.
            b.Y?.getUiTrackingProvider()?.trackClick(item.data as? ClickTrackable)
            dispatchClickAction(clickAction)
        }
    }

    override fun onCheckboxStateChanged(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onCopyTapped(type: ZShareSnippetDataType1?) {
        // The copy only happens while an activity is active; with none, nothing reaches the
        // clipboard.
        runOnActiveActivity { activity ->
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            // A missing clipboard service is skipped silently. A null label and a null copyText
            // are passed to ClipData as given.
            clipboard?.setPrimaryClip(ClipData.newPlainText(null, type?.copyText))
        }
    }

    override fun onCounterSnippetType1ButtonClicked(data: ButtonData?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        dispatchClickAction(data.clickAction)
    }

    /**
     * The rating and snippet are ignored; only the given action is dispatched.
     */
    override fun onCrystalSnippet1RatingViewClicked(data: ActionItemData?, type: CrystalSnippetDataType1?, rating: Int) {
        dispatchClickAction(data)
    }

    override fun onEditButtonClick(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onErrorButtonClicked(buttonData: ButtonData) {
        dispatchClickAction(buttonData.clickAction)
    }

    override fun onFooterType3Clicked(data: ActionItemData?) {
        dispatchClickAction(data)
    }

    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        // Full screen playback needs an activity to start from; with none active, the call does
        // nothing.
        runOnActiveActivity { activity ->
            FullScreenVideoPlayerActivity.start(activity, data, playbackInfo)
        }
    }

    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onHeaderSnippetType6BottomContainerButtonClicked(type: HeaderSnippetDataType6?) {
        // Only the right button of the bottom container carries the action; a null at any step
        // passes null on.
        dispatchClickAction(type?.bottomContainer?.rightButton?.clickAction)
    }

    override fun onHeaderSnippetType7BottomContainerButtonClicked(type: HeaderSnippetDataType7?) {
        // Type 7 takes its action straight from actionItemData, not from a bottom container.
        dispatchClickAction(type?.actionItemData)
    }

    override fun onHeaderSnippetType9BottomContainerClicked(type: HeaderSnippetDataType9?) {
        dispatchClickAction(type?.bottomContainer?.clickAction)
    }

    override fun onHeaderSnippetType9BottomContainerRightButtonClicked(data: ButtonData?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onHeaderType2Clicked(data: SnippetHeaderType2Data?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data?) {
        // The right button is handled with the active activity instead of through
        // dispatchClickAction, unlike the header body click just above.
        runOnActiveActivity {
            handleActionItemData(it, data?.rightButton?.clickAction)
        }
    }

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        dispatchClickAction(data?.clickAction)
    }

    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        dispatchClickAction(data.button?.clickAction)
    }

    override fun onImageTextSnippetDataType32Clicked(data: V2ImageTextSnippetDataType32) {
        dispatchClickAction(data.clickAction)
    }

    override fun onImageTextSnippetDataType32Image2Clicked(data: V2ImageTextSnippetDataType32) {
        dispatchClickAction(data.imageData2?.clickAction)
    }

    override fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33) {
        // Like the other handlers that use handleActionItemData, this does nothing unless an
        // activity is active.
        runOnActiveActivity {
            handleActionItemData(it, data.clickAction)
        }
    }

    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {
        runOnActiveActivity {
            handleActionItemData(it, data.clickAction)
        }
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        runOnActiveActivity {
            handleActionItemData(it, data.clickAction)
        }
    }

    override fun onImageTextSnippetType11Click(type: ImageTextSnippetDataType11?) {
        runOnActiveActivity {
            handleActionItemData(it, type?.clickAction)
        }
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        dispatchClickAction(data.clickAction)
    }

    override fun onImageTextType10BottomButtonClick(type: ImageTextSnippetDataType10?) {
        // The tap event is sent even when the bottom button or its action is null, and before any
        // activity check, so it is logged even if no activity is active.
        UIKitTrackingDispatcher.trackButtonEvent(type?.bottomButton, "tap", null, null, null)
        runOnActiveActivity {
            handleActionItemData(it, type?.bottomButton?.clickAction)
        }
    }

    override fun onImageTextType14V2RightActionClick(type: V2ImageTextSnippetDataType14?) {
        dispatchClickAction(type?.button?.clickAction)
    }

    override fun onImageTextType15V2BottomActionClick(type: V2ImageTextSnippetDataType15?) {
        dispatchClickAction(type?.bottomButton?.clickAction)
    }

    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {
        // The second argument bundles title, image URL and secondary action, so the dispatcher
        // receives more than the bare click action.
        dispatchClickAction(
            dataType16.clickAction,
            getSnippetActionData(
                title = dataType16.titleData?.text,
                imageUrl = dataType16.imageData?.url,
                secondaryClickAction = dataType16.secondaryClickAction
            )
        )
    }

    /**
     * With a null snippet, every field passed on is null, and the dispatcher still gets called.
     */
    override fun onImageTextType17Click(type: ImageTextSnippetDataType17?) {
        dispatchClickAction(
            type?.clickAction,
            getSnippetActionData(
                title = type?.titleData?.text,
                imageUrl = type?.imageData?.url,
                secondaryClickAction = type?.secondaryClickAction
            )
        )
    }

    override fun onImageTextType18Click(type: ImageTextSnippetDataType18?) {
        // Tracking runs before dispatch and with the same lists as the overlay-image click, so
        // both click paths report the same events.
        VideoV14EventsTracker.trackClick(type?.trackingDataList)
        VideoV14EventsTracker.trackCleverTapClick(type?.cleverTapTrackingDataList)
        dispatchClickAction(type?.clickAction)
    }

    override fun onImageTextType18Impression(type: ImageTextSnippetDataType18?) {
        // An impression only tracks; nothing is dispatched.
        VideoV14EventsTracker.trackImpression(type?.trackingDataList)
    }

    override fun onImageTextType18OverlayImageClick(type: ImageTextSnippetDataType18?) {
        VideoV14EventsTracker.trackClick(type?.trackingDataList)
        // Both trackers fire before the fallback is picked, so a click is logged even when neither
        // the overlay image nor the snippet has an action.
        VideoV14EventsTracker.trackCleverTapClick(type?.cleverTapTrackingDataList)
        // The overlay image's own action wins; otherwise fall back to the snippet's action
        dispatchClickAction(type?.overlayImage?.clickAction ?: type?.clickAction)
    }
}
