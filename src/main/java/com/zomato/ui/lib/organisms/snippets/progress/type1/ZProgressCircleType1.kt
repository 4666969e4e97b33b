/*
 * Renders a card with an optional ribbon, a title and subtitle, a circular progress bar with its
 * own title, icon and subtitle, and an optional footer, all from one ZProgressCircleDataType1. The
 * layout is inflated into this vertical LinearLayout in init, and child views are looked up lazily
 * on first use inside setData. setData applies the card style and circle size, then hands off to
 * the ribbon, progress and footer helpers, each of which shows or hides its section from its own
 * nullable part of the data, so rebinding a reused view resets visibility.
 */
package com.zomato.ui.lib.organisms.snippets.progress.type1

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RotateDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.progress.ZProgressCircleDataType1
import com.zomato.ui.lib.utils.UiViewUtils
import android.content.Context

class ZProgressCircleType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), DataHolder<ZProgressCircleDataType1> {

    private val flRibbonContainer: FrameLayout by lazy {
        findViewById(R.id.fl_ribbon)
    }
    private val tvRibbon: ZTextView by lazy {
        findViewById(R.id.tv_ribbon)
    }
    private val tvTitleOne: ZTextView by lazy {
        findViewById(R.id.tv_title)
    }
    private val tvSubTitleOne: ZTextView by lazy {
        findViewById(R.id.tv_subtitle)
    }
    private val pbCircle: ZProgressBar by lazy {
        findViewById(R.id.pb_circle)
    }
    private val tvProgressTitle: ZTextView by lazy {
        findViewById(R.id.tv_progress_title)
    }
    private val iftvProgress: ZIconFontTextView by lazy {
        findViewById(R.id.iftv_progress)
    }
    private val tvProgressSubtitle: ZTextView by lazy {
        findViewById(R.id.tv_progress_subtitle)
    }
    private val flFooter: FrameLayout by lazy {
        findViewById(R.id.fl_footer)
    }
    private val tvFooter: ZTextView by lazy {
        findViewById(R.id.tv_footer)
    }

    /**
     * Fallback diameter in pixels for the progress circle when the data gives no
     * progressCircleSize.
     */
    private val defaultCircleSize: Int = context.resources.getDimensionPixelSize(R.dimen.size_100)

    init {
        orientation = VERTICAL
        // Inflating here, before any lazy view is read, is what lets the findViewById delegates
        // above resolve against this layout.
        View.inflate(context, R.layout.layout_progress_circle_type_1, this)
    }

    override fun setData(data: ZProgressCircleDataType1?) {
        // Null data returns early and leaves whatever the previous bind put on screen.
        data ?: return
        UiViewUtils.applyCardStyle(this, data.cardDetailData)
        // ribbon
        setRibbonData(data)
        // title
        ViewUtils2.setTextData(tvTitleOne, data.titleData)
        ViewUtils2.setTextData(tvSubTitleOne, data.subTitleData)
        // progress
        pbCircle?.layoutParams = FrameLayout.LayoutParams(
            data.progressCircleSize ?: defaultCircleSize,
            data.progressCircleSize ?: defaultCircleSize
        )
        // The circle was sized just above as a square, both sides taken from progressCircleSize or
        // else defaultCircleSize, before its colours and progress are applied.
        setProgressData(data)
        // footer
        setFooterData(data)
    }

