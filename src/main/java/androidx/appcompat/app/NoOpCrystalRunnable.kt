package androidx.appcompat.app

/**
 * Shrunk R8 dispatcher (app branch only). Kind 12 is posted on CrystalFragmentV2's main handler,
 * with a weak reference to the activity and the fragment's communicator, when the page's flag turns
 * true; what it ran is not known, so it runs nothing.
 */
class NoOpCrystalRunnable(private val kind: Int, private val reference: Any?, private val communicator: Any?) : Runnable {
    override fun run() {}
}
