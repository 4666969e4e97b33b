/*
 * Static helpers that share no state, plus a Supplier that builds view models. One helper reads a
 * cached content length from metadata bytes. Others do small vector arithmetic, find views and
 * colours with null checks, build strings or error responses, and load a coroutine exception
 * pre-handler by reflection. No helper depends on another, so they can be called in any order.
 * Each get() call builds a fresh VariantViewModel backed by a new ProductListingRepository.
 */
package com.google.android.exoplayer2.upstream.cache

import android.content.Context
import android.view.View
import androidx.core.util.Supplier
import com.google.android.filament.utils.Float3
import com.google.android.filament.utils.Float4
import com.daldelia.quickdelivery.ui.screens.pdp.VariantViewModel
import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepository
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.ui.atomiclib.atom.ZUKButton
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type2.CrystalSnippetV2Type2View
import java.nio.ByteBuffer
import java.util.ServiceConfigurationError
import java.util.Arrays
import kotlin.jvm.internal.Intrinsics
import kotlin.math.abs
import kotlinx.coroutines.CoroutineExceptionHandler

class CacheUtils : Supplier<VariantViewModel> {
    companion object {
        @JvmStatic
        fun getContentLength(contentMetadata: ContentMetadata): Long {
            // The metadata must be a DefaultContentMetadata, or the cast throws. The value under
            // "exo_len" is stored as bytes, and ByteBuffer reads its first eight as a big-endian
            // long. For example, seven zero bytes then 0x10 give 16. A missing entry gives -1,
            // meaning the length is unknown. An entry shorter than eight bytes makes getLong throw
            // BufferUnderflowException.
            return (contentMetadata as DefaultContentMetadata).get("exo_len", null as ByteArray?).let {
                if (it != null) ByteBuffer.wrap(it).getLong() else -1L
            }
        }

        @JvmStatic
        fun distanceFromZ(vector: Float3, outputRange: Float): Float = abs(outputRange - vector.z)

        @JvmStatic
        fun distanceFromX(vector: Float4, outputRange: Float): Float = abs(vector.x - outputRange)

        @JvmStatic
        fun scaleYWithOffset(vector: Float4, scaleFactorY: Float, offset: Float): Float =
            (vector.y * scaleFactorY) + offset

        @JvmStatic
        fun findViewByIdChecked(
            snippetView: CrystalSnippetV2Type2View,
            id: Int,
            expression: String
        ): View {
            // The search starts at the root of the whole view hierarchy, so it can return a view
            // outside the snippet itself.
            val view = snippetView.rootView.findViewById<View>(id)
            // Throws NullPointerException with the expression text in its message when no view
            // matches, so the !! below is never the one that fails.
            Intrinsics.checkNotNullExpressionValue(view, expression)
            return view!!
        }

        @JvmStatic
        fun getButtonColor(button: ZUKButton, resource: Int): Int =
            button.context.resources.getColor(resource)

        @JvmStatic
        fun errorResponse(e: Exception, companion: ChatCoreBaseResponse.Companion): ChatCoreBaseResponse<Any?> {
            // toString gives the exception class name plus its message, so the error text stays
            // non-null even when getMessage() is null.
            val message = e.toString()
            return companion.internalError(message)
        }

        @JvmStatic
        fun getTagColor(
            context: Context,
            expression: String,
            textData: TagData,
            colorContext: Context
        ): Int? {
            // Only context is null-checked; the colour itself comes from colorContext and the
            // tag's colour data, and can be null.
            Intrinsics.checkNotNullExpressionValue(context, expression)
            return ViewUtils2.getColorFromData(colorContext, textData.tagColorData)
        }

        @JvmStatic
        fun buildLogMessage(
            prefix: String?,
            first: List<*>?,
            middle: String?,
            second: List<*>?,
            suffix: String?
        ): StringBuilder =
            StringBuilder().append(prefix).append(first).append(middle).append(second).append(suffix)

        @JvmStatic
        fun appendAll(
            builder: StringBuilder,
            topTitle: TextData?,
            pretitle: String?,
            buttonData: ButtonData?,
            title: String?
        ) {
            // The four values are appended in this order with no separators, and each null becomes
            // the text "null".
            builder.append(topTitle)
            builder.append(pretitle)
            builder.append(buttonData)
            builder.append(title)
        }

        // Fixed list of coroutine exception pre-handlers used in place of a service lookup.
        @JvmStatic
        fun loadPreHandlers(): Iterator<CoroutineExceptionHandler> {
            // Any failure is rethrown as ServiceConfigurationError, the same error type that
            // ServiceLoader lookups throw. The pre-handler is internal to kotlinx-coroutines-android,
            // so it is made by name, as the service lookup does.
            try {
                val preHandler = Class.forName("kotlinx.coroutines.android.AndroidExceptionPreHandler")
                    .getDeclaredConstructor().newInstance() as CoroutineExceptionHandler
                // The list has exactly one element, so callers that iterate it get only this
                // pre-handler.
                return Arrays.asList<CoroutineExceptionHandler>(preHandler).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        }
    }

    /**
     * Nothing is cached: every call returns a new view model with its own repository.
     */
    override fun get(): VariantViewModel = VariantViewModel(ProductListingRepository())
}
