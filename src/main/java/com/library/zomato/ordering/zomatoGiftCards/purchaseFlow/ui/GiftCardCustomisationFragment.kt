/*
 * Drives the gift-card customisation screen: it builds a snippet list adapter, wires it to a
 * ViewModel created from a retrofit-backed repository, and renders what the ViewModel's LiveData
 * streams emit. Snippet callbacks (form fields, tip pills, horizontal snap changes) push user
 * choices back into the ViewModel, which in turn emits new list items, header text, button data,
 * loader and error states. A collapsing app bar may show a Lottie or image billboard on top, and
 * the fraction by which it is collapsed, kept in appBarOffset, decides the back-arrow colour and
 * the status bar style. The onViewCreated setup must finish, observers included, before the final
 * refresh call starts loading.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.home.tracking.ImpressionTracker
import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api.GiftCardApi
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo.GiftCardRepositoryImpl
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.GiftCartPageData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.PurchaseGiftVMImpl
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.utils.UiHelpers
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.fragments.ZomatoFragment
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.TextFieldType2Data
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetDataType2
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.zomato.ui.lib.utils.LottiePlayCounter
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.TabSnippetType6VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TipsSnippetViewRendererType2
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseHorizontalListSnapVR
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Hosts the purchase-flow customisation page and reacts to being shown or hidden in a pager-like
 * host through FragmentVisibilityListener.
 */
class GiftCardCustomisationFragment : ZomatoFragment(), FragmentVisibilityListener {

    /**
     * Read from the "init_model" argument in onViewCreated and handed to the ViewModel factory;
     * null when the argument is absent or of another type.
     */
    private var initModel: PurchaseGiftCardActivity.InitModel? = null

    var viewModel: GiftCartPageData? = null
    var adapter: UniversalAdapter? = null

    var appBarLayout: AppBarLayout? = null
    var toolbar: Toolbar? = null
    private var headerContainer: LinearLayout? = null
    var billboardImage: ZRoundedImageView? = null
    var billboardLottie: ZLottieAnimationView? = null
    var billboardOverlayView: View? = null
    var backArrow: ZIconFontTextView? = null
    var headerTitle: ZTextView? = null
    var actionButton: ZButton? = null
    private var recyclerView: ZTouchInterceptRecyclerView? = null
    var bottomButton: ZButton? = null
    private var noContentView: NoContentView? = null
    private var progressView: ZProgressView? = null

    /**
     * Collapsed fraction of the app bar, from 0 (fully expanded) to 1 (fully collapsed), written
     * by appBarOffsetListener and read by onFragmentDeselected; null until the first offset
     * callback.
     */
    private var appBarOffset: Float? = null

    /**
     * Navigation host resolved in onAttach and cleared in onDetach, so it is non-null only while
     * attached.
     */
    var hostListener: FragmentNavigator? = null

    /**
     * Contract a parent fragment or activity implements to let this fragment push another fragment
     * under a tag.
     */
    interface FragmentNavigator {
        fun showFragment(fragment: Fragment?, fragmentTag: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Prefers the parent fragment over the activity context; the safe cast leaves the listener
        // null when neither implements FragmentNavigator.
        hostListener = (parentFragment ?: context) as? FragmentNavigator
    }

    override fun onDetach() {
        super.onDetach()
        hostListener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_gift_card_customisation, container, false)
    }

    /**
     * Detaches the offset and insets listeners and every Lottie listener so no callback reaches
     * this fragment once it is destroyed.
     */
    override fun onDestroy() {
        appBarLayout?.removeOnOffsetChangedListener(appBarOffsetListener)
        toolbar?.setOnApplyWindowInsetsListener(null)
        super.onDestroy()
        billboardLottie?.removeAllLottieOnCompositionLoadedListener()
        billboardLottie?.removeAllAnimatorListeners()
        billboardLottie?.setFailureListener(null)
    }

