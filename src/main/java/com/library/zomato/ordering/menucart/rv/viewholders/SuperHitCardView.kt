package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.views.ClickDispatcher
import com.library.zomato.ordering.menucart.rv.data.SuperHitMenuItemData
import com.library.zomato.ordering.menucart.viewmodels.MenuItemVM
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * One card of the superhit carousel: the menu item with its image, bound through a
 * MenuItemImageViewHolder. A tap on the image opens it (ViewClickDispatcher 4), a tap on the card
 * opens the item (ClickDispatcher 9).
 */
class SuperHitCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: SuperHitInteraction
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<SuperHitMenuItemData?> {

    interface SuperHitInteraction : MenuItemImageViewHolder.ImageItemListener {
        fun onSuperHitCarouselItemViewed(data: SuperHitMenuItemData?, source: String?)
    }

    var currentData: SuperHitMenuItemData? = null

    private val holder = MenuItemImageViewHolder(
        LayoutInflater.from(context).inflate(R.layout.layout_menu_item_with_image, this, false),
        MenuItemVM(),
        interaction
    )

    val rootContainer = holder.rootContainer

    /**
     * The card's measured height, which the carousel uses to give every card the tallest height.
     */
    val superHitCardParentContainer: Int
        get() = rootContainer?.measuredHeight ?: 0

    init {
        addView(holder.itemView)
        holder.imageView?.setOnClickListener(ViewClickDispatcher(this, 4))
        holder.itemView.setOnClickListener(ClickDispatcher(this, 9))
    }

    override fun setData(data: SuperHitMenuItemData?) {
        currentData = data
        holder.bind(data)
    }
}
