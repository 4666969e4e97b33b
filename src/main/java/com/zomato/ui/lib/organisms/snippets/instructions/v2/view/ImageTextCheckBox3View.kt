/*
 * Builds a selectable card in code, with an icon at the top start, a checkbox at the top end and a
 * two-line title at the bottom, and gives it a shadow and a background that depends on the
 * checkbox state. setData must be called before the card reacts to anything. It stores the data in
 * currentData, binds the title and icon, and then sets up the checkbox, which in turn redraws the
 * background. Card clicks pass currentData to the listener. track reports an impression once for
 * each data object, and trackClick reports every time it is called.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.searchv14.ToggleCheckChangeListener
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

class ImageTextCheckBox3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val listener: ImageTextCheckBox3Listener? = null
) : FrameLayout(context, attrs, defStyle), TrackableView {

    /**
     * These property initialisers run before the init block below, so setView already sees real
     * margins; if init were moved above them, the margins would still be zero.
     */
    private val baseSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    private val extraSpacing = resources.getDimension(R.dimen.sushi_spacing_extra)

    /**
     * Eight equal values give every corner the same extraSpacing radius when the card is enabled.
     */
    private val cornerRadii = floatArrayOf(
        extraSpacing,
        extraSpacing,
        extraSpacing,
        extraSpacing,
        extraSpacing,
        extraSpacing,
        extraSpacing,
        extraSpacing
    )

    private val tinySpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    private val miniSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)

    private val backgroundColor = resources.getColor(R.color.sushi_grey_100)
    private val iconColor = resources.getColor(R.color.sushi_grey_500)
    private val accentColor = resources.getColor(R.color.sushi_red_500)
    private val fillColor = resources.getColor(R.color.sushi_white)

    private val strokeWidth = resources.getDimension(R.dimen.dimen_point_five)
    /**
     * This is a whole pixel count, unlike the float strokeWidth, which updateBackground truncates
     * with toInt.
     */
    private val checkedStrokeWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)

    /**
     * This value is read as dip in setView, so it scales with screen density.
     */
    private val iconTextSize: Float = 20f

    private var iconView: ZIconFontTextView? = null

    private var checkBox: ZCheckBox? = null

    private var titleView: ZTextView? = null

    /**
     * This stays null until the first setData, so clicks, tinting and tracking do nothing before
     * then.
     */
    var currentData: ImageTextCheckBox3Data? = null

    /**
     * setView adds the children, and then findViewById can find each one by the id it was given.
     */
    init {
        setView(context)
        iconView = findViewById(R.id.icon)
        checkBox = findViewById(R.id.checkbox)
        titleView = findViewById(R.id.title)

        elevation = resources.getDimension(R.dimen.sushi_spacing_micro)
        ViewUtils.setShadowColors(
            this,
            ContextCompat.getColor(context, R.color.sushi_grey_700),
            ContextCompat.getColor(context, R.color.sushi_grey_700)
        )

        // A click on the card itself only reports to the listener and does not toggle the
        // checkbox.
        setOnClickListener {
            currentData?.let {
                listener?.onItemChecked(it)
            }
        }
    }

    /**
     * This reads currentData, so setData has to assign currentData before calling setCheckboxData.
     */
    private fun setCheckBoxButtonTint(checkBox: ZCheckBox) {
        val color = currentData?.checkBoxData?.color?.let { colorData ->
            ViewUtils.getColorFromData(context, colorData)
        } ?: accentColor
        // One empty state set matches every state, so the checked, unchecked and disabled checkbox
        // all get the same colour.
        checkBox.buttonTintList = ColorStateList(arrayOf(intArrayOf()), intArrayOf(color))
    }

    private fun setCheckboxData(data: ImageTextCheckBox3Data) {
        // The old listener is removed first, so that setting isChecked below does not fire a
        // change event for data that was bound earlier.
        checkBox?.setOnCheckedChangeListener(null)
        data.checkBoxData?.let { checkboxData ->
            checkBox?.visibility = View.VISIBLE
            checkBox?.let { setCheckBoxButtonTint(it) }
            // Despite its name, this is true when the checkbox is usable, and a null isDisabled
            // counts as usable.
            val disabled = checkboxData.isDisabled != true
            val checked = checkboxData.isChecked == true
            // A null isChecked is stored back as false, so updateBackground and later readers get
            // a definite value.
            checkboxData.isChecked = checked
            checkBox?.isEnabled = disabled
            checkBox?.isChecked = checked
            checkBox?.isFocusable = disabled
            checkBox?.isClickable = disabled
            // This is only called on the path where checkBoxData exists. When it is absent, the
            // checkbox is hidden and the background is not redrawn.
            updateBackground()
            // Only an enabled checkbox gets a change listener.
            if (checkBox?.isEnabled == true) {
                checkBox?.setOnCheckedChangeListener(
                    ToggleCheckChangeListener(1, checkboxData, this)
                )
            }
        } ?: run {
            checkBox?.visibility = View.GONE
        }
    }

    override fun track() {
        // The isTracked flag is kept on the data object, so binding the same object again does not
        // report it twice, but a new object does get reported.
        if (currentData != null && !currentData!!.isTracked) {
            AtomicLibGlobals.provider?.trackingProvider?.track(
                BaseTrackingData.fromTrackingDataList(currentData?.trackingDataList)
            )
            currentData?.isTracked = true
        }
    }

    /**
     * There are three styles. Disabled gets a white fill with a grey stroke from the defaults
     * helper. Checked gets an accent stroke of checkedStrokeWidth. Unchecked gets a grey stroke of
     * strokeWidth. A null checkBoxData counts as enabled and unchecked.
     */
    fun updateBackground() {
        val disabled = currentData?.checkBoxData?.isDisabled == true
        if (disabled) {
            fillColor.let { fillColor ->
                ViewUtils.setBackgroundWithStrokeDefaults(
                    this,
                    fillColor,
                    extraSpacing,
                    backgroundColor,
                    strokeWidth
                )
            }
        } else {
            val checked = currentData?.checkBoxData?.isChecked == true
            if (checked) {
                fillColor.let { fillColor ->
                    ViewUtils.setCornerRadiiBackground(
                        this,
                        fillColor,
                        cornerRadii,
                        accentColor,
                        backgroundColor,
                        checkedStrokeWidth
                    )
                }
            } else {
                fillColor.let { fillColor ->
                    ViewUtils.setCornerRadiiBackground(
                        this,
                        fillColor,
                        cornerRadii,
                        backgroundColor,
                        backgroundColor,
                        strokeWidth.toInt()
                    )
                }
            }
        }
    }

    fun trackClick() {
        // Unlike track, this has no guard, so every call sends the tracking list.
        AtomicLibGlobals.provider?.trackingProvider?.trackBatch(currentData?.trackingDataList)
    }

    fun setData(data: ImageTextCheckBox3Data?) {
        // Null data is ignored, and the previous binding stays.
        data ?: return
        currentData = data
        titleView?.let {
            ViewUtils.bindMarkdownTextWithDefaults(
                it,
                ZTextData.create(
                    23,
                    data.titleData,
                    colorResId = R.color.sushi_grey_900,
                    maxLines = 2,
                    ellipsize = TextUtils.TruncateAt.END
                )
            )
        }
        // Fixing the title to two lines keeps cards with one-line titles the same height as cards
        // with two-line titles.
        titleView?.setLines(2)
        iconView?.let {
            ViewUtils.bindIconData(it, data.leftIcon)
        }
        setCheckboxData(data)
    }

    interface ImageTextCheckBox3Listener {
        fun onItemChecked(data: ImageTextCheckBox3Data)
    }

    /**
     * The three children share one FrameLayout, and their positions come only from gravity and
     * margins.
     */
    fun setView(context: Context) {
        val iconView = ZIconFontTextView(context).apply {
            id = R.id.icon
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.START or Gravity.TOP
                setMargins(baseSpacing, baseSpacing, tinySpacing, tinySpacing)
            }
            setTextColor(iconColor)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, iconTextSize)

        }

        addView(iconView)

        val checkBox = ZCheckBox(context).apply {
            id = R.id.checkbox
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.TOP or Gravity.END
                setMargins(tinySpacing, miniSpacing, tinySpacing, baseSpacing)
            }
        }

        addView(checkBox)

        val titleView = ZTextView(context).apply {
            id = R.id.title
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(baseSpacing, tinySpacing, baseSpacing, baseSpacing)
                gravity = Gravity.START or Gravity.BOTTOM
            }
            // This caps the width even though the layout asks for MATCH_PARENT.
            maxWidth = resources.getDimensionPixelOffset(R.dimen.size_64)
        }

        addView(titleView)
    }

}
