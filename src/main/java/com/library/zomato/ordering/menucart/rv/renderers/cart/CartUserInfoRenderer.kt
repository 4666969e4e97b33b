/*
 * Renders the cart's personal details row into a PersonalDetailsViewHolder, built from the
 * cart_personal_details layout with the given click listener. bindView styles the title and
 * subtitle with fixed grey colours and sets the right icon. It shows the right button only when
 * the button has non-blank text, and makes it clickable only when it carries a click action. On
 * every bind it also puts a click listener on the whole row.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.MultiTypeClickListener
import com.application.zomato.gold.newgold.cart.views.DispatchClickListener
import com.library.zomato.ordering.menucart.models.CartUserInfoData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.PersonalDetailsViewHolder
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.setIconData

class CartUserInfoRenderer(
    val cartPersonalDetailsClickListener: PersonalDetailsViewHolder.PersonalDetailsClickListener
) : ViewRenderer<CartUserInfoData, PersonalDetailsViewHolder>(CartUserInfoData::class.java) {

    override fun bindView(
        item: CartUserInfoData,
        holder: PersonalDetailsViewHolder?
    ) {
        super.bindView(item, holder)
        holder?.run {
            title.setData(ZTextData.Companion.create(11,
                    item.title,
                    colorResId = R.color.sushi_grey_500))

            subtitle.setData(ZTextData.Companion.create(22,
                    item.subtitle,
                    colorResId = R.color.sushi_grey_600))


            // isNullOrBlank treats a null rightButton, a null text and whitespace-only text alike,
            // so a text of "  " hides the button.
            val isButtonVisible = !item.rightButton?.text.isNullOrBlank()
            if (isButtonVisible) {
                rightButton.setButtonData(item.rightButton)
                rightButton.visibility = View.VISIBLE

                item.rightButton.let {
                    // isClickable is set in both branches, so a recycled holder always takes this
                    // row's state: true with a listener when clickAction is present, false
                    // otherwise.
                    if (it?.clickAction != null) {
                        rightButton.isClickable = true
                        rightButton.setOnClickListener(
                            MultiTypeClickListener(
                                15,
                                item,
                                holder
                            )
                        )
                    } else {
                        rightButton.isClickable = false
                    }
                }

            } else {
                rightButton.visibility = View.GONE
            }

            rightIcon.setIconData(
                ZIconData.Companion.create(
                    item.rightIcon
                )
            )

            // The whole row gets its listener whatever the state of the right button, so taps
            // outside the button are still handled.
            itemView.setOnClickListener(
                DispatchClickListener(
                    17,
                    holder,
                    item
                )
            )

        }
    }

    override fun createViewHolder(parent: ViewGroup): PersonalDetailsViewHolder {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.cart_personal_details, parent, false)
        return PersonalDetailsViewHolder(view, cartPersonalDetailsClickListener)
    }
}
