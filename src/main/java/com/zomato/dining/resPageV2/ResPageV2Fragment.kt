/*
 * Shows a paged list of snippets with a collapsing app bar, header, toolbar, tab snippet and a
 * bottom container, all fed by a view model. onAttach subscribes two event handlers to the
 * EventBus, and onDetach removes them and frees the video player. onViewInflated reads the init
 * model from the arguments, starts the first fetch and wires the RecyclerView. It then observes
 * the view model's LiveData, and the observer classes push data back into this fragment. Paging
 * runs from LoadMoreProvider through loadMore to fetchResPage. Taps arrive as ActionItemData and
 * handleAction routes them by action type.
 */
package com.zomato.dining.resPageV2

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.AppBarOffsetListener
import com.library.zomato.ordering.location.search.ui.ObserverDispatcher
import com.library.zomato.ordering.menucart.views.ViewDataObserver
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.android.zcommons.utils.ZCommonsActionEvent
import com.zomato.chatsdk.activities.fragments.ClickActionListener
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.clickAction.DiningSdkClickAction
import com.zomato.dining.commons.SnippetListFactory
import com.zomato.dining.commons.actions.data.DiningActionEvent
import com.zomato.dining.commons.ui.CommonsRvBuilder
import com.zomato.dining.databinding.RespageBinding
import com.zomato.dining.home.DiningHomeLoadMoreViewHolder
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.safeGet
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.AddSnippetItemActionData
import com.zomato.ui.lib.data.action.ScrollToItemActionData
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.inforail.type16.ItemsPayload
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type7.ZTabSnippetType7
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import kotlinx.coroutines.Job

class ResPageV2Fragment : LazyStubFragment() {

    companion object {
        /**
         * The init model travels in the arguments under "init_model", where onViewInflated reads
         * it back.
         */
        fun createInstance(initModel: ResPageV2InitModel?): ResPageV2Fragment = ResPageV2Fragment().apply {
            // A null model is stored as null and comes back as null in onViewInflated, so the repo
            // is then built with a null model.
            arguments = Bundle().apply { putSerializable("init_model", initModel) }
        }
    }

    /**
     * The host is found in onAttach: the parent fragment if there is one, otherwise the attaching
     * context.
     */
    interface ResPageListener { fun refresh() }

    /**
     * Stays null when neither the parent fragment nor the context implements ResPageListener.
     */
    var listener: ResPageListener? = null

    /**
     * Assigned only in onViewInflated, so animateHeader or the scroll action must not run before
     * the view is inflated.
     */
    lateinit var binding: RespageBinding
    var initModel: ResPageV2InitModel? = null
    var headerView: View? = null
    var snackbar: SnackbarSnippetType3? = null
    /**
     * Created in onViewInflated and bound to rvResPage; the "scroll_to_snippet" action sets its
     * target and starts it.
     */
    var smoothScroller: ResPageSmoothScroller? = null
    var loadJob: Job? = null
    var viewJob: Job? = null
    var isLoading: Boolean = false
    var tabSnippet: ZTabSnippetType7? = null

    var selectedIndex = -1
    var items: ArrayList<ZIconFontTextView> = ArrayList()
    var lastPosition = -1
    var defaultColor: Int = Color.BLACK
    var isPageVisible = true
    var storyData: V2ImageTextSnippetDataType17? = null
    var mediaVideoCallback: BaseVideoVM? = null
    var tabPosition = 0
    /**
     * Cleared only while setUpRecyclerViewOnScrolled selects a tab from code.
     */
    var isTabClickEnabled = true
    /**
     * A new PlaybackInfo is created with each fragment instance.
     */
    var playbackInfo = PlaybackInfo()
    /**
     * Both spacings are resolved once, at construction, through ResourceUtils.
     */
    var miniSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
    var macroSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

    var toggleButton: ToggleButtonData? = null
    var actionButton: ZButton? = null

    val fetcher by lazy(ResPageV2FragmentFetcher)
    /**
     * The repo reads initModel at its first access, so initModel must be set before anything
     * touches repo or viewModel.
     */
    val repo by lazy { ResPageV2RepoImpl(initModel, fetcher) }

