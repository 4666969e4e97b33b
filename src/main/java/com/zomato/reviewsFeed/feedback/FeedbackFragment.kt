/*
 * Runs a feedback screen: it reads a FeedbackInitModel from the fragment arguments, builds a
 * fragment-scoped FeedbackVM and an activity-scoped FeedbackActivityVM, and shows the view model's
 * rows in a RecyclerView through a UniversalAdapter of snippet renderers. onViewCreated binds the
 * views, wires the submit button and the overlay rating bar, subscribes to many LiveData streams
 * from both view models, and only then calls repo.fetchData and styles the toolbar. Many click
 * actions, from the submit button, the view model, alert dismissals and nested action lists, go
 * through handleActionItemData. That method picks a branch by action type or by the class of the
 * action data. Small private callable classes supply alert callbacks that post events, clear the
 * dismiss event or track action-sheet taps.
 */
package com.zomato.reviewsFeed.feedback

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.reviewsFeed.init.FeedInitializer
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.crystal.tips.TipsCartActivity
import com.library.zomato.ordering.crystal.tips.TipsCartInitModel
import com.library.zomato.ordering.utils.RefreshActionHandler
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.android.zcommons.utils.FeedbackRatingUpdatedEvent
import com.zomato.android.zcommons.utils.SectionVisibilityUpdateEvent
import com.zomato.android.zcommons.utils.ui.ZomatoUiHelper
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipController
import com.zomato.android.zmediakit.photos.photos.model.MediaLoader
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.photos.photos.MediaPhotosObserver
import com.zomato.reviewsFeed.ReviewPageTrackerImpl
import com.zomato.reviewsFeed.feedback.data.FeedbackMediaItem
import com.zomato.reviewsFeed.feedback.data.SelectedMediaPayload
import com.zomato.reviewsFeed.feedback.helpers.FeedbackClient
import com.zomato.reviewsFeed.feedback.repo.FeedbackApi
import com.zomato.reviewsFeed.feedback.repo.FeedbackRepoImpl
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackMediaSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewrender.FeedbackCheckboxSnippetVR
import com.zomato.reviewsFeed.feedback.snippets.viewrender.FeedbackItemRateVR
import com.zomato.reviewsFeed.feedback.snippets.viewrender.FeedbackMediaSnippetVR
import com.zomato.reviewsFeed.feedback.snippets.viewrender.FeedbackPOSectionSnippetVR
import com.zomato.reviewsFeed.feedback.snippets.viewrender.FeedbackRatingSnippetVR
import com.zomato.reviewsFeed.feedback.snippets.viewrender.FeedbackReviewInputV2VR
import com.zomato.reviewsFeed.feedback.snippets.viewrender.FeedbackReviewInputVR
import com.zomato.reviewsFeed.feedback.snippets.viewrender.FeedbackReviewTagsSnippetVR
import com.zomato.reviewsFeed.feedback.snippets.viewrender.FeedbackSectionButtonVR
import com.zomato.reviewsFeed.feedback.snippets.viewrender.FeedbackSectionSeparatorVR
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.recyclerViews.universalRV.viewRenderer.OverlayVR
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.sushilib.atoms.drawables.IconFontDrawable
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBarData
import com.zomato.ui.atomiclib.utils.FontWrapper
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.AlertUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.zimageloader.ZImageLoader
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.data.action.UpdateSectionVisibilityAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackInitModel
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenTipCartAction
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundColorItemDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.snippets.ZTriangle
import com.zomato.ui.lib.utils.getUniversalRendererList
import java.lang.ref.WeakReference

class FeedbackFragment : Fragment() {

