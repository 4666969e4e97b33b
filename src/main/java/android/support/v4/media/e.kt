/*
 * Defines a class that serves in two callback roles, plus a companion of static helpers. As a
 * listener event, it carries an event time and two ints captured at construction and delivers them
 * to an AnalyticsListener as a surface size change. As an image-available callback, it takes the
 * latest image from the reader and closes it. The helpers read CameraX ImageOutputConfig options
 * with fixed defaults, swap DRM session references, send a built event record, run named null
 * checks, and build strings through StringBuilder appends.
 */
package android.support.v4.media

import android.util.Size

import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.util.ListenerSet
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.util.Locale
import java.util.Objects

import kotlin.jvm.internal.Intrinsics

class e() : ImageReaderProxy.OnImageAvailableListener, ListenerSet.Event<Any?> {

    /**
     * Set only by the three-argument constructor, so invoking an instance made with the empty
     * constructor throws UninitializedPropertyAccessException.
     */
    private lateinit var eventTime: AnalyticsListener.EventTime
    /**
     * first and second are passed as the width and height arguments of onSurfaceSizeChanged.
     */
    private var first = 0
    private var second = 0

    constructor(eventTime: AnalyticsListener.EventTime, first: Int, second: Int) : this() {
        this.eventTime = eventTime
        this.first = first
        this.second = second
    }

    override fun onImageAvailable(reader: ImageReaderProxy) {
        // An IllegalStateException from acquiring or closing the image is caught and dropped, so
        // it doesn't escape the callback.
        try {
            // use closes the image when the block ends, and it also accepts a null image, so each
            // image acquired here is released.
            reader.acquireLatestImage().use { image -> Objects.toString(image) }
        } catch (ignored: IllegalStateException) {
        }
    }

    /**
     * The cast is unchecked: a listener that isn't an AnalyticsListener throws ClassCastException.
     */
    override fun invoke(listener: Any) {
        (listener as AnalyticsListener).onSurfaceSizeChanged(eventTime, first, second)
    }

