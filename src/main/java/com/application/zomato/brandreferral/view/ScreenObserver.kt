/*
 * Routes LiveData emissions for many unrelated screens through one Observer class. Each instance
 * pairs a host object with an integer id, and onChanged casts the host and the emitted value to
 * the types that id selects, then hands them to a private extension function defined below. Those
 * extensions do the screen work: binding headers, choosing overlay and load-more states, building
 * recycler items from server responses, and setting up cart bars and bottom buttons. The observer
 * keeps no state besides its two constructor values, so each call works only from the host's
 * current fields and the new value. Host and id must be paired correctly, since a wrong pair fails
 * with a cast exception on the first emission.
 */
package com.application.zomato.brandreferral.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.lifecycle.Observer

import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.CheckedChangeListener
import com.application.zomato.brandreferral.repo.BrandReferralTopContainerData
import com.application.zomato.genericcart.GenericCartFragment
import com.application.zomato.gold.newgold.history.GenericTabResponse
import com.application.zomato.gold.newgold.history.GoldHistoryFragment
import com.application.zomato.language.sideProfile.GenericFormActivity
import com.application.zomato.language.sideProfile.GenericFormClickListener
import com.application.zomato.language.sideProfile.GenericFormResponse
import com.application.zomato.legendsCalendar.view.LegendsCalendarFragment
import com.application.zomato.location.share.SaveSharedAddressActivity
import com.application.zomato.notification.NotificationPrefsFragment
import com.application.zomato.pro.membership.domain.ProMembershipViewModelImpl
import com.application.zomato.red.screens.faq.GoldFaqFragment
import com.application.zomato.tabbed.home.HomeAeroBarEmptyCallback
import com.application.zomato.tabbed.home.InstantCartManagerImpl
import com.application.zomato.tabbed.showcase.ShowcaseActivity
import com.application.zomato.user.EditProfileActivity
import com.application.zomato.user.drawer.DrawerClickHandlerImpl
import com.application.zomato.user.drawer.DrawerCuratorInteraction
import com.application.zomato.user.drawer.DrawerDataCurator
import com.application.zomato.user.drawer.DrawerFragment
import com.application.zomato.user.drawer.DrawerObserver
import com.application.zomato.user.drawer.data.DrawerBottomSection
import com.application.zomato.user.drawer.data.DrawerImageData
import com.application.zomato.user.drawer.data.DrawerListingItem
import com.application.zomato.user.drawer.data.DrawerListingSectionData
import com.application.zomato.user.drawer.data.DrawerSection
import com.application.zomato.user.drawer.data.DrawerTagSection
import com.application.zomato.user.drawer.data.DynamicDrawerData
import com.application.zomato.zomatoMoney.ZomatoMoneyLandingPageFragment
import com.application.zomato.zpl.ZPLActionCallback
import com.application.zomato.zpl.ZPLFragment
import com.calvizo.calvizoCommonsKit.base.data.CrystalResponseV2
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.GenericBottomSheet
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalFragmentV2
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.library.zomato.ordering.crystalrevolution.view.InstructionsBottomSheet
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewFragment
import com.library.zomato.ordering.fab.MenuFabButtonData
import com.library.zomato.ordering.history.view.GenericHistoryFragment
import com.library.zomato.ordering.instructions.view.InstructionsFragment
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.menucart.models.CallServerStates
import com.library.zomato.ordering.order.address.v2.rv.AddressFieldViewHolder
import com.library.zomato.ordering.order.address.v2.rv.LocationTagViewHolder
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneFragment
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.smartmenu.SmartMenuFragment
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.FallbackEventKey
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2Activity
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.android.zcommons.tabbed.data.ActionItemsBarData
import com.zomato.cartkit.genericcartV2.RefreshGenericCartAction
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalEvent
import com.zomato.gamification.GamificationUtils
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.text.ZTextRvData
import com.zomato.ui.atomiclib.init.AtomicUiKit
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.data.indicatorStyleOf
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.dropdown.ZDropdownLayoutData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.listing.TextListingData
import com.zomato.ui.lib.data.listing.TextTagItemData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.separator.resseparator.ResSeperatorData
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseOneSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenGalleryActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.IndicatorPosition
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.UiViewUtils

import java.lang.ref.WeakReference
import java.util.Collections

/**
 * The host is held as Any and cast again on every emission. The observerId fixes both the host
 * type and the payload type, so the same observer class serves every screen listed in onChanged.
 * Creating one with a host that does not match its id compiles fine but throws a
 * ClassCastException when the first value arrives.
 */
