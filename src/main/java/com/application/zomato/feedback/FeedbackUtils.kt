package com.application.zomato.feedback

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

object FeedbackUtils {

    /**
     * Opens the app chooser for an email to the given addresses, titled chooserTitle; the result
     * comes back to the activity under requestCode. A null activity sends nothing.
     */
    @JvmStatic
    fun sendEmail(activity: Activity?, email: Array<out String?>, subject: String?, chooserTitle: String?, requestCode: Int) {
        activity ?: return
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, email)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        try {
            activity.startActivityForResult(Intent.createChooser(emailIntent, chooserTitle), requestCode)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(activity, ResourceUtils.getString(R.string.no_email_clients), Toast.LENGTH_SHORT).show()
        }
    }
}
