package com.zomato.library.mediakit.photos.photo

/**
 * Constants of the restaurant photo screens.
 */
object PhotoConstants {

    /**
     * Which screen a photo fragment is shown in.
     */
    enum class Source {
        PHOTO
    }
}
