/*
 * Hosts a product listing screen. The activity sets up a search toolbar, places a
 * ProductListingBaseFragment built from the launching intent's extras, and updates the toolbar
 * title from view model state. A companion mapper turns a loose parameter map into a serializable
 * page model that points back at this activity. The view model is created lazily through a factory
 * with a new repository. The title's visibility follows the category loading state, while its text
 * comes from the listing response.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepository
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.utils.extensions.FragmentStackMethod
import com.calvizo.calvizoCommonsKit.utils.extensions.replaceFragment
import com.calvizo.calvizoCommonsKit.utils.extensions.setVisible
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.AnalyticsEvent2
import com.daldelia.quickdelivery.base.ViewBindingActivity
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.common.PrintPreviewListener
import com.daldelia.quickdelivery.common.ToolbarConfigurator
import com.daldelia.quickdelivery.databinding.QdActivityPlpBinding
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductListingViewModel
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingActivity
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.io.Serializable

class ProductListingActivity :
    ViewBindingActivity<QdActivityPlpBinding>() {

    companion object {
        /**
         * Each key is read with a safe cast, so a missing key or a non-String value (for example a
         * numeric "cat") becomes null instead of throwing.
         */
        fun fromMap(params: LinkedHashMap<String, Any?>) = ProductListingModel(
            primaryCategoryID = params["l0_cat"] as? String,
            secondaryCategoryId = params["l1_cat"] as? String,
            categoryID = params["cat"] as? String,
            collectionID = params["collection_id"] as? String,
            merchantID = params["merchant_id"] as? String
        )
    }

    data class ProductListingModel(
        val primaryCategoryID: String?,
        val secondaryCategoryId: String?,
        val categoryID: String?,
        val collectionID: String?,
        val merchantID: String?
    ) : Serializable, QDPageModel {
        /**
         * Returns this activity's class, so a holder of the model can tell which screen it belongs
         * to.
         */
        override fun getClazz(): Class<*> = ProductListingActivity::class.java
    }

    // region private data
    internal val viewModel: ProductListingViewModel by lazy {
        // Because the view model is scoped to this activity through ViewModelProvider, it survives
        // configuration changes. The factory lambda runs only when no instance exists yet.
        ViewModelProvider(this, SupplierViewModelFactory(ProductListingViewModel::class.java) { ProductListingViewModel(ProductListingRepository()) }).get(ProductListingViewModel::class.java)
    }

    private val toolbarListener = object : PrintPreviewListener {
        override fun onBackClicked() {
            onBackPressed()
        }

        override fun onSearchClicked() {
            // The event name is stored in the same map that is sent as properties, so the tracked
            // payload carries its own name.
            val data = hashMapOf<String, Any?>("event_name" to AnalyticsEvent.SearchBarClicked.event)
            // A tracking failure is logged, or dropped if no logger is set, and the search screen
            // still opens.
            try {
                data["event_name"]?.let { AnalyticsManager.trackEvent(AnalyticsEvent2(it as String, data)) }
            } catch (e: Exception) {
                AnalyticsInitHolder.exceptionLogger?.logAndPrintException(e)
            }
            startActivity(
                Intent(
                    ViewUtils2.getActivity(this@ProductListingActivity),
                    SearchListingActivity::class.java
                )
            )
        }
    }
    // endregion

    override val bindingInflater: (LayoutInflater) -> QdActivityPlpBinding
        get() = QdActivityPlpBinding::inflate

    override fun initViews() {
        setSupportActionBar(binding.includeToolbarSearch.toolbar)
        ToolbarConfigurator.setRightIconVisible(binding.includeToolbarSearch)
        ToolbarConfigurator.setListener(binding.includeToolbarSearch, toolbarListener)
        // intent.extras is passed on unchanged, possibly null, so the fragment receives the same
        // launch arguments as the activity.
        replaceFragment(
            supportFragmentManager = supportFragmentManager,
            fragment = ProductListingBaseFragment.newInstance(intent.extras),
            containerId = binding.flContainer.id,
            fragmentStackMethod = FragmentStackMethod.REPLACE,
            addToBackStack = false
        )
        setObserver()
        // Passing true registers the callbacks recursively, so they also fire for child fragments
        // nested under this manager's fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(ProductListingFragmentCallbacks(this), true)
    }

    private fun setObserver() {
        viewModel.categoryLoadingState.observe(this) { loadingErrorOverlayDataType ->
            when (loadingErrorOverlayDataType.apiRequestType) {
                // Only DEFAULT requests affect the title. It is shown when the state is NONE and
                // hidden for any other state.
                ApiRequestType.DEFAULT -> {
                    setVisible(
                        binding.includeToolbarSearch.tvToolbarTitle,
                        (loadingErrorOverlayDataType.state == LoadingErrorState.NONE)
                    )
                }
                else -> {}
            }
        }
        // A null response, page or top section leaves the current title text unchanged.
        viewModel.productListingResponse.observe(this) { modal ->
            modal?.page?.topSection?.let {
                ToolbarConfigurator.setTitle(binding.includeToolbarSearch, it.title)
            }
        }
    }

    /**
     * The toolbar's up arrow uses the same back handling as the system back button. Returning true
     * marks the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
