/*
 * Shows one tab of a restaurant page. It builds a header carousel from the first item of the
 * snippet view model's "RES_OBP" section, then does one of two things: dynamic tabs list content
 * fetched by ObpViewModel, and other tabs host a ReviewDisplayFragment as a child. The expected
 * call order is onAttach (which captures the host), then onCreate (which builds ObpViewModel from
 * the arguments), then onViewInflated (which wires the views). bindViewModel sets binding views
 * only once the view exists, but it stores the model either way. The filter methods pass their
 * work to the child review fragment's view model.
 */
package com.zomato.reviewsFeed.obp

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CarouselData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantCoreFeatureItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionSingleItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantMarker
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantAdapterInteractionImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantSpacingConfigurationProvider
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantCoreFeatureVR
import com.zomato.reviewsFeed.databinding.RestaurantSnippetBinding
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.setMarginDimens
import com.zomato.ui.atomiclib.utils.getItemSafely
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ZImageViewItemVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.CacheManager
import com.zomato.ui.atomiclib.utils.video.toro.ItemSelector
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class ObpBaseFragment : LazyStubFragment(), RestaurantMarker, ObpItemsCallback {
    /**
     * Created on first access and bound to the main looper, so anything posted to it runs on the
     * UI thread.
     */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Set in onViewInflated. Every use goes through safe calls, so touching it before inflation
     * does nothing.
     */
    var binding: RestaurantSnippetBinding? = null
    private var hostListener: RestaurantActivityInteraction? = null
    private var snippetViewModel: SnippetRestaurantViewModel? = null
    var adapter: UniversalAdapter? = null
    private var interactionImpl: RestaurantAdapterInteractionImpl? = null
    private var obpViewModel: ObpViewModel? = null
    private var recyclerView: ZTouchInterceptRecyclerView? = null
    var carouselAdapter: UniversalAdapter? = null
    /**
     * Non-null only for non-dynamic tabs that have both a non-empty tab id and a support bundle.
     * refreshReviews and applyFilters do nothing while it is null.
     */
    var reviewFragment: ReviewDisplayFragment? = null

    /**
     * Keys into this fragment's arguments bundle, which the callers fill before adding the
     * fragment.
     */
    companion object {
        const val TAB_ID_KEY = "FRAGMENT_TAB_ID"
        const val RECYCLER_VIEW_WRAPPER_KEY = "FRAGMENT_RECYCLER_VIEW_WRAPPER"
        const val SUPPORT_BUNDLE_KEY = "FRAGMENT_SUPPORT_BUNDLE"
        const val IS_DYNAMIC_TAB_KEY = "IS_DYNAMIC_TAB"
    }

    /**
     * Hides the body list and hands the items and button to the host. If the host is already
     * detached, hostListener is null and the items are dropped.
     */
    override fun onItemsWithButton(
        items: List<UniversalRvData>,
        button: ButtonData?,
    ) {
        binding?.bodyContentRecyclerView?.visibility = View.GONE
        hostListener?.showBottomButton(items, button)
    }

    /**
     * A missing tab id becomes an empty string before it reaches refreshTabContent. Results come
     * back through the observer set up in onViewInflated. If obpViewModel does not exist yet, no
     * fetch starts, but the views are still hidden.
     */
    fun setupTabContent() {
        binding?.noContentView?.visibility = View.GONE
        obpViewModel?.let {
            val tabId = arguments?.getString(TAB_ID_KEY, "") ?: ""
            it.refreshTabContent(tabId)
        }
        binding?.childFragmentHolder?.visibility = View.GONE
    }

    /**
     * The toolbar's top margin is set to the status bar height so the toolbar sits below it. The
     * recycler view list from the arguments is appended to obpViewModel's list, which only works
     * after onCreate has built obpViewModel.
     */
    fun bindViewModel(viewModel: SnippetRestaurantViewModel) {
        snippetViewModel = viewModel
        snippetViewModel?.let {
            binding?.restaurantPhotosContainerBinding?.setViewModel(it.carouselViewModel)
            binding?.restaurantNameTextView?.text = it.restaurantName
            (binding?.toolbar?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = ViewUtils.getStatusBarHeight()
            val recyclerViewList = (arguments?.getSerializable(RECYCLER_VIEW_WRAPPER_KEY) as? ResOBPRecyclerviewWrapper)?.recyclerViewList
            if (recyclerViewList != null) {
                obpViewModel?.recyclerViewList?.addAll(recyclerViewList)
            }
        }
    }

    /**
     * A host that does not implement RestaurantActivityInteraction fails the cast, and the failure
     * is rethrown as IllegalAccessException. Attaching to any other activity therefore crashes.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            hostListener = context as RestaurantActivityInteraction
        } catch (e: Exception) {
            throw IllegalAccessException("The host activity needs to implement " + RestaurantActivityInteraction::class.java.simpleName)
        }
    }

    /**
     * Each onCreate builds a new view model with its own repository and API service, and passes it
     * the fragment's arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        obpViewModel = ObpViewModel(
            ObpRepository(CommonsKitHelper.createService(ObpPageApiService::class.java)),
            arguments = arguments
        )
    }

    /**
     * Both references hold the host. interactionImpl is rebuilt from hostListener on the next
     * onViewInflated.
     */
    override fun onDetach() {
        super.onDetach()
        hostListener = null
        interactionImpl = null
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.res_obp_base_fragment
    }

    override fun onViewInflated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding = viewBinding as RestaurantSnippetBinding?
        arguments?.getString(TAB_ID_KEY)?.let {
            // The reviews shimmer is used only when a non-empty tab id was passed.
            if (it.isNotEmpty()) binding?.shimmerLayout?.setShimmerLayout(R.layout.shimmer_restaurant_reviews_tab)
        }
        // Captures hostListener as it is now, so adapter clicks reach whichever host was attached
        // when the view was inflated.
        interactionImpl = RestaurantAdapterInteractionImpl(hostListener)

        binding?.restaurantAppBarLayout?.visibility = View.GONE
        binding?.toolbar?.visibility = View.GONE

        binding?.shimmerLayout?.setMarginDimens(top = R.dimen.sushi_spacing_femto)
        binding?.snippetRestaurantViewModel = snippetViewModel

        // The cast cannot fail here, because interactionImpl was assigned just above.
        adapter = UniversalAdapter(ObpInteractionHelper.createRenderers(interactionImpl as RestaurantAdapterInteractionImpl))

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. On SUCCESS
        // the list is replaced, and null data clears it. On ERROR only the shimmer is hidden and
        // earlier items stay. Any other status changes nothing.
        obpViewModel?.let {
            (it.obpMediatorLiveData as LiveData<Resource<List<UniversalRvData>>>).observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        binding?.shimmerLayout?.visibility = View.GONE
                        adapter?.replaceItems(resource.data ?: emptyList())
                    }
                    Resource.Status.ERROR -> binding?.shimmerLayout?.visibility = View.GONE
                    else -> Unit
                }
            }
        }

        // For dynamic tabs, the header list gets the video cache and player selector, the
        // background and spacing decorations, the grid layout and the shared adapter.
        if (arguments?.getBoolean(IS_DYNAMIC_TAB_KEY, false) == true) {
            // Dynamic tabs show their content in the header list.
            binding?.headerContentRecyclerView?.let {
                it.visibility = View.VISIBLE
                binding?.bodyContentRecyclerView?.visibility = View.GONE
                it.setCacheManager(CacheManager.DEFAULT)
                it.setPlayerSelector(ItemSelector.DEFAULT)
                it.addItemDecoration(
                    BackgroundDecoration(ObpBgColorProvider(this)),
                )
                it.setNestedScrollingEnabled(true)
                it.setLayoutManager(
                    SpanLayoutConfigGridLayoutManager(context, spanLayoutConfigProvider = ObpSecondaryItemProvider(this)),
                )
                it.setAdapter(adapter)
                it.setHasFixedSize(true)
                // Each adapter gets its own new pool, so view holders are not shared with other
                // lists.
                adapter?.recycledViewPool = RecyclerView.RecycledViewPool()
                adapter?.let { adapter ->
                    val spacingProvider =
                        RestaurantSpacingConfigurationProvider(
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                            adapter,
                        )
                    it.addItemDecoration(
                        SpacingItemDecoration(spacingProvider),
                    )
                }
            }
        } else {
            // The header list is hidden inside this block, so it stays as it is when the body list
            // view is absent.
            binding?.bodyContentRecyclerView?.let {
                it.visibility = View.GONE
                binding?.headerContentRecyclerView?.visibility = View.GONE
            }
        }

        recyclerView = binding?.restaurantPhotosContainerBinding?.recyclerView
        // A single horizontal-list renderer whose children render image items and core-feature
        // items, all in one carousel row.
        carouselAdapter =
            UniversalAdapter(
                arrayListOf(
                    HorizontalListVR(
                        arrayListOf<ViewRenderer<*, *>>(
                            ZImageViewItemVR(),
                            RestaurantCoreFeatureVR(interactionImpl as RestaurantAdapterInteractionImpl, true),
                        ),
                    ),
                ),
            )

        // The observer above is already registered, so the fetch started by setupTabContent
        // delivers its first result to it.
        if (arguments?.getBoolean(IS_DYNAMIC_TAB_KEY, false) == true) {
            setupTabContent()
        } else {
            binding?.childFragmentHolder?.visibility = View.VISIBLE
            // Only the bottom padding changes; the other sides keep their current values.
            val padding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            binding?.childFragmentHolder?.let {
                it.setPadding(
                    it.paddingLeft,
                    it.paddingTop,
                    it.paddingRight,
                    padding,
                )
            }
            // The support bundle becomes the child fragment's arguments as it is. If the tab id is
            // empty or the bundle is missing, no child is created.
            reviewFragment =
                arguments?.getString(TAB_ID_KEY)?.takeIf { it.isNotEmpty() }?.let {
                    arguments?.getBundle(SUPPORT_BUNDLE_KEY)?.let {
                        val fragment = ReviewDisplayFragment()
                        fragment.apply {
                            arguments = it
                        }
                    }
                }
            reviewFragment?.let {
                // Skips the transaction when there is no activity or it is finishing. commit is
                // asynchronous, so the child attaches after this method returns.
                if (activity != null && requireActivity().isFinishing.not()) {
                    childFragmentManager.beginTransaction().apply {
                        replace(R.id.childFragmentHolder, it, null)
                        commit()
                    }
                }
            }
        }

        recyclerView?.visibility = View.VISIBLE
        // Takes the first item of the "RES_OBP" section and expects it to be a single-item section
        // that holds CarouselData. If any step is missing or the cast fails, headerData is null.
        val headerData =
            (
                (
                    snippetViewModel?.restaurantRepo?.findSectionItems("RES_OBP")
                        ?.let {
                            getItemSafely(0, it)
                        }
                ) as? RestaurantSectionSingleItemData<*>
            )?.data as? CarouselData

        val carouselFeatures = headerData?.featureCarousel

        val restaurantCoreFeatureList: MutableList<RestaurantCoreFeatureItemData> = java.util.ArrayList()
        // Each carousel feature maps to one core-feature item that starts unselected. With no
        // features the list stays empty.
        carouselFeatures?.forEach { item ->
            val title = item.title?.text
            val description = item.subtitle?.text
            val icon = item.image
            val type = item.type
            val action = item.deepLink
            restaurantCoreFeatureList.add(
                RestaurantCoreFeatureItemData(
                    title,
                    description,
                    icon,
                    type,
                    isSelected = false,
                    deepLink = action,
                ),
            )
        }

        // Always holds exactly one HorizontalRvData, even when the feature list is empty, so the
        // carousel row is always present.
        val carouselItems = java.util.ArrayList<UniversalRvData>()
        carouselItems.add(
            HorizontalRvData(
                restaurantCoreFeatureList.toMutableList(),
            ),
        )
        (getItemSafely(0, carouselItems) as? HorizontalRvData)?.apply {
            // Turns off the horizontal row's own decoration for this row.
            shouldAddDecoration = false
        }

        // apply returns the adapter itself, so replaceItems runs on carouselAdapter after the
        // recycler view is wired.
        carouselAdapter
            ?.apply {
                recyclerView?.apply {
                    setLayoutManager(
                        SpanLayoutConfigGridLayoutManager(
                            this@ObpBaseFragment.context,
                            spanLayoutConfigProvider = ObpPrimaryItemProvider(this@ObpBaseFragment),
                        ),
                    )
                    setAdapter(carouselAdapter)
                    setHasFixedSize(true)
                    carouselAdapter?.recycledViewPool = RecyclerView.RecycledViewPool()
                }
            }?.replaceItems(carouselItems)

        // Scrolls the inner horizontal list of the first row back to its start. If that row has
        // not been laid out yet, the lookup gives null and nothing scrolls.
        val listItem = (recyclerView?.findViewHolderForAdapterPosition(0))?.itemView as? RecyclerView
        listItem?.scrollToPosition(0)
    }

    /**
     * Sends the OBP tab's analytics event (the home retry/dispatch listener's default branch calls
     * it). Worked out: it is a plain tracking call. Guess: the event name, made from the method's
     * name in MenuFetchCallback's style, labelled with the tab id from the arguments.
     */
    fun sendAnalytics() {
        com.zomato.restaurantkit.newRestaurant.v14respage.respage.track.RestaurantPageJEventTracker
            .trackEvent(eventName = "ResObpTabAnalytics", resId = arguments?.getString(TAB_ID_KEY))
    }

    /**
     * A null filter list falls back to the filter keys of the child's activity when that activity
     * is a PostKeyListProvider. Otherwise null is passed to applyFilters.
     */
    fun refreshReviews(newFilters: List<String>?) {
        reviewFragment?.let { fragmentInstance ->
            val filterKeysToUse = newFilters ?: (fragmentInstance.activity as? ReviewDisplayFragment.PostKeyListProvider)?.filterKeys
            fragmentInstance.viewModel?.applyFilters(filterKeysToUse)
        }
    }

    fun applyFilters(newFilters: List<String>?) {
        // Unlike refreshReviews, this method has no fallback: a null list returns before anything
        // changes.
        if (newFilters == null) return
        reviewFragment?.run {
            // Filters are added before the refresh so that the reload sees them. The list is
            // copied to a mutable set because addAllFilters takes one.
            viewModel?.addAllFilters(newFilters.toMutableSet())
            viewModel?.refreshWithAppliedFilters()
        }
    }
}
