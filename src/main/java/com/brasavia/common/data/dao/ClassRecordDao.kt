/*
 * Room data-access interface for ClassRecord rows, with vararg writes, lookups by id, qid or
 * title, and a full listing; every query is blocking, so Room rejects it on the main thread unless
 * the database allows main-thread queries.
 */
package com.brasavia.common.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.brasavia.common.data.entities.ClassRecord

@Dao
interface ClassRecordDao {
    /**
     * REPLACE deletes any row with the same primary key before inserting, so insert also serves as
     * an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg record: ClassRecord)

    @Update
    fun update(vararg record: ClassRecord)

    @Delete
    fun delete(vararg record: ClassRecord)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM classrecord WHERE id = :id")
    fun findById(id: String): ClassRecord?

    @Query("SELECT * FROM classrecord WHERE qid =:qid")
    fun findByQid(qid: String): List<ClassRecord>

    @Query("SELECT * FROM classrecord WHERE title = :title")
    fun findByTitle(title: String): List<ClassRecord>

    /**
     * Leaves out rows whose type is 2 and lists the newest createTime first.
     */
    @Query("SELECT * FROM classrecord WHERE type !=2 order by `createTime` desc")
    fun findAll(): List<ClassRecord>

    @Query("DELETE FROM classrecord where id = :id ")
    fun deleteById(id: String)
}
