/*
 * Connects the feedback repository's responses to a snippet list on screen. Live data built from
 * repo.responseLiveData, submitLiveData and toastEvent supply overlay visibility, page items,
 * title, submit result and toasts. View holders call the interaction methods, which change the
 * shared item objects in pageDataLive in place (visibility, expansion, ratings). They then emit
 * scrollToItem or itemUpdateEvent so only the affected rows are redrawn. A page rating change is
 * written into repo.postData and refetched, and the success result comes back through pageDataLive
 * as either a new list or a merge into the current one.
 */
package com.zomato.reviewsFeed.feedback

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleOwner
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.network.Resource
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.photos.photos.MediaPhotosObserver
import com.zomato.reviewsFeed.ReviewPageTrackerImpl
import com.zomato.reviewsFeed.feedback.data.FeedbackPOItem
import com.zomato.reviewsFeed.feedback.data.FeedbackPOSubSection
import com.zomato.reviewsFeed.feedback.data.FeedbackRateableItem
import com.zomato.reviewsFeed.feedback.data.FeedbackResponse
import com.zomato.reviewsFeed.feedback.data.VisibilityAware
import com.zomato.reviewsFeed.feedback.repo.FeedbackViewModel
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackItemRateSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackPOSectionSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackRatingSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackSectionButtonSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackCheckboxViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackRateViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackPOSectionViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackRatingViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackInputViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackSectionButtonViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackReviewTagsViewHolder
import com.zomato.reviewsFeed.utils.FeedbackDialogEventKey
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

