/*
 * Builds a tappable card for a V2ImageTextSnippetDataType69 with an image, a title, rows of
 * subtitles, an optional top-left tag and a quantity stepper. setData keeps the last non-null
 * data. It then binds the image and title, rebuilds the subtitle views, and sets the outline, the
 * text container height, the stepper and the tag. Card clicks and stepper callbacks pass that
 * stored data to ImageTextInteraction, and stepper callbacks also log a tracking event.
 * applyPayload changes only the stepper count, and the outline provider reads cornerRadius at the
 * moment it draws.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type69

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Outline
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.ZStepperV3
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.zimageloader.ZImageLoader

class V2ImageTextSnippetType69View
/**
 * interaction has no default, so every caller must pass it. attrs defaults to null and
 * defStyleAttr defaults to the companion's defaultValue.
 */
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue,
    var interaction: ImageTextInteraction,
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<V2ImageTextSnippetDataType69> {

  val stepper: ZStepperV3
  val gradientView: View
  val image: ZRoundedImageView
  val title: ZTextView
  val imageTag: ZImageTagView
  val textContainer: LinearLayout
  val verticalSubtitlesContainer: LinearLayout
  // Stays null until the first non-null setData. Clicks, stepper callbacks, tracking and
  // onAttachedToWindow all read this field.
  @JvmField
  var data: V2ImageTextSnippetDataType69? = null
  // Starts at sushi_corner_radius and is replaced on every bind in setTitleImage.
  // SnippetOutlineProvider reads it each time the outline is computed.
  public var cornerRadius: Float
  // Used when the image data is missing or has no aspectRatio of its own.
  private val aspectRatioFallback = 1.23f
  private val spannableBuilder = SpannableStringBuilder()

  init {
    View.inflate(context, R.layout.layout_v2_image_text_snippet_type_69, this)
    stepper = findViewById(R.id.dish_stepper)
    gradientView = findViewById(R.id.gradient_view)
    image = findViewById(com.appsflyer.R.id.image)
    imageTag = findViewById(R.id.image_tag)
    textContainer = findViewById(R.id.textContainer)
    title = findViewById(com.appsflyer.R.id.title)
    verticalSubtitlesContainer = findViewById(R.id.verticalSubtitlesLL)
    stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    cornerRadius =
        resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat()
    elevation =
        resources.getDimensionPixelOffset(R.dimen.elevation_small).toFloat()
    setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
    setPadding(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro))
    // Lets child views draw into the micro bottom padding instead of being clipped by it.
    clipToPadding = false
    setOnClickListener {
      interaction.handleV2ImageTextSnippetType69Interaction(data)
    }

    stepper?.stepperInterface =
        object : ZStepperV3.StepperInterface {
          override fun onDecrement() {
            // Stepper width is set from the count already stored in data when the callback runs,
            // before the interaction is told.
            data?.stepperData?.count?.let {
              setStepperConstraints(it)
            }
            interaction.onV2ImageTextSnippetType69StepperDecrease(data)
            // Action source 2 marks a decrement. Increment and max-count clicks both send 1.
            trackStepperEvent(2)
          }

          override fun onIncrement() {
            data?.stepperData?.count?.let {
              setStepperConstraints(it)
            }
            interaction.onV2ImageTextSnippetType69StepperIncrease(data)
            trackStepperEvent(1)
          }

          override fun onDisabledClick() {
          }

          override fun onMaxCountClick() {
            interaction.onMaxQuantityAdded(data)
            trackStepperEvent(1)
          }
        }
  }

  // Maps Int.MIN_VALUE to WRAP_CONTENT and otherwise uses maxContainerHeight as given, so 300 sets
  // a 300px height. A null value never overwrites the height.
  private fun setContainerHeight(type: V2ImageTextSnippetDataType69?) {
    var height: Int? = type?.maxContainerHeight
    height = if (height == Int.MIN_VALUE) ViewGroup.LayoutParams.WRAP_CONTENT else type?.maxContainerHeight
    val textContainerLP = textContainer.layoutParams
    // Layout params are only reassigned when the height differs. With a null height the comparison
    // is always true, so they are reassigned unchanged.
    if (textContainerLP.height != height) {
      if (height != null) {
        textContainerLP.height = height
      }
      textContainer.layoutParams = textContainerLP
    }
  }

  // A null count is treated as 0. A count of 3 stretches the stepper to MATCH_PARENT, with its
  // start constrained to rootView.id. A count of 0 shrinks it to WRAP_CONTENT with the start
  // unset.
  private fun setStepperConstraints(count: Int?) {
    val layoutParams = stepper.layoutParams
    if (layoutParams is LayoutParams) {
      if ((count ?: 0) > 0) {
        layoutParams.width = LayoutParams.MATCH_PARENT
        layoutParams.startToStart = rootView.id
      } else {
        layoutParams.width = LayoutParams.WRAP_CONTENT
        layoutParams.startToStart = LayoutParams.UNSET
      }
    }
  }

  private fun setTitleImage(type: V2ImageTextSnippetDataType69?) {
    image.aspectRatio = type?.imageData?.aspectRatio ?: aspectRatioFallback
    // The gradient stays visible until onResourceReady hides it. After a load error it is never
    // hidden.
    gradientView.visibility = View.VISIBLE
    // The image comes from the data field while the aspect ratio comes from type. setData passes
    // the same object for both.
    ViewUtils2.setImageData(
        view = image,
        imageData = data?.imageData,
        listener = object : ZImageLoader.ImageLoadCallback {
          override fun onStart() {
          }

          override fun onResourceReady(view: ImageView?, resource: Bitmap?) {
            gradientView.visibility = View.GONE
            image.setImageBitmap(resource)
          }

          override fun onError(view: View?, exception: Exception?, errors: List<Throwable>?) {
          }
        },
        placeholder =
            ContextCompat.getDrawable(
                context,
                R.drawable.img_placeholder,
            ),
    )

    ViewUtils2.setTextData(
        title,
        ZTextData.create(33, type?.titleData, defaultTextColor = R.color.sushi_black),
    )
    // A null titleLineCount gives a single line.
    title.setLines(data?.titleLineCount ?: 1)
    // The dp value is truncated before conversion, so 12.7 becomes dpToPx(12). A null value falls
    // back to sushi_corner_radius.
    cornerRadius =
        type?.cornerRadius?.let { ViewUtils2.dpToPx(it.toInt()).toFloat() }
            ?: resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat()
  }

  private fun setupStepperData(type: V2ImageTextSnippetDataType69?) {
    UiViewUtils.bindStepperV3(
        stepper,
        ZStepperData.fromStepperDataDefault(type?.stepperData),
    )
    // A missing count goes through as 0, so the stepper is laid out at wrap-content width.
    setStepperConstraints(type?.stepperData?.count ?: 0)
  }

  fun addSubtitleViews(
      container: LinearLayout,
      titles: List<TextData>,
      spaceAdded: Boolean,
  ) {
    // Appends one centered ZTextView per TextData, using text type 21 with grey 500 as the default
    // color.
    titles.forEachIndexed { index, titleData ->
      val textView =
          ZTextView(context).apply {
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER
              }
              .also {
                ViewUtils2.bindTextData(
                    it,
                    ZTextData.create(21, titleData, defaultTextColor = R.color.sushi_grey_500),
                )
              }
      // Every item except the last one of a spaced row gets an end gap
      if (spaceAdded && index != titles.lastIndex) {
        ViewUtils2.setSpacingDimens(
            textView,
            R.dimen.dimen_0,
            R.dimen.dimen_2,
            R.dimen.dimen_2,
            R.dimen.dimen_0,
        )
      } else {
        ViewUtils2.setSpacingDimens(
            textView,
            R.dimen.dimen_0,
            R.dimen.dimen_2,
            R.dimen.dimen_0,
            R.dimen.dimen_0,
        )
      }
      container.addView(textView)
    }
  }

  // var5 carries the count stored in data at call time, defaulting to 0, and var6 carries the
  // action source. Nothing is sent when the provider or its trackingProvider is null.
  private fun trackStepperEvent(actionSource: Int) {
    val trackingMap =
        mutableMapOf<String, Any>(
            "var5" to (data?.stepperData?.count ?: 0),
            "var6" to actionSource,
        )
    AtomicLibGlobals.provider?.trackingProvider?.apply {
      trackClick(data?.stepperData, trackingMap)
    }
  }

  interface ImageTextInteraction {
    fun onMaxQuantityAdded(data: V2ImageTextSnippetDataType69?)

    fun onV2ImageTextSnippetType69ItemViewed(data: V2ImageTextSnippetDataType69?)

    fun onV2ImageTextSnippetType69StepperIncrease(data: V2ImageTextSnippetDataType69?)

    fun onV2ImageTextSnippetType69StepperDecrease(data: V2ImageTextSnippetDataType69?)

    fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The item-viewed callback fires on every attach, but only when trackingDataList is null.
    if (data?.trackingDataList == null) {
      interaction.onV2ImageTextSnippetType69ItemViewed(data)
    }
  }

  // A NameCountPair updates the stored count, the stepper widget and its width. The widget still
  // updates when data is null. Any other payload is ignored.
  fun applyPayload(payload: Any) {
    when (payload) {
      is NameCountPair -> {
        data?.stepperData?.count = payload.count
        stepper.count = payload.count
        setStepperConstraints(payload.count)
      }
    }
  }

  override fun setData(data: V2ImageTextSnippetDataType69?) {
    // A null bind leaves the previous data and views untouched.
    if (data == null) return
    this.data = data
    spannableBuilder.clear()
    setTitleImage(this.data)

    val verticalSubtitles = this.data?.verticalSubtitles

    // Old subtitle views are cleared so that rebinding a recycled view does not stack rows.
    verticalSubtitlesContainer.removeAllViews()
    // Visibility checks the unfiltered list. A list whose entries all have empty
    // horizontalSubtitles shows an empty, visible container.
    verticalSubtitlesContainer.visibility =
        if (verticalSubtitles != null && verticalSubtitles.isNotEmpty()) View.VISIBLE else View.GONE

    verticalSubtitles?.let {
      val filteredData =
          it.filter { item ->
            !item.horizontalSubtitles.isNullOrEmpty()
          }

      filteredData.forEach { subtitleData ->
        val horizontalSubtitles = subtitleData.horizontalSubtitles
        // A single-item row goes straight into the vertical container without an end gap. Larger
        // rows are wrapped in a horizontal LinearLayout, so [A, B, C] gives end gaps after A and B
        // only.
        if (horizontalSubtitles != null && horizontalSubtitles.size == 1) {
          addSubtitleViews(verticalSubtitlesContainer, horizontalSubtitles, spaceAdded = false)
        } else {
          val ll =
              LinearLayout(context).apply {
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER
                orientation = LinearLayout.HORIZONTAL
              }
          addSubtitleViews(ll, subtitleData.horizontalSubtitles ?: ArrayList(), spaceAdded = true)
          verticalSubtitlesContainer.addView(ll)
        }
      }
    }
    // A new provider is set on each bind so the outline uses the cornerRadius just computed.
    outlineProvider = SnippetOutlineProvider()
    setContainerHeight(this.data)
    setupStepperData(this.data)
    val padding =
        ViewUtils2.getDimensionPixelSize(R.dimen.dimen_16, context)
    // Binds the top-left image as a tag with 16dp of padding passed for both padding arguments.
    imageTag?.bindTag(
        TagData(image = this.data?.topLeftImageData),
        padding,
        padding,
    )
  }

  inner class SnippetOutlineProvider : ViewOutlineProvider() {
    /**
     * Rounds the whole view, from 0,0 to its width and height, using the current cornerRadius, and
     * turns on clipping to that outline. A null view is skipped.
     */
    override fun getOutline(view: View?, outline: Outline?) {
      view ?: return
      outline?.setRoundRect(0, 0, view.width, view.height, cornerRadius)
      view.clipToOutline = true
    }
  }

  companion object {
    const val defaultValue = 0
  }
}
