/*
 * Drives the payment options page from the payment-methods fetch. The loader shows while loading;
 * on error the error state is shown and the loader flag is cleared. On success it publishes the
 * header and warning banner and replaces the options list with the curated response. It then
 * starts a wallets fetch and logs a page-load event listing the saved cards found in the response.
 * The options list is set before the wallets fetch starts, so the wallet observer has a list to
 * update.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import okhttp3.FormBody
import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.utils.ZCardUtils
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodsV2Response
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.tracking.PaymentTracker

internal class PaymentMethodsObserver(private val viewModel : PaymentOptionsViewModel) : Function1<Resource<out ApiResponse2<PaymentMethodsV2Response>>, Unit> {

    override fun invoke(resource: Resource<out ApiResponse2<PaymentMethodsV2Response>>) {

        when(resource.status) {


            Resource.Status.LOADING -> {
                viewModel.showLoader()
            }


            Resource.Status.SUCCESS -> {
                viewModel.hideLoader()
                viewModel.errorVisible.value = false

                resource.data?.response?.let { body ->
                    viewModel.header.postValue(body.header)
                    viewModel.warningBanner.postValue(body.warningBanner)
                }

                // A null data clears the options list instead of keeping the previous one.
                viewModel.optionsData.value = resource.data?.let { viewModel.listCurator.curate(it) }

                // The manage page asks the wallets endpoint for its settings variant
                val builder = FormBody.Builder()
                if (viewModel.page == PaymentOptionsPageType.MANAGE) {
                    FormBodyUtils.addParam(builder, "payment_settings_page", "1")
                }
                viewModel.repository.fetchWallets(builder.build())

                val body = resource?.data?.response

                val cards = ArrayList<ZCard>()

                // Gathers every non-null card from every item of every section, in section order,
                // skipping null sections. For example, two sections holding one card each give a
                // two-entry list for the CSV fields.
                body?.sections?.forEach { section ->
                    section?.items?.forEach { item ->

                        item.card?.run { cards.add(this) }
                    }
                }

                val cardIds = ZCardUtils.CardCsvFormatter.getCardIdsCsv(cards)
                val cardTypes = ZCardUtils.CardCsvFormatter.getCardTitlesCsv(cards)

                PaymentTracker.track(
                    "SDKPaymentPageLoaded",
                    cardIds,
                    cardTypes,
                    PaymentOptionsActivity.pageName(viewModel.page)
                )
            }

            Resource.Status.ERROR -> {
                viewModel.errorVisible.value = true
                viewModel.loaderFlag.value = false
            }

            else->{}
        }
    }
}
