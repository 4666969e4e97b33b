/*
 * Receives snippet interaction callbacks for order tracking as a single CrystalActionHandler and
 * acts on only a few of them; most overrides have empty bodies or return fixed values. Callbacks
 * that need a screen (full-screen video, promo bottom sheet, text share) run through
 * withFragmentActivity, which looks up the current activity at call time. Callbacks that only
 * record analytics pass snippet tracking lists to VideoV14EventsTracker, AudioInstructionTracker
 * or TrackerHelper. The type29 click does its own activity lookup and opens a menu page through
 * OrderSDK. Nothing is stored between calls, so the callbacks can arrive in any order.
 */
package com.application.zomato.ordertracking

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Activity
import com.library.zomato.ordering.home.curator.snippetToOrderPromo
import com.library.zomato.ordering.home.data.SingleServeCartDataModel
import com.library.zomato.ordering.instructions.tracker.AudioInstructionTracker
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.utils.TrackerHelper
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.zomato.crystal.data.ActiveOrder
import com.zomato.crystal.util.CrystalActionHandler
import com.zomato.crystal.util.RVType
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.crystal.data.DishRatingSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.RestaurantRatingSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.crystal.type4.CrystalSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type3.CrystalSnippetDataType3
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
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * As a Kotlin object there is one shared instance for every caller, and it declares no properties,
 * so each UI action looks up the activity again rather than holding one.
 */
object OrderTrackingSnippetInteractionImpl : CrystalActionHandler {

    // Runs the block only when the current activity is a live FragmentActivity.
    fun withFragmentActivity(block: (FragmentActivity) -> Unit) {
        // A null reference holder or a null result from get() leaves topActivity null. The safe
        // cast also yields null if the stored object is not an Activity.
        val topActivity =
            com.zomato.commons.helpers.BaseLifeCycleHandler.currentActivityRef?.get() as? Activity
        // takeUnless discards an activity that is finishing or already destroyed, so no dialog or
        // new screen is started from a dying window. The cast then rejects plain activities,
        // because the block receives a FragmentActivity, whose supportFragmentManager the promo
        // bottom sheet needs.
        val activity = topActivity?.takeUnless { it.isFinishing || it.isDestroyed } as? FragmentActivity
        // When no suitable activity is found the block is skipped without any signal, so the
        // caller's action is dropped.
        if (activity != null) {
            block(activity)
        }
    }

    /**
     * Tag list selections and updates from the tracking screen get no handling here; both
     * overrides ignore the list and timestamp.
     */
    override fun onTagIdListSelected(openType: String?, selectedTagIdList: ArrayList<String>, timestamp: Int) {}

    override fun handleActionItemData(data: ActionItemData?) {}

    override fun onTagIdListUpdated(openType: String?, selectedTagIdList: ArrayList<String>, timestamp: Int) {}

    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {}

    override fun onDishRatingSnippetInteracted(dishRatingSnippetData: DishRatingSnippetData) {}

    /**
     * Four-parameter click handling; its body is empty, so any click routed here, including the
     * one from onV3ImageTextSnippetType54ButtonClicked if it resolves to this override, has no
     * effect.
     */
    override fun handleClickAction(
        data: ActionItemData?,
        rvData: UniversalRvData?,
        RVType: RVType?,
        listener: ActionCallback?
    ) {
    }

    override fun onCrystalSnippetType2TimelineRequested(
        data: CrystalSnippetDataType2,
        videoHandler: TimelineLoadingCallback?
    ) {
    }

    override fun onCartDeliveryInstructionClicked(data: CartDeliveryInstructionData) {}

    override fun onCrystalSnippetType3ActionClicked(data: ActionItemData?, callback: CrystalSnippetDataType3?) {}

    override fun onCartDeliveryInstructionActionClicked(data: CartDeliveryInstructionData, actionItemData: ActionItemData?) {}

    /**
     * Requests to block or allow refresh are ignored, so nothing here changes refresh behaviour.
     */
    override fun blockRefresh(block: Boolean) {}

    override fun checkCrystalOfferCollisions(dataType6: CrystalOfferSnippetData?) {}

    override fun onCrystalSnippetType4Clicked(data: CrystalSnippetDataType4) {}

