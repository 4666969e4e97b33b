package payments.zomato.wallet.dashboard.domainComponents

/**
 * The wallet's Retrofit service: the dashboard service.
 */
typealias ZWalletService = ZWalletDashboardService
