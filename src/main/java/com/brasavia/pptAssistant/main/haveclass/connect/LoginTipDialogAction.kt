/*
 * A function object that, when invoked, opens the login screen using the given fragment's context.
 */
package com.brasavia.pptAssistant.main.haveclass.connect

import com.brasavia.pptAssistant.login.LoginActivity

class LoginTipDialogAction(private val fragment: ConnectFragment) : () -> Unit {
    override fun invoke() {
        LoginActivity.start(fragment.contextOf())
    }
}
