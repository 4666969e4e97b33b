/*
 * Renders a list row from a ZCListItemData: optional separators and spacers wrap a row holding a
 * text column and an optional trailing icon. Each piece depends on the data: an empty string, a
 * padding of zero or less, a false flag or a null or blank icon drops that piece. Two previews
 * render the row with and without a description.
 */
package com.zomato.ui.common.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.application.zomato.R
import com.zomato.ui.atomiclib.compose.atom.PlainText
import com.zomato.ui.atomiclib.compose.atom.ZCIconText
import com.zomato.ui.common.views.data.ZCListItemData

/**
 * Component showing Customisable List Item
 *
 * @param data data class of (ZCListItemData) for ZCListItem for passing required data
 */
@Composable
fun ZCListItem(
    modifier: Modifier = Modifier,
    data: ZCListItemData
) {

    // The caller's modifier applies only to this outer column. It stacks the top separator, top
    // spacer, row, bottom spacer and bottom separator in that order.
    Column(
        modifier = modifier
    ) {
        
        if (data.showTopSeparator)
            ZCSeparator()
        
        // A padding of zero or below adds no spacer, so the row sits right against the separator
        // or edge.
        if (data.topPadding > 0.dp)
            Spacer(modifier = Modifier.height(data.topPadding))

        Row(
            modifier = Modifier
                .fillMaxWidth(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all width left after the icon, which keeps the icon
            // pinned to the end of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                
                if (data.titleText.isNotEmpty()) {
                    val padding = dimensionResource(id = R.dimen.sushi_spacing_base)
                    // The title's vertical padding depends on the description. With one, femto
                    // spacing is used above and below the title. Without one, macro spacing is
                    // used, so a lone title gets its own vertical spacing.
                    val verticalPadding = if (data.descriptionText.isNotEmpty()) {
                        dimensionResource(id = R.dimen.sushi_spacing_femto)
                    } else {
                        dimensionResource(id = R.dimen.sushi_spacing_macro)
                    }
                    PlainText(
                        data.titleText,
                        Modifier.padding(
                            start = padding,
                            top = verticalPadding,
                            end = padding,
                            bottom = verticalPadding
                        ),
                        23
                    )
                }

                // The description gets only horizontal padding and sits directly under the title's
                // bottom padding.
                if (data.descriptionText.isNotEmpty()) {
                    PlainText(
                        data.descriptionText,
                        Modifier.padding(horizontal = dimensionResource(id = R.dimen.sushi_spacing_base)),
                        13
                    )
                }
            }

            // isNullOrBlank skips both a missing icon code and one made only of whitespace.
            if (!data.icon.isNullOrBlank()) {
                ZCIconText(iconCode = data.icon)
            }

        }
        
        if (data.bottomPadding > 0.dp)
            Spacer(modifier = Modifier.height(data.bottomPadding))
        
        if (data.showBottomSeparator)
            ZCSeparator()
    }
}

@Composable
@Preview
private fun ZCListItemPreview() {
    // Preview with title and description and no icon, so the title uses femto padding.
    ZCListItem(
        data = ZCListItemData(
            titleText = "Title",
            descriptionText = "Description",
            topPadding = dimensionResource(id = R.dimen.sushi_spacing_extra),
            bottomPadding = dimensionResource(id = R.dimen.sushi_spacing_extra),
            showBottomSeparator = true,
            showTopSeparator = true,
            titleColor = Color.Red,
            descriptionColor = Color.Blue
        )
    )
}

@Composable
@Preview
private fun ZCListItemTitlePreview() {
    // Preview with an empty description, so the title uses macro padding, and with an icon shown
    // at the end.
    ZCListItem(
        data = ZCListItemData(
            titleText = "Title",
            descriptionText = "",
            topPadding = dimensionResource(id = R.dimen.sushi_spacing_extra),
            bottomPadding = dimensionResource(id = R.dimen.sushi_spacing_extra),
            showBottomSeparator = true,
            showTopSeparator = true,
            titleColor = Color.Red,
            descriptionColor = Color.Blue,
            icon = "\ue900"
        )
    )
}
