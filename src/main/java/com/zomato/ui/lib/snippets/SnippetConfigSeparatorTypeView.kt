/*
 * Renders a configurable separator strip inside a FrameLayout whose inflated layout holds a root
 * LinearLayout with a top separator, a bottom separator and a triangle view. setData picks a style
 * from the data's type string. It first paints the root background, then sets which children are
 * visible and the top separator's size, margins, pattern type and colour for that style. Each
 * known branch sets every child's visibility itself, because the view keeps its state from one
 * call to the next. Colours come from the data when they resolve, and fall back to fixed theme
 * colours otherwise.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.exoplayer2.drm.i
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator

class SnippetConfigSeparatorTypeView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<SnippetConfigSeparatorType> {

    // These child views are looked up once in init and held as non-null vals, so each id must
    // exist in the inflated layout or construction fails.
    private val bottomSeparator: NitroZSeparator
    private val separatorRoot: LinearLayout
    private val topSeparator: NitroZSeparator
    private val triangleViewTop: ZTriangle

    init {
        // Inflating with this as root attaches the layout's views as children here, which has to
        // happen before the findViewById lookups below.
        inflate(context, R.layout.layout_snippet_separator, this)
        // Replaces any existing layout params so the view fills its parent's width and wraps its
        // height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        bottomSeparator = findViewById(R.id.bottom_separator)
        separatorRoot = findViewById(R.id.separator_root)
        topSeparator = findViewById(R.id.top_separator)
        triangleViewTop = findViewById(R.id.triangle_view_top)
    }

    // Overloads View.setBackgroundColor by parameter type and paints separatorRoot, not this view.
    // The data's bgColor wins when it resolves; otherwise "thick" gets grey_100, and every other
    // type, unknown ones included, gets white.
    private fun setBackgroundColor(data: SnippetConfigSeparatorType) {

        val bgColor = ViewUtils.getColorFromColorData(context, data.bgColor) ?: when (data.type) {
            "thick" -> {
                ContextCompat.getColor(context, R.color.sushi_grey_100)
            }
            else -> {
                ContextCompat.getColor(context, R.color.sushi_white)
            }
        }
        separatorRoot.setBackgroundColor(bgColor)
    }

    // A null argument returns early and leaves the previous look in place. An unrecognised type
    // only gets the background step, so the children keep whatever visibility and sizes they
    // already had.
    override fun setData(data: SnippetConfigSeparatorType?) {
        if (data == null) return
        // Runs before the branch so that the triangle case can override the root background
        // afterwards.
        setBackgroundColor(data)
        // Resolved once and shared by every non-triangle branch; when it is null, each branch uses
        // its own fallback grey.
        val colorInt = ViewUtils.getColorFromColorData(context, data.colorData)
        when (data.type) {
            "line" -> {
                triangleViewTop.visibility = View.GONE
                bottomSeparator.visibility = View.GONE
                topSeparator.apply {
                    setZSeparatorType(0)
                    visibility = View.VISIBLE
                    // The inset width is the device width less four times size_12: a 1080 px
                    // screen with a 36 px size_12 gives 1080 − 144 = 936 px. The height is
                    // sushi_spacing_pico.
                    layoutParams = LinearLayout.LayoutParams(
                        ViewUtils.getDeviceWidth() - 4 * ViewUtils.getDimenInPx(R.dimen.size_12, context),
                        ViewUtils.getDimenInPx(R.dimen.sushi_spacing_pico, context),
                    )
                    // Margins are applied after the new LayoutParams because assigning fresh
                    // params discards any margins set earlier.
                    ViewUtils.setMarginsFromDimens(
                        this,
                        R.dimen.sushi_spacing_base,
                        R.dimen.dimen_0,
                        R.dimen.sushi_spacing_base,
                        R.dimen.dimen_0,
                    )
                    setSeparatorColor(colorInt ?: ContextCompat.getColor(context, R.color.sushi_grey_300))
                }
            }
            "thick" -> {
                triangleViewTop.visibility = View.GONE
                bottomSeparator.visibility = View.VISIBLE
                topSeparator.apply {
                    setZSeparatorType(0)
                    visibility = View.VISIBLE
                    // Full device width, then negative base-spacing margins on both sides pull the
                    // line outward by that amount beyond its parent's content bounds.
                    layoutParams = LinearLayout.LayoutParams(
                        ViewUtils.getDeviceWidth(),
                        ViewUtils.getDimenInPx(R.dimen.sushi_spacing_pico, context),
                    )
                    // The cast holds because LinearLayout.LayoutParams extends MarginLayoutParams,
                    // and editing it in place works because it is the object just assigned.
                    val params = this@apply.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(
                        -(context?.resources?.getDimension(R.dimen.sushi_spacing_base) ?: 0f).toInt(),
                        0,
                        -(context?.resources?.getDimension(R.dimen.sushi_spacing_base) ?: 0f).toInt(),
                        0,
                    )
                    // Thick lines fall back to grey_200 rather than the grey_300 used by the other
                    // styles.
                    setSeparatorColor(
                        colorInt ?: ContextCompat.getColor(context, R.color.sushi_grey_200),
                    )
                }
                // The bottom separator keeps the size and margins from the layout; only its type,
                // visibility and colour are set here.
                bottomSeparator.apply {
                    setZSeparatorType(0)
                    visibility = View.VISIBLE
                    setSeparatorColor(colorInt ?: ContextCompat.getColor(context, R.color.sushi_grey_200))
                }
            }
            "dashed_medium" -> {
                triangleViewTop.visibility = View.GONE
                bottomSeparator.visibility = View.GONE
                topSeparator.apply {
                    setVisibility(View.VISIBLE)
                    layoutParams = LinearLayout.LayoutParams(
                        ViewUtils.getDeviceWidth() - 4 * ViewUtils.getDimenInPx(R.dimen.size_12, context),
                        ViewUtils.getDimenInPx(R.dimen.sushi_spacing_pico, context),
                    )
                    setSeparatorColor(colorInt ?: ContextCompat.getColor(context, R.color.sushi_grey_300))
                    // Same geometry and margins as "dashed"; the two styles differ in the
                    // separator type value passed.
                    setZSeparatorType(10)
                    ViewUtils.setMarginsFromDimens(
                        this,
                        R.dimen.sushi_spacing_base,
                        R.dimen.dimen_0,
                        R.dimen.sushi_spacing_base,
                        R.dimen.dimen_0,
                    )
                }
            }
            "dashed" -> {
                triangleViewTop.visibility = View.GONE
                bottomSeparator.visibility = View.GONE
                topSeparator.apply {
                    setVisibility(View.VISIBLE)
                    layoutParams = LinearLayout.LayoutParams(
                        ViewUtils.getDeviceWidth() - 4 * ViewUtils.getDimenInPx(R.dimen.size_12, context),
                        ViewUtils.getDimenInPx(R.dimen.sushi_spacing_pico, context),
                    )
                    setZSeparatorType(4)
                    ViewUtils.setMarginsFromDimens(
                        this,
                        R.dimen.sushi_spacing_base,
                        R.dimen.dimen_0,
                        R.dimen.sushi_spacing_base,
                        R.dimen.dimen_0,
                    )
                    setSeparatorColor(colorInt ?: ContextCompat.getColor(context, R.color.sushi_grey_300))
                }
            }
            "line_end_to_end" -> {
                triangleViewTop.visibility = View.GONE
                bottomSeparator.visibility = View.GONE
                topSeparator.apply {
                    setZSeparatorType(0)
                    visibility = View.VISIBLE
                    layoutParams = LinearLayout.LayoutParams(
                        ViewUtils.getDeviceWidth(),
                        ViewUtils.getDimenInPx(R.dimen.sushi_spacing_pico, context),
                    )
                    ViewUtils.setMarginsFromDimens(
                        this,
                        R.dimen.dimen_0,
                        R.dimen.dimen_0,
                        R.dimen.dimen_0,
                        R.dimen.dimen_0,
                    )
                    setSeparatorColor(colorInt ?: ContextCompat.getColor(context, R.color.sushi_grey_300))
                }
            }
            "triangle" -> {
                // Only the triangle shows; the top separator keeps any params from an earlier call
                // but is gone.
                triangleViewTop.visibility = View.VISIBLE
                bottomSeparator.visibility = View.GONE
                topSeparator.visibility = View.GONE

                // leftOffset goes through i.g when present. If triangleData or leftOffset is
                // absent, the argument is null.
                ViewUtils.updateMargins(
                    triangleViewTop,
                    data.triangleData?.leftOffset?.let { i.g(it) },
                )
                // Resolved against the triangle's own context, with grey_300 as the fallback.
                val triangleColor =
                    ViewUtils.getColorFromColorData(triangleViewTop.context, data.triangleData?.colorData)
                        ?: ContextCompat.getColor(triangleViewTop.context, R.color.sushi_grey_300)
                triangleViewTop.setColor(triangleColor)
                // Overrides the background painted at the start: this branch reads colorData
                // instead of bgColor and falls back to white.
                val rootSeparatorLayoutColor =
                    ViewUtils.getColorFromColorData(separatorRoot.context, data.colorData)
                        ?: ContextCompat.getColor(separatorRoot.context, R.color.sushi_white)
                separatorRoot.setBackgroundColor(rootSeparatorLayoutColor)
            }
        }
    }
}
