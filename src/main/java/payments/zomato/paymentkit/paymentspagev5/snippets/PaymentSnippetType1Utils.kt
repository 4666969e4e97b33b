/*
 * Extension helpers that style a payment option snippet and switch it between collapsed and
 * expanded states, driven by a PaymentSnippetType1Data. applySnippetBackground paints the
 * receiver, the container and the snippet view, then calls bindCheckBoxColor, which colours the
 * check box through setCheckBoxBackground. handleSnippetExpandCollapse sets the visibility of the
 * separator, the bottom container and the expanded area, and can animate the change.
 * rotateToggleIcon and updateTriangleColors keep the right icon and the triangle in step with the
 * same state. When a ColorData resolves to null, each colour falls back to a fixed resource
 * colour, and an unset strokeWidth falls back to the dimen_point_five dimension.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.view.View
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * A collapsed snippet (isExpanded exactly false) gives the check box the default background. An
 * expanded one, or one with a null flag, gives it the selected background. With null data the else
 * branch runs, but setCheckBoxBackground then does nothing.
 */
fun View.bindCheckBoxColor(

    data: PaymentSnippetType1Data?,

    paymentSnippetType1View: PaymentSnippetType1View

) {

    val checkBox = paymentSnippetType1View.findViewById<View>(R.id.check_box)

    when {
        data?.isExpanded == false -> {
            setCheckBoxBackground(data, checkBox, data.defaultBgColorData)
        }
        else -> {
            setCheckBoxBackground(data, checkBox, data?.selectedBgColorData)
        }
    }

}

/**
 * Sets the views around expandedContainer to match isExpanded, and passes delay to the duration
 * callbacks, which return it unchanged. Only isExpanded == true counts as expanded, so null data
 * takes the collapse path.
 */
fun handleSnippetExpandCollapse(

    data: PaymentSnippetType1Data?,

    animate: Boolean,

    delay: Long, paymentSnippetType1View: PaymentSnippetType1View, expandedContainer: View

) {

    val separator = paymentSnippetType1View.findViewById<View>(R.id.separator)

    val bottomContainer = paymentSnippetType1View.findViewById<View>(R.id.bottom_container)

    if (data?.isExpanded == true) {

        // When expanded, a configured separator is made INVISIBLE so it keeps its space in the
        // layout. Without separatorData it is removed with GONE.
        data?.separatorData?.let { separator?.visibility = View.INVISIBLE }?: run {

            separator?.visibility = View.GONE

        }

        bottomContainer?.visibility = View.GONE

        // The container is made visible before animateExpand runs, so with animate false it simply
        // appears at full size.
        expandedContainer?.visibility = View.VISIBLE

        if (animate) {

            UiViewUtils.animateExpand(
            expandedContainer,
            snippetExpandCallback(expandedContainer, delay) )

         }

    } else {

        // When collapsed, the separator and the bottom container appear only if their data is
        // present.
        separator?.visibility = data?.separatorData?.let { View.VISIBLE }?: View.GONE

        bottomContainer?.visibility = data?.bottomContainer?.let { View.VISIBLE }?: View.GONE

        if (animate) {

            UiViewUtils.animateCollapse(
                expandedContainer,
                snippetCollapseCallback(expandedContainer, delay)
            )

        } else {

            // Without animation the expanded area is hidden at once. On the animated path this
            // method never sets its final visibility and leaves that to animateCollapse.
            expandedContainer?.visibility = View.GONE

        }

    }

}

/**
 * Does nothing unless the data carries imageTextCheckBox3Data and the check box view exists. A
 * null or unresolvable colour falls back to sushi_white.
 */
fun View.setCheckBoxBackground(

    data: PaymentSnippetType1Data?,

    checkBox: View?,

    backgroundColor: ColorData?

) {

    if (data?.imageTextCheckBox3Data != null && checkBox != null) {

        val bg = ViewUtils2.getColorFromData(context, backgroundColor)
            ?: AtomicLibGlobals.getColor(R.color.sushi_white)

        checkBox.setBackgroundColor(bg)

    }

}

/**
 * The receiver first gets the default colour and then the rounded background from
 * applyCornerRadii. The backgrounds of the container and the snippet view are cleared, so only the
 * drawables set below remain on them.
 */
