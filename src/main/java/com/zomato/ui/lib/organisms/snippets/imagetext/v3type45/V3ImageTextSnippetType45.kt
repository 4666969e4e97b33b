/*
 * Renders one list card by inflating its layout once, caching the child views, and binding a
 * ZV3ImageTextSnippetDataType45 through setData. setData fills the images, texts, top tag,
 * stepper, rating row and favourite Lottie. Card taps, read-more taps, favourite taps and stepper
 * events go to the optional listener given at construction; stepper events pass through
 * StepperListener and the companion helpers. Every callback reads the stored data field when it
 * fires, so it reports whatever was bound last. setData also writes into the stepper object of the
 * data it receives before it binds the stepper.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type45

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.view.marginEnd

import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.ZStarRatingData
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.setStepperData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getDimensionPixelOffset
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.setMarginDimens
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setRoundedCorners
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.utils.scaleX

/**
 * This class implements layout_v3_image_text_snippet_type_45.xml
 */
class V3ImageTextSnippetType45 : ConstraintLayout, DataHolder<ZV3ImageTextSnippetDataType45> {
    /**
     * Data from the last setData call, null until the first bind; callbacks read it at the time
     * they fire instead of capturing it.
     */
    @JvmField
    var data: ZV3ImageTextSnippetDataType45? = null
    /**
     * Set once in the constructor; when it is null, user interactions reach no one, but stepper
     * tracking in the companion still runs.
     */
    val interactionListener: V3ImageTextSnippetType45Listener?
    private val stepperColors: ZStepperV2.ColorConfig2
    /**
     * Default corner radius in pixels, used when the bound data gives no cornerRadius.
     */
    private val cornerRadius: Float
    /**
     * spacingMini and spacingNano are the top tag's horizontal and vertical padding.
     */
    private val spacingMini: Int
    private val spacingNano: Int

    @JvmField
    var titleText: ZTextView? = null

    @JvmField
    var subtitle1View: ZTextView? = null

    @JvmField
    var additionalInfoContainer: LinearLayout? = null

    @JvmField
    var topRightLottie: ZLottieAnimationView? = null

    @JvmField
    var ratingValueView: ZTextView? = null

    @JvmField
    var ratingCountView: ZTextView? = null

    @JvmField
    var subtitle3View: ZTruncatedTextView? = null

    @JvmField
    var subtitle4View: ZTextView? = null

    @JvmField
    var subtitle5View: ZTextView? = null

    @JvmField
    var imageView: ZRoundedImageView? = null

    @JvmField
    var image1View: ZRoundedImageView? = null

    @JvmField
    var rightImageView: ZRoundedImageView? = null

    @JvmField
    var dishStepper: ZStepper? = null

    @JvmField
    var stepperContainer: LinearLayout? = null

    @JvmField
    var topTag: ZTag? = null

    /**
     * Programmatic constructor
     */
    @JvmOverloads
    constructor(
      ctx: Context,
      attrs: AttributeSet? = null,
      defStyle: Int = 0,
      interactionListener: V3ImageTextSnippetType45Listener? = null
    ) : super(ctx, attrs, defStyle) {
        this.interactionListener = interactionListener
        stepperColors = ZStepperV2.ColorConfig2(
            context.resources.getColor(R.color.sushi_white),
            context.resources.getColor(R.color.sushi_white),
            context.resources.getColor(R.color.sushi_white),
            ThemeUtils.getThemeColor(R.attr.themeColor500, context),
            ThemeUtils.getThemeColor(R.attr.themeColor500, context),
            ThemeUtils.getThemeColor(R.attr.themeColor400, context)
        )
        cornerRadius = getDimensionPixelOffset(R.dimen.sushi_corner_radius_huge, context).toFloat()
        spacingMini = getDimensionPixelOffset(R.dimen.sushi_spacing_mini, context)
        spacingNano = getDimensionPixelOffset(R.dimen.sushi_spacing_nano, context)
        initView()
    }

