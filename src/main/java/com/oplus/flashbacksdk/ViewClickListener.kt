package com.oplus.flashbacksdk

/**
 * Registered with a view id in a ViewClickConfig; the session posts a config's runnable to the
 * main thread when the service reports a click on that view.
 */
interface ViewClickListener
