/*
 * Routes a view click to one of many unrelated UI objects, picking the behaviour by an integer
 * action id fixed when the listener is created. Each branch casts the stored target to the one
 * type it expects and calls that object's own interaction, callback or method, so an id and its
 * target type must always be paired correctly. Most branches are one or two calls. Id 12 is the
 * long path: it rebuilds a Review from the write-review form, looks up user data on a background
 * thread, packs everything into a Bundle, turns that into an UploadObject for submission and then
 * tracks the tap. Any id without its own branch falls through to the crystal header banner branch.
 */
package com.zomato.chatsdk.activities.fragments

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.app.MediaKitInitialiserImpl
import com.application.zomato.app.RequestWrapper
import com.application.zomato.app.notifications.NotificationKitTrackerImpl
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.chatsdk.chatuikit.atoms.ChatFormButton
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.helpers.ScrollType
import com.zomato.chatsdk.chatuikit.molecules.AgentDetailsView
import com.zomato.chatsdk.chatuikit.molecules.ChatGenericMediaView
import com.zomato.chatsdk.chatuikit.rv.viewholders.LocalImageViewHolder
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.ZiaImageBubbleView
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.resPageV2.ResPageV2Fragment
import com.zomato.gamification.trivia.views.TriviaToolbar
import com.zomato.library.mediakit.MediaKitCommonLib
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.model.SelectedPhoto
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRow
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.notifications.NotificationSdk
import com.zomato.notifications.permission.NotificationPermissionFragment
import com.zomato.restaurantkit.newRestaurant.data.user.User
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.UploadEntity
import com.zomato.restaurantkit.newRestaurant.utils.SexyResponseQuery
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadObject
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ResDiningDetailView
import com.zomato.restaurantkit.newRestaurant.view.ZMenuGallery
import com.zomato.reviewsFeed.ReviewPageTrackerImpl
import com.zomato.reviewsFeed.feed.snippets.viewholder.ImageCollageSnippetViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackPOSectionViewHolder
import com.zomato.reviewsFeed.review.display.viewmodel.ReviewDisplayViewModel
import com.zomato.sushilib.atoms.views.SushiIconActionProvider
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6ViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZCheckableStripV2
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.atom.ZOtpEditText
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxView
import com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1.CrystalHeaderBannerSnippetType1
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewTag
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipController
import java.io.IOException
import java.util.Calendar
import java.util.Objects
import kotlin.jvm.internal.Ref

/**
 * Holds the target and action id for the listener's lifetime. Every click casts target to the type
 * its branch needs, so a mismatched pairing throws ClassCastException on click. A null target also
 * throws in every branch except 21 and 22, the only two that cast to a nullable type.
 */
class ClickActionListener(val target: Any?, val actionId: Int) : View.OnClickListener {