public class ScreenObserver(val host: Any, val observerId: Int) : Observer<Any?> {
    /**
     * Dispatch is a single when over observerId. Ids 0 to 28 each name a host type, and any other
     * id, including negative ones, falls into the final branch and is treated as a
     * TvShowDetailActivity.
     */
    override public fun onChanged(result: Any?) {
        when (observerId) {
            0 -> (host as BrandReferralFragment).renderPageHeader(result as BrandReferralTopContainerData?)
            1 -> (host as GenericCartFragment).refreshTheCart(result as EventMessage?)
            2 -> (host as GoldHistoryFragment).renderList(result as Resource<*>?)
            3 -> (host as GenericFormActivity).populateTheResponse(result as GenericFormResponse?)
            // Branches that cast to a non-null type (ids 4, 5, 6, 18 and 22) throw if the LiveData
            // emits null. The other branches pass null through to their handler.
            4 -> (host as LegendsCalendarFragment).renderPage(result as NitroOverlayData)
            5 -> (host as SaveSharedAddressActivity).renderList(result as List<UniversalRvData>)
            6 -> (host as NotificationPrefsFragment).updateSaveProgress(result as Boolean)
            7 -> (host as ProMembershipViewModelImpl).onMembershipEvent(result as EventMessage?)
            8 -> (host as GoldFaqFragment).showFaqButton(result as ButtonData?)
            9 -> (host as ShowcaseActivity).showInstantCartBar(result as AeroBarData?)
            10 -> (host as EditProfileActivity).renderPageData(result as NitroOverlayData?)
            11 -> (host as DrawerFragment).renderDrawerData(result as DynamicDrawerData?)
            // Unlike the other branches, this one calls renderSnippetResponse through the class
            // name and passes the host explicitly, instead of using an extension declared in this
            // observer.
            12 -> ZomatoMoneyLandingPageFragment.renderSnippetResponse(
                host as ZomatoMoneyLandingPageFragment,
                result as SnippetResponseData?
            )
            13 -> (host as ZPLFragment).handleClickAction(result as ActionItemData?)
            14 -> (host as GenericBottomSheet).handleBottomButton(result as ButtonData?)
            15 -> (host as CrystalFragmentV2).hideLoader(result as CrystalResponseV2?)
            16 -> (host as PostOrderPaymentActivity).finishPayment(result as Void?)
            17 -> (host as InstructionsBottomSheet).updateKeyboardToggle(result as Boolean?)
            18 -> (host as DineTableReviewFragment).setCallServerState(result as CallServerStates)
            19 -> (host as GenericHistoryFragment).refreshInitialData(result as EventMessage?)
            20 -> (host as InstructionsFragment).showStickySnippet(result as ChooseOneSnippetType1Data?)
            21 -> (host as LocationSearchActivity).finishLocationSearch(result as Unit?)
            22 -> (host as LocationTagViewHolder).setTagsVisibility(result as Boolean)
            23 -> (host as AddressFieldViewHolder).updateEditTextDrawables(result as Boolean?)
            24 -> (host as LocationMapFragment).updatePromptFooter(result as LocationMapFooter?)
            25 -> (host as OrderForSomeOneFragment).addSnippet(result as UniversalRvData?)
            // A null MenuFabButtonData skips the call entirely, because setupFabStyle is only
            // reached with a non-null value through let.
            26 -> (result as MenuFabButtonData?)?.let { (host as SmartMenuFragment).setupFabStyle(it) }
            27 -> (host as FullScreenVideoPlayer1Activity).updateBrowseButton(result as ButtonData?)
            28 -> (host as FullScreenVideoPlayer2Activity).renderVideoList(result as List<UniversalRvData?>?)
            else -> (host as TvShowDetailActivity).updateSubtitle(result as ZTextData?)
        }
    }

    /**
     * Fills the referral header in a fixed order: title and subtitle text, then either a static
     * image or a URL animation, then the optional ring overlay animation. Last comes one
     * background color, shared by the container, the page layout and the status bar so they match.
     */
    private fun BrandReferralFragment.renderPageHeader(data: BrandReferralTopContainerData?) {
        if (data == null)
            container?.visibility = View.GONE
        container?.visibility = View.VISIBLE
        topTitle?.let {
            // Title and subtitle are bound as markdown in white. With null data, both receive null
            // text.
            ViewUtils.bindMarkdownTextWithDefaults(
                it,
                ZTextData.create(49, data?.title, colorRes = R.color.sushi_white)
            )
        }
        subtitle?.let {
            ViewUtils.bindMarkdownTextWithDefaults(
                it,
                ZTextData.create(23, data?.subtitle1Data, colorRes = R.color.sushi_white)
            )
        }
        val animationUrl = data?.imageData?.animationData?.url
        // The animation view wins only when a non-empty animation URL exists. Otherwise the
        // animation view is hidden and the static image is loaded, or hidden, with
        // loadImageOrHide, using an aspect ratio of 1f when none is provided.
        if (animationUrl.isNullOrEmpty()) {
            animation?.visibility = View.GONE
            imageView?.let { ViewUtils.loadImageOrHide(it, data?.imageData, data?.imageData?.aspectRatio ?: 1f) }
        } else {
            imageView?.visibility = View.GONE
            animation?.visibility = View.VISIBLE
            // A missing repeat count makes the header animation loop with LottieDrawable.INFINITE.
            // An explicit 0 is passed through unchanged here, unlike the ring animation below.
            animation?.repeatCount = data?.imageData?.animationData?.repeatCount ?: LottieDrawable.INFINITE
            animation?.setAnimationFromUrl(data?.imageData?.animationData?.url)
            animation?.playAnimation()
        }
        // Ring
        val overlayUrl = data?.overlayImageData?.url
        val overlayAnimationViewRequired = !overlayUrl.isNullOrEmpty()
        if (overlayAnimationViewRequired) {
            ringAnimation?.visibility = View.VISIBLE
            ringAnimation?.setAnimationFromUrl(data?.overlayImageData?.url)
            // For the ring, only a positive repeat count is applied. For example, 3 gives three
            // repeats, while null, 0 or -1 all fall back to LottieDrawable.INFINITE.
            if ((data?.overlayImageData?.repeatCount ?: 0) > 0)
                ringAnimation?.repeatCount = data?.overlayImageData?.repeatCount!!
            else ringAnimation?.repeatCount = LottieDrawable.INFINITE
            ringAnimation?.playAnimation()
        } else {
            ringAnimation?.visibility = View.GONE
        }
        // The color from bgColor is resolved with transparency through the fragment context. It
        // falls back to z_red when the context is null or when resolveColorWithTransparency
        // returns null.
        val defaultColor = context?.let { context ->
            ViewUtils.resolveColorWithTransparency(context, data?.bgColor) ?: ResourceUtils.getColorInt(R.color.z_red)
        } ?: ResourceUtils.getColorInt(R.color.z_red)
        container?.setBackgroundColor(defaultColor)
        pageLayout?.setBackgroundColor(defaultColor)
        toolbarTitle?.setTextColor(Color.WHITE)
        toolbarTitle?.visibility = View.VISIBLE
        // prepareStatusBar runs before the color is written. Any exception from setting
        // window.statusBarColor is logged and swallowed, so the header rendering above still
        // stands.
        activity?.let {
            StatusBarHelper.prepareStatusBar(it)
            try {
                it.window.statusBarColor = defaultColor
            } catch (e: Exception) {
                ExceptionLogger.log(e)
            }
        }
    }

