/*
 * Renders text in Compose through several overloads that all end in the AnnotatedString overload.
 * That overload maps a numeric type to a font size and weight through ZTextView.sizeHelper and
 * applies the okra font family. The ZTextData overload resolves the color, trims the text when a
 * non-zero trimLength is set and parses markdown when it is flagged, caching both results per
 * textData. The TextData, String and string-resource overloads wrap their input and delegate.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.compose.utils.markdown.MarkdownParser
import com.zomato.ui.atomiclib.compose.utils.markdown.parse
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

@Composable
fun ZCText(
    textData: ZTextData,
    modifier: Modifier = Modifier.Companion,
    parserVersion: Int? = 1
) {
    val context = LocalContext.current

    // Keyed only on textData, so the color is recomputed when textData changes but not when the
    // context alone changes.
    val textColor = remember(textData) {
        textData.getTextColor(
            context,
            context.resources.getColor(R.color.sushi_grey_900)
        )
    }

    val parseText = remember(textData) {
        // A trimLength of zero is treated like null, so no trimming is done.
        val trimLength = textData.trimLength?.toInt()?.takeIf {
            it != 0
        }

        val text = if (trimLength != null) {
            ViewUtils2.getTrimmedText(
                trimLength,
                textData.text.toString(),
                textData.prefixText.toString(),
                textData.suffixText.toString()
            )
        } else {
            textData.text.toString()
        }

        // The text's own markdown version wins over the parser version passed in
        if (textData.isMarkdownText == 1) {
            // For example, a null markdownVersion with parserVersion 2 gives 2, and both null
            // gives 1.
            val finalParserVersion = textData.markdownVersion ?: parserVersion ?: 1
            MarkdownParser.parse(text, finalParserVersion)
        } else {
            // Non-markdown text becomes an AnnotatedString with no spans.
            AnnotatedString(text)
        }
    }

    ZCText(
        text = parseText,
        modifier = modifier,
        type = textData.type ?: 12,
        color = Color(textColor)
    )
}

@Composable
fun ZCText(
    textData: TextData,
    modifier: Modifier = Modifier,
    type: Int = 13
) {
    // Nothing is emitted when textData.text is null; the caller's type goes into ZTextData.create.
    textData.text?.let {
        ZCText(
            textData = ZTextData.create(
                type,
                textData
            ),
            modifier = modifier
        )
    }
}

@Composable
fun ZCText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    type: Int = 13,
    colorRes: Int? = null,
    color: Color? = null,
) {
    // The integer weight is passed to FontWeight, which only accepts values from 1 to 1000.
    val fontWeight = ZTextView.sizeHelper.getFontWeight(type)

    val style =
        TextStyle(
            fontSize = dimensionResource(ZTextView.sizeHelper.getTextSizeRes(type)).value.sp,
            fontWeight = FontWeight(fontWeight),
            fontFamily = okraFontFamily,
        )

    Text(
        text = text,
        modifier = modifier,
        color = color ?: colorResource(colorRes ?: R.color.sushi_grey_900),
        style = style
    )
}

@Composable
fun ZCText(
    text: String,
    modifier: Modifier = Modifier,
    type: Int = 13,
    colorRes: Int? = null,
    color: Color? = null,
) {
    ZCText(
        text = AnnotatedString(text),
        modifier = modifier,
        type = type,
        colorRes = colorRes,
        color = color
    )
}

@CompactPreviewLight
@Composable
private fun TextPreview() {
    ZCText(
        textData = ZTextData.create(
            12,
            textStr = "abc"
        )
    )
}

@CompactPreviewLight
@Composable
private fun TextPreviewAnnotated() {
    // With isMarkdown set to 1, "**bold**" goes through MarkdownParser instead of being shown as
    // raw asterisks.
    ZCText(
        textData = ZTextData.create(
            12,
            TextData(
                "abc**bold**",
                isMarkdown = 1
            )
        )
    )
}

@CompactPreviewLight
@Composable
private fun TextPreviewColored() {
    ZCText(
        textData = ZTextData.create(
            12,
            TextData(
                "abc**bold**",
                ColorData("red", "200"),
                isMarkdown = 1
            )
        )
    )
}

@Composable
fun ZCText(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    type: Int = 13
) {
    ZCText(
        text = stringResource(textRes),
        modifier = modifier,
        type = type
    )
}
