/*
 * Collects stateless helpers: string building and concatenation, layout inflation, colour
 * blending, formatting, null checks, and single calls into Compose and Room. Functions that take a
 * StringBuilder append their arguments in parameter order to the caller's builder, and some then
 * return its whole content. The others build a new string or a new builder. Null arguments are
 * usually written as the text null instead of being rejected. The exceptions are d, f, s and x,
 * which run Kotlin's null checks and throw on a null value.
 */
package androidx.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import android.animation.ArgbEvaluator

import kotlin.jvm.internal.Intrinsics

object r {
    @JvmStatic
    fun A(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
    }

    @JvmStatic
    fun B(builder: StringBuilder, items: List<*>?, separator: String?, color: ColorData?, suffix: String?) {
        builder.append(items)
        builder.append(separator)
        builder.append(color)
        builder.append(suffix)
    }

    @JvmStatic
    fun C(builder: StringBuilder, left: Boolean, separator: String?, right: Boolean, suffix: String?) {
        builder.append(left)
        builder.append(separator)
        builder.append(right)
        builder.append(suffix)
    }

    @JvmStatic
    fun D(
        paragraph: androidx.compose.ui.text.Paragraph,
        canvas: androidx.compose.ui.graphics.Canvas,
        brush: androidx.compose.ui.graphics.Brush,
        alpha: Float,
        shadow: Shadow?,
        decoration: androidx.compose.ui.text.style.TextDecoration?,
    ) {
        // Paints with the given brush, alpha, shadow and decoration, and passes null as the final
        // paint argument.
        paragraph.paint(canvas, brush, alpha, shadow, decoration, null)
    }

    /**
     * Suspends until the next pointer event arrives in the Main pass, then returns it.
     */
    @JvmStatic
    suspend fun androidx.compose.ui.input.pointer.AwaitPointerEventScope.a(): Any? =
        awaitPointerEvent(PointerEventPass.Main)

    /**
     * With a=2, b=3, c=10, d=0.5 this gives (10-6)*0.5 = 2.
     */
    @JvmStatic
    fun b(a: Float, b: Float, c: Float, d: Float): Float =
        (c - a * b) * d

    /**
     * A null text counts as the four characters of null, so c(null, 1) gives 5.
     */
    @JvmStatic
    fun c(text: String?, offset: Int): Int =
        text.toString().length + offset

    /**
     * Inflates through the parent's context. message is used only if inflation returns null, in
     * which case the check throws instead of returning.
     */
    @JvmStatic
    fun d(parent: ViewGroup, resource: Int, root: ViewGroup?, attachToRoot: Boolean, message: String?): View {
        val view = LayoutInflater.from(parent.context).inflate(resource, root, attachToRoot)
        Intrinsics.checkNotNullExpressionValue(view, message)
        return view
    }

    /**
     * Unlike d, this returns the inflated view as is, with no null check.
     */
    @JvmStatic
    fun e(recyclerView: RecyclerView, layoutRes: Int, root: RecyclerView?, attach: Boolean): View? =
        LayoutInflater.from(recyclerView.context).inflate(layoutRes, root, attach)

    /**
     * The end colour comes first in the parameters but is passed last to the evaluator. A fraction
     * of 0 gives startColor, 1 gives endColor, and values in between blend per channel.
     */
    @JvmStatic
    fun f(endColor: Int, evaluator: ArgbEvaluator, fraction: Float, startColor: Int?, message: String?): Any? {
        val color = evaluator.evaluate(fraction, startColor, endColor)
        Intrinsics.checkNotNullExpressionValue(color, message)
        return color
    }

    /**
     * The capacity only presizes the builder; the result is the three parts joined, with null
     * written as null.
     */
    @JvmStatic
    fun g(capacity: Int, first: String?, second: String?, third: String?): String =
        StringBuilder(capacity).append(first).append(second).append(third).toString()

    /**
     * For example "(", 3, ",", 4, ")" gives "(3,4)".
     */
    @JvmStatic
    fun h(prefix: String?, first: Int, separator: String?, second: Int, suffix: String?): String =
        prefix + first + separator + second + suffix

