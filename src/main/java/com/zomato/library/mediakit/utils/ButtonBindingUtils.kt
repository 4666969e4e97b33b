/*
 * Binds a ButtonData model onto an inflated button layout and switches that layout between its
 * content and a loading spinner. bindButton sets the root's visibility, paints a background picked
 * by the button type, fills the title, subtitle and icons through ViewUtils2, and tints the
 * progress view. It finishes by calling setLoading with false, so every bind leaves the content
 * visible and the loader hidden. Callers later call setLoading with true to swap the content for
 * the spinner, and both methods look up the same child ids on the same root.
 */
package com.zomato.library.mediakit.utils

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

object ButtonBindingUtils {

    /**
     * Returns without touching the view if either the root or the data is null. Child views are
     * looked up by id and each binding is skipped when its view is absent.
     */
    @JvmStatic
    fun bindButton(rootView: ViewGroup?, data: ButtonData?) {
        if (rootView == null) {
            return
        }
        if (data == null) {
            return
        }
        // The button is hidden when it has neither text nor any icon to show.
        rootView.visibility =
            if (data.text?.isNullOrBlank() == false ||
                data.prefixIcon?.code?.isNullOrBlank() == false ||
                data.suffixIcon?.code?.isNullOrBlank() == false
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        val title = rootView.findViewById<ZTextView?>(R.id.title)
        val suffixIcon = rootView.findViewById<ZIconFontTextView>(R.id.suffixIcon)
        val prefixIcon = rootView.findViewById<ZIconFontTextView>(R.id.prefixIcon)
        val subTitle = rootView.findViewById<ZTextView>(R.id.subtitle)
        // Only one of the two state colors is a real resource: isActionDisabled 1 gives grey_500
        // for the disabled slot and 0 gives themeColor500 for the enabled slot. Any other value
        // passes Int.MIN_VALUE for both, along with bgColor.
        val disabledStateColor = if (data.isActionDisabled == 1) R.color.sushi_grey_500 else Int.MIN_VALUE
        val enabledStateColor = if (data.isActionDisabled == 0) R.attr.themeColor500 else Int.MIN_VALUE
        val colorData = ZColorData.create(enabledStateColor, disabledStateColor, data.bgColor)
        val context = rootView.context
        val generatedColor = colorData.getColor(context)
        val radius = ResourceUtils.getDimension(R.dimen.sushi_corner_radius)
        // A "solid" type fills rounded corners with the resolved color, while "outline" draws a
        // stroke of corner_stroke_one width using that color. Any other type, or null, leaves the
        // existing background as it is.
        when (data.type) {
            "solid" -> {
                ViewUtils2.setCornerBackground(radius, generatedColor, rootView)
            }
            "outline" -> {
                ViewUtils2.setBackgroundWithStrokeDefaults(
                    rootView,
                    0,
                    radius,
                    generatedColor,
                    ResourceUtils.getDimensionPixelSize(R.dimen.corner_stroke_one)
                )
            }
        }
        // Title and subtitle share the button's color and markdown flag and differ only in text,
        // with default sizes of 25 and 12.
        val titleData = TextData(text = data.text, color = data.color, isMarkdown = data.isMarkdown)
        val subTitleData = TextData(text = data.subtext, color = data.color, isMarkdown = data.isMarkdown)
        title?.run {
            ViewUtils2.bindMarkdownTextWithDefaults(
                textView = this,
                data = ZTextData.create(
                    defaultTextSize = 25,
                    data = titleData,
                    colorResId = R.color.sushi_white
                )
            )
        }
        subTitle?.run {
            ViewUtils2.bindMarkdownTextWithDefaults(
                textView = this,
                data = ZTextData.create(
                    defaultTextSize = 12,
                    data = subTitleData,
                    colorResId = R.color.sushi_white
                )
            )
        }
        suffixIcon?.run {
            ViewUtils2.bindIconTextDefault(
                view = this,
                data = ZIconData.create(
                    iconData = data.suffixIcon,
                    color = R.color.sushi_white
                )
            )
        }
        prefixIcon?.run {
            ViewUtils2.bindIconTextDefault(
                view = this,
                data = ZIconData.create(
                    iconData = data.prefixIcon,
                    color = R.color.sushi_white
                )
            )
            // Runs after the icon binding, so a non-null size such as 14 becomes 14sp and
            // overrides the text size the binding set.
            data.prefixIcon?.size?.let {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
            }
        }
        // Gives the suffix icon the same sp size override that the prefix icon gets. It runs after
        // the suffix binding above.
        suffixIcon?.run {
            data.suffixIcon?.size?.let {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
            }
        }
        // Tint the loader with the configured color, if one resolves.
        rootView.context?.run {
            ViewUtils2.resolveColorWithTransparency(this, data.loaderData?.color)?.also { it ->
                (rootView.findViewById<ZProgressView>(R.id.progress_view))?.indeterminateDrawable?.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(it, BlendModeCompat.SRC_ATOP)
                )

            }
        }

        // Resets a reused view that was left mid-load, so rebinding never keeps showing a spinner.
        setLoading(rootView, false)

    }

    /**
     * Either child may be missing, and each toggle is skipped independently through the safe call.
     */
    @JvmStatic
    fun setLoading(rootView: View?, isLoading: Boolean) {
        if (rootView == null) {
            return
        }
        val progressView = rootView.findViewById<ZProgressView>(R.id.progress_view)
        val buttonLL = rootView.findViewById<LinearLayout>(R.id.button_layout)
        progressView?.visibility = if (isLoading) View.VISIBLE else View.GONE
        // The content uses INVISIBLE rather than GONE so it keeps its space while loading and the
        // button's size does not change.
        buttonLL?.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE

    }
}
