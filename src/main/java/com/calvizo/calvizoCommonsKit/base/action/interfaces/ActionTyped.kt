package com.calvizo.calvizoCommonsKit.base.action.interfaces

/**
 * Any object that has an action type implements this.
 */
interface ActionTyped {
    /**
     * Key a converter is picked by; shared across types, so values must be unique.
     */
    val type: String
}
