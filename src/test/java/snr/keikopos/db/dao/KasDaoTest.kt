/*
 * Exercises the kasKeluar and kasMasuk DAOs: a text search bounded by two dates that pages and
 * counts only rows not soft-deleted, and the sync bookkeeping that picks unsynced rows, records a
 * server id, reads row-version windows and finds the highest noTrx under a prefix.
 */
package snr.keikopos.db.dao

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import snr.keikopos.DatabaseTest
import snr.keikopos.db.entities.KasKeluarEntity
import snr.keikopos.db.entities.KasMasukEntity

class KasDaoTest : DatabaseTest() {
    @Test
    fun `cash out and cash in are paged between two dates without soft-deleted rows`() = runBlocking {
        val keluar = db.kasKeluarDao()
        val masuk = db.kasMasukDao()
        keluar.upsert(listOf(
            KasKeluarEntity("1", "KK-01", "2026-03-01", "Bensin"),
            KasKeluarEntity("2", "KK-02", "2026-03-02", "Bensin motor"),
            KasKeluarEntity("3", "KK-03", "2026-03-03", "Bensin", isDeleted = 1),
            KasKeluarEntity("4", "KK-04", "2026-03-09", "Bensin")
        ))
        masuk.upsert(KasMasukEntity("1", "KM-01", "2026-03-01", "Setoran"))
        masuk.upsert(KasMasukEntity("2", "KM-02", "2026-03-05", "Setoran", isDeleted = 1))

        // Row 3 is soft-deleted and row 4, dated 2026-03-09, lies past the end date, so rows 1 and
        // 2 remain with the newest date first; offset 1 below skips row 2.
        assertEquals(listOf("2", "1"), keluar.selectPaged("Bensin", "2026-03-01", "2026-03-05", 10, 0).map { it.id })
        assertEquals(listOf("1"), keluar.selectPaged("Bensin", "2026-03-01", "2026-03-05", 10, 1).map { it.id })
        assertEquals(2, keluar.countFiltered("Bensin", "2026-03-01", "2026-03-05"))
        assertEquals(listOf("1"), masuk.selectPaged("KM", "2026-03-01", "2026-03-31", 10, 0).map { it.id })
        assertEquals(1, masuk.countFiltered("KM", "2026-03-01", "2026-03-31"))
    }

    @Test
    fun `sync bookkeeping and numbering`() = runBlocking {
        val dao = db.kasKeluarDao()
        assertNull(dao.getMaxRowVersion())
        dao.upsert(listOf(
            KasKeluarEntity("1", "KK-2026-0007", "2026-03-01", "a", rowVersion = 1),
            KasKeluarEntity("2", "KK-2026-0012", "2026-03-01", "b", rowVersion = 2),
            KasKeluarEntity("3", "KK-2025-0099", "2026-03-01", "c", rowVersion = 3, isDeleted = 1),
            KasKeluarEntity("4", "KM-2026-0100", "2026-03-01", "d", rowVersion = 4, isSynced = 1)
        ))

        // Soft-deleted row 3 still counts as unsynced; only row 4, already marked isSynced 1, is
        // left out.
        assertEquals(listOf("1", "2", "3"), dao.selectUnsynced().map { it.id }.sorted())
        dao.updateSyncStatus("1", 1, "srv-1")
        assertEquals(listOf("2", "3"), dao.selectUnsynced().map { it.id }.sorted())
        assertEquals("srv-1", dao.selectById("1")?.serverId)

        assertEquals(4L, dao.getMaxRowVersion())
        // Above version 1 and up to 3 only row 2 comes back, while selectAfter below also keeps
        // the soft-deleted row 3 and the synced row 4.
        assertEquals(listOf("2"), dao.selectAfterWithCutoff(1, 3).map { it.id })
        assertEquals(listOf("2", "3", "4"), dao.selectAfter(1).map { it.id })
        // Only KK-2026-0007 and KK-2026-0012 carry the prefix, and 0012 sorts above 0007 as text;
        // KK-2025-0099 and KM-2026-0100 lie outside it.
        assertEquals("KK-2026-0012", dao.getMaxNoTrxWithPrefix("KK-2026-"))
        assertNull(dao.getMaxNoTrxWithPrefix("KK-2027-"))
    }
}
