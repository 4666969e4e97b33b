/*
 * Combines selection and identity with a nullable flag for an inactive item.
 */
package com.zomato.ui.atomiclib.utils

import com.zomato.ui.atomiclib.data.interfaces.Identifiable

interface SelectableInactiveItem : Selectable, Identifiable {
    val isInactive: Boolean?
}
