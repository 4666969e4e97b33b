/*
 * Fragment that builds the pay cart screen when its stub view is inflated. onViewInflated binds
 * the layout and reads the init model from the arguments under "init_model". It then sets up the
 * RecyclerView with the lazily built adapter, a grid layout, three decorations and a scroll
 * listener. Next it attaches observer objects to the view model's LiveData and asks the view model
 * to load the cart. The adapter and view model are lazy, and both are first reached inside
 * onViewInflated, after initModel is set. onDestroyView drops the handler's pending posts and
 * replaces the overlay Lazy, so a re-created view gets fresh view references.
 */
package com.application.zomato.zomatoPayV3.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.ZomatoPayV3CartBinding
import com.application.zomato.zomatoPayV3.CartSectionMapper
import com.application.zomato.zomatoPayV3.ZomatoPayV3CartViewModelImpl
import com.application.zomato.zomatoPayV3.ZomatoPayV3Curator
import com.application.zomato.zomatoPayV3.ZomatoPayV3Service
import com.application.zomato.zomatoPayV3.network.CartFetcher
import com.application.zomato.zomatoPayV3.network.ZomatoPayV3CartRepoImpl
import com.application.zomato.zomatoPayV3.network.ZomatoPayV3FetcherImpl
import com.application.zomato.zomatoPayV3.payment.ZomatoPayV3CartPaymentHelper
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartOrderItemRenderer
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.utils.ZUtilKT
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.anim.DineActionProgressAnimator
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.dining.diningOfferWall.commonPromoHelpers.helper.CommonPromoHelper
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3InitModel
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorData
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorImpl
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.inputtext.ZInputType3VH
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetSnippetType4VR
import com.zomato.ui.lib.organisms.snippets.textbutton.type2.TextButtonType2ViewRenderer
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.viewrenderer.CheckBoxType3ViewRenderer
import java.lang.ref.WeakReference

/**
 * The app's pay-at-restaurant cart screen: the list, header and payment views are driven by
 * ZomatoPayV3CartViewModelImpl through the observer classes of this package.
 */
class ZomatoPayV3CartFragment : LazyStubFragment() {

    /**
     * Implemented by the host activity; the fragment asks it to go back or to close the screen.
     */
    interface ZomatoPayV3CartListener {
        fun navigateBack()
        fun closeScreen()
    }

    /**
     * This stays uninitialized until onViewInflated binds the view. If binding fails,
     * onViewInflated returns early, and any later read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ZomatoPayV3CartBinding

    /**
     * This is null until onViewInflated reads the arguments. It also stays null if the argument is
     * absent or of another type.
     */
    var initModel: ZomatoPayV3InitModel? = null

    var isCollapsed = false

    var genericDialog: GenericSnippetDialogFragment? = null

    /**
     * onDestroyView clears every pending callback and message on this handler, so nothing posted
     * to it runs after the view is gone.
     */
    var handler: Handler? = null

    private var listener: ZomatoPayV3CartListener? = null

    /**
     * Implemented by a host that wants to know when the page's success action has been handled.
     */
    interface CartActionListener {
        fun onAction()
    }

    var cartListener: CartActionListener? = null

    val duplicateViewAnimator = DuplicateViewAnimatorImpl()

    /**
     * The place-order progress shown in place of the cart button; it reads binding, so it is only
     * touched after onViewInflated.
     */
    var overlay: Lazy<DineActionProgressAnimator> = buildOverlay()

    /**
     * Each call returns a new Lazy, so the animator is only built on the first .value. The views
     * are held through WeakReference, so the animator does not keep the view tree from being
     * collected.
     */
    private fun buildOverlay(): Lazy<DineActionProgressAnimator> = lazy {
        DineActionProgressAnimator(
            ztvTextTitle = WeakReference(binding.bottomFrame.findViewById<ZTextView>(R.id.dineActionProgressTitle)),
            pbProgressBar = WeakReference(binding.bottomFrame.findViewById<ZProgressBar>(R.id.dineActionProgressBar)),
            zbCancelButton = WeakReference(binding.bottomFrame.findViewById<ZButton>(R.id.dineActionProgressCancel)),
            genericCartButton = WeakReference(binding.cartButton),
            animationRootView = WeakReference(binding.bottomFrame),
        )
    }

