/*
 * Shows the bank list for one bank type, chosen through the launching intent, as a five-column
 * grid backed by BankOptionsViewModel. onCreate reads the type, builds the view model through a
 * factory, starts the fetch and binds the layout. The view model's item list feeds the adapter,
 * and the search field rebuilds or filters items from the last loaded response. Every bank click
 * from a grid tile or a list row ends in viewModel.selectBank, and an observer on the
 * selected-bank LiveData reacts to it.
 */
package payments.zomato.paymentkit.banksv2

import android.os.Bundle
import android.view.View
import android.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.ViewDataObserver
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineClickListener
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.banksv2.recyclerview.BankOptionsAdapter
import payments.zomato.paymentkit.common.BaseViewModelFactory
import payments.zomato.paymentkit.databinding.BanksFragmentBinding
import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescription
import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescriptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderSectionViewHolder
import payments.zomato.paymentkit.tracking.PaymentTracker

class BankOptionsActivity : BaseActivity() {
    lateinit var binding: BanksFragmentBinding
    internal lateinit var viewModel: BankOptionsViewModel

    lateinit var bankType: BankTypes

    override fun onBackPressed() {
        PaymentTracker.trackEvent("SDKBankOptionsBackPressed")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_bank_options)
        PaymentTracker.trackEvent("SDKBankOptionsPageLoaded")

        val activityTitle = getString(R.string.payments_bank_page_title)
        setPageTitle(activityTitle)

        // The "bank_type" extra must hold a serialized BankTypes, or onCreate fails with a
        // RuntimeException before any view is bound.
        bankType = intent.extras?.getSerializable("bank_type") as? BankTypes
                ?: throw RuntimeException("[CRASH] SDK could not figure out the request is for netbanking or bank transfer")

        binding = BanksFragmentBinding.bind(findViewById(R.id.bank_options_container))
        // ViewModelProvider returns the existing instance after a configuration change, so the
        // factory lambda and its bankType apply only on first creation.
        viewModel = ViewModelProvider (this,
                BaseViewModelFactory {
                    BankOptionsViewModel(bankType, this.application) }
                ).get(BankOptionsViewModel::class.java)
        // fetchData runs on every onCreate, including recreation, against the same view model.
        viewModel.fetchData()
        binding.setViewModel(viewModel)
        // The lifecycle owner lets data-bound LiveData expressions in the layout update the views.
        binding.lifecycleOwner = this

        // The adapter asks this provider for one listener per item kind, and each listener is
        // created once here.
        val bankOptionsAdapter = BankOptionsAdapter(object : BankOptionsProvider {
            private val paymentOptionListener = PaymentOptionListener(this@BankOptionsActivity)
            private val imageItemListener = ImageItemListener(this@BankOptionsActivity)
            private val headerItemListener = HeaderItemListener()

            override fun getNetBankingConfig() = paymentOptionListener
            override fun getBankTransferConfig() = imageItemListener
            override fun getSavedBankConfig() = headerItemListener
        })

        binding.banksList.adapter = bankOptionsAdapter
        val layoutManager = GridLayoutManager(this, NUM_COLUMNS)
        // Span sizes depend on the view type at each position, so this lookup needs the same
        // adapter the list shows.
        layoutManager.spanSizeLookup = SpanSizeLookupImpl(bankOptionsAdapter)
        binding.banksList.layoutManager = layoutManager

        viewModel.bankList.observe(this, ViewDataObserver(bankOptionsAdapter, 29))
        viewModel.selectedBankLiveData.observe(this, BankOptionsObserver(this, 0))

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String?): Boolean {
                // Clearing the query jumps back to the top before the full list is rebuilt.
                if (query.isNullOrBlank()) {
                    (binding.banksList.layoutManager as GridLayoutManager).scrollToPositionWithOffset(0, 0)
                }

                // If no response has arrived yet, typing changes nothing; a resource without data
                // sets the list to null.
                viewModel.bankListResource.value?.let { resource ->
                    viewModel.bankListMediator.value = if (query.isNullOrBlank())
                        resource.data?.response?.let { response -> viewModel.bankAdapterHelper.buildItems(response) }
                    else
                        resource.data?.response?.let { response -> viewModel.bankAdapterHelper.filterItemsOnQuery(response, query) }
                }

                // Returning true marks each query change as handled.
                return true
            }

            // Submitting is consumed with no extra action because filtering already happens on
            // every change.
            override fun onQueryTextSubmit(query: String?): Boolean = true
        })

        binding.noContentView.setRetryClickListener(TimelineClickListener(this, 7))
    }

    /**
     * Only tiles whose imageObject is a ZBank select a bank; other tiles do nothing.
     */
    class ImageItemListener(private val activity: BankOptionsActivity) : ImageWithDescriptionViewHolder.OnImageWithDescriptionClickListener {
        override fun onImageWithDescriptionClicked(item: ImageWithDescription) {
            (item.imageObject as? ZBank)?.let { activity.viewModel.selectBank(it) }
        }
    }

    class PaymentOptionListener(private val activity: BankOptionsActivity) : PaymentOptionViewHolder.PaymentOptionListener {
        override fun onContainerClicked(view: View, item: PaymentOption) {
            (item.optionObject as? ZBank)?.let { activity.viewModel.selectBank(it) }
        }

        override fun onRightIconClicked(view: View, item: PaymentOption) { /* Noop */ }

        /**
         * Tapping the tokenisation info also selects the bank, the same as tapping the row.
         */
        override fun onTokenisationInfoClicked(item: PaymentOption) {
            (item.optionObject as? ZBank)?.let { activity.viewModel.selectBank(it) }
        }
    }

    /**
     * Header clicks are accepted and ignored.
     */
    class HeaderItemListener : TextHeaderSectionViewHolder.OnTextHeaderSectionClickListener {
        override fun onTextHeaderSectionClick(item: TextHeaderData) { /* Do nothing */
        }
    }

    class SpanSizeLookupImpl(private val bankOptionsAdapter: BankOptionsAdapter) : GridLayoutManager.SpanSizeLookup() {
        // Items of view type 4 take a single column, all others the full row
        override fun getSpanSize(position: Int): Int = when (bankOptionsAdapter.getItemViewType(position)) {
            // With five columns, view-type-4 tiles take one span each, so five of them fill a row.
            4 -> 1
            else -> 5
        }
    }

    companion object {
        private const val NUM_COLUMNS = 5
    }
}
