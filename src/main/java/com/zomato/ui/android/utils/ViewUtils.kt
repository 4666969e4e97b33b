/*
 * Gathers stateless helpers that read screen metrics from the system resources, colour and reflag
 * an activity window's status bar, resize and show views, and build rectangle GradientDrawable
 * backgrounds. Most public background methods are thin aliases that fall through to
 * setRoundedBackground or setRoundedCornerBackground. Those call the private buildDrawable
 * overloads, and withRipple wraps the result when a ripple is wanted. Null views, windows and
 * contexts make most methods return without doing anything. The status bar methods act only when
 * the context is an Activity, and they change window flags and systemUiVisibility bits in place.
 */
package com.zomato.ui.android.utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * View helpers shared by the app: screen and status bar metrics, status bar colouring, view sizes
 * and the rounded, stroked and ripple backgrounds built from a GradientDrawable.
 */
object ViewUtils {

    // Screen metrics

    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /**
     * Comes from the system resources rather than any activity's, so it needs no context.
     */
    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /**
     * Same value as getScreenWidth; the device and display names here are synonyms.
     */
    @JvmStatic
    fun getDeviceWidth(): Int = getScreenWidth()

    @JvmStatic
    fun getDeviceHeight(): Int = getScreenHeight()

    @JvmStatic
    fun getDisplayWidth(): Int = getScreenWidth()

    /**
     * Asks the system resources, as a null context does in the overload below.
     */
    @JvmStatic
    fun getStatusBarHeight(): Int = getStatusBarHeight(null)

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        // Without a context the system resources are asked, so callers with no context still get a
        // value.
        val resources = context?.resources ?: Resources.getSystem()
        // Looks the platform dimension up by name; getIdentifier returns 0 when the name is not
        // found.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Zero when the dimension is missing, so a caller adding this height as padding adds
        // nothing.
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Uses the system display density and does no rounding: 16 dp at density 2.75 gives 44.0, and
     * 1 dp at 2.625 gives 2.625.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    /**
     * A null context, or a null anywhere along the chain, gives false, so the layout is treated as
     * left to right.
     */
    @JvmStatic
    fun isRtl(context: Context?): Boolean =
        context?.resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL

    // Status bar and window

