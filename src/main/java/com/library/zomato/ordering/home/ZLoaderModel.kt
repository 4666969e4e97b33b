package com.library.zomato.ordering.home

import java.io.Serializable

/**
 * Loader shown in place of a row while it loads; postLevelData carries its colour, tag and state.
 */
class ZLoaderModel(val postLevelData: ZPostLevelData? = null) : Serializable {
    enum class Type {
        DARK
    }

    enum class State {
        START
    }
}
