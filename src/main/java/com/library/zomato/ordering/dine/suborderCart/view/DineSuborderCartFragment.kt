/*
 * Shows a suborder cart as an expanded bottom sheet dialog. The sheet's contents and events come
 * from a view model built in onViewCreated. Setup runs in a fixed order: onAttach picks up an
 * optional special-instruction provider from the host, onCreate sets the dialog style, and
 * onCreateView inflates the layout and forces the sheet open. onViewCreated then binds the views,
 * creates the view model, wires the RecyclerView and bottom button, subscribes to the view model's
 * LiveData streams and finally asks for a cart refresh. List changes come back through
 * onItemsChanged, which applies diff payloads to the shared adapter.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupClickListener
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.commons.cart.DineCartFragmentCallbacks
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.DineCheckoutCartBillItemType1VR
import com.library.zomato.ordering.dine.commons.snippets.loaderVR.ZDineLoaderVR
import com.library.zomato.ordering.dine.commons.snippets.suborderOptions.DineButtonOptionsSingleSelectVR
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartItemsListener
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartUiEvents
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartViewModelImpl
import com.library.zomato.ordering.menucart.models.SpecialInstructionResult
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartOrderItemRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartSpecialInstructionsRenderer
import com.zomato.android.zcommons.anim.DineActionProgressAnimator
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.baseinterface.ReleasableListener
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.RvListUpdate
import com.zomato.commons.common.Event2
import com.zomato.commons.common.EventObserver
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ZCheckboxVR
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.basePaymentHelper.newBaseCart.DelegatingCartPaymentView
import payments.zomato.paymentkit.basePaymentHelper.newBaseCart.GenericCartViewImpl
import payments.zomato.paymentkit.basePaymentHelper.newBaseCart.PaymentViewImpl

/**
 * Acts as the view model's item listener, as a releasable target that closes itself, and as the
 * source of cart fragment callbacks such as getGapBetween.
 */
class DineSuborderCartFragment : BaseBottomSheetProviderFragment(), DineSuborderCartItemsListener, ReleasableListener, DineCartFragmentCallbacks {
    /**
     * These views are bound in onViewCreated, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bannerImage: ZImageView
    lateinit var bannerSubtitle: ZTextView
    lateinit var bannerTitle: ZTextView
    lateinit var bottomButton: GenericCartButton
    lateinit var bottomContainer: LinearLayout
    lateinit var cartButtonBannerContainer: LinearLayout
    lateinit var cartButtonContainer: FrameLayout
    lateinit var overlay: NitroOverlay<NitroOverlayData>
    lateinit var pgFailure: View
    lateinit var placeOrderContainer: FrameLayout
    lateinit var processingPaymentContainer: LinearLayout
    lateinit var processingPaymentText: ZTextView
    lateinit var rv: RecyclerView

    /**
     * Stays null until onViewCreated builds it, and stays null for good when the repository is
     * missing or the activity is finishing, which is why every call goes through a safe call.
     */
    var viewModel: DineSuborderCartUiEvents? = null
    /**
     * Set in onAttach only when the host context implements the interface; otherwise it stays null
     * and the instruction observer is never registered.
     */
    var specialInstructionProvider: SpecialInstructionProvider? = null

    lateinit var dineActionProgressBar: ZProgressBar
    lateinit var dineActionProgressCancel: ZButton
    lateinit var dineActionProgressTitle: ZTextView

    /**
     * Lets the host activity push special-instruction results into this sheet and be told when the
     * instruction entry is dismissed.
     */
    interface SpecialInstructionProvider {
        val specialInstructionLiveData: MutableLiveData<Event2<SpecialInstructionResult>>
        fun onInstructionDismissed()
    }

    /**
     * Applies the view model's list updates to the same lazily built adapter that the RecyclerView
     * uses.
     */
    override fun onItemsChanged(payloads: List<RvListUpdate>) {
        DineUtils.updateItems(adapter, payloads)
    }

    // Vertical gap between two adapter positions, measured from their on-screen bounds.
    override fun getGapBetween(position: Int, nextPosition: Int): Int {
        // Used only when neither position currently has a view holder.
        val defaultGap = resources.getDimensionPixelOffset(R.dimen.size_100)

        // findViewHolderForAdapterPosition returns null for positions that are not laid out, such
        // as those scrolled off screen, and that null decides which branch below runs.
        val holder = rv.findViewHolderForAdapterPosition(position)
        val nextHolder = rv.findViewHolderForAdapterPosition(nextPosition)

        val globalVisibleHolderRect = Rect(0, 0, 0, 0)
        val globalVisibleNextRect = Rect(0, 0, 0, 0)

        holder?.itemView?.getGlobalVisibleRect(globalVisibleHolderRect)
        nextHolder?.itemView?.getGlobalVisibleRect(globalVisibleNextRect)

        if (holder != null && nextHolder != null) {
            // Both rows are laid out, so the result spans from the top of the first to the bottom
            // of the second; for example, a top of 200 and a next bottom of 650 give 450.
            return globalVisibleNextRect.bottom - globalVisibleHolderRect.top
        } else if (holder != null && nextHolder == null) {
            // The second row is not laid out, so the span runs to the bottom of the screen; for
            // example, a screen height of 2000 and a top of 1500 give 500.
            return ViewUtils.getScreenHeight() - globalVisibleHolderRect.top
        } else if (holder == null && nextHolder != null) {
            // The first row is not laid out, so the span is measured from the top of the screen
            // down to the second row's bottom.
            return globalVisibleNextRect.bottom
        }

        return defaultGap
    }

