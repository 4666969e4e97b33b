package com.zomato.library.mediakit.initialise

/**
 * Entry point of the media kit. The host app calls init with its delegate once, at start; the
 * kit reaches the app only through that delegate, under the names its callers use.
 */
object MediaKit {

    lateinit var delegate: MediaKitDelegate

    lateinit var initialiser: MediaKitDelegate

    val communicator: MediaKitDelegate
        get() = delegate

    val mediaKitDelegate: MediaKitDelegate
        get() = delegate

    val instance: MediaKitDelegate
        get() = delegate

    fun init(delegate: MediaKitDelegate) {
        this.delegate = delegate
        initialiser = delegate
    }

    fun onPhotoTabShown(resId: Int, currentTab: String, defaultTab: String) {
        delegate.onPhotoTabShown(resId, currentTab, defaultTab)
    }
}
