/*
 * Rebuilds the current options list through the list curator on each state of a wallets fetch.
 * Loading marks wallets as refreshing, success applies the returned balances, and error clears the
 * refreshing mark. Every branch does nothing while no options list is present, so wallet updates
 * never create a list of their own.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import payments.zomato.network.Resource
import payments.zomato.paymentkit.wallets.ZWalletWrapper

internal class GetAllWalletsObserver(private val viewModel : PaymentOptionsViewModel) : Function1<Resource<out ZWalletWrapper.Container?>, Unit> {

    override fun invoke(resource: Resource<out ZWalletWrapper.Container?>) {
        when(resource.status){

            Resource.Status.LOADING->{
                viewModel.optionsData.value?.run{
                    viewModel.optionsData.value = viewModel.listCurator.applyWalletRefresh(this, shouldRefresh = true)
                }
            }

            Resource.Status.SUCCESS-> {
                viewModel.optionsData.value?.run {
                    // resource.data can be null and is passed unchanged to applyWalletBalances.
                    viewModel.optionsData.value = viewModel.listCurator.applyWalletBalances(
                          this,
                        resource.data)

                }
            }

            Resource.Status.ERROR-> {
                viewModel.optionsData.value?.run{
                    viewModel.optionsData.value = viewModel.listCurator.applyWalletRefresh(this, shouldRefresh = false)
                }
            }

            else->{}
        }
    }
}
