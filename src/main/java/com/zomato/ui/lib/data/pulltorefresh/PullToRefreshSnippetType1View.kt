/*
 * Renders a pull-to-refresh snippet as a vertical stack of a centered icon over a centered title.
 * The constructor builds and spaces both children once. setData then picks the pre- or
 * post-refresh block from the data's triggered flag and applies that block's background, icon and
 * title. Calling setData again after the flag flips redraws the same views with the other block.
 */
package com.zomato.ui.lib.data.pulltorefresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2.setData
import com.zomato.ui.atomiclib.utils.ViewUtils2.setIconData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class PullToRefreshSnippetType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), DataHolder<PullToRefreshSnippetType1Data> {
    val tvTitle = ZTextView(context)
    val icon = ZIconFontTextView(context)

    init {
        // Base spacing pads the icon on left, right and top and the title on left, top and right;
        // loose spacing is used only below the title.
        val regularSpacing = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        val looseSpacing = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
        orientation = VERTICAL

        val iconParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        iconParams.gravity = Gravity.CENTER
        iconParams.leftMargin = regularSpacing
        iconParams.rightMargin = regularSpacing
        iconParams.topMargin = regularSpacing
        icon.layoutParams = iconParams
        addView(icon)

        val layoutParamsForTv = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParamsForTv.leftMargin = regularSpacing
        layoutParamsForTv.topMargin = regularSpacing
        layoutParamsForTv.rightMargin = regularSpacing
        layoutParamsForTv.bottomMargin = looseSpacing
        tvTitle.layoutParams = layoutParamsForTv
        tvTitle.gravity = Gravity.CENTER

        addView(tvTitle)
    }

    override fun setData(data: PullToRefreshSnippetType1Data?) {
        // A null item returns early, leaving whatever the previous bind drew.
        if (data == null) {
            return
        }
        // Post-refresh content replaces the pre-refresh one once the pull has been triggered
        val hasPullToRefreshBeenTriggered = data.pullToRefreshTriggered
        val area = if (hasPullToRefreshBeenTriggered) {
            data.postRefreshData
        } else {
            data.preRefreshData
        }

        // When getColorFromData gives null, the background falls back to white, so a reused view
        // does not keep an earlier colour.
        setBackgroundColor(
            ViewUtils2.getColorFromData(
                context, area?.bgColor
            ) ?: ContextCompat.getColor(context, R.color.sushi_white)
        )

        icon.setIconData(area?.iconData)
        // If the chosen block is null, both icon and title receive null data; the title always
        // goes through ZTextData.create with the fixed type 23.
        tvTitle.setData(ZTextData.create(23, area?.titleData))
    }
}
