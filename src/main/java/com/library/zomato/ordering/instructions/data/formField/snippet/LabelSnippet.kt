/*
 * Shows a single styled title inside a vertical LinearLayout. The init block creates the
 * ZTextView, sets vertical orientation, then styles the view and attaches it. setData later fills
 * that same view from TextData, using the same text type it was styled with.
 */
package com.library.zomato.ordering.instructions.data.formField.snippet

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class LabelSnippet @JvmOverloads constructor(ctx: Context, attrs: AttributeSet?=null, defStyleAttr:Int=0, defStyleRes:Int=0) : LinearLayout(ctx,attrs, defStyleAttr,defStyleRes), DataHolder<TextData?>{

    /**
     * Assigned in init before setTextViews runs, because setTextViews styles and adds this view.
     */
    private val titleTextView: ZTextView
    init {
        titleTextView= ZTextView(context)
        orientation=VERTICAL
        setTextViews()

    }

    /**
     * Width is MATCH_PARENT so the title spans the whole row. The text colour comes from the
     * theme's primary text colour attribute.
     */
    private fun setTextViews() {
        val layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        titleTextView.run {
            setTextViewType(11)
            setTextColor(ViewUtils2.getColorFromAttr(android.R.attr.textColorPrimary,context))
            addView(this, layoutParams)
        }
    }

    /**
     * Nullable data is passed straight to ZTextData.create. A grey colour resource is given
     * alongside it, separate from the theme colour set during setup.
     */
    override fun setData(data: TextData?) {
        ViewUtils2.setTextData(
                titleTextView,
                ZTextData.create(11, data,color = R.color.sushi_grey_600)
        )
    }


}