    /**
     * Set only in onCreate from the "init_model" argument. When it stays null, the host activity
     * is finished and no view model is created.
     */
    var initModel: FeedbackInitModel? = null
    /**
     * Null until onViewCreated creates it, and it stays null when initModel is missing. Every use
     * goes through a safe call, so without it those calls do nothing.
     */
    var viewModel: FeedbackVM? = null
    /**
     * Taken from the host activity's ViewModelProvider, so other users of that provider get this
     * same instance; the media snippet renderer receives it as well.
     */
    var activityViewModel: FeedbackActivityVM? = null
    /**
     * This and the other lateinit views are assigned in onViewCreated. Touching any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    lateinit var submitButton: ZButtonWithLoader
    lateinit var recyclerView  : RecyclerView
    lateinit var loaderContainer: FrameLayout
    lateinit var ratingOverlayContainer: ConstraintLayout
    lateinit var ratingOverlayImageView: ZRoundedImageView
    lateinit var ratingOverlayProgressBar: ProgressBar
    lateinit var ratingOverlayTitle: ZTextView
    lateinit var ratingOverlaySubtitle: ZTextView
    lateinit var overlayRatingbar: FeedbackRatingBar
    /**
     * Shown and hidden by the overlayLive observer. It stays null if the layout has no view with
     * that id.
     */
    var nitroOverlay: NitroOverlay<@JvmSuppressWildcards NitroOverlayData>? = null
    /**
     * Only "play_animation" actions drive this view.
     */
    lateinit var overlayAnimationView: ZLottieAnimationView

    /**
     * Restores the submit label and a white loader color. It runs once at setup and again from
     * navigateEvent, after the loader has been hidden.
     */
    fun updateSubmitButton() {
        submitButton.button?.text = ResourceUtils.getString(R.string.submit)
        submitButton.setProgressBartColor(ColorData("white"))
    }

    /**
     * Lazy, so it is first built when onViewCreated attaches it to the RecyclerView, after both
     * view models are assigned; the renderers capture the view model references at that moment.
     * The !! throws a NullPointerException if FeedInitializer.instance or its snippet interaction
     * provider is null.
     */
    val adapter by lazy {
        UniversalAdapter(
            getUniversalRendererList(
                FeedInitializer.instance?.getSnippetInteractionProvider(requireActivity())!!,
                listOf(
                    FeedbackRatingSnippetVR(viewModel),
                    FeedbackPOSectionSnippetVR(viewModel),
                    FeedbackItemRateVR(viewModel),
                    FeedbackReviewInputVR(viewModel),
                    FeedbackMediaSnippetVR(activityViewModel),
                    OverlayVR(),
                    FeedbackReviewInputV2VR(),
                    FeedbackReviewTagsSnippetVR(viewModel),
                    FeedbackCheckboxSnippetVR(viewModel),
                    FeedbackSectionSeparatorVR(),
                    FeedbackSectionButtonVR(viewModel),
                )
            )
        )
    }

