package com.application.zomato.user.usermanager

/**
 * The user source the edit profile screen keeps, the same fetcher the rest of the app uses.
 */
typealias UserProvider = UserFetcher
