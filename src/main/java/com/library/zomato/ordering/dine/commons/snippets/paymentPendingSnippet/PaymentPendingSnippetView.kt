/*
 * Card view for payment pending rows: the constructor adds title, subtitle and button as children
 * in that order, and setData fills them from ZDinePaymentPendingSnippetData.
 */
package com.library.zomato.ordering.dine.commons.snippets.paymentPendingSnippet

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.activities.ClickActionRouter
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * Vertical card: title, subtitle and a button; the button's click action goes to the interaction.
 * Built in code (no layout).
 */
class PaymentPendingSnippetView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : LinearLayout(context, attributeSet, defStyleAttr), DataHolder<ZDinePaymentPendingSnippetData> {

    interface Interaction {
        fun onButtonClicked(actionItemData: ActionItemData?)
    }

    /**
     * Renamed JVM setter: a plain property setter named setData would clash with the DataHolder
     * override below, which has the same JVM signature.
     */
    @set:JvmName("setDataValue")
    var data: ZDinePaymentPendingSnippetData? = null
    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)
    private val button = ZButton(context)

    init {
        orientation = VERTICAL
        addView(title)
        addView(subtitle)
        addView(button)
        // The listener is attached once at construction, not in setData, so rebinding never
        // replaces it.
        button.setOnClickListener(ClickActionRouter(this, 20))
    }

    override fun setData(snippetData: ZDinePaymentPendingSnippetData?) {
        // Null input returns early and leaves the views showing the previous data.
        val safeData = snippetData ?: return
        data = safeData
        ViewUtils.bindTextOrHide(title, safeData.title)
        ViewUtils.bindTextOrHide(subtitle, safeData.subtitle)
        ZButton.applyDataDefault(button, safeData.getButtonData())
        // When bgColor is null or yields no color, the background from an earlier bind stays.
        safeData.bgColor?.getColor(context)?.let { setBackgroundColor(it) }
    }
}