    /**
     * Neither a generic action nor a raw deeplink is fired from this handler; both bodies are
     * empty.
     */
    override fun fireAction(data: ActionItemData?, baseTrackingData: BaseTrackingData?) {}

    override fun fireDeeplink(deeplink: String?) {}

    override fun onRestaurantRatingActionClicked(
        data: ActionItemData?,
        restaurantRatingSnippetData: RestaurantRatingSnippetData?
    ) {
    }

    /**
     * Always false, and setShownSaveTipCheckboxAnimation below stores nothing, so callers will
     * always see the animation as not yet shown.
     */
    override fun haveShownSaveTipCheckboxAnimation(): Boolean = false

    override fun onRestaurantRatingTagClicked(
        tagData: ActionItemData?,
        restaurantRatingSnippetData: RestaurantRatingSnippetData?
    ) {
    }

    override fun onCrystalSnippetType2Clicked(data: CrystalSnippetDataType2) {}

    override fun onCrystalSnippetType1ActionClicked(data: ActionItemData?, data1: CrystalSnippetDataType1?) {}

    override fun onActionItemDataClicked(data: ActionItemData?) {}

    /**
     * Active order updates are accepted and dropped; this object keeps no copy of the order.
     */
    override fun onActiveOrderUpdated(order: ActiveOrder?) {}

    override fun onCrystalSnippetType5Interacted(dataType5: CrystalSnippetDataType5?, nitroSpotDetected: Boolean?) {}

    override fun onActionItem1Clicked(actionItem: ActionItemData?) {}

    override fun onActionItem2Clicked(actionItemData: ActionItemData?) {}

    override fun onAudioPillCancelled(data: ActionItemData?) {}

    override fun onAudioPillClick(locationAudioData: LocationAudioData?) {}

    override fun onBGActionButtonClicked(data: ActionItemData?) {}

    override fun onBottomButtonClicked(
        data: DeliveryInstructionsV2Data?,
        title: String?,
        listener: ActionCallback?
    ) {
    }

    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {}

    override fun onButtonClicked(data: ActionItemData?, dataType2: TimerSnippetDataType2?) {}

    override fun onButtonShimmerAnimationPlayed(buttonId: Int) {}

    override fun onCarouselBottomRightTagClicked(
        data: ActionItemData?,
        zCarouselGalleryRvData: ZCarouselGalleryRvData?,
        clickTrackable: ClickTrackable?
    ) {
    }

    override fun onCarouselCloseIconClicked(
        data: ActionItemData?,
        zCarouselGalleryRvData: ZCarouselGalleryRvData?
    ) {
    }

    override fun onCarouselGalleryItemActionButtonClicked(
        actionItemData: ActionItemData?,
        data: UniversalRvData?
    ) {
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {}

    override fun onCarouselGalleryViewed(zCarouselGalleryRvData: ZCarouselGalleryRvData?) {}

    override fun onCarouselItemButtonClicked(actionItemData: ActionItemData?) {}

    override fun onCarouselTouch() {}

    override fun onCarouselType9ItemRatingClicked(position: Int, actionData: ActionItemData?) {}

    override fun onCheckboxClick(data: DeliveryInstructionsV2Data?) {}

    override fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        imageTextCheckBox3Data: ImageTextCheckBox3Data?,
        title: String?,
        listener: ActionCallback?
    ) {
    }

    override fun onClickActionTriggered(data: ActionItemData?) {}

    override fun onCopyTapped(type: ZShareSnippetDataType1?) {}

    override fun onCrystalHeaderBannerRightIconClicked(actionData: ActionItemData?) {}

    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(actionData: ActionItemData?) {}

    override fun onCrystalHeaderBannerSnippetType1Clicked(actionData: ActionItemData?) {}

    override fun onCrystalOfferSnippetButtonTapped(
        data: CrystalOfferSnippetData?,
        clickAction: ActionItemData
    ) {
    }

    override fun onCrystalOfferSnippetToggleStates(dataType6: CrystalOfferSnippetData?) {}

