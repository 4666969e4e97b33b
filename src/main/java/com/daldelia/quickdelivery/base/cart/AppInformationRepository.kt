/*
 * Exposes one suspending call that returns the information rule set straight from the inherited
 * apiService, without catching errors.
 */
package com.daldelia.quickdelivery.base.cart

import com.daldelia.quickdelivery.base.ApiRepository
import com.daldelia.quickdelivery.service.api.ApiService
import com.daldelia.quickdelivery.ui.base.payments.models.InformationRuleSetResponse

/**
 * The app-level information calls of the base ApiRepository's ApiService.
 */
class AppInformationRepository : ApiRepository<ApiService>(ApiService::class.java) {
    /**
     * Failures propagate to the caller.
     */
    suspend fun getInformationRuleSet(): InformationRuleSetResponse = apiService.getInformationRuleSet()
}
