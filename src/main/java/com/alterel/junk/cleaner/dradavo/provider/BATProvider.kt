/*
 * A content provider that only satisfies the ContentProvider contract. onCreate reports success so
 * the provider loads. Every query, type, insert, delete and update call returns null or zero, so
 * the provider exposes no data and changes nothing.
 */
package com.alterel.junk.cleaner.dradavo.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

public class BATProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri, projection: Array<String>?,
        selection: String?, selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor? {
        // Callers always get a null cursor and must handle that.
        return null
    }

    public override fun getType(uri: Uri): String? {
        return null
    }

    public override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    public override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    public override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }
}
