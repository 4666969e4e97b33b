/*
 * Turns a FAQ network resource into a flat list of recycler items, and also carries a set of small
 * stateless helpers. apply checks the resource status, then walks each result's data and, by its
 * runtime type, emits one of three things: a configured accordion snippet with an optional
 * separator, a horizontal text row, or a title row followed by image-text items. Items come out in
 * the order the results arrive. The same class also acts as an ExoPlayer progressive extractor
 * factory backed by MediaParserExtractorAdapter, and as a consumer that discards its input. Most
 * companion functions either append a fixed sequence of values to a caller's StringBuilder or
 * concatenate them into a new string.
 */
package androidx.activity

import android.graphics.drawable.GradientDrawable
import android.view.Gravity

import androidx.arch.core.util.Function
import androidx.fragment.app.FragmentManager

import com.application.zomato.R
import com.application.zomato.faq.helpers.GenericFaqListDeserializer
import com.application.zomato.faq.models.GenericFaqResponse
import com.application.zomato.faq.views.GenericFaqCuratorImpl
import com.application.zomato.faq.views.GenericFaqCuratorImplAddGenericSnippet1_1
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.locationkit.utils.LocationKitUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.text.ZTextRvData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

import kotlin.jvm.internal.Intrinsics

/**
 * Holds no fields, so one instance can serve as mapper, consumer and factory at the same time, and
 * both constructors build the same empty object.
 */
