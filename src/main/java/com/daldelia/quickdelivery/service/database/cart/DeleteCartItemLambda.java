/*
 * Packs a database and one cart item into a one-argument function so that the continuation can be
 * supplied later. invoke casts its argument to a Continuation and forwards all three to
 * CartDao.DefaultImpls.applyItemChange, returning that call's result as it is.
 */
package com.daldelia.quickdelivery.service.database.cart;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class DeleteCartItemLambda implements Function1 {
  public final CartDatabase database;

  public final CartItem item;

  public DeleteCartItemLambda(CartDatabase database, CartItem item) {
    this.database = database;
    this.item = item;
  }

  @Override
  public final Object invoke(Object continuation) {
    return CartDao.DefaultImpls.applyItemChange(this.database, this.item, (Continuation) continuation);
  }
}
