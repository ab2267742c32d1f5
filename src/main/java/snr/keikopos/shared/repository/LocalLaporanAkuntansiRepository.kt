/*
 * Builds accounting reports from the local journal: a balance sheet at a date, an income statement
 * for a period, an account ledger with a running balance, and an account's balance at a date. Each
 * report reads the chart of accounts and resolves each account's header, group and category
 * through id maps. For each account, one of three helpers returns its journal detail rows. A
 * helper keeps only rows for that account code that are not deleted and whose journal head is not
 * deleted and falls in the date window. Balances are signed on the account's normal side, and
 * getBukuBesar takes its starting value from getSaldoAwal.
 */
package snr.keikopos.shared.repository

import snr.keikopos.db.KeikoDatabase
import snr.keikopos.db.entities.JurnalDetailEntity
import snr.keikopos.db.entities.JurnalHeadEntity

class LocalLaporanAkuntansiRepository(private val db: KeikoDatabase) : LaporanAkuntansiRepository {
    /**
     * These DAO handles are taken from db once, at construction, and every report method shares
     * them; the class keeps no other state between calls.
     */
    private val akunDao = db.akunDao()
    private val akunHeaderDao = db.akunHeaderDao()
    private val akunGroupDao = db.akunGroupDao()
    private val akunCategoryDao = db.akunCategoryDao()
    private val jurnalHeadDao = db.jurnalHeadDao()
    private val jurnalDetailDao = db.jurnalDetailDao()
    
