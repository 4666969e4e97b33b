/*
 * Routes every tap, impression and playback callback from the restaurant page's snippets and view
 * holders to the page's host, turning each into an analytics event, a deeplink, a dialog or a host
 * callback. Most handlers unwrap an ActionItemData and pass it to handleAction, which dispatches
 * first on actionIdentifier and then on the runtime class of actionData. Section headers and
 * footers end in handleSectionTap, which either acts at once or builds a see-all list page. The
 * class keeps no page state of its own apart from the lazy tooltip helper. The view model,
 * repository, restaurant and callbacks are fetched through initModel at each use, so with a null
 * initModel most handlers do nothing or only track.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import com.zomato.ui.lib.organisms.snippets.imagetext.v2type28.V2ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type28.V2ImageTextSnippetInteraction
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.app.RestaurantInteractionHelper
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.jumbo2.tables.TrackingRecord
import com.library.zomato.ordering.location.search.ui.ViewActionRunnable
import com.library.zomato.ordering.menucart.views.UiActionRunnable
import com.library.zomato.ordering.menucart.views.CartTaskRunnable
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.zcommons.legacyViews.SectionHeaderRvData
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.data.TextMenu
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.models.CollectionData
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.RestaurantInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.RespageInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BaseRestaurantSectionItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BaseUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.FireSafetyActionData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ImageTextSnippetType10ExtraData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ImageTextSnippetType4ExtraData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ImageTextSnippetType5ExtraData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ImageTextSnippetType8ExtraData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderTimingsData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMenuSectionModel
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMultiRatingData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionFooterItem
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionHeaderRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionMultipleItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewTagsPillData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.TextMenuItem
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ZAdsObject
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.RestaurantSectionTypes
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageCallbacks
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NewRestaurant
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.RestaurantPageRepository
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.track.RestaurantPageJEventTracker
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.track.RestaurantPageULCTracker
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.LegacyModelConverters
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.CircularImageItemVH
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ResEventItemVH
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ResDiningDetailListener
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.RestaurantRatingViewHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewTagsPillViewModel
import com.zomato.reviewsFeed.ReviewPageTrackerImpl
import com.zomato.ui.android.zvideo.VideoAnalytics
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.recyclerview.ActionItemClickListener
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenGalleryActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextType42Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetType27View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.ImageTextType1V2Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.ImageTextV2Type23Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type43.ZV2ImageTextSnippetType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.V2ImageTextType51Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.V3ImageTextSnippetType32Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type28.V3ImageTextSnippetViewType28
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetType42ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.ZV3ImageTextSnippetType40Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetType15ClickListener
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultiLineTextSnippetType5
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.V3ImageTextSnippetDataType49
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10View
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3View
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4View
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener2
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2.TabularSnippetType2View
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.VideoSelectiveControlsType1ViewRenderer
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetType4View
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.ZTextViewItemViewHolder
import com.zomato.zdatakit.restaurantModals.BottomSheetType
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.RestaurantLocation
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewTag
import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

import kotlin.jvm.internal.Ref

/**
 * One instance implements all the listed listener interfaces, so the page's adapters can pass it
 * to any view holder that expects one of them. Its behaviour depends entirely on initModel, which
 * may be null; every call through it is null-safe, so a missing host silences navigation without
 * throwing from those calls.
 */
