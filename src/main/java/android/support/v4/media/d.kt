/*
 * Collects static helpers for Java callers: StringBuilder append chains and string concatenation,
 * named null checks, Bundle and map construction, a Compose transform whose defaults are chosen by
 * a bit mask, and a SQLite statement runner that logs before executing. The helpers keep no state
 * of their own. Methods that take a builder mutate the caller's builder, while the others return
 * new objects. Several helpers hand their arguments straight to another API, so their behaviour on
 * null or bad input is that API's behaviour.
 */
package android.support.v4.media

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.camera.core.internal.TargetConfig
import androidx.compose.foundation.gestures.TransformScope
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.recyclerview.widget.RecyclerView

import com.clevertap.android.sdk.Logger
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

import kotlin.jvm.internal.Intrinsics

class d {

    companion object {

        @JvmStatic
        fun A(builder: StringBuilder, first: Boolean?, separator: String?, second: Boolean?, suffix: String?) {
            // Boolean? values are written as true, false or null.
            builder.append(first).append(separator).append(second).append(suffix)
        }

        @JvmStatic
        fun B(builder: StringBuilder, text: String?, separator: String?, list: List<*>?, suffix: String?) {
            // The list is written through its toString; an ArrayList of a and b, for example,
            // appears as [a, b].
            builder.append(text).append(separator).append(list).append(suffix)
        }

        @JvmStatic
        fun C(key: String?): Boolean {
            return com.google.firebase.remoteconfig.d.d().g(key).d()
        }

        @JvmStatic
        fun D(scrollable: TransformScope, scale: Float, offset: androidx.compose.ui.geometry.Offset, rotation: Float, defaultsMask: Int) {
            var scaleValue = scale
            var offsetValue = offset
            // Each set bit of the mask replaces one argument with its default
            if ((defaultsMask and 1) != 0) {
                // Bit 1 resets scale to 1, the no-zoom value. For example, mask 5 resets scale and
                // rotation but keeps the given offset.
                scaleValue = 1.0f
            }
            if ((defaultsMask and 2) != 0) {
                offsetValue = androidx.compose.ui.geometry.Offset.Zero
            }
            // Bit 4 zeroes rotation inline. Mask 0 passes all three arguments through unchanged,
            // and bits above 4 have no effect.
            scrollable.transformBy(scaleValue, offsetValue, if ((defaultsMask and 4) != 0) 0.0f else rotation)
        }

        @JvmStatic
        fun a(config: TargetConfig<*>, defaultValue: String?): String? {
            // getTargetName returns defaultValue when the config has no target name set.
            return config.getTargetName(defaultValue)
        }

        @JvmStatic
        fun c(key: String?, value: String?, key1: String?, value1: String?): Bundle {
            return Bundle().apply {
                // Both puts go into the same Bundle in order, so if key equals key1 the Bundle
                // keeps value1.
                putString(key, value)
                putString(key1, value1)
            }
        }

        @JvmStatic
        fun d(color: Long, local: ProvidableCompositionLocal<androidx.compose.ui.graphics.Color>): ProvidedValue<androidx.compose.ui.graphics.Color> = local.provides(androidx.compose.ui.graphics.Color(color.toULong()))

        @JvmStatic
        fun e(type: Int): NitroOverlayData {
            return NitroOverlayData().apply {
                // Only overlayType is set; every other field keeps what the NitroOverlayData
                // constructor gives it.
                overlayType = type
            }
        }

        @JvmStatic
        fun f(e: CloneNotSupportedException): Any {
            // The exception is logged rather than rethrown. A new plain Any is returned, so the
            // caller receives an object that is not of the cloned type.
            ExceptionLogger.logError(e)
            return Any()
        }

        @JvmStatic
        fun g(list: ArrayList<*>, offset: Int): Any? {
            // The offset counts back from the end: -1 gives the last element and -size the first.
            // Any offset of 0 or more, or below -size, throws IndexOutOfBoundsException.
            return list[list.size + offset]
        }

        @JvmStatic
        fun h(text: String?, value: Int, separator: String?, value1: Int): String {
            // Concatenates left to right: h("w", 3, "x", 4) gives w3x4, and a null string appears
            // as null.
            return text + value + separator + value1
        }

        @JvmStatic
        fun i(text: String?, value: Any?): String {
            return text + value
        }

        @JvmStatic
        fun j(text: String?, text1: String?, text2: String?): String {
            return text + text1 + text2
        }

        @JvmStatic
        fun k(builder: StringBuilder, image: ImageData?, suffix: String?): String {
            // Returns the whole builder content, including anything appended before this call; l
            // and m work the same way.
            return builder.append(image).append(suffix).toString()
        }

        @JvmStatic
        fun l(builder: StringBuilder, text: TextData?, suffix: String?): String {
            return builder.append(text).append(suffix).toString()
        }

        @JvmStatic
        fun m(builder: StringBuilder, text: String?, text1: String?, text2: String?, suffix: String?): String {
            return builder.append(text).append(text1).append(text2).append(suffix).toString()
        }

        @JvmStatic
        fun n(value: Char): StringBuilder = StringBuilder().append(value)

        @JvmStatic
        fun o(capacity: Int, text: String?, text1: String?, text2: String?, text3: String?): StringBuilder {
            // capacity only presizes the builder; appending past it grows the builder as usual.
            return StringBuilder(capacity).append(text).append(text1).append(text2).append(text3)
        }

        @JvmStatic
        fun p(prefix: String?, first: ImageData?, separator: String?, second: ImageData?, suffix: String?): StringBuilder {
            return StringBuilder().append(prefix).append(first).append(separator).append(second).append(suffix)
        }

        @JvmStatic
        fun q(prefix: String?, text: TextData?, separator: String?, color: ColorData?, suffix: String?): StringBuilder {
            return StringBuilder().append(prefix).append(text).append(separator).append(color).append(suffix)
        }

        @JvmStatic
        fun r(prefix: String?, text: TextData?, separator: String?, image: ImageData?, suffix: String?): StringBuilder {
            return StringBuilder().append(prefix).append(text).append(separator).append(image).append(suffix)
        }

        @JvmStatic
        fun s(data: SnippetResponseData?, dataName: String?): ArrayList<Any?> {
            Intrinsics.checkNotNullParameter(data, dataName)
            // data is only null-checked. The returned list is new and empty whatever data holds.
            return ArrayList()
        }

        @JvmStatic
        fun t(map: HashMap<Any?, Any?>): Map<Any?, Any?> {
            // Copies map first, so later changes to the argument don't show through the returned
            // read-only view. Writes to the result throw UnsupportedOperationException.
            return Collections.unmodifiableMap(HashMap(map))
        }

        @JvmStatic
        fun v(database: SQLiteDatabase, sql: String?) {
            // compileStatement throws SQLiteException on invalid SQL before anything runs.
            val statement: SQLiteStatement = database.compileStatement(sql)
            // The log line runs after the statement is compiled but before it executes, so a
            // compile failure skips it.
            Logger.v("Executing - " + sql)
            // execute runs the statement for its effect and returns nothing, so any rows a query
            // would produce are discarded.
            statement.execute()
        }

        @JvmStatic
        fun w(
            rect: Rect?,
            rectName: String?,
            view: View?,
            viewName: String?,
            parent: RecyclerView?,
            parentName: String?,
            state: RecyclerView.State?,
            stateName: String?
        ) {
            // Each parameter is checked in turn, and the first null throws with its paired name.
            // If none is null, the call has no effect.
            Intrinsics.checkNotNullParameter(rect, rectName)
            Intrinsics.checkNotNullParameter(view, viewName)
            Intrinsics.checkNotNullParameter(parent, parentName)
            Intrinsics.checkNotNullParameter(state, stateName)
        }

        @JvmStatic
        fun x(builder: StringBuilder, first: Int, separator: String?, second: Int, suffix: String?) {
            // Ints are written as decimal digits, so x(sb, 3, "x", 4, ";") appends 3x4;.
            builder.append(first).append(separator).append(second).append(suffix)
        }

        @JvmStatic
        fun y(builder: StringBuilder, first: ButtonData?, separator: String?, second: ButtonData?, suffix: String?) {
            builder.append(first).append(separator).append(second).append(suffix)
        }

        @JvmStatic
        fun z(builder: StringBuilder, image: ImageData?, separator: String?, text: TextData?, suffix: String?) {
            builder.append(image).append(separator).append(text).append(suffix)
        }

        @JvmStatic
        fun b(value: Double, origin: Double, scale: Double, offset: Double): Double {
            // Maps value from one frame to another by subtracting origin, scaling, then adding
            // offset. For example, value 5, origin 2, scale 10 and offset 1 give 31.
            return (value - origin) * scale + offset
        }
    }
}
