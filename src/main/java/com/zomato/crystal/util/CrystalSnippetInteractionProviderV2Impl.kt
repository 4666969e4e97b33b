/*
 * Routes every interaction from the order-tracking screen's snippets to one of three targets: the
 * CrystalFragmentV2VM view model, the client handler returned by
 * OrderTrackingSDK.getClientHandler(), or the shared resolveActionItem dispatcher. Most click
 * callbacks take an ActionItemData from the tapped snippet data and pass it, sometimes with the
 * snippet itself, into resolveActionItem. That method offers the action to the view model first
 * and calls the client handler only when the view model does not consume it. The client handler
 * gets a lambda that feeds follow-up actions back into the same dispatcher. The activity is held
 * only weakly, and many interface callbacks have empty bodies, so they do nothing in this class.
 */
package com.zomato.crystal.util

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.ActiveOrder
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.viewmodel.CrystalFragmentV2VM
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.UpdateSectionVisibilityAction
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.crystal.data.DishRatingSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.RestaurantRatingSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1.CrystalHeaderBannerDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.crystal.type4.CrystalSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type3.CrystalSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.TagLayoutDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetDataType83
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetDataType84
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.V3ImageTextSnippetDataType54
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineLoadingCallback
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerInteraction
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

import java.lang.ref.WeakReference

/**
 * Implements four interaction interfaces in one object, so one instance can serve as the listener
 * for every snippet family on the screen. The activity may be null from the start; it is only
 * stored in activityRef, while viewModel is held strongly and used directly by most callbacks.
 */
