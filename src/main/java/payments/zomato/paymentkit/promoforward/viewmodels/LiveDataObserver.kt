/*
 * Wraps a function as a LiveData Observer; onChanged passes each value to it whatever kind holds.
 */
package payments.zomato.paymentkit.promoforward.viewmodels

import androidx.lifecycle.Observer

class LiveDataObserver<T>(
  private val function: (T) -> Unit,
  private val kind: Int
) :
  Observer<T> {
  public override fun onChanged(t: T) = when (this.kind) {
    0 -> {
      function(t)
    }
    else -> function(t)
  }
}
