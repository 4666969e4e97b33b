package androidx.appcompat.widget

import android.view.View
import androidx.annotation.RequiresApi

// API 23 view calls kept apart from their version-checked callers.
object r {

    /** Clears the view's foreground (API 23+), so a recycled row keeps no earlier ripple or overlay. */
    @JvmStatic
    @RequiresApi(23)
    fun j(view: View) {
        view.foreground = null
    }
}
