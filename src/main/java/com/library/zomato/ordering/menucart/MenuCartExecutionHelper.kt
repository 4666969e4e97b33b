/*
 * Lazily created singleton carrying an optional ThreadPoolExecutor and shared cart-execution
 * settings read from its companion.
 */
package com.library.zomato.ordering.menucart

import java.util.concurrent.ThreadPoolExecutor
import com.library.zomato.ordering.init.OrderingActions

class MenuCartExecutionHelper {

    var executor: ThreadPoolExecutor? = null

    companion object {
        private var instance: MenuCartExecutionHelper? = null
        /**
         * Evaluated once, when the companion first loads; it is false if OrderingActions has no
         * instance at that moment.
         */
        var isEnabled = OrderingActions.instance?.isCartEmpty() ?: false
        const val timeoutMillis = 1200
        /**
         * Caps threads at six: a 4-core device gets 4, an 8-core device gets 6.
         */
        val maxThreads = if (Runtime.getRuntime().availableProcessors() < 6) Runtime.getRuntime().availableProcessors() else 6
        fun getInstance(): MenuCartExecutionHelper {
            if (instance == null) {
                instance = MenuCartExecutionHelper()
            }
            return instance!!
        }
    }
}
