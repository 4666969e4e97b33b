package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView

/**
 * Moves a progressive image to a new loading status without a full rebind.
 */
class ProgressiveImageStatusPayload(val status: ProgressiveImageView.Status)