    private fun setFooterData(data: ZProgressCircleDataType1) {
        val footerData = data.footerData
        val footerContainer: View? = flFooter
        // A missing footer or an unresolvable colour falls back to 0, which is fully transparent
        // as an ARGB colour.
        val backgroundColor = ViewUtils2.resolveColor(context, footerData?.bgColor) ?: 0
        // the card's corner radius is used as a dimension resource
        val cornerRadiusRes = data.cardDetailData?.cornerRadius ?: R.dimen.corner_radius_base
        if (footerContainer != null) {
            // The footer background is rebuilt on every bind as a rectangle whose corners come
            // from the footer's corner model, with the card's corner radius passed as the base
            // radius.
            val drawable = GradientDrawable().apply { setShape(GradientDrawable.RECTANGLE); setColor(backgroundColor) }
            drawable.setCornerRadii(
                ViewUtils2.getCornerRadii(
                    footerData?.cornerRadiusModel,
                    footerContainer.context.resources.getDimensionPixelSize(cornerRadiusRes).toFloat()
                )
            )
            footerContainer.background = drawable
        }
        ViewUtils2.setTextData(tvFooter, ZTextData.create(13, footerData?.titleData))
        // Visibility follows footerData alone; the background and text above are still set when it
        // is null.
        if (footerData != null) {
            flFooter.visibility = View.VISIBLE
        } else {
            flFooter.visibility = View.GONE
        }
    }

    private fun setProgressData(data: ZProgressCircleDataType1) {
        val progressData = data.progressData

        if (progressData != null) {
            pbCircle.visibility = View.VISIBLE
            tvProgressTitle.visibility = View.VISIBLE
            tvProgressSubtitle.visibility = View.VISIBLE

            // Each colour falls back to a fixed palette colour when unset or unresolvable, and is
            // applied only if the drawables have the expected types, a GradientDrawable background
            // and a RotateDrawable wrapping a GradientDrawable; otherwise the layout's own colours
            // stay.
            val backgroundColor =
                ViewUtils2.resolveColor(context, progressData.inactiveColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_grey_200)
            (pbCircle.background as? GradientDrawable)?.setColor(backgroundColor)
            val progressBarColor =
                ViewUtils2.resolveColor(context, progressData.activeColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_blue_500)
            (pbCircle.progressDrawable as? RotateDrawable)?.drawable?.let {
                (it as? GradientDrawable)?.setColor(progressBarColor)
            }
            // progressValue is a fraction scaled by 100 and truncated, so 0.456 gives 45 and null
            // gives 0; from API 24 the change is animated, earlier it is set directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                pbCircle.setProgress(((progressData.progressValue ?: 0f) * 100).toInt(), true)
            } else {
                pbCircle.progress = ((progressData.progressValue ?: 0f) * 100).toInt()
            }
            ViewUtils2.setTextDataWithOptions(tvProgressTitle, progressData.titleData, 0, null)
            ViewUtils2.setIconData(iftvProgress, progressData.iconData)
            ViewUtils2.setTextData(tvProgressSubtitle, progressData.subTitleData)
        } else {
            // INVISIBLE keeps the space of the circle and its title in the layout, while the
            // subtitle collapses fully.
            pbCircle.visibility = View.INVISIBLE
            tvProgressTitle.visibility = View.INVISIBLE
            tvProgressSubtitle.visibility = View.GONE
        }
    }

    private fun setRibbonData(data: ZProgressCircleDataType1) {
        // Ribbon corner radius in pixels, taken from a spacing dimension and passed with the
        // ribbon's corner model to build the corner radii.
        val cornerRadius =
            context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat()
        val ribbonData = data.ribbonData
        // Gravity is reset on every bind, START when there is no ribbon or no alignment, and
        // applied only when the ribbon container's params are this LinearLayout's LayoutParams.
        val gravity = ribbonData?.alignment?.let { ViewUtils2.getGravityFromAlignment(it) } ?: Gravity.START
        (flRibbonContainer.layoutParams as? LayoutParams)?.gravity = gravity
        if (ribbonData != null) {
            flRibbonContainer.visibility = View.VISIBLE
            // An unset or unresolvable ribbon colour falls back to a dark grey palette colour.
            ViewUtils2.setBackgroundWithCornerRadii(
                ViewUtils2.resolveColor(context, ribbonData.ribbonColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_grey_700),
                flRibbonContainer,
                ViewUtils2.getCornerRadii(ribbonData.cornerRadiusModel, cornerRadius)
            )
            ViewUtils2.setTextData(tvRibbon, ZTextData.create(13, ribbonData.ribbonText))
        } else {
            flRibbonContainer.visibility = View.GONE
        }
    }
}
