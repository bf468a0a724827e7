/*
 * Room data-access interface for HomeWorkLesson rows, with vararg writes and one observable query
 * for lessons still awaiting upload.
 */
package com.brasavia.common.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.brasavia.common.data.entities.HomeWorkLesson

@Dao
interface HomeWorkLessonDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg record: HomeWorkLesson)

    @Delete
    fun delete(vararg record: HomeWorkLesson)

    @Update
    fun update(vararg record: HomeWorkLesson)

    /**
     * Pending means uploadState is 'upload' or one of the two failure states, so a failed lesson
     * stays in this list until its state is changed.
     */
    @Query("SELECT * FROM homeworklessons WHERE uploadState = 'upload' or uploadState = 'oss_fail' or uploadState = 'http_fail'")
    fun findPendingUpload(): LiveData<List<HomeWorkLesson>>
}
