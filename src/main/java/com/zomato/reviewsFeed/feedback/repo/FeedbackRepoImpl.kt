/*
 * Loads a feedback page, checks and submits the user's answers, and reports each stage through
 * LiveData. fetchData writes into the init model's shared params map, requests the page, and
 * publishes a Resource along with one reused overlay object. The response then updates the model's
 * title and rating, which later submissions read. validateFeedback and updateItems both walk the
 * flat snippet list, treating PO section snippets and subsection rate snippets as headers over the
 * items that follow them; updateItems turns these groups into nested FeedbackParamBody trees and
 * sends them. After a successful submit it posts bus events and hands device-selected photos,
 * keyed by the returned feedback ids, to MediaKit's startMediaSync. Each new fetch or submit
 * cancels the previous call of its kind, and failures of canceled calls are ignored.
 */
package com.zomato.reviewsFeed.feedback.repo

import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.ReviewEvents
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.reviewsFeed.feedback.data.FeedbackMediaItem
import com.zomato.reviewsFeed.feedback.data.FeedbackPOSubSection
import com.zomato.reviewsFeed.feedback.data.FeedbackPostItem
import com.zomato.reviewsFeed.feedback.data.FeedbackRatingItem
import com.zomato.reviewsFeed.feedback.data.FeedbackResponse
import com.zomato.reviewsFeed.feedback.data.FeedbackValidation
import com.zomato.reviewsFeed.feedback.data.SubmitFeedbackResponse
import com.zomato.reviewsFeed.feedback.helpers.FeedbackParamBody
import com.zomato.reviewsFeed.feedback.helpers.FeedbackParamBuilder
import com.zomato.reviewsFeed.feedback.helpers.FeedbackParamBuilder.Companion.addIfValid
import com.zomato.reviewsFeed.feedback.helpers.FeedbackParamBuilder.Companion.addInputSnippet
import com.zomato.reviewsFeed.feedback.helpers.FeedbackParamBuilder.Companion.buildParamBody
import com.zomato.reviewsFeed.feedback.helpers.FeedbackParamBuilder.Companion.createParamData
import com.zomato.reviewsFeed.feedback.helpers.FeedbackParamBuilder.Companion.isValidBody
import com.zomato.reviewsFeed.feedback.helpers.FeedbackParamData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackItemRateSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackMediaSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackPOSectionSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackRatingSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewInputSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewInputV2SnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewTagsSnippetData
import com.zomato.reviewsFeed.utils.ReviewsFeedEvents
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackInitModel
import retrofit2.Call
import retrofit2.Response

/**
 * All state lives in this instance. initModel.params is mutated by both fetchData and updateItems,
 * so a submit builds from whatever rating and delta the latest fetch left there.
 */
class FeedbackRepoImpl(starter: FeedbackInitModel, service: FeedbackApi) : FeedbackViewModel {
    /**
     * Shared mutable model. fetchData writes rating, delta and version entries into its params and
     * overwrites title and rating from the response. updateItems reads params, and the submit
     * callback reads title and rating.
     */
    private val initModel: FeedbackInitModel = starter
    val api: FeedbackApi = service

    override fun getOverlayLiveData(): MutableLiveData<NitroOverlayData> = overlayLiveData

    private val messageLiveData = SingleLiveEvent<String>()
    private val paramBuilder = FeedbackParamBuilder()
    /**
     * The latest in-flight calls are kept so that a new fetch or submit can cancel the previous
     * one before starting its own.
     */
    private var fetchCall: Call<FeedbackResponse>? = null
    private var submitCall: Call<SubmitFeedbackResponse>? = null
    /**
     * Returns the "source" entry of the init params, or null when the map has no such key.
     */
    override fun getTitle(): String? = initModel.params["source"]

    override fun getBgColor(): ColorData {
        return ColorData("indigo","050")
    }

    override fun getInitModel(): FeedbackInitModel = initModel