    /**
     * Runs only while the fragment is added and its activity is neither finishing nor destroyed.
     * Two payload types are handled independently. RefreshGenericCartAction rebuilds the order
     * request parameter and refetches, while RefreshGenericCartData is handed to the view model's
     * handleRefreshAction.
     */
    private fun GenericCartFragment.refreshTheCart(eventMessage: EventMessage?) {
        (if (isAdded) this else null)?.activity?.apply {
            if (!(isFinishing || isDestroyed)) {
                (eventMessage?.data as? RefreshGenericCartAction)?.let { action ->
                    val model = viewModel
                    // Only sub-cart entries whose request body is SelectedTicketItemsData are
                    // kept. For example, three sub-carts with two ticket selections give a
                    // two-element list. A null or empty map still produces an empty list, which
                    // replaces any earlier order value.
                    val list = ArrayList<Any?>()
                    action.subCartMap?.entries?.forEach { entry ->
                        val requestBodyData = entry.value.requestBodyData
                        if (requestBodyData is RefreshGenericCartData.SelectedTicketItemsData) {
                            list.add(requestBodyData)
                        }
                    }
                    // The order parameter is written before fetchCart so the fetch request carries
                    // the freshly built list. Reversing the two lines would send the previous
                    // value.
                    model.requestParams["order"] = list
                    model.fetchCart(true)
                }
                (eventMessage?.data as? RefreshGenericCartData)?.let {
                    viewModel.handleRefreshAction(it, null, 0, true, "")
                }
            }
        }
    }

    private fun GoldHistoryFragment.renderList(resource: Resource<*>?) {
        // LOADING and ERROR behave differently depending on whether the adapter already holds
        // items. With items present, only the load-more footer changes, so an error on a later
        // page keeps the list. With an empty adapter, the full-page overlay is used. A null
        // resource or status does nothing.
        when (resource?.status) {
            Resource.Status.LOADING -> {
                if (adapter.itemCount > 0) adapter.setLoadMoreState(
                    UniversalAdapter.LoadMoreRequestState.STARTED
                )
                else {
                    // The overlay type is written on the view and on its current data object. This
                    // way setItem rebinds with the same type and the two do not disagree.
                    overlay.overlayType = 3
                    overlay.setItem(overlay.data?.apply { overlayType = 3 })
                }
            }
            Resource.Status.ERROR -> {
                if (adapter.itemCount > 0) adapter.setLoadMoreState(
                    UniversalAdapter.LoadMoreRequestState.ERROR
                )
                else {
                    // If the overlay has no data, apply is skipped and setItem receives null.
                    val overlayData = overlay.data?.apply {
                        overlayType = 1
                        val errorMessage = resource?.message
                        val noConnectionData = NoContentViewData()
                        // The no-content type is chosen from network state and message. With
                        // network and an empty message the type is 1. With network and a message
                        // the type is -1, with the default error image and that message. Without
                        // network the type is 0, whatever the message.
                        if (NetworkUtils.isNetworkAvailable()) {
                            if (TextUtils.isEmpty(errorMessage))
                                noConnectionData.type = 1
                            else {
                                noConnectionData.type = -1
                                noConnectionData.image = NoContentViewDefaults.errorImage
                                noConnectionData.message = errorMessage ?: ""
                            }
                        } else
                            noConnectionData.type = 0
                        noContentViewData = noConnectionData
                    }

                    overlay.setItem(overlayData)
                }
            }
            Resource.Status.SUCCESS -> {
                // On success the overlay returns to type 0 and the footer is marked FINISHED.
                // Curated snippets are appended with addItemsToEnd, so successive pages accumulate
                // rather than replace each other.
                overlay.overlayType = 0
                overlay.setItem(overlay.data?.apply { overlayType = 0 })
                adapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                (resource?.data as GenericTabResponse?)?.result?.let {
                    val list = SearchResultCurator.curateSnippets(it)
                    adapter.addItemsToEnd(list)
                }
                (resource?.data as GenericTabResponse?)?.let {
                    UIKitTrackingDispatcher.instance.trackEvent(it, "page_success")
                }
            }
            else -> {
            }
        }
    }

