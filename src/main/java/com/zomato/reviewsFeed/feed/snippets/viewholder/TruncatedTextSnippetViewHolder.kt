/*
 * Shows one review text in a feed list and lets its translation be requested and rated. bindData
 * stores the item, so that rebind and title clicks can read it later. It then parses the markdown
 * text and fills the title, either in full or cut to truncationLimit characters with a bold tail.
 * It also shows or hides the translation view and applies padding. Events from the translation
 * view come to this holder through its listener overrides and are passed on to Interaction.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import com.zomato.ui.atomiclib.data.text.ZTextData
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.utils.TextViewUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostComparable
import com.zomato.reviewsFeed.feed.snippets.models.TruncatedTextSnippetData
import com.zomato.ui.android.snippets.TranslationFeedbackListener
import com.zomato.ui.android.snippets.TranslationFeedbackViewModel
import com.zomato.ui.android.snippets.V2ReviewTranslationView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class TruncatedTextSnippetViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView),
    TranslationFeedbackListener {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Callbacks supplied by the owner of the list: a tap on the title, a translation request,
     * feedback on a translation, and a message to show.
     */
    interface Interaction {
        fun onTruncatedTextSnippetViewMoreClicked(snippet: FeedPostComparable, trackingInfoList: List<TrackingData>?)
        fun translateReview(id: String, interaction: TranslationFeedbackViewModel)

        fun onTranslationFeedbackButtonClick(
            id: String,
            id1: Int,
            languageSource: String,
            targetLanguage: String,
            translationProvider: String,
            interaction: TranslationFeedbackViewModel
        )

        fun showMessage(messageId: Int)
    }

    /**
     * Number of parsed characters kept before the delimiter and tail are added; text of exactly
     * 250 characters is shown whole.
     */
    val truncationLimit = 250
    /**
     * Last item passed to bindData; null until the first bind, and while it is null both rebind
     * and the title click do nothing.
     */
    var snippetData: TruncatedTextSnippetData? = null
    val titleView: ZTextView = itemView.findViewById(R.id.itemTruncatedTextSnippetTitle)
    val translationView: V2ReviewTranslationView = itemView.findViewById(R.id.translation_handler_view)
    var interaction: Interaction? = null

    init {
        // Registering this holder as the translation view's listener is what routes its events
        // through the overrides below.
        translationView.setInteraction(this)
        // Without a movement method, links in the parsed markdown text would not respond to taps.
        titleView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun rebind() {
        snippetData?.let {
            bindData(it)
        }
    }

    /**
     * The primary constructor's init runs first, so titleView already exists here; only holders
     * built with this constructor react to title taps.
     */
    constructor(itemView: View, interaction: Interaction?) : this(itemView) {
        this.interaction = interaction
        // snippetData is read when the tap happens rather than when the listener is set, so a
        // recycled holder reports the item it currently shows, with an empty tracking list.
        titleView.setOnClickListener { snippetData?.let { this.interaction?.onTruncatedTextSnippetViewMoreClicked(it, emptyList())  } }
    }

    /**
     * The translation view model is passed along so that the receiver can send the result back to
     * the translation view.
     */
    override fun translateReview(id: String, interaction: TranslationFeedbackViewModel) {
        this.interaction?.translateReview(id, interaction)
    }

    // The holder has no feedback sheet of its own and its title does not change with the
    // translation, so both events are left to the translation view.
    override fun showFeedbackSheet(deeplink: String, viewModel: TranslationFeedbackViewModel) {}

    override fun onTranslationLoaded() {}

    /**
     * All arguments are passed to Interaction unchanged, including the view model that will
     * receive the outcome.
     */
    override fun onTranslationFeedbackButtonClick(id: String, id1: Int, sourceLanguage: String, targetLanguage: String, provider: String, interaction: TranslationFeedbackViewModel) {
        this.interaction?.onTranslationFeedbackButtonClick(id,id1, sourceLanguage, targetLanguage, provider, interaction)
    }

    // The requested message id is ignored; a generic retry message is always shown
    override fun showMessage(messageId: Int) {
        this.interaction?.showMessage(R.string.dialog_try_again_later)
    }

    fun bindData(data: TruncatedTextSnippetData) {
        snippetData = data

        // title
        val currentReviewText = data.currentReviewText
        if (!currentReviewText.isNullOrBlank()) {
            // All of the branches below check the parsed result rather than the raw review text.
            val displayText = MarkdownParser.parse(currentReviewText, true, titleView.context)

            // Truncated items get the default text style and a possible cut. Other items are
            // styled from titleData and shown whole.
            if (data.isTruncated) {
                // Parsing can leave nothing visible even when the raw text was not blank, so the
                // title is hidden in that case too.
                if (TextUtils.isEmpty(displayText) || displayText.isBlank()) {
                    titleView.visibility = View.GONE
                } else {
                    titleView.visibility = View.VISIBLE
                    TextViewUtils.applyDefaultStyle(titleView)
                    // For example, a 180-character text is shown as it is, while a 400-character
                    // text keeps characters 0 to 249, followed by the delimiter and the
                    // placeholder.
                    if (displayText.length <= truncationLimit) {
                        titleView.text = displayText
                    } else {
                        val truncationDelimiter = ResourceUtils.getString(R.string.expandable_text_delimiter)
                        val moreClickPlaceholder = ResourceUtils.getString(R.string.truncated_text_tail_placeholder)
                        // TextUtils.concat and SpannableString carry over any spans on the kept
                        // part, so markdown styling survives the cut.
                        val spannable = SpannableString(
                            TextUtils.concat(
                                displayText.subSequence(0, truncationLimit),
                                truncationDelimiter,
                                moreClickPlaceholder
                            )
                        ).apply {
                            // The start is counted back from the end, so only the placeholder
                            // turns bold whatever the delimiter's length. With 250 kept
                            // characters, a 3-character delimiter and a 9-character placeholder,
                            // the length is 262 and the span covers 253 to 262.
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                length - moreClickPlaceholder.length,
                                length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                        }
                        titleView.text = spannable
                    }
                }
            } else {
                titleView.visibility = View.VISIBLE
                // Styling is applied before the text is assigned, so the parsed markdown is what
                // the title ends up showing.
                ViewUtils2.setTextData(titleView, ZTextData.create(data = data.titleData))
                titleView.text = displayText
            }
        } else {
            titleView.visibility = View.GONE
        }

        // Translation
        if (data.translationData != null) {
            // The view is shown only when translation data exists, but setData below runs in both
            // cases and receives null when there is none.
            translationView.visibility = View.VISIBLE
        } else {
            translationView.visibility = View.GONE
        }

        translationView.setData(data.translationData)

        // layout config
        data.layoutConfigData.let {
            // Padding is given in dp and converted to pixels on every bind, so a recycled view
            // never keeps the previous item's padding.
            titleView.setPaddingRelative(
                ViewUtils2.toPx(it.paddingStart, titleView.context),
                ViewUtils2.toPx(it.paddingTop, titleView.context),
                ViewUtils2.toPx(it.paddingEnd, titleView.context),
                ViewUtils2.toPx(it.paddingBottom, titleView.context)
            )
        }
    }
}
