package com.zomato.profile.data

import android.content.Context
import androidx.annotation.ColorRes
import androidx.appcompat.N
import androidx.appcompat.x
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.application.zomato.R
import com.zomato.ui.common.views.data.ZCListItemData

/**
 * A row with no listener and the default id 0 can't be told apart from other such rows by id
 * alone.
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
    /**
     * Composable because it resolves colors, dimensions and the chevron string from resources at
     * composition time.
     */
    @Composable
    fun toViewData(): ZCListItemData {
        return ZCListItemData(
            title = title ?: "",
            subtitle1 = description ?: "",
            title1Color = titleColor.N(),
            subtitle1Color = descriptionColor.N(),
            horizontalPadding = R.dimen.sushi_spacing_base.x(),
            verticalPadding = R.dimen.sushi_spacing_base.x(),
            showTopDivider = showTopSeparator,
            showBottomDivider = showBottomSeparator,
            // The icon string is always resolved; it is only used when the right icon is shown
            rightIcon = stringResource(id = R.string.icon_font_chevron_right_large)
                .takeIf { showRightIconFont },
        )
    }
}
