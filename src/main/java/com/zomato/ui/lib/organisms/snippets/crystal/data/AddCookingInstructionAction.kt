package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.zomato.ui.atomiclib.data.action.ActionData

/** Action that opens the cooking-instruction sheet; it carries no fields of its own. */
class AddCookingInstructionAction : ActionData
