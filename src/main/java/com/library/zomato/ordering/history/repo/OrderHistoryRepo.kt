/*
 * Concrete order-history repository that adds nothing to OrderHistoryRepoBase.
 */
package com.library.zomato.ordering.history.repo

class OrderHistoryRepo(private val service: OrderHistoryService) : OrderHistoryRepoBase(service)
