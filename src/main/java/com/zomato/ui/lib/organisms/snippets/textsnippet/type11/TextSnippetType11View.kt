/*
 * Shows a type-11 text snippet as a vertical layout inflated from layout_text_snippet_type_11,
 * with a title, a subtitle, a button, a rating item and a top-right icon. setData binds a
 * ZTextSnippetType11Data to these child views and stores it as currentData. A later tap on the
 * top-right icon reads the stored rating's click action and passes it to the RatingInfoInteraction
 * listener.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type11

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * TextSnippetType11View
 * This is a renderer class which calls ZTextView to display the data.
 */
class TextSnippetType11View : LinearLayout, DataHolder<ZTextSnippetType11Data> {

    /**
     * Read when the icon is tapped, not when it is bound, so it can be set after construction.
     */
    var interaction: RatingInfoInteraction? = null

    /**
     * Stays null until setData receives a non-null item, and while it is null the top-right tap
     * does nothing.
     */
    var currentData: ZTextSnippetType11Data? = null
        private set

    val title: ZTextView
    val subtitle1: ZTextView
    val rightButton: ZButton
    val rating: RatingSnippetItem
    val topRightButton: ZIconFontTextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, null)
    /**
     * The child views are looked up right after inflation, so the layout must hold these ids with
     * these view types or the casts throw.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, interaction: RatingInfoInteraction?) : super(context, attrs, defStyleAttr) {
        this.interaction = interaction
        View.inflate(context, R.layout.layout_text_snippet_type_11, this)
        title = findViewById<View>(R.id.title) as ZTextView
        subtitle1 = findViewById<View>(R.id.subtitle1) as ZTextView
        rightButton = findViewById<View>(R.id.rightButton) as ZButton
        rating = findViewById<View>(R.id.rating) as RatingSnippetItem
        topRightButton = findViewById<View>(R.id.topRightButton) as ZIconFontTextView
        orientation = LinearLayout.VERTICAL
        // The listener is called only when the bound item has a rating and that rating has a click
        // action.
        topRightButton.setOnClickListener {
            currentData?.rating?.let {ratingData->
                ratingData.clickAction?.let {action ->
                    this.interaction?.onRatingInfoClicked(action)
                }
            }
        }
    }

    override fun setData(item: ZTextSnippetType11Data?) {
        // A null item returns early and leaves the previous binding and currentData in place.
        item?:return
        currentData = item
        ViewUtils2.setTextData(title, item.titleData)
        ViewUtils2.setTextData(subtitle1, item.subtitle1Data)
        ZButton.setButtonData(rightButton, item.rightButton)
        rating.setRatingSnippetItemWithVisibility(item.rating)
        // Only the prefix icon of the top-right button is drawn.
        ViewUtils2.setIconData(topRightButton, item.topRightButton?.prefixIcon)
    }
    interface RatingInfoInteraction {
        fun onRatingInfoClicked(actionItemData: ActionItemData)
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
