/*
 * Binds one CartOnTimeOrFreeData item into a holder inflated from cart_on_time_or_free_v2, and
 * hands the listener given to the renderer to every holder it creates. Each bind walks every
 * optional part of the row in a fixed order: background, checkbox mode, texts, know-more link,
 * icon, top tag and bottom container. Each part is explicitly shown or hidden, so a recycled
 * holder does not keep views from an earlier item. Playback progress of the icon animation is
 * stored on the data object itself, so a rebind of the same object does not replay it.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.application.zomato.activities.ClickListener
import com.application.zomato.notification.ViewClickDispatcher
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.SnippetClickListener
import com.library.zomato.ordering.menucart.rv.data.cart.CartOnTimeOrFreeData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOnTimeOrFreeViewHolder2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setText
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setTextDataWithOptions
import com.zomato.zimageloader.ZImageLoader

class CartOnTimeOrFreeRenderer(private val cartOnTimeOrFreeClickListener: CartOnTimeOrFreeViewHolder2.CartOnTimeOrFreeClickListener) : ViewRenderer<CartOnTimeOrFreeData, CartOnTimeOrFreeViewHolder2>(CartOnTimeOrFreeData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = CartOnTimeOrFreeViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.cart_on_time_or_free_v2, parent, false), cartOnTimeOrFreeClickListener)

    override fun bindView(data: CartOnTimeOrFreeData, holder: CartOnTimeOrFreeViewHolder2?) {
        super.bindView(data, holder)
        holder?.apply {
            // The item is stored on the holder before any view is touched, so code on the holder
            // that runs later reads the item bound here rather than an earlier one.
            this.data = data
            itemView.apply {
                // A bgColor that resolves to a color fills the row with that color. When it does
                // not resolve, the universal_ripple_effect resource becomes the background
                // instead.
                context.resolveColor(data.bgColor)?.let {
                    setBackgroundColor(it)
                } ?: run {
                    background = ResourceUtils.k(R.drawable.universal_ripple_effect)
                }
            }
            // Only the exact type "checkbox" shows a checkbox. Any other value, including null,
            // hides both checkbox views and drops the checkbox and row click listeners, so a
            // recycled row stops reacting to taps.
            when (data.type) {

                "checkbox" -> {
                    (title.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart =
                        ResourceUtils.h(R.dimen.sushi_spacing_micro)
                    // The Lottie checkbox plays only when the data asks for it and the holder's
                    // clickListener reports the checkbox as enabled. Otherwise the holder's
                    // setupCheckBox prepares the plain checkbox.
                    if (data.shouldAnimateCheckbox && clickListener.isCheckboxEnabled()) {
                        checkBox.visibility = View.GONE
                        animatedCheckBox.visibility = View.VISIBLE
                        animatedCheckBox.setAnimation("checkbox_lottie.json")
                        animatedCheckBox.playAnimation()
                    } else {
                        setupCheckBox(data)
                    }
                }
                else -> {
                    (title.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart =
                        ResourceUtils.h(R.dimen.dimen_0)
                    checkBox.visibility = View.GONE
                    animatedCheckBox.visibility = View.GONE
                    checkBox.setOnClickListener(null)
                    itemView.setOnClickListener(null)
                }
            }

            // The title gets a small top margin when a top tag is present. Without a tag the
            // margin is reset to zero, so a recycled row loses the gap.
            if (data.topTagData != null) {
                title.setMargins(topMargin = R.dimen.sushi_spacing_macro)
            } else {
                title.setMargins(topMargin = R.dimen.dimen_0)
            }

            // Title and subtitle are capped at three lines each. The right label below goes
            // through setTextData and has no line limit.
            title.setTextDataWithOptions(
                ZTextData.create(
                    34,
                    text = data.title,
                    colorId = R.color.sushi_grey_900,
                    visibilityIfNull = 8,
                    maxLines = 3
                )
            )

            subtitle.setTextDataWithOptions(
                ZTextData.create(
                    22,
                    text = data.subtitle,
                    colorId = R.color.sushi_grey_600,
                    visibilityIfNull = 8,
                    maxLines = 3
                )
            )

            rightLabel.setTextData(
                ZTextData.create(
                    23,
                    text = data.rightLabel,
                    colorId = R.color.sushi_red_400,
                    visibilityIfNull = 8
                )
            )

            // The link is hidden when its text is null or empty. Otherwise its color comes from
            // the data, falling back to sushi_red_500 when that color does not resolve.
            data.knowMore.let {
                if (it?.text.isNullOrEmpty()) {
                    knowMore.visibility = View.GONE
                } else {
                    knowMore.visibility = View.VISIBLE
                    knowMore.setLinkText(it?.text)
                    knowMore.setLinkColor(knowMore.context.resolveColor(it?.color) ?: ResourceUtils.a(R.color.sushi_red_500))
                    knowMore.setOnClickListener(ViewClickDispatcher(15, it, this))
                }
            }

            val animationData = data.image?.animationData

            // The value is true only for a non-null, non-empty URL. When it is true, the animation
            // takes priority and the static image is hidden even if data.image has a url.
            val hasAnimation = !animationData?.url.isNullOrEmpty()

            if (hasAnimation) {
                iconContainer.visibility = View.VISIBLE
                animatedImage.visibility = View.VISIBLE
                image.visibility = View.GONE
                // Playback needs all three conditions. Setting currentState to 1 before playing
                // makes a later rebind of the same object take the else branch. For example, the
                // first bind sees state 0, sets 1 and plays; after scrolling back, state 1 shows
                // the final frame instead.
                if (data.playAnimation
                    && data.image?.animationData?.currentState == 0
                    && clickListener.isAnimationEnabled()
                ) {
                    data.image?.animationData?.currentState = 1
                    // Repeat count falls back to 2 when the animation data gives none.
                    animatedImage?.setRepeatCount(
                        data.image?.animationData?.repeatCount
                            ?: 2
                    )
                    animatedImage?.setAnimationFromUrl(data.image?.animationData?.url)
                    animatedImage?.playAnimation()

                } else {
                    // Without playback the animation is stopped if running and moved to its last
                    // frame, so the finished state is shown.
                    animatedImage?.apply {
                        if (isAnimating) {
                            pauseAnimation()
                        }
                        setProgress(1.0f)
                    }
                }

                // With a right label the start padding shrinks to sushi_spacing_mini, while the
                // other three sides keep sushi_spacing_page_side. Without a label all four sides
                // use page_side.
                if (data.rightLabel != null) {
                    itemView.setPaddingRelative(
                        ResourceUtils.h(R.dimen.sushi_spacing_mini).toInt(),
                        ResourceUtils.h(R.dimen.sushi_spacing_page_side).toInt(),
                        ResourceUtils.h(R.dimen.sushi_spacing_page_side).toInt(),
                        ResourceUtils.h(R.dimen.sushi_spacing_page_side).toInt()
                    )
                } else {
                    itemView.setPaddingRelative(
                        ResourceUtils.h(R.dimen.sushi_spacing_page_side).toInt(),
                        ResourceUtils.h(R.dimen.sushi_spacing_page_side).toInt(),
                        ResourceUtils.h(R.dimen.sushi_spacing_page_side).toInt(),
                        ResourceUtils.h(R.dimen.sushi_spacing_page_side).toInt()
                    )
                }
            } else if (data.image != null) {
                animatedImage.visibility = View.GONE
                image.visibility = View.VISIBLE

                iconContainer.visibility = View.VISIBLE

                // This static-image path uses sushi_spacing_micro rather than mini for the start
                // padding when a right label exists.
                if (data.rightLabel != null) {
                    itemView.setPaddingRelative(
                        ResourceUtils.h(R.dimen.sushi_spacing_micro).toInt(),
                        ResourceUtils.h(R.dimen.sushi_spacing_page_side).toInt(),
                        ResourceUtils.h(R.dimen.sushi_spacing_page_side).toInt(),
                        ResourceUtils.h(R.dimen.sushi_spacing_page_side).toInt()
                    )
                } else {
                    itemView.setPaddingRelative(
                        ResourceUtils.h(R.dimen.sushi_spacing_page_side).toInt(),
                        ResourceUtils.h(R.dimen.sushi_spacing_page_side).toInt(),
                        ResourceUtils.h(R.dimen.sushi_spacing_page_side).toInt(),
                        ResourceUtils.h(R.dimen.sushi_spacing_page_side).toInt()
                    )
                }

                // The image is loaded by URL alone; no extra loader config is passed.
                ZImageLoader.loadImageWithConfig(image, data.image?.url, null)

            } else {
                iconContainer.visibility = View.GONE
            }

            // The top tag is given the data's tag along with sushi_red_500.
            topTag.setTagDataVisible(data.topTagData, R.color.sushi_red_500)

            val bottomContainerData = data.bottomContainerData

            // The bottom container is shown only when bottomContainerData is non-null. Otherwise
            // the elvis branch hides it.
            bottomContainerData?.let {
                bottomContainer.visibility = View.VISIBLE

                btcLeftImage.setImageData(ZImageData.create(it.leftImage), null)

                btcTitle.setTextData(
                    ZTextData.create(
                        12,
                        colorId = R.color.sushi_grey_900,
                        text = it.title
                    )
                )

                ZButton.setData(btcRightButton, it.rightButton)
                // The right button gets a listener only when the button has a clickAction. Without
                // one it is marked not clickable.
                it.rightButton?.clickAction?.let { clickAction ->
                    btcRightButton.setOnClickListener(
                        ClickListener(
                            it,
                            4,
                            this,
                            clickAction
                        )
                    )
                }
                    ?: run { btcRightButton.isClickable = false }

                // The container listener is set only when clickAction exists and is cleared
                // otherwise, so a recycled holder does not keep an older one.
                it.clickAction?.let { clickAction ->
                    bottomContainer.setOnClickListener(
                        SnippetClickListener(
                            it,
                            2,
                            this,
                            clickAction
                        )
                    )
                } ?: run { bottomContainer.setOnClickListener(null) }
                // An unresolvable or missing bgColor falls back to sushi_red_050. The container
                // then gets a rounded background whose corner radius is sushi_spacing_micro.
                val bgColor = itemView.context.resolveColor(it.bgColor)
                    ?: ResourceUtils.a(R.color.sushi_red_050)
                ViewUtils.setRoundedBackground(
                    itemView.context.resources.getDimension(R.dimen.sushi_spacing_micro),
                    bgColor,
                    bottomContainer
                )
            } ?: run {
                bottomContainer.visibility = View.GONE
            }
        }
    }
}
