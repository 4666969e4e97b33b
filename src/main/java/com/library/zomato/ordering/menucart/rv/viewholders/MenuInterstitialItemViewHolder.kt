/*
 * Holder for an interstitial dish card. It looks up its child views by id, and every one is
 * nullable, so a layout without a given id still inflates and that element is simply absent. The
 * binder fills these views and sets `interstitialData`. The stepper is wired to a
 * StepperActionListener and item clicks to a ClickDispatcher, both given this holder, and each
 * attach to the window reports the current item to the recommendation listener.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.faq.views.ClickDispatcher
import com.library.zomato.ordering.menucart.rv.data.MenuInterstitialItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.snippets.ZImageTagView

class MenuInterstitialItemViewHolder(
    itemView: View,
    val listener: MenuRecommendationItemView.RecommendedItemListener?
) : RecyclerView.ViewHolder(itemView), ViewRenderer {
    /**
     * Can be null; then no stepper listener is attached in the init block.
     */
    val stepper: ZStepper? = itemView.findViewById(R.id.dish_stepper)
    val interstitialImage: ZRoundedImageView? = itemView.findViewById(R.id.interstitial_image)
    val vegNonVegIcon: ZImageTagView? = itemView.findViewById(R.id.veg_non_veg_icon)
    val dietaryTag: ZTag? = itemView.findViewById(R.id.dietary_tag)
    val tertiaryPillTag: ZImageTagView? = itemView.findViewById(R.id.tertiary_pill_tag)
    val dishNameView: ZTextView? = itemView.findViewById(R.id.dish_name)
    val priceView: ZTextView? = itemView.findViewById(R.id.interstitial_price)
    val pillTag: ZTag? = itemView.findViewById(R.id.pill_tag)
    val originalPriceView: ZTextView? = itemView.findViewById(R.id.dish_original_price)
    val primarySlugTag: ZTag? = itemView.findViewById(R.id.primary_slug_tag)
    val descriptionView: ZTextView? = itemView.findViewById(R.id.dish_desc)
    val tagsView: ZTag? = itemView.findViewById(R.id.tags_view)
    /**
     * Image part of the primary slug tag (the renderer binds only its image here).
     */
    val primaryTagView: ZImageTagView? = itemView.findViewById(R.id.image_tag)

    /**
     * Stays null until bound; the attach callback is skipped while it is null.
     */
    var interstitialData: MenuInterstitialItemData? = null
    /**
     * Both spacing values are read once per holder when it is built, not on each bind.
     */
    val spacingBase: Float = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
    val spacingSmall: Float = ResourceUtils.getDimension(R.dimen.dimen_11)

    init {
        // Both handlers hold this holder, so they see whatever data is bound at the time they
        // fire.
        stepper?.stepperInterface = StepperActionListener(this)
        itemView.setOnClickListener(ClickDispatcher(this, 28))
    }

    override fun onAttachToWindow() {
        // Fires on every re-attach, so one item can be reported as viewed more than once.
        interstitialData?.let { listener?.onItemViewed(it) }
    }

    override fun onDetachFromWindow() {

    }

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
