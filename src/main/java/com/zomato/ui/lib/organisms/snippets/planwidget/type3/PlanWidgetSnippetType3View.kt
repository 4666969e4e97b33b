/*
 * Renders a plan card by inflating a fixed layout into itself, binding a header, a title and three
 * subtitles from the state-specific entry of its data, and drawing a rounded background with a
 * border. The init block finds the child views once and stores them in nullable fields, which
 * setData later reads. A tap on the card goes to the optional interaction along with whatever
 * setData last stored, which may be null. The entry picked from stateConfig decides every text,
 * the header and card colours, whether the separator shows, and the border.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type3

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * The interaction is optional. Without it, the click listener still makes the card clickable, but
 * a tap does nothing.
 */
class PlanWidgetSnippetType3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: PlanWidgetInteraction? = null,
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<PlanWidgetSnippetDataType3> {
    /**
     * Set at the very start of setData, before any null or state check, so a tap after
     * setData(null) reports null.
     */
    var currentData: PlanWidgetSnippetDataType3? = null
    var header: ZTextView? = null
    var separator: View? = null
    var subtitle: ZTextView? = null
    var subtitle2: ZTextView? = null
    var subtitle3: ZTextView? = null
    var title: ZTextView? = null

    interface PlanWidgetInteraction {
        fun onPlanWidgetSnippetType3Click(view: View, data: PlanWidgetSnippetDataType3?)
    }

    init {
        // View.inflate with this as the root attaches the layout and returns this view, so the
        // padding, clipping and click listener below apply to the card itself.
        val view =
            View.inflate(context, R.layout.layout_plan_widget_snippet_type_3, this)
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Only the bottom edge gets spacing. The other three sides are zero.
        view.setPadding(
            ViewUtils.getDimensionPixelOffset(R.dimen.dimen_0, context),
            ViewUtils.getDimensionPixelOffset(R.dimen.dimen_0, context),
            ViewUtils.getDimensionPixelOffset(R.dimen.dimen_0, context),
            ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side, context)
        )
        // Clips children to the view's outline, which by default follows the background drawable
        // that setData sets.
        view.clipToOutline = true
        view.setOnClickListener { clickedView ->
            interaction?.onPlanWidgetSnippetType3Click(clickedView, currentData)
        }

        header = view.findViewById<ZTextView>(R.id.header)
        separator = view.findViewById<View>(R.id.separator)
        subtitle = view.findViewById<ZTextView>(R.id.subtitle)
        subtitle2 = view.findViewById<ZTextView>(R.id.subtitle2)
        subtitle3 = view.findViewById<ZTextView>(R.id.subtitle3)
        title = view.findViewById<ZTextView>(R.id.title)
    }

    override fun setData(data: PlanWidgetSnippetDataType3?) {
        currentData = data
        data ?: return
        // If stateConfig is null or has no entry for data.state, the method returns before
        // touching any view, so the views keep what an earlier bind set.
        val stateData = data.stateConfig?.get(data.state) ?: return
        val headerData = stateData.header

        ViewUtils.setTextData(
            header,
            ZTextData.Companion.create(21, headerData?.title, color = R.color.sushi_grey_700),
            4, false, null, null
        )
        ViewUtils.setTextData(
            title,
            ZTextData.Companion.create(28, stateData.titleData, color = R.color.sushi_black),
            4, false, null, null
        )
        ViewUtils.setTextData(
            subtitle,
            ZTextData.Companion.create(24, stateData.subtitleData, color = R.color.sushi_grey_600),
            4, false, null, null
        )
        ViewUtils.setTextData(
            subtitle2,
            ZTextData.Companion.create(24, stateData.subtitle2Data, color = R.color.sushi_grey_800),
            4, false, null, null
        )
        // Unlike the other texts, which use fixed colours, subtitle3 takes its colour from the
        // theme attribute themeColor500.
        ViewUtils.setTextData(
            subtitle3,
            ZTextData.Companion.create(11, stateData.subtitle3Data, colorAttribute = R.attr.themeColor500),
            4, false, null, null
        )

        // When getColorFromData yields null, the header background falls back to transparent.
        val headerBgColor = ViewUtils.getColorFromData(context, stateData.header?.bgColor)
        header?.setBackgroundColor(
            headerBgColor ?: ContextCompat.getColor(context, R.color.color_transparent)
        )
        // The separator's visibility depends only on whether the header has a title, not on the
        // header's colour.
        separator?.setVisibility(if (stateData.header?.title != null) VISIBLE else GONE)
        // A configured border colour gets a size_3 stroke. Without one, the stroke stays grey_300
        // at sushi_spacing_pico width.
        var borderColor = ContextCompat.getColor(context, R.color.sushi_grey_300)
        val borderWidth: Int
        val borderStrokeColor = ViewUtils.getColorFromData(context, stateData.borderColor)
        if (borderStrokeColor != null) {
            borderColor = borderStrokeColor
            borderWidth = resources.getDimension(R.dimen.size_3).toInt()
        } else {
            borderWidth = resources.getDimension(R.dimen.sushi_spacing_pico).toInt()
        }
        val bgColor =
            ViewUtils.getColorFromData(context, stateData.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_grey_050)
        // The separator uses the same colour as the card's stroke so the two match.
        separator?.setBackgroundColor(borderColor)
        ViewUtils.setRoundedBackground(
            this,
            bgColor,
            resources.getDimension(R.dimen.sushi_corner_radius),
            borderColor,
            borderWidth
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
