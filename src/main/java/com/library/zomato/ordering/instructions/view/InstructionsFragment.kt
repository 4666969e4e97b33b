/*
 * Runs a list screen for delivery instructions whose rows, sticky footer snippet, bottom button,
 * overlay and billboard header are all driven by LiveData from InstructionVMImpl. onViewInflated
 * binds the views, builds the view models from the fragment arguments, and sets up the toolbar,
 * button, adapter and layout manager. It then calls initializeObservers and only after that
 * fetchInstructions, because the observers touch lateinit views and the adapter. Scrolling the app
 * bar fades the billboard overlay and blends the toolbar and status bar colours. A response or
 * postback event from the view model sets RESULT_OK on the host activity and finishes it.
 */
package com.library.zomato.ordering.instructions.view

import android.animation.AnimatorInflater
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager

import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.instructions.data.InstructionRepoImpl
import com.library.zomato.ordering.instructions.data.formField.renderer.FormFieldLabelVR
import com.library.zomato.ordering.instructions.utils.InstructionsSpacingConfigurationProvider
import com.library.zomato.ordering.instructions.viewmodel.InstructionVMImpl
import com.library.zomato.ordering.instructions.viewmodel.InstructionsViewModel
import com.library.zomato.ordering.instructions.viewmodel.curator.InstructionsCuratorImpl
import com.library.zomato.ordering.menucart.rv.renderers.ChooseOneSnippetType1Renderer
import com.library.zomato.ordering.menucart.rv.viewholders.ChooseOneSnippetType1VH
import com.library.zomato.ordering.menucart.rv.viewholders.ChooseSnippetItemListener
import com.library.zomato.ordering.order.address.v2.rv.renderers.LocationAudioVR
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.permissions.PermissionDialogHelper
import com.zomato.android.zcommons.permissions.PermissionRequest
import com.zomato.android.zcommons.tabbed.home.base.TabFragment
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2
import com.zomato.commons.common.EventObserver
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.data.InstructionResponse
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.recyclerViews.universalRV.viewRenderer.TextItemVR
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZUKButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.ArgbEvaluator
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.molecules.toolbar.ZToolBar
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseOneSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseSnippetItemData
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.icontext.IconTextViewRendererType1
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.organisms.snippets.formfieldtype2.ZFormFieldType2VH
import com.zomato.ui.lib.utils.rv.viewrenderer.FormFieldType2ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.FormFieldVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType35
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetSeparatorVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TitleVR
import com.zomato.zimageloader.ZImageLoader

import kotlin.math.abs

/**
 * Implements FormFieldInteraction so that FormFieldVR rows report back here. Only handleFormField
 * does anything, passing the field to the view model; the other callbacks have empty bodies in
 * this class.
 */
