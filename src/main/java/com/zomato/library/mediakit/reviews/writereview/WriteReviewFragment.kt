/*
 * Runs the write-review screen: it builds a WriteReviewViewModel from the merged arguments and
 * saved state, then wires the rating bar, the tag layouts, the photo list and the toast snippets
 * to that view model's LiveData. Tag selections live in TagSelectionLayout children of
 * bottomLayout; onChange and collectReviewTags read those children back, so the layouts, not the
 * view model, hold the current tag picks. View model events reach the user as dialogs, toasts or
 * click actions handed to MediaKit.communicator. The back path tracks the tap, closes open tag
 * suggestions, and then either shows the submit popup or reports draft changes to the listener.
 */
package com.zomato.library.mediakit.reviews.writereview

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zmediakit.photos.photos.model.MediaLoader
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.chatsdk.activities.fragments.ClickActionListener
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.databinding.WriteReviewBinding
import com.zomato.library.mediakit.photos.photos.MediaPhotosObserver
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.api.model.ReviewToastSectionItemData
import com.zomato.library.mediakit.reviews.writeReviewV2.DeliveryOrderItemRenderer
import com.zomato.library.mediakit.reviews.writereview.view.TagSelectionLayout
import com.zomato.library.mediakit.reviews.writereview.view.TagSelectionViewInteraction
import com.zomato.reviewsFeed.ReviewPageTrackerImpl
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setOptionalMarginsFromResources
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10
import java.lang.ref.WeakReference

