/*
 * Builds a flat list of wallet rows (description, balance, transaction history and blank spacer
 * rows) and binds them in a RecyclerView according to each row's viewType. The init block calls
 * buildItems once with the constructor values, replaces the adapter's items with the result, and
 * then calls refresh. onCreateViewHolder and onBindViewHolder must agree on the viewType numbers:
 * 1 is the page description, 2 a section header, 3 the balance, 4 a transaction, and 6 a
 * fixed-height spacer. onBindViewHolder casts each item to the class that matches its viewType, so
 * an item whose viewType does not fit its class fails with a ClassCastException.
 */
package payments.zomato.paymentkit.wallets.adapter

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import payments.zomato.paymentkit.wallets.ZTransaction
import payments.zomato.paymentkit.wallets.ZWallet
import payments.zomato.paymentkit.wallets.model.BalanceData
import payments.zomato.paymentkit.wallets.model.EarnCreditsData
import payments.zomato.paymentkit.wallets.model.PageDescription
import payments.zomato.paymentkit.wallets.model.TransactionData
import payments.zomato.paymentkit.wallets.viewholder.CreditsAmountViewHolder
import payments.zomato.paymentkit.wallets.viewholder.PageDescriptionViewHolder
import payments.zomato.paymentkit.wallets.viewholder.TransactionHistoryViewHolder
import payments.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData
import payments.zomato.ui.android.nitro.header.mvvm.viewholder.SectionHeaderViewHolder
import payments.zomato.ui.android.sexyadapter.CustomRecyclerViewData
import payments.zomato.ui.android.sexyadapter.SexyAdapter
import payments.zomato.utility.helpers.ListUtils

