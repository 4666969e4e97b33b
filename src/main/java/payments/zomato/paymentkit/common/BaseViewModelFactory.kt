/*
 * Builds a ViewModel from a lambda, so constructor arguments reach it without a dedicated factory
 * class.
 */
package payments.zomato.paymentkit.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<T>(
    private val creator: () -> T,
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked and modelClass is ignored, so callers must request the class that
     * creator returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <V : ViewModel> create(
        modelClass: Class<V>,
    ): V = creator() as V
}