    private val overlayLiveData = MutableLiveData<NitroOverlayData>()
    /**
     * Holds the page fetch state. Its data is read again after a submit to supply the resId for
     * media sync, falling back to 0 when no page has loaded.
     */
    private val feedbackLiveData = MutableLiveData<Resource<FeedbackResponse>>()
    override val submitLiveData = MutableLiveData<Resource<SubmitFeedbackResponse>>()
    /**
     * Fired after every submit that ends in a response, and after every submit failure that was
     * not a cancellation.
     */
    private val navigationEvent = SingleLiveEvent<Unit>()
    /**
     * A single overlay object is reused for both loading and error states. fetchData resets
     * overlayType to 2 before showing it, and updateNoContentOverlay switches it to 1 with
     * no-content data. Its refresh listener retries by calling fetchData, which resets the type
     * again.
     */
    private val loadingOverlay =
        NitroOverlayData().apply {
            overlayType = 2
            sizeType = 1
            progressBarType = 1
            ncvRefreshClickListener = {
                fetchData()
            }
        }
    
    /**
     * Mutates the passed repo's shared overlay into its no-content form; the caller still has to
     * post it to overlayLiveData for observers to see it. The no-content type is 1 when
     * NetworkUtils reports an available network and 0 otherwise.
     */
    private fun updateNoContentOverlay(repo: FeedbackRepoImpl) {
        repo.loadingOverlay.overlayType = 1
        repo.loadingOverlay.sizeType = 1
        repo.loadingOverlay.progressBarType = 1
        repo.loadingOverlay.noContentViewData =
            NoContentViewData().apply {
                type =
                    if (NetworkUtils.isNetworkAvailable()) 1 else 0
            }
    }

    override fun getPopupEvent(): SingleLiveEvent<Unit> = navigationEvent
    override fun getLoadingLiveData(): MutableLiveData<Resource<FeedbackResponse>> = feedbackLiveData

    /**
     * Returns the validation of the first subsection header that has one and fails the check, or
     * null when every such subsection passes. Example: header, then a star item at 0, then an
     * input V2 with text. This gives hasUnratedItem and hasInput true and isRated false, so the
     * header's validation is returned. If the star item were 3, the scan stops with isRated true
     * and the loop moves on to later headers.
     */
    override fun validateFeedback(list: List<UniversalRvData>): FeedbackValidation? {
        paramBuilder.run {
            list.forEachIndexed { index, item ->
                if (item is FeedbackItemRateSnippetData && item.extraData is FeedbackPOSubSection) {
                    if ((item.extraData as FeedbackPOSubSection).validation != null) {
                        // The scan starts at the item right after the header. Headers without a
                        // validation are never scanned.
                        var innerIndex = index + 1
                        var nextItem = ListUtils2.getItemAtPosition(innerIndex, list)
                        val addedBodies = arrayListOf<FeedbackParamBody>()
                        var hasUnratedItem = false
                        var hasInput = false
                        var isRated = false

                        // Scans the items of this subsection up to the next subsection or section
                        mainLoop@ while (nextItem !is FeedbackPOSectionSnippetData && innerIndex < list.size) {
                            val checkSnippet1 = nextItem as? FeedbackItemRateSnippetData
                            val isRating = checkSnippet1?.extraData is FeedbackPOSubSection
                            if (!isRating) {
                                // Only rate snippets carrying starRatingData count as rating
                                // items. A non-null, non-zero value marks the subsection as rated,
                                // which alone makes it pass, so scanning further is pointless.
                                if (checkSnippet1 != null && checkSnippet1.starRatingData != null) {
                                    val ratingValue = checkSnippet1.starRatingData?.value
                                    if (ratingValue != null && ratingValue != 0) {
                                        isRated = true
                                        break@mainLoop
                                    }
                                    // A null or zero value marks an unrated item, but the scan
                                    // continues because a later item may still be rated.
                                    hasUnratedItem = true
                                } else if (checkSnippet1 != null) {
                                    // A rate snippet without stars counts as input when the body
                                    // built from its extraData passes isValidBody.
                                    if (isValidBody(buildParamBody(checkSnippet1.extraData))) {
                                        hasInput = true
                                    }
                                } else if (nextItem is FeedbackReviewInputV2SnippetData) {
                                    val pData = nextItem
                                    val paramInput = buildParamBody(pData.extraData)
                                    // Non-blank text is wrapped into the body's data before the
                                    // check; blank or null text leaves the built body as it is.
                                    pData.text?.takeIf { it.isNotBlank() }?.let { text ->
                                        paramInput.data = createParamData(text, pData.extraData as? FeedbackPostItem)
                                    }
                                    if (isValidBody(paramInput)) {
                                        hasInput = true
                                    }
                                } else if (nextItem is FeedbackMediaSnippetData && nextItem.selectedPhotoList.isNotEmpty()) {
                                    hasInput = true
                                }
                                if (addedBodies.isNotEmpty()) {
                                    hasInput = true
                                }
                            } else {
                                // Reaching the next subsection header ends this subsection's scan.
                                break
                            }
                        
                            innerIndex++
                            nextItem = ListUtils2.getItemAtPosition(innerIndex, list)
                        }
                        // The check fails only with input present while every star item is
                        // unrated. A subsection with no star items, or with no input at all,
                        // passes.
                        if (!isRated && hasUnratedItem && hasInput) {
                            return (item.extraData as FeedbackPOSubSection).validation
                        }
                    }
                }
            }
        }
        return null
    }

