/*
 * Observes an Int LiveData for VPAVerificationActivity and acts by the type given at construction:
 * type 0 sets the progress bar's maximum, and any other type may finish the screen with its
 * result.
 */
package payments.zomato.paymentkit.upicollect.view

import androidx.lifecycle.Observer

class VPAProgressObserver(private val activity: VPAVerificationActivity, private val type: Int) : Observer<Int?> {

    override fun onChanged(item: Int?) {
        when(type == 0) {
            true -> {
                // A null value leaves the maximum unchanged.
                item?.apply {
                    activity.progressBar?.max = this
                }
            }
            else -> {
                // Statuses 0 and 1 close the verification screen
                when(item) {
                    0, 1 -> activity.finishWithResult()
                }
            }
        }
    }
}
