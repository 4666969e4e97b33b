/*
 * Combined contract implemented by both bottom-strip classes, CircularResBottomContainerImpl and
 * ViewSwitcherResBottomContainerVHImpl.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import com.zomato.ui.lib.molecules.AnimCommunicator

interface ResBottomContainerContract<T, U> : AnimatableContainer<T>, AnimCommunicator<T>, ViewSwitcherDataBinder<U>
