/*
 * Observes LiveData of Event2 and passes each event's content to the callback only on its first
 * delivery.
 */
package payments.zomato.paymentkit.common

import androidx.lifecycle.Observer

class EventObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit,
) : Observer<Event2<T>?> {
    override fun onChanged(value: Event2<T>?) {
        // Each event's content is delivered only once
        val content = value?.let { event ->
            if (event.handled) {
                null
            } else {
                // The flag is set on the shared Event2 itself, so a second observer or a later
                // redelivery of the same event finds it handled and gets nothing.
                event.handled = true
                event.content
            }
        }
        content?.let(onEventUnhandledContent)
    }
}