    override fun onPause() {
        super.onPause()
        // Pauses only a running animation; onResume resumes it later through
        // playBillboardLottieIfNeeded.
        if (billboardLottie != null && billboardLottie?.isAnimating() == true) {
            billboardLottie?.pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        playBillboardLottieIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBarLayout = view.findViewById(R.id.gift_card_app_bar_layout)
        toolbar = view.findViewById(R.id.stickyHeaderContainer)
        headerContainer = view.findViewById(R.id.header_container)
        billboardImage = view.findViewById(R.id.billboard_image)
        billboardLottie = view.findViewById(R.id.billboard_lottie)
        billboardOverlayView = view.findViewById(R.id.billboard_overlay_view)
        backArrow = view.findViewById(R.id.toolbar_arrow_back)
        headerTitle = view.findViewById(R.id.header_title)
        actionButton = view.findViewById(R.id.button)
        recyclerView = view.findViewById(R.id.recyclerView)
        bottomButton = view.findViewById(R.id.bottomButton)
        noContentView = view.findViewById(R.id.ncvGiftCard)
        progressView = view.findViewById(R.id.pbGiftCard)

        // Deserialises the launch model; its deeplink query params may carry a "source" value that
        // is passed on to the ViewModel.
        initModel = arguments?.getSerializable("init_model") as? PurchaseGiftCardActivity.InitModel
        val sourceKeyInitModel = initModel?.deeplinkQueryParams?.get(
            "source"
        )
        // Fails early when the communicator has not been initialised
        if (com.library.zomato.commonskit.communicator == null) {
            throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
        }
        val giftAPI = RetrofitHelper.createRetrofitService(GiftCardApi::class.java, "Zomato")
        // Create dependencies and ViewModel
        val repository = GiftCardRepositoryImpl(giftAPI)

        val factory = PurchaseGiftVMImpl.PurchaseGiftVMFactory(repository, initModel, sourceKeyInitModel)
        // The provider scopes the ViewModel to this fragment, so the factory runs only the first
        // time and later calls return the same instance across configuration changes.
        viewModel = ViewModelProvider(this, factory).get(PurchaseGiftVMImpl::class.java)

        // The adapter is built only while an activity is attached, because the interaction
        // provider needs it for redirects; with no activity the recycler gets a null adapter.
        activity?.let {userRedirect->
            adapter = UniversalAdapter(
                HomeSnippetBuilder.buildSnippetList(
                    object : SnippetInteractionProvider(
                        userRedirect,
                        "key_interaction_source_gift_cards"
                    ) {
                        // Runs for each form-field event; only TextFieldType2Data is handled
                        // beyond the base behaviour.
                        override fun handleFormField(formField: FormFieldData) {
                            super.handleFormField(formField)
                            if (formField is TextFieldType2Data) {
                                val maxTextLength = formField.maxTextLength
                                // Fires once the text reaches the limit: with maxTextLength 20 and
                                // a 20-character text, 20 <= 20 holds and the error text is
                                // toasted; a null text counts as length 0.
                                if (maxTextLength != null && maxTextLength.toInt() <= (formField.text?.text?.length ?: 0)) {
                                    val errorMessage: CharSequence? = formField.errorText?.text
                                    if (errorMessage?.isNotEmpty() == true) {
                                        // The toast is shown only while the fragment is added and
                                        // its activity is neither finishing nor destroyed.
                                        if (isAdded) {
                                            val mActivity = this@GiftCardCustomisationFragment.activity
                                            if (mActivity != null && !mActivity.isFinishing && !mActivity.isDestroyed) {
                                                Toast.makeText(
                                                    mActivity, formField.errorText?.text!!, Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        }
                                    }
                                }
                                // Every edit of the field updates cart button visibility from
                                // isEditedByUser and mirrors the typed text into the header.
                                viewModel?.setCartButtonVisible(formField.isEditedByUser)
                                viewModel?.setHeaderText(formField.text?.text)
                            }
                        }

                        override fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?) {
                            super.onTipsSnippetType1ApplyClicked(data)
                            // The pill amount is forwarded to the ViewModel, then shown in the
                            // tips snippet prefixed by the currency; for currency "₹" and amount
                            // 500.0 the text is "₹500".
                            viewModel?.setElevation(data?.amount?.toFloat())
                            addTipsSnippet((viewModel?.getCurrency() ?: "") + data?.amount?.toInt())

                            // A tap event is tracked only when the pill's text field has a right
                            // button; "var3" carries the amount string and is left out when the
                            // amount is null.
                            data?.textfield?.rightButton?.let {
                                val action = data.amount?.toString()
                                val variables = mutableMapOf<String, String>().apply {
                                    if (action != null)
                                        put("var3", action)
                                }
                                UIKitTrackingDispatcher.trackingProvider.trackEvent(it, "tap", variables)
                            }
                        }

                        // Tapping a pill forwards its amount like the apply path, but the tips
                        // snippet shows the pill's own text instead of currency plus amount.
                        override fun onTipsSnippetType2TipClicked(
                            data: ZTipPillViewData?,
                            tipText: String?
                        ) {
                            super.onTipsSnippetType1Click(data, tipText)
                            viewModel?.setElevation(data?.amount?.toFloat())

                            addTipsSnippet(data?.text)
                            if (data != null) {
                                UIKitTrackingDispatcher.trackingProvider.trackEvent(
                                    data, "tap"
                                )
                            }
                        }

                        // While the keyboard is open the bottom button is disabled so the purchase
                        // cannot start mid-edit; closing it re-enables the button and hides the
                        // keyboard from the recycler view.
                        override fun onTipsSnippetType2ToggleKeyboard(isKeyboardOpen: Boolean) {
                            super.onTipsSnippetType1ToggleKeyboard(isKeyboardOpen)
                            if (isAdded) {
                                val mActivity = this@GiftCardCustomisationFragment.activity
                                if (mActivity != null && !mActivity.isFinishing && !mActivity.isDestroyed) {
                                    if (isKeyboardOpen) {
                                        bottomButton?.isEnabled = false
                                        KeyboardUtils.showKeyboard(mActivity)
                                    } else {
                                        bottomButton?.isEnabled = true
                                        KeyboardUtils.hideKeyboard(mActivity, recyclerView)
                                    }
                                }
                            }
                        }
                    },
                    arrayListOf<Any>(TabSnippetType6VR(
                        GiftCardTabSnippetListener(this)
                    )), null, snapListener))
        }
        // The span-aware grid manager lets each snippet supply its own span configuration.
        recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(context)
        recyclerView?.adapter = adapter

        recyclerView?.let { recyclerViewSufficeGiftCard ->
            SpacingItemDecoration(GifCardsSpacingConfiguration(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side), adapter!!)).let {
                recyclerViewSufficeGiftCard.addItemDecoration(it)
            }
        }

        recyclerView?.let {
            // Draws per-item backgrounds, with corner styles supplied by
            // GiftCardRvCornerStyleProvider for this fragment.
            BackgroundDecoration(
                GiftCardRvCornerStyleProvider(this)
            ).let{ backgroundDecoration->
                it.addItemDecoration(backgroundDecoration)
            }
        }

        // Removing before adding keeps a single registration if the view is created again for the
        // same fragment instance.
        appBarLayout?.removeOnOffsetChangedListener(appBarOffsetListener)
        appBarLayout?.addOnOffsetChangedListener(appBarOffsetListener)

        // Pads the toolbar by the top system inset so it sits below the status bar while the
        // content draws behind it.
        view.setOnApplyWindowInsetsListener { _, insets ->
            toolbar?.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            insets
        }
        // All observers are bound to the view lifecycle, so they stop when the view is destroyed
        // even if the fragment lives on.
        viewModel?.getRvItems()?.observe(viewLifecycleOwner) { updateList(it) }
        viewModel?.getHeaderData()?.observe(viewLifecycleOwner) { setupHeaderText(it?.title) }
        viewModel?.getButtonLD()?.observe(viewLifecycleOwner) { setupBottomButton(it) }
        viewModel?.getOverlayLD()?.observe(viewLifecycleOwner) { showLoader ->
            progressView?.visibility = if (showLoader == true) View.VISIBLE else View.GONE
        }
        viewModel?.getNavigationLD()
            ?.observe(viewLifecycleOwner) { onGoToBottomClicked(it) }

        // A non-null value shows the no-content view with that type and a retry button that
        // reloads through refresh; null hides it.
        viewModel?.getToastLD()?.observe(viewLifecycleOwner) {
            noContentView?.visibility = if (it != null) View.VISIBLE else View.GONE
            noContentView?.let { noContent ->
                noContent.setNoContentViewType(it ?: -1)
                noContent.setActionButton(
                    getString(R.string.retry_generic),
                    object : ClickActionHandler {
                        override fun onClick(view: View?) {
                            viewModel?.refresh()
                        }
                    }
                )
            }
        }
        viewModel?.getPageBgColorLD()?.observe(viewLifecycleOwner) { applyPageBackgroundColor(it) }
        // Chooses the billboard presentation in priority order: Lottie animation when its URL is
        // non-empty, otherwise a static image when its URL is non-empty, otherwise no billboard
        // with a collapsed app bar.
        viewModel?.getSearchResultLD()?.observe(viewLifecycleOwner) { billBoardState ->
            val billboardInfo = billBoardState?.billboardInfo
            if (billBoardState == null || billboardInfo == null) {
                // No billboard: reset app bar and show title
                appBarLayout?.removeOnOffsetChangedListener(appBarOffsetListener)
                appBarLayout?.setExpanded(false)
                applyPageBackgroundColor(viewModel?.getPageBgColorLD()?.value)
                headerTitle?.visibility = View.VISIBLE
            } else {
                // Has billboard: show the lottie if present, else the image, else collapse the app bar
                val imageData = billboardInfo.image
                val imageDataUrl = imageData?.url


                val animationData = imageData?.animationData
                val animationUrl: String? = animationData?.url
                // The Lottie branch makes the header transparent and the back arrow white so they
                // read over the animation.
                if (!animationUrl.isNullOrEmpty()) {
                    val resources = animationData
                    billboardImage?.visibility = View.GONE
                    billboardLottie?.visibility = View.VISIBLE
                    billboardOverlayView?.visibility = View.VISIBLE
                    appBarLayout?.setExpanded(true)
                    ViewUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.color_transparent))



                    headerContainer?.setBackgroundColor(ResourceUtils.getColor(R.color.color_transparent))
                    backArrow?.setTextColor(ResourceUtils.getColor(R.color.sushi_white))
                    // Uses the animation's own background colour when it resolves, falling back to
                    // white.
                    context?.let { ctx ->
                        billboardLottie?.setBackgroundColor(
                            ViewUtils2.resolveColorWithTransparency(
                                ctx,
                                imageData?.animationData?.bgColor
                            ) ?: ContextCompat.getColor(ctx, R.color.sushi_white)
                        )
                    }

                    val data = imageData?.animationData
                    // Height is screen width divided by the ratio: a width of 1080 px and
                    // heightRatio 2 give 540 px; the animation's ratio wins over the image aspect
                    // ratio, and 1 is the default.
                    val heightRatio =
                        data?.heightRatio ?: imageData?.aspectRatio ?: 1f
                    billboardLottie?.let {
                        UiViewUtils.setViewHeightIfPresent(
                            (ViewUtils2.getAppScreenWidth() / heightRatio).roundToInt(), it
                        )
                    }
                    billboardLottie?.requestLayout()
                    billboardLottie?.setAnimationFromUrl(resources?.url)
                    // Repeats use the configured count, defaulting to 0 when it is null;
                    // non-repeating animations play once.
                    if (resources?.repeat == true) {
                        billboardLottie?.setRepeatCount(resources.repeatCount ?: 0)
                        billboardLottie?.setRepeatMode(1)
                    } else {
                        billboardLottie?.setRepeatCount(0)
                    }
                    // Clears earlier listeners first so repeated billboard emissions do not stack
                    // duplicate listeners on the same view.
                    billboardLottie?.removeAllAnimatorListeners()
                    billboardLottie?.removeAllLottieOnCompositionLoadedListener()
                    billboardLottie?.addAnimatorListener(
                        LottiePlayCounter(
                            imageData?.animationData
                        )
                    )
                    // When the animation fails to load, the static image from the same ImageData
                    // is shown in its place.
                    billboardLottie?.setFailureListener {
                        showBillboardImage(imageData)
                    }
                    billboardLottie?.addLottieOnCompositionLoadedListener(
                        LottieAnimationEndListener(
                            this
                        )
                    )
                    // Separately loads the composition from the same URL and hands the result to
                    // CompositionHandler with this fragment.
                    com.airbnb.lottie.LottieCompositionFactory.fromUrl(
                        context,
                        imageData?.animationData?.url
                    ).addListener(
                        CompositionHandler(
                            this, 0
                        )
                    )
                } else if (!imageDataUrl.isNullOrEmpty()) {
                    showBillboardImage(billboardInfo.image)
                } else {
                    billboardImage?.visibility = View.GONE
                    billboardLottie?.visibility = View.GONE
                    appBarLayout?.setExpanded(false)
                }
                // Recomputes the status bar for the new billboard state and the current collapse
                // fraction.
                onFragmentDeselected()
            }

        }

