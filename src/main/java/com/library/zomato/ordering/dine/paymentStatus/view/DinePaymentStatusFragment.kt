/*
 * Shows the dine payment status page: a main list and an active orders list, each with its own
 * adapter. onViewCreated binds the views and creates the presenter from the init model in the
 * arguments. It then subscribes to the page model, the action items and the UI events, and calls
 * loadPage(false). The top Lottie plays on resume only while animationData's state is 0 and is
 * stopped on pause. getFadeAnimation builds the fade that shows or hides the active orders list
 * and its top icon, and it fills or clears that list's adapter in step with the fade.
 */
package com.library.zomato.ordering.dine.paymentStatus.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.DispatchingObserver
import com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.application.zomato.brandreferral.view.ViewClickDispatcher
import com.library.zomato.ordering.dine.commons.snippets.gradientBanner.DineGradientBannerVR
import com.library.zomato.ordering.dine.commons.snippets.paymentPendingSnippet.ZDinePaymentPendingVR
import com.library.zomato.ordering.dine.history.orderDetails.view.ClickDispatcher
import com.library.zomato.ordering.dine.paymentStatus.domain.DinePaymentStatusPresenter
import com.library.zomato.ordering.dine.paymentStatus.domain.DinePaymentStatusViewModelImpl
import com.library.zomato.ordering.utils.StringListener
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetType1ViewRenderer
import com.zomato.ui.lib.organisms.snippets.viewpager.type5.ViewPagerSnippetType5VR

class DinePaymentStatusFragment : BaseFragment() {

    companion object {
        /**
         * Each call builds a new adapter with the same four renderers, each wired to the given
         * fragment. The two lists therefore never share an item list.
         */
        fun createAdapter(fragment: DinePaymentStatusFragment) =
            UniversalAdapter(
                listOf(
                    ZDinePaymentPendingVR(
                        PaymentPendingInteraction(fragment)
                    ),
                    DineGradientBannerVR(
                        GradientBannerInteraction(fragment)
                    ),
                    ViewPagerSnippetType5VR(),
                    CrystalSnippetType1ViewRenderer(
                        CrystalSnippetInteraction(fragment)
                    )
                )
            )
    }

    /**
     * These fields hold Lazy objects rather than delegating to them, so callers read .value, and
     * the adapter is built on first access.
     */
    val tooltipHelper = lazy { NitroTooltipHelper() }
    val adapter =
        lazy {
            createAdapter(this)
        }
    private val activeOrdersRvAdapter = lazy {
        createAdapter(this)
    }
    /**
     * Stays null when the init model is missing, so the safe calls below then skip observing and
     * loading.
     */
    var viewModel: DinePaymentStatusPresenter? = null
    var shouldAnimate = true
    /** True while the active orders list is open; flipped by each toggle. */
    var rotationStatus = false
    private var pageLoaded: Boolean = false
    var cornerRadius =
        ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
    /**
     * Checked in onResume, where only currentState 0 restarts the top Lottie.
     */
    var animationData: AnimationData? = null

    lateinit var rv: RecyclerView
    lateinit var topContainer: LinearLayout
    lateinit var topContainerLottieView: ZLottieAnimationView
    lateinit var topContainerSubtitle: ZTextView
    lateinit var topContainerSubtitle1: ZTextView
    lateinit var topContainerSubtitle2: ZTextView
    lateinit var topContainerSubtitle3: ZTextView
    lateinit var topContainerTitle: ZTextView
    lateinit var activeOrderRvTopIcon: ZIconFontTextView
    lateinit var activeOrdersRv: RecyclerView
    lateinit var bottomButton: ZButton
    lateinit var crossButton: ZIconFontTextView
    lateinit var overlay: NitroOverlay<NitroOverlayData>
    lateinit var pageAlphaView: View
    lateinit var pageContainer: LinearLayout
    lateinit var pageHeaderIcon: ZIconFontTextView
    lateinit var pageHeaderTitle: ZTextView
    lateinit var pageTitleContainer: LinearLayout
    lateinit var refreshLoader: ProgressBar
    lateinit var refreshLoaderBgView: View
    lateinit var refreshLoaderView: FrameLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_dine_payment_status, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activeOrderRvTopIcon = view.findViewById<ZIconFontTextView>(R.id.activeOrderRvTopIcon)
        activeOrdersRv = view.findViewById<RecyclerView>(R.id.activeOrdersRv)
        bottomButton = view.findViewById<ZButton>(R.id.bottomButton)
        crossButton = view.findViewById<ZIconFontTextView>(R.id.crossButton)
        overlay = view.findViewById<NitroOverlay<NitroOverlayData>>(R.id.overlay)
        pageAlphaView = view.findViewById<View>(R.id.pageAlphaView)
        pageContainer = view.findViewById<LinearLayout>(R.id.pageContainer)
        pageHeaderIcon = view.findViewById<ZIconFontTextView>(R.id.pageHeaderIcon)
        pageHeaderTitle = view.findViewById<ZTextView>(R.id.pageHeaderTitle)
        pageTitleContainer =
            view.findViewById<LinearLayout>(R.id.pageTitleContainer)
        refreshLoader = view.findViewById<ProgressBar>(R.id.refreshLoader)
        refreshLoaderBgView =
            view.findViewById<View>(R.id.refreshLoaderBgView)
        refreshLoaderView =
            view.findViewById<FrameLayout>(R.id.refreshLoaderView)
        rv = view.findViewById<RecyclerView>(R.id.rv)
        topContainer = view.findViewById<LinearLayout>(R.id.topContainer)
        topContainerLottieView =
            view.findViewById<ZLottieAnimationView>(R.id.topContainerLottieView)
        topContainerSubtitle =
            view.findViewById<ZTextView>(R.id.topContainerSubtitle)
        topContainerSubtitle1 =
            view.findViewById<ZTextView>(R.id.topContainerSubtitle1)
        topContainerSubtitle2 =
            view.findViewById<ZTextView>(R.id.topContainerSubtitle2)
        topContainerSubtitle3 =
            view.findViewById<ZTextView>(R.id.topContainerSubtitle3)
        topContainerTitle =
            view.findViewById<ZTextView>(R.id.topContainerTitle)
        // Reads the key that the activity put into the fragment's arguments.
        val initModel =
            arguments?.getSerializable("init_model") as? DinePaymentStatusInitModel

