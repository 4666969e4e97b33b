/*
 * Shows a post-order cart screen with a collapsing header, a grid of snippets, a footer and an
 * overlay, all driven by LiveData from a view model built from an init model passed in the
 * arguments. onViewCreated binds the views, reads the init model, wires the app bar listeners and
 * the recycler, subscribes to each view model stream and finally asks for the cart. The lazy
 * members depend on one another: the adapter needs interactionImpl, interactionImpl needs
 * viewModel, and viewModel needs initModel, so none may be touched before initModel is set. A
 * location change goes out to a search activity, and its result comes back through
 * onActivityResult as a refresh for the chosen address.
 */
package com.library.zomato.ordering.postordercart.view

import android.animation.ArgbEvaluator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.HomeSpacingConfigurationProvider
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.postordercart.data.POCInitModel
import com.library.zomato.ordering.postordercart.viewmodel.CartInstructionsListener
import com.library.zomato.ordering.postordercart.viewmodel.POCViewModel
import com.library.zomato.ordering.postordercart.viewmodel.POCViewModelImpl
import com.library.zomato.ordering.utils.StringListener
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel
import com.zomato.commons.common.EventObserver
import com.library.zomato.ordering.init.OrderingActions
import com.library.zomato.ordering.views.SetupRecyclerViewListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.tab.ToolbarSeparatorAppBarListener
import com.zomato.ui.lib.organisms.snippets.crystal.generic.CartDeliveryInstructionRenderer
import java.lang.ref.WeakReference
import kotlin.math.abs

class POCFragment : BaseFragment() {

    companion object {}

    /**
     * Set from the "init_model" argument in onViewCreated; the view model factory reads it, so
     * viewModel must not be created earlier.
     */
    lateinit var initModel: POCInitModel
    /**
     * Bound to the same R.id.overlay view as overlay, and it is the one that receives the view
     * model's overlay data.
     */
    lateinit var overlayRef: NitroOverlay<NitroOverlayData>

    lateinit var overlay: NitroOverlay<NitroOverlayData>
    lateinit var toolbar: Toolbar
    lateinit var appBarLayout: AppBarLayout
    lateinit var headerContainerOverlay: View
    lateinit var toolbarBottomShadow: View
    lateinit var toolbarArrowBack: ZIconFontTextView
    lateinit var recyclerView: ZTouchInterceptRecyclerView
    lateinit var headerContainer: ConstraintLayout
    lateinit var bgImage: ZRoundedImageView
    lateinit var footerImage: ZRoundedImageView
    lateinit var headerTitle: ZTextView
    lateinit var headerSubtitle1: ZTextView
    lateinit var footerContainer: LinearLayout
    lateinit var fullPageConfettiView: ZLottieAnimationView
    lateinit var collapsingToolbarLayout: CollapsingToolbarLayout

    /**
     * It is first built in onViewCreated. Building it creates interactionImpl and therefore the
     * view model, so initModel must already be set. The renderer gets an AudioPlayerViewModel
     * scoped to this fragment and observes with the view lifecycle.
     */
    val adapter by lazy {
        val snippetRenderers = arrayListOf<Any>(
            CartDeliveryInstructionRenderer(
                interactionImpl,
                ViewModelProvider(this).get(AudioPlayerViewModel::class.java),
                viewLifecycleOwner
            )
        )
        // requireActivity throws if the fragment is not attached when the adapter is first built.
        val fragmentActivity = requireActivity()
        UniversalAdapter(HomeSnippetBuilder.buildSnippetList(SetupRecyclerViewListener(fragmentActivity), snippetRenderers))
    }
    private val viewModel: POCViewModel by lazy {
        ViewModelProvider(this, PocViewModelFactory(initModel))
            .get(POCViewModelImpl::class.java)
    }
    /**
     * Holds the context weakly; it handles the renderer's interactions and also the action items
     * the view model emits.
     */
    private val interactionImpl by lazy {
        CartInstructionsListener(WeakReference(context), viewModel)
    }
    private val rgbEvaluator by lazy {
        ArgbEvaluator()
    }
    /**
     * Read once at construction; these are the two end colours of the toolbar blend.
     */
    private val transparentColor = ResourceUtils.getColor(R.color.color_transparent)
    private val whiteColor = ResourceUtils.getColor(R.color.sushi_white)
    private val handler = Handler(Looper.getMainLooper())

