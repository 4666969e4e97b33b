/*
 * A ConstraintLayout card view that inflates a fixed layout, looks up its child views once in
 * init, and fills them from an ImageTextSnippetDataType14 in setData. setData stores the data in
 * currentData and then binds, in order: title, subtitle, rating, tag, main image, left image,
 * horizontal and vertical subtitles, inactive styling, the optional right toggle and the bottom
 * image. Some fields are reached through safe casts to HorizontalSubtitlesResCardData,
 * ZResCardBaseData and VerticalSubtitleCardData, so data that does not implement one of these
 * skips or hides that part. Clicks on the root container go through a ClickDispatcher. After
 * binding, a task posted to imageContainer starts AddAnimationsStarter with the left image's
 * leading offset.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type14

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.AddAnimationsStarter
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getDimenValue
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker2
import com.zomato.ui.atomiclib.utils.setBackgroundWithBorder
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMarginDimens
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setSeparatorData
import com.zomato.ui.lib.utils.setImageSizeWithAspectRatio
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.organisms.snippets.crystal.type5.ClickDispatcher
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.rescards.HorizontalSubtitlesResCardData
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitleCardData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.utils.VerticalSubtitleView
import com.zomato.ui.lib.utils.areSubtitlesUniform
import com.zomato.ui.lib.utils.buildSubtitleTextDefault
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.setImageSize
import kotlin.jvm.internal.Ref
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ImageTextSnippetType14View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Type14Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType14>, Marker2 {

  private val bottomSeparator: ZSeparator
  val bottomImage: ZRoundedImageView
  private val horizontalSubtitles: ZTextView
  private val secondHorizontalSubtitles: ZTextView
  val imageContainer: FrameLayout
  val imageView: ZRoundedImageView
  val leftImage: ZRoundedImageView
  val ratingSnippet: RatingSnippetItem
  val rootContainer: ConstraintLayout
  val rightAction: ZButton
  private val rightActionContainer: FrameLayout
  private val lottieAnimationView: ZLottieAnimationView
  private val subtitle: ZTextView

  private val textContainer: LinearLayout
  private val title: ZTextView
  private val topTag: ZTag
  private val verticalSubtitle: ZTextView
  val verticalSubtitleView: VerticalSubtitleView
  val verticalSubtitlesContainer: LinearLayout
  /**
   * This is assigned before the null check in setData, so passing null clears it while the views
   * keep showing the previous binding.
   */
  var currentData: ImageTextSnippetDataType14? = null
  /**
   * This is the aspect ratio passed with dimen_17 when the left image is sized.
   */
  private val strokeRatio: Float = 2.5f
  /**
   * This builder is reused across binds and cleared at the start of the vertical-subtitle step, so
   * text from an earlier item never carries over.
   */
  val verticalSubtitleText: SpannableStringBuilder = SpannableStringBuilder()

  /**
   * This extends SnippetInteraction2, which lets the same object be passed as the toggle button's
   * interaction handler.
   */
  interface Type14Interaction : SnippetInteraction2 {
    fun onType14ItemClicked(item: Any?)
  }

  /**
   * The inflate call must come first, because every findViewById below looks up views from the
   * inflated layout.
   */
  init {
    inflate(getContext(), R.layout.layout_image_text_snippet_type_14, this)
    rootContainer = findViewById(R.id.root_container)
    imageContainer = findViewById(R.id.imageContainer)
    imageView = findViewById(R.id.image_view)
    leftImage = findViewById(R.id.left_image)
    title = findViewById(R.id.title)
    textContainer = findViewById(R.id.textContainer)
    horizontalSubtitles = findViewById(R.id.horizontalSubtitles)
    secondHorizontalSubtitles = this.findViewById<View?>(R.id.horizontalSubtitles1) as ZTextView
    subtitle = findViewById(R.id.subtitle)
    ratingSnippet = findViewById(R.id.ratingSnippet)
    topTag = findViewById(R.id.topTag)
    bottomSeparator = findViewById(R.id.bottomSeperator)
    bottomImage = findViewById(R.id.bottom_image)
    verticalSubtitle = findViewById(R.id.vertical_subtitle)
    verticalSubtitlesContainer = findViewById(R.id.vertical_subtitles_ll)
    verticalSubtitleView = findViewById(R.id.vertical_subtitle_view)
    rightActionContainer = findViewById(R.id.rightActionContainer)
    rightAction = findViewById(R.id.rightAction)
    lottieAnimationView = findViewById(R.id.lottieAnimationView)

    // The scale animator reacts to this view's pressed and other states.
    stateListAnimator = AnimatorInflater.loadStateListAnimator(getContext(), R.animator.scale_animator)
    rootContainer.setOnClickListener(ClickDispatcher(this, ClickDispatcher.IMAGE_TEXT_TYPE_14_CLICK))
  }
  /**
   * This splits the subtitle list across two text views. For example, with multi-line on,
   * first-multiline off and four subtitles, item 0 goes to the first row and items 1 to 3 to the
   * second. With two subtitles, both go to the second row.
   */
  private fun setHorizontalSubtitlesData(data: ImageTextSnippetDataType14) {
    (data as? HorizontalSubtitlesResCardData)?.horizontalSubtitles?.takeIf { it.isNotEmpty() }?.also {
        val isMultiRow = data.isHorizontalSubtitlesInMultiLine
        val isFirstMultiRow = data.isFirstHorizontalSubtitleMultiline
        var topData: List<TextData>? = null
        var bottomData: List<TextData>? = null

        when {
            !isMultiRow -> {
                // Single row: all subtitles on the first line
                topData = it.takeIf { it.isNotEmpty() }
            }
            isFirstMultiRow -> {
                // Everything rendered on the second row
                bottomData = it
            }
            it.size < 3 -> {
                // Fewer than 3 subtitles: everything rendered on the second row
                bottomData = it
            }
            else -> {
                // First subtitle on the first row, the subtitles from the second one on in the second row
                topData = it.subList(0, 1)
                // subList returns views backed by the original list rather than copies.
                bottomData = it.subList(1, it.size)
            }
        }

        // The value is null only when there is no non-empty top list, and in that case the first
        // row is hidden below.
        val firstLineApplied = topData?.takeIf { textDataList -> textDataList.isNotEmpty() }?.let { ids ->
          horizontalSubtitles.visibility = View.VISIBLE
          horizontalSubtitles.text = buildSubtitleTextDefault(context, ids, " ")
        }
        if (firstLineApplied == null) horizontalSubtitles.visibility = View.GONE

        val multiLineApplied = bottomData?.takeIf { textDataList -> textDataList.isNotEmpty() }?.let { ids ->
          secondHorizontalSubtitles.visibility = View.VISIBLE
          secondHorizontalSubtitles.text = buildSubtitleTextDefault(context, ids, " ")
        }
        if (multiLineApplied == null) secondHorizontalSubtitles.visibility = View.GONE
      } ?: run {
      horizontalSubtitles.visibility = View.GONE
      secondHorizontalSubtitles.visibility = View.GONE
    }
  }

  private fun setSubtitleData(data: ImageTextSnippetDataType14) {
    subtitle.setTextData(ZTextData.create(22, data.subtitle))
  }

  private fun setTagData(data: ImageTextSnippetDataType14?) {
      // The tag is shown only when its text is non-empty. The tag colour is fixed to the
      // fifty-percent black alpha resource.
      data?.tag?.tagText?.text?.takeIf { it.isNotEmpty() }?.also {
        topTag.visibility = View.VISIBLE
        topTag.setZTagDataWithVisibility(
            ZTagData.fromTagData(
                data?.tag,
                tagColorRes = R.color.color_black_alpha_fifty,
            )
        )
      } ?: run {
      topTag.visibility = View.GONE
    }
  }

  override fun setData(data: ImageTextSnippetDataType14?) {
    this.currentData = data
    // Null data returns here, after currentData has already been cleared.
    val item = data ?: return

    title.setTextData(ZTextData.create(44, item.title))
    setSubtitleData(item)

    (this.currentData as? ZResCardBaseData)?.ratingSnippetItemData?.also {
        // Only data that is a ZResCardBaseData with rating data reaches this call. Otherwise
        // ratingSnippet is neither rebound nor hidden.
        ratingSnippet.setRatingData(RATING_DIMEN_TYPES.SIZE_200, it)
    }
    setTagData(item)
    imageView.setImageData(this.currentData?.imageData, null)
    imageView.setImageSize(this.currentData?.imageData, R.dimen.size_70, R.dimen.size_70)

    (this.currentData?.imageData?.backgroundColorHex)?.also {
      // A non-null background hex gives the image macro padding and the container a large rounded
      // background. An empty string falls back to colour 0.
      imageView.setPaddingDimens(
        R.dimen.sushi_spacing_macro,
        R.dimen.sushi_spacing_macro,
        R.dimen.sushi_spacing_macro,
        R.dimen.sushi_spacing_macro
      )
      val bgColor = if (it.isNotEmpty()) {
        try {
          // A missing "#" is added first, so "FF0000" is parsed as "#FF0000". An unparseable value
          // throws IllegalArgumentException, which is logged, and the colour falls back to 0.
          Color.parseColor(if (!it.startsWith("#")) "#$it" else it)
        } catch (e: IllegalArgumentException) {
          AtomicLibGlobals.provider?.logException(e)
          0
        }
      } else {
        0
      }

      val cornerRadius = getDimenValue(R.dimen.sushi_corner_radius_large, context)
      setRoundedBackground(cornerRadius, bgColor, imageContainer)
    } ?: run {
      imageView.setPaddingDimens(
        R.dimen.sushi_spacing_femto,
        R.dimen.sushi_spacing_femto,
        R.dimen.sushi_spacing_femto,
        R.dimen.sushi_spacing_femto
      )
      // The background is cleared here so a reused view does not keep the rounded colour from an
      // earlier bind.
      imageContainer.background = null
    }

    leftImage.setImageData(this.currentData?.leftImageData, null)

    setHorizontalSubtitlesData(item)
    verticalSubtitleText.clear()
    (this.currentData as? VerticalSubtitleCardData)?.verticalSubtitles?.takeIf { it.isNotEmpty() }?.also {
        // Non-uniform subtitles are rendered as separate rows inside the container. Uniform ones
        // are appended as spans into the single text view.
        if (!areSubtitlesUniform(this.currentData?.verticalSubtitles)) {
          verticalSubtitle.visibility = View.GONE
          verticalSubtitlesContainer.visibility = View.VISIBLE
          verticalSubtitleView.visibility = View.VISIBLE
          // This mutates the data itself: tags with no corner radius get 1000, and tags that
          // already have one keep it.
          it.forEach { data -> data?.horizontalTags?.forEach { tag -> tag.cornerRadius = tag.cornerRadius ?: 1000 } }
          UiViewUtils.renderVerticalSubtitles(
              context = context,
              subtitlesData = it,
              subtitlesContainer = verticalSubtitlesContainer,
              textSizeType = 21,
              textColorId = R.color.sushi_grey_600,
              centrePaddingDimen = R.dimen.size_4,
              horizontalTagsPaddingDimen = R.dimen.size_6,
              verticalSubtitleView = verticalSubtitleView,
              subtitleSpacingDimen = R.dimen.size_6,
              subtitleBottomMarginDimen = R.dimen.dimen_10,
          )
        } else {
          verticalSubtitle.visibility = View.VISIBLE
          verticalSubtitlesContainer.visibility = View.GONE
          verticalSubtitleView.visibility = View.GONE

          // The pixel text size is resolved from type 21 so the appended spans match the size used
          // in the container branch.
          val textSize = resources.getDimension(ZTextView.getTextSizeRes(21))
          UiViewUtils.appendSubtitles(
              spannableStringBuilder = verticalSubtitleText,
              context = context,
              subtitles = it,
              textSize = textSize,
          )
          verticalSubtitle.text = verticalSubtitleText
        }
      } ?: run {
      verticalSubtitle.visibility = View.GONE
      verticalSubtitlesContainer.visibility = View.GONE
      verticalSubtitleView.visibility = View.GONE
    }
    leftImage.setImageSizeWithAspectRatio(this.currentData?.leftImageData, strokeRatio, R.dimen.dimen_17)
    leftImage.setMarginDimens(null, null, null, R.dimen.sushi_spacing_macro)

    // A negative leading offset is not used as a margin but handed over to the post-layout step
    val leadingOffset = Ref.IntRef()
    // A positive offset becomes the start margin. A negative one is stored as a positive amount
    // for the post-layout step, with the margin set to 0. For example, if dpToPx gives -12,
    // leadingOffset becomes 12 and the margin 0.
    var leftMargin = 0
    if(this.currentData?.leftImageData?.imageLeadingOffset != null) {
      leftMargin = this.currentData?.leftImageData?.imageLeadingOffset?.dpToPx() ?: 0
      if(leftMargin < 0) {
        leadingOffset.element = leftMargin * -1
        leftMargin = 0
      }
    }
    leftImage.setMargins(startMargin = leftMargin)
    leftImage.setImageData(this.currentData?.leftImageData, null)
    // post defers the starter until after the pending layout pass. The IntRef is the shared holder
    // through which the starter receives the offset.
    imageContainer.post(AddAnimationsStarter(14, this, leadingOffset))

    bottomSeparator.setSeparatorData(item.bottomSeparator)
    // The text container gets a macro start margin only when the main image URL is non-empty, and
    // zero margin otherwise.
    this.currentData?.imageData?.url?.takeIf { it.isNotEmpty() }?.let {
      textContainer.setMarginDimens(R.dimen.sushi_spacing_macro, null, null, null)
    } ?: run {
      textContainer.setMarginDimens(R.dimen.dimen_0, null, null, null)
    }

    // An inactive item gets a fully desaturated image and alpha 0.7 on the root, excluding the
    // listed subtitle and left-image views. The active branch resets saturation to 1 and alpha to
    // 1 so a reused view loses the greyed look.
    if(this.currentData?.isInActive == true) {
      val matrix = ColorMatrix().also { it.setSaturation(0f) }
      imageView.colorFilter = ColorMatrixColorFilter(matrix)
      ViewUtils2.setAlphaExcludingViews(rootContainer, 0.7f, verticalSubtitle, horizontalSubtitles, leftImage)
    } else {
      val matrix = ColorMatrix().also { it.setSaturation(1f) }
      imageView.colorFilter = ColorMatrixColorFilter(matrix)
      ViewUtils2.setAlphaExcludingViews(rootContainer, 1f, verticalSubtitle, horizontalSubtitles, leftImage)
    }
    // When a toggle is present, its container is shown with a white fill and a small grey border.
    // Binding, together with the Lottie view and interaction, is delegated to SnippetHelper.
    this.currentData?.rightToggleButton?.let{
      rightActionContainer.visibility = View.VISIBLE
      rightActionContainer.setBackgroundWithBorder(
        ContextCompat.getColor(context, R.color.sushi_white),
        ContextCompat.getColor(context, R.color.sushi_grey_200),
        resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
      )
      SnippetHelper.bindToggleButton(
        bindToggleButton = rightAction,
        data = this.currentData?.rightToggleButton,
        interactionHandler = interaction,
        lottieRightToggle = lottieAnimationView,
      )
    } ?: run {
      // The container is hidden when there is no toggle, so a reused view does not show an earlier
      // item's button.
      rightActionContainer.visibility = View.GONE
    }
    // The bottom image is bound last, directly from the non-null item.
    bottomImage.setImageData(item.bottomImageData, null)
  }


}