    /**
     * Each balance-sheet account gets its saldoAwal plus all entries dated up to and including
     * tanggal, and accounts that end at zero are dropped. One computed row for the current surplus
     * is then appended, and the list is sorted.
     */
    override suspend fun getNeraca(tanggal: Long): List<NeracaItem> {
        // Ambil semua akun Balance Sheet
        val bsAccounts = akunDao.selectBalanceSheet()
        // Headers, groups and categories are loaded in full once, so each account needs only map
        // lookups instead of queries.
        val headers = akunHeaderDao.selectAllList()
        val groups = akunGroupDao.selectAllList()
        val categories = akunCategoryDao.selectAllList()
        
        val headerMap = headers.associateBy { it.id }
        val groupMap = groups.associateBy { it.id }
        val categoryMap = categories.associateBy { it.id }
        
        val result = mutableListOf<NeracaItem>()
        
        // Hitung saldo untuk setiap akun neraca
        for (akun in bsAccounts) {
            // The helper reads the whole detail table again for every account in this loop.
            val details = getAllDetailsUpToDate(akun.kodeAkun, tanggal)
            val totalDebet = details.sumOf { it.debet }
            val totalKredit = details.sumOf { it.kredit }
            
            // The balance stands on the account's normal side, and isDebetNormal tells which.
            val saldoTransaksi = when (akun.normalPost) {
                "Kredit" -> totalKredit - totalDebet
                else -> totalDebet - totalKredit
            }
            // Worked example: a Kredit-normal account with saldoAwal 100 and entries of debet 30
            // and kredit 80 gives 80 − 30 = 50, so saldoAkhir is 150.
            val saldoAkhir = akun.saldoAwal + saldoTransaksi
            
            // Filter: Hanya tampilkan akun yang memiliki saldo
            if (saldoAkhir != 0.0) {
                // If the header is missing, group and category become null too, and the names fall
                // back to empty strings, which sort before any non-empty name.
                val header = headerMap[akun.headerId]
                val group = header?.let { groupMap[it.groupId] }
                val category = group?.let { categoryMap[it.categoryId] }
                
                result.add(
                    NeracaItem(
                        kodeAkun = akun.kodeAkun,
                        namaAkun = akun.nama,
                        headerAkun = header?.nama ?: "",
                        groupAkun = group?.nama ?: "",
                        category = category?.nama ?: "",
                        saldoAkhir = saldoAkhir,
                        isDebetNormal = akun.normalPost == "Debet"
                    )
                )
            }
        }
        
        // Tambahkan SHU Tahun Berjalan
        // Hitung SHU Berjalan (Pendapatan - HPP - Biaya)
        val incomeStatement = akunDao.selectIncomeStatement()
        // These sums take every income-statement entry dated up to tanggal, with no lower bound,
        // and they leave out akun.saldoAwal.
        var totalPendapatan = 0.0
        var totalHpp = 0.0
        var totalBiaya = 0.0
        
        for (akun in incomeStatement) {
            val details = getAllDetailsUpToDate(akun.kodeAkun, tanggal)
            val totalDebet = details.sumOf { it.debet }
            val totalKredit = details.sumOf { it.kredit }
            
            val saldo = when (akun.normalPost) {
                "Kredit" -> totalKredit - totalDebet
                else -> totalDebet - totalKredit
            }
            
            // Filter: Skip akun dengan saldo 0
            if (saldo == 0.0) continue
            
            // Here the HPP test runs before the category check, so a matching account counts as
            // HPP whatever its category. Other accounts count only when their category is exactly
            // PENDAPATAN or BIAYA; all the rest are ignored.
            val isHPP = akun.kodeAkun.startsWith("4411011003") || akun.nama.contains("HPP", ignoreCase = true)
            
            if (isHPP) {
                totalHpp += saldo
            } else {
                val header = headerMap[akun.headerId]
                val group = header?.let { groupMap[it.groupId] }
                val category = group?.let { categoryMap[it.categoryId] }
                val categoryName = category?.nama ?: ""
                
                if (categoryName == "PENDAPATAN") {
                    totalPendapatan += saldo
                } else if (categoryName == "BIAYA") {
                    totalBiaya += saldo
                }
            }
        }
        
        // Worked example: pendapatan 1000, HPP 600 and biaya 250 give 1000 − 600 − 250 = 150.
        val shuBerjalan = totalPendapatan - totalHpp - totalBiaya
        
        // Tambahkan SHU Tahun Berjalan dengan nilai langsung (bukan DEBET/KREDIT)
        if (shuBerjalan != 0.0) {
            // The fixed category and group strings place this computed row among the PASSIVA rows
            // when the list is sorted.
            result.add(
                NeracaItem(
                    kodeAkun = "SHU_BERJALAN",
                    namaAkun = "SHU Tahun Berjalan",
                    headerAkun = "MODAL",
                    groupAkun = "MODAL/EQUITY",
                    category = "PASSIVA",
                    saldoAkhir = shuBerjalan,
                    isDebetNormal = false  // Modal: nilai positif = KREDIT, negatif = DEBET
                )
            )
        }
        
        // All keys are compared as strings, so kodeAkun sorts lexically; for example, "10" comes
        // before "9".
        return result.sortedWith(
            compareBy<NeracaItem> { it.category }
                .thenBy { it.groupAkun }
                .thenBy { it.headerAkun }
                .thenBy { it.kodeAkun }
        )
    }
    
