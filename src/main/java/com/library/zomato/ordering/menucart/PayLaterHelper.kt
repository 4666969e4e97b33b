package com.library.zomato.ordering.menucart

/**
 * Told when the cart's pay-later step is done, so the cart can go on with its build or
 * calculation; the cart passes it on wherever an action callback is taken.
 */
interface PayLaterHelper : ActionCallback