@Suppress("UNCHECKED_CAST")
class FeedbackVM(
    val curator: FeedbackCurator,
    val repo: FeedbackViewModel,
    galleryPhotosFetcher: MediaPhotosObserver
) : ViewModel(),
    FeedbackRatingViewHolder.RatingInteraction,
    FeedbackPOSectionViewHolder.POSectionInteraction,
    FeedbackRateViewHolder.RateInteraction,
    FeedbackInputViewHolder.FeedbackReviewInputActionListener,
    FeedbackCheckboxViewHolder.CheckboxInteractionListener,
    FeedbackSectionButtonViewHolder.FeedbackSectionButtonListener,
    FeedbackReviewTagsViewHolder.TagSelectionListener {

    /**
     * Copied from each successful response that carries page items and read by submitFeedback for
     * tracking; both stay null until such a response arrives.
     */
    var resId: Int? = null
    var tabId: String? = null

    /**
     * True for every status of repo.responseLiveData other than SUCCESS, and false once a success
     * arrives.
     */
    val overlayVisibleLive: MediatorLiveData<Boolean>
    val ratingValidLive = MutableLiveData<Boolean>()
    /**
     * The View-suffixed properties are the same objects as their mutable or single-event partners,
     * exposed only as LiveData.
     */
    val ratingValidView: LiveData<Boolean>
    /** True while the typed review is valid, so leaving asks to post it first. */
    val showExitConfirmation = MutableLiveData<Boolean>()
    /**
     * Set by submitFeedback when validation fails; toastLive merges it with repo.toastEvent.
     */
    val toastMessage = SingleLiveEvent<String>()
    val toastLive: LiveData<String>
    val tooltipClick = SingleLiveEvent<Pair<View, ActionItemData>>()
    val tooltipClickView: LiveData<Pair<View, ActionItemData>>
    val actionClick = SingleLiveEvent<ActionItemData?>()
    val actionClickView: LiveData<ActionItemData?>
    val alertEvent = SingleLiveEvent<AlertData?>()
    val alertEventView: LiveData<AlertData?>
    /**
     * First is the position of the tapped row, second is how many rows from that position onward
     * changed.
     */
    val scrollToItem = SingleLiveEvent<Pair<Int, Int>>()
    val scrollToItemView: LiveData<Pair<Int, Int>>
    val emptyEvent = SingleLiveEvent<Pair<Int, Int>>()
    val dismissEvent = SingleLiveEvent<Void>()
    val dismissEventView: LiveData<Void>
    val overlayLive: MutableLiveData<NitroOverlayData>
    val galleryPhotos: MutableLiveData<*>
    val navigateEvent: SingleLiveEvent<Unit>
    val submitResultLive: LiveData<*>
    val overlayDataLive: LiveData<FeedbackResponse.OverlayData?>
    val pageDataLive: LiveData<List<UniversalRvData>?>
    /**
     * Each pair is a list position and the item that replaces the row at that position.
     */
    val itemUpdateEvent = SingleLiveEvent<List<Pair<Int, UniversalRvData>>?>()
    val pageLoadActionEvent = SingleLiveEvent<ActionItemData?>()
    val titleLive: MediatorLiveData<String>
    /** Posted when the photos to upload fail validation; isEmpty tells that no photo was picked. */
    val photoValidationLive = SingleLiveEvent<PhotoValidation>()
    /** An item update held back until the next full list replacement has been applied. */
    private var pendingItemUpdate: List<Pair<Int, UniversalRvData>>? = null

    class PhotoValidation(val isEmpty: Boolean)

    /**
     * Posted on EventBus under FeedbackDialogEventKey: NEGATIVE from onDismiss, POSITIVE from
     * submitEvent.
     */
    enum class DIALOG_CLICK_TYPE {
        POSITIVE,
        NEGATIVE
    }

    class FeedbackVMFactory(
        val curator: FeedbackCurator,
        val repo: FeedbackViewModel,
        val galleryPhotosFetcher: MediaPhotosObserver,
        val owner: LifecycleOwner
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Returns a FeedbackVM whatever modelClass is asked for; the cast to T is unchecked, which
         * the class-level suppression covers.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FeedbackVM(curator, repo, galleryPhotosFetcher) as T
        }
    }

    init {
        // Runs first in init, so the curator has the background colour before any response is
        // curated below.
        curator.setBgColor(repo.getBgColor())
        overlayVisibleLive = MediatorLiveData<Boolean>().apply {
            addSource(repo.responseLiveData) {
                when (it.status) {
                    Resource.Status.SUCCESS -> value = false
                    else -> value = true
                }
            }
        }
        ratingValidView = ratingValidLive
        // Both sources go through postValue, so a toast reaches observers on the main thread after
        // a later dispatch rather than at once.
        toastLive = MediatorLiveData<String>().apply {
            fun notifyChange(value: String?) {
                postValue(value)
            }
            addSource(toastMessage) {
                notifyChange(it)
            }
            addSource(repo.toastEvent) {
                notifyChange(it)
            }
        }
        tooltipClickView = tooltipClick
        actionClickView = actionClick
        alertEventView = alertEvent
        scrollToItemView = scrollToItem
        dismissEventView = dismissEvent
        overlayLive = repo.getOverlayLiveData()
        galleryPhotos = galleryPhotosFetcher.photosData
        navigateEvent = repo.navigateEvent
        // Gives the submit data only on SUCCESS and null for every other status, so observers also
        // get null while a submit is running.
        submitResultLive = repo.submitLiveData.map {
            when (it.status) {
                Resource.Status.SUCCESS -> it.data
                else -> null
            }
        }
        // Null whenever the current resource has no data, for example while loading.
        overlayDataLive = repo.responseLiveData.map {
            it.data?.overlayData
        }

        // Holds the rendered list and only changes on a success that carries pageItems. Every
        // success also sets resId, tabId and ratingValidLive, tracks "page_success" and posts any
        // pageLoadAction.
        pageDataLive = MediatorLiveData<List<UniversalRvData>?>().apply {
            addSource(repo.responseLiveData) {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        it.data?.pageItems?.let { items ->
                            resId = it.data?.resId
                            tabId = it.data?.tabId
                            val source = repo.source
                            // var5 carries repo.source, or an empty string when there is none.
                            val extras = mutableMapOf<String, Any>("var5" to (source ?: ""))
                            (it.data as? ClickTrackable)?.let { trackingData ->
                                AtomicLibGlobals.provider?.trackingProvider
                                    ?.trackEvent(trackingData, "page_success", extras)
                            }
                            // True only for a stored rating above zero; a null rating counts as 0.
                            ratingValidLive.value = (repo.postData.rating ?: 0) > 0
                            // A response with a pageTitle is a full page and replaces the list.
                            // Without one, mergeUpdatedItems gives (position, item) pairs that are
                            // written into a copy of the current list, and positions past its end
                            // are dropped. For example, with 5 rows and pairs (2,a) and (7,b),
                            // only row 2 is replaced. With no current list, nothing is posted.
                            if (it.data?.pageTitle != null) {
                                postValue(curator.applySpacing(items))
                            } else {
                                postValue(
                                    curator.mergeUpdatedItems(
                                        value,
                                        items
                                    ).fold(ArrayList(value ?: return@let)) { acc, pair ->
                                        if (pair.first.toInt() < acc.size)
                                            acc[pair.first.toInt()] = pair.second
                                        acc
                                    }
                                )
                            }
                        }
                        // Sits outside the pageItems block, so it runs for every success, even one
                        // without items.
                        it.data?.pageLoadAction?.let { data ->
                            pageLoadActionEvent.postValue(data)
                        }
                    }
                    Resource.Status.ERROR -> {
                        // A failed page load is reported to Jumbo with repo.source as the event
                        // value.
                        Jumbo.sendEvent(EventRecord.EventRecordBuilder().apply {
                            eventName = "feedback_page_open_failed"
                            eventValue = repo.source
                        }.build())
                    }
                    else -> {
                        // nothing to do
                    }
                }
            }
        }

        // Posts only a non-empty title text; a missing or empty title leaves the previous title in
        // place.
        titleLive = MediatorLiveData<String>().apply {
            addSource(repo.responseLiveData) {
                it.data?.pageTitle?.text?.let { text ->
                    postValue(text.takeIf { it.isNotEmpty() }?.toString() ?: return@addSource)
                }
            }
        }
    }

    /**
     * Tracks the provider's data with no extra values.
     */
    override fun setTrackingDataProvider(trackingDataProvider: ClickTrackable) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.track(trackingDataProvider, null)
    }

    override fun onActionClicked(actionItemData: ActionItemData) {
        actionClick.value = actionItemData
    }

    override fun onSuffixIconClicked(
        view: ZIconFontTextView,
        actionItemData: ActionItemData,
        iconData: IconData?
    ) {
        // The icon is tracked first, whichever way the action is then routed.
        if (iconData is ClickTrackable) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.track(iconData, null)
        }
        // Tooltip actions are sent out together with the tapped view; every other action goes to
        // actionClick.
        if (actionItemData.actionType == "tooltip") {
            tooltipClick.value = Pair(view, actionItemData)
        } else {
            actionClick.value = actionItemData
        }
    }

    override fun onRatingChanged(rating: Int, data: ClickTrackable?) {
        if (data != null) {
            // The chosen rating is tracked as var4 whether or not it differs from the stored one.
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.track(
                data,
                mapOf(
                    "var4" to rating
                )
            )
        }
        // A refetch happens only when the rating actually changes, so tapping the same star again
        // does nothing more. The response then passes through pageDataLive, which recomputes
        // ratingValidLive.
        if (repo.postData.rating != rating) {
            repo.postData.rating = rating
            repo.fetchData()
        }
    }

    /**
     * A rating given on the overlay counts as the page rating: it is tracked with the overlay's
     * tracking data and stored the same way.
     */
    fun updateOverlayRating(rating: Int, overlayData: FeedbackResponse.OverlayData?) {
        // The overlay data is passed as the ClickTrackable, so tracking uses the overlay's data.
        onRatingChanged(rating, overlayData)
    }

    /**
     * Flips the section's expansion and then walks the rows after it. Expanding onto rate snippets
     * shows each following PO sub-section, and findSectionEnd gives that sub-section's PO items
     * the sub-section's own expanded state. Otherwise every following VisibilityAware row takes
     * the section's new state. For example, with the section at 3, VisibilityAware rows 4 to 6 and
     * a different row at 7, the walk stops at 7 and posts Pair(3, 4).
     */
    override fun onSectionClicked(data: FeedbackPOSectionSnippetData) {
        pageDataLive.value?.let { items ->
            val currentPosition = items.indexOf(data)
            // Flipped before the walk, because the walk reads the new value.
            data.isExpanded = !data.isExpanded
            pageDataLive.value?.also { all ->
                var index = currentPosition.inc()
                var start = all.getOrNull(index)
                val changeInShowCount: Int

                if (start is FeedbackItemRateSnippetData && data.isExpanded) {
                    while (index < all.size
                        && start is FeedbackItemRateSnippetData
                        && (start.extraData as? FeedbackPOSubSection) != null
                    ) {
                        start?.isVisible = true
                        index++
                        index = findSectionEnd(index, start, all)
                        start = all.getOrNull(index)
                    }
                    changeInShowCount = index - currentPosition
                } else {
                    while (index < all.size && start is VisibilityAware) {
                        start.isVisible = data.isExpanded
                        index++
                        start = all.getOrNull(index)
                    }
                    changeInShowCount = index - currentPosition
                }
                // Scrolls only when the tapped section was found in the list.
                if (currentPosition > -1 && changeInShowCount <= all.size)
                    scrollToItem.value = Pair(currentPosition, changeInShowCount)
            }
        }

        (data.extraData as? ClickTrackable)?.let { trackingData ->
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.track(
                trackingData,
                mutableMapOf<String, Any>(
                    "var4" to data.isExpanded
                )
            )
        }
    }

    /**
     * Records which of the preloaded gallery images was picked, with its place in the row.
     */
    fun trackPreloadedImageSelection(index: Int, photo: com.zomato.android.zmediakit.photos.photos.model.Photo) {
        // Sent to Jumbo with the row position as var1 and the photo's image URI as var2.
        Jumbo.sendEvent(EventRecord.EventRecordBuilder().apply {
            eventName = "feedback_preloaded_image_selected"
            eventValue = repo.source
            var1 = index.toString()
            var2 = photo.imageUri
        }.build())
    }

    /**
     * Tracks "page_dismiss" with the source as var5, clears the dismiss event and reports a
     * NEGATIVE dialog click.
     */
    fun onDismiss() {
        (repo.responseLiveData.value)?.data.let { data ->
            val json = repo.source
            (data as? ClickTrackable)?.let { trackingData ->
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                    ?.trackEvent(trackingData, "page_dismiss", mapOf("var5" to (json ?: "")))
            }
        }
        clearDismissEvent()
        EventBus.post(EventMessage(FeedbackDialogEventKey, DIALOG_CLICK_TYPE.NEGATIVE))
    }

    fun clearDismissEvent() {
        dismissEvent.value = null
    }

    /** Called after a full list replacement; posts the held-back item update, if any. */
    fun checkAndApplyPendingUpdate() {
        // Taken and cleared before posting, so a held update is sent at most once.
        val update = pendingItemUpdate ?: return
        pendingItemUpdate = null
        itemUpdateEvent.postValue(update)
    }

    /** After a successful submit: fires the aggregated action and reports a positive dialog click. */
    fun submitEvent(actionItemData: ActionItemData?) {
        // A null action only skips the click; the POSITIVE event is still posted.
        actionItemData?.let { actionClick.value = it }
        EventBus.post(EventMessage(FeedbackDialogEventKey, DIALOG_CLICK_TYPE.POSITIVE))
    }

    /** After a submit without result: the aggregated action is not fired and the dismiss event is cleared. */
    fun clearEvent(actionItemData: ActionItemData?) {
        clearDismissEvent()
    }

    /**
     * Tracks the tap and then validates the current items. A validation message becomes a toast
     * and stops the submit.
     */
    fun submitFeedback() {
        ((repo.responseLiveData.value)?.data as? ClickTrackable)?.let { trackingData ->
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.track(trackingData, null)
        }
        val items = pageDataLive.value ?: return
        repo.validate(items)?.message?.let {
            toastMessage.value = it
            return
        }
        // The success action below comes from the current page response and fires right after
        // submit is called, not when submitLiveData reports a result.
        repo.submit(items)

        val successAction: ActionItemData? =
            (repo.responseLiveData.value)?.data?.successAction
        successAction?.let {
            actionClick.value = it
        }

        // The review-page tracking runs only when MediaKit has an instance. It takes the rating
        // from the first FeedbackRatingSnippetData in the list, or null if there is none.
        if (MediaKit.instance != null) {
            ReviewPageTrackerImpl.trackActionSheetEngaged(
                tabId,
                "submit_tapped",
                "post_order_review",
                resId,
                (items.firstOrNull {
                    it is FeedbackRatingSnippetData
                } as? FeedbackRatingSnippetData)?.rating
            )
        }
    }

    /**
     * Flips the item's expansion and applies it through findSectionEnd to the PO rows directly
     * after it. For example, with the item at 2, PO rows 3 and 4 and another row at 5, sectionEnd
     * is 5 and Pair(2, 3) is posted. A section that runs to the end of the list gets no scroll.
     */
    override fun onItemClicked(data: FeedbackItemRateSnippetData) {
        data.isExpanded = !data.isExpanded
        pageDataLive.value?.also { all ->
            val currentPosition = all.indexOf(data)
            val sectionEnd = findSectionEnd(currentPosition.inc(), data, all)
            if (currentPosition > -1 && sectionEnd < all.size)
                scrollToItem.value = Pair(currentPosition, sectionEnd - currentPosition)
        }
        (data.extraData as? ClickTrackable)?.let { trackingData ->
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.track(
                trackingData,
                mutableMapOf<String, Any>(
                    "var4" to data.isExpanded
                )
            )
        }
    }

    /**
     * Tracks the tag's new checked state as var5; nothing else is stored.
     */
    override fun onTagSelected(isChecked: Boolean, item: ClickTrackable?) {
        if (item != null) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.track(
                item,
                mapOf("var5" to isChecked)
            )
        }
    }

    override fun onCheckedChanged(isChecked: Boolean, checkBoxData: CheckBoxData?) {
        (checkBoxData as? ClickTrackable)?.let { trackingData ->
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.track(
                trackingData,
                mapOf("var4" to isChecked)
            )
        }
        // Stored as the string "true" or "false" in the post data's delta.
        repo.postData.deltaData.isCheckboxChecked = isChecked.toString()
    }

    override fun onVoteChanged(
        data: FeedbackItemRateSnippetData,
        wasHelpful: Int?,
        trackingDataProvider: ClickTrackable?
    ) {
        ((data.extraData as? FeedbackRateableItem)?.voteRatingData)?.value =
            wasHelpful
        trackingDataProvider?.let {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.track(
                it,
                mapOf(
                    "var5" to when {
                        // A vote of 1 is tracked as "down", 5 as "up", and anything else, null
                        // included, as "neutral".
                        wasHelpful == 1 -> "down"
                        wasHelpful == 5 -> "up"
                        else -> "neutral"
                    }
                )
            )
        }
    }

    override fun onRatingChanged(data: FeedbackItemRateSnippetData, value: Int, trackingDataProvider: ClickTrackable?) {
        ((data.extraData as? FeedbackRateableItem)?.starRatingData)?.value = value
        trackingDataProvider?.let {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.track(
                it,
                mapOf(
                    "var5" to value
                )
            )
        }
    }

    override fun onButtonClicked(currentData: FeedbackSectionButtonSnippetData) {
        // Tracks the expand or collapse button data, whichever matches the state before the
        // toggle.
        if (currentData.showExpandSection) {
            (currentData.expandButtonData as? ClickTrackable)?.let {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.track(it, null)
            }
        } else {
            (currentData.collapseButtonData as? ClickTrackable)?.let {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.track(it, null)
            }
        }
        val items = pageDataLive.value ?: return
        val seedPosition = items.indexOf(currentData).takeIf { it != -1 } ?: return
        // show is the opposite of the current flag, and rows get !show, that is the old flag. An
        // expand tap makes rows visible and turns showExpandSection off.
        val show = !currentData.showExpandSection
        // last header placed before the button
        val headerPosition =
            pageDataLive.value?.withIndex()?.lastOrNull { (index, item) ->
                index < seedPosition && item is FeedbackItemRateSnippetData && item.type == FeedbackItemRateSnippetData.ItemType.HEADER
            }?.index ?: return
        val list = ArrayList<Pair<Int, UniversalRvData>>()
        // Rows after the header and its always-visible count are the ones that toggle. For
        // example, a header at 2 with a visible count of 4 gives 4 + 2 + 1.
        val firstHiddenPosition = currentData.itemVisibleCountInCollapsedState + headerPosition + 1
        // The walk starts at firstHiddenPosition; with the numbers above it starts at 7.
        var index = firstHiddenPosition
        // Toggles every row from firstHiddenPosition up to, but not including, the button.
        while (index < seedPosition) {
            val value = items.getOrNull(index) ?: continue
            (value as? VisibilityAware)?.isVisible = !show
            (value as? FeedbackItemRateSnippetData)?.let {
                // Spacing and separator colour are recomputed because they depend on whether the
                // row is shown.
                it.spacingConfiguration = curator.getSpacingConfiguration(it, !show, false)
            }
            (value as? SnippetConfigSeparatorType)?.colorData = curator.colorForState(!show)
            list.add(Pair(index, value))
            index++
        }
        currentData.showExpandSection = show
        // The button goes last, after its flag has flipped, so it redraws with the opposite label.
        list.add(Pair(seedPosition, currentData))
        // All touched rows go out in one update, so the view rebinds only those positions.
        itemUpdateEvent.value = list
    }

    override fun onInputValidityChanged(text: String, isValid: Boolean) {
        showExitConfirmation.value = isValid
    }

    companion object {
        // Applies the expanded state of the given item to the PO items right after it
        // and returns the position following them.
        fun findSectionEnd(
            startIndex: Int,
            data: FeedbackItemRateSnippetData,
            list: List<UniversalRvData>
        ): Int {
            var index = startIndex
            while (index < list.size) {
                val item = list[index]
                // Stops at the first row that is not a rate snippet with a FeedbackPOItem extra. A
                // startIndex at or past the end is returned unchanged.
                if (item !is FeedbackItemRateSnippetData || item.extraData !is FeedbackPOItem) break
                item.isVisible = data.isExpanded
                index++
            }
            return index
        }
    }
}