    /**
     * requireActivity() throws when detached, so the adapter must first be reached while attached
     * (onViewInflated does).
     */
    val universalAdapter: UniversalAdapter by lazy {
        // Four extra renderers are registered, each with a listener bound to this fragment.
        // viewLifecycleOwner throws if read when no view exists, so the first access must happen
        // while the view is alive.
        UniversalAdapter(
            HomeSnippetBuilder.buildSnippetList(
                interaction = CartInteractionProvider(this, requireActivity()),
                extras = arrayListOf<Any>(
                    CheckBoxType3ViewRenderer(CartCheckBoxListener(this)),
                    TextButtonType2ViewRenderer(CartButtonClickListener(this)),
                    PlanWidgetSnippetType4VR(CartPlanWidgetClickListener(this)),
                    CartOrderItemRenderer(CartOrderItemListener(this)),
                ),
                lifecycleOwner = viewLifecycleOwner
            )
        )
    }

    /**
     * Interaction of the amount input (CartObserver hands it to binding.inputField): focus shows or
     * hides the keyboard, form fields and click actions go to the view model.
     */
    val interaction = object : ZInputType3VH.Interaction {
        // Focus gained shows the keyboard through onInputFocused. Focus lost hides it and tells
        // the view model.
        override fun onFocusChange(focused: Boolean) {
            if (focused) {
                onInputFocused()
            } else {
                hideKeyboard()
                viewModel.onInputFocusLost()
            }
        }

        // This is left empty. The bottom button's enabled state follows
        // changeZInputType4BottomButtonState instead.
        override fun updateButtonState(focused: Boolean) {}

        override fun handleFormField(formFieldData: FormFieldData) = viewModel.onFormFieldChanged(formFieldData)

        override fun handleClickAction(actionItemData: ActionItemData) = viewModel.showActionDialog(actionItemData)

        override fun onZInputType3TimerEnd(actionItemData: ActionItemData?) = viewModel.showActionDialog(actionItemData)

        override fun onEditButtonClick(actionItemData: ActionItemData?) = viewModel.showActionDialog(actionItemData)

        override fun changeZInputType4BottomButtonState(visible: Boolean) = binding.actionButton.setButtonEnabled(visible)

        override fun onDetailPageAnimationCompleted() = viewModel.onDetailPageAnimationCompleted()
    }

    /**
     * This creates its own ZomatoPayV3Curator, separate from the instance that is passed to the
     * view model factory.
     */
    val cartSectionMapper: CartSectionMapper by lazy { ZomatoPayV3Curator() }

    /**
     * A single fetcher instance is shared by the repo and the payment helper built for the view
     * model.
     */
    private val fetcher: CartFetcher by lazy {
        ZomatoPayV3FetcherImpl(RetrofitHelper.createRetrofitService(ZomatoPayV3Service::class.java, "Zomato"))
    }

    private val commonPromoHelper: CommonPromoHelper by lazy { CommonPromoHelper() }

    /**
     * The repo captures initModel when first built, so initModel is read from the arguments
     * before this is first touched.
     */
    val viewModel: ZomatoPayV3CartViewModelImpl by lazy {
        // The context is wrapped in a WeakReference and is null if this runs while the fragment is
        // detached.
        val factory = ZomatoPayV3CartViewModelImpl.CartViewModelFactory(
            ZomatoPayV3CartRepoImpl(initModel, fetcher, null),
            ZomatoPayV3Curator(),
            ZomatoPayV3CartPaymentHelper(WeakReference(context), fetcher),
            commonPromoHelper
        )
        // The provider is scoped to this fragment. The factory runs only when the fragment's
        // ViewModelStore has no instance yet, so on a later access the existing view model, with
        // the repo it was built with, is returned.
        ViewModelProvider(this, factory).get(ZomatoPayV3CartViewModelImpl::class.java)
    }

    /**
     * Zero sets no AppBarLayout scroll flag at all.
     */
    val loadingShimmerType = 0

    val defaultShimmerType = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED

