/*
 * Contract for forwarding an activity result, whose Intent may be null, to an implementer.
 */
package com.zomato.ui.lib.data.interfaces

import android.content.Intent

interface ActivityResultListener {
    fun onActivityResult2(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    )
}
