/*
 * Renders a function-booking card into a ContactActionVH. createViewHolder inflates the card
 * layout and gives the holder this renderer's interaction listener. bindView fills the title,
 * description, call icon, up to two contact buttons and the background image, all from the item's
 * restaurantBasicInfoData. Each contact button sends its own contact string to
 * interactionListener.onContactClicked. Holders are recycled, so the one- and two-contact paths
 * both set the second button's visibility.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.RestaurantInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.FunctionBookingItemRendereData
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ContactActionVH
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.zimageloader.ZImageLoader

class FunctionBookingVR(val interactionListener: RestaurantInteractionListener) :
    ViewRenderer<FunctionBookingItemRendereData, ContactActionVH>(FunctionBookingItemRendereData::class.java) {
    override fun createViewHolder(parent: ViewGroup): ContactActionVH {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_res_function_booking, parent, false)
        return ContactActionVH(view, interactionListener)
    }


    override fun bindView(currentItem: FunctionBookingItemRendereData, holder: ContactActionVH?) {
        super.bindView(currentItem, holder)
        holder?.run {

            // Title and subtitle are taken directly from restaurantBasicInfoData. Their colors
            // come from theme attributes rather than fixed color resources, so they follow the
            // active theme.
            ViewUtils2.setTextData(titleView, ZTextData.Companion.create(27,
                currentItem.restaurantBasicInfoData.title, color = android.R.attr.textColorPrimary))

            ViewUtils2.setTextData(descriptionView, ZTextData.Companion.create(13,
                currentItem.restaurantBasicInfoData.subtitle, color = android.R.attr.textColorSecondary))

            currentItem.restaurantBasicInfoData.data?.run {
                callIcon?.run {
                    // The icon is drawn as text by putting its code into callIconView. A color is
                    // applied only if one is present and getColorFromData resolves it; otherwise
                    // the view keeps its current text color.
                    callIconView.text = code
                    color?.let {
                        ViewUtils2.getColorFromData(callIconView.context, it)?.let { colorInt ->
                            callIconView.setTextColor(colorInt)
                        }
                    }
                }
                // takeIf turns an empty list into null, which skips this block. As a result,
                // get(0) below never runs on an empty list.
                contactInfo?.takeIf { it.isNotEmpty() }?.run {
                    // The contact is read into a local before the listener is built, so the click
                    // handler sends the value seen at bind time.
                    val firstContact = get(0)
                    contactButton1.setOnClickListener {
                        interactionListener.onContactClicked(firstContact)
                    }
                    // For example, ["a", "b"] labels both buttons and shows the second one, wired
                    // to "b". A list of ["a"] labels only the first button and hides the second.
                    if (this.size > 1) {
                        contactButton1.text = get(0)
                        contactButton2.text = get(1)
                        contactButton2.visibility = View.VISIBLE
                        val secondContact = get(1)
                        contactButton2.setOnClickListener {
                            interactionListener.onContactClicked(secondContact)
                        }
                    } else if (this.size == 1) {
                        contactButton1.text = get(0)
                        // The second button is hidden for a single contact and is made visible
                        // again in the two-contact branch.
                        contactButton2.visibility = View.GONE
                    }
                }

            }
            // When backgroundImage is null the loader is not called and backgroundImageView is not
            // touched. When it is present, its crossfade config is converted if it exists and
            // passed as null otherwise.
            currentItem.restaurantBasicInfoData.backgroundImage?.let {
                backgroundImageView.let { iv ->
                    ZImageLoader.loadImageWithConfig(
                        iv,
                        it.url,
                        it.crossFadeConfig?.toImageLoaderCrossFadeConfig()
                    )
                }
            }
        }
    }
}
