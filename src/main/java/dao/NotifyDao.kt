/*
 * Stores captured notifications and reads them as list rows or entries: getAll and
 * getLatestNotifies re-run their queries through observeTables on each change to Notify, count is
 * a one-time read, and the writes each run in a transaction, deleteById reusing one shared
 * compiled statement.
 */
package dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import app.db.NotifyEntry
import kotlinx.coroutines.flow.Flow
import models.CleanItem

/** Reads and writes the Notify table. */
class NotifyDao(@JvmField val database: RoomDatabase) {
    /** Deletes one record; bind its id to parameter 1. */
    @JvmField
    val deleteByIdStatement = object : SharedSQLiteStatement(database) {
        // SharedSQLiteStatement compiles this once and lends it out through acquire and release.
        override fun createQuery() = "DELETE FROM Notify WHERE id = ?"
    }

    /**
     * Maps columns in SELECT order: id, postTime, packageName, title, content.
     */
    private fun entry(c: android.database.Cursor) =
        NotifyEntry(c.getInt(0), c.getLong(1), c.getString(2), c.getString(3), c.getString(4))

    /** All stored notifications, newest first, as list rows. */
    fun getAll(): Flow<List<CleanItem>> = observeTables(database, "Notify") {
        queryRows(database, "SELECT id, postTime, packageName, title, content FROM Notify ORDER BY postTime DESC", emptyArray()) {
            // CleanItem takes postTime (column 1) after the text columns, so the columns are
            // passed out of SELECT order.
            CleanItem(it.getInt(0), it.getString(2), it.getString(3), it.getString(4), it.getLong(1), 0)
        }
    }

    fun getLatestNotifies(limit: Int): Flow<List<NotifyEntry>> = observeTables(database, "Notify") {
        queryRows(database, "SELECT id, postTime, packageName, title, content FROM Notify ORDER BY postTime DESC LIMIT ?", arrayOf(limit), ::entry)
    }

    /**
     * COUNT(*) yields one row even on an empty table; the fallback of 0 covers an empty result
     * list.
     */
    fun count(): Int =
        queryRows(database, "SELECT COUNT(*) FROM Notify", emptyArray()) { it.getInt(0) }.firstOrNull() ?: 0

    fun insertNotify(entry: NotifyEntry) {
        database.runInTransaction {
            // nullif binds an id of 0 as NULL; any other id is stored as given.
            database.compileStatement("INSERT INTO Notify (id, postTime, packageName, title, content) VALUES (nullif(?, 0), ?, ?, ?, ?)").use { statement ->
            statement.bindLong(1, entry.id.toLong())
            statement.bindLong(2, entry.postTime)
            statement.bindString(3, entry.packageName)
            statement.bindString(4, entry.title)
            statement.bindString(5, entry.content)
            statement.executeInsert()
            }
        }
    }

    fun deleteById(id: Int) {
        // The statement is bound before the transaction and handed back with release after it, so
        // later calls reuse the same compiled statement.
        val statement = deleteByIdStatement.acquire()
        statement.bindLong(1, id.toLong())
        database.runInTransaction { statement.executeUpdateDelete() }
        deleteByIdStatement.release(statement)
    }

    fun deleteAll() {
        database.runInTransaction { database.compileStatement("DELETE FROM Notify").use { it.executeUpdateDelete() } }
    }
}
