/*
 * Seeds the chart of accounts before each test, writes balanced journals with small numeric dates,
 * and checks the neraca, labaRugi, saldo awal and buku besar that LocalLaporanAkuntansiRepository
 * derives from them.
 */
package snr.keikopos.shared.repository

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import snr.keikopos.DatabaseTest
import snr.keikopos.db.entities.AkunEntity
import snr.keikopos.db.entities.JurnalDetailEntity
import snr.keikopos.db.entities.JurnalHeadEntity
import snr.keikopos.db.seeder.CoASeeder

private const val KAS = "1111011001"
private const val BCA = "1111021001"
private const val PERSEDIAAN = "1111031001"
private const val MODAL = "2231011001"
private const val PENJUALAN = "4411011001"
private const val GAJI = "5521011001"

class LocalLaporanAkuntansiRepositoryTest : DatabaseTest() {
    private val laporan by lazy { LocalLaporanAkuntansiRepository(db) }

    @BeforeEach
    fun seed() = runBlocking { CoASeeder.seed(db) }

    /**
     * Each journal is one head and two detail lines carrying the same amount, debit on the first
     * account and credit on the second, so every journal balances.
     */
    private suspend fun jurnal(id: String, tanggal: Long, debet: String, kredit: String, nilai: Double, isDeleted: Int = 0) {
        db.jurnalHeadDao().upsertHead(JurnalHeadEntity(id, "JU-$id", tanggal, "Jurnal $id", isDeleted = isDeleted))
        db.jurnalDetailDao().upsertDetails(listOf(
            JurnalDetailEntity("$id-D", id, debet, "Debet $id", nilai, 0.0),
            JurnalDetailEntity("$id-K", id, kredit, "Kredit $id", 0.0, nilai)
        ))
    }

    @Test
    fun `balance sheet stands each account on its normal side beside the SHU`() = runBlocking {
        jurnal("1", 10, KAS, MODAL, 1_000_000.0)
        jurnal("2", 20, KAS, PENJUALAN, 300_000.0)
        jurnal("3", 30, GAJI, KAS, 100_000.0)
        jurnal("4", 40, BCA, KAS, 50_000.0)
        jurnal("5", 41, KAS, BCA, 50_000.0)

        // KAS nets 1,000,000 + 300,000 - 100,000 - 50,000 + 50,000 = 1,200,000, while BCA nets to
        // zero and is left out; PENJUALAN's 300,000 less GAJI's 100,000 gives the 200,000 in
        // SHU_BERJALAN.
        val neraca = laporan.getNeraca(100)
        assertEquals(
            listOf(Triple(KAS, 1_200_000.0, true), Triple(MODAL, 1_000_000.0, false), Triple("SHU_BERJALAN", 200_000.0, false)),
            neraca.map { Triple(it.kodeAkun, it.saldoAkhir, it.isDebetNormal) }
        )
        assertEquals(listOf("AKTIVA", "AKTIVA LANCAR", "KAS"), neraca[0].let { listOf(it.category, it.groupAkun, it.headerAkun) })
    }

    @Test
    fun `income statement of a period counts revenue, HPP by name and costs`() = runBlocking {
        // This account sits under header 441101, the first six digits of PENJUALAN, yet the checks
        // below put its 40,000 in totalHpp and not among the pendapatanItems.
        db.akunDao().upsert(AkunEntity("4411011009", 441101, "HPP Barang", "Debet", 0.0, 0, 1))
        jurnal("1", 10, KAS, MODAL, 1_000_000.0)
        jurnal("2", 20, KAS, PENJUALAN, 300_000.0)
        jurnal("3", 22, "4411011009", PERSEDIAAN, 40_000.0)
        jurnal("4", 30, GAJI, KAS, 100_000.0)
        jurnal("5", 50, KAS, PENJUALAN, 999.0)

        // Only dates 20, 22 and 30 fall in 15 to 40; the journals at 10 and 50 are outside.
        val lr = laporan.getLabaRugi(15, 40)
        assertEquals(listOf(LabaRugiItem(PENJUALAN, "Penjualan Barang", 300_000.0)), lr.pendapatanItems)
        assertEquals(listOf(LabaRugiItem(GAJI, "Biaya Gaji", 100_000.0)), lr.biayaItems)
        // labaKotor = 300,000 - 40,000 = 260,000 and labaBersih = 260,000 - 100,000 = 160,000.
        assertEquals(
            listOf(300_000.0, 40_000.0, 260_000.0, 100_000.0, 160_000.0),
            listOf(lr.totalPendapatan, lr.totalHpp, lr.labaKotor, lr.totalBiayaOperasional, lr.labaBersih)
        )
    }

    @Test
    fun `ledger opens before from and runs along the normal side`() = runBlocking {
        jurnal("1", 5, KAS, MODAL, 1_000_000.0)
        jurnal("2", 10, KAS, MODAL, 500_000.0)
        jurnal("3", 15, KAS, MODAL, 999.0, isDeleted = 1)
        jurnal("4", 20, MODAL, KAS, 200_000.0)
        jurnal("5", 21, KAS, MODAL, 7.0)

        assertEquals(1_000_000.0, laporan.getSaldoAwal(MODAL, 9))
        // The running balance starts from the 1,000,000 before 10, adds JU-2's 500,000 credit to
        // reach 1,500,000, skips the soft-deleted JU-3, and subtracts JU-4's 200,000 debit to
        // reach 1,300,000; JU-5 at 21 is outside.
        val rows = laporan.getBukuBesar(MODAL, 10, 20)
        assertEquals(
            listOf(BukuBesarItem(10, "JU-2", "Kredit 2", 0.0, 500_000.0, 1_500_000.0), BukuBesarItem(20, "JU-4", "Debet 4", 200_000.0, 0.0, 1_300_000.0)),
            rows
        )
        assertEquals(emptyList<BukuBesarItem>(), laporan.getBukuBesar("9999999999", 0, 100))
        assertEquals(0.0, laporan.getSaldoAwal("9999999999", 100))
    }
}
