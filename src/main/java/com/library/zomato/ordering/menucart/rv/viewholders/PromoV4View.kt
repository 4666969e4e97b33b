/*
 * Inflates the promo page layout, caches its two text views and binds MenuPromoV4Data through
 * setData, keeping the bound value in promoData. The click listener is attached once in init.
 * listener and promoHelper are plain settable properties, so an owner can assign them after
 * construction.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.activities.ViewClickDispatcher
import com.library.zomato.ordering.data.MenuPromoV4Data
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * One page of the promo carousel (CarouselVH): the promo's tag text and subtitle. A tap goes to
 * the listener and to the carousel (promoHelper), which stops auto-scroll.
 */
class PromoV4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: PromoListener? = null,
    var promoHelper: ActionCallback? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<MenuPromoV4Data> {

    /**
     * Holds the last bound promo. It is null before the first bind.
     */
    var promoData: MenuPromoV4Data? = null

    val title: ZTextView
    val subtitle: ZTextView

    init {
        inflate(context, R.layout.menu_promos_v4_view, this)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        setOnClickListener(ViewClickDispatcher(this, 29))
    }

    override fun setData(data: MenuPromoV4Data?) {
        promoData = data
        // Both lines read from tagData. When data or tagData is null, each text receives a null
        // string.
        val tagData = data?.tagData
        // The title uses the darker grey 900 and the subtitle below uses grey 600. Both calls pass
        // View.GONE and false.
        ViewUtils2.setTextData(title, ZTextData.create(34, tagData?.tagText, colorResId = R.color.sushi_grey_900), View.GONE, false)
        ViewUtils2.setTextData(subtitle, ZTextData.create(12, tagData?.subtitle, colorResId = R.color.sushi_grey_600), View.GONE, false)
    }

    interface PromoListener {
        fun onPromoClicked(data: MenuPromoV4Data)
        fun onPromoViewed(data: MenuPromoV4Data)
    }
}
