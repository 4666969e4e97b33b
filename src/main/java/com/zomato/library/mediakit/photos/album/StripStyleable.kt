/*
 * Combines a byte-buffer allocator for the gRPC transport with standalone static helpers and
 * arrays of attribute ids. allocate() clamps the requested size and wraps a fresh okio Buffer in a
 * private WritableBuffer; each write lowers a room counter while the Buffer keeps the bytes. The
 * companion offers theme and Hilt component lookups, seconds-to-clock arithmetic, hex digits,
 * clickable link text, fire-and-forget threads and image loading for a ZTextView. None of these
 * helpers reads or writes shared state. The int arrays feed obtainStyledAttributes, where the
 * order of the ids fixes the TypedArray indices.
 */
package com.zomato.library.mediakit.photos.album

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.zimageloader.ZImageLoader
import io.grpc.internal.WritableBuffer
import io.grpc.internal.WritableBufferAllocator
import okio.Buffer
import payments.zomato.paymentkit.common.LinkClickableSpan
import payments.zomato.paymentkit.nativeotp.view.ColorSpan
import payments.zomato.paymentkit.nativeotp.view.DashedUnderlineSpan

/**
 * Serves as a gRPC WritableBufferAllocator; every call to allocate builds a new, empty okio
 * Buffer, so no buffer is shared or reused between allocations.
 */
class StripStyleable : WritableBufferAllocator {

    // Requested capacity is clamped between 4096 bytes and 1 MiB.
    override fun allocate(capacity: Int): WritableBuffer {
        // For example, a request of 100 gives 4096, 50000 stays 50000, and 2000000 gives 1048576.
        // The clamped value only seeds the room counter, since an okio Buffer grows as bytes are
        // written.
        val min = Math.min(1048576, Math.max(4096, capacity))
        return OkioWritableBuffer(Buffer(), min)
    }

    // grpc-okhttp's own buffer class is package-private: this one writes into the okio Buffer the
    // same way and counts down the room left.
    private class OkioWritableBuffer(val buffer: Buffer, private var writable: Int) : WritableBuffer {
        /**
         * Neither write method checks the room left. The counter is simply lowered, so writing
         * past the allocated capacity drives writableBytes() negative instead of failing.
         */
        override fun write(src: ByteArray, srcIndex: Int, length: Int) {
            buffer.write(src, srcIndex, length)
            writable -= length
        }

        override fun write(b: Byte) {
            buffer.writeByte(b.toInt())
            writable--
        }

        override fun writableBytes(): Int = writable

        /**
         * Reports every byte written so far, taken from the okio Buffer's Long size and narrowed
         * to Int.
         */
        override fun readableBytes(): Int = buffer.size.toInt()

        /**
         * Nothing is freed here, and the Buffer stays reachable through the buffer property, so
         * the written bytes can still be read out after release.
         */
        override fun release() {}
    }

