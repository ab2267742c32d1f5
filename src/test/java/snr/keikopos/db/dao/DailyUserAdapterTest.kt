/*
 * Runs DailyUserInsertAdapter and DailyUserUpdateAdapter directly on a second, raw driver
 * connection to the test's own database file. It then reads the row back with plain SQL, to show
 * what the update keeps and what it overwrites.
 */
package snr.keikopos.db.dao

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import snr.keikopos.DatabaseTest
import snr.keikopos.db.entities.DailyUserEntity
import snr.keikopos.stubs.JdbcSQLiteDriver

class DailyUserAdapterTest : DatabaseTest() {
    @Test
    fun `the cashier's daily summary is inserted and overwritten`() = runBlocking {
        db.stockDao().getMaxRowVersion() // Room creates the tables on its first query
        // This connection bypasses Room, so the adapters run on plain SQLite statements; finally
        // closes it even when an assertion fails.
        val connection = JdbcSQLiteDriver().open(path("keiko.db"))
        try {
            DailyUserInsertAdapter().insert(connection, DailyUserEntity("u1", "2026-06-01", "kasir1", modal = 100.0, jual = 250.0))
            // handle returns the number of rows changed, which is 1 for the existing id u1.
            val changed = DailyUserUpdateAdapter().handle(connection, DailyUserEntity("u1", "2026-06-01", "kasir1", modal = 100.0, setoran = 350.0, version = 2, isSynced = 1))
            assertEquals(1, changed)
            // No row has id u2, so the update changes nothing and returns 0; it does not insert.
            assertEquals(0, DailyUserUpdateAdapter().handle(connection, DailyUserEntity("u2", "2026-06-01", "kasir2")))

            connection.prepare("SELECT id, modal, jual, setoran, version, isSynced, serverId FROM R_Sales_DailyUser").use {
                assertTrue(it.step())
                assertEquals("u1", it.getText(0))
                assertEquals(100.0, it.getDouble(1))
                // jual was 250 on insert but absent from the update object, so the update wrote
                // NULL over it: the whole row is replaced, not merged.
                assertTrue(it.isNull(2))
                assertEquals(350.0, it.getDouble(3))
                assertEquals(2L, it.getLong(4))
                assertEquals(1L, it.getLong(5))
                // serverId was never set, so its default null is stored as NULL.
                assertTrue(it.isNull(6))
                // Only one row exists, because the update for u2 inserted nothing.
                assertFalse(it.step())
            }
        } finally {
            connection.close()
        }
    }
}
