package com.library.zomato.ordering.menucart.repo

/**
 * Order-error handler held by [CartRepoImpl] beside its order error events. Nothing in the app
 * reads a member of it, so it holds none.
 */
class OrderErrorHandler
