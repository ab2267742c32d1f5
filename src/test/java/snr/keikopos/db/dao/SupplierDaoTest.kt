/*
 * Checks supplier search ranking and paging, id-keyed replacement on upsert, and that both lookup
 * by kode and deleteAll reach soft-deleted rows.
 */
package snr.keikopos.db.dao

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import snr.keikopos.DatabaseTest
import snr.keikopos.db.entities.SupplierEntity

class SupplierDaoTest : DatabaseTest() {
    @Test
    fun `search ranks exact kode, then kode prefix, then name`() = runBlocking {
        val dao = db.supplierDao()
        dao.upsert(SupplierEntity("1", "AB", "Zeta"))
        dao.upsert(SupplierEntity("2", "ABC", "Yota"))
        dao.upsert(SupplierEntity("3", "X1", "Toko Ab Jaya"))
        dao.upsert(SupplierEntity("4", "Q9", "Lain"))
        dao.upsert(SupplierEntity("5", "ABD", "Hapus", isDeleted = 1))
        dao.upsert(SupplierEntity("2", "ABC", "Yota Baru"))

        // AB matches "ab" exactly, ABC by prefix and Toko Ab Jaya by name, in that order; ABD also
        // has the prefix but is soft-deleted, and Q9 matches nothing.
        assertEquals(listOf("1", "2", "3"), dao.selectFilteredPaged("ab", 10, 0).map { it.id })
        assertEquals(listOf("2"), dao.selectFilteredPaged("ab", 1, 1).map { it.id })
        assertEquals(3L, dao.selectFilteredCount("ab"))
        assertEquals("Yota Baru", dao.selectById("2")?.nama)
        assertEquals("5", dao.selectByKode("ABD")?.id)

        // deleteAll removes every row, so even the soft-deleted ABD is gone.
        dao.deleteAll()
        assertEquals(0L, dao.selectCount())
        assertEquals(null, dao.selectByKode("ABD"))
    }
}
