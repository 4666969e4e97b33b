/*
 * Builds, in code, a snippet view that stacks a centred image frame above a centred title, all
 * over a rounded background layer. The image frame holds a static image with a Lottie animation
 * layered in the same space. The view tree is built once in init, and setData only recolours,
 * resizes and refills it, so it can run again on a recycled view with new data. Every setData call
 * sets the background colour, top offset, image-frame width, frame background and corner radius
 * afresh. This means no look from earlier data carries over.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type18

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class V3ImageTextSnippetType18 @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
  DataHolder<V3ImageTextSnippetDataType18> {

  val imageContainer: FrameLayout = FrameLayout(context)
  val ivSnippet: ImageView = ImageView(context)
  val animationView = ZLottieAnimationView(context)
  val titleView = ZTextView(context)
  val bgContainer: FrameLayout = FrameLayout(context)

  /**
   * extraSpacing and femtoSpacing are the two possible top offsets of the background layer, and
   * setData switches between them.
   */
  val extraSpacing = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
  val femtoSpacing = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)

  val defaultImageSizePx =
    context.resources.getDimensionPixelSize(R.dimen.size_64)

  init {
    val normalSpacing = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    val cornerRadiusHuge = context.resources.getDimensionPixelSize(R.dimen.sushi_corner_radius_huge)
    bgContainer.apply {
      layoutParams = LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT
      ).apply {
        // The coloured layer starts this far below the content column, so the top of the image
        // sticks out above the background.
        topMargin = extraSpacing
      }
    }
    // The background is added before the content column, so it draws behind it.
    addView(bgContainer)
    ViewUtils.setCornerRadius(cornerRadiusHuge.toFloat(), 0, bgContainer)
    val layout = LinearLayout(context)
    layout.apply {
      orientation = LinearLayout.VERTICAL
      layoutParams = LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
      ).apply {
        leftMargin = normalSpacing
        rightMargin = normalSpacing
      }
    }

    addView(layout)
    imageContainer.apply {
      layoutParams = LinearLayout.LayoutParams(
        defaultImageSizePx,
        LayoutParams.WRAP_CONTENT
      ).apply {
        gravity = Gravity.CENTER_HORIZONTAL
      }
    }
    layout.addView(imageContainer)
    ivSnippet.apply {
      layoutParams = LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
      )
      // With a wrap_content height, the height follows the image's aspect ratio at the frame's
      // width.
      adjustViewBounds = true
    }
    imageContainer.addView(ivSnippet)
    animationView.apply {
      layoutParams = LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
      )
      adjustViewBounds = true
    }
    // The animation is added after ivSnippet, so when visible it draws over the static image in
    // the same frame.
    imageContainer.addView(animationView)
    titleView.apply {
      layoutParams = LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
      ).apply {
        leftMargin = normalSpacing
        rightMargin = normalSpacing
        topMargin = extraSpacing
        bottomMargin = normalSpacing
      }
      gravity = Gravity.CENTER_HORIZONTAL
    }
    layout.addView(titleView)
  }

  override fun setData(type: V3ImageTextSnippetDataType18?) {
    // When no colour resolves, the background falls back to transparent, so a recycled view never
    // keeps an earlier colour.
    bgContainer.setBackgroundColor(
      ViewUtils.resolveColor(
        context,
        type?.snippetBGColor
      ) ?: ContextCompat.getColor(context, R.color.color_transparent)
    )

    (bgContainer.layoutParams as? LayoutParams)?.topMargin =
      if (type?.shouldRemoveTopOffset == true) femtoSpacing else extraSpacing

    // For a circle or rounded image, the frame width is imageData.width converted with toPx if
    // set. Otherwise it is defaultImageSize used as is, or else the size_64 dimension.
    if (type?.imageData?.type == ImageType.CIRCLE || type?.imageData?.type == ImageType.ROUNDED) {
      imageContainer.apply {
        layoutParams = LinearLayout.LayoutParams(
          type.imageData!!.width?.let { ViewUtils.toPx(it) } ?: (type.defaultImageSize ?: defaultImageSizePx),
          LayoutParams.WRAP_CONTENT
        ).apply {
          gravity = Gravity.CENTER_HORIZONTAL
        }
      }

      // Integer division before widening to float
      val radius = ((type.defaultImageSize ?: defaultImageSizePx) / 2).toFloat()
      // The radius comes from defaultImageSize or the dimension, never from imageData.width. For
      // example, defaultImageSize 75 gives 37f corners whatever width the frame gets.
      val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
      // The fill and the stroke both use the border's first colour when it resolves. Without it,
      // the fill is transparent and the stroke is white.
      ViewUtils.setRoundedRectBackground(
        imageContainer,
        ViewUtils.resolveColor(context, type.border?.colors?.let { ListUtils.getItemAt(0, it) })
          ?: ContextCompat.getColor(context, R.color.color_transparent),
        radius,
        ViewUtils.resolveColor(context, type.border?.colors?.let { ListUtils.getItemAt(0, it) })
          ?: ContextCompat.getColor(context, R.color.sushi_white),
        strokeWidth
      )
      // The frame is clipped to the same radius so the image corners follow the ring.
      ViewUtils.setCornerRadius(radius, strokeWidth, imageContainer)
    } else {
      // A non-round image spans the full width unless imageData.width is given.
      imageContainer.apply {
        layoutParams = LinearLayout.LayoutParams(
          type?.imageData?.width?.let { ViewUtils.toPx(it) } ?: LayoutParams.MATCH_PARENT,
          LayoutParams.WRAP_CONTENT
        ).apply {
          gravity = Gravity.CENTER_HORIZONTAL
        }
      }
      // Clearing the background and radius removes any ring left from a round image bound earlier
      // to this view.
      imageContainer.background = null
      ViewUtils.setCornerRadius(0f, 0, imageContainer)
    }

    ViewUtils.loadImage(
      ivSnippet,
      type?.imageData,
      null
    )

    // The animation shows only when the image data has an animation URL; otherwise it is removed
    // from layout.
    type?.imageData?.animationData?.url?.let {
      animationView.visibility = View.VISIBLE
      animationView.setAnimationFromUrl(it)
    } ?: run {
      animationView.visibility = View.GONE
    }

    ViewUtils.setTextData(
      titleView,
      ZTextData.create(
        46,
        type?.titleData
      )
    )
  }
}
