/*
 * Wraps a weak Context reference and exposes it to this module as contextRef.
 */
package payments.zomato.paymentkit.tokenisation

import android.content.Context
import java.lang.ref.WeakReference

class ContextHolder(private val weakRefContext: WeakReference<Context>) {
    internal val contextRef: WeakReference<Context>
        get() = weakRefContext
}