class q()
  : Function<
        Resource<GenericFaqResponse>, List<UniversalRvData>
    >, com.google.android.exoplayer2.util.Consumer<Any?>, ProgressiveMediaExtractor.Factory {

    // The arguments are not used.
    constructor(event: com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime?, flag: Boolean, count: Int) : this()

    // Maps a successful FAQ response to list items; any other state gives null.
    override fun apply(input: Resource<GenericFaqResponse>): List<UniversalRvData>? {
        // Only SUCCESS yields a list; every other status returns null. Callers must therefore tell
        // null (not ready or failed) apart from an empty list (succeeded with nothing to show).
        return if (input.status == Resource.Status.SUCCESS) {
            GenericFaqCuratorImpl()
            // A success that has no data, or whose results are null, returns an empty list rather
            // than null.
            val resultsList = input.data?.results ?: return emptyList()
            val result = mutableListOf<UniversalRvData>()
            // A result whose data is null or matches none of the three types adds nothing, so the
            // output can be shorter than the input.
            resultsList.forEach {
                when (val apiData = it?.data) {
                    is GenericFaqListDeserializer.AccordionSnippetType5Model -> {
                        val snippetData = apiData.snippetConfig
                        val builtSnippetData = apiData.snippetData

                        // The snippet is added only when present. Its radii are copied from the
                        // config, and both become null when the config is missing.
                        builtSnippetData?.let { it ->
                            it.topRadius = snippetData?.topRadius
                            it.bottomRadius = snippetData?.bottomradius
                            it.cornerRadius = 0f
                            // Only the fifth, sixth and eighth positional arguments carry spacing
                            // dimens; all the others are 0.
                            it.layoutConfigData = LayoutConfigData(
                                0, 0, 0, 0,
                                R.dimen.sushi_spacing_micro,
                                R.dimen.sushi_spacing_micro,
                                0,
                                R.dimen.sushi_spacing_base,
                            )
                            result.add(it)
                        }

                        // The separator does not depend on the snippet: it is added even when
                        // snippetData was null, as long as the config has a bottom separator type.
                        snippetData?.bottomSeparator?.getSnippetConfigSeparatorType()?.let { separatorType ->
                            result.add(separatorType)
                        }
                    }

                    is GenericFaqListDeserializer.TextSnippetData -> {
                        val titleData = apiData.titleData

                        // A missing title is still passed to create, so this branch always adds
                        // one text item.
                        val zTextData = ZTextData.Companion.create(34, titleData?.titleData)

                        // The row is marked horizontal, and the spacing between its entries is the
                        // base spacing dimen read as a float.
                        val zTextRvData = ZTextRvData(
                            textData = zTextData,
                            isHorizontalRv = true,
                            horizontalSpacing = ResourceUtils.getDimenAsFloat(R.dimen.sushi_spacing_base)
                        )

                        result.add(zTextRvData)
                    }

                    is GenericFaqListDeserializer.ImageTextType60Model -> {
                        val snippetData = apiData.snippetData
                        // Skips the whole result, title included, when the item list is null or
                        // empty. A header is therefore never emitted without items under it.
                        if (snippetData?.itemList.isNullOrEmpty()) return@forEach

                        snippetData?.let { model: SnippetItemListResponse<V2ImageTextSnippetType60Data> ->

                            snippetData.titleData?.let { textData: TextData ->
                                val alignmentText = textData.alignment
                                // The alignment string is mapped to a Gravity value, defaulting to
                                // START when absent. The same value then fills both gravity slots
                                // of the layout config built below.
                                val alignment =
                                    if (alignmentText != null) ViewUtils2.alignmentToGravity(alignmentText) else Gravity.START
                                val zTextData = ZTextData.Companion.create(
                                    25, textData, null, null, null, null, null, 0, Int.MIN_VALUE
                                )

                                val layoutConfigData = LayoutConfigData(
                                    0, 0, 0, 0, 0, 0, 0, 0, alignment, alignment
                                )

                                // The title takes its colour from the theme's primary text colour
                                // attribute.
                                val zTextViewItemData = ZTextViewItemData(
                                    zTextData, null, android.R.attr.textColorPrimary, 0,
                                    null, null, null, null, null, null, layoutConfigData
                                )

                                val zTextViewItemRendererData = ZTextViewItemRendererData(zTextViewItemData)
                                // Spacing is attached after construction through a separate
                                // configuration object, not through the layout config.
                                zTextViewItemRendererData.spacingConfiguration =
                                    GenericFaqCuratorImplAddGenericSnippet1_1()

                                // The title is added before the items, so it precedes them in the
                                // list.
                                result.add(zTextViewItemRendererData)
                            }

                            // Items are added unchanged, directly after the title; a null itemList
                            // adds nothing.
                            model.itemList?.forEach {
                                result.add(it)
                            }
                        }
                    }
                }
            }
            result
        } else {
            null
        }
    }

    /**
     * Each call creates a new adapter bound to the given player id, so no extractor is shared
     * between players.
     */
    override fun createProgressiveMediaExtractor(playerId: com.google.android.exoplayer2.analytics.PlayerId): ProgressiveMediaExtractor {
        return MediaParserExtractorAdapter(playerId)
    }

    // The value is ignored.
    override fun accept(value: Any) {}

    /**
     * None of these functions keep state. Those that take a builder change it in place, and
     * callers see the appended text.
     */
    companion object {
        /**
         * Appends the four values in order; a null string or number is written as the text null,
         * following StringBuilder.append.
         */
        @JvmStatic
        fun A(builder: StringBuilder, first: String?, second: String?, number: Int?, suffix: String?) {
            builder.append(first)
            builder.append(second)
            builder.append(number)
            builder.append(suffix)
        }

        @JvmStatic
        fun B(builder: StringBuilder, first: List<*>?, separator: String?, second: List<*>?, suffix: String?) {
            builder.append(first)
            builder.append(separator)
            builder.append(second)
            builder.append(suffix)
        }

        /**
         * With a=5, b=2, c=3, d=1 this gives (5-2)*3+1 = 10.
         */
        @JvmStatic
        fun d(a: Float, b: Float, c: Float, d: Float): Float =
            (a - b) * c + d

        /**
         * Each call returns a new drawable with the given shape constant filled with one solid
         * colour.
         */
        @JvmStatic
        fun e(shape: Int, color: Int): GradientDrawable {
            val drawable = GradientDrawable()
            drawable.shape = shape
            drawable.setColor(color)
            return drawable
        }

        // Only the first manager is null-checked; the transaction is built on the second.
        @JvmStatic
        fun g(manager: FragmentManager, target: FragmentManager?): androidx.fragment.app.FragmentTransaction =
            target!!.beginTransaction()

        /**
         * Throws a NullPointerException that names paramName when value is null, before any
         * builder is created. Otherwise it returns a fresh, empty builder.
         */
        @JvmStatic
        fun h(value: String?, paramName: String?): EventRecord.Builder {
            Intrinsics.checkNotNullParameter(value, paramName)
            return EventRecord.Builder()
        }

        /**
         * The capacity only presizes the builder and does not limit the result: 16, "a", null
         * gives "anull".
         */
        @JvmStatic
        fun i(capacity: Int, first: String?, second: String?): String =
            StringBuilder(capacity).append(first).append(second).toString()

        // The companion argument is only null-checked.
        @JvmStatic
        fun j(companion: LocationKitUtils.Companion): String =
            LocationKitUtils.Companion.currentValue().toString()

        /**
         * For example "id=", 7, ";" gives "id=7;"; null parts become the text null.
         */
        @JvmStatic
        fun k(prefix: String?, number: Int, suffix: String?): String =
            prefix + number + suffix

        @JvmStatic
        fun l(
            prefix: String?,
            first: androidx.room.util.TableInfo?,
            separator: String?,
            second: androidx.room.util.TableInfo?,
        ): String = prefix + first + separator + second

        @JvmStatic
        fun m(first: String?, second: String?, third: String?, items: List<*>?, suffix: String?): String =
            first + second + third + items + suffix

        /**
         * Returns the builder's entire content, not just what this call appended, and leaves the
         * builder modified.
         */
        @JvmStatic
        fun n(builder: StringBuilder, number: Int, suffix: String?): String {
            builder.append(number)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun o(builder: StringBuilder, data: ActionItemData?, suffix: String?): String {
            builder.append(data)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun p(builder: StringBuilder, data: ButtonData?, suffix: String?): String {
            builder.append(data)
            builder.append(suffix)
            return builder.toString()
        }

        /**
         * Appends text and then the single character; the returned string includes everything
         * already in the builder.
         */
        @JvmStatic
        fun q(builder: StringBuilder, text: String?, letter: Char): String {
            builder.append(text)
            builder.append(letter)
            return builder.toString()
        }

        /**
         * Returns the builder itself rather than a string, so callers can keep appending before
         * calling toString.
         */
        @JvmStatic
        fun r(prefix: String?, number: Int, suffix: String?): StringBuilder =
            StringBuilder().append(prefix).append(number).append(suffix)

        @JvmStatic
        fun s(
            prefix: String?,
            first: ZTextData?,
            separator: String?,
            second: ZTextData?,
            suffix: String?,
        ): StringBuilder = StringBuilder().append(prefix).append(first).append(separator).append(second).append(suffix)

        @JvmStatic
        fun w(builder: StringBuilder, first: ColorData?, separator: String?, second: ColorData?, suffix: String?) {
            builder.append(first)
            builder.append(separator)
            builder.append(second)
            builder.append(suffix)
        }

        @JvmStatic
        fun x(builder: StringBuilder, first: TextData?, separator: String?, second: TextData?, suffix: String?) {
            builder.append(first)
            builder.append(separator)
            builder.append(second)
            builder.append(suffix)
        }

        @JvmStatic
        fun y(builder: StringBuilder, flag: Boolean?, separator: String?, text: String?, suffix: String?) {
            builder.append(flag)
            builder.append(separator)
            builder.append(text)
            builder.append(suffix)
        }

        /**
         * The Long is written in decimal between prefix and suffix, with no separators added.
         */
        @JvmStatic
        fun z(builder: StringBuilder, prefix: String?, number: Long, suffix: String?) {
            builder.append(prefix)
            builder.append(number)
            builder.append(suffix)
        }
    }
}
