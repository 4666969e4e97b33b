/*
 * Packs a database and one cart item into a one-argument function so that the continuation can be
 * supplied later. invoke casts its argument to a Continuation and forwards all three to
 * CartDao.DefaultImpls.replaceItem, returning that call's result unchanged.
 */
package com.daldelia.quickdelivery.service.database.cart;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class UpdateCartItemLambda implements Function1 {
  public final CartDatabase database;

  public final CartItem item;

  public UpdateCartItemLambda(CartDatabase database, CartItem item) {
    this.database = database;
    this.item = item;
  }

  @Override
  public final Object invoke(Object continuation) {
    return CartDao.DefaultImpls.replaceItem(this.database, this.item, (Continuation) continuation);
  }
}
