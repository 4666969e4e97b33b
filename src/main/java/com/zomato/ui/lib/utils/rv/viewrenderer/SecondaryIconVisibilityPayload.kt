package com.zomato.ui.lib.utils.rv.viewrenderer

/**
 * Shows (true) or hides the secondary icon of an input text snippet without a full rebind.
 */
class SecondaryIconVisibilityPayload(val isSecondaryIconVisible: Boolean?)
