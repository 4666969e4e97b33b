/*
 * Shows a server-driven widget page in a RecyclerView and passes toolbar settings from its view
 * model to the host activity. onAttach stores the host as the toolbar listener. The view model is
 * built on first use through SupplierViewModelFactory and ViewModelFactory. getApiParams turns the
 * pageUrl argument into the layout request path. onScreenVisible then sets up the list and
 * forwards toolbar changes, while the spacing and sticky configs read layout details back from the
 * view model through FragmentLayoutDetailsProvider.
 */
package com.calvizo.commonWidgetizedUiKit.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.RecyclerViewUtils
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.ScreenContract
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.CwBasePageResponse
import com.calvizo.commonWidgetizedUiKit.databinding.CwCommonWidgetizedFragmentBinding
import com.calvizo.commonWidgetizedUiKit.ui.view.layoutconfig.spacing.SpacingLayoutConfig
import com.calvizo.commonWidgetizedUiKit.ui.view.layoutconfig.sticky.StickyLayoutConfig
import com.calvizo.commonWidgetizedUiKit.ui.view.models.CommonWidgetizedToolBarListener
import com.calvizo.commonWidgetizedUiKit.ui.viewmodel.CommonWidgetizedViewModel
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

open class CommonWidgetizedFragment :
    ViewBindingFragment<CwCommonWidgetizedFragmentBinding>(),
    ScreenContract {
    /**
     * The ViewModelProvider stores the instance for this fragment, so the factory runs only when
     * no view model is stored yet.
     */
    private val viewModel: CommonWidgetizedViewModel by lazy {
        ViewModelProvider(this, SupplierViewModelFactory(
            CommonWidgetizedViewModel::class.java,
            ViewModelFactory(this))).get(CommonWidgetizedViewModel::class.java)
    }

    lateinit var toolBarConfigListener: CommonWidgetizedToolBarListener

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement CommonWidgetizedToolBarListener, otherwise this cast throws
        // ClassCastException during attach.
        toolBarConfigListener = (context as CommonWidgetizedToolBarListener)
    }

    /**
     * Lazy because it needs the view binding and an attached activity; it is first touched in
     * onScreenVisible.
     */
    private val baseRvView: BaseRecyclerViewInitializerImpl<CwBasePageResponse> by lazy {
        BaseRecyclerViewInitializerImpl(
            binding.recyclerView,
            this,
            commonViewModel,
            RecyclerViewUtils.createVerticalRenders(commonViewModel),
            requireActivity(),
            { getSpacingConfigProvider(it) },
            binding.loadingErrorOverlay,
            binding.stickyOverlay,
            StickyLayoutConfig(FragmentLayoutDetailsProvider(this)),
        )
    }

    final override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> CwCommonWidgetizedFragmentBinding {
        return CwCommonWidgetizedFragmentBinding::inflate
    }

    final override fun getAnalyticsParams(): HashMap<String, Any>? {
        return null
    }

    /**
     * Subclasses can override this to supply another view model, and every getter and baseRvView
     * read it instead of viewModel.
     */
    open val commonViewModel: CommonWidgetizedViewModel
        get() = viewModel

    final override fun getBaseViewModel(): BaseViewModel? {
        return commonViewModel
    }

    override fun getViewModel(): BaseViewModel? = commonViewModel

    override fun getAdditionalAttributes(): HashMap<String, Any?>? = null

    final override fun getApiParams(): ApiParams {
        // Maps the widgetized deep link onto the layout API path
        val url = (arguments?.getString(KEY_PAGE_URL) ?: "").replace(
            "exampleapp://widgetized",
            "/v1/layout")
        val apiParams: ApiParams = ApiParams(url = url)
        return apiParams;
    }

    final override fun createSpacingHelper(universalAdapter: UniversalAdapter): SpacingHelper {
        return SpacingLayoutConfig(universalAdapter, FragmentLayoutDetailsProvider(this))
    }

    override fun getScreenInstanceId(): String {
        return ScreenEventName.OrderHistory.event;
    }

    override fun getScreenType(): ScreenType {
        return ScreenType.OrderHistory;
    }

    override fun getVisitTrackMode(): ScreenVisitTrackMode {
        return ScreenVisitTrackMode.MANUAL
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed;
     * each call runs init again and adds one more observer.
     */
    override fun onScreenVisible() {
        baseRvView.init()
        commonViewModel.toolBarConfig.observe(viewLifecycleOwner, Observer {
            toolBarConfigListener.onToolBarConfigChanged(it)
        })
    }

    companion object {
        private const val KEY_PAGE_URL = "pageUrl"
    }
}
