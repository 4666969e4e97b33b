/*
 * Shows a short icon code as text inside a circular badge, styled from a CircularIconData. bind
 * works out the visibility, text, colours and size-dependent dimensions, each falling back to a
 * default when data leaves it unset. It then hands the fill, border and stroke width to
 * applyCircleStyle, which recolours the view's background. That background must be a
 * GradientDrawable, or the cast there throws.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.sushilib.molecules.tags.BaseTagView
import com.zomato.ui.atomiclib.data.button.CircularIconData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ZCircleIconView : BaseTagView {

  companion object {
      const val ZERO = 0
  }

  @JvmOverloads
  constructor(ctx: Context, set: AttributeSet?, defStyle: Int = R.attr.circleIconTextStyle) : super(ctx, set, defStyle)

  /**
   * Mutates first so the new stroke and fill stay on this view's background and do not reach other
   * drawables that share its constant state.
   */
  fun applyCircleStyle(bgColor: Int, strokeColor: Int, strokeWidth: Int) {
    background.mutate()
    (background as GradientDrawable).apply {
      setStroke(strokeWidth, ColorStateList.valueOf(strokeColor))
      setColor(bgColor)
    }
  }

  // emptyVisibility is applied when there is no icon code to show
  fun bind(data: CircularIconData?, emptyVisibility: Int) {
    // A null data or a blank code both count as empty, so emptyVisibility is used, for example
    // GONE or INVISIBLE.
    this.visibility = if (data?.code.isNullOrBlank()) emptyVisibility else View.VISIBLE
    text = ListUtils2.orEmptyString(data?.code)
    var color = ViewUtils2.resolveColorWithTransparency(context, data?.color)
    color = color ?: ViewUtils2.getAccentColor(context)
    var bgColor = ViewUtils2.resolveColorWithTransparency(context, data?.bgColor)
    // Type index 0 is the filled look: the fill defaults to the main colour and the text turns
    // white. Any other type gets fill 0, which is transparent, and its text takes the main colour.
    bgColor = bgColor ?: if (ViewUtils2.getButtonTypeIndex(data?.type) == 0) color else 0
    val textColor = if (ViewUtils2.getButtonTypeIndex(data?.type) == 0) ContextCompat.getColor(context, R.color.sushi_white) else color
    var borderColor = ViewUtils2.resolveColorWithTransparency(context, data?.borderColor)
    borderColor = borderColor ?: color
    val defaultStrokeWidth = resources.getDimensionPixelSize(R.dimen.sushi_stoke_width_small)
    val defaultPadding = resources.getDimensionPixelSize(R.dimen.circular_icon_padding_large)
    val defaultTextSize = resources.getDimension(R.dimen.circular_icon_textsize_large)
    var strokeWidth = defaultStrokeWidth
    var padding = defaultPadding
    var textSize = defaultTextSize
    // Index 1 selects the medium dimensions and 2 the small ones, both with a thinner stroke.
    // Every other index, including an unknown size, keeps the large defaults read above.
    when (ViewUtils2.sizeNameToIndex(data?.size)) {
      1 -> {
        strokeWidth = resources.getDimensionPixelSize(R.dimen.dimen_point_five)
        padding = resources.getDimensionPixelSize(R.dimen.circular_icon_padding_medium)
        textSize = resources.getDimension(R.dimen.circular_icon_textsize_medium)
      }
      2 -> {
        strokeWidth = resources.getDimensionPixelSize(R.dimen.dimen_point_five)
        padding = resources.getDimensionPixelSize(R.dimen.circular_icon_padding_small)
        textSize = resources.getDimension(R.dimen.circular_icon_textsize_small)
      }
    }
    setTextColor(textColor)
    // An explicitStrokeWidth in data wins over the width chosen by size.
    applyCircleStyle(bgColor, borderColor, data?.explicitStrokeWidth ?: strokeWidth)
    setPadding(padding, padding, padding, padding)
    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
  }
}
