/*
 * Shows the Feeding India donation cart as a bottom sheet and forwards user actions and activity
 * results to a cart view model. The fragment builds the view model from a repository and a payment
 * helper, then binds one observer per LiveData stream to the view lifecycle. The observers call
 * back into this fragment to redraw the list, overlays, payment progress and the cart button.
 * Views are bound in onViewCreated and only used from onActivityCreated onwards, so that order
 * must be kept. Dismissal is reported to a host listener unless the fragment has marked the
 * dismiss as handled internally.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatch
import com.application.zomato.brandreferral.view.ObserverDispatcher as ShowToastObserver
import com.application.zomato.bookmarks.views.actionsheets.DeleteContactObserver
import com.application.zomato.feedingindia.cartPage.data.FeedingIndiaCartInitModel
import com.application.zomato.feedingindia.cartPage.domain.FeedingIndiaCartViewModel
import com.application.zomato.feedingindia.cartPage.domain.FeedingIndiaCartViewModelImpl
import com.application.zomato.feedingindia.FeedingIndiaApi
import com.application.zomato.feedingindia.cartPage.domain.FeedingIndiaCartRepositoryImpl
import com.application.zomato.feedingindia.cartPage.domain.payment.FeedingIndiaCartPaymentHelperImpl
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.ui.lib.utils.RendererUtils
import com.zomato.android.zcommons.anim.DineActionProgressAnimator
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.baseinterface.ReleasableListener
import com.zomato.android.zcommons.bottomsheets.setupBottomSheetHeader
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setBackgroundWithStrokeDefaults
import com.zomato.ui.atomiclib.utils.setOutlineWithRadius
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.InputTextViewRendererType1
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.snippets.GenericCartButton
import java.lang.ref.WeakReference

class FeedingIndiaCartFragment : BaseBottomSheetProviderFragment(), ReleasableListener {

    companion object {
        /**
         * Stores the init model in the arguments under "init_model", where onActivityCreated reads
         * it back; a null model is allowed and yields a null initModel later.
         */
        fun createFragment(initModel: FeedingIndiaCartInitModel?): FeedingIndiaCartFragment =
            FeedingIndiaCartFragment().apply { arguments = Bundle().apply { putSerializable("init_model", initModel) } }
    }

    interface CartDismissListener {
        fun onCartDismissed()
    }

    /**
     * Becomes true after the slide-in animation has run once, so later cart-button updates do not
     * replay it; it is reset when the button container is hidden.
     */
    var isCartButtonAnimated = false
    /**
     * When true, onDismiss skips the dismiss listener, so dismissals started by the fragment
     * itself are not reported as user cancellations.
     */
    var isDismissHandledInternally = false

    var viewModel: FeedingIndiaCartViewModel? = null
    private var initModel: FeedingIndiaCartInitModel? = null
    /**
     * Resolved in onAttach from the parent fragment or the host context; it stays null if neither
     * implements CartDismissListener.
     */
    var dismissListener : CartDismissListener? = null

    private lateinit var background_view: View
    lateinit var cartButtonContainer: LinearLayout
    private lateinit var cartRv: ZTouchInterceptRecyclerView
    private lateinit var crossButton: ZIconFontTextView
    private lateinit var crossButtonContainer: FrameLayout
    lateinit var genericCartButton: GenericCartButton
    lateinit var overlay: NitroOverlay<NitroOverlayData>
    private lateinit var payBillAnimContainer: View
    lateinit var pgFailure: FrameLayout
    lateinit var processingPaymentText: ZTextView
    lateinit var refreshProgressContainer: LinearLayout

    /**
     * Built on first access and casts viewModel to the Impl class, so it must not be touched
     * before onActivityCreated assigns viewModel; a null or different view model makes the cast
     * throw.
     */
    val adapter by lazy {
        UniversalAdapter(
            RendererUtils.getSnippetRenderers(
                viewModel as FeedingIndiaCartViewModelImpl,
                listOf(
                    CitizenShipCheckboxRenderer(viewModel),
                    SeparatorVR(),
                    DonationOptionsVR(viewModel),
                    InputTextViewRendererType1(),
                    ZIInputTypeFIVR()
                )
            )
        )
    }

    /**
     * Reads views from payBillAnimContainer on first access, so it is only valid after
     * onViewCreated has bound that container. The views are held weakly so the helper does not
     * keep them alive after the view is destroyed.
     */
    val cartActionAnimationHelper by lazy {
        DineActionProgressAnimator(
            WeakReference(payBillAnimContainer.findViewById<ZTextView>(R.id.dineActionProgressTitle)),
            WeakReference(payBillAnimContainer.findViewById<ZProgressBar>(R.id.dineActionProgressBar)),
            WeakReference(payBillAnimContainer.findViewById<com.zomato.ui.atomiclib.atom.ZButton>(R.id.dineActionProgressCancel)),
            WeakReference(genericCartButton),
            WeakReference(payBillAnimContainer)
        )
    }

    /**
     * Any callbacks posted here are cleared in onDestroyView, so they cannot run against destroyed
     * views.
     */
    var handler: Handler? = null

    /**
     * Nullable, unlike the other views, so a layout without this container still binds; the
     * outline call below receives it as it is.
     */
    var noCvvFlowContainer: FrameLayout? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //Extracting the Init Model
        val model = arguments?.getSerializable("init_model")
        // A missing argument, or one of another type, leaves initModel null rather than failing
        // the cast.
        this.initModel = if (model is FeedingIndiaCartInitModel) model else null

        //Initialising ViewModel
        val viewModelProvider: FeedingIndiaCartViewModel =
            FeedingIndiaCartRepositoryImpl(CommonsKitHelper.createService(FeedingIndiaApi::class.java)).let { repository ->
                ViewModelProvider(
                    this,
                    FeedingIndiaCartViewModelImpl.CartViewModelFactory(
                        repository,
                        FeedingIndiaCartPaymentHelperImpl(WeakReference<Context>(context), repository),
                        initModel
                    )
                ).get(FeedingIndiaCartViewModelImpl::class.java)
            }
        // The provider is scoped to this fragment, so the factory, repository and payment helper
        // are only used when no view model exists yet; after a recreation the existing instance is
        // returned.
        viewModel = viewModelProvider

        // Every observer is tied to viewLifecycleOwner, so its callbacks stop when the view is
        // destroyed, even while the fragment itself lives on.
        viewModelProvider.rvItemsLD.observe(viewLifecycleOwner, ObserverDispatch(this, 1))
        viewModelProvider.nitroOverlayLD.observe(viewLifecycleOwner, FeedingIndiaCartOverlayObserver(this, 0))
        viewModelProvider.cartButtonDataLD.observe(viewLifecycleOwner, DeleteContactObserver(1, this, viewModelProvider))
        viewModelProvider.donateNowButtonDisabledStateLd.observe(viewLifecycleOwner, FeedingIndiaCartBindingObserver(0, this, viewModelProvider))
        viewModelProvider.cartButtonError.observe(viewLifecycleOwner, CartEventObserver(0, this, viewModelProvider))
        viewModelProvider.getPaymentSuccessfulLD().observe(viewLifecycleOwner, FeedingIndiaCartResultObserver(this, 1))
        viewModelProvider.getPaymentFailureLD().observe(viewLifecycleOwner, FeedingIndiaCartStateObserver(this, 1))
        viewModelProvider.getStartActivityForResult().observe(viewLifecycleOwner, FeedingIndiaCartVisibilityObserver(this, 1))
        viewModelProvider.getOpenCardNoCvvFlow().observe(viewLifecycleOwner, FeedingIndiaCartDismissObserver(this, 1))
        viewModelProvider.getCloseCardNoCvvFlow().observe(viewLifecycleOwner, FeedingIndiaCartOverlayObserver(this, 1))
        viewModelProvider.paymentInProgressLD.observe(viewLifecycleOwner, androidx.camera.view.f(this, 1))
        viewModelProvider.showToastLD.observe(viewLifecycleOwner, ShowToastObserver(this, 1))
        viewModelProvider.startPlaceOrderProgress.observe(viewLifecycleOwner, FeedingIndiaCartResultObserver(this, 0))
        viewModelProvider.changeUIDataEvent.observe(viewLifecycleOwner, FeedingIndiaCartStateObserver(this, 0))
        viewModelProvider.toggleCartButtonContainer.observe(viewLifecycleOwner, FeedingIndiaCartVisibilityObserver(this, 0))
        viewModelProvider.finishFragmentLd.observe(viewLifecycleOwner, FeedingIndiaCartDismissObserver(this, 0))

        //Setting up the cancelation of this as a dialog
        dialog?.setCanceledOnTouchOutside(true)

        // Enlarges the payment area of the cart button by 5 percent. Its padding uses the macro
        // spacing on the left and the femto spacing on the other three sides.
        genericCartButton.findViewById<View>(R.id.cl_cart_payment)?.apply {
            scaleX = 1.05f
            scaleY = 1.05f
            val padding = ResourceUtils.getDimensionSizeFromIdAsDpInt(R.dimen.sushi_spacing_femto)
            val additionalPadding = ResourceUtils.getDimensionSizeFromIdAsDpInt(R.dimen.sushi_spacing_macro)
            setPadding(additionalPadding, padding, padding, padding)
        }

        // The span provider and the spacing decoration both read from this fragment and its
        // adapter, so they are created only after the adapter can be built.
        cartRv.itemAnimator = FeedingIndiaItemAnimator()
        cartRv.layoutManager = SpanLayoutConfigGridLayoutManager(
            context = requireContext(),
            itemAtPositionProvider =
            FeedingIndiaSpanItemProvider(this)
        ).apply {
            isSmoothScrollbarEnabled = true
        }

        cartRv.adapter = adapter
        cartRv.layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)

        cartRv.addItemDecoration(SpacingItemDecoration(FeedingIndiaSpacingConfiguration(adapter)))

        genericCartButton.setActionListener(FeedingIndiaCartButtonListener(this))

        payBillAnimContainer.findViewById<ZProgressBar>(R.id.dineActionProgressBar)?.apply {
            setBackgroundWithStrokeDefaults(
                resources.getColor(R.color.sushi_grey_200),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_alone),
                resources.getColor(R.color.sushi_grey_200),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            )
        }

        // Returning true consumes every touch, so the list below cannot be used while the refresh
        // progress layer is shown.
        refreshProgressContainer.setOnTouchListener { _, _ ->
            true
        }
        // Runs last, after the observers, the adapter and the button listener are in place, so the
        // first results of the load reach a fully set-up screen.
        viewModel?.loadCart()
    }

    /**
     * The result goes only to the view model, which owns the payment flow that launched the
     * activity; super is not called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence over the host activity. If the chosen one does not
        // implement the interface, the safe cast gives null and no dismiss callback is made.
        dismissListener = (parentFragment ?: context) as? CartDismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with the app theme wrapped around the activity, rather than with the dialog's
        // bottom-sheet theme.
        val rootView = View.inflate(ContextThemeWrapper(activity, R.style.AppTheme), R.layout.fragment_feedingindia_cart, container)

        val animation: Int = R.style.DialogAnimationCart
        dialog?.window?.let { dialogWindow ->
            with(dialogWindow) {
                attributes.windowAnimations = animation
                // Assigning the attributes back calls setAttributes, which is needed for the
                // window to pick up the changed animation style.
                attributes = attributes
            }
        }
        rootView.post(androidx.activity.g(rootView, 10))
        return rootView
    }

    override fun onDestroyView() {
        // Passing null removes every pending callback and message for this handler.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Only dismissals not handled internally reach the listener, and the listener is called
        // before the base class finishes the dismiss.
        if (!isDismissHandledInternally) dismissListener?.onCartDismissed()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        (activity as? BaseAppCompactActivity)?.setKeyboardListener(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        background_view = view.findViewById(R.id.background_view)
        cartButtonContainer = view.findViewById(R.id.cartButtonContainer)
        cartRv = view.findViewById(R.id.cart_rv)
        crossButton = view.findViewById(R.id.crossButton)
        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)
        genericCartButton = view.findViewById(R.id.genericCartButton)
        overlay = view.findViewById(R.id.overlay)
        payBillAnimContainer = view.findViewById(R.id.payBillAnimContainer)
        pgFailure = view.findViewById(R.id.pg_failure)
        processingPaymentText = view.findViewById(R.id.processingPaymentText)
        refreshProgressContainer = view.findViewById(R.id.refreshProgressContainer)

        noCvvFlowContainer = view.findViewById(R.id.no_cvv_flow_container)

        // The rounded-corner callback receives this fragment and follows the sheet state, while
        // the cross button serves as the close control in the header.
        setupBottomSheetHeader(
            dialog,
            null,
            crossButtonContainer,
            crossButton,
            bottomSheetStateCallback = RoundedCornersCallback(this)
        )

        // Round the top corners of every full-height layer of the sheet
        setOutlineWithRadius(ResourceUtils.getDimension(R.dimen.sushi_spacing_base), 0, background_view)
        setOutlineWithRadius(ResourceUtils.getDimension(R.dimen.sushi_spacing_base), 0, cartRv)
        setOutlineWithRadius(ResourceUtils.getDimension(R.dimen.sushi_spacing_base), 0, pgFailure)
        setOutlineWithRadius(ResourceUtils.getDimension(R.dimen.sushi_spacing_base), 0, noCvvFlowContainer)
        setOutlineWithRadius(ResourceUtils.getDimension(R.dimen.sushi_spacing_base), 0, refreshProgressContainer)
        setOutlineWithRadius(ResourceUtils.getDimension(R.dimen.sushi_spacing_base), 0, overlay)
        setOutlineWithRadius(ResourceUtils.getDimension(R.dimen.sushi_spacing_base), 0, payBillAnimContainer)
    }


    /**
     * Releasing the listener closes the whole sheet.
     */
    override fun release() {
        this.dismiss()
    }

    /**
     * Rebuilds the cart button from new data. A non-blank toast message is shown on the button,
     * and a null cartButtonData hides the container and resets the animation flag.
     */
    fun updateCartButton(
        cartButtonData: GenericCartButton.GenericCartButtonData?,
        isButtonDisabled: Boolean,
        toastMessage: String
    ) {
        // While the container is GONE the call does nothing, so none of the data below is applied.
        if (cartButtonContainer.visibility == View.GONE) {
            return
        }

        // For example, the message "  " is blank, so the message and the top shadow are cleared;
        // the message "Add amount" is set as 12-size white text and the top shadow is shown.
        toastMessage.takeIf { it.isNotBlank() }?.let {
            cartButtonData?.cartMessageData = ZTextData.create(
                12,
                TextData(it),
                colorId = R.color.sushi_white
            )
            cartButtonData?.topShadowVisible = true
        } ?: run {
            cartButtonData?.topShadowVisible = false
            cartButtonData?.cartMessageData = null
        }

        // Enabling and Disabling the Transaction
        cartButtonData?.checkoutEnabled = !isButtonDisabled

        cartButtonData?.apply {
            cartButtonContainer.visibility = View.VISIBLE
            genericCartButton.bindData(this)
            // Checkout is enabled and elevated exactly when the button is not disabled.
            genericCartButton.setCheckoutElevated(!isButtonDisabled)
            if (!isCartButtonAnimated) {
                isCartButtonAnimated = true
                val animation = AnimationUtils.loadAnimation(
                    cartButtonContainer.context,
                    R.anim.item_animation_slide_from_bottom
                )
                cartButtonContainer.startAnimation(animation)
            }
            // The container is size_100 tall when a message text is present and size_80 otherwise,
            // so a blank toast message gives size_80.
            val dimenId = if (cartMessageData?.text?.isNotEmpty() == true) R.dimen.size_100 else R.dimen.size_80
            ViewUtils.setViewHeight(ResourceUtils.getDimensionPixelSize(dimenId), cartButtonContainer)
        } ?: run {
            cartButtonContainer.visibility = View.GONE
            isCartButtonAnimated = false
        }
    }

}