    /**
     * Applies a form response in this order: page-load action events, impression tracking,
     * collection of field values, recycler items, header, checkbox, bottom button. Field values
     * are cleared first, so the header image and checkbox values written later are the ones that
     * remain.
     */
    private fun GenericFormActivity.populateTheResponse(data: GenericFormResponse?) {
        viewModel?.apply {
            data?.pageLoadAction?.let {
                // A dismiss_page action posts true to booleanEvent and is then still posted to
                // actionEvent. Any other action type is posted only to actionEvent.
                if (it.actionType == "dismiss_page") booleanEvent.postValue(true)
                actionEvent.postValue(it)
            }
        }

        val response = data?.response
        AtomicUiKit.provider?.trackingProvider?.trackImpression(response)
        val items = response?.items
        // fieldValues is cleared so values from an earlier response do not carry over. Each item's
        // snippet data is then collected in item order, and a null item from getItemAt is passed
        // on as null snippet data.
        viewModel.fieldValues.clear()
        items?.let {
            for (i in 0 until it.size) {
                viewModel.collectFormValues(ListUtils.getItemAt(i, it)?.snippetData)
            }
        }

        // Add items to the RecyclerView
        adapter?.let {
            // Each response item is handled on its own and wrapped in a one-element list. This
            // lets the same code either map it into special items or send it to CurationHelper,
            // and the results are concatenated in response order.
            val items = response?.items
            val filterInfo = response?.filterInfo
            val snippetItemData = mutableListOf<UniversalRvData>()
            items?.forEach { responseData ->
                val currentItem = mutableListOf(responseData).apply {
                    // Config styling is copied only onto snippets that are not list responses. Top
                    // and bottom radii are converted from dp with dpToPixel and are set to null
                    // when the config has none. Highlight data is always replaced. An existing
                    // border on the snippet is kept, and the config border only fills it when
                    // absent.
                    val isRvSnippet =
                        responseData.snippetData is SnippetItemListResponse<*> // added check as it should work only for non rv snippet
                    if (!isRvSnippet) {
                        (responseData.snippetData as? RadiusProvider)?.topRadius =
                            responseData.snippetConfig?.topRadius?.let {
                                ViewUtils.dpToPixel(it).toFloat()
                            }
                        (responseData.snippetData as? RadiusProvider)?.bottomRadius =
                            responseData.snippetConfig?.bottomradius?.let {
                                ViewUtils.dpToPixel(it).toFloat()
                            }
                        (responseData.snippetData as? HighlightDataProvider)?.highlightData =
                            responseData.snippetConfig?.highlightData
                        (responseData.snippetData as? BorderProvider)?.border =
                            if ((responseData.snippetData as? BorderProvider)?.border != null) (responseData.snippetData as? BorderProvider)?.border
                            else responseData.snippetConfig?.border
                    }
                }

                // Collects items built here for carousels, empty snippets and type-2 form fields.
                // When this stays empty the item falls through to generic curation at the end of
                // the loop.
                val mutableItems = mutableListOf<UniversalRvData>()
                currentItem.forEach { universalRvData ->
                    val snippetData = universalRvData.snippetData
                    if (snippetData is SnippetItemListResponse<*>) {
                        // A list snippet becomes a gallery carousel only when the layout type is
                        // carousel and the snippet type is image_text_snippet_type_19. Any other
                        // list snippet adds nothing here and is curated instead.
                        val rvLayoutType =
                            universalRvData.layoutData?.layoutType == "carousel"
                        val isCarouselType19 =
                            universalRvData.layoutData?.snippetType == "image_text_snippet_type_19"
                        if (rvLayoutType && isCarouselType19) {
                            val zCarouselGalleryRvDataItems =
                                mutableListOf<ZCarouselGalleryRvDataItem>()

                            // The indicator is placed outside only when the first list item is an
                            // ImageTextSnippetDataType13. An empty or null list, or any other
                            // first item, gives an inside indicator.
                            val indicatorPosition = if (
                                snippetData.itemList?.let { ListUtils.getItemAt<Any?>(0, it) } is ImageTextSnippetDataType13
                            ) {
                                IndicatorPosition.outside
                            } else {
                                IndicatorPosition.inside
                            }

                            // Paging config drives the indicator style, defaulting to 0.
                            // Auto-scroll is on only when shouldAutoScroll is exactly true.
                            val indicatorStyle =
                                universalRvData.layoutData?.pagingConfig?.indicatorStyleOf() ?: 0

                            val canAutoScroll = universalRvData.layoutData?.shouldAutoScroll == true
                            // Gallery images come only from type-19 items, in list order, and
                            // items without imageData are skipped. This list is shared by every
                            // open_gallery action built below.
                            val originalList =
                                snippetData.itemList?.filterIsInstance<ImageTextSnippetDataType19>()
                            val imageDataList =
                                originalList?.mapNotNull { (it as? ImageTextSnippetDataType19)?.imageData }

                            // Only type-19 items produce a carousel entry, each keyed type_19.
                            // Items of other types are dropped from the carousel without error.
                            snippetData.itemList?.forEach { snippet: Any? ->
                                val key = if (snippet is ImageTextSnippetDataType19) "type_19" else null
                                key?.let {
                                    // An open_gallery click with no action data is replaced by a
                                    // copy carrying all gallery images and this item's position.
                                    // For example, with three images the second item gets index 1.
                                    // If its image is not in the list, for instance a null image,
                                    // indexOf gives -1. The copy takes over the original's
                                    // tracking data so view events still fire.
                                    val carouselItem = (snippet as? ImageTextSnippetDataType19)?.let { itemCarousel ->
                                        if (itemCarousel.clickAction?.actionType == "open_gallery" &&
                                            itemCarousel.clickAction?.actionData == null
                                        ) {
                                            itemCarousel.copy(
                                                actionItemData = ActionItemData(
                                                    "open_gallery",
                                                    OpenGalleryActionData(
                                                        images = imageDataList?.let {
                                                            // The image list is wrapped as a read-only view, so
                                                            // the gallery cannot modify the list built above.
                                                            Collections.unmodifiableList(
                                                                it
                                                            )
                                                        },
                                                        index = imageDataList?.indexOf(
                                                            itemCarousel.imageData
                                                        )
                                                    )
                                                )
                                            ).apply {
                                                // transfer the tracking data from original object to the modified object
                                                // to retain the view tracking events.
                                                extractAndSaveBaseTrackingData(
                                                    itemCarousel
                                                )
                                            }
                                        } else {
                                            // modified object would be simple replacement of the original object
                                            // so will not require transfer of tracking data
                                            itemCarousel
                                        }
                                    }
                                    zCarouselGalleryRvDataItems.add(
                                        ZCarouselGalleryRvDataItem(
                                            it,
                                            carouselItem
                                        )
                                    )
                                }
                            }

                            // One ZCarouselGalleryRvData is added per qualifying list snippet. It
                            // uses loose corner radius, always shows the indicator view, and takes
                            // its auto-scroll delay and duration from layout data, converted to
                            // Long or left null.
                            mutableItems.add(
                                ZCarouselGalleryRvData(
                                    zCarouselGalleryRvDataItems,
                                    canAutoScroll,
                                    indicatorStyle,
                                    indicatorPosition,
                                    snippetData.retainedPositionId,
                                    snippetData.bgColor,
                                    null,
                                    universalRvData.layoutData?.pagingConfig,
                                    mutableItems.size,
                                    snippetData.bottomRightTag,
                                    radiusDimenRes = R.dimen.sushi_spacing_loose,
                                    initialAutoScrollDelay = universalRvData.layoutData?.initialAutoScrollDelay?.toLong(),
                                    autoScrollTime = universalRvData.layoutData?.autoScrollDuration?.toLong(),
                                    shouldShowIndicatorView = true
                                )
                            )
                        }
                    } else
                        when (snippetData) {
                            is EmptySnippetData -> mutableItems.add(snippetData)
                            is FormFieldDataType2 -> {
                                // Input fields get start and end padding by position. The first
                                // field starts with base spacing and later fields with loose
                                // spacing; the last field ends with mini spacing and earlier
                                // fields with femto. For example, three fields give (base, femto),
                                // (loose, femto), (loose, mini), and a single field gives (base,
                                // mini). Only TextFieldData and ZDropdownLayoutData receive the
                                // config.
                                snippetData.inputFields?.forEachIndexed { index2, inputField ->

                                    val paddingStart =
                                        if (index2 == 0) R.dimen.sushi_spacing_base else R.dimen.sushi_spacing_loose

                                    val paddingEnd =
                                        if (index2 == (snippetData.inputFields?.size
                                                ?: 0) - 1
                                        ) R.dimen.sushi_spacing_mini else R.dimen.sushi_spacing_femto

                                    if (inputField.formFieldData is TextFieldData) {
                                        (inputField.formFieldData as? TextFieldData)?.layoutConfigData =
                                            LayoutConfigData(paddingStart, paddingEnd)
                                    } else if (inputField.formFieldData is ZDropdownLayoutData) {
                                        (inputField.formFieldData as? ZDropdownLayoutData)?.layoutConfigData =
                                            LayoutConfigData(paddingStart, paddingEnd)
                                    }
                                }
                                // The form snippet itself is added once after its fields are
                                // configured, whatever the number of fields.
                                mutableItems.add(snippetData)
                            }
                            else -> {
                            }
                        }
                }
                // Items built here are used as they are. Otherwise the original item goes through
                // CurationHelper with the response's filterInfo, group page events are tracked for
                // exactly those curated items, and only a non-empty result is added.
                if (mutableItems.isNotEmpty()) {
                    snippetItemData.addAll(mutableItems)
                } else {
                    val mappedList = CurationHelper.curateSnippets(
                        currentItem,
                        filterInfo
                    ).run {
                        // fire trackGroupPageEvents for these set of items
                        GamificationUtils.trackGroupPageEvents(this)
                        this
                    }
                    if (mappedList.isNotEmpty())
                        snippetItemData.addAll(mappedList)
                }
            }

            // The adapter contents are replaced once with the full list, after every response item
            // has been processed.
            it.setItems(snippetItemData)
        }
        response?.header?.let { profileHeaderData ->
            // update the header
            profileNameView?.apply {
                // The header title falls back to a TextData holding DEFAULT_VALUE_KEY when the
                // title is missing or its text is empty.
                ViewUtils.bindMarkdownTextWithDefaults(
                    this,
                    ZTextData.create(
                        35,
                        if (profileHeaderData.title?.text.isNullOrEmpty()) {
                            TextData(GenericFormActivity.DEFAULT_VALUE_KEY)
                        } else profileHeaderData.title,
                        colorRes = R.color.sushi_black
                    )
                )
            }
            // The header image URL is stored under thumbUrlKey. It survives because fieldValues
            // was cleared earlier in this method, not after.
            profileHeaderData.image?.let {
                viewModel.fieldValues.put(
                    GenericFormActivity.thumbUrlKey, it.url
                )
            } // set image
        }

        // Update checkbox view based on response
        response?.checkboxData?.let { checkboxData ->
            checkboxContainer?.visibility = View.VISIBLE
            // The box shows checked only when isChecked is exactly true, while the stored value is
            // isChecked.toString(). So a null flag is stored as the text null and shown unchecked.
            checkLabel?.isChecked = checkboxData.isChecked == true
            viewModel.fieldValues.put(checkboxData.id, checkboxData.isChecked.toString())
            checkboxData.title?.let { title ->
                actionLabel?.apply {
                    ViewUtils.bindMarkdownTextWithDefaults(this, ZTextData.create(16, title))
                    // The label's click listener and the checkbox's change listener both use id 1
                    // and this activity. The change listener also receives the checkbox data it
                    // was built from.
                    setOnClickListener(GenericFormClickListener(this@populateTheResponse, 1))
                }
            }
            checkLabel?.let {
                it.setOnCheckedChangeListener(
                    CheckedChangeListener(1, this@populateTheResponse, checkboxData)
                )
                // The value of the outer let is this expression, so the elvis branch below hides
                // the container when checkboxData is null and also when checkLabel is null.
                // Returning Unit keeps the result non-null whenever checkLabel exists.
                Unit
            }
        } ?: kotlin.run {
            checkboxContainer?.visibility = View.GONE
        }

        // Update bottom button
        response?.bottomButton?.apply {
            // apply returns the bottom button itself, so the container is hidden only when the
            // response has no bottom button. The container is shown before updateButton binds the
            // button data.
            bottomContainer?.visibility = View.VISIBLE
            updateButton(this.buttonData, false)
        } ?: kotlin.run {
            bottomContainer?.visibility = View.GONE
        }
    }

