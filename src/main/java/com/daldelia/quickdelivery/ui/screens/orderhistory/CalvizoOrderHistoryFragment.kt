/*
 * Shows order history as a recycler list backed by OrderHistoryViewModel. The repository, the view
 * model and the list initializer are all created lazily. The view model comes from
 * ViewModelProvider, using a SupplierViewModelFactory that wraps the repository. The list
 * initializer ties the recycler view, the loading/error overlay, spacing decoration and renderers
 * from RvListFactory to that view model, and starts when onScreenVisible runs. Analytics hooks
 * report the screen as OrderHistory, with AUTO visit tracking and no extra attributes.
 */
package com.daldelia.quickdelivery.ui.screens.orderhistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.RvListFactory
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerViewInitializer
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.databinding.QdFragmentOrderHistoryCalvizoBinding
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import java.util.HashMap

class CalvizoOrderHistoryFragment : ViewBindingFragment<QdFragmentOrderHistoryCalvizoBinding>(){

    companion object {}


    override fun getScreenInstanceId(): String {
        return ScreenEventName.OrderHistory.event
    }

    override fun getVisitTrackMode(): ScreenVisitTrackMode {
        return ScreenVisitTrackMode.AUTO
    }

    override fun getViewModel(): BaseViewModel? {
        return viewModel
    }

    override fun getScreenType(): ScreenType {
        return ScreenType.OrderHistory
    }

    /**
     * Read only inside the factory supplier. ViewModelProvider calls that supplier only when it
     * holds no OrderHistoryViewModel for this fragment yet.
     */
    internal val orderHistoryRepository by lazy { OrderHistoryRepository() }

    /**
     * The first access, from getViewModel or from baseRvView, creates or fetches the stored
     * instance. Later reads reuse it.
     */
    private val viewModel: OrderHistoryViewModel by lazy {
        ViewModelProvider(
            this,
            SupplierViewModelFactory(OrderHistoryViewModel::class.java) {
                OrderHistoryViewModel(orderHistoryRepository)
            }
        ).get(OrderHistoryViewModel::class.java)
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdFragmentOrderHistoryCalvizoBinding {
        return QdFragmentOrderHistoryCalvizoBinding::inflate
    }

    /**
     * This block reads binding and requireActivity. Its first access must therefore come after the
     * view exists and while the fragment is attached, which onScreenVisible provides.
     */
    private val baseRvView: BaseRecyclerViewInitializerImpl<Any> by lazy {
        BaseRecyclerViewInitializerImpl(
                recyclerView = binding.orderHistoryRv,
                lifecycleOwner = this,
                viewModel = viewModel,
                verticalRenders = RvListFactory.createList(viewModel),
                activity = requireActivity(),
                decorationFactory = ::getSpacingConfigProvider,
                loadingErrorOverlay = binding.loadingErrorOverlay
        )
    }

    override fun createSpacingHelper(adapter: UniversalAdapter): SpacingHelper {
        return ImageTextSpacingHelper(adapter)
    }

    /**
     * The first call builds the lazy initializer. Every call, including later ones, runs init
     * again on that same instance.
     */
    override fun onScreenVisible() {
        (baseRvView as RecyclerViewInitializer).init()
    }

    override fun getAdditionalAttributes(): HashMap<String, Any?>? {
        return null
    }
}
