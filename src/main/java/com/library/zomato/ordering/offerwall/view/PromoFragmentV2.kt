/*
 * Hosts the promo-offer screen: a code input above a grid of offer cards, driven by
 * PromoFlowViewModel. newInstance stores the intent model in the arguments, and onViewCreated
 * reads it back, binds the views, sets up the input and the list, registers every LiveData
 * observer and then asks the view model for data. Codes that are typed or tapped are matched
 * against the PromoCardData2 cards the adapter holds now, and the match goes to the view model
 * only when it allows applying. initModel must be set before viewModel or adapter is first read,
 * because both lazy properties depend on it.
 */
package com.library.zomato.ordering.offerwall.view

import android.app.Activity
import android.app.AlertDialog
import com.zomato.ui.atomiclib.data.AlertData
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.transition.ChangeBounds
import androidx.transition.TransitionSet
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.HomeSpacingConfigV2
import com.library.zomato.ordering.menucart.models.PromoActivityIntentModel
import com.library.zomato.ordering.menucart.utils.StringResolver
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.newpromos.view.PromoFlowInteraction
import com.library.zomato.ordering.newpromos.viewmodel.PromoFlowViewModel
import com.library.zomato.ordering.newpromos.viewmodel.PromoFlowViewModelFactory
import com.library.zomato.ordering.utils.StringListener
import com.zomato.android.zcommons.baseClasses.ActivityResultData
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.nitro.editText.PromoEditText
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

