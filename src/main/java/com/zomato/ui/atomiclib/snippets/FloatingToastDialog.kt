/*
 * Shows a floating toast as a Dialog whose window is transparent and undimmed, and which lets
 * touches outside it reach the activity underneath. The companion tracks the latest toast through
 * a weak reference. display either presents the new toast at once or, when one is already showing,
 * dismisses it and presents the new one 350 ms later. present builds the dialog, places it at the
 * top or bottom, shows it and schedules an automatic dismiss unless ttl is "indefinite".
 * createView builds the toast content on its own, so it can also be embedded in a layout; taps on
 * the content, the button and the second icon forward their actions to the listener passed in.
 */
package com.zomato.ui.atomiclib.snippets

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.data.ToastType2ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.DashedLineStyle
import com.zomato.ui.atomiclib.utils.DashedUnderLineSpan
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.lang.ref.WeakReference

/**
 * Implements ActionClickListener only to forward button interactions to the optional listener it
 * was built with.
 */
internal class FloatingToastDialog(
    private val listener: ActionItemViewHolder.ActionClickListener?,
    context: Context
) : Dialog(context), ActionItemViewHolder.ActionClickListener {
    /**
     * Copied from the toast data in present: ttl selects the auto-dismiss delay and position
     * chooses top or bottom placement.
     */
    private var ttl: String? = null
    private var position: String? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // FLAG_NOT_TOUCH_MODAL sends touches outside the dialog's bounds to the windows behind
            // it, so the screen stays usable while the toast shows; clearing FLAG_DIM_BEHIND keeps
            // that screen undimmed.
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        listener?.handleButtonClickInteraction(actionItemData)
    }

    companion object {
        /**
         * Weak, so a finished toast and its context can be collected; once that happens get()
         * returns null and callers treat it as no toast.
         */
        @JvmField var currentDialog: WeakReference<FloatingToastDialog>? = null
        /**
         * Holds only the delayed re-present posted by display, not the auto-dismiss timer created
         * in present.
         */
        private var dismissRunnable: Runnable? = null

        /**
         * True only when the tracked dialog is showing and the given context resolves to an
         * activity that is neither finishing nor destroyed; the activity comes from the argument,
         * not from the dialog.
         */
        private fun isToastShowing(context: Context?): Boolean {
            val activity = ViewUtils2.getActivityFromContext(context)
            return currentDialog?.get()?.isShowing == true && activity != null && !activity.isDestroyed && !activity.isFinishing
        }

        fun dismissCurrent() {
            currentDialog?.get()?.run {
                dismissRunnable?.let { Handler(context.mainLooper).removeCallbacks(it) }
                dismissRunnable = null
                if (isToastShowing(context)) {
                    dismiss()
                }
                // Reset even when the dialog was not showing, so the next display call takes the
                // immediate path.
                currentDialog = null
            }
        }

        /**
         * Example: while a toast shows, a call dismisses it and, 350 ms later, presents the new
         * one, but only if the activity is still alive and no other toast is showing by then.
         */
        fun display(context: Context, data: ToastType2ActionData, listener: ActionItemViewHolder.ActionClickListener?) {
            if (isToastShowing(context)) {
                currentDialog?.get()?.dismiss()
                // The delayed path needs an Activity for its liveness checks; with any other
                // context it returns here after the old toast was already dismissed, so nothing
                // new appears.
                val activity = context as? Activity ?: return
                dismissRunnable?.let { Handler(activity.mainLooper).removeCallbacks(it) }
                dismissRunnable = Runnable {
                    dismissRunnable = null
                    if (!(activity.isFinishing || activity.isDestroyed || currentDialog?.get()?.isShowing == true)) {
                        present(context, data, listener)
                    }
                }
                Handler(activity.mainLooper).postDelayed(dismissRunnable!!, 350)
            } else {
                // Only Activity contexts are checked for finishing or destroyed; any other context
                // goes straight to present.
                if (context.run { this is Activity && isDestroyed } || context.run { this is Activity && isFinishing }) {
                    return
                }
                dismissRunnable?.let { Handler(context.mainLooper).removeCallbacks(it) }
                dismissRunnable = null
                present(context, data, listener)
            }
        }

        private fun present(
            context: Context,
            toastData: ToastType2ActionData,
            listener: ActionItemViewHolder.ActionClickListener?
        ) {
            // Every toast gets a fresh dialog, which the companion's fields then point at.
            val toast = FloatingToastDialog(listener, context)
            val view = createView(context, toastData, listener)
            toast.run {
                ttl = toastData.ttl
                position = toastData.position
                setContentView(view)
                // Set before show(), so isToastShowing and dismissCurrent treat this toast as
                // current from then on.
                currentDialog = WeakReference(toast)
                val screenWidth = ViewUtils2.getScreenWidth(toast.context)
                // Example: a 1080 px screen with a 48 px page-side spacing gives a window 1080 −
                // 96 = 984 px wide.
                val width = screenWidth - 2 * toast.context.resources.getDimensionPixelOffset(
                    R.dimen.sushi_spacing_page_side
                )
                window?.attributes?.run {
                    // Only the exact string "bottom" selects bottom placement; any other value,
                    // null included, places the toast at the top.
                    if (position == "bottom") {
                        windowAnimations = R.style.DialogAnimation
                        gravity = Gravity.BOTTOM
                        // The offsets come from the screen width, not its height: on a 1080 px
                        // wide screen a bottom toast sits 216 px above the bottom edge and a top
                        // toast 108 px below the top.
                        y = screenWidth / 5
                    } else {
                        windowAnimations = R.style.DialogAnimationFromTop
                        gravity = Gravity.TOP
                        y = screenWidth / 10
                    }
                    dimAmount = 0.0F
                    toast.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
                    x = 0
                }
                show()
                if (ttl != "indefinite") {
                    // This timer is not kept in dismissRunnable, so dismissCurrent() cannot cancel
                    // it; dismiss() runs later only while the dialog shows and its activity lives.
                    val dismissRunnable = Runnable {
                        val host = ViewUtils2.getActivityFromContext(context)
                        // isShowing and dismiss resolve to this toast, not to currentDialog, so an
                        // older timer never closes a newer toast.
                        if (isShowing && host?.isDestroyed != true) {
                            dismiss()
                        }
                    }
                    Handler(toast.context.mainLooper).postDelayed(dismissRunnable, getDuration(ttl))
                }
                setOnDismissListener(ClearOnDismissListener())
            }
        }

        /**
         * Matches exact strings: "Short" gives 1 s, "long" gives 3 s, and any other value, null
         * and "indefinite" included, gives 2 s.
         */
        fun getDuration(duration: String?): Long = when (duration) {
            "Short" -> 1000L
            "long" -> 3000L
            else -> 2000L
        }

        fun createView(
            context: Context,
            toastData: ToastType2ActionData,
            listener: ActionItemViewHolder.ActionClickListener?
        ): View {
            // Inflated with no parent, so layout params are set explicitly at the end, before the
            // view goes into a dialog or a ViewGroup.
            val view = LayoutInflater.from(context).inflate(R.layout.floating_toast_snippet, null)
            val itemViewHolder = ActionItemViewHolder(view, listener)
            // sushi_grey_900 is used both when bgColor is absent and when it cannot be resolved to
            // a color.
            val backgroundColor = toastData.bgColor?.let {
                ViewUtils2.getColorFromData(itemViewHolder.rootView.context, it)
                    ?: itemViewHolder.rootView.resources.getColor(R.color.sushi_grey_900)
            } ?: itemViewHolder.rootView.resources.getColor(R.color.sushi_grey_900)
            itemViewHolder.rootView.run {
                ViewUtils2.setRoundedBackground(resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat(), backgroundColor, this)
            }
            ViewUtils2.setTextData(
                itemViewHolder.title,
                ZTextData.create(23, toastData.title, colorAttr = android.R.attr.textColorPrimaryInverse)
            )
            ViewUtils2.setTextData(
                itemViewHolder.subtitle,
                ZTextData.create(32, toastData.subtitle, colorAttr = R.attr.themeColor400)
            )
            ViewUtils2.setIconData(itemViewHolder.icon, toastData.iconData)
            ViewUtils2.setIconData(itemViewHolder.icon2, toastData.iconData2)
            itemViewHolder.rightActionButton?.let {
                it.setButtonData(toastData.buttonData, R.dimen.dimen_0)
            }
            // The right button, the root and the second icon each forward their own clickAction to
            // the listener; without an action their listener is set to null.
            toastData.buttonData?.clickAction?.let { action ->
                itemViewHolder.rightActionButton?.setOnClickListener {
                    listener?.handleButtonClickInteraction(action)
                }
            } ?: run {
                itemViewHolder.rightActionButton?.setOnClickListener(null)
            }
            ViewUtils2.setImageData(itemViewHolder.image, toastData.imageData)
            toastData.clickAction?.let { action ->
                itemViewHolder.rootView.setOnClickListener {
                    listener?.handleButtonClickInteraction(action)
                }
            } ?: run {
                itemViewHolder.rootView.setOnClickListener(null)
            }
            toastData.iconData2?.clickAction?.let { action ->
                itemViewHolder.icon2?.setOnClickListener {
                    listener?.handleButtonClickInteraction(action)
                }
            } ?: run {
                itemViewHolder.icon2?.setOnClickListener(null)
                // A null listener alone leaves a view clickable, so the second icon is also made
                // non-clickable explicitly.
                itemViewHolder.icon2?.isClickable = false
            }
            // Example: title "Order placed" with underlined text "View" becomes "Order placed
            // View", dashed-underlined from index 13 to the end. A blank underlined text or a
            // missing title leaves the title as set above. indexOf takes the first match, so a
            // title already containing the text starts the span there.
            toastData.underlinedText?.text?.takeIf { it.isBlank().not() }?.let { underLinedText ->
                toastData.title?.text?.let { tvTitle ->
                    itemViewHolder.title?.let { msg ->
                        val context = itemViewHolder.rootView.context
                        val titleText = "$tvTitle $underLinedText"
                        val formattedSpannableString = SpannableStringBuilder(titleText)
                        formattedSpannableString.setSpan(
                            DashedUnderLineSpan(
                                ListUtils2.formatSpanText(underLinedText),
                                DashedLineStyle(
                                    ThemeUtils.getThemeColor(
                                        android.R.attr.textColorPrimaryInverse,
                                        context
                                    ),
                                    dashLength = context.resources?.getDimension(R.dimen.sushi_spacing_micro) ?: 0f,
                                    mOffsetY = context.resources?.getDimension(R.dimen.sushi_spacing_between) ?: 0f,
                                    strokeWidth = context.resources?.getDimension(R.dimen.border_stroke_width) ?: 0f,
                                    dashGap = context.resources?.getDimension(R.dimen.sushi_spacing_micro) ?: 0f,
                                )
                            ),
                            titleText.indexOf(underLinedText),
                            formattedSpannableString.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        msg.setText(
                            SpannableString(formattedSpannableString),
                            TextView.BufferType.SPANNABLE
                        )
                    }
                }
            }
            view.run {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The content is drawn at 90% opacity.
                alpha = 0.9f
            }
            return view
        }
    }

}
