/*
 * Shows a restaurant page as a fragment: a RecyclerView filled by a UniversalAdapter, a toolbar
 * and app bar whose styling depends on their collapsed state, a tab strip that jumps to sections,
 * and a floating bar of user action buttons read from the view model's repository. The host
 * activity is captured in onAttach, the restaurant bundle is read in onCreate, and onViewInflated
 * wires the views, builds the adapter and its decorations, adds the scroll listeners and starts
 * observing viewModel.event. bindViewModel supplies the view model, populateAdapter attaches the
 * adapter and fills it, and addSectionItems swaps placeholder rows for loaded section content.
 * Scroll handling shares two pieces of state: viewModel.smoothScrolling, which programmatic
 * scrolls set and touches or idle clear, and isBottomBarHidden, which flips with the scroll
 * direction. Pause and resume events, and child visibility queries, are handed to
 * VisibilityTracker.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.AppBarOffsetListener2
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.perftrack.TraceManager
import com.zomato.dining.commons.ui.PollingObserverAdapter
import com.zomato.restaurantkit.databinding.RestaurantPageBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BaseRestaurantSectionItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BaseUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BookmarkUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CallUserActionData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CarouselData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.DirectionActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.PhotoUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantContactNextPageData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantCoreFeatureItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionHeaderRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionSingleItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ShareUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton
import com.zomato.restaurantkit.newRestaurant.v14respage.models.VoteActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ZFloatingBarData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantMarker
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantAdapterInteractionImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantSpacingConfigurationProvider
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.VisibilityTracker
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.CuisineSectionVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.FeatureSectionVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.FooterItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.FunctionBookingVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.HighlightSectionVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.InfoSectionVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.OrderActiveStateRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ParagraphItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RatingHistogramRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RatingSectionVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RatingStreakItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ResBannerItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ResDiningDetailVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ResPostItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ResStatusDetailsItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantCoreFeatureVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantDailyMenuItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantEventItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantHighlightInfoVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantRatingRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantRatingRenderer2
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantSectionDescriptionVR
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantSectionFooterRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ReviewHighlightsRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ReviewTagsPillRenderer
import com.zomato.ui.android.mvvm.viewmodel.RoundedOutlineProvider
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.snippets.DummyViewData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.DummyViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ZButtonItemVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.CacheManager
import com.zomato.ui.atomiclib.utils.video.toro.ItemSelector
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.data.interfaces.LifecycleEventNotifier
import com.zomato.ui.lib.organisms.separator.resseparator.SeperatorItemVR
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type43.V2ImageTextSnippetType43Renderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextViewRendererType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type28.V3ImageTextViewRendererType28
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.V3ImageTextViewRendererType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.V3ImageTextViewRendererType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextViewRendererType42
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ViewRenderer
import com.zomato.ui.lib.organisms.snippets.inforail.type13.ZInfoRailType13VR
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4ViewRenderer
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetType10Renderer
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetType5Renderer
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.VideoSelectiveControlsType1ViewRenderer
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.horizontalContainerVR.HorizontalContainerVR
import com.zomato.ui.lib.utils.rv.viewrenderer.CardSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.CarouselGalleryViewRendererType1
import com.zomato.ui.lib.utils.rv.viewrenderer.CompactSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.GenericSeparatorVR
import com.zomato.ui.lib.utils.rv.viewrenderer.GridSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextCarouselVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextV2Type51Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType42
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType8
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererV2Type10
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererV2Type27
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererV2Type52
import com.zomato.ui.lib.utils.rv.viewrenderer.InfoRailType3ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.InfoSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ListSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.MediaSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TabularSnippetType2VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TagLayoutVewRendererType3
import com.zomato.ui.lib.utils.rv.viewrenderer.TextBlockSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetType6VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TitleVR
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType1ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.V2ImageTextSnippetType23ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.VideoSnippetType4ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZSnippetHeaderType4V2ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Besides the fragment, it acts as a shared-preference listener, a RestaurantMarker and a
 * LifecycleEventNotifier, so other code can ask it how much of a child view is visible and send it
 * lifecycle events for the list.
 */
