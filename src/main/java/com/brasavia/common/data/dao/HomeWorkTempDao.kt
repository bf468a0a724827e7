/*
 * Room data-access interface for HomeWorkTemp rows, where every query filters on the same four
 * values: userId, hwTypeCode, source and subject. The delete, the blocking read and the LiveData
 * read therefore all address the same set of rows, while insert and update take a single row.
 */
package com.brasavia.common.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.brasavia.common.data.entities.HomeWorkTemp

@Dao
interface HomeWorkTempDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(record: HomeWorkTemp)

    @Update
    fun update(record: HomeWorkTemp)

    /**
     * Removes every row that matches all four values, not just one.
     */
    @Query("DELETE FROM homeworktemp where userId = :userId AND hwTypeCode = :hwTypeCode AND source = :source AND subject = :subject")
    fun deleteTemp(userId: String, hwTypeCode: String, source: Int, subject: String)

    @Query("SELECT * FROM homeworktemp where userId = :userId AND hwTypeCode = :hwTypeCode AND source = :source  AND subject = :subject")
    fun findTemp(userId: String, hwTypeCode: String, source: Int, subject: String): List<HomeWorkTemp>

    /**
     * Uses the same filter as findTemp; the LiveData emits again after any insert, update or
     * delete on homeworktemp.
     */
    @Query("SELECT * FROM homeworktemp where userId = :userId AND hwTypeCode = :hwTypeCode AND source = :source AND subject = :subject")
    fun observeTemp(userId: String, hwTypeCode: String, source: Int, subject: String): LiveData<List<HomeWorkTemp>>
}
