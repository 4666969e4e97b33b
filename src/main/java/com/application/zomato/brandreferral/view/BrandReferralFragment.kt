/*
 * Binds the referral page views and feeds them from the host activity's view model. onViewCreated
 * finds the views and sets the list's adapter, layout manager and decorations. It then attaches
 * the observers and passes the content from the arguments to the view model. The bottom buttons
 * are built only from bottomContainerData, which is read from those same arguments before the
 * content is passed on. The header height is measured once after layout and stored in both offset
 * and animationEndValue. onDestroyView stops the animator and any queued handler work.
 */
package com.application.zomato.brandreferral.view

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.DispatchingObserver
import com.application.zomato.brandreferral.repo.BrandReferralBottomContainerData
import com.application.zomato.brandreferral.repo.BrandReferralResponse
import com.application.zomato.brandreferral.viewmodel.BrandReferralViewModel
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

/**
 * The referral page body: a header (image or animation with a ring, titles) over a list that slides
 * up, and a row of buttons. The view model comes from [BrandReferralActivity]; the page content is
 * passed in the arguments under "page_content".
 */
class BrandReferralFragment : BaseFragment() {

    companion object {
        /**
         * The response travels in the arguments, so a recreated fragment gets it back. A null
         * response is stored as null, and then no content is set.
         */
        fun newInstance(response: BrandReferralResponse?): BrandReferralFragment =
            BrandReferralFragment().apply {
                arguments = Bundle().apply { putSerializable("page_content", response) }
            }
    }

    /**
     * Taken from the host activity in onViewCreated. It stays null under any other host, and then
     * no observer is attached and no content is passed on.
     */
    var viewModel: BrandReferralViewModel? = null
    var adapter: UniversalAdapter? = null
    /**
     * Bound to the main looper; onDestroyView clears every callback and message queued on it.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Each view field is looked up in onViewCreated. It is null before that, or when the layout
     * has no view with that id.
     */
    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null
    var contentView: View? = null
    var pageLayout: View? = null
    var frameContainer: View? = null
    var topView: View? = null
    var bannerView: View? = null
    var listView: RecyclerView? = null
    var primaryView: View? = null
    var secondaryView: View? = null
    var toolbarTitle: ZTextView? = null
    var container: View? = null
    var topTitle: ZTextView? = null
    var subtitle: ZTextView? = null
    var animation: ZLottieAnimationView? = null
    var ringAnimation: ZLottieAnimationView? = null
    var imageView: ZRoundedImageView? = null
    var imageContainer: FrameLayout? = null
    var buttonsContainer: LinearLayout? = null

    /** Width to height ratio of the header image when the data gives none. */
    val imageAspectRatio = 1f

    /** Height taken by the header above the list, so the list fills the rest of the screen. */
    var offset = 0

    /** The slide-up of the list runs from 0 to this value (the list's height). */
    var animationEndValue = 0
    /**
     * Cancelled in onDestroyView, so a running slide-up stops together with the view.
     */
    var animator: ValueAnimator? = null

    /**
     * Set in onViewCreated from the arguments and read only by updateState.
     */
    private var bottomContainerData: BrandReferralBottomContainerData? = null

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_brand_referral, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nitroOverlay = view.findViewById(R.id.nitro_overlay)
        contentView = view.findViewById(R.id.content_view)
        pageLayout = view.findViewById(R.id.page_layout)
        frameContainer = view.findViewById(R.id.frame_container)
        topView = view.findViewById(R.id.top_view)
        bannerView = view.findViewById(R.id.banner_view)
        listView = view.findViewById(R.id.list_view)
        primaryView = view.findViewById(R.id.primary_view)
        secondaryView = view.findViewById(R.id.secondary_view)
        toolbarTitle = view.findViewById(R.id.toolbar_title)
        container = view.findViewById(R.id.top_container)
        topTitle = view.findViewById(R.id.top_title)
        subtitle = view.findViewById(R.id.subtitle)
        animation = view.findViewById(R.id.animation)
        ringAnimation = view.findViewById(R.id.ring_animation)
        imageView = view.findViewById(R.id.image_view)
        imageContainer = view.findViewById(R.id.image_container)
        buttonsContainer = view.findViewById(R.id.buttons_container)
        view.findViewById<View>(R.id.toolbar_arrow_back)?.setOnClickListener(ViewClickDispatcher(this, 0))

