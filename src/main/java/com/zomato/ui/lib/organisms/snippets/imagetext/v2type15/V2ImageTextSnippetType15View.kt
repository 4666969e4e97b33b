/*
 * Renders one snippet row from V2ImageTextSnippetDataType15. setData stores the data and sets
 * click listeners, margins, padding, texts, buttons, an icon font, separators and the checkbox. It
 * then rewires the left image's vertical constraints and picks which image to show. When the data
 * has image container images, the first is bound through bindImage, and startImageAnimation hands
 * leftImage to an ImageAnimator while counting plays on the container itself. The stored
 * snippetData is shared state that bindImage and startImageAnimation read, so setData must run
 * before either.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.CheckBoxCheckedListener
import com.library.zomato.ordering.menucart.viewmodels.ViewActionRunnable
import com.zomato.reviewsFeed.feed.ui.activity.FeedActivityClickListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.radiobutton.type3.RadioButtonType3ClickListener
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.buildTextSize
import com.zomato.ui.atomiclib.utils.getTextSizePx
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.scaleByDensity
import com.zomato.ui.atomiclib.utils.setMarginsRes
import com.zomato.ui.atomiclib.utils.setOptionalMarginsIfChanged
import com.zomato.ui.atomiclib.utils.setPaddingWithDefaults
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetClickListener
import java.lang.ref.WeakReference

class V2ImageTextSnippetType15View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    var interaction: ImageTextType15ActionListener? = null
) : ConstraintLayout(ctx, attrs, defStyle),
    DataHolder<V2ImageTextSnippetDataType15>,
    ImageAnimationListener {

    /**
     * Holds the last non-null data passed to setData. It can be read from outside but is only
     * assigned here, and bindImage and startImageAnimation depend on it.
     */
    var snippetData: V2ImageTextSnippetDataType15? = null
        private set

    /**
     * Bound to the main looper, so runnables posted from clearPendingCallbacks run on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Fallback width and height in bindImage when the image data gives none, and also the basis
     * for the circle corner radius.
     */
    val defaultImageSize: Int = context.resources.getDimensionPixelSize(R.dimen.size_20)
    private val bottomButton: ZButton
    private val bottomSeparator: ZSeparator
    private val iconFont: ZIconFontTextView
    private val leftImage: ZRoundedImageView
    private val rightButton: ZButton
    private val rightContainer: LinearLayout
    private val subtitle1: ZTextView
    private val subtitle2: ZTextView
    private val title: ZTextView
    private val topSeparator: ZSeparator
    val checkbox: ZCheckBox

    // Animator
    private var imageAnimator: ImageAnimator? = null

    init {
        // Views are looked up right after inflation; an id missing from the layout makes
        // assignment to these non-null fields fail during construction.
        inflate(context, R.layout.layout_v2_image_text_snippet_type_15, this)
        bottomButton = findViewById(R.id.bottom_button)
        bottomSeparator = findViewById(R.id.bottom_separator)
        iconFont = findViewById(R.id.iconFont)
        leftImage = findViewById(R.id.leftImage)
        rightButton = findViewById(R.id.rightButton)
        rightContainer = findViewById(R.id.rightContainer)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        title = findViewById(R.id.title)
        topSeparator = findViewById(R.id.top_separator)
        checkbox = findViewById(R.id.checkbox)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // The button listeners are attached once here, not in setData, so they stay in place
        // across every later bind.
        rightButton.setOnClickListener(CrystalSnippetClickListener(this, 16))
        bottomButton.setOnClickListener(FeedActivityClickListener(this, 25))

        // Initialize animator with weak reference
        imageAnimator = ImageAnimator(WeakReference(this))
    }

    override fun setData(snippetData: V2ImageTextSnippetDataType15?) {
        // Null data is ignored, leaving the views exactly as the previous bind left them.
        if (snippetData == null) return
        this.snippetData = snippetData

        // The listener is removed when there is no clickAction, so a reused view does not keep a
        // click handler from earlier data.
        if (snippetData.clickAction != null) {
            setOnClickListener(RadioButtonType3ClickListener(this, 20))
        } else {
            setOnClickListener(null)
        }

        setMarginsRes(
            this,
            snippetData.layoutConfig?.marginStart,
            snippetData.layoutConfig?.marginTop,
            snippetData.layoutConfig?.marginEnd,
            snippetData.layoutConfig?.marginBottom)

        // Each side falls back to dimen_0, so padding from an earlier bind is overwritten rather
        // than kept.
        setPadding(
            dimenToPixels(snippetData.layoutConfig?.paddingStart ?: R.dimen.dimen_0, this.context),
            dimenToPixels(snippetData.layoutConfig?.paddingTop ?: R.dimen.dimen_0, this.context),
            dimenToPixels(snippetData.layoutConfig?.paddingEnd ?: R.dimen.dimen_0, this.context),
            dimenToPixels(snippetData.layoutConfig?.paddingBottom ?: R.dimen.dimen_0, this.context)
        )

        // Texts use fixed resized sizes: 23 for title and subtitle2 and 22 for subtitle1, with
        // grey and blue color resources passed alongside the data.
        title.bindMarkdownTextWithDefaults(
            ZTextData.create(
                resizedTextSize = 23,
                textData = snippetData.titleData
            )
        )

        subtitle1.bindMarkdownTextWithDefaults(ZTextData.create(
            resizedTextSize = 22,
            textData = snippetData.subtitleData,
            textColorRes = R.color.sushi_grey_600
        ))

        subtitle2.bindMarkdownTextWithDefaults(ZTextData.create(
            resizedTextSize = 23,
            textData = snippetData.subtitle2Data,
            textColorRes = R.color.sushi_blue_500
        ))

        bottomButton.applyDataDefault(snippetData.bottomButton)
        // Only a button of type "underlined" gets the larger mini bottom padding; any other type,
        // or a null button, gets femto.
        if (snippetData.bottomButton?.type == "underlined") {
            bottomButton.setPaddingWithDefaults(
                bottom = R.dimen.sushi_spacing_mini)
        } else {
            bottomButton.setPaddingWithDefaults(
                bottom = R.dimen.sushi_spacing_femto)
        }

        // The icon is hidden when leftIconData is null or its code is null or empty. With a
        // fontSize, the pixel size comes from getTextSizePx using the title's font weight; without
        // one it is 16dp. Color falls back to sushi_blue_500 when getColorFromData gives null.
        snippetData.leftIconData?.apply {
            if (code.isNullOrEmpty()) {
                iconFont.visibility = View.GONE
            } else {
                iconFont.visibility = View.VISIBLE
                iconFont.setText(code)
                fontSize?.let { iconFont.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconFont.getTextSizePx(TextSizeData(snippetData.titleData?.font?.weight, it))) } ?: iconFont.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                iconFont.setTextColor(iconFont.context.getColorFromData(color) ?: ContextCompat.getColor(context, R.color.sushi_blue_500))
            }
        } ?: run { iconFont.visibility = View.GONE }

        rightButton.applyDataDefault(snippetData.button)

        // Logic for textStartPadding
        val hasImage = this.snippetData?.leftImageData?.url?.isNotEmpty() == true || (this.snippetData?.imageContainer?.images?.size ?: 0) > 0
        if (!hasImage && iconFont.visibility == View.GONE) {
            title.setPadding(dimenToPixels(R.dimen.dimen_0, context), title.paddingTop, title.paddingRight, title.paddingBottom)
            subtitle1.setPadding(dimenToPixels(R.dimen.dimen_0, context), subtitle1.paddingTop, subtitle1.paddingRight, subtitle1.paddingBottom)
        } else {
            val textStartPadding = this.snippetData?.textStartingPadding ?: dimenToPixels(R.dimen.sushi_spacing_base, context)
            title.setPadding(textStartPadding, title.paddingTop, title.paddingRight, title.paddingBottom)
            subtitle1.setPadding(textStartPadding, subtitle1.paddingTop, subtitle1.paddingRight, subtitle1.paddingBottom)
        }

        // Separators are shown only for an explicit true; null hides them the same as false.
        if (snippetData.shouldShowBottomSeparator == true) {
            bottomSeparator?.visibility = View.VISIBLE
        } else {
            bottomSeparator?.visibility = View.GONE
        }

        // A shown top separator pushes title, rightContainer, leftImage and iconFont down by
        // sushi_spacing_base; when hidden they get femto instead.
        if (snippetData.shouldShowTopSeparator == true) {
            topSeparator?.visibility = View.VISIBLE
            setupMarginForTopSeparator(dimenToPixels(R.dimen.sushi_spacing_base, context))
        } else {
            topSeparator?.visibility = View.GONE
            setupMarginForTopSeparator(dimenToPixels(R.dimen.sushi_spacing_femto, context))
        }

        // Logic for gravity
        val constraintSet = ConstraintSet()
        // The image's bottom link is cleared first, so a bottom constraint from a prior bind does
        // not survive a switch to Gravity.TOP. TOP pins the image only to topBarrier. Any other
        // gravity links it to both topBarrier and imageViewsBottomBarrier, which ConstraintLayout
        // centers between them.
        constraintSet.clone(this)
        constraintSet.clear(R.id.leftImage, ConstraintSet.BOTTOM)
        if (this.snippetData?.leftImageGravity == Gravity.TOP) {
            constraintSet.connect(R.id.leftImage, ConstraintSet.TOP, R.id.topBarrier, ConstraintSet.BOTTOM, 0)
        } else {
            constraintSet.connect(R.id.leftImage, ConstraintSet.BOTTOM, R.id.imageViewsBottomBarrier, ConstraintSet.BOTTOM, 0)
            constraintSet.connect(R.id.leftImage, ConstraintSet.TOP, R.id.topBarrier, ConstraintSet.BOTTOM, 0)
        }
        constraintSet.applyTo(this)

        // Container images take priority over leftImageData. Only the first image is bound, at
        // position 0, and animation starts only when that image is non-null. Without container
        // images, an empty leftImageData url hides leftImage.
        if ((snippetData.imageContainer?.images?.size ?: 0) > 0 ) {
            snippetData.imageContainer?.images?.getOrNull(0)?.also { bindImage(it, 0) }?.apply { startImageAnimation() }
        } else { snippetData.leftImageData.let { if (it?.url.isNullOrEmpty()) { leftImage.visibility = View.GONE } else { bindImage(snippetData.leftImageData, 0) } } }

        setupCheckbox(snippetData.checkboxData)
    }

    private fun setupCheckbox(checkboxData: CheckBoxData?) {
        // The old listener is detached before new data is applied, so setting the new state cannot
        // report to a listener built for earlier data. Null data hides the checkbox instead.
        checkbox.setOnCheckedChangeListener(null)
        checkboxData?.let {
            checkbox.visibility = View.VISIBLE
            checkbox.setCheckBoxData(ZCheckboxData.fromCheckBoxData(checkboxData))
            checkbox.setOnCheckedChangeListener(CheckBoxCheckedListener(checkboxData, this, 1))
        } ?: run { checkbox.visibility = View.GONE }
    }

    private fun setupMarginForTopSeparator(marginDimenRes: Int) {
        title?.setOptionalMarginsIfChanged(marginTop = marginDimenRes)
        rightContainer?.setOptionalMarginsIfChanged(marginTop = marginDimenRes)
        leftImage?.setOptionalMarginsIfChanged(marginTop = marginDimenRes)
        iconFont?.setOptionalMarginsIfChanged(marginTop = marginDimenRes)
    }

    fun bindImage(imageData: ImageData?, positionInList: Int) {
        // A null url returns before anything changes, so leftImage keeps its earlier size, shape
        // and visibility.
        imageData?.url ?: return

        // A given width or height goes through scaleByDensity; a missing one falls back to
        // defaultImageSize.
        val width = imageData.width?.let { scaleByDensity(it) } ?: defaultImageSize
        val height = imageData.height?.let { scaleByDensity(it) } ?: defaultImageSize

        // CIRCLE uses half of defaultImageSize as the radius, not the computed width; for example,
        // a 40px default gives 20f. Other types get square corners and CENTER_INSIDE.
        if (imageData.type == ImageType.CIRCLE) {
            leftImage?.scaleType = ImageView.ScaleType.CENTER
            leftImage.setCornerRadius(defaultImageSize.toFloat() / 2)
        } else {
            leftImage?.scaleType = ImageView.ScaleType.CENTER_INSIDE
            leftImage.setCornerRadius(0F)
        }

        // Params are changed in place, and only when the width or height differs from the current
        // value.
        leftImage?.layoutParams?.let {
            (it as? LayoutParams)?.let { params ->
                if (params.width != width || params.height != height) {
                    params.width = width
                    params.height = height
                }
            }
        }
        leftImage.loadImageOrHide(imageData, null)
        // Records which image position is now shown, for use across later animation steps.
        snippetData?.imageContainer?.animationCurrentImagePosition = positionInList
    }

    /**
     * Animates only when a container exists, shouldAnimate is true and the play count is below
     * repeatCount, with null meaning Int.MAX_VALUE. With repeatCount 2, the first two calls
     * animate and raise the count to 2, and the third only makes leftImage visible. Duration falls
     * back to 1000L.
     */
    fun startImageAnimation() {
        snippetData?.imageContainer?.let { container ->
            val animationToRepeat = container.shouldAnimate == true && container.animationPlayedCurrentCount < (container.repeatCount ?: Int.MAX_VALUE)

            if (animationToRepeat) {
                imageAnimator?.animate(leftImage, container.animationDuration ?: 1000L)
                container.animationPlayedCurrentCount++
            } else {
                leftImage?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Drops everything queued on the private handler, then schedules a ViewActionRunnable for this
     * view 1000 ms later, so repeated calls restart that delay.
     */
    override fun clearPendingCallbacks() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(ViewActionRunnable(this, 26), 1000)
    }

    /**
     * Clears queued work on the handler from View.getHandler(), which can be null when the view is
     * not attached, hence the safe call.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        getHandler()?.removeCallbacksAndMessages(null)
    }

    companion object {
        const val defaultInt = 0
    }
}