    override fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1) {}

    override fun onCrystalSnippetV2Type2Clicked(data: ActionItemData?) {}

    override fun onCrystalVideoSnippetType1Clicked(data: ActionItemData?) {}

    override fun onCustomCardTipAmountFocusChanged(
        isFocused: Boolean,
        tipData: ZTipPillViewData?,
        dataType3: TipsSnippetDataType3?
    ) {
    }

    override fun onErrorButtonClicked(buttonData: ButtonData) {}

    override fun onExpandCollapseTriggered(dataType6: CrystalOfferSnippetData?) {}

    /**
     * Opens the video in the full-screen player when a live FragmentActivity is available;
     * otherwise the tap does nothing.
     */
    override fun onFullScreenClicked(
        data: BaseVideoData,
        playbackInfo: PlaybackInfo
    ) {
        withFragmentActivity { activity ->
            val fullScreenVideoConfig = data.fullScreenVideoConfig
            // Only an orientation value of exactly 1 counts as portrait. A null
            // fullScreenVideoConfig makes this false, and therefore forceFullScreen false too.
            val isPortrait = fullScreenVideoConfig?.orientation == 1
            // Forcing applies only in portrait. Example: orientation 1 with forceFullScreen 1
            // gives true and the last argument 1; orientation 0 with forceFullScreen 1 gives false
            // and the last argument 0.
            val forceFullScreen =
                isPortrait && data.fullScreenVideoConfig?.forceFullScreen == 1
            FullScreenVideoPlayer0Activity.start(activity, data, playbackInfo, 2, 0, if (forceFullScreen) 1 else 0)
        }
    }

    override fun onHorizontalListActionClicked(actionData: ZHorizontalListActionData?) {}

    override fun onHorizontalListActionViewed(actionData: ZHorizontalListActionData?) {}

    override fun onHorizontalRVItemInteraction(
        interactionType: String?,
        horizontalRvData: HorizontalListContainer?
    ) {
    }

    override fun onHorizontalRailImpression(
        horizontalRvData: HorizontalListContainer,
        view: View?
    ) {
    }

    /**
     * Opens the promo details bottom sheet for a type 11 snippet. Nothing is shown if type11 is
     * null, no live FragmentActivity exists, or snippetToOrderPromo returns null for this snippet.
     */
    override fun onImageTextSnippetType11Click(type11: ImageTextSnippetDataType11?) {
        withFragmentActivity { activity ->
            type11?.let {
                it.snippetToOrderPromo()?.let { promo ->
                    val initModel = PromoDetailsFragment.InitModel(promo)
                    val bottomSheet = PromoDetailsFragment.newInstance(initModel)
                    // Shown on the activity's supportFragmentManager under the tag
                    // "PromoDetailsFragment". No earlier sheet is looked up by that tag first, so
                    // each qualifying click shows a new instance.
                    bottomSheet.show(activity.supportFragmentManager, "PromoDetailsFragment")
                }
            }
        }
    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {}

    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {}

    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {}

    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {}

    override fun onImageTextType16Click(dataType16: ImageTextSnippetDataType16) {}

    override fun onImageTextType17Click(dataType17: ImageTextSnippetDataType17?) {}

    /**
     * Snippet clicks log two events: one from trackingDataList and one from
     * cleverTapTrackingDataList. A null dataType18 passes null for both lists.
     */
    override fun onImageTextType18Click(dataType18: ImageTextSnippetDataType18?) {
        VideoV14EventsTracker.trackWatchTabSnippetClicked(dataType18?.trackingDataList)
        VideoV14EventsTracker.trackClevertapWatchTabSnippetClicked(dataType18?.cleverTapTrackingDataList)
    }

    /**
     * Impressions log only the main tracking list; the CleverTap list is not sent for impressions.
     */
    override fun onImageTextType18Impression(dataType18: ImageTextSnippetDataType18?) {
        VideoV14EventsTracker.trackWatchTabSnippetImpression(dataType18?.trackingDataList)
    }

    /**
     * An overlay image tap is logged with exactly the same two events as a snippet click, so
     * reports cannot tell the two apart.
     */
    override fun onImageTextType18OverlayImageClick(dataType18: ImageTextSnippetDataType18?) {
        VideoV14EventsTracker.trackWatchTabSnippetClicked(dataType18?.trackingDataList)
        VideoV14EventsTracker.trackClevertapWatchTabSnippetClicked(dataType18?.cleverTapTrackingDataList)
    }

    override fun onImageTextType1Click(
        imageTextSnippetDataType1: ImageTextSnippetDataType1?
    ) {
    }

    /**
     * Type 21 follows the type 18 pattern: clicks send both tracking lists.
     */
    override fun onImageTextType21Click(dataType21: ImageTextSnippetDataType21?) {
        VideoV14EventsTracker.trackWatchTabSnippetClicked(dataType21?.trackingDataList)
        VideoV14EventsTracker.trackClevertapWatchTabSnippetClicked(dataType21?.cleverTapTrackingDataList)
    }

    /**
     * Type 21 impressions, like type 18, send only the main tracking list.
     */
    override fun onImageTextType21Impression(dataType21: ImageTextSnippetDataType21?) {
        VideoV14EventsTracker.trackWatchTabSnippetImpression(dataType21?.trackingDataList)
    }

    /**
     * Type 22 clicks are not tracked, while type 22 impressions below are.
     */
    override fun onImageTextType22Click(dataType22: ImageTextSnippetDataType22?) {}

    override fun onImageTextType22Impression(dataType22: ImageTextSnippetDataType22?) {
        VideoV14EventsTracker.trackWatchTabSnippetImpression(dataType22?.trackingDataList)
    }

    override fun onImageTextType23Click(dataType23: ImageTextSnippetDataType23?) {}

    override fun onImageTextType25Click(dataType25: ImageTextSnippetDataType25?) {}

    override fun onImageTextType2Click(data: ImageTextSnippetDataType2?) {}

    override fun onImageTextType31Click(type31: ImageTextSnippetDataType31?) {}

    override fun onImageTextType35Click(type35: ImageTextSnippetDataType35?) {}

    override fun onImageTextType3Click(data: ImageTextSnippetDataType3?) {}

    override fun onImageTextType43ButtonClick(
        actionItemData: ButtonData?,
        data: ImageTextSnippetDataType43?
    ) {
    }

    override fun onImageTextType43Click(
        buttonData: ActionItemData?,
        data: ImageTextSnippetDataType43?
    ) {
    }

    override fun onImageTextType4Click(data: ImageTextSnippetDataType4?) {}

    override fun onImageTextType5Click(imageTextSnippetDataType5: ImageTextSnippetDataType5?) {}

    override fun onImageTextType6Click(imageTextSnippetDataType6: ImageTextSnippetDataType6?) {}

    override fun onImageTextType7Click(imageTextSnippetDataType7: ImageTextSnippetDataType7?) {}

    override fun onImageTextType8Click(imageTextSnippetDataType8: ImageTextSnippetDataType8?) {}

    override fun onImageTextType9Click(imageTextSnippetDataType9: ImageTextSnippetDataType9?) {}

    override fun onInstructionParamsUpdated(params: String?) {}

    override fun onLeftImageClicked(data: CrystalSnippetDataType1) {}

    override fun onLeftImageClicked(data: CrystalSnippetDataType2) {}

    override fun onMaxQuantityAdded(type: V3ImageTextSnippetDataType54?) {}

    override fun onMuteButtonClicked(isMuted: Boolean) {}

    override fun onResetTipButtonClicked(data: TipsSnippetDataType3?) {}

    override fun onRestaurantClick(
        resCardData: ZResCardBaseData?,
        restaurantListener: ActionItemData?,
        cardListener: ActionItemData?
    ) {
    }

    override fun onRiderTipAmountClicked(
        cardData: ActionItemData?,
        tipData: ZTipPillViewData?
    ) {
    }

    override fun onRightIconClicked(data: DeliveryInstructionsV2Data?) {}

    /**
     * Shares through ZUtil.shareText only when a live FragmentActivity exists. shareText takes
     * precedence, and the code's text is used only when shareText is null.
     */
    override fun onShareButtonTapped(data: ZShareSnippetDataType1?) {
        withFragmentActivity { activity ->
            val shareText = data?.shareText ?: data?.code?.text.toString()
            ZUtil.shareText(activity, shareText)
        }
    }

    override fun onSingleTagItemClicked(extraData: ActionItemData) {}

    override fun onSwitchClicked(view: View, data: ActionSnippetType4Data?) {}

    override fun onTextSnippetType2Clicked(actionItemData: ActionItemData) {}

    override fun onTipRiderButtonClicked(isPlanTabClicked: Boolean?) {}

    override fun onTipsSnippetType3CheckBoxClick(
        isChecked: Boolean,
        tipData: ActionItemData?,
        data: TipsSnippetDataType3?
    ) {
    }

    override fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?) {}

    override fun onTipsSnippetType3CustomCardTipClicked(
        cardData: ZTipPillViewData?,
        isTipSelected: Boolean
    ) {
    }

    override fun onTipsSnippetType3TipClicked(
        tipData: ZTipPillViewData?,
        isTipSelected: Boolean
    ) {
    }

    override fun onTipsSnippetType3ToggleKeyboard(
        isTipSelected: Boolean,
        view: View,
        type3: TipsSnippetDataType3?
    ) {
    }

    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {}

    override fun onType28ItemClicked(type28: ImageTextSnippetDataType28?) {}

    override fun onType29ButtonClicked(data: ActionItemData?) {}

    /**
     * Opens the menu page only when the click action's actionData is a SingleServeCartDataModel
     * and a current activity exists; any other action type or a missing activity returns early.
     */
    override fun onType29ItemClicked(type29: ImageTextSnippetDataType29?) {
        val sspc = type29?.clickAction?.actionData as? SingleServeCartDataModel ?: return
        // Unlike withFragmentActivity, this lookup accepts any Activity and does not skip
        // finishing or destroyed ones.
        val topActivity = com.zomato.commons.helpers.BaseLifeCycleHandler.currentActivityRef?.get() as? Activity ?: return
        // The menu cart model goes into the bundle under "init_model" via putSerializable, so its
        // type must be Serializable. The menu page must read the same key.
        val bundle = Bundle().apply { putSerializable("init_model", sspc.menuCartModel) }
        // A null resId falls back to 0 before the call.
        OrderSDK.openMenuPage(sspc.resId ?: 0, topActivity, bundle, null, "")
    }

    override fun onType39ItemClicked(type39: ImageTextSnippetDataType39?) {}

    override fun onType39RightButtonClicked(
        type39: ImageTextSnippetDataType39?,
        actionCallback: ActionCallback?
    ) {
    }

    override fun onType39ViewImpression(
        view: WeakReference<View>,
        type39: ImageTextSnippetDataType39?
    ) {
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?) {}

    override fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?) {}

    override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {}

    override fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?) {}

    override fun onV2ImageTextSnippetType79LeftButtonClicked(data: V2ImageTextSnippetType79Data?) {}

    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {}

    override fun onV2ImageTextSnippetType79RightIconClicked(type79: V2ImageTextSnippetType79Data?) {}

    override fun onV2ImageTextSnippetType79RightImageClicked(data: V2ImageTextSnippetType79Data?) {}

    override fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?) {}

    override fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?) {}

    override fun onV2ImageTextSnippetType79TimerEnd() {}

    /**
     * Timer ticks carry an id, the remaining milliseconds and a suffix, and all of them are
     * ignored; no countdown state is kept here.
     */
    override fun onV2ImageTextSnippetType79TimerTick(
        id: String,
        millisLeft: Long,
        suffixText: String?
    ) {}

    override fun onV2TextSnippetType83Interaction(data: V2TextSnippetDataType83?) {}

    override fun onV2TitleSubtitleSnippetType84Interacted(type84: V2TitleSubtitleSnippetDataType84?) {}

    override fun onV2Type29ItemClicked(type29: V2ImageTextSnippetDataType29?) {}

    override fun onV3ImageTextSnippetType30Clicked(
        item: V3ImageTextSnippetDataType30,
        square: Boolean
    ) {
    }

    override fun onV3ImageTextSnippetType30Decremented(type30: V3ImageTextSnippetDataType30?) {}

    override fun onV3ImageTextSnippetType30IncrementFailed(type30: V3ImageTextSnippetDataType30?) {}

    override fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30) {}

    override fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30) {}

    override fun onV3ImageTextSnippetType30StepperClicked(
        item: V3ImageTextSnippetDataType30,
        increase: Boolean
    ) {
    }

    override fun onV3ImageTextSnippetType31Clicked(data: ActionItemData?) {}

    /**
     * Forwards the button's action to handleClickAction with one argument. This object declares
     * only the four-parameter override above, so the call resolves through CrystalActionHandler's
     * declaration.
     */
    override fun onV3ImageTextSnippetType54ButtonClicked(actionItemData: ActionItemData?) {
        handleClickAction(actionItemData)
    }

    override fun onV3ImageTextSnippetType54StepperDecrementClicked(type54: V3ImageTextSnippetDataType54?) {}

    /**
     * Always returns false for a stepper increment. The caller decides what false means, and no
     * quantity is tracked here.
     */
    override fun onV3ImageTextSnippetType54StepperIncrementClicked(type54: V3ImageTextSnippetDataType54?): Boolean = false

    override fun onVideoCarouselPositionChange(
        currentSnippetId: String?,
        isPlaying: Boolean,
        currentPosition: Long
    ) {
    }

    override fun onVideoCarouselPositionUpdate(
        videoUrl: String?,
        isCurrent: Boolean,
        currentTime: Long
    ) {
    }

    override fun onVideoCompleted(key: String?, value: String?) {}

    /**
     * Always returns false for any URL, while videoPlaybackEnded below always returns true;
     * callers that read both get opposite answers.
     */
    override fun onVideoEnded(url: String): Boolean {
        return false
    }

    /**
     * Playback end for a URL is received and ignored.
     */
    override fun onVideoPlaybackEnded(url: String) {
    }

    override fun onVideoShowcaseButtonClicked(
        ctaData: ActionItemData?,
        snippetData: ZVideoShowcaseSnippetData?
    ) {
    }

    override fun onVideoSoundToggled(isMuted: Boolean) {}

    override fun onVideoThresholdReached(key: ActionItemData?) {}

    override fun onViewPagerSnippetType6BottomContainerButtonClicked(
        button: ActionItemData?,
        type6: ViewPagerSnippetType6Data?
    ) {
    }

    override fun onZPlanWidgetSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        suffix: String?
    ) {
    }

    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, tabTitle: String?) {
    }

    override fun onZTagLayout5Clicked(data: TagLayoutDataType5?) {}

    override fun onZTagLayout6Clicked(data: TagLayoutDataType6?) {}

    override fun onZViewPagerSnippetType1ItemClicked(actionItemData: ActionItemData?) {}

    override fun onZViewPagerSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        suffix: String?
    ) {
    }

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, tabTitle: String?) {
    }

    override fun onActionItemDataTapped(buttonData: ActionItemData?) {}

    /**
     * Custom tracking events passed in by name are dropped; nothing is forwarded to a tracker.
     */
    override fun pushTrackingEvent(eventName: String, eventData: List<String>?) {
    }

    override fun onActionItemDataSelected(data: ActionItemData?) {}

    override fun onCrystalSnippetType6Clicked(dataType6: CrystalSnippetDataType6?) {}

    override fun resetOfferPositionsOnCollapse(dataType6: CrystalOfferSnippetData?) {}

    /**
     * Refresh requests do nothing here, in line with blockRefresh above.
     */
    override fun onRefreshRequested() {}

    override fun saveButtonState(
        isTipExpired: Boolean,
        selectedTipData: ZTipPillViewData?,
        enable: Boolean,
        isTipSelected: Boolean
    ) {
    }

    override fun setExpandCollapseState(dataType2: DeliveryInstructionsV2Data?) {}

    /**
     * Stores nothing, so haveShownSaveTipCheckboxAnimation keeps returning false after this is
     * called.
     */
    override fun setShownSaveTipCheckboxAnimation(shownSaveTipCheckboxAnimation: Boolean) {}

    /**
     * No tooltip is shown; the tooltip data, parent id and view are ignored.
     */
    override fun showTooltip(tooltipData: TooltipActionData, parentId: Int, view: View?) {}

    override fun titleButtonClicked(item: TitleRvData) {}

    override fun toggleCarouselAutoScroll(params: ActionItemData?) {}

    /**
     * Deleting a recording reuses the recording tracker and passes a null duration.
     */
    override fun trackAudioDeleted(timelineInstruction: TrackingData?) {
        AudioInstructionTracker.trackAudioRecording(timelineInstruction, null)
    }

    override fun trackAudioSaved(
        timelineInstruction: TrackingData?,
        audioDuration: Double?
    ) {
        // Saving passes the recorded duration, which may itself be null, to the same tracker call
        // used for deletion.
        AudioInstructionTracker.trackAudioRecording(timelineInstruction, audioDuration)
    }

    override fun trackCrystalVideoSnippetType1(eventName: String, value: List<String?>?) {
    }

    override fun trackRightIconClick(data: IconData?, isOpen: Boolean) {}

    override fun trackVideoShowcaseClicked(trackingList: List<TrackingData>?, watchTime: Long) {}

    override fun updateCarousalGalleryCurrentItemId(
        currentItemId: String?,
        isCircularScroll: Boolean?
    ) {
    }

    override fun updateCurrentSwitcherPosition(position: Int, id: String?) {}

    override fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?) {}

    override fun v2ImageTextSnippetType53SnippetClick(data: V2ImageTextSnippetDataType53?) {}

    /**
     * Returns true on every call; no playback state is checked.
     */
    override fun videoPlaybackEnded(): Boolean = true

    override fun onCrystalSnippetType2BottomButtonClicked(data: CrystalSnippetDataType2) {}

    override fun onCrystalSnippetType6ActionClicked(data: ActionItemData?, rvData: CrystalSnippetDataType6?) {}

    override fun onCrystalSnippetType1Impression(dataType1: CrystalSnippetDataType1?) {}

    /**
     * onSnippetClicked is overloaded by parameter type. The type 12 overload does nothing, only
     * the type 15 overload below acts, and the type 24 overload does nothing.
     */
    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {}

    /**
     * Logs a tap for a type 15 snippet; a null snippet logs nothing.
     */
    override fun onSnippetClicked(data: ImageTextSnippetDataType15?) {
        data?.let {
            // Missing title or subtitle text becomes an empty string, so the tracker always
            // receives non-null strings.
            val titleText = it.titleData?.text.orEmpty()
            val subTitleText = it.subtitleData1?.text.orEmpty()
            // A URL is read only when the click action's data is a DeeplinkActionData. Example: a
            // snippet titled "A" with no subtitle and some other action type is logged as ("A",
            // "", "").
            val deepLink = (it.clickAction?.actionData as? DeeplinkActionData)?.url.orEmpty()
            TrackerHelper.trackTextImageSnippetTap(titleText, subTitleText, deepLink)
        }
    }

    /**
     * Type 24 clicks and dismissals both get no handling.
     */
    override fun onSnippetClicked(data: ImageTextSnippetDataType24?) {}

    override fun onSnippetDismissed(data: ImageTextSnippetDataType24?) {}

    override fun onSnippetHeaderClicked(data: ActionItemData?) {}

    override fun onSnippetType32BottomButtonClicked(data: ImageTextSnippetDataType32?) {}

    override fun onSnippetType32BottomRightButtonClicked(data: ImageTextSnippetDataType32?) {}

    override fun onSnippetType32Clicked(data: ImageTextSnippetDataType32?) {}

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {}

    override fun onSnippetType37RightButtonClicked(
        snippetLevelClickAction: ActionItemData?,
        data: ImageTextSnippetDataType37?
    ) {
    }

    override fun onSnippetType37TimerEnd(clickAction: ActionItemData?) {}

    /**
     * The callback is never invoked, so a caller waiting on it for the toggle's new state gets no
     * answer.
     */
    override fun onSnippetType37ToggleButtonClicked(
        clickAction: ToggleButtonData?,
        callBack: (data: Boolean) -> Unit
    ) {
    }

    override fun onSnippetType48Clicked(source: ActionItemData?, data: ImageTextSnippetDataType48?) {}

    override fun onTagLayoutType3ActionClicked(data: TagLayoutItemDataType3?) {}

    override fun onTimelineContainerButtonClicked(data: ButtonData?) {}

    override fun onTimelineFooterRightIconClicked(
        actionData: ActionItemData?
    ) {
    }

    override fun onTimelineType1RightIconClicked(
        actionData: ActionItemData?,
        timelineDataType1: TimelineDataType1?,
        isExpanded: Boolean,
        eventLabel: String?
    ) {
    }

    override fun onTimerFinish(data: ActionItemData?) {}

    /**
     * Type 37 snippet clicks are accepted and ignored, like the other type 37 callbacks above.
     */
    override fun onSnippetType37Clicked(clickAction: ActionItemData?, data: ImageTextSnippetDataType37) { }
}
