/*
 * Renders one type-6 accordion row: it inflates the layout, binds an image, title, subtitle, right
 * icon and optional tag, and shows the expanded state through the arrow's rotation and the
 * visibility of the tag triangle and separator. setData stores the item in currentData before
 * binding it. A tap on the snippet container then reports that stored item, through
 * AccordionClickListener, to the interaction given to the constructor. The view never changes
 * isExpanded itself, so a new state appears only when setData or updateExpandedState is called
 * again.
 */
package com.zomato.ui.lib.organisms.snippets.accordion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.ZImageTagView

class AccordionType6View @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, val interaction: AccordionInteraction? = null) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<AccordionSnippetType6Data> {

    val title: ZTextView
    val subtitle: ZTextView
    val leftImage: ZRoundedImageView
    val rightIcon: ZIconFontTextView
    val tagView: ZImageTagView
    val separator: ZSeparator
    val tagTriangleView: View
    /**
     * setData(null) keeps the previous value and the previous bindings.
     */
    var currentData: AccordionSnippetType6Data? = null


    init {
        View.inflate(ctx, R.layout.layout_accordion_snippet_type_6, this)
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.orientation = LinearLayout.VERTICAL

        leftImage = findViewById(R.id.leftImage)
        rightIcon = findViewById(R.id.right_icon)
        separator = findViewById(R.id.separator)
        val container = findViewById<ConstraintLayout>(R.id.snippet_container)
        subtitle = findViewById(R.id.subtitle)
        tagTriangleView = findViewById(R.id.tag_triangle_view)
        tagView = findViewById(R.id.tag_view)
        title = findViewById(R.id.title)
        // The listener reads currentData at tap time, so it always reports whatever item was bound
        // last.
        container.setOnClickListener(AccordionClickListener(this))
    }


    // Rotates the arrow and toggles the tag triangle and separator to match the expanded state
    fun updateExpandedState(data: AccordionSnippetType6Data?) {
        // A null item counts as collapsed.
        val isExpanded = data?.isExpanded == true
        if (isExpanded) {
            // Expanded means the arrow is turned 180 degrees. The check skips rewriting a rotation
            // that is already correct.
            if (rightIcon.rotation != 180f) {
                rightIcon.rotation = 180f
            }
            tagTriangleView.visibility = VISIBLE
            separator.visibility = GONE
        } else {
            if (rightIcon.rotation != 0f) {
                rightIcon.rotation = 0f
            }
            tagTriangleView.visibility = GONE
            // Only a collapsed row can show the separator, and only if the item asks for it. An
            // expanded row shows the tag triangle instead.
            if (data?.shouldShowSeparator == true) {
                separator.visibility = VISIBLE
            } else {
                separator.visibility = GONE
            }
        }
    }

    override fun setData(data: AccordionSnippetType6Data?) {
        data?.also {
            currentData = it
            ViewUtils2.loadImageOrHide(leftImage, it.leftImage, null)
            ViewUtils2.bindTextData(title, it.title)
            ViewUtils2.bindTextData(subtitle, it.subtitle)
            ViewUtils2.bindIconData(rightIcon, it.rightIcon)
            it.tagData?.also { tagData ->
                tagView.bindTag(tagData)
            } ?: run {
                // Without tag data the tag view is hidden.
                tagView.visibility = GONE
            }
            // Runs last, after every view is bound, so the arrow, triangle and separator match
            // this item's isExpanded.
            updateExpandedState(it)
        }
    }
}
