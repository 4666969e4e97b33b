/*
 * Static helpers and adapter implementations used by the popup UI. The companion functions are
 * stateless and marked @JvmStatic so that Java callers can reach them as plain static methods.
 * They cover float-vector arithmetic, dimension-to-pixel lookups, string resolution, small
 * collection builders, window colouring and StringBuilder appending. The class itself acts as
 * several adapters. It picks ExoPlayer decoders by delegating to MediaCodecUtil, supplies payment
 * view models, and forwards tooltip dismissal to TooltipTrackingUtils. The instance holds no
 * fields, so no call order matters.
 */
package com.calvizo.calvizoCommonsKit.ui.popup

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window

import androidx.annotation.DimenRes
import androidx.core.util.Supplier

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.filament.utils.Float3
import com.google.android.filament.utils.Float4
import com.google.firebase.encoders.ObjectEncoder
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.ui.base.payments.PaymentRepository
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipController
import com.zomato.android.zcommons.view.nitro.nitroTooltip.TooltipTrackingUtils
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.snippets.StarRatingView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8View

import kotlin.math.abs

class PopupUtils() : ListenerSet.Event<Any>,
    MediaCodecSelector,
    Supplier<Any>,
    NitroTooltipController.OnDismissListener {

    /**
     * Both arguments are discarded, so the result equals an instance made with the primary
     * constructor.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(eventTime: AnalyticsListener.EventTime, index: Int) : this()

    companion object {
        // Gives the absolute gap between x and default; for example x = 3 and default = 5 gives 2.
        @JvmStatic
        fun Float3.distanceX(default: Float) = abs(x - default)

        @JvmStatic
        fun Float4.distanceY(default: Float) = abs(y - default)

        // Written as default - w, but abs makes it equal to abs(w - default).
        @JvmStatic
        fun Float4.distanceW(default: Float) = abs(default - w)

        // Scales z by weight and then adds default; for example z = 2, weight = 0.5 and default =
        // 1 gives 2.0.
        @JvmStatic
        fun Float4.scaleZ(weight: Float, default: Float) = (z * weight) + default

        // The dimension is resolved through ViewUtils against the receiver view's context.
        @JvmStatic
        fun View.viewDpToPx(infoRailData: String, @DimenRes id: Int): Int {
            return ViewUtils.dimenToPixels(id, context)
        }

        // Maps fontSize to a text-size dimension resource first, then converts that resource to a
        // pixel offset, which Android truncates toward zero.
        @JvmStatic
        fun ZTextView.TextSizeHelper.getTextViewDimensionOffset(
            fontSize: Int,
            resources: Resources
        ): Int {
            return run { resources.getDimensionPixelOffset(ZTextView.TextSizeHelper.getTextSizeRes(fontSize)) }
        }

        @JvmStatic
        fun StarRatingView.snippetDpToPx(
            s: String,
            @DimenRes id: Int
        ): Int {
            return ViewUtils.dimenToPixels(id, context)
        }

        @JvmStatic
        fun InfoRailType8View.getInfoRailDimensionOffset(@DimenRes id: Int): Int? {
            return resources.getDimensionPixelOffset(id)
        }

        // The string is resolved from the ChatSdk application's resources, and an unknown id
        // throws Resources.NotFoundException.
        @JvmStatic
        fun getStringResource(id: Int, message: String): String {
            return ChatSdk.getApplication().resources.getString(id)
        }

        // The element type is chosen by the caller, and the result is a new, empty, mutable list.
        @JvmStatic
        fun <T> createEmptyWidgetList(
            it: WidgetModel<*>,
            key: String
        ): ArrayList<T> {
            return  ArrayList()
        }

        // Builds a one-entry map from tClass to its encoder.
        @JvmStatic
        fun createClassMap(tClass: Class<*>, tFieldEncoder: ObjectEncoder<*>): HashMap<Class<*>, ObjectEncoder<*>> {
            return HashMap<Class<*>, ObjectEncoder<*>>().apply {
                this[tClass] = tFieldEncoder
            }
        }

        // Wraps the colour int in a ColorDrawable, which replaces the window's current background.
        @JvmStatic
        fun setWindowBackgroundColor(colorInt: Int, window: Window) {
            window.setBackgroundDrawable(ColorDrawable(colorInt))
        }

        // Appends the four values in order, with flag written as "true" or "false"; for example
        // "[", "a", true, "]" yields "[atrue]".
        @JvmStatic
        fun StringBuilder.appendAll(
            prefix: String,
            value: String,
            flag: Boolean,
            suffix: String
        ) {
            append(prefix)
            append(value)
            append(flag)
            append(suffix)
        }
    }

    /**
     * Decoder lookup is left entirely to MediaCodecUtil, and its DecoderQueryException propagates
     * to the caller.
     */
    @Throws(MediaCodecUtil.DecoderQueryException::class)
    override fun getDecoderInfos(
        mimeType: String,
        secure: Boolean,
        requiresTunnelingDecoder: Boolean
    ): List<MediaCodecInfo> {
        return MediaCodecUtil.getDecoderInfos(mimeType, secure, requiresTunnelingDecoder)
    }

    /**
     * Throws ClassCastException if the argument is not an AnalyticsListener.
     */
    override fun invoke(viewModel: Any) {
        viewModel as AnalyticsListener
    }

    /**
     * Builds a new view model and repository on every call, with nothing cached between calls.
     */
    override fun get(): Any {
        return PaymentsHelperViewModel(
            PaymentRepository()
        )
    }

    override fun onDismiss() {
        TooltipTrackingUtils.dismiss()
    }
}