    override fun getPageLiveData() = submitLiveData
    override fun getErrorEvent() = messageLiveData

    /**
     * Builds the submit body {"items": [...]} from the flat list and sends it. Each top-level
     * entry comes from a rating snippet, a tags snippet, a rate snippet outside any section, or a
     * PO section with its nested children. Loading is published first; setValue stores it at once,
     * so the let block below always runs.
     */
    override fun updateItems(list: List<UniversalRvData>) {
        submitLiveData.value = Resource.loading(null)
        submitCall?.cancel()
        submitLiveData.value?.let {
            val body = paramBuilder.run {
                // deltaData is re-serialized into params on every submit, so changes made since
                // the fetch are included in params, from which rating snippet data is built.
                val delta = CommonsKitHelper.toJson(initModel.deltaData)
                initModel.params["delta"] = delta
                val items = mutableListOf<FeedbackParamBody>()
                // Holds the first list index not yet consumed by a PO section scan. Rate snippets
                // below it were already placed under a section and are skipped at the rate branch.
                var innerIndex = 0

                list.forEachIndexed { index, feedbackPostData ->

                    if (feedbackPostData is FeedbackRatingSnippetData) {
                        // postId and data are filled only when extraData is a FeedbackRatingItem;
                        // otherwise an empty body is still added.
                        items.add(FeedbackParamBody().apply {
                            (feedbackPostData.extraData as? FeedbackRatingItem)?.let { ratingItem ->
                                postId = ratingItem.postId
                                data = createParamData(initModel.params, ratingItem)
                            }
                        })
                        innerIndex = index + 1

                    } else if (feedbackPostData is FeedbackReviewTagsSnippetData) {
                        items.add(FeedbackParamBody().apply {
                            postId = feedbackPostData.extraData?.postId
                            postbackParams = feedbackPostData.extraData?.postbackParams
                            // Each tag becomes a child body whose data is its selection as "true"
                            // or "false", so unselected tags are sent as well.
                            this.items =
                                feedbackPostData.tags.map { t -> FeedbackParamBody().apply {
                                    postId = t.extraData?.postId
                                    postbackParams = t.extraData?.postbackParams
                                    data = FeedbackParamData(t.isSelected.toString())
                                } }
                        })
                        innerIndex = index + 1
                    } else if (feedbackPostData is FeedbackItemRateSnippetData) {
                        // This guard keeps a rate snippet already nested under a section from also
                        // being sent at the top level.
                        if (index >= innerIndex) {
                            addIfValid(buildParamBody(feedbackPostData.extraData), items)
                            innerIndex = index + 1
                        }

                    } else if (feedbackPostData is FeedbackPOSectionSnippetData) {
                        // Scans forward from the section header until the next section snippet or
                        // an item of an unhandled type. Every handled branch advances
                        // currentIndex. Example: [Section0, Header1, Rate2, Input3, Section4]
                        // gives Section0 one child, Header1, which has children Rate2 and Input3;
                        // the scan stops at 4 and innerIndex becomes 5.
                        var currentIndex = index + 1
                        val posItem = buildParamBody(feedbackPostData.extraData)
                        var posSubSectionItem: Any? = ListUtils2.getItemAtPosition(currentIndex, list)
                        val subItems = mutableListOf<FeedbackParamBody>()

                        while(posSubSectionItem !is FeedbackPOSectionSnippetData) {
                            if (posSubSectionItem is FeedbackItemRateSnippetData) {
                                // Collects the following rate, input V2 and input snippets as the
                                // header's children until the next subsection header, a PO
                                // section, or the list end. Any other item type, media included,
                                // is passed over inside this inner loop.
                                if (posSubSectionItem.extraData is FeedbackPOSubSection) {
                                    val posSubSectionParamBody =
                                        buildParamBody((posSubSectionItem as FeedbackItemRateSnippetData).extraData)
                                    posSubSectionItem = ListUtils2.getItemAtPosition(++currentIndex, list)
                                    val posSubSectionItems = arrayListOf<FeedbackParamBody>()
                                    while (currentIndex < list.size && posSubSectionItem !is FeedbackPOSectionSnippetData) {
                                        if ((posSubSectionItem as? FeedbackItemRateSnippetData)?.extraData is FeedbackPOSubSection) {
                                            break
                                        } else if (posSubSectionItem is FeedbackItemRateSnippetData) {
                                            val paramRate =
                                                buildParamBody((posSubSectionItem as FeedbackItemRateSnippetData).extraData)
                                            addIfValid(paramRate, posSubSectionItems)
                                        } else if (posSubSectionItem is FeedbackReviewInputV2SnippetData) {
                                            val pData = posSubSectionItem as FeedbackReviewInputV2SnippetData
                                            val paramInput = buildParamBody(pData.extraData)
                                            pData.text?.takeIf { it.isNotBlank() }?.let { text ->
                                                paramInput.data = createParamData(text, pData.extraData as? FeedbackPostItem)
                                            }
                                            addIfValid(paramInput, posSubSectionItems)
                                        } else if(posSubSectionItem is FeedbackReviewInputSnippetData) {
                                            addInputSnippet(
                                                (posSubSectionItem as FeedbackReviewInputSnippetData),
                                                posSubSectionItems
                                            )
                                        }

                                        posSubSectionItem = ListUtils2.getItemAtPosition(++currentIndex, list)
                                    }

                                    // Children are attached only when at least one was kept; the
                                    // header body then goes through addIfValid.
                                    posSubSectionItems.takeIf { it.isNotEmpty() }?.let { posSubSectionParamBody.items = it }
                                    addIfValid(posSubSectionParamBody, subItems)
                                } else {
                                    addIfValid(
                                        buildParamBody((posSubSectionItem as FeedbackItemRateSnippetData).extraData),
                                        subItems
                                    )
                                    posSubSectionItem = ListUtils2.getItemAtPosition(++currentIndex, list)
                                }

                            } else if (posSubSectionItem is FeedbackReviewInputSnippetData) {
                                addInputSnippet(
                                    posSubSectionItem as? FeedbackReviewInputSnippetData,
                                    subItems
                                )

                                posSubSectionItem = ListUtils2.getItemAtPosition(++currentIndex, list)
                            } else if (posSubSectionItem is FeedbackMediaSnippetData) {
                                (posSubSectionItem as? FeedbackMediaSnippetData)?.let { mediaSnippet ->
                                    val photoSnippetParam =
                                        buildParamBody(mediaSnippet.extraData)
                                    
                                    // Example: photos with urls A, B, C and ids 1, 2 and null,
                                    // while networkSelectedPhotoList holds only A's uri. B and C
                                    // count as removed, and C has no id, so data becomes
                                    // removed_photos [2]. When nothing removed has an id, the body
                                    // keeps its built data.
                                    val photoItem = mediaSnippet.extraData as? FeedbackMediaItem
                                    photoItem?.photos?.let { photos ->
                                        // Photos of the feedback that are no longer selected are sent as removed
                                        val removedPhotos = photos.filter { photoData ->
                                            mediaSnippet.networkSelectedPhotoList.none { photo ->
                                                photoData.url == photo.imageUri
                                            }
                                        }
                                        removedPhotos.mapNotNull { it.id }.takeIf { p -> p.isNotEmpty() }?.let { removedIds ->
                                            photoSnippetParam.data =
                                                createParamData(
                                                    mapOf("removed_photos" to removedIds),
                                                    mediaSnippet.extraData as FeedbackPostItem)
                                        }
                                    }
                                    addIfValid(photoSnippetParam, subItems)
                                }

                                posSubSectionItem = ListUtils2.getItemAtPosition((++currentIndex), list)

                            } else if (posSubSectionItem is SnippetConfigSeparatorType) {
                                posSubSectionItem = ListUtils2.getItemAtPosition((++currentIndex), list)
                            } else {
                                // Any other item ends the section scan.
                                break
                            }
                        }

                        subItems.takeIf { it.isNotEmpty() }?.let { posItem.items = it }
                        addIfValid(posItem, items)

                        // Points past the item that stopped the scan so forEachIndexed skips rate
                        // snippets consumed here. A section at that stop position is still
                        // handled, because section snippets are not gated by innerIndex.
                        innerIndex = currentIndex + 1
                    }
                }

                hashMapOf<String, Any>("items" to items)
            }
            // The new call replaces submitCall so that a later updateItems can cancel it.
            submitCall = api.submitFeedback(body)
            submitCall?.enqueue(object : APICallback<SubmitFeedbackResponse>() {
                override fun onFailureImpl(call: Call<SubmitFeedbackResponse>?, e: Throwable?) {
                    // A canceled call belongs to a superseded submit, so it returns without
                    // overwriting the newer submit's state or firing navigation.
                    if (call != null && call.isCanceled()) return

                    submitLiveData.value = Resource.error()
                    messageLiveData.value = ResourceUtils.getString(R.string.something_went_wrong_generic)
                    navigationEvent.value = Unit
                }

                override fun onResponseImpl(
                    call: Call<SubmitFeedbackResponse>?,
                    retrofitResponse: Response<SubmitFeedbackResponse>?,
                ) {
                    val response = retrofitResponse?.body()
                    if (response != null) {
                        // Only status "success" counts as success. Any other status with a body is
                        // reported as an error, and navigationEvent still fires at the end.
                        if (response.status == "success") {
                            submitLiveData.value = Resource.success(response)

                            // Both events are posted before media sync starts. The second carries
                            // the model's current rating.
                            EventBus.post(EventMessage(ReviewsFeedEvents.RESULT_AVAILABLE, null))
                            EventBus.post(EventMessage(ReviewEvents.REVIEW_SUBMITTED, initModel.rating))

                            // Media sync runs only when the server returned a non-empty list of
                            // feedback ids.
                            val feedbackIds = response.feedbackIds?.takeIf {
                                it.isNotEmpty()
                            }
                            if (feedbackIds != null) {
                                val reviewId: Int? = response.reviewId
                                val feedbackId = response.globalFeedbackId
                                val hashMap = HashMap<Int, ArrayList<Any>>()
                                var index = 0
                                // A manual index lets a subsection whose media snippet is found
                                // jump past that snippet, so the same media is not also registered
                                // under the global id below. Example: [Header0, Rate1, Media2,
                                // Header3, Section4, Media5]. Header0 maps Media2 and resumes at
                                // 3; Header3 finds no media and resumes at 4; Media5 goes to the
                                // global id.
                                while (index < list.size) {
                                    val itemPos = index
                                    val item = list[index]
                                    index++
                                    val subFeedbackSnippet = item as? FeedbackItemRateSnippetData
                                    if (subFeedbackSnippet != null && subFeedbackSnippet.extraData is FeedbackPOSubSection) {
                                        var mediaSnippetWindowPos: Pair<FeedbackMediaSnippetData?, Int>? = null
                                        var itemAtNextPos = ListUtils2.getItemAtPosition(itemPos + 1, list)
                                        var nextPos = itemPos + 1
                                        // Walks forward until a media snippet, the next subsection
                                        // header, a PO section, or the list end.
                                        while (itemAtNextPos !is FeedbackMediaSnippetData
                                            && nextPos < list.size
                                            && (itemAtNextPos !is FeedbackItemRateSnippetData ||
                                                    (itemAtNextPos as FeedbackItemRateSnippetData).extraData !is FeedbackPOSubSection)
                                            && itemAtNextPos !is FeedbackPOSectionSnippetData
                                        ) {
                                            nextPos++
                                            itemAtNextPos = ListUtils2.getItemAtPosition(nextPos, list)
                                        }
                                        // The resume index is one past the media snippet, so the
                                        // outer loop never sees that snippet.
                                        if (itemAtNextPos is FeedbackMediaSnippetData) {
                                            // media snippet of this subsection
                                            mediaSnippetWindowPos = Pair(itemAtNextPos, ++nextPos)


                                        } else if (itemAtNextPos is FeedbackItemRateSnippetData &&
                                            (itemAtNextPos as FeedbackItemRateSnippetData).extraData is FeedbackPOSubSection
                                        ) {
                                            // no-media subsection
                                            mediaSnippetWindowPos = Pair(null, nextPos)
                                        } else if (itemAtNextPos is FeedbackPOSectionSnippetData) {
                                            // po section item
                                            mediaSnippetWindowPos = Pair(null, nextPos)
                                        }

                                        // If the list ends before any stop item, the pair stays
                                        // null and the outer loop resumes at itemPos + 1.
                                        mediaSnippetWindowPos?.let {
                                            index = it.second
                                            if (it.first != null) {
                                                // The key is taken from the feedback id entry whose
                                                // postId matches the header's postId. Only a Double
                                                // value is used, truncated to Int, so a missing
                                                // entry or a value of another type leaves this media
                                                // out.
                                                val feedbackIdObj = feedbackIds.find { feedback ->
                                                    feedback.postId == (subFeedbackSnippet.extraData as FeedbackPOSubSection).postId
                                                }
                                                (feedbackIdObj?.data?.value as? Double)?.let { value ->
                                                    hashMap[value.toInt()] =
                                                        ArrayList<Any>((it.first as FeedbackMediaSnippetData).userDeviceSelectedPhotoList)
                                                }
                                            }
                                        }
                                    }
                                    else if(item is FeedbackMediaSnippetData && feedbackId != null){
                                        /*
                                         * a media snippet outside a subsection is registered with the
                                         * global feedback id
                                         */
                                        val globalId = feedbackId.toInt()
                                        // Reached only for media snippets not consumed by a
                                        // subsection window. A later one replaces an earlier one
                                        // under the same key.
                                        hashMap[globalId] =
                                            ArrayList<Any>((item as FeedbackMediaSnippetData).userDeviceSelectedPhotoList)
                                    }
                                }

                                // Sync falls back to resId 0 when no page data is held, and to
                                // review id -1 when the response has none.
                                val mediaKit = MediaKit.instance
                                mediaKit.startMediaSync(
                                  feedbackLiveData.value?.data?.resId ?: 0,
                                  initModel.title,
                                  "post_order_review",
                                  hashMap,
                                  reviewId?.toInt() ?: -1
                                )
                            }

                        } else {
                            // A body with a non-success status is reported with the generic error
                            // message.
                            submitLiveData.value = Resource.error()
                            messageLiveData.value =
                                ResourceUtils.getString(R.string.something_went_wrong_generic)
                        }
                    }

                    // A response with no body gets the same error handling as a non-success
                    // status.
                    if (response == null) {
                        submitLiveData.value = Resource.error()
                        messageLiveData.value =
                            ResourceUtils.getString(R.string.something_went_wrong_generic)
                    }
                    // Navigation fires for every response, whether it succeeded or not.
                    navigationEvent.value = Unit
                }
            })
        }
    }

