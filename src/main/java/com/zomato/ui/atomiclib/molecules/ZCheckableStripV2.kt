/*
 * Builds a selectable row with a title, a subtitle, an optional left image and a right-hand
 * container. The container holds a radio button, a check box or an image, depending on
 * checkableType and the data passed in. The row's own checked flag drives the state: a row click
 * calls toggle, a click on the control comes back through its listener, and both end in
 * setChecked, which restyles the text, syncs the control and notifies the registered listener.
 * setData lays out texts and colors in one of two modes picked by hasRightText and outOfStock, so
 * those fields must be set before setData is called.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.library.mediakit.photos.album.StripStyleable
import com.zomato.sushilib.molecules.inputfields.SushiCheckBox
import com.zomato.sushilib.molecules.inputfields.SushiRadioButton
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getColorData
import com.zomato.ui.atomiclib.utils.getColorFromColorData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setPaddingRes
import com.zomato.ui.atomiclib.utils.setTextData
import java.io.Serializable

open class ZCheckableStripV2 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    checkableType: Int = DEFAULT_VALUE
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes), Checkable {

    /**
     * A fresh id from View.generateViewId, so each strip gets its own id for the Checkable
     * contract unless a caller assigns another.
     */
    override var checkableId = View.generateViewId()
    /**
     * Starts from the theme's activated control color; init may replace it with the styled
     * attribute at index 1 before the control is built, which is why it is a var.
     */
    private var controlColor = ThemeUtils.getThemeColor(android.R.attr.colorControlActivated, context)
    private val textColor = ThemeUtils.getThemeColor(android.R.attr.textColorPrimary, context)
    private val subtitleColor = ThemeUtils.getThemeColor(android.R.attr.textColorSecondary, context)

    /**
     * Picks the control that createCheckBox builds: 0 gives a radio button, 1 a check box, and any
     * other value no control at all; init can replace the constructor value with the styled
     * attribute at index 4.
     */
    var checkableType = checkableType
    private var checked = false
    /**
     * Only an explicit true changes behavior; null and false take the same branches in
     * createCheckBox and setData.
     */
    var hasRightText: Boolean? = null
    var outOfStock: Boolean? = null
    /**
     * Null when checkableType is neither 0 nor 1, so every use goes through a safe call.
     */
    var checkBox: CompoundButton? = null
    private var checkedChangeListener: OnCheckedChangeListener? = null
    
    /**
     * Inflating with this as root attaches the layout and returns this strip, so this lookup and
     * the findViewById calls below search the inflated children; properties initialize top to
     * bottom, so this one must stay first.
     */
    val rightContainer: FrameLayout = inflate(context, R.layout.layout_checkable_strip_v2, this).findViewById(R.id.right_container)
    val title: ZTextView = findViewById(R.id.title)
    val subtitle: ZTextView = findViewById(R.id.subtitle)
    private val rightText: ZTextView = findViewById(R.id.right_text)
    val titleLeftImage: ZRoundedImageView = findViewById(R.id.title_left_image)
    private val rightSubtext: ZTextView = findViewById(R.id.right_subtext)

    /**
     * Read-only accessors that expose the private right-side text views to callers.
     */
    val rightTv: ZTextView
        get() = rightText

    val rightTextSubtitle: ZTextView
        get() = rightSubtext

    /**
     * setChecked calls this only when the state really changes, after the typeface and control
     * have been updated.
     */
    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: Checkable, isChecked: Boolean)
    }

    /**
     * checkableType and controlColor are read from attributes before createCheckBox, so the
     * control is built with them; hasRightText is still null at this point, so createCheckBox
     * takes its plain enabled branch.
     */
    init {
        gravity = Gravity.CENTER_VERTICAL
        val typedArray = context.theme.obtainStyledAttributes(attrs, StripStyleable.checkableItemAttrs, defStyleAttr, defStyleRes)
        this.checkableType = typedArray.getInt(4, this.checkableType)
        controlColor = typedArray.getColor(1, controlColor)
        createCheckBox()
        typedArray.recycle()
        setOnClickListener { toggle() }
        setColors(textColor)
    }

    private fun setColors(mainColor: Int) {
        title.setTextColor(mainColor)
        subtitle.setTextColor(mainColor)
        checkBox?.setTextColor(mainColor)
    }

    private fun setDisabledStateColorForCompoundButton(color: Int) {
        checkBox?.buttonTintList = ColorStateList(arrayOf(intArrayOf()), intArrayOf(color))
    }

    private fun setEnabledStateColorForCompoundButton(color: Int) {
        checkBox?.buttonTintList = ColorStateList(arrayOf(intArrayOf()), intArrayOf(color))
    }

    /**
     * With image data, the control is swapped for an image sized from its dp width and height
     * (wrap content when a size is missing), and the row click is cleared so tapping no longer
     * toggles. Without image data, the control and row toggling come back only if the container is
     * empty or holds an image; if it already holds the control, nothing changes, so the control is
     * not added twice.
     */
    private fun setupRightContainer(rightImageData: ImageData?) {
        if (rightImageData != null) {
            rightContainer.removeAllViews()
            val imageView = ZRoundedImageView(context)
            setPaddingRes(rightContainer, null, null, R.dimen.sushi_spacing_base)
            
            val width = rightImageData.width?.let { dpToPx(it) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            val height = rightImageData.height?.let { dpToPx(it) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            
            rightContainer.addView(imageView, LayoutParams(width, height))

            setImageData(imageView, rightImageData, null)
            setOnClickListener(null)
        } else if ((rightContainer.childCount > 0 && rightContainer.getChildAt(0) is ZRoundedImageView) || rightContainer.childCount == 0) {
            rightContainer.removeAllViews()
            setPaddingRes(rightContainer, null, null, R.dimen.sushi_spacing_femto)
            checkBox?.let { rightContainer.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
            setOnClickListener { toggle() }
        }
    }

    /**
     * Builds the control for checkableType, routes its changes into setChecked, adds it to the
     * right container and passes controlColor to it. The enabled state uses hasRightText and
     * outOfStock as they are at call time: the control and the whole row are disabled and tinted
     * grey only when both are true.
     */
    fun createCheckBox() {
        checkBox = when (checkableType) {
            0 -> SushiRadioButton(context)
            1 -> SushiCheckBox(context)
            else -> null
        }

        // A tap on the control arrives in setChecked; when setChecked itself sets isChecked, this
        // listener fires again, but the equality guard there ends the loop.
        checkBox?.setOnCheckedChangeListener { _, isChecked -> setChecked(isChecked) }
        checkBox?.let { rightContainer.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }

        when (checkableType) {
            0 -> {
                (checkBox as? SushiRadioButton)?.controlColor = controlColor
            }
            1 -> {
                (checkBox as? SushiCheckBox)?.controlColor = controlColor
            }
        }

        if (hasRightText == true) {
            if (outOfStock == true) {
                checkBox?.isEnabled = false
                setDisabledStateColorForCompoundButton(ContextCompat.getColor(context, R.color.sushi_grey_500))
                this.isEnabled = false
            } else {
                checkBox?.isEnabled = true
                setEnabledStateColorForCompoundButton(ContextCompat.getColor(context, R.color.sushi_red_500))
                this.isEnabled = true
            }
        } else {
            checkBox?.isEnabled = true
            this.isEnabled = true
        }
    }

    /**
     * Typeface.create keeps the current family and only changes the style, so a checked strip
     * shows a bold title, right text and control label, and unchecking sets them back to normal.
     */
    fun updateTypeface() {
        val typefaceStyle = if (checked) Typeface.BOLD else Typeface.NORMAL
        title.typeface = Typeface.create(title.typeface, typefaceStyle)
        rightText.typeface = Typeface.create(rightText.typeface, typefaceStyle)
        checkBox?.typeface = Typeface.create(checkBox?.typeface, typefaceStyle)
    }

    final override fun isChecked(): Boolean {
        return checked
    }

    override fun setCheckChangeAllowedListener(listener: SushiCheckBox.OnCheckChangeAllowedListener?) {
        (checkBox as? SushiCheckBox)?.setCheckChangeAllowedListener(listener)
    }

    /**
     * The flag is stored before the control is updated, so the re-entrant call from the control's
     * listener sees equal values and returns. For example, toggling from false stores true and
     * sets the control; the control calls back with true, nothing repeats, and the listener hears
     * once.
     */
    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            updateTypeface()
            checkBox?.isChecked = checked
            checkedChangeListener?.onCheckedChanged(this, checked)
        }
    }

    /**
     * With hasRightText true, the left image is hidden and the right text and its subtitle are
     * filled. Colors then follow outOfStock: grey, or the supplied out-of-stock colors, when it is
     * true, and primary text, black and red otherwise. In every other case the left image comes
     * from data, the right subtitle is hidden and primary colors return. The right container and
     * typeface are refreshed last, so the image or control and the bold state match the new data.
     */
    fun setData(data: ZCheckableStripV2Data?) {
        setTextData(title, ZTextData.create(24, data?.titleData, textColorRes = R.color.sushi_black))
        setTextData(subtitle, ZTextData.create(12, data?.subtitleData, textColorRes = R.color.sushi_grey_700))
        if (hasRightText == true) {
            titleLeftImage.visibility = View.GONE
            setPaddingRes(subtitle, R.dimen.sushi_spacing_micro)
            setTextData(rightText, ZTextData.create(14, data?.rightTextData, textColorRes = R.color.sushi_black))
            setTextData(rightSubtext, ZTextData.create(12, data?.rightTextSubtitleData), View.GONE)
            if (outOfStock == true) {
                // Each out-of-stock color falls back to grey 500 when the data supplies none.
                setColors(getColorData(context, data?.outOfStockColorData) ?: ContextCompat.getColor(context, R.color.sushi_grey_500))
                rightText.setTextColor(getColorData(context, data?.outOfStockText?.color) ?: ContextCompat.getColor(context, R.color.sushi_grey_500))
                setDisabledStateColorForCompoundButton(getColorFromColorData(context, data?.outOfStockColorData) ?: ContextCompat.getColor(context, R.color.sushi_grey_500))
            } else {
                setColors(textColor)
                rightText.setTextColor(ContextCompat.getColor(context, R.color.sushi_black))
                setEnabledStateColorForCompoundButton(ContextCompat.getColor(context, R.color.sushi_red_500))
            }
        } else {
            setImageData(titleLeftImage, data?.titleLeftImageData, null)
            setPaddingRes(subtitle, R.dimen.sushi_spacing_femto)
            rightSubtext.visibility = View.GONE
            setTextData(rightText, ZTextData.create(12, data?.rightTextData, textColorRes = R.color.sushi_black))
            setColors(textColor)
        }
        setupRightContainer(data?.rightImageData)
        updateTypeface()
    }

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        checkedChangeListener = listener
    }

    /**
     * Also the row's click action, so a tap anywhere on the row flips the state through
     * setChecked.
     */
    final override fun toggle() {
        setChecked(!checked)
    }

    /**
     * Takes effect only when the control is a check box; with a radio button or no control, the
     * listener is dropped.
     */
    fun setCheckChangeAllowedListener(listener: (isChecked: Boolean) -> Boolean) {
        // Convert the lambda to an instance of the OnCheckChangeAllowedListener interface
        setCheckChangeAllowedListener(CheckChangeAllowedAdapter(listener))
    }

    fun setOnCheckedChangeListener(listener: (view: Checkable, isChecked: Boolean) -> Unit) {
        // Convert the lambda to an instance of the OnCheckedChangeListener interface
        setOnCheckedChangeListener(CheckedChangeAdapter(listener))
    }

    /**
     * Serializable, so it can travel in a Bundle or Intent; every field is optional, and setData
     * also accepts a null object.
     */
    open class ZCheckableStripV2Data(
        val titleData: TextData? = null,
        val subtitleData: TextData? = null,
        val titleLeftImageData: ImageData? = null, // image left of the title
        val rightTextData: TextData? = null,
        val rightImageData: ImageData? = null,
        val rightTextSubtitleData: TextData? = null,
        val outOfStockText: TextData? = null,
        val outOfStockColorData: ColorData? = null
    ) : Serializable

    companion object {
        /**
         * 0 means the default control is a radio button, per createCheckBox.
         */
        const val DEFAULT_VALUE = 0
    }
}

// Helper class for converting a lambda to SushiCheckBox.OnCheckChangeAllowedListener
private class CheckChangeAllowedAdapter(
    private val listener: (isChecked: Boolean) -> Boolean
) :SushiCheckBox.OnCheckChangeAllowedListener {
    /**
     * Returns the lambda's answer unchanged.
     */
    override fun isAllowed(isChecked: Boolean): Boolean {
        return listener(isChecked)
    }
}

// Helper class for converting a lambda to ZCheckableStripV2.OnCheckedChangeListener
private class CheckedChangeAdapter(
    private val listener: (view: Checkable, isChecked: Boolean) -> Unit
) : ZCheckableStripV2.OnCheckedChangeListener {
    /**
     * Passes the strip and its new state straight to the lambda.
     */
    override fun onCheckedChanged(view: Checkable, isChecked: Boolean) {
        listener(view, isChecked)
    }
}
