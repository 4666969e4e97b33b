/*
 * An ActionData with no fields, so its type alone is the signal.
 */
package com.zomato.ui.lib.data.action

import com.zomato.ui.atomiclib.data.action.ActionData

class HideKeyBoardActionData: ActionData