    /**
     * Passes every activity result to the view model unchanged; the result is dropped if the view
     * model was never created.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is DineSuborderCartFragment.SpecialInstructionProvider) {
            specialInstructionProvider = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle must run before the dialog is created, which is why it sits in onCreate rather
        // than in the view callbacks.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DineSuborderCartBottomSheet)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_dine_suborder_cart, container, false)

        // The post waits until the root is attached to the sheet container, so that its parent is
        // the bottom sheet view whose behaviour can be forced to the expanded state; if the parent
        // is not a View, the block returns without doing anything.
        rootView.post {
            val parent = rootView.parent as? View ?: return@post
            BottomSheetBehavior.from(parent).state = BottomSheetBehavior.STATE_EXPANDED
        }

        // The dialog can be null, for example when the fragment is not shown as a dialog, and then
        // the window animation is simply not set.
        val cartDialog: Dialog? = dialog
        cartDialog?.window?.let {
            val wlp = it.attributes
            wlp.windowAnimations = R.style.DialogAnimationCart
            it.attributes = wlp
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All views are bound before the observers below are registered, because those observers
        // may touch them.
        bannerImage = view.findViewById(R.id.bannerImage)
        bannerSubtitle = view.findViewById(R.id.bannerSubtitle)
        bannerTitle = view.findViewById(R.id.bannerTitle)
        bottomButton = view.findViewById(R.id.bottomButton)
        bottomContainer = view.findViewById(R.id.bottomContainer)
        cartButtonBannerContainer = view.findViewById(R.id.cartButtonBannerContainer)
        cartButtonContainer = view.findViewById(R.id.cartButtonContainer)
        overlay = view.findViewById(R.id.overlay)
        pgFailure = view.findViewById(R.id.pg_failure)
        placeOrderContainer = view.findViewById(R.id.placeOrderContainer)
        processingPaymentContainer = view.findViewById(R.id.processingPaymentContainer)
        processingPaymentText = view.findViewById(R.id.processingPaymentText)
        rv = view.findViewById(R.id.rv)
        dineActionProgressBar = view.findViewById(R.id.dineActionProgressBar)
        dineActionProgressCancel = view.findViewById(R.id.dineActionProgressCancel)
        dineActionProgressTitle = view.findViewById(R.id.dineActionProgressTitle)

        // These are the payment failure view's buttons and texts, and their fields are declared
        // lower in the class.
        btnChange = view.findViewById(R.id.btn_change)
        btnRetry = view.findViewById(R.id.btn_retry)
        tvFailSubtitle = view.findViewById(R.id.tv_fail_subtitle)
        tvFailTitle = view.findViewById(R.id.tv_fail_title)
        // Without the repository the method returns here, which skips the view model, RecyclerView
        // setup, button listener, observers and the refresh, and leaves rv with no adapter.
        val menuCartRepo = get(MenuCartRepository2::class.java) ?: return
        // The activity is used only if the fragment is added and the activity is neither finishing
        // nor destroyed; otherwise viewModel stays null, but the rest of the setup still runs and
        // every viewModel call below becomes a no-op.
        val activity = (if (isAdded) this else null)?.activity?.let { if (!it.isFinishing && !it.isDestroyed) it else null }
        if (activity != null) {
            // The provider is scoped to this fragment, so the factory runs only when the
            // fragment's store has no instance yet, and the same view model survives configuration
            // changes.
            viewModel = ViewModelProvider(this, SuborderCartViewModelFactory(activity, this, menuCartRepo))
                .get(DineSuborderCartViewModelImpl::class.java)
        }

        rv.apply {
            layoutManager = LinearLayoutManager(this@DineSuborderCartFragment.context)
            setHasFixedSize(true)
            // Reading the property here creates the lazy UniversalAdapter on first use.
            adapter = this@DineSuborderCartFragment.adapter
            layoutAnimation = AnimationUtils.loadLayoutAnimation(
                this@DineSuborderCartFragment.context,
                R.anim.layout_animation_fall_down)
            addItemDecoration(SpacingItemDecoration(SuborderCartSpacingProvider(this@DineSuborderCartFragment)))
        }

        bottomButton.apply {
            // Clears the end drawable of the button's action text, if that child view exists.
            findViewById<ZTextView>(R.id.tv_action_text)?.setTextDrawableEnd(null)
            setActionListener(SuborderCartButtonListener(this@DineSuborderCartFragment))
        }

        // Gives the progress bar a rounded grey background with a matching stroke.
        ViewUtils2.setBackgroundWithStrokeDefaults(
            dineActionProgressBar,
            resources.getColor(R.color.sushi_grey_200),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_alone),
            resources.getColor(R.color.sushi_grey_200),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto))

        processingPaymentContainer.setOnClickListener(PopupClickListener(1))

        // Inside run, the LiveData members belong to the view model, while viewModel still refers
        // to the fragment's property. Every observer is tied to viewLifecycleOwner, so it is
        // removed when the view is destroyed and a recreated view does not collect duplicates.
        viewModel?.run {
            specialInstructionProvider?.specialInstructionLiveData?.observe(viewLifecycleOwner, EventObserver {
                // An instruction result without text is shown as an empty message.
                viewModel?.showMessage(it.addedInstruction ?: "")
            })

            // Several observer classes serve two streams each and are told apart only by the
            // integer passed with the fragment.
            pageModel.observe(viewLifecycleOwner, DineSuborderCartPageObserver(this@DineSuborderCartFragment, 0))
            paymentUserModelLD.observe(viewLifecycleOwner,
                SuborderCartPhoneObserver(this@DineSuborderCartFragment, 0))
            startPlaceOrderProgress.observe(viewLifecycleOwner,
                DineSuborderCartPageObserver(this@DineSuborderCartFragment, 1))
            tableReviewLD.observe(viewLifecycleOwner,
                DineSuborderCartNavigationObserver(this@DineSuborderCartFragment, 1))
            showToast.observe(viewLifecycleOwner, DineSuborderCartDialogObserver(this@DineSuborderCartFragment, 1))
            alertLD.observe(viewLifecycleOwner, DineSuborderCartActivityObserver(this@DineSuborderCartFragment, 1))
            bottomSheetLD.observe(viewLifecycleOwner,
                DineSuborderCartPaymentObserver(this@DineSuborderCartFragment, 1))
            errorDialogLD.observe(viewLifecycleOwner, SuborderCartObserver(this@DineSuborderCartFragment, 1))
            closeLD.observe(viewLifecycleOwner, SuborderCartPaymentObserver(this@DineSuborderCartFragment, 1))
            dismissLD.observe(viewLifecycleOwner, SuborderCartPhoneObserver(this@DineSuborderCartFragment, 1))
            actionItemLD.observe(viewLifecycleOwner,
                DineSuborderCartNavigationObserver(this@DineSuborderCartFragment, 0))
            bundleLD.observe(viewLifecycleOwner, DineSuborderCartDialogObserver(this@DineSuborderCartFragment, 0))
            activityResultLD.observe(viewLifecycleOwner,
                DineSuborderCartActivityObserver(this@DineSuborderCartFragment, 0))
            snackbarLD.observe(viewLifecycleOwner, DineSuborderCartPaymentObserver(this@DineSuborderCartFragment, 0))
            paymentFailureLD.observe(viewLifecycleOwner, SuborderCartObserver(this@DineSuborderCartFragment, 0))
            paymentSuccessfulLD.observe(viewLifecycleOwner, SuborderCartPaymentObserver(this@DineSuborderCartFragment, 0))
        }

        // The refresh is requested only after every observer is attached.
        viewModel?.refreshCart()
    }

    // Hides the payment failure view if it is showing, otherwise closes the sheet.
    override fun release() {
        if (pgFailure.visibility == View.VISIBLE) {
            pgFailure.visibility = View.GONE
        } else {
            dismiss()
        }
    }

    var isPlacingOrder = false

    var isBottomSheetExpanded: Boolean = false

    /**
     * Lazy, so one adapter is created on first access and kept for the fragment's whole lifetime,
     * even across view recreation; each renderer gets a listener that wraps this fragment.
     */
    val adapter by lazy {
        UniversalAdapter(
            listOf(
                DineButtonOptionsSingleSelectVR(SuborderCartOptionSelectListener(this)),
                CartOrderItemRenderer(SuborderCartItemListener(this)),
                CartSpecialInstructionsRenderer(SuborderCartCartListener(this)),
                DineCheckoutCartBillItemType1VR(SuborderCartBillItemListener(this)),
                ZTextViewItemVR(),
                ZDineLoaderVR(),
                ZCheckboxVR(SuborderCartCheckboxListener(this)),
            ))
    }

    /**
     * The weak references are taken on first access, so the lateinit views must already be bound
     * by then, or creation throws.
     */
    val dineActionAnimationHelper by lazy {
        DineActionProgressAnimator(
            WeakReference(dineActionProgressTitle),
            WeakReference(dineActionProgressBar),
            WeakReference(dineActionProgressCancel),
            WeakReference(bottomButton),
            WeakReference(placeOrderContainer))
    }

    lateinit var btnChange: ZButton
    lateinit var btnRetry: ZButton
    lateinit var tvFailSubtitle: ZTextView
    lateinit var tvFailTitle: ZTextView

    /**
     * Built when the fragment is constructed, and it hands cart and payment view work to the two
     * implementations passed in.
     */
    val cartPaymentHelper =
        DelegatingCartPaymentView(
            GenericCartViewImpl(),
            PaymentViewImpl())

    companion object
}
