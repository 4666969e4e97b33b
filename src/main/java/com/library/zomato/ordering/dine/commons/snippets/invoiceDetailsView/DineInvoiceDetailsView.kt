/*
 * Shows an invoice row with a title, a subtitle and a right button, laid out horizontally with
 * equal padding on every side. setData stores the item and binds its fields. The button's click
 * listener reads the stored item when the click happens, so it always sends the clickAction of the
 * most recently bound data to interaction.
 */
package com.library.zomato.ordering.dine.commons.snippets.invoiceDetailsView

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class DineInvoiceDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: DineInvoiceInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ZDineInvoiceDetailsData> {

    /**
     * Must stay above the view properties below. Kotlin runs initializers in declaration order, so
     * the layout is inflated before the findViewById calls; otherwise those calls would find
     * nothing.
     */
    init {
        inflate(context, R.layout.layout_dine_invoice_details, this)
        orientation = HORIZONTAL
        setPadding(
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        )
    }

    var invoiceData: ZDineInvoiceDetailsData? = null
    private val rightButton = findViewById<ZButton>(R.id.rightButton).apply {
        setOnClickListener {
            // If there is no button data or no clickAction, the click does nothing.
            invoiceData?.rightButton?.clickAction?.let {
                interaction?.onAction(it)
            }
        }
    }
    private val subtitleView: ZTextView = findViewById(R.id.subtitle)
    private val titleView: ZTextView = findViewById(R.id.title)

    override fun setData(data: ZDineInvoiceDetailsData?) {
        // A null item keeps the previous contents and click target.
        data ?: return
        invoiceData = data
        ViewUtils2.setTextData(titleView, data.title)
        ViewUtils2.setTextData(subtitleView, data.subtitle)
        ZButton.setButtonData(rightButton, data.rightButton)
    }

    interface DineInvoiceInteraction {
        fun onAction(action: ActionItemData?)
    }
}
