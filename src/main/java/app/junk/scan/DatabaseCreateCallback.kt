/*
 * Seeds the Room database on its first creation: onCreate starts a background coroutine that runs
 * SeedPackagesJob against the database held in the shared reference.
 */
package app.junk.scan

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.alterel.junk.cleaner.dradavo.notify.data.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * DatabaseCreateCallback，它是 Room 提供的一个可插拔钩子（hook），让调用者能在数据库第一次物理创建时执行额外代码（比如填充初始数据）。
 */
class DatabaseCreateCallback(private val databaseRef: Ref.ObjectRef<AppDatabase?>) : RoomDatabase.Callback() {
    override fun onCreate(database: SupportSQLiteDatabase) {
        // A new IO scope is made per call and the job is not awaited, so onCreate returns before
        // seeding finishes.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            SeedPackagesJob(databaseRef).performSeeding()
        }
    }
}
