package com.application.zomato.appblocker

/**
 * The blocker shown over the resumed activity.
 */
interface AppBlockerDialog {
    fun show()

    fun dismiss()
}