class RestaurantAdapterInteractionImpl(
    initModel: RestaurantActivityInteraction?,
    interactionSource: AdapterInteractionSource = AdapterInteractionSource.MAIN
) :
    RestaurantInteractionListener,
    CarouselGalleryView.CarouselGalleryInteraction,
    RespageInteractionListener,
    RestaurantRatingViewHolder.RatingAdapterInteraction,
    InfoRailType3View.InfoRailType3InteractionListener,
    InfoRailType4View.InfoRailType4Interaction,
    ZV3ImageTextSnippetType42ClickListener,
    ZV3ImageTextSnippetType40Interaction,
    V3ImageTextSnippetType15ClickListener,
    MultiLineTextSnippetType5.MultilineTextInteraction,
    ZV2ImageTextSnippetType27View.ZV2ImageTextSnippetType27Interaction,
    CircularImageItemVH.CoreFeaturesListener,
    ZTextViewItemViewHolder.TextClickListener,
    ResEventItemVH.OnTagClickListener,
    ReviewTagsPillViewModel.PillActionListener,
    VideoSelectiveControlsType1ViewRenderer.VideoEventTracker,
    ActionItemClickListener,
    com.zomato.restaurantkit.newRestaurant.v14respage.vr.ActionItemClickListener,
    ResDiningDetailListener,
    ImageTextType42Listener,
    ImageTextType1V2Listener,
    ImageTextV2Type23Listener,
    V3ImageTextSnippetType32Interaction,
    V2ImageTextType51Interaction,
    V3ImageTextSnippetViewType28.InteractionListener,
    ZV2ImageTextSnippetType43.Interaction,
    InfoRailType10View.Interaction,
    TabularSnippetType2View.TabularSnippetInteraction,
    VideoSnippetType4View.VideoSnippetType4Interaction,
    SnippetInteractionListener2,
    V2ImageTextSnippetInteraction {

    // Names the surface that hosts the adapter: the main page or the restaurant bottom sheet. The
    // constructor defaults to MAIN when no source is given.
    enum class AdapterInteractionSource {
        MAIN, RES_BOTTOM_SHEET
    }

    // Host of the page. The derived properties further down all read through it at call time, so a
    // handler always sees the host's current view model, repository and callbacks rather than
    // values captured at construction.
    val initModel: RestaurantActivityInteraction? = initModel
    // Built on the first tooltip request and reused after that, so a page that never shows a
    // tooltip never creates a helper. Both the CFT-details text tap and the review-score tooltip
    // share this one instance.
    val tooltipHelper: Lazy<NitroTooltipHelper> = lazy { NitroTooltipHelper() }

    // Tells the page to switch to full screen before it logs the screen-mode event. A video
    // without a url is logged with an empty string, and the resId comes from currentResId, which
    // is 0 when there is no host.
    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        pageInteraction?.onFullScreenClicked()
        VideoAnalytics.trackEvent(
            "sneak_peek_video_screen_mode",
            currentResId().toString(), data.url.orEmpty(),
            VideoAnalytics.toSourceName(3),
            "fullscreen"
        )
    }

    // Only text items that carry a click action forward it to the host's secondary-action handler.
    // Null data or a missing action does nothing, and handleAction is bypassed, so action
    // identifiers are not consulted here.
    override fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?) {
        data?.clickActionData?.run {
            initModel?.onSecondaryActionClicked(this)
        }
    }

    // Shows a tooltip only for text items whose click identifier equals the CFT-details section
    // item type and whose action data is a TooltipActionData with non-empty title text. The
    // tooltip anchors to the tapped view and uses the shared helper with an OK button; every other
    // text tap is ignored here.
    override fun onTextClicked(view: View, data: ZTextViewItemRendererData?) {
        data?.let {
            val itemClickIdentifier = it.textViewItemData?.itemClickIdentifier
            // The explicit null check means a missing identifier never matches the type string,
            // even though the equality alone would also fail.
            if (itemClickIdentifier != null
                && itemClickIdentifier == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_CFT_DETAILS.type
            ) {
                (it.textViewItemData?.action?.actionData as? TooltipActionData)?.title?.text?.let { text ->
                    text.takeIf { tooltipText ->
                        tooltipText.isNotEmpty()
                    }?.also { tooltipText ->
                        tooltipHelper.value.showNitroTooltip(
                            view.context,
                            view,
                            tooltipText,
                            ResourceUtils.getString(R.string.ok),
                        )
                    }
                }
            }
        }
    }

    // Passed straight to the host with no tracking and no handleAction dispatch.
    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
        initModel?.onRatingInfoClicked(actionItemData)
    }

    // This handler and the short ones after it only unwrap the snippet's click action, which may
    // be null, and pass it to handleAction. handleAction ignores null, so a snippet without an
    // action produces no effect.
    override fun onMultiLineTextSnippetType10Clicked(type: MultilineTextSnippetDataType10?) {
        handleAction(type?.clickAction)
    }

    override fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?) {
        handleAction(data)
    }

    override fun onTextButtonSnippetType5Clicked(data: ActionItemData?) {
        handleAction(data)
    }

    // Carousel item button taps produce no effect through this listener.
    override fun onCarouselItemButtonClicked(data: ActionItemData?) {}

    override fun onImageTextType42Click(type: ImageTextSnippetDataType42?) {
        handleAction(type?.clickAction)
    }

    override fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {
        handleAction(data.clickAction)
    }

    override fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer) {
        handleAction(data.clickAction)
    }

    override fun onVideoPlaybackEnded(url: String) {}

    override fun onVideoSnippetType4Impression(data: ActionItemData?, url: String?) {}

    override fun onVideoSnippetType4Clicked(data: ActionItemData?, url: String?) {
        handleAction(data)
    }

    override fun onSuffixButtonClicked(data: TextData?) {}

    override fun onV2ImageTextSnippetType43Clicked(data: ActionItemData?) {
        handleAction(data)
    }

    override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?) {
        handleAction(data?.clickAction)
    }

    override fun onMaxQuantityAdded(data: ZV2ImageTextSnippetType70Data?) {}

    override fun onV2ImageTextSnippetType70ItemViewed(data: ZV2ImageTextSnippetType70Data?) {}

    // Returns false and takes no other action; the other type-70 and type-10 stepper callbacks
    // here are also empty.
    override fun onV2ImageTextSnippetType70StepperIncrementClicked(data: ZV2ImageTextSnippetType70Data?): Boolean {
        return false
    }

    override fun onV2ImageTextSnippetType70StepperDecrementClicked(data: ZV2ImageTextSnippetType70Data?) {}

    override fun onV2ImageTextSnippetType10TopButtonClicked(type: V2ImageTextSnippetDataType10?) {}

    override fun onV2ImageTextSnippetType10StepperIncrement(type: V2ImageTextSnippetDataType10?) {}

    override fun onCarouselCloseIconClicked(
        data: ActionItemData?,
        zCarouselGalleryRvData: ZCarouselGalleryRvData?
    ) {
    }

    override fun onCarouselType9ItemRatingClicked(position: Int, data: ActionItemData?) {}

    override fun onCarouselTouch() {}

    override fun toggleCarouselAutoScroll(data: ActionItemData?) {}

    override fun onCarouselGalleryViewed(item: ZCarouselGalleryRvData?) {}

    // Buttons and single images go through handleAction, so their identifier or action data
    // decides what opens.
    override fun onButtonClicked(data: ActionItemData?) {
        handleAction(data)
    }

    override fun onSingleImageClicked(data: ActionItemData?) {
        handleAction(data)
    }

    // Ignores the tapped data and opens the review form for the current restaurant with position 0
    // and no extra query string. The location line uses the restaurant's address, and nothing
    // happens when the repository is missing.
    override fun onMultiImageClicked(data: ActionItemData?) {
        repository?.run {
            // The qualified this reaches the class's initModel, since inside run the receiver is
            // the repository.
            this@RestaurantAdapterInteractionImpl.initModel?.getPageCallbacks()?.openReviewForm(
                resId,
                restaurant?.metaData?.name.orEmpty(),
                restaurant?.metaData?.location?.address.orEmpty(),
                0,
                false,
                null
            )
        }
    }

    override fun onMultilineType4ButtonClicked(data: ButtonData?) {
        handleAction(data?.clickAction)
    }

    override fun onInfoRailType3Clicked(
        data: ActionItemData?,
        trackable: ClickTrackable?
    ) {
        // The click is tracked through the global tracking provider before the action runs, so
        // tracking happens even when the action is null and handleAction then does nothing.
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClickable(
            trackable
        )
        handleAction(data)
    }

    // The action runs first. The extra delivery-menu event is sent only when fromEastCoast is
    // true, with the current resId.
    override fun onActionItemClicked(actionItemData: ActionItemData, fromEastCoast: Boolean) {
        handleAction(actionItemData)
        if (fromEastCoast) {
            RestaurantPageJEventTracker.trackEvent(
                "DeliveryMenuButtonTapped",
                currentResId().toString()
            )
        }
    }

    override fun onInfoRailType4Clicked(actionItemData: ActionItemData) {
        handleAction(actionItemData)
    }

    // Skips handleAction. Only a DeeplinkActionData action opens anything. Any other action type
    // leaves the url null, and fireDeeplink drops a null url.
    override fun onImageTextType1V2Click(type: V2ImageTextSnippetDataType1?) {
        val actionItemData = type?.clickAction
        val deeplinkData = actionItemData?.actionData as? DeeplinkActionData
        fireDeeplink(deeplinkData?.url)
    }

    override fun onRestaurantClick(
        data: ZResCardBaseData?,
        actionData: ActionItemData?,
        zOverflowAction: ActionItemData?
    ) {
        // Null card data does nothing. Type-10 cards first log a similar-restaurants tap with the
        // first path segment of their deeplink and their item position. The position is empty when
        // the extra data is missing or of another class. Every card then runs its own click
        // action.
        data?.let {
            if (data is ImageTextSnippetDataType10) {
                val tappedResId = firstPathSegment(data.clickAction)
                val index = (data.extraData as? ImageTextSnippetType10ExtraData)?.itemPosition?.toString() ?: ""
                RestaurantPageJEventTracker.trackEvent(
                    "ResSimilarRestaurantsTapped",
                    currentResId().toString(),
                    tappedResId,
                    index
                )
            }
            handleAction(data.clickAction)
        }
    }

    // Branches on the item type held in the snippet's extra data. Photos open the review form at
    // the tapped position. Menus collect image-menu urls for an options dialog. Any other type
    // runs the snippet's click action.
    override fun onImageTextType4Click(type: ImageTextSnippetDataType4?) {
        (type?.extraData as ImageTextSnippetType4ExtraData).let {
            when (it.itemType) {
                RestaurantSectionTypes.ITEM_TYPE_PHOTOS -> {
                    repository?.also { model ->
                        val resId = model.resId
                        val restaurant = model.restaurant
                        // The form gets the item position, 0 when absent, and a query such as
                        // display_photo_category=7 for identification id 7. The location line here
                        // uses the address.
                        initModel?.getPageCallbacks()?.openReviewForm(
                            resId,
                            restaurant?.metaData?.name.orEmpty(),
                            restaurant?.metaData?.location?.address.orEmpty(),
                            it.itemPosition ?: 0,
                            false,
                            "display_photo_category=${type?.identificationData?.id}"
                        )
                    }
                }

                RestaurantSectionTypes.ITEM_TYPE_MENU -> {
                    type?.also { item ->
                        val mediaPaths = ArrayList<String>()
                        repository?.also { model ->
                            model.findSectionItems("RES_IMAGE_MENU")?.run {
                                val position = it.itemPosition ?: 0
                                // Only the first item of image-menu type is used. Its data list
                                // holds one RestaurantMenuSectionModel per menu tile, and position
                                // indexes into that list.
                                val sectionItem = firstOrNull { sectionData ->
                                    sectionData?.type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_IMAGE_MENU.type
                                } as? RestaurantSectionMultipleItemData<*>
                                // This return leaves the whole click handler when no image-menu
                                // item or data exists, so no tracking or dialog follows.
                                val menus = sectionItem?.data ?: return

                                // The tapped tile supplies a label, and the first model in the
                                // list with the same label provides the containers. For example,
                                // with labels [Lunch, Dinner, Lunch], a tap at position 2 takes
                                // its images from position 0.
                                val menuContainers = if ((menus[position] as RestaurantMenuSectionModel).label != null) {
                                    val label =
                                        (ListUtils.getItemOrNull(position, menus) as RestaurantMenuSectionModel?)?.label!!
                                    (sectionItem.data?.firstOrNull { menu ->
                                        (menu as RestaurantMenuSectionModel).label?.contentEquals(label) == true
                                    } as RestaurantMenuSectionModel?)?.menuContainers
                                } else {
                                    // An unlabelled tile gives no containers, so the dialog opens
                                    // with an empty url array.
                                    null
                                }

                                // Containers whose menu or url is missing are skipped, so the url
                                // list only holds real paths, in container order.
                                menuContainers?.forEach { container ->
                                    container.restaurantMenu?.url?.let { path ->
                                        mediaPaths.add(path)
                                    }
                                }

                                val bottomButton =
                                    (sectionItem.data?.get(position) as RestaurantMenuSectionModel?)?.bottomButton
                                // Both tracking calls send the same resId, snippet title and
                                // position (0 when absent). The last flag only records whether the
                                // tapped tile has a bottom button.
                                if (bottomButton != null) {
                                    RestaurantPageJEventTracker.trackTextMenuTapped(
                                        model.resId.toString(),
                                        item.titleData?.text.orEmpty(),
                                        (it.itemPosition ?: 0).toString(),
                                        true
                                    )
                                } else {
                                    RestaurantPageJEventTracker.trackTextMenuTapped(
                                        model.resId.toString(),
                                        item.titleData?.text.orEmpty(),
                                        (it.itemPosition ?: 0).toString(),
                                        false
                                    )
                                }

                                // showOptionsDialog takes an array, so the collected urls are
                                // converted here. It also gets the snippet title, empty when
                                // missing, and the tapped tile's bottom button, which may be null.
                                val imageUrls = mediaPaths.toTypedArray()
                                val title = item.titleData?.text ?: ""
                                val button =
                                    (sectionItem.data?.get(position) as RestaurantMenuSectionModel?)?.bottomButton
                                restaurant
                                pageCallbacks?.showOptionsDialog(
                                    imageUrls,
                                    title,
                                    button
                                )
                            }
                        }
                    }
                }

                else -> handleAction(type?.clickAction)
            }
        }
    }

    // Impressions and the cross and top-right buttons of type-33 snippets have no effect here;
    // only a tap on the body runs its action.
    override fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33) {
    }

    override fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33) {
    }

    override fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33) {

    }

    override fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33) {
        handleAction(data.clickAction)
    }

    override fun onImageTextType5Click(type: ImageTextSnippetDataType5?) {
        // Logs the features tap with the current resId, the snippet title and the item position,
        // each empty when missing, then runs the click action.
        type?.run {
            val index = (extraData as? ImageTextSnippetType5ExtraData)?.itemPosition?.toString() ?: ""
            RestaurantPageJEventTracker.trackEvent(
                "ResFeaturesInTapped",
                currentResId().toString(),
                titleData?.text ?: "",
                index
            )

            handleAction(type.clickAction)
        }
    }

    override fun onImageTextType8Click(type: ImageTextSnippetDataType8?) {
        // Logs the sponsor tap with the first path segment of the card's deeplink and its
        // position, then runs the same click action. A deeplink whose path is /42/menu logs 42.
        type?.run {
            val tappedResId = firstPathSegment(type.clickAction)
            val index = (type.extraData as? ImageTextSnippetType8ExtraData)?.itemPosition?.toString() ?: ""
            RestaurantPageJEventTracker.trackEvent(
                "ResSponsorSectionTapped",
                currentResId().toString(),
                tappedResId,
                index
            )

            handleAction(type.clickAction)
        }
    }

    override fun onImageTextType22Click(type: ImageTextSnippetDataType22?) {
        handleAction(type?.clickAction)
    }

    override fun onImageTextType9Click(type: ImageTextSnippetDataType9?) {
        handleAction(type?.clickAction)
    }

    override fun onImageTextType22Impression(type: ImageTextSnippetDataType22?) {}

    override fun onTagLayoutType3ActionClicked(type: TagLayoutItemDataType3?) {
        handleAction(type?.rightButton?.clickAction)
    }

    // A logged-in user's toggle goes to the view model, which checks and updates the bookmark
    // state for the given source id. Anyone else is sent to login, and the toggle data is not
    // passed on.
    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
        if (com.zomato.ui.android.utils.CommonLib.isUserLoggedIn()) {
            viewModel?.checkAndUpdateBookmarkState(data, sourceId)
        } else {
            viewModel?.openLoginActivity()
        }
    }

    // The closable flag of type-23 snippets is not consulted; the body and button taps differ only
    // in which click action they run.
    override fun onV2ImageTextSnippetType23Clicked(
        type: V2ImageTextSnippetDataType23?,
        closable: Boolean
    ) {
        handleAction(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType23ButtonClicked(
        type: V2ImageTextSnippetDataType23?,
        closable: Boolean
    ) {
        handleAction(type?.button?.clickAction)
    }

    override fun onV2ImageTextSnippetType23Decremented(type: V2ImageTextSnippetDataType23?) {
    }

    override fun onV2ImageTextSnippetType23IncrementFailed(type: V2ImageTextSnippetDataType23?) {
    }

    override fun onZV2ImageTextType52Click(data: ActionItemData?) {
        handleAction(data)
    }

    override fun onV3ImageTextSnippetType15Click(type: V3ImageTextSnippetDataType15?) {
        handleAction(type?.clickAction)
    }

    override fun onBottomButtonClicked(type: V2ImageTextSnippetDataType10?) {
        handleAction(type?.button?.clickAction)
    }

    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {
        // The explicit null check has the same effect as passing null to handleAction, which
        // ignores it.
        type?.rightButton?.clickAction?.let {
            handleAction(it)
        }
    }

    override fun onV2ImageTextType10RightAction2Click(type: V2ImageTextSnippetDataType10?) {
        handleAction(type?.rightButton2Data?.clickAction)
    }

    override fun handleZV2ImageTextSnippetType27ViewClick(
        actionItemData: ActionItemData?,
        type: ZV2ImageTextSnippetDataType27?
    ) {
        // Only the given action matters; the type-27 snippet data is not read.
        actionItemData?.run { handleAction(this) }
    }

    override fun onZV2ImageTextSnippetType27StepperDecrease(type: ZV2ImageTextSnippetDataType27?) {
        // Both stepper directions run the same stepper click action, so no direction is passed on
        // from this class.
        type?.stepper?.clickAction?.let {
            handleAction(it)
        }
    }

    override fun onZV2ImageTextSnippetType27StepperIncrease(type: ZV2ImageTextSnippetDataType27?) {
        type?.stepper?.clickAction?.let {
            handleAction(it)
        }
    }

    override fun onV3ImageTextSnippetType28Click(data: ActionItemData?) {
        handleAction(data)
    }

    override fun onV3ImageTextSnippetType32Click(data: ActionItemData?) {
        handleAction(data)
    }

    override fun onV3ImageTextSnippetType32StepperIncrease(type: ZV3ImageTextSnippetDataType32?) {
        type?.stepperData?.clickAction?.let {
            handleAction(it)
        }
    }

    override fun onV3ImageTextSnippetType32StepperDecrease(type: ZV3ImageTextSnippetDataType32?) {
        type?.stepperData?.clickAction?.let {
            handleAction(it)
        }
    }

    override fun onV3ImageTextSnippetType32StepperIncrementFail(type: ZV3ImageTextSnippetDataType32?) {
        // A failed increment runs the limit-config action instead of the stepper's own action. A
        // snippet without limit config does nothing.
        type?.stepperData?.limitConfigData?.clickAction?.let {
            handleAction(it)
        }
    }

    override fun onZV3ImageTextSnippetType42TagClicked(type: ZV3ImageTextSnippetDataType42?) {}

    override fun onZV3ImageTextSnippetType42Clicked(type: ZV3ImageTextSnippetDataType42?) {
        handleAction(type?.clickAction)
    }

    override fun onV3ImageTextSnippetType49Clicked(
        data: V3ImageTextSnippetDataType49?,
        closable: Boolean
    ) {
        handleAction(data?.clickAction)
    }

    override fun onV3ImageTextSnippetType49Decremented(data: V3ImageTextSnippetDataType49?) {
        // Decrement and failed increment both run the stepper's click action; no quantity is
        // tracked here.
        data?.stepperData?.clickAction?.run { handleAction(this) }
    }

    override fun onV3ImageTextSnippetType49IncrementFailed(data: V3ImageTextSnippetDataType49?) {
        data?.stepperData?.clickAction?.run { handleAction(this) }
    }

    override fun onV3ImageTextSnippetType40Click(data: ActionItemData?) {
        handleAction(data)
    }

    override fun onSingleTagItemClicked(extraData: ActionItemData) {
        handleAction(extraData)
    }

    override fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem) {
        // Reads the click action from the item's data according to its type string; type_31 keeps
        // it in a field named actionitemData. An unknown type, or data of a class other than the
        // one the type names, yields null, and then neither tracking nor action happens.
        item.type?.let { itemType ->
            val clickAction = when (itemType) {
                "type_16" -> (item.data as? ImageTextSnippetDataType16)?.clickAction
                "type_19" -> (item.data as? ImageTextSnippetDataType19)?.clickAction
                "type_31" -> (item.data as? ImageTextSnippetDataType31)?.actionitemData
                "type_32" -> (item.data as? ImageTextSnippetDataType32)?.clickAction
                "media_image_1" -> (item.data as? MediaSnippetType1Data)?.clickAction
                else -> null
            }

            if (clickAction != null) {
                // The item data is tracked only when an action exists, and only if it implements
                // ClickTrackable; otherwise the provider receives null.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClickable(item.data as? ClickTrackable)
                handleAction(clickAction)
            }
        }
    }

    override fun onCarouselGalleryItemActionButtonClicked(data: ActionItemData?, item: UniversalRvData?) {
        handleAction(data)
    }

    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        // Deeplink actions go straight to fireDeeplink. Any other action is resolved by
        // RestaurantInteractionHelper with the host fragment's context and a refresh listener
        // built on this instance.
        when {
            data.clickAction?.actionData is DeeplinkActionData -> ((data.clickAction?.actionData as? DeeplinkActionData?)?.let {
                (data.clickAction?.actionData as? DeeplinkActionData?)?.url?.let {
                    fireDeeplink(it)
                }
            })
            else -> {
                RestaurantInteractionHelper.resolveActionItem(
                    initModel?.getHostFragment()?.context,
                    (data.clickAction?.actionData as? ActionItemData?),
                    ApiActionRefreshListener(this)
                )
            }
        }
    }

    // Returns true when the snippet type is one this page knows, so callers such as
    // onSectionHeaderTapped fall back to their own action only on false. Sneak peek, photos,
    // upcoming booking, rating meta and other-info act at once and return. Text menu, daily menu,
    // brunch, buffet, events and posts go on to the list-building code below.
    fun handleSectionTap(snippetType: String, snippetTitle: String?): Boolean {
        when (snippetType) {
            "RES_SNEAKPEEK" -> {
                // Logs a share of the sneak peek and scrolls the page to the top, so this section
                // tap never opens a new screen.
                RestaurantPageULCTracker.trackEvent(
                    "share_sneakpeak",
                    "shopfront"
                )
                pageInteraction?.onScrollToTop()
                return true
            }

            "RES_PHOTOS_V2" -> {
                openAddPhoto()
                return true
            }

            "RES_UPCOMING_BOOKING" -> {
                pageCallbacks?.closePage()
                return true
            }

            "RES_PHOTOS" -> {
                // Opens the review form with the locality as the location line. The multi-image
                // and photo-tile paths pass the address instead.
                repository?.also {
                    val resId = it.resId
                    val restaurant = it.restaurant
                    initModel?.getPageCallbacks()?.openReviewForm(
                        resId,
                        restaurant?.metaData?.name.orEmpty(),
                        restaurant?.metaData?.location?.locality.orEmpty(),
                        0,
                        false,
                        null
                    )
                }
                return true
            }

            "RES_RATING_META" -> {
                trackSeeAllReviews("see_all_action_button")
                return true
            }

            "RES_OTHER_INFO" -> {
                // Toggles the more-info section in the view model; the adapter's data change is
                // left to the view model.
                viewModel?.expandCollapseMoreInfoSection()
                return true
            }

            "RES_TEXT_MENU", "RES_DAILY_MENU", "RES_BRUNCH", "RES_BUFFET", "RES_EVENTS", "RES_POSTS" -> {
            }

            else -> return false
        }

        // Stays null on the text-menu path, so only the other see-all types can reach
        // showListPage.
        var resModel: List<UniversalRvData>? = null
        // Each multi-item entry of the text-menu section is mapped to TextMenu objects with
        // legacy-converted categories. showPhotos is called once for each entry whose data is
        // non-null, so a section with two such items makes two calls.
        if (snippetType == "RES_TEXT_MENU") {
            restaurant
                ?.findSection("RES_TEXT_MENU")
                ?.sectionItems
                ?.forEach {
                    val menus = (it as? RestaurantSectionMultipleItemData<*>)?.data?.map { menuItem ->
                        (menuItem as TextMenuItem).let { textMenuItem ->
                            TextMenu(
                                textMenuItem.textMenuId,
                                textMenuItem.name,
                                LegacyModelConverters.convertCategories(textMenuItem.menuCategories)
                            )
                        }
                    }
                    currentResId()

                    menus?.also {
                        pageCallbacks?.showPhotos((ArrayList(it)))
                    }
                }
        } else
            resModel = viewModel?.getSeeAllItemsBasedOnType(snippetType)

        // A null list from the view model shows nothing, yet the method still returns true further
        // down.
        resModel?.also {
            val activityInteraction = this.initModel
            if (activityInteraction != null) {
                // Each mapped type gets a localized header. Buffet prefers the section's own title
                // and falls back to the buffet string. Types without a mapping get an empty
                // header.
                val headerTag = when (snippetType) {
                    "RES_BRUNCH" -> ResourceUtils.getString(R.string.brunch)
                    "RES_BUFFET" -> snippetTitle
                        ?: ResourceUtils.getString(R.string.buffet)
                    "RES_EVENTS" -> ResourceUtils.getString(R.string.event)
                    "RES_IMAGE_MENU" -> ResourceUtils.getString(R.string.text_menu)
                    "RES_POSTS" -> ResourceUtils.getString(R.string.posts)
                    else -> ""
                }
                activityInteraction.showListPage(it, snippetType, headerTag)
            }
        }
        // True here means the type was recognised, whether or not a list page opened.
        return true
    }

    // Central dispatcher. Null data is ignored. Identifiers 2, 3, 5, 6, 7, 9 and 10 select fixed
    // flows. Any other identifier falls through to a dispatch on the runtime class of actionData,
    // which ends in the host's secondary-action handler for classes it does not recognise.
    fun handleAction(data: ActionItemData?) {
        data?.run {
            when (this.actionIdentifier) {
                2 -> openAddPhoto()
                // Reports an error with an empty source, so the user-action-bar tracking in
                // onReportErrorClicked is skipped.
                3 -> onReportErrorClicked("")
                5 -> trackSeeAllReviews("see_all_reviews")
                // Int.MIN_VALUE marks that no rating was given. With no data, openWriteReview then
                // replaces it with the stored rating, if one exists.
                6 -> openWriteReview(
                    "res_page_add_review_button",
                    Int.MIN_VALUE.toDouble(),
                    null
                )
                // Identifier 7 only records a sneak-peek view event. The url is empty when
                // actionData is not a deeplink, and no navigation happens here.
                7 -> {
                    VideoAnalytics.trackEvent(
                        "sneak_peek_view_click",
                        currentResId().toString(),
                        (this.actionData as? DeeplinkActionData)?.url.orEmpty(),
                        VideoAnalytics.toSourceName(3)
                    )
                }
                // Footer of a section: track the tap, then run its action or open the section
                9 -> {
                    val snippetIdentifier = this.snippetIdentifier
                    val snippetTitle = (this as? SectionFooterActionItemData)?.snippetTitle
                    val actionData = this.actionData
                    // A footer tap without a snippet identifier does nothing at all: no tracking,
                    // no action and no section tap.
                    if (snippetIdentifier != null) {
                        // The index is the position of the first section with the same type. It is
                        // -1 when sections are null, empty or lack that type. For example, with
                        // sections [RES_INFO, RES_PHOTOS], a RES_PHOTOS footer logs index 1.
                        restaurant?.let { res ->
                            val sectionIndex = res.sections
                                ?.takeIf { it.isNotEmpty() }
                                ?.indexOfFirst { it.sectionType == snippetIdentifier }
                                ?: -1
                            val resId = currentResId()
                            // The section-view event is sent only when the action data does not
                            // bring a tracking list of its own.
                            if (actionData !is BaseTrackingData || actionData.trackingDataList == null) {
                                RestaurantPageJEventTracker.trackSectionView(
                                    resId.toString(),
                                    snippetIdentifier,
                                    sectionIndex.toString()
                                )
                            }
                        }

                        (actionData as? RestaurantSectionFooterItem)?.clickAction?.let { clickAction ->
                            initModel?.let {
                                // When a host exists, the footer item's own click action wins, and
                                // the return skips both the deeplink and the section-tap steps.
                                // With no host, control continues to them.
                                it.onSecondaryActionClicked(clickAction)
                                return
                            }
                        }

                        (actionData as? DeeplinkActionData)?.url?.let {
                            // A blank url still returns after fireDeeplink drops it, so
                            // handleSectionTap is not reached for any deeplink footer.
                            fireDeeplink(it)
                            return
                        }

                        // Last step. Its boolean result is ignored, so a footer for an unknown
                        // section type ends silently.
                        handleSectionTap(snippetIdentifier, snippetTitle)
                    }
                }

                // Identifier 10 hands the whole action item, not just its data, to the host's
                // triggerAR.
                10 ->
                    initModel?.triggerAR(this)

                else -> {
                    when (this.actionData) {
                        is OpenGalleryActionData -> {
                            // Each gallery image becomes a ZPhotoDetails marked as existing, with
                            // the id open_gallery. total_photo_count equals the number of images
                            // added, and the bundle also carries the gallery's api call data and
                            // fixed display flags.
                            val bundle = Bundle()
                            val photos = ArrayList<ZPhotoDetails>()
                            val galleryData = this.actionData as? OpenGalleryActionData
                            galleryData?.images?.forEach { image ->
                                val details = ZPhotoDetails()
                                details.setUrl(image.url)
                                details.setExists(true)
                                details.setId("open_gallery")
                                photos.add(details)
                            }
                            bundle.putSerializable("api_call_data", galleryData?.apiCallData)
                            bundle.putSerializable("photos", photos)
                            bundle.putString("source", "open_gallery")
                            bundle.putBoolean("photos_prefetched", true)
                            bundle.putBoolean("hide_footer", true)
                            bundle.putInt("total_photo_count", photos.size)
                            bundle.putBoolean("showComments", false)
                            // position is added only when the gallery data carries an index;
                            // otherwise the key is absent from the bundle.
                            galleryData?.index?.let {
                                bundle.putInt("position", it.toInt())
                            }
                            // Opened through openMenuPage, the same callback the fire-safety
                            // branch uses with a differently keyed bundle.
                            pageCallbacks?.openMenuPage(bundle)
                        }

                        is FireSafetyActionData -> {
                            (this.actionData as? FireSafetyActionData)?.getImages()?.let { images ->
                                val imageArray = images.map {
                                    // One url per image, in list order. The bundle sets type menu,
                                    // the current resId and a fixed Fire Safety title.
                                    it?.url
                                }.toTypedArray()
                                val resId = currentResId()
                                val bundle = Bundle()
                                bundle.putString("type", "menu")
                                bundle.putInt("res_id", resId)
                                bundle.putString("EXTRA_TITLE", "Fire Safety")
                                bundle.putStringArray("photos", imageArray)
                                pageCallbacks?.openMenuPage(bundle)
                            }
                        }

                        is DeeplinkActionData ->
                            (this.actionData as DeeplinkActionData).run {
                                // A deeplink without a url does nothing, and a blank one is
                                // dropped by fireDeeplink.
                                url?.run { fireDeeplink(this) }
                            }

                        is RestaurantHeaderTimingsData ->
                            pageInteraction?.showHeaderTimings(this.actionData as RestaurantHeaderTimingsData)

                        else -> initModel?.onSecondaryActionClicked(this)
                    }
                }
            }
        }
    }

    // Derived accessors. Each getter goes back to initModel, so it reflects whatever the host
    // returns at that moment and is null whenever initModel is null.
    val viewModel: SnippetRestaurantViewModel?
        get() = initModel?.getSnippetViewModel()

    val repository: RestaurantPageRepository?
        get() = initModel?.getRepository()

    // Comes from the view model's copy of the restaurant. The review-form and booking paths read
    // the repository's restaurant instead.
    val restaurant: NewRestaurant?
        get() = viewModel?.restaurantFromRepo

    val pageInteraction: RestaurantPageInteraction?
        get() = initModel?.getPageInteraction()

    val pageCallbacks: RestaurantPageCallbacks?
        get() = initModel?.getPageCallbacks()

    fun openAddPhoto() {
        // Wraps the add-photo work in a ViewActionRunnable and hands it to runIfLoggedIn together
        // with pageCallbacks.
        CommonLib.runIfLoggedIn(ViewActionRunnable(this, 14), pageCallbacks)
    }

    // The host's getCurrentPosition result is the id for every tracking call that uses this
    // method, and it falls back to 0 when there is no host.
    fun currentResId(): Int = initModel?.getCurrentPosition() ?: 0

    /**
     * Blank or null urls are dropped; a usable url is passed to openDeepLink, and the function always
     * returns Unit.
     */
    override fun fireDeeplink(url: String?) =
        url?.takeIf { it.isNotBlank() }?.let { pageCallbacks?.openDeepLink(it) }.run { }

    override fun onCarouselBottomRightTagClicked(data: ActionItemData?, item: ZCarouselGalleryRvData?, trackable: ClickTrackable?) {
        // The tag click is tracked before the action runs, in the same order as the info-rail
        // type-3 handler.
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClickable(trackable)
        handleAction(data)
    }

    // Builds a BookingItemModelData from the repository's restaurant and the view model's rating
    // section. It then opens booking confirmation only once the user is logged in. Without a
    // repository nothing happens.
    fun prepareBookingData() {
        repository?.let { model ->
            val resId = model.resId
            val restaurant = model.restaurant

            val bookingItemModelData = BookingItemModelData().also {
                // Both support flags default to false when the restaurant, its metadata or its
                // table-category details are missing.
                it.isMedioSupport = restaurant?.metaData?.tableCategoryDetails?.isMedioSupported ?: false
                it.isMezzoSupport = restaurant?.metaData?.tableCategoryDetails?.isMezzoSupported ?: false
                it.id = resId
                it.mezzoProvider = restaurant?.metaData?.tableCategoryDetails?.mezzoProvider
                // The locality comes from the metaDataHolder, not from the restaurant metadata
                // that the other fields use.
                it.localityVerbose = model.metaDataHolder?.metaData?.location?.locality
            }

            var cuisineType: TextData? = null
            var ratings: RestaurantMultiRatingData? = null

            // forEach returns Unit, so headerSection is non-null whenever RES_INFO and its item
            // list exist, even if no header item matched. The name then stays unset. With several
            // header items, the last one's subtitle and title win.
            val headerSection = model.restaurant
                ?.findSection("RES_INFO")
                ?.sectionItems
                ?.forEach {
                    if (it?.type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_RES_HEADER.type) {
                        cuisineType = (it as? RestaurantHeaderData)?.subtitle
                        bookingItemModelData.name = (it as? RestaurantHeaderData)?.title?.text
                    }
                }

            // Falls back to the metadata name only when the RES_INFO section or its item list is
            // missing.
            if (headerSection == null) {
                bookingItemModelData.name = model.restaurant?.metaData?.name
            }
            bookingItemModelData.cuisineType = cuisineType?.text

            // Takes the first multi-rating entry where either subtitle starts with Dining,
            // ignoring case. For example, subtitles (dining, Delivery) match, while (Delivery,
            // Overall) do not. Only the first multi-rating item of the section is searched.
            viewModel?.restaurantFromRepo?.findSection("RES_RATING_SECTION_V2")?.run {
                ratings =
                    sectionItems?.firstOrNull { it?.type == BaseRestaurantSectionItemData.SectionItemTypes.TYPE_MULTI_RATING.type }?.let {
                        (it as? RestaurantSectionMultipleItemData<*>)?.data
                            ?.firstOrNull { rating ->
                                val ratingData = rating as RestaurantMultiRatingData?
                                ratingData?.subtitle1?.text?.startsWith("Dining", true) == true ||
                                    ratingData?.subtitle2?.text?.startsWith("Dining", true) == true
                            } as RestaurantMultiRatingData?
                    }
            }

            // diningRating is left untouched when no matching entry or rating item exists.
            ratings?.ratingSnippetItemData?.let {
                bookingItemModelData.diningRating = listOf(it)
            }

            // The runnable reads pageCallbacks when it runs, not when it is created, so it uses
            // the host's callbacks at that time.
            CommonLib.runIfLoggedIn(
                Runnable { pageCallbacks?.openBookingConfirmation(bookingItemModelData, null, "") },
                pageCallbacks
            )
        }
    }

    // Logs the tap, then runs one of two login-gated flows. A supplied action runs a
    // UiActionRunnable. Without one, a stripped restaurant summary is built and passed with the
    // rating and review id to a CartTaskRunnable. Without a repository, only the optional star
    // tracking happens.
    override fun openWriteReview(
        triggerIdentifier: String,
        rating: Double,
        data: ActionItemData?
    ) {
        // Only the star trigger also records a generic write-review action; every trigger logs
        // ResWriteReviewTapped when a repository exists.
        if ("res_page_star" == triggerIdentifier) {
            RestaurantPageJEventTracker.trackAction(
                currentResId().toString(),
                "write review"
            )
        }

        repository?.let {
            val id = it.resId

            RestaurantPageJEventTracker.trackEvent(
                "ResWriteReviewTapped",
                id.toString(),
                triggerIdentifier
            )
            // A supplied action skips building the summary, and the rating argument is not passed
            // on.
            if (data != null) CommonLib.runIfLoggedIn(
                UiActionRunnable(
                    9,
                    this,
                    data
                ),
                pageCallbacks
            ) else {
                val restaurant = it.restaurant
                // Only the id is guaranteed. Every name and location field is null when the
                // restaurant or its metadata is missing.
                val restaurantCompact =
                    RestaurantCompact(
                        id,
                        restaurant?.metaData?.name,
                        RestaurantLocation(
                            restaurant?.metaData?.location?.locality,
                            restaurant?.metaData?.name,
                            restaurant?.metaData?.location?.latitude,
                            restaurant?.metaData?.location?.longitude,
                            restaurant?.metaData?.location?.address,
                            restaurant?.metaData?.location?.city,
                            restaurant?.metaData?.location?.mapImageUrlWithoutSize,
                            restaurant?.metaData?.location?.locality
                        )
                    ).run {
                        StrippedRestaurantCompact(this)
                    }

                // Held in refs because the runnable reads them when it runs
                val rat = Ref.DoubleRef()
                rat.element = rating
                // A non-positive rating, such as the Int.MIN_VALUE default, is replaced by the
                // stored rating unless that is also Int.MIN_VALUE. For example, -2147483648 with a
                // stored 4 gives 4.0, while an explicit 3.5 stays 3.5.
                if (rating <= 0.0 && it.metaDataHolder!!.rating != Int.MIN_VALUE) {
                    rat.element = it.metaDataHolder!!.rating.toDouble()
                }

                val reviewId = Ref.ObjectRef<String?>()
                val userMetaData = it.metaDataHolder!!.metaData
                // The review id stays null when the user has no review or it equals the
                // Int.MIN_VALUE marker; otherwise it is the number as a string.
                if (userMetaData?.userReviewId != null && userMetaData.userReviewId != Int.MIN_VALUE) {
                    reviewId.element = userMetaData.userReviewId.toString()
                }

                CommonLib.runIfLoggedIn(
                    CartTaskRunnable(
                        this,
                        restaurantCompact,
                        rat,
                        reviewId,
                        triggerIdentifier
                    ),
                    pageCallbacks
                )
            }
        }
    }

    override fun onPageLoaded() {
        initModel?.onPageLoaded()
    }

    override fun onTabSelected() {
    }

    override fun onTabReselected() {
    }

    // Headers without a section type are ignored. The section-view event uses the same first-match
    // index rule as section footers, and the disclosure is tracked when present. handleSectionTap
    // runs next, and only an unrecognised type falls back to the disclosure's click action through
    // the host.
    override fun onSectionHeaderTapped(data: RestaurantSectionHeaderRendererData) {
        val sectionType = data.sectionType ?: return
        restaurant?.let { res ->
            val sectionIndex = res.sections
                ?.takeIf { it.isNotEmpty() }
                ?.indexOfFirst { it.sectionType == sectionType }
                ?: -1
            val resId = currentResId()
            data.restaurantSectionHeaderData?.disclosure?.let { disclosure ->
                AtomicLibGlobals.provider?.trackingProvider?.trackClickable(disclosure)
            }
            RestaurantPageJEventTracker.trackSectionView(
                resId.toString(),
                sectionType,
                sectionIndex.toString()
            )
        }

        if (!handleSectionTap(sectionType, data.restaurantSectionHeaderData?.title?.text)) {
            if (data.restaurantSectionHeaderData?.disclosure != null) {
                data.restaurantSectionHeaderData?.disclosure?.clickAction?.let {
                    initModel?.onSecondaryActionClicked(it)
                }
            }
        }
    }

    override fun onRecentlyViewedSnippetType1TitleActionClicked() {
        // Logs view-all of recently viewed, then opens the order page with an empty bundle.
        RestaurantPageULCTracker.trackEvent(
            "view_all_recently_viewed",
            "shopfront"
        )

        pageCallbacks?.openOrderPage(Bundle())
    }

    // The video trackers report the url, empty when missing, against currentResId, and pass 3 as
    // the source argument throughout.
    override fun trackError(data: BaseVideoData) {
        VideoAnalytics.trackError(currentResId(), 3, data.url.orEmpty())
    }

    override fun trackSoundToggle(data: BaseVideoData, muted: Boolean, progress: Long) {
        VideoAnalytics.trackSound(currentResId(), data.url.orEmpty(), 3, false, muted, progress)
    }

    override fun titleButtonClicked(item: TitleRvData) {
        // Only a button whose action type is open_review_tab reaches the host, through
        // onPageResumed; any other title button tap is ignored.
        if (item.buttonData?.clickAction?.actionType == "open_review_tab") {
            initModel?.onPageResumed()
        }
    }

    override fun trackVideoLag(data: BaseVideoData, lagMs: Long, resolution: String) {
        VideoAnalytics.trackLag(lagMs, data.url.orEmpty(), currentResId(), 3, resolution)
    }

    override fun trackPause(
        videoData: BaseVideoData,
        progress: Long,
        duration: Long,
        autoPaused: Boolean,
        muted: Boolean
    ) {
        // A negative progress is logged as 0 and a negative duration as an empty string. So
        // progress -1 with duration 5000 logs 0 and 5000, and progress 1200 with duration -1 logs
        // 1200 and no duration. autoPaused chooses the auto or manual pause event.
        val resId = currentResId()
        val url = videoData.url ?: ""
        val position = if (progress < 0) 0 else progress
        val totalDuration = if (duration < 0) "" else "$duration"
        if (autoPaused) {
            VideoAnalytics.trackAutoPause(3, resId, url, position, muted, totalDuration)
        } else {
            VideoAnalytics.trackManualPause(3, resId, url, position, muted, totalDuration, false)
        }
    }

    override fun pushTrackingEvent(eventName: String, list: List<String>?) {
    }

    override fun trackPlay(
        videoData: BaseVideoData,
        progress: Long,
        duration: Long,
        autoPlay: Boolean,
        muted: Boolean
    ) {
        // Same clamping as trackPause. autoPlay chooses the auto or manual play event, and the
        // manual call adds a false flag.
        val resId = currentResId()
        val url = videoData.url ?: ""
        val position = if (progress < 0) 0 else progress
        val totalDuration = if (duration < 0) "" else "$duration"
        if (autoPlay) {
            VideoAnalytics.trackAutoPlay(3, resId, url, position, muted, totalDuration)
        } else {
            VideoAnalytics.trackManualPlay(3, resId, url, position, muted, totalDuration, false)
        }
    }

    override fun onActionDataClicked(data: ActionItemData?) {
        handleAction(data)
    }

    override fun onCallClicked(numbers: String) {
        pageInteraction?.let {
            currentResId()
            // The numbers string is passed on as a subtitle change. Nothing is dialled here, and
            // nothing happens without a page interaction.
            it.onSubtitleChanged(numbers)
        }
    }

    override fun onUserActionButtonClicked(index: Int, savingOrder: Boolean, source: String, data: ActionItemData?) {
        // The action runs first, then the index-based path, so index 1 or 2 adds bookmark or photo
        // handling on top of the action.
        handleAction(data)
        onUserActionClicked(index, source, savingOrder)
    }

    override fun setHighlightTag(postKey: String) {
        // Wraps the single key in a list, because the host's highlight API takes lists.
        initModel?.setHighlightTags(listOf(postKey))
    }

    override fun onReviewTagClicked(tag: ReviewTag?) {
        // Uses the repository's resId, 0 when missing, rather than currentResId.
        val resId = repository?.resId ?: 0
        pageInteraction?.onReviewTagSelected(resId, tag)
    }

    override fun onReviewTagToggled(tag: ReviewTag) {
        // An unselected tag adds its post key to the highlights, and a selected one removes it. A
        // tag without a post key changes nothing.
        if (!tag.isSelected) {
            tag.postKey?.let {
                initModel?.addHighlightTags(listOf(it))
            }
        } else {
            tag.postKey?.let {
                initModel?.removeHighlightTags(listOf(it))
            }
        }
    }

    override fun onTagTapped(tag: String?, sectionName: String?) {
        val resId = repository?.resId ?: 0
        // Tag and section name are logged as empty strings when null, under the repository's
        // resId.
        ReviewPageTrackerImpl.trackEvent(
            "ResPageTagTapped",
            resId.toString(),
            tag ?: "",
            sectionName ?: "",
            "orp"
        )
    }

    override fun trackClick(trackable: ClickTrackable?) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClickable(trackable)
    }

    override fun onAdClicked(data: ZAdsObject?) {
        // The sponsored-tap event is sent even when data is null. The deeplink opens only for a
        // non-null ad and goes straight to openDeepLink, without fireDeeplink's blank check.
        EventRecord.EventRecordBuilder().also {
            it.eventName = "SponsoredAdTapped"
            it.var1 = "shopfront"
            it.var2 = ""
            it.var3 = "button_tap"
            it.var4 = restaurant?.metaData?.name
            it.send()
        }
        data?.run {
            pageCallbacks?.openDeepLink(this.deeplink)
        }
    }

    override fun onReviewTagsScrolled(data: ReviewTagsPillData?) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(data, "scroll", null)
    }

    override fun showReviewScoreTooltip(view: View) {
        tooltipHelper.value.showNitroTooltip(view.context, view, ResourceUtils.getString(R.string.restaurant_review_score_tooltip_string), ResourceUtils.getString(R.string.ok))
    }

    override fun onDeeplinkClicked(deeplink: String?) {
        fireDeeplink(deeplink)
    }

    override fun onCollectionClicked(collection: CollectionData?) {
        // Null collections are ignored. Otherwise a tracking record carrying the current resId is
        // sent before the collection opens.
        collection?.let {
            val resId = currentResId()
            TrackingRecord.TrackingRecordBuilder().also {
                it.name = "featured_collection_tapped"
                it.source = "button_tap"
                it.category = "shopfront"
                it.value = resId.toString()
                it.session = "restaurant"
                it.label = "collection_tapped"
                it.send()
            }
            pageCallbacks?.showCollection(collection)
        }
    }

    override fun onActionItemDataClicked(actionItemData: ActionItemData) {
        handleAction(actionItemData)
    }

    override fun onActionTriggered(data: ActionItemData?) {
        // Goes straight to the host; handleAction is not involved, so action identifiers are not
        // consulted.
        if (data == null) return
        initModel?.onSecondaryActionClicked(data)
    }

    override fun <T : SectionHeaderRvData> onSectionHeaderClicked(t: T) {
        // Only headers with identifier 1 count as see-all reviews; all others do nothing.
        if (t.identifier == 1) {
            trackSeeAllReviews("see_all_reviews")
        }
    }

    override fun onExternalReviewClicked(review: Review?) {
        if (review == null) return
        // The external url goes straight to openDeepLink without a blank check.
        pageCallbacks?.openDeepLink(review.externalUrl)
    }

    override fun onMenuImpression() {}

    override fun openCoreFeaturesBottomSheetWrapperOnActivity(deeplink: String?) {
        fireDeeplink(deeplink)
    }

    override fun onHeaderImpression() {}

    override fun openDeeplink(deeplink: String?) {
        fireDeeplink(deeplink)
    }

    override fun onMenuImageClicked(position: Int, media: Array<String>?, captions: Array<String>?) {
        // Only logs the tapped position with an empty middle field; the media and captions are not
        // opened here.
        RestaurantPageJEventTracker.trackEvent(
            "FoodMenuPicTapped", currentResId().toString(), "",
            position.toString()
        )
    }

    override fun showAlert(data: AlertActionData?) {
        data?.run { pageInteraction?.showAlert(data) }
    }

    override fun openBottomSheet(bottomSheetType: BottomSheetType, source: String?) {
        // The source is dropped, and only the sheet type reaches the host.
        initModel?.showBottomSheet(bottomSheetType)
    }

    override fun onSecondaryActionTapped(data: ActionItemData?) {
        if (data != null) {
            initModel?.onSecondaryActionClicked(data)
        }
    }

    override fun onReviewActionClicked(data: ActionItemData?) {
        // When a host exists, any action with action data goes to it. Otherwise the identifier
        // decides: 2 tracks and opens add-photo, 6 opens write-review with the orp trigger, and 10
        // goes through handleAction. Other identifiers do nothing.
        if (data != null) {
            if (data.actionData != null) {
                initModel?.let {
                    it.onSecondaryActionClicked(data)
                    return
                }
            }
            when (data.actionIdentifier) {
                2 -> {
                    RestaurantPageJEventTracker.trackEvent("AddPhotoClicked", currentResId().toString())
                    openAddPhoto()
                }
                6 -> openWriteReview("orp", Int.MIN_VALUE.toDouble(), null)
                10 -> handleAction(data)
            }
        }
    }

    override fun onReviewsImpression() {}
    override fun onScrollStarted() {}
    override fun onScrollStopped() {}
    override fun onSectionsRefreshed() {}
    override fun onSectionsLoaded() {}
    override fun onPhotosImpression() {
    }

    override fun onReviewImpression(review: Review) {
    }

    // A share source logs a share action before the host is called. Null data returns only after
    // that tracking.
    override fun onUserActionButtonTapped(data: ActionItemData?, source: String?) {
        if (source == UserActionButton.TYPE_SHARE && "source_user_action_bar" == "source_user_action_bar") {
            RestaurantPageJEventTracker.trackAction(currentResId().toString(), "share")
        }
        initModel?.onSecondaryActionClicked(data ?: return)
    }

    override fun onActionClicked(data: ActionItemData?) {
        handleAction(data)
    }

    override fun onVideoThresholdReached(type: ActionItemData?) {}

    override fun onVideoCarouselPositionChange(id: String?, isPlaying: Boolean, position: Long) {}

    override fun onVideoSoundToggled(muted: Boolean) {}

    override fun updateCarousalGalleryCurrentItemId(id: String?, isSelected: Boolean?) {}

    override fun onPageExpanded() {}

    override fun onActionBarHidden() {}

    // The report tracking and updateMetaData run only when both a host and a repository meta-data
    // holder exist. The user-action-bar action is logged whenever the source matches, even without
    // them.
    override fun onReportErrorClicked(source: String) {
        initModel?.let {
            repository?.metaDataHolder?.run {
                val metaDataHolder = this
                RestaurantPageULCTracker.trackEvent(
                    "start_reporting_error",
                    "shopfront",
                    "restaurant",
                    metaDataHolder.resId.toString(),
                    "Report Error Tapped"
                )

                RestaurantPageJEventTracker.trackEvent("ResReportNowTapped", metaDataHolder.resId.toString())
                pageCallbacks?.updateMetaData(this)
            }
        }
        if (source == "source_user_action_bar") {
            RestaurantPageJEventTracker.trackAction(currentResId().toString(), "report")
        }
    }

    // Logs the share, then passes the metadata's share data to updateHeader. Nothing reaches the
    // host when it has no metadata or no share data.
    override fun onShareClicked() {
        RestaurantPageJEventTracker.trackEvent("ResShareTapped", currentResId().toString())
        if ("source_user_action_bar" == "source_user_action_bar") {
            RestaurantPageJEventTracker.trackAction(currentResId().toString(), "share")
        }
        initModel?.getRestaurantMetaData()?.let { metaData ->
            metaData.share?.let { initModel?.updateHeader(it) }
        }
    }

    // Index 1 handles bookmarking and index 2 adds a photo; other indexes do nothing. The bookmark
    // runnable is queued only when an interaction helper is registered, but the tap is tracked
    // either way.
    override fun onUserActionClicked(index: Int, source: String, savingOrder: Boolean) {
        when (index) {
            1 -> {
                if (RestaurantKitInitialiser.interactionHelper != null) {
                    CommonLib.runIfLoggedIn(
                        ResAnalyticsRunnable(
                            this,
                            source,
                            savingOrder
                        ), pageCallbacks
                    )
                }
                RestaurantPageJEventTracker.trackEvent(
                    "ResBookmarkButtonTapped",
                    currentResId().toString()
                )
                if (source == "source_user_action_bar") {
                    RestaurantPageJEventTracker.trackAction(
                        currentResId().toString(),
                        "bookmark"
                    )
                }
            }
            2 -> {
                openAddPhoto()
                if (source == "source_user_action_bar") {
                    RestaurantPageJEventTracker.trackAction(
                        currentResId().toString(),
                        "photo upload"
                    )
                }
            }
        }
    }

    override fun onUserActionIconClicked(data: BaseUserActionButtonData?) {
        // The button data is used only for tracking; the host's loadIcon always gets the fixed
        // string icon.
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClickable(data)
        initModel?.loadIcon("icon")
    }

    override fun onPageCollapsed() {
    }

    override fun onActionBarShown() {
    }

    // The trigger point is passed on with the current resId. For example, identifier 5 in
    // handleAction passes see_all_reviews.
    override fun trackSeeAllReviews(triggerPoint: String) {
        val resId = currentResId()
        pageCallbacks?.onSectionTitleChanged(resId, triggerPoint)
    }

    override fun videoPlaybackEnded(): Boolean {
        return true
    }

    override fun copyText(text: String?) {}

    override fun hideBottomSheet() {}

    override fun onActionItemClicked(actionType: Int, enabled: Boolean, actionId: String?, actionItemData: ActionItemData?) {
        handleAction(actionItemData)
    }

    override fun onActionItemSelected(actionItemData: ActionItemData?) {
        handleAction(actionItemData)
    }

    override fun onBackPressed() {
        pageCallbacks?.closePage()
    }

    override fun onCallClicked() {}

    override fun onCallbackRequested() {}

    override fun onDirectionsClicked() {}

    override fun onGalleryClicked() {}

    override fun onHeaderViewClicked(view: View?) {}

    override fun onMenuItemSelected(menuId: String?) {}

    override fun onMoreInfoClicked() {}

    // Forwards unchanged, so a supplied action takes the UiActionRunnable path in openWriteReview.
    override fun onRatingActionClicked(source: String, rating: Double, actionItemData: ActionItemData?) {
        openWriteReview(source, rating, actionItemData)
    }

    override fun onReviewClicked(review: Review) {}

    override fun onReviewLiked(reviewId: Int, source: String?, liked: Boolean) {}

    // The short handlers from here on mostly forward to a sibling method above, so their null
    // handling and tracking match that method.
    override fun onReviewTagSelected(reviewTag: ReviewTag?) {
        onReviewTagClicked(reviewTag)
    }

    override fun onSecondaryAction(actionItemData: ActionItemData?, source: String?) {
        onSecondaryActionTapped(actionItemData)
    }

    override fun onUserActionButtonClicked(baseUserActionButtonData: BaseUserActionButtonData?) {
        onUserActionIconClicked(baseUserActionButtonData)
    }

    override fun openWebLink(url: String) {
        pageCallbacks?.openUrl(url)
    }

    override fun refreshPage() {
        initModel?.refreshPage()
    }

    override fun scrollToTop() {
        pageInteraction?.onScrollToTop()
    }

    override fun showBottomSheet(bottomSheetType: BottomSheetType, data: String?) {
        openBottomSheet(bottomSheetType, data)
    }

    override fun showLoader() {}

    override fun onCollectionClick(collectionData: CollectionData?) {
        onCollectionClicked(collectionData)
    }

    override fun onAdClick(adObj: ZAdsObject?) {
        onAdClicked(adObj)
    }

    override fun onOptionsChanged(index: Int, options: Array<String>?, selections: Array<String>?) {}

    override fun refreshPage2() {
        refreshPage()
    }

    override fun showActionItem(actionItemData: ActionItemData?) {
        handleAction(actionItemData)
    }

    override fun showSectionHeader(restaurantSectionHeaderRendererData: RestaurantSectionHeaderRendererData) {
        onSectionHeaderTapped(restaurantSectionHeaderRendererData)
    }

    override fun onRatingClicked() {}

    override fun onRatingTapped() {}

    // The rating row's review action opens the write-review page, as action identifier 6 does.
    override fun onReviewActionClicked() {
        openWriteReview("orp", Int.MIN_VALUE.toDouble(), null)
    }

    override fun onLinkClicked(link: String) {
        pageCallbacks?.openDeepLink(link)
    }

    override fun onActionItemClicked(actionItemData: ActionItemData) {
        handleAction(actionItemData)
    }

    override fun onItemClicked(data: V2ImageTextSnippetDataType28?) {
        handleAction(data?.clickAction)
    }

    // The tag string itself is treated as a deeplink and goes straight to openDeepLink.
    override fun onTagClick(tag: String) {
        pageCallbacks?.openDeepLink(tag)
    }

    override fun onTagClicked(tags: List<TagData>?, actionData: ActionItemData?) {
        handleAction(actionData)
    }

    override fun onTagClicked(tag: ReviewTag) {
        onReviewTagToggled(tag)
    }

    override fun onTagViewed(tagId: String?, snippetType: String?) {
        onTagTapped(tagId, snippetType)
    }

    override fun onTrackingRequested(trackable: ClickTrackable?) {
        trackClick(trackable)
    }

    override fun onPillExpanded(pillData: ReviewTagsPillData?) {}

    override fun onActionItemClick(actionData: ActionItemData) {
        handleAction(actionData)
    }

    override fun onV2ImageTextType51ActionClicked(actionItem: ActionItemData?) {
        handleAction(actionItem)
    }

    companion object {
        @JvmStatic
        fun firstPathSegment(data: ActionItemData?): String {
            val deeplinkData = data?.actionData as? DeeplinkActionData

            deeplinkData?.url?.takeIf { !it.isBlank() }?.let {
                val uri = Uri.parse(it)
                val pathSegments = uri.pathSegments
                return if (pathSegments != null && pathSegments.isNotEmpty()) pathSegments[0] else ""
            }
            return ""
        }
    }
}