class RestaurantFragment :
    LazyStubFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener,
    RestaurantMarker,
    LifecycleEventNotifier {
    /**
     * Set by bindViewModel and released in onDestroy after its own onDestroy runs; until
     * bindViewModel is called, every viewModel step in onViewInflated and the lifecycle callbacks
     * is skipped.
     */
    var viewModel: SnippetRestaurantViewModel? = null
    /**
     * Filled in onViewInflated from the lazily inflated view binding, so every view access goes
     * through a null check and does nothing before the view exists.
     */
    var binding: RestaurantPageBinding? = null
    /**
     * The host activity, cast in onAttach and cleared in onDetach; the tab click handler, the
     * scroll listener and the adapter interaction object all reach the activity through it.
     */
    var hostCallbacks: RestaurantActivityInteraction? = null
    /**
     * Created in onViewInflated and dropped in onDestroyView; populateAdapter and addSectionItems
     * do nothing with the list while it is null.
     */
    var adapter: UniversalAdapter? = null
    /**
     * Keeps the onTabSelected calls in onScrolled to one per change of scroll direction rather
     * than one per scroll frame.
     */
    var isBottomBarHidden: Boolean = false
    /**
     * Given to almost every view renderer so that clicks in rows reach the host; dropped in
     * onDestroyView together with the adapter.
     */
    var interactionImpl: RestaurantAdapterInteractionImpl? = null
    /**
     * Built once in onViewInflated and reused by every tab click, which only changes its
     * targetPosition before starting it.
     */
    var smoothScroller: LinearSmoothScroller? = null
    /**
     * The coroutine started when the list comes to rest; it is cancelled as soon as the scroll
     * state changes again, so only the latest idle period can finish it.
     */
    var scrollJob: Job? = null
    /**
     * getChildVisibilityFraction and notifyLifecycleEvent hand their work to this tracker, so
     * every visibility query uses the same logic.
     */
    val visibilityTracker = VisibilityTracker
    /**
     * onResume picks one of two toolbar styles from this value: COLLAPSED selects the solid style
     * and every other state selects the transparent one.
     */
    var appBarState = AppBarStateChangeListener.State.EXPANDED

    // 1 while resumed, 2 while paused
    var resumeState: Int = 1
    /**
     * Holds a copy of the restaurant bundle's entries; onViewInflated reads IS_BOTTOM_SHEET_MODE
     * from it.
     */
    var extras: Bundle = Bundle()
    /**
     * The bundle used in onCreate, written back under KEY_BUNDLE in onSaveInstanceState so that a
     * recreated fragment reads the same entries even if its arguments are lost.
     */
    var savedState: Bundle = Bundle()
    /**
     * Read from the track_res_page argument, true when the key is missing and null when there are
     * no arguments at all. True tracks the page load once in bindViewModel, false tracks it on
     * every onResume, and null only marks repository.trackPending.
     */
    var trackResPage: Boolean? = true
    /**
     * onResume runs this block and then replaces it with another, so whatever is assigned here
     * runs at most once, at the next resume.
     */
    var pendingSharedPrefBlock: () -> Unit = {
        EmptySharedPrefUpdateBlock()
    }
    /**
     * While false, tab clicks are ignored completely: nothing is tracked and the list does not
     * scroll.
     */
    var isTabSelectable: Boolean = true

    /**
     * A null list leaves everything as it is. Otherwise a new grid layout manager is installed,
     * the adapter is attached and its items are replaced, the floating bar is rebuilt from the
     * repository's action buttons, and the open_res_page trace is stopped.
     */
    fun populateAdapter(list: ArrayList<UniversalRvData>?) {
        if (list == null) {
            return
        }
        // With no adapter, none of the RecyclerView setup happens, but the floating bar and the
        // trace below still run.
        adapter?.let { universalAdapter ->
            binding?.mediaContainer?.apply {
                // Each call installs a fresh layout manager, so repeated calls do not keep scroll
                // or span state from an earlier one.
                layoutManager =
                    SpanLayoutConfigGridLayoutManager(
                        this@RestaurantFragment.requireContext(),
                        itemAtPositionProvider = RestaurantItemProvider(this@RestaurantFragment)
                    )
                adapter = universalAdapter
                // Tells the RecyclerView that its own size does not change when the adapter
                // contents change, so item changes do not make it re-measure itself.
                setHasFixedSize(true)
                // Each call gives the adapter a new, empty pool, so it starts without view holders
                // recycled from an earlier pass.
                universalAdapter.recycledViewPool = RecyclerView.RecycledViewPool()
            }
            binding?.mediaContainer?.let {
                ViewUtils2.runAfterLayout(it) { EmptyRecyclerViewCallback(it) }
            }
            // Items are replaced only after the adapter and layout manager are attached, so the
            // new list is laid out with this call's layout manager.
            universalAdapter.replaceItems(list)
        }
        // The floating bar is shown only when the coordinator layout exists and the repository's
        // restaurant returns a list of action buttons; if either is missing, showFloatingBar is
        // never called.
        binding
            ?.coordinatorLayout
            ?.let { coordinatorLayout ->
                viewModel
                    ?.repository
                    ?.restaurant
                    ?.userActionButton
                    ?.getActionButtons()
                    ?.let { fabBarData ->
                        hostCallbacks?.showFloatingBar(
                            coordinatorLayout,
                            ZFloatingBarData().apply {
                                // Each type is searched across the whole button list, and every
                                // match overwrites barButton, so when two buttons share a type the
                                // last one decides the result. Types are compared with
                                // contentEquals; a type that none of the seven branches handles
                                // leaves barButton null.
                                ZFloatingBarData.BUTTON_TYPES.forEach { buttonTypeToSearch ->
                                    var barButton: BaseUserActionButtonData? = null

                                    // A matching button whose data has the wrong type clears the match
                                    fabBarData.forEach { userActionButton ->
                                        userActionButton.type?.let { type ->
                                            if (buttonTypeToSearch.contentEquals(type)) {
                                                when {
                                                    buttonTypeToSearch == UserActionButton.TYPE_REVIEW -> {
                                                        if (userActionButton.data is ReviewUserActionButtonData) {
                                                            barButton = userActionButton.data
                                                        } else {
                                                            barButton = null
                                                        }
                                                    }
                                                    buttonTypeToSearch == UserActionButton.TYPE_BOOKMARK -> {
                                                        if (userActionButton.data is BookmarkUserActionButtonData) {
                                                            barButton = userActionButton.data
                                                        } else {
                                                            barButton = null
                                                        }
                                                    }
                                                    buttonTypeToSearch == UserActionButton.TYPE_SHARE -> {
                                                        if (userActionButton.data is ShareUserActionButtonData) {
                                                            barButton = userActionButton.data
                                                        } else {
                                                            barButton = null
                                                        }
                                                    }
                                                    buttonTypeToSearch == UserActionButton.TYPE_PHOTO -> {
                                                        if (userActionButton.data is PhotoUserActionButtonData) {
                                                            barButton = userActionButton.data
                                                        } else {
                                                            barButton = null
                                                        }
                                                    }
                                                    buttonTypeToSearch == UserActionButton.TYPE_DIRECTION -> {
                                                        if (userActionButton.data is DirectionActionButtonData) {
                                                            barButton = userActionButton.data
                                                        } else {
                                                            barButton = null
                                                        }
                                                    }
                                                    buttonTypeToSearch == UserActionButton.TYPE_CALL -> {
                                                        if (userActionButton.data is CallUserActionData) {
                                                            barButton = userActionButton.data
                                                        } else {
                                                            barButton = null
                                                        }
                                                    }
                                                    buttonTypeToSearch == UserActionButton.TYPE_VOTE -> {
                                                        if (userActionButton.data is VoteActionButtonData) {
                                                            barButton = userActionButton.data
                                                        } else {
                                                            barButton = null
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    barButton?.apply {
                                        if (buttonTypeToSearch == ZFloatingBarData.TYPE_BOOKMARK) {
                                            (this as? BookmarkUserActionButtonData)?.apply {
                                                isEnabled
                                                count
                                                bookmarked
                                            }
                                        } else if (buttonTypeToSearch == ZFloatingBarData.TYPE_REVIEW) {
                                            (this as? ReviewUserActionButtonData)?.apply {
                                                isEnabled
                                                reviewed
                                                badge?.toDouble()
                                            }
                                        } else if (buttonTypeToSearch == ZFloatingBarData.TYPE_PHOTO) {
                                            (this as? PhotoUserActionButtonData)?.apply {
                                                isEnabled
                                            }
                                        } else if (buttonTypeToSearch == ZFloatingBarData.TYPE_SHARE) {
                                            (this as? ShareUserActionButtonData)?.apply {
                                                isEnabled
                                            }
                                        } else if (buttonTypeToSearch == ZFloatingBarData.TYPE_DIRECTION) {
                                            (this as? DirectionActionButtonData)?.apply {
                                                isEnabled
                                            }
                                        } else if (buttonTypeToSearch == ZFloatingBarData.TYPE_CALL) {
                                            (this as? CallUserActionData)?.apply {
                                                isEnabled
                                                (clickAction?.actionData as? RestaurantContactNextPageData)
                                            }
                                        }
                                    }
                                }
                            }
                        )
                    }
            }
        // When the view model or its restaurant id is null, the trace is still stopped, with
        // res_id set to the string "0".
        TraceManager.stopTraceWithAttributes(
            "open_res_page",
            hashMapOf(
                "res_id" to
                    (
                        viewModel?.restaurantId?.toString()
                            ?: "0"
                    )
            )
        )
        val data =
            viewModel
                ?.restaurantRepo
                ?.findSectionItems("RES_OBP")
                ?.let { ListUtils2.getItemAt(0, it) as BaseRestaurantSectionItemData? }
        val featureCarousel =
            ((data as? RestaurantSectionSingleItemData<*>)?.data as? CarouselData)?.featureCarousel
        val coreFeatureItems =
            ArrayList<RestaurantCoreFeatureItemData>().apply {
                featureCarousel?.forEach {
                    add(
                        RestaurantCoreFeatureItemData(
                            it.title?.text,
                            it.subtitle?.text,
                            it.image,
                            it.type,
                            null,
                            false,
                            it.deepLink
                        )
                    )
                }
            }
        ListUtils2.getItemAt(0, ArrayList<UniversalRvData>().apply { add(HorizontalRvData(ArrayList(coreFeatureItems))) })
            ?.let { it as? HorizontalRvData }
            ?.shouldAddDecoration = false
    }

    /**
     * The snippet counts as usable only when it is non-null and has items. If so, the app bar is
     * shown, the collapsing toolbar is hidden, the click listener is attached and the data is
     * bound; otherwise the reverse, and the tab strip itself is hidden. The visibility comes from
     * the if expression, so these side effects run before it is applied.
     */
    fun setupTabSnippet(snippet: BaseTabSnippet?) {
        binding?.tabSnippet?.let { tabSnippetBottom ->
            tabSnippetBottom.visibility =
                if (snippet != null && !ListUtils.isEmpty(snippet.items)) {
                    binding?.appBar?.visibility = View.VISIBLE
                    binding?.collapsingToolbar?.visibility = View.GONE
                    tabSnippetBottom.setListener(
                        object : TabSnippetListener {
                            // Looks for the first header row whose sectionType equals the clicked
                            // tab's id, smoothly scrolls it to the top, collapses the app bar and
                            // asks the host to refresh. The click is tracked before the search, so
                            // it is recorded even when no header matches.
                            override fun onTabSnippetItemClicked(
                                baseTabSnippetData: BaseTabSnippet,
                                baseTabSnippetItem: BaseTabSnippetItem?,
                                integer: Int?
                            ) {
                                if (!isTabSelectable) {
                                    return
                                }
                                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(baseTabSnippetItem)
                                val clickedSectionId = baseTabSnippetItem?.id

                                // If the adapter or its item list is null, nothing happens after
                                // the click has been tracked.
                                adapter?.items?.let { itemList ->
                                    val sectionItemToFind =
                                        itemList.withIndex().find { sectionItem ->
                                            (sectionItem.value as? RestaurantSectionHeaderRendererData)
                                                ?.sectionType == clickedSectionId
                                        }
                                    // find returns null when no header matches, and the elvis
                                    // return then exits without scrolling, collapsing or
                                    // refreshing.
                                    sectionItemToFind
                                        ?.apply {
                                            // Indexes from withIndex are never negative, so any
                                            // header that was found passes this check.
                                            index.takeIf { selectionIndex -> selectionIndex >= 0 }?.apply {
                                                // Starting the scroller runs its onStart, which sets
                                                // viewModel.smoothScrolling; until a touch or the
                                                // idle state clears it, onScrolled neither syncs
                                                // tabs nor toggles the bottom bar.
                                                smoothScroller?.targetPosition = this
                                                binding?.mediaContainer?.apply {
                                                    layoutManager?.startSmoothScroll(smoothScroller)
                                                }
                                                // Collapses the app bar at once, without animation,
                                                // so its height does not change while the list
                                                // scrolls to the section.
                                                binding?.appBar?.setExpanded(false, false)
                                                hostCallbacks?.refreshPage()
                                            }
                                        }
                                        ?: return
                                }
                            }

                            override fun showTooltip(
                                tooltipData: TooltipActionData,
                                integer: Int,
                                view: View?
                            ) {
                            }

                            override fun onTabLayoutScrolled(integer: Int) {
                            }

                            override fun onTabSnippetItemUnSelected(
                                baseTabSnippetData: BaseTabSnippet,
                                baseTabSnippetItem: BaseTabSnippetItem?
                            ) {
                            }
                        }
                    )
                    tabSnippetBottom.setData(snippet)
                    View.VISIBLE
                } else {
                    binding?.appBar?.visibility = View.GONE
                    binding?.collapsingToolbar?.visibility = View.VISIBLE
                    View.GONE
                }
        }
    }

    /**
     * Stores the view model, passes the tracking choice to its repository, binds the carousel view
     * model and the restaurant name, and moves the toolbar below the status bar. Because binding
     * may still be null, the view steps do nothing if this is called before the view is inflated.
     */
    fun bindViewModel(viewModel: SnippetRestaurantViewModel) {
        this.viewModel = viewModel
        viewModel
            .repository
            ?.let { repository ->
                when (trackResPage) {
                    // For example, with no arguments trackResPage is null and trackPending becomes
                    // true; with track_res_page false it becomes false.
                    null -> repository.trackPending = true
                    else -> trackResPage?.let { repository.trackPending = it }
                }
            }
        // Only a value of exactly true tracks the page load here; false leaves it to onResume, and
        // null tracks it in neither place.
        trackResPage
            ?.takeIf { it == true }
            ?.let {
                this@RestaurantFragment
                    .viewModel
                    ?.repository
                    ?.trackPageLoaded()
            }
        binding
            ?.contentBinding
            ?.setViewModel(viewModel.carouselViewModel)
        binding
            ?.titleText
            ?.text = viewModel.restaurantName
        binding
            ?.toolbar
            ?.layoutParams
            ?.let {
                // Only margin layout params are changed; with any other kind, the toolbar keeps
                // its position.
                it as? ViewGroup.MarginLayoutParams
            }?.apply {
                // The top margin equals the status bar height, so the toolbar starts just below
                // the status bar.
                topMargin = ViewUtils.getStatusBarHeight()
            }
    }

    /**
     * Replaces the first DummyViewData placeholder whose placeHolderType equals sectionType with
     * the given rows. An empty list, a missing adapter or item list, or no matching placeholder
     * leaves the adapter unchanged. Inside the apply block, this is list.size.
     */
    fun addSectionItems(
        sectionType: String,
        list: ArrayList<UniversalRvData>
    ) {
        list
            .size
            .takeIf { it > 0 }
            ?.apply {
                // Gives -1 when the adapter is null, Int.MIN_VALUE when its items are null, and -1
                // from indexOfFirst when no placeholder matches; each of these is negative and
                // exits below.
                val j =
                    (
                        adapter?.let { adapter ->
                            adapter
                                .items
                                ?.indexOfFirst { ((it as? DummyViewData)?.placeHolderType == sectionType) }
                                ?: Int.MIN_VALUE
                        } ?: -1).apply {
                        if (this < 0) {
                            // This return leaves addSectionItems itself, not just the lambda, so
                            // nothing is inserted or removed.
                            return
                        }
                    }
                // The rows go in before the placeholder is removed. For example, with items [A, P,
                // B], P at j = 1 and two new rows x and y, the list becomes [A, x, y, P, B].
                adapter?.items?.addAll(j, list)
                adapter?.notifyItemRangeInserted(j, this)
                // After the insert, the placeholder has moved to size + j; in the example that is
                // 2 + 1 = 3, which leaves [A, x, y, B] and reports removal at 3.
                adapter?.items?.removeAt(this + j)
                adapter?.notifyItemRemoved(this + j)
            }
    }

    /**
     * Lets code that holds this fragment as a RestaurantMarker ask how much of a child is visible,
     * using the same tracker as the lifecycle events.
     */
    override fun getChildVisibilityFraction(child: View): Float =
        visibilityTracker.getChildVisibilityFraction(child)

    /**
     * The host activity must implement RestaurantActivityInteraction; if it does not, the failed
     * cast is caught and rethrown as an IllegalAccessException that names the required interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            hostCallbacks = context as RestaurantActivityInteraction
        } catch (e: Exception) {
            throw IllegalAccessException("The host activity needs to implement ${RestaurantActivityInteraction::class.java.simpleName}")
        }
    }

    /**
     * A saved KEY_BUNDLE is preferred over the arguments, so a recreated fragment uses what
     * onSaveInstanceState stored. trackResPage, however, is always read from the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val resBundle =
            savedInstanceState
                ?.getBundle("KEY_BUNDLE")
                ?: arguments
        trackResPage =
            arguments
                ?.let {
                    it.getBoolean("track_res_page", true)
                }
        // An empty bundle is ignored and leaves both fields as they are. A non-empty one becomes
        // savedState itself, and its entries are also copied into extras.
        resBundle
            ?.takeUnless { it.size() <= 0 }
            ?.also {
                savedState = it
                extras.putAll(it)
            }
    }

    /**
     * After this the fragment holds no view model, so bindViewModel must run again before it is
     * used.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel?.onDestroy()
        viewModel = null
    }

    /**
     * Removes every child fragment in one transaction and drops the interaction object and the
     * adapter, which were built for the destroyed view; onViewInflated creates new ones for the
     * next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager
            ?.apply {
                beginTransaction()
                    .apply {
                        fragments?.forEach { fragment ->
                            remove(fragment)
                        }
                        // Runs after the state is saved when the page is recreated (its retry).
                        commitAllowingStateLoss()
                    }
            }
        this@RestaurantFragment.interactionImpl = null
        adapter = null
    }

    /**
     * From here on, host calls from the tab and scroll listeners do nothing.
     */
    override fun onDetach() {
        super.onDetach()
        this@RestaurantFragment.hostCallbacks = null
    }

    /**
     * Tells the visibility tracker that the list has fallen back to STARTED, passing no specific
     * view.
     */
    override fun onPause() {
        super.onPause()
        resumeState = 2
        binding?.mediaContainer?.let {
            notifyLifecycleEvent(
                Lifecycle.State.STARTED,
                adapter,
                it,
                null
            )
        }
    }

    /**
     * Makes the back, favourite and share icons visible, then styles the toolbar from appBarState.
     * Both branches then hide favourite and share again, so after either branch only the back icon
     * keeps the visibility set here. It then runs any pending block, may track the page load, and
     * reports RESUMED to the visibility tracker.
     */
    override fun onResume() {
        super.onResume()
        resumeState = 1
        binding
            ?.favoriteIcon
            ?.visibility = View.VISIBLE
        binding
            ?.backIcon
            ?.visibility = View.VISIBLE
        binding
            ?.shareIcon
            ?.visibility = View.VISIBLE
        when (appBarState) {
            AppBarStateChangeListener.State.COLLAPSED -> {
                // The collapsed style needs a context for the primary text color; if the fragment
                // has none, the toolbar keeps its current style.
                context?.apply {
                    binding
                        ?.toolbar
                        ?.visibility = View.VISIBLE
                    binding
                        ?.backIcon
                        ?.setTextColor(ViewUtils2.getPrimaryTextColor(this))
                    binding
                        ?.titleText
                        ?.visibility = View.VISIBLE
                    binding
                        ?.toolbar
                        ?.setBackgroundColor(Color.WHITE)
                    binding
                        ?.shareIcon
                        ?.visibility = View.GONE
                    binding
                        ?.favoriteIcon
                        ?.visibility = View.GONE
                    binding
                        ?.shareIcon
                        ?.setTextColor(ViewUtils2.getPrimaryTextColor(this))
                    binding
                        ?.favoriteIcon
                        ?.setTextColor(ViewUtils2.getPrimaryTextColor(this))
                    // The collapsed style uses a white toolbar, dark icons, a visible title and a
                    // light status bar.
                    appBarState = AppBarStateChangeListener.State.COLLAPSED
                    activity?.apply {
                        StatusBarHelper.setLightStatusBar(this)
                    }
                }
            }
            else -> {
                // Every non-collapsed state gets a transparent toolbar with white icons and no
                // title, for content drawn behind it.
                binding
                    ?.backIcon
                    ?.setTextColor(Color.WHITE)
                binding
                    ?.toolbar
                    ?.setBackgroundColor(Color.TRANSPARENT)
                binding
                    ?.titleText
                    ?.visibility = View.GONE
                binding
                    ?.favoriteIcon
                    ?.visibility = View.GONE
                binding
                    ?.shareIcon
                    ?.visibility = View.GONE
                binding
                    ?.favoriteIcon
                    ?.setTextColor(Color.WHITE)
                binding
                    ?.shareIcon
                    ?.setTextColor(Color.WHITE)
                appBarState = AppBarStateChangeListener.State.EXPANDED
            }
        }
        // resumeState was set to 1 just above, so this runs on every resume; the block is replaced
        // right after it runs, so a given block never runs twice.
        resumeState.takeIf {
            it == 1
        }?.run {
            pendingSharedPrefBlock()
            pendingSharedPrefBlock = {
                EmptySharedPrefRunBlock()
            }
        }
        // When the bundle turned off tracking at bind time, the page load is tracked on every
        // resume instead.
        trackResPage
            ?.takeIf { it == false }
            ?.let {
                viewModel
                    ?.repository
                    ?.trackPageLoaded()
            }
        binding?.mediaContainer?.let {
            notifyLifecycleEvent(
                Lifecycle.State.RESUMED,
                adapter,
                it,
                null
            )
        }
    }

    /**
     * Starting and stopping are forwarded to the view model, which does nothing before
     * bindViewModel or after onDestroy.
     */
    override fun onStart() {
        super.onStart()
        viewModel?.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel?.onStop()
    }

    /**
     * Runs once the lazily inflated view exists. It binds the views, configures the list's
     * scrolling, decorations and renderers, adds the touch and scroll listeners, applies
     * bottom-sheet styling, and starts observing viewModel.event. The adapter created here is
     * attached to the RecyclerView only later, in populateAdapter.
     */
    override fun onViewInflated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding = viewBinding as RestaurantPageBinding?
        val interactionImpl = RestaurantAdapterInteractionImpl(hostCallbacks)
        this.interactionImpl = interactionImpl
        binding
            ?.appBar
            ?.addOnOffsetChangedListener(
                AppBarOffsetListener2(this, 2)
            )
        binding
            ?.mediaContainer
            ?.apply {
                // The list is a video Container, and these give it the library's default player
                // cache and player selection.
                setCacheManager(CacheManager.DEFAULT)
                setPlayerSelector(ItemSelector.DEFAULT)
            }?.also {
                smoothScroller =
                    object : LinearSmoothScroller(context) {
                        // Reads the direction from whatever LinearLayoutManager is installed when
                        // the scroll runs, that is, the one set in populateAdapter.
                        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? =
                            (it.layoutManager as LinearLayoutManager).computeScrollVectorForPosition(targetPosition)

                        // Marks the scroll as programmatic so that onScrolled skips its tab sync
                        // and bottom bar toggling.
                        override fun onStart() {
                            viewModel?.smoothScrolling = true
                        }

                        // Adds R.dimen.size20 pixels to the computed distance, so the target row
                        // stops that far below the top edge instead of touching it; without a
                        // context, nothing is added.
                        override fun calculateDyToMakeVisible(
                            view: View?,
                            snapPreference: Int
                        ): Int =
                            super.calculateDyToMakeVisible(view, snapPreference) +
                                (
                                    this@RestaurantFragment.context
                                        ?.let { context ->
                                            ViewUtils2.getDimensionPixelOffset(
                                                R.dimen.size20,
                                                context
                                            )
                                        } ?: 0
                                )

                        // Milliseconds per pixel are 60 divided by the screen density. For
                        // example, at 480 dpi that is 0.125 ms per pixel, so 1000 pixels take
                        // about 125 ms; without metrics it falls back to 60 ms per pixel.
                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float =
                            60f / (displayMetrics?.densityDpi?.toFloat() ?: 1f)

                        // -1 is LinearSmoothScroller's SNAP_TO_START, so the target row is aligned
                        // with the top of the list.
                        override fun getVerticalSnapPreference(): Int = -1
                    }
                // Spacing comes from each row's data when it implements
                // SpacingConfigurationHolder; other rows, and positions beyond the list, get null.
                // adapter is read when the decoration runs, so it follows whatever list is
                // current.
                it.addItemDecoration(
                    SpacingItemDecoration(
                        object : SpacingItemDecoration.SpacingProvider {
                            override fun getSpacingConfiguration(
                                position: Int,
                                view: View,
                                parent: RecyclerView
                            ): SpacingConfiguration? =
                                ListUtils2.getItemAt(position, adapter?.items).let { item ->
                                    (item as? SpacingConfigurationHolder)
                                }?.spacingConfiguration
                        }
                    )
                )
            }
        // Paints behind each row the bgColor of rows whose data implements BackgroundColorHolder;
        // every other hook returns null, so there are no radius, shadow, gradient or label
        // settings.
        binding
            ?.mediaContainer
            ?.addItemDecoration(
                BackgroundDecoration(
                    object : BackgroundDecoration.DataProvider {
                        override fun getBackgroundColor(position: Int): Int? =
                            ListUtils2
                                .getItemAt(position, adapter?.items)
                                ?.let { it as? BackgroundColorHolder }
                                ?.bgColor
                                ?.let {
                                    // The color data is turned into a color int through the
                                    // context; with no context, no background is drawn.
                                    context?.getColorFromData(it)
                                }

                        override fun getTopRadius(position: Int): Float? = null

                        override fun getCornerRadius(position: Int): CornerRadiusData? = null

                        override fun isShadowEnabled(position: Int): Boolean? = null

                        override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

                        override fun getGradientStop(position: Int): Float? = null

                        override fun getBottomRadius(position: Int): Float? = null

                        override fun getLabelPosition(position: Int): String? = null

                        override fun getAccentColor(position: Int): Int? = null

                        override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

                        override fun getItemData(position: Int): GradientColorAccessor? = null
                    }
                )
            )
        // Lets the list's scrolling reach the coordinator layout, so the app bar can collapse and
        // expand with it.
        binding
            ?.mediaContainer
            ?.setNestedScrollingEnabled(true)
        binding
            ?.setViewModel(viewModel)
        // Data is requested before the adapter exists and before the event observer is attached at
        // the end of this method.
        viewModel?.getData()
        // Each row type is drawn by its registered renderer. HorizontalListVR,
        // HorizontalContainerVR and ZInfoRailType13VR carry their own lists for nested rows, so a
        // renderer class can appear both at the top level and inside a horizontal list.
        val universalAdapter =
            UniversalAdapter(
                listOf<ViewRenderer<out UniversalRvData, out RecyclerView.ViewHolder>>(
                    GenericSeparatorVR(),
                    InfoSectionVR(interactionImpl),
                    InfoRailType3ViewRenderer(interactionImpl),
                    ResBannerItemVR(),
                    OrderActiveStateRenderer(interactionImpl),
                    RestaurantSectionDescriptionVR(),
                    CuisineSectionVR(interactionImpl),
                    RestaurantRatingRenderer2(interactionImpl),
                    FeatureSectionVR(interactionImpl),
                    ReviewHighlightsRenderer(interactionImpl),
                    RatingHistogramRenderer(interactionImpl),
                    RatingSectionVR(interactionImpl),
                    RestaurantRatingRenderer(interactionImpl),
                    HighlightSectionVR(interactionImpl),
                    RestaurantSectionFooterRenderer(interactionImpl),
                    RestaurantDailyMenuItemVR(),
                    RatingStreakItemVR(),
                    SeperatorItemVR(),
                    ZV3ImageTextViewRendererType42(interactionImpl),
                    VideoSnippetType4ViewRenderer(interactionImpl),
                    ImageTextSnippetVR(interactionImpl),
                    ImageTextCarouselVR(interactionImpl),
                    MediaSnippetVR(interactionImpl),
                    ImageTextViewRendererType42(interactionImpl),
                    V2ImageTextSnippetType23ViewRenderer(interactionImpl),
                    InfoSnippetVR(interactionImpl),
                    ImageTextViewRendererV2Type10(interactionImpl),
                    ResDiningDetailVR(interactionImpl),
                    FooterItemVR(),
                    ResStatusDetailsItemVR(),
                    ZTextViewItemVR(interactionImpl),
                    ZButtonItemVR(interactionImpl),
                    ParagraphItemVR(interactionImpl),
                    ResPostItemVR(),
                    TitleVR(interactionImpl),
                    RestaurantEventItemVR(interactionImpl),
                    FunctionBookingVR(interactionImpl),
                    ZSnippetHeaderType4V2ViewRenderer(),
                    HorizontalContainerVR(
                        listOf(
                            VideoSelectiveControlsType1ViewRenderer(
                                interactionImpl,
                                2,
                                false
                            )
                        )
                    ),
                    V2ImageTextSnippetType1ViewRenderer(interactionImpl),
                    ImageTextViewRendererType8(interactionImpl),
                    DummyViewRenderer(),
                    RestaurantHighlightInfoVR(),
                    TagLayoutVewRendererType3(interactionImpl),
                    // horizontal list with restricted items
                    HorizontalListVR(
                        listOf(
                            RestaurantCoreFeatureVR(interactionImpl),
                            CompactSnippetVR(interactionImpl, 2),
                            ImageTextSnippetVR(interactionImpl, 2),
                            ImageTextViewRendererType8(
                                interactionImpl,
                                2
                            ),
                            ImageTextViewRendererType42(
                                interactionImpl,
                                2
                            ),
                            ListSnippetVR(interactionImpl, 2),
                            V2ImageTextSnippetType1ViewRenderer(
                                interactionImpl,
                                2
                            ),
                            ImageTextCarouselVR(interactionImpl),
                            MediaSnippetVR(interactionImpl, 2),
                            ImageTextV2Type51Renderer(
                                interactionImpl,
                                2
                            ),
                            ImageTextViewRendererV2Type52(
                                interactionImpl,
                                2
                            ),
                            GridSnippetVR(interactionImpl, 2),
                            ImageTextViewRendererV2Type27(
                                interactionImpl,
                                2
                            ),
                            V3ImageTextViewRendererType40(
                                interactionImpl,
                                2
                            ),
                            V3ImageTextViewRendererType28(
                                interactionImpl,
                                2
                            ),
                            ZV3ImageTextViewRendererType42(
                                interactionImpl,
                                2
                            ),
                            V3ImageTextViewRendererType32(
                                interactionImpl,
                                2
                            ),
                            InfoRailType4ViewRenderer(interactionImpl, 2),
                            VideoSnippetType4ViewRenderer(interactionImpl, 2),
                            V3ImageTextViewRendererType15(interactionImpl, 2),
                            CardSnippetVR(interactionImpl, 2)
                        )
                    ),
                    ZInfoRailType13VR(
                        listOf(
                            V2ImageTextSnippetType43Renderer(interactionImpl, 2),
                            HorizontalListVR(
                                listOf(
                                    V2ImageTextSnippetType43Renderer(interactionImpl, 2)
                                )
                            )
                        )
                    ),
                    V3ImageTextViewRendererType28(interactionImpl),
                    V3ImageTextViewRendererType32(interactionImpl),
                    ImageTextV2Type51Renderer(interactionImpl),
                    TextBlockSnippetVR(interactionImpl),
                    ReviewTagsPillRenderer(interactionImpl),
                    CarouselGalleryViewRendererType1(interactionImpl),
                    ImageTextViewRendererV2Type52(interactionImpl),
                    ImageTextViewRendererV2Type27(interactionImpl),
                    V3ImageTextViewRendererType40(interactionImpl),
                    TextSnippetType6VR(),
                    MultilineTextSnippetType5Renderer(interactionImpl),
                    MultilineTextSnippetType10Renderer(interactionImpl),
                    InfoRailType10ViewRenderer(interactionImpl),
                    TabularSnippetType2VR(interactionImpl)
                )
            )
        // Only stored here; populateAdapter attaches it to the RecyclerView.
        adapter = universalAdapter
        binding?.mediaContainer?.apply {
            // Added after the decoration driven by SpacingConfigurationHolder. It uses
            // sushi_spacing_extra and reads positions from the adapter built above.
            addItemDecoration(
                SpacingItemDecoration(
                    RestaurantSpacingConfigurationProvider(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra), universalAdapter)
                )
            )
        }
        // Holds the latest tab-sync coroutine and is captured by the scroll listener, so each
        // scroll can cancel the previous sync.
        var job: Job? = null
        binding?.mediaContainer?.addOnItemTouchListener(
            object : RecyclerView.SimpleOnItemTouchListener() {
                // Any touch ends the programmatic-scroll mode, so a user drag during a tab jump
                // brings back tab syncing. It returns false so the touch still goes to the rows.
                override fun onInterceptTouchEvent(
                    rv: RecyclerView,
                    e: MotionEvent
                ): Boolean {
                    viewModel?.smoothScrolling = false
                    return false
                }
            }
        )
        binding?.mediaContainer?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    // When the list comes to rest, the programmatic flag is cleared and a fresh
                    // hideBottomContainerAfterDelay call is started with delay 0. Any other state,
                    // such as dragging or settling, cancels that pending call.
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            viewModel?.smoothScrolling = false
                            scrollJob?.cancel(null)
                            scrollJob =
                                viewLifecycleOwner.lifecycleScope.launch {
                                    hideBottomContainerAfterDelay(
                                        this@RestaurantFragment,
                                        0
                                    )
                                }
                        }
                        else -> {
                            scrollJob?.cancel(null)
                        }
                    }
                }

                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    // Scrolls driven by the tab scroller do not change the selected tab or the
                    // bottom bar.
                    if (viewModel?.smoothScrolling == true) {
                        return
                    }
                    // Only the sync for the latest scroll position may finish; an older one still
                    // running is cancelled first.
                    job?.also {
                        if (it.isActive) {
                            it.cancel(CancellationException("Job Cancelled"))
                        }
                    }
                    job =
                        viewLifecycleOwner.lifecycleScope.launch {
                            syncTabSelectionWithSection(
                                recyclerView,
                                this@RestaurantFragment
                            )
                        }
                    // A positive dy hides the bottom bar once, through onTabSelected(8), and a
                    // negative dy shows it once, through onTabSelected(0). When dy is 0, nothing
                    // changes.
                    if (dy > 0) {
                        (this@RestaurantFragment.isBottomBarHidden.takeIf { !it }?.apply {
                            this@RestaurantFragment.isBottomBarHidden = true
                            this@RestaurantFragment.hostCallbacks?.onTabSelected(8)
                        })
                    } else if (dy < 0) {
                        (this@RestaurantFragment.isBottomBarHidden.takeIf {
                            it
                        }?.apply {
                            this@RestaurantFragment.isBottomBarHidden = false
                            this@RestaurantFragment.hostCallbacks?.onTabSelected(0)
                        })
                    }
                }
            }
        )
        // The app bar starts hidden; setupTabSnippet shows it again when there are tabs.
        binding?.appBar?.setVisibility(View.GONE)
        // In bottom-sheet mode, the list gets rounded corners with radius sushi_spacing_page_side
        // and clips its content to them, and the toolbar, collapsing toolbar and content frame are
        // hidden.
        if (extras.getBoolean("IS_BOTTOM_SHEET_MODE")) {
            binding?.mediaContainer?.apply {
                val value = ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side)
                outlineProvider = RoundedOutlineProvider(value)
                clipToOutline = true
            }
            binding?.toolbar?.setVisibility(View.GONE)
            binding?.appBar?.setBackgroundColor(Color.TRANSPARENT)
            binding?.collapsingToolbar?.visibility = View.GONE
            binding?.contentFrame?.visibility = View.GONE
        }
        // Observed with the view's lifecycle, so the observer is removed together with the view
        // and is added again for the next view.
        viewModel?.event?.observe(viewLifecycleOwner, PollingObserverAdapter(RestaurantStateObserver(this), 16))
    }

    /**
     * Stores the bundle chosen in onCreate, or an empty one if none was chosen, so onCreate
     * prefers it over the arguments after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle("KEY_BUNDLE", savedState)
    }

    override fun getLayoutResourceId(): Int = R.layout.fragment_restaurant

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
    }

    /**
     * Passes every argument unchanged to VisibilityTracker, the same tracker that answers
     * getChildVisibilityFraction.
     */
    override fun notifyLifecycleEvent(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        recyclerView: Container,
        view: View?,
        excludeArea: (View) -> Int,
        minVisibilityRange: (View) -> Float
    ) {
        this.visibilityTracker.notifyLifecycleEvent(
            type,
            adapter,
            recyclerView,
            view,
            excludeArea,
            minVisibilityRange
        )
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
