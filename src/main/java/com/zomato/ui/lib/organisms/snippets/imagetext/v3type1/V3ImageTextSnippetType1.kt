/*
 * A card-style list row that inflates its layout, looks up its child views and fills them from the
 * V3ImageTextSnippetType1Data given to setData. Padding, elevation and click wiring are set once
 * at construction, while setData rebinds the text, image, buttons and background for each item.
 * All three click listeners go to the optional interaction passed to the constructor, so a view
 * built without one ignores clicks.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type1

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class V3ImageTextSnippetType1 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val interaction: V3ImageTextInteraction? = null,
) : ConstraintLayout(
    ctx, attrs, defStyleAttr
), DataHolder<V3ImageTextSnippetType1Data> {

    /**
     * The corner radius, stroke width and stroke colour are read from resources once per view, and
     * setData reuses them each time it draws the background.
     */
    val cornerRadius: Float = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_extra, context).toFloat()
    val paddingSides = ctx.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    val strokeWidth = ViewUtils2.dimenToPixels(R.dimen.dimen_point_five, context)
    val strokeColor = ctx.resources.getColor(R.color.sushi_grey_200)


    /**
     * This block must stay above the findViewById properties below: Kotlin runs initialisers in
     * declaration order, and without inflated children those lookups would find nothing.
     */
    init {
        View.inflate(
            getContext(),
            R.layout.layout_v3_image_text_snippet_type_1,
            this
        )
    }

    private val titleText: ZTextView = findViewById(R.id.title)
    private val subtitleText: ZTextView = findViewById(R.id.subtitle)
    private val rightTitleText: ZTextView = findViewById(R.id.right_title)
    private val footerLeftText: ZTextView = findViewById(R.id.footer_left_text)

    private val rightButton: ZButton = findViewById(R.id.right_button)
    private val footerRightButton: ZButton = findViewById(R.id.footer_right_button)

    private val leftImage: ZCircularImageView = findViewById(R.id.left_image)

    /**
     * Holds the last item passed to setData so callers can read what the view shows; only setData
     * writes it.
     */
    var snippetData: V3ImageTextSnippetType1Data? = null
        private set

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setPadding(paddingSides, paddingSides, paddingSides, paddingSides)
        elevation = ViewUtils2.dimenToPixels(R.dimen.elevation_small, context).toFloat()
        // Listeners are set once here and setData never replaces them, so they keep working for
        // whatever data is bound later.
        setOnClickListener {
            getInteraction()?.onRootClicked()
        }
        footerRightButton.setOnClickListener {
            getInteraction()?.onFooterRightButtonClicked()
        }
        rightButton.setOnClickListener {
            getInteraction()?.onRightButtonClicked()
        }
    }

    /**
     * Stores the item first, so a null argument clears snippetData but returns before touching any
     * view, and the views keep their previous content.
     */
    override fun setData(t: V3ImageTextSnippetType1Data?) {
        snippetData = t
        if (t == null) {
            return
        }
        ViewUtils2.loadImageOrHide(leftImage, t.leftImage, null)
        ViewUtils2.bindTextOrHide(
            titleText,
            ZTextData.create(35, snippetData?.titleData)
        )
        ViewUtils2.bindTextOrHide(
            subtitleText,
            ZTextData.create(23, snippetData?.subtitleData)
        )
        ViewUtils2.bindTextOrHide(
            rightTitleText,
            ZTextData.create(35, snippetData?.rightTitle)
        )
        rightButton.setDataAndVisibility(snippetData?.rightButton, R.dimen.dimen_0)

        // A missing bottom_container makes both footer lookups null, here and for the footer
        // button below.
        ViewUtils2.bindTextOrHide(
            footerLeftText,
            ZTextData.create(22, snippetData?.bottomContainer?.title)
        )

        ZButton.applyDataDefault(footerRightButton, snippetData?.bottomContainer?.rightButton)

        // A null colour from getColorFromData falls back to sushi_white; the corner radius and
        // stroke always come from the values read at construction.
        val bgColor = ViewUtils2.getColorFromData(context, t.bgColor)
        ViewUtils2.setBackgroundWithStroke(
            this,
            bgColor ?: ContextCompat.getColor(context, R.color.sushi_white),
            cornerRadius,
            strokeColor,
            strokeWidth.toFloat()
        )

    }

    /**
     * Returns the callback supplied to the constructor, which may be null.
     */
    fun getInteraction(): V3ImageTextInteraction? {
        return interaction
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
