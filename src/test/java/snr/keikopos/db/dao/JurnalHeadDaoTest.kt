/*
 * Checks JurnalHeadDao's paging, counts and the two auto-journal cleanups over six heads: three
 * manual ones, one of them soft-deleted, and three auto ones with BATCH sourceIds.
 */
package snr.keikopos.db.dao

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import snr.keikopos.DatabaseTest
import snr.keikopos.db.entities.JurnalDetailEntity
import snr.keikopos.db.entities.JurnalHeadEntity

class JurnalHeadDaoTest : DatabaseTest() {
    @Test
    fun `journal heads are paged by date and auto journals are cleaned up by batch and range`() = runBlocking {
        val heads = db.jurnalHeadDao()
        heads.upsertHeads(listOf(
            JurnalHeadEntity("m1", "JU-01", 100L, "Setoran modal"),
            JurnalHeadEntity("m2", "JU-02", 200L, "Beli ATK"),
            JurnalHeadEntity("m3", "JU-03", 300L, "Beli ATK", isDeleted = 1),
            JurnalHeadEntity("a1", "JA-01", 210L, "Auto", isAuto = 1, sourceId = "BATCH_20260101"),
            JurnalHeadEntity("a2", "JA-02", 220L, "Auto", isAuto = 1, sourceId = "BATCH_20260102"),
            JurnalHeadEntity("a3", "JA-03", 500L, "Auto", isAuto = 1, sourceId = "BATCH_20260105")
        ))
        // x1 and x2 belong to the auto heads a1 and a2, and x3 to the manual m1, so the cleanup's
        // effect on lines can be seen.
        db.jurnalDetailDao().upsertDetails(listOf(
            JurnalDetailEntity("x1", "a1", "1111011001", "", 10.0, 0.0),
            JurnalDetailEntity("x2", "a2", "1111011001", "", 10.0, 0.0),
            JurnalDetailEntity("x3", "m1", "1111011001", "", 10.0, 0.0)
        ))

        // ATK matches both m2 and m3, but m3 has isDeleted = 1 and is left out.
        assertEquals(listOf("m2"), heads.selectPaged("ATK", 0L, 1000L, 10, 0).map { it.id })
        // Both ends are inclusive (m1 at 100, a1 at 210), auto heads are listed with the manual
        // ones, and the order is newest tanggal first.
        assertEquals(listOf("a1", "m2", "m1"), heads.selectPaged("", 100L, 210L, 10, 0).map { it.id })
        // A limit of 1 and an offset of 1 skip a1 and return m2.
        assertEquals(listOf("m2"), heads.selectPaged("", 100L, 210L, 1, 1).map { it.id })
        assertEquals(3, heads.countFiltered("", 100L, 210L))
        assertEquals(4, heads.countByPeriod(100L, 300L))

        // The lines go first because they carry no sourceId and can be reached only through their
        // head; deleting a1 first would strand x1.
        heads.deleteAutoDetailsBySourceDate("20260101")
        heads.deleteAutoBySourceDate("20260101")
        // Given only the part of sourceId after BATCH_, the cleanup removed a1 and its line x1,
        // while a2's line from another batch stays.
        assertEquals(listOf("x2", "x3"), db.jurnalDetailDao().selectAllDetails().map { it.id }.sorted())
        assertEquals(null, heads.selectHeadById("a1"))

        // Removes a2 at 220 and a3 at 500; m2 at 200 and m3 at 300 fall inside the range but are
        // not auto, so they stay.
        heads.deleteAutoByDateRange(200L, 600L)
        // m3 is absent from the full list because it is soft-deleted, yet selectHeadById still
        // finds it.
        assertEquals(listOf("m1", "m2"), heads.selectAllHeadList().map { it.id }.sorted())
        assertEquals("m3", heads.selectHeadById("m3")?.id)
    }
}
