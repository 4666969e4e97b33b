/*
 * Rebind payload that carries a new upper limit for the snippet's stepper.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type54

class MaxCountPayload(name: String?, val maxCount: Int)
