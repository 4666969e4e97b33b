/*
 * Renders a MultilineTextSnippetDataType8 as a rounded, bordered, elevated card with an upper
 * heading-and-tag block and a lower block of three titles and three subtitles. Construction
 * inflates the layout, resolves the child views and then styles the card, and setData binds data
 * afterwards. Each block is shown or removed from layout depending on whether its container object
 * is present.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type8

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class MultilineType8View @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx, set, defStyleAttr), DataHolder<MultilineTextSnippetDataType8> {

    // The layout has to be inflated before the child views below are looked up
    init {
        View.inflate(context, R.layout.layout_multiline_snippet_type_8, this)
    }

    val bottomContainer: View = findViewById(R.id.bottom_container)
    val topContainer: View = findViewById(R.id.top_container)
    /**
     * The heading and tag are searched for only inside topContainer, not across the whole card.
     */
    val topTitle: ZTextView = topContainer.findViewById(R.id.top_container_title)
    val topTag: ZTag = topContainer.findViewById(R.id.top_container_tag)

    val title1: ZTextView = findViewById(R.id.title1)
    val subtitle1: ZTextView = findViewById(R.id.subtitle1)
    val subtitle2: ZTextView = findViewById(R.id.subtitle2)
    val subtitle3: ZTextView = findViewById(R.id.subtitle3)
    val title2: ZTextView = findViewById(R.id.title2)
    val title3: ZTextView = findViewById(R.id.title3)

    init {
        orientation = VERTICAL

        val radiusExtra = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_extra, context).toFloat()
        // Eight equal values give every corner the same radius, the sushi_spacing_extra dimension
        // in pixels.
        val radii = floatArrayOf(
            radiusExtra,
            radiusExtra,
            radiusExtra,
            radiusExtra,
            radiusExtra,
            radiusExtra,
            radiusExtra,
            radiusExtra
        )
        val basePadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

        val strokeThickness = ViewUtils2.dimenToPixels(R.dimen.dimen_point_five, context)

        // Sets a white background shaped by radii, passing two grey colors and strokeThickness for
        // the edge.
        ViewUtils2.setCornerRadiiBackground(
            this,
            ContextCompat.getColor(context, R.color.sushi_white),
            radii,
            resources.getColor(R.color.sushi_grey_200),
            ContextCompat.getColor(context, R.color.sushi_grey_300),
            strokeThickness
        )

        setPadding(basePadding, basePadding, basePadding, basePadding)
        elevation = ViewUtils2.dimenToPixels(R.dimen.elevation_small, context).toFloat()
        // Loads a state-driven animator that switches animations as the view's drawable state
        // changes.
        stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    /**
     * Binds each container on its own: a null container hides its whole block with GONE, and
     * otherwise the block is made visible and its views are filled.
     */
    override fun setData(type: MultilineTextSnippetDataType8?) {
        // Null input returns early, so the views keep whatever an earlier call bound.
        if (type == null) return

        val top = type.topContainer
        if (top != null) {
            topContainer.visibility = View.VISIBLE
            ViewUtils2.setTextAndMaybeHide(topTitle, ZTextData.fromTextData(22, top.title))

            topTag.setZTagDataWithVisibility(ZTagData.create(top.tagData))
        } else {
            topContainer.visibility = View.GONE
        }

        val bottom = type.bottomContainer
        if (bottom != null) {
            bottomContainer.visibility = View.VISIBLE

            // Titles pass 22 to fromTextData, the same value as the heading.
            ViewUtils2.setTextAndMaybeHide(title1, ZTextData.fromTextData(22, bottom.title1Data))
            ViewUtils2.setTextAndMaybeHide(title2, ZTextData.fromTextData(22, bottom.title2Data))
            ViewUtils2.setTextAndMaybeHide(title3, ZTextData.fromTextData(22, bottom.title3Data))

            // Subtitles pass 32 instead, and subtitleData feeds subtitle1.
            ViewUtils2.setTextAndMaybeHide(subtitle1, ZTextData.fromTextData(32, bottom.subtitleData))
            ViewUtils2.setTextAndMaybeHide(subtitle2, ZTextData.fromTextData(32, bottom.subtitle2Data))
            ViewUtils2.setTextAndMaybeHide(subtitle3, ZTextData.fromTextData(32, bottom.subtitle3Data))
        } else {
            // Only the container is hidden, so its child views keep the text from any earlier bind
            // until the block is shown again.
            bottomContainer.visibility = View.GONE
        }
    }
}
