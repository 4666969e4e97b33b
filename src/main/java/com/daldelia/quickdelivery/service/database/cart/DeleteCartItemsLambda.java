/*
 * Packs a database and an array of cart items into a one-argument function so that the
 * continuation can be supplied later. invoke casts its argument to a Continuation and forwards all
 * three to CartDao.DefaultImpls.replaceItems, returning that call's result unchanged.
 */
package com.daldelia.quickdelivery.service.database.cart;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class DeleteCartItemsLambda implements Function1 {
  public final CartDatabase database;

  public final CartItem[] items;

  public DeleteCartItemsLambda(CartDatabase database, CartItem[] items) {
    this.database = database;
    this.items = items;
  }

  @Override
  public final Object invoke(Object continuation) {
    return CartDao.DefaultImpls.replaceItems(this.database, this.items, (Continuation) continuation);
  }
}