class CrystalSnippetInteractionProviderV2Impl(
    activity: FragmentActivity?,
    @JvmField val viewModel: CrystalFragmentV2VM
) : CrystalActionHandler, TimerInteraction, com.zomato.ui.lib.organisms.snippets.instructions.v2.view.DeliveryInstructionsV2View.Interaction,
    com.zomato.ui.lib.organisms.snippets.crystal.v2.type1.CrystalSnippetV2Type1Interaction {
    /**
     * The weak reference lets the activity be collected while this object is still referenced.
     * After that, get() returns null: fireDeeplink and onCopyTapped then do nothing, and
     * resolveActionItem passes the null activity to the client handler unchanged.
     */
    @JvmField val activityRef = WeakReference(activity)

    /**
     * Only the final selection is forwarded (see onTagsSelected); intermediate tag updates are
     * ignored here.
     */
    override fun onTagsUpdated(text: String?, selectedTagIdList: ArrayList<String>, position: Int) {
    }

    override fun onTagsSelected(text: String?, selectedTagIdList: ArrayList<String>, position: Int) {
        // The text, the chosen tag ids and the snippet position go to the view model unchanged; no
        // action item is resolved for tag selection.
        viewModel.handleTagSelection(text, selectedTagIdList, position)
    }

    /**
     * Passing the snippet as the second argument lets the view model see which snippet was tapped.
     * A null snippet still reaches resolveActionItem, with a null action and null data.
     */
    override fun onImageTextType1Click(type: ImageTextSnippetDataType1?) {
        resolveActionItem(type?.clickAction, type)
    }

    /**
     * Impressions of type 33 are not tracked from this class; only the main click resolves an
     * action.
     */
    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        resolveActionItem(data.clickAction, data)
    }

    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {
    }

    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {
    }

    override fun onImageTextType2Click(type: ImageTextSnippetDataType2?) {
        resolveActionItem(type?.clickAction, type)
    }

    override fun onImageTextType3Click(type: ImageTextSnippetDataType3?) {
        resolveActionItem(type?.clickAction, type)
    }

    override fun onImageTextType4Click(type: ImageTextSnippetDataType4?) {
        resolveActionItem(type?.clickAction, type)
    }

    override fun onImageTextType5Click(type: ImageTextSnippetDataType5?) {
        resolveActionItem(type?.clickAction, type)
    }

    override fun onImageTextType6Click(type: ImageTextSnippetDataType6?) {
        resolveActionItem(type?.clickAction, type)
    }

    override fun onImageTextType7Click(type: ImageTextSnippetDataType7?) {
        resolveActionItem(type?.clickAction, type)
    }

    override fun onImageTextType8Click(type: ImageTextSnippetDataType8?) {
        // Unlike types 1 to 7 and 9, type 8 passes only the click action and leaves the snippet
        // argument at the interface default.
        resolveActionItem(type?.clickAction)
    }

    override fun onImageTextType9Click(type: ImageTextSnippetDataType9?) {
        resolveActionItem(type?.clickAction, type)
    }

    override fun onImageTextSnippetType11Click(type: ImageTextSnippetDataType11?) {
        // Type 11 is handled entirely by the client handler; its click action is not resolved
        // here.
        OrderTrackingSDK.getClientHandler().onImageTextSnippetType11Click(type)
    }

    /**
     * One of three onSnippetClicked overloads, told apart only by parameter type (types 12, 15 and
     * 24). Each resolves the snippet's click action without passing the snippet.
     */
    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        resolveActionItem(data.clickAction)
    }

    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        resolveActionItem(data.clickAction)
    }

    override fun onSnippetType32Clicked(type: ImageTextSnippetDataType32?) {
        resolveActionItem(type?.clickAction)
    }

    override fun onSnippetType32BottomButtonClicked(type: ImageTextSnippetDataType32?) {
        // The action comes from the snippet's bottom button, not its main clickAction; a missing
        // button gives a null action.
        resolveActionItem(type?.bottomButton?.clickAction)
    }

    /**
     * The action comes from the caller's actionItemData, not data.clickAction, and the snippet
     * itself is not forwarded.
     */
    override fun onSnippetType37Clicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType37) {
        resolveActionItem(actionItemData)
    }

    override fun onSnippetType37RightButtonClicked(actionItemData: ActionItemData?, type: ImageTextSnippetDataType37?) {
        resolveActionItem(actionItemData, type)
    }

    override fun onSnippetType37TimerEnd(actionItemData: ActionItemData?) {
    }

    /**
     * callBack is never invoked here. The toggle's click action only goes through
     * resolveActionItem, so the view gets no boolean result from this method.
     */
    override fun onSnippetType37ToggleButtonClicked(data: ToggleButtonData?, callBack: (Boolean) -> Unit) {
        resolveActionItem(data?.clickAction)
    }

    override fun onType28ItemClicked(type: ImageTextSnippetDataType28?) {
        resolveActionItem(type?.clickAction, type)
    }

    override fun onSingleTagItemClicked(extraData: ActionItemData) {
        resolveActionItem(extraData)
    }

    override fun onType29ItemClicked(type: ImageTextSnippetDataType29?) {
        // Type 29 clicks go only to the client handler, while the V2 type 29 variant below
        // resolves its own click action.
        OrderTrackingSDK.getClientHandler().onType29ItemClicked(type)
    }

    override fun onV2Type29ItemClicked(type: V2ImageTextSnippetDataType29?) {
        resolveActionItem(type?.clickAction)
    }

    override fun onType29ButtonClicked(actionItemData: ActionItemData?) {
        resolveActionItem(actionItemData)
    }

    override fun onSnippetClicked(type: ImageTextSnippetDataType15?) {
        // The client handler is told about the click before the action is resolved, so tracking
        // runs even when the action is null or consumed by the view model.
        OrderTrackingSDK.getClientHandler().onSnippetClicked(type)
        resolveActionItem(type?.clickAction)
    }

    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {
        resolveActionItem(dataType16.clickAction, dataType16)
    }

    override fun onImageTextType17Click(type: ImageTextSnippetDataType17?) {
        resolveActionItem(type?.clickAction, type)
    }

    override fun onImageTextType18Click(type: ImageTextSnippetDataType18?) {
        OrderTrackingSDK.getClientHandler().onImageTextType18Click(type)
        resolveActionItem(type?.clickAction)
    }

    override fun onImageTextType18OverlayImageClick(type: ImageTextSnippetDataType18?) {
        OrderTrackingSDK.getClientHandler().onImageTextType18OverlayImageClick(type)
        // Falls back to the snippet's own clickAction when the overlay image has none. For
        // example, an overlay without a clickAction makes this tap behave like
        // onImageTextType18Click, minus that method's client callback.
        val clickAction: ActionItemData? = type?.overlayImage?.clickAction ?: type?.clickAction
        resolveActionItem(clickAction)
    }

    override fun onImageTextType18Impression(type: ImageTextSnippetDataType18?) {
        OrderTrackingSDK.getClientHandler().onImageTextType18Impression(type)
    }

    override fun onImageTextType21Click(type: ImageTextSnippetDataType21?) {
        // As with type 18, the client handler is notified first and the action is resolved second.
        OrderTrackingSDK.getClientHandler().onImageTextType21Click(type)
        resolveActionItem(type?.clickAction)
    }

    override fun onImageTextType21Impression(type: ImageTextSnippetDataType21?) {
        OrderTrackingSDK.getClientHandler().onImageTextType21Impression(type)
    }

    override fun onImageTextType22Click(type: ImageTextSnippetDataType22?) {
        // Type 22 clicks skip the client handler, though type 22 impressions (below) are reported
        // to it.
        resolveActionItem(type?.clickAction)
    }

    override fun onImageTextType22Impression(type: ImageTextSnippetDataType22?) {
        OrderTrackingSDK.getClientHandler().onImageTextType22Impression(type)
    }

    override fun onZTagLayout5Clicked(type: TagLayoutDataType5?) {
        // Tag layouts 5 and 6 both take the action from their nested tagData, so a missing tagData
        // resolves a null action.
        resolveActionItem(type?.tagData?.clickAction)
    }

    override fun onZTagLayout6Clicked(type: TagLayoutDataType6?) {
        resolveActionItem(type?.tagData?.clickAction)
    }

    override fun onTagLayoutType3ActionClicked(type: TagLayoutItemDataType3?) {
        // Uses the tag item's secondary click action; its primary action is not handled by this
        // callback.
        resolveActionItem(type?.secondaryClickAction)
    }

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {
        resolveActionItem(actionItemData)
    }

    override fun onImageTextType23Click(type: ImageTextSnippetDataType23?) {
        resolveActionItem(type?.clickAction)
    }

    override fun onImageTextType25Click(type: ImageTextSnippetDataType25?) {
        resolveActionItem(type?.clickAction)
    }

    override fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?) {
        // Only the first gallery item's type is checked. A gallery that starts with a "type_48"
        // item stops polling in the view model, while an empty or null gallery, or any other first
        // type, does nothing.
        when (data?.data?.firstOrNull()?.type) {
            "type_48" -> viewModel.stopPolling()
            else -> Unit
        }
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        // Dispatches on the item's type string and then casts item.data with as?. A type string
        // that does not match the data class therefore yields a null action and null data, not an
        // exception. Types not listed are ignored, and "type_19" is the only branch that does not
        // pass the snippet along.
        when (item.type) {
            "type_19" -> resolveActionItem(
                ((item.data as? ImageTextSnippetDataType19)?.clickAction)
            )
            "type_48" -> resolveActionItem(
                (item.data as? ImageTextSnippetDataType48)?.clickAction,
                (item.data as? ImageTextSnippetDataType48)
            )
            "type_37" -> {
                resolveActionItem(
                    (item.data as? ImageTextSnippetDataType37)?.clickAction,
                    (item.data as? ImageTextSnippetDataType37)
                )
            }
            "type_32" -> {
                resolveActionItem(
                    (item.data as? ImageTextSnippetDataType32)?.clickAction,
                    (item.data as? ImageTextSnippetDataType32)
                )
            }
            "type_31" -> {
                // Type 31 stores its action in a field spelled actionitemData, unlike the header
                // banner and crystal type 9 branches, which read actionItemData.
                resolveActionItem(
                    (item.data as? ImageTextSnippetDataType31)?.actionitemData,
                    (item.data as? ImageTextSnippetDataType31)
                )
            }
            "crystal_header_banner_type_1" -> {
                resolveActionItem(
                    (item.data as? CrystalHeaderBannerDataType1)?.actionItemData,
                    (item.data as? CrystalHeaderBannerDataType1)
                )
            }
            "crystal_type_9" -> {
                resolveActionItem(
                    (item.data as? CrystalSnippetDataType9)?.actionItemData,
                    (item.data as? CrystalSnippetDataType9)
                )
            }
            "crystal_video_type_1" -> {
                resolveActionItem(
                    (item.data as? CrystalVideoSnippetDataType1)?.clickAction,
                    (item.data as? CrystalVideoSnippetDataType1)
                )
            }
            else -> Unit
        }
    }

    override fun onCarouselType9ItemRatingClicked(rating: Int, actionItemData: ActionItemData?) {
        // Only deeplink actions get the rating. Any other action type, or a null one, is resolved
        // unchanged.
        val actionData = actionItemData?.actionData
        if (actionData is DeeplinkActionData) {
            // Carry the tapped rating over to the deeplink as its default
            val queryMap: HashMap<String, String> = NetworkUtils.getQueryMap(actionData.postbackParams)
            // Putting the key replaces any earlier defaultRating in the parsed map. Tapping 4 and
            // then 2 leaves defaultRating=2, because the rewritten postbackParams string is stored
            // back on the same actionData object and parsed again on the next tap.
            queryMap["defaultRating"] = rating.toString()
            // The map is parsed with the commons ListUtils2 helpers but serialized with the
            // atomiclib ListUtils2, which is named by its full package to avoid the clash with the
            // imported one.
            actionData.postbackParams = com.zomato.ui.atomiclib.utils.ListUtils2.toQueryString(queryMap)
        }
        resolveActionItem(actionItemData)
    }

    override fun onSnippetType48Clicked(actionItemData: ActionItemData?, type: ImageTextSnippetDataType48?) {
        resolveActionItem(actionItemData, type)
    }

    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        // The bottom button and left image handlers read the action from the sub-element but pass
        // the whole snippet as context.
        resolveActionItem(data.bottomButton?.clickAction, data)
    }

    override fun onLeftImageClicked(data: CrystalSnippetDataType1) {
        resolveActionItem(data.leftImage?.clickAction, data)
    }

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {
        // The main snippet click passes only the action, while the button and image clicks above
        // also pass the snippet.
        resolveActionItem(data.clickAction)
    }

    override fun onCrystalSnippetType1ActionClicked(actionItemData: ActionItemData?, type: CrystalSnippetDataType1?) {
        resolveActionItem(actionItemData, type)
    }

    override fun onActionItemClicked(actionItem: ActionItemData?, type1Data: CrystalSnippetDataType1?) {
        resolveActionItem(actionItem, type1Data)
    }

    /**
     * Title taps on type 1 snippets are ignored.
     */
    override fun onTitleClicked(type1Data: CrystalSnippetDataType1?) {
    }

    override fun onCrystalSnippetV2Type2Clicked(actionItemData: ActionItemData?) {
        resolveActionItem(actionItemData)
    }

    override fun onAudioPillClick(data: LocationAudioData?) {
        resolveActionItem(data?.clickAction)
    }

    override fun onSnippetHeaderClicked(actionItemData: ActionItemData?) {
        resolveActionItem(actionItemData)
    }

    override fun onImageTextType43ButtonClick(data: ButtonData?, type: ImageTextSnippetDataType43?) {
        resolveActionItem(data?.clickAction)
    }

    override fun onImageTextType43Click(actionItemData: ActionItemData?, type: ImageTextSnippetDataType43?) {
        resolveActionItem(actionItemData)
    }

    override fun onZViewPagerSnippetType1ItemClicked(actionItemData: ActionItemData?) {
        resolveActionItem(actionItemData)
    }

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, text: String?) {
    }

    override fun onZViewPagerSnippetType2ButtonTapped(actionItemData: ActionItemData, tabId: String, text: String?) {
        resolveActionItem(actionItemData)
    }

    override fun onZPlanWidgetSnippetType2ButtonTapped(actionItemData: ActionItemData, tabId: String, text: String?) {
        resolveActionItem(actionItemData)
    }

    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, text: String?) {
    }

    override fun onVideoSoundToggled(isMuted: Boolean) {
        viewModel.onVideoSoundToggled(isMuted)
    }

    override fun onBottomContainerButton2Clicked(type: CrystalSnippetDataType1?) {
        // Reads the second button of the bottom container; a missing container or button gives a
        // null action.
        resolveActionItem(type?.bottomContainer?.button2Data?.clickAction)
    }

    override fun onLeftButtonClicked(data: CrystalSnippetDataType2) {
        resolveActionItem(data.leftButton?.clickAction, data)
    }

    override fun onLeftImageClicked(data: CrystalSnippetDataType2) {
        resolveActionItem(data.leftImage?.clickAction, data)
    }

    override fun onMiddleButtonClicked(data: CrystalSnippetDataType2) {
        resolveActionItem(data.middleButton?.clickAction, data)
    }

    override fun onInvoiceButtonClicked(data: CrystalSnippetDataType2, timelineCallback: TimelineLoadingCallback?) {
        // The invoice helper is stored on the view model before the action is resolved, so it is
        // already in place when handleItemAction runs. It gets the same right-button action and
        // the timeline callback that are passed to resolveActionItem.
        viewModel.setInvoiceHelper(
            DownloadInvoiceHelper(
                downloadInvoiceActionItemData = data.rightButton?.clickAction, apiCallActionListener = timelineCallback
            )
        )
        // This is the only call in this class that targets RVType.CRYSTAL_BOTTOMSHEET_RV. It
        // passes timelineCallback as the ActionCallback, so a TimelineLoadingCallback must also be
        // an ActionCallback.
        resolveActionItem(data.rightButton?.clickAction, data, RVType.CRYSTAL_BOTTOMSHEET_RV, timelineCallback)
    }

    override fun onSnippetActionClicked(actionItemData: ActionItemData?) {
        resolveActionItem(actionItemData)
    }

    override fun onImageTextType35Click(type: ImageTextSnippetDataType35?) {
        resolveActionItem(type?.clickAction)
    }

    override fun onSnippetClicked(type: ImageTextSnippetDataType24?) {
        resolveActionItem(type?.clickAction)
    }

    override fun pushTrackingEvent(eventName: String, list: List<String>?) {
        // Order id, restaurant id and map title always come from the view model. Only the first
        // four list entries are read, by index 0 to 3, so entries after the fourth are never sent.
        // A null list passes null for all four.
        OrderTrackingSDK.getClientHandler().trackEvent(
            eventName,
            viewModel.getOrderId(),
            viewModel.getResId(),
            viewModel.getMapTitle(),
            list?.let { ListUtils2.getItemAt(0, it) },
            list?.let { ListUtils2.getItemAt(1, it) },
            list?.let { ListUtils2.getItemAt(2, it) },
            list?.let { ListUtils2.getItemAt(3, it) },
        )
    }

    override fun onSnippetType6Clicked(type: CrystalSnippetDataType6?) {
        resolveActionItem(type?.clickAction)
    }

    override fun actionItemClicked(actionItemData: ActionItemData?) {
        resolveActionItem(actionItemData)
    }

    override fun onSnippetType6ActionClicked(actionItemData: ActionItemData?, type: CrystalSnippetDataType6?) {
        resolveActionItem(actionItemData, type)
    }

    override fun onActionItem1Clicked(actionItemData: ActionItemData?) {
        resolveActionItem(actionItemData)
    }

    override fun onActionItem2Clicked(actionItemData: ActionItemData?) {
        resolveActionItem(actionItemData)
    }

    override fun trackVideoShowcaseClicked(list: List<TrackingData>?, index: Long) {
        // Forwards the trackables and selected index unchanged, by name; no action is resolved for
        // showcase taps.
        OrderTrackingSDK.getClientHandler().trackVideoShowcaseClicked(
            trackables = list,
            selectedIndex = index
        )
    }

    override fun onVideoShowcaseButtonClicked(actionItemData: ActionItemData?, data: ZVideoShowcaseSnippetData?) {
        resolveActionItem(actionItemData)
    }

    override fun onClickActionTriggered(actionItemData: ActionItemData?) {
        resolveActionItem(actionItemData)
    }

    /**
     * fireAction has an empty body, so actions sent through it are neither resolved nor tracked
     * here.
     */
    override fun fireAction(actionItemData: ActionItemData?, data: BaseTrackingData?) {
    }

    override fun onTimelineFooterRightIconClicked(actionItemData: ActionItemData?) {
        resolveActionItem(actionItemData)
    }

    override fun onActionButtonClicked(actionItemData: ActionItemData?) {
        resolveActionItem(actionItemData)
    }

    /**
     * Central dispatcher that every click path funnels into. Callers that give only some arguments
     * take the rest from the defaults declared in CrystalActionHandler, because an override cannot
     * declare its own. The view model's boolean result decides whether the client handler is
     * called at all, so an action it consumes never reaches the client.
     */
    override fun resolveActionItem(
        actionItemData: ActionItemData?,
        universalRvData: UniversalRvData?,
        rvType: RVType?,
        actionCallback: ActionCallback?
    ) {
        // Actions the view model does not consume go to the client handler
        if (viewModel.handleItemAction(actionItemData, universalRvData, rvType, actionCallback).not()) {
            // The activity may be null here. The lambda lets the client handler hand back a
            // follow-up action, data and RV type, which re-enter this method with the original
            // actionCallback, so the view model again gets the first chance at them.
            OrderTrackingSDK.getClientHandler().handleActionItem(actionItemData, activityRef.get(), actionCallback) { actionItem, data, type ->
                resolveActionItem(actionItem, data, type, actionCallback)
            }
        }
    }

    override fun onVideoPlaybackEnded(url: String) {
        // The URL of the finished video is given to the view model's audio state update.
        viewModel.updateAudioState(url)
    }

    override fun onVideoEnded(url: String): Boolean {
        // Always returns false, whatever the url.
        return false
    }

    override fun onActiveOrderUpdated(order: ActiveOrder?) {
        // Active-order changes are stored only through the view model.
        viewModel.updateActiveOrder(order)
    }

    override fun updateCurrentSwitcherPosition(index: Int, text: String?) {
        viewModel.updateCarouselPosition(index, text)
    }

    override fun toggleCarouselAutoScroll(actionItemData: ActionItemData?) {
        // The action item, if any, goes to the view model, which decides how carousel auto-scroll
        // changes.
        viewModel.toggleCarouselAutoScroll(actionItemData)
    }

    override fun onTimerFinish(actionItemData: ActionItemData?) {
        // Timer expiry resolves its action just like a tap, through the same dispatcher.
        resolveActionItem(actionItemData)
    }

    override fun onButtonClicked(actionItemData: ActionItemData?, type: TimerSnippetDataType2?) {
        resolveActionItem(actionItemData, type)
    }

    override fun updateCarousalGalleryCurrentItemId(text: String?, isSelected: Boolean?) {
        viewModel.updateCarousalGalleryCurrentItemId(text, isSelected)
    }

    override fun onDefaultActionClicked(actionItemData: ActionItemData?) {
        resolveActionItem(actionItemData)
    }

    override fun onMuteButtonClicked(isMuted: Boolean) {
        viewModel.onVideoSoundToggled(isMuted)
    }

    override fun onSnippetDismissed(type: ImageTextSnippetDataType24?) {
        // Nothing is stored when the snippet or its id is null. Only type 24 dismissals are
        // recorded, and this method does not remove the snippet from the list.
        type?.let { data ->
            data.id?.let { id ->
                val savedSet = BasePreferencesManager.getStringSet(
                    "dismissed_banners",
                    hashSetOf<String>()
                )

                // The id is added to a new HashSet copy, not to the set returned by the
                // preferences helper, and the copy is then written back whole.
                val dismissedSet = HashSet(savedSet) as MutableSet<String>

                // Adding an id that is already saved leaves the set unchanged, though it is still
                // written back.
                dismissedSet.add(id)
                BasePreferencesManager.putStringSet(
                    "dismissed_banners",
                    dismissedSet
                )
            }
        }
    }

    override fun haveShownSaveTipCheckboxAnimation(): Boolean {
        // Always reports that the animation has not been shown; setShownSaveTipCheckboxAnimation
        // below stores nothing, so this never changes.
        return false
    }

    override fun setExpandCollapseState(data: DeliveryInstructionsV2Data?) {
        // Reuses the view model's type 5 update with the instructions data and its isExpanded
        // flag, the same method that onSnippetType5Toggled calls.
        viewModel.updateType5Snippet(data, data?.isExpanded)
    }

    override fun onSnippetType3Clicked(actionItemData: ActionItemData?, type: CrystalSnippetDataType3?) {
        resolveActionItem(actionItemData, type)
    }

    override fun onContentUpdated() {
    }

    override fun onImageTextType31Click(type: ImageTextSnippetDataType31?) {
        resolveActionItem(type?.buttonData?.clickAction)
    }

    override fun trackCrystalVideoSnippetType1(eventName: String, list: List<String?>?) {
    }

    override fun onType39ItemClicked(type: ImageTextSnippetDataType39?) {
        resolveActionItem(type?.clickAction)
    }

    override fun onType39RightButtonClicked(type: ImageTextSnippetDataType39?, actionCallback: ActionCallback?) {
        // Named arguments skip universalRvData and rvType, so those take the interface defaults
        // while the caller's actionCallback is kept.
        resolveActionItem(
            actionItemData = type?.rightButton?.clickAction,
            actionCallback = actionCallback,
        )
    }

    override fun onType39ViewImpression(view: WeakReference<View>, type: ImageTextSnippetDataType39?) {
    }

    override fun onSnippetType4Clicked(data: CrystalSnippetDataType4) {
        resolveActionItem(data.clickAction, data)
    }

    override fun onSnippetType5Toggled(type: CrystalSnippetDataType5?, isToggled: Boolean?) {
        // The toggle state goes to the view model without resolving any action.
        viewModel.updateType5Snippet(type, isToggled)
    }

    override fun onBottomButtonClicked(data: DeliveryInstructionsV2Data?, text: String?, actionCallback: ActionCallback?) {
        // Instruction buttons bypass resolveActionItem and go to handleInstructionAction, with the
        // typed text as tracking extra. This overload is told apart from the type 1
        // onBottomButtonClicked by its parameters.
        viewModel.handleInstructionAction(
            actionItemData = data?.bottomActions?.bottomButtonData?.clickAction,
            trackingExtra = text,
            actionCallback = actionCallback,
        )
    }

    override fun onInstructionParamsUpdated(text: String?) {
        // The instruction text is forwarded raw; no parsing happens here.
        viewModel.updateInstructionParams(text)
    }

    override fun onBGActionButtonClicked(actionItemData: ActionItemData?) {
        resolveActionItem(actionItemData)
    }

    override fun trackAudioSaved(data: TrackingData?, amount: Double?) {
        // Audio save and delete events are only tracked through the client handler; the view model
        // is not told.
        OrderTrackingSDK.getClientHandler().trackAudioSaved(data, amount)
    }

    override fun trackAudioDeleted(data: TrackingData?) {
        OrderTrackingSDK.getClientHandler().trackAudioDeleted(data)
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
        resolveActionItem(data?.clickAction)
    }

    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {
    }

    override fun onHorizontalRailImpression(horizontalRvData: HorizontalListContainer, view: View?) {
    }

    override fun onCarouselCloseIconClicked(actionItemData: ActionItemData?, carouselData: ZCarouselGalleryRvData?) {
        // A gallery whose first item is "type_48" also hides the view model's loader before the
        // close action is resolved. The carousel itself is passed as context whatever its type.
        if ((carouselData?.data?.firstOrNull()?.type) == "type_48") {
            viewModel.hideLoader()
        }
        resolveActionItem(actionItemData, carouselData)
    }

    override fun onCarouselBottomRightTagClicked(
        actionItemData: ActionItemData?,
        carouselData: ZCarouselGalleryRvData?,
        trackable: ClickTrackable?
    ) {
    }

    override fun onCarouselTouch() {
    }

    override fun onCarouselItemButtonClicked(actionItemData: ActionItemData?) {
        resolveActionItem(actionItemData)
    }

    override fun onCrystalVideoSnippetType1Clicked(actionItemData: ActionItemData?) {
        resolveActionItem(actionItemData)
    }

    /**
     * The three header banner callbacks have empty bodies. Banner taps inside a carousel gallery
     * are resolved through the "crystal_header_banner_type_1" branch of
     * onCarouselGalleryItemClicked instead.
     */
    override fun onCrystalHeaderBannerRightIconClicked(actionItemData: ActionItemData?) {
    }

    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(actionItemData: ActionItemData?) {
    }

    override fun onCrystalHeaderBannerSnippetType1Clicked(actionItemData: ActionItemData?) {
    }

    override fun onAudioPillCancelled(actionItemData: ActionItemData?) {
        resolveActionItem(actionItemData)
    }

    override fun fireDeeplink(deeplink: String?) {
        // A FragmentActivity is always a Context, so this cast fails only when the reference is
        // empty; the deeplink is then dropped silently.
        val context = activityRef.get() as? Context
        if (context != null) {
            OrderTrackingSDK.getClientHandler().openDeeplink(context, deeplink)
        }
    }

    override fun onCopyTapped(type: ZShareSnippetDataType1?) {
        val activity = activityRef.get()
        // Besides null, a finishing or destroyed activity also skips the copy. A missing code
        // still triggers a copy with the fallback text.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            OrderTrackingSDK.getClientHandler().copyToClipboard(activity, type?.code?.text?.toString() ?: "")
        }
    }

    override fun onTimelineType1RightIconClicked(
        actionItemData: ActionItemData?,
        type: TimelineDataType1?,
        isVisible: Boolean,
        text: String?
    ) {
        (actionItemData?.actionData as? UpdateSectionVisibilityAction)?.sectionVisibilityList?.forEach {
            // Every section in the visibility list gets shouldHide set to the timeline's
            // isExpanded. For example, an expanded timeline hides all listed sections, and a null
            // timeline writes null. This runs before resolving so the action carries the updated
            // flags.
            it.shouldHide = type?.isExpanded
        }
        // Resolves against RVType.CRYSTAL_TIMELINE_RV with no snippet data.
        resolveActionItem(actionItemData, rvType = RVType.CRYSTAL_TIMELINE_RV)
        // Runs after the action is resolved; draggability follows the isVisible flag passed by the
        // view.
        viewModel.setBottomSheetDraggable(isVisible)
    }

    override fun onTipRiderButtonClicked(isClicked: Boolean?) {
        // The nullable click flag goes straight to the view model's auto-scroll setting.
        viewModel.setAutoScrollEnabled(isClicked)
    }

    override fun onErrorButtonClicked(buttonData: ButtonData) {
        // Error buttons resolve their click action without any snippet context.
        resolveActionItem(buttonData.clickAction)
    }

    override fun onCartDeliveryInstructionClicked(data: CartDeliveryInstructionData) {
        // Both cart instruction callbacks pass the instruction data as context; the second uses
        // the caller's action instead of data.clickAction.
        resolveActionItem(data.clickAction, data)
    }

    override fun onCartInstructionActionClicked(data: CartDeliveryInstructionData, actionItemData: ActionItemData?) {
        resolveActionItem(actionItemData, data)
    }

    override fun onCarouselGalleryItemActionButtonClicked(actionItemData: ActionItemData?, universalRvData: UniversalRvData?) {
        resolveActionItem(actionItemData, universalRvData)
    }

    override fun blockRefresh(flag: Boolean) {
        viewModel.blockRefresh(flag)
    }

    override fun onShareButtonTapped(type: ZShareSnippetDataType1?) {
        OrderTrackingSDK.getClientHandler().onShareButtonTapped(type)
    }

    override fun videoPlaybackEnded(): Boolean {
        // Always returns true, unlike onVideoEnded, which always returns false.
        return true
    }

    override fun onVideoCarouselPositionChange(videoId: String?, isPlaying: Boolean, position: Long) {
        // Only position changes reach the view model; onVideoCarouselPositionUpdate below has an
        // empty body.
        viewModel.onVideoCarouselPositionChange(videoId, isPlaying, position)
    }

    override fun onVideoCarouselPositionUpdate(videoId: String?, isPlaying: Boolean, position: Long) {
    }

    override fun onButtonShimmerAnimationPlayed(position: Int) {
    }

    override fun onHorizontalRVItemInteraction(extras: String?, horizontalRvData: HorizontalListContainer?) {
    }

    override fun onVideoCompleted(folderType: String?, renderId: String?) {
    }

    override fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?) {
    }

    override fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?) {
    }

    override fun onCrystalOfferSnippetButtonTapped(data: CrystalOfferSnippetData?, clickAction: ActionItemData) {
        // The offer snippet data is not forwarded; only the tapped action is resolved.
        resolveActionItem(clickAction)
    }

    override fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?) {
    }

    override fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?) {
    }

    override fun showTooltip(tooltipData: TooltipActionData, index: Int, view: View?) {
        // The index argument is dropped; only the tooltip data and anchor view are passed on.
        viewModel.showTooltip(tooltipData, view)
    }

    override fun trackRightIconClick(id: IconData?, boolean: Boolean) {
        // Only forwards the icon and flag to the view model's setIconState; no tracking event is
        // sent from here.
        viewModel.setIconState(id, boolean)
    }

    override fun titleButtonClicked(item: TitleRvData) {
        resolveActionItem(item.buttonData?.clickAction, item)
    }

    override fun v2ImageTextSnippetType53SnippetClick(type: V2ImageTextSnippetDataType53?) {
        resolveActionItem(type?.clickAction)
    }

    override fun v2ImageTextSnippetType44SnippetClick(type: V2ImageTextSnippetDataType44?) {
        resolveActionItem(type?.clickAction)
    }

    override fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30) {
    }

    override fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30) {
    }

    override fun onV3ImageTextSnippetType30IncrementFailed(type: V3ImageTextSnippetDataType30?) {
    }

    override fun onV3ImageTextSnippetType30Decremented(type: V3ImageTextSnippetDataType30?) {
    }

    override fun onV3ImageTextSnippetType30StepperClicked(item: V3ImageTextSnippetDataType30, isChecked: Boolean) {
    }

    override fun onV3ImageTextSnippetType30Clicked(item: V3ImageTextSnippetDataType30, isChecked: Boolean) {
        // isChecked is ignored; only the snippet's click action is resolved.
        resolveActionItem(item.clickAction)
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(actionItemData: ActionItemData?) {
        resolveActionItem(actionItemData)
    }

    override fun onV2ImageTextSnippetType79LeftButtonClicked(data: V2ImageTextSnippetType79Data?) {
    }

    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {
        resolveActionItem(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType79RightIconClicked(data: V2ImageTextSnippetType79Data?) {
    }

    override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?) {
    }

    override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?) {
    }

    override fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?) {
    }

    override fun onV2ImageTextSnippetType79RightImageClicked(data: V2ImageTextSnippetType79Data?) {
    }

    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {
        // Reads the button inside the right container, so a missing container or button gives a
        // null action.
        resolveActionItem(data?.rightContainer?.button?.clickAction)
    }

    override fun onV2ImageTextSnippetType79TimerEnd() {
        // Polling is set through the view model with a null argument when the timer ends.
        viewModel.setPollingEnabled(null)
    }

    override fun onV2ImageTextSnippetType79TimerTick(id: String, timeLeft: Long, text: String?) {
        // Each tick passes its id, remaining time and text to the view model.
        viewModel.onTrackingUpdated(id, timeLeft, text)
    }

    override fun onVideoThresholdReached(actionItemData: ActionItemData?) {
    }

    override fun onTipsSnippetType3ToggleKeyboard(isChecked: Boolean, view: View, type: TipsSnippetDataType3?) {
    }

    override fun onV3ImageTextSnippetType54StepperIncrementClicked(type: V3ImageTextSnippetDataType54?): Boolean {
        // Always returns false, without touching the view model.
        return false
    }

    override fun onV3ImageTextSnippetType54StepperDecrementClicked(type: V3ImageTextSnippetDataType54?) {
    }

    override fun onV3ImageTextSnippetType54ButtonClicked(actionItemData: ActionItemData?) {
        resolveActionItem(actionItemData)
    }

    override fun onMaxQuantityAdded(type: V3ImageTextSnippetDataType54?) {
    }

    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
    }

    override fun onV2TitleSubtitleSnippetType84Interacted(type: V2TitleSubtitleSnippetDataType84?) {
        resolveActionItem(type?.clickAction)
    }

    override fun onV2TextSnippetType83Interaction(type: V2TextSnippetDataType83?) {
        resolveActionItem(type?.clickAction)
    }

    override fun onTimelineContainerButtonClicked(data: ButtonData?) {
    }

    override fun onV3ImageTextSnippetType31Clicked(actionItemData: ActionItemData?) {
    }

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        resolveActionItem(data.clickAction)
    }

    override fun onDishRatingChanged(dishRatingSnippetData: DishRatingSnippetData) {
        viewModel.handleDishRating(dishRatingSnippetData)
    }

    override fun onRestaurantRatingClicked(actionItemData: ActionItemData?, data: RestaurantRatingSnippetData?) {
        resolveActionItem(actionItemData, data)
    }

    override fun onRestaurantRatingActionClicked(actionItemData: ActionItemData?, data: RestaurantRatingSnippetData?) {
        resolveActionItem(actionItemData, data)
    }

    override fun onRestaurantClick(data: ZResCardBaseData?, actionItemData: ActionItemData?, extraAction: ActionItemData?) {
        // The actionItemData and extraAction parameters are ignored; the card's own clickAction is
        // used. The safe cast passes null data if the card data is not a UniversalRvData.
        resolveActionItem(data?.clickAction, data as? UniversalRvData)
    }

    override fun onSwitchClicked(v: View, data: ActionSnippetType4Data?) {
        // Switch taps resolve the toggle's action; the View argument is not used.
        resolveActionItem(data?.toggleData?.clickAction)
    }

    override fun onRiderTipAmountClicked(actionItemData: ActionItemData?, data: ZTipPillViewData?) {
        resolveActionItem(actionItemData, data)
    }

    override fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, isChecked: Boolean) {
        // isChecked is ignored; the tapped pill's action is resolved.
        resolveActionItem(data?.clickAction)
    }

    override fun onCustomCardTipAmountFocusChanged(isFocused: Boolean, data: ZTipPillViewData?, type: TipsSnippetDataType3?) {
    }

    override fun onTipsSnippetType3CheckBoxClick(isChecked: Boolean, actionItemData: ActionItemData?, type: TipsSnippetDataType3?) {
    }

    override fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        checkBox: ImageTextCheckBox3Data?,
        text: String?,
        actionCallback: ActionCallback?
    ) {
        // Uses the checkbox's action, not the instruction data's, and sends it through
        // handleInstructionAction like the bottom button.
        val clickAction = checkBox?.checkBoxData?.clickActionData
        viewModel.handleInstructionAction(
            actionItemData = clickAction,
            trackingExtra = text,
            actionCallback = actionCallback
        )
    }

    override fun onCheckboxClick(data: DeliveryInstructionsV2Data?) {
    }

    override fun onSnippetType32BottomRightButtonClicked(type: ImageTextSnippetDataType32?) {
    }

    override fun onRightIconClicked(data: DeliveryInstructionsV2Data?) {
        // A missing right icon gives a null action, which still goes through resolveActionItem.
        resolveActionItem(data?.rightIcon?.clickAction)
    }

    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        // Fullscreen requests go only to the client handler, with the current playback info.
        OrderTrackingSDK.getClientHandler().onFullScreenClicked(data, playbackInfo)
    }

    override fun onV2ImageTextSnippetType37SnippetClicked(actionItemData: ActionItemData?) {
    }

    override fun onTipsSnippetType3CustomCardTipClicked(data: ZTipPillViewData?, isChecked: Boolean) {
    }

    override fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?) {
    }

    override fun onResetTipButtonClicked(type: TipsSnippetDataType3?) {
    }

    override fun saveButtonState(isChecked: Boolean, data: ZTipPillViewData?, shouldHide: Boolean, shouldUpdateTip: Boolean) {
    }

    override fun setShownSaveTipCheckboxAnimation(isShown: Boolean) {
    }

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(actionItemData: ActionItemData?, data: ViewPagerSnippetType6Data?) {
        // A tap event is tracked only when both a button and a global tracking provider exist;
        // either being null skips tracking.
        data?.bottomContainer?.button?.let { button ->
            AtomicLibGlobals.provider?.trackingProvider?.trackEvent(button, "tap")
        }
        // Resolves the caller's actionItemData, not necessarily the button's own clickAction, and
        // runs whether or not tracking happened.
        resolveActionItem(actionItemData)
    }
}
