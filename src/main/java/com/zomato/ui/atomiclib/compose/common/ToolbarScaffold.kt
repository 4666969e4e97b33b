/*
 * Lays out a full-size column with a back glyph from the icon font string resource, then the
 * caller's content below it. Tapping the glyph only forwards to onNavigationIconClick.
 */
package com.zomato.ui.atomiclib.compose.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.application.zomato.R
import com.zomato.ui.atomiclib.compose.atom.ZCIconText

/**
 * A screen with a back icon at its top; tapping the icon calls onNavigationIconClick.
 */
@Composable
fun ToolbarScaffold(
    modifier: Modifier = Modifier,
    onNavigationIconClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier.fillMaxSize()) {
        // Padding comes before clickable, so the padded margin lies outside the touch target and
        // only the glyph itself responds to taps.
        ZCIconText(
            iconCode = stringResource(id = R.string.icon_font_back),
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.sushi_spacing_base))
                .clickable { onNavigationIconClick() }
        )
        content()
    }
}
