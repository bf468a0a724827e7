/*
 * Room data-access interface for BuriedPoint rows in the points table, with vararg insert
 * (replacing on key conflict), update and delete, plus an RxJava query for one pointType.
 */
package com.brasavia.common.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.brasavia.common.data.entities.BuriedPoint

import io.reactivex.Observable

@Dao
interface BuriedPointDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg point: BuriedPoint)

    @Update
    fun update(vararg point: BuriedPoint)

    @Delete
    fun delete(vararg point: BuriedPoint)

    /**
     * Emits at most 10 rows, oldest timestamp first, and Room emits again whenever the points
     * table changes.
     */
    @Query("SELECT * FROM points WHERE `pointType` = :pointType  order by `timestamp` LIMIT 10")
    fun queryByPointType(pointType: Int): Observable<List<BuriedPoint>>
}