fun View.applySnippetBackground(

    data: PaymentSnippetType1Data?

    ,

    container: View,

    paymentSnippetType1View: PaymentSnippetType1View,

    triangleView: View

) {

    val defaultBgColor = ViewUtils2.getColorFromData(context, data?.defaultBgColorData)

        ?: AtomicLibGlobals.getColor(R.color.sushi_white)



    setBackgroundColor(defaultBgColor)

    container.background = null

    paymentSnippetType1View.background = null

    ViewUtils2.applyCornerRadii(this, data)

    if (data?.isExpanded == false) {

        triangleView.visibility = View.GONE

        // Collapsed corners default to 0, so a snippet without radii is square. The array holds
        // four values for the top corners, then four for the bottom: topRadius 8 and bottomRadius
        // 4 give [8,8,8,8,4,4,4,4].
        val tl = data?.topRadius ?: 0f
        val br = data?.bottomRadius ?: 0f

        val collapsedBgColor = ViewUtils2.getColorFromData(context, data?.defaultBgColorData)
            ?: AtomicLibGlobals.getColor(R.color.sushi_white)
        val radii = floatArrayOf(tl, tl, tl, tl, br, br, br, br)

        val strokeColor = ViewUtils2.getColorFromData(context, data?.defaultBorderColorData)
            ?: AtomicLibGlobals.getColor(R.color.sushi_white)
        // A set strokeWidth is converted from dp to whole pixels; otherwise the dimen_point_five
        // resource in pixels is used.
        val strokeWidth =
            data?.strokeWidth?.let { ViewUtils2.dpToPxTruncated(it) }
                ?: resources.getDimensionPixelOffset(R.dimen.dimen_point_five)


        ViewUtils2.setRoundedBackgroundWithStroke(

            container,

            collapsedBgColor,

            radii,

            strokeColor,

            strokeWidth

        )

        bindCheckBoxColor(data, paymentSnippetType1View)

    } else {

        // On the expanded path, unset radii fall back to the dimen_16 dimension instead of 0.
        val topRadius =

            data?.topRadius ?: PopupUtils.run { viewDpToPx("context", R.dimen.dimen_16) }.toFloat()

        val bottomRadius =

            data?.bottomRadius ?: PopupUtils.run { viewDpToPx("context", R.dimen.dimen_16) }.toFloat()

        val collapsedBgColor = ViewUtils2.getColorFromData(context, data?.defaultBgColorData)
            ?: AtomicLibGlobals.getColor(R.color.sushi_white)
        val collapsedRadii = floatArrayOf(topRadius, topRadius, topRadius, topRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius)

        // The expanded container uses the selected border colour, with sushi_blue_300 as the
        // fallback instead of the white used when collapsed.
        val strokeColor = ViewUtils2.getColorFromData(context, data?.selectedBorderColorData)
            ?: AtomicLibGlobals.getColor(R.color.sushi_blue_300)
        val strokeWidth =
            data?.strokeWidth?.let { ViewUtils2.dpToPxTruncated(it) } ?: resources.getDimensionPixelOffset(R.dimen.dimen_point_five)


        ViewUtils2.setRoundedBackgroundWithStroke(
            container,
            collapsedBgColor,
            collapsedRadii,
            strokeColor,
            strokeWidth
        )

        bindCheckBoxColor(data, paymentSnippetType1View)

        val expandedBgColor = ViewUtils2.getColorFromData(context, data?.selectedBgColorData)
            ?: AtomicLibGlobals.getColor(R.color.sushi_blue_100)
        // Only the top corners of the snippet view are rounded. The bottom values are 0, so its
        // lower edge stays square.
        val expandedRadii = floatArrayOf(topRadius, topRadius, topRadius, topRadius, 0f, 0f, 0f, 0f)


        val expandedStrokeColor = ViewUtils2.getColorFromData(context, data?.selectedBorderColorData)
            ?: AtomicLibGlobals.getColor(R.color.sushi_blue_300)
        val expandedStrokeWidth = data?.strokeWidth?.let { ViewUtils2.dpToPxTruncated(it) } ?: resources.getDimensionPixelOffset(R.dimen.dimen_point_five)

        ViewUtils2.setRoundedBackgroundWithStroke(

            paymentSnippetType1View,

            expandedBgColor,

            expandedRadii,

            expandedStrokeColor,

            expandedStrokeWidth

        )

        // The triangle is shown from a posted runnable, so it becomes visible after the current
        // main-thread message, once the backgrounds above are set. The collapsed path hides it
        // synchronously.
        paymentSnippetType1View.post {

            triangleView.visibility = View.VISIBLE

        }

    }

}

/**
 * Fills the triangle with the default background and strokes it with the selected border colour,
 * using the same stroke width rule as the expanded backgrounds. invalidate makes the view redraw
 * with the new paints.
 */
fun PaymentTriangleView.updateTriangleColors(data: PaymentSnippetType1Data?) {

    val fillColor = ViewUtils2.getColorFromData(context, data?.defaultBgColorData)
        ?: AtomicLibGlobals.getColor(R.color.sushi_white)
    val strokeColor = ViewUtils2.getColorFromData(context, data?.selectedBorderColorData)
        ?: AtomicLibGlobals.getColor(R.color.sushi_blue_300)
    val strokeWidth = data?.strokeWidth?.let { ViewUtils2.dpToPxTruncated(it) } ?: resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
    val pixels = strokeWidth.toFloat()

    this.fillPaint.color = fillColor

    this.strokePaint.color = strokeColor

    this.strokePaint.strokeWidth = pixels

    this.invalidate()

}

/**
 * Expanded turns the right icon to 180 degrees; anything else, null included, turns it back to 0.
 * With animate, the animator is stored in toggleIconAnimation and runs for rotateAnimDuration;
 * otherwise the rotation is set directly.
 */
fun PaymentSnippetType1View.rotateToggleIcon(isExpanded: Boolean?, animate: Boolean) {
    val targetRotation = if (isExpanded == true)
        180 else 0

    if (animate) {

        toggleIconAnimation = rightIcon?.animate()?.rotation(targetRotation.toFloat())

                ?.setDuration(rotateAnimDuration)

        toggleIconAnimation?.start()

    } else {

        rightIcon?.rotation =  targetRotation.toFloat()

    }
}

/**
 * Duration for expanding [view]: the snippet's delay is used whatever height the view grows to.
 */
fun snippetExpandCallback(view: View, delay: Long): (Int) -> Long = { delay }

/**
 * Duration for collapsing [view]: the snippet's delay is used whatever height the view shrinks from.
 */
fun snippetCollapseCallback(view: View, delay: Long): (Int) -> Long = { delay }

/**
 * Rounds [view] with the snippet's top and bottom radii (square where unset), filled with its default background colour.
 */
fun ViewUtils2.applyCornerRadii(view: View, data: PaymentSnippetType1Data?) {
    val color = getColorFromData(view.context, data?.defaultBgColorData) ?: AtomicLibGlobals.getColor(R.color.sushi_white)
    setRoundedBackground(data?.topRadius ?: 0f, data?.bottomRadius ?: 0f, color, view)
}
