/*
 * Binds ApiRepository to PaymentApiService; both payment view models call its api.
 */
package com.daldelia.quickdelivery.ui.base.payments

import com.daldelia.quickdelivery.base.ApiRepository
import com.daldelia.quickdelivery.service.api.PaymentApiService

class PaymentRepository : ApiRepository<PaymentApiService>(PaymentApiService::class.java)