    /**
     * Sums income-statement entries whose head date lies in from..to, counting both ends, without
     * akun.saldoAwal. HPP lines go into totalHpp but are not listed as items.
     */
    override suspend fun getLabaRugi(from: Long, to: Long): LabaRugiData {
        val incomeStatement = akunDao.selectIncomeStatement()
        val headers = akunHeaderDao.selectAllList()
        val groups = akunGroupDao.selectAllList()
        val categories = akunCategoryDao.selectAllList()
        
        val headerMap = headers.associateBy { it.id }
        val groupMap = groups.associateBy { it.id }
        val categoryMap = categories.associateBy { it.id }
        
        val pendapatanItems = mutableListOf<LabaRugiItem>()
        val biayaItems = mutableListOf<LabaRugiItem>()
        
        var totalPendapatan = 0.0
        var totalHpp = 0.0
        var totalBiaya = 0.0
        
        for (akun in incomeStatement) {
            val details = getAllDetailsInRange(akun.kodeAkun, from, to)
            val totalDebet = details.sumOf { it.debet }
            val totalKredit = details.sumOf { it.kredit }
            
            val saldo = when (akun.normalPost) {
                "Kredit" -> totalKredit - totalDebet
                else -> totalDebet - totalKredit
            }
            
            // Filter: Skip akun dengan saldo 0
            if (saldo == 0.0) continue
            
            val header = headerMap[akun.headerId]
            val group = header?.let { groupMap[it.groupId] }
            val category = group?.let { categoryMap[it.categoryId] }
            val categoryName = category?.nama ?: ""
            
            val item = LabaRugiItem(
                kodeAkun = akun.kodeAkun,
                namaAkun = akun.nama,
                nilai = saldo
            )
            
            // Categories other than PENDAPATAN and BIAYA are skipped entirely. Unlike getNeraca,
            // an account counts as HPP only when it sits in PENDAPATAN.
            when (categoryName) {
                "PENDAPATAN" -> {
                    // HPP: kode akun diawali 4411011003 atau nama mengandung HPP
                    val isHPP = akun.kodeAkun.startsWith("4411011003") ||
                               akun.nama.contains("HPP", ignoreCase = true)
                    
                    if (isHPP) {
                        totalHpp += saldo
                    } else {
                        pendapatanItems.add(item)
                        totalPendapatan += saldo
                    }
                }
                "BIAYA" -> {
                    biayaItems.add(item)
                    totalBiaya += saldo
                }
            }
        }
        
        // Worked example: pendapatan 1000 and HPP 600 give labaKotor 400, and biaya 250 then gives
        // labaBersih 150.
        val labaKotor = totalPendapatan - totalHpp
        val labaBersih = labaKotor - totalBiaya
        
        return LabaRugiData(
            totalPendapatan = totalPendapatan,
            totalHpp = totalHpp,
            labaKotor = labaKotor,
            totalBiayaOperasional = totalBiaya,
            labaBersih = labaBersih,
            pendapatanItems = pendapatanItems.sortedBy { it.kodeAkun },
            biayaItems = biayaItems.sortedBy { it.kodeAkun }
        )
    }
    
    override suspend fun getBukuBesar(kodeAkun: String, from: Long, to: Long): List<BukuBesarItem> {
        // An unknown account code yields an empty ledger rather than an error.
        val akun = akunDao.selectByKodeAkun(kodeAkun) ?: return emptyList()
        
        // Saldo sebelum periode, agar transaksi pada tanggal awal tidak terhitung dua kali
        val saldoAwal = getSaldoAwal(kodeAkun, from - 1)
        
        val details = getAllDetailsWithHeadsInRange(kodeAkun, from, to)
        // sortedBy is stable, so rows with the same date keep the order the helper returned them
        // in.
        val sortedDetails = details.sortedBy { it.second.tanggal }
        
        val result = mutableListOf<BukuBesarItem>()
        // The starting value and each row below both stand on the account's normal side.
        var runningBalance = saldoAwal
        
        // Worked example: for a Debet-normal account starting at 500, a row of debet 100 gives
        // 600, and then a row of kredit 50 gives 550.
        for ((detail, head) in sortedDetails) {
            val debet = detail.debet
            val kredit = detail.kredit
            
            // Update running balance based on normal position
            when (akun.normalPost) {
                "Debet" -> runningBalance += (debet - kredit)
                "Kredit" -> runningBalance += (kredit - debet)
                else -> runningBalance += (debet - kredit)
            }
            
            result.add(
                BukuBesarItem(
                    tanggal = head.tanggal,
                    noBukti = head.noTrx,
                    keterangan = detail.keterangan,
                    debet = debet,
                    kredit = kredit,
                    saldo = runningBalance
                )
            )
        }
        
        return result
    }
    
