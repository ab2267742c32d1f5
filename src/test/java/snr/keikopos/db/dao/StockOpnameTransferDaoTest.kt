/*
 * Checks the stockOpname and transferStock DAOs: case-insensitive text search with optional date
 * bounds, newest-first paging and counting, the order of details within a transfer, and the
 * row-version window used for sync.
 */
package snr.keikopos.db.dao

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import snr.keikopos.DatabaseTest
import snr.keikopos.db.entities.StockOpnameEntity
import snr.keikopos.db.entities.TransferStockDetailEntity
import snr.keikopos.db.entities.TransferStockHeadEntity

class StockOpnameTransferDaoTest : DatabaseTest() {
    @Test
    fun `stock opname and transfers are searched and paged`() = runBlocking {
        val opname = db.stockOpnameDao()
        opname.upsert(StockOpnameEntity("o1", "SO-01", "2026-05-01", "Gula Pasir"))
        opname.upsert(StockOpnameEntity("o2", "SO-02", "2026-05-02", "Beras"))
        assertEquals(listOf("o1"), opname.selectPaged("gula", null, null, 10, 0).map { it.id })
        // "SO" matches both rows, but the 2026-05-01 end date keeps only o1.
        assertEquals(listOf("o1"), opname.selectPaged("SO", null, "2026-05-01", 10, 0).map { it.id })
        assertEquals(2L, opname.countFiltered("so", "2026-05-01", "2026-05-02"))

        val transfer = db.transferStockDao()
        transfer.upsertHead(TransferStockHeadEntity("t1", "TS-01", "2026-05-01", "Gudang", "Toko"))
        transfer.upsertHead(TransferStockHeadEntity("t2", "TS-02", "2026-05-02", "Toko", "Cabang"))
        transfer.upsertHead(TransferStockHeadEntity("t3", "TS-03", "2026-05-03", "Gudang", "Cabang"))
        // "toko" hits t1 through its second location and t2 through its first, so the search
        // covers both fields; t3 holds neither.
        assertEquals(listOf("t2", "t1"), transfer.selectHeadPaged("toko", null, null, 10, 0).map { it.id })
        assertEquals(listOf("t3", "t2"), transfer.selectHeadPaged("cabang", null, null, 10, 0).map { it.id })
        // An empty search matches all three heads, and limit 1 with offset 1 returns the second
        // newest, t2.
        assertEquals(listOf("t2"), transfer.selectHeadPaged("", null, null, 1, 1).map { it.id })
        assertEquals(2L, transfer.countHeadFiltered("gudang", null, null))

        transfer.upsertDetails(listOf(
            TransferStockDetailEntity("d3", "TS-01", 3),
            TransferStockDetailEntity("d1", "TS-01", 1),
            TransferStockDetailEntity("d2", "TS-01", 2),
            TransferStockDetailEntity("x", "TS-02", 0)
        ))
        // Details come back ordered by their third value, 1 to 3, not in insertion order, and the
        // TS-02 row is left out.
        assertEquals(listOf("d1", "d2", "d3"), transfer.selectDetailsByNoTrx("TS-01").map { it.id })
    }

    @Test
    fun `opname and transfer sync windows stop at the cutoff`() = runBlocking {
        val opname = db.stockOpnameDao()
        val transfer = db.transferStockDao()
        (1L..4L).forEach {
            opname.upsert(StockOpnameEntity("o$it", "SO-0$it", "2026-05-01", "Beras", rowVersion = it))
            transfer.upsertHead(TransferStockHeadEntity("t$it", "TS-0$it", "2026-05-01", "Gudang", "Toko", rowVersion = it))
        }
        // The window excludes version 1 and includes the cutoff 3, so versions 2 and 3 remain and
        // version 4 is held back.
        assertEquals(listOf("o2", "o3"), opname.selectAfterWithCutoff(1, 3).map { it.id })
        assertEquals(listOf("t2", "t3"), transfer.selectAfterWithCutoff(1, 3).map { it.id })
    }
}