    companion object {
        /**
         * Starts as null and nothing in this file assigns it, so any reader has to handle the null
         * case.
         */
        @JvmField
        var instance: StripStyleable? = null

        /**
         * Reads android:disabledAlpha from the context's theme with no attribute set, so a theme
         * without that attribute yields 0.0. The finally block recycles the TypedArray even if
         * reading throws.
         */
        @JvmStatic
        fun getDisabledAlpha(context: Context): Float {
            val typedArray = context.obtainStyledAttributes(null, intArrayOf(android.R.attr.disabledAlpha))
            try {
                return typedArray.getFloat(0, 0.0f)
            } finally {
                typedArray.recycle()
            }
        }

        /**
         * Walks down a chain of Hilt component holders. A GeneratedComponent is cast straight to
         * targetClass. A GeneratedComponentManager is unwrapped with generatedComponent() and the
         * result is checked again. Anything else ends in IllegalStateException naming the holder's
         * class. Class.cast throws ClassCastException when the component it reaches is not a
         * targetClass.
         */
        @JvmStatic
        fun findComponent(targetClass: Class<*>, holder: Any): Any? {
            return when (holder) {
                is dagger.hilt.internal.GeneratedComponent -> targetClass.cast(holder)
                is dagger.hilt.internal.GeneratedComponentManager<*> -> findComponent(targetClass, holder.generatedComponent())
                else -> throw IllegalStateException(String.format("Given component holder %s does not implement %s or %s",
                        holder.javaClass,
                        dagger.hilt.internal.GeneratedComponent::class.java,
                        dagger.hilt.internal.GeneratedComponentManager::class.java
                ))
            }

        }
        /**
         * Keeps only the seconds within the current hour, then divides by 60: 3725 gives 125 and
         * then 2. Long.mod takes the sign of the divisor, so -1 becomes 3599 and gives 59.
         */
        @JvmStatic
        fun minutesOfHour(totalSeconds: Long): Long {
            val seconds = totalSeconds.mod(3600L)
            return (seconds).toInt().toLong() / 60;
        }
        /**
         * Reducing by 3600 first and then by 60 gives the same result as reducing by 60 alone:
         * 3725 becomes 125 and then 5. Negative input still lands in 0..59 because both mod calls
         * keep the divisor's sign.
         */
        @JvmStatic
        fun secondsOfMinute(totalSeconds: Long): Long {
            val seconds = totalSeconds.mod(3600L)
            val minutes = (seconds).toInt().mod(60);
            return minutes.toLong();
        }
        /**
         * Uses only the low four bits, so any Int maps to a single upper-case digit: 11 gives 'B',
         * 0x1F gives 'F', and -1 (all bits set) also gives 'F'.
         */
        @JvmStatic
        fun toHexChar(value: Int): Char {
            val d = value and 0xF
            return if (d < 10) {
                ('0' + d)
            } else {
                ('A' + d - 10)
            }
        }
        /**
         * Appends text to the view as a tappable, coloured link and keeps the view's existing
         * content. The colour comes from colorRes when it is given, otherwise from the colorAttr
         * theme attribute. The three spans cover different ranges. For "Terms" (length 5), the
         * dashed underline spans 0 to 4, the click target 1 to 5 and the colour 0 to 5, so the
         * first character is not clickable and the last is not underlined.
         */
        @JvmStatic
        fun appendClickableText(text: String, textView: ZTextView, colorRes: Int?= null, clickListener: () -> Unit, colorAttr: Int = com.appsflyer.R.attr.colorAccent) {
            val color = when (colorRes) {
                null -> ThemeUtils.getColorFromAttr(colorAttr, textView.context)
                else -> textView.context.resources.getColor(colorRes)
            }
            val spannableString = SpannableString(text)
            val clickableSpan = LinkClickableSpan(color, clickListener)
            // The text must not be empty: with length 0 this end index becomes -1, and the span
            // bounds check rejects it.
            spannableString.setSpan(DashedUnderlineSpan(color, text.toString(), textView.context), 0, spannableString.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(clickableSpan, 1, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ColorSpan(color), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.append(spannableString)
            // Without LinkMovementMethod the view would not route taps to the clickable span. The
            // transparent highlight colour keeps a tinted block from showing behind the text when
            // it is pressed.
            textView.setMovementMethod(LinkMovementMethod.getInstance())
            textView.highlightColor = Color.TRANSPARENT
        }

        /**
         * Starts a new thread on each call, with no pooling, and returns at once. The block runs
         * off the caller's thread, and any exception it throws is not caught here but goes to the
         * thread's uncaught-exception handler.
         */
        @JvmStatic
        fun runInThread(block:()->Unit) {
            Thread(Runnable {
                block()
            }).start();
        }

        /**
         * A null callback is handed to the loader unchanged; no fallback is set up here.
         */
        @JvmStatic
        fun loadStyled(url: String, textView: ZTextView, callback: ZImageLoader.ImageLoadCallback? = null) {
            // The image is fetched in the text view's context; the callback decides how the
            // bitmap is shown with the text.
            ZImageLoader.loadUrlWithCallback(textView.context, url, callback, null)
        }
        /**
         * Each array below lists attribute ids for obtainStyledAttributes. An id's position in its
         * array is the index used to read it back from the returned TypedArray, so reordering an
         * array shifts the index of every id after the moved one.
         */
        @JvmField val deliveryRatingAttrs = intArrayOf(
                R.attr.delivery_rating)
        @JvmField val editTextStandardAttrs = intArrayOf(R.attr.editextstandard_type, R.attr.edittextstandard_custom_hint_color, R.attr.edittextstandard_custom_text_color, R.attr.edittextstandard_force_bold)
        @JvmField val buttonAttrs = intArrayOf(R.attr.button_icon, R.attr.button_image, R.attr.button_text, R.attr.button_text_color, R.attr.fcb_disable, R.attr.float_icon_color)
        @JvmField val aspectRatioAttrs = intArrayOf(R.attr.aspectRatio)
        @JvmField val interstitialRatingAttrs = intArrayOf(R.attr.interstitial_rating, R.attr.interstitial_rating_apply_background, R.attr.interstitial_rating_circle, R.attr.interstitial_rating_corner_radius, R.attr.interstitial_rating_icon_size, R.attr.interstitial_rating_show_strokes, R.attr.interstitial_rating_text_size)
        @JvmField val iconTextAttrs = intArrayOf(R.attr.font_type, R.attr.icon_text, R.attr.iet_country_code, R.attr.iet_text, R.attr.is_country_text_shown, R.attr.selector_is_right, R.attr.text_color)
        @JvmField val restaurantAttrs = intArrayOf(R.attr.restaurant_address, R.attr.restaurant_name, R.attr.restaurant_photos, R.attr.restaurant_rating, R.attr.restaurant_reviews, R.attr.restaurant_snippet_type)
        @JvmField val userSnippetAttrs = intArrayOf(R.attr.show_bottom_separator, R.attr.show_top_separator, R.attr.user_blog, R.attr.user_followers, R.attr.user_image_url, R.attr.user_name, R.attr.user_reviews)
        @JvmField val restaurantSnippetAttrs = intArrayOf(R.attr.restaurantsnippet_background_type, R.attr.restaurantsnippet_intrinsic_padding, R.attr.restaurantsnippet_intrinsic_padding_small, R.attr.restaurantsnippet_rest_image_alignment, R.attr.restaurantsnippet_ripple_feedback, R.attr.restaurantsnippet_show_rating_view, R.attr.wishlist_action_enabled)
        @JvmField val arrowAttrs = intArrayOf(
                R.attr.arrow_type)
        @JvmField val roundedImageAttrs = intArrayOf(R.attr.riv_border_color, R.attr.riv_border_width, R.attr.riv_corner_radius, R.attr.riv_corner_radius_bottom_left, R.attr.riv_corner_radius_bottom_right, R.attr.riv_corner_radius_top_left, R.attr.riv_corner_radius_top_right, R.attr.riv_mutate_background, R.attr.riv_oval)
        @JvmField val ssetAttrs = intArrayOf(R.attr.sset_center_align_cross_btn, R.attr.sset_hint, R.attr.sset_nitro, R.attr.sset_right_action_text)
        @JvmField val tagAttrs = intArrayOf(R.attr.tag_circular, R.attr.tag_color, R.attr.tag_font_text, R.attr.tag_font_text_size, R.attr.tag_text, R.attr.tag_text_color, R.attr.tag_type)
        @JvmField val userSnippetCustomAttrs = intArrayOf(R.attr.usersnippet_custom_text, R.attr.usersnippet_follow_action, R.attr.usersnippet_image_type, R.attr.usersnippet_intrinsic_padding, R.attr.usersnippet_intrinsic_padding_small, R.attr.usersnippet_ripple_feedback, R.attr.usersnippet_type)
        /**
         * Shares show_bottom_separator, show_top_separator and item_title_text with other arrays.
         * Each array keeps its own order, though, so the same attribute can sit at a different
         * index in each one.
         */
        @JvmField val actionViewAttrs = intArrayOf(R.attr.actionview_type, R.attr.item_description_text, R.attr.item_title_text, R.attr.left_drawable_src, R.attr.left_icon_size, R.attr.left_icon_src, R.attr.show_bottom_separator, R.attr.show_feedback, R.attr.show_right_arrow, R.attr.show_top_separator, R.attr.zaction_icon_color, R.attr.zaction_title_color)
        @JvmField val zbuttonAttrs = intArrayOf(R.attr.kerning_post_lollipop, R.attr.zbutton_custom_color, R.attr.zbutton_custom_text_color, R.attr.zbutton_disable_rounding, R.attr.zbutton_fontface, R.attr.zbutton_size, R.attr.zbutton_text_caps, R.attr.zbutton_type)
        @JvmField val checkableAttrs = intArrayOf(R.attr.checked, R.attr.zcl_separator, R.attr.zcl_subtitle, R.attr.zcl_title, R.attr.zcl_title_type, R.attr.zcl_type)
        @JvmField val dashAttrs = intArrayOf(R.attr.dash_primary_subtext, R.attr.dash_primary_text, R.attr.dash_toggle_subtext)
        /**
         * Framework attributes come first: focusable is index 0, cursorVisible 1 and imeOptions 2.
         * The app's own ztf_ attributes start at 3, with ztf_hint at 6.
         */
        @JvmField val textFieldAttrs = intArrayOf(android.R.attr.focusable, android.R.attr.cursorVisible, android.R.attr.imeOptions, R.attr.ztf_disable_hint, R.attr.ztf_disable_subtext, R.attr.ztf_hide_underline, R.attr.ztf_hint, R.attr.ztf_hint_color, R.attr.ztf_input_mode, R.attr.ztf_max_length, R.attr.ztf_max_lines, R.attr.ztf_right_action, R.attr.ztf_text, R.attr.ztf_text_center_align, R.attr.ztf_text_hint)
        @JvmField val firstItemMarginAttrs = intArrayOf(
                R.attr.firstItemStartMargin)
        @JvmField val imageTypeAttrs = intArrayOf(
                R.attr.image_type)
        /**
         * show_bottom_separator sits at index 7 here but at 6 in actionViewAttrs, so indices from
         * these two arrays cannot be used interchangeably.
         */
        @JvmField val listItemAttrs = intArrayOf(R.attr.description_color, R.attr.image_size, R.attr.image_src, R.attr.item_description_text, R.attr.item_secondary_description_text, R.attr.item_title_text, R.attr.secondary_description_color, R.attr.show_bottom_separator, R.attr.show_loader, R.attr.show_right_arrow, R.attr.show_top_separator, R.attr.tag_color, R.attr.tag_text, R.attr.title_center_horizontal, R.attr.title_color, R.attr.zli_background_drawable)
        @JvmField val emojiAttrs = intArrayOf(R.attr.emoji_intendation, R.attr.emoji_symbol, R.attr.zovalbutton_button_icon_src, R.attr.zovalbutton_custom_color, R.attr.zovalbutton_text, R.attr.zovalbutton_type)
        @JvmField val photoGridAttrs = intArrayOf(
                R.attr.zphotogrid_haslike)
        @JvmField val photoRowAttrs = intArrayOf(R.attr.zphotorow_fillLayout, R.attr.zphotorow_haslike, R.attr.zphotorow_maxphotos, R.attr.zphotorow_overflowtype)
        @JvmField val ratingViewAttrs = intArrayOf(R.attr.zratingview_shape, R.attr.zratingview_text_left_right_padding, R.attr.zratingview_text_size, R.attr.zratingview_text_top_bottom_padding, R.attr.zratingview_two_side_rounded, R.attr.zratingview_two_side_rounded_left_top, R.attr.zratingview_type)
        @JvmField val sectionHeaderAttrs = intArrayOf(R.attr.zsection_header_separator_type, R.attr.zsection_header_type, R.attr.zsectionheader_bold_fontface, R.attr.zsectionheader_text, R.attr.zsectionheader_textmultiline)
        @JvmField val separatorAttrs = intArrayOf(R.attr.force_bold, R.attr.is_endintended, R.attr.is_start_intended, R.attr.sep_background_type, R.attr.sep_indent_type, R.attr.start_end_intended, R.attr.zseparator_color, R.attr.zseparator_type)
        @JvmField val textViewAttrs = intArrayOf(R.attr.textViewType, R.attr.ztextview_badge_color, R.attr.ztextview_capitalizefirstword, R.attr.ztextview_custom_text_color, R.attr.ztextview_enable_feedback, R.attr.ztextview_enable_opacity, R.attr.ztextview_fontface, R.attr.ztextview_force_italic, R.attr.ztextview_kerning, R.attr.ztextview_section_header_separator_type, R.attr.ztextview_section_header_type, R.attr.ztextview_textcolor_type, R.attr.ztextview_type)
        @JvmField val pitStopSliderAttrs = intArrayOf(R.attr.disableLineColor, R.attr.enableBubble, R.attr.enablePitStopText, R.attr.enablePitStops, R.attr.lineThickness, R.attr.singleThumbType, R.attr.thumbColor, R.attr.thumbSize)
        /**
         * Starts with android:gravity at index 0, and the rest are app attributes. maxLines here
         * is the app's own attribute at index 5, a different id from the framework maxLines used
         * in textAppearanceAttrs.
         */
        @JvmField val flowLayoutAttrs = intArrayOf(android.R.attr.gravity, R.attr.debugDraw, R.attr.horizontalSpacing, R.attr.itemSpacing, R.attr.lineSpacing, R.attr.maxLines, R.attr.orientation, R.attr.verticalSpacing)
        @JvmField val flowLayoutParamsAttrs = intArrayOf(R.attr.layout_horizontalSpacing, R.attr.layout_newLine, R.attr.layout_verticalSpacing)
        @JvmField val iconFontAttrs = intArrayOf(R.attr.iconfont_enable_feedback, R.attr.iconfont_enable_shadow)
        @JvmField val recyclerHeightAttrs = intArrayOf(R.attr.maxRecyclerViewHeight, R.attr.max_recycler_view_height)
        @JvmField val indicatorAttrs = intArrayOf(R.attr.customIndicatorEnabled, R.attr.indicatorBgColor, R.attr.indicatorDefaultColor, R.attr.indicatorHeight, R.attr.indicatorSelectedColor, R.attr.indicatorSizeMicro, R.attr.indicatorSizeMini, R.attr.indicatorSizeNormal, R.attr.indicatorSizeSelected, R.attr.indicatorSpacing, R.attr.indicatorType, R.attr.maxIndicatorCount)
        @JvmField val starColorAttrs = intArrayOf(R.attr.defaultStarColor, R.attr.filledStarColor)
        @JvmField val ratedBlockAttrs = intArrayOf(R.attr.ratedBlockDimenConfig, R.attr.ratingType)
        @JvmField val customRatedBlockAttrs = intArrayOf(R.attr.customRatedBlockSize, R.attr.customSubtitleSize, R.attr.customTitleSize, R.attr.ratedBlockEmptytColor, R.attr.ratedBlockFilledColor, R.attr.ratedBlockbetweenSpacing, R.attr.starColor, R.attr.starUnfilledColor)
        @JvmField val shimmerCornerAttrs = intArrayOf(R.attr.bgColor, R.attr.shimmer_corner_radius)
        @JvmField val shimmerAttrs = intArrayOf(R.attr.shimmer_angle, R.attr.shimmer_animation_duration, R.attr.shimmer_auto_start, R.attr.shimmer_color, R.attr.shimmer_gradient_center_color_width, R.attr.shimmer_layout_id, R.attr.shimmer_mask_width, R.attr.shimmer_reverse_animation)
        /**
         * Puts android:checked at index 0, whereas checkableAttrs uses the app's own
         * R.attr.checked, which is a different id.
         */
        @JvmField val checkableItemAttrs = intArrayOf(android.R.attr.checked, R.attr.controlColor, R.attr.primaryText, R.attr.secondaryText, R.attr.selector, R.attr.textViewOrientation, R.attr.titleColor)
        @JvmField val checkRangeAttrs = intArrayOf(R.attr.maxChecked, R.attr.minChecked)
        @JvmField val viewFlipperAttrs = intArrayOf(R.attr.viewflipper_autostart, R.attr.vsb_hint)
        @JvmField val starRatingAttrs = intArrayOf(R.attr.betweenSpacing, R.attr.dimenConfig, R.attr.starCount)
        /**
         * Holds the same ids in the same order as iconFontAttrs, so an index read with either
         * array gives the same attribute.
         */
        @JvmField val iconFontShadowAttrs = intArrayOf(R.attr.iconfont_enable_feedback, R.attr.iconfont_enable_shadow)
        @JvmField val starRatingStyleAttrs = intArrayOf(R.attr.betweenSpacing, R.attr.customStarSize, R.attr.customSubtitleTextSize, R.attr.customTextSize, R.attr.dimenConfig, R.attr.starDefaultColor, R.attr.starFilledColor)
        @JvmField val progressLoaderAttrs = intArrayOf(R.attr.progressLoaderColor)
        @JvmField val progressViewAttrs = intArrayOf(R.attr.zprogressview_custom_color, R.attr.zprogressview_size, R.attr.zprogressview_type)
        /**
         * Holds the same single id as aspectRatioAttrs, so index 0 means aspectRatio in both.
         */
        @JvmField val aspectRatioFrameAttrs = intArrayOf(
                R.attr.aspectRatio)
        /**
         * Holds the same ids in the same order as separatorAttrs, so the indices of the two arrays
         * agree.
         */
        @JvmField val separatorStyleAttrs = intArrayOf(R.attr.force_bold, R.attr.is_endintended, R.attr.is_start_intended, R.attr.sep_background_type, R.attr.sep_indent_type, R.attr.start_end_intended, R.attr.zseparator_color, R.attr.zseparator_type)
        /**
         * Every entry is a framework attribute except textViewType at index 6: textColor 0,
         * ellipsize 1, gravity 2, text 3, maxLines 4, minLines 5.
         */
        @JvmField val textAppearanceAttrs = intArrayOf(android.R.attr.textColor, android.R.attr.ellipsize, android.R.attr.gravity, android.R.attr.text, android.R.attr.maxLines, android.R.attr.minLines, R.attr.textViewType)
        @JvmField val stepperAttrs = intArrayOf(R.attr.stepper_type, R.attr.stepper_version)
        @JvmField val stepperSizeAttrs = intArrayOf(R.attr.stepper_size)
        @JvmField val stepperSizeV3Attrs = intArrayOf(R.attr.stepper_size_v3)
        @JvmField val switchAttrs = intArrayOf(R.attr.checkedButtonColor, R.attr.checkedTrackColor, R.attr.uncheckedButtonColor, R.attr.uncheckedTrackColor)
        /**
         * Holds the same ids in the same order as textViewAttrs, so an index valid for one array
         * reads the same attribute through the other.
         */
        @JvmField val textViewExtAttrs = intArrayOf(R.attr.textViewType, R.attr.ztextview_badge_color, R.attr.ztextview_capitalizefirstword, R.attr.ztextview_custom_text_color, R.attr.ztextview_enable_feedback, R.attr.ztextview_enable_opacity, R.attr.ztextview_fontface, R.attr.ztextview_force_italic, R.attr.ztextview_kerning, R.attr.ztextview_section_header_separator_type, R.attr.ztextview_section_header_type, R.attr.ztextview_textcolor_type, R.attr.ztextview_type)
        @JvmField val tailTextAttrs = intArrayOf(R.attr.delimiter, R.attr.tailColor, R.attr.tailText, R.attr.truncate, R.attr.truncateLength)
        /**
         * zuk_enabled is at index 7 and zuk_gradient_color at 8, so inserting an id ahead of them
         * moves both.
         */
        @JvmField val zukButtonAttrs = intArrayOf(R.attr.custom_height, R.attr.custom_width, R.attr.left_icon, R.attr.primary_text, R.attr.sub_text, R.attr.zuk_button_size, R.attr.zuk_button_type, R.attr.zuk_enabled, R.attr.zuk_gradient_color)
    }
}
