/*
 * Describes one row of a settings list and maps it, inside composition, to the ZCListItemData that
 * the row view draws. The class stores resource ids and flags, and toViewData turns them into
 * colors, padding and an icon string, so it can only be called from a composable.
 */
package com.zomato.profile.data

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.application.zomato.R
import com.zomato.ui.common.views.data.ZCListItemData

/**
 * Rows default to a bottom separator only, and the lists shown set showTopSeparator on their first
 * row alone; clickListener and id are not carried into the view data.
 */
data class NitroListItemData(
    val title: String? = null,
    val description: String? = null,
    val isEnabled: Boolean = false,
    val showBottomSeparator: Boolean = true,
    val showTopSeparator: Boolean = false,
    val showRightIconFont: Boolean = false,
    @ColorRes val titleColor: Int = R.color.color_absolute_black,
    @ColorRes val descriptionColor: Int = R.color.color_text_grey,
    val clickListener: ((context: Context) -> Unit)? = null,
    val id: Int = 0
) {
    @Composable
    fun toViewData(): ZCListItemData {
        // A null title or description becomes an empty string, and the icon is null unless
        // showRightIconFont is true, so the account settings rows get the chevron and the main
        // settings rows do not.
        return ZCListItemData(
            titleText = title ?: "",
            descriptionText = description ?: "",
            titleColor = colorResource(titleColor),
            descriptionColor = colorResource(descriptionColor),
            // The row pads its text by sushi_spacing_base at the sides itself
            topPadding = dimensionResource(R.dimen.sushi_spacing_base),
            bottomPadding = dimensionResource(R.dimen.sushi_spacing_base),
            showTopSeparator = showTopSeparator,
            showBottomSeparator = showBottomSeparator,
            // The icon string is always resolved; it is only used when the right icon is shown
            icon = stringResource(id = R.string.icon_font_chevron_right_large)
                .takeIf { showRightIconFont },
        )
    }
}