    /**
     * Initialize view
     */
    private fun initView() {
        // Inflates with attachToRoot true so the layout's views become children of this view,
        // which lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_45, this, true)

        titleText = findViewById(R.id.title)
        subtitle1View = findViewById(R.id.subtitle1)
        additionalInfoContainer = findViewById(R.id.additional_info_container)
        topRightLottie = findViewById(R.id.top_right_lottie)
        ratingValueView = findViewById(R.id.rating_value)
        ratingCountView = findViewById(R.id.rating_count)
        subtitle3View = findViewById(R.id.subtitle3)
        subtitle4View = findViewById(R.id.subtitle4)
        subtitle5View = findViewById(R.id.subtitle5)
        imageView = findViewById(R.id.image)
        image1View = findViewById(R.id.image1)
        rightImageView = findViewById(R.id.right_image)
        dishStepper = findViewById(R.id.dish_stepper)
        stepperContainer = findViewById(R.id.stepper_container)
        topTag = findViewById(R.id.top_tag)

        // Elevation and a white background are set in code.
        elevation = getDimensionPixelOffset(R.dimen.elevation_small, context).toFloat()

        setBackgroundColor(context.resources.getColor(R.color.sushi_white))
        ratingCountView?.compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        ratingValueView?.compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

        // The card tap sends the current data, which is null if nothing has been bound yet.
        setOnClickListener { interactionListener?.onZV3ImageTextSnippetType45Clicked(data) }
        // Attaches the state-driven animation defined in the scale_animator resource.
        val animator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        stateListAnimator = animator
        // Tapping the read-more tail of the truncated subtitle3 notifies the listener with the
        // current data.
        subtitle3View?.tailClickListener = View.OnClickListener { interactionListener?.onV3ImageTextSnippetType45Subtitle3Expanded(data) }
        subtitle3View?.let { it.tailText = it.resources.getString(R.string.read_more_all_small) }

        // Uses a debounced listener; if the data or its position is null, Int.MIN_VALUE is sent as
        // the position.
        topRightLottie?.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                interactionListener?.onFavInteracted(data?.metadata, data?.position?:Int.MIN_VALUE)
            }
        })
    }

    /**
     * Width kept clear beside subtitle3 when truncating: the medium stepper width, plus
     * subtitle3's end margin, plus four base spacings. For example, a 100px stepper, an 8px margin
     * and a 16px base spacing give 100 + 8 + 64 = 172px.
     */
    private fun getSubtitle3Padding(): Float {
        return resources.getDimension(R.dimen.v2_stepper_width_medium) + (subtitle3View?.marginEnd ?: 0) +
            resources.getDimension(R.dimen.sushi_spacing_base) * 4
    }

    /**
     * Lets StepperListener reach the listener, which it needs to forward stepper events.
     */
    fun getInteraction(): V3ImageTextSnippetType45Listener? {
        return interactionListener
    }

    /**
     * Method to execute code on view attach to window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Fires the viewed callback on every attach while isTracked is false; null data skips it,
        // and the flag is never changed here.
        if (data?.isTracked == false) {
            interactionListener?.onV3ImageTextSnippetType45ItemViewed(data)
        }
    }

    override fun setData(data: ZV3ImageTextSnippetDataType45?) {
        // The data is stored before the null check, so passing null clears the reference but
        // leaves the views showing the earlier content.
        this.data = data
        if (data == null) {
            return
        }
        // Order matters here: texts and the tag are bound before the stepper and rating row, and
        // the Lottie state is bound last.
        setUpImages(data)
        setTitleSubtitleData(this.data)
        dishStepper?.let {
            // Copies quantity into the stepper data as its count and forces size "medium" on the
            // caller's object before converting it, so trackStepperChange later reads this count.
            this.data?.stepperData?.count = this.data?.quantity
            this.data?.stepperData?.size = "medium"
            setStepperData(it, ZStepperData.fromStepperDataDefault(this.data?.stepperData))
            it.setStepperColorConfig(this.data?.stepperData?.colorConfig)
        }
        val ratingSnippetItem: RatingSnippetItemData? = data.ratingSnippetItem
        val ratingData = ratingSnippetItem?.ratingData as? ZStarRatingData
        // The rating row shows when the tag text or subtitle text is non-blank. Rating data that
        // is not a ZStarRatingData casts to null, counts as blank, and hides the row. When shown,
        // the row binds ratingValue and ratingCount.
        val isTagEmpty: Boolean = ratingData?.tagText?.text.isNullOrBlank()
        val isSubTitleEmpty: Boolean = ratingData?.subtitle?.text.isNullOrBlank()
        if (isTagEmpty && isSubTitleEmpty) {
            additionalInfoContainer?.isVisible = false
        } else {
            additionalInfoContainer?.isVisible = true
            ratingValueView?.setTextData(ratingData?.ratingValue)
            ratingCountView?.setTextData(ratingData?.ratingCount)
        }
        SnippetHelper.bindLottieState(topRightLottie, data)
    }

    private fun setTitleSubtitleData(data: ZV3ImageTextSnippetDataType45?) {
        topTag?.let {
            it.setTagData(data?.topTagData)
        }
        topTag?.setPadding(spacingMini, spacingNano, spacingMini, spacingNano)
        // The title's top margin depends on the tag's visibility after setTagData, so the tag must
        // be bound first: micro spacing under a visible tag, base spacing otherwise.
        titleText?.setMarginDimens(top = if (topTag?.isVisible == true) R.dimen.sushi_spacing_micro else R.dimen.sushi_spacing_base)
        titleText?.setTextData(data?.titleData)
        subtitle1View?.setTextData(data?.subtitle1Data)
        subtitle3View?.setTextData(data?.subtitle3Data)
        subtitle4View?.setTextData(data?.subtitle4Data)
        subtitle5View?.setTextData(data?.subtitle5Data)
        // The tail colour follows subtitle3's own text colour and falls back to grey 600.
        subtitle3View?.tailColor = data?.subtitle3Data?.getTextColor(context) ?: resources.getColor(R.color.sushi_grey_600)
        // Sets subtitle3 again as truncated text, limited to truncationMaxLineCount lines (1 when
        // absent), with getSubtitle3Padding pixels kept clear.
        subtitle3View?.setTextTruncatedToLines(data?.subtitle3Data?.text.toString(),  data?.subtitle3Data?.truncationMaxLineCount?:1, getSubtitle3Padding())

        // A radius given in the data is in dp and becomes pixels, so 12 becomes dpToPx(12); when
        // it is absent, the default pixel radius is used. Only the top edge is rounded.
        setRoundedCorners(
            this.data?.cornerRadius?.let { dpToPx(it) } ?: cornerRadius, 0, this
        )

        // A new StepperListener is attached on each bind; it holds this view rather than the data,
        // so it always reads the current data.
        if (dishStepper != null) {
            dishStepper?.setStepperInterface(StepperListener(this))
        }

        if (stepperContainer != null && subtitle3View != null && subtitle1View != null) {
            // Clones the current constraints, moves only the stepper container's top anchor, and
            // applies them again. This runs after subtitle1 is bound, and its visibility at that
            // moment picks the anchor.
            val set = ConstraintSet()
            set.clone(this)
            // Align the stepper with the title when subtitle1 is not shown, otherwise with subtitle3
            if (subtitle1View?.visibility != View.VISIBLE ) {
                set.connect(stepperContainer!!.id, ConstraintSet.TOP, titleText!!.id, ConstraintSet.TOP)
            } else {
                set.connect(stepperContainer!!.id, ConstraintSet.TOP, subtitle3View!!.id, ConstraintSet.TOP)
            }
            set.applyTo(this)
        }
    }

    private fun setUpImages(data: ZV3ImageTextSnippetDataType45) {
        // The main image uses setImageData with no second argument; image1 and the right image are
        // loaded directly, and the right image is then scaled with the size_100 dimension.
        imageView.setImageData(data.imageData, null)
        image1View.loadImage(data.image1Data)
        rightImageView.loadImage(data.rightImageData)
        rightImageView?.scaleX(data.rightImageData, 1.0f, R.dimen.size_100)
    }

    /**
     * Every callback receives the snippet's data as it is when the event fires; StepperListener
     * does not use the Boolean that the increment callback returns.
     */
    interface V3ImageTextSnippetType45Listener {
        fun onV3ImageTextSnippetType45StepperDecrementClicked(data: ZV3ImageTextSnippetDataType45?)
        fun onV3ImageTextSnippetType45StepperIncrementClicked(data: ZV3ImageTextSnippetDataType45?): Boolean
        fun onZV3ImageTextSnippetType45Clicked(data: ZV3ImageTextSnippetDataType45?)
        fun onV3ImageTextSnippetType45Subtitle3Expanded(data: ZV3ImageTextSnippetDataType45?)
        fun onV3ImageTextSnippetType45ItemViewed(data: ZV3ImageTextSnippetDataType45?)
        fun onFavInteracted(metaData: Any?, position: Int)
        fun onMaxQuantityAdded(data: ZV3ImageTextSnippetDataType45?)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * The stepper counts as enabled when no active state is set (this includes null data or
         * null stepper data) or when the state is EnabledState; any other state blocks all three
         * stepper callbacks.
         */
        @JvmStatic
        fun isStepperEnabled(snippet: V3ImageTextSnippetType45): Boolean {
            return snippet.data?.stepperData?.activeState == null || snippet.data?.stepperData?.activeState is StepperState.EnabledState
        }

        /**
         * Tracks the stepper data with var5 set to the stepper count at call time (0 when missing)
         * and var6 set to the event code. For example, a count of 3 and a decrement send {var5=3,
         * var6=2}. Nothing is sent when no provider or tracking provider is set.
         */
        @JvmStatic
        fun trackStepperChange(snippet: V3ImageTextSnippetType45, event: Int) {
            val stepperMetaData = mapOf(
                "var5" to (snippet.data?.stepperData?.count ?: 0),
                "var6" to event
            )
            AtomicLibGlobals.provider?.trackingProvider?.track(snippet.data?.stepperData, stepperMetaData)
        }
    }
}
