// Stand-in for Room's bundled SQLite driver, which no registry here serves: an androidx.sqlite
// SQLiteDriver that hands every call on to the sqlite-jdbc driver (org.xerial:sqlite-jdbc). It is
// compiled for the tests and the README's example only, not into the library.
package snr.keikopos.stubs

import androidx.sqlite.SQLITE_DATA_BLOB
import androidx.sqlite.SQLITE_DATA_FLOAT
import androidx.sqlite.SQLITE_DATA_INTEGER
import androidx.sqlite.SQLITE_DATA_NULL
import androidx.sqlite.SQLITE_DATA_TEXT
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.SQLiteException
import androidx.sqlite.SQLiteStatement
import java.sql.Connection
import java.sql.DriverManager
import java.sql.PreparedStatement
import java.sql.ResultSet
import java.sql.SQLException
import java.sql.Types

// Room reads the message: its upsert falls back to an UPDATE when an insert fails on UNIQUE.
private inline fun <T> jdbc(block: () -> T): T = try {
    block()
} catch (e: SQLException) {
    throw SQLiteException(e.message ?: e.toString())
}

class JdbcSQLiteDriver : SQLiteDriver {
    override fun open(fileName: String): SQLiteConnection =
        JdbcSQLiteConnection(jdbc { DriverManager.getConnection("jdbc:sqlite:$fileName") })
}

private class JdbcSQLiteConnection(private val connection: Connection) : SQLiteConnection {
    var transaction = false

    /**
     * Reports only what BEGIN, END, COMMIT and ROLLBACK statements run through this connection
     * have set, whereas Room's bundled driver asks SQLite itself whether the connection has left
     * autocommit.
     */
    override fun inTransaction(): Boolean = transaction

    override fun prepare(sql: String): SQLiteStatement =
        JdbcSQLiteStatement(this, sql, jdbc { connection.prepareStatement(sql) })

    override fun close() = jdbc { connection.close() }
}

private class JdbcSQLiteStatement(
    private val connection: JdbcSQLiteConnection,
    sql: String,
    private val statement: PreparedStatement
) : SQLiteStatement {
    private val words = sql.trim().uppercase().split(Regex("\\s+"))
    // sqlite-jdbc forgets the names after a reset, and has none for a statement without result
    // columns, so they are read once here.
    private val columnNames: List<String> = try {
        val meta = statement.metaData
        (1..meta.columnCount).map { meta.getColumnName(it) }
    } catch (e: SQLException) {
        emptyList()
    }
    private var executed = false
    private var resultSet: ResultSet? = null

    private fun row(): ResultSet = resultSet ?: throw SQLiteException("no row to read")

    override fun bindBlob(index: Int, value: ByteArray) = jdbc { statement.setBytes(index, value) }
    override fun bindDouble(index: Int, value: Double) = jdbc { statement.setDouble(index, value) }
    override fun bindLong(index: Int, value: Long) = jdbc { statement.setLong(index, value) }
    override fun bindText(index: Int, value: String) = jdbc { statement.setString(index, value) }
    override fun bindNull(index: Int) = jdbc { statement.setNull(index, Types.NULL) }

    override fun getBlob(index: Int): ByteArray = jdbc { row().getBytes(index + 1) }
    override fun getDouble(index: Int): Double = jdbc { row().getDouble(index + 1) }
    override fun getLong(index: Int): Long = jdbc { row().getLong(index + 1) }
    override fun getText(index: Int): String = jdbc { row().getString(index + 1) }
    override fun isNull(index: Int): Boolean = jdbc { row().getObject(index + 1) == null }

    override fun getColumnCount(): Int = columnNames.size
    override fun getColumnName(index: Int): String = columnNames[index]

    /**
     * The type comes from the Java class that sqlite-jdbc's getObject returns for the current row,
     * not from SQLite's own storage class as the bundled driver reports it.
     */
    override fun getColumnType(index: Int): Int = when (jdbc { row().getObject(index + 1) }) {
        null -> SQLITE_DATA_NULL
        is Int, is Long -> SQLITE_DATA_INTEGER
        is Float, is Double -> SQLITE_DATA_FLOAT
        is ByteArray -> SQLITE_DATA_BLOB
        else -> SQLITE_DATA_TEXT
    }

    // The statement runs on its first step; later steps walk its rows.
    override fun step(): Boolean = jdbc {
        if (!executed) {
            executed = true
            resultSet = if (statement.execute()) statement.resultSet else null
            when (words[0]) {
                "BEGIN" -> connection.transaction = true
                "END", "COMMIT" -> connection.transaction = false
                "ROLLBACK" -> if ("TO" !in words) connection.transaction = false
            }
        }
        resultSet?.next() ?: false
    }

    override fun reset() = jdbc {
        resultSet?.close()
        resultSet = null
        executed = false
    }

    override fun clearBindings() = jdbc { statement.clearParameters() }

    override fun close() = jdbc {
        resultSet?.close()
        statement.close()
    }
}
