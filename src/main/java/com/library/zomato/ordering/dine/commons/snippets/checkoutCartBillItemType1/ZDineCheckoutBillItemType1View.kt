/*
 * Renders one horizontal checkout bill row: a title, a subtitle, an optional dashed-underlined
 * text button and a second ZButton. setData binds title and subtitle first, because setupButtonOne
 * decides from the title's resulting visibility whether the first button may show at all. Taps on
 * either button are forwarded through the BillItemInteraction property along with the bound data.
 * The background is then redrawn from bgColor, borderColor and bgRounded, and finally any layout
 * config padding is applied.
 */
package com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.UnderlineButtonData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.utils.DashedLineStyle
import com.zomato.ui.atomiclib.utils.DashedUnderLineSpan
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * interaction is also accepted as a constructor argument and copied into the mutable property in
 * init, so it can be set either way.
 */
class ZDineCheckoutBillItemType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: BillItemInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr),
    DataHolder<ZDineCheckoutBillItemType1Data> {

    private var billItemData: ZDineCheckoutBillItemType1Data? = null

    /**
     * Click listeners read this property when tapped, not when bound, so replacing it after
     * setData still takes effect.
     */
    var interaction: BillItemInteraction? = null

    interface BillItemInteraction {
        fun onPrimaryAction(
            actionData: ActionItemData?,
            data: ZDineCheckoutBillItemType1Data?
        )

        fun onSecondaryAction(
            actionData: ActionItemData?,
            data: ZDineCheckoutBillItemType1Data?
        )
    }

    private val buttonOneView: ZTextView
    private val buttonTwoView: ZButton
    private val subtitleView: ZTextView
    private val titleView: ZTextView

    /**
     * The layout is inflated before any findViewById call, so the four child view fields can be
     * non-null vals.
     */
    init {
        this.interaction = interaction
        inflate(context, R.layout.layout_dine_checkout_bill_item_type1, this)

        buttonOneView = findViewById(R.id.buttonOne)
        buttonTwoView = findViewById(R.id.buttonTwo)
        subtitleView = findViewById(R.id.subtitle)
        titleView = findViewById(R.id.title)
        // This default padding can later be changed by setPaddingFromConfig in setData.
        setPadding(
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        )
        orientation = HORIZONTAL
    }

    private fun setupButtonOne(data: ZDineCheckoutBillItemType1Data) {
        // The first button is only shown when the title is not visible
        if (titleView.visibility == VISIBLE) {
            buttonOneView.visibility = GONE
            return
        }

        val myButtonData = data.buttonOneData
        // A null button or an empty text hides the view and exits early, so no stale text or click
        // listener setup from this bind is reached.
        val button = myButtonData ?: run {
            buttonOneView.visibility = GONE
            return
        }
        var underlineData: UnderlineButtonData? = button.underlineData
        val text = button.text
        if (text.isNullOrEmpty()) {
            buttonOneView.visibility = GONE
            return
        }
        // Any size other than "large" or "small", including null, falls through to the mid size;
        // for example "medium" gets sushi_textsize_300.
        when (button.size) {
            "large" -> buttonOneView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sushi_textsize_500))
            "small" -> buttonOneView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sushi_textsize_200))
            else -> buttonOneView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sushi_textsize_300))
        }

        val zColorData = ZColorData.createFromColorData(button.color)
        buttonOneView.setTextColor(zColorData.getColor(context))

        val spannableString = SpannableStringBuilder(text)
        // Without an underline color, the dash uses the secondary text color rather than the
        // button's own text color.
        val defaultColor = ViewUtils2.getColorFromData(context, underlineData?.color)
            ?: ViewUtils2.getSecondaryTextColor(context)
        // Each dimension falls back to 0f if it cannot be read, which would yield a zero-width
        // dash.
        val intervalWidth = context?.resources?.getDimension(R.dimen.sushi_spacing_between_small) ?: 0f
        val intervallDarkWidth = context?.resources?.getDimension(R.dimen.sushi_spacing_between) ?: 0f
        val thickness = context?.resources?.getDimension(R.dimen.border_stroke_width) ?: 0f
        val corners = context?.let { ViewUtils2.getDashedSpacing(it, underlineData) } ?: 0f
        val dashedStyle = DashedLineStyle(defaultColor, intervalWidth, intervallDarkWidth, thickness, corners)
        val dashedUnderlineSpan = DashedUnderLineSpan(text, dashedStyle)
        // The span covers the whole text, from 0 to its length, so the entire label is underlined.
        spannableString.setSpan(dashedUnderlineSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        buttonOneView.setText(spannableString, TextView.BufferType.SPANNABLE)
        buttonOneView.visibility = VISIBLE
        // The listener captures this bind's button and data, so a later setData replaces it with
        // the newer pair.
        buttonOneView.setOnClickListener {
            interaction?.onPrimaryAction(
                button.clickAction, data
            )
        }
    }

    /**
     * A null data returns at once and leaves whatever was bound before on screen.
     */
    override fun setData(data: ZDineCheckoutBillItemType1Data?) {
        data ?: return

        billItemData = data

        // These two bindings must run before setupButtonOne, which reads titleView.visibility to
        // decide whether to show the first button.
        ViewUtils2.bindTextOrHide(titleView, data.title)
        ViewUtils2.bindTextOrHide(subtitleView, data.subtitle)
        setupButtonOne(data)
        ZButton.applyDataDefault(buttonTwoView, data.buttonTwoData)

        // The callback fires even when buttonTwoData or its clickAction is null, passing null as
        // the action.
        buttonTwoView.setOnClickListener {
            interaction?.onSecondaryAction(
                data.buttonTwoData?.clickAction,
                data
            )
        }


        val radius = resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat()
        val femtoRadius = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto).toFloat()
        val borderColor: Int? = data.borderColor?.getColor(context)
        val bgColor: Int? = data.bgColor?.getColor(context)
        // Only the exact value 1 means rounded; null, 0 or any other number gets the small femto
        // radius.
        val isRoundedBackground = data.bgRounded == 1

        // All eight entries get the same radius, so every corner is shaped alike.
        val corners =
            FloatArray(8) { if (isRoundedBackground) radius else femtoRadius }

        // With no border color the stroke reuses the background color, so the border blends in and
        // only the fill shows.
        if (bgColor != null) {
            ViewUtils2.setRoundedBackgroundWithStroke(
                this,
                bgColor,
                corners,
                borderColor?: bgColor,
                resources.getDimensionPixelOffset(R.dimen.border_stroke_width)
            )
        } else {
            // Clearing the background here removes a shape left by an earlier bind that had a
            // bgColor.
            background = null
        }

        // This runs last, so any padding it sets wins over the padding applied in init.
        data.layoutConfigData?.let { ViewUtils2.setPaddingFromConfig(this, it) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
