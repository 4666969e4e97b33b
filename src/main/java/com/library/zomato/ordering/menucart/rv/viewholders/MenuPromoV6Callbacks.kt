/*
 * A LinearLayout that inflates the promo layout into itself and looks up its title, subtitle,
 * image and container views once during construction. Each setData call stores the data and
 * redraws only the two text views from the data's tag data: the tag text goes to the title and the
 * subtitle to the subtitle. The image and container are never changed by setData. A click anywhere
 * on the view is handed to a CartClickListener built with this view.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.library.zomato.ordering.data.MenuPromoV6Data
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickListener
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class MenuPromoV6Callbacks @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE,
    var communicator: MenuPromoV6Listener? = null,
    var parentInteraction: ActionCallback? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<MenuPromoV6Data> {

    /**
     * The last data passed to setData; it can be null.
     */
    var promoData: MenuPromoV6Data? = null

    val title: ZTextView
    val subtitle: ZTextView
    val image: ZRoundedImageView
    val parentContainer: LinearLayout

    companion object {
        private const val DEFAULT_STYLE = 0
    }

    init {
        // Inflating with this as the root attaches the promo layout as children, which the
        // findViewById calls below depend on.
        inflate(context, R.layout.menu_promos_v6_view, this)
        title = findViewById(com.appsflyer.R.id.title)
        subtitle = findViewById(R.id.subtitle)
        image = findViewById(com.appsflyer.R.id.image)
        parentContainer = findViewById(R.id.parent_container)

        setOnClickListener(
                CartClickListener(this, 5)
        )
    }

    /**
     * Null data yields null tag data, so both text views receive configs with no text.
     */
    override fun setData(data: MenuPromoV6Data?) {
        promoData = data
        val tagData = data?.tagData

        title.apply {
            val config = ZTextData.Companion
                .create(
                    viewType = 34,
                    textData = tagData?.tagText,
                    textColorId = R.color.sushi_grey_900
                )
            ViewUtils2.setTextData(this, config, View.GONE, false)
        }
        subtitle.apply {
            val config = ZTextData.Companion
                .create(
                    viewType = 12,
                    textData = tagData?.subtitle,
                    textColorId = R.color.sushi_grey_600
                )
            ViewUtils2.setTextData(this, config, View.GONE, false)
        }
    }

    /**
     * Callbacks for promo clicks and views; this view only stores the communicator and does not
     * call them itself.
     */
    interface MenuPromoV6Listener {
        fun onPromoClicked(data: MenuPromoV6Data)
        fun onPromoViewed(data: MenuPromoV6Data)
    }
}
