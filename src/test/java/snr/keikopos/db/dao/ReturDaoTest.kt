/*
 * Checks that returJual and returBeli heads find their detail rows through the shared noTrx, and
 * that head search ignores case, takes optional date bounds, and pages and counts.
 */
package snr.keikopos.db.dao

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import snr.keikopos.DatabaseTest
import snr.keikopos.db.entities.ReturBeliDetailEntity
import snr.keikopos.db.entities.ReturBeliHeadEntity
import snr.keikopos.db.entities.ReturJualDetailEntity
import snr.keikopos.db.entities.ReturJualHeadEntity

class ReturDaoTest : DatabaseTest() {
    @Test
    fun `returns keep their details by noTrx and are paged`() = runBlocking {
        val jual = db.returJualDao()
        jual.upsertHead(ReturJualHeadEntity("h1", "RJ-01", "2026-04-01", "Budi"))
        jual.upsertHead(ReturJualHeadEntity("h2", "RJ-02", "2026-04-03", "Ani"))
        jual.upsertDetails(listOf(ReturJualDetailEntity("d1", "RJ-01"), ReturJualDetailEntity("d2", "RJ-01"), ReturJualDetailEntity("d3", "RJ-02")))
        assertEquals("h1", jual.selectHeadByNoTrx("RJ-01")?.id)
        assertEquals(listOf("d1", "d2"), jual.selectDetailsByNoTrx("RJ-01").map { it.id }.sorted())
        // A null end date leaves the range open on that side.
        assertEquals(listOf("h2"), jual.selectHeadPaged("ani", "2026-04-01", null, 10, 0).map { it.id })
        // Both heads match "rj" and offset 1 yields h1, so the later-dated h2 is listed first.
        assertEquals(listOf("h1"), jual.selectHeadPaged("rj", null, null, 10, 1).map { it.id })
        // The end date is inclusive: RJ-02, dated 2026-04-03, is still counted.
        assertEquals(2L, jual.countHeadFiltered("rj", null, "2026-04-03"))

        val beli = db.returBeliDao()
        beli.upsertHead(ReturBeliHeadEntity("h1", "RB-01", "2026-04-02", "PT Sumber"))
        beli.upsertDetails(listOf(ReturBeliDetailEntity("d1", "RB-01")))
        assertEquals(listOf("d1"), beli.selectDetailsByNoTrx("RB-01").map { it.id })
        assertEquals(listOf("h1"), beli.selectHeadPaged("sumber", null, null, 10, 0).map { it.id })
        // RB-01 is dated 2026-04-02, before the 2026-04-03 start, so nothing is counted.
        assertEquals(0L, beli.countHeadFiltered("sumber", "2026-04-03", null))
    }
}
