/*
 * Coordinates background uploads and edits for photos, reviews, profile data, addresses, likes,
 * wishlist and follows, and reports their outcomes. A start method records the upload id in a
 * pending list, dispatches a first event and shows a progress aerobar. The matching completion
 * method removes the id, dispatches the result and shows a result aerobar. Address saves and
 * deletes pick a gateway or an older endpoint, enqueue a Retrofit call, and report to every
 * registered listener through onUploadResult under request code 2403 or 1801. The companion's
 * lateinit uploadHelper must be assigned before a review succeeds or a gateway address save runs,
 * or Kotlin throws UninitializedPropertyAccessException.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.manager

import com.library.zomato.ordering.init.OrderingActions
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.location.newuser.repo.address.SaveAddressCallback
import com.zomato.android.locationkit.data.Place
import com.zomato.android.locationkit.utils.LocationBundleUtils
import com.zomato.android.locationkit.utils.LocationFlow
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.models.CommonResponse
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.mediakit.ResultCallback
import com.zomato.library.mediakit.model.Draft
import com.zomato.library.mediakit.reviews.display.network.FollowUserCallback
import com.zomato.library.mediakit.reviews.display.network.ReviewApiCallback
import com.zomato.library.mediakit.reviews.display.network.ReviewNetworkHelper
import com.zomato.restaurantkit.newRestaurant.data.GsonGenericAddAddressResponse
import com.zomato.restaurantkit.newRestaurant.uploadManager.data.UploadObjectWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.network.UploadApiService
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.UploadService
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async.AddToWishlistTask
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async.DeletePhotoAsyncTask
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async.LikePhotoAsyncTask
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async.ReviewActionAsyncTask
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async.UploadProfilePicAsyncTask
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.DraftDBWrapper
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.UploadDBWrapper
import com.zomato.restaurantkit.newRestaurant.utils.AddressEndpointConfig
import com.zomato.restaurantkit.newRestaurant.utils.ResponseCacheHelper
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.RecentlyViewedRepository
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadObject
import com.zomato.ui.android.snippets.network.FollowApiService
import com.zomato.ui.android.snippets.network.observable.ObservableSourceType
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.ui.android.snippets.network.observable.UploadEvent
import com.zomato.ui.android.snippets.network.observable.UploadManagerObservable
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.userModals.UserFollowResponse
import retrofit2.Call
import retrofit2.Response

/**
 * Relies on listeners, context, dispatchUpdate and dispatchFailure, which are not declared in this
 * class and come through BaseUploadManager; it is normally reached through getInstance.
 */
class UploadManager : BaseUploadManager() {
    @JvmField val pendingPhotoUploadIds = ArrayList<Int>()
    /**
     * Same bookkeeping for reviews: onReviewUploadStarted adds an id and onReviewUploaded removes
     * one occurrence of it.
     */
    @JvmField val pendingReviewUploadIds = ArrayList<Int>()

    /**
     * Holds the single instance. Only getInstance assigns it, on its first call.
     */
    private object Holder {
        var INSTANCE: UploadManager? = null
    }

    /**
     * Records the batch as pending first, then dispatches request code 200 with the wrapper. The
     * aerobar step runs only when ListUtils.a returns false for the upload list.
     */
    fun onPhotoUploadStarted(uploadObjectWrapper: UploadObjectWrapper) {
        pendingPhotoUploadIds.add(uploadObjectWrapper.uploadId)
        dispatchFailure(200, BasePreferencesManager.d("uid", 0), "", uploadObjectWrapper)

        // firing aerobar loading
        if (!ListUtils.a(uploadObjectWrapper.uploadObjects)) {
            // The first element must be an UploadObject, or the cast throws ClassCastException.
            // Its image becomes the aerobar thumbnail, while totalPhotosToUpload supplies the
            // count.
            val objectToUpload = uploadObjectWrapper.uploadObjects[0] as UploadObject
            val id = uploadObjectWrapper.uploadId.toString()
            val title = uploadObjectWrapper.restaurantName
            val url = objectToUpload.imageUri
            AeroBarHelper.showPhotoUploading(uploadObjectWrapper.totalPhotosToUpload, id, title, url)
        }
    }

