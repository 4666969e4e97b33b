package com.zomato.ui.lib.data.button

/**
 * Partial rebind payloads for snippets with buttons.
 */
sealed class ButtonPayloads {

    /**
     * Shows the button's loader while isLoading, its text otherwise.
     */
    class ButtonClickPayload(val isLoading: Boolean) : ButtonPayloads()

    /**
     * Marks the button of the info rail infoRailId (tagged tag) as clicked, so the state survives
     * a rebind.
     */
    class ButtonRetainedPayload(
        val infoRailId: String? = null,
        val isButtonClicked: Boolean = false,
        val tag: String? = null
    ) : ButtonPayloads()

    /**
     * The loader state of the carousel item itemId: its type and the source that asked for it.
     */
    class LoaderState(
        val itemId: String? = null,
        val type: String? = null,
        val source: String? = null
    ) : ButtonPayloads()
}
