package com.application.zomato.gold.newgold.history

/**
 * State of the history list's fetch as the fragment shows it: INIT before any call, LOADING while one
 * runs, NO_RESULTS for an empty reply and ERROR_SHOWN / ERROR_HIDDEN as the error overlay comes and goes.
 */
enum class ResponseStatus {
    INIT,
    LOADING,
    NO_RESULTS,
    ERROR_SHOWN,
    ERROR_HIDDEN
}
