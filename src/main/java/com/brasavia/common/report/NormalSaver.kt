/*
 * Deletes a batch of buried points from the app database by spreading the list into the DAO's
 * vararg delete.
 */
package com.brasavia.common.report

import com.brasavia.common.data.entities.BuriedPoint
import com.brasavia.common.utils.Utils
import io.reactivex.functions.Consumer

// Removes the points that were uploaded
internal object NormalSaver : Consumer<List<BuriedPoint>> {
    override fun accept(t: List<BuriedPoint>) {
        Utils.getAppDatabase().buriedPointDao().delete(*t.toTypedArray())
    }
}
