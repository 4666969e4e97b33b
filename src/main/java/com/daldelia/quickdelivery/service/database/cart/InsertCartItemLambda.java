/*
 * Packs a database and one cart item into a one-argument function so that the continuation can be
 * supplied later. invoke casts its argument to a Continuation and forwards all three to
 * CartDao.DefaultImpls.insertItem, returning that call's result unchanged.
 */
package com.daldelia.quickdelivery.service.database.cart;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class InsertCartItemLambda implements Function1 {
  public final CartDatabase database;

  public final CartItem item;

  public InsertCartItemLambda(CartDatabase database, CartItem item) {
    this.database = database;
    this.item = item;
  }

  @Override
  public final Object invoke(Object continuation) {
    return CartDao.DefaultImpls.insertItem(this.database, this.item, (Continuation) continuation);
  }
}