class WriteReviewFragment :
    LazyStubFragment(),
    TagSelectionViewInteraction,
    V2ImageTextSnippetInteraction {
    /**
     * Null until onViewInflated runs; every later use goes through safe calls.
     */
    var binding: WriteReviewBinding? = null
    /**
     * Created once per onViewInflated with a WriteReviewFragmentBridge as its callbacks, so view
     * model events come back into this fragment.
     */
    var viewModel: WriteReviewViewModel? = null
    var handler: Handler? = null
    var tagsSheetOpen = false
    val visibleRect = Rect()

    /**
     * Renders the selected photos; selectedPhotosLiveData feeds it through submitList.
     */
    var adapter: UniversalAdapter? = null

    /**
     * Screen-level actions the view model can ask for, such as closing, reloading, showing popups
     * and opening the media selector.
     */
    interface Callbacks {
        fun closeScreen()

        fun reload()

        fun handleBackPress(isDraft: Boolean)

        fun showPopup()

        fun showShimmer()

        fun openMediaPreview(list: ArrayList<Photo>?)

        fun showPageData(
            baseUrl: String,
            resId: String,
            items: List<ReviewSectionItem>?,
        )

        fun showToast(text: String)

        fun openMediaSelector(
            currentSelected: ArrayList<Photo>?,
        )

        fun setHeader(headerText: String)

        fun onReviewSubmitted(isEditable: Boolean = false)

        fun setBottomSheetHeight(bottomSheetType: Int)

        fun setListItems(items: ArrayList<*>)

        /** Called whenever the review text changes. */
        fun onReviewEdited() {}
    }

    /** Shows or hides the tag suggestions from their count. */
    interface InteractionListener {
        fun setSuggestionsCount(count: Int)
    }

    override fun getLayoutResourceId() = R.layout.fragment_write_review

    override fun onViewInflated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The base class inflates the layout; this only casts its binding to the write-review
        // type, leaving binding null if that binding is absent.
        binding = viewBinding as WriteReviewBinding?
        val callbacks = WriteReviewFragmentBridge(this)
        // Arguments go in first and saved state second, so a key present in both takes its
        // saved-state value.
        val bundle =
            Bundle().apply {
                arguments?.let { putAll(it) }
                savedInstanceState?.let { putAll(it) }
            }
        val mediaPhotosObserver =
            MediaPhotosObserver(
                WeakReference(context),
                MediaLoader.obtain(context, null),
            )
        viewModel = WriteReviewViewModel(bundle, callbacks, mediaPhotosObserver)
        // Keeps the gallery row only if images can be read: either READ_EXTERNAL_STORAGE below API
        // 33, or READ_MEDIA_IMAGES; with neither, the row is hidden.
        if (!(
                Build.VERSION.SDK_INT < 33 &&
                    PermissionChecks.hasFragmentPermission(Manifest.permission.READ_EXTERNAL_STORAGE, this)
            ) &&
            !PermissionChecks.hasFragmentPermission(Manifest.permission.READ_MEDIA_IMAGES, this)
        ) {
            binding?.galleryRow?.setGalleryContainerVisibility(View.GONE)
        }
        handler = Handler()
        binding?.snippetV2?.let { setupSnippetView(it) }
        binding?.bottomSnippet?.let { setupSnippetView(it) }
        // The gallery row sends its interactions straight to the view model, and only when both
        // exist.
        binding?.galleryRow?.let { viewModel?.let { vm -> it.interaction = vm } }
        binding
            ?.writeReviewTagEditText
            ?.setBackground(ColorDrawable(Color.TRANSPARENT))
        // Each rating change goes to the view model, and the listener returns true.
        binding?.starRatingBar?.setOnRatingChangeListener { newRating ->
            viewModel?.onRatingSelected(newRating)
            true
        }
        // Tapping the overlay behind the suggestions list closes that list.
        binding
            ?.overlayFrame
            ?.setOnClickListener { dismissTagSuggestions() }
        adapter = UniversalAdapter(arrayListOf(DeliveryOrderItemRenderer(DeliveryOrderClickHandler(this))))

        binding
            ?.submitButton
            ?.setOnClickListener(ClickActionListener(this, 12))
        binding?.setViewModel(viewModel)
        // Each emission rebuilds every tag layout from scratch, so bottomLayout always holds
        // exactly one TagSelectionLayout per item in the latest list.
        viewModel?.tagSelectionsLiveData?.let {
            it.observeForever { tagDataList ->
                binding?.bottomLayout?.removeAllViews()
                val activity = getActivity()
                if (activity != null) {
                    var isFocusSet = false
                    tagDataList.forEach { data ->
                        val view = TagSelectionLayout(activity, false, this)
                        binding?.bottomLayout?.addView(view)
                        view.setOptionalMarginsFromResources(
                            null,
                            null,
                            null,
                            R.dimen.sushi_spacing_between_large,
                        )
                        // The draft state and its draft must exist by the time tags arrive; the
                        // non-null assertions throw otherwise.
                        val stateData = viewModel?.draftState!!
                        // Picks for a type already in the draft are preloaded, so a reopened draft
                        // shows its saved tags; a type with no entry starts empty.
                        val selectedTags: ArrayList<ReviewTagItemData> =
                            stateData.draft!!.reviewTags?.get(data.type) ?: arrayListOf()

                        data.selectedTags = selectedTags
                        view.setData(data)
                        // Only the first tag layout takes focus
                        if (!isFocusSet) {
                            isFocusSet = true
                            view.setFocus(false)
                        }
                    }
                    // After the rebuild, focus leaves the tag text field and the keyboard closes.
                    binding?.writeReviewTagEditText?.clearFocus()
                    KeyboardUtils.hideKeyboard(activity)
                }
                // Runs even when there is no activity, so submit and edit state are recomputed
                // from whatever layouts remain.
                onChange()
            }
        }
        // Each review toast emission redraws the top snippet from viewModel.reviewSnippet and then
        // applies the emitted background color.
        viewModel?.reviewToastLiveData?.observe(viewLifecycleOwner) {
            binding?.snippetV2?.let { view ->
                view.setData(viewModel?.reviewSnippet)
                setToastSpacing(view, it)
            }
        }

        // Same flow for photo toasts, using the bottom snippet and viewModel.photoSnippet.
        viewModel?.photoToastLiveData?.observe(viewLifecycleOwner) {
            binding?.bottomSnippet?.let { view ->
                view.setData(viewModel?.photoSnippet)
                setToastSpacing(view, it)
            }
        }

        viewModel?.pageLoadActionEvent?.observe(viewLifecycleOwner) { item ->
            handleAction(item)
        }
        viewModel?.selectedPhotosLiveData?.observe(viewLifecycleOwner) { list ->
            adapter?.submitList(list)
        }
        viewModel?.errorLiveData?.observe(viewLifecycleOwner) { errorMsg ->
            errorMsg?.let { msg ->
                context?.let {
                    Toast.makeText(it, msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // The toast reports the limit as 10, and it only shows while the activity is neither
        // finishing nor destroyed.
        viewModel?.resultEventLiveData?.observe(viewLifecycleOwner) {
            val activity = getActivity()
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                Toast.makeText(
                    requireContext(),
                    ResourceUtils.getFormattedString(R.string.limit_exceeded, 10),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }

    /**
     * Routes the snippet's button and action clicks to this fragment, centers its image, and gives
     * it page-side bottom padding.
     */
    fun setupSnippetView(snippetView: ZV2ImageTextSnippetType10) {
        snippetView.interaction = this
        snippetView.findViewById<ZRoundedImageView>(R.id.image).scaleType =
            ImageView.ScaleType.CENTER_INSIDE
        snippetView.setPadding(
            snippetView.paddingLeft,
            snippetView.paddingTop,
            snippetView.paddingRight,
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
        )
    }

    /**
     * Returns true only when it actually hid a visible suggestions list, which lets the back path
     * use a back press just to close suggestions.
     */
    fun dismissTagSuggestions(): Boolean {
        val tagEditText = binding?.writeReviewTagEditText
        val recyclerView = binding?.recyclerView
        if (recyclerView?.visibility == View.VISIBLE) {
            recyclerView.visibility = View.GONE
            // A mentionStart of -1 clears any mention in progress, so later typing does not
            // continue the old tag search.
            tagEditText?.mentionStart = -1
            binding?.tagsLayout?.setPadding(0, 0, 0, 0)
            return true
        }
        return false
    }

    /**
     * Tracks the tap only; tag state itself is handled inside TagSelectionLayout. A missing resId
     * is sent as "0".
     */
    override fun onTagTapped(
        tagId: Int,
        question: String,
        type: String,
        tagText: String,
    ) {
        viewModel?.let { vm ->
            val resId = vm.draftState?.resId ?: 0
            if (MediaKit.communicator != null) {
                ReviewPageTrackerImpl.trackEvent(
                    eventName = "ReviewPageTagXTapped",
                    value1 = resId.toString(),
                    value5 = vm.reviewType ?: "",
                )
            }
        }
    }

    override fun onTagSearch(
        question: String,
        tagName: String,
        searchText: String,
        type: String,
        tagId: Int,
        backgroundSelected: Boolean,
    ) {
        // backgroundSelected tells a picked suggestion ("Suggested") apart from a newly typed tag
        // ("Add new").
        viewModel?.let { vm ->
            val tagSource =
                if (backgroundSelected) {
                    "Suggested"
                } else {
                    "Add new"
                }
            val resId = vm.draftState?.resId ?: 0
            if (MediaKit.communicator != null) {
                ReviewPageTrackerImpl.trackEvent(
                    eventName = "ReviewPageTagTapped",
                    value1 = resId.toString(),
                    value2 = question,
                    value3 = tagName,
                    value4 = tagSource,
                    value5 = searchText,
                    value6 = vm.reviewType ?: "",
                )
            }
        }
    }

    /**
     * Builds a three-way leave dialog: save or update the draft, discard and exit, or keep
     * writing.
     */
    fun buildSaveDraftAlert(context: Context): AlertData {
        val alertData = AlertData()
        val titleString = ResourceUtils.getString(R.string.post_the_progress)
        alertData.title = TextData(titleString, null, TextSizeData("medium", "500"))
        val msgString = ResourceUtils.getString(R.string.draft_save_confirmation_msg)
        alertData.message = TextData(msgString, null, TextSizeData("regular", "300"))
        alertData.positiveAction =
            ButtonData().apply {
                // With a rating above zero the save button reads as updating the draft; otherwise
                // it reads as saving one.
                text =
                    if (hasRating()) {
                        context.getString(R.string.update_draft_review)
                    } else {
                        context.getString(R.string.save_draft)
                    }
                size = "medium"
                bgColor = ColorData("blue", "500")
            }
        alertData.negativeAction =
            ButtonData().apply {
                text = context.getString(R.string.discard_and_exit)
                bgColor = ColorData("red", "500")
                size = "medium"
            }
        alertData.neutralAction =
            ButtonData().apply {
                text = context.getString(R.string.continue_writing)
                bgColor = ColorData("blue", "500")
                size = "medium"
            }
        return alertData
    }

    /**
     * False when there is no view model, draft state or draft; otherwise true only when the rating
     * is strictly above 0.
     */
    fun hasRating(): Boolean {
        val draft = viewModel?.draftState?.draft ?: return false
        return draft.rating > 0f
    }

    /**
     * Maps each tag layout's type to its current picks; layouts with an empty type are skipped,
     * and if two layouts share a type the later child replaces the earlier one.
     */
    fun collectReviewTags(): HashMap<String, ArrayList<ReviewTagItemData>> {
        val reviewTags: HashMap<String, ArrayList<ReviewTagItemData>> = HashMap()
        // With no binding the result is an empty map, never null.
        val bottomLayout = binding?.bottomLayout ?: return reviewTags
        for (c in 0 until bottomLayout.childCount) {
            val childLayout = binding?.bottomLayout?.getChildAt(c)
            if (childLayout is TagSelectionLayout) {
                val type = childLayout.type
                val tagItemData = childLayout.selectedTags
                if (!TextUtils.isEmpty(type)) {
                    reviewTags[type] = tagItemData
                }
            }
        }
        return reviewTags
    }

    override fun onLayoutReady(view: TagSelectionLayout) {
    }

    /**
     * Recomputes submit and edit state from the live tag layouts and notifies data binding so the
     * bound views refresh.
     */
    override fun onChange() {
        var hasTags = 0
        val bottomLayout = binding?.bottomLayout ?: return
        val size = bottomLayout.childCount
        for (i in 0 until size) {
            val childLayout = binding?.bottomLayout?.getChildAt(i)
            if (childLayout is TagSelectionLayout) {
                hasTags += childLayout.selectedTags.size
            }
        }
        viewModel?.let { vm ->
            vm.isSubmitting = size == 0 || hasTags >= vm.minRating
            vm.updateDraftPopupState()

            val currentRating = vm.characterCount
            val maxCount = vm.maxReviewLength

            // Example: isSubmitting false, rating 4, characterCount 40, maxReviewLength 500; the
            // rating opens the first branch, which yields 40 == 0 or 40 >= 500, so the value is
            // false.
            val isEditable =
                if (vm.isSubmitting || currentRating >= maxCount || vm.rating > 0) {
                    vm.characterCount == 0 || vm.characterCount >= vm.maxReviewLength
                } else {
                    false
                }

            vm.isReviewEditable = isEditable

            vm.notifyPropertyChanged(96)
            vm.notifyPropertyChanged(609)
            vm.notifyPropertyChanged(609)
        }
    }

    /**
     * Handles a page-load action: null is ignored, "dismiss_page" finishes the activity, AlertData
     * opens a custom popup, and anything else goes to MediaKit.communicator. Nothing happens while
     * the fragment has no activity.
     */
    fun handleAction(actionItemData: ActionItemData?) {
        if (actionItemData == null) {
            return
        }
        activity?.let { activity ->
            if (actionItemData.actionType == "dismiss_page") {
                activity.finish()
                return
            }
            val actionData = actionItemData.actionData
            if (actionData is AlertData) {
                val builder: AlertDialog.Builder =
                    AlertDialog
                        .Builder(activity)
                val dialogView: View =
                    LayoutInflater
                        .from(activity)
                        .inflate(
                            R.layout.write_review_popup,
                            null,
                            false,
                        )
                builder.setView(dialogView)
                val alertDialog = builder.create()
                val window = alertDialog.window
                if (window != null) {
                    // A transparent window background lets the popup layout draw its own shape.
                    PopupUtils.setWindowBackgroundColor(
                        Color.TRANSPARENT,
                        window,
                    )
                }
                val interactionCallback =
                    PopupDialogActions(this, alertDialog)
                val alertViewHolder =
                    AlertViewHolder(dialogView, interactionCallback)
                // Only an explicit isBlocking of false makes the dialog cancelable; true or null
                // keeps it open against back presses and outside taps.
                alertDialog.setCancelable(actionData.isBlocking == false)
                alertViewHolder.bind(actionData)
                alertDialog.show()
                // The width is set after show() by copying the shown window's attributes and
                // overriding the width. Example: a 1080 px wide screen times 0.8 gives 864 px.
                val layoutParams = WindowManager.LayoutParams()
                val dialogWindow = alertDialog.window
                layoutParams.copyFrom(dialogWindow?.attributes)
                layoutParams.width = (ViewUtils.getScreenWidth() * dialogWidthRatio).toInt()
                alertDialog.window?.attributes = layoutParams
            } else {
                // Requires MediaKit.communicator to be set, because the non-null assertion throws
                // otherwise.
                MediaKit.communicator!!.handleClickAction(activity, actionItemData)
            }
        }
    }

    override fun onTextChanged(text: String) {
    }

    /**
     * Gives the snippet a rounded background in the data's color; when the color does not resolve,
     * or there is no context, the view is left unchanged.
     */
    fun setToastSpacing(
        v2SnippetView: ZV2ImageTextSnippetType10,
        data: ReviewToastSectionItemData,
    ) {
        context?.let { context ->
            val backgroundColor =
                context.resolveColorWithTransparency(data.bgColor)
            if (backgroundColor != null) {
                setCornerBackground(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                    backgroundColor,
                    v2SnippetView,
                )
            }
        }
    }

    /**
     * Forwards the bottom button's click action; a missing button or action does nothing.
     */
    override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?) {
        val actionItemData = data?.button?.clickAction ?: return
        activity?.let { MediaKit.communicator!!.handleClickAction(it, actionItemData) }
    }

    /**
     * Builds the screen again from its arguments and saved state, as on a first open.
     */
    fun reload() {
        activity?.recreate()
    }

    /**
     * Marks the screen's result as OK so the opener knows a review was submitted, and closes it.
     */
    fun onSubmitSuccess() {
        activity?.setResult(android.app.Activity.RESULT_OK)
        activity?.finish()
    }

    override fun onDestroy() {
        // Any floating toast still showing is dismissed before the fragment goes away.
        FloatingToastDialog.dismissCurrent()
        super.onDestroy()
    }

    override fun onImageTextType7V10ActionClick(data: V2ImageTextSnippetDataType10?) {
        data?.clickAction?.let { actionItemData ->
            activity?.let { MediaKit.communicator!!.handleClickAction(it, actionItemData) }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Skips the action unless the fragment is attached and its activity is neither finishing nor
     * destroyed.
     */
    override fun onV2ImageTextType10RightAction2Click(data: V2ImageTextSnippetDataType10?) {
        data?.rightButton2Data?.clickAction?.let { action ->
            if (!isAdded) return
            val activity = activity ?: return
            if (activity.isFinishing() or activity.isDestroyed()) return
            MediaKit.communicator!!.handleClickAction(activity, action)
        }
    }

    override fun onV2ImageTextSnippetType10TopButtonClicked(data: V2ImageTextSnippetDataType10?) {
    }

    override fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?) {
    }

    /**
     * Order matters: the tap is tracked first, then an open suggestions list absorbs the press,
     * and only after that is the draft checked.
     */
    fun handleBackPress() {
        viewModel?.let { vm ->
            val resId = vm.draftState?.resId ?: 0
            if (MediaKit.communicator != null) {
                ReviewPageTrackerImpl.trackEvent(
                    eventName = "WriteReviewPageXTapped",
                    value1 = resId.toString(),
                    value2 = vm.rating.toString(),
                    value5 = vm.reviewType ?: "",
                )
            }
        }
        if (dismissTagSuggestions()) return

        val tagEditText = binding?.writeReviewTagEditText
        val vm = viewModel ?: return

        val text = tagEditText?.text?.toString()
        val textLength = text?.length ?: 0
        val tags = collectReviewTags()
        val mediaCount = vm.selectedPhotosList.size

        // Joins every picked tag's text with a trailing comma. Example: picks "Tasty" and "Spicy"
        // give "Tasty,Spicy,".
        val tagBuilder = StringBuilder()
        tags.values.forEach { list ->
            list.forEach { tagBuilder.append(it.text).append(",") }
        }
        val tagString = tagBuilder.toString()

        MediaKit.communicator!!
        ReviewPageTrackerImpl.trackEvent(
            eventName = "ReviewPageBackButtonTapped",
            value1 = (vm.draftState?.resId ?: 0).toString(),
            value2 = vm.rating.toString(),
            value3 = textLength.toString(),
            value4 = mediaCount.toString(),
            value5 = tagString,
        )

        // When the view model says the review can be submitted, the popup is shown and the back
        // press ends here, without calling handleBackPress on the listener.
        if (vm.canSubmitReview(text, tags)) {
            vm.listener?.showPopup()
            return
        }
        // Tells the listener whether the draft differs from its saved copy
        vm.listener?.onReviewSubmitted(
            vm.draftState
                ?.let { state ->
                    state.draft?.let { draft ->
                        val commonTags = draft.reviewTags
                        // Example: no saved copy, text "Good" and no photos gives true; the same
                        // text with one photo gives false.
                        val commonText = draft.text
                        val copyData = state.draftCopy
                        if (copyData == null) {
                            (
                                !TextUtils.isEmpty(commonText) ||
                                    !ReviewSubmitter.isEmptyTagMap(commonTags)
                            ) && draft.selectedPhotos.isNullOrEmpty()
                        } else {
                            // With a saved copy, a change in the text, the tags or the photo list
                            // makes the result true.
                            commonText != copyData.text ||
                                ReviewSubmitter.hasTagChanges(copyData.reviewTags, commonTags) ||
                                ReviewSubmitter.hasListChanged(draft.selectedPhotos, copyData.selectedPhotos)
                        }
                    } ?: false
                } ?: false,
        )
        // Always reports a draft back press once the popup branch is not taken.
        vm.listener?.handleBackPress(true)
    }

    companion object {
        /**
         * Read from resources when the companion object is first loaded, not once per fragment.
         */
        val userTagCellHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.user_tag_cell_height)
        const val tagPaddingMicro = 3
        const val requestCode = 6968
        const val maxTagsPerRow = 5
        /**
         * Share of the screen width given to the popup built in handleAction.
         */
        const val dialogWidthRatio = 0.8
        const val diningType = "dining"
        const val deliveryType = "delivery"
        /**
         * Gaps between the square photo tiles of a row; a row holds photoGapCount + 1 tiles.
         */
        const val photoGapCount = 3

        /**
         * Hands the tag field's editable text, its tag map and the layout picks to the view model,
         * and does nothing unless both the text and the tag map exist.
         */
        @JvmStatic
        fun syncTagsToViewModel(fragment: WriteReviewFragment) {
            val editText = fragment.binding?.writeReviewTagEditText
            val text = editText?.binding?.editText?.editableText
            val tagMap = editText?.tagMap
            if (text != null && tagMap != null) {
                fragment.viewModel?.submitReview(text, tagMap, fragment.collectReviewTags())
            }
        }
    }
}
