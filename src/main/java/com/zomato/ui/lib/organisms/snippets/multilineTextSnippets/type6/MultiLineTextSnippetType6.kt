/*
 * Binds a MultiLineTextSnippetDataType6 to a bordered, rounded card made of three sections: a top
 * section with an optional countdown badge, a middle list that can be expanded and collapsed, and
 * a bottom banner. setData fills the sections in order: top, middle, then bottom. A click on the
 * middle title or its icon is sent out with the bound data, and showHideMidContainer can then be
 * called again to apply the new expanded state with animation. The only state kept between binds
 * is the running countdown timer, which is cancelled and replaced on each bind that has a valid
 * timer.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.android.zcommons.zStories.ClickDispatchListener
import com.zomato.chatsdk.chatuikit.rv.viewholders.ViewHolderClickDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.lottie.ZLottieImageView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetType1View
import com.zomato.ui.lib.utils.UiViewUtils

class MultiLineTextSnippetType6 @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), DataHolder<MultiLineTextSnippetDataType6> {

  /**
   * Public references to views in the inflated layout, all filled in init; CountDownTimerTick also
   * writes to topEndText.
   */
  var title: ZTextView? = null
  var subtitle1: ZTextView? = null
  var subtitle2: ZTextView? = null
  var bottomButton: ZButton? = null
  var endLottie: ZLottieImageView? = null
  var topEndText: ZTextView? = null
  var bottomSeparator: ZSeparator? = null

  var midTitle: ZTextView? = null
  var midSuffixIcon: ZIconFontTextView? = null
  var itemContainer: LinearLayout? = null

  var bottomTitle: ZTextView? = null
  var bottomIcon: ZIconFontTextView? = null
  var bottomContainer: View? = null

  /**
   * Holds the running timer so that the next bind can cancel it before it starts a new one.
   */
  private var countDownTimer: CountDownTimer? = null

  init {
    // The layout is inflated into this view and attached to it, so the background and corner
    // radius applied below are on the snippet itself.
    val view = View.inflate(context, R.layout.layout_multi_line_text_snippet_type_6, this)
    title = view.findViewById(R.id.tv_title)
    subtitle1 = view.findViewById(R.id.tv_subtitle1)
    subtitle2 = view.findViewById(R.id.tv_subtitle2)
    bottomButton = view.findViewById(R.id.btn_bottom)
    endLottie = view.findViewById(R.id.lottie_end)
    topEndText = view.findViewById(R.id.tv_top_end)
    bottomSeparator = view.findViewById(R.id.separator_bottom)
    midTitle = view.findViewById(R.id.tv_mid_title)
    midSuffixIcon = view.findViewById(R.id.iftv_mid_suffix)
    itemContainer = view.findViewById(R.id.item_container)
    bottomTitle = view.findViewById(R.id.tv_bottom_title)
    bottomIcon = view.findViewById(R.id.iftv_bottom)
    bottomContainer = view.findViewById(R.id.cl_bottom_container)
    val cornerRadius = ViewUtils.dimenToPixels(R.dimen.sushi_spacing_macro, context).toFloat()
    ViewUtils.applyCornerRadius(view, cornerRadius)
    val strokeWidth = ViewUtils.dimenToPixels(R.dimen.sushi_spacing_pico, context)
    ViewUtils.setBackgroundWithStrokeDefaults(
      view,
      ContextCompat.getColor(context, R.color.sushi_white),
      cornerRadius,
      ContextCompat.getColor(context, R.color.sushi_grey_200),
      strokeWidth,
    )
  }

  private fun setupBottomContainer(itemData: MultiLineTextSnippetDataType6) {
    bottomTitle?.let {
      ViewUtils
        .setTextData(
          it,
          ZTextData.create(
            23,
            itemData.bottomContainer?.title,
          ),
        )
    }
    // Clears any end drawable on the title, because the suffix icon is drawn by the separate
    // bottomIcon view.
    bottomTitle?.setTextDrawableEnd(null)
    // The icon and its tint come from the bottom title data; with no title the icon is hidden.
    itemData.bottomContainer?.title?.let {
      bottomIcon?.let { iconTextView ->
        ViewUtils.setZIconData(iconTextView, ZIconData.create(it.suffixIcon))
      }
      bottomIcon?.setTextColor(
        ZColorData.create(it.color).getColor(context),
      )
    } ?: run {
      bottomIcon?.visibility = GONE
    }
    // With no bgColor the background is reset to transparent, so a recycled view does not keep the
    // previous item's color.
    itemData.bottomContainer?.bgColor?.let {
      bottomContainer?.setBackgroundColor(
        ZColorData.create(it).getColor(context),
      ) ?: bottomContainer?.setBackgroundColor(
        ContextCompat.getColor(context, android.R.color.transparent),
      )
    } ?: run {
      bottomContainer?.setBackgroundColor(
        ContextCompat.getColor(context, android.R.color.transparent),
      )
    }
    // The whole banner is shown only when the data has a bottomContainer.
    itemData.bottomContainer?.let {
      bottomContainer?.visibility = VISIBLE
    } ?: run {
      bottomContainer?.visibility = GONE
    }
  }

  private fun setupMiddleContainer(itemData: MultiLineTextSnippetDataType6) {
    midTitle?.let {
      ViewUtils
        .setTextData(
          it,
          ZTextData.create(
            57,
            itemData.midContainer?.title,
          ),
        )
    }
    midSuffixIcon?.let {
      ViewUtils.setIconData(it, itemData.midContainer?.endIcon)
    }
    // Both click listeners carry the bound item and this view, and each uses its own number, so a
    // receiver can tell an icon click from a title click.
    midSuffixIcon?.setOnClickListener(
      ClickDispatchListener(20, itemData, this),
    )
    midTitle?.setOnClickListener(
      ViewHolderClickDispatcher(
        19,
        itemData,
        this,
      ),
    )
    // Binding never animates; animation is only used when showHideMidContainer is called later
    // with animate = true.
    showHideMidContainer(itemData = itemData, animate = false)
  }

  private fun setupTopContainer(itemData: MultiLineTextSnippetDataType6) {
    title?.let {
      ViewUtils
        .setTextData(
          it,
          ZTextData.create(
            23,
            itemData.topContainer?.title,
          ),
        )
    }
    subtitle1?.let {
      ViewUtils
        .setTextData(
          it,
          ZTextData.create(
            38,
            itemData.topContainer?.subtitle1,
          ),
        )
    }
    subtitle2?.let {
      ViewUtils
        .setTextData(
          it,
          ZTextData.create(
            23,
            itemData.topContainer?.subtitle2,
          ),
        )
    }
    // The button data is applied together with its visibility, so a null button hides it.
    bottomButton?.setDataAndVisibility(
      itemData.topContainer?.bottomButton,
      R.dimen.dimen_0,
    )
    bottomSeparator?.let {
      ViewUtils.setSeparatorData(it, itemData.topContainer?.bottomSeparator)
    }
    endLottie?.setData(
      ZImageData.create(
        itemData.topContainer?.rightContainer?.rightImageData,
      ),
    )
    // Both the animation view and the image view are stretched to fill endLottie.
    endLottie?.lottieAnimationView?.layoutParams?.height = LinearLayout.LayoutParams.MATCH_PARENT
    endLottie?.lottieAnimationView?.layoutParams?.width = LinearLayout.LayoutParams.MATCH_PARENT
    endLottie?.imageView?.layoutParams?.height = LinearLayout.LayoutParams.MATCH_PARENT
    endLottie?.imageView?.layoutParams?.width = LinearLayout.LayoutParams.MATCH_PARENT
    itemData.topContainer?.rightContainer?.timerData?.let {
      // Duration is in seconds, so a null, zero or negative value gives less than 1000 ms and
      // hides the badge; for example, 5 gives 5000 ms and a five-tick countdown.
      if (((it.duration ?: 0L) * 1000L) < 1000L) {
        topEndText?.visibility = GONE
      } else {
        topEndText?.visibility = VISIBLE
        topEndText?.let { textView ->
          ViewUtils
            .setTextData(
              textView,
              ZTextData.create(
                47,
                it.title,
              ),
            )
        }
        // The text data sets the style, and then the visible text is replaced with the remaining
        // seconds.
        topEndText?.text = it.duration.toString()
        topEndText?.let { textView ->
          val bgColor =
            ViewUtils.getColorFromData(context, it.bgColor)
              ?: ContextCompat.getColor(context, android.R.color.transparent)
          ViewUtils.setRoundedBackground(
            ViewUtils.dimenToPixels(R.dimen.size50, context).toFloat(),
            bgColor,
            textView,
          )
        }
        // Only one timer per view instance; each setData call replaces any running timer with one
        // for the bound item.
        countDownTimer?.cancel()
        val durationMillis = (it.duration ?: 0L) * 1000L
        countDownTimer = CountDownTimerTick(it, this, durationMillis).start()
      }
    } ?: run {
      topEndText?.visibility = GONE
    }
  }

  /**
   * Rebuilds the middle list from textList but does not make the container visible; the callers do
   * that.
   */
  fun populateMidItems(itemData: MultiLineTextSnippetDataType6) {
    itemData.midContainer?.textList?.let {
      // Old rows are removed first, so calling this again does not add duplicate rows.
      itemContainer?.removeAllViews()
      it.forEachIndexed { index, spacingConfigurationHolder ->
        val data = spacingConfigurationHolder as MultilineTextSnippetDataType1
        val view = MultilineTextSnippetType1View(context)
        view.setData(
          MultilineTextSnippetDataType1(
            titleData = data.titleData,
            subtitleData = data.subtitleData,
          ),
        )
        // Only rows after the first get top padding, so there is spacing between rows but none
        // above the first.
        if (index != 0) {
          val topPadding = ViewUtils.dimenToPixels(R.dimen.sushi_spacing_extra, context)
          view.setPadding(
            view.paddingLeft,
            topPadding,
            view.paddingRight,
            view.paddingBottom,
          )
        }
        itemContainer?.addView(view)
      }
    } ?: run {
      itemContainer?.visibility = GONE
    }
  }

  /**
   * isExpanded equal to 1 fills, shows and expands the list and turns the icon to 180°; any other
   * value collapses it and turns the icon back to 0°; null shows the list and leaves the icon as
   * it is.
   */
  fun showHideMidContainer(itemData: MultiLineTextSnippetDataType6, animate: Boolean) {
    // A missing textList always hides and empties the container, whatever isExpanded says.
    if (itemData.midContainer?.textList == null) {
      itemContainer?.removeAllViews()
      itemContainer?.visibility = GONE
      return
    }
    itemData.midContainer.isExpanded?.let {
      if (it == 1) {
        populateMidItems(itemData)
        midSuffixIcon?.let { icon ->
          if (animate) {
            icon
              .animate()
              .rotation(EXPANDED_ROTATION)
              .setDuration(ANIMATION_DURATION)
              .start()
          } else {
            icon.rotation = EXPANDED_ROTATION
          }
        }
        itemContainer?.let { container ->
          container.visibility = VISIBLE
          if (animate) {
            // The duration converts the height to dp, drops the fraction, then multiplies by
            // SCALE_FACTOR; for example, 300 px at density 2 is 150 dp, which gives 450 ms.
            UiViewUtils.animateExpand(container) { height ->
              (height / container.resources.displayMetrics.density).toLong() * SCALE_FACTOR
            }
          }
        }
      } else {
        midSuffixIcon?.let { icon ->
          if (animate) {
            icon
              .animate()
              .rotation(0f)
              .setDuration(ANIMATION_DURATION)
              .start()
          } else {
            icon.rotation = 0f
          }
        }
        // Collapsing does not rebuild the rows; the existing children stay in place until the next
        // expand rebuilds them.
        itemContainer?.let { container ->
          if (animate) {
            UiViewUtils.animateCollapse(container) { height ->
              (height / container.resources.displayMetrics.density).toLong() * SCALE_FACTOR
            }
          } else {
            container.visibility = GONE
          }
        }
      }
    } ?: run {
      populateMidItems(itemData)
      itemContainer?.visibility = VISIBLE
    }
  }

  override fun setData(data: MultiLineTextSnippetDataType6?) {
    // A null item returns early and leaves the previous content and any running timer in place.
    data ?: return

    setupTopContainer(data)
    setupMiddleContainer(data)
    setupBottomContainer(data)
  }

  companion object {
    private const val EXPANDED_ROTATION = 180f
    private const val ANIMATION_DURATION = 200L
    private const val SCALE_FACTOR = 3L
  }

  // Counts down the timer duration in seconds and shows it in the top end text.
  private class CountDownTimerTick(
    private val timerData: TimerData,
    private val snippet: MultiLineTextSnippetType6,
    millis: Long,
  ) : CountDownTimer(millis, 1000) {
    /**
     * Writes the remaining whole seconds back into the bound TimerData, so a later bind of the
     * same item starts the countdown from there rather than from the first value; for example,
     * 6999 ms left is stored as 6.
     */
    override fun onTick(millisUntilFinished: Long) {
      timerData.duration = millisUntilFinished / 1000L
      snippet.topEndText?.text = timerData.duration.toString()
    }

    /**
     * When the countdown ends, the badge is hidden; it is shown again only by a bind with a
     * positive duration.
     */
    override fun onFinish() {
      snippet.topEndText?.visibility = View.GONE
    }
  }
}
