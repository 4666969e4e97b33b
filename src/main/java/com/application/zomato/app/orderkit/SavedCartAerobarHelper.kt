/*
 * Builds the subtitle for the saved-cart aerobar, but only for the type-2 aerobar. It uses the
 * cart's own subtitle, or a string resource when that is null or blank, with a fixed red icon as
 * the suffix.
 */
package com.application.zomato.app.orderkit

import com.application.zomato.R
import com.library.zomato.ordering.db.SavedCartEntity
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

open class SavedCartAerobarHelper {
    /**
     * Read once at construction, so a later change of aerobar type does not affect an existing
     * instance.
     */
    val isAeroBarType2: Boolean = AeroBarManager.isAerobarType2()

    fun buildSubtitleText(savedCart: SavedCartEntity): TextData? {
        return if (isAeroBarType2) {
            // Example: a subtitle of "  " is blank and is replaced by the resource string.
            val subtitle = savedCart.aerobarSubtitle?.takeIf { !it.isBlank() }
                ?: ResourceUtils.getString(R.string.aerobar_saved_cart_v2_subtitle2)

            val iconData = IconData(
                _code = "e875",
                size = 30,
                color = ColorData(type = "red")
            )

            TextData(text = subtitle, suffixIcon = iconData)
        } else {
            null
        }
    }
}