    /**
     * Only the first matching branch runs. The action-type string checks come before the
     * action-data class checks, so a type match wins over the class of its payload. A null action
     * matches none of the earlier checks and reaches the fallback branch as null.
     */
    fun handleActionItemData(data: ActionItemData?) {
        // Returns when the fragment is not added or has no activity. Later steps start activities
        // and show alerts, which need one.
        val activity = (if (isAdded) this else null)?.activity ?: return
        // Stops once the activity is finishing or destroyed, for example when the 1-second delayed
        // submit action fires after the screen has closed.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        when {
            // Runs only when the payload is an OpenTipCartAction and FeedInitializer is set up. A
            // null amount becomes 0.0 and a null defaultTipFlag becomes false.
            data?.actionType == OPEN_TIP_CART -> {
                val actionData = data.actionData as? OpenTipCartAction
                actionData?.let {
                    FeedInitializer.instance?.let {
                        // The TipsCartInitModel travels serialized under the "extra_data" key.
                        val bundle = Bundle()
                        bundle.putSerializable(
                            "extra_data",
                            TipsCartInitModel(
                                actionData.orderID,
                                actionData.amount?.toDouble() ?: 0.0,
                                actionData.resId,
                                actionData.orderStatus,
                                actionData.defaultTipFlag ?: false,
                                isCustomTipFlag = actionData.isCustomTip,
                                source = actionData.source,
                                bgColor = actionData.bgColor,
                                isV18Flow = actionData.isV18Flow,
                            )
                        )
                        // The intent is started from the host activity, so the tips cart opens on
                        // top of this screen.
                        val intent = Intent(activity, TipsCartActivity::class.java)
                        intent.putExtras(bundle)
                        activity.startActivity(intent)
                    }
                }
            }
            // The nested action runs first. If actionData is not an ActionItemData, the recursive
            // call gets null and reaches the fallback. After that, refresh is dispatched with the
            // whole dismiss action, and then the view model is told to dismiss.
            data?.actionType == DISMISS_PAGE -> {
                handleActionItemData(data.actionData as? ActionItemData)
                FeedInitializer.instance?.let {
                    RefreshActionHandler.dispatchRefresh(data, null)
                }
                viewModel?.onDismiss()
            }
            // Unlike the dismiss branch, this only dispatches the refresh and leaves the page
            // open.
            data?.actionType == "refresh_pages" -> {
                FeedInitializer.instance?.let {
                    RefreshActionHandler.dispatchRefresh(data, null)
                }
            }
            // Elements are handled one by one in list order through recursion, so a nested
            // "action_list" expands depth-first. Elements that are not ActionItemData are skipped.
            data?.actionType == "action_list" -> {
                (data.actionData as? List<*>)?.forEach { actionData ->
                    (actionData as? ActionItemData)?.let {
                        handleActionItemData(it)
                    }
                }
            }
            // Nothing plays when the URL is null or empty.
            data?.actionType == "play_animation" -> {
                (data.actionData as? AnimationData)?.let {
                    if (!it.url.isNullOrEmpty()) {
                        // A null repeatCount becomes 0.
                        overlayAnimationView.repeatCount = it.repeatCount ?: 0
                        overlayAnimationView.setAnimationFromUrl(it.url)
                        overlayAnimationView.playAnimation()
                    }
                }
            }
            // Posts the current rating, then the section-visibility change, then clears the
            // dismiss event, so listeners see the rating update before the visibility update.
            data?.actionData is UpdateSectionVisibilityAction -> {
                val updateSectionVisibilityAction = data.actionData as UpdateSectionVisibilityAction

                EventBus.post(
                    EventMessage(
                        FeedbackRatingUpdatedEvent,
                        initModel?.rating
                    )
                )

                EventBus.post(
                    EventMessage(
                        SectionVisibilityUpdateEvent,
                        updateSectionVisibilityAction
                    )
                )
                viewModel?.clearDismissEvent()
            }
            // The network call gets a fixed source string and the app context. Every other
            // optional argument is passed as null or false.
            data?.actionData is ApiCallActionData -> {
                FeedInitializer.instance?.let {
                    ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
                        "SampleApp",
                        data.actionData as? ApiCallActionData,
                        null,
                        false,
                        null,
                        context,
                        null,
                        false
                    )
                }
            }
            // Alert buttons go straight to FeedInitializer. When the alert has autoDismissData,
            // dismissing it sends that click action back through this method.
            data?.actionData is AlertData -> {
                (data.actionData as? AlertData)?.let { alertData ->
                    AlertUtils.showAlert(
                        alertData = alertData,
                        context = this.activity,
                        onButtonClick = { buttonData ->
                            FeedInitializer.instance?.let {
                                it.handleActionItem(this.activity, buttonData?.clickAction)
                            }
                        },
                        onDismissListener = {
                            if ((data.actionData as? AlertData)?.autoDismissData != null) {
                                handleActionItemData((data.actionData as? AlertData)?.autoDismissData?.clickAction)
                            }
                        }
                    )

                }
            }
            else -> {
                // Any action not matched above, including null, goes to FeedInitializer's generic
                // handler, and only when FeedInitializer has an instance.
                FeedInitializer.instance?.let {
                    it.handleActionItem(context, data)
                }
            }
        }

    }

    /**
     * A plain let is used instead of a safe call, so a missing argument reaches the is-check as
     * null and is ignored there. A value of any other type is ignored too.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getSerializable("init_model")
            .let {
                if (it is FeedbackInitModel) {
                    initModel = it
                }
            }

        // Without a model the activity is finished.
        if (initModel == null) activity?.finish()
    }

    /**
     * The layout is inflated without attaching it to the container; the fragment machinery adds
     * it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.feedback_fragment_layout, container, false)
    }

    /**
     * The order matters: view models first, then view lookups, then adapter and decorations, then
     * observers, and finally fetchData. Observers must be in place before data arrives, and the
     * adapter's renderers need the view models.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initModel?.let {
            // ViewModelProvider only calls the factory when this fragment has no stored
            // FeedbackVM. After a configuration change the existing instance comes back, along
            // with its repo and media observer.
            viewModel = ViewModelProvider(
                this,
                FeedbackVM.FeedbackVMFactory(
                    FeedbackCuratorImpl(),
                    FeedbackRepoImpl(
                        it,
                        CommonsKitHelper.getService(FeedbackApi::class.java)
                    ),
                    MediaPhotosObserver(
                        WeakReference(context),
                        MediaLoader.obtain(context, null)
                    ),
                    this
                )
            ).get(FeedbackVM::class.java)
            // This VM is scoped to the activity, not the fragment, so its events can come from
            // activity code such as back handling.
            activity?.let {
                activityViewModel = ViewModelProvider(it).get(FeedbackActivityVM::class.java)
            }
        } ?: activity?.finish()

        // All lateinit views are bound here, before anything below reads them.
        toolbar = view.findViewById(R.id.toolbar)
        submitButton = view.findViewById(R.id.submit_button)
        recyclerView = view.findViewById(R.id.rv)
        loaderContainer = view.findViewById(R.id.loader_container)
        ratingOverlayContainer = view.findViewById(R.id.rating_overlay_container)
        ratingOverlayImageView = view.findViewById(R.id.rating_overlay_image_view)
        ratingOverlayProgressBar = view.findViewById(R.id.rating_overlay_progress_bar)
        ratingOverlayTitle = view.findViewById(R.id.rating_overlay_title)
        ratingOverlaySubtitle = view.findViewById(R.id.rating_overlay_subtitle)
        overlayRatingbar = view.findViewById(R.id.overlay_rating_bar)
        nitroOverlay = view.findViewById(R.id.overlay)
        overlayAnimationView = view.findViewById(R.id.overlay_animation_view)
        // Called after submitButton is bound, since it writes to that view.
        updateSubmitButton()
        // The layout manager is null when there is no context.
        recyclerView.layoutManager =
            context?.let { FeedbackClient.getLayoutManager(it) }
        // This first access builds the lazy adapter.
        recyclerView.adapter = adapter
        // Three decorations are added in this order: background color, corners, then spacing. Each
        // reads its values through a provider that holds this fragment.
        recyclerView.addItemDecoration(
            BackgroundColorItemDecoration(FeedbackColorProvider(this))
        )
        recyclerView.addItemDecoration(BackgroundDecoration(FeedbackCornerProvider(this)))
        recyclerView.addItemDecoration(SpacingItemDecoration(FeedbackSpacingProvider(this)))
        // Only the star size and spacing are set here; the observer below controls whether the bar
        // is shown.
        overlayRatingbar.data = (
            FeedbackRatingBarData(
                starSize = R.dimen.size28,
                spacing = R.dimen.sushi_spacing_loose
            )
        )
        // The configured click action runs right away without waiting for the submit result. The
        // loader is cleared only when navigateEvent fires.
        submitButton.setOnClickListener {
            submitButton.showLoader(true)
            viewModel?.submitFeedback()
            handleActionItemData(initModel?.submitButtonData?.clickAction)
        }

        // The listener gets this fragment, so it can reach the view model and views.
        overlayRatingbar.setOnRatingChangeListener(FeedbackRatingChangeListener(this))

        // The list rows replace the adapter's items.
        viewModel?.pageDataLive?.observe(viewLifecycleOwner, FeedbackLoadingObserver(this, 0))

        // Single rows changed by position.
        viewModel?.itemUpdateEvent?.observe(viewLifecycleOwner, FeedbackErrorObserver(this, 1))

        // Non-null data shows the overlay with a white spinner. The spinner hides when the image
        // loads or fails. Null data hides the whole container.
        viewModel?.overlayDataLive?.observe(viewLifecycleOwner, { data ->
            data?.let {
                ratingOverlayContainer.isVisible = true
                ratingOverlayProgressBar.isVisible = true
                // If the white color cannot be resolved, the spinner keeps its default tint.
                ViewUtils2.getColorFromData(ratingOverlayImageView.context, ColorData("white"))?.let { color ->
                    ratingOverlayProgressBar.indeterminateTintList = android.content.res.ColorStateList.valueOf(color)
                }
                ViewUtils2.loadImage(ratingOverlayImageView, it.imageData, object : ZImageLoader.ImageLoadCallback {
                    override fun onStart() {}
                    override fun onResourceReady(imageView: android.widget.ImageView?, bitmap: android.graphics.Bitmap?) {
                        ratingOverlayProgressBar.isVisible = false
                    }
                    override fun onError(imageView: View?, exception: Exception?, rootCauses: List<Throwable>?) {
                        ratingOverlayProgressBar.isVisible = false
                    }
                })
                ratingOverlayTitle.setTextData(ZTextData.create(33, it.title))
                ratingOverlaySubtitle.setTextData(ZTextData.create(35, it.subtitle))
                // A null shouldShowRatingBar counts as false and hides the bar.
                overlayRatingbar.isVisible = it.shouldShowRatingBar == true
            } ?: run { ratingOverlayContainer.isVisible = false }
        })

        // Buttons here go through ButtonClickHandler, so a "dismiss_page" button finishes the
        // activity directly.
        viewModel?.alertEvent?.observe(viewLifecycleOwner, { alertData ->
            AlertUtils.showAlert(
                alertData = alertData,
                context = activity,
                onButtonClick = ButtonClickHandler(this)
            )
        })

        // Each emission schedules the submit button's click action for 1000 ms later on the main
        // thread. The callback is not tied to the view lifecycle; the isAdded and finishing checks
        // in handleActionItemData guard it.
        viewModel?.galleryPhotos?.observe(viewLifecycleOwner, {
            Handler(Looper.getMainLooper()).postDelayed({
                handleActionItemData(initModel?.submitButtonData?.clickAction)
            }, 1000)
        })

        // Submit is enabled once a rating above zero is given.
        viewModel?.ratingValidView?.observe(viewLifecycleOwner, MediaSubmitObserver(this, 1))

        // (start, count) of the rows an expanded or collapsed section changed.
        viewModel?.scrollToItemView?.observe(viewLifecycleOwner, ExitDialogObserver(this, 1))

        // This uses the same observer class with the same arguments as scrollToItemView.
        viewModel?.emptyEvent?.observe(viewLifecycleOwner, ExitDialogObserver(this, 1))

        viewModel?.toastLive?.observe(viewLifecycleOwner, { text ->
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        })

        // Ends the submit loading state begun by the submit click.
        viewModel?.navigateEvent?.observe(viewLifecycleOwner, {
            submitButton.showLoader(false)
            updateSubmitButton()
        })

        // The pair holds the anchor view and the tapped item. Nothing happens without an anchor,
        // its context, or TooltipActionData.
        viewModel?.tooltipClick?.observe(viewLifecycleOwner, { pair ->
            val anchorView = pair.first
            val itemData = pair.second
            val context = anchorView?.context

            if (anchorView == null || context == null) {
                return@observe
            }
            val tooltipData = itemData?.actionData as? TooltipActionData

            if (tooltipData == null) {
                return@observe
            }

            // The dismiss listeners refer to the tooltip before create returns. They can only fire
            // after show, and by then the variable is set.
            lateinit var tooltip: NitroTooltipController
            val builder = NitroTooltipController.Builder(context).apply {
                this.anchorView = anchorView
                gravity = Gravity.BOTTOM
                // The tooltip is removed when its popup is dismissed or the user acts.
                removeOnPopupDismiss = true
                removeOnUserActions = true
                enableAnimation = true
                isOutsideTouchable = false
                offsetX = 0f
                showArrow = false
                // No arrow is drawn, and the tooltip is offset vertically by the negative_ten
                // dimension.
                offsetY = ResourceUtils.getDimension(R.dimen.negative_ten)
                maxWidth = 0f
                setLayout(R.layout.layout_feedback_tooltip)
                onLayoutRootClickListener = { tooltip.dismiss() }
                onLayoutClickListener = { tooltip.dismiss() }
            }
            tooltip = builder.create()

            // The nullable casts give null when an id is missing from the layout. A view of a
            // different type would still throw ClassCastException.
            val containerLayout = tooltip.findViewById(R.id.container) as LinearLayout?
            val titleTextView = tooltip.findViewById(R.id.title) as ZTextView?
            val bottomTriangleView = tooltip.findViewById(R.id.triangle_view_bottom) as ZTriangle?
            val crossContainer = tooltip.findViewById(R.id.right_icon) as ZIconFontTextView?
            val leftImageView = tooltip.findViewById(R.id.left_image) as ZRoundedImageView?
            val leftIconView = tooltip.findViewById(R.id.left_icon) as ZIconFontTextView?

            ViewUtils.setRoundedBackgroundWithStroke(
                ResourceUtils.getDimension(R.dimen.dimen_12),
                getColorFromData(anchorView.context, tooltipData.bgColor) ?: ResourceUtils.getColor(R.color.sushi_black),
                getColorFromData(anchorView.context, tooltipData.bgColor) ?: ResourceUtils.getColor(R.color.sushi_black),
                containerLayout
            )

            // Set BG color of tooltip
            bottomTriangleView?.setColor(getColorFromData(anchorView.context, tooltipData.bgColor) ?: ResourceUtils.getColor(R.color.sushi_black))

            // Set ZText form data of tooltip
            titleTextView?.bindTextData(ZTextData.create(
                11,
                tooltipData.title,
                textColorRes = R.color.sushi_white,
                linkColorRes = R.color.sushi_white
            ))

            // Set Image data of tooltip
            leftImageView?.setImageData(tooltipData.image, null)

            // Set Icon data of tooltip
            if (tooltipData.iconData?.code != null) {
                // The !! throws if the tooltip layout has no left_icon view. The icon shows only
                // when the icon data has a code.
                leftIconView!!.visibility = View.VISIBLE
                leftIconView.setIconData(tooltipData.iconData)
            } else {
                leftIconView!!.visibility = View.GONE
            }

            // Set click listener on Cross Icon container of tooltip
            crossContainer?.setOnClickListener {
                // The cross icon is one more way to dismiss, besides tapping the layout or its
                // root.
                tooltip.dismiss()
            }
            // Shown only after every view has been bound.
            tooltip.show()
        })

        viewModel?.submitResultLive?.observe(viewLifecycleOwner, { sendAnalytic ->
            sendAnalytic.let {
                // Only a successful submit carries data; loading and errors come as null.
                if (it != null) {
                    viewModel?.submitEvent(initModel?.actionItemAgg)
                } else {
                    viewModel?.clearEvent(initModel?.actionItemAgg)
                }
            }
        })

        // Each emitted action goes through the same dispatcher as the submit button.
        viewModel?.actionClickView?.observe(viewLifecycleOwner, {
            it.let { data ->
                handleActionItemData(data)
            }
        })

        // Any button runs NegativeActionHandler, whichever button was tapped. Dismissing the alert
        // runs CancelTappedAction.
        viewModel?.alertEventView?.observe(viewLifecycleOwner, { alertData ->
            val negativeActionLambda = NegativeActionHandler(this)
            AlertUtils.showAlert(
                alertData = alertData,
                context = activity,
                onButtonClick = { negativeActionLambda() },
                onDismissListener = {
                    CancelTappedAction(this).invoke()
                }
            )
        })

        // The page was dismissed: the screen closes.
        viewModel?.dismissEventView?.observe(viewLifecycleOwner, FeedbackActionObserver(this, 0))


        // Back on the screen: confirm leaving with a draft, else dismiss.
        activityViewModel?.closeEvent?.observe(viewLifecycleOwner, ExitDialogObserver(this, 0))

        // Going back only clears the pending dismiss event.
        activityViewModel?.backEvent?.observe(viewLifecycleOwner, {
            viewModel?.clearDismissEvent()
        })

        // Null messages are ignored.
        activityViewModel?.refreshEvent?.observe(viewLifecycleOwner, {
            it?.let { message ->
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        })

        // A toast is shown only when the validation result is empty.
        viewModel?.photoValidationLive?.observe(viewLifecycleOwner,{
            if (it.isEmpty) {
                Toast.makeText(context, ResourceUtils.getString(R.string.validation_error_no_photos_empty), Toast.LENGTH_LONG).show()
                return@observe
            }
        })

        // A non-null value shows the overlay and hands it overlayVisibleLive to report visibility.
        // Null hides it.
        viewModel?.overlayLive?.observe(viewLifecycleOwner, {
            if (it != null) {
                viewModel?.overlayVisibleLive?.let { live->
                    nitroOverlay?.showOverlay(it,live)
                }
            } else {
                nitroOverlay?.hideOverlay()
            }
        })

        // This closes the loop: visibility turns false, overlayLive is set to null, and the
        // observer above then calls hideOverlay.
        viewModel?.overlayVisibleLive?.observe(viewLifecycleOwner) {
            if (!it)
                viewModel?.overlayLive?.value = null
        }

        // Runs after every observer is attached.
        viewModel?.repo?.fetchData()
        // Falls back to an empty title when the model has none.
        toolbar.title = initModel?.title ?: ""
        // The close icon finishes the activity directly, without going through closeEvent or the
        // dismiss-page handling.
        toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        // Draws a black cross from the icon font. There is no icon when the context is null.
        toolbar.navigationIcon = context?.let {
            IconFontDrawable(it).apply {
                text = getString(R.string.icon_font_cross)
                setTextColor(ResourceUtils.getColor(R.color.sushi_black))
                setTextSize(it.resources.getDimensionPixelSize(R.dimen.sushi_spacing_loose))
                setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.WasabiIcon))
            }
        }
    }

    /**
     * Action types matched by handleActionItemData. ButtonClickHandler compares against the same
     * "dismiss_page" value as a literal.
     */
    companion object {
        private const val DISMISS_PAGE = "dismiss_page"
        private const val OPEN_TIP_CART = "open_tip_cart"
    }

    /**
     * Posts a rating of 0 to listeners, clears the dismiss event, and tracks "discard_tapped".
     * Tracking happens only when both the view model and MediaKit.instance exist.
     */
    private class NegativeActionHandler(private val fragment: FeedbackFragment) : () -> Unit {
        override fun invoke() {
            EventBus.post(
                EventMessage(
                    FeedbackRatingUpdatedEvent,
                    0
                )
            )
            fragment.viewModel?.clearDismissEvent()
            fragment.viewModel?.let {
                val rating = fragment.initModel?.rating
                if (MediaKit.instance != null) {
                    ReviewPageTrackerImpl.trackActionSheetEngaged(
                        it.tabId,
                        "discard_tapped",
                        "post_order_review",
                        it.resId,
                        rating
                    )
                }
            }
        }

    }

    /**
     * Only tracks "cancel_tapped", under the same conditions as the discard tracking. It posts no
     * event and clears nothing.
     */
    private class CancelTappedAction(
        private val fragment: FeedbackFragment,
    ) : () -> Unit {
        override fun invoke() {
            fragment.viewModel?.let {
                val rating = fragment.initModel?.rating
                if (MediaKit.instance != null) {
                    ReviewPageTrackerImpl.trackActionSheetEngaged(
                        it.tabId,
                        "cancel_tapped",
                        "post_order_review",
                        it.resId,
                        rating
                    )
                }
            }
        }
    }

    /**
     * Calls submitFeedback alone, without the loader or click action that the submit button adds.
     */
    private class SubmitTappedAction(
        private val fragment: FeedbackFragment,
    ) : () -> Unit {
        override fun invoke() {
            fragment.viewModel?.submitFeedback()
        }
    }

    /**
     * A "dismiss_page" button finishes the activity at once, skipping the refresh and onDismiss
     * steps of the dismiss branch. Any other action goes to FeedInitializer, and nothing happens
     * when it has no instance.
     */
    private class ButtonClickHandler(private val fragment: FeedbackFragment) :
        (ButtonData?) -> Unit {
        override fun invoke(buttonData: ButtonData?) {
            if (buttonData?.clickAction?.actionType == "dismiss_page") {
                fragment.activity?.finish()
            } else {
                FeedInitializer.instance?.handleActionItem(fragment.context, buttonData?.clickAction)
            }
        }
    }

    /** True for the media snippet rows, the only rows that take a selected-media payload. */
    fun isMediaSnippet(item: UniversalRvData): Boolean = item is FeedbackMediaSnippetData

    /**
     * True only when the payload is a SelectedMediaPayload, both the row's and the payload's
     * extraData are FeedbackMediaItem, and their postIds are equal by ==. For example, a row with
     * postId 7 and a payload with postId 7 give true. Two null postIds also match, and any
     * non-media row gives false.
     */
    private fun shouldUpdateItem(data: UniversalRvData, payload: Any): Boolean {
        var shouldUpdate = false
        if (payload is SelectedMediaPayload) {
            val data1 = data as? FeedbackMediaSnippetData
            if (data1?.extraData is FeedbackMediaItem) {
                if (payload.extraData is FeedbackMediaItem) {
                    if ((data1.extraData as FeedbackMediaItem).postId == (payload.extraData as FeedbackMediaItem).postId) {
                        shouldUpdate = true
                    }
                }
            }
        }

        return shouldUpdate
    }
}
