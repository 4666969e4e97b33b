/*
 * Shows a two-choice toss game built around a lottie view: a title, a subtitle, "head" and "tail"
 * radio choices, and a submit button. setData binds the item and preloads lottie compositions
 * through loadImage. It then picks what the lottie view shows: a one-time translation intro, an
 * idle head loop, or the idle animation of the chosen side. It also registers the lifecycle
 * observer. Submitting picks the result composition for the checked choice, switches to "tossing"
 * and attaches resultAnimatorListener, which on end either reports success or resets state and
 * rebinds. Play state lives on the data object and is mirrored to Interaction; lifecycleOwner must
 * be set before setData to be observed.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.radiobutton.RadioButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.applySpacing
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData

/**
 * When interaction is null, every host callback below is skipped through safe calls, and the play
 * state is kept only on data.
 */
class InteractiveSnippetType1 @JvmOverloads constructor(
  ctx: Context,
  attributeSet: AttributeSet? = null,
  defStyle: Int = 0,
  val interaction: Interaction? = null,
) : LinearLayout(
  ctx,
  attributeSet,
  defStyle,
),
  DataHolder<InteractiveSnippetDataType1>,
  LifecycleEventObserver {
  /**
   * Lets the host mirror each state change this view writes into data (button state, played flag,
   * fallback, pause), receive radio clicks, and receive the success action when the toss ends.
   */
  interface Interaction {
    fun interactiveSnippetType1UpdateButtonState(buttonState: String)
    fun interactiveSnippetType1ButtonClick(
      data: InteractiveSnippetDataType1?,
      selectedRadioId: String?,
      isPurchaseSelected: Boolean,
    )

    fun interactiveSnippetType1AnimationEnd(
      successAction: ActionItemData?,
    )

    fun interactiveSnippetType1UpdatePauseState(
      pauseState: Boolean,
    )

    fun interactiveSnippetType1UpdateAnimationPlayedFlag(
      animationPlayed: Boolean,
    )

    fun interactiveSnippetType1UpdateFallback(
      fallback: Boolean,
    )

    fun interactiveSnippetType1HeadRadioButtonClick()

    fun interactiveSnippetType1TailRadioButtonClick()
  }
  /**
   * Only setData replaces it, but this view writes its mutable fields (buttonState,
   * animationPlayed, fallback, wasAnimating, isMediaPrepared) during a toss.
   */
  var data: InteractiveSnippetDataType1? = null
      private set
  /**
   * Read only inside setData, where this view registers itself as observer, so a value assigned
   * after setData takes effect on the next bind.
   */
  var lifecycleOwner: LifecycleOwner? = null

  companion object {
    const val INITIAL_VALUE = 0

    /**
     * True only when all three strings match, e.g. ("tail", "tail", "tail") is true and ("head",
     * "tail", "tail") is false. It lets one call test an image name against both a literal side
     * and the requested side.
     */
    @JvmStatic
    fun allEqual(first: String, second: String, third: String): Boolean {
      return first == second && second == third && third == first
    }
  }

  /**
   * One player per view. setData feeds it audioData and prepares it asynchronously, submit starts
   * it once prepared, and ON_DESTROY stops and releases it.
   */
  private val mediaPlayer = MediaPlayer()

  val diceLottieView: ZLottieAnimationView
  val lottieFrame: FrameLayout
  val titleText: ZTextView
  val subtitleText: ZTextView
  val oddRadioButton: ZRadioButton
  private val radioButtonLayout: LinearLayout
  val choiceImage: ImageView
  val evenRadioButton: ZRadioButton
  var submitButton: ZButton
  private val oddRadioButtonText: ZTextView
  private val evenRadioButtonText: ZTextView

  /**
   * head/tail compositions are the idle animations loaded from each image's url. head/tail
   * animations are the toss results loaded from animationData.url. All four fill asynchronously
   * and stay null until loaded.
   */
  var headComposition: LottieComposition? = null
  var headAnimation: LottieComposition? = null
  var tailComposition: LottieComposition? = null
  var tailAnimation: LottieComposition? = null
  /**
   * Chosen by updateSelectedAnimation from headAnimation or tailAnimation, and played by
   * onSubmitClick.
   */
  private var selectedAnimation: LottieComposition? = null
  /**
   * Caches the intro animation so a later bind can freeze the lottie view on its last frame
   * instead of replaying it.
   */
  var translationComposition: LottieComposition? = null

  /**
   * Stored by setupRadioButtons according to the radio id, and passed to click tracking.
   */
  private var headRadioButtonData: RadioButtonData? = null
  private var tailRadioButtonData: RadioButtonData? = null

  init {
    // Inflating into this view attaches the layout's children, so the findViewById calls below
    // resolve against them.
    View.inflate(ctx, R.layout.layout_interactive_snippet_type_1, this)
    diceLottieView = findViewById(R.id.diceLottieView)
    lottieFrame = findViewById(R.id.lottieFrameGame2)
    titleText = findViewById(R.id.titleGame2)
    subtitleText = findViewById(R.id.subtitleGame2)
    oddRadioButton = findViewById(R.id.oddRadioButton)
    radioButtonLayout = findViewById(R.id.radioButtonLayoutGame2)
    choiceImage = findViewById(R.id.choiceImage)
    evenRadioButton = findViewById(R.id.evenRadioButton)
    submitButton = findViewById(R.id.submitGame2)
    oddRadioButtonText = findViewById(R.id.oddRadioButtonText)
    evenRadioButtonText = findViewById(R.id.evenRadioButtonText)
    submitButton.setOnClickListener {
      onSubmitClick()
    }
    oddRadioButton.setOnClickListener {
      onHeadRadioButtonClick()
    }
    evenRadioButton.setOnClickListener {
      onTailRadioButtonClick()
    }
    // Tapping a label checks its radio button and then runs the same handler, so the label acts
    // like the button itself.
    evenRadioButtonText.setOnClickListener {
      evenRadioButton.setChecked(true)
      onTailRadioButtonClick()
    }
    oddRadioButtonText.setOnClickListener {
      oddRadioButton.setChecked(true)
      onHeadRadioButtonClick()
    }

    val spacing = context.resources.getDimensionPixelSize(R.dimen.dimen_12)
    applySpacing(spacing, 0, this)

    // Runs after each composition loads into the lottie view. When headUrl is set, it requests
    // that URL again, then loops forever and plays.
    diceLottieView.addLottieOnCompositionLoadedListener {
      val successUrl = data?.headUrl
      if (successUrl != null) {
        diceLottieView.setAnimationFromUrl(successUrl)
      }
      diceLottieView.setRepeatCount(LottieDrawable.INFINITE)
      diceLottieView.setVisibility(View.VISIBLE)
      diceLottieView.playAnimation()
    }
  }

  override fun setData(data: InteractiveSnippetDataType1?) {
    // Removing before adding keeps repeated binds from stacking the listener. It also restores the
    // listener after resultAnimatorListener has cleared all animator listeners.
    diceLottieView.removeAnimatorListener(wasAnimatingListener)
    diceLottieView.addAnimatorListener(wasAnimatingListener)
    this.data = data
    titleText.applyTextData(ZTextData.create(17, data?.titleData))
    // INVISIBLE keeps the layout space, so the title does not shift while the intro animation
    // plays.
    if (data?.isTranslationEnabled == true) {
      titleText.setVisibility(View.INVISIBLE)
    }
    subtitleText.setTextData(ZTextData.create(57, data?.subtitleData))
    if (data?.isTranslationEnabled == true) {
      subtitleText.setVisibility(View.INVISIBLE)
    }
    // Each image's animation name decides which slots it fills. An image with neither name clears
    // both slots, which can discard what the other image set.
    loadImage(data?.image1)
    loadImage(data?.image2)
    setButtonOnStart(isTranslationPlaying = data?.isTranslationEnabled)
    choiceImage.setImageData(data?.bgImageData, null)
    // Called once per radio. A null second radio hides the choices and clears shouldCallApi and
    // currentSelection, even when the first radio was present.
    setupRadioButtons(radioButton = data?.radioButton1)
    setupRadioButtons(radioButton = data?.radioButton2)

    val colorData = data?.gradientColorData
    if (colorData != null) {
      setGradientBackground(
        gradientData = colorData,
        orientation = GradientDrawable.Orientation.LEFT_RIGHT,
      )
    } else {
      setBackgroundColor(context.getResources().getColor(R.color.sushi_blue_500))
    }

    // The translation intro only runs when its animation URL is present.
    val imageTranslateUrl = data?.imageTranslate?.animationData?.url
    // Set when the translation animation has taken over the lottie view
    var translationHandled = false
    if (imageTranslateUrl != null) {
      // The intro plays once: only when translation is enabled and the toss has not played.
      // Controls stay hidden and the update listener slides the frame while it runs.
      if (data?.isTranslationEnabled == true && data?.animationPlayed == false) {
        submitButton.setVisibility(View.INVISIBLE)
        titleText.setVisibility(View.INVISIBLE)
        subtitleText.setVisibility(View.INVISIBLE)

        diceLottieView.addAnimatorUpdateListener(translationUpdateListener)
        // Cleared first, so a composition cached by an earlier bind is not reused before the new
        // one loads.
        translationComposition = null
        LottieCompositionFactory.fromUrl(context, imageTranslateUrl)
          .addListener {
            translationComposition = it
          }
        // post defers the URL load to a later pass of the main looper. A repeat count of 1 plays
        // the intro twice.
        diceLottieView.post {
          diceLottieView.setAnimationFromUrl(imageTranslateUrl)
          diceLottieView.setRepeatCount(1)
        }
        translationHandled = true
      } else {
        // When the intro is not needed, the slide listener is detached, the controls are shown,
        // and the frame is snapped back to x = 0 with a zero-length animation.
        diceLottieView.removeUpdateListener(translationUpdateListener)

        submitButton.setVisibility(View.VISIBLE)
        titleText.setVisibility(View.VISIBLE)
        subtitleText.setVisibility(View.VISIBLE)

        AnimatorUtil
          .translateX(
            lottieFrame,
            0L,
            AnimatorUtil.linearInterpolator,
            lottieFrame.translationX,
            0f,
          ).start()
        diceLottieView.setVisibility(View.VISIBLE)
        // Setting min and max progress to 1f freezes the cached intro on its final frame.
        translationComposition?.let {
          diceLottieView.setMinAndMaxProgress(1f, 1f)
          diceLottieView.setComposition(it)
          translationHandled = true
        }
      }
    }

    // Runs only when no translation took over and the toss has not played. With no selection, the
    // head URL loops. With a selection, that side's idle composition is shown if it is loaded;
    // otherwise the view is left as it was.
    if (!translationHandled) {
      if (data?.animationPlayed == false) {
        if (data?.currentSelection == null) {
          val headUrl = data?.headUrl
          if (headUrl != null) {
            diceLottieView.setAnimationFromUrl(headUrl)
          }
          diceLottieView.setRepeatCount(LottieDrawable.INFINITE)
          diceLottieView.setVisibility(View.VISIBLE)
          diceLottieView.playAnimation()
        } else {
          diceLottieView.setRepeatCount(LottieDrawable.INFINITE)
          diceLottieView.setVisibility(View.VISIBLE)
          if (data?.currentSelection == "head") {
            headComposition?.let {
              diceLottieView.setComposition(it)
            }
          } else if (data?.currentSelection == "tail") {
            tailComposition?.let {
              diceLottieView.setComposition(it)
            }
          }
        }
      }
    }

    // Sets isMediaPrepared through preparedListener. A failing setDataSource or prepareAsync is
    // caught, so the bind continues without sound.
    mediaPlayer.setOnPreparedListener(preparedListener)
    data?.audioData?.let {
      try {
        mediaPlayer.setDataSource(context, Uri.parse(it))
        mediaPlayer.prepareAsync()
      } catch (e: Exception) {
        e.toString()
      }
    }
    // Removing before adding keeps this view registered only once, however many times setData
    // runs.
    lifecycleOwner?.lifecycle?.removeObserver(this)
    lifecycleOwner?.lifecycle?.addObserver(this)
  }

  override fun onStateChanged(
    source: LifecycleOwner,
    event: Lifecycle.Event,
  ) {
    when (event) {
      Lifecycle.Event.ON_RESUME -> {
        // wasAnimating is maintained by wasAnimatingListener, so only an animation that was
        // running gets paused and resumed.
        if (data?.wasAnimating == true) {
          diceLottieView.resumeAnimation()
        }
      }

      Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
        if (data?.wasAnimating == true) {
          diceLottieView.pauseAnimation()
        }
      }

      // Tears down all listeners and the player. An exception from stop or release is reported as
      // a tracking event instead of propagating.
      Lifecycle.Event.ON_DESTROY -> {
        diceLottieView.removeAllUpdateListeners()
        diceLottieView.removeAllAnimatorListeners()
        diceLottieView.clearAnimation()
        oddRadioButton.setOnClickListener(null)
        evenRadioButton.setOnClickListener(null)
        oddRadioButtonText.setOnClickListener(null)
        evenRadioButtonText.setOnClickListener(null)
        submitButton.setOnClickListener(null)
        try {
          mediaPlayer.stop()
          mediaPlayer.release()
        } catch (e: Exception) {
          trackEvent("interactive_snippet_media_stop_failed")
        }
      }

      else -> {

      }
    }
  }

  /**
   * Maps buttonState to the button and the five clickable inputs. "not_tossed" shows the default
   * button and enables them. "tossing" shows the animate button and disables them. Any other state
   * enables them but keeps the current button data.
   */
  private fun setButtonOnStart(isTranslationPlaying: Boolean?) {
    when (data?.buttonState) {
      "not_tossed" -> {
        submitButton.setButtonData(data?.defaultButton)
        submitButton.setClickable(true)
        evenRadioButton.setClickable(true)
        oddRadioButton.setClickable(true)
        oddRadioButtonText.setClickable(true)
        evenRadioButtonText.setClickable(true)
      }

      "tossing" -> {
        submitButton.setButtonData(data?.animateButton)
        when (data?.animateButton?.type) {
          // Only the first entry of ZButton.buttonTypes gets the extra vertical padding.
          ZButton.buttonTypes[0] -> {
            submitButton.setPadding(
              0,
              submitButton.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
              0,
              submitButton.resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
            )
          }
        }
        submitButton.setClickable(false)
        evenRadioButton.setClickable(false)
        oddRadioButton.setClickable(false)
        oddRadioButtonText.setClickable(false)
        evenRadioButtonText.setClickable(false)
      }

      else -> {
        submitButton.setClickable(true)
        evenRadioButton.setClickable(true)
        oddRadioButton.setClickable(true)
        oddRadioButtonText.setClickable(true)
        evenRadioButtonText.setClickable(true)
      }
    }
    // Overrides the visibility of every branch above, so the button stays hidden while the intro
    // plays.
    if (isTranslationPlaying == true) {
      submitButton.setVisibility(View.INVISIBLE)
    }
  }

  /**
   * A non-null radio always shows the choices. An id other than "head" or "tail" shows them but
   * binds no text and stores no data.
   */
  private fun setupRadioButtons(radioButton: RadioButtonData?) {
    if (radioButton == null) {
      radioButtonLayout.setVisibility(View.INVISIBLE)
      choiceImage.setVisibility(View.INVISIBLE)
      data?.shouldCallApi = false
      data?.currentSelection = null
    } else {
      radioButtonLayout.setVisibility(View.VISIBLE)
      choiceImage.setVisibility(View.VISIBLE)
      when (radioButton.id) {
        "head" -> {
          headRadioButtonData = radioButton
          oddRadioButtonText.setTextData(
            ZTextData.create(
              14,
              radioButton.titleData,
              color = R.color.sushi_white,
            ),
          )
        }

        "tail" -> {
          tailRadioButtonData = radioButton
          evenRadioButtonText.setTextData(
            ZTextData.create(
              14,
              radioButton.titleData,
              color = R.color.sushi_white,
            ),
          )
        }
      }
    }
  }

  /**
   * Keeps no selection here; submit reads the checked state of the radio buttons directly.
   */
  fun onHeadRadioButtonClick() {
    AtomicLibGlobals.provider?.trackingProvider?.trackClick(headRadioButtonData)
    interaction?.interactiveSnippetType1HeadRadioButtonClick()
  }

  fun onTailRadioButtonClick() {
    AtomicLibGlobals.provider?.trackingProvider?.trackClick(tailRadioButtonData)
    interaction?.interactiveSnippetType1TailRadioButtonClick()
  }

  /**
   * Sets fallback before anything else, so the result listener treats the toss as failed unless
   * data.fallback is cleared before the animation ends.
   */
  fun onSubmitClick() {
    data?.fallback = true
    interaction?.interactiveSnippetType1UpdateFallback(true)
    // With the choices visible and none checked, a toast and a shake replace the toss. With the
    // choices hidden, the toss proceeds and selectedAnimation keeps its previous value.
    if (radioButtonLayout.visibility == VISIBLE && !(oddRadioButton.isChecked() || evenRadioButton.isChecked())) {
      Toast
        .makeText(
          context,
          context.resources.getString(
            R.string.select_a_or_b,
            "heads",
            "tails",
          ),
          Toast.LENGTH_SHORT,
        ).show()
      AnimatorUtil
        .shake(radioButtonLayout)
        .start()
      AnimatorUtil
        .shake(choiceImage)
        .start()
    } else {
      when {
        oddRadioButton.isChecked() -> {
          updateSelectedAnimation("head")
        }

        evenRadioButton.isChecked() -> {
          updateSelectedAnimation("tail")
        }
      }
      // Stops the idle loop from repeating before the result composition replaces it.
      diceLottieView.setRepeatCount(0)
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // GESTURE_START is used only on API 30 (R) and up.
        diceLottieView.performHapticFeedback(HapticFeedbackConstants.GESTURE_START)
      }
      // The state change is mirrored to the host and to data, then setButtonOnStart disables every
      // input so the toss cannot be resubmitted.
      interaction?.interactiveSnippetType1UpdateButtonState("tossing")
      data?.buttonState = "tossing"
      setButtonOnStart(isTranslationPlaying = false)
      // Nothing plays until the result composition has loaded. The animationPlayed flag keeps a
      // second submit from replaying it.
      selectedAnimation?.let {
        if (data?.animationPlayed == false) {
          interaction?.interactiveSnippetType1UpdateAnimationPlayedFlag(true)
          data?.animationPlayed = true
          diceLottieView.setComposition(it)
          diceLottieView.addAnimatorListener(resultAnimatorListener)
          // Audio starts only after the asynchronous prepare has finished; otherwise the toss is
          // silent.
          if (data?.isMediaPrepared == true) {
            mediaPlayer.start()
          }
        }
      }
    }
  }

  /**
   * Clears every animator listener, including wasAnimatingListener, which the rebind in the
   * failure branch restores. On failure it tracks the event, shows a toast, resets state to
   * "not_tossed" and not played, and rebinds to bring back the idle loop. On success it tracks the
   * event and hands successAction to the host.
   */
  private val resultAnimatorListener = object : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
      diceLottieView.removeAnimatorListener(this)
      diceLottieView.removeAllAnimatorListeners()
      if (data?.fallback == true) {
        trackEvent("interactive_snippet_api_failed")
        Toast
          .makeText(
            context,
            context.getString(R.string.oops_something_went_wrong),
            Toast.LENGTH_SHORT,
          ).show()
        interaction?.interactiveSnippetType1UpdateButtonState("not_tossed")
        data?.buttonState = "not_tossed"
        interaction?.interactiveSnippetType1UpdateAnimationPlayedFlag(false)
        data?.animationPlayed = false
        data?.fallback = false
        interaction?.interactiveSnippetType1UpdateFallback(false)
        setData(data)
      } else {
        trackEvent("interactive_snippet_api_success")
        interaction?.interactiveSnippetType1AnimationEnd(data?.successAction)
      }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
  }

  /**
   * Example: if image1 is named "head" and animation is "head", headAnimation is selected. When
   * neither image name matches, selectedAnimation keeps its prior value. image2 is checked last,
   * so its match wins.
   */
  fun updateSelectedAnimation(animation: String) {
    data?.apply {
      val image1Name = image1?.animationData?.imageName
      val image2Name = image2?.animationData?.imageName

      image1Name?.let {
        if (allEqual(it, "tail", animation)) {
          selectedAnimation = tailAnimation
        }
        if (allEqual(it, "head", animation)) {
          selectedAnimation = headAnimation
        }
      }

      image2Name?.let {
        if (allEqual(it, "tail", animation)) {
          selectedAnimation = tailAnimation
        }
        if (allEqual(it, "head", animation)) {
          selectedAnimation = headAnimation
        }
      }
    }
  }

  /**
   * animationData fills the result slots (headAnimation/tailAnimation), and the image url fills
   * the idle slots (headComposition/tailComposition). A missing or unknown name clears both slots
   * of that kind.
   */
  fun loadImage(image: ImageData?) {
    if (image == null) {
      return
    }
    val url = image.url
    val imageName = image.animationData?.imageName
    // Each slot is nulled at once and filled when the asynchronous load completes, so a submit
    // before then plays nothing.
    image.animationData?.let {
      val imageUrl = it.url
      when (it.imageName) {
        "head" -> {
          headAnimation = null
          // Store the headAnimation
          LottieCompositionFactory.fromUrl(context, imageUrl).addListener { result ->
            headAnimation = result
          }
        }

        "tail" -> {
          tailAnimation = null
          // Store the tailAnimation
          LottieCompositionFactory.fromUrl(context, imageUrl).addListener { result ->
            tailAnimation = result
          }
        }

        else -> {
          tailAnimation = null
          headAnimation = null
        }
      }
    } ?: run {
      tailAnimation = null
      headAnimation = null
    }

    // A "head" image also stores its url as data.headUrl, which drives the idle head loop in
    // setData.
    when (imageName) {
      "head" -> {
        // Set Heads as defaultLottieView
        data?.headUrl = url
        headComposition = null
        LottieCompositionFactory.fromUrl(context, url).addListener { result ->
          headComposition = result
        }
      }

      "tail" -> {
        tailComposition = null
        LottieCompositionFactory.fromUrl(context, url).addListener { result ->
          tailComposition = result
        }
      }

      else -> {
        headComposition = null
        tailComposition = null
      }
    }
  }

  /**
   * Records whether the lottie view is running, so the lifecycle observer only pauses or resumes a
   * live animation.
   */
  private val wasAnimatingListener = object : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
      data?.wasAnimating = true
    }

    override fun onAnimationEnd(animation: Animator) {
      data?.wasAnimating = false
    }

    override fun onAnimationCancel(animation: Animator) {
      data?.wasAnimating = false
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

  }

  /**
   * Read by onSubmitClick to decide whether the sound can start.
   */
  private val preparedListener = MediaPlayer.OnPreparedListener {
    data?.isMediaPrepared = true
  }

  /**
   * Example: an animatedFraction of 0.5 with a 400 px frame gives a translationX of 200 px.
   */
  private val translationUpdateListener = ValueAnimator.AnimatorUpdateListener { animator ->
    // Slides the lottie frame along while the translation animation plays
    lottieFrame.translationX = animator.animatedFraction * lottieFrame.width
  }

  /**
   * Sends the event under one fixed key, with data as the tracked item.
   */
  fun trackEvent(eventInfo: String) {
    val trackingData = hashMapOf("app_side_tracking_interactive_type_1" to eventInfo)
    AtomicLibGlobals.provider?.trackingProvider?.trackEvent(data, "served", trackingData)
  }

  /**
   * Removes all update listeners, including the translation slide. When translation is enabled, it
   * also tells the host that playback is no longer paused.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    diceLottieView.removeAllUpdateListeners()
    if (data?.isTranslationEnabled == true) {
      interaction?.interactiveSnippetType1UpdatePauseState(false)
    }
  }
}
