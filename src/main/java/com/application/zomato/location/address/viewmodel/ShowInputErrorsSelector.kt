/*
 * A predicate that ignores its item and always returns true.
 */
package com.application.zomato.location.address.viewmodel

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal object ShowInputErrorsSelector : (UniversalRvData) -> Boolean {
    override fun invoke(it: UniversalRvData) = true
}
