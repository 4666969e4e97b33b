/*
 * Shows a banner with a header title and subtitle and, when expandedContent is present, a
 * collapsible section toggled by tapping anywhere on the banner. setData stores the view data and
 * binds header texts, colors and the initial expanded state. toggleExpansion then reads that
 * stored data and the section's current visibility to log a tracking event, rotate the expand icon
 * and animate the section open or shut. Tracking metadata is read back from the texts currently
 * shown.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ExpandableBannerViewData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.UiViewUtils

class ExpandableBanner @JvmOverloads constructor(
  ctx: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes) {
  private val headerTitleView: ZTextView
  private val headerSubtitleView: ZTextView
  private val expandIcon: ZIconFontTextView
  private val expandedView: LinearLayout
  private val expandedContentView: ZTextView
  private val topSeparator: ZSeparator
  private val middleSeparator: ZSeparator
  private val bottomSeparator: ZSeparator
  /**
   * Written by setData and read by toggleExpansion, so taps before any setData do nothing.
   */
  private var viewData: ExpandableBannerViewData? = null

  init {
    View.inflate(context, R.layout.chat_expandable_banner, this)
    headerTitleView = findViewById(R.id.header_title)
    headerSubtitleView = findViewById(R.id.header_subtitle)
    expandIcon =
      findViewById(R.id.expandable_icon)
    expandedView = findViewById(R.id.expanded_view)
    expandedContentView = findViewById(R.id.expanded_content)
    topSeparator = findViewById(R.id.top_separator)
    middleSeparator = findViewById(R.id.middle_separator)
    bottomSeparator = findViewById(R.id.bottom_separator)
    val scrollView: ScrollView = findViewById(R.id.sv)
    orientation = VERTICAL
    setOnClickListener { toggleExpansion(this) }
  }


  companion object {
    @JvmStatic
    fun toggleExpansion(banner: ExpandableBanner) {
      // Returns early without content, matching setData, which hides the icon and section in that
      // case.
      if (banner.viewData?.expandedContent == null) {
        return
      }
      val viewData = banner.viewData ?: return
      // The event is named from the visibility before animating, so a visible section logs
      // EXPANDABLE_BANNER_COLLAPSING.
      ChatUiKitInitHelper.provider?.trackEvent(
        if (banner.expandedView.visibility==VISIBLE)
          "EXPANDABLE_BANNER_COLLAPSING"
        else
          "EXPANDABLE_BANNER_EXPANDING",
        banner.trackingMetaData
      )
      // Rotation is relative to the glyph chosen by the initial isExpanded. A banner that started
      // expanded turns 0 to 180 on collapse and 180 to 0 on expand. One that started collapsed
      // turns 0 to -180 on expand and -180 to 0 on collapse, so every second tap returns the icon
      // to 0.
      if (banner.expandedView.visibility == VISIBLE) {
        if (viewData.isExpanded == true)
          ChatViewHelper.startRotation(banner.expandIcon, 0f, 180f)
        else
          ChatViewHelper.startRotation(banner.expandIcon, -180f, 0f)
        UiViewUtils.animateCollapse(banner.expandedView) {
          // The value given by the helper is divided by screen density and doubled. For example,
          // 300 at density 3.0 gives 2 * 100 = 200.
          2 * (
            (it / banner.expandedView.resources.displayMetrics.density).toLong())
        }
      } else {
        if (viewData.isExpanded == true)
          ChatViewHelper.startRotation(banner.expandIcon, 180f, 0f)
        else
          ChatViewHelper.startRotation(banner.expandIcon, 0f, -180f)
        UiViewUtils.animateExpand(banner.expandedView) {
          2 * (
            (it / banner.expandedView.resources.displayMetrics.density).toLong())
        }
      }
    }
  }

  private fun setExpandedContent(data: TextData) {
    // The line count is capped at 10 and defaults to 10, so maxLines 15 becomes 10 and 4 stays 4.
    val textData = ZTextData.create(
      data = data,
      maxLines = data.maxLines?.coerceAtMost(10) ?: 10,
      defaultTextSize = 12
    )
    // Content whose text is null is bound with the dummy-text flag set and two dummy lines.
    ViewUtils2.bindMarkdownTextWithDefaults(
      expandedContentView,
      textData,
      addDummyDataIfNullText = true,
      dummyTextLines = 2
    )
    // Linkified with the same color the text data resolves to.
    ChatViewHelper.linkifyText(expandedContentView, textData.getTextColor(context))
  }

  /**
   * Built as a fresh map on each read from the texts currently on screen, so it follows the last
   * bound data rather than viewData.
   */
  val trackingMetaData: HashMap<String, String>
    get() {
      return hashMapOf<String, String>().apply {
        put("title", headerTitleView.text.toString())
        put("subtitle", headerSubtitleView.text.toString())
        put("content", expandedContentView.text.toString())
      }
    }

  fun setData(t: ExpandableBannerViewData) {
    viewData = t

    ViewUtils2.bindTextOrHide(
      headerTitleView, ZTextData.create(
        defaultTextSize = 24,
        data = t.headerTitle,
        color = R.color.sushi_black,
        maxLines = 2
      )
    )
    ViewUtils2.bindTextOrHide(
      headerSubtitleView, ZTextData.create(
        defaultTextSize = 13,
        data = t.headerSubtitle,
        color = R.color.sushi_grey_600,
        maxLines = 3
      )
    )
    // The icon glyph and the section's starting visibility both follow isExpanded, with null
    // treated as collapsed.
    if (t.expandedContent != null) {
      expandIcon.visibility = VISIBLE
      ViewUtils2.bindIconTextDefault(
        expandIcon,
        ZIconData.Companion.create(
          iconData = IconData(
            if (t.isExpanded == true)
              "E901"
            else
              "E900",
            color = ColorData("black", null)
          )
        )
      )
      expandedView.visibility = if (t.isExpanded == true) VISIBLE else GONE
      setExpandedContent(t.expandedContent)
    } else {
      expandIcon.visibility = GONE
      expandedView.visibility = GONE
    }
    // When resolveColor gives null, the background falls back to sushi_blue_050. All three
    // separators share borderColor and fall back to sushi_blue_200.
    val resolveColor = ChatUiKitInitHelper
    setBackgroundColor(
      resolveColor.resolveColor(t.bgColor) ?:
      resolveColor.getColor(R.color.sushi_blue_050)
    )
    topSeparator.setSeparatorColor(resolveColor.resolveColor(t.borderColor) ?: resolveColor.getColor(R.color.sushi_blue_200))
    middleSeparator.setSeparatorColor(resolveColor.resolveColor(t.borderColor) ?: resolveColor.getColor(R.color.sushi_blue_200))
    bottomSeparator.setSeparatorColor(resolveColor.resolveColor(t.borderColor) ?: resolveColor.getColor(R.color.sushi_blue_200))
  }
}
