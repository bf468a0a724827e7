/*
 * An RxJava Predicate that accepts a PermissionUtils result only when its code is 0 and rejects
 * every other code.
 */
package com.brasavia.pptAssistant.main.haveclass.connect

import com.brasavia.common.utils.permission.PermissionUtils
import io.reactivex.functions.Predicate

object PermissionGrantedPredicate : Predicate<PermissionUtils.PermissionResult> {
    override fun test(t: PermissionUtils.PermissionResult): Boolean {
        return t.code == 0
    }
}
