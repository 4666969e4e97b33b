/*
 * Hosts the product listing screen. It reads a ProductListingModel from the "model" argument and
 * asks the activity-scoped ProductListingViewModel for category data. Each category response is
 * turned into filter parameters, which are then used to request the listing widgets. Two child
 * fragments are placed into the categories and products containers, and the cart button and
 * information strip are wired up. The fragment also intercepts page-change, fetch-API and
 * insert-widget actions, and all observers are registered in onScreenVisible, which needs the view
 * binding to exist.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepository
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.ChangePageUriActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.calvizo.calvizoCommonsKit.utils.apprefresh.AppRefreshHelper
import com.calvizo.calvizoCommonsKit.utils.extensions.FragmentStackMethod
import com.calvizo.calvizoCommonsKit.utils.extensions.commitFragment
import com.calvizo.calvizoCommonsKit.utils.extensions.toLinkedHashMap
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.base.CartButtonListener
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.base.action.blinkitaction.ActionFilter
import com.daldelia.quickdelivery.common.deeplink.DeeplinkHelper
import com.daldelia.quickdelivery.common.helpers.StripActionListener
import com.daldelia.quickdelivery.common.helpers.setupInformationStrip
import com.daldelia.quickdelivery.databinding.QdFragmentPlpBaseBinding
import com.daldelia.quickdelivery.service.database.cart.CartItem
import com.daldelia.quickdelivery.ui.screens.pdp.VariantViewModel
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductListingViewModel
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingActivity.ProductListingModel
import com.daldelia.quickdelivery.ui.utils.CartItemFactory
import com.daldelia.quickdelivery.ui.widgets.BType166Data
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ProductListingBaseFragment : ViewBindingFragment<QdFragmentPlpBaseBinding>(), StripActionListener, ActionFilter {
    var productListingModel: ProductListingModel? = null
    /**
     * Rebuilt from each listing response with the keys l0_cat, l1_cat, cat and collection_id, then
     * passed to fetchPlpListingWidgetData; if neither branch can build new values, the previous
     * map is reused.
     */
    private var filterParams = hashMapOf<String, String>()
    /**
     * Scoped to the activity, so any fragment of this activity that uses the same provider gets
     * this instance; the lazy getter calls requireActivity, so first access must happen while
     * attached.
     */
    val productListingViewModel: ProductListingViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            SupplierViewModelFactory(ProductListingViewModel::class.java) { ProductListingViewModel(ProductListingRepository()) }
        ).get(ProductListingViewModel::class.java)
    }
    private val variantViewModel: VariantViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            SupplierViewModelFactory(VariantViewModel::class.java) { VariantViewModel(ProductListingRepository()) }
        ).get(VariantViewModel::class.java)
    }
    /**
     * Only the loading state is forwarded; postValue lets the callback arrive from any thread.
     */
    private val bottomStripListener = object :
        CartButtonListener {
        override fun onLoadingChanged(isBusy: Boolean) {
            productListingViewModel.isLoading.postValue(isBusy)
        }

        override fun onCartItemsUpdated(cartItems: List<CartItem>) {
            // No op
        }

        override fun onCheckoutClicked() {
            // No op
        }
    }
    /**
     * The colour is applied only when isAliveAndResumed returns true; otherwise the call is
     * ignored.
     */
    override fun setBackgroundColor(color: Int) {
        if (isAliveAndResumed()) {
            binding.bottomStrip.root.setBackgroundColor(ResourceUtils.getColor(color))
        }
    }

    override fun getScreenInstanceId(): String {
        return ScreenEventName.PLP.event
    }

    override fun getViewModel(): BaseViewModel {
        return productListingViewModel
    }

    override fun getScreenType(): ScreenType {
        // A collectionID of null or "" gives PLP, while "42" gives Collection.
        return if (productListingModel?.collectionID.isNullOrEmpty()) {
            ScreenType.PLP
        } else {
            ScreenType.Collection
        }
    }

    override fun getVisitTrackMode(): ScreenVisitTrackMode {
        return ScreenVisitTrackMode.MANUAL
    }

    companion object {
        /** The activity's extras become the fragment's arguments (they carry the "model"). */
        fun newInstance(args: Bundle?): ProductListingBaseFragment = ProductListingBaseFragment().apply { arguments = args }

        fun getQueryParam(url: String, param: String): String {
            return Uri.parse(url).getQueryParameter(param) ?: ""
        }
    }

    override fun getAdditionalAttributes(): HashMap<String, Any?>? {
        return null
    }

    /**
     * Returns true when this fragment consumes the action. A null action, a null type or an
     * unlisted type returns false.
     */
    override fun accepts(actionItemData: ActionItemData?): Boolean {
        val type = actionItemData?.actionType
        if (type != null) {
            when (type) {
                "change_page_uri" -> {
                    (actionItemData?.actionData as? ChangePageUriActionData)?.let {
                        // A null uri is parsed as ""; only a ProductListingModel result replaces
                        // the current model and triggers a refetch, and any other result returns
                        // false.
                        val productListingBaseModel = DeeplinkHelper.parseModel(it.uri ?: "", null)
                        if (productListingBaseModel is ProductListingModel) {
                            productListingModel = productListingBaseModel
                            productListingViewModel.fetchProductCategoriesData(productListingBaseModel)
                            return true
                        }
                    }
                    return false
                }
                "fetch_api" -> {
                    val qdFetchApiActionData =
                        (actionItemData?.actionData as? QdFetchApiActionData)
                    qdFetchApiActionData?.let { productListingViewModel.callBackendActionApi(it) }
                    // Reports the action as consumed even when actionData is not
                    // QdFetchApiActionData and no API call is made.
                    return true
                }
                "insert_widget" -> {
                    productListingViewModel.actionItemLiveData.postValue(actionItemData)
                    return true
                }
            }
        }
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast leaves the model null if the argument is absent or of another type, and
        // later fetches then receive null.
        productListingModel = arguments?.getSerializable("model") as? ProductListingModel
    }

    override fun onPause() {
        super.onPause()
        // The strip's listener is cleared while paused; onScreenVisible calls
        // setupInformationStrip again with this fragment.
        binding.promotionStrip.informationStrip.listener = null
    }


    override fun getBindingInflater():
            (LayoutInflater, ViewGroup?, Boolean) -> QdFragmentPlpBaseBinding {
        return { inflater: LayoutInflater, vg: ViewGroup?, att: Boolean ->
            QdFragmentPlpBaseBinding.inflate(inflater, vg, att)
        }
    }


    override fun onScreenVisible() {
        // Runs on every categories response. A non-empty left section shows the categories card
        // and takes filters from the active category's URL; otherwise the card is hidden and the
        // filters come from the model's IDs.
        productListingViewModel.productListingResponse.observe(viewLifecycleOwner) {
            if (it?.page?.leftSection?.objects?.isNotEmpty() == true) {
                binding.cvCategories.visibility = View.VISIBLE
                binding.cvCategories.cardElevation = context?.resources?.getDimension(R.dimen.elevation_regular) ?: 0f
                // Picks the first left-section object whose data is a BType166Data with active
                // true and reads its action URL; if none qualifies, the filters stay unchanged.
                val url: String? =
                    it?.page?.leftSection?.objects?.firstOrNull { widgetModel ->
                        (widgetModel.data as? BType166Data)?.active ?: false
                    }?.data?.let { type ->
                        (type as? BType166Data)
                    }?.action?.url
                if (url != null) {
                    // For a URL ending "?l0_cat=1&l1_cat=2&cat=3", the map becomes l0_cat=1,
                    // l1_cat=2, cat=3 and collection_id="".
                    filterParams = hashMapOf(
                        Pair(
                            "l0_cat",
                            getQueryParam(url, "l0_cat")
                        ), Pair(
                            "l1_cat",
                            getQueryParam(url, "l1_cat")
                        ), Pair(
                            "cat",
                            getQueryParam(url, "cat")
                        ), Pair(
                            "collection_id",
                            getQueryParam(url, "collection_id")
                        )
                    )
                }
            } else {
                binding.cvCategories.visibility = View.GONE
                val model = productListingModel
                if (model != null) {
                    // Uses the model's own category and collection IDs when the response has no
                    // left-section objects.
                    filterParams = HashMap(
                        toLinkedHashMap(
                            mapOf(
                                Pair("l0_cat", model.primaryCategoryID),
                                Pair("l1_cat", model.secondaryCategoryId),
                                Pair("cat", model.categoryID),
                                Pair("collection_id", model.collectionID)
                            )
                        )
                    )
                }
            }
            // Runs after either branch, so each categories response leads to one widget fetch.
            productListingViewModel.fetchPlpListingWidgetData(filterParams)
        }

        variantViewModel.publicNotifyMeLiveData.observe(viewLifecycleOwner) {
            // Null values are dropped; non-null notify-me data is forwarded to pdpLiveData.
            it?.let { productListingViewModel.pdpLiveData.postValue(it) }
        }
        // Reload the listing whenever an app refresh is signalled
        lifecycleScope.launch {
            // On each refresh signal, categories are fetched again with the current model, which
            // may have been replaced by a change_page_uri action.
            AppRefreshHelper.refreshFlow.collectLatest {
                productListingViewModel.fetchProductCategoriesData(productListingModel)
            }
        }
        productListingViewModel.pageActions.observe(viewLifecycleOwner) { actionSet ->
            context?.let { ActionManager.performActions(it, actionSet) }
        }
        // Starts the chain: this response reaches the observer above, which then requests the
        // widgets.
        productListingViewModel.fetchProductCategoriesData(productListingModel)
        childFragmentManager.let {
            // The existence check stops a second child from being added when this method runs
            // again or when the FragmentManager has already restored the child.
            if (it.findFragmentById(binding.flCategories.id) == null) it.commitFragment(
                ProductListingCategoriesFragment().apply { arguments = Bundle() },
                binding.flCategories.id, FragmentStackMethod.ADD
            )
        }
        childFragmentManager.let {
            // Same guard for the products container.
            if (it.findFragmentById(binding.flProducts.id) == null) it.commitFragment(
                ProductListingFragment().apply { arguments = Bundle() },
                binding.flProducts.id, FragmentStackMethod.ADD
            )
        }

        // Bottom Strip
        binding.bottomStrip.apply {
            // Sets up the cart button with bottomStripListener, whose loading callbacks drive
            // isLoading.
            CartItemFactory.setupCartButton(this, this@ProductListingBaseFragment, bottomStripListener)
        }

        // Passes this fragment as the StripActionListener for the promotion strip.
        setupInformationStrip(binding.promotionStrip, this, null)
    }
}
