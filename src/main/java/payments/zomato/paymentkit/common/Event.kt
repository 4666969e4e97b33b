package payments.zomato.paymentkit.common

/**
 * A one-shot payload for LiveData; the same wrapper that EventObserver consumes.
 */
typealias Event<T> = Event2<T>