class WalletHistoryAdapter(
    var context: Context,
    var transactions: List<ZTransaction>,
    flag: Boolean,
    var zWallet: ZWallet?,
    var showEarnCredits: Boolean
) : SexyAdapter(context) {
    /**
     * Builds the items shown in the recyclerview.
     */
    fun buildItems(): ArrayList<CustomRecyclerViewData> {
        val list = ArrayList<CustomRecyclerViewData>()
        list.add(
            PageDescription(
                context.resources.getString(R.string.renamedpayments_zomato_credits_as_cash)
            )
        )
        val emptyData = CustomRecyclerViewData()
        emptyData.viewType = 6
        list.add(emptyData)
        // The balance block is added only when a wallet exists and its balance_display is
        // non-empty. zWallet is a mutable var, so Kotlin cannot smart-cast it after the null
        // check, and the !! is needed to read it.
        if (zWallet != null && !TextUtils.isEmpty(zWallet!!.balance_display)) {
            val credits_data = HeaderRvData(
                context.resources.getString(R.string.renamedpayments_credit_balance),
                ""
            )
            credits_data.viewType = 2
            // Only the balance header asks for a divider; the history header below keeps the
            // default value of showDivider.
            credits_data.showDivider = true
            list.add(credits_data)
            list.add(BalanceData(zWallet!!.balance_display))
            // The earn-credits row sits inside the balance block, so it never appears without a
            // balance, even when showEarnCredits is true.
            if (showEarnCredits) {
                list.add(
                    EarnCreditsData(
                        context.resources.getString(R.string.renamedpayment_want_more_credits),
                        context.resources.getString(R.string.renamedpayments_earn_credits_by_referring)
                    )
                )
            }
        }
        val emptyData1 = CustomRecyclerViewData()
        emptyData1.viewType = 6
        list.add(emptyData1)
        val emptyData2 = CustomRecyclerViewData()
        emptyData2.viewType = 6
        list.add(emptyData2)
        val emptyData3 = CustomRecyclerViewData()
        emptyData3.viewType = 6
        list.add(emptyData3)
        // The history header is added only when ListUtils reports at least one transaction, so an
        // empty history shows no "credits history" title.
        if (!ListUtils.isNullOrEmpty(transactions)) {
            val history_data = HeaderRvData(
                context.resources.getString(R.string.renamedpayment_credits_history),
                ""
            )
            history_data.viewType = 2
            list.add(history_data)
            for (transaction in transactions) {
                // Null entries are skipped, so there can be fewer transaction rows than
                // transactions.size.
                if (transaction != null) {
                    val transactionData = TransactionData(
                        transaction.added_on, transaction.display_text, transaction.display_amount,
                        transaction.transaction_type, transaction.displayAmountColor, true
                    )
                    list.add(transactionData)
                }
            }
        }
        val emptyData5 = CustomRecyclerViewData()
        emptyData5.viewType = 6
        list.add(emptyData5)
        return list
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The position indexes into the same items list that init filled, so the position maps
        // directly to a buildItems entry.
        val item: Any? = items!![position]
        val dataViewType = (item as CustomRecyclerViewData).viewType

        // View type 6 has no branch, because spacer rows carry no data to bind.
        when(dataViewType) {

            1 -> {
                val description = item as PageDescription
                val holder: PageDescriptionViewHolder = viewHolder as PageDescriptionViewHolder
                val textView: View = holder.view
                // The padding and colour are set only if the holder's view really is a ZTextView,
                // which onCreateViewHolder guarantees for type 1.
                if (textView is ZTextView) {
                    textView.setText(description.description)
                    textView.setPadding(
                        textView.getResources().getDimensionPixelOffset(R.dimen.dimen_12), 0,
                        textView.getResources().getDimensionPixelOffset(R.dimen.dimen_12), 0
                    )
                    textView.setTextColor(textView.getResources().getColor(R.color.sushi_grey_600))
                }

            }

            2 -> {
                val data: HeaderRvData?
                val holder: SectionHeaderViewHolder
                data = item as HeaderRvData
                holder = viewHolder as SectionHeaderViewHolder
                holder.titleView.setText(data.title)
                // Both branches set visibility because view holders are recycled and would
                // otherwise keep the previous row's state. The headers built here always pass an
                // empty subtitle, so the subtitle view ends up GONE for them.
                if (TextUtils.isEmpty(data.subtitle)) {
                    holder.subtitleView.setVisibility(View.GONE)
                } else {
                    holder.subtitleView.setVisibility(View.VISIBLE)
                    holder.subtitleView.setText(data.subtitle)
                }
                holder.separatorView.setVisibility(
                    if (data.showDivider) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                )
            }

            3 -> {
                val balanceData = item as BalanceData
                val creditsHolder: CreditsAmountViewHolder = viewHolder as CreditsAmountViewHolder
                // An empty balance text hides the amount view instead of showing a blank line.
                if (TextUtils.isEmpty(balanceData.getBalanceText())) {
                    creditsHolder.creditsAmountView.visibility = View.GONE
                } else {
                    creditsHolder.creditsAmountView.text = balanceData.getBalanceText()
                    creditsHolder.creditsAmountView.visibility = View.VISIBLE
                }

            }

            4 -> {
                val walletTransactionData = item as TransactionData
                val transactionViewHolder: TransactionHistoryViewHolder = viewHolder as TransactionHistoryViewHolder
                val dateView: ZTextView = transactionViewHolder.dateView
                val resources = dateView.context.resources
                // The added-on value is a timestamp in seconds
                val calendar = Calendar.getInstance(Locale.getDefault())
                // The value is converted to Long before the multiplication, so a seconds value
                // such as 1,700,000,000 becomes 1,700,000,000,000 ms without Int overflow.
                calendar.setTimeInMillis(walletTransactionData.getAddedOn().toLong() * 1000L)
                val df: DateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                // A timestamp that falls on the current day shows the localized "today" string.
                // Any other timestamp is formatted with the "MMM dd, yyyy" pattern in the default
                // locale.
                val todayDate: String =
                    if (DateUtils.isToday(calendar.getTimeInMillis())) resources.getString(
                        R.string.renamedpayment_today
                    ) else df.format(calendar.getTime())
                transactionViewHolder.setTextOrHide(dateView, todayDate)
                var amountColor: Int = walletTransactionData.getColor()
                val transactionType: String = walletTransactionData.getTransactionType()
                // The type is matched case-insensitively, so "purchase" and "PURCHASE" both take
                // the red default. Every other type, including null-safe mismatches, takes the
                // green default.
                if ("Purchase".equals(transactionType, ignoreCase = true)) {
                    // A colour of exactly -2147483647 is replaced by the type's default; any other
                    // value is applied as it is.
                    if (amountColor == -2147483647) {
                        amountColor = dateView.context.resources.getColor(R.color.sushi_zred)
                    }
                    transactionViewHolder.amountView.setTextColor(amountColor)
                    transactionViewHolder.setTextOrHide(
                        transactionViewHolder.amountView,
                        walletTransactionData.getAmount()
                    )
                } else {
                    if (amountColor == -2147483647) {
                        amountColor = dateView.context.resources.getColor(R.color.sushi_color_green)
                    }
                    transactionViewHolder.amountView.setTextColor(amountColor)
                    transactionViewHolder.setTextOrHide(
                        transactionViewHolder.amountView,
                        walletTransactionData.getAmount()
                    )
                }
                transactionViewHolder.setTextOrHide(
                    transactionViewHolder.descriptionView,
                    walletTransactionData.getDescription()
                )
                transactionViewHolder.separatorView.setVisibility(if (walletTransactionData.showSeparator()) View.VISIBLE else View.GONE)
            }

        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        // The spacing is only used for header rows (type 2), which get it on the left, top and
        // right with no bottom padding.
        val pad = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

        return when (viewType) {

            1 -> {
                // The description view is created in code rather than inflated, and
                // onBindViewHolder supplies its padding and colour.
                val textView = ZTextView(parent.context)
                PageDescriptionViewHolder(textView)
            }

            2 -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.renameditem_header_layout_renamed,
                    parent,
                    false
                )
                view.setPadding(pad, pad, pad, 0)
                // The header gets explicit full-width, wrap-height RecyclerView params so that it
                // spans the list width.
                val lp = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                view.layoutParams = lp
                SectionHeaderViewHolder(view)
            }

            3 -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.renamedbalance_layout_renamed,
                    parent,
                    false
                )
                CreditsAmountViewHolder(view)
            }

            4 -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.renamedwallet_item_history,
                    parent,
                    false
                )
                TransactionHistoryViewHolder(view)
            }

            6 -> {
                val dummyView = View(context)
                val dimen = context.resources.getDimensionPixelOffset(R.dimen.dimen_10)
                // A full-width empty View that is dimen_10 tall, used only to make vertical gaps
                // between sections.
                dummyView.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dimen
                )
                WalletProgressViewHolder(dummyView)
            }

            else -> {
                // Unknown view types get a bare View with no layout params, and onBindViewHolder
                // does nothing for them.
                val dummyView = View(context)
                WalletProgressViewHolder(dummyView)
            }

        }
    }

    /**
     * Primary-constructor properties are assigned before this block runs, so buildItems can read
     * context, transactions, zWallet and showEarnCredits. items comes from the superclass, is
     * created here if it is still null, and is cleared before the new rows are added so that
     * repeated filling does not duplicate them.
     */
    init {
        val list: List<CustomRecyclerViewData> = buildItems()
        if (items == null) {
            items = ArrayList()
        }
        items!!.clear()
        items!!.addAll(list)
        refresh()
    }
}
