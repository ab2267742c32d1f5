/*
 * Declares the accounting reports and the row types they return. Every date is epoch milliseconds,
 * and Contoh builds each one as a UTC midnight.
 */
package snr.keikopos.shared.repository

interface LaporanAkuntansiRepository {
    suspend fun getNeraca(tanggal: Long): List<NeracaItem>
    suspend fun getLabaRugi(from: Long, to: Long): LabaRugiData
    /**
     * Contoh passes midnight of the first and of the last day, and prints each item's tanggal,
     * noBukti, amounts and running saldo.
     */
    suspend fun getBukuBesar(kodeAkun: String, from: Long, to: Long): List<BukuBesarItem>
    /**
     * Contoh asks at the last millisecond before a ledger range starts, to print the balance above
     * the ledger rows.
     */
    suspend fun getSaldoAwal(kodeAkun: String, tanggal: Long): Double
}

/**
 * One balance-sheet line. isDebetNormal tells on which side saldoAkhir stands.
 */
data class NeracaItem(
    val kodeAkun: String,
    val namaAkun: String,
    val headerAkun: String,
    val groupAkun: String,
    val category: String,
    val saldoAkhir: Double,
    val isDebetNormal: Boolean
)

/**
 * One account's amount within LabaRugiData's pendapatanItems or biayaItems.
 */
data class LabaRugiItem(
    val kodeAkun: String,
    val namaAkun: String,
    val nilai: Double
)

data class LabaRugiData(
    val totalPendapatan: Double,
    val totalHpp: Double,
    val labaKotor: Double,
    val totalBiayaOperasional: Double,
    val labaBersih: Double,
    val pendapatanItems: List<LabaRugiItem>,
    val biayaItems: List<LabaRugiItem>
)

/**
 * One ledger row; tanggal is the journal head's date and saldo the running balance after it.
 */
data class BukuBesarItem(
    val tanggal: Long,
    val noBukti: String,
    val keterangan: String,
    val debet: Double,
    val kredit: Double,
    val saldo: Double
)
