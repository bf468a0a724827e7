/*
 * Room data-access interface for LocalResource rows, each scoped by userId. Besides vararg writes,
 * it offers single-row lookups by path or service id, blocking and LiveData listings, and LiveData
 * filters by docType, by name fragment or by pending upload state. Every listing sorts by
 * createTime, newest first.
 */
package com.brasavia.common.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.brasavia.common.data.entities.LocalResource

@Dao
interface LocalResourceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg record: LocalResource)

    @Delete
    fun delete(vararg record: LocalResource)

    @Update
    fun update(vararg record: LocalResource)

    /**
     * Returns null when nothing matches; if several rows match, Room returns the first row the
     * query yields.
     */
    @Query("SELECT * FROM localresource WHERE userId = :userId and localPath = (:localPath)")
    fun findByPath(userId: String, localPath: String): LocalResource?

    @Query("SELECT * FROM localresource WHERE userId = :userId and serviceId in (:id)")
    fun findByServiceId(userId: String, id: String): LocalResource?

    @Query("SELECT * FROM localresource WHERE userId = :userId order by `createTime` desc")
    fun findAll(userId: String): List<LocalResource>

    @Query("SELECT * FROM localresource WHERE userId = :userId order by `createTime` desc")
    fun observeAll(userId: String): LiveData<List<LocalResource>>

    @Query("SELECT * FROM localresource WHERE userId = :userId and docType=:docType order by `createTime` desc")
    fun observeByType(userId: String, docType: String): LiveData<List<LocalResource>>

    /**
     * Wraps key in % wildcards, so "ma" matches any name containing "ma"; SQLite LIKE ignores case
     * for ASCII letters, and a % or _ inside key also acts as a wildcard.
     */
    @Query("SELECT * FROM localresource WHERE userId = :userId and name like '%'||:key||'%' order by `createTime` desc")
    fun observeByName(userId: String, key: String): LiveData<List<LocalResource>>

    @Query("SELECT * FROM localresource WHERE userId = :userId and docType=:docType and name like '%'||:key||'%' order by `createTime` desc")
    fun searchByTypeAndName(userId: String, docType: String, key: String): LiveData<List<LocalResource>>

    /**
     * Pending means uploadState is 'upload', 'oss_fail' or 'http_fail', the same set
     * HomeWorkLessonDao treats as pending.
     */
    @Query("SELECT * FROM localresource WHERE userId = :userId and uploadState in ('upload', 'oss_fail', 'http_fail') order by `createTime` desc")
    fun observePendingUploads(userId: String): LiveData<List<LocalResource>>
}