        // The factory passes the init model into the presenter. The provider is scoped to this
        // fragment, so a recreated view gets the same presenter.
        if (initModel != null) {
            viewModel = ViewModelProvider(
                this,
                DinePaymentStatusViewModelFactory(initModel)
            ).get(
                DinePaymentStatusViewModelImpl::class.java
            )
        } else {
            get(StringListener::class.java)?.onString("Init model is missing")
        }

        crossButton.setOnClickListener(ClickDispatcher(this, 1))

        with(rv) {

            // Rows change size as page data arrives.
            setHasFixedSize(false)

            // Predictive item animations let the list animate rows that move in or out of view
            // during changes.
            layoutManager = object : LinearLayoutManager(
                this@DinePaymentStatusFragment.context
            ) {
                override fun supportsPredictiveItemAnimations() = true
            }

            layoutAnimation = AnimationUtils.loadLayoutAnimation(this@DinePaymentStatusFragment.context, R.anim.layout_animation_fall_down)

            addItemDecoration(
                SpacingItemDecoration(
                    RvSpacingConfigProvider(this@DinePaymentStatusFragment)
                )
            )

            adapter = this@DinePaymentStatusFragment.adapter.value
        }

        with(activeOrdersRv) {

            setHasFixedSize(false)

            layoutManager = LinearLayoutManager(this@DinePaymentStatusFragment.context)

            layoutAnimation = AnimationUtils.loadLayoutAnimation(this@DinePaymentStatusFragment.context, R.anim.layout_animation_fall_down)

            adapter = activeOrdersRvAdapter.value

            outlineProvider = ActiveOrdersOutlineProvider(this@DinePaymentStatusFragment)
        }

        pageAlphaView.setOnClickListener(ViewClickDispatcher(this, 26))

        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is not added twice when the view is recreated.
        viewModel?.pageModel?.observe(
            viewLifecycleOwner,
            DispatchingObserver(this, 20)
        )
        viewModel?.getActionItemDataLD()?.observe(viewLifecycleOwner, ObserverDispatcher(this, 25))
        viewModel?.getUiEvent()?.observe(
            viewLifecycleOwner,
            ObserverDispatcher2(this, 19)
        )
        // The first load starts only after all three observers are attached.
        viewModel?.loadPage(false)
    }

    override fun onResume() {
        super.onResume()
        // Listeners are cleared before one TopLottieAnimatorListener is added, so repeated resumes
        // never stack listeners.
        if (animationData?.currentState == 0) {
            topContainerLottieView.removeAllAnimatorListeners()
            topContainerLottieView.addAnimatorListener(TopLottieAnimatorListener(this))
            topContainerLottieView.playAnimation()
        }
    }

    override fun onPause() {
        super.onPause()
        stopTopLottie()
    }

    /**
     * Listeners are removed before the cancel, so the cancel is not reported to them.
     */
    fun stopTopLottie() {
        topContainerLottieView.removeAllAnimatorListeners()
        topContainerLottieView.cancelAnimation()
    }

    fun getFadeAnimation(
        fadeOut: Boolean,
        items: List<UniversalRvData>,
        isActiveOrders: Boolean,
        iconRequired: Boolean
    ): Animation {
        // This picks the animation resource, fade_out_fast or fade_in_fast, not a duration value.
        val duration = if (fadeOut) R.anim.fade_out_fast else R.anim.fade_in_fast
        val anim = AnimationUtils.loadAnimation(context, duration)

        // On fade-in, the items are swapped in before the animation runs, so the list has content
        // when it becomes visible. On fade-out, items is ignored.
        if (!fadeOut) {
            activeOrdersRvAdapter.value.replaceItems(items)
        }

        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            // On fade-out, the views are hidden only once the fade ends. For example, (true,
            // items, true, false) hides activeOrdersRv and clears its adapter but leaves the icon
            // as it is.
            override fun onAnimationEnd(animation: Animation?) {
                if(fadeOut) {
                    if (isActiveOrders) {
                        activeOrdersRv.visibility = View.GONE
                        activeOrdersRvAdapter.value.clearItems()
                    }
                    if (iconRequired) {
                        activeOrderRvTopIcon.visibility = View.GONE
                    }
                }
            }

            // On fade-in, the views are made visible at the start, so the fade can be seen.
            override fun onAnimationStart(animation: Animation?) {
                if(!fadeOut) {
                    if (isActiveOrders) {
                        activeOrdersRv.visibility = View.VISIBLE
                    }

                    if (iconRequired) {
                        activeOrderRvTopIcon.visibility = View.VISIBLE
                    }
                }
            }
        })

        // The animation is returned unstarted, so the caller must start it on a view.
        return anim
    }
}
