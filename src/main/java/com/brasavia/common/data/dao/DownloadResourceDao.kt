/*
 * Room data-access interface for DownloadResource rows, with vararg writes, a lookup by id and
 * three listings; findAll returns a one-off snapshot, while findAllLive returns LiveData that Room
 * refreshes whenever the downloadresource table changes.
 */
package com.brasavia.common.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.brasavia.common.data.entities.DownloadResource

@Dao
interface DownloadResourceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg record: DownloadResource)

    @Delete
    fun delete(vararg record: DownloadResource)

    @Update
    fun update(vararg record: DownloadResource)

    @Query("select * from downloadresource where id = :id")
    fun findById(id: String): DownloadResource?

    @Query("SELECT * FROM downloadresource")
    fun findAll(): List<DownloadResource>

    @Query("SELECT * FROM downloadresource")
    fun findAllLive(): LiveData<List<DownloadResource>>

    /**
     * Matches every row whose downloadState is anything but the literal 'success'; a row with a
     * null downloadState is not returned, because NOT IN against NULL evaluates to unknown in SQL.
     */
    @Query("SELECT * FROM downloadresource where downloadState not in ('success')")
    fun findUnfinished(): List<DownloadResource>
}
