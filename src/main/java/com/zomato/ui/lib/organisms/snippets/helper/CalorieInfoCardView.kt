/*
 * Card that inflates a title and subtitle layout and sizes itself as a circle in one of two preset
 * sizes. The constructor chain ends in the four-argument constructor, which finds both text views,
 * sets the elevation and applies the SMALL size. setData then fills the texts and background
 * colour. setType can switch the size later, reporting the new pixel size to listener.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.cardview.widget.CardView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.molecules.TextImageTagData

class CalorieInfoCardView : CardView {

    private var titleView: ZTextView? = null
    private var subtitleView: ZTextView? = null

    interface SizeChangeListener {
        fun onSizeChanged(newWidth: Int, newHeight: Int)
    }

    /**
     * Gets the new width and height in pixels each time setType resizes a card that has layout
     * params.
     */
    var listener: SizeChangeListener? = null

    enum class Size {
        SMALL, MEDIUM
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr) {
        inflate(context, R.layout.calorie_info_card_layout, this)

        titleView = findViewById(R.id.imageTagTitle)
        subtitleView = findViewById(R.id.imageTagSubtitle)
        foregroundGravity = Gravity.CENTER
        cardElevation = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_pico, context)
            .toFloat()

        // If layout params are not yet set at this point, only the text styles change; the size is
        // applied on a later setType call.
        setType(Size.SMALL)
    }

    fun setData(data: TextImageTagData?) {
        if (data == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        val title = data.title?.text
        val subtitle = data.subtitle?.text

        // Texts are replaced only when at least one is present, so data with neither keeps the
        // previous texts.
        if (title != null || subtitle != null) {
            titleView?.text = title
            subtitleView?.text = subtitle
        }

        // Falls back to the window background colour when the tag colour data resolves to null.
        val color = ViewUtils2.getColorFromData(context, data.tagColorData)
            ?: ViewUtils2.getWindowBackgroundColor(context)
        setCardBackgroundColor(color)
    }

    /** Shows the plain title and subtitle; the card's colour stays as it is. */
    fun setData(title: String?, subtitle: String?) {
        titleView?.text = title
        subtitleView?.text = subtitle
    }

    /**
     * Applies the preset text styles for the chosen size, then resizes the card only when it
     * already has layout params.
     */
    fun setType(size: Size) {
        if (titleView != null) {
            when (size) {
                Size.SMALL -> titleView?.setTextViewType(34)
                Size.MEDIUM -> titleView?.setTextViewType(35)
            }
        }
        subtitleView?.setTextViewType(21)
        when (size) {
            Size.SMALL -> subtitleView?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.sushi_textsize_050)
            )
            Size.MEDIUM -> subtitleView?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.sushi_textsize_100)
            )
        }
        val size = when (size) {
            Size.SMALL -> 40
            Size.MEDIUM -> 46
        }
        // The preset dp value is converted with the system display density; e.g. MEDIUM 46 at
        // density 2.0 gives 92 px.
        val sizeDP = (size * android.content.res.Resources.getSystem().displayMetrics.density).toInt()
        val layoutParams = layoutParams
        if (layoutParams != null) {
            layoutParams.height = sizeDP
            layoutParams.width = sizeDP
            setLayoutParams(layoutParams)
            // Using half the side as the radius makes the square card a circle; e.g. 92 px gives a
            // radius of 46.
            setRadius((sizeDP.coerceAtLeast(sizeDP) / 2).toFloat())
            listener?.onSizeChanged(sizeDP, sizeDP)
        }
    }
}
