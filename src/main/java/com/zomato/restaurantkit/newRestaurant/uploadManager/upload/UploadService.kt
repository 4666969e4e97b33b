/*
 * Runs queued photo and review uploads on the IntentService worker thread, choosing the path from
 * the upload type in the intent extras. For photos, each queued UploadObject in the wrapper is
 * posted as a multipart form one at a time. Accepted or already existing photos are dropped from
 * the wrapper, and what remains is saved back to the upload database, or the record is deleted
 * when nothing is left. For reviews, the request is tried up to three times, copied device files
 * are deleted on success, analytics are sent and a retry notification appears on failure. Both
 * paths enter the foreground with the notifier's notification before any network work, and the
 * notifier must be assigned by a handler before it is used.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload

import android.app.IntentService
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.common.AppSession
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.NetworkClientManager
import com.zomato.commons.network.RequestHeaderHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.mediakit.model.SelectedPhoto
import com.zomato.library.mediakit.photos.photos.MediaUtils
import com.zomato.library.mediakit.photos.crop.ImageCropper
import com.zomato.restaurantkit.newRestaurant.uploadManager.data.UploadObjectWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.ImageFileUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.UploadDBWrapper
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadObject
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.io.IOException
import java.io.InputStreamReader
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Intents are handled one after another on a single worker thread, so uploadType and notifier
 * describe only the intent being processed and are overwritten by the next one.
 */
class UploadService : IntentService("Uploader Service") {

    /**
     * Read from EXTRA_UPLOAD_TYPE for each intent and handed to UploadNotifier; a missing key
     * reads as 0, the same as DEFAULT_UPLOAD_TYPE.
     */
    @JvmField
    var uploadType: Int = 0
    /**
     * Assigned at the start of handlePhotoUpload and handleReviewUpload; touching it before either
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var notifier: UploadNotifier

    /**
     * Main-thread handler that ReviewUploadState posts the review start and finish runnables to.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * Leaves the foreground and clears the review's progress notification once its upload is done.
     */
    fun cancelReviewNotification(state: ReviewUploadState) {
        // Passing true also removes the foreground notification, so the progress notification does
        // not outlive the upload.
        stopForeground(true)
        // The notifier is pointed at the finished review's upload object before cancelling, so the
        // cancel applies to that upload rather than a previous one.
        notifier.uploadObject = state.uploadObject
        notifier.cancelNotification()
    }

    /**
     * Leaves the foreground after a failed review upload; the service itself ends when its intent
     * queue is empty.
     */
    fun checkAndDie() {
        stopForeground(true)
    }