    override fun getLayoutResourceId(): Int = R.layout.fragment_zomato_pay_v3_cart

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // parentFragment is tried first. If a parent exists but does not implement the interface,
        // the activity is not tried, and the listener is null.
        listener = (parentFragment ?: context) as? ZomatoPayV3CartListener
        cartListener = (parentFragment ?: context) as? CartActionListener
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // If binding fails, all setup below is skipped, including the observers and the cart load.
        binding = DataBindingUtil.bind<ZomatoPayV3CartBinding>(view) ?: return
        // This must stay ahead of every line below that reaches viewModel, because the repo is
        // built from initModel on first access.
        initModel = arguments?.getSerializable("init_model") as? ZomatoPayV3InitModel
        binding.appBar.addOnOffsetChangedListener(
            AppBarOffsetListener(ResourceUtils.getDimensionPixelSize(R.dimen.dimen_16), this, 0)
        )
        binding.recyclerView.run {
            adapter = universalAdapter
            // The layout manager asks CartGridItemProvider, which wraps this fragment, about the
            // item at each position.
            layoutManager = SpanLayoutConfigGridLayoutManager(
                context,
                itemAtPositionProvider = CartGridItemProvider(this@ZomatoPayV3CartFragment)
            )
            // With no item animator, list updates are applied without change animations.
            itemAnimator = null
            // RecyclerView draws decorations in the order they are added, so the background goes
            // first and the border added below is drawn over it.
            addItemDecoration(BackgroundDecoration(CartSnippetStyleProvider(this, this@ZomatoPayV3CartFragment), context = context))
            addItemDecoration(SpacingItemDecoration(CartSpacingProvider(this@ZomatoPayV3CartFragment)))
            addItemDecoration(BorderDecoration(CartBorderProvider(this, this@ZomatoPayV3CartFragment)))
            addOnScrollListener(CartScrollListener(this@ZomatoPayV3CartFragment))
        }
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and are not duplicated when a new view registers them again. The same observer class
        // serves several LiveData, and each instance is given a different int.
        viewModel.rvItemsLD.observe(viewLifecycleOwner, ZomatoPayV3ResultObserver(0, viewModel, this))
        viewModel.inputTextLD.observe(viewLifecycleOwner, CartObserver(0, this, viewModel))
        viewModel.cartButtonLD.observe(viewLifecycleOwner, CartOverlayObserver(this, 2))
        viewModel.placeOrderInProgressLD.observe(viewLifecycleOwner, CartOverlayObserver(this, 0))
        viewModel.overlayLD.observe(viewLifecycleOwner, CartOverlayObserver(this, 1))
        viewModel.topStickySnippetLD.observe(viewLifecycleOwner, CartOverlayObserver(this, 3))
        viewModel.toolbarDataLD.observe(viewLifecycleOwner, CartUiObserver(this, 3))
        viewModel.paymentSdkIntentLD.observe(viewLifecycleOwner, CartUiObserver(this, 0))
        viewModel.loadingLD.observe(viewLifecycleOwner, CartUiObserver(this, 2))
        viewModel.successActionLD.observe(viewLifecycleOwner, ZomatoPayV3CartObserver(this, 0))
        viewModel.refreshingLD.observe(viewLifecycleOwner, ZomatoPayV3CartObserver(this, 1))
        viewModel.ribbonLD.observe(viewLifecycleOwner, ZomatoPayV3CartObserver(this, 2))
        viewModel.cartItemUpdateLD.observe(viewLifecycleOwner, ZomatoPayV3CartUpdateObserver(this, 1))
        viewModel.locationPromptLD.observe(viewLifecycleOwner, ZomatoPayV3CartUpdateObserver(this, 2))
        viewModel.hideKeyboardLD.observe(viewLifecycleOwner, CartFragmentObserver(this, 0))
        viewModel.openCardNoCvvFlow.observe(viewLifecycleOwner, CartFragmentObserver(this, 1))
        viewModel.nextActionLD.observe(viewLifecycleOwner, CartFragmentObserver(this, 2))
        viewModel.bottomButtonLD.observe(viewLifecycleOwner, CartFragmentObserver(this, 3))
        viewModel.promoActivityLD.observe(viewLifecycleOwner, CartResultObserver(0, this))
        viewModel.paymentFailureLD.observe(viewLifecycleOwner, CartResultObserver(1, this))
        viewModel.paymentCancelledLD.observe(viewLifecycleOwner, CartResultObserver(2, this))
        viewModel.showToastLD.observe(viewLifecycleOwner, CartResultObserver(3, this))
        viewModel.startPlaceOrderProgress.observe(viewLifecycleOwner, CartDialogObserver(0, this))
        viewModel.actionLD.observe(viewLifecycleOwner, CartDialogObserver(1, this))
        viewModel.paymentActionLD.observe(viewLifecycleOwner, CartAlertObserver(1, this))
        // This is called after every observer is attached. A re-created view calls it again with
        // an empty map.
        viewModel.loadCart(HashMap())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the view model after the framework's own handling, whatever
        // the request code.
        viewModel.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns false so the host goes on with its own back handling after the tap is tracked.
     */
    fun onBackPressed(): Boolean {
        viewModel.trackBackPressed()
        return false
    }

