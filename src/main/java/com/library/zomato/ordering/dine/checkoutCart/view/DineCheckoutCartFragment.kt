/*
 * Runs the dine checkout cart screen: it binds its layout views, builds a fragment-scoped view
 * model from the "init_model" argument, and fills one UniversalAdapter-backed list. Data flows
 * outward from the view model. onViewCreated attaches an observer to each LiveData it exposes,
 * then calls refreshPage, and those observers write back into this fragment's public fields: the
 * header, the overlay, the adapter and the animation flags. The adapter, the tip renderer and the
 * progress animator are all lazy, so they must first be read after onViewCreated has assigned the
 * views and the view model. As a DineCartHeightProvider it also measures the on-screen span
 * between two list positions.
 */
package com.library.zomato.ordering.dine.checkoutCart.view

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartInitModel
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartViewModelContract
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartViewModelImpl
import com.library.zomato.ordering.dine.commons.cart.DineCartHeightProvider
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.DineCheckoutCartBillItemType1VR
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartPayOptHeader.DineCheckoutPayOptHeaderVR
import com.library.zomato.ordering.dine.commons.snippets.gradientBanner.ZDineGradientBannerView
import com.library.zomato.ordering.dine.commons.snippets.loaderVR.ZDineLoaderVR
import com.library.zomato.ordering.dine.commons.snippets.suborderDish.DineMenuSuborderDishVR
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.DineMenuSubOrderHeaderVR
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartTipRenderer
import com.library.zomato.ordering.utils.StringListener
import com.zomato.android.zcommons.anim.DineActionProgressAnimator
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorImpl
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.snippets.GenericCartButton
import com.application.zomato.bookmarks.views.actionsheets.DispatchingObserver
import com.application.zomato.brandreferral.view.ObserverDispatch
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import java.lang.ref.WeakReference

class DineCheckoutCartFragment : BaseFragment(), DineCartHeightProvider {
    var pageHeader: ZDineGradientBannerView? = null
    var recyclerView: RecyclerView? = null
    var bottomContainer: LinearLayout? = null
    var genericCartButton: GenericCartButton? = null
    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null
    val animatorImpl: DuplicateViewAnimatorImpl = DuplicateViewAnimatorImpl()
    var viewModel: DineCheckoutCartViewModelContract? = null

    var dineActionProgressBar: ZProgressBar? = null
    var dineActionProgressCancel: ZButton? = null
    var dineActionProgressTitle: ZTextView? = null

