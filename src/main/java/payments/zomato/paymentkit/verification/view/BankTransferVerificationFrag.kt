/*
 * Shows the details a user needs to finish a bank transfer: the bank logo, the amount, the account
 * name and number, a copy button, an expiry field and an instruction button. The host activity
 * must implement ActivityCommunicator, because the view model's repository comes from it.
 * Callbacks must run in order: onAttach stores the listener, onCreateView inflates fragmentView,
 * onViewCreated finds expiryText, and onActivityCreated builds the view model and binds every
 * other view from its repository. Where the repository gives a blank title, a string resource is
 * shown instead.
 */
package payments.zomato.paymentkit.verification.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.zimageloader.ZImageLoader
import payments.zomato.paymentkit.common.BaseViewModelFactory
import payments.zomato.paymentkit.nativeotp.view.ResultDispatcher
import payments.zomato.paymentkit.retry.RetryClickListener
import payments.zomato.paymentkit.verification.data.PaymentStatusPoller
import payments.zomato.paymentkit.verification.viewmodel.BankTransferViewModel
import payments.zomato.ui.android.mvvm.util.ImageLoadListener
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineClickListener

class BankTransferVerificationFrag : Fragment() {

    companion object {}

    internal lateinit var fragmentView: View

    internal lateinit var expiryText: ZTextView

    internal lateinit var viewModel: BankTransferViewModel
    lateinit var listener: ActivityCommunicator
    /**
     * Created along with the fragment and registered on viewModel.expiryData in onActivityCreated,
     * so a single instance serves every expiry update.
     */
    val eventObserver = ResultDispatcher(this, 7)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The factory only runs when the fragment's ViewModelStore has no BankTransferViewModel
        // yet. It reads listener, which onAttach must already have set, or the lateinit access
        // throws.
        val factory = BaseViewModelFactory {
            val repo = listener.fetchRepository()
            BankTransferViewModel(repo, resources)

        }
        viewModel = ViewModelProvider(this, factory).get(BankTransferViewModel::class.java)

        val bankView = fragmentView.findViewById<ZRoundedImageView>(R.id.renamedbank_image)
        val imageUrl = viewModel.repository.bankImageUrl
        // TextUtils.isEmpty treats both null and "" as empty. Either case sets the image to GONE,
        // so it takes no layout space, and no load is started.
        if (!TextUtils.isEmpty(imageUrl)) {
            bankView.visibility = View.VISIBLE
            ZImageLoader.loadImageWithCallback(bankView, null, imageUrl, 0, ImageLoadListener(bankView))
        } else {
            bankView.visibility = View.GONE
        }

        val amountTitle = fragmentView.findViewById<ZTextView>(R.id.renamedtransfer_title)
        amountTitle.text = viewModel.resources.getString(R.string.renamedpayments_transfer)

        val amount = fragmentView.findViewById<ZTextView>(R.id.renamedtransfer_amount)
        amount.text = viewModel.repository.transferAmountText

        val accHeader = fragmentView.findViewById<ZTextView>(R.id.renamedacc_name_title)
        // A non-blank title is shown trimmed, so "  Holder " becomes "Holder". A title made only
        // of spaces trims to empty and falls back to the string resource.
        accHeader.text = if (viewModel.repository.accountNameTitle.trim().isNotEmpty()) viewModel.repository.accountNameTitle.trim() else viewModel.resources.getString(R.string.renamedpayments_account_name)

        val accName = fragmentView.findViewById<ZTextView>(R.id.renamedacc_name)
        accName.text = viewModel.repository.accountName

        val accNumHeader = fragmentView.findViewById<ZTextView>(R.id.renamedacc_number_title)
        accNumHeader.text = if (viewModel.repository.accountNumberTitle.trim().isNotEmpty()) viewModel.repository.accountNumberTitle.trim() else viewModel.resources.getString(R.string.renamedpayments_account_number)

        val accNum = fragmentView.findViewById<ZTextView>(R.id.renamedacc_number)
        accNum.text = viewModel.repository.accountNumber

        val copyButton = fragmentView.findViewById<ZButton>(R.id.renamedcopy_button)
        copyButton.text = viewModel.resources.getString(R.string.renamedorder_tap_to_copy)

        fragmentView.findViewById<ZButton>(R.id.renamedcopy_button).setOnClickListener(RetryClickListener(this, 3))

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. expiryText is
        // already bound here because onViewCreated runs before onActivityCreated.
        viewModel.expiryData.observe(viewLifecycleOwner, eventObserver)

        val title = fragmentView.findViewById<ZButton>(R.id.renamedinstruction_button)
        // Same blank-title fallback as the account headers. The instruction text is fetched twice,
        // once for the check and once for the value.
        title.text = if (viewModel.repository.getTransferInstructionText().trim().isNotEmpty()) viewModel.repository.getTransferInstructionText().trim() else viewModel.resources.getString(R.string.renamedpayments_bank_transfer_instruction)

        fragmentView.findViewById<ZButton>(R.id.renamedinstruction_button).setOnClickListener(TimelineClickListener(this, 13))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that is not an ActivityCommunicator fails at attach time, before any view
        // binding, rather than later with an uninitialized listener.
        if (context is ActivityCommunicator) {
            listener = context
        } else
            throw RuntimeException("Context must be ActivityCommunicator")
    }

    /**
     * Contract the hosting activity must meet. fetchRepository supplies the PaymentStatusPoller
     * that backs every field on this screen.
     */
    interface ActivityCommunicator {
        fun fetchRepository(): PaymentStatusPoller
        fun showInstructions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false because the fragment manager adds the view. It is kept
        // in fragmentView because the later callbacks look views up through it.
        fragmentView = inflater.inflate(R.layout.renamedfragment_bank_transfer_verification, container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        expiryText = fragmentView.findViewById(R.id.renamedacc_expiry)
    }


}
