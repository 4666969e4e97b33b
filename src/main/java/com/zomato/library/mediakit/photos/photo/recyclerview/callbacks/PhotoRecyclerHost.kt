package com.zomato.library.mediakit.photos.photo.recyclerview.callbacks

/**
 * The screen that owns a photo grid; its photo tiles report taps to it
 * (see PhotoDetailsClickListener, which reads the host's state when it is a PhotoFragmentHost).
 */
interface PhotoRecyclerHost
