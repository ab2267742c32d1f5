/*
 * Seeds the chart of accounts into the test database, checks the size of each level, and follows
 * one account up through headerId, groupId and categoryId to its category.
 */
package snr.keikopos.db.seeder

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import snr.keikopos.DatabaseTest

class CoASeederTest : DatabaseTest() {
    @Test
    fun `seed writes the four levels of the chart of accounts`() = runBlocking {
        CoASeeder.seed(db)
        val categories = db.akunCategoryDao().selectAllList()
        val groups = db.akunGroupDao().selectAllList()
        val headers = db.akunHeaderDao().selectAllList()
        assertEquals(4, categories.size)
        assertEquals(12, groups.size)
        assertEquals(30, headers.size)
        assertEquals(30, db.akunDao().selectBalanceSheet().size)
        assertEquals(36, db.akunDao().selectIncomeStatement().size)

        // The !! fails the test if the seed lacks this account, and each single call below fails
        // unless exactly one parent carries the id.
        val gaji = db.akunDao().selectByKodeAkun("5521011001")!!
        val header = headers.single { it.id == gaji.headerId }
        val group = groups.single { it.id == header.groupId }
        val category = categories.single { it.id == group.categoryId }
        assertEquals(listOf("Biaya Gaji", "Debet", "BIAYA KARYAWAN", "BIAYA OPERASIONAL", "BIAYA"),
            listOf(gaji.nama, gaji.normalPost, header.nama, group.nama, category.nama))
    }
}
