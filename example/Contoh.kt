/*
 * Runs the program end to end on two database files in a fresh temporary folder. It seeds the
 * chart of accounts, posts four balanced journals and prints the three reports. It then stores
 * payables and searches them by name, and finally syncs stock from a second file that plays the
 * server. The books and payables share toko.db, while the stock step needs both files open and
 * must download before it edits and uploads.
 */
package snr.keikopos.contoh

import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import snr.keikopos.db.KeikoDatabase
import snr.keikopos.db.KeikoDatabaseConstructor
import snr.keikopos.db.entities.HutangEntity
import snr.keikopos.db.entities.JurnalDetailEntity
import snr.keikopos.db.entities.JurnalHeadEntity
import snr.keikopos.db.entities.SupplierEntity
import snr.keikopos.db.seeder.CoASeeder
import snr.keikopos.models.StockModel
import snr.keikopos.shared.repository.LocalLaporanAkuntansiRepository
import snr.keikopos.shared.repository.LocalStockRepository
import snr.keikopos.shared.repository.SyncTracker
import snr.keikopos.stubs.JdbcSQLiteDriver
import java.nio.file.Files
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * The README's example: a shop's books, its payables and its stock sync, on database files in a
 * temporary folder, opened with the SQLite driver of stubs/.
 */
private const val KAS = "1111011001"

/**
 * Returns midnight UTC of the given day in the fixed month as epoch milliseconds; every journal
 * date and report bound in this example is built this way.
 */
private fun tanggal(hari: Int): Long = LocalDate.of(2026, 1, hari).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

/**
 * Turns a journal date back into a UTC calendar day for the ledger printout; using UTC in both
 * directions keeps the day from shifting.
 */
private fun hari(tanggal: Long): LocalDate = Instant.ofEpochMilli(tanggal).atZone(ZoneOffset.UTC).toLocalDate()

fun main(): Unit = runBlocking {
    val folder = Files.createTempDirectory("keikopos")
    // Both files are opened the same way: the KeikoDatabaseConstructor factory, the JDBC SQLite
    // driver from stubs, and queries on Dispatchers.IO.
    fun buka(nama: String): KeikoDatabase =
        Room.databaseBuilder<KeikoDatabase>(name = folder.resolve(nama).toString(), factory = { KeikoDatabaseConstructor.initialize() })
            .setDriver(JdbcSQLiteDriver())
            .setQueryCoroutineContext(Dispatchers.IO)
            .build()
    val db = buka("toko.db")

    // Bookkeeping: the chart of accounts, four journal entries and the three reports.
    CoASeeder.seed(db)
    // Posts one entry as a head plus two lines of equal value, a debit on one account and a credit
    // on the other, so every entry balances; the lines take their ids from the head id with -D and
    // -K.
    suspend fun jurnal(id: String, hari: Int, keterangan: String, debet: String, kredit: String, nilai: Double) {
        db.jurnalHeadDao().upsertHead(JurnalHeadEntity(id, id, tanggal(hari), keterangan))
        db.jurnalDetailDao().upsertDetails(listOf(
            JurnalDetailEntity("$id-D", id, debet, keterangan, nilai, 0.0),
            JurnalDetailEntity("$id-K", id, kredit, keterangan, 0.0, nilai)
        ))
    }
    jurnal("JU-1", 2, "Setoran modal", KAS, "2231011001", 1_000_000.0)
    jurnal("JU-2", 5, "Penjualan tunai", KAS, "4411011001", 300_000.0)
    jurnal("JU-3", 10, "Gaji karyawan", "5521011001", KAS, 100_000.0)
    jurnal("JU-4", 15, "Beli barang", "1111031001", KAS, 250_000.0)
    val laporan = LocalLaporanAkuntansiRepository(db)
    println("Neraca per 2026-01-31")
    // isDebetNormal chooses the D or K mark printed beside each balance.
    laporan.getNeraca(tanggal(31)).forEach {
        println("  %-10s %-22s %12.0f %s".format(it.category, it.namaAkun, it.saldoAkhir, if (it.isDebetNormal) "D" else "K"))
    }
    val labaRugi = laporan.getLabaRugi(tanggal(1), tanggal(31))
    println("Laba rugi 2026-01-01 s/d 2026-01-31")
    println("  pendapatan %.0f, HPP %.0f, laba kotor %.0f, biaya %.0f, laba bersih %.0f".format(
        labaRugi.totalPendapatan, labaRugi.totalHpp, labaRugi.labaKotor, labaRugi.totalBiayaOperasional, labaRugi.labaBersih))
    // The opening balance is asked for at the last millisecond before the ledger range starts, so
    // it stands above the rows printed next.
    println("Buku besar Kas, saldo awal %.0f".format(laporan.getSaldoAwal(KAS, tanggal(1) - 1)))
    laporan.getBukuBesar(KAS, tanggal(1), tanggal(31)).forEach {
        println("  %s %-5s %-16s %10.0f %10.0f %12.0f".format(hari(it.tanggal), it.noBukti, it.keterangan, it.debet, it.kredit, it.saldo))
    }

    // Payables: a supplier, two payables and a search by the supplier's name.
    db.supplierDao().upsert(SupplierEntity("S1", "SUP01", "PT Sumber Makmur"))
    // The payable stores the supplier only as name text, not as the SupplierEntity id, so the
    // search below matches that text.
    db.hutangDao().upsert(HutangEntity("H1", "HT-2026-0001", "2026-01-12", "PT Sumber Makmur"))
    db.hutangDao().upsert(HutangEntity("H2", "HT-2026-0002", "2026-01-20", "CV Maju Jaya"))
    println("Hutang dengan nama 'sumber'")
    // The search ignores case, so sumber finds H1 alone; the null bounds leave the dates open, and
    // 10, 0 asks for the first page of ten.
    db.hutangDao().selectPaged("sumber", null, null, 10, 0).forEach { println("  ${it.noTrx} ${it.tanggal} ${it.namaSupplier}") }

    // Stock: a second database file plays the server.
    val serverDb = buka("server.db")
    // The server side is a LocalStockRepository over the second file, built without a remote.
    val server = LocalStockRepository(serverDb.stockDao())
    server.saveStock(StockModel("TK1-BRG1", "BRG1", "TK1", 10.0, 0.0, rowVersion = 1))
    server.saveStock(StockModel("TK1-BRG2", "BRG2", "TK1", 4.0, 0.0, rowVersion = 2))
    // The local repository is given the server here and again below as the argument of
    // syncWithServer.
    val stok = LocalStockRepository(db.stockDao(), server)
    println("Versi stok setelah unduh: ${stok.syncWithServer(server)}")
    // !! throws if the download did not bring this row in.
    val barang = db.stockDao().selectById("TK1-BRG1")!!
    // The edit goes straight through the DAO: it changes transferOut, sets isSynced to 0 and keeps
    // rowVersion.
    db.stockDao().upsert(barang.copy(transferOut = 3.0, isSynced = 0))
    stok.uploadUnsynced()
    // Reads the server file directly, so the printout shows what the upload stored there.
    println("Di server TK1-BRG1 transferOut = ${serverDb.stockDao().selectById("TK1-BRG1")?.transferOut}")
    // SyncTracker is process-wide, so these totals add up every Stock sync in this run.
    println("SyncTracker Stock: diunduh ${SyncTracker.getRetrieved("Stock")}, diunggah ${SyncTracker.getUploaded("Stock")}")

    // Both databases are closed before the folder and their files are deleted.
    db.close()
    serverDb.close()
    folder.toFile().deleteRecursively()
}
