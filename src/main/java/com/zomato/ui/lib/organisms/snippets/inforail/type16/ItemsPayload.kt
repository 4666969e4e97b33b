/*
 * Carries a replacement snippet list and an optional fade flag for partial rebinds.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type16

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ItemsPayload(val items: List<UniversalRvData>, val animate: Boolean? = null)
