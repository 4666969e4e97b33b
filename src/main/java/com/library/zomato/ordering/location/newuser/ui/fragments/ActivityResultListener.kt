/*
 * Routes one activity-result callback to one of three handlers, chosen by the integer type fixed
 * at construction. Each handler casts target and the result to the types it expects. Type 0 passes
 * a picked location into the new-user location view model. Type 1 reads the result as a
 * permission-granted flag for selfie validation. Any other type delivers captured image paths to
 * an image preview screen. Callers must pair each type with the matching target and result
 * contract, since the casts are unchecked.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.NewUserLocationViewModel
import com.pelnenix.pineperks.model.PLKYCResponse
import com.pelnenix.pineperks.screens.activities.SelfieValidationView
import com.pelnenix.pineperks.utils.ResponseCodes
import com.pelnenix.pineperks.utils.ResponseMessage
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker

/**
 * Shared activity result callback: [type] selects the handler and [target] is the screen receiving the result.
 */
class ActivityResultListener(val target: Any, val type: Int) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (type) {

            0 -> handleLocationSearchResult(result)

            1 -> handlePelneNixKycResult(result)

            else -> handleImagePreviewResult(result)
        }
    }


    private fun handleLocationSearchResult(result: Any?) {
        val fragment = target as NewUserLocationFragment
        val result = result as ActivityResult
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing extra, or a value of another type, yields null, and the selection is then
            // skipped without any notice.
            val zomatoLocation = result.data?.getSerializableExtra("extra_zomato_location") as? ZomatoLocation
            if(zomatoLocation != null)
            fragment.viewModel.onLocationSelected(zomatoLocation, NewUserLocationViewModel.PageLoadData(false).copy(true))
        }

    }

    /**
     * This method is used to handle the result from the camera to get the photo
     */
    private fun handleImagePreviewResult(result: Any?) {
        val fragment = target as ImagePreviewBaseFragment
        val result = result as ActivityResult
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing intent or extra becomes an empty list. After the PICTURE_NOT_TAKEN event
            // is logged, that empty list is still passed to onMediaChosen.
            val imageList: ArrayList<String> = result.data?.getStringArrayListExtra(
                "image_paths") ?: arrayListOf()
            if (imageList.size == 0) {
                AnalyticsTracker.trackEvent("PICTURE_NOT_TAKEN")
            }
            fragment.onMediaChosen(fragment.selectedId, imageList)
        }
        // Cleared after every result, including a cancelled one, so the next pick does not reuse a
        // stale id.
        fragment.selectedId = null
    }

    /**
     * Handles the permission request result for selfie validation
     */
    private fun handlePelneNixKycResult(result: Any?) {
        val selfieValidationView = target as SelfieValidationView
        // true means the permission was granted and the camera opens with the current lens. false
        // finishes the screen with a permission-error response instead.
        if(result as Boolean){
            selfieValidationView.startCamera(selfieValidationView.lensFacing)
        } else {
            selfieValidationView.finishWithResult(PLKYCResponse().apply {
                responseCode = ResponseCodes.PERMISSION_ERROR.value
                responseMessage = ResponseMessage.PERMISSION_ERROR.toString()
            })
        }
    }
}
