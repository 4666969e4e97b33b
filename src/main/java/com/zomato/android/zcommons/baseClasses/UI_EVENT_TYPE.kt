package com.zomato.android.zcommons.baseClasses

/**
 * The lifecycle step or event that a UI reports, logged together with its UI_TYPE.
 */
enum class UI_EVENT_TYPE {
    ATTACHED,
    CREATED,
    ON_CREATE_START,
    ON_CREATE_END,
    STARTED,
    RESUMED,
    ON_RESUME_REACHED,
    PAUSED,
    STOPPED,
    DESTROYED,
    DETACHED,
    LOADED,
    RECEIVED,
    TRIGGERED
}