    private fun LegendsCalendarFragment.renderPage(data: NitroOverlayData) {
        // Overlay type 0 enables load-more and hides the sticky container. Every other type
        // disables load-more and shows the container. The data is bound to the container in both
        // cases.
        setLoadMoreEnable(data.overlayType == 0)
        if (data.overlayType == 0)
            stickyHeadContainer?.visibility = View.GONE
        else stickyHeadContainer?.visibility = View.VISIBLE
        stickyHeadContainer?.setItem(data)
    }

    private fun SaveSharedAddressActivity.renderList(data: List<UniversalRvData>) {
        // The address list is replaced as a whole on each emission; a null adapter ignores it.
        adapter?.setItems(data)
    }

    private fun NotificationPrefsFragment.updateSaveProgress(isInProgress: Boolean) {
        // While saving, the button text is emptied and the progress bar is shown. Afterwards the
        // book_save_changes string is restored and the bar is hidden.
        progressBar.visibility = if (isInProgress) View.VISIBLE else View.GONE
        button.text = if (isInProgress) "" else ResourceUtils.getString(R.string.book_save_changes)
    }

    private fun ProMembershipViewModelImpl.onMembershipEvent(eventMessage: EventMessage?) {
        // Only CrystalEvent and FallbackEventKey keys force a membership status refresh. A null
        // message or any other key is ignored.
        when (eventMessage?.key) {
            is CrystalEvent -> onMembershipStatusChanged(forceUpdate = true)
            is FallbackEventKey -> onMembershipStatusChanged(forceUpdate = true)
            else -> {
            }
        }
    }

