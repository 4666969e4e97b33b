/*
 * The view model behind a write-review screen. On construction it builds a ReviewSubmitter from
 * the launch bundle, settles which draft to edit, and asks the submitter to post the rating. The
 * submitter answers through the ReviewListener callbacks: showProgress, onRatingLoaded, showError,
 * onDraftReady and onReviewSaved. onRatingLoaded walks the server's section tree in parseSections
 * to fill the bindable fields and publishes the tag questions through tagSelectionsLiveData.
 * Rating taps, gallery-row taps and "@" tag lookups (through TagSelectionManager and TagAdapter)
 * update shared state and are tracked. submitReview writes text, tags, photos and rating into the
 * submitter's draft for UploadManager, and onDestroy detaches the submitter and the gallery
 * observer.
 */
package com.zomato.library.mediakit.reviews.writereview

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.BR
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.library.mediakit.MediaKitCommonLib
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.model.Draft
import com.zomato.library.mediakit.model.SelectedPhoto
import com.zomato.library.mediakit.model.UserTag
import com.zomato.library.mediakit.photos.photos.MediaPhotosObserver
import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRow
import com.zomato.library.mediakit.reviews.api.model.DeliveryOrderItemData
import com.zomato.library.mediakit.reviews.api.model.DeliveryOrderItemRendererData
import com.zomato.library.mediakit.reviews.api.model.MediaItemData
import com.zomato.library.mediakit.reviews.api.model.PostRatingResponseData
import com.zomato.library.mediakit.reviews.api.model.RatingItemData
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.api.model.ReviewTextSectionItemData
import com.zomato.library.mediakit.reviews.api.model.ReviewToastSectionItemData
import com.zomato.library.mediakit.reviews.api.model.SubmitButtonItemData
import com.zomato.library.mediakit.reviews.api.model.TagQuestionItemData
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTagSelectionData
import com.zomato.library.mediakit.reviews.writereview.tag.NitroTagEditText
import com.zomato.library.mediakit.reviews.writereview.tag.RvUserTag
import com.zomato.library.mediakit.reviews.writereview.tag.TagAdapter
import com.zomato.library.mediakit.reviews.writereview.tag.TagSelectionManager
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.DraftDBWrapper
import com.zomato.reviewsFeed.ReviewPageTrackerImpl
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.zdatakit.restaurantModals.Review
import java.util.Calendar
import java.util.UUID

/**
 * bundle is read only during init. listener may be null, so every call to the host goes through a
 * safe call. galleryPhotosFetcher is kept so that onDestroy can remove it from its media
 * repository.
 */
