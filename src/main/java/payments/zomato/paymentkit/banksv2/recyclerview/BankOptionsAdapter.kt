/*
 * Shows the mapper's BankViewItem rows in a RecyclerView, diffing list updates with
 * BankOptionsDiffCallback. getItemViewType maps each sealed subtype to a view-type constant, and
 * onCreateViewHolder builds the holder for that constant. onBindViewHolder picks its branch by
 * holder class and casts the item back to the matching subtype. These three must stay in step, or
 * the cast fails. Click configs come from the BankOptionsProvider passed in, a different one for
 * each row kind.
 */
package payments.zomato.paymentkit.banksv2.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.search.viewholders.ClickRouter
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.ViewUtils
import payments.zomato.PaymentsBindingAdapters
import payments.zomato.paymentkit.banksv2.BankOptionsProvider
import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescriptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDividerViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderSectionViewHolder

class BankOptionsAdapter(private val listener: BankOptionsProvider) :
    ListAdapter<BankViewItem, RecyclerView.ViewHolder>(BankOptionsDiffCallback()) {
    /**
     * View-type codes only need to differ from one another; they pair getItemViewType with
     * onCreateViewHolder.
     */
    private val TYPE_HEADER = 1
    private val TYPE_DIVIDER = 2
    private val TYPE_OPTION = 3
    private val TYPE_IMAGE_OPTION = 4

    override fun getItemViewType(position: Int): Int {
        // This when is exhaustive over the sealed class, so adding a BankViewItem subtype forces a
        // new branch here.
        return when (getItem(position)) {
            is BankViewItem.HeaderItem -> TYPE_HEADER
            is BankViewItem.DividerItem -> TYPE_DIVIDER
            is BankViewItem.BankOptionItem -> TYPE_OPTION
            is BankViewItem.BankImageOptionItem -> TYPE_IMAGE_OPTION
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Headers are bound with getSavedBankConfig, option rows with getNetBankingConfig and
        // image tiles with getBankTransferConfig, whatever bank type the list was built for.
        when (holder) {
            is TextHeaderSectionViewHolder -> {
                val item = getItem(position) as BankViewItem.HeaderItem
                holder.bind(item.textHeader, listener.getSavedBankConfig())
            }

            is PaymentOptionViewHolder -> {
                val item = getItem(position) as BankViewItem.BankOptionItem
                holder.bind(item.option, listener.getNetBankingConfig())
            }

            is ImageWithDescriptionViewHolder -> {
                 val item = getItem(position) as BankViewItem.BankImageOptionItem
                val data = item.option
                val clickConfig = listener.getBankTransferConfig()

                // Without an image URL the image view is hidden rather than left empty.
                data.imageUrl?.let { url ->
                    ViewUtils.bindImage(
                        holder.image,
                        ZImageData.Companion.create(ImageData(url)),
                        null
                    )
                } ?: run {
                    holder.image.visibility = View.GONE
                }

                PaymentsBindingAdapters.bindText(holder.description, data.imageDescription, null)

                // The whole tile takes the click; the router gets the bank-transfer config and the
                // tile's ImageWithDescription, whose imageObject holds the bank.
                holder.container.setOnClickListener(
                    ClickRouter(
                        21,
                        clickConfig,
                        data
                    )
                )
            }

            is SectionDividerViewHolder -> {
                val item = getItem(position) as BankViewItem.DividerItem
                holder.bind(item.divider)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any code other than the four constants throws ClassCastException.
        return when (viewType) {
            TYPE_HEADER -> {
                TextHeaderSectionViewHolder.TextHeaderSectionViewHolderFactory.create(parent)
            }

            TYPE_DIVIDER -> {
                SectionDividerViewHolder.Factory.create(parent)
            }

            TYPE_OPTION -> {
                PaymentOptionViewHolder.Factory.create(parent)
            }

            TYPE_IMAGE_OPTION -> {
                val inflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView attaches the item view itself.
                val view = inflater.inflate(R.layout.payments_image_with_description, parent, false)
                ImageWithDescriptionViewHolder(view)
            }

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
}
