package com.zomato.android.zcommons.utils

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.TouchFeedbackListener
import com.zomato.android.zcommons.webview.ui.DispatchingClickListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView

class TextViewUtils {
    companion object {

        @JvmStatic
        fun enableLinkTouch(textView: TextView)
        {
            textView.setOnTouchListener(TouchFeedbackListener(textView, 1))
        }

        @JvmStatic
        fun setTruncatedTextWithTail(
            textView: ZTextView,
            text: SpannableStringBuilder,
            clickableText: String,
            tailTextClickListener: DispatchingClickListener
        )
        {
            val color: Int = ResourceUtils.getColorFromAttr(R.attr.themeColor500)
            // Empty text leaves the view's current text unchanged.
            if (!TextUtils.isEmpty(text)) {
                // Text of at most 200 characters, or with no tail text, is shown whole.
                if (TextUtils.isEmpty(clickableText) || text.length <= 200) {
                    textView.setText(text)
                } else {
                    // Without LinkMovementMethod the ClickableTextSpan would never receive clicks.
                    textView.setMovementMethod(LinkMovementMethod.getInstance())
                    // For example, 250 characters become the first 200, then "...", then
                    // clickableText styled in the theme colour and dispatching to the listener.
                    textView.setText(
                        BaseCommonLib.appendStyledSpans(
                            TextUtils.concat(
                                text.subSequence(
                                    0,
                                    200
                                ),
                                "..."
                            ),
                            clickableText,
                            ClickableTextSpan(
                                color,
                                tailTextClickListener
                            )
                        )
                    )
                }
            }
        }

        /**
         * Plain body styling for text shown without its own text data (a recycled view may still
         * hold another bind's styling): body type 13 in the default grey.
         */
        @JvmStatic
        fun applyDefaultStyle(textView: ZTextView) {
            textView.setTextViewType(13)
            textView.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_900))
        }

        /**
         * Clears what a previous read-more bind left on the view: its text, its link movement
         * method and its click listener.
         */
        @JvmStatic
        fun resetTextView(textView: TextView) {
            textView.text = null
            textView.movementMethod = null
            textView.setOnClickListener(null)
        }

        /**
         * Shows text whole when it has at most 200 characters; longer text is cut to 200, followed
         * by "..." and readMoreText in the theme colour, which calls readMoreListener when tapped.
         */
        @JvmStatic
        fun setReadMoreText(
            textView: TextView,
            text: CharSequence,
            readMoreText: String,
            readMoreListener: View.OnClickListener
        ) {
            if (TextUtils.isEmpty(readMoreText) || text.length <= 200) {
                textView.text = text
                return
            }
            val color: Int = ResourceUtils.getColorFromAttr(R.attr.themeColor500)
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = BaseCommonLib.appendStyledSpans(
                TextUtils.concat(text.subSequence(0, 200), "..."),
                readMoreText,
                ClickableTextSpan(color, readMoreListener)
            )
        }
    }
}
