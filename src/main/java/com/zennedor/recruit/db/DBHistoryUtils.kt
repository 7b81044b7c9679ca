package com.zennedor.recruit.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.zennedor.baselib.BaseApp
import com.zennedor.recruit.bean.HistoryBean

/**
 * Search history kept on the device in SQLite, newest first, each text once: searching a text
 * again moves it to the front.
 */
object DBHistoryUtils {

    private const val DB_NAME = "search_history.db"
    private const val DB_VERSION = 1
    private const val TABLE = "history"

    private class DBHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL UNIQUE)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }

    /**
     * Opened per call on the current application, so nothing holds on to an old context.
     */
    private fun <T> withDb(block: (SQLiteDatabase) -> T): T {
        val helper = DBHelper(BaseApp.instance)
        try {
            return block(helper.writableDatabase)
        } finally {
            helper.close()
        }
    }

    /**
     * Saves a search text as the newest entry. A blank text is not saved.
     */
    fun put(bean: HistoryBean) {
        val name = bean.name?.trim()
        if (name.isNullOrEmpty()) return
        withDb { db ->
            db.beginTransaction()
            try {
                // A repeated text is dropped and added again, so it gets the newest id.
                db.delete(TABLE, "name = ?", arrayOf(name))
                val values = ContentValues()
                values.put("name", name)
                db.insert(TABLE, null, values)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * All saved search texts, newest first.
     */
    fun queryAll(): List<HistoryBean> {
        return withDb { db ->
            val list = ArrayList<HistoryBean>()
            db.query(TABLE, arrayOf("name"), null, null, null, null, "id DESC").use { cursor ->
                while (cursor.moveToNext()) {
                    val bean = HistoryBean()
                    bean.name = cursor.getString(0)
                    list.add(bean)
                }
            }
            list
        }
    }

    fun removeAll() {
        withDb { db -> db.delete(TABLE, null, null) }
    }
}
