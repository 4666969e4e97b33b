/*
 * Supplies a new product listing view model on each get call and offers stateless static helpers:
 * absolute coordinate differences on Float3 and Float4, integer scaling, dimension-to-pixel
 * conversion from a view's resources, null checks that throw with a caller-supplied name, and
 * appending several values to a caller's StringBuilder. The append helpers mutate the builder they
 * are given; the others only compute a result.
 */
package com.google.android.exoplayer2.analytics

import android.content.Context
import android.view.View
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.filament.utils.Float3
import com.google.android.filament.utils.Float4
import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepository
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductListingViewModel
import com.library.zomato.ordering.menucart.views.BaseMenuCustomizationFragment
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.ZMenuRating
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.video.utils.ToroPlayerImplementation
import kotlin.jvm.internal.Intrinsics

class g() :
    androidx.core.util.Supplier<Any?> {

    // The arguments are not used
    constructor(factory: AnalyticsListener.EventTime?, tag: Boolean, value: Int) : this()

    companion object {
        @JvmStatic
        fun a(point: Float3, y: Float): Float =
            Math.abs(point.y - y)

        @JvmStatic
        fun b(point: Float4, x: Float): Float =
            Math.abs(x - point.x)

        @JvmStatic
        fun c(value: Int, multiplier: Int, divisor: Int, offset: Int): Int =
            (value * multiplier / divisor) + offset

        @JvmStatic
        fun d(view: View, dimen: Int): Int {
            // getDimensionPixelSize rounds the size and keeps a non-zero dimension at least one
            // pixel, unlike the truncating getDimensionPixelOffset.
            return view.context.resources.getDimensionPixelSize(dimen)
        }

        @JvmStatic
        fun e(rating: ZMenuRating, message: String, dimen: Int): Int {
            val context = rating.context
            // If the context is null this throws, using message in the error, before any
            // conversion happens.
            Intrinsics.checkNotNullExpressionValue(context, message)
            return ViewUtils.dimenToPixels(dimen, context)
        }

        @JvmStatic
        fun f(fragment: BaseMenuCustomizationFragment, id: Int, message: String): View {
            val view = fragment.rootView.findViewById<View>(id)
            Intrinsics.checkNotNullExpressionValue(view, message)
            return view
        }

        @JvmStatic
        fun g(stringBuilder: StringBuilder, data: GradientColorData?, suffix: String?): String {
            // StringBuilder writes a null data or suffix as the text null, so on an empty builder
            // g(sb, null, ")") returns "null)"; the builder keeps that text afterwards.
            stringBuilder.append(data)
            stringBuilder.append(suffix)
            return stringBuilder.toString()
        }

        @JvmStatic
        fun h(
            context: Context?,
            contextName: String?,
            toroPlayer: ToroPlayerImplementation?,
            toroPlayerName: String?,
            playerView: PlayerView?,
            playerViewName: String?
        ) {
            // Each check throws if its value is null, naming the paired string as the parameter;
            // the first null stops the later checks, and nothing else happens when all three are
            // present.
            Intrinsics.checkNotNullParameter(context, contextName)
            Intrinsics.checkNotNullParameter(toroPlayer, toroPlayerName)
            Intrinsics.checkNotNullParameter(playerView, playerViewName)
        }

        @JvmStatic
        fun i(
            stringBuilder: StringBuilder,
            imageData: ImageData?,
            separator: String?,
            actionItemData: ActionItemData?,
            suffix: String?
        ) {
            stringBuilder.append(imageData)
            stringBuilder.append(separator)
            stringBuilder.append(actionItemData)
            stringBuilder.append(suffix)
        }

        @JvmStatic
        fun j(
            stringBuilder: StringBuilder,
            data: ZTextData?,
            separator: String?,
            data2: ZTextData?,
            suffix: String?
        ) {
            stringBuilder.append(data)
            stringBuilder.append(separator)
            stringBuilder.append(data2)
            stringBuilder.append(suffix)
        }

        @JvmStatic
        fun k(
            stringBuilder: StringBuilder,
            data: List<*>?,
            separator: String?,
            value: String?,
            suffix: String?
        ) {
            stringBuilder.append(data)
            stringBuilder.append(separator)
            stringBuilder.append(value)
            stringBuilder.append(suffix)
        }

        @JvmStatic
        fun l(point: Float4, z: Float): Float =
            Math.abs(point.z - z)
    }

    /**
     * Every call constructs a new repository and view model, so nothing is shared between callers.
     */
    override fun get(): Any = ProductListingViewModel(ProductListingRepository())
}
