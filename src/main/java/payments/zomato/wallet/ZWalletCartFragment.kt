/*
 * Hosts the wallet cart screen: it inflates the layout, looks up its views, gets a
 * ZWalletBaseCartVM through ZWalletCartViewModelFactory, and then renders whatever the view
 * model's LiveData streams emit. Input flows back the other way: snippet text changes, cart button
 * actions and activity results all go into view model methods. A successful payment with a title
 * shows a success view and runs a DeferredTask two seconds later on a handler that onDestroyView
 * cancels. The fragment subscribes eventSubscriber to WalletEvent from onCreate to onDestroy,
 * while view-bound state such as the handler and the progress animator is reset with each view.
 */
package payments.zomato.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.android.zcommons.anim.DineActionProgressAnimator
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderItemDecoration
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.DeferredTask
import com.zomato.zdatakit.utils.Utils
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo
import payments.zomato.paymentkit.common.PaymentsSnippetInteractionProviderImpl
import payments.zomato.paymentkit.common.getSnippetsSequence
import payments.zomato.wallet.commons.utils.WalletBorderHelper
import payments.zomato.wallet.commons.utils.WalletSnippetStyleHelper

/**
 * Every view field below is null until onViewCreated assigns it, so code that runs earlier, such
 * as eventSubscriber callbacks after onCreate, sees nulls.
 */
open class ZWalletCartFragment : BaseFragment() {

    companion object

    /**
     * Assigned in onViewCreated from a ViewModelProvider scoped to this fragment; the action
     * classes and the observers reach it through null-safe calls.
     */
    var viewModel: ZWalletBaseCartVM? = null

    var universalAdapter: UniversalAdapter? = null

    /**
     * Read from the "init_model" argument in onViewCreated and then overwritten by every
     * navigationLD value.
     */
    var initModel: ZWalletActivity.InitModel? = null

    /**
     * Created fresh each time a success view is shown; onDestroyView cancels its pending tasks and
     * drops it, so the delayed success task does not run after the view is gone.
     */
    var handler: Handler? = null

    var payBillAnimContainer: View? = null

    var genericCartButton: GenericCartButton? = null

    var recyclerView: ZTouchInterceptRecyclerView? = null

    var refreshProgressContainer: LinearLayout? = null

    var overlay: BaseNitroOverlay<NitroOverlayData>? = null

    var bottomContainer: LinearLayout? = null

    var pgFailureContainer: FrameLayout? = null

    var noCvvFlowContainer: FrameLayout? = null

    var processingPaymentText: ZTextView? = null

    var refreshProgressBar: ProgressBar? = null

    var bottomButton: ZButtonWithLoader? = null

    var headerButton: ZButton? = null

    var toolbarArrowBack: ZIconFontTextView? = null

    var headerTitle: ZTextView? = null

    var paymentSuccessView: View? = null

    var snackbar: SnackbarSnippetType3? = null

    var bgShadow: View? = null

    /**
     * Cache behind cartActionAnimationHelper; resetting it in onDestroyView makes the next view
     * get an animator bound to its own views.
     */
    private var cartActionAnimator: DineActionProgressAnimator? = null

    /**
     * Built on first access for each view, from the views that exist at that moment.
     * It is dropped in onDestroyView. The weak references keep it from holding those views alive.
     */
    val cartActionAnimationHelper: DineActionProgressAnimator
        get() = cartActionAnimator ?: DineActionProgressAnimator(
            WeakReference(payBillAnimContainer?.findViewById<ZTextView>(R.id.dineActionProgressTitle)),
            WeakReference(payBillAnimContainer?.findViewById<ZProgressBar>(R.id.dineActionProgressBar)),
            WeakReference(payBillAnimContainer?.findViewById<ZButton>(R.id.dineActionProgressCancel)),
            WeakReference(genericCartButton),
            WeakReference(payBillAnimContainer)).also { cartActionAnimator = it }

    /**
     * Only hides the soft keyboard, and does nothing unless the fragment is attached and its
     * activity is neither finishing nor destroyed, which covers the call from onDestroy during
     * activity teardown.
     */
    fun dismissProgress() {
        if (isAdded) {
            activity?.let { if (!it.isFinishing && !it.isDestroyed) KeyboardUtils.hideKeyboard(it) }
        }
    }

