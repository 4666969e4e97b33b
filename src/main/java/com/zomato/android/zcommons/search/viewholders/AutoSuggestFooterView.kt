/*
 * Builds an auto-suggest footer: a FrameLayout that creates one ZButton in its constructor, shows
 * the button described by AutoSuggestFooterData, and reports clicks to an
 * AutoSuggestActionListener. The constructor adds a default padding only when the layout
 * attributes give none. The click handler reads data and footerInteraction when the click happens,
 * so values set later through setData take effect without registering the handler again.
 */
package com.zomato.android.zcommons.search.viewholders

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.android.zcommons.search.data.AutoSuggestFooterData
import com.zomato.android.zcommons.search.data.SearchActionListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class AutoSuggestFooterView : FrameLayout, DataHolder<AutoSuggestFooterData> {

    var button: ZButton? = null

    internal var data: AutoSuggestFooterData? = null

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )

        val attributes = context.obtainStyledAttributes(
            attrs, intArrayOf(
                android.R.attr.padding, android.R.attr.paddingBottom, android.R.attr.paddingTop,
                android.R.attr.paddingStart, android.R.attr.paddingEnd,
                android.R.attr.paddingLeft, android.R.attr.paddingRight
            )
        )
        // Stays true only if none of the queried padding attributes has a value; for example, a
        // layout that sets only paddingTop turns it false, so no default padding is applied to the
        // other sides.
        var noAttributes = true
        for (i in 0 until attributes.length()) {
            if (attributes.hasValue(i)) noAttributes = false
        }
        // paddingVertical and paddingHorizontal exist only from API 26, so they are read in a
        // separate attribute array behind this version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val addonsAttributes = context.obtainStyledAttributes(
                attrs, intArrayOf(
                    android.R.attr.paddingVertical, android.R.attr.paddingHorizontal
                )
            )
            for (i in 0 until addonsAttributes.length()) {
                if (addonsAttributes.hasValue(i)) noAttributes = false
            }
            addonsAttributes.recycle()
        }
        // Apply a default padding only when no padding was given in the layout attributes
        if (noAttributes) {
            val defaultPadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
        }
        attributes.recycle()
        this.layoutParams = layoutParams
        ZButton(context).apply {
            this.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            gravity = Gravity.CENTER
            // The first lambda supplies the object used for click tracking: the button data, or
            // the whole footer data when there is no button. The second lambda calls the listener
            // only when button data is present.
            ViewUtils2.setOnClickListenerWithTracking(this, {
                data?.footerData?.button ?: data
            }, {
                data?.footerData?.button?.let { buttonData ->
                    footerInteraction?.autoSuggestActionButtonCardButtonClicked(buttonData)
                }
            })
            // Kept in a field so that setZButtonType and setData can reach the button after
            // construction.
            button = this
            addView(this)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var footerInteraction: AutoSuggestActionListener? = null

    /**
     * Changes the type of the button built in the constructor; nothing happens if button is null.
     */
    fun setZButtonType(buttonType: Int) {
        button?.buttonType = buttonType
    }

    /** Binds [data] with the listener its button reports to (the sticky footer's view model). */
    fun setData(data: AutoSuggestFooterData?, interaction: AutoSuggestActionListener?) {
        footerInteraction = interaction
        setData(data)
    }

    override fun setData(data: AutoSuggestFooterData?) {
        this.data = data
        val buttonData = data?.footerData?.button
        val zButton = button
        if (buttonData != null && zButton != null) {
            // The button is hidden with GONE when either the button data or the view is missing;
            // otherwise it is bound with the dimen_0 resource as the second argument.
            zButton.bindButtonData(buttonData, R.dimen.dimen_0)
        } else {
            button?.visibility = View.GONE
        }
    }
}