class PromoFragmentV2 :
    BaseFragment(),
    PromoFlowInteraction,
    PromoDetailsFragment.Interaction,
    CoroutineScope {

    companion object {
        /**
         * The model travels under "init_model", the key onViewCreated reads it from.
         */
        fun newInstance(initModel: PromoActivityIntentModel?): PromoFragmentV2 = PromoFragmentV2().apply {
            arguments = Bundle().apply { putSerializable("init_model", initModel) }
        }
    }

    /**
     * Only request code 980 goes to the view model; this is the code used when intents from
     * triggerIntentFlow are launched below. Every other result goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 980) {
            viewModel.onActivityResult(
                ActivityResultData(requestCode, resultCode, data)
            )
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Passes null as the first argument to resolveAction, together with the caller's action and
     * code.
     */
    override fun onResolveAction(actionData: ActionItemData?, promoCode: String) {
        viewModel.resolveAction(null, actionData, promoCode)
    }

    /**
     * Finds an exact voucherCode match among the cards currently in the adapter, and the first
     * match wins if codes repeat. Cards with no voucher never match, and the result is null until
     * rvItemsLD has filled the list.
     */
    override fun findVoucherByCode(voucherCode: String): PromoCardData2? {
        return adapter.items.filterIsInstance<PromoCardData2>().find {
            it.voucher?.voucherCode == voucherCode
        }
    }

    /**
     * Both the apply button and promoCodeTapped come through here. A code that matches no card is
     * dropped silently, and so is a match while isPromoApplyAllowed returns false.
     */
    override fun applyVoucherCode(voucherCode: String) {
        val voucherData = findVoucherByCode(voucherCode)
        if (voucherData != null && viewModel.isPromoApplyAllowed()) {
            viewModel.onVoucherCodeSelected(voucherData)
        }
    }

    /**
     * These view references are filled by findViewById in onViewCreated and stay null until then,
     * so every use goes through a safe call.
     */
    var rootLayout: ConstraintLayout? = null
    var backArrow: ZIconFontTextView? = null
    var headerTitle: ZTextView? = null
    var appBarLayout: AppBarLayout? = null
    var editTextContainer: FrameLayout? = null
    var promoEditText: PromoEditText? = null
    var promoSubtitle: ZTextView? = null
    var shadow: View? = null
    var recyclerView: ZTouchInterceptRecyclerView? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null
    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var initModel: PromoActivityIntentModel

    /**
     * The factory runs only on first access, which must come after initModel is assigned. This
     * fragment is passed as the factory's second argument, and ViewModelProvider returns the
     * existing instance if the fragment's store already holds one.
     */
    val viewModel: PromoFlowViewModel by lazy {
        ViewModelProvider(
            this,
            PromoFlowViewModelFactory(initModel, this)
        ).get(PromoFlowViewModel::class.java)
    }

    /**
     * The snippet list is built from viewModel, so the first access also creates the view model.
     * The items list is replaced as a whole whenever rvItemsLD emits.
     */
    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(HomeSnippetBuilder.buildSnippetList(viewModel))
    }

    /**
     * Coroutines launched from this fragment run on the main thread under a single Job.
     */
    override val coroutineContext: CoroutineContext = Job().plus(Dispatchers.Main)

    /**
     * A bounds-change transition lasting 300 ms with a fast-out-slow-in curve.
     */
    private val transition = TransitionSet().apply {
        addTransition(ChangeBounds())
        setInterpolator(FastOutSlowInInterpolator())
        setDuration(300L)
    }

    // Shows the toolbar shadow once the list is scrolled under the app bar
    val offsetListener: AppBarLayout.OnOffsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            shadow?.visibility = if (verticalOffset == 0) View.GONE else View.VISIBLE
        }

    /**
     * The layout is inflated without being attached; the container only supplies layout
     * parameters.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_promos_fragment_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rootLayout = view.findViewById(R.id.root)
        backArrow = view.findViewById(R.id.toolbar_arrow_back)
        headerTitle = view.findViewById(R.id.header_title)
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        editTextContainer = view.findViewById(R.id.edit_text_container)
        promoEditText = view.findViewById(R.id.edit_text)
        promoSubtitle = view.findViewById(R.id.promo_subtitle)
        shadow = view.findViewById(R.id.shadow)
        recyclerView = view.findViewById(R.id.recycler_view)
        overlay = view.findViewById(R.id.overlay)
        // Sets the top padding to the system window's top inset so content sits below the status
        // bar, keeps the other paddings, and returns the insets unconsumed.
        this.view?.setOnApplyWindowInsetsListener { insetView, insets ->
            insetView.setPadding(
                insetView.paddingLeft,
                insets.systemWindowInsetTop,
                insetView.paddingRight,
                insetView.paddingBottom
            )
            insets
        }

        // If the argument is missing or not a PromoActivityIntentModel, initModel stays unset, so
        // setup stops here before anything reads viewModel, which needs it for its factory.
        val model = arguments?.getSerializable("init_model") as? PromoActivityIntentModel
        if (model != null) {
            initModel = model
        } else {
            get(StringListener::class.java)?.onString("Init model is missing")
            return
        }

        // The status bar colour is set again to the same white further down.
        activity?.window?.statusBarColor = resources.getColor(R.color.sushi_white)

        backArrow?.setOnClickListener { activity?.onBackPressed() }

        appBarLayout?.addOnOffsetChangedListener(offsetListener)

        // The hint comes from StringResolver.pickString, which is given two string resources to
        // choose between.
        promoEditText?.setEditTextHint(
            StringResolver.pickString(
                R.string.payment_enter_promo_code,
                R.string.payment_enter_coupon_code
            )
        )

        promoEditText?.setRightActionText(ResourceUtils.getString(R.string.apply).uppercase())
        promoEditText?.setLeftIconVisibilty(false)
        promoEditText?.setSubtextViewVisibility(false)
        promoEditText?.setRightButtonSize(2)
        promoEditText?.setRightButtonColor(false)
        // Clears the edit text's padding on all four sides.
        promoEditText?.setPadding(
            resources.getDimensionPixelOffset(R.dimen.dimen_0),
            resources.getDimensionPixelOffset(R.dimen.dimen_0),
            resources.getDimensionPixelOffset(R.dimen.dimen_0),
            resources.getDimensionPixelOffset(R.dimen.dimen_0)
        )

        editTextContainer?.let {
            ViewUtils2.setRoundedBackgroundWithStroke(
                it,
                resources.getColor(R.color.sushi_indigo_050),
                resources.getDimension(R.dimen.sushi_spacing_base),
                resources.getColor(R.color.sushi_indigo_100),
                resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
            )
        }

        // The apply action sends whatever text is in the field at the moment it is tapped.
        promoEditText?.setOnRightActionClickListener {
            promoEditText?.text?.toString()?.let { code -> applyVoucherCode(code) }
        }
        // The editor listener and the text watcher both receive this fragment.
        promoEditText?.setOnEditorActionListener(PromoCodeEditorListener(this))
        promoEditText?.setTextWatcher(PromoTextWatcher(this))

        recyclerView?.adapter = adapter
        val promoDataConfig = PromoFragmentV2SetupRecyclerViewDataProvider(this)
        // Change animations are switched off for item updates on this list.
        recyclerView?.let {
            val itemAnimator = NoChangeAnimator()
            itemAnimator.supportsChangeAnimations = false
            it.itemAnimator = itemAnimator
        }
        // The grid layout manager gets each position's span from promoDataConfig.
        recyclerView?.layoutManager =
            SpanLayoutConfigGridLayoutManager(context, itemAtPositionProvider = promoDataConfig)
        // Tells RecyclerView that adapter changes do not alter its own size.
        recyclerView?.setHasFixedSize(true)
        // Two decorations are stacked: base spacing from HomeSpacingConfigV2 over the adapter,
        // then PromoSpacingProvider. RecyclerView adds their offsets together.
        val spanProvider = HomeSpacingConfigV2(
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            adapter
        )
        recyclerView?.addItemDecoration(SpacingItemDecoration(spanProvider))
        recyclerView?.addItemDecoration(SpacingItemDecoration(PromoSpacingProvider(this)))

        val statusBarGradient = ResourceUtils.getColor(R.color.sushi_white)
        activity?.window?.statusBarColor = statusBarGradient
        // The light status bar is applied only while the activity is neither finishing nor
        // destroyed.
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { StatusBarHelper.setLightStatusBar(it) }
        // Every emission calls startPostponedEnterTransition; the value is ignored.
        viewModel.startTransitionLD.observe(viewLifecycleOwner) { startPostponedEnterTransition() }
        // The header and search observers only switch visibility on null versus non-null; they
        // never read the content.
        viewModel.headerLD.observe(viewLifecycleOwner) {
            headerTitle?.visibility = if (it != null) View.VISIBLE else View.GONE
        }
        viewModel.searchBarLD.observe(viewLifecycleOwner) {
            editTextContainer?.visibility = if (it != null) View.VISIBLE else View.GONE
        }
        viewModel.updateInputEditTextLD.observe(viewLifecycleOwner) { promoEditText?.setText(it.first) }
        // Each emission replaces the whole list and rebinds every row.
        viewModel.rvItemsLD.observe(viewLifecycleOwner) {
            adapter.items.clear()
            adapter.items.addAll(it)
            adapter.notifyDataSetChanged()
        }
        viewModel.nitroOverlayLD.observe(viewLifecycleOwner) { overlay?.setItem(it) }
        // The chosen offer goes back to the caller (the cart reads "selected_offer_model") and the page closes.
        viewModel.onPromoCodeSelected.observe(viewLifecycleOwner) { PromoFragmentV2ObserveEvents7(this).invoke(it) }
        viewModel.showPromoErrorMessageLD.observe(viewLifecycleOwner) { promoSubtitle?.text = it }
        viewModel.showLoaderLD.observe(viewLifecycleOwner) {
            overlay?.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        // The input stays enabled only while this value is null; any non-null value disables it.
        viewModel.showLoaderOnPromoLD.observe(viewLifecycleOwner) { promoEditText?.isEnabled = it == null }
        // The sheet is shown on the child fragment manager, tagged with its class's simple name.
        viewModel.openBottomSheet.observe(viewLifecycleOwner) {
            it?.let { sheet -> sheet.show(childFragmentManager, sheet.javaClass.simpleName) }
        }
        viewModel.promoCodeTapped.observe(viewLifecycleOwner) {
            it?.let { code -> applyVoucherCode(code) }
        }
        // Any emission, whatever its value, sets RESULT_OK and finishes the host activity.
        viewModel.triggerAutoPaymentFlowLD.observe(viewLifecycleOwner) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
        viewModel.triggerIntentFlow.observe(viewLifecycleOwner) {
            it?.let { intent -> startActivityForResult(intent.first, 980) }
        }
        // The dialog message is null when the event's actionData is not an AlertData.
        viewModel.showAlertLiveEvent.observe(viewLifecycleOwner) { message ->
            context?.let { ctx -> AlertDialog.Builder(ctx).setMessage((message?.actionData as? AlertData)?.message?.text).show() }
        }
        // Any emission triggers a full rebind of the list.
        viewModel.updateAccordionAdditionalInfoV2.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        // The empty handler swallows any exception from the loop. The loop runs until the channel
        // closes or the Job is cancelled, and each received element, which is itself unused,
        // rebinds the whole list.
        launch(CoroutineExceptionHandler { _, _ -> }) {
            for (actionData in viewModel.accordionSnippetActionDataChannel) {
                adapter.notifyDataSetChanged()
            }
        }
        // Loading starts last, after every observer has been registered.
        viewModel.getPromosV2Data()
    }

}
