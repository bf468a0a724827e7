/*
 * Declares the Room database of the nine entity tables at schema version 1, with no schema export,
 * and the DAO accessors that callers use. The companion holds one lazily created instance for the
 * process. getInstance builds it once from the application context under double-checked locking
 * and allows queries on the main thread.
 */
package com.brasavia.common.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.brasavia.common.data.dao.BuriedPointDao
import com.brasavia.common.data.dao.ClassRecordDao
import com.brasavia.common.data.dao.DownloadResourceDao
import com.brasavia.common.data.dao.HomeWorkLessonDao
import com.brasavia.common.data.dao.HomeWorkTempDao
import com.brasavia.common.data.dao.LocalResourceDao
import com.brasavia.common.data.dao.MicroLessonDao
import com.brasavia.common.data.dao.PPTResourceDao
import com.brasavia.common.data.dao.ResourceHistoryDao
import com.brasavia.common.data.entities.BuriedPoint
import com.brasavia.common.data.entities.ClassRecord
import com.brasavia.common.data.entities.DownloadResource
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.data.entities.HomeWorkTemp
import com.brasavia.common.data.entities.LocalResource
import com.brasavia.common.data.entities.MicroLesson
import com.brasavia.common.data.entities.PPTResource
import com.brasavia.common.data.entities.ResourceHistory

/**
 * 应用数据库 (Room); its implementation is AppDatabase_Impl, written by hand as the build has no
 * annotation processor.
 */
@Database(
    entities = [BuriedPoint::class, ClassRecord::class, DownloadResource::class, HomeWorkLesson::class,
        HomeWorkTemp::class, LocalResource::class, MicroLesson::class, PPTResource::class, ResourceHistory::class],
    version = 1,
    exportSchema = false
)
/**
 * Each abstract accessor is implemented by AppDatabase_Impl, which creates its DAO once per
 * database instance.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun buriedPointDao(): BuriedPointDao
    abstract fun classRecordDao(): ClassRecordDao
    abstract fun downloadResourceDao(): DownloadResourceDao
    abstract fun homeWorkLessonDao(): HomeWorkLessonDao
    abstract fun homeWorkTempDao(): HomeWorkTempDao
    abstract fun localResourceDao(): LocalResourceDao
    abstract fun microLessonDao(): MicroLessonDao
    abstract fun pptResourceDao(): PPTResourceDao
    abstract fun resourceHistoryDao(): ResourceHistoryDao

    companion object {
        /**
         * The file name given to the builder; AppDatabase_Impl reaches it through the
         * configuration's name.
         */
        const val DB_NAME = "app_database.db"

        /**
         * Volatile, so a thread that skips the lock sees a fully built instance that another
         * thread published.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * One database per process, opened on first use.
         */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            // The second null check inside the lock stops two threads that both missed the first
            // check from building two databases. Using the application context keeps the singleton
            // from holding on to an activity.
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DB_NAME)
                .allowMainThreadQueries().build().also { instance = it }
        }
    }
}
