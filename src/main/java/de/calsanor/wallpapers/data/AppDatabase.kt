/*
 * Room storage for the images the user picked: one table of uri and time added, a DAO whose Flow
 * re-emits the rows newest first after every change, and a single database instance shared by the
 * whole process.
 */
package de.calsanor.wallpapers.data

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import de.calsanor.wallpapers.model.WallpaperItem
import kotlinx.coroutines.flow.Flow

/** An own image: the picked document's uri, with its read permission kept as persistable. */
@Entity(tableName = "user_wallpapers")
data class UserWallpaperEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val uri: String,
    val addedAt: Long,
)

/** The gallery item for this own image, shown under the given title. */
fun UserWallpaperEntity.toWallpaperItem(title: String): WallpaperItem =
    WallpaperItem(title = title, uri = uri, userId = id, addedAt = addedAt)

@Dao
interface UserWallpaperDao {
    /** Newest first. */
    @Query("SELECT * FROM user_wallpapers ORDER BY addedAt DESC, id DESC")
    fun observeAll(): Flow<List<UserWallpaperEntity>>

    /** An entity with its id set (undoing a delete) is stored under that id again. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: UserWallpaperEntity): Long

    /**
     * Deleting an id that is not stored changes nothing.
     */
    @Query("DELETE FROM user_wallpapers WHERE id = :id")
    suspend fun deleteById(id: Long)
}

/**
 * Version 1 with no migrations, and no schema file is exported.
 */
@Database(entities = [UserWallpaperEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun userWallpaperDao(): UserWallpaperDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * Double-checked: the volatile read skips locking once the database exists, and the second
         * check under the lock keeps two threads from building two databases. The application
         * context keeps the singleton from holding an activity.
         */
        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "wallpapers.db")
                .build()
                .also { instance = it }
        }
    }
}
