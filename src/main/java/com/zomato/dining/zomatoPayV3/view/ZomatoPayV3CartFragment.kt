/*
 * Shows a payment cart page and connects it to a view model built from lazily created parts: a
 * network fetcher, a repository that reads the init model, a payment helper, a cart curator and a
 * promo helper. When the view is inflated, the fragment reads the init model from its arguments,
 * asks the view model to load the cart, and sets up the toolbar, shimmer and the recycler list
 * with its adapter, grid manager and decorations. It then subscribes observer objects to the view
 * model's and promo helper's LiveData; these observers call back into the public methods here to
 * update the page. Back presses and dismissal go to a host Listener when one is attached, and
 * otherwise go to the activity.
 */
package com.zomato.dining.zomatoPayV3.view

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.zomatoPayV3.view.AppBarOffsetListener
import com.application.zomato.feedingindia.cartPage.view.FeedingIndiaCartBindingObserver
import com.application.zomato.phoneverification.view.PhoneVerificationListener
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.searchv14.LambdaObserver
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.LiveDataCallbackAdapter
import com.zomato.android.zcommons.anim.DineActionProgressAnimator
import com.zomato.android.zcommons.baseClasses.ActivityResultData
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.genericformbottomsheet.DispatchingObserver
import com.zomato.android.zcommons.genericsnippetslist.ActionItemListener
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.android.zcommons.utils.CommonsHomeSpacingConfigurationProvider
import com.zomato.cartkit.genericcartV2.MultiSourceObserver
import com.zomato.chatsdk.chatuikit.rv.viewholders.ClickDispatcher
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.crystal.view.LiveDataCallbackWrapper
import com.zomato.dining.commons.SnippetListFactory
import com.zomato.dining.commons.ui.PollingObserverAdapter
import com.zomato.dining.databinding.CartBinding
import com.zomato.dining.diningOfferWall.commonPromoHelpers.helper.CommonPromoHelper
import com.zomato.dining.zomatoPayV3.CartCurator
import com.zomato.dining.zomatoPayV3.ZomatoPayV3Api
import com.zomato.dining.zomatoPayV3.ZomatoPayV3CartViewModelImpl
import com.zomato.dining.zomatoPayV3.ZomatoPayV3SpacingConfiguration
import com.zomato.dining.zomatoPayV3.ZomatoPayViewContract
import com.zomato.dining.zomatoPayV3.common.ZomatoPayDiffCallbackImpl
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3InitModel
import com.zomato.dining.zomatoPayV3.network.ZomatoPayV3CartRepo
import com.zomato.dining.zomatoPayV3.network.ZomatoPayV3CartRepoImpl
import com.zomato.dining.zomatoPayV3.network.ZomatoPayV3Fetcher
import com.zomato.dining.zomatoPayV3.network.ZomatoPayV3FetcherImpl
import com.zomato.dining.zomatoPayV3.payment.ZomatoPayV2DefaultPaymentHelper
import com.zomato.dining.zomatoPayV3.payment.ZomatoPayV2PaymentHostWithSdk
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorImpl
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.InputTextViewRendererType2
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration
import com.zomato.ui.lib.organisms.snippets.inputtext.ZInputType3VH
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetSnippetType4VR
import com.zomato.ui.lib.organisms.snippets.textbutton.type2.TextButtonType2ViewRenderer
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.viewrenderer.CheckBoxType3ViewRenderer
import java.lang.ref.WeakReference

class ZomatoPayV3CartFragment() : LazyStubFragment(), ActionItemListener {

    val duplicateViewAnimator = DuplicateViewAnimatorImpl()

    /**
     * Callbacks from input text snippets. Gaining focus opens the keyboard only if it is not
     * already shown. Losing focus hides the keyboard and reports the focus loss to the view model.
     * The timer-end and edit-button callbacks pass their possibly null action straight to the view
     * model, which decides what to do with it.
     */
    val inputTextInteraction =
        object : ZInputType3VH.Interaction {
            override fun onFocusChange(hasFocus: Boolean) {
                if (hasFocus) {
                    showKeyboardIfNeeded()
                } else {
                    hideKeyboard()
                    viewModel.trackCapsuleFocusLoss()
                }
            }