    // Blends the toolbar from transparent to white as the app bar collapses
    private var appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val totalScrollRange = appBarLayout.totalScrollRange
        // For example, a scroll range of 300 and an offset of -150 give 0.5, halfway from
        // transparent to white. A range of 0 keeps the toolbar transparent and avoids dividing by
        // zero.
        val fraction = if (totalScrollRange == 0) 0f else abs(verticalOffset).toFloat() / totalScrollRange
        toolbar.setBackgroundColor(rgbEvaluator.evaluate(fraction, transparentColor, whiteColor) as Int)
    }
    /**
     * Lazy because toolbarBottomShadow and the adapter are only available after onViewCreated has
     * bound the views; the two empty lambdas add no extra behaviour.
     */
    private val appBarLayoutStateChangeListener by lazy {
        ToolbarSeparatorAppBarListener(
            toolbarBottomShadow,
            adapter,
            {},
            {}
        )
    }

    /**
     * Does nothing when there is no activity or window.
     */
    fun setStatusBarColor(color: Int) {
        activity?.window?.statusBarColor = color
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_post_order_cart_fragment, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 111 is the request code used when the search screen is started from changeLocationLD.
        // The result is read only when the data carries the address extra.
        if (requestCode == 111) {
            if (data != null && data.hasExtra("extra_user_address")) {
                val addressResultModel =
                    data.getSerializableExtra("extra_user_address") as? AddressResultModel
                // An extra that does not cast to AddressResultModel, or a null anywhere in the
                // chain, passes a null address id to the refresh.
                viewModel.refreshForAddress(addressResultModel?.zomatoLocation?.addressId?.toString())
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        appBarLayout.removeOnOffsetChangedListener(appBarOffsetListener)
        // The state listener is only added once initModel is set, so the same check guards its
        // removal and avoids building the lazy listener and adapter just to remove them.
        if (::initModel.isInitialized) appBarLayout.removeOnOffsetChangedListener(appBarLayoutStateChangeListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        overlay = view.findViewById(R.id.overlay)
        toolbar = view.findViewById(R.id.toolbar)
        appBarLayout = view.findViewById(R.id.appBarLayout)
        headerContainerOverlay = view.findViewById(R.id.headerContainerOverlay)
        toolbarBottomShadow = view.findViewById(R.id.toolbarBottomShadow)
        toolbarArrowBack = view.findViewById(R.id.toolbarArrowBack)
        recyclerView = view.findViewById(R.id.recyclerView)
        headerContainer = view.findViewById(R.id.headerContainer)
        bgImage = view.findViewById(R.id.bgImage)
        footerImage = view.findViewById(R.id.footerImage)
        headerTitle = view.findViewById(R.id.headerTitle)
        headerSubtitle1 = view.findViewById(R.id.headerSubtitle1)
        footerContainer = view.findViewById(R.id.footerContainer)
        fullPageConfettiView = view.findViewById(R.id.full_page_confetti_view)
        collapsingToolbarLayout = view.findViewById(R.id.collapsingToolbarLayout)

        (arguments?.getSerializable("init_model") as? POCInitModel)?.let {
            initModel = it
        } ?: run {
            get(StringListener::class.java)?.onString("Init model is missing")
            return
        }

        // Sets the toolbar's top padding to the system window top inset, keeps its other padding,
        // and returns the insets as received.
        this.view?.setOnApplyWindowInsetsListener { _, insets ->
            toolbar.setPadding(toolbar.paddingLeft, insets.systemWindowInsetTop, toolbar.paddingRight, toolbar.paddingBottom)
            insets
        }
        appBarLayout.addOnOffsetChangedListener(appBarOffsetListener)
        appBarLayout.addOnOffsetChangedListener(appBarLayoutStateChangeListener)

        setStatusBarColor(ResourceUtils.getColor(R.color.status_bar_color))
        // The status bar is only updated for an activity that is neither finishing nor destroyed.
        activity?.let { if (!it.isFinishing && !it.isDestroyed) StatusBarHelper.updateStatusBar(it) }

        toolbarArrowBack.setOnClickListener {
            activity?.finish()
        }

        recyclerView.adapter = adapter
        // The layout manager looks up the item at each position from the adapter to decide how
        // that item is laid out in the grid.
        val dataProvider = { position: Int -> adapter.getItem(position) }
        recyclerView.layoutManager = SpanLayoutConfigGridLayoutManager(
            context,
            itemAtPositionProvider = dataProvider
        )

        // Two decorations stack: base spacing derived from the adapter's items, then
        // screen-specific spacing from PocSpacingProvider.
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                HomeSpacingConfigurationProvider(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), adapter)
            )
        )
        recyclerView.addItemDecoration(
            SpacingItemDecoration(PocSpacingProvider(this))
        )

        overlayRef = view.findViewById(R.id.overlay)

        // Every observer is tied to viewLifecycleOwner, so the updates stop when the view is
        // destroyed.
        viewModel.animationLD.observe(viewLifecycleOwner) {
            fullPageConfettiView.playAnimation()
        }
        // A null header clears both texts.
        viewModel.getHeaderLD().observe(viewLifecycleOwner) { headerData ->
            headerTitle.text = headerData?.title?.text
            headerSubtitle1.text = headerData?.subtitle1?.text
        }
        viewModel.getRvItemsLD().observe(viewLifecycleOwner) { items ->
            adapter.setData(items)
        }
        // The footer data only decides visibility here; a null value hides the container.
        viewModel.footerLD.observe(viewLifecycleOwner) { footerData ->
            footerContainer.visibility = if (footerData != null) View.VISIBLE else View.GONE
        }
        viewModel.getNitroOverlayLD().observe(viewLifecycleOwner) { overlayData ->
            overlayRef.setItem(overlayData)
        }
        viewModel.changeLocationLD.observe(
            viewLifecycleOwner,
            EventObserver { _ ->
                // The search screen is opened with the view model's config; its result comes
                // back to onActivityResult under 111.
                val hostActivity = activity ?: return@EventObserver
                // Nothing opens when there is no host activity, no OrderingActions instance, or no
                // intent.
                val addressIntent = OrderingActions.instance?.createLocationSearchIntent(hostActivity, viewModel.getLocationSearchConfig())
                    ?: return@EventObserver
                startActivityForResult(addressIntent, 111)
            }
        )
        viewModel.getActionItemDataLD().observe(viewLifecycleOwner) { actionItemData ->
            interactionImpl.onActionItemClicked(actionItemData)
        }
        viewModel.getShowToastLD().observe(viewLifecycleOwner) { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        // The dialog is only built while a context exists; a null message still shows a dialog,
        // just with no text.
        viewModel.alertLD.observe(viewLifecycleOwner) { alertData ->
            context?.let { AlertDialog.Builder(it).setMessage(alertData?.message?.text).show() }
        }
        viewModel.apiCallLD.observe(viewLifecycleOwner) {
            // Posting to the main-thread handler runs the refresh after the current observer
            // dispatch returns rather than inside it.
            handler.post { viewModel.refreshCart() }
        }

        // The first load comes after every observer is registered, so its results reach the views.
        viewModel.refreshCart()
    }

}
