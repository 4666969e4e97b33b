/*
 * Shows a horizontal row of three parts: a left image, a middle column stacking the title, the
 * subtitle and a zero-height Space, and a right image. The views are built in code in init, and
 * setData only fills them, so it can be called again for each new data.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.ButterflyViewData

/**
 * A header laid out like a butterfly: an image on each side of a centred title and subtitle.
 * The middle space (R.id.space_middle) sits under the texts.
 */
class ButterflyCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val leftImage = ImageView(context)
    private val rightImage = ImageView(context)
    /**
     * Centre gravity centres each line of text within the view's own width.
     */
    private val titleView = TextView(context).apply { gravity = Gravity.CENTER }
    private val subtitleView = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val middle = LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(subtitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            // Zero height, so it adds no room unless its height is changed later; the id lets
            // other code find it.
            addView(Space(context).apply { id = R.id.space_middle }, LayoutParams(LayoutParams.MATCH_PARENT, 0))
        }
        // Widths of 0 with weights 1, 2 and 1 split the row's width by weight: a 400px row with no
        // padding gives 100, 200 and 100px.
        addView(leftImage, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(middle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f))
        addView(rightImage, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setData(data: ButterflyViewData?) {
        titleView.text = data?.titleData?.text
        // Null data or empty text hides the view with GONE, so it takes no space in the column.
        titleView.visibility = if (data?.titleData?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        subtitleView.text = data?.subtitleData?.text
        subtitleView.visibility = if (data?.subtitleData?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        ViewUtils2.setImageData(leftImage, data?.leftImage)
        ViewUtils2.setImageData(rightImage, data?.rightImage)
    }
}
