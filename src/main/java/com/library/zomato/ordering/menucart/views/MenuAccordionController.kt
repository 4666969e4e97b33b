package com.library.zomato.ordering.menucart.views

/**
 * Keeps the expanded (true) or collapsed (false) state of the menu's accordions by key, as
 * MenuToggleCallback reports them.
 */
class MenuAccordionController {

    private val states = HashMap<String, Boolean>()

    fun updateState(key: String, expanded: Boolean) {
        states[key] = expanded
    }

    fun isExpanded(key: String): Boolean? = states[key]

    fun clear() {
        states.clear()
    }
}
