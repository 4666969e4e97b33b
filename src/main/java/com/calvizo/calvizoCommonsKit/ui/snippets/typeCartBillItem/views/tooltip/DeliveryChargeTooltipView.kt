/*
 * Builds a tooltip body that lists bill info rows. The constructor inflates one layout, binds it
 * as a LinearPairBinding and, when data is given, adds one TextLayoutBinding row for each info
 * item to the binding's content container. Each row shows its title and price as parsed HTML, and
 * hides either one when it is null.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.views.tooltip

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.LinearPairBinding
import com.calvizo.calvizoCommonsKit.databinding.TextLayoutBinding
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.data.CartBillItemData
import com.zomato.ui.atomiclib.atom.ZTextView

class DeliveryChargeTooltipView @JvmOverloads constructor(
        ctx: Context,
        data: CartBillItemData?,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(ctx, attrs, defStyle) {

    /**
     * Exposed as a plain field so Java callers read it directly; it is assigned once in init,
     * after the inflated view has been attached.
     */
    @JvmField
    val binding: LinearPairBinding

    init {
        // Inflated with attachToRoot false and then added explicitly, so the bound root is the
        // inflated view rather than this LinearLayout.
        val view = LayoutInflater.from(ctx).inflate(R.layout.qd_delivery_charge_tooltip, this, false)
        addView(view)
        binding = LinearPairBinding.bind(view)

        if (data != null) {
            setData(data)
        }
    }

    private fun setData(data: CartBillItemData?): Unit = with(binding) {
        // No rows are added if data, its tooltip or its item list is null, and an empty list also
        // adds none.
        val infoItems = data?.tooltip?.infoItems ?: return
        val infoItemsContent = content

        infoItems.forEach {
            val tooltipItemBinding = TextLayoutBinding.inflate(LayoutInflater.from(context))
            with(tooltipItemBinding) {
                // A null item still adds a row, with both its title and its price hidden.
                it?.title?.let {
                    title.visibility = View.VISIBLE
                    title.setTextViewType(22)
                    // API 24 and up use the flagged fromHtml; older versions use the
                    // single-argument form.
                    title.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(it)
                    }
                } ?: run {
                    title.visibility = View.GONE
                }
                it?.value?.let {
                    price.visibility = View.VISIBLE
                    price.setTextViewType(22)
                    price.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(it)
                    }
                } ?: run {
                    price.visibility = View.GONE
                }
                infoItemsContent.addView(tooltipItemBinding.root)
            }
        }
    }
}