    fun refreshCart() {
        viewModel.refreshCartCall()
    }

    fun dismissPage() {
        // With no host listener, the activity is finished instead. When the fragment is detached,
        // both calls are skipped.
        listener?.closeScreen() ?: activity?.finish()
    }

    fun showShimmer() {
        binding.shimmerView.visibility = View.VISIBLE
    }

    /**
     * Applies the collapsing toolbar scroll flags: loadingShimmerType pins it, defaultShimmerType
     * lets it scroll and collapse.
     */
    fun setShimmerType(flags: Int) {
        (binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams).apply {
            // Assigning layoutParams back to the view makes it request a new layout, so the new
            // flags take effect.
            scrollFlags = flags
            binding.collapsingToolbar.layoutParams = this
        }
    }

    /**
     * Shows the sticky snippet above the list when it is a TextSnippetType4Data; anything else, or
     * no data, hides the container.
     */
    fun setTopSticky(data: SnippetResponseData?) {
        // The container is cleared first, so repeated calls replace the snippet instead of
        // stacking a new one.
        binding.topFrame.removeAllViews()
        val snippetData = data?.snippetData as? TextSnippetType4Data
        // Once the fragment is detached, context is null, and the container is hidden even if data
        // is present.
        val context = context
        if (snippetData != null && context != null) {
            binding.topFrame.addView(TextSnippetType4(context).apply { setData(snippetData) })
            binding.topFrame.visibility = View.VISIBLE
        } else {
            binding.topFrame.visibility = View.GONE
        }
    }

    /**
     * Action items that are not alerts go to the app's click action handler, run against the host
     * activity while it is alive.
     */
    fun getActionHandler(): CartActionHandler = CartActionHandler(this)

    class CartActionHandler(private val fragment: ZomatoPayV3CartFragment) {
        fun handleActionItemData(actionItemData: ActionItemData?) {
            // The handler is skipped when the fragment is not added or its activity is finishing
            // or destroyed.
            val activity = fragment.takeIf { it.isAdded }?.activity
                ?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
            ZomatoClickActionHandler.handleActionItemData(
                actionItemData, activity, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
            )
        }
    }

    /**
     * Plays the tip pill's duplicate-view animation when its data asks for it.
     */
    fun executeAnimation(data: DuplicateViewAnimatorData) {
        // Comparing with true treats a null shouldShowAnimation as false.
        if (data.shouldShowAnimation == true) {
            duplicateViewAnimator.animateDuplicates(data)
        }
    }

    /**
     * Drops the selected items and this restaurant's saved dining packages cart.
     */
    fun deleteCart() {
        // If the menu cart repo or its selectedItems is null, this clear is skipped, but the saved
        // cart below is still cleared.
        viewModel.cartRepo.getMenuCartRepo()?.selectedItems?.clear()
        ZUtilKT.clearSavedCartForRes(viewModel.cartRepo.resId, SavedCartIdentifier.DINING_PACKAGES_CART)
    }

    /**
     * Top offset the ribbon container takes when the ribbon shows a header above it.
     */
    val sharedElement: Int by lazy { ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra) }

    /**
     * The header band behind the ribbon's top text fills the offset the container was padded by.
     */
    fun updateRibbonSpacing(offset: Int) {
        // When the view has no layout params, the height is left unchanged.
        binding.ribbonTopBackground.layoutParams?.let {
            it.height = offset
            binding.ribbonTopBackground.layoutParams = it
        }
    }

    fun onInputFocused() {
        // The keyboard is not shown once the fragment is detached or its activity is finishing or
        // destroyed.
        val activity = takeIf { isAdded }?.activity
            ?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        KeyboardUtils.showKeyboard(activity)
    }

    fun hideKeyboard() {
        takeIf { isAdded }?.activity
            ?.takeIf { !it.isFinishing && !it.isDestroyed }
            ?.let { KeyboardUtils.hideKeyboard(it) }
    }

    override fun onDestroyView() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        // The old Lazy may hold references to the destroyed view's widgets. The new one binds to
        // whatever binding exists at its first use.
        overlay = buildOverlay()
        super.onDestroyView()
    }

    companion object {
        fun newInstance(initModel: ZomatoPayV3InitModel?): ZomatoPayV3CartFragment {
            return ZomatoPayV3CartFragment().apply {
                // A null init model is stored as null, so the fragment later reads initModel as
                // null.
                arguments = Bundle().apply { putSerializable("init_model", initModel) }
            }
        }
    }
}
