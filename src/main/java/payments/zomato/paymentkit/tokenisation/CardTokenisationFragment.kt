/*
 * Binds the tokenisation page's views and gets a CardTokenisationViewModel built from the init
 * data. Each of the view model's LiveData streams is routed to a numbered dispatcher object that
 * holds this fragment, so the per-stream handling lives in those dispatchers. The first fetch
 * starts in onViewCreated after the loading flag is set. A result under request code 10 repeats
 * those same two steps.
 */
package payments.zomato.paymentkit.tokenisation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.zomatoAwards.DispatchingObserver
import com.zomato.gamification.handcricket.rewards.RewardsObserver
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.ClickDispatchListener
import com.zomato.ui.lib.organisms.snippets.timeline.type1.DispatchingClickListener
import java.lang.ref.WeakReference
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.banksv2.BankOptionsObserver
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.BaseViewModelFactory
import payments.zomato.paymentkit.nativeotp.view.ResultDispatcher
import payments.zomato.paymentkit.paymentszomato.view.PaymentsObserver
import payments.zomato.paymentkit.tracking.PaymentTracker

/**
 * Full page that lists the saved cards to be tokenised, read from the "init_data"
 * TokenisationInitData argument. "Verify now" on a card opens verification under request code 10;
 * its result reloads the list.
 */
class CardTokenisationFragment : Fragment() {

    /**
     * Null until onViewCreated runs. onActivityResult reaches it only through ?. calls, so a
     * result that arrives before the view exists does nothing.
     */
    var viewModel: CardTokenisationViewModel? = null
    var adapter: CardTokenisationAdapter? = null
    /** The card whose verification was started last. */
    var card: ZCard? = null

    /**
     * Bound in onViewCreated; reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rv: RecyclerView
    lateinit var title: ZTextView
    lateinit var subtitle: ZTextView
    lateinit var image: ZRoundedImageView
    lateinit var ncv: PaymentsNoContentView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.payments_fragment_card_tokenisation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv = view.findViewById(R.id.rv)
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        image = view.findViewById(R.id.image)
        ncv = view.findViewById(R.id.ncv)
        // The close button is looked up as nullable, so a layout without it simply gets no
        // listener. Its click and the no-content retry go to dispatchers keyed 25 and 7.
        view.findViewById<View>(R.id.cross_button_container)?.setOnClickListener(ClickDispatchListener(this, 25))
        ncv.setRetryClickListener(DispatchingClickListener(this, 7))

        // A missing or differently typed argument gives null instead of a crash, and that null
        // reaches both the tracker and the view model.
        val initData = arguments?.getSerializable("init_data") as? TokenisationInitData
        PaymentTracker.trackEvent("SDKVerificationScreenLoaded", source = initData?.source)

        adapter = CardTokenisationAdapter(FragmentClickEvent(this))
        rv.adapter = adapter

        // The factory lambda runs only when no view model exists yet for this fragment, so on
        // recreation the existing instance and its initData are kept. The context is held through
        // a WeakReference.
        val vm = ViewModelProvider(this,
            BaseViewModelFactory { CardTokenisationViewModel(WeakReference(context), initData) }
        ).get(CardTokenisationViewModel::class.java)
        viewModel = vm
        // itemsView has two observers: the dispatcher keyed 4 and the one below, which hides the
        // no-content view on every emission, even an empty list.
        vm.itemsView.observe(viewLifecycleOwner, ResultDispatcher(this, 4))
        // Once cards have arrived the loader/error view makes way for the list.
        vm.itemsView.observe(viewLifecycleOwner) { ncv.visibility = View.GONE }
        vm.headerView.observe(viewLifecycleOwner, RewardsObserver(this, 14))
        vm.loadingStateView.observe(viewLifecycleOwner, DispatchingObserver(this, 19))
        vm.errorMessageView.observe(viewLifecycleOwner, BankOptionsObserver(this, 5))
        vm.popupView.observe(viewLifecycleOwner, PaymentsObserver(this, 5))

        // The loading flag is set before fetchData, so the loading state is already in place when
        // the request starts.
        vm.loadingStateLD.value = true
        vm.fetchData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A finished verification changes the card's state, so the list is loaded again.
        if (requestCode == 10) {
            // Same order as the first load. resultCode and data are not read, so any result under
            // code 10 reloads the list, a cancelled one included.
            viewModel?.loadingStateLD?.value = true
            viewModel?.fetchData()
        }
    }
}
