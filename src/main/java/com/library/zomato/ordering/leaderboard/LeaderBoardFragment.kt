/*
 * Shows a paged leaderboard in a RecyclerView, with a pinned user header card and an optional
 * tooltip bubble that fades as the app bar collapses. onViewInflated binds the views and shows a
 * shimmer overlay. It then observes the view model's LiveData, builds the adapter with load-more
 * and footer providers, and starts the first load. When items arrive, the overlay is hidden and
 * swipe-refresh stops. Swipe-to-refresh, a SelfKeyedEvent on the EventBus and the result of a
 * checkbox API call all go through reloadData, which resets the request type to INITIAL.
 * bindUserHeader fills the header from LBBottomHeaderData and records measured container heights
 * into fields after layout.
 */
package com.library.zomato.ordering.leaderboard

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.databinding.FragmentLeaderboardBinding
import com.library.zomato.ordering.home.HomeLoadMoreViewHolder
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.leaderboard.repo.LBBottomHeaderData
import com.library.zomato.ordering.utils.SelfKeyedEvent
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventObserver
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setSeparatorData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setTextDataWithOptions
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import kotlin.math.abs
import kotlin.math.sqrt
import com.library.zomato.commonskit.communicator

class LeaderBoardFragment : LazyStubFragment() {

    companion object

    /**
     * Assigned in onViewInflated by a safe cast of viewBinding, so it is null before then; every
     * access below goes through ?. and does nothing while it is null.
     */
    var binding: FragmentLeaderboardBinding? = null
    var adapter: UniversalAdapter? = null
    /**
     * Written only by runnables that bindUserHeader posts, so these hold 0 until the first layout
     * pass after a bind.
     */
    var topContainerHeight = 0f
    var bottomContainerHeight = 0f
    var tooltipHeight = 0f
    var maxTooltipHeight = 0f

    /**
     * Scoped to this fragment through ViewModelProvider(this, ...), so the same instance survives
     * configuration changes; requireActivity throws if this is first read before the fragment is
     * attached.
     */
    val mViewModel: LeaderBoardVM by lazy {
        ViewModelProvider(this, LeaderBoardVMFactory(ViewModelServiceProvider(requireActivity()))).get(LeaderBoardVM::class.java)
    }

    /**
     * Registered at the end of onViewInflated and unregistered in onDestroyView, so an event
     * reloads the list only while the view exists.
     */
    val eventObserver = EventObserver { reloadData() }

    /**
     * Kept in step with the app bar offset by the listener in onViewInflated, running from 1 when
     * expanded down to 0 when fully collapsed.
     */
    var tooltipAlpha = 1f

    /**
     * Load more is offered while mViewModel.hasMore is true; setting STARTED before asking for the
     * next page lets the adapter show its loading row until new data arrives.
     */
    inner class LoadMoreProvider : SimpleUniversalLoadMoreProvider() {
        override fun isLoadMoreAvailable() = mViewModel.hasMore
        override val loadMoreItemCount get() = mViewModel.loadMorePrefetchCount
        override fun onLoadMoreData(data: Any?) {
            adapter?.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.STARTED)
            mViewModel.loadMoreLeaderBoardData()
        }

