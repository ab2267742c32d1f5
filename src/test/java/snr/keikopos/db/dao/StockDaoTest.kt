/*
 * Checks that stock rows are keyed by id, so a second upsert of TK1-BRG1 replaces its values, and
 * that soft and hard deletes change lookups differently.
 */
package snr.keikopos.db.dao

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import snr.keikopos.DatabaseTest
import snr.keikopos.db.entities.StockEntity

class StockDaoTest : DatabaseTest() {
    @Test
    fun `stock rows are upserted, found by kode, soft-deleted and deleted by id prefix`() = runBlocking {
        val dao = db.stockDao()
        dao.upsert(StockEntity("TK1-BRG1", "BRG1", "TK1", 5.0, 1.0))
        dao.upsert(StockEntity("TK1-BRG2", "BRG2", "TK1", 0.0, 0.0))
        dao.upsert(StockEntity("TK2-BRG1", "BRG1", "TK2", 2.0, 0.0))
        dao.upsert(StockEntity("TK1-BRG1", "BRG1", "TK1", 7.0, 1.0))
        assertEquals(7.0, dao.selectById("TK1-BRG1")?.transferIn)
        assertEquals(listOf("TK1-BRG1", "TK2-BRG1"), dao.selectByKode("BRG1").map { it.id }.sorted())

        dao.updateIsDeleted("TK2-BRG1", 1)
        // A soft-deleted row drops out of selectByKode, but selectById still returns it.
        assertEquals(listOf("TK1-BRG1"), dao.selectByKode("BRG1").map { it.id })
        assertEquals(1, dao.selectById("TK2-BRG1")?.isDeleted)

        dao.deleteByIdPrefix("TK1-")
        // deleteByIdPrefix removes both TK1- rows outright, while selectAfter(-1) still returns
        // the soft-deleted TK2-BRG1.
        assertEquals(listOf("TK2-BRG1"), dao.selectAfter(-1L).map { it.id })
    }
}