    /**
     * Counts entries dated up to and including tanggal. An unknown account code returns 0.0, the
     * same as an account with no saldoAwal and no entries.
     */
    override suspend fun getSaldoAwal(kodeAkun: String, tanggal: Long): Double {
        val akun = akunDao.selectByKodeAkun(kodeAkun) ?: return 0.0
        val allDetails = getAllDetailsUpToDate(kodeAkun, tanggal)
        
        val totalDebet = allDetails.sumOf { it.debet }
        val totalKredit = allDetails.sumOf { it.kredit }
        
        // On the account's normal side, as getBukuBesar adds its rows.
        val saldoTransaksi = when (akun.normalPost) {
            "Kredit" -> totalKredit - totalDebet
            else -> totalDebet - totalKredit
        }
        
        return akun.saldoAwal + saldoTransaksi
    }
    
    // Helper functions untuk query manual
    
    private suspend fun getAllDetailsUpToDate(kodeAkun: String, tanggal: Long): List<JurnalDetailEntity> {
        // Every call loads all detail rows and then runs one head query per distinct headId, so
        // the cost grows with the whole journal, not just this account.
        val allDetails = jurnalDetailDao.selectAllDetails()
        val accountDetails = allDetails.filter { it.kodeAkun == kodeAkun && it.isDeleted == 0 }
        
        // Get head IDs and filter by date
        val headIds = accountDetails.map { it.headId }.toSet()
        // Returning early skips the head lookups when the account has no live detail rows.
        if (headIds.isEmpty()) return emptyList()
        // Heads the DAO does not return are dropped by mapNotNull, and so are their details.
        val heads = headIds.mapNotNull { jurnalHeadDao.selectHeadById(it) }
        // A row counts only if both the detail's and its head's isDeleted flags are 0.
        val validHeads = heads.filter { it.tanggal <= tanggal && it.isDeleted == 0 }
        val validHeadIds = validHeads.map { it.id }.toSet()
        
        return accountDetails.filter { it.headId in validHeadIds }
    }
    
    private suspend fun getAllDetailsInRange(kodeAkun: String, from: Long, to: Long): List<JurnalDetailEntity> {
        val allDetails = jurnalDetailDao.selectAllDetails()
        val accountDetails = allDetails.filter { it.kodeAkun == kodeAkun && it.isDeleted == 0 }
        
        // Get head IDs and filter by date range
        val headIds = accountDetails.map { it.headId }.toSet()
        if (headIds.isEmpty()) return emptyList()
        val heads = headIds.mapNotNull { jurnalHeadDao.selectHeadById(it) }
        // The range counts both ends; if from is greater than to, the range is empty and nothing
        // is returned.
        val validHeads = heads.filter { it.tanggal in from..to && it.isDeleted == 0 }
        val validHeadIds = validHeads.map { it.id }.toSet()
        
        return accountDetails.filter { it.headId in validHeadIds }
    }
    
    /**
     * Pairs each detail with its head, so getBukuBesar can read the date and noTrx without another
     * lookup. The order follows selectAllDetails.
     */
    private suspend fun getAllDetailsWithHeadsInRange(kodeAkun: String, from: Long, to: Long): List<Pair<JurnalDetailEntity, JurnalHeadEntity>> {
        val allDetails = jurnalDetailDao.selectAllDetails()
        val accountDetails = allDetails.filter { it.kodeAkun == kodeAkun && it.isDeleted == 0 }
        
        // Get head IDs and filter by date range
        val headIds = accountDetails.map { it.headId }.toSet()
        if (headIds.isEmpty()) return emptyList()
        val heads = headIds.mapNotNull { jurnalHeadDao.selectHeadById(it) }
        val validHeads = heads.filter { it.tanggal in from..to && it.isDeleted == 0 }
        val validHeadMap = validHeads.associateBy { it.id }
        
        return accountDetails.mapNotNull { detail ->
            validHeadMap[detail.headId]?.let { head -> Pair(detail, head) }
        }
    }
}
