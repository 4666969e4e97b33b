/*
 * Draws one V2ImageTextSnippetDataType28 as a tappable view. The constructor inflates the layout
 * and keeps its three child views. setData then binds the title, subtitle and background image and
 * sends taps to the optional interaction. Each call to setData overwrites the earlier text, image
 * and click listener, so the view can be bound again with new data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type28

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class V2ImageTextSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: V2ImageTextSnippetInteraction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr),
    DataHolder<V2ImageTextSnippetDataType28> {
    companion object {
        const val VIEW_TYPE = 0
    }

    private val bgImage: ZRoundedImageView
    private val subtitleView: ZTextView
    private val titleView: ZTextView

    init {
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_28, this)
        // These lookups must come after the inflate above, because the inflate adds the views with
        // these ids as children of this view.
        bgImage = findViewById(R.id.bgImage)
        subtitleView = findViewById(R.id.subtitle)
        titleView = findViewById(R.id.title)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Attaches a state-list animator from resources, which runs when the view's state changes,
        // for example when it is pressed.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    /**
     * A null argument is not skipped: each helper receives null text or image data, and the click
     * listener is still set and reports null.
     */
    override fun setData(type: V2ImageTextSnippetDataType28?) {
        ViewUtils2.setTextData(
            titleView,
            ZTextData.create(
                type = 44,
                textData = type?.title,
                textColorRes = R.color.sushi_white
            )
        )
        ViewUtils2.setTextData(
            subtitleView,
            ZTextData.create(
                type = 11,
                textData = type?.subtitle,
                suffixImage = type?.subtitle?.suffixIcon?.code,
                textColorRes = R.color.sushi_white
            )
        )
        // Sets the gap between the subtitle text and its suffix icon drawable, and resets it on
        // every bind.
        subtitleView.compoundDrawablePadding =
            subtitleView.context.resources.getDimensionPixelOffset(R.dimen.size_8)
        ViewUtils2.loadImageOrHide(bgImage, type?.imageData, null)

        // The lambda captures the data from this call, so a later setData replaces it. When
        // interaction is null, the tap does nothing.
        setOnClickListener { interaction?.onItemClicked(type) }
    }
}
