/*
 * Draws one configurable horizontal separator in a list row. setData reads the item's type string
 * and picks a case that shows the triangle, the thin line or the thick bar, then sets that view's
 * height and margins from dimension resources and the item's optional spacing. After the type
 * switch, each non-null item goes through the same colour step and then the root background step.
 * In the colour step a non-empty gradient wins over a single colour, and both fall back to fixed
 * grey shades. The views are looked up once in init and kept in nullable fields, so any step whose
 * view is missing is skipped through the safe calls.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.exoplayer2.drm.i
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.snippets.TriangleData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator

/**
 * As a DataHolder the view can be bound many times. Visibility, heights, margins, layout params
 * and colours left by one setData call carry into the next unless the next case overwrites them.
 */
class GenericSeparatorView
@JvmOverloads
constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attributeSet, defStyle), DataHolder<SnippetConfigSeparatorType> {

    // Stored before the null check, so binding null clears it but leaves every view as it was.
    var item: SnippetConfigSeparatorType? = null

    // Each of these four fields is null if the layout lacks the matching id, and every later use
    // goes through a safe call.
    var triangle: ZTriangle? = null
    var lineSeparator: NitroZSeparator? = null
    var thickSeparator: NitroZSeparator? = null
    var separatorRoot: LinearLayout? = null

    init {
        // Inflating with this view as root makes the separators children of this FrameLayout, so
        // both lookups below search the same tree.
        val view =
            inflate(context, R.layout.layout_generic_separator, this)

        // Full width and content height; a parent that attaches the view with its own params
        // replaces these.
        val layoutParam = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )

        layoutParams = layoutParam

        triangle = findViewById(R.id.triangle_view_top)
        lineSeparator = view.findViewById(R.id.line_separator)
        thickSeparator = view.findViewById(R.id.thick_separator)
        separatorRoot = findViewById(R.id.separator_root)
    }

    override fun setData(item: SnippetConfigSeparatorType?) {
        this.item = item

        // A null item returns here, so no view is changed.
        item ?: return

        // Default margin for the line cases whenever spacingConfiguration, or one of its sides, is
        // null.
        val baseSpacing =
            AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_base)

        // Each case hides the separator it does not use, since a recycled view may still show one
        // from an earlier type. The triangle is hidden first and shown again only by its own case.
        // An unknown type skips the rest of the layout and gets only the colour and background
        // steps below.
        triangle?.visibility = View.GONE
        when (item.type) {
            "triangle" -> {
                val t = triangle
                val line = lineSeparator
                val thick = thickSeparator

                t?.visibility = View.VISIBLE
                line?.visibility = View.GONE
                thick?.visibility = View.GONE

                // Triangle settings come from triangleData first, then from data if it is a
                // TriangleData. With neither, leftOffset is passed as null, the colour falls back
                // to indigo and the gravity is NO_GRAVITY.
                val dataFromDataHolder = item.triangleData ?: (item.data as? TriangleData)

                t?.let {
                    // i.g is applied only when an offset is present; otherwise setMargins receives
                    // null.
                    val leftOffset: Int? =
                        dataFromDataHolder?.leftOffset?.let { offset -> i.g(offset) }
                    ViewUtils2.setMargins(it, leftOffset)
                    val triangleColor = ViewUtils2.resolveColor(it.context, dataFromDataHolder?.colorData)
                    it.color = triangleColor ?: ContextCompat.getColor(it.context, R.color.sushi_indigo_050)

                    // Only the exact string "center" centres the triangle. Any other or missing
                    // position gives NO_GRAVITY, which also clears a centre left by an earlier
                    // bind. The as? cast means gravity is written only when the triangle sits in
                    // LinearLayout params.
                    val gravity =
                        if (dataFromDataHolder?.position == "center") Gravity.CENTER else Gravity.NO_GRAVITY
                    (it.layoutParams as? LinearLayout.LayoutParams)?.gravity = gravity
                }

                separatorRoot?.run {
                    val bgColor = ViewUtils2.resolveColor(context, item.colorData)
                    setBackgroundColor(bgColor ?: ContextCompat.getColor(context, R.color.sushi_white))
                }
            }

            "line" -> {
                val line = lineSeparator
                val thick = thickSeparator

                thick?.visibility = View.GONE
                line?.visibility = View.VISIBLE

                // Every line case writes the height again because the same view serves several
                // heights across types.
                line?.layoutParams?.height = AtomicLibGlobals.getDimensionSize(R.dimen.dimen_point_five)

                line?.let {
                    // The solid line cases pass 0, and the dashed case passes 4. Rebinding from
                    // dashed to one of these cases relies on this reset.
                    it.setZSeparatorType(0)

                    // With no spacingConfiguration the margins come out as base, 0, base, base for
                    // left, top, right and bottom.
                    ViewUtils2.setMargins(
                        it,
                        item.spacingConfiguration?.leftSpacing ?: baseSpacing,
                        item.spacingConfiguration?.topSpacing ?: AtomicLibGlobals.getDimensionSize(R.dimen.dimen_0),
                        item.spacingConfiguration?.rightSpacing ?: baseSpacing,
                        item.spacingConfiguration?.bottomSpacing ?: baseSpacing,
                    )
                }
            }
            "line_2" -> {
                val line = lineSeparator
                val thick = thickSeparator

                thick?.visibility = View.GONE
                line?.visibility = View.VISIBLE

                line?.layoutParams?.height = AtomicLibGlobals.getDimensionSize(R.dimen.dimen_point_five)

                line?.let {
                    it.setZSeparatorType(0)

                    // This case differs from "line" only in its defaults: top falls back to base
                    // spacing and bottom to loose spacing, instead of 0 and base.
                    ViewUtils2.setMargins(
                        it,
                        item.spacingConfiguration?.leftSpacing ?: baseSpacing,
                        item.spacingConfiguration?.topSpacing ?: baseSpacing,
                        item.spacingConfiguration?.rightSpacing ?: baseSpacing,
                        item.spacingConfiguration?.bottomSpacing ?: AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_loose),
                    )
                }
            }

            "line_3", "line_medium" -> {
                val line = lineSeparator
                val thick = thickSeparator

                thick?.visibility = View.GONE
                line?.visibility = View.VISIBLE

                // Only "line_medium" gets the pico height, while "line_3" uses point-three. Left
                // and right ignore spacingConfiguration and are always base spacing.
                line?.layoutParams?.height = if (item.type == "line_medium") {
                    AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_pico)
                } else {
                    AtomicLibGlobals.getDimensionSize(R.dimen.dimen_point_three)
                }

                line?.let {
                    it.setZSeparatorType(0)

                    ViewUtils2.setMargins(
                        it,
                        baseSpacing,
                        item.spacingConfiguration?.topSpacing ?: AtomicLibGlobals.getDimensionSize(R.dimen.dimen_0),
                        baseSpacing,
                        item.spacingConfiguration?.bottomSpacing ?: baseSpacing,
                    )
                }
            }
            "line_end_to_end" -> {
                val line = lineSeparator
                val thick = thickSeparator

                thick?.visibility = View.GONE
                line?.visibility = View.VISIBLE

                line?.layoutParams?.height = AtomicLibGlobals.getDimensionSize(R.dimen.dimen_point_five)
                line?.let {
                    // All four margins are 0, so the line spans its parent's full width.
                    ViewUtils2.setMarginsFromResources(
                        it,
                        R.dimen.dimen_0,
                        R.dimen.dimen_0,
                        R.dimen.dimen_0,
                        R.dimen.dimen_0,
                    )
                }
            }
            "line_end_to_end_medium" -> {
                val line = lineSeparator
                val thick = thickSeparator

                line?.visibility = View.GONE
                thick?.visibility = View.VISIBLE

                // The bar's height here is pico spacing. Its left and right margins are the
                // negative of base spacing, which pulls the bar outward on each side. For example,
                // a 16px base spacing gives margins of -16px, so the bar extends 16px past the
                // parent's content edge at left and right.
                thick?.layoutParams?.height = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_pico)

                thick?.let {
                    // A hard cast: this throws ClassCastException if the thick separator's params
                    // are not MarginLayoutParams.
                    val layoutParam = it.layoutParams
                    (layoutParam as ViewGroup.MarginLayoutParams).setMargins(
                        -AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_base),
                        AtomicLibGlobals.getDimensionSize(R.dimen.dimen_0),
                        -AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_base),
                        AtomicLibGlobals.getDimensionSize(R.dimen.dimen_0),
                    )
                }
            }
            "thick" -> {
                val line = lineSeparator
                val thick = thickSeparator

                line?.visibility = View.GONE
                thick?.visibility = View.VISIBLE

                // Mini spacing sets the height, and the sides are pulled outward by base spacing
                // as in the end-to-end case.
                thick?.layoutParams?.height = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_mini)

                thick?.let {
                    ViewUtils2.setMargins(
                        thick,
                        -AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_base),
                        item.spacingConfiguration?.topSpacing ?: AtomicLibGlobals.getDimensionSize(R.dimen.dimen_0),
                        -AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_base),
                        item.spacingConfiguration?.topSpacing ?: AtomicLibGlobals.getDimensionSize(R.dimen.dimen_0),
                    )
                }
            }
            "thick_wih_top_bottom_padding" -> {
                val line = lineSeparator
                val thick = thickSeparator

                line?.visibility = View.GONE
                thick?.visibility = View.VISIBLE

                // No height is written here, so the bar keeps whatever height the layout or a
                // previous bind gave it. Its vertical margins are mini spacing above and base
                // spacing below.
                thick?.let {
                    val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(
                        -AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_base),
                        AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_mini),
                        -AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_base),
                        AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_base),
                    )
                }
            }
            "dashed_medium", "dashed" -> {
                val line = lineSeparator
                val thick = thickSeparator

                thick?.visibility = View.GONE

                // "dashed_medium" uses pico height; "dashed" uses point-five.
                val height = if (item.type == "dashed_medium") {
                    AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_pico)
                } else {
                    AtomicLibGlobals.getDimensionSize(R.dimen.dimen_point_five)
                }

                line?.let {
                    // The params are replaced by new LinearLayout params that keep only the width,
                    // or 0 if there were none. Earlier margins are dropped until setMargins sets
                    // them again, and later line cases write their heights into these new params.
                    val width = line.getLayoutParams()?.width ?: 0
                    line.setLayoutParams(LinearLayout.LayoutParams(width, height))
                    line.visibility = View.VISIBLE
                    // The value 4 is used only by the dashed cases here; the solid line cases pass
                    // 0.
                    line.setZSeparatorType(4)

                    ViewUtils2.setMargins(
                        it,
                        AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_base),
                        item.spacingConfiguration?.topSpacing ?: AtomicLibGlobals.getDimensionSize(R.dimen.dimen_0),
                        AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_base),
                        item.spacingConfiguration?.bottomSpacing ?: AtomicLibGlobals.getDimensionSize(R.dimen.dimen_0),
                    )
                }
            }
            "thick_v2_16" -> {
                val line = lineSeparator
                val thick = thickSeparator

                line?.visibility = View.GONE
                thick?.visibility = View.VISIBLE

                // This matches the end-to-end medium bar but uses extra spacing as the height.
                thick?.layoutParams?.height = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_extra)

                thick?.let {
                    val layoutParam = it.layoutParams
                    (layoutParam as ViewGroup.MarginLayoutParams).setMargins(
                        -AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_base),
                        AtomicLibGlobals.getDimensionSize(R.dimen.dimen_0),
                        -AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_base),
                        AtomicLibGlobals.getDimensionSize(R.dimen.dimen_0),
                    )
                }
            }
        }

        // A gradient with at least one entry goes to both separators, including the one hidden by
        // the current case.
        val colorDataList = item.gradient?.colors
        if (!colorDataList.isNullOrEmpty()) {
            val line = lineSeparator
            val thick = thickSeparator
            // Entries that fail to resolve are dropped, so the array can be shorter than the list
            // or even empty.
            val res = colorDataList.mapNotNull { ViewUtils2.resolveColorValue(context, it) }.toIntArray()
            line?.setSeparatorGradient(res)
            thick?.setSeparatorGradient(res)
        } else {
            // With no gradient, a set colorData colours both separators alike. If it fails to
            // resolve, neither is changed and both keep the previous bind's colour.
            if (item.colorData != null) {
                context?.let {
                    val color = ViewUtils2.resolveColorValue(it, item.colorData)
                    color?.let {
                        val line = lineSeparator
                        val thick = thickSeparator
                        line?.setSeparatorColor(it)
                        thick?.setSeparatorColor(it)
                    }
                }
            } else {
                // Default grey shades when no colour is configured
                val color = context?.let {
                    ViewUtils2.resolveColorValue(it, ColorData("grey", "300"))
                }
                color?.let {
                    val line = lineSeparator
                    line?.setSeparatorColor(it)
                }

                val thickColor = context?.let {
                    // The thick bar gets grey 200, a shade apart from the line's grey 300.
                    ViewUtils2.resolveColorValue(it, ColorData("grey", "200"))
                }
                thickColor?.let {
                    val thick = thickSeparator
                    thick?.setSeparatorColor(it)
                }
            }
        }

        // This runs for every non-null item, unknown types included. A resolvable bgColor paints
        // the root; otherwise the background is cleared, so an earlier bind's colour does not
        // linger. Because it comes last, it sets the final root background in every case, triangle
        // included.
        val seperatorBg = context?.let { ViewUtils2.resolveColor(it, item.bgColor) }
        seperatorBg?.let { separatorRoot?.setBackgroundColor(it) } ?: run { separatorRoot?.background = null }
    }
}
