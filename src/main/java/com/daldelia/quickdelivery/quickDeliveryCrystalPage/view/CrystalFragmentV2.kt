/*
 * Hosts the order tracking screen: it owns the page view model, the timeline list under the
 * toolbar, and a bottom sheet over a top fragment. onScreenVisible does all setup in order. It
 * obtains the fragment-scoped view model, wires the adapter and back icon, and collapses the sheet
 * to a fraction of the display height. It then commits the two child fragments, observes the
 * model's LiveData for the view's lifetime, and requests data using order keys from the arguments.
 * Child fragments reach that same model through get(), and setHeaderData, updateStatusBar,
 * scrollToTop and updateBottomSheetState change the toolbar, status bar, list and sheet on
 * request.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvizo.calvizoCommonsKit.base.ServiceLocator
import com.calvizo.calvizoCommonsKit.base.data.HeaderData
import com.calvizo.calvizoCommonsKit.base.rv.RvDataProvider
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.databinding.QdFragmentCrystalV2Binding
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel.CrystalFragmentV2VMImpl
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel.CrystalPageViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.CurrentStatusBar
import java.util.HashMap
import kotlinx.coroutines.launch

/**
 * The crystal (order tracking) page: a toolbar header, a timeline list, a top fragment with the map
 * and a bottom sheet fragment with the order snippets. Both child fragments get the page view model
 * from here through ServiceLocator.
 */
class CrystalFragmentV2 : ViewBindingFragment<QdFragmentCrystalV2Binding>(), ServiceLocator {

    /**
     * Null until onScreenVisible runs; get, crystalViewModel and getBottomSheetViewModel all
     * return this same reference.
     */
    internal var viewModel: CrystalPageViewModel? = null
    var adapter: UniversalAdapter? = null
    var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    var isBottomSheetAnimating = false
    var contentLoaded = false
    /**
     * Read afresh on every access from the system-wide display metrics, not from this fragment's
     * window or views.
     */
    val peekHeightBase: Int get() = Resources.getSystem().displayMetrics.heightPixels
    /**
     * Fraction of peekHeightBase used as the collapsed peek; e.g. a 2000 px display at 0.5 gives a
     * 1000 px peek.
     */
    var peekHeightFraction = 0.5f

    /**
     * Each of these reads through binding on every access instead of caching the view.
     */
    val toolbar get() = binding.toolbar
    val toolbarShimmerView get() = binding.toolbarShimmerView
    val shimmerCrystalLayout get() = binding.shimmerCrystalLayout
    val shimmerViewBottomSheet get() = binding.shimmerCrystalLayout.shimmerView
    val bottomSheetFragmentContainer get() = binding.bottomSheetFragmentContainer
    val baseFragmentContainer get() = binding.baseFragmentContainer

    override fun getVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.AUTO

    override fun getScreenType(): ScreenType = ScreenType.Crystal

    override fun getScreenInstanceId(): String? = null

    /**
     * Returns null when no model has been created yet or when the model is not a BaseViewModel.
     */
    override fun getViewModel(): BaseViewModel? = viewModel as? BaseViewModel

    override fun getAdditionalAttributes(): HashMap<String, Any?>? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdFragmentCrystalV2Binding =
        CrystalFragmentV2BindingInflater

    /**
     * Hands the page view model to the child fragments, whichever of its interfaces they ask for.
     */
    override fun <T> get(name: Class<T>): T = name.cast(viewModel)

    fun crystalViewModel(): CrystalPageViewModel? = viewModel

    fun getBottomSheetViewModel(): CrystalPageViewModel? = viewModel

    override fun onScreenVisible() {
        // ViewModelProvider(this) scopes the model to this fragment, so later calls get the same
        // instance, including across configuration changes.
        val vm = ViewModelProvider(this)[CrystalFragmentV2VMImpl::class.java]
        viewModel = vm
        adapter = UniversalAdapter(RvDataProvider.getAdapterData(vm))
        binding.timelineRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.timelineRecyclerView.adapter = adapter
        // Does nothing once the fragment is detached and activity is null.
        binding.headerBinding.iconImage.setOnClickListener { activity?.onBackPressed() }
        // from throws unless the container's layout params carry a BottomSheetBehavior, so the
        // container must sit in a CoordinatorLayout with that behavior set.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetFragmentContainer)
        // The peek is truncated to whole pixels by toInt, e.g. 1999 × 0.5 = 999.5 becomes 999.
        updateBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED, (peekHeightBase * peekHeightFraction).toInt())
        // replace swaps out any fragment already in each container, so a repeat call does not
        // stack children; commit runs later, after viewModel has been set above.
        childFragmentManager.beginTransaction()
            .replace(binding.baseFragmentContainer.id, CrystalTopFragmentV2())
            .replace(binding.bottomSheetFragmentContainer.id, CrystalBottomSheetFragmentV2())
            .commit()

