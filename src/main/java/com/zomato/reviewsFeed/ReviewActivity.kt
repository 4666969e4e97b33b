/*
 * Hosts a reviews page for one restaurant. onCreate reads a ResInitModel from the intent, builds
 * the restaurant snippet view model, and places an ObpBaseFragment for the "reviews" tab into
 * fragment_container. It also sets up two lists: videoContainer for tab and pill rows, and
 * mediaContainer for restaurant cards. Header, toolbar and status-bar colors come from
 * pageHeaderData, navigationActions and appBarState through resolveHeaderColor, isBackgroundDark,
 * updateStatusBar and updateToolbarState. Tag changes are pushed to the pill rows with
 * ReviewTagsPayload and to reviewsFragment as filters or highlights, and action clicks from many
 * sources end in onSecondaryActionClicked, which dispatches on the action data type.
 */
package com.zomato.reviewsFeed

import android.animation.ArgbEvaluator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool

import com.application.zomato.R
import com.application.zomato.app.RestaurantInteractionHelper
import com.google.android.material.appbar.AppBarLayout
import com.zomato.reviewsFeed.init.FeedInitializer
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantAddPhotoData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderTimingsData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantNavigationData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantOpenGalleryData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewTagsPayload
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewTagsPillData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ZFloatingBarData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteractionImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantMarker
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageCallbacks
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NavigationActions
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.PageHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.RestaurantPageRepository
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.service.ResDataFetcherImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.track.RestaurantPageJEventTracker
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.ResActivityItemDecoration
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantAdapterInteractionImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantNavigatorImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantSpacingConfigurationProvider
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.ResInitModel
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.ResMenuSharedModel
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.RestaurantActivityListenerImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.RestaurantUtils2
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ItemRestaurantInfoBarData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantInfoBarViewModel
import com.zomato.reviewsFeed.databinding.RestaurantPageBinding
import com.zomato.reviewsFeed.obp.ObpBaseFragment
import com.zomato.reviewsFeed.obp.ObpInteractionHelper
import com.zomato.reviewsFeed.obp.ResOBPRecyclerviewWrapper
import com.zomato.reviewsFeed.review.display.listeners.ReviewDisplayListener
import com.zomato.reviewsFeed.review.display.view.ReviewsSearchActivity
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ToastType2ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.snippets.ActionItemViewHolder
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.video.toro.CacheManager
import com.zomato.ui.atomiclib.utils.video.toro.ItemSelector
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.action.OpenTabActionData
import com.zomato.ui.lib.data.action.TabsActionData
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration
import com.zomato.ui.lib.organisms.snippets.helper.GradientDecoration
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.zomato.ui.lib.utils.ViewRendererUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.RestaurantGridViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.RestaurantInteractiveViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.RestaurantListViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TabSnippetViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZV2ResCardViewRendererType12
import com.zomato.ui.lib.utils.rv.viewrenderer.ZV2RestaurantCardViewRendererType9
import com.zomato.zdatakit.restaurantModals.BottomSheetType

/**
 * Most fields stay null until onCreate fills them, and nearly every view access goes through safe
 * calls, so a method that runs before onCreate does nothing instead of throwing. Many of the
 * interface methods only forward to activityInteraction.
 */
class ReviewActivity : BaseAppCompactActivity(), RestaurantActivityInteraction, ActivityCallbacks2, TabSnippetListener, ReviewDisplayListener {

