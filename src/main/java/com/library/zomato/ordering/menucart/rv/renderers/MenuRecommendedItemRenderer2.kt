/*
 * Renders items in a recommendation rail, using one MenuRecommendationItemView as both the holder
 * view and the typed view. A full bind plays a one-time slide-in for the first two adapter
 * positions, fires a one-time visibility callback to the listener and sets a minimum height that
 * depends on whether rail items carry images. The isAnimated and isTracked flags live on the data
 * item, so they persist for as long as the same item object is rebound. rebindView handles
 * quantity and max-quantity payloads by updating the stepper in place.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.viewholders.MenuRecommendationItemView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.utils.UiViewUtils

class MenuRecommendedItemRenderer2(
    val listener: MenuRecommendationItemView.RecommendedItemListener,
    viewType: Int = 1,
    val itemsPerScreen: Int = R.dimen.items_per_screen_recommendation_rail
) : BaseRebindableVR<MenuRecommendedItemData>(MenuRecommendedItemData::class.java, viewType) {

    override fun bindView(item: MenuRecommendedItemData, holder: BaseTypedViewRenderer<MenuRecommendedItemData>?) {
        super.bindView(item, holder)
        // slide the first two items in once
        if (!item.isAnimated) {
            holder?.let {
                if (it.adapterPosition < 2) {
                    val v = it.itemView
                    // The view starts one full screen width to the right and decelerates back to 0
                    // over 700 ms.
                    v.translationX = ViewUtils.getScreenWidth().toFloat()
                    v.animate()
                        .translationX(0.toFloat())
                            .setInterpolator(DecelerateInterpolator(3f))
                            .setDuration(700)
                            .start()
                    item.isAnimated = true
                }
            }
        }
        // Runs before the tracking block, which reads its values from the item view rather than
        // from item.
        holder?.setData(item)
        // isTracked is set even when the view is not a MenuRecommendationItemView and no callback
        // fired, so tracking is attempted only once per item.
        if (!item.isTracked) {
            (holder?.itemView as? MenuRecommendationItemView)?.let {
                // A missing id is sent as an empty string and a missing position as "0"; the price
                // goes through toString on a nullable, which yields the text null when absent.
                it.listener.onDishVisible(
                    it.menuItemData?.id ?: "",
                    it.menuItemData?.positionInRecommendationList?.toString() ?: "0",
                    it.menuItemData?.price.toString(),
                    it.menuItemData?.menuItemForWhichItIsRecommended,
                    it.menuItemData
                )
            }
            item.isTracked = true

        }

        // A null hasImageInItems counts as false and takes the fixed-height branch.
        if (item.hasImageInItems == true) {
            val photoImageHeight = ResourceUtils.getDimensionPixelSize(R.dimen.menu_new_grid_recommended_item_image_min_height)
            val titleHeight = UiViewUtils.measureTextBounds(
                item.name,
                ResourceUtils.getDimension(R.dimen.sushi_textsize_400), null).height()

            val spacing = ResourceUtils.getDimensionPixelSize(R.dimen.spacing_between_3dp)

            // The minimum height is image height plus measured title text height plus spacing; for
            // example, 120, 40 and 9 px give a root at least 169 px tall.
            val minHeight = photoImageHeight + titleHeight + spacing

            holder?.itemView?.findViewById<LinearLayout?>(R.id.root_container)
                ?.minimumHeight = minHeight

        } else {
            holder?.itemView?.findViewById<LinearLayout?>(R.id.root_container)
                ?.minimumHeight =
                ResourceUtils.getDimensionPixelSize(R.dimen.recommended_menu_item_min_height)
        }
    }

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<MenuRecommendedItemData> {
        val itemView = MenuRecommendationItemView(parent.context, listener = listener)
        ViewUtils2.setViewDimensionFromResource(itemView, itemsPerScreen, viewWidth)

        // A viewWidth of 1 gets base spacing margins on all four sides.
        if (viewWidth == 1) {
            ViewUtils2.setMarginsFromResources(
                itemView,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_base
            )
        }

        return BaseTypedViewRenderer<MenuRecommendedItemData>(itemView, itemView)
    }

    override fun rebindView(item: MenuRecommendedItemData, holder: BaseTypedViewRenderer<MenuRecommendedItemData>?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        val itemView = holder?.itemView as? MenuRecommendationItemView
        itemView?.let {
            // Payloads are applied in order, so a later MenuItemPayload's quantity wins; other
            // payload types are ignored.
            for (payload in payloads) {
                when (payload) {
                    is MenuItemPayload -> {
                        // The count is written into menuItemData and then read back; if
                        // menuItemData is null the stepper is set to 0.
                        it.menuItemData?.count = payload.qty
                        it.stepper?.setCount(it.menuItemData?.count ?: 0, true)
                    }
                    is MenuItemMaxQuantityAllowedPayload -> {
                        it.stepper?.setMaxCount(payload.maxQuantity)
                    }
                }
            }
        }
    }

}
