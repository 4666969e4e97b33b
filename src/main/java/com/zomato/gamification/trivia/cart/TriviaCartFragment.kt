/*
 * Shows the trivia cart page on the generic trivia fragment and adds a checkout button pinned to
 * the bottom of its root view. The cart view model is created lazily from the serialized page
 * config in the arguments, and it also serves as the screen's view model for the base class. When
 * the page's payment SDK data arrives, the fragment starts the payment kit and asks it for the
 * default payment method. CartPaymentCallback sends the result back to the view model, which posts
 * button data. The fragment adjusts that data against the cart state before binding it to the
 * button.
 */
package com.zomato.gamification.trivia.cart

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.gamification.GamificationConstants
import com.zomato.gamification.GamificationCuratorImpl
import com.zomato.gamification.GamificationSnippetInteractionInterface
import com.zomato.gamification.GamificationSnippetInteractionProvider
import com.zomato.gamification.trivia.TriviaGenericPageType
import com.zomato.gamification.trivia.TriviaApiService
import com.zomato.gamification.trivia.generic.TriviaGenericFragment
import com.zomato.gamification.trivia.generic.TriviaGenericScreen
import com.zomato.gamification.trivia.generic.TriviaGenericSections
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest

class TriviaCartFragment : TriviaGenericFragment() {
    companion object {
        fun newInstance(config: TriviaGenericPageConfig) : TriviaCartFragment {
            return TriviaCartFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read back in viewModelCart, or the fragment falls
                    // back to the default cart config.
                    putSerializable("trivia_config_key", config)
                }
            }
        }
    }

    /**
     * The base class reads this property, so it and the cart-specific code share one lazily
     * created TriviaCartViewModel.
     */
    override val viewModel: TriviaGenericScreen get() = provideViewModel

    private val provideViewModel by lazy {
        getCartViewModel()
    }

    private val viewModelCart: TriviaCartViewModel by lazy {
        // API 33 and above use the typed getSerializable, and older versions use the deprecated
        // form with a safe cast. If the arguments are missing or hold another type, the config
        // becomes a CART page pointing at the cart URL.
        val config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                "trivia_config_key",
                TriviaGenericPageConfig::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("trivia_config_key") as? TriviaGenericPageConfig
        } ?: TriviaGenericPageConfig(
            type = TriviaGenericPageType.CART,
            url = GamificationConstants.cartUrl
        )

        // The provider is scoped to this fragment, and the factory runs only when no instance
        // exists yet. The config and repository built here therefore apply only to the first
        // creation, and later lookups return the same view model.
        val viewModel = ViewModelProvider(
            this,
            TriviaCartViewModel.Companion.Factory(
                config,
                TriviaCartRepository(
                    config,
                    CommonsKitHelper.createService(TriviaApiService::class.java)
                ),
                GamificationCuratorImpl()
            )
        ).get(TriviaCartViewModel::class.java)

        viewModel
    }

    /**
     * The adapter parameter is ignored, and sections are built from the fragment's own adapter.
     */
    override fun getItemDecorations(adapter: UniversalAdapter?): List<RecyclerView.ItemDecoration> {
        return TriviaGenericSections(activity, this.adapter).buildSections()
    }

    fun getCartViewModel(): TriviaCartViewModel {
        return viewModelCart
    }

    /**
     * Built on first use, and requireActivity throws if the fragment is not attached at that
     * point.
     */
    override val interaction: GamificationSnippetInteractionInterface by lazy {
        TriviaCartSnippetInteractionProvider(
            requireActivity(),
            "key_interaction_source_gamification",
            InteractionProvider()
        )
    }

    class InteractionProvider : GamificationSnippetInteractionProvider.InteractionCallback
    /**
     * Stays null until onViewCreated creates it, and bindData calls are skipped while it is null.
     */
    var cartButton: GenericCartButton? = null

    override fun observeData() {
        super.observeData()
        // buttonData emits null when the page result has no cart response, and that case does
        // nothing.
        getCartViewModel().buttonData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // The payment kit needs a live FragmentActivity, so the work runs only while the
                // fragment is added and its activity is neither finishing nor destroyed.
                val firstFragment: Fragment = this
                (if (firstFragment.isAdded) firstFragment else null)?.apply {
                    val activity = activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val serviceType = it.serviceType ?: "GAMIFICATION_SERVICE"
                        val countryId = it.countryID?.toString()
                        // Without a country id the payment kit is not started and no default
                        // payment is requested.
                        if (countryId != null) {
                            // Each non-null emission builds a new PaymentKit, replacing the view
                            // model's previous one.
                            getCartViewModel().initPaymentKit(
                                activity = activity,
                                serviceType = serviceType,
                                countryId = countryId
                            )
                            val viewModel = getCartViewModel()
                            // The request is built from the live data's current value rather than
                            // the observed argument.
                            val value = viewModel.buttonData.value
                            if (value != null) {
                                // The callback reports back to the view model. onStart shows the
                                // loading state, and a selection or dismissal rebuilds the button.
                                viewModel.paymentsKit?.processDefaultPayment(
                                    CartPaymentCallback(viewModel),
                                    DefaultPaymentMethodRequest(
                                        value.amount,
                                        value.onlinePaymentFlag,
                                        value.paymentMethodId,
                                        value.paymentMethodType,
                                        value.criteria,
                                        value.userDetails?.phoneNumber,
                                        null,
                                        value.zcredits,
                                        null,
                                        value.additionalParams,
                                        value.businessFeatures
                                    )
                                )
                            }
                        }
                    }
                }
            }
        })
        // The checkout flag is computed first as !checkoutEnabled || total != 0.0f, where a null
        // total counts as non-zero. If that is true, checkout is enabled. If it is false, the
        // posted data had checkout enabled and a total of exactly 0.0f, and checkout stays enabled
        // only when there is no instrument or its status is "0". For example, a zero total with a
        // status "1" instrument disables checkout.
        getCartViewModel().buttonLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                //Checkout button
                it.checkoutEnabled = (!it.checkoutEnabled || getCartViewModel().cartModel.total != 0.0f).let { prevValue ->
                    if (!prevValue) {
                        getCartViewModel().let { viewModel ->
                            viewModel.cartModel.paymentData.instrument?.status == "0" ||
                                    viewModel.cartModel.paymentData.instrument == null
                        }
                    } else {
                        prevValue
                    }
                }

                // This overrides the view model's paymentHidden, hiding payment details in the
                // same two cases where updateCartButton shows add or change.
                it.paymentHidden = getCartViewModel().cartModel.paymentData.instrument == null ||
                        getCartViewModel().cartModel.paymentData.instrument?.status == "0"
                cartButton?.bindData(it)
            }
        })
    }

    /**
     * The button is added only when the root view is a ViewGroup. Its FrameLayout params with
     * bottom gravity take effect only in a frame-style parent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Trivia Cart Button
        cartButton = GenericCartButton(view.context).apply {
            // Full width, natural height,
            // pinned to the bottom.
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM
            }
        }
        cartButton?.let {
            (view as? ViewGroup)?.addView(it)
        }
    }
}
