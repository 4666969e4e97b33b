package com.zomato.library.mediakit.utils

import android.view.ViewGroup
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Sets up a custom button layout (title, subtitle, prefix and suffix icons) from button data.
 */
object ButtonViewUtils {

    /**
     * The same binding as ButtonBindingUtils.bindButton; a null view or null data leaves the view
     * untouched.
     */
    @JvmStatic
    fun setupButton(rootView: ViewGroup?, data: ButtonData?) = ButtonBindingUtils.bindButton(rootView, data)
}
