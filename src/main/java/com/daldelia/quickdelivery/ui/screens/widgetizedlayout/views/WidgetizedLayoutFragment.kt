/*
 * Shows a server-driven widget layout in a RecyclerView, requesting it with the layout id passed
 * in the fragment arguments. The lazily built baseRvView ties together the recycler view, the view
 * model, the renderers, the spacing config and the loading/error overlay. onScreenVisible
 * initialises that list, sets up the bottom cart strip and the promotion strip, and pads the list
 * above the host activity's bottom content. Because the lazy fields read binding and
 * requireActivity, the list can only be touched once the view exists and the fragment is attached.
 * The search menu item opens the search listing screen.
 */
package com.daldelia.quickdelivery.ui.screens.widgetizedlayout.views

import android.content.Intent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.RecyclerViewUtils
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerAdapterProvider
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.common.helpers.StripActionListener
import com.daldelia.quickdelivery.common.helpers.getBottomContentHeight
import com.daldelia.quickdelivery.common.helpers.getBottomContentHeightLiveData
import com.daldelia.quickdelivery.common.helpers.handleInformationStripUpdates
import com.daldelia.quickdelivery.databinding.QdFragmentWidgetizedLayoutBinding
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingActivity
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.WidgetizedLayoutViewModel
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.models.WidgetizedLayoutResponse
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.utils.WidgetizedLayoutSpacingHelper
import com.daldelia.quickdelivery.ui.utils.CartItemFactory
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.RvScrollHelper
import com.zomato.ui.lib.data.interfaces.TopLevelNavigable
import com.zomato.ui.lib.utils.LiveDataProvider

class WidgetizedLayoutFragment :
    ViewBindingFragment<QdFragmentWidgetizedLayoutBinding>(),
    RecyclerAdapterProvider,
    TopLevelNavigable,
    StripActionListener {

    /**
     * Read once from the "model" argument; it is null when there are no arguments or the value is
     * not this type, and getApiParams then sends an empty layout id.
     */
    private val initialQueryParams: WidgetizedLayoutActivity.WidgetizedLayoutModel? by lazy {
        arguments?.getSerializable("model") as? WidgetizedLayoutActivity.WidgetizedLayoutModel
    }

    /**
     * Obtained through a ViewModelProvider keyed to this fragment, so repeated lookups on the same
     * store return the same instance rather than building a new one.
     */
    private val viewModel: WidgetizedLayoutViewModel by lazy {
        val vmFactory = WidgetizedLayoutViewModelFactory(this)
        ViewModelProvider(this, SupplierViewModelFactory(WidgetizedLayoutViewModel::class.java, vmFactory))
            .get(WidgetizedLayoutViewModel::class.java)
    }

    /**
     * The first access to this field builds it, and both getUniversalAdapter and init cause that
     * first access, so neither may be called before the binding exists.
     */
    private val baseRvView by lazy {
        BaseRecyclerViewInitializerImpl<WidgetizedLayoutResponse>(
            binding.rvWidgetizedLayout,
            this,
            viewModel,
            RecyclerViewUtils.getRenderers(viewModel),
            requireActivity(),
            this::getSpacingConfigProvider,
            binding.loadingErrorOverlay
        )
    }

    companion object {}

    override fun getUniversalAdapter(): UniversalAdapter = baseRvView.getUniversalAdapter()

    override fun init() = baseRvView.init()

    /**
     * Colour changes that arrive while the fragment is not alive and resumed are dropped, not
     * queued.
     */
    override fun setBackgroundColor(color: Int) {
        if (isAliveAndResumed()) {
            binding.bottomStrip.root.setBackgroundColor(ResourceUtils.getColor(color))
        }
    }

    override fun getScreenInstanceId(): String? {
        return ScreenEventName.Widgetized.event
    }

    override fun getVisitTrackMode(): ScreenVisitTrackMode {
        return ScreenVisitTrackMode.MANUAL
    }

    override fun getViewModel(): BaseViewModel? {
        return viewModel
    }

    override fun getAdditionalAttributes(): HashMap<String, Any?>? {
        return null
    }

    override fun getScreenType(): ScreenType {
        return ScreenType.Widgetized
    }

    /**
     * Returns false without scrolling when not alive and resumed, otherwise hands the
     * scroll-to-top to RvScrollHelper and reports it as handled.
     */
    override fun goToTopLevel(): Boolean {
        if (!isAliveAndResumed()) return false
        RvScrollHelper.handleGoToTopLevel(
            binding.rvWidgetizedLayout,
            baseRvView.getUniversalAdapter()
        )
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.qd_search_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Only the search item is consumed here; every other id falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_search -> {
                startActivity(Intent(context, SearchListingActivity::class.java))
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Clears the information strip's listener so the strip holds no reference to it while
        // paused.
        binding.promotionStrip.informationStrip.listener = null
    }

    override fun getBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, QdFragmentWidgetizedLayoutBinding> {
        return QdFragmentWidgetizedLayoutBinding::inflate
    }

    /**
     * For a model whose widgetLayoutId is "42", the first map becomes {"widget_layout_id" to
     * "42"}; with no model it is "". The second map always carries template_version "9".
     */
    override fun getApiParams(): ApiParams? {
        return ApiParams(
            mapOf(
                "widget_layout_id" to (initialQueryParams?.widgetLayoutId ?: "")
            ),
            mapOf(
                "template_version" to "9"
            )
        )
    }

    override fun createSpacingHelper(adapter: UniversalAdapter): SpacingHelper {
        return WidgetizedLayoutSpacingHelper(adapter)
    }

    /**
     * Runs init on every call, so re-initialising the list is expected to be repeatable.
     */
    override fun onScreenVisible() {
        baseRvView.init()
        CartItemFactory.setupBottomStrip(binding.bottomStrip, this, null, viewModel.universalListUpdateEvent)
        binding.rvWidgetizedLayout.itemAnimator = AlwaysReuseItemAnimator()
        binding.promotionStrip.handleInformationStripUpdates(
            this,
            null
        )

        val liveDataProvider = activity as? LiveDataProvider
        // Observed with viewLifecycleOwner so updates stop when the view is destroyed. A bottom
        // content height of 120 gives padding (0, 0, 0, 120), keeping the last rows above the
        // bottom content. With no LiveDataProvider activity, the helper receives null.
        getBottomContentHeightLiveData(liveDataProvider).observe(viewLifecycleOwner, Observer { screenData ->
            val padding = getBottomContentHeight(screenData)
            binding.rvWidgetizedLayout.setPadding(0, 0, 0, padding)
        })

        // Turns on the options menu so onCreateOptionsMenu adds the search item.
        setHasOptionsMenu(true)
    }
}
