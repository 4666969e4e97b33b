/*
 * Draws TicketSnippetType4Data as a full-width, centered horizontal row, built from an inflated
 * layout that holds a separator and two scallop views. The init block inflates the layout and
 * looks up the children once. Later, setData styles them in order: the separator config, then the
 * row background, then the tint on both scallops. The child references are nullable, so if the
 * layout lacks one of the ids, that styling step is skipped instead of throwing.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type4

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class TicketSnippetType4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<TicketSnippetType4Data> {

    var snippetData: TicketSnippetType4Data? = null
    var separatorView: ZSeparator? = null
    var leftScallopView: View? = null
    var rightScallopView: View? = null

    init {
        View.inflate(context, R.layout.layout_ticket_snippet_type_4, this)
        // Setting the params here makes the row match its parent's width and wrap its height, even
        // when it is added without params of its own.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        separatorView = findViewById(R.id.separator)
        leftScallopView = findViewById(R.id.left_scallop)
        rightScallopView = findViewById(R.id.right_scallop)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    override fun setData(data: TicketSnippetType4Data?) {

        snippetData = data
        // The reference is stored before this check. Passing null therefore clears snippetData but
        // leaves the previously applied colors and separator on screen.
        if (data == null) return

        separatorView?.run { ViewUtils.setSeparatorData(this, data.separator) }

        // When bgColor resolves to no color, the row falls back to sushi_white.
        setBackgroundColor(
            ViewUtils.getColorFromData(context, data.bgColor)
                ?: context.resources.getColor(R.color.sushi_white)
        )

        // Both scallops get the same tint from scallopColorConfig, or sushi_indigo_050 when none
        // resolves. The tint colors the scallop's existing background drawable rather than
        // replacing it.
        leftScallopView?.backgroundTintList =
            ColorStateList.valueOf(
                ViewUtils.getColorFromData(context, data.scallopColorConfig)
                    ?: context.resources.getColor(R.color.sushi_indigo_050)
            )

        rightScallopView?.backgroundTintList =
            ColorStateList.valueOf(
                ViewUtils.getColorFromData(context, data.scallopColorConfig)
                    ?: context.resources.getColor(R.color.sushi_indigo_050)
            )
    }
}