    /**
     * Holds the renderers for every row type the list can show. CartTipRenderer receives viewModel
     * as it is when adapter is first read, which is when the adapter is attached after the view
     * model is built; reading adapter earlier would hand it null.
     */
    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(
            listOf(
                DineMenuSuborderDishVR(NoOpSuborderDishListener()),
                DineMenuSubOrderHeaderVR(SubOrderHeaderListener(this)),
                SeparatorVR(),
                DineCheckoutCartBillItemType1VR(BillItemListener(this)),
                DineCheckoutPayOptHeaderVR(PayOptHeaderListener(this)),
                ZDineLoaderVR(),
                CartTipRenderer(viewModel)
            )
        )
    }

    /**
     * Starts true so the first non-empty list plays the fall-down layout animation. The page
     * observer clears it after scheduling the animation and sets it again whenever a non-zero
     * overlay is shown, so the list animates again after each overlay.
     */
    var pendingLayoutAnimation = true

    /**
     * The page observer clears this when it applies a non-zero overlay.
     */
    var isOverlayPending: Boolean = false

    var payBillAnimContainer: View? = null
    var paymentFailureView: View? = null
    var processingPaymentContainer: LinearLayout? = null
    var processingPaymentText: ZTextView? = null

    var changeButton: ZButton? = null
    var retryButton: ZButton? = null
    var failSubtitle: ZTextView? = null
    var failTitle: ZTextView? = null

    /**
     * Built on first access from whatever the view fields hold at that moment, so it must not be
     * read before onViewCreated or it keeps null references. The weak references let the views be
     * collected after the view is destroyed.
     */
    internal val dineActionAnimationHelper: DineActionProgressAnimator by lazy {
        DineActionProgressAnimator(
            WeakReference(dineActionProgressTitle),
            WeakReference(dineActionProgressBar),
            WeakReference(dineActionProgressCancel),
            WeakReference(genericCartButton),
            WeakReference(payBillAnimContainer)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomContainer = view.findViewById(R.id.bottomContainer)
        genericCartButton = view.findViewById(R.id.genericCartButton)
        nitroOverlay = view.findViewById(R.id.overlay)
        pageHeader = view.findViewById(R.id.pageHeader)
        payBillAnimContainer = view.findViewById(R.id.payBillAnimContainer)
        paymentFailureView = view.findViewById(R.id.pg_failure)
        processingPaymentContainer = view.findViewById(R.id.processingPaymentContainer)
        processingPaymentText = view.findViewById(R.id.processingPaymentText)

        recyclerView = view.findViewById(R.id.rv)
        dineActionProgressBar = view.findViewById(R.id.dineActionProgressBar)
        dineActionProgressCancel = view.findViewById(R.id.dineActionProgressCancel)
        dineActionProgressTitle = view.findViewById(R.id.dineActionProgressTitle)

        changeButton = view.findViewById(R.id.btn_change)
        retryButton = view.findViewById(R.id.btn_retry)
        failSubtitle = view.findViewById(R.id.tv_fail_subtitle)
        failTitle = view.findViewById(R.id.tv_fail_title)


        // The safe cast turns a missing argument, or one of another type, into null. That sends
        // control to the error branch and leaves viewModel unset.
        val initModelRaw = arguments?.getSerializable("init_model")
        val initModel = initModelRaw as? DineCheckoutCartInitModel
        if (initModel != null) {
            // Create the view model only while the host activity is alive
            isAdded.takeIf { addedTemp -> addedTemp }
                ?.let { this }?.activity?.takeIf { !it.isFinishing and !it.isDestroyed }
                ?.let { activity ->
                    viewModel =
                        ViewModelProvider(this, CheckoutCartViewModelFactory(activity, initModel, this)).get(DineCheckoutCartViewModelImpl::class.java)
                }
        } else {
            // Without an init model, nothing below is observed or refreshed, because every later
            // call goes through the null viewModel. The missing-model message goes to the
            // StringListener from get only while the fragment is attached and its activity is
            // alive.
            isAdded.takeIf { addedTemp -> addedTemp }
                ?.let { this }
                ?.activity
                ?.takeIf { !it.isFinishing and !it.isDestroyed }
                ?.let {
                    get(StringListener::class.java)
                        ?.onString("Init model is missing")
                }
        }

        genericCartButton?.setActionListener(CartButtonListener(this))
        genericCartButton?.setCheckoutElevated(false)
        // Slightly enlarges the payment section of the cart button. It pads that section with
        // macro spacing on the left and femto spacing on the other three sides.
        genericCartButton?.findViewById<View>(R.id.cl_cart_payment)?.run {
            scaleX = 1.05f
            scaleY = 1.05f
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto).apply {
                setPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro), this, this, this)
            }
        }

        dineActionProgressBar?.let { progressBar ->

            progressBar.setBackgroundWithStroke(
                resources.getColor(R.color.sushi_grey_200),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_alone),
                resources.getColor(R.color.sushi_grey_200),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            )
        }

        recyclerView?.layoutManager = LinearLayoutManager(context)

        recyclerView?.setAdapter(adapter)

        // The animation is loaded here but runs only when the page observer calls
        // scheduleLayoutAnimation while pendingLayoutAnimation is true.
        recyclerView?.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down))

        recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                CartSpacingProvider(
                    this
                )
            )
        )

        // Every observer is bound to viewLifecycleOwner, so it detaches when the view is
        // destroyed, and a recreated view registers a fresh set. Several observer classes serve
        // more than one stream and are told apart by their integer argument.
        viewModel?.let { viewModel ->
            viewModel.getPageModel().observe(viewLifecycleOwner, DineCheckoutCartObserver(this, 0))
            viewModel.getProgressLD().observe(viewLifecycleOwner, DialogProgressObserver(this, 0))
            viewModel.getActionItemLD().observe(viewLifecycleOwner, ObserverDispatcher2(this, 17))
            viewModel.getPopupLD().observe(viewLifecycleOwner, ObserverDispatch(this, 19))
            viewModel.getAlertLD().observe(
                viewLifecycleOwner, DineCheckoutCartObserver(
                    this, 1
                )
            )
            viewModel.getBottomSheetLD().observe(viewLifecycleOwner, CartTextObserver(this, 1))
            viewModel.getCloseEventLD().observe(viewLifecycleOwner, PaymentFailureObserver(this, 1))
            viewModel.getActivityResultLD().observe(viewLifecycleOwner, PaymentResultObserver(this, 1))
            viewModel.getCartButtonDataLD().observe(viewLifecycleOwner, DispatchingObserver(this, 19))
            viewModel.getActionProgressLD().observe(viewLifecycleOwner, DialogProgressObserver(this, 1))
            viewModel.getMessageLD().observe(viewLifecycleOwner, CartTextObserver(this, 0))
            viewModel.getPaymentFailureLD().observe(viewLifecycleOwner, PaymentFailureObserver(this, 0))
            viewModel.getPaymentSuccessfulLD().observe(viewLifecycleOwner, PaymentResultObserver(this, 0))
            // The duplicate-item animation plays only when the data asks for it and the view model
            // is still loading. setLoading(false) then keeps later emissions from replaying it
            // until loading is set again.
            viewModel.getAnimationLD().observe(viewLifecycleOwner) {
                it?.run {
                    if (shouldShowAnimation == true && this@DineCheckoutCartFragment.viewModel?.isLoading() == true) {
                        animatorImpl.animateDuplicates(this)
                        this@DineCheckoutCartFragment.viewModel?.setLoading(false)
                    }
                }
            }
        }

        // Called after all observers are attached, so the first page, progress and alert emissions
        // already have receivers.
        viewModel?.refreshPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_dine_checkout_cart, container, false)

    /**
     * Hands every result to the view model with requestCode, resultCode and data unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel?.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns the vertical pixel span on screen from the top of the item at position1 to the
     * bottom of the item at position2, using global visible rects. Example: rect1.top 400 and
     * rect2.bottom 1100 give 700. With only position1 laid out and a 2000 px screen, it gives 2000
     * - 400 = 1600. With only position2 laid out, it gives rect2.bottom measured from the screen
     * top.
     */
    override fun getHeightBetween(position1: Int, position2: Int): Int {
        val adapter = recyclerView
        val viewHolder1 = adapter?.findViewHolderForAdapterPosition(position1)
        val viewHolder2 = adapter?.findViewHolderForAdapterPosition(position2)

        // This is the fallback when neither position has a laid-out view holder, since
        // findViewHolderForAdapterPosition returns null for positions that are off screen or not
        // yet bound.
        var visibleFromTop = resources.getDimensionPixelOffset(R.dimen.size_100)
        val rect1 = Rect(0, 0, 0, 0)
        val rect2 = Rect(0, 0, 0, 0)
        viewHolder1?.itemView?.getGlobalVisibleRect(rect1)
        viewHolder2?.itemView?.getGlobalVisibleRect(rect2)

        if (viewHolder1 != null && viewHolder2 != null) {
            visibleFromTop = rect2.bottom - rect1.top
        } else if (viewHolder1 != null && viewHolder2 == null) {
            visibleFromTop = ViewUtils.getScreenHeight() - rect1.top
        } else if (viewHolder1 == null && viewHolder2 != null) {
            visibleFromTop = rect2.bottom
        }

        return visibleFromTop
    }

    /**
     * Callback for showing a title and subtitle pair; either one may be null.
     */
    interface ShowMessageListener {
        fun showMessage(title: ZTextData?, subTitle: ZTextData?)
    }

    companion object
}