    /**
     * ViewModelProvider returns the instance already scoped to this fragment if there is one, so
     * the factory and repo are used only when the first instance is created.
     */
    val viewModel: ResPageV2ViewModelImpl by lazy {
        ViewModelProvider(this, ResPageV2ViewModelImpl.ViewModelFactory(repo))
            .get(ResPageV2ViewModelImpl::class.java)
    }

    /**
     * Built on first access, which is its assignment to rvResPage. It starts with load-more
     * FINISHED, and its provider reports further pages from viewModel.hasMore.
     */
    val universalAdapter: UniversalAdapter by lazy {
        UniversalAdapter(
            SnippetListFactory.createSnippets(ResPageV2InteractionProvider(this, requireActivity())),
        ).apply {
            loadMoreState = UniversalAdapter.LoadMoreRequestState.FINISHED
            setLoadMoreProvider(LoadMoreProvider())
            setFooterProvider(ResPageV2FooterProvider(this@ResPageV2Fragment))
        }
    }

    /**
     * These two handler instances are passed to both subscribe and unsubscribe, so they must stay
     * the same objects for each call pair to match.
     */
    val zcommonsEventHandler = ObserverDispatcher(this, 28)
    val actionEventHandler = ViewDataObserver(this, 20)

    override fun getLayoutResourceId(): Int = R.layout.fragment_respage_v2

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the context; a host that does not implement
        // the interface gives null rather than an exception.
        listener = (parentFragment ?: context) as? ResPageListener
        listener = (parentFragment ?: context) as? ResPageListener

        // Paired with the unsubscribe calls in onDetach, so events reach this fragment only while
        // it is attached.
        EventBus.subscribe(DiningActionEvent, actionEventHandler)
        EventBus.subscribe(ZCommonsActionEvent, zcommonsEventHandler)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.unsubscribe(DiningActionEvent, actionEventHandler)
        EventBus.unsubscribe(ZCommonsActionEvent, zcommonsEventHandler)
        // The video callback stops observing the lifecycle before its player is released, then is
        // cleared so a later attach starts without it.
        mediaVideoCallback?.let { lifecycle.removeObserver(it as LifecycleObserver) }

        mediaVideoCallback?.releasePlayer()
        mediaVideoCallback = null
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // Returns early only when viewBinding is null, and then nothing below is wired.
        binding = viewBinding as RespageBinding? ?: return

        initModel = arguments?.getSerializable("init_model") as? ResPageV2InitModel
        // This must follow the initModel assignment because it is the first touch of viewModel,
        // which builds the repo. The first fetch passes null params and shows the full-screen
        // shimmer.
        viewModel.fetchResPage(null, showFullScreenShimmer = true)

        headerView = binding.header
        binding.toolbar.findViewById<ZIconFontTextView>(R.id.toolbar_icon)
            ?.setOnClickListener(ClickActionListener(this, 8))

