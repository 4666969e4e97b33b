/*
 * Renders a closing banner: a markdown title above buttons, each inflated with an optional
 * subtitle into a Flexbox container. setData clears the container, picks row or column direction,
 * sizes and pads each button by count, subtitle and type, then binds the title. Taps forward the
 * button's ActionableButton to whatever listener interactionProvider holds at click time, so it
 * may come from the constructor, the property or setInteraction.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.zomato.chatsdk.chatuikit.data.ActionableButton
import com.zomato.chatsdk.chatuikit.data.ClosingBannerType1ViewData
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ClosingBannerViewType1 @JvmOverloads constructor(
  ctx: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0,
  interactionListener: InteractionListener? = null,
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes) {

  /**
   * Id of the last bound data. setData skips rebinding when a non-empty incoming id matches it,
   * and binding null resets it to null.
   */
  private var dataId: String? = null

  companion object {
    private const val DEFAULT_VALUE = 0
  }

  var interactionProvider: InteractionListener? = null

  private val titleView: ZTextView
  private val buttonsContainer: FlexboxLayout

  init {
    interactionProvider = interactionListener
    val view = View.inflate(ctx, R.layout.closing_banner_type_1_layout, this)
    titleView = view.findViewById(R.id.chat_closing_banner_text)
    buttonsContainer = view.findViewById(R.id.chat_closing_buttons_container)
  }

  interface InteractionListener {
    fun onButtonClick(actionButton: ActionableButton?)
  }

  /**
   * Lays the buttons out in a column unless every button has the same subtitle
   * and the data asks for a horizontal alignment.
   */
  private fun setButtonContainerAlignment(data: ClosingBannerType1ViewData) {
    // Stays true only while each button's subtitle equals the one before it. For example,
    // subtitles "a", "a", null end false at index 2 and force a column. A null, empty or
    // single-item list leaves it true, so the alignment field alone decides.
    var atLeastOneSubtitleIsNonNull = true
    data.buttons?.forEachIndexed { index, buttonWithSubtitle ->
      if (index > 0)
        atLeastOneSubtitleIsNonNull =
          atLeastOneSubtitleIsNonNull && (buttonWithSubtitle.subtitle == ListUtils2.getOrNull(index - 1, data.buttons)?.subtitle)
    }

    if (!atLeastOneSubtitleIsNonNull) {
      buttonsContainer.flexDirection = FlexDirection.COLUMN
    } else {
      if (data.alignment == "horizontal") {
        buttonsContainer.flexDirection = FlexDirection.ROW
      } else {
        buttonsContainer.flexDirection = FlexDirection.COLUMN
      }
    }
  }

  fun setData(data: ClosingBannerType1ViewData?) {
    // Returns only for a non-empty id equal to the stored one. A null or empty id always rebinds.
    if (!data?.id.isNullOrEmpty() && data?.id == dataId) {
      return
    }
    // Old buttons are cleared before the null check, so binding null leaves an empty container
    // while the title keeps its previous text.
    buttonsContainer.removeAllViews()
    dataId = data?.id
    if (data == null)
      return
    val numberOfButtons = data.buttons?.size ?: 0
    if (numberOfButtons == 0)
      buttonsContainer.visibility = View.GONE
    else
      buttonsContainer.visibility = View.VISIBLE
    data.buttons?.forEachIndexed { index, buttonWithSubtitle ->
      val buttonWithSubtitleLayout = inflate(context, R.layout.layout_button_with_subtitle, null)
      val subtitleTextView = buttonWithSubtitleLayout.findViewById<ZTextView>(R.id.subtitle)
      val buttonView = buttonWithSubtitleLayout.findViewById<ZButton>(R.id.button)
      val buttonType = buttonWithSubtitle.actionButton?.buttonData?.type

      // Must run before the check below, which reads the flexDirection set here.
      setButtonContainerAlignment(data)

      // Two buttons in a row with this one lacking a subtitle: wrapping is turned off, and the
      // item and its button get match-parent width.
      if (numberOfButtons == 2 && buttonWithSubtitle.subtitle == null && buttonsContainer.flexDirection == FlexDirection.ROW) {
        buttonsContainer.flexWrap = FlexWrap.NOWRAP
        buttonWithSubtitleLayout.layoutParams =
          ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        buttonView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
      } else if (buttonType != null && buttonType != "text") {
        buttonWithSubtitleLayout.layoutParams =
          ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        buttonView.layoutParams =
          LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        if (index < numberOfButtons - 1) {
          buttonWithSubtitleLayout.setPadding(
            0, 0, 0,
            ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
          )
        } else {
          buttonWithSubtitleLayout.setPadding(0, 0, 0, 0)
        }
      }

      ZButton.applyDataDefault(buttonView, buttonWithSubtitle.actionButton?.buttonData)
      ViewUtils2.bindMarkdownTextWithDefaults(
        subtitleTextView, ZTextData.create(
          defaultTextSize = 13,
          data = buttonWithSubtitle.subtitle,
        )
      )
      // interactionProvider is read on each tap, so a listener set later through setInteraction
      // still receives it.
      buttonView.setOnClickListener {
        interactionProvider?.onButtonClick(buttonWithSubtitle.actionButton)
      }
      buttonsContainer.addView(buttonWithSubtitleLayout)
    }
    ViewUtils2.bindMarkdownTextWithDefaults(
      titleView, ZTextData.create(
        defaultTextSize = 13,
        data = data.title,
      )
    )
    // With no title text, the buttons container gets an extra top margin from sushi_spacing_extra.
    if (data.title?.text.isNullOrEmpty()) {
      ViewUtils2.setOptionalMarginsFromResources(
        view = buttonsContainer,
        topMargin = R.dimen.sushi_spacing_extra,
      )
    }
  }

  fun setInteraction(interactionProvider: InteractionListener) {
    this.interactionProvider = interactionProvider
  }
}
