package com.application.zomato.login

/**
 * Gives the login screens the login API; every instance shares the one service.
 */
class LoginRepository {

    companion object {
        @JvmStatic
        val loginService: LoginApi
            get() = LoginFlowState.api
    }
}
