/*
 * Renders a snippet made of an optional title, a stacked list of subtitles and an optional
 * bordered right icon, all from one TextSnippetType3Data. setData is the single entry point: it
 * stores the data, binds the title, then the subtitles, then the right icon, hiding each part
 * whose data is absent. Last, it sets the subtitle container's end padding from whether the title
 * has text. Clicks on the whole view and on the right icon go through dispatcher objects created
 * in init and setData. The nested ApiCallListener turns the right icon off and on around an API
 * call.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.rv.viewholders.ViewHolderClickDispatcher
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.DashedLineStyle
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.TextIconSupportUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type46.SnippetClickDispatcher
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import okhttp3.Request

class TextSnippetType3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    var interaction: TextSnippetType3Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<TextSnippetType3Data?> {
    private val rightIconView: ZIconFontTextView
    private val titleView: ZTextView
    private val verticalSubtitlesContainer: LinearLayout
    /**
     * Holds the last non-null data passed to setData and stays null until then; only setData can
     * change it because the setter is private.
     */
    var data: TextSnippetType3Data? = null
        private set

    init {
        // The layout is inflated straight into this view, so the findViewById lookups below must
        // run after this call or they would find nothing.
        inflate(getContext(), R.layout.text_snippet_type_3, this)
        rightIconView = findViewById(R.id.right_icon)
        titleView = findViewById(R.id.title)
        verticalSubtitlesContainer = findViewById(R.id.vertical_subtitles_container)
        // The snippet always spans the parent's width and wraps its content height, whatever
        // params a caller supplied before init.
        setLayoutParams(
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        )
        setOnClickListener(SnippetClickDispatcher(this, 15))
    }

    /**
     * A null argument returns at once, so the views and the stored data keep whatever the previous
     * call bound.
     */
    override fun setData(data: TextSnippetType3Data?) {
        if (data == null) {
            return
        }

        this.data = data

        // Title
        data.titleData?.let {

            // Returning null from the lambda falls through to the run block below, so a title with
            // null or empty text is hidden instead of shown blank.
            if (it.text.isNullOrEmpty()) return@let null

            titleView.visibility = VISIBLE

            // Wraps the raw title with type 14 and black as the fallback color; textData then
            // feeds the markdown branch, the end icon and the typography below.
            var textData = ZTextData.create(
                14,
                data.titleData,
                null,
                colorResId = R.color.sushi_black
            )

            // Only isMarkdownText equal to 1 takes the markdown parse; any other value, null
            // included, uses the text as it is.
            val text = when (textData.isMarkdownText) {
                1 -> {
                    // Paint matching the title's style, used to draw the markdown decorations
                    val paint = Paint()
                    val textColor = textData.getTextColor(context)
                    val type = textData.type ?: 14
                    paint.color = textColor
                    // The paint's size comes from the same type that setTextViewType applies
                    // later, with 14 when the type is null, so drawn decorations match the glyph
                    // size.
                    paint.textSize = resources.getDimension(ZTextView.getTextSizeRes(type))
                    paint.isAntiAlias = true
                    paint.typeface = ViewUtils2.getTypeface(it.font, context)
                    ViewUtils.parseMarkdown(
                        titleView.context,
                        textData.text.toString(),
                        false,
                        1,
                        DashedLineStyle(
                            textColor,
                            resources.getDimension(R.dimen.sushi_spacing_micro),
                            resources.getDimension(R.dimen.dimen_two_point_five),
                            resources.getDimension(R.dimen.sushi_spacing_pico),
                            resources.getDimension(R.dimen.sushi_spacing_nano),
                            paint
                        )
                    )
                }

                else -> textData.text
            }

            // Adds the title's end icon, if any, after the text; the text size comes from the font
            // data when buildTextSize returns a value, else from sushi_textsize_400, while the
            // icon always uses sushi_textsize_200.
            titleView.text = ViewUtils.getTextWithEndIcon(
                context = context,
                iconCode = textData.iconEndCode,
                text = text,
                textSize = it.font?.let { ViewUtils2.buildTextSize(it) }
                    ?.toFloat() ?: ViewUtils2.dimenToPixels(
                    R.dimen.sushi_textsize_400,
                    context
                ).toFloat(),
                textColor = textData.getTextColor(context),
                iconColor = textData.getIconEndColor(context),
                iconSize = ViewUtils2.dimenToPixels(R.dimen.sushi_textsize_200, context).toFloat()
            )

            // Colors
            titleView.setTextColor(
                ViewUtils2.getColorFromData(
                    context,
                    it.color
                ) ?: ContextCompat.getColor(context, R.color.sushi_black)
            )

            titleView.gravity = ViewUtils2.parseGravity(it.alignment)

            // Typography
            titleView.setTextViewType(
                textData.type?.toInt() ?: return@let null
            )
        } ?: run {
            titleView.visibility = GONE
        }

        // verticalSubtitles
        if (data?.verticalSubtitles.isNullOrEmpty()) {
            verticalSubtitlesContainer.visibility = GONE
        } else {
            verticalSubtitlesContainer.visibility = VISIBLE
            // Subtitle views from the previous bind are cleared first; without this, rebinding a
            // reused view would stack old subtitles above the new ones.
            verticalSubtitlesContainer.removeAllViews()
            val topPadding =
                ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_macro, this.context)
            val subtitleIconPadding =
                ViewUtils2.dimenToPixels(
                    R.dimen.sushi_spacing_mini, this.context
                )
            for (titleData in data.verticalSubtitles.orEmpty()) {
                val view = ZTextView(this.context)
                // Each subtitle gets sushi_spacing_macro of top padding, which spaces consecutive
                // rows apart.
                view.setPadding(0, topPadding, 0, 0)
                view.gravity = Gravity.TOP
                view.compoundDrawablePadding = subtitleIconPadding
                // Subtitles with no icons go through the default markdown binding; the branch
                // below builds the icon spans by hand.
                if (titleData.prefixIcon == null && titleData.suffixIcon == null) {
                    ViewUtils2.bindMarkdownTextWithDefaults(
                        view, ZTextData.create(
                            14,
                            titleData,
                            null,
                            colorResId = R.color.sushi_black
                        )
                    )
                } else {

                    val textColor: Int =
                        ViewUtils2.getColorFromData(
                            view.context, titleData.color
                        )
                            ?: ContextCompat.getColor(this.context, R.color.sushi_black)

                    // Icon color uses the prefix icon's color, else the suffix icon's color, else
                    // the text color; a prefix icon with no color still lets a suffix color win.
                    val iconColor: Int =
                        ViewUtils2.getColorFromData(
                            view.context, titleData.prefixIcon?.color
                                ?: titleData.suffixIcon?.color
                        )
                            ?: textColor

                    val subtitleText = ViewUtils2.parseMarkdownText(
                        view.context,
                        titleData.text
                    )

                    val suffixIconText = titleData.suffixIcon?.code
                    val prefixIconText = titleData.prefixIcon?.code
                    val builder = SpannableStringBuilder()
                    val iconsToDisplay: MutableList<String> = mutableListOf()

                    // "$" marks where each icon is drawn
                    if (!prefixIconText.isNullOrEmpty()) {
                        // Icon codes are collected in the same left-to-right order as their
                        // placeholders, e.g. prefix "a", text "Hi", suffix "b" gives "$  Hi  $"
                        // with icons [a, b].
                        builder.append("$")
                            .append(" ")
                            .append(" ")
                        iconsToDisplay.add(prefixIconText)
                    }

                    builder.append(subtitleText)

                    // An empty or null code adds neither a placeholder nor an icon, so the
                    // placeholder count and the icon list always stay equal.
                    if (!suffixIconText.isNullOrEmpty()) {
                        builder.append(" ")
                            .append(" ")
                            .append("$")

                        iconsToDisplay.add(suffixIconText)
                    }

                    view.text = TextIconSupportUtils.buildIconText(
                        view.context,
                        builder,
                        iconsToDisplay.toTypedArray(),
                        null,
                        null,
                        false,
                        ViewUtils2.dimenToPixels(
                            R.dimen.sushi_textsize_300, view.context
                        ).toFloat(),
                        iconColor
                    )

                    titleData.font?.let {
                        // Uses the font's text type when buildTextSize returns one, else 14; a
                        // subtitle with no font data also gets 14.
                        view.setTextViewType(ViewUtils2.buildTextSize(it) ?: 14)
                    } ?: view.setTextViewType(14)

                    view.setTextColor(textColor)
                }
                verticalSubtitlesContainer.addView(view)
            }
        }

        //RightIcon
        data.rightIcon?.let {
            ViewUtils2.bindIconData(rightIconView, it)
            val cornerRadius = ViewUtils2.dimenToPixels(
                R.dimen.sushi_spacing_femto, context
            ).toFloat()
            // A border width from the data is scaled by screen density; without one,
            // sushi_spacing_pico is used as the stroke width.
            var width = it.border?.width?.let { boxedWidth ->
                ViewUtils2.scaleByDensity(boxedWidth.toInt())
            } ?: ViewUtils2.dimenToPixels(
                R.dimen.sushi_spacing_pico, context
            )

            // Only the first border color is read, and an absent or unparsable color falls back to
            // sushi_grey_200.
            val strokeColor = ViewUtils2.getColorFromData(
                context, it.border?.colors?.let { colors -> ListUtils2.getItemOrNull(0, colors) }
            ) ?: ContextCompat.getColor(context, R.color.sushi_grey_200)

            val background = ContextCompat.getColor(context, R.color.sushi_white)

            background.let { solidColor ->

                ViewUtils2.setRoundedBackground(
                    rightIconView,
                    solidColor,
                    cornerRadius = cornerRadius,
                    strokeWidth = width,
                    borderColor = strokeColor
                )
            }

            val padding = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_macro, context)
            rightIconView.setPadding(padding, padding, padding, padding)

            // The listener is rebuilt on every bind, so it always carries the current icon data
            // rather than the data from an earlier bind.
            rightIconView.setOnClickListener(ViewHolderClickDispatcher(20, it, this))
        } ?: run {
            // With no rightIcon data the icon is hidden.
            rightIconView.visibility = GONE
        }

        // When the title has no text, the subtitles get zero end padding and reach the edge;
        // otherwise they keep the page-side spacing at the end.
        if(null == data?.titleData?.text || data?.titleData?.text?.isEmpty() == true){
            ViewUtils2.setPaddingWithDefaults(verticalSubtitlesContainer, paddingEnd = R.dimen.dimen_0)
        }
        else{
            ViewUtils2.setPaddingWithDefaults(verticalSubtitlesContainer,  paddingEnd = R.dimen.sushi_spacing_page_side)
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    // Keeps the right icon disabled while its API call is running.
    class ApiCallListener(private val snippet: TextSnippetType3View) : ActionCallback {
        /**
         * Success and failure both re-enable the icon, so an API call that fails still leaves the
         * icon tappable again.
         */
        override fun onSuccess(response: ApiCallActionResponse?) {
            snippet.rightIconView.isEnabled = true
        }

        override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
            snippet.rightIconView.isEnabled = true
        }

        /**
         * A disabled view does not fire its click listener, so the icon ignores taps until one of
         * the two results above comes back.
         */
        override fun onStarted() {
            snippet.rightIconView.isEnabled = false
        }
    }
}