    private fun GoldFaqFragment.showFaqButton(data: ButtonData?) {
        // The header button is bound only when both the data and the listener are non-null.
        data?.apply { listener?.bindHeaderButton(this) }
    }

    /**
     * Non-null data builds a compound bar with cart summary, menu link and cart link, and returns
     * early when the wrapper exists. Null data, or a null wrapper, falls through to the simpler
     * bar. Both paths assert storedResId non-null, so it must be set before any emission here.
     */
    private fun ShowcaseActivity.showInstantCartBar(data: AeroBarData?) {
        if (data != null) {
            // adding cart data with content
            val cartDataWithContent = InstantCartManagerImpl.getCartSummaryText()

            val aeroBarData = AeroBarData(9).apply {
                titleTextData = TextData(
                    InstantCartManagerImpl.resName,
                    ColorData("black", "500"),
                    TextSizeData("semibold", "300")
                )
                subtitleTextData = TextData(
                    ResourceUtils.getString(R.string.view_full_menu),
                    ColorData("red", "500"),
                    TextSizeData("medium", "100"),
                    prefixIcon = IconData("e875")
                )
                compoundBtnActionSubtitleData = TextData(
                    cartDataWithContent,
                    ColorData("white", "500")
                )
                compoundBtnActionTitleData = TextData(
                    ResourceUtils.getString(R.string.view_cart),
                    ColorData("white", "500"),
                    prefixIcon = IconData("e875")
                )
                setShowLeftIconAction(false)
                setShowRightIconAction(false)
                imageUrl = InstantCartManagerImpl.resImage
                // The compound bar uses the fixed id SAVED_INSTANT_CART, while the simpler bar
                // below uses storedResId turned into a string.
                setId("SAVED_INSTANT_CART")
                setPersistantState(false)
                deeplink = OrderSDK.getMenuDeeplink(
                    false,
                    InstantCartManagerImpl.storedResId!!,
                    SavedCartIdentifier.INSTANT_CART,
                    "showcase",
                    null
                )
                // Unlike the simpler bar, this one carries a second deeplink to the cart, beside
                // the menu deeplink.
                compoundDeeplink =
                    OrderSDK.getCartDeeplink(InstantCartManagerImpl.storedResId!!, "showcase")
                setAeroBarClickListener(this@showInstantCartBar.aeroBarClickListener)
            }

            aeroBarWrapper?.let {
                it.bindData(aeroBarData)
                return
            }
        }

        // The simpler bar shows only restaurant name and image, plus a right-side action text
        // linking to the full menu, with no cart summary.
        val aeroBarData =
            AeroBarData(9).apply {
                titleTextData = TextData(
                    InstantCartManagerImpl.resName,
                    ColorData("black", "500"),
                    TextSizeData("extrabold", "500")
                )
                imageUrl = InstantCartManagerImpl.resImage
                setId(InstantCartManagerImpl.storedResId.toString())
                setShowLeftIconAction(false)
                setShowRightIconAction(false)
                rightActionTextData = TextData(
                    ResourceUtils.getString(R.string.view_full_menu),
                    ColorData("red", "500"),
                    TextSizeData("bold", "300"),
                    prefixIcon = IconData("e875")
                )
                rightActionTackbackText = ResourceUtils.getString(R.string.view_full_menu)
                setAeroBarClickListener(HomeAeroBarEmptyCallback())
                setPersistantState(false)
                deeplink = OrderSDK.getMenuDeeplink(
                    false,
                    InstantCartManagerImpl.storedResId!!,
                    SavedCartIdentifier.INSTANT_CART,
                    "showcase",
                    null
                )
                setAeroBarClickListener(this@showInstantCartBar.aeroBarClickListener)
            }

        // With a null aeroBarWrapper this call does nothing, so the bar built above is discarded.
        aeroBarWrapper?.bindData(aeroBarData)
    }

    private fun EditProfileActivity.renderPageData(data: NitroOverlayData?) {
        // The overlay is rebound with whatever data arrives, including null.
        binding.overlay.setItem(data)
    }

