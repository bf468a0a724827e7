/*
 * Room data-access interface for MicroLesson rows tied to a question by quesId. Rows with
 * targetType '1' are matched by question alone, while rows with '2' are also matched by stuId. The
 * suspend queries run off the caller's thread through Room, and the LiveData queries refresh when
 * the table changes.
 */
package com.brasavia.common.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.brasavia.common.data.entities.MicroLesson

@Dao
interface MicroLessonDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg record: MicroLesson)

    @Delete
    fun delete(vararg record: MicroLesson)

    @Update
    fun update(vararg record: MicroLesson)

    @Query("SELECT * FROM microlesson where quesId = :quesId AND targetType ='1'")
    suspend fun findTargetByQues(quesId: String): List<MicroLesson>?

    @Query("SELECT * FROM microlesson where quesId = :quesId AND targetType ='1'")
    fun observeByQues(quesId: String): LiveData<List<MicroLesson>>

    @Query("SELECT * FROM microlesson ")
    fun observeAll(): LiveData<List<MicroLesson>>

    @Query("DELETE FROM microlesson where id = :id ")
    fun deleteById(id: String)

    /**
     * Removes every row in the table.
     */
    @Query("DELETE FROM microlesson")
    fun clear()

    /**
     * Combines the student's own targetType '2' rows with the question's '1' rows; ordering by
     * targetType puts the '1' rows first, so one '1' row and two '2' rows come back as [1, 2, 2].
     */
    @Query("SELECT * FROM microlesson where (stuId = :stuId AND quesId = :quesId AND targetType ='2') OR (quesId = :quesId AND targetType ='1') order by targetType")
    suspend fun findByStuAndQues(stuId: String, quesId: String): List<MicroLesson>?
}
