package com.daldelia.quickdelivery.base.cart

import com.daldelia.quickdelivery.base.ApiRepository
import com.daldelia.quickdelivery.service.api.ApiService

/**
 * Adds no methods; all ApiService calls go through the base ApiRepository.
 */
class AppInformationRepository : ApiRepository<ApiService>(ApiService::class.java)
