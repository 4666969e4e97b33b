/*
 * Text view for icon-font glyphs with an optional touch listener and an optional text shadow, both
 * read from styled attributes during construction. init reads the two flags, adds the anti-alias
 * paint flag, records the starting text colour and applies the shadow. Later calls to
 * setShadowOnIconfont and setTextColor keep that state current. setIconData hands the binding to
 * ViewUtils2.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime.SnippetTouchListener
import com.zomato.library.mediakit.photos.album.StripStyleable
import com.zomato.sushilib.atoms.textviews.BaseTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ZIconFontTextView @JvmOverloads constructor(
  ctx: Context,
  val attrs: AttributeSet? = null,
  defStyle: Int = R.attr.sushiIconAppearance,
  defStyleRes: Int = 0
) : BaseTextView(ctx, attrs, defStyle, defStyleRes) {
  companion object {
      const val ZERO = 0
  }

  /**
   * Changed from outside only through setShadowOnIconfont, which also reapplies the shadow.
   */
  var shadowOnIconFont = false
    private set

  /** Setting it true after construction attaches the touch animation too. */
  var touchEnabled = false
    set(value) {
      field = value
      if (value) setOnTouchListener(SnippetTouchListener(this, 1))
    }

  private var textColor = 0

  init {
    val sa = context.obtainStyledAttributes(attrs, StripStyleable.iconFontShadowAttrs)
    // Indices 0 and 1 follow the order of StripStyleable.iconFontShadowAttrs. Assigning
    // touchEnabled here runs its setter.
    touchEnabled = sa.getBoolean(0, false)
    shadowOnIconFont = sa.getBoolean(1, false)
    sa.recycle()
    paintFlags = paintFlags or Paint.ANTI_ALIAS_FLAG or Paint.ANTI_ALIAS_FLAG
    // Takes the colour resolved from the style before any later setTextColor call.
    textColor = currentTextColor
    try {
      if (touchEnabled) {
        setOnTouchListener(SnippetTouchListener(this, 1))
      }
    } catch (e: Exception) {}
    applyShadow()
  }

  /** The colour last set, from the style or a later setTextColor. */
  val originalTextColor: Int
    get() = textColor

  /** Shows the icon of data, or hides this view when data has none. */
  fun setIconData(data: ZIconData?) = ViewUtils2.setIconData(this, data)

  fun setIconData(data: IconData?) = ViewUtils2.bindIconData(this, data)

  fun setShadowOnIconfont(shadowOnIconFont: Boolean) {
    this.shadowOnIconFont = shadowOnIconFont
    applyShadow()
  }

  /**
   * Both branches set the same radius and offsets. When the shadow is off, its colour is
   * transparent instead of the layer being removed. Any exception is swallowed, which leaves the
   * earlier shadow as it was.
   */
  fun applyShadow() {
    try {
      if (shadowOnIconFont) {
        val shadowRadius = ViewUtils2.dimenToPixels(R.dimen.icon_font_shadow_radius, context).toFloat()
        val shadowDx = ViewUtils2.dimenToPixels(R.dimen.icon_font_shadow_dx, context).toFloat()
        val shadowDy = ViewUtils2.dimenToPixels(R.dimen.icon_font_shadow_dy, context).toFloat()
        val shadowColor = ContextCompat.getColor(context, R.color.text_shadow)
        setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
      } else {
        val shadowRadius = ViewUtils2.dimenToPixels(R.dimen.icon_font_shadow_radius, context).toFloat()
        val shadowDx = ViewUtils2.dimenToPixels(R.dimen.icon_font_shadow_dx, context).toFloat()
        val shadowDy = ViewUtils2.dimenToPixels(R.dimen.icon_font_shadow_dy, context).toFloat()
        val shadowColor = ContextCompat.getColor(context, R.color.color_transparent)
        setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
      }

    } catch (e: Exception) {}
  }


  /**
   * Keeps textColor in step so that originalTextColor reports the last colour set.
   */
  override fun setTextColor(@ColorInt color: Int) {
    super.setTextColor(color)
    textColor = color
  }
}