        override fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder =
            HomeLoadMoreViewHolder(context, this)
    }

    /**
     * Callers must pass an action whose actionData is an ApiCallActionData, otherwise the cast
     * throws; success and failure both reload the list so the header is rebuilt from the server
     * response.
     */
    fun handleApiCallAction(actionItemData: ActionItemData) {
        // Reading the lateinit communicator fails fast when it has not been initialised
        communicator
        ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
            "Zomato",
            actionItemData.actionData as ApiCallActionData,
            object : ResourceCallback<Any> {
                // The toast needs an attached fragment and a live activity, since requireContext
                // throws once the fragment is detached; the reload still runs either way.
                override fun onFailure(throwable: Throwable?) {
                    val message = ResourceUtils.getString(R.string.error_generic)
                    this@LeaderBoardFragment.takeIf { it.isAdded }?.let { fragment ->
                        fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
                        }
                    }
                    reloadData()
                }

                override fun onSuccess(response: Any) {
                    reloadData()
                }
            },
            true
        )
    }

    /**
     * Marks the request as INITIAL first so the view model loads a fresh first page rather than
     * another page of the current list.
     */
    fun reloadData() {
        mViewModel.requestType = RequestType.INITIAL
        mViewModel.loadLeaderBoardData("")
    }

    /**
     * The overlay covers the list with the leaderboard shimmer layout until the first data
     * emission hides it in the observer in onViewInflated.
     */
    fun showShimmer() {
        val shimmerItem = UniversalOverlayData().apply {
            backgroundColor = ResourceUtils.getColor(R.color.sushi_white)
            sizeType = 5
            overlayType = 3
            shimmerLayoutID = R.layout.shimmer_leaderboard
        }
        (binding?.overlay as? NitroOverlay)?.setItem(shimmerItem)
        binding?.overlay?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))
        binding?.overlay?.visibility = View.VISIBLE
    }

    /**
     * Every read is null-tolerant: with null data each text gets null content, and every section
     * whose visibility depends on data here is hidden. container1 drives the top row, container2
     * the user row, container3 the checkbox row, and bubbleData the tooltip.
     */
    fun bindUserHeader(data: LBBottomHeaderData?) {
        binding?.llUserInfo?.llTopContainer?.tvInfoTitle?.apply {
            setTextData(
                ZTextData.Companion.create(46, data?.container1?.title)
            )
        }
        binding?.llUserInfo?.llTopContainer?.tvInfoSubtitle?.apply {
            setTextData(
                ZTextData.Companion.create(44, data?.container1?.subtitle)
            )
        }
        // Only a non-null container1 title shows the top row; a subtitle alone stays hidden.
        binding?.llUserInfo?.llTopContainer?.clUserTopContainer?.visibility =
            if (data?.container1?.title != null) View.VISIBLE else View.GONE
        binding?.llUserInfo?.llTopContainer?.ivRight?.apply {
            setImageData(
                ZImageData.Companion.create(
                    data?.container1?.rightImage
                )
            )
        }
        binding?.llUserInfo?.llTopContainer?.ivRight?.visibility =
            if (data?.container1?.rightImage != null) View.VISIBLE else View.GONE
        // Posted so the height is read after layout; reading it directly would return the
        // pre-layout value.
        binding?.llUserInfo?.llTopContainer?.clUserTopContainer?.post {
            topContainerHeight =
                binding?.llUserInfo?.llTopContainer?.clUserTopContainer?.height?.toFloat() ?: 0f
        }
        binding?.llUserInfo?.llTopContainer?.separator1?.apply {
            setSeparatorData(
                data?.container1?.bottomSeparator
            )
        }
        binding?.llUserInfo?.ivUser?.apply {
            // An image without a url hides the view.
            setImageData(
                this,
                ZImageData.Companion.create(
                    data?.container2?.leftImage
                )
            )
        }
        binding?.llUserInfo?.ivUser?.visibility =
            if (data?.container2?.leftImage != null) View.VISIBLE else View.GONE
        binding?.llUserInfo?.ivUserTag?.apply {
            setTextData(
                ZTextData.Companion.create(28, data?.container2?.topLeftTag?.tagText)
            )
        }
        binding?.llUserInfo?.ivUserTag?.visibility =
            if (data?.container2?.topLeftTag != null) View.VISIBLE else View.GONE
        // Posted because the tag has no height before layout; a radius of height / 2 gives a pill
        // shape, for example 24 px tall gives a 12 px radius.
        binding?.llUserInfo?.ivUserTag?.post {
            val tagView = binding?.llUserInfo?.ivUserTag ?: return@post
            ViewUtils.setRoundedBackgroundWithStroke(
                tagView,
                tagView.context?.getColorFromData(data?.container2?.topLeftTag?.tagColorData)
                    ?: ResourceUtils.getColor(R.color.color_transparent),
                tagView.height / 2f,
                ResourceUtils.getColor(R.color.color_transparent),
                0
            )
        }
        binding?.llUserInfo?.tvUserTitle?.apply {
            setTextData(
                ZTextData.Companion.create(36, data?.container2?.title)
            )
        }
        binding?.llUserInfo?.tvUserSubtitle?.apply {
            setTextDataWithOptions(
                ZTextData.Companion.create(14, data?.container2?.subtitle, color = R.color.sushi_grey_900, maxLines = 2)
            )
        }
        binding?.llUserInfo?.rightTag?.apply {
            setTextData(
                ZTextData.Companion.create(46, data?.container2?.subtitle1)
            )
        }
        binding?.llUserInfo?.llBottomContainer?.separator3?.apply {
            setSeparatorData(
                data?.container2?.bottomSeparator
            )
        }
        // The old listener is removed before the state is applied so setting the rebound checked
        // value does not fire the API call again.
        binding?.llUserInfo?.llBottomContainer?.cbShowMe?.apply {
            setOnCheckedChangeListener(null)
            setCheckBoxData(ZCheckboxData.Companion.fromCheckBoxData(data?.container3?.checkBoxdata))
        }
        binding?.llUserInfo?.llBottomContainer?.tvShowMe?.apply {
            text = data?.container3?.title?.text
        }
        binding?.llUserInfo?.llBottomContainer?.flUserBottomContainer?.visibility =
            if (data?.container3?.checkBoxdata != null) View.VISIBLE else View.GONE
        binding?.llUserInfo?.llBottomContainer?.flUserBottomContainer?.post {
            bottomContainerHeight =
                binding?.llUserInfo?.llBottomContainer?.flUserBottomContainer?.height?.toFloat() ?: 0f
        }
        // Tapping the label toggles the checkbox only when checkbox data exists, and the toggle
        // fires the listener below.
        binding?.llUserInfo?.llBottomContainer?.tvShowMe?.setOnClickListener {
            if (data?.container3?.checkBoxdata != null) {
                binding?.llUserInfo?.llBottomContainer?.cbShowMe?.toggle()
            }
        }
        // Any checked change sends the click action; its reload calls bindUserHeader again, which
        // detaches this listener before restoring the server state.
        binding?.llUserInfo?.llBottomContainer?.cbShowMe?.setOnCheckedChangeListener { _, _ ->
            data?.container3?.checkBoxdata?.clickActionData?.let {
                handleApiCallAction(it)
            }
        }
        // The top-level bgColor takes precedence over container2's; when both are null, this code
        // sets no background on the header.
        val bgColor = data?.bgColor ?: data?.container2?.bgColor
        bgColor?.let {
            ViewUtils.setRoundedBackgroundWithStroke(
                binding?.llUserInfo?.llUserHeader,
                view?.context?.getColorFromData(
                    bgColor
                )
                    ?: ResourceUtils.getColor(R.color.color_transparent),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_macro),
                ResourceUtils.getColor(R.color.sushi_grey_200),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_pico).toInt()
            )
        }
        // The bubble is styled only when both bubbleData and parentTooltip exist; visibility is
        // decided afterwards from bubbleData alone.
        data?.bubbleData?.let { bubbleData ->
            binding?.llToolTip?.apply {
                if (parentTooltip != null) {
                    triangleViewAbove?.visibility = View.VISIBLE
                    triangleViewBelow?.visibility = View.VISIBLE
                    bottomContainerText?.apply {
                        setTextDataWithOptions(
                            ZTextData.Companion.create(12, bubbleData.title, maxLines = 2)
                        )
                    }
                    // The fill falls back to yellow 200 and the stroke to yellow 700; a border
                    // width given in dp is converted to pixels, otherwise the half-point dimension
                    // is used.
                    ViewUtils.setRoundedBackgroundWithStroke(
                        bottomContainer,
                        parentTooltip.context?.getColorFromData(
                            bubbleData.bgColor
                        )
                            ?: ResourceUtils.getColor(R.color.sushi_yellow_200),
                        ResourceUtils.getDimension(R.dimen.sushi_spacing_micro),
                        context?.getColorFromData(
                            bubbleData.border?.colors?.firstOrNull()
                        )
                            ?: ResourceUtils.getColor(R.color.sushi_yellow_700),
                        bubbleData.border?.width?.let {
                            dpToPx(
                                it
                            )
                        } ?: ResourceUtils.getDimensionPixelSize(R.dimen.dimen_point_five)
                    )
                    // The triangle above is shifted further than the one below by the border width
                    // times √2. For example, a border of 3 px and a below offset of 4 px give 3 ×
                    // 1.414 + 4 ≈ 8.24 px.
                    triangleViewBelow?.translationY = ResourceUtils.getDimension(R.dimen.sushi_spacing_micro)
                    binding?.llToolTip?.triangleViewBelow?.translationY?.let { belowTranslation ->
                        binding?.llToolTip?.triangleViewAbove?.translationY =
                            (bubbleData.border?.width?.let {
                                dpToPx(
                                    it
                                ).toFloat()
                            } ?: ResourceUtils.getDimension(R.dimen.dimen_point_five)) * sqrt(2.0).toFloat() + belowTranslation
                    }
                    // The triangle below takes the border colour and the triangle above takes the
                    // fill colour, so the offset between them is what shows as the bubble's
                    // border.
                    bubbleData.border?.colors?.firstOrNull()?.let { color ->
                        triangleViewBelow?.setBackgroundColor(
                            context?.getColorFromData(
                                color
                            )
                                ?: ResourceUtils.getColor(R.color.sushi_yellow_200)
                        )
                    }
                    bubbleData.bgColor?.let { color ->
                        triangleViewAbove?.setBackgroundColor(
                            context?.getColorFromData(
                                color
                            )
                                ?: ResourceUtils.getColor(R.color.sushi_yellow_700)
                        )
                    }
                    // Each bind registers a TooltipHeightUpdater, given this fragment, on the
                    // tooltip's view tree, so it runs on every later global layout.
                    parentTooltip.viewTreeObserver?.addOnGlobalLayoutListener(
                        TooltipHeightUpdater(this@LeaderBoardFragment)
                    )
                }
            }
        }
        binding?.llToolTip?.parentTooltip?.visibility = if (data?.bubbleData != null) View.VISIBLE else View.GONE
    }

    /**
     * Unregistering here stops bus events from reloading data into a view that no longer exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregister(SelfKeyedEvent, eventObserver)
    }

    /**
     * The order matters: binding must be set before showShimmer and the observers touch views, and
     * the adapter must exist before it is attached to the RecyclerView.
     */
    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        binding = viewBinding as? FragmentLeaderboardBinding
        showShimmer()
        // Each emission ends any swipe refresh and removes the shimmer before handing the items to
        // the adapter.
        mViewModel.data.observe(viewLifecycleOwner) { items ->
            binding?.swipeRefreshLayout?.isRefreshing = false
            binding?.overlay?.visibility = View.GONE
            adapter?.setData(items)
        }
        // Emissions of _dataLD go to a new LeaderBoardObserveHandler created for this fragment on
        // every change.
        mViewModel._dataLD.observe(viewLifecycleOwner) { LeaderBoardObserveHandler(this).invoke(it) }

        adapter = UniversalAdapter(
            HomeSnippetBuilder.buildSnippetList(mViewModel)
        )
        adapter?.setLoadMoreProvider(LoadMoreProvider())
        adapter?.setFooterProvider(LeaderBoardFooterProvider(this))

        // A 12-span grid whose item spans come from LeaderBoardItemProvider; the cast below throws
        // unless the layout manager is a LinearLayoutManager subclass.
        binding?.rvLeaderBoard?.apply {
            layoutManager = SpanLayoutConfigGridLayoutManager(
                context,
                spanCount = 12,
                spanLayoutConfigProvider = LeaderBoardItemProvider(this@LeaderBoardFragment)
            )
            (layoutManager as LinearLayoutManager).recycleChildrenOnDetach = true
            setHasFixedSize(true)
            // The shared pool is handed to the adapter before the adapter is set on the view.
            this@LeaderBoardFragment.adapter?.setRecyclerViewPool(RecyclerView.RecycledViewPool())
            adapter = this@LeaderBoardFragment.adapter
            this.addItemDecoration(
                BackgroundDecoration(
                    LeaderBoardColorProvider(
                        this@LeaderBoardFragment,
                        this
                    )
                )
            )
        }

        // Alpha is 1 minus the fraction collapsed. For example, a scroll range of 200 and an
        // offset of -50 give 1 - 50 / 200 = 0.75, and -200 gives 0; a range of 0 keeps 1 and
        // avoids dividing by zero.
        binding?.toolbarLayout?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val scrollRange = appBarLayout?.totalScrollRange ?: 0
                tooltipAlpha = if (scrollRange > 0) 1f - abs(verticalOffset).toFloat() / scrollRange else 1f
                binding?.llToolTip?.parentTooltip?.alpha = tooltipAlpha
            }
        )
        // Unlike reloadData, this first load keeps whatever requestType the view model already
        // holds.
        mViewModel.loadLeaderBoardData("")
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            reloadData()
        }

        // Registered last, after the adapter and listeners exist, so a reload triggered by an
        // event always has views to update.
        EventBus.register(SelfKeyedEvent, eventObserver)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_leaderboard
    }
}