    companion object {

        @JvmStatic
        fun D(builder: EventRecord.EventRecordBuilder, index: Int, value: String?) {
            // setVar must run before build, or the record that is sent would not carry the value.
            builder.setVar(index, value)
            Jumbo.sendEvent(builder.build())
        }

        @JvmStatic
        fun E(
            first: String?,
            firstName: String?,
            second: String?,
            secondName: String?,
            third: String?,
            thirdName: String?,
            fourth: String?,
            fourthName: String?,
            fifth: String?,
            fifthName: String?
        ) {
            // The checks run in order and stop at the first null, whose paired name goes into the
            // message. If none is null, the call does nothing.
            Intrinsics.checkNotNullParameter(first, firstName)
            Intrinsics.checkNotNullParameter(second, secondName)
            Intrinsics.checkNotNullParameter(third, thirdName)
            Intrinsics.checkNotNullParameter(fourth, fourthName)
            Intrinsics.checkNotNullParameter(fifth, fifthName)
        }

        @JvmStatic
        fun F(builder: StringBuilder, text: TextData?, separator: String?, action: ActionItemData?, suffix: String?) {
            // Appends in a fixed order of text, separator, action and suffix, with nulls written
            // as null; G follows the same pattern with an image.
            builder.append(text).append(separator).append(action).append(suffix)
        }

        @JvmStatic
        fun G(builder: StringBuilder, text: TextData?, separator: String?, image: ImageData?, suffix: String?) {
            builder.append(text).append(separator).append(image).append(suffix)
        }

        @JvmStatic
        fun H(builder: StringBuilder, first: Float?, separator: String?, second: Float?, suffix: String?) {
            // Float? values go through Float.toString, so 1.5 appears as 1.5 and 2 as 2.0.
            builder.append(first).append(separator).append(second).append(suffix)
        }

        @JvmStatic
        fun I(builder: StringBuilder, text: String?, text1: String?, text2: String?) {
            builder.append(text).append(text1).append(text2)
        }

        @JvmStatic
        fun J(session: DrmSession?, previous: DrmSession?) {
            // Identical sessions return early. Otherwise, releasing and then acquiring the same
            // session could drop its last reference just before it is reacquired.
            if (session === previous) {
                return
            }
            // The old session is released before the new one is acquired. Either may be null,
            // meaning there is no session on that side.
            previous?.release(null)
            session?.acquire(null)
        }

        @JvmStatic
        fun b(config: ImageOutputConfig): Int = config.getAppTargetRotation(-1)

        @JvmStatic
        fun d(config: ImageOutputConfig): Size? {
            // d, e, f and h pass null as the value-if-missing, so an unset option yields null
            // rather than throwing.
            return config.getDefaultResolution(null)
        }

        @JvmStatic
        fun e(config: ImageOutputConfig): Size? {
            return config.getMaxResolution(null)
        }

        @JvmStatic
        fun f(config: ImageOutputConfig): List<*>? {
            return config.getSupportedResolutions(null)
        }

        @JvmStatic
        fun g(config: ImageOutputConfig): Int {
            // Uses the overload without a default, which throws IllegalArgumentException when no
            // aspect ratio is set; call j first to check.
            return config.getTargetAspectRatio()
        }

        @JvmStatic
        fun h(config: ImageOutputConfig): Size? {
            return config.getTargetResolution(null)
        }

        @JvmStatic
        fun i(valueIfMissing: Int, config: ImageOutputConfig): Int {
            // getTargetRotation returns valueIfMissing when the config has no target rotation.
            return config.getTargetRotation(valueIfMissing)
        }

        @JvmStatic
        fun j(config: ImageOutputConfig): Boolean {
            return config.hasTargetAspectRatio()
        }

        @JvmStatic
        fun l(value: Float, result: Int, prime: Int): Int {
            // Mixes a Float's raw bits into a running hash. For example, 0.0f has bits 0, so
            // result 7 and prime 31 give 217. Because toBits keeps the sign bit, -0.0f hashes
            // differently from 0.0f, and Int overflow wraps.
            return (value.toBits() + result) * prime
        }

        @JvmStatic
        fun m(color: Long, policy: SnapshotMutationPolicy<androidx.compose.ui.graphics.Color>): MutableState<androidx.compose.ui.graphics.Color> =
            mutableStateOf(androidx.compose.ui.graphics.Color(color.toULong()), policy)

        @JvmStatic
        fun n(value: Int, text: String?): String {
            return value.toString() + text
        }

        @JvmStatic
        fun o(capacity: Int, text: String?, value: Int, separator: String?, value1: Int): String {
            // capacity only presizes the builder. For example, text w, 3, separator x and 4 give
            // w3x4.
            return StringBuilder(capacity).append(text).append(value).append(separator).append(value1).toString()
        }

        @JvmStatic
        fun p(capacity: Int, text: String?, text1: String?, text2: String?, text3: String?): String {
            return StringBuilder(capacity).append(text).append(text1).append(text2).append(text3).toString()
        }

        @JvmStatic
        fun q(text: String?, text1: String?): String {
            return text + text1
        }

        @JvmStatic
        fun r(localeName: String?, value: String, resultName: String?): String {
            val locale = Locale.getDefault()
            // Throws with localeName if the default locale is null; the lowercased result is then
            // checked the same way with resultName.
            Intrinsics.checkNotNullExpressionValue(locale, localeName)
            val lower = value.lowercase(locale)
            Intrinsics.checkNotNullExpressionValue(lower, resultName)
            return lower
        }

        @JvmStatic
        fun s(builder: StringBuilder, text: String?, suffix: String?): String {
            // Returns the whole builder content, including what it held before this call.
            return builder.append(text).append(suffix).toString()
        }

        @JvmStatic
        fun t(text: String?): StringBuilder {
            return StringBuilder().append(text)
        }

        @JvmStatic
        fun u(prefix: String?, text: TextData?, separator: String?, list: List<*>?, suffix: String?): StringBuilder {
            // The list is written through its toString, and a null list appears as null.
            return StringBuilder().append(prefix).append(text).append(separator).append(list).append(suffix)
        }

        @JvmStatic
        fun v(prefix: String?, first: Boolean?, separator: String?, second: Boolean?, suffix: String?): StringBuilder {
            return StringBuilder().append(prefix).append(first).append(separator).append(second).append(suffix)
        }

        @JvmStatic
        fun w(prefix: String?, text: String?): StringBuilder {
            return StringBuilder().append(prefix).append(text)
        }

        @JvmStatic
        fun x(prefix: String?, text: String?, separator: String?, image: ImageData?, suffix: String?): StringBuilder {
            // ImageData is written through its toString, and a null value appears as null.
            return StringBuilder().append(prefix).append(text).append(separator).append(image).append(suffix)
        }

        @JvmStatic
        fun y(prefix: String?, text: String?, separator: String?, value: Int?, suffix: String?): StringBuilder {
            return StringBuilder().append(prefix).append(text).append(separator).append(value).append(suffix)
        }

        @JvmStatic
        fun k(value: Float, scale: Float, factor: Float, offset: Float): Float {
            // Computes value × scale × factor + offset, so 2, 3, 4 and 1 give 25. Float rounding
            // applies to each product.
            return value * scale * factor + offset
        }
    }
}
