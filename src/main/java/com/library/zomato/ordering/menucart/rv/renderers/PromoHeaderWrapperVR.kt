/*
 * Binds a PromoHeaderDataWrapper into a PromoHeaderViewHolder2. Styling and content run only when
 * promoHeaderData is non-null: the row colour, title, subtitle with optional shimmer, right tag,
 * left icon and a right-side control are applied. Each optional view on the holder is null-checked
 * on its own, so a layout lacking one still binds. The button and row click listeners are set on
 * every bind, even without header data.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.ClickDispatchListener
import com.application.zomato.red.planpage.view.ClickDispatcher
import com.library.zomato.ordering.data.PromoHeaderDataWrapper
import com.library.zomato.ordering.menucart.rv.viewholders.PromoHeaderViewHolder2
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.utils.UiViewUtils

class PromoHeaderWrapperVR(val interactionListener: PromoHeaderViewHolder2.PromoHeaderListener? = null) : ViewRenderer<PromoHeaderDataWrapper, PromoHeaderViewHolder2>(PromoHeaderDataWrapper::class.java) {

    override fun bindView(item: PromoHeaderDataWrapper, holder: PromoHeaderViewHolder2?) {
        super.bindView(item, holder)

        holder?.apply {
            headerData = item

            item.promoHeaderData?.let {

                // View.foreground exists only from API 23 (M), so older versions clear the
                // background instead; a solid colour is set as the background just below in both
                // cases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.itemView.foreground = null
                } else {
                    this.itemView.background = null
                }

                // The colour comes from the wrapper's bgColor, not from promoHeaderData, and falls
                // back to sushi_blue_050 when it is absent or cannot be resolved.
                val colorInt =
                    ViewUtils2.resolveColor(this.itemView.context, item.bgColor) ?:
                        ContextCompat.getColor(this.itemView.context, R.color.sushi_blue_050)

                this.itemView.setBackgroundColor(colorInt)

                title?.let { view ->
                    ViewUtils2.setTextData(
                        view,
                        ZTextData.Companion.create(45, it.title, textColorRes = R.color.sushi_grey_900)
                    )
                }

                // Only the exact type "shimmer" starts the animation. Any other or missing type
                // stops it, so a recycled row does not keep shimmering.
                if (it.subtitle?.animationData?.type == "shimmer") {
                    shimmer?.startShimmerAnimation()
                } else {
                    shimmer?.stopShimmerAnimation()
                }

                subtitle?.let { view ->
                    ViewUtils2.setTextData(
                        view,
                        ZTextData.Companion.create(22, it.subtitle, textColorRes = R.color.sushi_grey_500)
                    )
                }

                val rightTag = it.rightTag
                // The tag is hidden when no rightTag is given, so a recycled row does not show the
                // previous tag.
                if (rightTag != null) {
                    tag?.apply {
                        setVisibility(View.VISIBLE)
                        setTagData(rightTag)
                        setTagSize(1)
                    }
                } else {
                    tag?.setVisibility(View.GONE)
                }

                icon?.let { view ->
                    ViewUtils2.setIconData(view, ZIconData.Companion.fromIconData(it.leftIcon), 8)
                }

                // Icon-only case: the text is null or empty and at least one of the two icons is
                // set. The right icon then shows the prefix icon, else the suffix icon, and the
                // button is hidden. For example, text "" with only a suffix icon shows that suffix
                // icon. Otherwise the button receives its data and the right icon is hidden.
                if (it.button?.text.isNullOrEmpty() && (it.button?.prefixIcon != null || it.button?.suffixIcon != null)) {
                    rightIcon?.let { view ->
                        ViewUtils2.setIconData(
                            view,
                            ZIconData.Companion.fromIconData(it.button?.prefixIcon ?: it.button?.suffixIcon)
                        )
                    }
                    button?.setVisibility(View.GONE)
                } else {
                    button?.setButtonData(it.button, R.dimen.dimen_0)
                    rightIcon?.setVisibility(View.GONE)
                }

                // Touch feedback on the whole row is added only when the button carries a click
                // action.
                if (it.button?.clickAction != null) {
                    UiViewUtils.setTouchBackground(this.itemView, R.color.sushi_blue_050, 4)
                }
            }

            // Both listeners receive the holder and the wrapper item, so clicks work even when
            // promoHeaderData is null.
            button?.setOnClickListener(ClickDispatcher(18, this, item))
            this.itemView.setOnClickListener(ClickDispatchListener(20, item, this))
        }
    }

    override fun createViewHolder(parent: ViewGroup): PromoHeaderViewHolder2 {
        return PromoHeaderViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.layout_promo_header_data, parent, false), interactionListener)
    }

}
