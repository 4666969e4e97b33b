/*
 * Builds the gift card landing screen around a PurchaseGiftVMImpl. onViewCreated binds the views,
 * then builds the repository and view model from the fragment's "source" and "init_model"
 * arguments. It then sets up a span-configured grid with a background decoration, subscribes the
 * list and the button to the view model's LiveData, and asks for the landing page. The offset
 * listener, item provider, corner-style provider and click and data dispatchers are each handed
 * this fragment itself. onDestroyView reverses the listener registration and stops any running
 * animator.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.menucart.rv.viewholders.ViewClickDispatcher
import com.library.zomato.ordering.menucart.views.LiveDataDispatcher
import com.library.zomato.ordering.menucart.views.ViewDataObserver
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api.GiftCardApi
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo.GiftCardRepositoryImpl
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.PurchaseGiftVMImpl
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.fragments.ZomatoFragment
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.utils.CurrentStatusBar

/**
 * Gift card landing page: a collapsing header over a grid of gift card snippets and a purchase
 * button. The header fades from startColor to endColor as the app bar collapses.
 */
class GiftCardLandingPageFragment : ZomatoFragment() {

    /**
     * Assigned in onViewCreated through the factory; null before that.
     */
    var purchaseViewModel: PurchaseGiftVMImpl? = null
    var adapter: UniversalAdapter? = null

    var appBarLayout: AppBarLayout? = null
    var headerView: View? = null
    var headerTitle: ZTextView? = null
    var animatedTopTitle: ZTextView? = null
    var animatedTitle: View? = null
    var buttonContainer: View? = null
    var button: ZButton? = null
    private var recyclerView: RecyclerView? = null

    /**
     * This is a Lazy object, not a delegated property, so callers read argbEvaluator.value, and
     * the evaluator is built on that first read.
     */
    val argbEvaluator = lazy { ArgbEvaluator() }
    /**
     * Both colors are resolved through ResourceUtils when the fragment instance is constructed,
     * not from the fragment's context.
     */
    var startColor: Int = ResourceUtils.getColor(R.color.color_transparent)
    var endColor: Int = ResourceUtils.getColor(R.color.sushi_white)
    var appBarState: AppBarStateChangeListener.State? = null
    /**
     * Cancelled in onDestroyView, so a running animation does not outlive the view.
     */
    var overlayLottieView: Animator? = null

    /**
     * Created once per fragment instance. It is added in each onViewCreated and removed in each
     * onDestroyView, so a recreated view never leaves a second registration behind.
     */
    private val appBarOffsetListener = GiftCardAppBarOffsetListener(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_gift_card_landing_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        headerView = view.findViewById(R.id.header_container)
        headerTitle = view.findViewById(R.id.header_title)
        animatedTopTitle = view.findViewById(R.id.animated_top_title)
        animatedTitle = view.findViewById(R.id.animated_title)
        buttonContainer = view.findViewById(R.id.button_container)
        button = view.findViewById(R.id.button)
        recyclerView = view.findViewById(R.id.recycler_view)

        // Both arguments may be absent. The safe cast turns a missing or differently typed
        // init_model into null instead of throwing, and a null source or init model goes to the
        // factory unchanged.
        val source = arguments?.getString("source")
        val initModel = arguments?.getSerializable("init_model") as? PurchaseGiftCardActivity.InitModel
        // A new repository and factory are built on every view creation. ViewModelProvider returns
        // the stored view model after the first time, however, so they take effect only for the
        // first creation in this fragment's ViewModelStore.
        val repository = GiftCardRepositoryImpl(RetrofitHelper.createRetrofitService(GiftCardApi::class.java, "Zomato"))
        val factory = PurchaseGiftVMImpl.PurchaseGiftVMFactory(repository, initModel, source)
        purchaseViewModel = ViewModelProvider(this, factory).get(PurchaseGiftVMImpl::class.java)

        activity?.let {
            adapter = UniversalAdapter(
                HomeSnippetBuilder.buildSnippetList(
                    object : SnippetInteractionProvider(it, "key_interaction_source_gift_cards") {}
                )
            )
        }
        // The grid asks GiftCardItemProvider, which holds this fragment, for the item at each
        // position when laying out spans.
        recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(context, itemAtPositionProvider = GiftCardItemProvider(this))
        recyclerView?.adapter = adapter
        adapter?.let { recyclerView?.addItemDecoration(BackgroundDecoration(dataProvider = GiftCardUniversalRvCornerStyleProvider(it, this))) }
        appBarLayout?.addOnOffsetChangedListener(appBarOffsetListener)
        button?.setOnClickListener(ViewClickDispatcher(this, 19))

        // Both observers are bound to viewLifecycleOwner, so they detach at onDestroyView and are
        // added fresh with the next view instead of piling up.
        purchaseViewModel?.getRvItems()?.observe(viewLifecycleOwner, LiveDataDispatcher(this, 19))
        purchaseViewModel?.getButtonLD()?.observe(viewLifecycleOwner, ViewDataObserver(this, 16))
        // The fetch goes through whatever repository the view model holds. It runs on every view
        // creation, so returning from the back stack requests the landing page again with the same
        // source.
        purchaseViewModel?.repository?.fetchLandingPage(source)
    }

    override fun onDestroyView() {
        // Without this removal, the app bar would keep calling into a fragment whose views are
        // gone.
        appBarLayout?.removeOnOffsetChangedListener(appBarOffsetListener)
        overlayLottieView?.cancel()
        super.onDestroyView()
    }

    fun setStatusBar(style: CurrentStatusBar) {
        // Skipped when the fragment has no activity or the activity is finishing or destroyed,
        // since the status bar cannot then be styled.
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            // Every style other than LIGHT gets the dark status bar.
            if (style == CurrentStatusBar.LIGHT) StatusBarHelper.applyLightStatusBar(it) else StatusBarHelper.applyDarkStatusBar(it)
        }
    }
}
