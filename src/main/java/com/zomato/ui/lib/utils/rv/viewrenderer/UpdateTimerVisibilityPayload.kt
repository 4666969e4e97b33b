/*
 * Field-less marker type; only its class carries meaning as a payload.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

class UpdateTimerVisibilityPayload
