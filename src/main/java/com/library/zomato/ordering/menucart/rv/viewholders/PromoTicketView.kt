/*
 * A LinearLayout that inflates the ticket layout and caches the title and subtitle views. It binds
 * a PromoTicketViewData through the DataHolder setData call and keeps the last bound value in
 * promoData. The click listener is attached once in init.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.R
import com.library.zomato.ordering.crystal.tips.TipsClickHandler
import com.library.zomato.ordering.data.PromoTicketViewData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * A promo shown as a ticket: the promo's title and subtitle. A tap hands the bound data to the
 * interaction.
 */
class PromoTicketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: PromoTicketInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<PromoTicketViewData> {

    /**
     * Last value passed to setData. It is null until the first bind, or after null is bound.
     */
    var promoData: PromoTicketViewData? = null

    val title: ZTextView
    val subtitle: ZTextView

    init {
        inflate(context, R.layout.layout_promo_ticket_view, this)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        // Set once for the view's lifetime. Rebinding replaces promoData but not the listener.
        setOnClickListener(TipsClickHandler(this, 8))
    }

    override fun setData(data: PromoTicketViewData?) {
        promoData = data
        // A null data passes a null layout config, just as the promo texts below receive null when
        // data or promo is null.
        ViewUtils2.applyLayoutConfig(this, data?.layoutConfigData)
        ViewUtils2.setTextOrHide(title, data?.promo?.title)
        ViewUtils2.setTextOrHide(subtitle, data?.promo?.subtitle)
    }

    interface PromoTicketInteraction {
        fun onPromoClicked(data: PromoTicketViewData)
    }
}