        binding.rvResPage.apply {
            addOnScrollListener(ResPageScrollListener(this@ResPageV2Fragment))
            // Bound to this RecyclerView and its context so that later targetPosition changes
            // scroll this list.
            smoothScroller = ResPageSmoothScroller(this@ResPageV2Fragment, this, context)
            adapter = universalAdapter
            // The item provider gives the layout manager access to this fragment's items.
            layoutManager = SpanLayoutConfigGridLayoutManager(
                context,
                itemAtPositionProvider = ResPageItemProvider(this@ResPageV2Fragment)
            )
            // Spacing is taken from the adapter's current items through the configuration
            // provider.
            addItemDecoration(SpacingItemDecoration(ResPageV2SpacingConfigurationProvider(universalAdapter)))
            addItemDecoration(BorderDecoration(ResPageBorderProvider(this@ResPageV2Fragment, this)))
            addItemDecoration(BackgroundDecoration(
                dataProvider = ResPageSnippetProvider(this@ResPageV2Fragment, this),
                context = context
            ))

        }

        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this, 5))
        // Every observer is tied to viewLifecycleOwner, so it stops with the view and is not
        // registered twice when the view is inflated again.
        viewModel.items.observe(viewLifecycleOwner, ResPageV2FragmentObserveEvents1(this))
        viewModel.nextPageError.observe(viewLifecycleOwner, ResPageV2FragmentObserveEvents2(this))
        viewModel.header.observe(viewLifecycleOwner, HeaderUpdateHandler(this))
        viewModel.bottomContainer.observe(viewLifecycleOwner, ResPageV2FragmentObserveEvents4(this))
        viewModel.isLoading.observe(viewLifecycleOwner, ResPageV2FragmentObserveEvents5(this))
        viewModel.overlayData.observe(viewLifecycleOwner, ResPageV2FragmentObserveEvents6(this))
        viewModel.pageConfig.observe(viewLifecycleOwner, ResPageV2FragmentObserveEvents7(this))
        viewModel.storyDetails.observe(viewLifecycleOwner, ResPageV2StoriesObserver(this))
        viewModel.tabSnippet.observe(viewLifecycleOwner, ResPageV2TabSnippetObserver(this))
        // Button actions go through handleAction with no cart data, so an "add_snippets" action
        // from here notifies no item.
        viewModel.bottomButtonAction.observe(viewLifecycleOwner) { handleAction(it, activity, null, null) }
    }

    fun loadMore(params: String?) {
        // The request is marked as load-more before the fetch starts.
        viewModel.requestType = RequestType.LOAD_MORE
        universalAdapter.setLoadMoreState(
            UniversalAdapter.LoadMoreRequestState.STARTED,
            DiningHomeLoadMoreViewHolder.PayloadLoadingView.PROGRESS(context?.let { ctx ->
                ctx.getColorFromData(
                    viewModel.pageConfig.value?.bgColor
                ) ?: ResourceUtils.getColor(R.color.sushi_white)
            } ?: ResourceUtils.getColor(R.color.sushi_white))
        )

        // A non-null tab id becomes the only param, so loadMore("t2") fetches with {tab_id=t2}. A
        // null id, as LoadMoreProvider passes, fetches with an empty map rather than the null used
        // by the first fetch.
        val tabId = params
        if (tabId != null) {
            val map = LinkedHashMap<String, String>()
            map.put("tab_id", tabId)
            viewModel.fetchResPage(map, false)
        } else {
            viewModel.fetchResPage(emptyMap(), false)
        }
    }

    /**
     * Returns the first adapter index whose Identifiable id equals id, or -1. A null id matches
     * the first Identifiable whose id is null.
     */
    fun indexOfItem(id: String?): Int =
        universalAdapter.items.indexOfFirst {
            it is Identifiable
                && it.id == id
        }

    /** Selects the tab of the nearest item at or above the first visible one whose id names a tab. */
    fun setUpRecyclerViewOnScrolled(recyclerView: RecyclerView) {
        val firstVisible = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
        val tabs = tabSnippet ?: return
        val tabItems = tabs.snippetData?.items ?: return
        // Walks backward from the first visible position. For example, if position 7 is first
        // visible, 7 and 6 match no tab and 5 matches tab 2, then tab 2 is selected. An empty list
        // gives -1, so the loop does not run.
        for (position in firstVisible downTo 0) {
            val id = (universalAdapter.items.getOrNull(position) as? Identifiable)?.id ?: continue
            val tabPosition = tabItems.indexOfFirst { it.id == id }
            if (tabPosition < 0) continue
            // Clicks are blocked while the tab is selected from code, so no tab action runs.
            if (tabPosition != tabs.currentlySelectedTabPosition) {
                isTabClickEnabled = false
                tabs.selectTab(tabPosition)
                isTabClickEnabled = true
            }
            // Stops at the first match even when that tab is already selected.
            return
        }
    }

    // Slides the bottom container out of view when it is gone, back in otherwise
    fun animateHeader(actionTypeId: Int) {
        if (actionTypeId == View.GONE) {
            // Moving by the container's own height puts it fully below its laid-out position; a
            // height of 0 before layout means no movement.
            val translation = binding.bottomContainer.height.toFloat()
            binding.bottomContainer.animate()?.translationY(translation)?.start()
        } else {
            binding.bottomContainer.animate()?.translationY(0F)?.start()
        }
    }

    /**
     * Returns at once when data or its actionType is null; any type not listed goes to
     * DiningSdkClickAction with the given activity.
     */
    fun handleAction(data: ActionItemData?, activity: FragmentActivity?, cartResponse: List<UniversalRvData>?, cartPosition: Int?) {
        if (data?.actionType == null) return
        when (data.actionType) {
            "scroll_to_snippet" -> {
                val actionData = data.actionData as? ScrollToItemActionData
                val id = actionData?.id
                // The app bar collapses before the list scrolls. The last match is used, so for
                // ids [a, b, a] the target is index 2, and no match means no scroll.
                binding.appBar.setExpanded(false)
                // last matching position
                universalAdapter.items.indexOfLast { id == (it as? Identifiable)?.id }
                    .takeIf { it != -1 }?.let {
                        smoothScroller?.targetPosition = it
                        binding.rvResPage.layoutManager?.startSmoothScroll(smoothScroller)
                    }
            }
            "add_snippets" -> {
                val actionData = data.actionData as? AddSnippetItemActionData
                // For each snippet id, in order, this takes the matching items from the first
                // cart-response entry's horizontal list. For example, ids [x, y] against items [y,
                // x, z] give [x, y]. Missing action data or snippetIds returns.
                val items = actionData?.snippetIds?.flatMap { snippetId ->
                    (safeGet(0, cartResponse) as? HorizontalRvData)?.horizontalListItems
                        ?.filter { it is Identifiable && it.id == snippetId }
                        ?: emptyList()
                } ?: return
                // The item at cartPosition is refreshed with a payload wrapping one
                // HorizontalRvData; a null cartPosition skips the notify.
                cartPosition?.let { universalAdapter.notifyItemChanged(it, ItemsPayload(listOf(HorizontalRvData(items)), true)) }
            }
            "update_snippet" -> {
                val actionData = data.actionData as? UpdateSnippetActionData
                val id = actionData?.id
                // The raw data is built into rv data and its first entry replaces the item at
                // index. Nothing changes when the id is not found or the build yields no entry.
                val index = indexOfItem(id)
                if (index != -1 && actionData != null)
                    actionData.data?.let { data ->
                        val baseTypeData = safeGet(0, CommonsRvBuilder.buildRvDataList(listOf(data)))
                        baseTypeData?.let { universalAdapter.updateItem(index, baseTypeData) }
                    }
            }
            "api_call_on_tap" -> {
                val actionData = data.actionData as? ApiCallActionData
                actionData?.let { apiCallData ->
                    if (!isAdded) return@let
                    getActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                        val context = requireContext()
                        // ResPageApiCallback gets this fragment and the action data to handle the
                        // call's result; the activity is held weakly.
                        ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
                            commonsKitTag = "DiningSdk",
                            actionData = apiCallData,
                            activityContext = WeakReference(getActivity()),
                            context = context,
                            actionCallback = ResPageApiCallback(this, apiCallData),
                            suppressAction = true,
                        )
                    }
                }
            }
            "open_story_collection" -> {
                // storyData may still be null here; it is passed as is.
                viewModel.fetchStoryDetailsV2Type17(storyData)
            }
            // other action types go to the common handler
            else -> DiningSdkClickAction.handleClickAction(data, activity)
        }
    }

    inner class LoadMoreProvider : SimpleUniversalLoadMoreProvider() {
        /**
         * Both the count and the availability are read live from the view model on each query, not
         * cached.
         */
        override val loadMoreItemCount get() = viewModel.prefetchCount
        override fun isLoadMoreAvailable() = viewModel.hasMore

        override fun createLoadMoreViewHolder(con: Context): LoadMoreViewHolder = DiningHomeLoadMoreViewHolder(con, this)

        /**
         * The payload is ignored. The guards stop fetches after the fragment is removed or its
         * activity is ending, and loadMore(null) then fetches the next page with an empty param
         * map.
         */
        override fun onLoadMoreData(payload: Any?) {
            val fragment = this@ResPageV2Fragment
            if (!fragment.isAdded) return
            val activity = fragment.activity ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            loadMore(null)
        }
    }
}
