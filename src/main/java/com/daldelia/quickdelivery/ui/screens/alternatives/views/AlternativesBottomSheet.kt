/*
 * A bottom sheet fragment that lists product alternatives in a recycler view backed by
 * AlternativesViewModel, for the product, merchant and mapping ids it was created with.
 * newInstance stores the ids in the fragment arguments, and ViewModelFactory gives the view model
 * a params provider that reads them back from there. initViews sets up the recycler and the close
 * button. It then re-attaches the adapter to cartItemAdapterUpdater on every cart change and logs
 * impressions when pre-transformation data arrives. On dismiss, the hosting activity is told if it
 * implements OnDismissListener, and a close click event is tracked.
 */
package com.daldelia.quickdelivery.ui.screens.alternatives.views

import androidx.core.os.bundleOf
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.activities.ViewClickDispatcher
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.RecyclerViewUtils
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerAdapterProvider
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.ImpressionAnalytics
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.CoreAnalyticsEvent
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.SupplierViewModelFactory
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.databinding.QdAlternativesBottomSheetBinding
import com.daldelia.quickdelivery.ui.screens.alternatives.AlternativesViewModel
import com.daldelia.quickdelivery.ui.screens.alternatives.models.AlternativesData
import com.daldelia.quickdelivery.ui.screens.alternatives.models.AlternativesMeta
import com.daldelia.quickdelivery.base.rv.updater.CartItemAdapterUpdater

class AlternativesBottomSheet :
    ViewBindingBottomSheetFragment<QdAlternativesBottomSheetBinding>() {

    companion object {
        /**
         * The ids go into the arguments under the keys the view model's params read.
         */
        fun newInstance(productIds: String, merchantId: String?, mappingIds: String?): AlternativesBottomSheet =
            AlternativesBottomSheet().apply {
                // These keys must match the ones ViewModelFactory reads; a null merchantId or
                // mappingIds is stored as null and later turns into an empty query value there.
                arguments = bundleOf(
                    "cart_items" to productIds,
                    "merchant_id" to merchantId,
                    "mapping_ids" to mappingIds
                )
            }
    }

    /**
     * Only the hosting activity is checked for this interface, in onDismiss; a parent fragment
     * that implements it is not called.
     */
    interface OnDismissListener {
        fun onBottomSheetDismissed()
    }

    /** The host is told when an alternative changed the cart. */
    interface ActionListener {
        fun onCartChanged()
    }

    /**
     * Shared with AdapterUpdateObserver, which hands it the recycler's adapter after every cart
     * change.
     */
    val cartItemAdapterUpdater = CartItemAdapterUpdater()

    /**
     * Built on first access through ViewModelProvider, so one instance is kept per this fragment's
     * ViewModelStore and ViewModelFactory runs only when none is stored yet.
     */
    private val viewModel: AlternativesViewModel by lazy {
        ViewModelProvider(
            this,
            SupplierViewModelFactory(AlternativesViewModel::class.java, ViewModelFactory(this))
        ).get(AlternativesViewModel::class.java)
    }

    /**
     * Lazy because it reads binding and requireActivity, which are valid only once the fragment is
     * attached and its view exists; it must not be touched before initViews.
     */
    val baseRvView: RecyclerAdapterProvider by lazy {
        BaseRecyclerViewInitializerImpl(
            binding.qdRv,
            this,
            viewModel,
            RecyclerViewUtils.getRendererList(viewModel),
            requireActivity(),
            ::getSpacingConfigProvider,
            loadingErrorOverlay = binding.loadingErrorOverlay
        )
    }

    /**
     * Created with the fragment and passed to the view model by ViewModelFactory, so snippet
     * interactions are tagged with the alternatives source.
     */
    val snippetInteractionProvider =
        object : CalvizoSnippetInteractionProvider(CalvizoInteractionSources.ALTERNATIVES) {}

    override fun getScreenType(): ScreenType = ScreenType.AlternativesScreen

    override fun getTheme(): Int = R.style.QDCustomBottomSheetDialogTheme

    /**
     * Visit tracking runs automatically in the base class, keyed by the alternatives screen event
     * name as the instance id.
     */
    override fun getVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.AUTO

    override fun getScreenInstanceId(): String = ScreenEventName.Alternatives.event

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdAlternativesBottomSheetBinding = QdAlternativesBottomSheetBinding::inflate

    override fun getViewModel(): BaseViewModel? = viewModel

    /**
     * The activity is notified before the analytics call, so a tracking failure cannot stop the
     * dismiss callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? OnDismissListener)?.onBottomSheetDismissed()
        val event: HashMap<String, Any?> =
            hashMapOf(
                "event_name" to
                    AnalyticsEvent.AlternativesBottomSheetClicked.event,
                "click_source" to "close"
            )
        // The name is checked for null and cast to String before the event is built. Any exception
        // from that or from trackEvent is logged through the analytics logger, if one is set,
        // instead of escaping onDismiss.
        event.let {
            try {
                val eventName = it["event_name"]
                if (eventName != null) {
                    AnalyticsManager.trackEvent(CoreAnalyticsEvent(eventName as String, it))
                }
            } catch (e: Exception) {
                AnalyticsInitHolder.logger?.logAndPrintException(e)
            }
        }

    }

    override fun initViews() {
        // The recycler is set up before the cart observer is registered, so the adapter that
        // AdapterUpdateObserver fetches comes from an initialised view.
        baseRvView.init()
        binding.closeButtonContainer.root.apply {
            visibility = View.VISIBLE
            setOnClickListener(
                ViewClickDispatcher(
                    this@AlternativesBottomSheet,
                    16
                )
            )
        }

        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // each new view registers a fresh one.
        QuickDeliveryLib.cartDBManager.cartItems.observe(
            viewLifecycleOwner,
            AdapterUpdateObserver(this@AlternativesBottomSheet)
        )

        // Log an impression for every non-empty alternatives widget
        viewModel.preTransformationData.observe(viewLifecycleOwner) {
            // A null payload or object list logs nothing. A widget whose data is not
            // AlternativesData, or is empty, is skipped. A meta of some other type still logs,
            // with fields derived from null.
            it?.objects?.forEach { model ->
                val meta = model.meta as? AlternativesMeta
                val data = model.data as? AlternativesData
                if (data == null || data.isEmpty) return@forEach
                // Safe calls fall back to null, and toString on null gives the text "null". For
                // example, three meta items give "3" for products_with_recommendations, while a
                // missing meta gives "null". The default id and the recommendation fields come
                // from the first item only.
                ImpressionAnalytics.trackImpression(
                    hashMapOf(
                        "event_name" to
                            AnalyticsEvent.ProductAlternativesWidgetShown.event,
                        "oos_pid_list" to meta?.items?.map { it.OOSProduct?.productId.toString() },
                        "products_with_recommendations" to meta?.items?.size.toString(),
                        "default_selected_product_id" to
                            meta?.items?.firstOrNull()?.OOSProduct?.productId.toString(),
                        "recommendations_count" to
                            meta?.items
                                ?.firstOrNull()
                                ?.recommendations
                                ?.data
                                ?.products
                                ?.size
                                .toString(),
                        "recommendations_pid" to
                            meta?.items
                                ?.firstOrNull()
                                ?.recommendations
                                ?.data
                                ?.products
                                ?.map { it.productId.toString() }
                    )
                )
            }
        }
    }

    /**
     * No extra screen attributes are supplied.
     */
    override fun getAdditionalAttributes() = null
}
