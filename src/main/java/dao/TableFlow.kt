package dao

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

/** Runs [read] once now and again each time one of [tables] changes (what Room's Flow queries do). */
fun <T> observeTables(database: RoomDatabase, vararg tables: String, read: () -> T): Flow<T> =
    callbackFlow {
        val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
            override fun onInvalidated(tables: Set<String>) {
                trySend(Unit)
            }
        }
        database.invalidationTracker.addObserver(observer)
        send(Unit)
        awaitClose { database.invalidationTracker.removeObserver(observer) }
    }.map { read() }

/** Reads every row of a query whose values are bound as parameters. */
fun <T> queryRows(database: RoomDatabase, sql: String, args: Array<Any?>, row: (android.database.Cursor) -> T): List<T> {
    database.assertNotSuspendingTransaction()
    val cursor = database.query(sql, args)
    try {
        val list = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) list.add(row(cursor))
        return list
    } finally {
        cursor.close()
    }
}
