package com.zomato.chatsdk.chatuikit.helpers

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.util.Linkify
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * View chores shared by the chat screens: toasts, keyboard, colour filters, backgrounds and small
 * click effects.
 */
object ChatViewHelper {

    /**
     * 4dp in pixels, the smallest spacing used between an icon and its text.
     */
    @JvmField
    val microSpacing: Int = dpToPx(4f)

    /**
     * Shared with bindings that only need to know the helper is there.
     */
    @JvmField
    val initModel: ChatViewHelper = this

    private const val DEFAULT_BUBBLE_MARGIN_DP = 8f
    private const val DEFAULT_BUBBLE_PADDING_DP = 12f

    private fun dpToPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()

    private fun contextOf(target: Any?): Context? = when (target) {
        is Fragment -> target.context
        is View -> target.context
        is Context -> target
        else -> null
    }

    private fun activityOf(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /**
     * [target] is an activity, fragment, view or context; nothing is shown when it has no context
     * or the message is empty.
     */
    fun showToast(target: Any?, message: String?) {
        val context = contextOf(target) ?: return
        if (message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showFragmentToast(fragment: Fragment?, message: String?) = showToast(fragment, message)

    fun showMessage(target: Any?, message: String?) = showToast(target, message)

    /**
     * Hides the soft keyboard. [target] gives the window: a view's own window, or the focused
     * view of an activity.
     */
    fun hideKeyboard(context: Context?, target: Any?) {
        val ctx = context ?: contextOf(target) ?: return
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        val activity = (target as? Activity) ?: activityOf(ctx)
        val token = when (target) {
            is View -> target.windowToken
            else -> (activity?.currentFocus ?: activity?.window?.decorView)?.windowToken
        } ?: return
        imm.hideSoftInputFromWindow(token, 0)
    }

    fun hideKeyboardFromActivity(context: Context?, activity: Activity?) = hideKeyboard(context, activity)

    /**
     * Hides the keyboard and takes focus away from the input.
     */
    fun collapseInput(context: Context?, input: View?) {
        hideKeyboard(context, input)
        input?.clearFocus()
    }

    fun createColorFilter(color: Int): PorterDuffColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

    fun getColorFilter(color: Int): PorterDuffColorFilter = createColorFilter(color)

    /**
     * Adds the pair only when both the view and its transition name are present.
     */
    fun <T : Pair<*, *>?> addValidPair(pairs: MutableList<T>, pair: T) {
        if (pair?.first != null && pair.second != null) pairs.add(pair)
    }

    fun getScreenWidth(context: Context?): Int =
        (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels

    fun startRotation(view: View?, from: Float, to: Float) {
        view ?: return
        ObjectAnimator.ofFloat(view, View.ROTATION, from, to).setDuration(200).start()
    }

    /**
     * A TextData sets the text, a plain value its string form; the view is hidden when there is
     * nothing to show.
     */
    fun bindText(view: TextView?, data: Any?) {
        view ?: return
        val text = when (data) {
            is TextData -> data.text
            null -> null
            else -> data.toString()
        }
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun linkifyText(view: TextView?, linkColor: Int?) {
        view ?: return
        Linkify.addLinks(view, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        linkColor?.let { view.setLinkTextColor(it) }
    }

    fun dismissFragment(fragment: Fragment?) {
        fragment ?: return
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        } else {
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    fun closeFragment(fragment: Fragment?) = dismissFragment(fragment)

    @Suppress("DEPRECATION")
    fun performBackPress(fragment: Fragment?) {
        fragment?.activity?.onBackPressed()
    }

    fun changeBackgroundColor(view: View?, color: Int?) {
        val background = view?.background?.mutate()
        if (background is GradientDrawable && color != null) {
            background.setColor(color)
        } else if (color != null) {
            view?.setBackgroundColor(color)
        }
    }

    fun setViewBackgroundColor(view: View?, color: Int) = changeBackgroundColor(view, color)

    fun setBackgroundTint(view: View?, color: Int?) {
        view?.backgroundTintList = color?.let { android.content.res.ColorStateList.valueOf(it) }
    }

    /**
     * Gives the view a rounded background; [strokeColor] is drawn 1dp wide when given.
     */
    fun applyDimensions(view: View?, bgColor: Int, cornerRadius: Int = 0, strokeColor: Int? = null, strokeWidth: Int = 0) {
        view ?: return
        view.background = GradientDrawable().apply {
            setColor(bgColor)
            this.cornerRadius = cornerRadius.toFloat()
            if (strokeColor != null) setStroke(if (strokeWidth > 0) strokeWidth else dpToPx(1f), strokeColor)
        }
    }

    /**
     * [cornerRadiusRes] is a dimension resource.
     */
    fun setRoundedBackground(view: View?, bgColor: Int, cornerRadiusRes: Int, strokeColor: Int) {
        view ?: return
        applyDimensions(view, bgColor, view.resources.getDimensionPixelOffset(cornerRadiusRes), strokeColor)
    }

    fun setTextSize(view: TextView?, sizeSp: Int) {
        view?.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
    }

    fun setButtonTextSize(view: TextView?, sizeSp: Int) = setTextSize(view, sizeSp)

    fun triggerHaptic(view: View?) {
        view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    fun vibrate(view: View?) = triggerHaptic(view)

    fun applyClickFeedback(view: View?) = triggerHaptic(view)

    fun handleViewClick(view: View?) = triggerHaptic(view)

    fun onViewClicked(view: View?) = triggerHaptic(view)

    /**
     * Marks the view as used so later taps on it are not taken as first interactions.
     */
    fun markInteracted(view: View?) {
        view?.isActivated = true
    }

    fun getStartMargin(data: Any?): Int = dpToPx(DEFAULT_BUBBLE_MARGIN_DP)

    fun getEndMargin(data: Any?): Int = dpToPx(DEFAULT_BUBBLE_MARGIN_DP)

    fun getBubbleStartPadding(data: Any?): Int = dpToPx(DEFAULT_BUBBLE_PADDING_DP)

    fun getBubbleEndPadding(data: Any?): Int = dpToPx(DEFAULT_BUBBLE_PADDING_DP)

    fun getBubblePaddingStart(data: Any?): Int = getBubbleStartPadding(data)

    fun getBubblePaddingEnd(data: Any?): Int = getBubbleEndPadding(data)

    /**
     * Asks for storage read permission on versions that still need it, when it is not yet held.
     */
    fun ensureStoragePermission(activity: FragmentActivity?, context: Context?) {
        activity ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return
        val permission = android.Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(context ?: activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), 0)
        }
    }

    /**
     * Puts [text] into the fragment's input box, as if the user had typed it.
     */
    fun handleTextInput(fragment: Fragment?, text: String?) {
        val input = fragment?.view?.findFocus() as? TextView ?: return
        input.text = text
    }
}