class InstructionsFragment :
    TabFragment(),
    FormFieldInteraction {

    /**
     * Created once and reused on every app bar offset change to blend fromColor into toColor.
     */
    private val rgbEvaluator: ArgbEvaluator by lazy { ArgbEvaluator() }

    /**
     * The type-2 form rows report to the same handlers as the plain form fields: a tapped action
     * goes to handleClickAction, focus changes to onFocusChange.
     */
    private val formFieldType2Interaction = object : ZFormFieldType2VH.Interaction {
        // Only clickAction is passed on; the snippet data and the actionItems list are ignored.
        override fun onFormFieldType2SnippetInteracted(
            snippetDataType: FormFieldDataType2?,
            clickAction: ActionItemData?,
            actionItems: List<ActionItemData?>?
        ) {
            clickAction?.let { handleClickAction(it) }
        }

        // Reported as lost focus whatever hasSingleFocus holds.
        override fun onFormFieldType2FocusClear(hasSingleFocus: Boolean) {
            onFocusChange(false)
        }

        override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean) {
            onFocusChange(hasFocus)
        }
    }
    /**
     * The ends of the toolbar colour blend: white at alpha 0 (header fully expanded) and black at
     * alpha 1 (fully collapsed).
     */
    private val fromColor by lazy { ResourceUtils.getColor(R.color.sushi_white) }
    private val toColor by lazy { ResourceUtils.getColor(R.color.sushi_black) }

    /**
     * Stays null if context was null in onViewInflated, and every use goes through ?. so those
     * calls then do nothing.
     */
    var viewModel: InstructionsViewModel? = null
    /**
     * Built only when both viewModel and audioPlayerViewModel exist; otherwise the RecyclerView is
     * given a null adapter.
     */
    var adapter: UniversalAdapter? = null
    private var ztoolbar: ZToolBar? = null

    private var collapsingToolbarViewHeight = 0

    /**
     * One instance is handed to both CrystalSnippetViewRenderer and LocationAudioVR, so audio rows
     * of both kinds share it.
     */
    private var audioPlayerViewModel: AudioPlayerViewModel2? = null

    /**
     * All lateinit views are assigned at the start of onViewInflated; observers and
     * onAppBarOffsetChanged read them, so neither may run before that binding.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var shimmerView: ShimmerView
    private lateinit var buttonContainer: ZUKButton
    private lateinit var appBarLayout1: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var billBoardContainer: FrameLayout
    private lateinit var billboardImage: AppCompatImageView
    private lateinit var billboardOverlayView: View
    private lateinit var stickyChooseOneSnippetType1: ChooseOneSnippetType1VH
    private lateinit var billBoardLayout: LinearLayout
    private lateinit var overlay: NitroOverlay<NitroOverlayData>

    private var keyboardUtil: KeyboardUtils? = null

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_instructions
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed.
     * This must be called after the views are bound and the adapter is built, as onViewInflated
     * does.
     */
    fun initializeObservers() {
        viewModel?.getShowShimmerLiveData()?.observe(viewLifecycleOwner) {
            setShimmerVisibility(it)
        }
        // Each emission replaces the adapter's whole item list rather than merging.
        viewModel?.getCombinedLiveData()?.observe(viewLifecycleOwner) {
            setData(it)
        }

        viewModel?.getFooterDataLiveData()?.observe(viewLifecycleOwner) {
            renderStickySnippet(it)
        }

        viewModel?.getShowFailureToast()?.observe(
            viewLifecycleOwner,
            EventObserver<Boolean> {
                Toast.makeText(activity, context?.getString(R.string.something_went_wrong_generic), Toast.LENGTH_SHORT).show()
            }
        )

        // Returns the response to the caller under EXTRA_INSTRUCTION_RESPONSE with RESULT_OK and
        // closes the host activity.
        viewModel?.getInstructionResponseLiveData()?.observe(
            viewLifecycleOwner,
            EventObserver<InstructionResponse> {
                val data = Intent()
                data.putExtra(EXTRA_INSTRUCTION_RESPONSE, it)
                activity?.setResult(Activity.RESULT_OK, data)
                activity?.finish()
            }
        )

        viewModel?.getListLiveData()?.observe(
            viewLifecycleOwner,
            EventObserver<String> {
                // A blank string gives RESULT_OK with no data; otherwise the string goes back
                // under "delivery_postback_params", the same key the fragment reads from its
                // arguments.
                if (it.isNotBlank()) {
                    activity?.setResult(Activity.RESULT_OK, Intent().putExtra("delivery_postback_params", it))
                } else {
                    activity?.setResult(Activity.RESULT_OK)
                }
                activity?.finish()
            }
        )

        // This stream drives the billboard image, not a toast: a null or empty url hides the
        // billboard.
        viewModel?.getToastLiveData()?.observe(viewLifecycleOwner) {
            renderBillboard(it)
        }

        // Non-blank text shows and enables the button with text, subtext and colour; blank or null
        // text hides it. A click listener is set in both cases.
        viewModel?.getErrorLiveData()?.observe(
            viewLifecycleOwner,
            EventObserver<ButtonData> { button ->
                if (button.text.isNullOrBlank().not()) {
                    // -2147483647 from the colour lookup falls back to colour 2
                    val color = ZUKButton.colorNameToIndex(button.bgColor?.type).let { ColorIndex ->
                        if (ColorIndex == -2147483647) 2 else ColorIndex
                    }
                    buttonContainer.run {
                        setButtonPrimaryText(ListUtils.nullToEmpty(button.text))
                        setButtonSubText(ListUtils.nullToEmpty(button.subtext))
                        setButtonColor(color)
                        visibility = View.VISIBLE
                        setSubtitleAllCaps(false)
                    }
                    buttonContainer.isEnabled = true
                } else {
                    buttonContainer.visibility = View.GONE
                }
                // The listener is replaced on every emission, so the latest ButtonData wins: its
                // clickAction if present, else a refreshData retry.
                button.clickAction?.let { action ->
                    buttonContainer.setOnClickListener { viewModel?.handleClickAction(action) }
                } ?: run {
                    buttonContainer.setOnClickListener { viewModel?.refreshData() }
                }
            }
        )

        // Changes only whether the button is enabled, not whether it is visible.
        viewModel?.getVisibilityLiveData()?.observe(viewLifecycleOwner, EventObserver<Boolean> { isEnabled ->
            buttonContainer.isEnabled = isEnabled
        })

        viewModel?.getErrorMessageLiveData()?.observe(viewLifecycleOwner) {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }

        // Form data controls the full-screen overlay through renderOverlay.
        viewModel?.getFormLiveData()?.observe(viewLifecycleOwner) {
            renderOverlay(it)
        }

        // Switches the bottom button's loading state on or off.
        viewModel?.getApiLoadingLiveData()?.observe(
            viewLifecycleOwner,
            EventObserver<Boolean> { show ->
                buttonContainer.setLoading(show)
            }
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        keyboardUtil?.register()
    }

    /**
     * Only the first permission and first grant result are checked. The dialog appears for request
     * code 8 when the result array is empty or the first entry is not granted, and only if
     * permissions is non-empty, so permissions[0] exists.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission denied for request 8: explain it in a dialog
        if (requestCode == 8 && (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) && permissions.isNotEmpty()) {
            PermissionDialogHelper.showPermissionDialogForFragment(
                PermissionRequest(permissions[0], activity), this, requestCode, null
            )
        }
    }

    /**
     * Steps run in this order: bind views, create view models, configure toolbar and button, build
     * adapter and layout, attach observers, then fetch. Fetching last means the first emissions
     * already have observers.
     */
    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBarLayout1 = view.findViewById(R.id.app_bar_layout)
        billBoardLayout = view.findViewById(R.id.billBoardLayout)
        billBoardContainer = view.findViewById(R.id.bill_board_container)
        billboardImage = view.findViewById(R.id.billboard_image)
        billboardOverlayView = view.findViewById(R.id.billboard_overlay_view)
        buttonContainer = view.findViewById(R.id.buttonContainer)
        overlay = view.findViewById(R.id.overlay)
        recyclerView = view.findViewById(R.id.recycler_view)
        shimmerView = view.findViewById(R.id.shimmerView)
        stickyChooseOneSnippetType1 = view.findViewById(R.id.sticky_choose_one_snippet_type_1)
        toolbar = view.findViewById(R.id.toolbar)
        // The view models are created only when context is non-null. tab_id, address_id, source
        // and delivery_postback_params are read from arguments, and any of them may be null.
        context?.run {
            val repo = InstructionRepoImpl(externalCacheDir?.absolutePath)
            val curator = InstructionsCuratorImpl()
            val tabId = arguments?.getString("tab_id")
            val deliverTo = arguments?.getString("address_id")
            val source = arguments?.getString("source")
            val postBackParams = arguments?.getString("delivery_postback_params")
            // Scoped to the fragment through ViewModelProvider, so the same instance survives
            // configuration changes and the factory runs only when none exists yet.
            viewModel = ViewModelProvider(
                this@InstructionsFragment,
                InstructionVMImpl.Factory(
                    repo,
                    curator,
                    tabId,
                    deliverTo,
                    source,
                    postBackParams
                )
            ).get(InstructionVMImpl::class.java)
            audioPlayerViewModel = ViewModelProvider(this@InstructionsFragment).get(AudioPlayerViewModel::class.java)
        }

        // The screen starts with a light status bar; onAppBarOffsetChanged switches it as the
        // header scrolls.
        activity?.let {
            StatusBarHelper.setLightStatusBar(it)
        }
        appBarLayout1.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })

        // The toolbar starts transparent with white icons so it sits over the billboard;
        // onAppBarOffsetChanged recolours it while the billboard is visible.
        ztoolbar = ZToolBar(context, ZToolBar.ZToolbarType.SINGLE_TITLE_DUAL_ICON_ACTION)
        toolbar.addView(ztoolbar)
        ztoolbar?.let {
            it.setLeftIconType(0)
            it.setOnLeftIconClickListener { activity?.onBackPressed() }
            it.setLeftIconVisible(true)
            it.setTitleString(getString(R.string.delivery_instructions))
            it.setCustomFeedbackForActions(R.drawable.nitro_toolbar_feedback)
            it.setCustomToolbarColor(ResourceUtils.getColor(R.color.color_transparent))
            it.setToolbarIconsColor(ResourceUtils.getColor(R.color.sushi_white))
        }

        ztoolbar?.setupToolbar()

        // The button starts disabled and stays so until a button or visibility event enables it;
        // until a ButtonData arrives, a tap retries the fetch.
        buttonContainer.run {
            isEnabled = false
            outlineProvider = ButtonOutlineProvider(buttonContainer)
            stateListAnimator = AnimatorInflater.loadStateListAnimator(buttonContainer.context, R.animator.scale_animator)
            setOnClickListener { viewModel?.refreshData() }
        }

        // The renderer list fixes which row data types the adapter can draw. The image-text type
        // 35 renderer is registered twice: once plain, and once inside HorizontalListVR with its
        // own click listener.
        viewModel?.let { viewModel ->
            audioPlayerViewModel?.let { audioPlayerViewModel ->
                adapter = UniversalAdapter(
                    arrayListOf(
                        TextItemVR(),
                        SnippetSeparatorVR(),
                        CrystalSnippetViewRenderer(CrystalType6ClickListener(this), audioPlayerViewModel, this),
                        ImageTextViewRendererType35(),
                        FormFieldVR(this),
                        FormFieldType2ViewRenderer(formFieldType2Interaction),
                        FormFieldLabelVR(),
                        TitleVR(null),
                        ChooseOneSnippetType1Renderer(ChooseSnippetClickListener(this)),
                        HorizontalListVR(
                            arrayListOf(ImageTextViewRendererType35(ImageTextType35ClickListener(this), 2))
                        ),
                        LocationAudioVR(viewModel, audioPlayerViewModel, this, AudioInstructionsListener(this)),
                        EmptySnippetVR(),
                        IconTextViewRendererType1()
                    )
                )
            }
        }

        // A grid-capable manager typed as LinearLayoutManager; GridItemProvider receives the
        // fragment so it can look up the item at each position.
        val layoutManager: LinearLayoutManager =
            SpanLayoutConfigGridLayoutManager(context, itemAtPositionProvider = GridItemProvider(this))
        // Returns child views to the shared pool when the RecyclerView is detached from its
        // window.
        layoutManager.recycleChildrenOnDetach = true

        recyclerView.layoutManager = layoutManager

        // The spacing decoration is added only when the adapter exists, since its provider is
        // given the adapter along with the base spacing and size_100 pixel sizes.
        adapter?.run {
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    InstructionsSpacingConfigurationProvider(
                        ResourceUtils.getDimenPixelSize(R.dimen.sushi_spacing_base),
                        this, ResourceUtils.getDimenPixelSize(R.dimen.size_100)
                    )
                )
            )
        }

        recyclerView.adapter = adapter

        // Observers are attached before the fetch so the shimmer and first data are not missed.
        initializeObservers()
        viewModel?.fetchInstructions()
    }

    override fun handleClickAction(clickAction: ActionItemData) {
    }

    override fun handleFormField(formField: FormFieldData) {
        viewModel?.handleFormField(formField)
    }

    /**
     * alpha is the collapsed fraction of the header. With totalScrollRange 300 and verticalOffset
     * -150, alpha is 0.5: the overlay is half opaque, the colours sit midway, and the status bar
     * is dark because 0.5 is not above 0.5. At -300, alpha is 1 and the status bar is light. A
     * range of 0 is treated as fully collapsed.
     */
    internal fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange = appBarLayout.totalScrollRange

        val alpha = if (totalScrollRange == 0) {
            1f
        } else {
            abs(verticalOffset.toFloat()) / totalScrollRange
        }

        billboardOverlayView.alpha = alpha

        // Toolbar colours follow the scroll only while the billboard container is visible;
        // otherwise they keep their last value.
        if (billBoardContainer.visibility == View.VISIBLE) {
            val barItemColor = rgbEvaluator.evaluate(alpha, fromColor, toColor) as Int
            ztoolbar?.let {
                it.setToolbarIconsColor(barItemColor)
                it.setToolbarTextColor(barItemColor)
            }
        }

        // The comparison is strict, so exactly half collapsed still counts as DARK.
        val statusBarColor = if (alpha > 0.5f) {
            CurrentStatusBar.LIGHT
        } else {
            CurrentStatusBar.DARK
        }

        activity?.let {
            if (statusBarColor == CurrentStatusBar.LIGHT) {
                StatusBarHelper.setLightStatusBar(it)
            } else {
                StatusBarHelper.setDarkStatusBar(it)
            }
        }
    }

    override fun updateButtonState(isEnabled: Boolean) {}

    override fun onFocusChange(isFocused: Boolean) {}

    /**
     * Null data hides the sticky row. Otherwise the row is shown and gets a new listener on every
     * call. A selection is first recorded in the view model, and then the item's click action is
     * run; deselection does nothing.
     */
    fun renderStickySnippet(data: ChooseOneSnippetType1Data?) {
        if (data != null) {
            stickyChooseOneSnippetType1.visibility = View.VISIBLE
            stickyChooseOneSnippetType1.setInteraction(object : ChooseSnippetItemListener {
                override fun onItemSelected(t: ChooseSnippetItemData) {
                    viewModel?.selectSnippetItem(t)
                    viewModel?.handleClickAction(t.clickAction)
                }

                override fun onItemDeselected(t: ChooseSnippetItemData) {}
            })

            stickyChooseOneSnippetType1.setData(data)
        } else {
            stickyChooseOneSnippetType1.visibility = View.GONE
        }
    }

    fun setData(rvList: List<UniversalRvData>) {
        adapter?.replaceItems(rvList)
    }

    /**
     * The item is set only for non-null data. The overlay is visible only when overlayType is 1,
     * so null data or any other type hides it.
     */
    fun renderOverlay(data: NitroOverlayData?) {
        data?.let {
            overlay.setItem(it)
        }
        when (data?.overlayType) {
            1 -> {
                overlay.visibility = View.VISIBLE
            }
            else -> {
                overlay.visibility = View.GONE
            }
        }
    }

    /**
     * A null or empty url hides the billboard with the default transition. Otherwise the image
     * height comes from the screen width: 1080 / 2.18 ≈ 495.4, truncated to 495 px, and the layout
     * fades in before the image loads with a placeholder and optional cross-fade.
     */
    fun renderBillboard(data: ImageData?) {
        if (data?.url.isNullOrEmpty()) {
            TransitionManager.beginDelayedTransition(billBoardContainer, null)
            billBoardLayout.visibility = View.GONE
        } else {
            val height = (ViewUtils.getScreenWidth() / HEADER_BANNER_ASPECT_RATIO).toInt()
            val transition = Fade(Fade.IN)
            TransitionManager.beginDelayedTransition(billBoardContainer, transition)
            billboardImage.layoutParams.height = height
            billBoardLayout.visibility = View.VISIBLE
            ZImageLoader.loadImageWithGradient(
                billboardImage,
                data?.url,
                com.zomato.ui.atomiclib.utils.ViewUtils2.getPlaceholderDrawable(null as com.zomato.ui.atomiclib.data.ColorData?, billboardImage),
                data?.crossFadeConfig?.toImageLoaderCrossFadeConfig()
            )
        }
    }

    /**
     * Null leaves the shimmer as it is. The shimmer is started only when shown and stopped when
     * hidden, so no animation runs while it is gone.
     */
    private fun setShimmerVisibility(show: Boolean?) {
        show?.let {
            if (it) {
                shimmerView.visibility = View.VISIBLE
                shimmerView.startShimmer()
            } else {
                shimmerView.visibility = View.GONE
                shimmerView.stopShimmer()
            }
        }
    }

    companion object {
        /**
         * The billboard height is the screen width divided by this value.
         */
        const val HEADER_BANNER_ASPECT_RATIO = 2.18
        /**
         * Key under which the returned InstructionResponse is placed in the result Intent.
         */
        const val EXTRA_INSTRUCTION_RESPONSE = "instruction_response"

        /**
         * A tap on the page's button (click dispatcher activities.ViewClickDispatcher kind 23).
         * Worked out: the fragment's button starts with a retry handler (viewModel.refreshData()).
         * Guess: the tap does that same retry.
         */
        @JvmStatic
        fun onViewClick(fragment: InstructionsFragment) {
            fragment.viewModel?.refreshData()
        }

        @JvmStatic
        fun newInstance(arguments: Bundle?): InstructionsFragment {
            val instructionsFragment = InstructionsFragment()
            instructionsFragment.arguments = arguments
            return instructionsFragment
        }
    }
}
