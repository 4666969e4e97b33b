/*
 * Renders a card-style snippet from ImageTextSnippetDataType24: the outer FrameLayout inflates a
 * layout into itself and hands itself to a nested holder that finds the child views and binds data
 * to them. Data flows from the view's setData, which drops null, into the holder's setData, which
 * shows or hides each child based on which fields are present. Taps go back out through the
 * ImageTextSnippetInteraction stored on the holder. Clicks fire only when the bound data has a
 * click action, and dismiss works only when the data asks for the dismiss button.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type24

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.TextIconSupportUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ImageTextSnippetType24View @JvmOverloads constructor(
  ctx: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType24> {

  /**
   * Callback the host supplies through setInteraction; both methods receive the item that was
   * bound when the tap happened.
   */
  interface ImageTextSnippetInteraction {
    fun onSnippetClicked(data: ImageTextSnippetDataType24)
    fun onSnippetDismissed(data: ImageTextSnippetDataType24?)
  }

  /**
   * Rebinds one inflated layout on each setData call, explicitly showing or hiding the children
   * that earlier data may have changed. Every child except container is nullable, so a layout
   * lacking those ids still binds; container is non-null and must exist.
   */
  class ImageTextSnippetType24ViewHolder(view: View) : DataHolder<ImageTextSnippetDataType24> {

    val container: View = view.findViewById(R.id.container)
    private val image: ZRoundedImageView? = view.findViewById(R.id.image)
    private val title: ZTextView? = view.findViewById(R.id.title)
    private val subtitle: ZTextView? = view.findViewById(R.id.subtitle)
    private val subtitle2: ZTextView? = view.findViewById(R.id.subtitle2)
    private val subtitle3: ZTextView? = view.findViewById(R.id.subtitle3)
    private val dismissButton: ZTextView? = view.findViewById(R.id.if_dismiss)
    private val bottomSubtitle1: ZTextView? = view.findViewById(R.id.bottom_subtitle1)
    private val bottomSubtitle2: ZTextView? = view.findViewById(R.id.bottom_subtitle2)
    private val bottomSubtitle3: ZTextView? = view.findViewById(R.id.bottom_subtitle3)
    private val separator: View? = view.findViewById(R.id.separator2)

    /**
     * Read at tap time, so it can be set or replaced after binding.
     */
    var interaction: ImageTextSnippetInteraction? = null
    /**
     * Last bound item; the click listener registered once in init reads it at tap time, so it
     * always acts on the current data.
     */
    var snippetData: ImageTextSnippetDataType24? = null

    init {
      // Rounds the container using the background color, base corner radius, a grey color and a
      // half-point size; a null resources object falls back to color 0.
      ViewUtils.setRoundedBackground(
          container,
          container.context.resources?.getColor(
              R.color.z_color_background
          ) ?: 0,
          container.context.resources.getDimension(R.dimen.corner_radius_base),
          container.context.resources?.getColor(
              R.color.sushi_grey_300
          ) ?: 0,
          container.context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five))
      container.setOnClickListener {
        // Guards the !! below: a tap does nothing unless the current data has a click action.
        if (snippetData?.clickAction != null) {
          interaction?.onSnippetClicked(snippetData!!)
        }
      }
    }

    /**
     * A null item clears snippetData and makes the container unclickable but leaves the children
     * showing whatever was bound before.
     */
    override fun setData(item: ImageTextSnippetDataType24?) {
      snippetData = item
      item?.let { data ->
        if (!data.imageData?.url.isNullOrBlank()) {
          image?.visibility = View.VISIBLE
          image?.let { ViewUtils.setImageData(it, data.imageData) }
        } else {
          image?.visibility = View.GONE
        }
        title?.let { ViewUtils.setTextData(it, ZTextData.create(13, data.titleData)) }
        // The prefixed subtitle text is passed with its start icon, icon color and spacing to
        // buildIconText, and the combined result is trimmed before being set.
        subtitle?.let { it ->
          val subtitleZData = ZTextData.create(14, data.subtitleData)
          ViewUtils.setText(
              it,
              TextIconSupportUtils.buildIconText(
                  it.context,
                  "$  ${subtitleZData.text}",
                  arrayListOf(subtitleZData.iconStartIcon).toTypedArray(),
                  arrayListOf(subtitleZData.getIconStartColor(it.context)).toIntArray(),
                  arrayListOf(
                      it.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                          .toFloat()
                  ).toFloatArray(),
                  false,
                  it.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                      .toFloat(),
                  subtitleZData.getTextColor(it.context)
              ).trim()
          )
          // Overrides the text appearance only when the data names a type.
          if (subtitleZData.type != null) {
            it.setTextViewType(subtitleZData.type!!.toInt())
          }
        }
        // Without second-subtitle data the view is hidden; with data it is filled but not made
        // visible here.
        data.subtitleData2?.let { subtitle2?.let { tv -> ViewUtils.setTextData(tv, ZTextData.create(13, it)) } } ?: kotlin.run { subtitle2?.visibility = View.GONE }
        data.subtitleData3?.let { textData ->
          subtitle3?.let { tv -> ViewUtils.setTextData(tv, ZTextData.create(13, textData)) }
          // The separator follows the third subtitle and shows only when its text is non-blank,
          // though the subtitle is bound either way.
          separator?.visibility = if (!textData.text.isNullOrBlank()) View.VISIBLE else View.GONE
        } ?: kotlin.run {
          subtitle3?.visibility = View.GONE
          separator?.visibility = View.GONE
        }

        (data.bottomSubtitles?.let { ListUtils.safeGet(0, it) })?.let {
          // Each of the three slots is shown only when safeGet returns an element for its index
          // (0, 1, 2), and hidden otherwise, including when the list is null.
          ViewUtils.setTextData(bottomSubtitle1, ZTextData.create(14, it))
          bottomSubtitle1?.visibility = View.VISIBLE
        } ?: kotlin.run {
          bottomSubtitle1?.visibility = View.GONE
        }
        (data.bottomSubtitles?.let { ListUtils.safeGet(1, it) })?.let {
          ViewUtils.setTextData(bottomSubtitle2, ZTextData.create(14, it))
          bottomSubtitle2?.visibility = View.VISIBLE
        } ?: kotlin.run {
          bottomSubtitle2?.visibility = View.GONE
        }
        (data.bottomSubtitles?.let { ListUtils.safeGet(2, it) })?.let {
          ViewUtils.setTextData(bottomSubtitle3, ZTextData.create(14, it))
          bottomSubtitle3?.visibility = View.VISIBLE
        } ?: kotlin.run {
          bottomSubtitle3?.visibility = View.GONE
        }
        // The listener is rebound on every bind so it captures this item; a null or false flag
        // hides the button.
        if(data.shouldShowDismiss == true) {
          dismissButton?.visibility = View.VISIBLE
          dismissButton?.setOnClickListener {
            interaction?.onSnippetDismissed(data)
          }
        } else {
          dismissButton?.visibility = View.GONE
        }
      }
      // Runs after init's setOnClickListener, which marks the container clickable, so that without
      // a click action the container ignores taps.
      container.isClickable = item?.clickAction != null
    }
  }
  /**
   * Must stay above the viewHolder property: Kotlin runs initializers in declaration order, so the
   * layout must be inflated before the holder's findViewById calls, or container would not be
   * found.
   */
  init {
    View.inflate(context, R.layout.layout_infinity_home_banner, this)
  }

  fun setInteraction(interaction: ImageTextSnippetInteraction?) {
    viewHolder.interaction = interaction
  }

  /**
   * The holder wraps this view itself, since the layout is inflated directly into it.
   */
  private val viewHolder = ImageTextSnippetType24ViewHolder(this)

  /**
   * Null input is ignored, so the previous binding stays on screen and the holder's own null
   * handling is never reached from here.
   */
  override fun setData(type: ImageTextSnippetDataType24?) {
    type ?: return
    viewHolder.setData(type)
  }
}
