package android.support.v4.media

import android.util.Size

import androidx.camera.core.impl.f0
import androidx.camera.core.impl.h0
import androidx.camera.core.internal.g
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.runtime.a0
import androidx.compose.runtime.d1
import androidx.compose.runtime.q0
import androidx.compose.runtime.v0

import com.google.android.exoplayer2.analytics.v
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.util.i
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executor

import kotlin.f
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref

class e() : h0.a, i.a<Any?> {

    constructor(eventTime: v.a?, first: Int, second: Int) : this()

    override fun a(reader: h0) {
        try {
            // The image is always closed by use, even though only its string form is produced; an
            // IllegalStateException from acquiring it is ignored, so a failed read leaves the
            // frame skipped.
            reader.e().use { image -> Objects.toString(image) }
        } catch (ignored: IllegalStateException) {
        }
    }

    override fun invoke(listener: Any?) {
        (listener as v).Q()
    }

    companion object {

        @JvmStatic
        fun A(changed: Int, block: Function2<Any?, Any?, Any?>, composer: androidx.compose.runtime.e) {
            block.invoke(composer, changed)
            composer.I()
            composer.I()
            composer.I()
            composer.e()
            composer.I()
            composer.I()
        }

        @JvmStatic
        fun B(changed: Int, block: Function2<Any?, Any?, Any?>, composer: ComposerImpl, first: Boolean, second: Boolean, third: Boolean) {
            // The three flags are passed to S in the order first, second, third.
            block.invoke(composer, changed)
            composer.S(first)
            composer.S(second)
            composer.S(third)
        }

        @JvmStatic
        fun C(
            applier: androidx.compose.runtime.c?,
            applierName: String?,
            slots: v0?,
            slotsName: String?,
            manager: q0?,
            managerName: String?
        ) {
            Intrinsics.checkNotNullParameter(applier, applierName)
            Intrinsics.checkNotNullParameter(slots, slotsName)
            Intrinsics.checkNotNullParameter(manager, managerName)
        }

        @JvmStatic
        fun D(builder: EventRecord.EventRecordBuilder, index: Int, value: String?) {
            // The variable is set before build(), so the sent event carries it; each call sends
            // exactly one event.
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
            Intrinsics.checkNotNullParameter(first, firstName)
            Intrinsics.checkNotNullParameter(second, secondName)
            Intrinsics.checkNotNullParameter(third, thirdName)
            Intrinsics.checkNotNullParameter(fourth, fourthName)
            Intrinsics.checkNotNullParameter(fifth, fifthName)
        }

        @JvmStatic
        fun F(builder: StringBuilder, text: TextData?, separator: String?, action: ActionItemData?, suffix: String?) {
            builder.append(text).append(separator).append(action).append(suffix)
        }

        @JvmStatic
        fun G(builder: StringBuilder, text: TextData?, separator: String?, image: ImageData?, suffix: String?) {
            builder.append(text).append(separator).append(image).append(suffix)
        }

        @JvmStatic
        fun H(builder: StringBuilder, first: Float?, separator: String?, second: Float?, suffix: String?) {
            builder.append(first).append(separator).append(second).append(suffix)
        }

        @JvmStatic
        fun I(builder: StringBuilder, text: String?, text1: String?, text2: String?) {
            builder.append(text).append(text1).append(text2)
        }

        @JvmStatic
        fun J(session: DrmSession?, previous: DrmSession?) {
            // Handing over the same session is a no-op, so it is never released and then
            // re-acquired.
            if (session === previous) {
                return
            }
            // The old session is released before the new one is acquired; either may be null, and
            // a null side is skipped.
            previous?.e(null)
            session?.a(null)
        }

        /**
         * Returns -1 when the option is not set.
         */
        @JvmStatic
        fun b(config: f0): Int = config.b(f0.g, -1)

        @JvmStatic
        fun c(config: g, fallback: androidx.camera.core.impl.utils.executor.d?): Executor? = config.b(g.u, fallback)

        @JvmStatic
        fun d(config: f0): Size? {
            return config.b(f0.i_2, null)
        }

        @JvmStatic
        fun e(config: f0): Size? {
            return config.b(f0.j, null)
        }

        @JvmStatic
        fun f(config: f0): List<*>? {
            return config.b(f0.k, null)
        }

        @JvmStatic
        fun g(config: f0): Int {
            // Unlike the getters with a default, this reads the option with no fallback value.
            return config.a(f0.e_3)
        }

        @JvmStatic
        fun h(config: f0): Size? {
            return config.b(f0.h, null)
        }

        @JvmStatic
        fun i(valueIfMissing: Int, config: f0): Int {
            return config.b(f0.f, valueIfMissing)
        }

        @JvmStatic
        fun j(config: f0): Boolean {
            return config.d(f0.e_3)
        }

        @JvmStatic
        fun l(value: Float, result: Int, prime: Int): Int {
            // Hash combine step using the raw float bits, e.g. bits 0x3F800000 for 1.0f; -0.0f and
            // 0.0f have different bits and so hash differently.
            return (value.toBits() + result) * prime
        }

        @JvmStatic
        fun m(color: Long, policy: d1<Any?>): ParcelableSnapshotMutableState<Any?> =
            a0.c(androidx.compose.ui.graphics.u(color), policy)

        @JvmStatic
        fun n(value: Int, text: String?): String {
            return value.toString() + text
        }

        @JvmStatic
        fun o(capacity: Int, text: String?, value: Int, separator: String?, value1: Int): String {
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
            // Lowercasing uses the default locale, so the result can differ between locales for
            // the same input.
            val locale = Locale.getDefault()
            Intrinsics.checkNotNullExpressionValue(locale, localeName)
            val lower = value.lowercase(locale)
            Intrinsics.checkNotNullExpressionValue(lower, resultName)
            return lower
        }

        @JvmStatic
        fun s(builder: StringBuilder, text: String?, suffix: String?): String {
            return builder.append(text).append(suffix).toString()
        }

        @JvmStatic
        fun t(text: String?): StringBuilder {
            return StringBuilder().append(text)
        }

        @JvmStatic
        fun u(prefix: String?, text: TextData?, separator: String?, list: List<*>?, suffix: String?): StringBuilder {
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
            return StringBuilder().append(prefix).append(text).append(separator).append(image).append(suffix)
        }

        @JvmStatic
        fun y(prefix: String?, text: String?, separator: String?, value: Int?, suffix: String?): StringBuilder {
            return StringBuilder().append(prefix).append(text).append(separator).append(value).append(suffix)
        }

        @JvmStatic
        fun z(value: Any?): Ref.ObjectRef<Any?> {
            // The value is passed to f.b before a new, empty ObjectRef is returned; the ref does
            // not hold value.
            f.b(value)
            return Ref.ObjectRef()
        }

        @JvmStatic
        fun k(value: Float, scale: Float, factor: Float, offset: Float): Float {
            // Scales value by both factors then shifts, e.g. 2 * 3 * 4 + 1 = 25.
            return value * scale * factor + offset
        }
    }
}
