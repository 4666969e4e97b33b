/*
 * Shows the card tokenisation screen as a RecyclerView list of three row kinds: text headers, info
 * snippets and payment options. getItemViewType maps each CardTokenisationItem subclass to a view
 * type, onCreateViewHolder builds the matching holder and onBindViewHolder fills it, while
 * ListAdapter with CardTokenisationDiffCallback works out list changes. Info snippet rows are
 * built in code, one horizontal row per subtitle. Headers and payment options delegate to their
 * holders' bind. Taps on payment options reach the listener of the ClickEvent given to the
 * constructor.
 */
package payments.zomato.paymentkit.tokenisation

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.TextBinder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderSectionViewHolder
import payments.zomato.ui.android.utils.CommonLib
import payments.zomato.ui.android.utils.ViewUtils
import payments.zomato.utility.helpers.HexUtils

/**
 * clickEvent's listener is handed to every PaymentOptionViewHolder at bind time; with
 * NoOpClickEvent, taps on options do nothing.
 */
class CardTokenisationAdapter(private val clickEvent: ClickEvent) :
    ListAdapter<CardTokenisationItem, RecyclerView.ViewHolder>(CardTokenisationDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // The when covers every subclass of the sealed CardTokenisationItem with no else branch,
        // so a new subclass will not compile until it gets a view type here.
        return when (getItem(position)) {
            is CardTokenisationItem.TextHeaderItem -> TYPE_TEXT_HEADER
            is CardTokenisationItem.InfoSnippetItem -> TYPE_INFO_SNIPPET
            is CardTokenisationItem.PaymentOptionItem -> TYPE_PAYMENT_OPTION
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is on the holder class, and the as? casts turn a mismatched item into null
        // instead of an exception.
        when (holder) {

            is TextHeaderSectionViewHolder -> {
                val textHeaderItem = getItem(position) as? CardTokenisationItem.TextHeaderItem
                holder.bind(textHeaderItem?.textHeader, null)
            }
            is TokenisationViewHolder -> {
                val tokeniseationItem = getItem(position) as? CardTokenisationItem.InfoSnippetItem
                // A snippet with null infoSnippetData binds nothing and keeps whatever the holder
                // showed before.
                tokeniseationItem?.infoSnippetData?.let {
                    TextBinder.setData(holder.titleView, it.title, null)
                    // Holders are reused, so subtitle rows from an earlier binding are cleared
                    // before new rows are added.
                    holder.subtitlesView.removeAllViews()
                    it.subtitles?.forEachIndexed { index, subTitle ->

                        val subtitlesLinearLayout = LinearLayout(holder.itemView.context)
                        subtitlesLinearLayout.orientation = LinearLayout.HORIZONTAL
                        val linearLayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // Only rows after the first get a top margin, so three subtitles produce
                        // two gaps and the first sits directly under the title.
                        if (index > 0) {
                            linearLayoutParams.setMargins(0, holder.itemView.resources.getDimension(R.dimen.sushi_spacing_extra).toInt(), 0, 0)
                        }
                        subtitlesLinearLayout.layoutParams = linearLayoutParams
                        // Icon and text are each optional; a subtitle with neither still adds an
                        // empty row.
                        subTitle.icon?.let { icon ->
                            val subtitleIconTextView = ZIconFontTextView(holder.itemView.context)
                            val titleIconLayoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            titleIconLayoutParams.gravity = Gravity.CENTER_VERTICAL
                            subtitleIconTextView.layoutParams = titleIconLayoutParams
                            subtitleIconTextView.setTextColor(
                                if (!TextUtils.isEmpty(icon.color)) {
                                    CommonLib.parseColor(icon.color)
                                } else {
                                    androidx.core.content.ContextCompat.getColor(holder.itemView.context, R.color.sushi_green_600)
                                }
                            )
                            // With a null code, the icon view is still added but shows no text.
                            icon.code?.let { code ->
                                subtitleIconTextView.text = HexUtils.hexToChar(code)
                            }
                            subtitlesLinearLayout.addView(subtitleIconTextView)

                        }
                        subTitle.title?.let { titleData ->
                            val subtitleTextView = ZTextView(holder.itemView.context)
                            val titleDataLayoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            subtitleTextView.layoutParams = titleDataLayoutParams
                            // Page-side padding is set on both sides of the text, which separates
                            // it from the icon before it.
                            subtitleTextView.setPadding(holder.itemView.resources.getDimension(R.dimen.sushi_spacing_page_side).toInt(), 0, holder.itemView.resources.getDimension(R.dimen.sushi_spacing_page_side).toInt(), 0)

                            TextBinder.setData(subtitleTextView, titleData.text, null)
                            subtitlesLinearLayout.addView(subtitleTextView)
                        }
                        holder.subtitlesView.addView(subtitlesLinearLayout)
                    }

                    // Bordered snippets get their background from ViewUtils.setViewBackground with
                    // a value derived from R.dimen.dimen_16, a white fill color and
                    // sushi_grey_200. Otherwise contentView is set to GONE.
                    if (it.shouldShowBorder) {
                        val backgroundColor = androidx.core.content.ContextCompat.getColor(holder.itemView.context, R.color.sushi_white)

                        ViewUtils.setViewBackground(
                            com.google.android.exoplayer2.analytics.g.d(holder.itemView, R.dimen.dimen_16).toFloat(),
                            backgroundColor,
                            holder.itemView.context.resources.getColor(R.color.sushi_grey_200),
                            holder.itemView
                        )
                    } else {
                        holder.contentView.visibility = View.GONE
                    }


                }
            }
            is PaymentOptionViewHolder -> {
                val paymentItem = getItem(position) as? CardTokenisationItem.PaymentOptionItem
                // If the cast fails, the holder receives a null option.
                holder.bind(paymentItem?.option, clickEvent.listener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type that getItemViewType does not return ends in the exception below.
        return when (viewType) {
            TYPE_TEXT_HEADER -> TextHeaderSectionViewHolder.create(parent)
            TYPE_INFO_SNIPPET -> TokenisationViewHolder.create(parent)
            TYPE_PAYMENT_OPTION -> PaymentOptionViewHolder.create(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    companion object {
        /**
         * The three values only need to be distinct; nothing in the shown code depends on their
         * order.
         */
        private const val TYPE_TEXT_HEADER = 2
        private const val TYPE_INFO_SNIPPET = 1
        private const val TYPE_PAYMENT_OPTION = 3
    }

}