        viewModel = (activity as? BrandReferralActivity)?.viewModel
        adapter = UniversalAdapter(HomeSnippetBuilder.buildSnippetList(SnippetInteractionProvider(requireActivity(), "key_interaction_source_brand_referral")))
        listView?.layoutManager = SpanLayoutConfigGridLayoutManager(requireContext(), itemAtPositionProvider = BrandReferralItemProvider(this))
        listView?.adapter = adapter
        listView?.addItemDecoration(SpacingItemDecoration(SpacingConfigProvider(this)))
        listView?.addItemDecoration(BackgroundDecoration(BrandReferralColorProvider(this)))
        nitroOverlay?.setOverlayClickInterface(OverlayRetryListener2(this, 0))
        // The header's height is what the list leaves free above it, and what its slide-up covers.
        container?.post {
            // post defers this read until after layout, when the height is known. A missing
            // container leaves 0.
            offset = container?.height ?: 0
            // Example: a 600 px header gives offset 600 and a slide-up from 0 to 600.
            animationEndValue = offset
        }

        // viewLifecycleOwner ties each observer to this view. Observers stop when the view is
        // destroyed, and a rebuilt view gets fresh ones instead of duplicates.
        viewModel?.let { model ->
            model.overlayLD.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))
            model.titleLD.observe(viewLifecycleOwner, ObserverDispatch(this, 0))
            model.topContainerLD.observe(viewLifecycleOwner, ScreenObserver(this, 0))
            model.rvItemsLD.observe(viewLifecycleOwner, BrandReferralObserver(this, 0))
            model.collectResponseLD.observe(viewLifecycleOwner, BrandReferralObserver(this, 1))
            model.buttonStateLD.observe(viewLifecycleOwner, ObserverDispatcher2(this, 0))
            model.toastLD.observe(viewLifecycleOwner, com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher(this, 3))
            model.clipTopLD.observe(viewLifecycleOwner, DispatchingObserver<Boolean?>(this, 2))
        }

        // Null when the argument is missing or of another type; then neither buttons nor content
        // are set.
        val response = arguments?.getSerializable("page_content") as? BrandReferralResponse
        // Stored before setPageContent, so the button layout is already in place if the view
        // model's update leads to updateState.
        bottomContainerData = response?.pageContentData?.bottomContainer
        response?.let { viewModel?.setPageContent(it) }
    }

    /**
     * Runs before super, so no animation frame or queued callback touches the torn-down views.
     * Passing null removes everything posted to handler.
     */
    override fun onDestroyView() {
        animator?.cancel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    fun setContentVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so hidden content takes no space.
        contentView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Runs once the list has settled (directly, or when its slide-up ends): lays out the bottom
     * buttons. Each button sits in a FrameLayout with its progress bar at index 1, which is what the
     * button-state observer looks up by position.
     */
    fun updateState() {
        // Nothing happens when the container view is missing.
        val buttonsView = buttonsContainer ?: return
        // Old buttons are cleared first, so a second call rebuilds the row instead of adding to
        // it.
        buttonsView.removeAllViews()
        val buttons = bottomContainerData?.buttons
        // Only the exact string "horizontal" gives a row; any other value, or none, stacks the
        // buttons.
        buttonsView.orientation = if (buttons?.orientation == "horizontal") LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        // With no buttons or no items, the loop adds nothing and the container is hidden below.
        buttons?.items?.forEachIndexed { index, buttonData ->
            val frame = FrameLayout(buttonsView.context)
            val button = ZButton(buttonsView.context)
            button.setButtonData(buttonData)
            // Each listener gets its button's index, so a click can be matched to its position.
            button.setOnClickListener(ActionClickListener(this, index, buttonData))
            val loader = ProgressBar(buttonsView.context)
            loader.visibility = View.GONE
            frame.addView(button, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // The progress bar is added second, at index 1, centred over the button.
            frame.addView(loader, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
            // In a row, width 0 with weight 1 splits the space equally: two buttons on a 1000 px
            // row get 500 px each. When stacked, each button takes the full width.
            val params = if (buttonsView.orientation == LinearLayout.HORIZONTAL) {
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            } else {
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            buttonsView.addView(frame, params)
        }
        // Hidden when no button was added.
        buttonsView.visibility = if (buttonsView.childCount > 0) View.VISIBLE else View.GONE
    }
}