    /**
     * Publishes loading and cancels any earlier fetch, so only the newest request updates state.
     * It then fills params, sends them, and shows the shared overlay.
     */
    override fun fetchData() {
        feedbackLiveData.value = Resource.loading(null)
        fetchCall?.cancel()
        val delta = CommonsKitHelper.toJson(initModel.deltaData)
        // A null rating is stored as an empty string, which the conversion loop below turns into
        // 0.
        initModel.params["rating"] = initModel.rating?.toString() ?: ""
        initModel.params["delta"] = delta
        // Version entries are merged last and replace any params with the same keys.
        initModel.params.putAll(NetworkUtils.getVersionMap())
        val pMap = hashMapOf<String, Any>()
        // Copies params into an Any map, sending rating and subject_id as Int. For example, rating
        // "4" becomes 4 and an empty string becomes 0; every other key is sent as its string.
        initModel.params.keys.forEach { k ->
            if (k == "rating") {
                pMap[k] =
                    if (initModel.params.getValue(k).isNotEmpty()) {
                        initModel.params.getValue(k).toInt()
                    } else {
                        0
                    }
            } else if (k == "subject_id") {
                pMap[k] =
                    if (initModel.params.getValue(k).isNotEmpty()) {
                        initModel.params.getValue(k).toInt()
                    } else {
                        0
                    }
            } else {
                pMap[k] = initModel.params.getValue(k)
            }
        }
        fetchCall = api.fetchFeedbackPage(FeedbackApi.feedbackApiHolderInstance.addFeedbackPageUrl, pMap)
        // Reset to 2 because an earlier failure may have left the shared overlay at 1.
        loadingOverlay.overlayType = 2
        overlayLiveData.value = loadingOverlay
        fetchCall?.enqueue(
            object : APICallback<FeedbackResponse>() {
                override fun onFailureImpl(call: Call<FeedbackResponse>?, e: Throwable?) {
                    // A canceled fetch was superseded by a newer one, so its failure is dropped.
                    if (call?.isCanceled() == true) return
                    feedbackLiveData.value = Resource.error()
                    updateNoContentOverlay(this@FeedbackRepoImpl)
                    overlayLiveData.value = loadingOverlay
                }

                override fun onResponseImpl(
                    call: Call<FeedbackResponse>?,
                    retrofitResponse: Response<FeedbackResponse>?,
                ) {
                    // A body with status "failed" is treated the same as a missing body.
                    val response = retrofitResponse?.body()?.takeIf { r -> r.status != "failed" }
                    if (response != null) {
                        initModel.title = response.pageTitle?.text ?: ""
                        // previousRating records the rating that was current before this response.
                        // The server's rating replaces it only when non-null, and params is synced
                        // so the next request sends it.
                        initModel.deltaData.previousRating = initModel.rating
                        initModel.rating = response.rating ?: initModel.rating
                        initModel.params["rating"] = initModel.rating?.toString() ?: ""
                        feedbackLiveData.value = Resource.success(response)
                        loadingOverlay.overlayType = 2
                    }
                    if (response == null) {
                        feedbackLiveData.value =
                            Resource.error(retrofitResponse?.body()?.message)
                        updateNoContentOverlay(this@FeedbackRepoImpl)
                    }
                    // The overlay is republished in both cases so observers see its current type.
                    overlayLiveData.value = loadingOverlay
                }
            },
        )
    }
}
