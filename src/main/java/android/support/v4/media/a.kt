package android.support.v4.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.arch.core.util.Function
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.m
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.s0
import androidx.compose.ui.geometry.j
import androidx.compose.ui.platform.f1
import androidx.compose.ui.unit.g
import androidx.compose.ui.unit.l
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.util.i
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

import java.util.HashMap

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Intrinsics
import kotlin.k
import kotlin.math.roundToInt

class a() : Function<Any?, Any?>, i.a<Any?> {

    constructor(eventTime: com.google.android.exoplayer2.analytics.v.a?, flag: Boolean) : this()

    /**
     * Assumes every input is a Resource; any other type throws ClassCastException.
     */
    override fun apply(input: Any?): Any? = (input as Resource<*>).status

    override fun invoke(listener: Any?) {
        (listener as com.google.android.exoplayer2.analytics.v).i0()
    }

    companion object {

        @JvmStatic
        fun A(builder: StringBuilder, number: Int?, text: String?, flag: Boolean?, suffix: String?) {
            builder.append(number).append(text).append(flag).append(suffix)
        }

        @JvmStatic
        fun B(builder: StringBuilder, number: Int?, text: String?, text1: String?, suffix: String?) {
            builder.append(number).append(text).append(text1).append(suffix)
        }

        @JvmStatic
        fun C(builder: StringBuilder, text: String?, text1: String?, flag: Boolean?, suffix: String?) {
            builder.append(text).append(text1).append(flag).append(suffix)
        }

        @JvmStatic
        fun D(first: String?, firstName: String?, second: String?, secondName: String?, left: String?, right: String?): Boolean {
            // Both first and second must be non-null or this throws before comparing; the result
            // depends only on left and right.
            Intrinsics.checkNotNullParameter(first, firstName)
            Intrinsics.checkNotNullParameter(second, secondName)
            return left == right
        }

        @JvmStatic
        fun E(state: m, block: Function2<Any?, Any?, Any?>, continuation: Continuation<Any?>): Any? =
            state.c(MutatePriority.Default, block, continuation)

        @JvmStatic
        fun a(value: Float, density: androidx.compose.ui.unit.c): Int {
            val px = density.w0(value)
            // An infinite pixel value cannot be rounded to an Int, so it is clamped to
            // Int.MAX_VALUE; finite values round to the nearest integer, e.g. 10.4f becomes 10 and
            // 10.5f becomes 11.
            return if (px.isInfinite()) Int.MAX_VALUE else px.roundToInt()
        }

        @JvmStatic
        fun b(density: androidx.compose.ui.unit.c, size: Long): Long {
            // The unspecified size sentinel maps to the unspecified DpSize sentinel instead of
            // being converted, so "no size" keeps its meaning across units.
            return if (size != androidx.compose.ui.geometry.i.d) {
                androidx.appcompat.c.j(
                    density.R(androidx.compose.ui.geometry.i.d(size)),
                    density.R(androidx.compose.ui.geometry.i.b(size))
                )
            } else {
                g.d
            }
        }

        @JvmStatic
        fun c(converter: androidx.compose.ui.unit.c, sp: Long): Float {
            val type = l.b(sp)
            // Only sp-typed units are accepted; any other unit type throws before any arithmetic
            // runs.
            if (!androidx.compose.ui.unit.m.a(type, androidx.compose.ui.unit.m.c)) {
                throw IllegalStateException("Only Sp can convert to Px")
            }
            val value = l.c(sp)
            // The sp value is scaled by v0() and then by density, e.g. 12sp with v0() = 1.5 and
            // density 2.0 gives 36 px.
            val scaled = converter.v0() * value
            return converter.density * scaled
        }

        @JvmStatic
        fun d(density: androidx.compose.ui.unit.c, dpSize: Long): Long {
            // Mirror of b: the unspecified DpSize sentinel maps straight to the unspecified
            // geometry size, and only real sizes have both dimensions converted to pixels.
            return if (dpSize != g.d) {
                j.b(density.w0(g.b(dpSize)), density.w0(g.a(dpSize)))
            } else {
                androidx.compose.ui.geometry.i.d
            }
        }

        /**
         * One step of a hash combine: the hash of value is added to the running result and
         * multiplied by prime, e.g. hash 7, result 3, prime 31 gives 310.
         */
        @JvmStatic
        fun f(value: Long, result: Int, prime: Int): Int = (k.a(value) + result) * prime

        @JvmStatic
        fun g(view: ZRoundedImageView, contextName: String?, dimen: Int): Int {
            val context = view.context
            Intrinsics.checkNotNullExpressionValue(context, contextName)
            return ViewUtils2.dpToPx(dimen, context)
        }

        @JvmStatic
        fun h(parent: ViewGroup?, parentName: String?, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View {
            Intrinsics.checkNotNullParameter(parent, parentName)
            // The null check above already throws for a null parent, so the !! here never fails.
            return LayoutInflater.from(parent!!.context).inflate(layoutId, root, attachToRoot)
        }

        @JvmStatic
        fun i(
            composer: ComposerImpl,
            value: f1,
            block: Function2<Any?, Any?, Any?>,
            checked: ComposerImpl?,
            checkedName: String?,
            updaterComposer: ComposerImpl
        ): s0<Any?> {
            // The update is applied and o() called before the null check, so those effects have
            // already happened if the check throws.
            Updater.b(composer, value, block)
            composer.o()
            Intrinsics.checkNotNullParameter(checked, checkedName)
            return s0(updaterComposer)
        }

        @JvmStatic
        fun j(manager: androidx.fragment.app.FragmentManager, transactionManager: androidx.fragment.app.FragmentManager?): androidx.fragment.app.FragmentTransaction = transactionManager!!.beginTransaction()

        @JvmStatic
        fun k(capacity: Int, text: String?, value: Int): String {
            return StringBuilder(capacity).append(text).append(value).toString()
        }

        @JvmStatic
        fun l(view: RecyclerView, builder: StringBuilder): String {
            return builder.append(view.A()).toString()
        }

        @JvmStatic
        fun m(text: String?, value: Int): String {
            return text + value
        }

        @JvmStatic
        fun n(builder: StringBuilder, value: Long, suffix: String?): String {
            return builder.append(value).append(suffix).toString()
        }

        @JvmStatic
        fun o(builder: StringBuilder, color: ColorData?, suffix: String?): String {
            return builder.append(color).append(suffix).toString()
        }

        @JvmStatic
        fun p(builder: StringBuilder, text: String?, text1: String?, suffix: String?): String {
            return builder.append(text).append(text1).append(suffix).toString()
        }

        @JvmStatic
        fun q(prefix: String?, first: ColorData?, separator: String?, second: ColorData?, suffix: String?): StringBuilder {
            return StringBuilder().append(prefix).append(first).append(separator).append(second).append(suffix)
        }

        @JvmStatic
        fun r(prefix: String?, first: TextData?, separator: String?, second: TextData?, suffix: String?): StringBuilder {
            return StringBuilder().append(prefix).append(first).append(separator).append(second).append(suffix)
        }

        @JvmStatic
        fun s(prefix: String?, first: Int?, separator: String?, second: Int?, suffix: String?): StringBuilder {
            return StringBuilder().append(prefix).append(first).append(separator).append(second).append(suffix)
        }

        @JvmStatic
        fun t(prefix: String?, text: String?, suffix: String?): StringBuilder {
            return StringBuilder().append(prefix).append(text).append(suffix)
        }

        @JvmStatic
        fun u(prefix: String?, text: String?, separator: String?, flag: Boolean?, suffix: String?): StringBuilder {
            return StringBuilder().append(prefix).append(text).append(separator).append(flag).append(suffix)
        }

        @JvmStatic
        fun v(prefix: String?, text: String?, separator: String?, text1: String?, suffix: String?): StringBuilder {
            return StringBuilder().append(prefix).append(text).append(separator).append(text1).append(suffix)
        }

        @JvmStatic
        fun w(key: String?, value: String?): HashMap<String?, String?> {
            return HashMap<String?, String?>().apply {
                put(key, value)
            }
        }

        @JvmStatic
        fun x(changed: Int, content: ComposableLambdaImpl, updater: s0<*>?, composer: ComposerImpl, first: Int, second: Int) {
            // The content runs first, then A is called with first and then second; the order of
            // the two A calls is kept.
            content.invoke(updater, composer, changed)
            composer.A(first)
            composer.A(second)
        }

        @JvmStatic
        fun y(
            first: Int,
            map: HashMap<String?, Int?>,
            firstKey: String?,
            second: Int,
            secondKey: String?,
            third: Int,
            thirdKey: String?,
            fourth: Int,
            fourthKey: String?
        ) {
            // Puts happen in order, so when two keys are equal the later value wins.
            map.put(firstKey, first)
            map.put(secondKey, second)
            map.put(thirdKey, third)
            map.put(fourthKey, fourth)
        }

        @JvmStatic
        fun z(builder: StringBuilder, first: ImageData?, separator: String?, second: ImageData?, suffix: String?) {
            builder.append(first).append(separator).append(second).append(suffix)
        }

        @JvmStatic
        fun e(value: Float, scale: Float, total: Float, divisor: Float): Float = (total - value * scale) / divisor
    }
}
