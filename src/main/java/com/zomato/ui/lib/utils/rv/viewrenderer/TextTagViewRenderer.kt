/*
 * Binds TextTagItemData into a row inflated from layout_text_tag_item. The row shows an optional
 * coloured tag, a title, an optional icon and rating, and an optional bottom container holding an
 * image or Lottie animation, a title and a right icon below a pointer triangle. The renderer only
 * creates TextTagViewHolder instances and hands each bound item to setData, which stores it and
 * redraws every part. Click listeners are set once in the holder's init and read the stored item
 * at click time, so they always report the most recently bound data through the shared
 * TextTagInteraction.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZCircularTextView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.setIconColor
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.data.listing.TextTagItemData
import com.zomato.ui.lib.snippets.ZTriangle
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * The interaction may be null; rows still register clicks but then report them nowhere.
 */
class TextTagViewRenderer(private val interaction: TextTagInteraction?) :
    ViewRenderer<TextTagItemData, TextTagViewRenderer.TextTagViewHolder>(TextTagItemData::class.java) {

    override fun bindView(
        item: TextTagItemData,
        holder: TextTagViewHolder?
    ) {
        // The base bind runs before setData, so the holder's own drawing is applied last.
        super.bindView(item, holder)
        holder?.setData(item)
    }

    override fun createViewHolder(parent: ViewGroup): TextTagViewHolder =
        TextTagViewHolder(parent, interaction)

    /**
     * Caches every child view once at construction; each lookup is nullable, and every later use
     * goes through a safe call, so a layout without one of these ids leaves that part undrawn
     * rather than failing.
     */
    class TextTagViewHolder(parent: ViewGroup, val interaction: TextTagInteraction?) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_text_tag_item, parent, false)
        ), DataHolder<TextTagItemData> {
        // Written by setData and read by the click listeners; while it is null, before the first
        // bind, tapping the row or bottom container does nothing.
        var item: TextTagItemData? = null
        val containerView: View = itemView
        private val tagView: ZCircularTextView? = itemView.findViewById(R.id.tag)
        private val titleView: ZTextView? = itemView.findViewById(R.id.title)
        private val iconView: ZIconFontTextView? = itemView.findViewById(R.id.icon)
        private val ratingView: RatingSnippetItem? = itemView.findViewById(R.id.user_rating_view)
        val bottomContainer: LinearLayout? = itemView.findViewById(R.id.bottom_container)
        private val bottomTitleView: ZTextView? = itemView.findViewById(R.id.bottom_container_title)
        private val bottomImageView: ZRoundedImageView? = itemView.findViewById(R.id.bottom_container_image)
        private val bottomLottieView: ZLottieAnimationView? = itemView.findViewById(R.id.bottom_container_lottie)
        private val bottomRightIconView: ZIconFontTextView? = itemView.findViewById(R.id.bottom_container_right_icon)
        val triangleView: ZTriangle? = itemView.findViewById(R.id.triangle)
        // Fallback corner radius in pixels, used when the data gives no top or bottom radius, both
        // for the row background and for the bottom container gradient.
        private val defaultRadius: Int =
            itemView.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)

        init {
            // Listeners are attached once per holder rather than per bind, which works because
            // each one looks up item at the moment of the click.
            itemView.setOnClickListener {
                item?.let { interaction?.onTextTagClicked(it) }
            }
            bottomContainer?.setOnClickListener {
                item?.bottomContainerData?.clickAction?.let {
                    interaction?.onBottomContainerClicked(it)
                }
            }

            // The right icon reports its own click action through onItemAction with a null source,
            // separately from the bottom container's listener.
            bottomRightIconView?.setOnClickListener {
                item?.bottomContainerData?.rightIcon?.clickAction?.let {
                    interaction?.onItemAction(it, null)
                }
            }

            // The eight equal entries give an x and y radius to each of the four corners, making a
            // fully rounded grey background behind the icon with a transparent zero-width stroke.
            val iconCornerRadius = itemView.context.resources.getDimensionPixelOffset(R.dimen.size_100).toFloat()
            ViewUtils2.setRoundedBackgroundWithStroke(
                iconView,
                ContextCompat.getColor(itemView.context, R.color.sushi_grey_100),
                floatArrayOf(
                    iconCornerRadius, iconCornerRadius, iconCornerRadius, iconCornerRadius,
                    iconCornerRadius, iconCornerRadius, iconCornerRadius, iconCornerRadius
                ),
                ContextCompat.getColor(itemView.context, R.color.color_transparent),
                itemView.resources.getDimensionPixelOffset(R.dimen.dimen_0)
            )
            UiViewUtils.setRippleForegroundDefault(containerView, R.color.sushi_grey_100, 4)
        }

        override fun setData(data: TextTagItemData?) {
            // The item is stored before any drawing, so the listeners and the radius lookup
            // further down both see the new data.
            item = data

            itemView.contentDescription =
                data?.contentDescription?.accessibilityTextToRead

            // Top and bottom radii fall back independently; for example topRadius 12f with no
            // bottomRadius gives 12f on top and the femto spacing below.
            val tl = data?.topRadius ?: defaultRadius.toFloat()
            val bl = data?.bottomRadius ?: defaultRadius.toFloat()
            ViewUtils2.setRoundedBackground(
                tl, bl,
                ContextCompat.getColor(itemView.context, R.color.sushi_white),
                itemView
            )

            // The tag is shown only when the data has one and is set to GONE otherwise, so a
            // reused row does not keep an earlier item's tag.
            data?.tag?.let {
                val tagData = ZTagData.create(it)
                val tagColor = tagData.tagColor.getColor(tagView?.context!!)
                tagView?.setSolidColor(tagColor)
                tagView?.text = tagData.zTextData.text
                tagData.zTextData?.let { tagZTextData ->
                    tagView?.setTextColor(tagZTextData.getTextColor(containerView.context))
                }
                tagView?.visibility = View.VISIBLE
            } ?: run {
                tagView?.visibility = View.GONE
            }

            // The title is always set, with text type 24 and the theme's primary text colour, even
            // when data or its title is null.
            titleView.setData(
                ZTextData.create(24, data?.title, colorAttr = android.R.attr.textColorPrimary)
            )

            // Start and end padding change only when leftRightPadding is given; top and bottom
            // keep their current values.
            data?.leftRightPadding?.toInt()?.let { itemView.setPaddingRelative(it, itemView.paddingTop, it, itemView.paddingBottom) }
            data?.accessorySpacing?.toInt()?.let { (iconView?.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = it }
            iconView?.text = data?.iconData?.code
            iconView?.visibility = if (data?.iconData == null) View.GONE else
                View.VISIBLE

            val ratingSnippetData = data?.ratingSnippetData

            // The rating needs both the item and its rating data; with either missing the rating
            // view is hidden.
            if (data != null && ratingSnippetData != null) {
                ratingView?.visibility = View.VISIBLE
                ratingView?.setRatingData(data.ratingSize, arrayListOf(ratingSnippetData))
            } else {
                ratingView?.visibility = View.GONE
            }

            val bottomContainerData = data?.bottomContainerData

            if (bottomContainerData != null) {
                bottomContainer?.visibility = View.VISIBLE
                triangleView?.visibility = View.VISIBLE
                var shouldSetTriangle = false

                // Chooses the bottom container's look: with a gradient it becomes the background
                // and its first colour tints the triangle; otherwise the triangle is white and the
                // background is cleared.
                bottomContainerData.bgGradient
                    ?.let { bgGradient ->
                        val topRadius =
                            item?.topRadius ?: item?.bottomRadius ?: defaultRadius.toFloat()

                        bottomContainer?.background = UiViewUtils.createGradientDrawable(
                            bgGradient = bgGradient,
                            context = containerView.context,
                            cornerRadius = floatArrayOf(
                                topRadius,
                                topRadius,
                                topRadius,
                                topRadius,
                                topRadius,
                                topRadius,
                                topRadius,
                                topRadius
                            )
                        )
                        // The triangle takes the gradient's first colour only when it resolves; if
                        // it does not, shouldSetTriangle stays false and the gradient just set is
                        // removed again below.
                        resolveColor(containerView.context, bgGradient.colors?.firstOrNull())
                            ?.let { color ->
                                triangleView?.setColor(color)
                                shouldSetTriangle = true
                            }
                    }

                if (!shouldSetTriangle) {
                    triangleView?.setColor(
                        ContextCompat.getColor(
                            containerView.context,
                            R.color.sushi_white
                        )
                    )
                    bottomContainer?.background = null
                }

                var showLottieView = false

                // An animation on the left image hides the static image, and showLottieView
                // becomes true only when the Lottie view exists.
                bottomContainerData.leftImage?.animationData?.let {
                    bottomImageView?.visibility = View.GONE
                    bottomLottieView?.let { lottieView ->
                        lottieView.setAnimationData(it)
                        showLottieView = true
                    }
                }

                // Without an animation, the Lottie view is hidden and the left image is sized by
                // UiViewUtils.setImageDimensions with the size_36 dimension before its data is
                // set.
                if (!showLottieView) {
                    bottomLottieView?.visibility = View.GONE
                    bottomImageView?.let { imageView ->
                        UiViewUtils.setImageDimensions(imageView, bottomContainerData.leftImage, 1f, R.dimen.size_36)
                    }
                    bottomImageView?.setImageData(bottomContainerData.leftImage)
                }

                bottomTitleView?.setTextData(
                    ZTextData.create(11, bottomContainerData.title, colorResId = R.color.sushi_grey_800)
                )

                bottomRightIconView?.setIconData(bottomContainerData.rightIcon)
                // The right icon is coloured from its bgColor when that resolves, else white.
                bottomRightIconView?.setIconColor(
                    resolveColor(containerView.context, bottomContainerData.rightIcon?.bgColor)
                        ?: ContextCompat.getColor(containerView.context, R.color.sushi_white),
                    null,
                    null
                )
            } else {
                // Without bottom container data both the container and its triangle are hidden, so
                // nothing from a previous item stays visible.
                bottomContainer?.visibility = View.GONE
                triangleView?.visibility = View.GONE
            }
        }

        companion object {
            const val DEFAULT_FLAG = 0
        }
    }

    /**
     * Callbacks for row taps, for the bottom container's click action and for the bottom right
     * icon's click action, the last always sent with a null source.
     */
    interface TextTagInteraction {
        fun onTextTagClicked(item: TextTagItemData)

        fun onBottomContainerClicked(actionItemData: ActionItemData)

        fun onItemAction(actionItemData: ActionItemData?, source: String?)
    }
}
