package com.zomato.ui.android.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.RestaurantViewCallback
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Helpers shared by the ui screens: colour strings, the user's login and network state, tagged
 * review text, and opening the app's screens.
 */
object CommonLib {

    private val TAG_PATTERN = Regex("\\{uid:(\\d+)\\}")

    // Colours

    /**
     * Parses "#RRGGBB", "RRGGBB" or "#AARRGGBB"; anything else gives defaultColor.
     */
    @JvmStatic
    fun parseColor(defaultColor: Int, colorString: String?): Int {
        if (colorString.isNullOrBlank()) return defaultColor
        return try {
            Color.parseColor(if (colorString.startsWith("#")) colorString else "#$colorString")
        } catch (e: IllegalArgumentException) {
            defaultColor
        }
    }

    /**
     * Black when the string is no colour.
     */
    @JvmStatic
    fun parseColor(colorString: String?): Int = parseColor(Color.BLACK, colorString)

    @JvmStatic
    fun parseColorOrDefault(defaultColor: Int, colorString: String?): Int = parseColor(defaultColor, colorString)

    @JvmStatic
    fun getColorWithFallback(defaultColor: Int, colorString: String?): Int = parseColor(defaultColor, colorString)

    @JvmStatic
    fun getSafeColorInt(defaultColor: Int, colorString: String?): Int = parseColor(defaultColor, colorString)

    @JvmStatic
    fun getColorFromString(colorString: String?): Int = parseColor(Color.TRANSPARENT, colorString)

    @JvmStatic
    fun getTextColor(colorString: String?): Int = parseColor(Color.BLACK, colorString)

    @JvmStatic
    fun getColorFromData(defaultColor: Int, colorData: ColorData?): Int {
        val context = AtomicLibGlobals.context
        return ViewUtils2.getColorFromData(context, colorData) ?: defaultColor
    }

    // User and network state

    @JvmStatic
    fun isLoggedIn(): Boolean = AtomicLibGlobals.provider?.isUserLoggedIn() == true

    @JvmStatic
    fun isUserLoggedIn(): Boolean = isLoggedIn()

    @JvmStatic
    fun isNetworkAvailable(): Boolean = AtomicLibGlobals.provider?.isNetworkAvailable() == true

    @JvmStatic
    fun isConnected(): Boolean = isNetworkAvailable()

    /**
     * Karma (the device risk sdk) runs for logged-in users only.
     */
    @JvmStatic
    fun isKarmaEnabled(): Boolean = isLoggedIn()

    /**
     * Runs the action for a logged-in user; otherwise the callbacks are told the page needs a
     * refresh, as after a login.
     */
    @JvmStatic
    fun runIfLoggedIn(runnable: Runnable, callback: RestaurantViewCallback?) {
        if (isLoggedIn()) {
            runnable.run()
        } else {
            callback?.onRestaurantUpdated()
        }
    }

    // Screens

    @JvmStatic
    fun openZomatoActivity(isForResult: Boolean, activity: Activity?, value: String?, bundle: Bundle?) {
        if (activity == null) return
        com.application.zomato.app.CommonLib.openZomatoActivity(isForResult, activity, value, bundle)
    }

    /**
     * The login screen is the app's ZomatoActivity opened for the given source.
     */
    @JvmStatic
    fun openLoginActivity(isForResult: Boolean, activity: Activity?, source: String?, bundle: Bundle?) =
        openZomatoActivity(isForResult, activity, source, bundle)

    @JvmStatic
    fun startLoginActivity(isForResult: Boolean, activity: Activity?, source: String?, bundle: Bundle?) =
        openZomatoActivity(isForResult, activity, source, bundle)

    // Text

    /**
     * Puts the names from tagMap in place of the "{uid:N}" tags of the text, each in bold.
     */
    @JvmStatic
    fun buildTaggedText(text: String?, tagMap: Map<*, *>?, showActualPostedTime: Boolean, listener: Any?): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        if (text == null) return builder
        var last = 0
        for (match in TAG_PATTERN.findAll(text)) {
            builder.append(text, last, match.range.first)
            val uid = match.groupValues[1]
            val name = (tagMap?.get(uid.toIntOrNull()) ?: tagMap?.get(uid))?.toString()
            if (name == null) {
                builder.append(match.value)
            } else {
                val start = builder.length
                builder.append(name)
                builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            last = match.range.last + 1
        }
        builder.append(text, last, text.length)
        return builder
    }

    /**
     * The same for a photo: the caption's tags are resolved from tagMap.
     */
    @JvmStatic
    fun buildTaggedText(tagMap: Map<*, *>?, context: Context?, text: String?, photoId: String?, listener: Any?): SpannableStringBuilder =
        buildTaggedText(text, tagMap, false, listener)

    @JvmStatic
    fun buildTaggedCaption(text: String?, tagMap: Map<*, *>?, showActualPostedTime: Boolean, listener: Any?): SpannableStringBuilder =
        buildTaggedText(text, tagMap, showActualPostedTime, listener)

    @JvmStatic
    fun getTaggedText(text: String?, tagMap: Map<*, *>?, showActualPostedTime: Boolean, listener: Any?): SpannableStringBuilder =
        buildTaggedText(text, tagMap, showActualPostedTime, listener)

    @JvmStatic
    fun formatReviewText(text: String?, tagMap: Map<*, *>?, showActualPostedTime: Boolean, listener: Any?): SpannableStringBuilder =
        buildTaggedText(text, tagMap, showActualPostedTime, listener)

    @JvmStatic
    fun getFormattedReviewText(text: String?, tagMap: Map<*, *>?, showActualPostedTime: Boolean, listener: Any?): SpannableStringBuilder =
        buildTaggedText(text, tagMap, showActualPostedTime, listener)

    /**
     * The title as plain text followed by the body as a link drawn and handled by config.
     */
    @JvmStatic
    fun getClickableText(title: String?, body: String?, config: LinkSpanConfig): CharSequence {
        val prefix = title.orEmpty()
        val link = body.orEmpty()
        val spannable = SpannableString(prefix + link)
        if (!TextUtils.isEmpty(link)) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    config.onLinkClicked(link)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = config.linkColor
                    ds.isUnderlineText = config.underline
                }
            }, prefix.length, prefix.length + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * The first text plain, the second in the given style.
     */
    @JvmStatic
    fun getSpannableString(plainText: String?, styledText: String?, style: CharacterStyle?): SpannableString {
        val prefix = plainText.orEmpty()
        val suffix = styledText.orEmpty()
        val spannable = SpannableString(prefix + suffix)
        if (style != null && suffix.isNotEmpty()) {
            spannable.setSpan(style, prefix.length, prefix.length + suffix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
