/*
 * Field-less ActionData; its type alone identifies the action, with no payload.
 */
package com.zomato.ui.lib.data.action

import com.zomato.ui.atomiclib.data.action.ActionData

class OpenSelectPaymentMethodData : ActionData
