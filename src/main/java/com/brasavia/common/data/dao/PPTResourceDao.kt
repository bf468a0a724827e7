/*
 * Room data-access interface for PPTResource rows, which can be looked up by path, title, qid or
 * md5, listed newest createTime first, and removed by path. findByPath returns a single nullable
 * row, and deleteByPath removes every row with that path.
 */
package com.brasavia.common.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.brasavia.common.data.entities.PPTResource

@Dao
interface PPTResourceDao {
    @Query("SELECT * FROM pptresource WHERE path = :path")
    fun findByPath(path: String): PPTResource?

    @Query("SELECT * FROM pptresource WHERE title = :title")
    fun findByTitle(title: String): List<PPTResource>

    @Query("SELECT * FROM pptresource WHERE qid = :qid")
    fun findByQid(qid: String): List<PPTResource>

    /**
     * Returns a list, so all rows sharing an md5 come back; an empty list means no match.
     */
    @Query("SELECT * FROM pptresource WHERE md5 = :md5")
    fun findByMd5(md5: String): List<PPTResource>

    @Query("SELECT * FROM pptresource order by `createTime` desc")
    fun findAll(): List<PPTResource>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg record: PPTResource)

    @Update
    fun update(vararg record: PPTResource)

    @Delete
    fun delete(vararg record: PPTResource)

    @Query("DELETE FROM pptresource where path = :path ")
    fun deleteByPath(path: String)
}