class WriteReviewViewModel(
    bundle: Bundle,
    val listener: WriteReviewFragment.Callbacks?,
    private val galleryPhotosFetcher: MediaPhotosObserver
) : RecyclerViewViewModel<RecyclerView.Adapter<*>>(), ReviewSubmitter.ReviewListener, ZGalleryPhotoRow.InteractionListener {

    /**
     * Assigned in init before anything reads it. queryChangeListener uses its in-flight call and
     * its fetch.
     */
    lateinit var tagSelectionManager: TagSelectionManager
    /**
     * Built first in init. getAdapter returns it, and updateSuggestionsVisibility reads its item
     * count.
     */
    lateinit var tagAdapter: TagAdapter
    /**
     * The submitter that owns the draft, resId, current rating and experience. It becomes null in
     * onDestroy, so every later use is a safe call, and submitReview and updateReview then do
     * nothing.
     */
    var draftState: ReviewSubmitter? = null

    /**
     * Enabled only by a SUBMIT_BUTTON section with non-empty button text, and cleared by
     * showProgress. There is no custom setter, so each writer notifies BR.submitEnabled itself.
     */
    @Bindable
    var isSubmitEnabled: Boolean = false

    @Bindable
    var submitButtonText: String? = null

    @Bindable
    var title: String = ResourceUtils.getString(R.string.ncv_add_review)

    @Bindable
    var nameAddress: String? = null

    /**
     * True from showProgress until onRatingLoaded. While it is true, canSubmitReview returns
     * false.
     */
    @Bindable
    var isFetchingReview: Boolean = false

    /**
     * canSubmitReview returns false while this is false.
     */
    @Bindable
    var isReviewEditable: Boolean = false

    /**
     * Stays true until the first setReviewType. While it is true, setReviewType may adopt the
     * draft's rating and updateDraftPopupState leaves the popup flag alone.
     */
    @Bindable
    var isFirstLoad: Boolean = true

    /**
     * Stays at 100 unless a SUBMIT_BUTTON section supplies a length.
     */
    @Bindable
    var maxReviewLength: Int = 100

    /** Typed text shorter than this (but not empty) keeps submit disabled. */
    var minReviewLength: Int = 0

    /** Told how many tag suggestions are showing, so it can show or hide the list. */
    var interactionListener: WriteReviewFragment.InteractionListener? = null

    /**
     * Taken from the SUBMIT_BUTTON section, or 1 when the section gives none.
     */
    @Bindable
    var minRating: Int = 1

    /**
     * Raised by updateDraftPopupState when the user changes the rating after first load, and
     * lowered by onReviewSaved. It is the last condition canSubmitReview checks.
     */
    @Bindable
    var isDraftPopupPending: Boolean = false

    /**
     * The rating currently shown. Write it through setRatingValue so the rating and tagText
     * bindings refresh. onRatingSelected compares against it to decide whether to post again.
     */
    @Bindable
    var rating: Int = 0

    @Bindable
    var tagText: String? = null

    /**
     * Each section flag in this group notifies its own binding id on write. The plain fields above
     * need an explicit notifyPropertyChanged after assignment.
     */
    @Bindable
    var hasTapToRate: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasTapToRate)
        }

    /**
     * True when the parsed sections contain EMPTY_REVIEWS_SECTION, or when onRatingSelected
     * receives 0. While it is true, canSubmitReview returns false.
     */
    @Bindable
    var hasEmptyReviewsSection: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasEmptyReviewsSection)
        }

    /**
     * Set to the inverse of hasEmptyReviewsSection during parsing. showProgress and showError
     * clear it.
     */
    @Bindable
    var showReviewsSection: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.showReviewsSection)
        }

    @Bindable
    var hasMediaSection: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasMediaSection)
        }

    @Bindable
    var hasReviewTextSection: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasReviewTextSection)
        }

    /**
     * Set when setReviewType adopts the draft's rating, so that automatic change is not counted by
     * updateDraftPopupState. onRatingLoaded clears it once isFirstLoad is false.
     */
    @Bindable
    var isRatingFromDraft: Boolean = false

    @Bindable
    var showNetworkError: Boolean = false

    @Bindable
    var isRatingMissing: Boolean = false

    @Bindable
    var mediaTitle: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.mediaTitle)
        }

    @Bindable
    var mediaSubtitle: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.mediaSubtitle)
        }

    /**
     * The getter annotation makes its binding id BR.photoUploading. While it is true, submitReview
     * returns early and canSubmitReview is false. showError sets it and onRatingSelected clears
     * it.
     */
    @get:Bindable
    var isPhotoUploading = false

    @Bindable
    var reviewText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.reviewText)
        }

    @Bindable
    var reviewTextSubtitle: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.reviewTextSubtitle)
        }

    /**
     * VISIBLE only when the REVIEW_TEXT section has a non-blank subtitle.
     */
    @Bindable
    var reviewTextVisibility = View.GONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.reviewTextVisibility)
        }

    @Bindable
    var reviewHint: String? = ResourceUtils.getString(R.string.write_detailed_review_here)
        set(value) {
            field = value
            notifyPropertyChanged(BR.reviewHint)
        }

    /**
     * VISIBLE only when the MEDIA section has a non-blank description. The heading does not affect
     * it.
     */
    @Bindable
    var mediaVisibility = View.GONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.mediaVisibility)
        }

    /**
     * Red 400 by default. The same default is restored when a SUBMIT_BUTTON section has no color.
     */
    @get:Bindable
    var submitBtnColor: ColorData = ColorData("red", "400")
        set(value) {
            field = value
            notifyPropertyChanged(BR.submitBtnColor)
        }

    val disabledBackground = ViewUtils.getRoundedRectDrawable(
            ResourceUtils.getColor(R.color.sushi_grey_100),
            ResourceUtils.getColor(R.color.sushi_color_disabled2),
            ResourceUtils.getDimension(R.dimen.corner_radius_base),
            ResourceUtils.getDimension(R.dimen.half_dp).toInt())

    /**
     * Color int for the rating tag, from the TAP_TO_RATE section's color data, or sushi_yellow_400
     * when that resolves to null.
     */
    @get:Bindable
    var tagColor: Int = 0

    /**
     * Built from a TOAST section whose type is "review". Its visibility below is only ever set to
     * VISIBLE in this class.
     */
    @Bindable
    var reviewSnippet: V2ImageTextSnippetDataType10? = null

    @Bindable
    var photoSnippet: V2ImageTextSnippetDataType10? = null

    @Bindable
    var reviewSnippetVisibility: Int = View.GONE

    @Bindable
    var photoSnippetVisibility: Int = View.GONE

    @get:Bindable
    var isInitialized: Boolean = false

    /**
     * Mirrors the submitter's draft for binding. It is refreshed in init, setReviewType and
     * onDraftReady.
     */
    @Bindable
    var draft: Draft? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.draft)
        }

    /**
     * Set by TagAdapter's click callback from init. The setter notifies BR.userTag so bindings see
     * the picked tag.
     */
    @Bindable
    var userTag: UserTag? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.userTag)
        }

    /**
     * Set by the host when every shown tag question has enough tags selected.
     */
    var isSubmitting: Boolean = false

    /**
     * Written only by characterCountChangeListener.
     */
    @get:Bindable
    var characterCount: Int = 0

    /**
     * Keeps the typed review's length for the counter; 97 is the counter text's binding id.
     */
    val characterCountChangeListener = object : NitroTagEditText.CharacterCountListener {
        override fun onCharacterCountChanged(count: Int) {
            characterCount = count
            notifyPropertyChanged(97)
        }
    }

    /**
     * Each "@" query cancels the lookup still in flight and starts a new one.
     */
    val queryChangeListener = object : NitroTagEditText.QueryChangeListener {
        override fun onQueryChanged(query: String) {
            // Cancelling first keeps an earlier, slower lookup from finishing after the newer
            // query has started.
            tagSelectionManager.call?.cancel()
            tagSelectionManager.fetchUserTags(query)
        }
    }

    /**
     * Posted once per onRatingLoaded with every TAG_QUESTION found anywhere in the section tree,
     * in the order the tree is walked.
     */
    val tagSelectionsLiveData = MutableLiveData<List<ReviewTagSelectionData>>()

    /**
     * Forwards every rating change, repeats included, to onRatingSelected.
     */
    val ratingChangeHandler: (Int) -> Unit = { onRatingSelected(it) }

    val photoPickerHandler: () -> Unit = { trackAddMediaTapped() }

    /**
     * Holds the list passed to the most recent parseSections call, nested calls included.
     * submitReview searches it for the TAP_TO_RATE section's color.
     */
    private var sectionItems: List<ReviewSectionItem>? = null
    /**
     * The JVM name keeps this property's setter from clashing with the setReviewType(String)
     * function, which would otherwise share the signature setReviewType(String).
     */
    @set:JvmName("setReviewTypeValue")
    var reviewType: String? = null

    /**
     * The TOAST branches of parseSections fill these with postValue, so observers receive them
     * asynchronously on the main thread.
     */
    private val reviewToastData = MutableLiveData<ReviewToastSectionItemData>()
    private val photoToastData = MutableLiveData<ReviewToastSectionItemData>()

    val reviewToastLiveData: MutableLiveData<ReviewToastSectionItemData> = reviewToastData
    val photoToastLiveData: MutableLiveData<ReviewToastSectionItemData> = photoToastData

    /**
     * Posted only when the rating response carries a pageloadAction. A SingleLiveEvent delivers it
     * once rather than replaying it.
     */
    val pageLoadActionEvent = SingleLiveEvent<ActionItemData>()

    /**
     * Starts as an empty list. onMediaSelected replaces it wholesale, and onPhotoRemove edits it
     * in place and sets it back.
     */
    val selectedPhotos = MutableLiveData<ArrayList<Photo>>(ArrayList())
    val selectedPhotosLiveData: LiveData<ArrayList<Photo>> = selectedPhotos

    val resultEvent = SingleLiveEvent<Unit>()
    val resultEventLiveData: LiveData<Unit> = resultEvent
    val errorLiveData = MutableLiveData<String>()

    /**
     * Never null. When the live value is null it returns a fresh empty list that is not stored
     * back.
     */
    val selectedPhotosList: ArrayList<Photo>
        get() = selectedPhotosLiveData.value ?: ArrayList()

    override fun getAdapter(): RecyclerView.Adapter<*> = tagAdapter

    /**
     * Order matters. The tag adapter and manager come first, then the submitter is configured.
     * draftState is set before setRatingValue and postRating because every listener callback
     * reaches the submitter through draftState.
     */
    init {
        tagAdapter = TagAdapter { userTag = it }
        // Each callback sizes the host's bottom sheet in rows: the result count when tags arrive,
        // and 1 for start, reset and cleared. It also moves the adapter to the matching state.
        tagSelectionManager = TagSelectionManager(object : TagSelectionManager.TagSelectionListener {
            override fun onTagsChanged(list: ArrayList<RvUserTag>) {
                listener?.setBottomSheetHeight(list.size)
                tagAdapter.replaceItems(list)
            }

            override fun onTagsCleared() {
                listener?.setBottomSheetHeight(1)
                tagAdapter.setState(2)
            }

            override fun onSelectionReset() {
                listener?.setBottomSheetHeight(1)
                tagAdapter.setState(1)
            }

            override fun onStart() {
                listener?.setBottomSheetHeight(1)
                tagAdapter.setState(0)
            }
        })

        // Inside this apply, unqualified names such as draft, experience, resId and selectedPhotos
        // resolve to the submitter's members first. listener needs this@ because the submitter's
        // own listener shadows the view model's.
        val submitter = ReviewSubmitter().apply {
            this.listener = this@WriteReviewViewModel
            arguments = bundle
            // trigger_page defaults to "" when the bundle lacks it.
            extraText = bundle.getString("trigger_page", "")
            ReviewPageTrackerImpl.trackEvent(
                    "CreationReviewPageLoad",
                    resId.toString(),
                    extraText ?: "",
                    "")

            draft = bundle.getSerializable("draft") as Draft?
            experience = bundle.getString("experience_type")
            val savedDraft = draft
            // A bundled draft is reused only when its experience equals the requested one. For
            // example, a "delivery" draft opened with experience_type "dining" falls through to
            // the else branch and a fresh lookup.
            if (savedDraft != null && savedDraft.experience == experience) {
                draftExists = true
                // Saved photos become Photo entries already marked selected, with the draft's name
                // as caption.
                if (!ListUtils.isNullOrEmpty(savedDraft.selectedPhotos)) {
                    selectedPhotos = ArrayList(
                            savedDraft.selectedPhotos
                                    .map {
                                        Photo(it.imageUri).apply {
                                            caption = it.name
                                            isSelected = true
                                        }
                                    }
                    )
                }
                savedDraft.rating
                draftCopy = savedDraft.copy()
                // The selected rating starts at the submitter's aggregate rating.
                currentRating = aggregateRating
            } else {
                // Bundle.getInt returns 0 when res_id is missing. In that case the resid of the
                // bundled draft, if any, is used instead.
                resId = bundle.getInt("res_id")
                if (0 == resId) {
                    draft?.let { resId = it.resid.toInt() }
                }
                val experienceType = experience
                // Without an experience type, no stored draft is looked up and draft stays as the
                // bundle gave it.
                if (!experienceType.isNullOrEmpty()) {
                    draft = MediaKit.communicator.getDraft(resId, experienceType)
                    val uuid = UUID.randomUUID().toString()
                    // Draft timestamps are formatted from seconds
                    val friendly = MediaKitCommonLib.formatTimeAgo(System.currentTimeMillis() / 1000L)
                    // When present, the cached review seeds the text, review id and tag map of a
                    // newly built draft.
                    val cachedReview = bundle.getSerializable("user_review") as Review?
                    if (draft?.resid != resId.toLong()) {
                        var review = ""
                        var reviewId = 0
                        var reviewTagMap: MutableMap<Int?, String?>? = null
                        if (null != cachedReview) {
                            review = cachedReview.reviewText
                            reviewId = cachedReview.reviewId
                            reviewTagMap = cachedReview.reviewTagMap
                        }
                        // reviewId stays 0 without a cached review. onRatingLoaded treats revId 0
                        // as add mode and anything else as edit mode.
                        this.reviewId = reviewId
                        draft = Draft(restaurantName, resId, friendly, aggregateRating.toFloat(), review)
                        draft?.revId = reviewId
                        draft?.tagReviewMap = reviewTagMap
                        draft?.resThumbUrl = thumbUrl
                        draft?.locality = localityName
                    } else {
                        // The stored draft matches this restaurant, so it is resumed as is.
                        draftExists = true
                    }
                    // A key is assigned only when missing, so a resumed draft keeps its existing
                    // key.
                    if (TextUtils.isEmpty(draft?.reviewUniqueKey)) {
                        draft?.reviewUniqueKey = uuid
                    }
                    // Experience and the relative time label are refreshed on every launch, for
                    // new and resumed drafts alike.
                    experience?.let { draft?.experience = it }
                    draft?.friendly = friendly
                }
            }
        }
        draftState = submitter
        // For a resumed draft, the submitter's restaurant fields are overwritten from the draft.
        // Inside this apply, rating and experience refer to the draft's own members, not the view
        // model's.
        if (submitter.draftExists) {
            submitter.draft?.apply {
                submitter.resId = resid.toInt()
                submitter.restaurantName = name
                submitter.thumbUrl = resThumbUrl
                submitter.localityName = locality
                submitter.aggregateRating = rating.toDouble()
                submitter.experience = experience
            }
        }

        // The aggregate rating is truncated, so 3.8 is shown as 3.
        setRatingValue(submitter.aggregateRating.toInt())
        draft = submitter.draft
        // reviewType is still null at this point, because setReviewType runs only after the rating
        // response arrives.
        submitter.postRating(rating, reviewType)
    }

    /**
     * The tag list needs no scroll handling.
     */
    override fun createScrollListener(): RecyclerView.OnScrollListener? {
        return null
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * Fills the binding fields from the server section tree and collects tag questions into tagSelections.
     * The presence flags are recomputed at every level. A nested call for REVIEW_CREATION or
     * TAG_QUESTIONS therefore sets them again from the inner list.
     */
    private fun parseSections(tagSelections: ArrayList<ReviewTagSelectionData>, sections: List<ReviewSectionItem>?) {
        // A null list leaves every field as it was.
        if (null == sections) {
            return
        }

        this.sectionItems = sections

        // Each flag depends only on the list passed to this call, not on deeper levels.
        hasTapToRate = sections.firstOrNull { it.type == "TAP_TO_RATE" } != null

        hasEmptyReviewsSection = sections.firstOrNull { it.type == "EMPTY_REVIEWS_SECTION" } != null

        showReviewsSection = !hasEmptyReviewsSection

        hasMediaSection = sections.firstOrNull { it.type == "MEDIA" } != null

        hasReviewTextSection = sections.firstOrNull { it.type == "REVIEW_TEXT" } != null

        for (reviewSectionItem in sections) {
            when (reviewSectionItem.type) {
                "TAP_TO_RATE" -> {
                    // The nullable cast still throws ClassCastException if the data has another
                    // type. A missing rating shows as 0.
                    val data = reviewSectionItem.data as RatingItemData?
                    setRatingValue(data?.raing ?: 0)
                    tagText = data?.tagText?.text
                    notifyPropertyChanged(BR.tagText)
                    notifyPropertyChanged(BR.tagColor)
                    notifyPropertyChanged(BR.rating)
                    // ViewUtils2.getColor may yield null, in which case the yellow fallback is
                    // used.
                    tagColor = (ViewUtils2.getColor(ResourceUtils.getContext(),
                            data?.tagColorData) ?: ResourceUtils.getColor(R.color.sushi_yellow_400))
                    notifyPropertyChanged(BR.tagColor)
                }

                "REVIEW_CREATION" -> {
                    // Nested levels add into the same tagSelections list, so questions from every
                    // depth are collected together.
                    parseSections(tagSelections, reviewSectionItem.items)
                }

                "TAG_QUESTIONS" -> {
                    parseSections(tagSelections, reviewSectionItem.items)
                }

                "TAG_QUESTION" -> {
                    val data = reviewSectionItem.data as TagQuestionItemData?
                    val cq = ArrayList<ReviewTagItemData>()
                    // Only TAG children are kept. The non-null cast throws if a TAG item has null
                    // or foreign data. A question whose own data is null is dropped even when it
                    // has tags.
                    reviewSectionItem.items?.forEach {
                        if ("TAG" == it.type) {
                            cq.add(it.data as ReviewTagItemData)
                        }
                    }
                    if (data != null) {
                        tagSelections.add(ReviewTagSelectionData(data, cq))
                    }
                }

                "MEDIA" -> {
                    val data = reviewSectionItem.data as MediaItemData?
                    mediaTitle = data?.heading
                    mediaSubtitle = data?.description
                    mediaVisibility = if (data?.description?.isNotBlank() == true) View.VISIBLE else View.GONE
                }

                "REVIEW_TEXT" -> {
                    val data = reviewSectionItem.data as ReviewTextSectionItemData?
                    reviewText = data?.title
                    reviewTextSubtitle = data?.subtitle
                    reviewHint = data?.hint
                    reviewTextVisibility = if (data?.subtitle?.isNotBlank() == true) View.VISIBLE else View.GONE
                }

                "SUBMIT_BUTTON" -> {
                    val data = reviewSectionItem.data as SubmitButtonItemData?
                    isSubmitEnabled = !TextUtils.isEmpty(data?.buttonText)
                    notifyPropertyChanged(BR.submitEnabled)
                    submitButtonText = data?.buttonText
                    notifyPropertyChanged(BR.submitButtonText)
                    submitBtnColor = data?.buttonColor ?: ColorData("red", "400")
                    minRating = data?.minRating ?: 1
                    maxReviewLength = data?.maxReviewLength ?: 100

                    notifyPropertyChanged(BR.maxReviewLength)
                }

                "UNRATED_O2_ORDERS" -> {
                    val items = reviewSectionItem.items
                    val orderItems = ArrayList<DeliveryOrderItemRendererData>()
                    items?.forEach {
                        // Only UNRATED_O2_ORDER children are kept. The safe cast passes null data
                        // for other types instead of throwing.
                        if ("UNRATED_O2_ORDER" == it?.type) {
                            orderItems.add(DeliveryOrderItemRendererData(it?.data as? DeliveryOrderItemData))
                        }
                    }

                    listener?.setListItems(orderItems)
                }

                "TOAST" -> {
                    val data = reviewSectionItem.data as ReviewToastSectionItemData?
                    data?.buttonData?.size = "medium"
                    // Only types "review" and "photo" produce a snippet. Other toast types are
                    // ignored.
                    if ("review" == data?.type) {
                        // The arguments are positional. Only the slots given toast fields are
                        // filled, so their order must match the snippet constructor.
                        reviewSnippet = V2ImageTextSnippetDataType10(
                                data.title,
                                null,
                                data.imageData,
                                data.buttonData,
                                null,
                                null,
                                data.bgColor,
                                null,
                                null,
                                null,
                                data.clickAction,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null)
                        notifyPropertyChanged(BR.reviewSnippet)

                        reviewSnippetVisibility = View.VISIBLE
                        notifyPropertyChanged(BR.reviewSnippetVisibility)

                        reviewToastData.postValue(data)
                    } else if ("photo" == data?.type) {
                        photoSnippet = V2ImageTextSnippetDataType10(
                                data.title,
                                null,
                                data.imageData,
                                data.buttonData,
                                null,
                                null,
                                data.bgColor,
                                null,
                                null,
                                null,
                                data.clickAction,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null)
                        notifyPropertyChanged(BR.photoSnippet)

                        photoSnippetVisibility = View.VISIBLE
                        notifyPropertyChanged(BR.photoSnippetVisibility)

                        photoToastData.postValue(data)
                    }
                }
            }
        }
    }


    /** Shows the suggestion list only while the tag adapter holds items. */
    fun updateSuggestionsVisibility() {
        interactionListener?.setSuggestionsCount(tagAdapter.itemCount)
    }

    /** Rebinds the counter and submit state after the typed text changes. */
    fun refreshState() {
        // notifyChange refreshes every binding on this object, not one id.
        notifyChange()
    }

    /**
     * All six conditions must hold. A null submitter makes the draft-change check false. For
     * example, edited text with no rating change after first load leaves isDraftPopupPending
     * false, so this returns false.
     */
    fun canSubmitReview(review: String?, reviewMap: HashMap<String, ArrayList<ReviewTagItemData>>): Boolean {
        return isReviewEditable &&
                hasEmptyReviewsSection.not()
                && isPhotoUploading.not()
                && isFetchingReview.not()
                && draftState?.isDraftChanged(review, false, reviewMap) == true
                && isDraftPopupPending
    }

    /**
     * This and onGalleryClick both go through trackAddMediaTapped, which opens the selector as
     * well as tracking.
     */
    override fun onAddPhotoClick() {
        trackAddMediaTapped()
    }

    override fun onGalleryClick() {
        trackAddMediaTapped()
    }

    /**
     * The selection is tracked only when a communicator is set. The preview always opens with the
     * whole selection, not just the tapped photo.
     */
    override fun onPhotoClick(photo: Photo, imageIndex: Int) {
        if (MediaKit.communicator != null) {
            val reviewPageTracker = ReviewPageTrackerImpl
            val isSelected = photo.isSelected
            val resId = draftState?.resId
            val rating = draftState?.currentRating
            val uri = photo.imageUri
            val isPreloaded = photo.isPreloaded
            reviewPageTracker.trackPreloadedImageSelection(
                    isSelected,
                    "delivery_dining_flow",
                    resId,
                    null,
                    rating,
                    uri,
                    imageIndex,
                    isPreloaded)
        }
        listener?.openMediaPreview(selectedPhotosList)
        Jumbo.trackEvent("review_preview_selected_photos", "write_review", "button", "", "button_tap")
    }

    /**
     * The photo is removed by equality, and the same list is assigned back so observers are
     * notified. position is not used. A null value stays null.
     */
    override fun onPhotoRemove(photo: Photo, position: Int) {
        val list = selectedPhotos.value
        list?.remove(photo)
        selectedPhotos.value = list
    }

    /**
     * The selector opens with the current selection. resId is reported as 0 when there is no
     * submitter.
     */
    fun trackAddMediaTapped() {
        listener?.openMediaSelector(selectedPhotosList)
        ReviewPageTrackerImpl.trackEvent(
                "ReviewPageAddMediaTapped",
                (draftState?.resId ?: 0).toString(), null, null, null,
                reviewType ?: "",
                null, null)
        Jumbo.trackEvent("review_select_photos", "write_review", "button", "", "button_tap")
    }

    /** The photos picked in the media selector replace the current selection. */
    fun onMediaSelected(list: ArrayList<*>) {
        // Entries that are not Photo objects are dropped.
        selectedPhotos.value = ArrayList(list.filterIsInstance<Photo>())
    }

    /** A tap on the dining/delivery toggle, with the tab it switches to and the one it leaves. */
    fun trackToggleTap(identifier: String, previousIdentifier: String) {
        ReviewPageTrackerImpl.trackEvent(
                "ReviewPageToggleTapped",
                (draftState?.resId ?: 0).toString(), identifier, previousIdentifier, null,
                reviewType ?: "",
                null, null)
    }

    /**
     * Only the rating and tagText ids are notified here. tagColor is not.
     */
    fun setRatingValue(ratingValue: Int) {
        rating = ratingValue
        notifyPropertyChanged(BR.tagText)
        notifyPropertyChanged(BR.rating)
    }

    /**
     * Order: unblock submitting, treat 0 as the empty-reviews state, record currentRating, then
     * maybe raise the popup flag. The server is asked again only when the value differs. For
     * example, from 4, tapping 4 posts nothing while tapping 2 posts rating 2. Tracking runs on
     * every call.
     */
    fun onRatingSelected(newRating: Int) {
        isPhotoUploading = false
        notifyPropertyChanged(BR.photoUploading)
        hasEmptyReviewsSection = 0 == newRating
        draftState?.currentRating = newRating.toDouble()
        updateDraftPopupState()
        if (rating != newRating) {
            setRatingValue(newRating)
            draftState?.postRating(newRating, reviewType)
        }

        ReviewPageTrackerImpl.trackEvent(
                "ResRatingSelected",
                draftState?.resId?.toString() ?: "", "write_review_page", null, null,
                reviewType ?: "",
                newRating.toString(),
                null)
    }

    /**
     * Only on first load is a non-zero draft rating adopted, and only when it differs from the
     * shown one. For example, draft 3.7f with 0 shown gives 3 ≠ 0, so onRatingSelected(3) runs
     * while isFirstLoad is still true and no popup is raised.
     */
    fun setReviewType(identifier: String) {
        reviewType = identifier
        draft = draftState?.draft
        if (draftState?.draft?.rating != null && draftState?.draft?.rating != 0.0f && draftState?.draft?.rating?.toInt() != rating && isFirstLoad) {
            onRatingSelected(draftState?.draft?.rating?.toInt() ?: 0)
            isRatingFromDraft = true
        }
        isFirstLoad = false
    }

    override fun onReviewSaved() {
        isDraftPopupPending = false
    }

    /**
     * Only changes made after first load, and not taken from the draft, count as pending.
     */
    fun updateDraftPopupState() {
        if (!isFirstLoad && !isRatingFromDraft) {
            isDraftPopupPending = true
        }
    }

    fun trackReviewAction(actionType: String) {
        val resId = draftState?.resId ?: 0
        // "delivery" maps to delivery_review. Anything else, null included, maps to dining_review.
        val experience: String = if (reviewType == "delivery") "delivery_review" else "dining_review"

        if (MediaKit.communicator != null) {
            ReviewPageTrackerImpl.trackActionSheetEngaged(null, actionType, experience, resId, rating)
        }
    }

    fun trackDraftPopupLoaded() {
        val resId = draftState?.resId ?: 0

        if (MediaKit.communicator != null) {
            val reviewPageTracker = ReviewPageTrackerImpl
            val rating = rating
            val reviewTypeOrEmpty = reviewType ?: ""
            val eventName = "ReviewDraftPopUpLoaded"
            reviewPageTracker.trackEvent(eventName, resId.toString(), rating.toString(), null, null, reviewTypeOrEmpty, null, null)
        }
    }

    /**
     * Copies the typed text, its tag spans and the selected tags into the submitter's draft
     * without saving it, so a later isDraftChanged sees the current state.
     */
    fun updateReview(
        review: Editable,
        tagReviewMap: HashMap<StyleSpan, Int>,
        reviewTagsList: HashMap<String, ArrayList<ReviewTagItemData>>
    ) {
        // Without a submitter or draft, nothing is copied.
        val draft = draftState?.draft ?: return
        // A builder is used directly; any other Editable is wrapped so span lookups still work.
        val builder = review as? SpannableStringBuilder ?: SpannableStringBuilder(review)
        draft.text = MediaKitCommonLib.replaceStyledSpans(builder, tagReviewMap)
        draft.tagReviewMap = MediaKitCommonLib.spanTextByUid(builder, tagReviewMap)
        draft.reviewTags = reviewTagsList
    }

    /**
     * Does nothing while a photo upload is flagged or after onDestroy.
     */
    fun submitReview(
        review: Editable,
        tagReviewMap: HashMap<StyleSpan, Int>,
        reviewTagsList: HashMap<String, ArrayList<ReviewTagItemData>>
    ) {
        if (isPhotoUploading) {
            return
        }

        val submitter = draftState
        if (null != submitter) {
            val selectedPhotos = selectedPhotosList
            val experience = reviewType
            val ratingColorData: ColorData

            // The color comes from the TAP_TO_RATE entry of the last parsed list, falling back to
            // yellow 400.
            val ratingSectionData = sectionItems?.firstOrNull { it.type == "TAP_TO_RATE" }
                    ?.data as? RatingItemData

            ratingColorData = ratingSectionData?.tagColorData ?: ColorData("yellow", "400")

            // Here review must be a SpannableStringBuilder, because this cast throws for other
            // Editable types.
            val builder = review as SpannableStringBuilder
            val finalReview = MediaKitCommonLib.replaceStyledSpans(builder, tagReviewMap)

            val draft = submitter.draft

            // The draft must exist at this point, because !! throws otherwise.
            val resId = draft!!.resid.toInt()

            // Tags count only when some question holds a non-empty list. A map like {"q1": []}
            // gives false.
            val hasTags = reviewTagsList.any { !it.value.isNullOrEmpty() }

            // Nothing to keep means empty text, no photos, no tags and a rating not above 0. In
            // that case saveDraft is called with a null draft.
            if (TextUtils.isEmpty(finalReview) &&
                    ListUtils.isNullOrEmpty(selectedPhotos)
                    && hasTags.not()
                    && !(submitter.currentRating > 0.0)
            ) {
                UploadManager.getInstance().saveDraft(resId, null, 1523, BasePreferencesManager.getUserId().toString(), experience)
            } else {
                val finalTagReviewMap = MediaKitCommonLib.spanTextByUid(builder, tagReviewMap)

                // The timestamp is in milliseconds, while the friendly label was formatted from
                // seconds.
                draft.timestamp = Calendar.getInstance().timeInMillis
                draft.rating = submitter.currentRating.toFloat()
                draft.text = finalReview
                draft.tagReviewMap = finalTagReviewMap
                draft.reviewTags = reviewTagsList
                draft.experience = experience
                draft.ratingColorData = ratingColorData

                // Photos are stored as device-type SelectedPhoto entries named by their caption.
                // An empty selection stores null.
                if (!ListUtils.isNullOrEmpty(selectedPhotos)) {
                    val draftPhotos = ArrayList<SelectedPhoto>(selectedPhotos.size)
                    for (photo in selectedPhotos) {
                        val selectedPhoto = SelectedPhoto(photo.imageUri, "TYPE_DEVICE", null, null)
                        selectedPhoto.name = photo.caption
                        draftPhotos.add(selectedPhoto)
                    }
                    draft.selectedPhotos = draftPhotos
                } else {
                    draft.selectedPhotos = null
                }
                val ln = BasePreferencesManager.getUserId().toString()
                // Whether a stored draft for this restaurant, user and experience already exists
                // (resid above 0) chooses between the two save codes.
                if (DraftDBWrapper(ZomatoApp.instance).getDraft(resId, BasePreferencesManager.getUserId(), draft.experience).resid > 0L) {
                    UploadManager.getInstance().saveDraft(resId, draft, 1521, ln, draft.experience)
                } else {
                    UploadManager.getInstance().saveDraft(resId, draft, 1520, ln, draft.experience)
                }
            }
        }
    }

    /**
     * Returns the page to its loading state. The fields without custom setters are notified
     * explicitly.
     */
    override fun showProgress() {
        hasEmptyReviewsSection = false
        isFetchingReview = true
        notifyPropertyChanged(BR.fetchingReview)
        isSubmitEnabled = false
        notifyPropertyChanged(BR.submitEnabled)
        showReviewsSection = false
        tagText = null
        notifyPropertyChanged(BR.tagText)
        notifyPropertyChanged(BR.tagColor)
        notifyPropertyChanged(BR.rating)
    }

    /**
     * isPhotoUploading is raised here, which blocks submitReview and canSubmitReview until the
     * next onRatingSelected. The host is given empty title and name and no items.
     */
    override fun showError() {
        showReviewsSection = false
        isPhotoUploading = true
        notifyPropertyChanged(BR.photoUploading)
        listener?.showPageData("", "", null)
    }

    /**
     * The submitter is unregistered from UploadManager and unlinked both ways, so late callbacks
     * and later calls find nothing. The gallery fetcher is removed from its repository's
     * observers.
     */
    override fun onDestroy() {
        super.onDestroy()
        draftState?.let { UploadManager.getInstance().removeListener(it) }
        draftState?.listener = null
        draftState = null
        val imageInteractor = galleryPhotosFetcher.mediaRepository
        imageInteractor.deleteObserver(galleryPhotosFetcher)
    }

    override fun onDraftReady() {
        draft = draftState?.draft
        // The rating is truncated toward zero, and 0 is shown when there is no submitter.
        setRatingValue(draftState?.aggregateRating?.toInt() ?: 0)
    }

    override fun onRatingLoaded(data: PostRatingResponseData) {
        // A non-zero revId on the draft switches the title to edit mode.
        val editMode = (draftState?.draft?.revId ?: 0) != 0
        title = ResourceUtils.getString(if (editMode) R.string.edit_review else R.string.ncv_add_review)
        notifyPropertyChanged(BR.title)

        val list = ArrayList<ReviewTagSelectionData>()
        isFetchingReview = false
        notifyPropertyChanged(BR.fetchingReview)

        data.pageloadAction?.let {
            pageLoadActionEvent.postValue(it)
        }
        // Sections are parsed before the tag questions are posted and before setReviewType runs,
        // because both depend on the parsed state.
        parseSections(list, data.items)
        notifyPropertyChanged(BR.initialized)

        tagSelectionsLiveData.postValue(list)
        try {
            // A null experience throws at !!. The exception is logged with the resId,
            // setReviewType is skipped, and isFirstLoad stays true.
            setReviewType(draftState?.experience!!)
        } catch (ignored: NullPointerException) {
            ExceptionLogger.logException(Exception(ignored.localizedMessage + "resId-" + draftState?.resId?.toString()))
        }
        // After the first load, the draft-rating marker is dropped, so later rating changes count
        // toward the popup.
        if (!isFirstLoad) {
            isRatingFromDraft = false
        }
        // Empty unless both restaurant name and locality are present. Otherwise both are joined
        // through the separator string.
        nameAddress = if (TextUtils.isEmpty(draftState?.restaurantName) || TextUtils.isEmpty(draftState?.localityName)) ""
        else ResourceUtils.getString(
                R.string.name_address_separator,
                draftState?.restaurantName,
                draftState?.localityName)

        notifyPropertyChanged(BR.nameAddress)
        // The host receives the title, nameAddress and the raw section items.
        listener?.showPageData(title, nameAddress ?: "", data.items)
        if (MediaKit.communicator != null) {
            ReviewPageTrackerImpl.trackEvent("review_write_page_success", "write_review_page")
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
