/*
 * Shows a vertical, centered LinearLayout with a circular icon above a title, bound from
 * ZHorizontalListActionData. setData styles the background, height, elevation and title spacing
 * from the data, then keeps the data in snippetData. The window attach and detach callbacks read
 * that stored data to toggle visibleLD and to report a single view event through listener, guarded
 * by isTracked. Data bound after the view is attached is not reported until the next attach. The
 * root, icon and title all share one click listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZCircleIconView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.radiobutton.type3.RadioButtonType3ClickListener
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * drawablePadding is used as a raw value for the title's compound drawable padding, and only when
 * titleLayoutConfigData is present.
 */
class ZHorizontalListActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var listener: ActionListener? = null,
    val drawablePadding: Int = 10,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes),
    DataHolder<ZHorizontalListActionData> {

    private val iconView: ZCircleIconView
    private val titleView: ZTextView

    /**
     * Stays null until setData gets non-null data, so attaching before binding reports nothing.
     */
    var snippetData: ZHorizontalListActionData? = null


    init {

        // A single instance is shared by the container and both children, so a tap anywhere on the
        // item is handled the same way.
        val onClickListener =
            RadioButtonType3ClickListener(this, 16)

        // Inflation must come before the findViewById calls that assign the two child views.
        inflate(context, R.layout.layout_snippet_list_action, this)
        iconView = findViewById(R.id.icon)
        titleView = findViewById(R.id.title)
        orientation = VERTICAL
        gravity = Gravity.CENTER

        setOnClickListener(onClickListener)

        iconView?.setOnClickListener(onClickListener)
        titleView?.setOnClickListener(onClickListener)

        // Horizontal padding comes from the page-side dimension, while vertical padding is
        // defaultValue, which is 0.
        val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
        setPadding(padding, defaultValue, padding, defaultValue)
    }

    interface ActionListener {
        fun onHorizontalListActionClicked(data: ZHorizontalListActionData?)
        fun onHorizontalListActionViewed(data: ZHorizontalListActionData?)
    }
    /**
     * Each attach marks the data visible. The view event fires only when isTracked is exactly
     * false, since null skips it. Setting isTracked to true afterwards stops later attaches of the
     * same data object from reporting again.
     */
    override fun onAttachedToWindow() {
        snippetData?.visibleLD?.value = true
        if (snippetData?.isTracked == false) {
            listener?.onHorizontalListActionViewed(snippetData)
            snippetData?.isTracked = true
        }
        super.onAttachedToWindow()
    }
    override fun onDetachedFromWindow() {
        snippetData?.visibleLD?.value = false
        super.onDetachedFromWindow()
    }
    override fun setData(data: ZHorizontalListActionData?) {
        // Null data leaves the previous binding and snippetData unchanged.
        data ?: return

        ViewUtils.setTextData(
            titleView,
            ZTextData.create(
                type = 23,
                textData = data.titleData,
                textColorAttr = android.R.attr.colorAccent
            )
        )
        iconView?.bind(data?.icon, 8)

        val radius = data?.cornerRadius

        // For example, a radius of 12 becomes dpToPx(12), giving a rounded white background with a
        // grey stroke. With no radius, the background is cleared.
        if (radius != null) {
            ViewUtils.setRoundedStrokeBackground(
                this,
                ContextCompat.getColor(context, R.color.sushi_white),
                ViewUtils.dpToPx(radius),
                ContextCompat.getColor(context, R.color.sushi_grey_200),
                context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
            )
        } else {
            background = null
        }

        // A given height (dp) fixes the pill's height; without one the layout's own height stays.
        data?.height?.let { h -> layoutParams?.let { it.height = ViewUtils.dpToPx(h); layoutParams = it } }

        // A given elevation is used as is; otherwise the femto spacing dimension is the fallback.
        elevation = if (data?.elevation != null) {
            data.elevation
        } else {
            context.resources.getDimension(R.dimen.sushi_spacing_femto)
        }


        // With a config, the title's margins and padding come from the config. Without one, fixed
        // dimensions apply, with a larger top margin and femto spacing elsewhere.
        data?.titleLayoutConfigData?.let { layoutConfigData ->
            ViewUtils.applyLayoutConfigMargin(titleView, layoutConfigData)
            ViewUtils.setPaddingFromConfig(titleView, layoutConfigData)
            titleView.compoundDrawablePadding = drawablePadding
        } ?: run {
            ViewUtils.setMarginDimens(
                titleView,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_between_large,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto
            )
            ViewUtils.setPaddingDimens(
                titleView,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto
            )
            titleView.compoundDrawablePadding =
                context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        }

        // The data is stored last, so the attach and detach callbacks act on the latest bound
        // data.
        snippetData = data
    }

    companion object {
        /**
         * Used as the top and bottom padding of the container.
         */
        const val defaultValue = 0
    }
}
