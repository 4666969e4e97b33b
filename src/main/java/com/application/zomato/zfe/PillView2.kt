/*
 * A clickable pill view that inflates its own layout and draws a ZFEPillData: title and subtitle
 * text, height, elevation, a rounded background with a stroke, and margins and padding. setData
 * stores the data before binding anything, and the click listener set in init sends that stored
 * data to listener. Fields missing from the data fall back to resource defaults, and each call
 * resets elevation and background so a reused view keeps nothing from an earlier pill.
 */
package com.application.zomato.zfe

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setBackgroundWithStrokeDefaults
import com.zomato.ui.atomiclib.utils.setMarginsFromLayoutConfig
import com.zomato.ui.atomiclib.utils.setOptionalMarginsFromResources
import com.zomato.ui.atomiclib.utils.setPaddingFromConfig

class PillView2 constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: PillListener? = null
) : LinearLayout(context, attrs, defStyleAttr),
    DataHolder<ZFEPillData> {

    companion object {
        val ZERO = 0
    }

    private val resources: Resources = context.resources

    /**
     * Used as the height when the data has no pillHeight; the width is always MATCH_PARENT.
     */
    private var defaultPillHeight = ResourceUtils.getDimensionPixelSize(R.dimen.size_44)

    private var pillData: ZFEPillData? = null

    private val container: LinearLayout
    private val titleView: ZTextView
    private val subtitleView: ZTextView

    init {
        inflate(context, R.layout.zfe_pill_view, this)
        container = findViewById(R.id.pill_view_container)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)

        // Clicks are ignored until non-null data has been set.
        setOnClickListener {
            pillData?.let { listener?.onPillClick(it) }
        }
    }

    /**
     * A null argument clears the stored data, so clicks stop reaching the listener, but the views
     * keep whatever they showed before.
     */
    override fun setData(data: ZFEPillData?) {
        pillData = data
        if (data == null) return

        container.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            data.pillHeight ?: defaultPillHeight
        )

        titleView.bindTextOrHide(ZTextData.create(24, data.titleData))
        subtitleView.bindTextOrHide(ZTextData.create(11, data.subtitleData))

        // A null elevation resets to zero so a recycled view loses any earlier shadow.
        if (data.elevation != null) {
            container.elevation = data.elevation!!.toFloat()
        } else {
            container.elevation = ZERO.toFloat()
        }

        // Background and border colours come from the data and fall back to white and grey 300;
        // the corner radius falls back to the base radius.
        val bgColor = context.getColorFromData(data.bgColor) ?: resources.getColor(R.color.sushi_white)
        val cornerRadius = data.cornerRadius ?: resources.getDimension(R.dimen.corner_radius_base)
        val borderColor = context.getColorFromData(data.borderColor)
            ?: resources.getColor(R.color.sushi_grey_300)
        // Border width always comes from resources; the data cannot change it.
        val borderWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)

        container.setBackgroundWithStrokeDefaults(
            solidColor = bgColor,
            cornerRadius = cornerRadius,
            strokeColor = borderColor,
            strokeWidth = borderWidth
        )

        // When layout config is present it sets both margins and padding; otherwise the pill gets
        // femto padding on all four sides and a femto start margin only.
        data.layoutConfigData?.let {
            container.setMarginsFromLayoutConfig(it)
            container.setPaddingFromConfig(it)
        } ?: let {
            val padding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)

            container.setPadding(padding, padding, padding, padding)
            container.setOptionalMarginsFromResources(startMargin = R.dimen.sushi_spacing_femto)
        }
    }

    /**
     * Called with the bound data when the pill is tapped.
     */
    interface PillListener {
        fun onPillClick(pillData: ZFEPillData)
    }
}
