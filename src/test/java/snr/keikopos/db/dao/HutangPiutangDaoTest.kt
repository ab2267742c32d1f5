/*
 * Loads the same three rows into both the payables and the receivables table. It passes lambdas
 * that reduce each result to ids, so one checkSearch body tests both DAOs. A last test checks the
 * payables sync window by rowVersion.
 */
package snr.keikopos.db.dao

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import snr.keikopos.DatabaseTest
import snr.keikopos.db.entities.HutangEntity
import snr.keikopos.db.entities.PiutangEntity

class HutangPiutangDaoTest : DatabaseTest() {
    /**
     * Rows 1 and 3 differ only in the case of the name, and the dates rise with the id, which the
     * ordering checks below rely on.
     */
    private val rows = listOf(
        listOf("1", "TX-001", "2026-01-05", "PT Sumber Makmur"),
        listOf("2", "TX-002", "2026-01-10", "CV Maju"),
        listOf("3", "TX-003", "2026-02-01", "pt sumber makmur")
    )

    // The same search, bounds, count and paging rules hold for payables and receivables.
    private suspend fun checkSearch(
        paged: suspend (String, String?, String?, Long, Long) -> List<String>,
        count: suspend (String, String?, String?) -> Long
    ) {
        // Each filtered list is also checked against countFiltered, so the paged query and the
        // count must apply the same filter.
        suspend fun all(search: String, from: String?, to: String?): List<String> {
            val ids = paged(search, from, to, 100, 0)
            assertEquals(ids.size.toLong(), count(search, from, to))
            return ids
        }
        // The search ignores case, so SUMBER finds both spellings, listed newest date first: row 3
        // before row 1.
        assertEquals(listOf("3", "1"), all("SUMBER", null, null))
        // The search also matches noTrx, ignoring case.
        assertEquals(listOf("2"), all("tx-002", null, null))
        // Both bounds are inclusive: row 1, dated exactly on from, and row 2, dated exactly on to,
        // are both kept.
        assertEquals(listOf("2", "1"), all("", "2026-01-05", "2026-01-10"))
        // A null to leaves the range open above.
        assertEquals(listOf("3", "2"), all("", "2026-01-06", null))
        // A null from leaves the range open below, and the row dated on to stays.
        assertEquals(listOf("1"), all("", null, "2026-01-05"))
        // A limit of 1 and an offset of 1 skip the newest row, 3, and return the next one, 2.
        assertEquals(listOf("2"), paged("", null, null, 1, 1))
    }

    @Test
    fun `payables and receivables are searched, bounded, counted and paged`() = runBlocking {
        val hutang = db.hutangDao()
        rows.forEach { (id, noTrx, tanggal, nama) -> hutang.upsert(HutangEntity(id, noTrx, tanggal, nama)) }
        checkSearch({ s, f, t, l, o -> hutang.selectPaged(s, f, t, l, o).map { it.id } }, hutang::countFiltered)

        val piutang = db.piutangDao()
        rows.forEach { (id, noTrx, tanggal, nama) -> piutang.upsert(PiutangEntity(id, noTrx, tanggal, nama)) }
        checkSearch({ s, f, t, l, o -> piutang.selectPaged(s, f, t, l, o).map { it.id } }, piutang::countFiltered)
    }

    @Test
    fun `the payables sync window stops at the cutoff`() = runBlocking {
        val hutang = db.hutangDao()
        (1L..4L).forEach { hutang.upsert(HutangEntity("$it", "HT-0$it", "2026-01-05", "CV Maju", rowVersion = it)) }
        // Keeps rowVersion above 1 and up to 3 inclusive, so versions 2 and 3 come back and 1 and
        // 4 drop out.
        assertEquals(listOf("2", "3"), hutang.selectAfterWithCutoff(1, 3).map { it.id })
    }
}
