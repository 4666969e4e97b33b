/*
 * Builds a horizontal row of an icon font glyph followed by a title, and fills a container with
 * one such row per data item. populateContainer creates each row, calls bindIcon and then
 * setTextData, and gives all rows one shared layout with a top margin. The children are added in
 * init, so the icon always sits before the title.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * The aim of this view type is to use it in a list type by setting the IconData and the Text-Data.
 */

class ZIconWithTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val titleView = ZTextView(context)

    private val iconView = ZIconFontTextView(context)

    /**
     * The same sushi_spacing_mini dimension also serves as the fallback icon size in bindIcon.
     */
    private val iconPadding: Int = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)

    init {
        // populateContainer replaces these params on each row it adds.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        addView(iconView)
        addView(titleView)
    }

    /**
     * The [data] property is responsible for Icon only.
     * [backupColor] is used when [data] has no color of its own.
     */
    fun bindIcon(data: IconData?, backupColor: ColorData?, size: Int?) {
        ViewUtils2.bindIconData(iconView, data, View.GONE)
        // The size is in raw pixels; a null size falls back to the sushi_spacing_mini dimension.
        size?.let { iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
            ?: iconView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                iconView.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                    .toFloat()
            )
        // Color precedence is the icon's own color, then backupColor, then sushi_grey_700 when
        // neither resolves.
        iconView.setTextColor(
            ViewUtils2.getColorFromData(iconView.context, data?.color ?: backupColor)
                ?: ContextCompat.getColor(iconView.context, R.color.sushi_grey_700)
        )
        // The gap before the title is set on every bind, whether or not the icon ends up visible.
        titleView.setPadding(iconPadding, 0, 0, 0)
    }

    fun setTextData(data: ZTextData?) {
        ViewUtils2.bindMarkdownTextWithDefaults(titleView, data)
    }

    companion object {
        /**
         * The function is a static function independent module that can be used in the List
         * type of discrete or grouped.
         */
        fun populateContainer(
                container: LinearLayout,
                list: List<ZIconWithTextData>?,
                textSize: Int?
        ) {
            // A null or empty list only hides the container and leaves its earlier children
            // attached, which is why the else branch clears them before adding rows.
            if (list.isNullOrEmpty()) {
                container.visibility = View.GONE
            } else {
                container.removeAllViews()
                container.visibility = View.VISIBLE
                // One params object is shared by every row, so each row gets the same top margin,
                // including the first.
                val layoutParams = LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = container.context.resources
                            .getDimensionPixelOffset(R.dimen.sushi_spacing_between)
                }
                for (item in list) {
                    ZIconWithTextView(container.context).also {
                        // The title's color doubles as the icon's backup color.
                        it.bindIcon(item.iconData, item.title?.color, textSize)
                        it.setTextData(
                                ZTextData.create(
                                        textViewType = 12,
                                        textData = item.title,
                                        backupTextColorId = R.color.sushi_grey_700
                                )
                        )
                        it.layoutParams = layoutParams
                        // A null or empty identifier leaves the row's tag unset.
                        if (!item.identifier.isNullOrEmpty()) {
                            it.tag = item.identifier
                        }
                    }.also {
                        container.addView(it)
                    }
                }
            }
        }
    }

}
