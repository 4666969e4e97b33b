/*
 * Static view helpers. One finds the Activity behind a Context, one binds a ButtonData into a
 * button layout, and two set the status bar color. bindButton looks up its child views by id
 * inside the container and skips any child that is missing, except the prefix icon. The status bar
 * setters do nothing when the activity or window is null, and they log exceptions instead of
 * throwing them.
 */
package com.zomato.android.zcommons.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils

object UiHelpers {
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        if (context == null) {
            return null
        }
        if (context is Activity) {
            return context
        }
        return if (context is ContextWrapper) {
            findActivity(context.baseContext)
        } else null
    }

    @JvmStatic
    fun bindButton(container: ViewGroup?, buttonData: ButtonData?) {
        if (container == null || buttonData == null) return
        // Blank or null text hides the container, but the remaining views are still bound.
        container.visibility = if (buttonData.text
                .isNullOrBlank()
        ) View.GONE else View.VISIBLE
        val titleTextView: ZTextView? = container.findViewById(com.appsflyer.R.id.title)
        val suffixIcon: ZIconFontTextView? = container.findViewById(R.id.suffixIcon)
        val prefixIcon: ZIconFontTextView? = container.findViewById(R.id.prefixIcon)
        val subTitle: ZTextView? = container.findViewById(R.id.subtitle)
        // Int.MIN_VALUE fills whichever slot does not apply to isActionDisabled. For values other
        // than 0 or 1, both slots get it, and only buttonData.bgColor is left.
        val bgColor = ZColorData.create(
            if (buttonData.isActionDisabled == 0) R.attr.themeColor500 else Int.MIN_VALUE,
            if (buttonData.isActionDisabled == 1) R.color.sushi_grey_500 else Int.MIN_VALUE,
            buttonData.bgColor
        )
        val layoutData = TextData(
            buttonData.text,
            buttonData.color, isMarkdown = buttonData.isMarkdown
        )
        val subTitleData = TextData(
            buttonData.subtext,
            buttonData.color, isMarkdown = buttonData.isMarkdown
        )
        val cornerRadius = R.dimen.sushi_corner_radius
        val cornerRadius1 = ResourceUtils.i(cornerRadius)
        // The background is set only for the "solid" and "outline" types. Any other type leaves
        // the container's current background in place.
        if (buttonData.type == "solid") {
            ViewUtils.setCornerBackground(
                cornerRadius1,
                bgColor.getColor(
                    container.context
                ), container
            )
        } else if (buttonData.type == "outline") {
            ViewUtils.setBackgroundWithStrokeDefaults(
                container,
                0,
                cornerRadius1,
                bgColor.getColor(container.context),
                ResourceUtils.h(R.dimen.corner_stroke_one)
            )
        }
        // The title, subtitle and icons fall back to white when the data gives no color.
        if (titleTextView != null) {
            ViewUtils.bindMarkdownTextWithDefaults(
                titleTextView,
                ZTextData.create(25, layoutData, defaultTextColor = R.color.sushi_white)
            )
        }
        if (subTitle != null) {
            ViewUtils.bindMarkdownTextWithDefaults(
                subTitle,
                ZTextData.create(12, subTitleData, defaultTextColor = R.color.sushi_white)
            )
        }
        if (suffixIcon != null) {
            ViewUtils.setIconData(
                suffixIcon,
                ZIconData.create(buttonData.suffixIcon, defaultColor = R.color.sushi_white)
            )
        }
        // Unlike the suffix icon, this call is made even when prefixIcon was not found.
        ViewUtils.setIconData(
            prefixIcon,
            ZIconData.create(buttonData.prefixIcon, defaultColor = R.color.sushi_white)
        )
    }

    @JvmStatic
    fun setStatusBarColorResource(activity: Activity?, @ColorRes color: Int) {
        try {
            activity?.window?.statusBarColor =
                ResourceUtils.a(color)
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
        }
    }

    @JvmStatic
    fun setStatusBarColor(activity: FragmentActivity?, @ColorInt color: Int) {
        try {
            activity?.window?.statusBarColor = color
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
        }
    }
}