    private fun DrawerFragment.renderDrawerData(dynamicDrawerData: DynamicDrawerData?) {
        // A new click handler is built on each emission, holding the activity only through a
        // WeakReference. Its click events are observed with viewLifecycleOwner, so that
        // observation ends when the fragment's view is destroyed.
        val clickHandler = DrawerClickHandlerImpl(WeakReference(activity), viewModel)
        clickHandler.clickEvent?.observe(viewLifecycleOwner, DrawerObserver(this, 1))
        adapter?.apply {
            val curator = DrawerDataCurator
            val interaction = DrawerCuratorInteraction(this@renderDrawerData)
            // Recycler items are built in section order. A section whose data matches none of the
            // handled types adds nothing, and a null drawer payload leaves the list empty.
            val list = arrayListOf<UniversalRvData?>()
            dynamicDrawerData?.sections?.forEachIndexed { _, section: DrawerSection ->
                val item = section.data
                when (item) {

                    is ActionItemsBarData -> {
                        // The bar itself gets zero top and bottom margins. Each action item gets
                        // mini horizontal and extra vertical padding, and every item but the first
                        // gets a base start margin. For example, three items give start margins of
                        // 0, base, base.
                        val layoutConfigData = LayoutConfigData().apply {
                            marginTop = R.dimen.dimen_0
                            marginBottom = R.dimen.dimen_0
                        }
                        item.actionItemsData?.forEachIndexed { index, actionItem ->
                            actionItem.layoutConfigData = LayoutConfigData().apply {
                                paddingStart = R.dimen.sushi_spacing_mini
                                paddingEnd = R.dimen.sushi_spacing_mini
                                paddingTop = R.dimen.sushi_spacing_extra
                                paddingBottom = R.dimen.sushi_spacing_extra
                                marginStart = if (index == 0) R.dimen.dimen_0 else R.dimen.sushi_spacing_base
                            }
                        }
                        // A new ActionItemsBarData replaces the section's own object, reusing its
                        // items with base spacing on both sides.
                        list.add(
                            ActionItemsBarData(
                                item.actionItemsData,
                                layoutConfigData,
                                ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
                                ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
                                false
                            )
                        )
                    }

                    is DrawerListingSectionData -> {
                        // A listing section emits a title row with a bottom separator, followed by
                        // one row per item.
                        list.add(
                            ZTextRvData(
                                ZTextData.create(34, item.title, colorRes = R.color.sushi_grey_900),
                                curator.getSpacingConfiguration(
                                    paddingTop = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                                    paddingBottom = ResourceUtils.getDimensionPixelOffset(
                                        R.dimen.dimen_0
                                    )
                                ),
                                bottomSeparatorEnabled = true,
                                bottomPadding = ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
                            )
                        )

                        // Only the last row gets base bottom padding and has hasImpression set to
                        // false. For example, four items give impressions on indices 0 to 2 only.
                        // A title that is not a TextData yields null text.
                        item.items.forEachIndexed { itemIndex, listingItems: DrawerListingItem ->
                            val model = TextListingData(
                                textData = TextData(
                                    (listingItems.title as? TextData)?.text
                                ),
                                iconData = listingItems.icon,
                                tagData = listingItems.tag,
                                clickAction = listingItems.clickAction,
                                layoutConfig = curator.getSpacingConfiguration(
                                    paddingTop = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0),
                                    paddingBottom = ResourceUtils.getDimensionPixelOffset(
                                        R.dimen.dimen_0
                                    )
                                ),
                                bottomPadding = if (itemIndex == item.items.size - 1)
                                    ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
                                else null,
                                hasImpression = !(itemIndex == item.items.size - 1)
                            ).apply {
                                trackingDataList = listingItems.trackingDataList
                                cleverTapTrackingDataList = listingItems.cleverTapTrackingDataList
                            }
                            list.add(model)
                        }
                    }

                    is DrawerTagSection -> {
                        val title = item.title
                        val tagData = item.tagData
                        val clickAction = item.clickAction
                        val iconData = item.icon
                        val layoutConfigData = curator.getSpacingConfiguration(
                            paddingTop = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                            paddingBottom = ResourceUtils.getDimensionPixelOffset(
                                R.dimen.dimen_0
                            )
                        )
                        val ratingData = item.ratingSnippetItemData
                        val bottomContainer = item.bottomContainer
                        // The bottom container is shown only when it exists and the curator
                        // interaction reports its id as eligible. Its tracking data is copied onto
                        // the new object so impressions carry over.
                        val container = if (bottomContainer != null && interaction.isEligible(bottomContainer.id)) {
                            TextTagItemData.BottomContainer(
                                id = bottomContainer.id,
                                title = bottomContainer.title,
                                leftImage = bottomContainer.image,
                                rightIcon = bottomContainer.rightIcon,
                                bgGradient = bottomContainer.gradientColorData,
                                clickAction = bottomContainer.clickAction
                            ).apply {
                                extractAndSaveBaseTrackingData(bottomContainer)
                            }
                        } else {
                            null
                        }
                        val model = TextTagItemData(
                            title,
                            tagData,
                            clickAction,
                            iconData,
                            layoutConfigData,
                            ratingData,
                            leftRightPadding = ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
                            accessorySpacing = ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
                            bottomContainerData = container
                        ).apply {
                            // Accessibility text and both tracking lists come from the section,
                            // not from the tag item.
                            contentDescription = section.contentDescription?.let { com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData(it) }
                            trackingDataList = section.trackingDataList
                            cleverTapTrackingDataList = section.cleverTapTrackingDataList
                        }
                        list.add(model)
                    }

                    is DrawerBottomSection -> {
                        // Every bottom-section item gets the same extra top spacing in its layout
                        // config plus base top and bottom padding, with no difference by position.
                        item.items.mapIndexed { _, listingItems: DrawerListingItem ->
                            val model = TextListingData(
                                textData = TextData(
                                    (listingItems.title as? TextData)?.text
                                ),
                                iconData = listingItems.icon,
                                tagData = listingItems.tag,
                                clickAction = listingItems.clickAction,
                                layoutConfig = curator.getSpacingConfiguration(
                                    paddingTop = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                                    paddingBottom = ResourceUtils.getDimensionPixelOffset(
                                        R.dimen.dimen_0
                                    )
                                ),
                                topPadding = ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
                                bottomPadding = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
                            )
                            model
                        }.run {
                            list.addAll(this)
                        }
                    }

                    is DrawerImageData -> {
                        // Each image section becomes an ImageTextSnippetDataType12 holding only
                        // image, click action and corner radius, with tracking taken from the
                        // section.
                        ImageTextSnippetDataType12(
                            null,
                            null,
                            null,
                            null,
                            item.image,
                            item.clickActionData,
                            cornerRadius = item.cornerRadius
                        ).apply {
                            trackingDataList = section.trackingDataList
                            cleverTapTrackingDataList = section.cleverTapTrackingDataList
                        }.also {
                            // When shouldApplyTopPadding is exactly true, a separator is added
                            // first. Because also runs before run, the separator always sits
                            // directly above its image in the list.
                            if (item.shouldApplyTopPadding == true) { // top separator must be present
                                list.add(
                                    ResSeperatorData(
                                        spacingConfiguration = curator.getSpacingConfiguration(
                                            paddingTop = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                                            paddingBottom = ResourceUtils.getDimensionPixelOffset(
                                                R.dimen.dimen_0
                                            )
                                        )
                                    ).apply {
                                        topPaddingEnabled = false
                                        bottomPaddingEnabled = false
                                    }
                                )
                            }
                        }.run {
                            list.add(this)
                        }
                    }
                }
            }
            // The adapter contents are replaced once with the full drawer list.
            this.setItems(list as List<UniversalRvData>)
        }

