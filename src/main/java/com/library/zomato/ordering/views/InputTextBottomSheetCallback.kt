/*
 * Handles the result of a network request made from an InputTextBottomSheet, but acts only while
 * the sheet's host activity is still alive. On failure it resets the sheet's overlay type to 0 and
 * shows a generic error toast. On success it shows the response's "message" entry, or a thank-you
 * text when that entry is absent, then resets the overlay and dismisses the sheet.
 */
package com.library.zomato.ordering.views

import android.widget.Toast
import com.application.zomato.R
import com.zomato.commons.network.ResourceCallback

class InputTextBottomSheetCallback(val sheet: InputTextBottomSheet): ResourceCallback<Any>{
    override fun onFailure(error: Throwable?) {
        // The activity is null when the sheet is detached, finishing or destroyed, so no toast or
        // dismissal runs then.
        val activity = sheet.activity?.run {
            if (!isFinishing and !isDestroyed) {
                this
            } else {
                null
            }
        }
        activity?.run {
            sheet.overlay?.overlayType = 0
            Toast.makeText(this, R.string.something_went_wrong_generic, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onSuccess(response: Any) {
        val activity = sheet.activity?.run {
            if (!isFinishing and !isDestroyed) {
                this
            } else {
                null
            }
        }


        activity?.run {
            Toast.makeText(this,"${(response as? Map<*, *>)?.let { it["message"] ?: resources.getString(R.string.thank_you_request_noted_text) }}",Toast.LENGTH_SHORT).show()
            sheet.overlay?.overlayType = 0
            sheet.dismiss()
        }
    }
}
