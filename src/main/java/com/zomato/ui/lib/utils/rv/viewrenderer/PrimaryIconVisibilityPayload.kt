package com.zomato.ui.lib.utils.rv.viewrenderer

/**
 * Shows (true) or hides the primary icon of an input text snippet without a full rebind.
 */
class PrimaryIconVisibilityPayload(val isPrimaryIconVisible: Boolean?)
