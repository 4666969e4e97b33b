package payments.zomato.wallet.dashboard.domainComponents

/**
 * The wallet repository the cart screens share: the dashboard repository implementation.
 */
typealias ZWalletRepository = ZWalletDashboardRepositoryImpl
