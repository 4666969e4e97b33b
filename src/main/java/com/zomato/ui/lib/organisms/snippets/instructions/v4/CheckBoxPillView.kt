/*
 * Renders one ImageTextCheckBox3Data as a horizontal pill with an icon, a two-line title and an
 * optional checkbox, and keeps the data's isChecked in step with the checkbox. setData stores the
 * item in currentData, binds the title and icon, then configures the checkbox and draws a rounded
 * background. The checkbox tint reads currentData, so setData must assign it before
 * setCheckboxData runs. A tap anywhere on the pill is passed to an enabled checkbox, whose
 * listener writes the new state back into the bound data. track reports the item's tracking data
 * once per data object through its isTracked flag, while trackViewEvent reports on every call.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.ImageTextCheckBox3View
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.TrackableView

class CheckBoxPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val listener: ImageTextCheckBox3View.ImageTextCheckBox3Listener? = null,
) : LinearLayout(context, attrs, defStyleAttr), TrackableView {

    /**
     * The colors and stroke width are read once, at construction; defaultTintColor tints the
     * checkbox whenever the data gives no color.
     */
    private val defaultTintColor: Int = resources.getColor(R.color.sushi_red_500)
    private val backgroundColor = resources.getColor(R.color.sushi_grey_100)
    private val surfaceColor = resources.getColor(R.color.sushi_white)
    private val strokeWidth = resources.getDimension(R.dimen.dimen_point_five)

    /**
     * Holds the last item passed to setData; the tint and the tracking read it, and the checkbox
     * listener writes into its checkBoxData.
     */
    var currentData: ImageTextCheckBox3Data? = null

    private var iconView: ZIconFontTextView? = null
    private var checkBox: ZCheckBox? = null
    private var titleView: ZTextView? = null

    init {
        inflate(context, R.layout.layout_v2_checkbox_instruction_pillview, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
        iconView = findViewById(R.id.icon)
        checkBox = findViewById(R.id.checkbox)
        titleView = findViewById(R.id.title)
        ViewUtils2.setShadowColors(this, ContextCompat.getColor(context, R.color.sushi_grey_700), ContextCompat.getColor(context, R.color.sushi_grey_700))

        // Tapping anywhere on the pill acts on the checkbox.
        setOnClickListener {
            // A disabled checkbox ignores pill taps; performClick toggles the box and so runs the
            // listener set in setCheckboxData.
            checkBox?.takeIf { it.isEnabled }?.performClick()
        }
    }

    private fun setCheckBoxButtonTint(box: ZCheckBox) {
        val intValOfColor = currentData?.checkBoxData?.color?.let {
            ViewUtils2.getColorFromData(context, it)
        } ?: defaultTintColor
        // A single empty state set matches every state, so this one color applies whether the box
        // is checked, unchecked or disabled.
        box.buttonTintList =
            ColorStateList(arrayOf(intArrayOf()), intArrayOf(intValOfColor))
    }

    private fun setCheckboxData(data: ImageTextCheckBox3Data) {
        (checkBox ?: null)?.apply {
            // Cleared first so that setting isChecked below for a new item does not fire the
            // previous item's listener and write into that item's data.
            setOnCheckedChangeListener(null)
        }

        // When checkBoxData is absent, the checkbox is hidden instead.
        data.checkBoxData?.let {
            checkBox?.visibility = View.VISIBLE
            checkBox?.let { box -> setCheckBoxButtonTint(box) }
            val enableCheckBox: Boolean = it.isDisabled != true
            // Turns a null isChecked in the data into false, so the data and the box agree from
            // the start.
            it.isChecked = it.isChecked == true
            checkBox?.apply {
                isEnabled = enableCheckBox
                isChecked = it.isChecked == true
                isFocusable = enableCheckBox
                isClickable = enableCheckBox
            }
            // Only an enabled box writes its changes back to the data.
            if (checkBox?.isEnabled == true) {
                checkBox?.setOnCheckedChangeListener { _, isChecked ->
                    it.isChecked = isChecked
                }
            }
        } ?: checkBox?.apply { visibility = View.GONE }
    }

    override fun track() {
        // Reports only when isTracked is exactly false and then sets it, so binding the same data
        // again does not report twice; a null flag never reports.
        if (currentData?.isTracked == false) {
            AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(
                BaseTrackingData.fromTrackingDataList(
                    currentData?.trackingDataList
                )
            )
            currentData?.isTracked = true
        }
    }

    /**
     * Unlike track, this neither checks nor sets isTracked, so it reports on every call.
     */
    fun trackViewEvent() {
        AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(
            BaseTrackingData.fromTrackingDataList(
                currentData?.trackingDataList
            )
        )
    }

    fun setData(data: ImageTextCheckBox3Data?) {
        // A null item is ignored, and the previous binding stays on screen.
        if (data == null) return
        this.currentData = data

        titleView?.apply {
            ViewUtils2.bindMarkdownTextWithDefaults(
                this,
                ZTextData.create(
                    24,
                    data.titleData,
                    textColorRes = R.color.sushi_grey_900,
                    maxLines = 2,
                    ellipsize = TextUtils.TruncateAt.END,
                ),
            )
        }

        iconView?.let { ViewUtils2.bindIconData(it, data.leftIcon) }
        // Runs after currentData is assigned, because the tint reads currentData rather than its
        // argument.
        setCheckboxData(data)
        // The first four radii take topRadius and the last four take bottomRadius, each converted
        // through dpToPxTruncated, with 0 for a missing value.
        ViewUtils2.setCornerRadiiBackground(
            this,
            surfaceColor,
            floatArrayOf(
                currentData?.topRadius?.let { ViewUtils2.dpToPxTruncated(it).toFloat() } ?: 0f,
                currentData?.topRadius?.let { ViewUtils2.dpToPxTruncated(it).toFloat() } ?: 0f,
                currentData?.topRadius?.let { ViewUtils2.dpToPxTruncated(it).toFloat() } ?: 0f,
                currentData?.topRadius?.let { ViewUtils2.dpToPxTruncated(it).toFloat() } ?: 0f,
                currentData?.bottomRadius?.let { ViewUtils2.dpToPxTruncated(it).toFloat() } ?: 0f,
                currentData?.bottomRadius?.let { ViewUtils2.dpToPxTruncated(it).toFloat() } ?: 0f,
                currentData?.bottomRadius?.let { ViewUtils2.dpToPxTruncated(it).toFloat() } ?: 0f,
                currentData?.bottomRadius?.let { ViewUtils2.dpToPxTruncated(it).toFloat() } ?: 0f
            ),
            backgroundColor,
            backgroundColor,
            strokeWidth.toInt()
        )
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
