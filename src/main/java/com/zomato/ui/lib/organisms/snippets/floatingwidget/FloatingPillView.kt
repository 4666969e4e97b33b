/*
 * Shows a horizontal pill with an icon, a title and a subtitle, bound from ZFloatingPillWidgetData
 * through the DataHolder setData contract. The layout is inflated and its three children looked up
 * once in init. setData then fills the children, hides the pill on null data, and defers the
 * rounded background until just before the next draw, when the height is known. Taps go to the
 * FloatingPillInteraction set by setInteraction, using the clickAction of whatever data is held at
 * tap time.
 */
package com.zomato.ui.lib.organisms.snippets.floatingwidget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.OneShotPreDrawListener
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.applyIconData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setStrokeBackground

class FloatingPillView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), DataHolder<ZFloatingPillWidgetData> {

    /**
     * Holds the last item passed to setData, so the click listener always reads the current
     * clickAction; it is null while the pill is hidden.
     */
    var data: ZFloatingPillWidgetData? = null
        private set
    /**
     * Receives taps; until setInteraction is called, taps do nothing.
     */
    var interaction: FloatingPillInteraction? = null
        private set
    private val iconView: ZIconFontTextView
    private val subtitleView: ZTextView
    private val titleView: ZTextView

    init {
        // Inflation must come before the findViewById calls below, which would otherwise find no
        // children for these non-null fields.
        View.inflate(context, R.layout.layout_floating_pill_view, this)

        iconView = findViewById(R.id.icon)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle1)

        orientation = HORIZONTAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // The icon gets a transparent fill with a grey outline, set once here because it does not
        // depend on data.
        iconView.setStrokeBackground(
            resources.getColor(R.color.color_transparent),
            resources.getColor(R.color.sushi_grey_200),
            resources.getDimensionPixelOffset(R.dimen.corner_stroke_one_half)
        )
        setOnClickListener {
            // Taps with no data or no clickAction are ignored.
            val clickAction = data?.clickAction ?: return@setOnClickListener
            interaction?.onActionClick(clickAction)
        }
    }

    override fun setData(widgetData: ZFloatingPillWidgetData?) {
        data = widgetData
        // Null hides the pill with GONE so it takes no space; non-null data makes it visible
        // again.
        if (widgetData == null) {
            visibility = GONE
            return
        }

        visibility = VISIBLE

        ViewUtils2.setIconData(iconView, widgetData.icon)
        titleView.bindTextData(widgetData.titleData)
        subtitleView.bindTextData(widgetData.subtitle1Data)

        // The corner radius depends on the measured height, so the background is applied before the next draw.
        OneShotPreDrawListener.add(this) {
            // Each setData call adds its own listener, so two calls before a draw apply the same
            // background twice.
            applyBackgroundStyle(this)
        }
    }

    companion object {
        /** Applies the pill's rounded, stroked background; run once the pill has its height. */
        @JvmStatic
        fun applyBackgroundStyle(view: FloatingPillView) {
            view.setRoundedBackground(
                view.resources.getColor(R.color.sushi_white),
                view.height / 2f,
                view.resources.getColor(R.color.sushi_grey_200),
                view.resources.getDimensionPixelOffset(R.dimen.border_stroke_width),
                null
            )
        }
    }

    /**
     * Replaces any earlier receiver, since only one interaction is held.
     */
    fun setInteraction(interaction: FloatingPillInteraction) {
        this.interaction = interaction
    }

    interface FloatingPillInteraction {
        fun onActionClick(actionItemData: ActionItemData)
    }
}
