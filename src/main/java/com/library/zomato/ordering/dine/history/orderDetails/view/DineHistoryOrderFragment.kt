/*
 * Shows one dine-in order's history as a single RecyclerView list. On view creation it reads the
 * init model from its arguments and gets a view model built by DineHistoryViewModelFactory. It
 * then wires the adapter, animation and decorations, subscribes to the page model and action
 * events, and asks for the load. The row listeners hold this fragment and reach its viewModel or
 * the companion showPopup, so taps flow back into the same view model. On attach, the host is
 * looked up as HeaderUpdater for the title bar.
 */
package com.library.zomato.ordering.dine.history.orderDetails.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.library.zomato.ordering.dine.commons.DineCheckoutCartPopupData
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.DineCheckoutCartBillItemType1VR
import com.library.zomato.ordering.dine.commons.snippets.enclosedBillsView.DineEnclosedBillsViewVR
import com.library.zomato.ordering.dine.commons.snippets.gradientBanner.DineGradientBannerVR
import com.library.zomato.ordering.dine.commons.snippets.invoiceDetailsView.DineInvoiceDetailsVR
import com.library.zomato.ordering.dine.commons.snippets.popup.ZDinePopupData
import com.library.zomato.ordering.dine.commons.snippets.popup.ZDinePopupView
import com.library.zomato.ordering.dine.commons.snippets.suborderDish.DineMenuSuborderDishVR
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.DineMenuSubOrderHeaderVR
import com.library.zomato.ordering.dine.commons.snippets.timelineHeader.ZDineTimelineHeaderVR
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryInitModel
import com.library.zomato.ordering.dine.history.orderDetails.domain.DineHistoryViewModel
import com.library.zomato.ordering.dine.history.orderDetails.domain.DineHistoryViewModelImpl
import com.library.zomato.ordering.utils.StringListener
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR

class DineHistoryOrderFragment : BaseFragment() {
    companion object {
        /**
         * Shows a popup only when there is data and the fragment's activity is attached, not
         * finishing and not destroyed; otherwise the tap is dropped.
         */
        fun showPopup(fragment: DineHistoryOrderFragment, data: DineCheckoutCartPopupData?) {
            data ?: return
            if (!fragment.isAdded) return
            val activity = fragment.activity
            if (activity == null || activity.isFinishing || activity.isDestroyed) return
            ZDinePopupView.show(
                activity,
                ZDinePopupData.fromCheckoutData(data),
            )
        }
    }

    /**
     * Filled in onAttach; it stays null when the lookup finds no HeaderUpdater.
     */
    var listener: HeaderUpdater? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = get(HeaderUpdater::class.java)
    }

    /**
     * Lazy, so the adapter and its listeners are built once per fragment instance on first use in
     * onViewCreated, and are reused if the view is recreated.
     */
    val adapter by lazy {
        UniversalAdapter(
            listOf(
                ZDineTimelineHeaderVR(),
                DineMenuSuborderDishVR(SubOrderDishListener()),
                DineMenuSubOrderHeaderVR(SubOrderHeaderListener(this)),
                SeparatorVR(),
                ZTextViewItemVR(),
                DineGradientBannerVR(),
                DineCheckoutCartBillItemType1VR(BillItemListener(this)),
                DineInvoiceDetailsVR(InvoiceDetailsListener(this)),
                DineEnclosedBillsViewVR(EnclosedBillsListener(this))
            )
        )
    }

    var recyclerView: RecyclerView? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null
    /**
     * Stays null when the init model is missing or the activity is going away; every caller uses
     * ?. so taps then do nothing.
     */
    var viewModel: DineHistoryViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_dine_history_order, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overlay = view.findViewById(R.id.overlay)
        recyclerView = view.findViewById(R.id.rv)
        // This key must match the one the activity puts into the arguments.
        val initModel = arguments?.getSerializable("HISTORY_INIT_MODEL")
            as? DineHistoryInitModel
        initModel?.let {
            if (isAdded && activity != null && activity?.isFinishing == false && activity?.isDestroyed == false) {
                // ViewModelProvider keyed on this fragment hands back the existing instance after
                // configuration changes, so the factory runs only when no instance exists yet.
                viewModel = ViewModelProvider(
                    this@DineHistoryOrderFragment,
                    DineHistoryViewModelFactory(it)
                ).get(DineHistoryViewModelImpl::class.java)
            }
        } ?: run {
            if (isAdded && activity != null && activity?.isFinishing == false && activity?.isDestroyed == false) {
                // A missing init model is only reported as a string; no view model is made, so
                // nothing is observed and loadOrderDetails is never called.
                val stringListener = get(StringListener::class.java)
                stringListener?.onString("Init model is missing")
            }
        }
        val layoutManager = LinearLayoutManager(
            context,
        )
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        recyclerView?.layoutAnimation = AnimationUtils.loadLayoutAnimation(
            context,
            R.anim.layout_animation_fall_down
        )
        recyclerView?.addItemDecoration(
            SpacingItemDecoration(SpacingProvider(this))
        )
        recyclerView?.addItemDecoration(
            BackgroundDecoration(BackgroundDataProvider(this))
        )
        viewModel?.let {
            // Both observers are tied to viewLifecycleOwner, so they detach when the view is
            // destroyed and are added again on the next onViewCreated.
            it.pageModel.observe(viewLifecycleOwner, ObserverDispatcher(this, 24))
            it.getActionEvents().observe(viewLifecycleOwner, ObserverDispatcher2(this, 18))
        }
        // Runs after the observers are registered, so the page model produced by the load reaches
        // the list.
        viewModel?.loadOrderDetails()
    }

    /**
     * The host activity implements this to get the page title and right-hand buttons; a null pair
     * hides the title.
     */
    interface HeaderUpdater {
        fun updateHeader(pair: Pair<ZTextData, List<ButtonData>>?)
    }
}
