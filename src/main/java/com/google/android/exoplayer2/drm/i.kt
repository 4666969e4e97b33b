/*
 * Provides a media DRM for a scheme UUID, returning a no-op DRM when the platform one cannot be
 * created, plus stateless static helpers for Float3 and Float4 arithmetic, pixel conversion, paint
 * setup, map filling and StringBuilder appends.
 */
package com.google.android.exoplayer2.drm

import android.graphics.Paint
import android.graphics.Typeface
import android.media.UnsupportedSchemeException
import com.google.android.filament.utils.Float3
import com.google.android.filament.utils.Float4
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZUKButton
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.snippets.SnippetView
import com.zomato.ui.atomiclib.utils.ViewUtils
import kotlin.jvm.internal.Intrinsics
import java.util.HashMap
import java.util.UUID

class i : ExoMediaDrm.Provider {

    // Falls back to a no-op DRM when the framework DRM cannot be created
    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        try {
            try {
                // Both failure kinds are wrapped in UnsupportedDrmException with different reason
                // codes and then caught by the outer handler, so an Exception from newInstance
                // never reaches the caller.
                return FrameworkMediaDrm.newInstance(uuid)
            } catch (e: UnsupportedSchemeException) {
                throw UnsupportedDrmException(1, e)
            } catch (e: Exception) {
                throw UnsupportedDrmException(2, e)
            }
        } catch (e: UnsupportedDrmException) {
        }
        val uuidLength = uuid.toString().length
        StringBuilder(uuidLength + 53).let {
            return DummyExoMediaDrm()
        }
    }

    companion object {
        @JvmStatic
        fun b(point: Float3, y: Float): Float =
            Math.abs(y - point.y)

        @JvmStatic
        fun c(point: Float4, w: Float): Float =
            Math.abs(point.w - w)

        @JvmStatic
        fun d(point: Float4, scale: Float, offset: Float): Float =
            (point.w * scale) + offset

        @JvmStatic
        fun e(button: ZUKButton, dimen: Int): Int {
            // getDimensionPixelOffset truncates to whole pixels, so a 2.7 pixel dimension becomes
            // 2.
            return button.context.resources.getDimensionPixelOffset(dimen)
        }

        @JvmStatic
        fun f(view: SnippetView, message: String, dimen: Int): Int {
            val context = view.context
            Intrinsics.checkNotNullExpressionValue(context, message)
            return ViewUtils.dimenToPixels(dimen, context)
        }

        @JvmStatic
        fun g(value: Int?): Int? =
            value?.let { ViewUtils.scaleByDensity(it) }

        @JvmStatic
        fun i(
            map: HashMap<Any?, Any?>,
            id: Int?,
            resourceType: String?,
            index: Int,
            resourceName: String?
        ): Int? {
            // The two entries are written in order, so if id equals index the resourceName
            // overwrites resourceType; i(map, 7, "drawable", 3, "icon") leaves 7 to drawable and 3
            // to icon and returns 3.
            map.put(id, resourceType)
            val boxedIndex: Int? = index
            map.put(boxedIndex, resourceName)
            return boxedIndex
        }

        @JvmStatic
        fun j(dimen: Int, paint: Paint, typeface: Typeface?) {
            // The text size is read from the dimension resource as a float, and a null typeface
            // clears the paint's typeface.
            paint.textSize = ResourceUtils.getDimensionFloat(dimen)
            paint.typeface = typeface
        }

        @JvmStatic
        fun k(
            stringBuilder: StringBuilder,
            imageData: ImageData?,
            separator: String?,
            buttonData: ButtonData?,
            suffix: String?
        ) {
            stringBuilder.append(imageData)
            stringBuilder.append(separator)
            stringBuilder.append(buttonData)
            stringBuilder.append(suffix)
        }
    }
}
