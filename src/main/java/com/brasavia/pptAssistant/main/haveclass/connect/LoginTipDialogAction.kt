package com.brasavia.pptAssistant.main.haveclass.connect

import com.brasavia.pptAssistant.login.LoginActivity

/**
 * Invoking it opens the login screen with the fragment's context.
 */
class LoginTipDialogAction(private val frame: ConnectFragment) : () -> Unit {
    override fun invoke() {
        LoginActivity.start(frame.contextOf())
    }
}