    /**
     * Counterpart of onPhotoUploadStarted for the same wrapper. It clears the pending id,
     * dispatches the result under the same request code 200, and replaces the progress aerobar
     * with a result aerobar keyed by the same upload id string.
     */
    fun onPhotosUploaded(uploadObjectWrapper: UploadObjectWrapper, response: ArrayList<ZPhotoDetails>?, isSuccess: Boolean) {
        // Kotlin resolves remove on ArrayList<Int> to removal by element, not by index, so only
        // the first matching id is taken out.
        if (pendingPhotoUploadIds.contains(uploadObjectWrapper.uploadId)) {
            pendingPhotoUploadIds.remove(uploadObjectWrapper.uploadId)
        }
        dispatchUpdate(200, BasePreferencesManager.d("uid", 0), uploadObjectWrapper.restaurantId, response, uploadObjectWrapper.uploadId, isSuccess, "", null)

        // Collects the server ids of every returned photo in response order. A null response
        // leaves the list empty for the aerobar.
        var photoIds = ArrayList<String>()
        response?.let {
            for (photo in it) {
                photoIds.add(photo.id)
            }
        }

        // Chooses the aerobar image. If the upload succeeded and three photos came back, the first
        // returned thumbUrl is used. If it failed, the first local imageUri is used. If
        // ListUtils.a is true for the upload list, an empty string is used.
        val imgUrl =  if(isSuccess && !ListUtils.a(response)){
            response!![0].thumbUrl
        }else if(ListUtils.a(uploadObjectWrapper.uploadObjects)) ""
        else (uploadObjectWrapper.uploadObjects[0] as UploadObject).imageUri
        AeroBarHelper.showPhotoUploadResult(isSuccess, uploadObjectWrapper.restaurantName, uploadObjectWrapper.uploadId.toString(), photoIds, UploadObjectAeroBarListener(this, uploadObjectWrapper), imgUrl, uploadObjectWrapper.totalPhotosToUpload)
    }

    /**
     * On success, runs ReviewActionAsyncTask with the restaurant id and 1, then calls saveDraft
     * with type 1523. In both cases it then clears the pending id, dispatches under the upload's
     * own requestCode, and shows the result aerobar. response is non-null, so even a failed upload
     * must pass a Review object.
     */
    fun onReviewUploaded(uploadObject: UploadObject, response: Review, isSuccess: Boolean) {

        if (isSuccess) {
            ReviewActionAsyncTask(uploadHelper).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uploadObject.resId, 1)
            var type = 1523
            // saveDraft passes this value through caption.toInt(), so the text must be a decimal
            // integer or a NumberFormatException follows.
            var uid: String = BasePreferencesManager.h().toString()

            // With type 1523, saveDraft takes its delete branch only when resId is above 0 and
            // experience is non-null; otherwise nothing is written.
            saveDraft(uploadObject.resId, null, type, uid, uploadObject.experience)
        }

