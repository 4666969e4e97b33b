/*
 * Concrete session stub that gives the transaction handlers their manager.
 */
package com.oplus.flashbacksdk

internal class ViewsSessionStub(val manager: FlashViewsManager): IViewsSession.Stub()