    /**
     * Colours the status bar of the activity behind the context; nothing happens for any other
     * context.
     */
    @JvmStatic
    fun setStatusBarColor(context: Context?, color: Int) {
        // Only an Activity has a window here; a fragment must pass its activity, and an
        // application context is skipped.
        val window = (context as? Activity)?.window ?: return
        // The window only paints statusBarColor when it draws the system bar backgrounds itself,
        // so the flag is set before the colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    @JvmStatic
    fun setStatusBarColorRes(context: Context?, colorRes: Int) {
        // ContextCompat.getColor needs a context to resolve the resource, so a null one stops
        // before the lookup.
        if (context == null) return
        setStatusBarColor(context, ContextCompat.getColor(context, colorRes))
    }

    @JvmStatic
    fun changeStatusBarColor(context: Context?, color: Int) {
        // Same as setStatusBarColor.
        setStatusBarColor(context, color)
    }

    @JvmStatic
    fun makeStatusBarTransparent(window: Window?) {
        if (window == null) return
        // The two layout flags let the content extend under the status bar while keeping its
        // insets stable; the OR keeps any flags already set.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // With the content laid out beneath it, a transparent bar lets that content show through.
        window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun setTranslucentStatusBar(window: Window?) {
        // While this flag is set the window does not paint its own statusBarColor, which is why
        // resetStatusBar clears it.
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    @JvmStatic
    fun makeWindowFullScreen(window: Window?) {
        // setFlags with the same value and mask turns on only this flag and leaves the others; the
        // window may then lay out past the screen edges.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    /**
     * Undoes makeStatusBarTransparent and setTranslucentStatusBar.
     */
    @JvmStatic
    fun resetStatusBar(window: Window?) {
        if (window == null) return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // AND with the inverted mask drops only the two layout bits that makeStatusBarTransparent
        // sets; the status bar colour is left as it is.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).inv()
    }

    /**
     * Lets the content draw behind a transparent status bar.
     */
    @JvmStatic
    fun setupWindow(window: Window?) {
        // Same effect as makeStatusBarTransparent; a null window is ignored there.
        makeStatusBarTransparent(window)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        if (activity == null) return
        // currentFocus is null when no view has focus; a new View keeps the call going with that
        // view's window token.
        val view = activity.currentFocus ?: View(activity)
        // as? gives null if the service is missing or of another type, and the optional call then
        // skips hiding.
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Flags 0 hides the keyboard whether it was shown implicitly or explicitly.
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // Bindings

    @JvmStatic
    fun getRoot(binding: ViewDataBinding): View = binding.root

    /**
     * Same as getRoot.
     */
    @JvmStatic
    fun getRootView(binding: ViewDataBinding): View = binding.root

    /**
     * Same as getRoot.
     */
    @JvmStatic
    fun getBindingRoot(binding: ViewDataBinding): View = binding.root

    /**
     * View.getHandler is null while the root is not attached to a window, hence the nullable
     * return.
     */
    @JvmStatic
    fun getHandler(binding: ViewDataBinding): Handler? = binding.root.handler

    // Sizes and visibility

    @JvmStatic
    fun setViewHeight(height: Int, view: View?) {
        // A view not yet added to a parent may have no layout params; then nothing changes.
        val params = view?.layoutParams ?: return
        params.height = height
        // Assigning the params back makes the view request a new layout; changing the field alone
        // would not re-measure it.
        view.layoutParams = params
    }

    /**
     * Synonyms of setViewHeight, including the dialog one; each takes pixels.
     */
    @JvmStatic
    fun setHeight(height: Int, view: View?) = setViewHeight(height, view)

    @JvmStatic
    fun setLayoutHeight(height: Int, view: View?) = setViewHeight(height, view)

    @JvmStatic
    fun applyDialogHeight(height: Int, view: View?) = setViewHeight(height, view)

    @JvmStatic
    fun setViewWidth(width: Int, view: View?) {
        // Same steps as setViewHeight, but for the width.
        val params = view?.layoutParams ?: return
        params.width = width
        view.layoutParams = params
    }

    @JvmStatic
    fun setViewSize(size: Int, view: View?) {
        // Sets width and height to the same pixel size, giving a square view.
        val params = view?.layoutParams ?: return
        params.width = size
        params.height = size
        view.layoutParams = params
    }

    /**
     * Same as setViewSize.
     */
    @JvmStatic
    fun applyDrawableSize(size: Int, view: View?) = setViewSize(size, view)

    @JvmStatic
    fun setBottomPadding(padding: Int, view: View?) {
        // Keeps the left, top and right padding and replaces only the bottom; left and right are
        // absolute, not start and end.
        view?.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, padding)
    }

    @JvmStatic
    fun setVisibility(visibility: Int, view: View?) {
        // Takes View.VISIBLE, INVISIBLE or GONE as given.
        view?.visibility = visibility
    }

    @JvmStatic
    fun showView(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hideView(view: View?) {
        // GONE rather than INVISIBLE, so the view also gives up its space in the layout.
        view?.visibility = View.GONE
    }

    /**
     * Null and "" give GONE; a string of spaces still counts as text and gives VISIBLE.
     */
    @JvmStatic
    fun getVisibilityForText(text: CharSequence?): Int =
        if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE

    @JvmStatic
    fun setTextColor(textView: TextView?, color: Int) {
        textView?.setTextColor(color)
    }

    /**
     * Grows the touch area of the view on every side by extra pixels; the parent gets the
     * TouchDelegate once it is laid out.
     */
    @JvmStatic
    fun expandTouchArea(view: View?, parent: View?, extra: Int) {
        // Both views are needed: the delegate is set on the parent and forwards touches to the
        // view.
        if (view == null || parent == null) return
        // Posted so the hit rect is read after layout; an unlaid-out view would give an empty
        // rect.
        parent.post {
            val rect = Rect()
            // getHitRect gives the view's bounds in the parent's coordinates, which is what
            // TouchDelegate expects.
            view.getHitRect(rect)
            // With extra 10 and a hit rect of 0,0,40,40 the touch area becomes -10,-10,50,50.
            rect.top -= extra
            rect.left -= extra
            rect.bottom += extra
            rect.right += extra
            // A parent holds one delegate, so expanding a second child of the same parent replaces
            // the first child's larger area.
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }

    /**
     * Bottom sheets that take this state start fully expanded.
     */
    @JvmStatic
    fun getDefaultBottomSheetState(): Int = BottomSheetBehavior.STATE_EXPANDED

    // Colours and strings

    @JvmStatic
    fun isColorDark(color: Int): Boolean = ColorUtils.calculateLuminance(color) < 0.5

    /**
     * Uses isColorDark's luminance cut of 0.5: grey 0x888888 has luminance about 0.25, so it
     * counts as dark and gets white.
     */
    @JvmStatic
    fun getContrastingColor(color: Int): Int = if (isColorDark(color)) Color.WHITE else Color.BLACK

    @JvmStatic
    fun resolveColor(context: Context?, colorData: ColorData?, defaultColor: Int): Int {
        // Without a context the colour data cannot be resolved, so defaultColor is returned at
        // once.
        if (context == null) return defaultColor
        // A null result, meaning the data gave no colour, also falls back to defaultColor.
        return ViewUtils2.getColorFromData(context, colorData) ?: defaultColor
    }

    /**
     * Same as resolveColor.
     */
    @JvmStatic
    fun getColorOrDefault(context: Context?, colorData: ColorData?, defaultColor: Int): Int =
        resolveColor(context, colorData, defaultColor)

    /**
     * The unchecked set is written as a negated state and comes first; a ColorStateList uses the
     * first set that matches, so this order decides the colour.
     */
    @JvmStatic
    fun createColorStateList(uncheckedColor: Int, checkedColor: Int): ColorStateList = ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
        intArrayOf(uncheckedColor, checkedColor)
    )

    /**
     * Picks the singular text for 1, the few text for 2 to 4 and the many text otherwise.
     */
    @JvmStatic
    fun getPluralString(one: String?, quantity: Int, few: String?, many: String?): String? = when (quantity) {
        // Quantity 1 gives one, 3 gives few, and 0, 5, 21 or a negative count give many.
        1 -> one
        in 2..4 -> few
        else -> many
    }

    // Overlay data

    @JvmStatic
    fun getNoContentViewData(
        type: Int,
        message: String?,
        image: Int,
        retryListener: ClickActionHandler?
    ): NoContentViewData {
        // Built as NoContentViewDataWithErrorRetry so the retry listener travels with it to
        // getNitroOverlayUiData.
        val data = NoContentViewDataWithErrorRetry()
        data.type = type
        // A null message is stored as an empty string.
        data.message = message ?: ""
        data.image = image
        data.retryListener = retryListener
        return data
    }

    @JvmStatic
    fun getNitroOverlayUiData(overlayType: Int, noContentViewData: NoContentViewData?): NitroOverlayData {
        val overlayData = NitroOverlayData()
        overlayData.overlayType = overlayType
        // Without no-content data the overlay carries only its type.
        if (noContentViewData != null) {
            overlayData.setNoContentViewData(noContentViewData)
            // The refresh listener is copied only from data of the retry subtype, as
            // getNoContentViewData makes; plain NoContentViewData leaves it unset.
            if (noContentViewData is NoContentViewDataWithErrorRetry) {
                overlayData.ncvRefreshClickListener = noContentViewData.retryListener
            }
        }
        return overlayData
    }

    // Drawables

    private fun buildDrawable(color: Int, radius: Float, strokeColor: Int? = null, strokeWidth: Int = 0): GradientDrawable {
        val drawable = GradientDrawable()
        // Always a rectangle; the corner radius is what rounds it.
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(color)
        // One radius for all four corners; 0 gives square corners.
        drawable.cornerRadius = radius
        // No stroke unless a stroke colour is given; the width is in pixels.
        if (strokeColor != null) drawable.setStroke(strokeWidth, strokeColor)
        return drawable
    }

    private fun buildDrawable(color: Int, radii: FloatArray?): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(color)
        // The array holds x and y radii for top-left, top-right, bottom-right and bottom-left,
        // eight values in all; null keeps square corners.
        if (radii != null) drawable.cornerRadii = radii
        return drawable
    }

    /**
     * The third drawable is the ripple mask: only its shape matters, so the ripple stays inside
     * the same rounded corners while the content keeps its own colour.
     */
    private fun withRipple(content: Drawable, radius: Float, rippleColor: Int): Drawable =
        RippleDrawable(ColorStateList.valueOf(rippleColor), content, buildDrawable(Color.WHITE, radius))

    /**
     * A filled rounded rectangle with no stroke.
     */
    @JvmStatic
    fun getRoundedDrawable(radius: Float, color: Int): Drawable = buildDrawable(color, radius)

    /**
     * Same drawable as getRoundedDrawable.
     */
    @JvmStatic
    fun getRectangleDrawable(radius: Float, color: Int): Drawable = buildDrawable(color, radius)

    @JvmStatic
    fun getRoundedRectangleBackground(radius: Float, color: Int): GradientDrawable = buildDrawable(color, radius)

    /**
     * Filled with color and outlined with strokeWidth pixels of strokeColor.
     */
    @JvmStatic
    fun getRoundedStrokeDrawable(color: Int, strokeColor: Int, radius: Float, strokeWidth: Int): Drawable =
        buildDrawable(color, radius, strokeColor, strokeWidth)

    /**
     * Same as getRoundedStrokeDrawable.
     */
    @JvmStatic
    fun getRoundedRectDrawable(color: Int, strokeColor: Int, radius: Float, strokeWidth: Int): Drawable =
        buildDrawable(color, radius, strokeColor, strokeWidth)

    @JvmStatic
    fun getRoundedRectangleDrawable(color: Int, strokeColor: Int, radius: Float, strokeWidth: Int): Drawable =
        buildDrawable(color, radius, strokeColor, strokeWidth)

    @JvmStatic
    fun getRoundedRectangleBackgroundWithStroke(color: Int, strokeColor: Int, radius: Float, strokeWidth: Int): GradientDrawable =
        buildDrawable(color, radius, strokeColor, strokeWidth)

    @JvmStatic
    fun getRoundedCornerBitmap(radius: Float, bitmap: Bitmap): Bitmap {
        // ARGB_8888 keeps an alpha channel so the cut corners can be transparent; the input bitmap
        // is only read.
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        // The rounded rect is drawn first as the destination shape, with the paint's default
        // opaque colour.
        canvas.drawRoundRect(RectF(rect), radius, radius, paint)
        // SRC_IN keeps bitmap pixels only where that shape was drawn, so everything outside the
        // rounded corners stays transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // Source and destination rects match, so the bitmap is drawn unscaled.
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

    // Backgrounds: radius, colour, view

    @JvmStatic
    fun setRoundedBackground(radius: Float, color: Int, view: View?) {
        // Replaces any earlier background, including a ripple.
        view?.background = buildDrawable(color, radius)
    }

    /**
     * Int radius, converted to a float pixel value.
     */
    @JvmStatic
    fun setRoundedBackground(radius: Int, color: Int, view: View?) = setRoundedBackground(radius.toFloat(), color, view)

    @JvmStatic
    fun setRoundedBackground(color: Int, view: View?, radii: FloatArray?) {
        // Per-corner form; the radii array follows the buildDrawable layout.
        view?.background = buildDrawable(color, radii)
    }

    @JvmStatic
    fun setRoundedBackground(view: View?, color: Int, radius: Float, strokeColor: Int, strokeWidth: Int) {
        // Full form that the explicit-width stroke aliases below fall through to.
        view?.background = buildDrawable(color, radius, strokeColor, strokeWidth)
    }

    /**
     * Same as setRoundedBackground.
     */
    @JvmStatic
    fun setRoundedCornerBackground(radius: Float, color: Int, view: View?) = setRoundedBackground(radius, color, view)

    @JvmStatic
    fun setRoundedCornerBackground(color: Int, view: View?, radii: FloatArray?) = setRoundedBackground(color, view, radii)

    /**
     * A one pixel stroke of strokeColor around the rounded colour.
     */
    @JvmStatic
    fun setRoundedCornerBackground(radius: Float, color: Int, strokeColor: Int, view: View?) {
        // The stroke width is one pixel, not one dp, whatever the screen density.
        view?.background = buildDrawable(color, radius, strokeColor, 1)
    }

    @JvmStatic
    fun setRoundedCornerBackground(view: View?, color: Int, radius: Int, strokeWidth: Int, strokeColor: Int) {
        // Here stroke width comes before stroke colour, unlike the setRoundedBackground form with
        // the same arguments.
        view?.background = buildDrawable(color, radius.toFloat(), strokeColor, strokeWidth)
    }

    @JvmStatic
    fun setRoundedBackgroundColor(radius: Float, color: Int, view: View?) = setRoundedBackground(radius, color, view)

    /**
     * Uses defaultColor when no colour is given.
     */
    @JvmStatic
    fun setRoundedBackgroundColor(radius: Float, color: Int?, defaultColor: Int, view: View?) =
        setRoundedBackground(radius, color ?: defaultColor, view)

    @JvmStatic
    fun setBackgroundWithCornerRadius(radius: Float, color: Int, view: View?) = setRoundedBackground(radius, color, view)

    @JvmStatic
    fun setBackgroundWithCornerRadius(radius: Int, color: Int, view: View?) = setRoundedBackground(radius.toFloat(), color, view)

    /**
     * Goes through setRoundedCornerBackground, so the border is one pixel wide.
     */
    @JvmStatic
    fun setBackgroundWithCornerRadius(radius: Float, color: Int, borderColor: Int, view: View?) =
        setRoundedCornerBackground(radius, color, borderColor, view)

    /**
     * Same as the radii form of setRoundedBackground.
     */
    @JvmStatic
    fun setBackgroundWithCornerRadii(color: Int, view: View?, radii: FloatArray?) = setRoundedBackground(color, view, radii)

    @JvmStatic
    fun setCornerRadiiBackground(color: Int, view: View?, radii: FloatArray?) = setRoundedBackground(color, view, radii)

    @JvmStatic
    fun setBackgroundWithRadius(radius: Int, color: Int, view: View?) = setRoundedBackground(radius.toFloat(), color, view)

    @JvmStatic
    fun setBackgroundColorWithRadius(radius: Float, color: Int, view: View?) = setRoundedBackground(radius, color, view)

    @JvmStatic
    fun applyRoundedBackground(radius: Int, color: Int, view: View?) = setRoundedBackground(radius.toFloat(), color, view)

    @JvmStatic
    fun setupContentDrawableIntrinsicRadius(radius: Float, color: Int, view: View?) = setRoundedBackground(radius, color, view)

    /**
     * Sets a rounded background with an int radius, like applyRoundedBackground.
     */
    @JvmStatic
    fun setup(radius: Int, color: Int, view: View?) = setRoundedBackground(radius.toFloat(), color, view)

    // Backgrounds with a stroke

    @JvmStatic
    fun setRoundedBackgroundWithStroke(view: View?, color: Int, radius: Float, strokeColor: Int, strokeWidth: Int) =
        setRoundedBackground(view, color, radius, strokeColor, strokeWidth)

    /**
     * Four-argument form with a one pixel stroke; the five-argument forms take an explicit width.
     */
    @JvmStatic
    fun setRoundedBackgroundWithStroke(radius: Float, color: Int, strokeColor: Int, view: View?) =
        setRoundedCornerBackground(radius, color, strokeColor, view)

    @JvmStatic
    fun setRoundedStrokeBackground(view: View?, color: Int, radius: Float, strokeColor: Int, strokeWidth: Int) =
        setRoundedBackground(view, color, radius, strokeColor, strokeWidth)

    @JvmStatic
    fun setRoundedStrokeBackground(radius: Int, color: Int, strokeColor: Int, view: View?) =
        setRoundedCornerBackground(radius.toFloat(), color, strokeColor, view)

    /**
     * Int radius form of the explicit-width stroke background.
     */
    @JvmStatic
    fun setRoundedCornerStrokeBackground(view: View?, color: Int, radius: Int, strokeColor: Int, strokeWidth: Int) =
        setRoundedBackground(view, color, radius.toFloat(), strokeColor, strokeWidth)

    @JvmStatic
    fun setBackgroundAndStroke(view: View?, color: Int, radius: Float, strokeColor: Int, strokeWidth: Int) =
        setRoundedBackground(view, color, radius, strokeColor, strokeWidth)

    @JvmStatic
    fun setCardBackground(view: View?, color: Int, radius: Float, strokeColor: Int, strokeWidth: Int) =
        setRoundedBackground(view, color, radius, strokeColor, strokeWidth)

    @JvmStatic
    fun setBackgroundWithStroke(view: View?, color: Int, radius: Float, strokeColor: Int, strokeWidth: Int) =
        setRoundedBackground(view, color, radius, strokeColor, strokeWidth)

    /**
     * Int radius, one pixel stroke.
     */
    @JvmStatic
    fun setBackgroundWithStroke(radius: Int, color: Int, strokeColor: Int, view: View?) =
        setRoundedCornerBackground(radius.toFloat(), color, strokeColor, view)

    @JvmStatic
    fun setBackgroundWithBorder(radius: Float, color: Int, borderColor: Int, view: View?) =
        setRoundedCornerBackground(radius, color, borderColor, view)

    @JvmStatic
    fun setBackgroundWithBorder(radius: Int, color: Int, borderColor: Int, view: View?) =
        setRoundedCornerBackground(radius.toFloat(), color, borderColor, view)

    /**
     * A bordered tag: the text takes textColor and the background a one pixel border.
     */
    @JvmStatic
    fun setBackgroundWithBorder(textView: TextView?, color: Int, radius: Float, textColor: Int, borderColor: Int) {
        textView?.setTextColor(textColor)
        // The border is one pixel wide, from setRoundedCornerBackground.
        setRoundedCornerBackground(radius, color, borderColor, textView)
    }

    @JvmStatic
    fun applyRoundedBorder(radius: Int, color: Int, borderColor: Int, view: View?) =
        setRoundedCornerBackground(radius.toFloat(), color, borderColor, view)

    /**
     * Int radius, one pixel stroke.
     */
    @JvmStatic
    fun setStrokedBackground(radius: Int, color: Int, strokeColor: Int, view: View?) =
        setRoundedCornerBackground(radius.toFloat(), color, strokeColor, view)

    @JvmStatic
    fun setStrokedRoundedBackground(radius: Int, color: Int, strokeColor: Int, view: View?) =
        setRoundedCornerBackground(radius.toFloat(), color, strokeColor, view)

    @JvmStatic
    fun setTextBorder(radius: Float, color: Int, strokeColor: Int, view: View?) =
        setRoundedCornerBackground(radius, color, strokeColor, view)

    /**
     * Only a stroke: the inside stays transparent.
     */
    @JvmStatic
    fun setRoundedStroke(radius: Float, strokeColor: Int, view: View?) {
        // The stroke is one pixel wide, with no width parameter.
        view?.background = buildDrawable(Color.TRANSPARENT, radius, strokeColor, 1)
    }

    @JvmStatic
    fun setRoundedBorderBackground(view: View?, color: Int, radius: Float, borderColor: ColorData, strokeWidth: Int) {
        // The view is needed for its context to resolve the border colour.
        if (view == null) return
        // Colour data that resolves to nothing gives a transparent stroke, which still takes
        // strokeWidth but is not seen.
        val stroke = ViewUtils2.getColorFromData(view.context, borderColor) ?: Color.TRANSPARENT
        setRoundedBackground(view, color, radius, stroke, strokeWidth)
    }

    // Backgrounds with a ripple

    @JvmStatic
    @JvmOverloads
    fun setRoundedRippleBackground(view: View?, color: Int, radius: Float, strokeColor: Int, rippleColor: Int, strokeWidth: Int = 1) {
        // The stroked rounded drawable becomes the ripple's content, masked to the same radius;
        // JvmOverloads gives Java callers a form without strokeWidth, which then is one pixel.
        view?.background = withRipple(buildDrawable(color, radius, strokeColor, strokeWidth), radius, rippleColor)
    }

    /**
     * Uses the default stroke width of one pixel.
     */
    @JvmStatic
    fun setRoundedBorder(view: View?, color: Int, radius: Float, borderColor: Int, rippleColor: Int) =
        setRoundedRippleBackground(view, color, radius, borderColor, rippleColor)

    @JvmStatic
    fun setRippleBackground(radius: Float, color: Int, rippleColor: Int, view: View?) {
        // Ripple over a plain fill, with no stroke.
        view?.background = withRipple(buildDrawable(color, radius), radius, rippleColor)
    }

    /**
     * Int corner radius, converted to float pixels.
     */
    @JvmStatic
    fun makeButtonBg(cornerRadius: Int, color: Int, rippleColor: Int, view: View?) =
        setRippleBackground(cornerRadius.toFloat(), color, rippleColor, view)
}