        if (pendingReviewUploadIds.contains(uploadObject.uploadId)) {
            pendingReviewUploadIds.remove(uploadObject.uploadId)
        }
        dispatchUpdate(uploadObject.requestCode, BasePreferencesManager.d("uid", 0), uploadObject.resId, response, uploadObject.uploadId, isSuccess, "", null)
        AeroBarHelper.showReviewUploadResult(isSuccess, uploadObject.uploadId.toString(), uploadObject.resName, response.reviewId, uploadObject.imageUri, ReviewAeroBarListener(this, uploadObject))
    }

    /**
     * Builds the progress aerobar by hand instead of through AeroBarHelper. Its id is the upload
     * id string that onReviewUploaded later passes to showReviewUploadResult.
     */
    fun onReviewUploadStarted(uploadObject: UploadObject) {
        pendingReviewUploadIds.add(uploadObject.uploadId)
        dispatchFailure(uploadObject.requestCode, BasePreferencesManager.d("uid", 0), "", uploadObject)

        // firing aerobar loading
        val id = uploadObject.uploadId.toString()
        val title = uploadObject.resName
        val url = uploadObject.imageUri
        val aeroBarData = AeroBarData(1)
        aeroBarData.setTitle(title)
        aeroBarData.setSubtitle(ResourceUtils.getString(R.string.aerobar_review_subtext_uploading))
        aeroBarData.setShowProgress(true)
        aeroBarData.setId(id)
        val aeroBarManager = AeroBarManager.instance
        // The raw image uri is passed through the manager's resizeImageUrl before it is stored on
        // the aerobar data.
        aeroBarData.setImageUrl(aeroBarManager.resizeImageUrl(url))
        aeroBarManager.addAeroBar(aeroBarData, false, true)
    }

    /**
     * params must hold a status at index 0 and a message at index 1. A shorter array throws an
     * index exception, and a null status throws at the !! check. Every field is packed into an
     * Intent, which becomes the payload of request code 1001.
     */
    fun notifyProfileUpdated(params: Array<Any?>, name: String?, birthday: String?,
                             anniversary: String?, gender: String?, phone: String?, email: String?) {
        val intent = Intent()
        intent.putExtra("name", name)
        intent.putExtra("birthday", birthday)
        intent.putExtra("anniversary", anniversary)
        intent.putExtra("gender", gender)
        intent.putExtra("phone", phone)
        intent.putExtra("email", email)
        intent.putExtra("message", params[1] as String?)

        // The comparison is exact and case-sensitive, so "Success" does not update the stored
        // preferences. Email is put into the Intent but is not written to preferences here.
        if (params[0]!! == "success") {
            BasePreferencesManager.l("username", name)
            BasePreferencesManager.l("birthday", birthday)
            BasePreferencesManager.l("anniversary", anniversary)
            BasePreferencesManager.l("gender", gender)
            BasePreferencesManager.l("phone", phone)
        }

        // The success flag is recomputed with the same exact comparison, and the upload id slot is
        // 0.
        dispatchUpdate(1001, BasePreferencesManager.d("uid", 0), BasePreferencesManager.d("uid", 0), intent, 0, params[0]!! == "success", "", null)
    }

    /**
     * Success requires a body, a response container, and a status equal to "success" ignoring
     * case. On failure, listeners receive request 2403 with id 0 and the HTTP code as text. On
     * success, they receive the new address id, the body, and locationId in the upload id slot,
     * and then the ordering location may be refreshed.
     */
    fun handleAddAddressResponse(response: Response<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>?, locationId: Int, triggerSource: String?) {
        val body = response?.body()
        val isSuccess = body != null && body.getResponseContainer() != null && "success".equals(body.getResponseContainer().getStatus(), true)
        if (!isSuccess) {
            // On failure, listeners receive either the body or an empty string as the response
            // object.
            val responseObj = body ?: ""
            // A null response gives "0", and an HTTP 500 reply gives "500".
            val statusCode: Int = response?.raw()?.code ?: 0
            for (callback in listeners) {
                callback?.onUploadResult(2403, BasePreferencesManager.d("uid", 0), 0, responseObj, 0, false, statusCode.toString(), triggerSource, null)
            }
        } else {
            for (callback in listeners) {
                callback?.onUploadResult(2403, BasePreferencesManager.d("uid", 0), body!!.getResponseContainer().getAddressId(), body, locationId, true, body.getResponseContainer().getAddressId().toString(), triggerSource, body)
            }

            // The ordering location is refreshed only when the saved address is the one currently
            // selected.
            if (locationId == LocationHelper.getCurrentAddressId()) {
                val address = body!!.getResponseContainer().getUserAddress()
                if (address != null) {
                    // The title stays empty when there is no current location or it has no
                    // entityTitle.
                    var title: String? = ""
                    val currentLocation = LocationHelper.getCurrentLocation()
                    if (currentLocation != null && currentLocation.entityTitle != null) {
                        title = currentLocation.entityTitle
                    }

                    val latLng = ZLatLng(address.latitude, address.longitude)

                    if (title != null) {
                        // OrderingActions.instance must already be set, or the !! throws a
                        // NullPointerException.
                        OrderingActions.instance!!.setUserLocation(address.id, latLng, title, address.displayTitle, address.displaySubtitle, null)
                    }
                }
            }
        }
    }

    /**
     * The preference chooses the endpoint. The gateway call sends the id inside a body map under
     * address_id, while the other call passes it as its own argument. Either way, the outcome
     * reaches listeners as request 1801.
     */
    fun deleteAddress(addressId: Int, triggerSource: String) {
        val callFuture: Call<CommonResponse> = if (BasePreferencesManager.c("is_delete_address_through_gateway", false)) {
            val body = HashMap<String,Any>()
            body["address_id"] = addressId
            networkService.deleteAddressThroughGateway(body, NetworkUtils.getLocaleParams())
        } else {
            networkService.deleteAddress(NetworkUtils.getLocaleParams(), addressId)
        }

        callFuture.enqueue(object: APICallback<CommonResponse>() {
            override fun onResponseImpl(call: Call<CommonResponse>?, response: Response<CommonResponse>) {
                // Success means an HTTP success, a body with a response, and a status other than
                // "failed" in any letter case. For example, "Failed" counts as failure and
                // "success" counts as success.
                val isSuccess = response.raw().isSuccessful && response.body() != null && response.body()!!.response != null && (response.body()!!.response.status!!).equals("failed", true).not()

                // If the deleted id belongs to the current location, that location is saved again
                // with the same triggerSource.
                if(isSuccess) {
                    val k = LocationManager2
                    val zomatoLocation = k.getCurrentLocation()
                    if (zomatoLocation != null && addressId == zomatoLocation.addressId) {
                        k.saveSelectedLocation(zomatoLocation, triggerSource)
                    }
                }

                // Listeners receive the address id in the id slot, the upload id slot and the text
                // slot, and the body as both the response and the last argument.
                for (callback in listeners) {
                    callback?.onUploadResult(1801, BasePreferencesManager.d("uid", 0), addressId, response.body(), addressId, isSuccess, addressId.toString() + "", triggerSource, response.body())
                }
            }

            // On a transport failure, the same 1801 event is sent with a null body and isSuccess
            // false.
            override fun onFailureImpl(call: Call<CommonResponse>?, t: Throwable?) {
                notifyAddressChanged(addressId, triggerSource, false)
            }
        })
    }

    /**
     * Sends an 1801 event without a network call. deleteAddress uses it for failures, and other
     * callers can use it to report the same shape.
     */
    fun notifyAddressChanged(addressId: Int, triggerSource: String?, isSuccess: Boolean) {
        for (callback in listeners) {
            callback?.onUploadResult(1801, BasePreferencesManager.d("uid", 0), addressId, null, addressId, isSuccess, addressId.toString() + "", triggerSource, null)
        }
    }

    /**
     * Dispatches request 202 for the photo id before the task starts. The task receives caption,
     * trigger and the id as text, in that order.
     */
    fun deletePhoto(photoId: Int, caption: String, jumboTrigger: String) {
        dispatchFailure(202, photoId, jumboTrigger, null)
        DeletePhotoAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, caption, jumboTrigger, photoId.toString() + "")
    }

    /**
     * The like type doubles as the request code of the first dispatch, with id 0 and the photo id
     * in the text slot.
     */
    fun likePhoto(type: Int, photoId: String, jumboTrigger: String) {
        dispatchFailure(type, 0, photoId, null)
        LikePhotoAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, photoId, type, jumboTrigger)
    }

    /**
     * Address form entry point: maps the form's fields onto [saveAddress]. The text fields the
     * form does not collect (city, country, pin, floor) go empty; the device lat/long counts as
     * used when the pin was not moved by hand.
     */
    fun addAddress(
        address: String?,
        instructions: String?,
        alias: String?,
        resId: String?,
        preOrderEventId: String?,
        userAddressId: Int,
        tempAddressId: String?,
        trackingSource: String?,
        addressLat: Double?,
        addressLon: Double?,
        place: Place?,
        changeVendorAddress: Boolean,
        locationId: String?,
        poi: String?,
        addressTemplate: String?,
        lat: String?,
        lon: String?,
        accuracy: Float?,
        mapMovedByUser: Boolean,
        locationServicesOn: Boolean,
        locationPermissionGiven: Boolean,
        forceAddressAddition: Boolean,
        addressInputSource: String?,
        locationFlow: LocationFlow,
        initialLat: Double,
        initialLon: Double,
        audioUrl: String?,
        addressEndpointConfig: AddressEndpointConfig,
        saveAddressCallback: SaveAddressCallback,
        ofseData: String?,
        locationContextCheckpoint: String?
    ) {
        // Argument order matters here. locationServicesOn and locationPermissionGiven must both be
        // true for the device-intent flag; for example, services on with permission denied gives
        // false. forceAddressAddition fills the address check flag, and addressTemplate fills the
        // meta-info JSON slot.
        saveAddress(
            instructions ?: "", address ?: "", alias ?: "", "", "", userAddressId, "",
            trackingSource ?: "", addressLat, addressLon, place, false, "", poi ?: "", locationId ?: "",
            "", "", accuracy, !mapMovedByUser, locationServicesOn && locationPermissionGiven, false,
            forceAddressAddition, addressInputSource ?: "", locationFlow, initialLat, initialLon,
            addressTemplate ?: "", addressEndpointConfig, saveAddressCallback, ofseData ?: "",
            locationContextCheckpoint ?: ""
        )
    }

    /**
     * Uploads a corrected address (LocationCorrectionPromptFragment's upload button): maps the
     * arguments onto [saveAddress] like [addAddress] does; the result reaches the listeners as request
     * 2403. Worked out from that caller's argument list. A guess: resId, preOrderEventId,
     * tempAddressId, lat/lon, currentAddressId, googleAccuracy and audioUrl have no field in
     * saveAddress's request and are not sent.
     */
    fun uploadAddress(
        address: String?,
        instructions: String?,
        alias: String?,
        resId: String?,
        preOrderEventId: String?,
        addressId: Int,
        tempAddressId: String?,
        trackingSource: String?,
        addressLat: Double?,
        addressLon: Double?,
        place: Place?,
        changeVendorAddress: Boolean,
        locationId: String?,
        poi: String?,
        addressTemplate: String?,
        lat: String?,
        lon: String?,
        currentAddressId: Int,
        mapMovedByUser: Boolean,
        accuracy: Float?,
        googleAccuracy: Float?,
        locationServicesOn: Boolean,
        addressInputSource: String?,
        locationFlow: LocationFlow,
        initialLat: Double,
        initialLon: Double,
        audioUrl: String?,
        addressEndpointConfig: AddressEndpointConfig,
        saveAddressCallback: SaveAddressCallback?,
        ofseData: String?,
        locationContextCheckpoint: String?
    ) {
        // Unlike addAddress, locationServicesOn alone sets the device-intent flag, the address
        // check flag is always false, and the save callback may be null.
        saveAddress(
            instructions ?: "", address ?: "", alias ?: "", "", "", addressId, "",
            trackingSource ?: "", addressLat, addressLon, place, false, "", poi ?: "", locationId ?: "",
            "", "", accuracy, !mapMovedByUser, locationServicesOn, false,
            false, addressInputSource ?: "", locationFlow, initialLat, initialLon,
            addressTemplate ?: "", addressEndpointConfig, saveAddressCallback, ofseData ?: "",
            locationContextCheckpoint ?: ""
        )
    }

    /**
     * Picks an endpoint, builds the matching call, and enqueues it with an AddAddressCallback. The
     * gateway calls take only location fields and the line of business. The other endpoint also
     * takes landmark, title, address text, city, country, pin and floor, with id, latitude,
     * longitude and accuracy converted to text.
     */
    fun saveAddress(
        landmark: String,
        addressText: String,
        title: String,
        city: String,
        country: String,
        addressId: Int,
        pin: String,
        addressRequestSource: String,
        latitude: Double?,
        longitude: Double?,
        place: Place?,
        isDefaultAddress: Boolean,
        floor: String,
        poiMetadata: String,
        googleLocationId: String,
        distrinctNeighbourLevelData: String,
        activity_type: String,
        accuracy: Float?,
        device_lat_long_used: Boolean,
        deviceLatLongIntentCheck: Boolean,
        urlQueryParamLatLongIntentCheck: Boolean,
        addressCheckFlag: Boolean,
        addressInputSource: String,
        locationFlow: LocationFlow,
        initialMapPinLatitude: Double,
        initialMapPinLongitude: Double,
        metaInfoParamsJsonString: String,
        apiType: AddressEndpointConfig,
        saveAddressCallback: SaveAddressCallback?,
        ofseData: String,
        locationContextCheckpoint: String
    ) {
        // FORCE_GATEWAY always uses the gateway, and DONT_FORCE follows the stored preference.
        // Every other config value uses the older saveAddress endpoint.
        val isAddressThroughGateway = when (apiType) {
            AddressEndpointConfig.FORCE_GATEWAY -> true
            AddressEndpointConfig.DONT_FORCE -> BasePreferencesManager.c("is_upsert_address_through_gateway", false)
            else -> false
        }

        val callFuture = if (isAddressThroughGateway) {
            // a zero address id creates a new address, any other id updates that address
            if (addressId == 0) {
                // The line of business is derived from addressRequestSource for both gateway calls
                // and the older call alike.
                uploadHelper.addAddressThroughGateway(
                    latitude, longitude, poiMetadata, googleLocationId, accuracy, device_lat_long_used,
                    addressInputSource, locationFlow.locationFlow, initialMapPinLatitude, initialMapPinLongitude,
                    LocationBundleUtils.getLineOfBusiness(addressRequestSource), ofseData, locationContextCheckpoint
                )
            } else {
                uploadHelper.updateAddressThroughGateway(
                    addressId, latitude, longitude, poiMetadata, googleLocationId, accuracy, device_lat_long_used,
                    addressInputSource, locationFlow.locationFlow, initialMapPinLatitude, initialMapPinLongitude,
                    LocationBundleUtils.getLineOfBusiness(addressRequestSource), ofseData, locationContextCheckpoint
                )
            }
        } else {
            // Missing place params become an empty map, and isDefaultAddress is sent as 1 or 0.
            networkService.saveAddress(
                addressRequestSource, city, country, landmark, title, addressText,
                place?.placeParams ?: HashMap<String, Any>(), addressId.toString() + "", pin,
                latitude.toString() + "", longitude.toString() + "",
                if (isDefaultAddress) 1 else 0, 1, floor, poiMetadata, googleLocationId,
                distrinctNeighbourLevelData, activity_type, accuracy.toString() + "", device_lat_long_used,
                urlQueryParamLatLongIntentCheck, deviceLatLongIntentCheck, addressCheckFlag, addressInputSource,
                locationFlow.locationFlow, initialMapPinLatitude, initialMapPinLongitude, metaInfoParamsJsonString,
                LocationBundleUtils.getLineOfBusiness(addressRequestSource), ofseData, locationContextCheckpoint
            )
        }

        // Both branches produce a call that the same AddAddressCallback handles. That callback
        // receives the optional saveAddressCallback, the request source and the original address
        // id.
        callFuture.enqueue(AddAddressCallback(this, saveAddressCallback, addressRequestSource, addressId))
    }

    /**
     * Shared state for all instances. Both services are created lazily on first access, and the
     * lateinit fields must be assigned by outside code before use.
     */
    companion object {
        lateinit var restaurantUtils: ResponseCacheHelper
        // Nothing else sets this service; it is made on first use like profileService.
        val networkService: UploadApiService by lazy { CommonsKitHelper.createService(UploadApiService::class.java) }
        @JvmStatic
        val profileService: com.zomato.restaurantkit.newRestaurant.uploadManager.network.ProfileApiService by lazy {
            CommonsKitHelper.createService(com.zomato.restaurantkit.newRestaurant.uploadManager.network.ProfileApiService::class.java)
        }
        /**
         * Used by onReviewUploaded and by gateway address saves, so it must be assigned before
         * either runs.
         */
        lateinit var uploadHelper: RecentlyViewedRepository

        /**
         * Creates the instance on its first call and returns that same object on every later call.
         */
        @JvmStatic
        fun getInstance(): UploadManager {
            if (Holder.INSTANCE == null) {
                Holder.INSTANCE = UploadManager()
            }
            return Holder.INSTANCE!!
        }

        /**
         * A followState of 1 means follow; any other value means unfollow. The event is posted
         * before the request is sent, and the callback later updates the follow-status observable
         * from the server's user. Failures are ignored.
         */
        @JvmStatic
        fun followUser(userId: Int, followState: Int) {
            val follow = followState == 1
            val callback = object : FollowCallback {
                override fun onSuccess(data: Any?) {
                    // Any other payload type throws ClassCastException. A null container, resp or
                    // user skips the notification.
                    val response = data as UserFollowResponse.Container?

                    if (response != null && response.getResp() != null && response.getResp().getUser() != null) {
                        val user = response.getResp().getUser()
                        ReviewUserActionObservable.getInstance().notifyFollowStatusChanged(user.id, user.getFollowedByBrowser(), user.followersCount, ObservableSourceType.OTHER)
                    }
                }

                override fun onFailure(error: Throwable) {}
            }
            // Posts 300 for follow or 301 for unfollow, before any network result is known.
            UploadManagerObservable.instance.postEvent(UploadEvent(if (follow) 300 else 301, userId, "", null))
            val service = ReviewNetworkHelper.getService()
            val followUserCallback = FollowUserCallback(userId, callback, follow)
            // The response flows through ReviewApiCallback into FollowUserCallback, which hands it
            // to the callback above.
            CommonsKitHelper.createService(FollowApiService::class.java).updateFollowStatus(userId, if (follow) "follow" else "unfollow").enqueue(ReviewApiCallback(followUserCallback as ResultCallback<UserFollowResponse.Container?>))
        }

        /**
         * Posts 600 to add or 601 to remove, then runs the task with the id, 1 or 0, the name and
         * the trigger source.
         */
        @JvmStatic
        fun addToWishlist(restaurantName: String, triggerSource: String, restaurantId: Int, addToWishlist: Boolean) {
            UploadManagerObservable.instance.postEvent(UploadEvent(if (addToWishlist) 600 else 601, restaurantId, "0", Any()))
            AddToWishlistTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, restaurantId, if (addToWishlist) 1 else 0, restaurantName, triggerSource)
        }

        /**
         * Returns null for null input and an empty list for an empty one. Otherwise it returns one
         * UploadObject per photo, in order, sharing the restaurant, review and feedback ids. The
         * upload id is left unset here.
         */
        @JvmStatic
        fun toUploadObjects(photos: ArrayList<Photo>?, restaurantId: Int, resName: String, revId: Int, feedbackId: Int): ArrayList<UploadObject>? {
            if (photos == null)
                return null

            val objectsToUpload = ArrayList<UploadObject>(photos.size)
            for (photo in photos) {
                val uploadObject = UploadObject()
                uploadObject.caption = photo.caption
                uploadObject.resId = restaurantId
                uploadObject.setImageUri(photo.imageUri)
                uploadObject.revId = revId
                uploadObject.resName = resName
                // Stored in whole seconds; for example, 12345678 ms becomes 12345.
                uploadObject.timeStamp = System.currentTimeMillis() / 1000
                uploadObject.feedbackId = feedbackId
                objectsToUpload.add(uploadObject)
            }
            return objectsToUpload
        }

        @JvmStatic
        fun uploadProfilePic(imagePath: String) {
            // The single path is spread into the task's varargs.
            UploadProfilePicAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *arrayOf(imagePath))
        }

    }

    /**
     * Types 1520 and 1521 store a draft, skipping null drafts and drafts whose resid is 0 or less.
     * Type 1523 deletes the draft only when restaurantId is positive and experience is non-null.
     * Any other type does nothing. caption must parse as an Int in both branches. The database
     * wrapper uses the singleton's context, not this object's.
     */
    fun saveDraft(restaurantId: Int, draft: Draft?, type: Int, caption: String, experience: String?) {
        val dbWrapper = DraftDBWrapper(getInstance().context)
        if (type == 1520 || type == 1521) {
            draft?.let {
                if (it.resid <= 0) {
                    return
                }
                dbWrapper.addOrUpdate(draft, caption.toInt(), UploadLongResultHandler(this, type, caption, restaurantId, draft))
            }
        } else if (type == 1523 && restaurantId > 0 && experience != null) {
            dbWrapper.delete(restaurantId, caption.toInt(), experience, UploadIntResultHandler(this, type, caption, restaurantId, draft))
        }
    }

    /**
     * Launches UploadService with the review as a Serializable extra and upload type 1. Photo
     * batches use type 3 instead.
     */
    fun startReviewUpload(uploadObject: UploadObject) {
        val uploadService = Intent(context, UploadService::class.java)
        val bundle = Bundle()
        bundle.putSerializable("EXTRA_UPLOAD_OBJECT", uploadObject)
        bundle.putInt("EXTRA_UPLOAD_TYPE", 1)
        uploadService.putExtras(bundle)
        context.startService(uploadService)
    }

    /**
     * Uses the same extra key as startReviewUpload, told apart only by upload type 3.
     */
    fun startPhotoUpload(uploadObjectWrapper: UploadObjectWrapper) {
        val uploadService = Intent(context, UploadService::class.java)
        val bundle = Bundle()
        bundle.putSerializable("EXTRA_UPLOAD_OBJECT", uploadObjectWrapper)
        bundle.putInt("EXTRA_UPLOAD_TYPE", 3)
        uploadService.putExtras(bundle)
        context.startService(uploadService)
    }

    /**
     * The jumboTrigger argument is stored as triggerSource. The order matters: the database entity
     * is inserted first to obtain an upload id, and the wrapper is saved with that id before the
     * service starts. If add returns null, the !! throws before anything is uploaded.
     */
    fun createUploadWrapper(restaurantId: Int, restaurantName: String, jumboTrigger: String, photoFiles: ArrayList<UploadObject>) {
        val uploadObjectWrapper = UploadObjectWrapper()
        uploadObjectWrapper.setUploadObjects(photoFiles)
        uploadObjectWrapper.setRestaurantName(restaurantName)
        uploadObjectWrapper.setTimestamp(System.currentTimeMillis() / 1000)
        uploadObjectWrapper.setRestaurantId(restaurantId)
        uploadObjectWrapper.jumboTrigger = ""
        uploadObjectWrapper.triggerSource = jumboTrigger

        // entity to save in DB
        val entity = UploadDBWrapper.createEntity(0, 0)
        val uploadId = UploadDBWrapper.add(entity)!!.toInt()
        uploadObjectWrapper.uploadId = uploadId
        UploadDBWrapper.saveUploadObject(uploadObjectWrapper)

        // this will upload the files
        startPhotoUpload(uploadObjectWrapper)
    }

    /**
     * A single no-argument callback for signalling that an upload has finished.
     */
    interface UploadCallback {
        fun onUploadDone()
    }

    /**
     * Hears the result of a follow or unfollow call; FollowUserCallback hands it the response.
     */
    interface FollowCallback : ResultCallback<Any?>
}
