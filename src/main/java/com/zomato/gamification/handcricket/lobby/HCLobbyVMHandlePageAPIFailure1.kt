/*
 * A no-argument function object that reloads lobby data through the view model's getData.
 */
package com.zomato.gamification.handcricket.lobby

class HCLobbyVMHandlePageAPIFailure1(private val vm : HCLobbyVM) : Function0<Unit> {
    override fun invoke() {
        vm.getData()
    }
}