        // find the bottomView container
        binding?.drawerBottom?.visibility = View.VISIBLE
        // The success overlay is set after the items, on every emission, including one with null
        // drawer data.
        binding?.overlay?.setItem(DineUtils.getSuccessOverlayData())
    }

    private fun ZPLFragment.handleClickAction(data: ActionItemData?) {
        // requireContext throws if the fragment is not attached when the action arrives. Callbacks
        // go to a ZPLActionCallback wrapping this fragment.
        ZomatoClickActionHandler.dispatchClickActionWithDefaults(
            data,
            actionCallback = ZPLActionCallback(this),
            context = requireContext(),
            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
        )
    }

    private fun GenericBottomSheet.handleBottomButton(buttonData: ButtonData?) {
        binding.bottomButton.root.run {
            // A null button hides the bottom button view. Otherwise, a missing type is set to
            // solid and a missing size to large, directly on the received ButtonData.
            if (buttonData == null) {
                visibility = View.GONE
            } else {
                buttonData.apply {
                    type = type ?: "solid"
                    size = size ?: "large"
                }

                // A click listener is attached only when the button has a click action. With none,
                // whatever listener the view already had is left in place.
                buttonData.clickAction?.let { actionItemData ->
                    this.setOnClickListener {
                        handleAction(actionItemData, buttonData)
                    }
                }
                GenericBottomSheet.bindButton(this as? LinearLayout, buttonData)

                // With no second bottom button, the sheet height is adjusted and the button gets
                // an extra bottom margin. The customer-number-sharing sheet type also gets a macro
                // top margin.
                if (viewModel?.bottomButton2Exists != true) {
                    adjustSheetHeight()
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                }

                if (sheetData?.type == GenericBottomSheet.customerNumberSharingSheetType) {
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                }
            }
        }
    }

    private fun CrystalFragmentV2.hideLoader(data: CrystalResponseV2?) {
        // Each emission hides the loading and error overlay.
        binding.loadingErrorOverlay.visibility = View.GONE
    }

    private fun PostOrderPaymentActivity.finishPayment(data: Void?) {
        // Each emission finishes the activity through finishWithResult.
        finishWithResult()
    }

    private fun InstructionsBottomSheet.updateKeyboardToggle(data: Boolean?) {
        // A null value is stored as false.
        shouldToggleKeyboard = data ?: false
    }

    private fun DineTableReviewFragment.setCallServerState(states: CallServerStates) {
        // The state is passed to the view model only when the view model is non-null.
        viewModel?.onCallServerState(states)
    }

    private fun GenericHistoryFragment.refreshInitialData(eventMessage: EventMessage?) {
        // Any event message triggers a fresh initial-data load from the view model.
        viewModel.getInitialData()
    }

    private fun InstructionsFragment.showStickySnippet(data: ChooseOneSnippetType1Data?) {
        // The choice snippet, null included, is passed to renderStickySnippet.
        renderStickySnippet(data)
    }

    private fun LocationSearchActivity.finishLocationSearch(data: Unit?) {
        // Any emission closes the search screen.
        finish()
    }

    private fun LocationTagViewHolder.setTagsVisibility(data: Boolean) {
        // True shows the tags list and false hides it; a null binding or list view is skipped.
        if (data) binding?.tagsRecyclerView?.visibility = View.VISIBLE
        else binding?.tagsRecyclerView?.visibility = View.GONE
    }

    private fun AddressFieldViewHolder.updateEditTextDrawables(data: Boolean?) {
        // Only an exact true keeps drawables; false or null clears all four. When tagged, the
        // stored compoundDrawables are reapplied by index in the relative order start, top, end,
        // bottom, and a missing index gives null.
        val tagged = data == true
        binding?.editTextOtherAddress?.editText?.setCompoundDrawablesRelative(
            if (tagged) (compoundDrawables?.getOrNull(0)) else null,
            if (tagged) (compoundDrawables?.getOrNull(1)) else null,
            if (tagged) (compoundDrawables?.getOrNull(2)) else null,
            if (tagged) (compoundDrawables?.getOrNull(3)) else null
        )
    }

    private fun LocationMapFragment.updatePromptFooter(data: LocationMapFooter?) {
        // A footer shows the prompt with white title and subtitle. Each text view is hidden on its
        // own when its text is missing, and null data hides the whole prompt.
        if (data != null) {
            binding.run {
                promptLayout.visibility = View.VISIBLE
                ViewUtils.bindTextOrHide(promptTitle, ZTextData.create(24, data.title, colorRes = R.color.sushi_white))
                ViewUtils.bindTextOrHide(promptSubtitle, ZTextData.create(21, data.subtitle, colorRes = R.color.sushi_white))
            }
        } else {
            binding.run {
                promptLayout.visibility = View.GONE
            }
        }
    }

    private fun OrderForSomeOneFragment.addSnippet(data: UniversalRvData?) {
        // Non-null snippets are appended to the end of the list; null is ignored.
        if (data != null) {
            adapter?.addItemToEnd(data)
        }
    }

    private fun FullScreenVideoPlayer1Activity.updateBrowseButton(data: ButtonData?) {
        // The browse button shows only in portrait with non-null data. Landscape hides it even
        // when data arrives.
        if (!isLandscape() && data != null) {
            binding?.browseButtonX?.visibility = View.VISIBLE
            binding?.browseButtonX?.let { it.applyData(data) }
        } else
            binding?.browseButtonX?.visibility = View.GONE
    }

    private fun FullScreenVideoPlayer2Activity.renderVideoList(data: List<UniversalRvData?>?) {
        // The adapter is attached to the recycler view on each non-null emission before its items
        // are replaced. A null list leaves both unchanged.
        if (data != null) {
            rv.setAdapter(adapter.value)
            adapter.value.setItems(data as List<UniversalRvData>)
        }
    }

    private fun TvShowDetailActivity.updateSubtitle(data: ZTextData?) {
        // Binds the subtitle or hides it when the text is missing, then starts the fall-down
        // animation on every emission.
        ViewUtils.bindTextOrHide(bottomSheetSubtitle3, data)
        bottomSheetSubtitle3.startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.item_animation_fall_down
            )
        )
    }
}
