package com.library.zomato.ordering.home.repo

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.data.MenuPromoV3Data
import com.library.zomato.ordering.data.MenuPromoV4Data
import com.library.zomato.ordering.data.MenuPromoV6Data
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.TrackerHelper
import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoData14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Home-screen click and view callback hub for snippets. Most handlers forward the snippet's click
 * action to performClickAction from BaseCommonsSnippetInteraction. A null snippet or null action
 * is passed through as null rather than checked here. The class is open, so screens can override
 * individual callbacks.
 */
open class SnippetInteractionProvider(
    activity: FragmentActivity,
    source: String,
    sourceId : String? = null,
    scrollListener: ScrollToItemListener? = null
) : BaseCommonsSnippetInteraction(activity, source, sourceId, scrollListener), BaseSnippetInteractionProvider {

    override fun onZV2ImageTextSnippetType40Clicked(view: View, snippet: V2ImageTextSnippetDataType40?) {
        // Runs the action only through runOnActiveActivity. The 44 and 74 handlers do the same,
        // unlike most handlers here, which act directly.
        runOnActiveActivity {
            // Falls back to the bottom container's action when the snippet has none
            performClickAction(snippet?.clickAction ?:snippet?.bottomContainer?.bottomContainerClickAction)
        }
    }

    override fun onZV2ImageTextSnippetType45Clicked(snippet: V2ImageTextSnippetDataType45?) {
        performClickAction(snippet?.clickAction)
    }

    /**
     * Type 47 routes its bottom button, res card and top container through separate callbacks,
     * each using that part's own action.
     */
    override fun onZV2ImageTextSnippetType47BottomButtonClick(snippet: V2ImageTextSnippetDataType47?) {
        performClickAction(snippet?.bottomButton?.clickAction)
    }

    override fun onZV2ImageTextSnippetType47ResCardClick(snippet: V2ImageTextSnippetDataType2?) {
        performClickAction(snippet?.actionitemData)
    }

    override fun onZV2ImageTextSnippetType47TopContainerClick(snippet: V2ImageTextSnippetDataType47?) {
        performClickAction(snippet?.topContainer?.clickAction)
    }

    override fun onZV2ImageTextSnippetType74Clicked(view: View, snippet: V2ImageTextSnippetDataType74?) {
        runOnActiveActivity {
            performClickAction(snippet?.clickAction)
        }
    }

    override fun onZV2ResType13RightButtonClicked(actionItem: ActionItemData?) {
        performClickAction(actionItem)
    }

    override fun onZV2RestaurantCardType10BottomButtonClicked(actionItem: ActionItemData?) {
        performClickAction(actionItem)
    }

    override fun onZV3ImageTextSnippetType10Clicked(actionItem: ActionItemData?) {
        performClickAction(actionItem)
    }

    override fun onZV3ImageTextSnippetType13ButtonClick(actionItem: ActionItemData?) {
        performClickAction(actionItem)
    }

    override fun onZV3ImageTextSnippetType13Click(actionItem: ActionItemData?) {
        performClickAction(actionItem)
    }

    override fun onZV3ImageTextSnippetType25Clicked(snippet: ZV3ImageTextSnippetDataType25?) {
        performClickAction(snippet?.clickAction)
    }

    override fun onZV3ImageTextSnippetType33ButtonClick(actionItem: ActionItemData?) {
        performClickAction(actionItem)
    }

    override fun onZV3ImageTextSnippetType33Click(actionItem: ActionItemData?) {
        performClickAction(actionItem)
    }

    override fun onZV3ImageTextSnippetType33ItemViewed(snippet: ZV3ImageTextSnippetDataType33?) {
        // Reports the impression with only the event name set. The three trailing arguments are
        // null.
        UIKitTrackingDispatcher.dispatchAllTrackingData(snippet, "impression", null, null, null)
    }

    override fun onZV3ImageTextSnippetType33TopRightIconClick(actionItem: ActionItemData?) {
        performClickAction(actionItem)
    }

    /**
     * data is non-null here, so its click action is read without a safe call.
     */
    override fun onZV3ImageTextSnippetType37Click(data: V3ImageTextSnippetDataType37) {
        performClickAction(data.clickAction)

    }

    override fun onZV3ImageTextSnippetType57Click(actionItem: ActionItemData?) {
        performClickAction(actionItem)
    }

    override fun onZV3ImageTextSnippetType57ItemViewed(snippet: ZV3ImageTextSnippetDataType57?) {
        // Same impression dispatch as type 33, for type 57 items.
        UIKitTrackingDispatcher.dispatchAllTrackingData(snippet, "impression", null, null, null)
    }

    override fun onZViewPagerSnippetType1ItemClicked(actionItem: ActionItemData?) {
        performClickAction(actionItem)
    }

    /**
     * Only the action is used here. tabId and buttonText are not read.
     */
    override fun onZViewPagerSnippetType2ButtonTapped(
        data: ActionItemData,
        tabId: String,
        buttonText: String?
    ) {
        performClickAction(data)
    }

    /**
     * A title without button data passes a null action.
     */
    override fun titleButtonClicked(item: TitleRvData) {
        performClickAction(item.buttonData?.clickAction)
    }

    override fun trackVideoShowcaseClicked(
        pageData: List<TrackingData>?,
        itemPosition: Long
    ) {
        // Delegates straight to VideoV14EventsTracker with the page tracking list and item
        // position unchanged.
        VideoV14EventsTracker.trackVideoShowcaseClicked(pageData, itemPosition)
    }

    override fun v2ImageTextSnippetType44SnippetClick(itemData: V2ImageTextSnippetDataType44?) {
        runOnActiveActivity {
            performClickAction(itemData?.clickAction)
        }
    }

    override fun v2ImageTextSnippetType53SnippetClick(itemData: V2ImageTextSnippetDataType53?) {
        performClickAction(itemData?.clickAction)
    }

    override fun v2ImageTextSnippetType56SnippetClick(itemData: V2ImageTextSnippetDataType56?) {
        performClickAction(itemData?.clickAction)
    }

    override fun v2ImageTextSnippetType58ButtonClick(buttonData: ButtonData?) {
        performClickAction(buttonData?.clickAction)
    }

    override fun v2ImageTextSnippetType58Click(itemData: V2ImageTextSnippetDataType58?) {
        performClickAction(itemData?.clickAction)
    }

    /**
     * Only the button's action is used, not a snippet-level click action.
     */
    override fun v2ImageTextSnippetType62ButtonClick(itemData: V2ImageTextSnippetDataType62?) {
        performClickAction(itemData?.buttonData?.clickAction)
    }

    override fun v2ImageTextSnippetType68Clicked(t: V2ImageTextSnippetType68Data) {
        performClickAction(t.clickAction)
    }

    override fun onBottomButtonClicked(data: CrystalSnippetDataType1) {
        performClickAction(data.bottomButton?.clickAction)
    }

    /**
     * The mute state is stored as a shared preference, not per card. itemData is ignored, so
     * toggling one video changes the stored mute state for all of them. The 11 and 3 overloads
     * below behave the same way.
     */
    override fun onMuteButtonClicked(
        itemData: ZV2ResCardVideoData14?,
        isMuted: Boolean
    ) {
        VideoPreferences.updateMuteState(isMuted)
    }

    /**
     * Tracks the promo click before running the tag's action. Reordering would let navigation
     * start before the click is recorded. When resId is missing, -1 is sent in its place, and the
     * order type is always DELIVERY here.
     */
    override fun onPromoClicked(orderPromo: MenuPromoV4Data) {
        MenuTrackingImpl.trackPromoClick(orderPromo.resId
            ?: -1, OrderType.DELIVERY, orderPromo.promo.offer?.id, orderPromo.index,
            orderPromo.promo.titleObj?.text, orderPromo.promo.appsEventMetaDataList)
        // This UI-kit "tap" event is in addition to the menu tracker's click event above. Both
        // fire for every promo click.
        UIKitTrackingDispatcher.dispatchAllTrackingData(orderPromo.promo, "tap", null, null, null)
        performClickAction(orderPromo.tagData?.clickAction)
    }

    override fun onSnippetClicked(itemData: ImageTextSnippetDataType15?) {
        // Tracking only runs for a non-null snippet. Missing title, subtitle or deeplink is sent
        // as an empty string. A click action that is not a DeeplinkActionData also gives an empty
        // deeplink.
        if(itemData != null) {
            val title = itemData.titleData?.text ?: ""
            val subTitle = itemData.subtitleData1?.text ?: ""
            val deeplink = (itemData.clickAction?.actionData as? DeeplinkActionData)?.url ?: ""
            TrackerHelper.trackImageTextSnippetClick(title, subTitle, deeplink)
        }
        // Runs even when itemData is null, so a null action still reaches performClickAction.
        performClickAction(itemData?.clickAction)
    }

    override fun onMuteButtonClicked(
        itemData: ZV2ResCardVideoData11?,
        isMuted: Boolean
    ) {
        VideoPreferences.updateMuteState(isMuted)
    }

    override fun onMuteButtonClicked(
        itemData: ZV2ResCardVideoData3?,
        isMuted: Boolean
    ) {
        VideoPreferences.updateMuteState(isMuted)
    }

    override fun onItemClicked(clickAction: RailItemsData?) {
        performClickAction(clickAction?.clickAction)
    }

    override fun onItemClicked(itemData: V3ImageTextSnippetDataType2?) {
        performClickAction(itemData?.clickAction)
    }

    override fun onSnippetClicked(model: ImageTextSnippetDataType24?) {
        performClickAction(model?.clickAction)
    }

    /**
     * Impression only. When resId is null, -1 is reported, and the order type is fixed to
     * DELIVERY.
     */
    override fun onPromoViewed(orderPromo: MenuPromoV3Data) {
        MenuTrackingImpl.trackPromoImpression(orderPromo.resId
            ?: -1, OrderType.DELIVERY, orderPromo.index, orderPromo.promo)
    }

    /**
     * Same three steps as the V4 promo click: the menu click event, then the UI-kit "tap", then
     * the tag's action. Keep the three promo variants in step.
     */
    override fun onPromoClicked(orderPromo: MenuPromoV3Data) {
        MenuTrackingImpl.trackPromoClick(orderPromo.resId
            ?: -1, OrderType.DELIVERY, orderPromo.promo.offer?.id, orderPromo.index,
            orderPromo.promo.titleObj?.text, orderPromo.promo.appsEventMetaDataList)
        UIKitTrackingDispatcher.dispatchAllTrackingData(orderPromo.promo, "tap", null, null, null)
        performClickAction(orderPromo.tagData?.clickAction)
    }

    /**
     * Mirrors the V3 impression handler for the V6 promo model. When resId is missing, -1 is used.
     */
    override fun onPromoViewed(orderPromo: MenuPromoV6Data) {
        MenuTrackingImpl.trackPromoImpression(orderPromo.resId
            ?: -1, OrderType.DELIVERY, orderPromo.index, orderPromo.promo)
    }

    /**
     * Mirrors the V3 and V4 promo clicks. Tracking runs before the click action.
     */
    override fun onPromoClicked(orderPromo: MenuPromoV6Data) {
        MenuTrackingImpl.trackPromoClick(orderPromo.resId
            ?: -1, OrderType.DELIVERY, orderPromo.promo.offer?.id, orderPromo.index,
            orderPromo.promo.titleObj?.text, orderPromo.promo.appsEventMetaDataList)
        UIKitTrackingDispatcher.dispatchAllTrackingData(orderPromo.promo, "tap", null, null, null)
        performClickAction(orderPromo.tagData?.clickAction)
    }

    /**
     * The handlers from here to the end are no-ops. A subclass must override them to react to
     * these events.
     */
    override fun changeZInputType4BottomButtonState(enabled: Boolean) {}

    /**
     * Null means this provider gives no location search source.
     */
    override fun getLocationSearchSource(): LocationSearchSource? = null

    override fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?) {}

    override fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?) {}

    override fun handleFormField(formField: FormFieldData) {}

    override fun interactiveSnippetType1AnimationEnd(actionItem: ActionItemData?) {}

    override fun interactiveSnippetType1ButtonClick(
        itemData: InteractiveSnippetDataType1?,
        buttonId: String?,
        isSelected: Boolean
    ) {}
}
