/*
 * Binds one top search snippet to a recycled row. It casts the incoming item, fills the two icon
 * views, shows an optional left image, sets the title and subtitle, and finally sets the row's own
 * height and background. View references are looked up once at construction and reused for every
 * bind. So each setItem call must reset whatever the previous snippet changed, which is why the
 * left image and the row background have explicit else branches. A null item leaves every view as
 * the previous bind left it.
 */
package com.library.zomato.ordering.location.search.recyclerview.viewmodel

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.location.search.api.TopSearchSnippetV2
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class TopSnippetV2VM(val itemView: View) : ItemViewModel() {

    /**
     * Holds the last item passed to setItem, and becomes null when a null item arrives even though
     * the views are not cleared.
     */
    var snippet: TopSearchSnippetV2? = null

    val locationIconView =
        itemView.findViewById<ZIconFontTextView>(R.id.location_icon)
    val leftImageView =
        itemView.findViewById<ZImageView>(R.id.left_image)
    val titleView =
        itemView.findViewById<ZTextView>(R.id.location_item)
    val subtitleView =
        itemView.findViewById<ZTextView>(R.id.location_subtitle)
    val rightIconView =
        itemView.findViewById<ZIconFontTextView>(R.id.right_icon)

    /**
     * Captured before any bind changes it, so rows without a snippet height get their layout
     * background back after a recycled row was tinted.
     */
    val defaultBackground: Drawable? = itemView.background

    override fun setItem(item: Any?) {
        // A non-null item of any other type throws ClassCastException here.
        val snippet = item as TopSearchSnippetV2?

        this.snippet = snippet

        snippet?.let {
            locationIconView?.let { locationIconView ->
                ViewUtils2.bindIconTextDefault(
                    locationIconView,
                    ZIconData.create(
                        iconData = snippet.icon,
                        iconStartPrimary = R.color.sushi_red_500
                    )
                )
            }

            rightIconView?.let { locationIconView ->
                ViewUtils2.bindIconTextDefault(
                    locationIconView,
                    ZIconData.create(
                        iconData = snippet.rightIcon,
                        iconStartPrimary = R.color.sushi_grey_600
                    )
                )
            }


            // Without leftImage, or when the image view has no layout params, the image is hidden
            // so a recycled row does not keep the previous picture.
            snippet.leftImage?.let { imageData ->

                leftImageView.visibility = View.VISIBLE
                ViewUtils2.loadImageWithAspect(leftImageView, imageData)
                leftImageView?.layoutParams?.apply {
                    // Height and width fall back independently: data with a height but no width
                    // gets the scaled height and the size_72 width.
                    imageData.height?.let { height = ViewUtils2.scaleByDensity(it) } ?: run {
                        height = itemView.resources.getDimensionPixelOffset(R.dimen.size_72)
                    }
                    imageData.width?.let { width = ViewUtils2.scaleByDensity(it) } ?: run {
                        width = itemView.resources.getDimensionPixelOffset(R.dimen.size_72)
                    }
                } ?: run { leftImageView.visibility = View.GONE }

            } ?: run { leftImageView.visibility = View.GONE }

            titleView?.let { titleView ->
                ViewUtils2.bindTextOrHide(
                    titleView,
                    ZTextData.create(
                        type = 34,
                        data = snippet.title,
                        colorResId = R.color.sushi_red_500
                    )
                )
            }
            subtitleView?.let { subTitleView ->
                ViewUtils2.bindTextOrHide(
                    subTitleView,
                    ZTextData.create(
                        type = 13,
                        data = snippet.subtitle,
                        colorResId = R.color.sushi_red_500
                    )
                )
            }

            // A snippet height gives a fixed-height row with the indigo background; without one
            // the row wraps its content and the captured background returns.
            snippet.snippetHeight?.let { snippetHeight ->
                itemView.layoutParams = itemView.layoutParams.apply {
                    height = ViewUtils2.scaleByDensity(snippetHeight)
                }
                itemView.background = ColorDrawable(
                    ContextCompat.getColor(itemView.context, R.color.sushi_indigo_050)
                )
            } ?: run {
                itemView.layoutParams = itemView.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                itemView.background = defaultBackground
            }
        }
    }
}
