/*
 * Shows a bottom sheet dialog built from a QdGenericBottomSheetData that arrives serialized under
 * "init_model". onCreateView inflates and binds the layout. onActivityCreated then reads the
 * model, creates the view model, adapter, layout manager and decorations, observes the view
 * model's LiveData, and only after that asks it to load content. handleAction turns action types
 * into dismissal and result callbacks to the listener chosen in onAttach. onDismiss notifies that
 * listener and any BottomSheetHost context. binding must be set in onCreateView before
 * onActivityCreated or onItemsChanged touch it.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.base.data.QdGenericBottomSheetData
import com.calvizo.calvizoCommonsKit.base.gms.ActivityUtils2
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.rv.RendererProvider
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.utils.util.BottomSheetUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daldelia.quickdelivery.databinding.CartSummaryBinding
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5

class GenericBottomSheet :
    BaseBottomSheetProviderFragment() {
    /**
     * Created only in onActivityCreated once a view model exists. It stays null when the sheet
     * dismisses early, so every later use goes through a safe call.
     */
    @JvmField
    var adapter: UniversalAdapter? = null
    var viewModel: GenericBottomSheetViewModel? = null
    /**
     * Assigned in the same block that installs the layout manager, whose smoothScrollToPosition
     * reads it. Reading it before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var smoothScroller: BottomSheetSmoothScroller
    /**
     * This class only reads this map, in the send_back_result branch of handleAction.
     * LinkedHashMap keeps insertion order while it is walked.
     */
    var formValues = LinkedHashMap<Any?, FormFieldData>()
    /**
     * Set in onAttach. It stays null when neither the parent fragment nor the activity implements
     * BottomSheetActionListener.
     */
    private var listener: BottomSheetActionListener? = null
    var sheetData: QdGenericBottomSheetData? = null
    private val heightRatio = 0.8
    internal val cornerRadius = 90f
    internal val elevationScale = 1f

    /**
     * Assigned in onCreateView.
     */
    lateinit var binding: CartSummaryBinding

    companion object {
        /**
         * Sheet types whose list is not given minSheetHeight in onActivityCreated.
         */
        const val offerInfoSheetType = "offer_info"
        const val callMaskingSheetType = "call_masking_bottom_sheet"
        // 30% of the screen height
        private val minSheetHeight = Resources.getSystem().displayMetrics.heightPixels * 30 / 100
        const val unlockProPlusInterstitialSheetType = "UNLOCK_PRO_PLUS_INTERSTITIAL"
        const val customerNumberSharingSheetType = "customer_number_sharing"


        /**
         * Styles a button container from ButtonData. If either argument is null it returns with
         * the view untouched, so a missing button keeps its current visibility.
         */
        @JvmStatic
        fun bindButton(
            ll: LinearLayout?,
            buttonData: ButtonData?,
        ) {
            if (ll == null) {
                return
            }

            if (buttonData == null) {
                return
            }

            // hasText is a nullable Boolean. Null text gives null and blank text such as " " gives
            // false, and both hide the container.
            val hasText = buttonData.text?.isNotBlank()
            ll.visibility = if (hasText == true) View.VISIBLE else View.GONE

            val titleView: ZTextView? =
                ll.findViewById(com.application.zomato.R.id.title)
            val subtitleView: ZTextView? =
                ll.findViewById(com.application.zomato.R.id.subtitle)
            val suffixIconView: ZIconFontTextView? =
                ll.findViewById(com.application.zomato.R.id.suffixIcon)

            // The color is resolved through a QDBaseTheme wrapper, so themeColor600 comes from
            // that theme rather than the host view's theme.
            val buttonColor =
                ThemeUtils.getThemeColor(
                    com.application.zomato.R.attr.themeColor600,
                    ContextThemeWrapper(ll.context, com.application.zomato.R.style.QDBaseTheme)
                )
            val radius =
                ResourceUtils.getDimension(com.application.zomato.R.dimen.sushi_corner_radius)
            // Only "solid" and "outline" change the background. Any other type, or null, leaves
            // whatever background the container already has.
            when (buttonData.type) {
                "solid" ->
                    ViewUtils2.setRoundedBackground(
                        radius,
                        buttonColor,
                        ll
                    )

                "outline" ->
                    ViewUtils2.setStrokedBackground(
                        ll,
                        0,
                        radius,
                        buttonColor,
                        ResourceUtils.getDimensionPixelSize(com.application.zomato.R.dimen.corner_stroke_one)
                    )
            }

            val title =
                TextData(
                    text = buttonData.text,
                    color = buttonData.color
                )

            val subTitle =
                TextData(
                    text = buttonData.subtext,
                    color = buttonData.color
                )

            // Each child view is looked up by id and may be absent. The let blocks skip a missing
            // view instead of failing.
            titleView?.let {
                ViewUtils2.setTextData(
                    it,
                    ZTextData.create(
                        size = 25,
                        text = title,
                        color = com.application.zomato.R.color.sushi_white
                    )
                )
            }

            subtitleView?.let {
                ViewUtils2.setTextData(
                    it,
                    ZTextData.create(
                        size = 12,
                        text = subTitle,
                        color = com.application.zomato.R.color.sushi_white
                    )
                )
            }


            suffixIconView?.let {
                ViewUtils2.setIconData(
                    it,
                    ZIconData.create(
                        buttonData.suffixIcon,
                        defaultColor = com.application.zomato.R.color.sushi_white
                    )
                )
            }
        }
    }

    override fun getTheme(): Int = com.application.zomato.R.style.AppBottomSheetDialogTheme

    /**
     * Copies the original arguments' model into the saved state, so onActivityCreated can read it
     * back when it restores. If arguments are null, a null is stored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("init_model", arguments?.getSerializable("init_model"))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (this.activity == null) return

        // On a fresh start the model comes from arguments; on restore it comes from the state
        // saved above.
        val bundle = if (savedInstanceState == null) arguments else savedInstanceState
        // A missing key or a value of another type gives null, and the check below then dismisses
        // the sheet.
        sheetData = bundle?.getSerializable("init_model") as? QdGenericBottomSheetData

        // The sheet needs inline items or an API url. A null sheetData fails both checks, so it
        // dismisses at once, leaves viewModel null and skips all later setup.
        if (sheetData?.items == null && sheetData?.apiData?.url == null) {
            dismissIfNotAttached(false)
            return
        }

        // The provider is bound to the activity before the factory receives it.
        val initProvider = CalvizoSnippetInteractionProvider(CalvizoInteractionSources.TRACK_ORDER)
        initProvider.initActivity(requireActivity())
        // ViewModelProvider scoped to this fragment hands back the existing instance after a
        // configuration change. The factory, with its sheetData, is used only when no instance
        // exists yet.
        viewModel =
            ViewModelProvider(
                this,
                GenericBottomSheetVMImpl.Factory(sheetData, initProvider)
            )[GenericBottomSheetVMImpl::class.java]

        ViewUtils2.setTextData(
            binding.headerInclude.title,
            ZTextData.create(
                size = 26,
                text = sheetData?.header?.title
            )
        )
        ViewUtils2.setTextData(
            binding.headerInclude.subtitle,
            ZTextData.create(
                size = 13,
                text = sheetData?.header?.subtitle,
                color = com.application.zomato.R.color.sushi_green_700
            )
        )

        binding.rightIcon.setOnClickListener { dismissIfNotAttached(false) }

        viewModel?.let { viewModel ->
            adapter = UniversalAdapter(RendererProvider.getRenderers(viewModel as GenericBottomSheetVMImpl))
            smoothScroller = BottomSheetSmoothScroller(this, binding.itemsRecyclerView.context)
            // The override routes every smooth scroll through the one shared
            // BottomSheetSmoothScroller. It sets the target position first, then starts that
            // scroller.
            binding.itemsRecyclerView.layoutManager = object :
                SpanLayoutConfigGridLayoutManager(context, itemAtPositionProvider = AdapterItemProvider(this@GenericBottomSheet)) {
                override fun smoothScrollToPosition(
                    recyclerView: RecyclerView?,
                    state: RecyclerView.State?,
                    position: Int
                ) {
                    smoothScroller.targetPosition = position
                    startSmoothScroll(smoothScroller)
                }
            }.apply {
                scrollEnabled = true
            }

            // Three decorations are added. RecyclerView applies offsets and draws decorations in
            // the order they were added.
            binding.itemsRecyclerView.addItemDecoration(
                SpacingItemDecoration(
                    BottomSheetSpacingLookup(this)
                )
            )

            binding.itemsRecyclerView.addItemDecoration(
                SpacingItemDecoration(
                    GenericBottomSheetSpacingProvider(
                        adapter = adapter
                    )
                )
            )

            binding.itemsRecyclerView.addItemDecoration(
                BackgroundDecoration(
                    BottomSheetColorProvider(this)
                )
            )
            binding.itemsRecyclerView.adapter = adapter

            // A null type becomes "", which matches none of the four constants, so such sheets get
            // the minimum height.
            val type = sheetData?.type ?: ""
            if (!(type == offerInfoSheetType || type == callMaskingSheetType || type == unlockProPlusInterstitialSheetType || type == customerNumberSharingSheetType)) {
                binding.itemsRecyclerView.minimumHeight = minSheetHeight
            }

            // The click action returns without dismissing when the fragment is detached or its
            // activity is missing, finishing or destroyed. This keeps requireActivity from
            // throwing.
            BottomSheetUtils.applyBottomSheetStyle(
                dialog = dialog,
                rootContainer = binding.middleLayout,
                bottomSheetSeparator = binding.rightFrame,
                closeIcon = binding.leftIcon,
                clickAction = {
                    if (!this.isAdded || this.activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) {
                        return@applyBottomSheetStyle
                    }
                    dismissIfNotAttached(true)
                }
            )
        }

        // The observers are tied to the view's lifecycle and are registered before the load below
        // is started.
        viewModel?.pageContent?.observe(viewLifecycleOwner) { list -> onItemsChanged(list) }
        viewModel?.bottomButtonLD?.observe(viewLifecycleOwner) { bindButton(binding.bottomButton.root, it) }
        viewModel?.bottomButton2LD?.observe(viewLifecycleOwner) { bindButton(binding.bottomButton2.root, it) }
        viewModel?.bottomTextLD?.observe(viewLifecycleOwner) { ViewUtils2.setTextData(binding.bottomText, it) }

        viewModel?.loadBottomSheetContent()

        // Runs only when shouldShowOverlayCross is non-null. A null value leaves the header, cross
        // and separator as the layout defines them.
        sheetData?.shouldShowOverlayCross?.let { showOverlay ->
            if (showOverlay) {
                // Overlay mode hides the header, shows the cross icon and separator, and clears
                // leftFrame's padding.
                binding.headerInclude.container.visibility = View.GONE
                binding.rightIcon.visibility = View.VISIBLE
                binding.separator.visibility = View.VISIBLE
                binding.rightIcon.text = context?.resources?.getString(com.application.zomato.R.string.icon_font_cross)
                binding.leftFrame.setPadding(0, 0, 0, 0)
            } else {
                // Without overlay, the header appears only when a title exists; a subtitle alone
                // does not show it.
                binding.headerInclude.container.visibility = if (sheetData?.header?.title == null) View.GONE else View.VISIBLE
                binding.rightIcon.visibility = View.GONE
                binding.separator.visibility = View.GONE
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins over the activity. The listener is null if neither implements
        // BottomSheetActionListener.
        listener =
            if (parentFragment is BottomSheetActionListener) {
                parentFragment as BottomSheetActionListener?
            } else {
                activity as? BottomSheetActionListener
            }
    }

    /**
     * The fragment looks this up by casting its Context, so only a host activity implementing it
     * receives these calls.
     */
    interface BottomSheetHost {
        fun onSheetDismissed()

        fun onToggleButtonSelected()

        fun shouldFixSheetHeight(): Boolean
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating through an AppTheme wrapper styles the layout with that theme, whatever the
        // activity's own theme.
        val contextThemeWrapper =
            ContextThemeWrapper(activity, com.application.zomato.R.style.AppTheme)
        val localInflater = LayoutInflater.from(contextThemeWrapper)
        val view = localInflater.inflate(
            com.application.zomato.R.layout.qd_layout_generic_bottomsheet,
            container,
            false
        )

        // The binding is attached to the freshly inflated view. Rounding its root uses the base
        // spacing dimension as the radius.
        binding = CartSummaryBinding.bind(view)
        ViewUtils2.applyCornerRadius(
            ResourceUtils.getDimensionFloat(com.application.zomato.R.dimen.sushi_spacing_base),
            0,
            binding.root
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val rootView =
            view.findViewById<ConstraintLayout?>(com.application.zomato.R.id.root)
        // Elevation is applied only if a ConstraintLayout with id root is found; otherwise the
        // safe call skips it.
        rootView?.elevation = ResourceUtils.getDimensionFloat(com.application.zomato.R.dimen.sushi_spacing_pico)
    }

    /**
     * A null list becomes empty and null entries are dropped before replacing the adapter's items.
     * After layout the sheet expands if the host asks for a fixed height, or if neither bottom
     * button exists. For example, with only bottomButtonExists true and a host returning false,
     * the sheet is not expanded.
     */
    fun onItemsChanged(items: List<UniversalRvData?>?) {
        binding.itemsRecyclerView.visibility = View.VISIBLE
        adapter?.replaceItems(items.orEmpty().filterNotNull())
        ViewUtils2.runOnLayout(binding.itemsRecyclerView) {
            if ((context as? BottomSheetHost)?.shouldFixSheetHeight() == true || (viewModel?.bottomButtonExists != true && viewModel?.bottomButton2Exists != true)) {
                adjustSheetHeight()
            }
        }
    }

    /**
     * Dismisses unless ActivityUtils2 reports the activity as finished and destroyed.
     */
    fun dismissIfNotAttached(toBeAnimated: Boolean) {
        if (!ActivityUtils2.isActivityFinishedAndDestroyed(activity)) {
            dismiss()
        }
    }

    /**
     * The state change is posted to the view's queue so it runs after pending work. It does
     * nothing if the view is gone or the dialog is not a BottomSheetDialog.
     */
    fun adjustSheetHeight() {
        view?.post {
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Action types match without regard to case. An unrecognized type only gets the click tracking
     * below.
     */
    fun handleAction(actionData: ActionItemData, buttonData: ButtonData? = null) {
        // A button click is tracked before its action runs, unless the button opts out.
        if (buttonData != null && !buttonData.disableClickTracking()) {
            AtomicLibGlobals.provider?.trackingProvider
                ?.let { UiTrackingProvider.TrackingProviderHelper.trackEvent(it, buttonData) }
        }
        when {
            actionData.actionType.equals("dismiss_page", ignoreCase = true) -> {
                dismissIfNotAttached(false)
            }
            actionData.actionType.equals("send_back_result", ignoreCase = true) -> {
                (actionData.actionData as? ActionItemData)
                val results = LinkedHashMap<Any?, String?>(formValues.size)

                for (entry in formValues) {
                    val key = entry.key
                    val value = entry.value

                    // A text field yields its entered text, a type-5 snippet its value, and any
                    // other entry an empty string.
                    val resultValue = when (value) {
                        is TextFieldData -> value.text?.text
                        is ImageTextSnippetDataType5 -> value.value
                        else -> ""
                    }

                    results[key] = resultValue
                }

                // The listener gets onResultSent and then onSheetCancelled, both before the sheet
                // dismisses.
                listener?.onResultSent()
                listener?.onSheetCancelled()
                dismissIfNotAttached(false)
            }
        }
    }

    /**
     * Callbacks to the listener and host run first, and super.onDismiss runs last.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener?.onSheetShown()
        (context as? BottomSheetHost)?.onSheetDismissed()

        var isMatched = false

        // Any toggle-type item triggers the host callback, whatever its selection state
        adapter?.items?.forEach {
            // Matching is by type alone.
            if (it is ImageTextSnippetDataType37) {
                it.toggleButton?.isSelected
                isMatched = true
            }
        }

        if (isMatched) {
            (context as? BottomSheetHost)?.onToggleButtonSelected()
        }

        super.onDismiss(dialog)
    }
}