    /**
     * Results of intents launched from paymentSdkIntentLD arrive here and go straight to the view
     * model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Subscribing here, paired with the unsubscribe in onDestroy, keeps WalletEvent delivery
        // alive across view recreation; eventSubscriber is a property initialiser, so it already
        // exists when onCreate runs.
        EventBus.subscribe(WalletEvent, eventSubscriber)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_zwallet_cart, container, false);
    }

    override fun onDestroy() {
        dismissProgress()
        super.onDestroy()
        EventBus.unsubscribe(WalletEvent, eventSubscriber)
    }

    override fun onDestroyView() {
        // Passing null removes every pending callback and message, including the delayed
        // DeferredTask posted on payment success.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        cartActionAnimator = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        handler = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lookup gives null if the layout lacks that id, and most later uses go through safe
        // calls.
        bottomContainer = view.findViewById(R.id.bottom_container)
        payBillAnimContainer = view.findViewById(R.id.payBillAnimContainer)
        genericCartButton = view.findViewById(R.id.genericCartButton)
        recyclerView = view.findViewById(R.id.recycler_view)
        refreshProgressContainer = view.findViewById(R.id.refreshProgressContainer)
        overlay = view.findViewById(R.id.overlay)
        pgFailureContainer = view.findViewById(R.id.pg_failure)
        processingPaymentText = view.findViewById(R.id.processingPaymentText)
        refreshProgressBar = view.findViewById(R.id.refresh_progress_bar)
        noCvvFlowContainer = view.findViewById(R.id.no_cvv_flow_container)
        bottomButton = view.findViewById(R.id.bottom_button)
        toolbarArrowBack = view.findViewById(R.id.toolbar_arrow_back)
        headerTitle = view.findViewById(R.id.header_title)
        headerButton = view.findViewById(R.id.header_button)
        paymentSuccessView = view.findViewById(R.id.payment_success)
        snackbar = view.findViewById(R.id.snackbar)
        bgShadow = view.findViewById(R.id.bg_shadow)

        // A missing argument, or one of another type, leaves initModel null instead of throwing,
        // because of the safe cast.
        initModel = arguments?.getSerializable("init_model") as? ZWalletActivity.InitModel

        val factory = ZWalletCartViewModelFactory(this)
        // The provider is keyed on this fragment, so the same view model comes back after a
        // configuration change and its LiveData replays the latest values to the new observers.
        val vm: ZWalletBaseCartVM = ViewModelProvider(this, factory).get(ZWalletBaseCartVMImpl::class.java)
        viewModel = vm

        // Every observer uses viewLifecycleOwner and is removed with the view. Values arrive only
        // once the view lifecycle is started, after this method returns, so the adapter and
        // decorations set up below exist by the first delivery.
        with(vm) {
            rvItemsLD.observe(viewLifecycleOwner, Observer {
                universalAdapter?.setItems(it)
                // The first item list also ends the refresh state, hiding the overlay that
                // swallows touches.
                refreshProgressContainer?.visibility = View.GONE
            })

            nitroOverlayLD.observe(viewLifecycleOwner, Observer {
                overlay?.setItem(it)
            })

            cartButtonDataLD.observe(viewLifecycleOwner, Observer { data ->
                genericCartButton?.bindData(data)
            })

            navigationLD.observe(viewLifecycleOwner, Observer { data ->
                initModel = data
            })

            paymentSuccessfulLD.observe(viewLifecycleOwner, Observer<CartPaymentStatusInfo> { info ->
                val successInfo = info as? ZWalletCartPaymentStatusResponse
                // True only for a non-empty title: a null title gives null == false, which is
                // false, and an empty title gives true == false, also false; a
                // non-ZWalletCartPaymentStatusResponse info also yields false.
                val shouldShowSuccessView =
                    successInfo?.paymentSuccessData?.title?.isNullOrEmpty() == false

                if (shouldShowSuccessView) {
                    dismissProgress()
                    // A new Handler is made on each success and bound to the calling thread's
                    // looper, which is the main thread for LiveData observers.
                    handler = Handler()

                    paymentSuccessView?.visibility = View.VISIBLE
                    paymentSuccessView?.findViewById<ZTextView?>(com.appsflyer.R.id.title)?.apply {
                        ViewUtils2.bindTextOrHide(
                            this,
                            ZTextData.create(
                                25,
                                text = successInfo?.paymentSuccessData?.title,
                                color = R.color.sushi_black,
                            ))
                    }

                    paymentSuccessView?.findViewById<ZTextView?>(R.id.subtitle)?.apply {
                        ViewUtils2.bindTextOrHide(
                            this,
                            ZTextData.create(
                                12,
                                text = successInfo?.paymentSuccessData?.subtitle,
                                color = R.color.sushi_grey_700,
                            ))
                    }

                    // After 2000 ms the task receives this fragment and the success info, unless
                    // onDestroyView has cancelled it first.
                    handler?.postDelayed(
                        DeferredTask(2, this@ZWalletCartFragment, successInfo),
                        2000L,
                    )
                } else {
                    // With no title to show, the success action goes to the view model at once; it
                    // is null when the info is not a ZWalletCartPaymentStatusResponse.
                    viewModel?.handleClickAction(successInfo?.successAction)
                }
            })

            openCardNoCvvFlow.observe(viewLifecycleOwner, Observer {
                noCvvFlowContainer?.visibility = View.VISIBLE
            })

            closeCardNoCvvFlow.observe(viewLifecycleOwner, Observer { _: Void? ->
                noCvvFlowContainer?.visibility = View.GONE
            })

            // Any non-null failure data shows the failure container, and null hides it.
            paymentFailureLD.observe(viewLifecycleOwner, Observer { data ->
                pgFailureContainer?.visibility = if (data != null) View.VISIBLE else View.GONE
            })

            paymentSdkIntentLD.observe(viewLifecycleOwner, Observer {
                // The pair holds the intent and its request code; the result comes back through
                // onActivityResult to handleActivityResult.
                it?.let { this@ZWalletCartFragment.startActivityForResult(it.first, it.second) }
            })

            paymentInProgressLD.observe(viewLifecycleOwner, Observer {
                // A null value hides the progress.
                bottomButton?.showProgress(it != null)
            })

            showToastLD.observe(viewLifecycleOwner, Observer { message ->
                context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
            })

            // Blocks the bottom button and starts the animator's loader; this observer does not
            // re-enable the button.
            startPlaceOrderProgress.observe(viewLifecycleOwner, Observer {
                with(bottomButton) {
                    this?.setClickable(false)
                    this?.isEnabled = false
                }
                // A first access here builds the animator from the views present now, and the
                // getCheckoutClickLD observer stops that same instance.
                cartActionAnimationHelper.showLoader(null)
            })

            getCheckoutClickLD().observe(viewLifecycleOwner, Observer {
                // Stops the loader started by startPlaceOrderProgress.
                cartActionAnimationHelper.stopProgress()
            })

            bottomButtonLD.observe(viewLifecycleOwner, Observer {
                bottomButton?.setButtonData(it)
            })

            headerDataLD.observe(viewLifecycleOwner, Observer {
                // Only the right button of the header data drives headerButton; a null header
                // passes null.
                headerButton?.setButtonData(it?.rightButton)
            })

            // titleLD and the second headerDataLD observer both write headerTitle, so whichever
            // emitted last decides the shown title.
            titleLD.observe(viewLifecycleOwner, Observer {
                ViewUtils2.bindTextOrHide(headerTitle, it)
            })

            headerDataLD.observe(viewLifecycleOwner, Observer {
                ViewUtils2.bindTextData(headerTitle, it?.title)
            })

            // Any value at all finishes the host activity, which is when a result set through
            // paymentStatusLD reaches the caller.
            getNavigateLD().observe(viewLifecycleOwner, Observer {
                activity?.finish()
            })

            paymentStatusLD.observe(viewLifecycleOwner, Observer {
                // The activity only hands this result to its caller when it finishes, for example
                // after getNavigateLD() fires.
                activity?.setResult(Activity.RESULT_OK, it)
            })

            getLoadingLD().observe(viewLifecycleOwner, Observer {
                // Only true shows the shadow; false and null both hide it.
                bgShadow?.visibility = if (it == true) View.VISIBLE else View.GONE
            })

            // The toast needs an added fragment, a live activity, a non-null
            // TrackingCapable.instance and a non-null message; if any of these is missing, the
            // error is dropped silently.
            errorLD.observe(
                viewLifecycleOwner,
                Observer<Pair<String, Int?>> { pair ->
                    if (isAdded) {
                        this@ZWalletCartFragment.activity
                            ?.takeIf { !it.isFinishing && !it.isDestroyed }
                            ?.let { activity ->
                                if (TrackingCapable.instance != null) {
                                    val message: String? = pair.first
                                    if (message != null) {
                                        Utils.showToast(activity, message, null)
                                    }
                                }
                            }
                    }
                })
        }

        // Without an activity, universalAdapter stays null, the recycler view gets no adapter and
        // the decoration block below is skipped.
        activity?.let {
            // Text typed into snippets is routed to the view model's onTextChanged.
            val snippetFactory = object : PaymentsSnippetInteractionProviderImpl(it) {
                override fun onTextChanged(text: String?) {
                    viewModel?.onTextChanged(text)
                }
            }
            universalAdapter = UniversalAdapter(getSnippetsSequence(snippetFactory))
        }
        genericCartButton?.apply {
            findViewById<View?>(R.id.cl_cart_payment)
                ?.apply {
                    // The payment part of the cart button is scaled up by 5 percent and gets a
                    // different left padding from its other three sides.
                    scaleX = 1.05f
                    scaleY = 1.05f
                    val padding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                    setPadding(
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                        padding,
                        padding,
                        padding,
                    )
                }

            findViewById<ZTextView?>(R.id.tv_action_text)
                ?.setTextViewType(14)
            // Cart button actions go to CartButtonListener, which holds this fragment.
            setActionListener(CartButtonListener(this@ZWalletCartFragment))
        }

        payBillAnimContainer
            ?.findViewById<ZProgressBar?>(R.id.dineActionProgressBar)
            ?.apply {
                // Gives the loader's progress bar a grey_200 fill and stroke, with the alone and
                // femto spacing dimensions as its two size arguments.
                ViewUtils2.setBackgroundWithStrokeDefaults(
                    this,
                    resources.getColor(R.color.sushi_grey_200),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_alone),
                    resources.getColor(R.color.sushi_grey_200),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                )
            }

        // Swallows touches so the content below can't be used while refreshing
        refreshProgressContainer?.setOnTouchListener { _, _ -> true }

        recyclerView?.apply {
            itemAnimator = NoReuseItemAnimator()
            layoutManager = SpanLayoutConfigGridLayoutManager(this@ZWalletCartFragment.requireContext())
            adapter = universalAdapter
            layoutAnimation = AnimationUtils.loadLayoutAnimation(
                this@ZWalletCartFragment.context,
                R.anim.layout_animation_fall_down,
            )
        }

        // RecyclerView draws decorations in the order they are added, so backgrounds from
        // WalletSnippetStyleHelper are painted before borders from WalletBorderHelper.
        universalAdapter?.let { adapter ->
            recyclerView?.apply {
                addItemDecoration(
                    SpacingItemDecoration(
                        ZWalletSpacingConfiguration(
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                            adapter,
                        ),
                    ),
                )

                addItemDecoration(BackgroundDecoration(WalletSnippetStyleHelper(adapter, this@ZWalletCartFragment.context)))
                addItemDecoration(BorderItemDecoration(WalletBorderHelper(this@ZWalletCartFragment.context, adapter)))
            }
        }

        // Loading starts only after every observer, the adapter and the decorations are in place,
        // so the first results have somewhere to go.
        viewModel?.loadPage()
    }

    /**
     * Built during construction as a property initialiser, before onCreate subscribes it and long
     * before onDestroy removes it.
     */
    val eventSubscriber = WalletCartHeaderObserver(this, 0)

}