    /**
     * Built in onCreate. getRepository and getSnippetViewModel read it, and reviewsFragment is
     * bound to it before the fragment is committed.
     */
    var restaurantViewModel: SnippetRestaurantViewModel? = null
    /**
     * Tab and pill adapter shown in videoContainer. selectTag, setFilterTags, setDisplayTags and
     * onTabSnippetItemClicked walk its items looking for ReviewTagsPillData rows.
     */
    var adapter: UniversalAdapter? = null
    /**
     * The ObpBaseFragment created in onCreate. It receives filters through applyFilters and
     * highlighted tags through refreshReviews, and onActivityResult passes search results to its
     * inner review fragment.
     */
    private var reviewsFragment: ObpBaseFragment? = null
    var binding: RestaurantPageBinding? = null
    private var activityListener: RestaurantActivityListenerImpl? = null
    /**
     * Comes from the "res_menu_init_model" intent extra. Its resId is written as "res_id" into
     * every bundle this class builds, with 0 used when the model is missing.
     */
    private var resInitModel: ResInitModel? = null
    /**
     * Only read in onSecondaryActionClicked for the name and locality keys; when it is null those
     * keys are left out of the bundles.
     */
    var restaurantMeta: RestaurantMetaData? = null
    /**
     * Handed out by get() for ResMenuSharedModel requests, and its eventLiveData is observed in
     * onCreate to feed onSecondaryActionClicked.
     */
    private var restaurantUtils: RestaurantUtils2? = null
    /**
     * Second list, holding resultsAdapter with its own layout manager and decorations set in
     * onCreate.
     */
    var reviewsRecyclerView: Container? = null
    var resultsAdapter: UniversalAdapter? = null
    /**
     * Bound to the layout in onCreate. updateIconColor replaces its infoBarData with the recolored
     * buttons and calls notifyChange so the bound views redraw.
     */
    private var infoBarViewModel: RestaurantInfoBarViewModel? = null
    private var adapterInteraction: RestaurantAdapterInteractionImpl? = null
    /**
     * Supplies iconColor, searchConfig, buttons, headerImage and visibilityDynamic to the toolbar
     * methods. When it is null, each of those falls back to colors derived from the header
     * background.
     */
    var navigationActions: NavigationActions? = null
    /**
     * Its bgMedia, topVideoData, bgGradient and bgColor decide whether the header is drawn
     * transparent over media and whether icons should be light or dark.
     */
    var pageHeaderData: PageHeaderData? = null
    private val activityInteraction = RestaurantActivityInteractionImpl()
    /**
     * These three values are resolved once, when the instance is constructed, and reused by the
     * color methods.
     */
    val transparentColor = ResourceUtils.getColor(R.color.color_transparent)
    val whiteColor = ResourceUtils.getColor(R.color.sushi_white)
    val spacingBase = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    /**
     * Six times the base spacing, computed on first access; for example, a 16 px base spacing
     * gives 96 px.
     */
    private val topSectionHeight by lazy {
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base) * 6
    }
    private val rgbEvaluator by lazy { ArgbEvaluator() }
    /**
     * Ignores both the layout and the offset it is given and just reruns updateToolbarState(false)
     * each time it fires, so the toolbar follows appBarState.
     */
    val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { _, _ ->
        updateToolbarState(false)
    }
    /**
     * Starts as IDLE. The color methods treat IDLE like any other state that is not COLLAPSED, so
     * the header background and transparency still apply.
     */
    var appBarState = AppBarStateChangeListener.State.IDLE

    /**
     * Picks the header fill. With no header data it is white. It is transparent when the header
     * has media, a top video or gradient colors and the bar is not collapsed, otherwise the header
     * bgColor (white if that does not resolve). Once collapsed it is always white. Example:
     * gradient colors with EXPANDED gives transparent, and the same data with COLLAPSED gives
     * white.
     */
    fun resolveHeaderColor(defaultResId: Int): Int {
        val data = pageHeaderData ?: return whiteColor
        val resolvedColor = when {
            (data.bgMedia != null || data.topVideoData != null || !ListUtils.isNullOrEmpty(data.bgGradient?.colors)) &&
                appBarState != AppBarStateChangeListener.State.COLLAPSED -> transparentColor
            appBarState != AppBarStateChangeListener.State.COLLAPSED -> getColorFromData(this, data.bgColor) ?: whiteColor
            else -> whiteColor
        }
        return resolvedColor
    }

    /**
     * Returns null when there is no binding. Only a non-null height and media choose by type:
     * "lottie" gives loadingAnimation, "image" gives heroImage, and any other type, or a missing
     * height or media, gives headerLayout. The height value itself is never compared.
     */
    fun getMediaView(height: Int?, data: Media?): View? {
        return binding?.let {
            if (height != null && data != null) {
                when (data.type) {
                    "lottie" -> it.loadingAnimation
                    "image" -> it.heroImage
                    else -> it.headerLayout
                }
            } else it.headerLayout
        }
    }

    /**
     * Tests bgColor, or the first gradient color when bgColor is absent. Returns false when there
     * is no header data or the color cannot be resolved, so callers then choose dark icons on a
     * light background.
     */
    fun isBackgroundDark(): Boolean {
        val color = pageHeaderData?.let { data ->
            getColorFromData(
                this,
                data.bgColor ?: data.bgGradient?.colors?.firstOrNull()
            )
        }
        return color?.let { ViewUtils.isColorDark(it) } == true
    }

    /**
     * Only LIGHT applies the light status bar; every other CurrentStatusBar value applies the dark
     * one.
     */
    fun setStatusBarStyle(activity: Activity, style: CurrentStatusBar) {
        if (style == CurrentStatusBar.LIGHT)
            StatusBarHelper.applyLightStatusBar(activity)
        else {
            StatusBarHelper.applyDarkStatusBar(activity)
        }
    }

    /**
     * Branches that pass null rely on updateStatusBar's own header check, which fires whenever
     * bgMedia, topVideoData or gradient colors exist. A color is passed only when there is no
     * media data and no gradient. Note that a bgMedia without mediaData still takes the header
     * path inside updateStatusBar, which ignores the color.
     */
    fun updateStatusBarColor() {
        pageHeaderData?.let { data ->
            when {
                data.bgMedia?.mediaData != null -> updateStatusBar(false, null)
                !ListUtils.isNullOrEmpty(data.bgGradient?.colors) -> updateStatusBar(false, null)
                data.topVideoData?.media?.mediaData == null -> {
                    updateStatusBar(false, resolveHeaderColor(R.color.sushi_indigo_050))
                }
                else -> updateStatusBar(false, null)
            }
        } ?: run {
            // With no header data, resolveHeaderColor returns white and isBackgroundDark is false,
            // so the bar ends up white with the light style.
            updateStatusBar(false, resolveHeaderColor(R.color.sushi_indigo_050))
        }
    }

    fun updateSearchBar() {
        binding?.apply {
            toolbar.setBackgroundColor(transparentColor)
            // An explicit iconColor wins. Otherwise icons are white on a dark header background
            // and black on anything else, including when there is no header data.
            val color = getColorFromData(this@ReviewActivity, navigationActions?.iconColor)
                ?: if (isBackgroundDark()) {
                    ResourceUtils.getColor(R.color.sushi_white)
                } else ResourceUtils.getColor(R.color.sushi_black)
            updateIconColor(color)
            // The search pill is styled only when the title text is non-empty. The radius comes
            // from searchConfig via dpToPx, and becomes 0 when any part of that chain is null.
            navigationActions?.searchConfig?.titleData?.let { titleData ->
                titleData.takeIf { !it.text.isNullOrEmpty() }?.let { data ->
                    val cornerRadius = navigationActions?.searchConfig?.cornerRadius?.dpToPx()?.toFloat() ?: 0.0f
                    subtitleView?.setTextData(
                        ZTextData.Companion.create(
                            23,
                            data,
                            textColorResId = R.color.sushi_grey_700
                        )
                    )
                    subtitleView?.visibility = View.GONE
                    subtitleView?.compoundDrawablePadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                    // All eight radius slots get the same value, so every corner is rounded
                    // equally. The border uses the first border color (grey_100 if absent) and the
                    // border width (spacing_pico if absent).
                    subtitleView?.let { view ->
                        view.setRoundedBackgroundWithStroke(
                            getColorFromData(this@ReviewActivity, navigationActions?.searchConfig?.bgColor) ?: whiteColor,
                            floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius),
                            getColorFromData(this@ReviewActivity, navigationActions?.searchConfig?.border?.colors?.firstOrNull())
                                ?: ResourceUtils.getColor(R.color.sushi_grey_100),
                            navigationActions?.searchConfig?.border?.width?.toInt()
                                ?: ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                        )
                    }
                }
            }

        }
        when (appBarState) {
            AppBarStateChangeListener.State.EXPANDED -> {

            }
            AppBarStateChangeListener.State.COLLAPSED -> {
            }
            else -> {

            }
        }
    }

    /**
     * When EXPANDED, icons keep navigationActions.iconColor or the color based on background
     * darkness. The title is hidden and the avatar is shown only when a headerImage exists. In any
     * other state, the text and icon color is recomputed from the header background, overriding
     * iconColor. Example: in COLLAPSED the header counts as white, which is not dark, so the title
     * and icons turn black.
     */
    fun updateToolbarState(isScrolling: Boolean) {
        resolveHeaderColor(R.color.sushi_indigo_050)
        var newColor = getColorFromData(this, navigationActions?.iconColor)
            ?: ResourceUtils.getColor(if (isBackgroundDark()) R.color.sushi_white else R.color.sushi_black)
        if (appBarState == AppBarStateChangeListener.State.EXPANDED) {
            binding?.titleView?.visibility = View.GONE
            binding?.titleView?.alpha = 0.0f
            binding?.avatarImage?.visibility = if (navigationActions?.headerImage != null) View.VISIBLE else View.GONE
        } else {
            val headerColor = if (appBarState != AppBarStateChangeListener.State.COLLAPSED) {
                getColorFromData(this, pageHeaderData?.bgColor ?: pageHeaderData?.bgGradient?.colors?.firstOrNull())
                    ?: whiteColor
            } else whiteColor
            newColor = if (ViewUtils.isColorDark(headerColor)) {
                whiteColor
            } else ResourceUtils.getColor(R.color.sushi_black)
            resolveHeaderColor(R.color.sushi_white)
            binding?.titleView?.visibility = View.VISIBLE
            binding?.titleView?.alpha = 1.0f
            binding?.avatarImage?.visibility = View.GONE
        }
        // The toolbar is hidden only when visibilityDynamic is exactly true; null or false keeps
        // it visible.
        binding?.toolbarBinding?.root?.visibility = if (navigationActions?.visibilityDynamic != true)
            View.VISIBLE else View.GONE
        binding?.titleView?.setTextColor(newColor)
        updateIconColor(newColor)
    }

    /**
     * The back icon is always recolored. If the toolbar root is GONE, the method returns before
     * touching the buttons. Buttons flagged shouldShowRoundBorder stay black; every other button
     * takes colorInt. The colors are written into the button data objects held by
     * navigationActions, and then the info bar is rebuilt from that list.
     */
    fun updateIconColor(colorInt: Int) {
        binding?.iconView?.setTextColor(colorInt)
        with(binding?.toolbarBinding) {
            if (this != null && root?.visibility == View.GONE) return
        }
        val actions = navigationActions?.buttons
        actions?.forEach { action ->
            action.data?.color = if (action.data?.shouldShowRoundBorder == true) {
                ResourceUtils.getColor(R.color.sushi_black)
            } else colorInt
        }
        infoBarViewModel?.let { viewModel ->
            viewModel.infoBarData = ItemRestaurantInfoBarData(actions)
            viewModel.notifyChange()
        }
    }

    // This page has no restaurant header of its own, so header data is not shown (as in
    // RestaurantActivityInteractionImpl).
    override fun updateHeader(headerData: RestaurantHeaderData?) {
    }

    /**
     * getPageCallbacks returns a fresh RestaurantNavigatorImpl, so the cast holds. The navigation
     * data is handed straight to it.
     */
    fun updateHeader(data: RestaurantNavigationData?) {
        val pageCallbacks = getPageCallbacks() as RestaurantNavigatorImpl
        pageCallbacks.navigate(data)
    }

    override fun getRepository(): RestaurantPageRepository? {
        return restaurantViewModel?.restaurantRepo
    }

    /**
     * GONE slides infoContainer down by its own height, moving it out of view. Any other value
     * animates it back to translation 0.
     */
    override fun onTabSelected(visibility: Int) {
        if (visibility == View.GONE) {
            binding?.infoContainer?.let { view ->
                binding?.infoContainer?.animate()?.translationY(view.height.toFloat())?.start()
            }
        } else {
            binding?.infoContainer?.animate()?.translationY(0f)?.start()
        }
    }

    override fun loadIcon(source: String) {
        activityInteraction.loadIcon(source)
    }

    override fun openReviewSearch(selectedTags: ArrayList<SearchableTag>) {
        // Opens the search screen with res id 0 when there is no model, then logs the tap with
        // source "orp".
        ReviewsSearchActivity.start(this, resInitModel?.resId ?: 0, selectedTags)

        RestaurantPageJEventTracker.trackEvent(
            "review_search_bar_tapped",
            resInitModel?.resId.toString(),
            source = "orp",
        )
    }

    /**
     * Sends a partial-rebind payload containing only this key, with showSelected false, to each
     * ReviewTagsPillData row. The payload is passed to the row's bind call, and other rows are not
     * rebound.
     */
    fun selectTag(key: String) {
        val adapter = adapter ?: return
        adapter.items?.forEachIndexed { index, data ->
            if (data is ReviewTagsPillData) {
                this.adapter?.notifyItemChanged(index, ReviewTagsPayload(listOf(key), showSelected = false))
            }
        }

    }

    override fun getPageInteraction(): RestaurantPageInteraction? {
        return activityListener
    }

    override fun onActionClicked(actionItemData: ActionItemData) {
        activityInteraction.onActionClicked(actionItemData)
    }

    /**
     * Pill rows get the list with showSelected false, and the fragment's filters are then set to
     * an empty list. setDisplayTags instead uses showSelected true and forwards the same list.
     */
    override fun setFilterTags(list: List<String>?) {
        adapter?.let { a ->
            a.items?.forEachIndexed { index, data ->
                if (data is ReviewTagsPillData) {
                    this.adapter?.notifyItemChanged(index, ReviewTagsPayload(list, showSelected = false))
                }
            }
        }
        reviewsFragment?.applyFilters(emptyList())
    }

    /**
     * Each call builds and attaches a new navigator, so no navigator state carries over between
     * calls.
     */
    override fun getPageCallbacks(): RestaurantPageCallbacks {
        val navigatorImpl = RestaurantNavigatorImpl()
        navigatorImpl.attachActivity(this)
        return navigatorImpl
    }

    override fun showBottomSheet(bottomSheetType: BottomSheetType) {
        activityInteraction.showBottomSheet(bottomSheetType)
    }

    /**
     * Dispatches on the runtime type of actionData. Add-photo opens the review page with the
     * PHOTO_UPLOAD source. Gallery starts PhotosActivity at position 0 with an empty thumb. Toast,
     * alert and tabs wrap a further action that is resolved later or right away. Timings go to
     * activityListener. Anything else goes to RestaurantInteractionHelper.
     */
    override fun onSecondaryActionClicked(actionItemData: ActionItemData) {
        when (val actionData = actionItemData.actionData) {
            is RestaurantAddPhotoData -> {
                // res_id and res_name are added only when known, so the review page may get a
                // bundle that holds just the source.
                getPageCallbacks().openReviewPage(Bundle().apply {
                    resInitModel?.resId?.let { putInt("res_id", it) }
                    restaurantMeta?.name?.let { putString("res_name", it) }
                    putSerializable("source", SelectMediaSource.PHOTO_UPLOAD)
                })
            }
            is RestaurantOpenGalleryData -> {
                val bundle = Bundle().apply {
                    resInitModel?.resId?.let { putInt("res_id", it) }
                    restaurantMeta?.name?.let { putString("res_name", it) }
                    restaurantMeta?.location?.locality?.let { putString("res_locality_verbose", it) }
                    putString("res_thumb_image", "")
                    putInt("position", 0)
                }
                val intent = Intent(this, PhotosActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            is ToastType2ActionData -> FloatingToastDialog.display(this, actionData, object : ActionItemViewHolder.ActionClickListener {
                override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
                    onSecondaryActionClicked(actionItemData)
                    FloatingToastDialog.dismissCurrent()
                }
            })
            is RestaurantHeaderTimingsData -> activityListener?.showHeaderTimings(actionData)
            is AlertData -> AtomicDialogUtils.showPopupWithDefaults(
                actionItemData.actionData as? AlertData, this, { buttonData: ButtonData? ->
                    buttonData?.clickAction?.let { clickAction ->
                        RestaurantInteractionHelper.resolveActionItem(this, clickAction, null)
                    }
                }
            )
            is TabsActionData -> {
                // Only the first tab's clickAction is used. An empty or null tab list, or a first
                // tab with no action, leaves the click unhandled.
                val clickAction = actionData.tabs?.let {
                    com.zomato.ui.atomiclib.utils.ListUtils.getItemSafely(0, it)
                }?.clickAction
                if (clickAction != null) {
                    onSecondaryActionClicked(clickAction)
                }
            }
            else -> RestaurantInteractionHelper.resolveActionItem(this, actionItemData, null)
        }
    }

    /**
     * Header branch: when isTransparent is false and the header has media, a video or a gradient,
     * any state other than EXPANDED or IDLE gives a white bar with the light style. Otherwise the
     * bar is transparent, with a style based on the first gradient color's darkness (white if
     * unresolved) or the dark style when there is no gradient. That branch returns without using
     * color.
     */
    fun updateStatusBar(isTransparent: Boolean, color: Int?) {
        pageHeaderData?.takeIf {
            (it.bgMedia != null || it.topVideoData != null || !ListUtils.isNullOrEmpty(it.bgGradient?.colors))
        }?.run {
            if (!isTransparent) {
                if (appBarState != AppBarStateChangeListener.State.EXPANDED && appBarState != AppBarStateChangeListener.State.IDLE) {
                    ViewUtils.setStatusBarColorRes(this@ReviewActivity, R.color.sushi_white)
                    setStatusBarStyle(this@ReviewActivity, CurrentStatusBar.LIGHT)
                    return
                }
                ViewUtils.setStatusBarColorRes(this@ReviewActivity, R.color.color_transparent)
                bgGradient?.colors?.firstOrNull()?.let { colorData ->
                    val colorInt = getColorFromData(this@ReviewActivity, colorData)
                        ?: ResourceUtils.getColor(R.color.sushi_color_white)
                    setStatusBarStyle(this@ReviewActivity, if (ViewUtils.isColorDark(colorInt)) CurrentStatusBar.DARK else CurrentStatusBar.LIGHT)
                } ?: setStatusBarStyle(this@ReviewActivity, CurrentStatusBar.DARK)
                return
            }
        }

        // Reached when the header branch does not apply or isTransparent is true. A null color
        // changes nothing. Otherwise the bar gets the color; with isTransparent the style follows
        // that color's darkness, and otherwise it is dark only when the bar is not collapsed and
        // the background is dark.
        color?.let {
            ViewUtils.setStatusBarColor(this, it)
            if (isTransparent) {
                setStatusBarStyle(this, if (ViewUtils.isColorDark(it)) CurrentStatusBar.DARK else CurrentStatusBar.LIGHT)
            } else {
                setStatusBarStyle(this, if (appBarState != AppBarStateChangeListener.State.COLLAPSED && isBackgroundDark()) {
                    CurrentStatusBar.DARK
                } else CurrentStatusBar.LIGHT)
            }
        }
    }

    /**
     * isAssignableFrom is true when clazz is ResMenuSharedModel or one of its supertypes, so such
     * requests get restaurantUtils. Because T is erased, the as? cast is unchecked here. Every
     * other class gets null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(clazz: Class<T>): T? {
        return when {
            clazz.isAssignableFrom(ResMenuSharedModel::class.java) -> restaurantUtils as? T
            else -> null
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the review search screen, carrying the tags picked there
        if (requestCode == 2334 && reviewsFragment != null) {
            // A result without the tags extra returns here without forwarding to any fragment.
            val selectedTags = data?.getSerializableExtra("key_selected_tags") ?: return
            // Only the ArrayList type is checked at runtime; the element type is not, so a payload
            // that is not an ArrayList throws ClassCastException.
            val finalTags = selectedTags as ArrayList<SearchableTag>
            // Tags are delivered only when the hosted fragment is a RestaurantMarker and its inner
            // fragment is a ReviewDisplayFragment. Either way, this request is not forwarded to
            // the other fragments.
            val fragment = reviewsFragment?.takeIf { it is RestaurantMarker } ?: return
            (fragment.reviewFragment as? ReviewDisplayFragment)?.onTagsSelected(finalTags)
            return
        }
        // Every other request code is passed to each fragment that is currently added.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment.isAdded) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * The order matters. The binding must exist before the views are configured, restaurantUtils
     * before the view model that needs it, the view model before bindViewModel, and the adapter
     * before the list and spacing decoration that read it. The fragment transaction and the second
     * list come after that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.makeStatusBarTransparent(window)
        binding = RestaurantPageBinding.inflate(layoutInflater).apply { setContentView(coordinatorLayout) }
        // A missing extra, or one of another type, gives null. Every later res_id then falls back
        // to 0.
        val model = intent?.extras?.get("res_menu_init_model") as? ResInitModel
        resInitModel = model
        restaurantUtils = RestaurantUtils2(model, ResDataFetcherImpl(), lifecycleScope)
        val extras = intent.extras ?: Bundle()
        val callbacks = ReviewSnippetCallbacks(this)
        val interactionProvider: SnippetInteractionProvider = RestaurantInteractionHelper.createRestaurantSnippetInteractionProvider(this)
        val info: ResInitModel? = resInitModel
        // "res_id" is written into the extras handed to the view model, replacing any value
        // already stored under that key.
        extras.putInt("res_id", info?.resId ?: 0)
        // restaurantUtils was assigned just above, so the !! holds at this point.
        restaurantViewModel = SnippetRestaurantViewModel(
            this,
            callbacks,
            null,
            interactionProvider,
            extras,
            restaurantUtils!!
        )
        activityListener = RestaurantActivityListenerImpl().apply {
            activity = this@ReviewActivity
        }
        val fragment = ObpBaseFragment()
        // The intent's support bundle is used when present; otherwise a new one is built that
        // carries only res_id.
        val supportBundle = intent.extras?.getBundle(ObpBaseFragment.SUPPORT_BUNDLE_KEY) ?: Bundle().apply {
            putInt("res_id", resInitModel?.resId ?: 0)
        }
        fragment.arguments = Bundle().apply {
            putString(ObpBaseFragment.TAB_ID_KEY, "reviews")
            putBundle(ObpBaseFragment.SUPPORT_BUNDLE_KEY, supportBundle)
            putSerializable(ObpBaseFragment.RECYCLER_VIEW_WRAPPER_KEY, ResOBPRecyclerviewWrapper(ArrayList()))
        }
        reviewsFragment = fragment
        // The view model is bound before the fragment is committed, so it is already in place when
        // the fragment is attached.
        fragment.bindViewModel(restaurantViewModel!!)
        val interaction = RestaurantAdapterInteractionImpl(this)
        adapterInteraction = interaction
        val infoBar = RestaurantInfoBarViewModel(interaction)
        infoBarViewModel = infoBar
        binding?.setViewModel(infoBar)
        binding?.iconView?.setOnClickListener { finish() }
        // Insets are handed back to the view's default handling unchanged.
        binding?.coordinatorLayout?.setOnApplyWindowInsetsListener { view, insets ->
            view.onApplyWindowInsets(insets)
        }
        adapterInteraction?.let { adapterInteractionImpl ->
            val helperAdapterItems = ObpInteractionHelper.createRenderers(adapterInteractionImpl)
            helperAdapterItems.add(TabSnippetViewRenderer(this, null, true))
            adapter = UniversalAdapter(helperAdapterItems).apply {
                diffCallback = ReviewDiffCallback()
            }
        }

        binding?.videoContainer?.apply {
            setCacheManager(CacheManager.DEFAULT)
            setPlayerSelector(ItemSelector.DEFAULT)
            addItemDecoration(BackgroundDecoration(ReviewHelperCallbacks(this@ReviewActivity)))
            setNestedScrollingEnabled(true)
            val manager = SpanLayoutConfigGridLayoutManager(this@ReviewActivity, 0, 0, ReviewItemProvider(this@ReviewActivity))
            layoutManager = manager
            adapter = this@ReviewActivity.adapter
            setHasFixedSize(true)
            this@ReviewActivity.adapter?.apply {
                recycledViewPool = RecycledViewPool()
            }
        }
        // The spacing decoration is added only when the adapter was built, and it uses the
        // page-side spacing as its offset.
        adapter.apply {
            this?.let { obpAdapter ->
                binding?.videoContainer?.apply {
                    addItemDecoration(
                        SpacingItemDecoration(
                            RestaurantSpacingConfigurationProvider(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side), obpAdapter)
                        )
                    )
                }
            }
        }
        // replace swaps out any fragment already in fragment_container; commit schedules the
        // change rather than running it at once.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, reviewsFragment!!)
        transaction.commit()
        reviewsRecyclerView = binding?.mediaContainer // a guess: the binding's second Container list (contentLayout is a ConstraintLayout, not a list)
        // A separate interaction provider from the one given to the view model, used only for the
        // card renderers of the second list.
        val snippetInteractionProvider: SnippetInteractionProvider = RestaurantInteractionHelper.createRestaurantSnippetInteractionProvider(this)
        val dataProviders = listOf(
            RestaurantListViewRenderer(null),
            RestaurantGridViewRenderer(null, true),
            RestaurantInteractiveViewRenderer(snippetInteractionProvider),
            ZV2RestaurantCardViewRendererType9(),
            ZV2ResCardViewRendererType12(null)
        )
        val helperAdapterItems = ViewRendererUtils.getRenderers(
            snippetInteractionProvider,
            dataProviders
        )
        resultsAdapter = UniversalAdapter(helperAdapterItems)
        reviewsRecyclerView?.adapter = resultsAdapter
        reviewsRecyclerView?.setHasFixedSize(true)
        reviewsRecyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(this@ReviewActivity, 0, 0, ReviewSecondaryItemProvider(this@ReviewActivity))
        // Decorations run in the order they were added, so the background, gradient, border and
        // item spacing are layered in that order.
        reviewsRecyclerView?.addItemDecoration(BackgroundDecoration(ReviewFeedSnippetHelper(this@ReviewActivity)))
        reviewsRecyclerView?.addItemDecoration(GradientDecoration(ReviewFeedDataProvider(this@ReviewActivity)))
        reviewsRecyclerView?.addItemDecoration(BorderDecoration(ReviewFeedBorderHelper(this@ReviewActivity)))
        reviewsRecyclerView?.addItemDecoration(ResActivityItemDecoration())
        reviewsRecyclerView?.visibility = View.VISIBLE
        // Observation is tied to this activity's lifecycle. Events that are not ActionItemData are
        // ignored.
        restaurantUtils?.eventLiveData?.observe(this@ReviewActivity) { event ->
            (event as? ActionItemData)?.let { onSecondaryActionClicked(it) }
        }

    }

    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
        activityInteraction.onRatingInfoClicked(actionItemData)
    }

    override fun onTabSnippetItemClicked(
        baseTabSnippetData: BaseTabSnippet,
        item: BaseTabSnippetItem?,
        position: Int?
    ) {
        // An "open_tab" action whose data is OpenTabActionData with a postBody clears the
        // selection on every pill tag, highlights that tag through the fragment, and tracks the
        // click. An "open_tab" action without that data does nothing.
        if (item != null && item.clickAction?.actionType == "open_tab") {
            (item.clickAction?.actionData as? OpenTabActionData)?.let { openTabActionData ->
                openTabActionData.postBody?.let { tag ->
                    adapter?.items?.forEachIndexed { _, universalRvData ->
                        if (universalRvData is ReviewTagsPillData) {
                            universalRvData.tagList.forEach {
                                it.isSelected = false
                            }
                        }
                    }
                    setHighlightTags(listOf(tag))
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClickable(item)
                }
            }
        } else {
            // All other actions, and a null item, go to the feed initializer; a null item passes a
            // null action.
            FeedInitializer.instance?.handleActionItem(ViewUtils2.getActivityFromContext(this), item?.clickAction)
        }

    }

    override fun onTabSnippetItemUnSelected(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?) {

    }

    override fun getSnippetViewModel(): SnippetRestaurantViewModel? {
        return restaurantViewModel
    }

    /**
     * Answers with the restaurant id from resInitModel, or null when there is no model.
     */
    override fun getCurrentPosition(): Int? {
        return resInitModel?.resId
    }

    override fun showBottomButton(list: List<UniversalRvData>, data: ButtonData?) {
        // The adapter's items are replaced and videoContainer is shown whether or not button data
        // is given.
        adapter?.updateItems(list, true)
        binding?.videoContainer?.requestLayout()
        binding?.videoContainer?.visibility = View.VISIBLE

        if (data != null) {
            binding?.actionButton?.setButtonData(
                data,
                R.dimen.dimen_0
            )
            // bottomBar copies actionButton's visibility and falls back to GONE when the binding
            // or the button is missing.
            binding?.bottomBar?.visibility = binding?.actionButton?.takeIf {
                binding?.actionButton != null
            }?.visibility ?: View.GONE
            binding?.actionButton?.setOnClickListener {
                data.clickAction?.let { action ->
                    RestaurantInteractionHelper.resolveActionItem(this, action, null)
                }
            }
        }
        // The shimmer is hidden in every case, including when no button data arrives.
        findViewById<ShimmerView>(R.id.shimmerLayout)?.visibility = View.GONE
    }

    override fun setHighlightTags(list: List<String>?) {
        // The tag list is passed to the fragment as the reviews to highlight.
        reviewsFragment?.refreshReviews(list)
    }

    override fun showTooltip(tooltipData: TooltipActionData, position: Int, view: View?) {

    }

    /**
     * Pill rows get the list with showSelected true, and the same list becomes the fragment's
     * filters.
     */
    override fun setDisplayTags(list: List<String>?) {
        adapter?.let { a ->
            a.items?.forEachIndexed { index, data ->
                if (data is ReviewTagsPillData) {
                    this.adapter?.notifyItemChanged(index, ReviewTagsPayload(list, true))
                }
            }
        }
        reviewsFragment?.applyFilters(list)
    }

    override fun getRestaurantMetaData(): RestaurantMetaData? {
        return activityInteraction.getRestaurantMetaData()
    }

    override fun refreshPage() {
        activityInteraction.refreshPage()
    }

    override fun onPageResumed() {
        activityInteraction.onPageResumed()
    }

    fun onEmptyAction() {
    }

    override fun getHostFragment(): Fragment? = activityInteraction.getHostFragment()

    override fun showListPage(items: List<UniversalRvData>, subTitle: String?, pageTitle: String) {
        activityInteraction.showListPage(items, subTitle, pageTitle)
    }

    override fun onTabLayoutScrolled(scroll: Int) {

    }

    override fun onPageLoaded() {
        activityInteraction.onPageLoaded()
    }

    override fun showFloatingBar(parentView: CoordinatorLayout, zFloatingBarData: ZFloatingBarData) {
        activityInteraction.showFloatingBar(parentView, zFloatingBarData)
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
