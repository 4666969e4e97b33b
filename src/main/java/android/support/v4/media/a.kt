/*
 * Gathers static helpers that let Java callers run short expressions in one call: StringBuilder
 * append chains, null checks on parameters by name, map filling, and Compose conversions between
 * dp, sp, px and sizes under a given Density. The class itself is also a Function that maps a
 * Resource to its status. The helpers share no state, and each call works only on its arguments.
 * Methods that take a StringBuilder mutate it in place, so the caller owns the builder and sees
 * every append.
 */
package android.support.v4.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.arch.core.util.Function
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.fragment.app.FragmentManager

import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

import java.util.HashMap

import kotlin.jvm.internal.Intrinsics
import kotlin.math.roundToInt

class a() : Function<Any?, Any?> {

    constructor(eventTime: com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime?, flag: Boolean) : this()

    /**
     * The cast is unchecked, so an input that isn't a Resource throws ClassCastException. A null
     * input also throws, because the cast is to a non-null type.
     */
    override fun apply(input: Any?): Any? = (input as Resource<*>).status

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
            // Throws if first is null, with firstName in the message. second is checked only after
            // first passes.
            Intrinsics.checkNotNullParameter(first, firstName)
            Intrinsics.checkNotNullParameter(second, secondName)
            // The result depends only on left and right; first and second serve only the null
            // checks above.
            return left == right
        }

        @JvmStatic
        fun a(value: Float, density: Density): Int {
            // Converts dp to px through the density: for example, 2 dp at density 3 gives 6 px.
            val px = with(density) { Dp(value).toPx() }
            // An infinite px value returns Int.MAX_VALUE instead of reaching roundToInt. Finite
            // values round half up, so 4.5 px gives 5.
            return if (px.isInfinite()) Int.MAX_VALUE else px.roundToInt()
        }

        @JvmStatic
        fun b(density: Density, size: Size): DpSize {
            // Size.Unspecified holds NaN components, so it is passed through as DpSize.Unspecified
            // instead of being converted. For example, a width of 300 px at density 2 gives 150
            // dp.
            return if (size != Size.Unspecified) {
                DpSize(
                    with(density) { size.width.toDp() },
                    with(density) { size.height.toDp() }
                )
            } else {
                DpSize.Unspecified
            }
        }

        @JvmStatic
        fun c(converter: Density, sp: TextUnit): Float {
            val type = sp.type
            // Only sp is accepted; em or unspecified units throw IllegalStateException.
            if (type != TextUnitType.Sp) {
                throw IllegalStateException("Only Sp can convert to Px")
            }
            val value = sp.value
            val scaled = converter.fontScale * value
            // Computes px as density × fontScale × value: 14 sp at fontScale 1.5 and density 2
            // gives 42 px.
            return converter.density * scaled
        }

        @JvmStatic
        fun d(density: Density, dpSize: DpSize): Size {
            // Mirrors b in the other direction, and DpSize.Unspecified maps to Size.Unspecified.
            return if (dpSize != DpSize.Unspecified) {
                Size(with(density) { dpSize.width.toPx() }, with(density) { dpSize.height.toPx() })
            } else {
                Size.Unspecified
            }
        }

        @JvmStatic
        fun f(value: Long, result: Int, prime: Int): Int = (value.hashCode() + result) * prime

        @JvmStatic
        fun g(view: ZRoundedImageView, contextName: String?, dimen: Int): Int {
            val context = view.context
            // Throws with contextName in the message if the view's context is null. Otherwise
            // dimen is passed with that context to ViewUtils2.dpToPx.
            Intrinsics.checkNotNullExpressionValue(context, contextName)
            return ViewUtils2.dpToPx(dimen, context)
        }

        @JvmStatic
        fun h(parent: ViewGroup?, parentName: String?, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View {
            Intrinsics.checkNotNullParameter(parent, parentName)
            // After the named null check, parent only supplies the Context for the inflater. When
            // attachToRoot is true and root is non-null, LayoutInflater returns root itself, not
            // the inflated view.
            return LayoutInflater.from(parent!!.context).inflate(layoutId, root, attachToRoot)
        }

        @JvmStatic
        fun j(manager: androidx.fragment.app.FragmentManager, transactionManager: androidx.fragment.app.FragmentManager?): androidx.fragment.app.FragmentTransaction = transactionManager!!.beginTransaction()

        @JvmStatic
        fun k(capacity: Int, text: String?, value: Int): String {
            // capacity only presizes the builder. The result is text followed by the decimal
            // digits of value.
            return StringBuilder(capacity).append(text).append(value).toString()
        }

        @JvmStatic
        fun m(text: String?, value: Int): String {
            // A null text is written as null, so m(null, 3) yields null3.
            return text + value
        }

        @JvmStatic
        fun n(builder: StringBuilder, value: Long, suffix: String?): String {
            // Appends and then converts, so the returned string also contains whatever the builder
            // held before the call.
            return builder.append(value).append(suffix).toString()
        }

        @JvmStatic
        fun o(builder: StringBuilder, color: ColorData?, suffix: String?): String {
            // ColorData is written through its toString.
            return builder.append(color).append(suffix).toString()
        }

        @JvmStatic
        fun p(builder: StringBuilder, text: String?, text1: String?, suffix: String?): String {
            return builder.append(text).append(text1).append(suffix).toString()
        }

        @JvmStatic
        fun q(prefix: String?, first: ColorData?, separator: String?, second: ColorData?, suffix: String?): StringBuilder {
            // Each of q through v creates a fresh builder and returns it without converting it, so
            // callers can keep appending.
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
                // Returns a map with exactly one entry; a null key is allowed because HashMap
                // accepts one.
                put(key, value)
            }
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
            // The puts run in order, so with equal keys the later value wins. For example, if
            // firstKey and thirdKey are both x, the map holds third under x.
            map.put(firstKey, first)
            map.put(secondKey, second)
            map.put(thirdKey, third)
            map.put(fourthKey, fourth)
        }

        @JvmStatic
        fun z(builder: StringBuilder, first: ImageData?, separator: String?, second: ImageData?, suffix: String?) {
            // Unlike q through v, this appends to the caller's builder and returns nothing.
            builder.append(first).append(separator).append(second).append(suffix)
        }

        @JvmStatic
        fun e(value: Float, scale: Float, total: Float, divisor: Float): Float = (total - value * scale) / divisor
    }
}