    @JvmStatic
    fun i(prefix: String?, fragment: Fragment?, suffix: String?): String =
        prefix + fragment + suffix

    @JvmStatic
    fun j(prefix: String?, text: TextData?, suffix: String?): String =
        prefix + text + suffix

    @JvmStatic
    fun k(prefix: String?, first: TextData?, separator: String?, second: TextData?, suffix: String?): String =
        prefix + first + separator + second + suffix

    /**
     * The result is the prefix followed by value's string form, so a null value appends null.
     */
    @JvmStatic
    fun l(prefix: String?, value: Any?): String =
        (prefix + value).toString()

    @JvmStatic
    fun m(first: String?, second: String?, third: String?, fourth: String?): String =
        first + second + third + fourth

    @JvmStatic
    fun n(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): String =
        first + second + third + fourth + fifth

    /**
     * A null Float is written as null; the returned string is the builder's whole content.
     */
    @JvmStatic
    fun o(builder: StringBuilder, value: Float?, suffix: String?): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun p(builder: StringBuilder, items: List<*>?, suffix: String?): String {
        builder.append(items)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun q(builder: StringBuilder, flag: Boolean, letter: Char): String {
        builder.append(flag)
        builder.append(letter)
        return builder.toString()
    }

    @JvmStatic
    fun r(builder: StringBuilder, flag: Boolean, suffix: String?): String {
        builder.append(flag)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * Formats with only the first count arguments, using the default locale. A count larger than
     * the array pads it with nulls, and a negative count makes copyOf throw.
     */
    @JvmStatic
    fun s(args: Array<Any?>, count: Int, format: String, message: String?): String {
        val formatted = String.format(format, *args.copyOf(count))
        Intrinsics.checkNotNullExpressionValue(formatted, message)
        return formatted
    }

    /**
     * Returns a new builder holding all five parts in order, ready for further appends.
     */
    @JvmStatic
    fun t(prefix: String?, number: Int?, first: String?, second: String?, suffix: String?): StringBuilder =
        StringBuilder().append(prefix).append(number).append(first).append(second).append(suffix)

    @JvmStatic
    fun u(prefix: String?, first: String?, second: String?, text: TextData?, suffix: String?): StringBuilder =
        StringBuilder().append(prefix).append(first).append(second).append(text).append(suffix)

    @JvmStatic
    fun v(prefix: String?, first: String?, second: String?, items: List<*>?, suffix: String?): StringBuilder =
        StringBuilder().append(prefix).append(first).append(second).append(items).append(suffix)

    /**
     * Stores the column under key, replacing any column already there. It then returns a new empty
     * set sized by capacity that has no link to the map.
     */
    @JvmStatic
    fun w(
        target: HashMap<String, androidx.room.util.TableInfo.Column>,
        key: String,
        value: androidx.room.util.TableInfo.Column,
        capacity: Int,
    ): HashSet<androidx.room.util.TableInfo.ForeignKey> {
        target[key] = value
        return HashSet(capacity)
    }

    /**
     * Checks the values in order, A then B then C. The first null throws with its paired name, and
     * the later values are then not checked.
     */
    @JvmStatic
    fun x(
        valueA: String?,
        nameA: String?,
        valueB: String?,
        nameB: String?,
        valueC: String?,
        nameC: String?,
    ) {
        Intrinsics.checkNotNullParameter(valueA, nameA)
        Intrinsics.checkNotNullParameter(valueB, nameB)
        Intrinsics.checkNotNullParameter(valueC, nameC)
    }

    @JvmStatic
    fun y(builder: StringBuilder, first: Int?, separator: String?, second: Int?, suffix: String?) {
        builder.append(first)
        builder.append(separator)
        builder.append(second)
        builder.append(suffix)
    }

    /**
     * The connector character sits between left and right, and nothing is returned; the caller
     * reads the builder afterwards.
     */
    @JvmStatic
    fun z(builder: StringBuilder, left: String?, connector: Char, right: String?) {
        builder.append(left)
        builder.append(connector)
        builder.append(right)
    }
}
