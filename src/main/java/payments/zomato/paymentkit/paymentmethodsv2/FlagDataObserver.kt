/*
 * Takes the title and subtitle from a country-details response and stores them on the view model's
 * list curator. It then re-applies them to the options list currently on screen.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.initializesdk.CountryDetails.CountryDetailsResponse

internal class FlagDataObserver(private val viewModel : PaymentOptionsViewModel) : Function1<Resource<CountryDetailsResponse?>, Unit> {

    override fun invoke(res: Resource<CountryDetailsResponse?>) {
        val response = res.data

        response?.details?.run {
            viewModel.listCurator.upiLinkTitle = title
            viewModel.listCurator.upiLinkSubtitle = subtitle
            // When no options list has loaded yet, only the curator fields are set and nothing is
            // rebuilt here.
            viewModel.optionsData.value?.run {
                viewModel.optionsData.value = viewModel.listCurator.applyFlagData(this, viewModel.listCurator.upiLinkTitle,
                    viewModel.listCurator.upiLinkSubtitle)
            }
        }
    }
}