        // Every observer is tied to viewLifecycleOwner, so updates stop once the fragment's view
        // is destroyed.
        vm.headerLiveData.observe(viewLifecycleOwner, Observer(HeaderDataObserver(this)))
        vm.loadingErrorOverlayDataType.observe(viewLifecycleOwner, Observer(LoadingErrorObserver(this)))
        vm.showShimmer.observe(viewLifecycleOwner, Observer(CrystalShimmerObserver(this)))
        vm.showToolbarShimmer.observe(viewLifecycleOwner, Observer(ShimmerVisibilityObserver(this)))
        vm.timelineLiveData.observe(viewLifecycleOwner, Observer(TimelineListObserver(this)))
        vm.actionExecutorLiveData.observe(viewLifecycleOwner, Observer(ActionExecutorObserver(this)))
        vm.refreshResponseLiveData.observe(viewLifecycleOwner, Observer(ResponseObserver(this)))
        vm.inAppReviewLiveData.observe(viewLifecycleOwner, Observer(InAppReviewObserver(this)))
        vm.peekHeightAnimationLiveData.observe(viewLifecycleOwner, Observer(PeekHeightObserver(this)))
        vm.bottomSheetTrackingLiveData.observe(viewLifecycleOwner, Observer(BottomSheetHeightObserver(this)))

        // Launched in the view's lifecycle scope, so the call is cancelled along with the view.
        viewLifecycleOwner.lifecycleScope.launch { updateMapPadding(0L) }
        // The order to track comes with the page model the activity hands on as arguments.
        val model = arguments?.getSerializable("model") as? CrystalActivityV2.TrackOrderModel
        // Null values are dropped; e.g. cartId "c1", orderId null and source "push" give
        // {cart_id=c1, source=push}. With no model, getData gets null rather than an empty map.
        vm.getData(false, model?.let {
            HashMap<String, Any?>(mapOf("cart_id" to it.cartId, "order_id" to it.orderId, "source" to it.source).filterValues { v -> v != null })
        })
    }

    /**
     * Shows the header's title and subtitles in the toolbar; a null or empty header clears them.
     * The inflater puts header_title in labelText, header_subtitle in titleText and
     * header_subtitle_2 in subtitleText.
     */
    fun setHeaderData(data: HeaderData?) {
        binding.headerBinding.run {
            ViewUtils2.setTextData(labelText, ZTextData.create(data = data?.title))
            ViewUtils2.setTextData(titleText, ZTextData.create(data = data?.subtitle))
            ViewUtils2.setTextData(subtitleText, ZTextData.create(data = data?.subtitle2))
        }
    }

    /**
     * LIGHT gives dark status bar icons over a light background, DARK light icons.
     */
    fun updateStatusBar(statusBar: CurrentStatusBar) {
        // Returns early when the fragment has no activity or window.
        val decorView = activity?.window?.decorView ?: return
        // Only the light-status-bar bit changes and other flags are kept: LIGHT ORs it in, and any
        // other value ANDs with its inverse to clear it.
        decorView.systemUiVisibility = if (statusBar == CurrentStatusBar.LIGHT) {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun scrollToTop(delayMillis: Long) {
        // Posted on the RecyclerView so the smooth scroll to the first row runs on its UI thread
        // after delayMillis.
        binding.timelineRecyclerView.postDelayed({ binding.timelineRecyclerView.smoothScrollToPosition(0) }, delayMillis)
    }

    fun updateBottomSheetState(state: Int, peekHeight: Int) {
        // Does nothing until onScreenVisible has created the behavior; peekHeight is set before
        // state so a collapse uses the new height.
        bottomSheetBehavior?.run {
            this.peekHeight = peekHeight
            this.state = state
        }
    }

    companion object
}
