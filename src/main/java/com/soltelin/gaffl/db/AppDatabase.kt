/*
 * Keeps one shared Room database for the app and hands out its user and message DAOs. getDatabase
 * builds it once under a lock, and a creation callback clears stored messages the first time the
 * database file is made.
 */
package com.soltelin.gaffl.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao
    abstract fun messageDao(): MessageDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context, scope: CoroutineScope): AppDatabase {
            // Locking on the companion stops concurrent first calls from building two databases.
            // Later calls return the stored instance.
            return synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "gaffl_database"
                )
                    .addCallback(AppDatabaseCallback(scope))
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
        }

    }

    private class AppDatabaseCallback(private val scope: CoroutineScope) : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            // Clear the Message table when the database is created
            INSTANCE?.let { database ->
                scope.launch {
                    database.messageDao().deleteAll()
                }
            }
        }
    }
}