            override fun onZInputType3TimerEnd(clickAction: ActionItemData?) {
                viewModel.handleClickAction(clickAction)
            }

            override fun handleClickAction(clickAction: ActionItemData) {}

            override fun handleFormField(formField: FormFieldData) {
                viewModel.onFormFieldDataChanged(formField)
            }

            override fun onEditButtonClick(clickAction: ActionItemData?) {
                viewModel.handleClickAction(clickAction)
            }

            override fun onDetailPageAnimationCompleted() {
                viewModel.onDetailPageAnimationCompleted()
            }

            override fun updateButtonState(enabled: Boolean) {
            }

            // Lets an input snippet enable or disable the bottom pay button, which starts out
            // disabled in onViewInflated.
            override fun changeZInputType4BottomButtonState(enabled: Boolean) {
                binding.buttonWithLoader.setButtonEnabled(enabled)
            }

        }

    /**
     * Kept so that onActionItemSelected can dismiss the dialog before it forwards the chosen
     * action.
     */
    var genericSnippetDialog: GenericSnippetDialogFragment? = null

    /**
     * Both spacings are read from dimension resources when the fragment is constructed and
     * converted to float pixels.
     */
    private val extraSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra).toFloat()
    private val femtoSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto).toFloat()

    /**
     * Created on first use because requireActivity() throws while the fragment is detached; the
     * first use is in onViewInflated. The diff callback lets list updates change only the rows
     * that differ.
     */
    val universalAdapter: UniversalAdapter by lazy {
        UniversalAdapter(
            SnippetListFactory.createSnippets(
                CartSnippetInteractionProvider(
                    this@ZomatoPayV3CartFragment,
                    requireActivity()
                ),
                arrayListOf(
                    CheckBoxType3ViewRenderer(
                        interaction = CartCheckBoxListener(
                            this@ZomatoPayV3CartFragment
                        )
                    ),
                    TextButtonType2ViewRenderer(
                        interaction = CartButtonListener(
                            this@ZomatoPayV3CartFragment
                        )
                    ),
                    PlanWidgetSnippetType4VR(
                        interaction = CartPlanWidgetListener(this@ZomatoPayV3CartFragment),
                    )
                ),
                arrayListOf(InputTextViewRendererType2())
            )
        ).apply {
            diffCallback = ZomatoPayDiffCallbackImpl()
        }
    }


    /**
     * Only one Retrofit service backs both the repository and the payment helper, because both
     * lazy properties read this same fetcher.
     */
    private val fetcher: ZomatoPayV3Fetcher by lazy {
        ZomatoPayV3FetcherImpl(RetrofitHelper.createRetrofitService(ZomatoPayV3Api::class.java, "DiningSdk"))
    }

    /**
     * The repository captures initModel when it is first created. onViewInflated must therefore
     * set initModel before anything touches viewModel, because creating the view model creates
     * this repository.
     */
    val repo: ZomatoPayV3CartRepo by lazy {
        ZomatoPayV3CartRepoImpl(initModel = initModel, fetcher = fetcher)
    }

    /**
     * The helper is given a weak reference to the context that the fragment has at the moment the
     * helper is first used.
     */
    private val paymentHelper: ZomatoPayV2PaymentHostWithSdk by lazy {
        ZomatoPayV2DefaultPaymentHelper(
            WeakReference(context),
            fetcher = fetcher
        )
    }

    val curator: CartCurator by lazy {
        CartCurator()
    }

    /**
     * ViewModelProvider gives back the view model already stored for this fragment if one exists,
     * and uses the factory only to create the first one. That first creation also forces repo,
     * curator, paymentHelper and commonPromoHelper into existence.
     */
    val viewModel: ZomatoPayViewContract by lazy {
        val cartViewModelFactory = ZomatoPayV3CartViewModelImpl.ZomatoPayV3CartViewModelFactory(repo, curator, paymentHelper, commonPromoHelper)
        ViewModelProvider(this, cartViewModelFactory).get(ZomatoPayV3CartViewModelImpl::class.java)
    }

    lateinit var binding: CartBinding

    var initModel: ZomatoPayV3InitModel? = null
    private var isInitialized: Boolean = false

    /**
     * The progress title, bar and cancel button are looked up inside payBillAnimContainer. This
     * property must first be read only after binding is set, and the animator keeps just weak
     * references to the views.
     */
    val dineActionAnimationHelper: DineActionProgressAnimator by lazy {
        DineActionProgressAnimator(
            ztvTextTitle = WeakReference(binding.payBillAnimContainer.findViewById<ZTextView>(R.id.dineActionProgressTitle)),
            pbProgressBar = WeakReference(binding.payBillAnimContainer.findViewById<ZProgressBar>(R.id.dineActionProgressBar)),
            zbCancelButton = WeakReference(binding.payBillAnimContainer.findViewById<ZButton>(R.id.dineActionProgressCancel)),
            genericCartButton = WeakReference(binding.bottomContainer),
            animationRootView = WeakReference(binding.payBillAnimContainer),
        )
    }

    /**
     * The same instance is passed to the view model factory and observed in onViewInflated, so
     * both work on one promo state.
     */
    val commonPromoHelper: CommonPromoHelper by lazy {
        CommonPromoHelper()
    }

    /**
     * Request code 980 goes to the promo helper. Every other request code is handed to the view
     * model together with the result code and the data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            980 -> {
                commonPromoHelper.handleActivityResult(ActivityResultData(requestCode, resultCode, data))
            }

            else -> {
                viewModel.handleActivityResult(requestCode = requestCode, resultCode = resultCode, data = data)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment is chosen whenever one exists, even if it does not implement
        // Listener; in that case listener becomes null and the context is not tried.
        listener =
            (parentFragment ?: context) as? Listener
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // If the view cannot be bound, the early return skips all setup, so no observers are
        // registered.
        binding = DataBindingUtil.bind<CartBinding>(view) ?: return
        // This must come before the first viewModel access on the next line, because the
        // repository reads initModel when it is created.
        initModel = arguments?.getSerializable("init_model") as? ZomatoPayV3InitModel
        viewModel.loadCart(HashMap())
        binding.appbar.setVisibility(View.VISIBLE)

        ViewUtils2.setOptionalMarginsIfChanged(
            binding.toolbar,
            marginTop = 0
        )

        binding.toolbarArrowBack.setOnClickListener(ClickDispatcher(this, 6))
        binding.stickyToolbar.setVisibility(View.GONE)
        val dimen16 = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_16)
        binding.appbar.addOnOffsetChangedListener(
            AppBarOffsetListener(dimen16, this, 1)
        )
        binding.shimmerView.setShimmerLayout(R.layout.layout_shimmer_zomato_pay_v4)
        // Sets the collapsing toolbar's scroll flags to 0, so it stays fixed while the list
        // scrolls.
        disableAppBarScrolling()
        binding.recyclerView.run {
            adapter = universalAdapter
            layoutManager = SpanLayoutConfigGridLayoutManager(
                this.context,
                spanLayoutConfigProvider = CartItemAtPositionProvider(this@ZomatoPayV3CartFragment)
            )
            // With no item animator, diff updates are applied without change animations. The
            // fall-down layout animation still plays when the list is laid out.
            itemAnimator = null
            layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
            // RecyclerView adds up the offsets from every decoration, so the two spacing
            // decorations stack their offsets. Background and border drawing follow the order in
            // which the decorations are added.
            addItemDecoration(
                SpacingItemDecoration(
                    ZomatoPayV3SpacingConfiguration(
                        homeSpacingConfigurationProvider = CommonsHomeSpacingConfigurationProvider(adapter = universalAdapter),
                        adapter = universalAdapter
                    )
                )
            )
            addItemDecoration(
                BackgroundDecoration(
                    dataProvider = CartItemStyleProvider(recyclerView = this, fragment = this@ZomatoPayV3CartFragment),
                    context = this.context
                )
            )
            addItemDecoration(
                SpacingItemDecoration(
                    CartSpacingProvider(fragment = this@ZomatoPayV3CartFragment)
                )
            )
            addItemDecoration(BorderDecoration(CartBorderStyleProvider(recyclerView = this, fragment = this@ZomatoPayV3CartFragment)))
            binding.recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_indigo_050))
            addOnScrollListener(
                CartScrollListener(this@ZomatoPayV3CartFragment)
            )
        }
        // Disabled until some observer or input snippet enables it.
        binding.buttonWithLoader.setButtonEnabled(false)
        // Every subscription uses viewLifecycleOwner, so it ends when the view is destroyed and is
        // not duplicated if the view is inflated again.
        viewModel.buttonLoadingLD.observe(viewLifecycleOwner, ZomatoPayV3CartObserver(this, 0))
        viewModel.rvItemsLD.observe(viewLifecycleOwner, PhoneVerificationListener(6, viewModel, this))
        viewModel.getCartButtonLD().observe(viewLifecycleOwner, CartFeedbackObserver(this, 2))
        viewModel.getToolbarLD().observe(viewLifecycleOwner, ZomatoPayV3CartObserver2(this, 2))
        viewModel.getTopStickySnippetLD().observe(viewLifecycleOwner, CartActionObserver(this, 2))
        viewModel.getRibbonLD().observe(viewLifecycleOwner, RibbonProgressObserver(this, 1))
        viewModel.bottomButtonLD.observe(viewLifecycleOwner, CartIntentObserver(this, 2))
        viewModel.orderPlacedLD.observe(viewLifecycleOwner, CartOverlayObserver(this, 2))
        viewModel.showToastLD.observe(viewLifecycleOwner, CartFeedbackObserver(this, 3))
        viewModel.getPromoAppliedActionLD().observe(viewLifecycleOwner, CartPaymentObserver(this, 1))
        viewModel.promoInitLD.observe(viewLifecycleOwner, DispatchingObserver(ObserveEvents11(this), 24))
        viewModel.hideKeyboardLD.observe(viewLifecycleOwner, CartActionObserver(this, 0))
        viewModel.startPlaceOrderProgress.observe(viewLifecycleOwner, RibbonProgressObserver(this, 0))
        viewModel.getPaymentSdkIntentLD().observe(viewLifecycleOwner, CartIntentObserver(this, 0))
        viewModel.getPlaceOrderInProgressLD().observe(viewLifecycleOwner, CartOverlayObserver(this, 0))
        // The payment action LiveData can be null, and in that case no observer is attached.
        viewModel.getPaymentActionLD()?.observe(viewLifecycleOwner, CartFeedbackObserver(this, 0))
        viewModel.getOpenCardNoCvvFlow().observe(viewLifecycleOwner, CartPaymentObserver(this, 0))
        viewModel.getCloseCardNoCvvFlow().observe(viewLifecycleOwner, ZomatoPayV3CartObserver(this, 1))
        viewModel.getPaymentFailureLD().observe(viewLifecycleOwner, ZomatoPayV3CartObserver2(this, 0))
        viewModel.actionEventLD.observe(viewLifecycleOwner, CartActionObserver(this, 1))
        viewModel.getLoaderIndexesLD().observe(viewLifecycleOwner, CartIntentObserver(this, 1))
        viewModel.overlayLD.observe(viewLifecycleOwner, CartOverlayObserver(this, 1))
        viewModel.getLoadingStateLD().observe(viewLifecycleOwner, CartFeedbackObserver(this, 1))
        viewModel.getAnimationLD().observe(viewLifecycleOwner, LiveDataCallbackAdapter(ObserveEvents24(this), 27))
        viewModel.getInputAmountLD().observe(viewLifecycleOwner, FeedingIndiaCartBindingObserver(3, this, viewModel))
        viewModel.getShimmerLD().observe(viewLifecycleOwner, ZomatoPayV3CartObserver2(this, 1))
        viewModel.getSuccessActionLD().observe(viewLifecycleOwner, MultiSourceObserver(ObserveEvents27(this), 19))
        // The promo helper's events are observed here as well as through the view model, using the
        // same helper instance.
        commonPromoHelper.paymentHandshakeRequest.observe(viewLifecycleOwner, LambdaObserver(ObserveEvents28(this), 28))
        commonPromoHelper.promoStatusEvent.observe(viewLifecycleOwner, PollingObserverAdapter(ObserveEvents2, 5))
        commonPromoHelper.loadingEvent.observe(viewLifecycleOwner, CartPromoEventObserver(ObserveEvents3, 0))
        commonPromoHelper.selectedPromoData.observe(viewLifecycleOwner, LiveDataCallbackAdapter(ObserveEvents4(this), 28))
        commonPromoHelper.activityLaunchRequest.observe(viewLifecycleOwner, LiveDataCallbackWrapper(ObserveEvents5(this), 7))
    }

    fun handleBackPress() {
        // A host listener takes priority. Without one, the activity handles back only if the
        // fragment is added and the activity is neither finishing nor destroyed.
        if (listener != null) {
            listener?.onBackPressed()
        } else {
            takeIf { isAdded }?.activity
                ?.takeIf { !it.isFinishing && !it.isDestroyed }
                ?.onBackPressed()
        }
    }

    /**
     * Top offset the ribbon container takes when the ribbon shows a header above it.
     */
    val ribbonOffset: Int by lazy { ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra) }

    /**
     * The header band behind the ribbon's top text fills the offset the container was moved by.
     */
    fun applyRibbonOffset(offset: Int) {
        // If the view has no layout params yet, nothing changes. Assigning the params back is what
        // makes the new height take effect in layout.
        binding.ribbonTopBackground.layoutParams?.let {
            it.height = offset
            binding.ribbonTopBackground.layoutParams = it
        }
    }

    fun showKeyboardIfNeeded() {
        val activity = takeIf { isAdded }?.activity
            ?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        // Example: with density 2.75 the limit is 352 px. A frame cut by 900 px means the keyboard
        // is up and nothing happens, while a cut of 0 opens the keyboard.
        val root = view!!.rootView
        val rect = Rect()
        root.getWindowVisibleDisplayFrame(rect)
        val heightDiff = root.bottom - rect.bottom
        // A visible frame cut by more than ~128dp means the keyboard is already shown
        if (heightDiff <= root.resources.displayMetrics.density * 128f) {
            KeyboardHelper.showKeyboard(activity)
        }
    }

    fun hideKeyboard() {
        // Does nothing if the fragment is not added or its activity is finishing or destroyed.
        takeIf { isAdded }?.activity
            ?.takeIf { !it.isFinishing && !it.isDestroyed }
            ?.let { KeyboardHelper.hideKeyboard(it) }
    }


    private fun disableAppBarScrolling() {
        (binding.collapseToolbar.layoutParams as AppBarLayout.LayoutParams).apply {
            scrollFlags = 0
            // Reassigning the same params object applies the changed flags.
            binding.collapseToolbar.layoutParams = this
        }

    }

    var handler: Handler? = null

    override fun onDestroyView() {
        // Drops any pending posts so that none of them run against a destroyed view.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroyView()
    }

    override fun onActionItemSelected(data: ActionItemData?) {
        // A null selection is ignored, and the dialog stays open.
        data ?: return
        genericSnippetDialog?.dismiss()
        viewModel.handleClickAction(data)
    }

    var isCollapsed = false

    /**
     * A flag value of 0 stops the toolbar from scrolling, like disableAppBarScrolling. The default
     * flags let it scroll away until it reaches its collapsed height.
     */
    val loadingFlags = 0

    val defaultFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED

    /**
     * Expects values such as loadingFlags or defaultFlags, and reassigns the params so the new
     * flags take effect.
     */
    fun setAppBarScrollFlags(flags: Int) {
        (binding.collapseToolbar.layoutParams as AppBarLayout.LayoutParams).apply {
            scrollFlags = flags
            binding.collapseToolbar.layoutParams = this
        }
    }

    /**
     * Starts the shimmer shown while the cart loads; the observer then swaps the loading and
     * content containers.
     */
    fun showLoadingState() {
        binding.shimmerView.visibility = View.VISIBLE
        binding.shimmerView.startShimmer()
    }

    fun onHeaderIconClicked(iconData: IconData) {
        viewModel.handleClickAction(iconData.clickAction)
    }

    fun dismissPage() {
        // onCartDismissed returns Unit, which is not null, so the activity is finished only when
        // there is no listener.
        listener?.onCartDismissed() ?: activity?.finish()
    }

    interface Listener {
        /**
         * Called by dismissPage when the page should close.
         */
        fun onCartDismissed()
        /**
         * Called by handleBackPress instead of the activity's own back handling.
         */
        fun onBackPressed()
    }

    /**
     * The host activity's side: closing the page, and going back.
     */
    interface InteractionListener {
        fun closeScreen()
        fun goBack()
    }

    /**
     * Set in onAttach from the parent fragment or the context.
     */
    private var listener: Listener? = null

    /** Told when a payment click action has been handled, so the host can follow up. */
    interface CartActionCallback {
        fun onActionCompleted()
    }

    var cartActionObserver: CartActionCallback? = null

    /** A tap on the page's bottom (pay) button, as if the user pressed it. */
    fun handleClick() {
        binding.buttonWithLoader.getButton().performClick()
    }

    /** The page's presenter: its view model, which decides and tracks back presses. */
    fun getPresenter(): ZomatoPayViewContract = viewModel


    /**
     * The layout resource this fragment gives to its base class; onViewInflated binds the view as
     * a CartBinding.
     */
    override fun getLayoutResourceId(): Int = R.layout.fragment_zomato_pay_v3_cart_sdk

    fun applyBottomOffset(bottomRadius: Float) {

        // Gives the top sticky container and the bottom container the same radius.
        ViewUtils2.setOutlineWithRadius(bottomRadius, 0, binding.topStickyContainer)
        ViewUtils2.setOutlineWithRadius(bottomRadius, 0, binding.bottomContainer)
    }

    private fun createSeparatorView(data: SnippetConfigSeparator): ZSeparator {
        val separator = ZSeparator(context)
        separator.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The separator color comes from the data's color when that can be resolved, and falls
        // back to sushi_grey_400.
        separator.context?.let {
            separator.setSeparatorColor(ViewUtils2.getColorFromData(it, data.colorData)
                ?: ContextCompat.getColor(separator.context, R.color.sushi_grey_400))
        } ?: run {
            separator.setSeparatorColor(ContextCompat.getColor(separator.context, R.color.sushi_grey_400))
        }
        // A separator type of "line" selects type 0; any other type, or none, selects type 5.
        separator.setZSeparatorType(if (data.getSnippetConfigSeparatorType()?.type == "line") 0 else 5)
        return separator
    }

    fun setTopStickySnippet(snippetResponseData: SnippetResponseData?) {
        // Clearing the container first makes each call replace the previous sticky content instead
        // of adding to it.
        binding.topStickyContainer.removeAllViews()
        val container = binding.topStickyContainer
        val textSnippetType4 = snippetResponseData?.let {
            val data = it.snippetData
            val context = this@ZomatoPayV3CartFragment.context
            // Only TextSnippetType4Data is shown. Null input, any other snippet type, or a
            // fragment without a context leaves textSnippetType4 null and hides the container.
            if (data is TextSnippetType4Data && context != null) {
                TextSnippetType4(context).apply {
                    // A fixed layout config replaces the data's own config before setData, so it
                    // is the one used when the snippet binds.
                    data.setLayoutConfigData(
                        LayoutConfigData(
                            0,
                            0,
                            0,
                            0,
                            R.dimen.sushi_spacing_base,
                            R.dimen.sushi_spacing_base,
                            R.dimen.sushi_spacing_base,
                            R.dimen.sushi_spacing_base,
                            0,
                            17
                        )
                    )
                    setData(data)
                }
            } else null
        }
        val visibility = if (textSnippetType4 != null) {
            // The views are added in order: the optional top separator, then the snippet, then the
            // optional bottom separator. Separators are added only when a snippet is shown.
            snippetResponseData?.snippetConfig?.topSeparator?.let {
                binding.topStickyContainer.addView(createSeparatorView(it))
            }
            binding.topStickyContainer.addView(textSnippetType4)
            snippetResponseData?.snippetConfig?.bottomSeparator?.let {
                binding.topStickyContainer.addView(createSeparatorView(it))
            }
            View.VISIBLE
        } else {
            View.GONE
        }
        container.setVisibility(visibility)
    }

    companion object
}