    /**
     * A null intent or one without extras is skipped silently, and any type other than 1 or 3,
     * including the default 0, does nothing.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) return
        val bundle = intent.extras ?: return

        uploadType = bundle.getInt("EXTRA_UPLOAD_TYPE")
        when (uploadType) {
            1 -> {
                handleReviewUpload(bundle)
            }
            3 -> {
                handlePhotoUpload(bundle)
            }
        }
    }

    private fun handlePhotoUpload(bundle: Bundle) {
        // The cast throws when the extra is absent or of another type, ending this intent before
        // any notification is shown.
        val uploadObjectWrapper = bundle.getSerializable("EXTRA_UPLOAD_OBJECT") as UploadObjectWrapper
        notifier = UploadNotifier(this, uploadType, uploadObjectWrapper)

        // On retry the wrapper's trigger becomes "retry", so every upload event tracked below
        // reports the retry as its trigger.
        if (bundle.getBoolean("EXTRA_UPLOAD_RETRY")) {
            uploadObjectWrapper.jumboTrigger = "retry"
            Jumbo.trackEvent(
                "retry_photo_upload",
                "photo_upload_page",
                "notification_bar",
                "",
                "button_tap"
            )
        }

        // The uploader provides the result holder, context, listener and event tracking, while
        // each photo's request is built inline in the loop below.
        val uploader = MultiplePhotoUploader(uploadObjectWrapper, this)
        val uploadListener = object : MultiplePhotoUploader.Listener {
            override fun onUploadStart(result: MultiplePhotoUploader.Result) {
                // The start runnable goes to the main thread, then the service enters the
                // foreground using uploadId as the notification id.
                Handler(Looper.getMainLooper()).post(PhotoUploadStartRunnable(result))
                val notification = notifier.buildNotification()
                this@UploadService.startForeground(uploadObjectWrapper.uploadId, notification)
            }

            override fun onUploadFinished(result: MultiplePhotoUploader.Result) {
                // Finishing posts the result to the main thread, then leaves the foreground and
                // cancels the notification for this batch.
                Handler(Looper.getMainLooper()).post(PhotoUploadFinishRunnable(this@UploadService, result))
                this@UploadService.stopForeground(true)
                notifier.cancelNotification()
            }
        }
        uploader.listener = uploadListener
        // Start is signalled once before the loop, so the foreground notification stays up for the
        // whole batch.
        uploadListener.onUploadStart(uploader.result)

        // Uploaded or already existing photos are removed from the wrapper; the rest stay queued.
        val iterator = uploader.result.uploadObjectWrapper.uploadObjects.iterator()
        // An explicit iterator is used so iterator.remove() can drop finished items mid-loop
        // without a ConcurrentModificationException.
        while (iterator.hasNext()) {
            val uploadObject = iterator.next()
            val context = uploader.context
            // The started event is tracked once for each queued photo, including ones left over
            // from an earlier failed run.
            MultiplePhotoUploader.trackUploadEvent(
                uploader,
                "photo_upload_started",
                uploader.result.uploadObjectWrapper.jumboTrigger,
                "",
                uploader.result.uploadObjectWrapper.triggerSource
            )
            // status, message, photo id
            val responseInfo = arrayOf<String?>("failed", ResourceUtils.getString(R.string.could_not_photo_upload), "")
            // statusCode stays 0 and responseInfo stays "failed" when anything throws before a
            // response arrives, which sends the photo to the failed branch.
            var statusCode = 0
            var details: ZPhotoDetails? = null
            try {
                val builder = MultipartBody.Builder()
                builder.setType(MultipartBody.FORM)
                builder.addFormDataPart("caption", uploadObject.caption)
                val filter = uploadObject.filter
                // A null or empty filter is normalised to "" and written back to the upload
                // object, so a filter part is sent even when it is only an empty string.
                val filterValue = if (filter != null && !filter.isEmpty()) uploadObject.filter else ""
                uploadObject.filter = filterValue
                if (filterValue != null) {
                    builder.addFormDataPart("filter", filterValue)
                }
                // The with_tags part is added only when the value is non-null.
                val withUserReview = uploadObject.withUserReview
                if (withUserReview != null) {
                    builder.addFormDataPart("with_tags", withUserReview)
                }
                builder.addFormDataPart("post_to_fb", "" + uploadObject.shareFb)
                builder.addFormDataPart("res_id", "" + uploadObject.resId)
                // A revId or feedbackId of 0 means none, and that form part is left out.
                if (uploadObject.revId != 0) {
                    builder.addFormDataPart("review_id", "" + uploadObject.revId)
                }
                if (uploadObject.feedbackId != 0) {
                    builder.addFormDataPart("feedback_id", "" + uploadObject.feedbackId)
                }
                val photoId = uploadObject.photoId
                // A photo id of three or more characters is sent by reference and no file is
                // attached; a null or shorter id falls through to decoding the local image.
                if (photoId != null && photoId.length >= 3) {
                    builder.addFormDataPart("photo_id", "" + uploadObject.photoId)
                } else {
                    // When decoding returns null, no photo part is added and the request still
                    // goes out without an image.
                    var bitmap = ImageCropper.decodeBitmap(Uri.parse(uploadObject.imageUri), context, 1500, null)
                    if (bitmap != null) {
                        val rotation = MediaUtils.getExifRotation(context, Uri.parse(uploadObject.imageUri))
                        // A non-zero EXIF rotation, say 90, is baked into the pixels by redrawing
                        // the bitmap through a matrix rotated by 90 degrees.
                        if (rotation != 0) {
                            val matrix = Matrix()
                            matrix.postRotate(rotation.toFloat())
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                        }
                        if (bitmap != null) {
                            // The JPEG is written to an app-private file whose name comes from
                            // urlToFileName, and that same name is used to delete the copy once
                            // the photo is accepted.
                            ImageFileUtils.saveBitmap(uploadObject.imageUri, bitmap, context, Bitmap.CompressFormat.JPEG)
                            val fileStreamPath = context.getFileStreamPath(ImageFileUtils.urlToFileName(uploadObject.imageUri))
                            ImageFileUtils.copyExifData(context, Uri.parse(uploadObject.imageUri), fileStreamPath)
                            val name = fileStreamPath.name
                            val mediaType = "image".toMediaTypeOrNull()
                            builder.addFormDataPart("photo", name, fileStreamPath.asRequestBody(mediaType))
                            // The form part reads the saved file, not the bitmap, so the bitmap
                            // can be recycled before the request is sent.
                            bitmap.recycle()
                        }
                    }
                }
                // The endpoint URL gets the common request parameters from NetworkUtils appended
                // as its query string.
                val url = CommonsKitHelper.getBaseUrl() +
                    "uploadrestaurantphotocomplete.json?" + NetworkUtils.getRequestParams()
                AppSession.getInstance().update()
                val requestBuilder = Request.Builder()
                requestBuilder.url(url)
                requestBuilder.post(builder.build())
                RequestHeaderHelper.addHeaders(requestBuilder, CommonsHolder.communicator.userAgentName)
                val request = requestBuilder.build()
                // A null response throws at !!, which the outer catch logs, leaving this photo
                // marked failed.
                val response = NetworkClientManager.executeRequest(request, CommonsHolder.communicator.userAgentName)!!
                val stream = NetworkUtils.getResponseStream(response)
                // The status code is stored before parsing, so the tracked events still carry it
                // when the body cannot be read.
                statusCode = response.code

                var photoResponse: PhotoUploader.PhotoUploadResponse? = null
                // A parse failure is logged and leaves photoResponse null, and the finally block
                // closes the stream in every case.
                try {
                    photoResponse = CommonsKitHelper.getGson().fromJson(
                        InputStreamReader(stream),
                        PhotoUploader.PhotoUploadResponseContainer::class.java
                    ).response
                } catch (t: Throwable) {
                    ExceptionLogger.log(t)
                } finally {
                    if (stream != null) {
                        try {
                            stream.close()
                        } catch (e: IOException) {
                            ExceptionLogger.log(e)
                        }
                    }
                }

                if (photoResponse != null) {
                    responseInfo[0] = photoResponse.status
                    details = photoResponse.photo
                    // Only an id longer than three characters counts as a returned photo, matching
                    // the length-under-four test below, so counts and expert data are copied only
                    // onto such a photo.
                    if (details != null && details.id.length > 3) {
                        details.setUserPhotosCount(photoResponse.userPhotosCount)
                        details.setRestZomatoPhotosCount(photoResponse.restaurantZomatoPhotosCount)
                        details.setRestUserPhotosCount(photoResponse.restaurantUserPhotosCount)
                        val userNewExpert = photoResponse.newExpert
                        val expertString: String?
                        val subzoneId: Int
                        // Expert fields apply only when newExpert is set; the string is stored
                        // only when it is not blank and the subzone only when it is positive.
                        if (userNewExpert) {
                            expertString = photoResponse.newExpertStr
                            subzoneId = photoResponse.subzoneId
                        } else {
                            subzoneId = 0
                            expertString = ""
                        }
                        if (userNewExpert) {
                            details.setUserNewExpert(userNewExpert)
                            if (expertString != null && expertString.trim().length > 0) {
                                details.setUserNewExpertString(expertString)
                            }
                            if (subzoneId > 0) {
                                details.setUserNewExpertSubzoneId(subzoneId)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                ExceptionLogger.log(e)
            }

            // Fall back to a local placeholder when the server did not return a usable photo.
            if (details == null || details.id == null || details.id.length < 4) {
                // The placeholder shows the local image, a timestamp in seconds and the caption,
                // and takes its id from the third responseInfo slot, which nothing in this loop
                // changes.
                details = ZPhotoDetails()
                details.setUrl(uploadObject.imageUri)
                details.setThumbUrl(uploadObject.imageUri)
                details.setTimestamp(System.currentTimeMillis() / 1000L)
                details.setCaption(uploadObject.caption)
                details.id = responseInfo[2]
            }
            val result = PhotoUploader.Result()
            result.uploadObject = uploadObject
            result.photo = details
            result.statusCode = statusCode
            // Only the server status decides the outcome: "success" and "exists" remove the item
            // from the queue, and any other value, including the default "failed", keeps it for a
            // later retry.
            if (responseInfo[0] == "success") {
                iterator.remove()
                uploader.result.uploadedPhotos.add(result.photo)
                MultiplePhotoUploader.trackUploadEvent(
                    uploader,
                    "photo_upload_success",
                    uploader.result.uploadObjectWrapper.jumboTrigger,
                    "${result.statusCode}",
                    uploader.result.uploadObjectWrapper.triggerSource
                )
                try {
                    // The local JPEG copy is deleted only for an accepted upload; a failed delete
                    // is logged and does not change the result.
                    uploader.context.getFileStreamPath(ImageFileUtils.urlToFileName(result.uploadObject.imageUri))
                        .delete()
                } catch (e: Exception) {
                    ExceptionLogger.log(e)
                }
                continue
            }
            // An existing photo is dequeued and reported separately, and its local copy is left in
            // place.
            if (responseInfo[0] == "exists") {
                iterator.remove()
                uploader.result.alreadyExistingPhotos.add(result.photo)
                MultiplePhotoUploader.trackUploadEvent(
                    uploader,
                    "photo_already_exists",
                    uploader.result.uploadObjectWrapper.jumboTrigger,
                    "${result.statusCode}",
                    uploader.result.uploadObjectWrapper.triggerSource
                )
                continue
            }
            // A failed photo stays in the wrapper, so it is counted in the saved total below.
            MultiplePhotoUploader.trackUploadEvent(
                uploader,
                "photo_upload_failed",
                uploader.result.uploadObjectWrapper.jumboTrigger,
                "${result.statusCode}",
                uploader.result.uploadObjectWrapper.triggerSource
            )
        }

        // Example: five queued, three accepted, one existing and one failed leave one item, so the
        // total becomes 1 and the wrapper is saved; if all five are dequeued, the record is
        // deleted instead.
        if (uploader.result.uploadObjectWrapper.uploadObjects.isEmpty()) {
            uploader.result.uploadObjectWrapper.setTotalPhotosToUpload(0)
            UploadDBWrapper.delete(uploader.result.uploadObjectWrapper.uploadId, 0)
        } else {
            val wrapper = uploader.result.uploadObjectWrapper
            wrapper.setTotalPhotosToUpload(wrapper.uploadObjects.size)
            UploadDBWrapper.saveUploadObject(uploader.result.uploadObjectWrapper)
        }
        // The listener set earlier is used here, so finishing posts the result and clears the
        // foreground state only after the database is updated.
        val finishListener = uploader.listener
        if (finishListener != null) {
            finishListener.onUploadFinished(uploader.result)
        }
    }

    /*
    * Handles the review upload.
    * The upload is attempted up to three times until the server answers.
    * Device photos copied for the upload are deleted on success, otherwise the failure is logged.
    * */
    private fun handleReviewUpload(bundle: Bundle) {
        // The cast throws when the extra is missing or of another type.
        val uploadObj = bundle.getSerializable("EXTRA_UPLOAD_OBJECT") as UploadObject
        notifier = UploadNotifier(this, uploadType, uploadObj)

        // A retry sends a retry-click event and a tracked event whose name depends on revId, where
        // 0 means a new review and any other value means an edit, and later events report "retry"
        // as their trigger.
        if (bundle.getBoolean("EXTRA_UPLOAD_RETRY")) {
            val eventRecord = EventRecord.builder()
            eventRecord.eventName = "reviews"
            eventRecord.value1 = "ReviewRetryClicked"
            Jumbo.sendEvent(eventRecord.build())

            val eventName =
                if (uploadObj.revId == 0) "retry_write_review_upload" else "retry_edit_review_upload"
            Jumbo.trackEvent(
                eventName,
                "review_restaurant_page",
                "notification_bar",
                "",
                "button_tap"
            )
            uploadObj.jumboTrigger = "retry"
        }

        // The ReviewUploadState is installed as the listener and is read back after the upload to
        // reach its service and start time.
        val uploader = ReviewUploader(this, uploadObj)
        val uploadState = ReviewUploadState(this, uploadObj)
        uploader.listener = uploadState
        val startResult = uploader.startResult
        // The start time is taken before the foreground notification, and the success event later
        // reports the elapsed milliseconds since this point.
        uploadState.startTime = System.currentTimeMillis()
        val notification = notifier.buildNotification()
        startForeground(uploadObj.uploadId, notification)
        Handler(Looper.getMainLooper()).post(ReviewUploadStartRunnable(startResult))

        // When the uploader has no upload object, nothing is uploaded and the method returns.
        if (uploader.uploadObject == null) return

        // The upload log's start time is in seconds, while the state's start time is in
        // milliseconds.
        uploader.uploadLog.startTime = System.currentTimeMillis() / 1000L
        val selectedPhotos = uploader.uploadObject.selectedPhotos
        @Suppress("UNCHECKED_CAST")
        val photos = if (selectedPhotos != null) selectedPhotos.clone() as ArrayList<SelectedPhoto> else null
        val instagramPhotos = uploader.uploadObject.instagramPhotos
        // A blank or null Instagram string becomes "", and it is passed to the builder separately
        // from the photo list.
        val instagramValue = if (instagramPhotos != null && !instagramPhotos.trim().isEmpty())
            uploader.uploadObject.instagramPhotos else ""
        if (photos != null) {
            val iterator = photos.iterator()
            while (iterator.hasNext()) {
                // Instagram entries are dropped because they are handed over through
                // instagramValue instead of the photo list.
                if (iterator.next().type == "TYPE_INSTAGRAM") {
                    iterator.remove()
                }
            }
        }
        // Example: four selected photos, one of them from Instagram, give a photoCount of 3.
        val photoCount = photos?.size ?: 0

        // status, message, extra
        var reviewResult: Array<Any?> = arrayOf(
            "0",
            uploader.context.resources.getString(R.string.could_not_upload_review),
            ""
        )
        // The loop repeats only while the status is still "0": an exception leaves the default in
        // place and tries again, while any returned status ends it. Example: attempt 1 throws and
        // attempt 2 returns "success", so the loop stops after two attempts.
        var attempt = 0
        while (attempt < 3 && reviewResult[0] == "0") {
            attempt++
            try {
                // The multipart body is rebuilt on each attempt, so a retry does not reuse a
                // request body that has already been consumed.
                val builder = uploader.createMultipartBuilder(photoCount, instagramValue, photos)
                builder.setType(MultipartBody.FORM)
                val uploadObject = uploader.uploadObject
                val revId = uploadObject.revId
                val requestCode = uploadObject.requestCode
                // Request code 101 or 102 sends revId through the edit or by-id call, and every
                // other code posts a new review.
                reviewResult = when (requestCode) {
                    101 -> uploader.uploadEditedReview(builder, revId)
                    102 -> uploader.uploadReviewWithId(builder, revId)
                    else -> uploader.uploadNewReview(builder)
                }
            } catch (e: Exception) {
                ExceptionLogger.log(e)
                val uploadLog = uploader.uploadLog
                try {
                    uploadLog.exception = e.javaClass.toString()
                    uploadLog.stackTrace = Log.getStackTraceString(e)
                    uploadLog.sendErrorLog()
                } catch (ignored: Exception) {
                    // failures while logging are ignored
                }
            } catch (e: OutOfMemoryError) {
                ExceptionLogger.log(e)
                val uploadLog = uploader.uploadLog
                try {
                    uploadLog.exception = e.javaClass.toString()
                    uploadLog.stackTrace = Log.getStackTraceString(e)
                    uploadLog.sendErrorLog()
                } catch (ignored: Exception) {
                    // failures while logging are ignored
                }
            }
        }

        // Only a status of exactly "success" counts; three failed attempts or any other returned
        // status is a failure.
        val isSuccess = "success" == reviewResult[0]
        if (isSuccess) {
            UploadDBWrapper.delete(uploader.uploadObject.uploadId, 1)
            // Indexes follow the filtered list. Example: index 0 with imageUri ending in
            // "/IMG_1.jpg" deletes the files "0" and "IMG_1.jpg". Each photo's errors are logged
            // on their own, so one bad entry does not stop the rest.
            for (i in 0 until photoCount) {
                try {
                    val photo = photos!![i]
                    if (photo.type == "TYPE_DEVICE") {
                        uploader.context.getFileStreamPath("" + i).delete()
                        uploader.context.getFileStreamPath(
                            photo.imageUri.substring(photo.imageUri.lastIndexOf("/") + 1)
                        ).delete()
                    }
                } catch (e: Exception) {
                    ExceptionLogger.log(e)
                }
            }
        } else {
            // On failure the accumulated upload log is sent, including any exception details
            // recorded in the loop.
            uploader.uploadLog.sendErrorLog()
        }

        // The listener was set from uploadState above, so this return is taken only if something
        // cleared it during the upload.
        if (uploader.listener == null) return

        // The message is the default could-not-upload string unless an upload call returned a
        // different one.
        val result = ReviewUploader.Result()
        result.reviewDetails = uploader.reviewDetails
        result.uploadObject = uploader.uploadObject
        result.status = isSuccess
        result.setMessage(reviewResult[1] as String?)

        val state = uploader.listener as ReviewUploadState
        // This repeats the work of cancelReviewNotification inline: leave the foreground, then aim
        // the notifier at this upload object.
        state.service.stopForeground(true)
        val serviceNotifier = state.service.notifier
        serviceNotifier.uploadObject = result.uploadObject
        if (result.status) {
            serviceNotifier.cancelNotification()
            val reviewDetails = result.reviewDetails
            // Analytics are sent only when the response carries a restaurant. The original
            // selectedPhotos list picks the branch: when it is null, the no-photo events are sent;
            // when it is non-null but empty, no event is sent.
            if (reviewDetails != null && reviewDetails.restaurant != null) {
                if (state.uploadObject.selectedPhotos != null) {
                    if (result.uploadObject.selectedPhotos.size > 0) {
                        val restaurantId = result.reviewDetails.restaurant.id.toString()
                        val experience = result.reviewDetails.experience.toString()
                        val reviewId = result.reviewDetails.reviewId.toString()
                        val record = EventRecord.Builder()
                        record.eventName = "review_successful_with_photo"
                        record.value2 = restaurantId
                        record.value3 = reviewId
                        record.value5 = experience
                        Jumbo.sendEventWithSource(record.build(), "")
                        if (result.uploadObject.isHardPromptOne) {
                            val promptRestaurantId = result.reviewDetails.restaurant.id.toString()
                            val promptRecord = EventRecord.Builder()
                            promptRecord.eventName = "o2ratingh1_review_successful_with_photo"
                            promptRecord.value2 = promptRestaurantId
                            Jumbo.sendEventWithSource(promptRecord.build(), "")
                        }
                        if (result.uploadObject.isHardPromptTwo) {
                            val promptRestaurantId = result.reviewDetails.restaurant.id.toString()
                            val promptRecord = EventRecord.Builder()
                            promptRecord.eventName = "o2ratingh2_review_successful_with_photo"
                            promptRecord.value2 = promptRestaurantId
                            Jumbo.sendEventWithSource(promptRecord.build(), "")
                        }
                    }
                } else {
                    val restaurantId = result.reviewDetails.restaurant.id.toString()
                    val experience = result.reviewDetails.experience.toString()
                    val reviewId = result.reviewDetails.reviewId.toString()
                    val record = EventRecord.Builder()
                    record.eventName = "review_successful_no_photo"
                    record.value2 = restaurantId
                    record.value3 = reviewId
                    record.value5 = experience
                    Jumbo.sendEventWithSource(record.build(), "")
                    if (result.uploadObject.isHardPromptOne) {
                        val promptRestaurantId = result.reviewDetails.restaurant.id.toString()
                        val promptRecord = EventRecord.Builder()
                        promptRecord.eventName = "o2ratingh1_review_successful_no_photo"
                        promptRecord.value2 = promptRestaurantId
                        Jumbo.sendEventWithSource(promptRecord.build(), "")
                    }
                    if (result.uploadObject.isHardPromptTwo) {
                        val promptRestaurantId = result.reviewDetails.restaurant.id.toString()
                        val promptRecord = EventRecord.Builder()
                        promptRecord.eventName = "o2ratingh2_review_successful_with_no_photo"
                        promptRecord.value2 = promptRestaurantId
                        Jumbo.sendEventWithSource(promptRecord.build(), "")
                    }
                }
            }
        } else {
            // A failed review keeps a notification that offers a retry instead of being cancelled.
            serviceNotifier.showRetryNotification()
        }
        // The finish runnable is posted only after the notification has been cancelled or switched
        // to retry.
        Handler(Looper.getMainLooper()).post(ReviewUploadFinishRunnable(result))

        if (result.status) {
            // Example: a start time of 10000 ms and a finish at 12500 ms send "2500" as value2.
            val elapsed = System.currentTimeMillis() - state.startTime
            val stateUploadObject = state.uploadObject
            val record = EventRecord.builder()
            record.eventName = "reviews"
            record.value1 = "ReviewSubmitSuccess"
            record.value2 = elapsed.toString()
            Jumbo.sendEvent(record.build())
            Jumbo.trackEvent(
                if (stateUploadObject.revId == 0) "write_review_success" else "edit_review_success",
                "review_restaurant_page",
                stateUploadObject.jumboTrigger,
                "",
                "passive"
            )
        } else {
            // Failure events omit the duration, and the tracked name again depends on whether
            // revId is 0.
            val stateUploadObject = state.uploadObject
            val record = EventRecord.builder()
            record.eventName = "reviews"
            record.value1 = "ReviewSubmitFailed"
            Jumbo.sendEvent(record.build())
            Jumbo.trackEvent(
                if (stateUploadObject.revId == 0) "write_review_failed" else "edit_review_failed",
                "review_restaurant_page",
                stateUploadObject.jumboTrigger,
                "",
                "passive"
            )
        }
    }

    /**
     * Marks an int holding an upload type: 1 for a review, 3 for photos.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class UploadType

    /**
     * DEFAULT_UPLOAD_TYPE equals the initial value of uploadType, and onHandleIntent ignores that
     * value.
     */
    companion object {
        @JvmField
        val DEFAULT_UPLOAD_TYPE = 0
    }
}