        // Starts loading once every observer is registered.
        viewModel?.refresh()

    }
    /**
     * Toggles the billboard animation: pauses it when running, otherwise resumes it.
     */
    override fun onFragmentSelected() {
        if (billboardLottie?.isAnimating() == true) {
            billboardLottie?.pauseAnimation()
        } else {
            billboardLottie?.resumeAnimation()
        }
    }

    /**
     * Resets the status bar, then chooses its style: with a billboard and the app bar less than
     * half collapsed (null offset counts as 0) it uses the dark style, otherwise the light style.
     */
    override fun onFragmentDeselected() {
        ViewUtils.resetStatusBar(activity?.window)
        val data: SearchViewModel.BillboardState? = viewModel?.getSearchResultLD()?.value
        if (data?.billboardInfo != null && (appBarOffset ?: 0f) < 0.5f) {
            // billboard mostly expanded
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let{
                StatusBarHelper.applyDarkStatusBar(it)
            }

            UiHelpers.setStatusBarColorResource(activity, R.color.color_transparent)
        } else {
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let{
                StatusBarHelper.applyLightStatusBar(it)
            }
            UiHelpers.setStatusBarColorResource(activity, R.color.color_transparent)
            val curBillboard: SearchViewModel.BillboardState? = viewModel?.getSearchResultLD()?.value
            // With no billboard the status bar takes the page background colour, or
            // sushi_indigo_050 when that colour cannot be resolved or no context exists.
            if (curBillboard?.billboardInfo == null) {
                var defaultColor = ResourceUtils.getColor(R.color.sushi_indigo_050)
                context?.let{ ctx ->
                    defaultColor = ViewUtils2.resolveColorWithTransparency(
                        ctx,
                        viewModel?.getPageBgColorLD()?.value
                    ) ?: defaultColor
                }
                ViewUtils.setStatusBarColor(activity, defaultColor)
            }
        }    }

    /**
     * Always returns false, so back presses are never consumed here.
     */
    fun shouldInterceptBack(): Boolean {
        return false
    }

    private fun playBillboardLottieIfNeeded() {
        val resData: LiveData<out SearchViewModel.BillboardState?>? =
            viewModel?.getSearchResultLD()
        val billboardData: SearchViewModel.BillboardState? = resData?.value
        val imageData = billboardData?.billboardInfo?.image
        (viewModel != null && resData != null && billboardData != null && imageData != null && imageData.animationData != null && imageData.animationData?.shouldPlayLottie() == true).also { shouldPlay ->
            if (shouldPlay) {
                billboardLottie?.resumeAnimation()
            }
        }
    }

    /**
     * Replaces the adapter's whole item list with the latest ViewModel emission.
     */
    private fun updateList(list: List<UniversalRvData>) {
        adapter?.setItems(list)
    }

    private fun setStatusBarStyle(style: CurrentStatusBar) {
        // Style changes are skipped when the activity is gone, finishing or destroyed.
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { act ->
            if (style == CurrentStatusBar.LIGHT) {
                StatusBarHelper.applyLightStatusBar(act)
            } else {
                StatusBarHelper.applyDarkStatusBar(act)
            }
        }
    }

    /**
     * Shows the static billboard with the same transparent header and white arrow as the Lottie
     * path; height is screen width over aspect ratio, so 1080 px at ratio 1.5 gives 720 px,
     * defaulting to the full width when the ratio is null.
     */
    fun showBillboardImage(data: ImageData?) {
        billboardLottie?.visibility = View.GONE
        billboardOverlayView?.visibility = View.VISIBLE
        appBarLayout?.setExpanded(true)
        ViewUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.color_transparent))
        headerContainer?.setBackgroundColor(ResourceUtils.getColor(R.color.color_transparent))
        backArrow?.setTextColor(ResourceUtils.getColor(R.color.sushi_white))
        val imageHeight = (ViewUtils2.getAppScreenWidth() / (data?.aspectRatio ?: 1f)).roundToInt()
        billboardImage?.let {
            UiViewUtils.setViewHeightIfPresent(imageHeight, it)
        }
        billboardImage?.requestLayout()
        ViewUtils2.setImageData(billboardImage, data, null)
    }


    private fun setupHeaderText(data: TextData?) {
        headerTitle?.text = data?.text
    }


    /**
     * Each emission sets the text and replaces the click listener with a ViewClickDispatcher that
     * carries this fragment and the new button data.
     */
    private fun setupBottomButton(bottomButtonData: ButtonData?) {
        bottomButton?.text = bottomButtonData?.text
        bottomButton?.setOnClickListener(com.application.zomato.notification.ViewClickDispatcher(25, this, bottomButtonData))
    }

    /** The header's bottom button tap: its click action goes to the app's click-action handler. */
    fun onBottomButtonClicked(button: ButtonData) {
        com.library.zomato.ordering.utils.ZomatoClickActionHandler.dispatchClickAction(button.clickAction, activity)
    }

    /**
     * Collapsed fraction is |verticalOffset| / totalScrollRange: an offset of -300 over a range of
     * 400 gives 0.75, past the 0.5 threshold, so the arrow turns grey and the light status bar is
     * applied; a zero range is treated as fully expanded to avoid dividing by zero.
     */
    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val totalScrollRange = appBarLayout.totalScrollRange
        val collapsedFraction =
            if (totalScrollRange == 0) 0f else abs(verticalOffset).toFloat() / totalScrollRange
        appBarOffset = collapsedFraction
        if (collapsedFraction > 0.5f) {
            // collapsed
            backArrow?.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_900))
            setStatusBarStyle(CurrentStatusBar.LIGHT)
        } else {
            backArrow?.setTextColor(ResourceUtils.getColor(R.color.sushi_white))
            // At half or less collapsed the arrow is white again and the billboard-aware status
            // bar logic in onFragmentDeselected runs.
            onFragmentDeselected()
        }
    }

    /**
     * Rebinds the first TextFieldType2Data item by notifying it as changed, with no payload.
     */
    fun onGoToBottomClicked(unused: Void?) {
        val targetLogicalPosition =
            adapter?.items?.indexOfFirst { it is TextFieldType2Data } ?: -1
        adapter?.notifyItemChanged(targetLogicalPosition)
    }

    /**
     * Keeps selection in step with the horizontal snap: when both the new and the previous item
     * are ImageTextSnippetDataType8, the new one is marked selected and its postBody and
     * identifier become the ViewModel's currency and subtitle.
     */
    private val snapListener = object : BaseHorizontalListSnapVR.SnapPositionListener {
        override fun onSnapPositionChanged(
            previousPosition: Int,
            currentPosition: Int,
            horizontalSnapData: BaseHorizontalSnapRvData?
        ) {
            // getOrNull yields null for positions outside the list, so out-of-range snaps skip the
            // selection swap.
            val currentItem: UniversalRvData? =
                horizontalSnapData?.horizontalListItems?.let {
                    ListUtils2.getOrNull(
                        currentPosition,
                        it
                    )
                }

            val previousItem = horizontalSnapData?.horizontalListItems?.let {
                ListUtils2.getOrNull(
                    previousPosition,
                    it
                )
            }
            if (currentItem is ImageTextSnippetDataType8
                && previousItem is ImageTextSnippetDataType8) {
                currentItem.isSelected = true
                previousItem.isSelected = false
                viewModel?.setCurrency(currentItem.postBody)
                viewModel?.setSubtitle(currentItem.identifier)
            }
            // Posting defers ScrollToPayloadRunnable until after the current frame's work on the
            // recycler view.
            recyclerView?.post(
                ScrollToPayloadRunnable(this@GiftCardCustomisationFragment, currentPosition, previousPosition)
            )
            // The impression is tracked for the current item even when the selection swap did not
            // apply.
            ImpressionTracker.trackImpression(currentItem)
        }
    }

    /**
     * Sends a partial-update payload with the new text and the cart title to the first tips
     * snippet, so only that row is redrawn; it returns early when there is no adapter or item
     * list.
     */
    private fun addTipsSnippet(text: String?) {
        val items = adapter?.items ?: return
        val index = items.indexOfFirst { it is TipsSnippetDataType2 }
        adapter?.notifyItemChanged(
            index,
            TipsSnippetViewRendererType2.UpdatePayload(
                text,
                viewModel?.getCartTitle()
            )
        )
    }

    /**
     * Applies the light status bar style, then paints the list, header and status bar with the
     * same resolved colour, each falling back to sushi_indigo_050 when the colour does not resolve
     * or no context exists.
     */
    private fun applyPageBackgroundColor(
        data: ColorData?
    ) {
        activity?.let{
            StatusBarHelper.applyLightStatusBar(it)
        }
        recyclerView?.let{
            it.setBackgroundColor(
                context?.let { ctx ->
                    ViewUtils2.resolveColorWithTransparency(ctx, data)
                } ?: ResourceUtils.getColor(R.color.sushi_indigo_050)
            )
        }
        headerContainer?.let {
            it.setBackgroundColor(
                context?.let { ctx ->
                    ViewUtils2.resolveColorWithTransparency(ctx, data)
                } ?: ResourceUtils.getColor(R.color.sushi_indigo_050)
            )
        }
        ViewUtils.setStatusBarColor(
            activity,
            context?.let { ctx ->
                ViewUtils2.resolveColorWithTransparency(ctx, data)
            } ?: ResourceUtils.getColor(R.color.sushi_indigo_050)
        )
    }

    companion object
}