    /**
     * v may be null; branches 0 and 9 force it with !!, so those two throw on a null view, while
     * the others pass it along or guard it.
     */
    override fun onClick(v: View?) {


        when (actionId) {

            // Scrolls the chat to its newest message, then hides the clicked view itself, so the
            // button disappears once it has been used.
            0 -> {
                (target as ChatMainWindowFragment).run {
                    chatWindow.scrollToLatest(ScrollType.BETTER_SMOOTH)
                }
                v!!.visibility = View.GONE
            }
            // The button hands its own action to the cancel callback; nothing happens when
            // interaction is null.
            1 -> {
                (target as ChatFormButton).run {
                    interaction?.onActionCancelled(action)
                }
            }
            // Forwards the tap on the agent details as a chat click.
            2 -> {
                (target as AgentDetailsView).run {
                    interaction?.onChatClicked()
                }
            }

            // The media view starts its own download; progress and results are handled inside that
            // view.
            3 -> {
                (target as ChatGenericMediaView).run {
                    startDownload()
                }
            }

            // A preview opens only when the holder has media item data, and that data object
            // itself is passed to the listener.
            4 -> {
                (target as LocalImageViewHolder).run {
                    mediaItemData?.run {
                        listener?.onPreview(this)
                    }
                }
            }

            // The shared view-click handling runs first; callback is then called even when data or
            // its button is absent, in which case it receives a null action.
            5 -> {
                (target as BottomActionBannerSnippet).run {
                    v?.let { ChatViewHelper.handleViewClick(it) }
                    callback?.onAction(data?.actionableButton?.action)
                }
            }

            // An unfocused message box treats the tap as a swipe-up. A focused box sends only when
            // it has text, when keyboard-on-focus is off, or when the voice message is faded;
            // otherwise the tap does nothing.
            6 -> {
                (target as MessageInputSnippet).run {
                    if (!isMessageBoxFocused) {
                        interaction?.onSwipeUpAction()
                    } else if (isMessageBoxFocused) {
                        if (!isEmpty() || !shouldOpenKeyboardOnFocus || isVoiceTameMessageFaded) {
                            interaction?.run {
                                // The text is trimmed and a missing field gives an empty string,
                                // so "  hi " is sent as "hi".
                                val message = textField?.text?.toString()?.trim() ?: ""

                                // AUDIO_ICON only when the voice message is faded and the box is
                                // empty; faded with the text "ok" still gives SEND_ICON.
                                val rightIconType = if (isVoiceTameMessageFaded && isEmpty()) {
                                    MessageInputSnippet.RightIconTypes.AUDIO_ICON
                                } else {
                                    MessageInputSnippet.RightIconTypes.SEND_ICON
                                }

                                onSendClicked(message, replyData, rightIconType)
                            }
                            // Reset and unlock run even when interaction is null, so the box is
                            // cleared after every tap that reaches this point.
                            resetMainMessageBox(false)
                            unlock()
                        }
                    }
                }

            }
            7 -> {
                (target as ZiaImageBubbleView).run {
                    // Only images stored on disk, including deleted-from-disk ones, open on tap.
                    // Other states, a null state and data that is not an ImageBubbleDataInterface
                    // are ignored.
                    when  (currentData?.imageNetworkState){
                        ImageNetworkState.DISK, ImageNetworkState.DISKDELETED -> {
                            (currentData as? ImageBubbleDataInterface)?.let { chatImageItemData ->
                                interaction?.onImageClicked(chatImageItemData)
                            }
                        }
                        else -> {}
                    }
                }
            }

            8 -> {
                (target as ResPageV2Fragment).run {
                    // The fallback runs when listener?.refresh() yields null, which includes a
                    // null listener. It presses back only when the fragment is attached and its
                    // activity is neither finishing nor destroyed.
                    listener?.refresh() ?: run {
                        if (isAdded) {
                            activity?.run {
                                if (!isFinishing && !isDestroyed) {
                                    onBackPressed()
                                }
                            }
                        }
                    }
                }
            }

            9 -> {
                (target as TriviaToolbar).run {
                    // Passes the item at index 2 of the right icon array, or null when toolbarData
                    // or the array is null.
                    interaction?.onButtonClick(
                        v!!,
                        toolbarData?.rightIconArray?.let { ListUtils2.getItemAt(2, it) }
                    )
                }
            }

            10 -> {
                (target as PhotosActivity).run {
                    // Pressing back on a finishing activity is skipped.
                    if (!isFinishing) {
                        onBackPressed()
                    }
                }
            }
            11 -> {
                (target as ZGalleryPhotoRow).run {
                    // Delegates the gallery tap to the row's interaction, if one is set.
                    interaction?.onGalleryClick()
                }
            }
            12 -> {
                val fragment = target as WriteReviewFragment
                // The review text and its tag map both come from the tag edit text. The whole
                // branch does nothing unless both exist and the fragment has a view model.
                val spanTv = fragment.binding?.writeReviewTagEditText
                val editableText = spanTv?.editableText
                val tagMap = spanTv?.tagMap

                if (editableText != null && tagMap != null) {
                    fragment.viewModel?.let { viewModel ->
                        val selectedTags = fragment.collectReviewTags()
                        // The review is updated before the draft check, so the comparison sees the
                        // text currently on screen.
                        viewModel.updateReview(editableText, tagMap, selectedTags)

                        // newRev is true only when isDraftChanged returns false. A null draftState
                        // makes the comparison null == false, which is false, so the code goes on
                        // to the submit path.
                        val newRev = viewModel.draftState?.isDraftChanged(editableText.toString(), true, selectedTags) == false
                        // Nothing changed: only a toast is shown and no upload happens. The
                        // tracking block further down still runs.
                        if (newRev) {
                            viewModel.listener?.let { listener ->
                                val message: String = ResourceUtils.getString(R.string.no_diff_in_review)
                                listener.showToast(message)
                            }

                        } else {
                            // The bundle is built only when draftState exists; otherwise it is
                            // null and the upload block below is skipped.
                            val bundle = viewModel.draftState?.let { state ->

                                val selectedPhotos = viewModel.selectedPhotosList

                                val bundle = Bundle()
                                // Assumes the editable is a SpannableStringBuilder; any other
                                // Editable makes this cast throw.
                                val spannable = editableText as SpannableStringBuilder

                                // The plain review text and the uid-to-tag map are both derived
                                // from the same spannable and tag map, so they stay consistent
                                // with each other.
                                val spanText = MediaKitCommonLib.replaceStyledSpans(spannable, tagMap)
                                val spanTags = MediaKitCommonLib.spanTextByUid(spannable, tagMap)

                                val user_review = Review()
                                user_review.apply {
                                    reviewText = spanText
                                    reviewTagMap = spanTags
                                    // Rating, ids, key and friendly time come from the draft
                                    // state; state.draft is used without a null check.
                                    rating = state.currentRating
                                    reviewId = state.draft.revId
                                    reviewUUId = state.draft.reviewUniqueKey
                                    reviewTimeFriendly = state.draft.friendly
                                    // Milliseconds here, while the upload object below stores
                                    // seconds.
                                    timestamp = Calendar.getInstance().timeInMillis
                                    // The form's tag items become the review's ReviewTags (id, text and post key).
                                    setReviewTags(HashMap(selectedTags.mapValues { (_, tags) ->
                                        ArrayList(tags.map { ReviewTag(tagId = it.tagId, text = it.text, postKey = it.postKey) })
                                    }))
                                    experience = state.experience
                                    ratingId = ""
                                    // Photos are attached only for a non-empty list. Each one
                                    // keeps only its imageUri as the thumbnail URL, in the same
                                    // order.
                                    if (!ListUtils.isNullOrEmpty(selectedPhotos)) {
                                        setPhotos(ArrayList<ZPhotoDetails>(selectedPhotos.size).apply {
                                            selectedPhotos.indices.forEach { index ->
                                                add(ZPhotoDetails().apply {
                                                    thumbUrl = selectedPhotos[index].imageUri
                                                })
                                            }
                                        })
                                    }
                                }

                                (MediaKit.initialiser as MediaKitInitialiserImpl).run {
                                    // Looked up off the main thread, where the platform refuses network
                                    // calls; the user is set on the review once it is read.
                                    Thread {
                                        // The uid pref defaults to 0 and fills both the path and
                                        // browser_id; uid 42 gives
                                        // userdetails.json/42?type=info&browser_id=42 followed by
                                        // the shared URL params.
                                        val uid = BasePreferencesManager.getInt("uid", 0)
                                        val url = CommonsKitHelper.getBaseUrl() + "userdetails.json/" + uid +
                                            "?type=info&browser_id=" + uid + NetworkUtils.getUrlParams()
                                        // A null cache makes cachedQuery null, so the network path
                                        // is taken.
                                        val cachedQuery = RequestWrapper.responseCache?.getResponse(url)
                                        var userData: Any? = null
                                        try {
                                            if (cachedQuery == null) {
                                                // Nothing cached: fetch the user and cache the response
                                                val stream = RequestWrapper.fetchStream(url)
                                                Objects.toString(stream)
                                                if (stream != null) {
                                                    val fetchTime = System.currentTimeMillis()
                                                    // The stream is parsed as "UserData"; this result
                                                    // becomes the review's user even if caching fails
                                                    // below.
                                                    userData = RequestWrapper.parseStream(stream, "UserData")
                                                    try {
                                                        val bytes = NetworkUtils.serializeObject(userData)
                                                        // With a null cache this !! throws
                                                        // NullPointerException, which the inner catches do
                                                        // not handle; it reaches the outer catch, and
                                                        // userData keeps the parsed value.
                                                        RequestWrapper.responseCache!!.addResponse(
                                                            SexyResponseQuery(url, "UserData", 86400, fetchTime, -1L, bytes)
                                                        )
                                                        // A null parse result is still stored and then
                                                        // deleted right away, so no empty entry stays
                                                        // cached.
                                                        if (userData == null) {
                                                            RequestWrapper.responseCache!!.deleteResponse(url)
                                                        }
                                                    } catch (e: IOException) {
                                                        ExceptionLogger.logException(e)
                                                    } catch (e: OutOfMemoryError) {
                                                        ExceptionLogger.logException(e)
                                                    }
                                                }
                                            } else {
                                                // The cached entry's stored bytes are deserialized
                                                // back into user data.
                                                val cachedBytes = cachedQuery.`object`
                                                try {
                                                    userData = RequestWrapper.deserialize("UserData", cachedBytes)
                                                    // A cached entry that has not expired yet but holds no user is dropped
                                                    if (cachedQuery.timeLive != -1L &&
                                                        System.currentTimeMillis() < cachedQuery.timeLive * 1000L + cachedQuery.timestamp &&
                                                        userData == null
                                                    ) {
                                                        RequestWrapper.responseCache!!.deleteResponse(url)
                                                    }
                                                } catch (e: IOException) {
                                                    // Unreadable cache entry: fetch the user again and re-cache it
                                                    ExceptionLogger.logException(e)
                                                    // Refetched and reparsed; here a failure to
                                                    // serialize for the cache also discards the user,
                                                    // unlike the first-fetch path.
                                                    val stream = RequestWrapper.fetchStream(url)
                                                    val fetchTime = System.currentTimeMillis()
                                                    userData = RequestWrapper.parseStream(stream, "UserData")
                                                    try {
                                                        val bytes = NetworkUtils.serializeObject(userData)
                                                        RequestWrapper.responseCache!!.addResponse(
                                                            SexyResponseQuery(url, "UserData", 86400, fetchTime, -1L, bytes)
                                                        )
                                                    } catch (ex: IOException) {
                                                        ExceptionLogger.logException(ex)
                                                        userData = null
                                                    } catch (ex: OutOfMemoryError) {
                                                        ExceptionLogger.logException(ex)
                                                        userData = null
                                                    }
                                                } catch (e: ClassNotFoundException) {
                                                    // Missing classes or any other failure while reading
                                                    // the cache leave the user null.
                                                    ExceptionLogger.logException(e)
                                                    userData = null
                                                } catch (e: Exception) {
                                                    ExceptionLogger.logException(e)
                                                    userData = null
                                                }
                                            }
                                        } catch (e: Exception) {
                                            // The outer catch only logs, so userData keeps
                                            // whatever value it held before the throw.
                                            ExceptionLogger.logException(e)
                                        }
                                        // Written from the background thread once the lookup ends;
                                        // every failure that reset userData leaves the review's
                                        // user null.
                                        user_review.user = userData as User?
                                    }.start()
                                }

                                // The review and restaurant fields are read back from this bundle
                                // by the upload block below.
                                bundle.putSerializable ("user_review" , user_review)
                                bundle.putInt ("res_id" , state.resId)
                                bundle.putString("res_name" , state.restaurantName)
                                bundle.putString("res_location" , state.localityName)
                                bundle.putString("res_image" , state.thumbUrl)
                                // A non-zero review id marks an edit, which selects request code
                                // 101 below instead of 100.
                                bundle.putBoolean("edit_review" , user_review.reviewId != 0)
                                bundle.putSerializable ("selected_photos" , selectedPhotos)
                                bundle
                            }

                            // Tracked for every changed submission, even when there is no bundle
                            // to upload.
                            Jumbo.trackEvent("publish_review", "write_review", "navigation_bar", "", "button_tap")

                            // Storing review Here.
                            (MediaKit.initialiser as MediaKitInitialiserImpl).run{

                                // bundle is null only when reviewState is null, in which case
                                // nothing is uploaded.
                                bundle?.run {
                                    // 101 for editing an existing review, 100 for a new one.
                                    val reviewRequestCode = if (getBoolean("edit_review")) {
                                        101
                                    } else {
                                        100
                                    }

                                    // The same Review object put into the bundle above.
                                    val reviewData = getSerializable("user_review") as Review
                                    val uploadObject = UploadObject()
                                    uploadObject.apply {
                                        requestCode = reviewRequestCode
                                        // The upload's image is the restaurant thumbnail taken
                                        // from res_image.
                                        setImageUri(getString("res_image"))
                                        review = reviewData.reviewText
                                        setExperience(reviewData.experience)
                                        setRatingId(reviewData.ratingId)
                                        rating = reviewData.rating
                                        // The review's tag map (uid -> tag text) was set from a
                                        // LinkedHashMap above; another map type throws here.
                                        tagReviewMap = reviewData.reviewTagMap as HashMap<Int, String>
                                        reviewUUID = reviewData.reviewUUId
                                        revId = reviewData.reviewId
                                        resName = getString("res_name")
                                        resId = getInt("res_id")
                                        // Seconds since the epoch, unlike the review's millisecond
                                        // timestamp.
                                        timeStamp = System.currentTimeMillis() / 1000
                                        // Bundle.getInt returns the default 0 when the key is
                                        // absent.
                                        shareFb = (getInt("fb_share", 0))
                                        // Each selected photo becomes a device-type SelectedPhoto
                                        // that carries only its image URI.
                                        val photos = (getSerializable("selected_photos") as ArrayList<Photo>?)
                                        if (photos != null) {
                                            val size = photos.size
                                            val tempList = java.util.ArrayList<SelectedPhoto>(size)
                                            for (i in 0 until size) {
                                                val photo = photos[i]
                                                tempList.add(SelectedPhoto(photo.imageUri, "TYPE_DEVICE", null, null))
                                            }
                                            selectedPhotos = tempList
                                        }

                                        if (containsKey("trigger_identifier")) {
                                            setJumboTrigger(getString("trigger_identifier"))
                                        }
                                        reviewTags = reviewData.reviewTags

                                    }

                                    // Uses the same uid preference and a seconds timestamp as the
                                    // upload object.
                                    val data = UploadEntity(
                                        0,  BasePreferencesManager.getInt("uid" , 0),
                                        System.currentTimeMillis() / 1000, 1 ,
                                        ByteArray(2)
                                    )

                                    // An IOException from the submit is only logged, so the
                                    // submitted callback below still fires.
                                    try {
                                        CommonLib.submitReviewUpload(uploadObject, data)
                                    } catch (ex: IOException) {
                                        ExceptionLogger.logException(ex)
                                    }

                                    // The listener is notified after every submit attempt, whether
                                    // or not it failed.
                                    viewModel.listener?.onReviewSubmitted()
                                }

                            }
                        }

                        // Runs for both outcomes, unchanged and submitted, with a non-null view
                        // model.
                        MediaKit.initialiser.run {
                            val draftState = viewModel.draftState
                            // isDraft is true only for a new review (reviewId 0) that already has
                            // a saved draft.
                            val isDraft = if (draftState != null && draftState.reviewId == 0) {
                                draftState.draftExists
                            } else {
                                false
                            }

                            val idState = viewModel.draftState
                            val resId = idState?.resId ?: 0
                            // A null draftState gives the string "null", because toString on a
                            // null Int? returns "null".
                            val reviewId = (idState?.reviewId).toString()
                            val buttonText = viewModel.submitButtonText ?: ""
                            val experience = viewModel.draftState?.experience ?: ""

                            val editState = viewModel.draftState
                            // isEdited is null without a draft state, so it is tracked as "null";
                            // otherwise it is true only for a draft with a non-zero revId.
                            val isEdited = editState?.let {
                                val draft = it.draft
                                draft != null && draft.revId != 0
                            }

                            ReviewPageTrackerImpl.trackReviewEvent(
                                "review_write_submit",
                                "res_page_write_a_review",
                                resId.toString(),
                                reviewId,
                                experience,
                                isEdited.toString(),
                                isDraft.toString()
                            )
                        }
                    }
                }

            }

            13 -> {
                (target as NotificationPermissionFragment).run {

                    // The configured tracker must be a NotificationKitTrackerImpl or this cast
                    // throws. Its event name is sent with the value "0".
                    NotificationSdk.config?.tracker?.let {
                        val trackerImpl = it as NotificationKitTrackerImpl
                        Jumbo.sendEvent(
                            EventRecord.builder().apply {
                                eventName = trackerImpl.eventName
                                eventValue = "0"
                            }.build())
                    }

                    // The listener hears about the dismissal first. dismissAllowingStateLoss lets
                    // the dialog close even after state has been saved.
                    permissionListener?.onDismissed()
                    dismissAllowingStateLoss()
                }
            }

            14 -> {
                (target as SnippetRestaurantViewModel).run {
                    // Reloads the restaurant snippet data through the view model.
                    getData()
                }
            }
            15 -> {
                (target as ResDiningDetailView).run {
                    // The subtitle expands only while its text differs from the expanded text,
                    // with a null text counted as "", so once it is expanded further taps do
                    // nothing.
                    val currentText = subtitle.text.toString()
                    rendererData?.restaurantDiningDetailsData?.subtitle?.expandedText?.let { expandedText ->
                        if (currentText != (expandedText.text ?: "")) {
                            // The tap is tracked before the text is replaced, and only when a
                            // tracking provider is set.
                            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let {
                                it.trackClick(rendererData?.restaurantDiningDetailsData?.subtitle)
                            }
                            subtitle.setTextData(
                                ZTextData.create(13, rendererData?.restaurantDiningDetailsData?.subtitle?.expandedText)
                            )
                        }
                    }
                }
            }
            16 -> {
                (target as ZMenuGallery).run {
                    // Hands the tap to the gallery's own click handler.
                    onGalleryClicked()
                }
            }

            17 -> {
                (target as Ref.ObjectRef<NitroTooltipController?>).element?.dismiss()
            }
            18 -> {
                (target as ImageCollageSnippetViewHolder).run {
                    // Only posts with an id forward the tap, along with their tracking list.
                    data?.postId?.run {
                        listener?.onCollageImageLayoutClicked(
                            this,
                            data?.feedPostTrackingDataList
                        )

                    }
                }
            }
            19 -> {
                (target as FeedbackPOSectionViewHolder).run {
                    // The holder's own expandCollapse hands its data to the section interaction.
                    expandCollapse()
                }
            }
            20 -> {
                (target as ReviewDisplayViewModel).run {
                    // Fetches reviews again, passing false.
                    fetchReviews(false)
                }
            }
            21-> {
                // Forwards the menu item, which may be null, and the clicked view.
                SushiIconActionProvider.onIconClicked(target as MenuItem?, v)
            }

            22 -> {
                (target as ClickActionHandler?)?.run {
                    onClick(v)
                }
            }

            23 -> {
                (target as ZRadioButton6ViewHolder).run {
                    // Selects only when not already selected, so repeated taps do not notify
                    // again. With null data the button is still checked, but return@run skips the
                    // listener.
                    if (data?.isSelected != true) {
                        radioButton.isChecked = true
                        data?.isSelected = true
                        listener?.onRadioButtonSnippet6SelectedChanged(data ?: return@run)
                    }
                }
            }

            24 -> {
                (target as ZCheckableStripV2).run {
                    // Clicks the checkbox itself so its own listeners run; a null checkbox does
                    // nothing.
                    checkBox?.performClick()
                }
            }
            25 -> {
                (target as ZStepperV2).run {
                    // Each tap asks the stepper interface to add one step.
                    stepperInterface?.onAdd()
                }
            }
            26 -> {
                (target as ZOtpEditText).run {
                    // With text present, the cursor moves to the end before the click is
                    // forwarded; null text skips both steps.
                    text?.run {
                        setSelection(length)
                        clickListener?.onClick(v)
                    }
                }
            }

            27 -> {
                (target as TooltipSnippetType2).run {
                    // Passes the tooltip's current data, which may be null.
                    interaction?.onTooltipSnippetType2Clicked(currentData)
                }
            }

            28 -> {
                (target as CheckBoxView).run {
                    checkBox.run {
                        // Flips the checkbox; any change listener on it fires as usual.
                        isChecked = !isChecked
                    }
                }
            }

            else -> {
                (target as CrystalHeaderBannerSnippetType1).run {
                    // Every id without its own branch lands here, including negative ids and ids
                    // above 28. The button's click action is preferred, with actionItemData as the
                    // fallback.
                    interaction?.onCrystalHeaderBannerSnippetType1ButtonClicked(data?.buttonData?.clickAction ?: data?.actionItemData)
                }
            }
        }
    }

}
