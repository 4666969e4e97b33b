/*
 * Renders the order active-state card in a RecyclerView list: createViewHolder inflates the card
 * layout into an OfferItemVH that holds the interaction listener, and bindView fills it from
 * OrderActiveStateItemRendererData. Binding first resets the row's margins from the item's layout
 * config. It then fills title, subtitle, pre-title, offer text and action button from
 * activeStateData and its nested data. Views whose text is missing are hidden, and the action
 * button's colour and bordered background come from its bgColor.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.RestaurantInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.OrderActiveStateItemRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.OfferItemVH
import com.zomato.sushilib.atoms.drawables.SuffixDrawable
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class OrderActiveStateRenderer(
    private val interactionListener: RestaurantInteractionListener
) : ViewRenderer<OrderActiveStateItemRendererData, RecyclerView.ViewHolder>(OrderActiveStateItemRendererData::class.java) {
    /**
     * A null holder skips all binding; a holder of another class makes the cast throw.
     */
    override fun bindView(item: OrderActiveStateItemRendererData, holder: RecyclerView.ViewHolder?) {
        (holder as OfferItemVH?)?.apply {
            // New layout params are built on every bind, so margins from an earlier item on a
            // recycled view are replaced, not merged.
            itemView.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = ResourceUtils.getDimen(item.layoutConfigData.marginBottom)
                topMargin = ResourceUtils.getDimen(item.layoutConfigData.marginTop)
                leftMargin = ResourceUtils.getDimen(item.layoutConfigData.marginEnd)
                rightMargin = ResourceUtils.getDimen(item.layoutConfigData.marginStart)
            }
            // With no activeStateData only the margins are updated; the text views keep whatever
            // they showed before.
            item.activeStateData?.apply {
                // Title uses the primary text colour attribute and subtitle the secondary one, so
                // both follow the current theme.
                titleView.setTextData(
                    ZTextData.Companion.create(
                        25,
                        title,
                        colorAttr = android.R.attr.textColorPrimary
                    )
                )
                subtitleView.setTextData(
                    ZTextData.Companion.create(
                        13,
                        subtitle,
                        colorAttr = android.R.attr.textColorSecondary
                    )
                )
                // A null or empty pre-title text hides the view; otherwise it is drawn in the
                // yellow colour resource.
                data?.preTitle?.text.isNullOrEmpty().let {
                    if(it)
                        preTitleView.visibility = View.GONE
                    else
                        preTitleView.setTextData(
                            ZTextData.Companion.create(
                                12,
                                data?.preTitle,
                                colorResId = R.color.sushi_yellow_700
                            )
                        )
                }
                // Offer text is hidden on the same null-or-empty check; when present the plain
                // string is set without styling.
                data?.offerButton?.text.isNullOrEmpty().let {
                    if(it)
                        offerTextView.visibility = View.GONE
                    else
                        offerTextView.text = data?.offerButton?.text
                }
                actionButton.apply {
                    // Text is assigned even when null, which clears the label left on a recycled
                    // button.
                    text = data?.actionButton?.text
                    setSuffixDrawable(
                        SuffixDrawable.Builder(context).apply {
                            // The suffix drawable is padded horizontally by the micro spacing
                            // dimension.
                            horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                            // The icon code is set only when the action button, its suffix icon
                            // and its code are present; otherwise the suffix is left blank.
                            (data?.actionButton?.suffixIcon?.code as? String)?.let { code = it }
                        }.drawable
                    )
                    // Without bgColor, neither the button colour nor the background of
                    // buttonParent is touched. When the colour resolves, that same colour is
                    // passed twice to setRoundedBorderBackground along with the micro spacing and
                    // separator height dimensions; if resolveColor gives null, only
                    // setButtonColorData runs.
                    data?.actionButton?.bgColor?.let {
                        this.setButtonColorData(it)
                        itemView.context.resolveColor(it)?.let { color ->
                            ViewUtils2.setRoundedBorderBackground(
                                buttonParent,
                                color,
                                ResourceUtils.getDimen(R.dimen.sushi_spacing_micro),
                                color,
                                ResourceUtils.getDimen(R.dimen.separator_height),
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; the
     * interaction listener is handed to the holder.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return OfferItemVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_res_order_active_layout, parent, false),
            interactionListener
        )
    }

}
