/*
 * Ignores its Int argument and turns every stored ClassRecord into one Observable item, for use as
 * an RxJava flatMap step.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.data.entities.ClassRecord
import com.brasavia.common.utils.Utils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object ClassRecordLoader : Function<Int, ObservableSource<out ClassRecord>> {

    override fun apply(integer: Int): ObservableSource<out ClassRecord> {
        // findAll runs eagerly inside apply, on the caller's thread, not when the Observable is
        // subscribed.
        return Observable.fromIterable(
            Utils.getAppDatabase().classRecordDao().findAll()
        )
    }
}
