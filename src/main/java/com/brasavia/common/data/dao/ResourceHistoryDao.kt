/*
 * Room data-access interface for ResourceHistory rows, each scoped by userId, so lookups and
 * deletes need both id and userId. Listings sort by lastOpenTime, most recent first, and are
 * returned as LiveData or as a blocking list.
 */
package com.brasavia.common.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.brasavia.common.data.entities.ResourceHistory

@Dao
interface ResourceHistoryDao {
    /**
     * With REPLACE, inserting again for an existing primary key overwrites the stored row,
     * including its lastOpenTime.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg history: ResourceHistory)

    @Update
    fun update(vararg history: ResourceHistory)

    /**
     * Returns null when this user has no row with that id.
     */
    @Query("SELECT * FROM resourcehistory where id = :id AND userId = :userId")
    fun findById(id: String, userId: String): ResourceHistory?

    @Query("SELECT * FROM resourcehistory where userId = :userId order by lastOpenTime desc")
    fun observeByUser(userId: String): LiveData<List<ResourceHistory>>

    @Query("SELECT * FROM resourcehistory where userId = :userId order by lastOpenTime desc")
    fun findAll(userId: String): List<ResourceHistory>

    @Query("DELETE FROM resourcehistory where id = :id AND userId = :userId")
    fun deleteById(id: String, userId: String)
}
