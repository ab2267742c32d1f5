/*
 * Writes a fixed chart of accounts into the database at four levels: categories, then groups, then
 * headers, then accounts. Each level carries the id of the row above it, so a group names its
 * category, a header names its group and an account names its header. The single seed method
 * builds each level as an in-memory list and passes every row to that level's DAO upsert, one
 * awaited call at a time. Parents are always written before the children that point to them, so
 * the calls must stay in this order.
 */
package snr.keikopos.db.seeder

import snr.keikopos.db.KeikoDatabase
import snr.keikopos.db.entities.AkunCategoryEntity
import snr.keikopos.db.entities.AkunEntity
import snr.keikopos.db.entities.AkunGroupEntity
import snr.keikopos.db.entities.AkunHeaderEntity

/**
 * Holds no state; every call to seed writes the same hard-coded rows, and the only input is the
 * database whose DAOs receive them.
 */
object CoASeeder {
    /**
     * Runs four loops in a fixed order: categories, groups, headers, then accounts. Each DAO call
     * is suspended and awaited before the next one starts. This method opens no transaction around
     * the writes. If any upsert throws, the loop stops at that row, and the exception leaves seed
     * with the earlier rows already sent. Ids and codes are literals, so adding an account means
     * choosing a header id that appears in the headers list.
     */
    suspend fun seed(database: KeikoDatabase) {
        // Seed row for one account, turned into an AkunEntity below
        data class AkunSeed(
            val kodeAkun: String,
            val headerId: Int,
            val nama: String,
            val normalPost: String,
            val saldoAwal: Double,
            val isBalanceSheet: Boolean,
            val isIncomeStatement: Boolean
        )

        // Kategori
        val categories = listOf(
            AkunCategoryEntity(1, "AKTIVA"),
            AkunCategoryEntity(2, "PASSIVA"),
            AkunCategoryEntity(4, "PENDAPATAN"),
            AkunCategoryEntity(5, "BIAYA")
        )
        // Category ids are 1, 2, 4 and 5; there is no 3. The first digit of every group, header
        // and account id below equals one of these ids. For example, group 23 and header 223101
        // both fall under category 2.
        categories.forEach { cat ->
            database.akunCategoryDao().upsert(cat)
        }
        
        // Group
        val groups = listOf(
            AkunGroupEntity(11, 1, "AKTIVA LANCAR"),
            AkunGroupEntity(12, 1, "AKTIVA TETAP"),
            AkunGroupEntity(21, 2, "KEWAJIBAN JANGKA PENDEK"),
            AkunGroupEntity(22, 2, "KEWAJIBAN JANGKA PANJANG"),
            AkunGroupEntity(23, 2, "MODAL/EQUITY"),
            AkunGroupEntity(41, 4, "PENDAPATAN USAHA"),
            AkunGroupEntity(42, 4, "PENDAPATAN NON OPERASIONAL"),
            AkunGroupEntity(51, 5, "BIAYA USAHA"),
            AkunGroupEntity(52, 5, "BIAYA OPERASIONAL"),
            AkunGroupEntity(53, 5, "BIAYA NON OPERASIONAL"),
            AkunGroupEntity(54, 5, "BIAYA SUMBANGAN"),
            AkunGroupEntity(55, 5, "BIAYA LAIN-LAIN")
        )
        // Each group id is two digits: the category id followed by a sequence digit, and the
        // second constructor argument repeats that category. For example, AkunGroupEntity(52, 5,
        // ...) is the second group under category 5. Groups go in after categories so that every
        // category id they name has already been written.
        groups.forEach { grp ->
            database.akunGroupDao().upsert(grp)
        }
        
        // Header
        val headers = listOf(
            // Aktiva Lancar (11)
            AkunHeaderEntity(111101, 11, "KAS"),
            AkunHeaderEntity(111102, 11, "BANK"),
            AkunHeaderEntity(111103, 11, "PERSEDIAAN BARANG"),
            AkunHeaderEntity(111104, 11, "PIUTANG"),
            AkunHeaderEntity(111107, 11, "PIUTANG KARYAWAN"),
            AkunHeaderEntity(111108, 11, "PENDAPATAN YMH. DITERIMA"),
            AkunHeaderEntity(111109, 11, "BIAYA DIBAYAR DIMUKA"),
            // Aktiva Tetap (12)
            AkunHeaderEntity(112101, 12, "HARGA PEROLEHAN"),
            AkunHeaderEntity(112102, 12, "AKUMULASI PENYUSUTAN"),
            // Pasiva Jangka Pendek (21)
            AkunHeaderEntity(221101, 21, "HUTANG DAGANG"),
            AkunHeaderEntity(221102, 21, "HUTANG PIHAK ISTIMEWA"),
            // Pasiva Jangka Panjang (22)
            AkunHeaderEntity(222101, 22, "HUTANG BANK"),
            AkunHeaderEntity(222102, 22, "HUTANG PAJAK"),
            AkunHeaderEntity(222103, 22, "HUTANG LAIN-LAIN"),
            // Modal/Equity (23)
            AkunHeaderEntity(223101, 23, "MODAL"),
            // Pendapatan Usaha (41)
            AkunHeaderEntity(441101, 41, "PENDAPATAN USAHA"),
            AkunHeaderEntity(441102, 41, "PENDAPATAN USAHA LAINNYA"),
            AkunHeaderEntity(441103, 41, "PENDAPATAN JASA"),
            // Pendapatan Non Operasional (42)
            AkunHeaderEntity(442101, 42, "PENDAPATAN NON OPERASIONAL"),
            // Biaya Usaha Dagang (51)
            AkunHeaderEntity(551101, 51, "BIAYA USAHA DAGANG"),
            // Biaya Operasional (52)
            AkunHeaderEntity(552101, 52, "BIAYA KARYAWAN"),
            AkunHeaderEntity(552102, 52, "BIAYA ADMINISTRASI"),
            AkunHeaderEntity(552103, 52, "BIAYA TRANSPORTASI"),
            AkunHeaderEntity(552104, 52, "BIAYA PENYUSUTAN & SEWA"),
            AkunHeaderEntity(552105, 52, "BIAYA PERAWATAN AKTIVA TETAP"),
            AkunHeaderEntity(552106, 52, "BIAYA KOMUNIKASI, LISTRIK, AIR"),
            AkunHeaderEntity(552107, 52, "BIAYA MARKETING"),
            // Biaya Non Operasional (53)
            AkunHeaderEntity(553101, 53, "BIAYA NON OPERASIONAL"),
            // Biaya Sumbangan (54)
            AkunHeaderEntity(554101, 54, "BIAYA SUMBANGAN"),
            // Biaya Lain-Lain (55)
            AkunHeaderEntity(555101, 55, "BIAYA LAIN-LAIN")
        )
        // Each header id is six digits: the category digit, the two-digit group id, then a
        // three-digit sequence. For example, 552104 is category 5, group 52, entry 104, and its
        // second argument is 52 to match. Some sequences have gaps, such as 111104 followed by
        // 111107. Headers are written after groups and before accounts because accounts refer to
        // them by this id.
        headers.forEach { hdr ->
            database.akunHeaderDao().upsert(hdr)
        }
        
        // Accounts (CoA Full)
        val allSeeds = listOf(
            // Kas & Bank
            AkunSeed("1111011001",111101,"Kas","Debet",0.0,true,false),
            AkunSeed("1111021001",111102,"BCA","Debet",0.0,true,false),
            AkunSeed("1111021002",111102,"Mandiri","Debet",0.0,true,false),
            AkunSeed("1111021003",111102,"BNI","Debet",0.0,true,false),
            AkunSeed("1111021004",111102,"BRI","Debet",0.0,true,false),
            AkunSeed("1111021005",111102,"OVO","Debet",0.0,true,false),
            AkunSeed("1111021006",111102,"DANA","Debet",0.0,true,false),
            AkunSeed("1111021007",111102,"GoPay","Debet",0.0,true,false),
            // Persediaan
            AkunSeed("1111031001",111103,"Persediaan Barang","Debet",0.0,true,false),
            AkunSeed("1111031003",111103,"Persediaan Lain","Debet",0.0,true,false),
            AkunSeed("1111031004",111103,"Persediaan PPOB","Debet",0.0,true,false),
            // Piutang
            AkunSeed("1111041001",111104,"Piutang Dagang","Debet",0.0,true,false),
            AkunSeed("1111041004",111104,"Piutang Lainnya","Debet",0.0,true,false),
            // Biaya Dibayar Dimuka (Prepayment)
            AkunSeed("1111091001",111109,"Sewa Dibayar Dimuka","Debet",0.0,true,false),
            AkunSeed("1111091002",111109,"Uang Muka Pajak","Debet",0.0,true,false),
            AkunSeed("1111091003",111109,"Biaya Dibayar Dimuka","Debet",0.0,true,false),
            // Aktiva Tetap - Harga Perolehan
            AkunSeed("1121011003",112101,"Inventaris","Debet",0.0,true,false),
            AkunSeed("1121011005",112101,"Izin Usaha","Debet",0.0,true,false),
            AkunSeed("1121011006",112101,"Kendaraan","Debet",0.0,true,false),
            // Aktiva Tetap - Akumulasi Penyusutan
            AkunSeed("1121021002",112102,"Akm. Penyusutan Inventaris","Debet",0.0,true,false),
            AkunSeed("1121021004",112102,"Akm. Pemyusutan Izin Usaha","Debet",0.0,true,false),
            AkunSeed("1121021005",112102,"Akm. Penyusutan Aktiva Tetap Lainnya","Debet",0.0,true,false),
            // Hutang Dagang
            AkunSeed("2211011001",221101,"Hutang Dagang","Kredit",0.0,true,false),
            // Hutang Pihak Istimewa
            AkunSeed("2211021003",221102,"Hutang Lain-Lain","Kredit",0.0,true,false),
            // Hutang Pajak / Lain-Lain
            AkunSeed("2221021001",222102,"Hutang PPN","Kredit",0.0,true,false),
            AkunSeed("2221031001",222103,"Hutang Jangka Panjang Lainnnya","Kredit",0.0,true,false),
            // Modal
            AkunSeed("2231011001",223101,"Modal Awal","Kredit",0.0,true,false),
            AkunSeed("2231011002",223101,"Modal Tambahan","Kredit",0.0,true,false),
            AkunSeed("2231011003",223101,"Prive","Kredit",0.0,true,false),
            AkunSeed("2231011004",223101,"Laba Ditahan","Kredit",0.0,true,false),
            // Pendapatan Usaha
            AkunSeed("4411011001",441101,"Penjualan Barang","Kredit",0.0,false,true),
            AkunSeed("4411011002",441101,"Penjualan Jasa","Kredit",0.0,false,true),
            AkunSeed("4411021001",441102,"Pendapatan Penyesuaian Stok","Kredit",0.0,false,true),
            AkunSeed("4411031002",441103,"HPP Jasa/PPOB","Kredit",0.0,false,true),
            // Pendapatan Non Operasional
            AkunSeed("4421011001",442101,"Pendapatan Potongan Pembelian","Kredit",0.0,false,true),
            AkunSeed("4421011002",442101,"Pendapatan Bunga Bank","Kredit",0.0,false,true),
            AkunSeed("4421011003",442101,"Pendapatan lain-Lain","Kredit",0.0,false,true),
            // Biaya
            AkunSeed("5511011001",551101,"Harga Pokok Penjualan","Debet",0.0,false,true),
            AkunSeed("5511011002",551101,"Biaya Diskon","Debet",0.0,false,true),
            AkunSeed("5511011003",551101,"Biaya Retur Penjualan","Debet",0.0,false,true),
            AkunSeed("5511011004",551101,"Biaya Penyesuaian Stok","Debet",0.0,false,true),
            AkunSeed("5511011005",551101,"Biaya Penurunan Harga Pokok","Debet",0.0,false,true),
            AkunSeed("5511011006",551101,"Biaya Penggunaan Stock","Debet",0.0,false,true),
            AkunSeed("5511011007",551101,"Biaya Point","Debet",0.0,false,true),
            AkunSeed("5521011001",552101,"Biaya Gaji","Debet",0.0,false,true),
            AkunSeed("5521011002",552101,"Biaya THR","Debet",0.0,false,true),
            AkunSeed("5521011003",552101,"Biaya Konsumsi","Debet",0.0,false,true),
            AkunSeed("5521011004",552101,"Biaya Komisi","Debet",0.0,false,true),
            AkunSeed("5521021001",552102,"Biaya ATK","Debet",0.0,false,true),
            AkunSeed("5521031001",552103,"BY. Transportasi","Debet",0.0,false,true),
            AkunSeed("5521041001",552104,"Biaya Sewa Bangunan","Debet",0.0,false,true),
            AkunSeed("5521041002",552104,"Biaya Penyusutan Inventaris","Debet",0.0,false,true),
            AkunSeed("5521041003",552104,"Biaya Amortisasi Izin Usaha","Debet",0.0,false,true),
            AkunSeed("5521051001",552105,"BY. Perawatan Inventaris","Debet",0.0,false,true),
            AkunSeed("5521051002",552105,"Biaya Perawatan Bangunan","Debet",0.0,false,true),
            AkunSeed("5521061001",552106,"BY. Telepon","Debet",0.0,false,true),
            AkunSeed("5521061002",552106,"BY. Listrik","Debet",0.0,false,true),
            AkunSeed("5521061003",552106,"BY. Air","Debet",0.0,false,true),
            AkunSeed("5521071001",552107,"BY. Internet Marketing","Debet",0.0,false,true),
            AkunSeed("5521071002",552107,"BY. Marketing Lainnya","Debet",0.0,false,true),
            AkunSeed("5531011001",553101,"BY. Non Operasional","Debet",0.0,false,true),
            AkunSeed("5531011002",553101,"BY. Administrasi Bank","Debet",0.0,false,true),
            AkunSeed("5531011003",553101,"BY. Bunga Bank","Debet",0.0,false,true),
            AkunSeed("5541011001",554101,"Biaya Sumbangan Ke Lembaga","Debet",0.0,false,true),
            AkunSeed("5541011002",554101,"Biaya Sumbangan Ke Pribadi","Debet",0.0,false,true),
            AkunSeed("5551011001",555101,"Biaya Lain-Lain","Debet",0.0,false,true)
        )
        
        // Converts each seed to an AkunEntity and upserts it. The two Boolean flags become the
        // integers 1 or 0 that the entity fields take. In every seed, the code starts with its
        // headerId's six digits and ends with a four-digit sequence. For example, "5521071002"
        // sits under header 552107. Accounts under categories 1 and 2 have isBalanceSheet true,
        // and those under 4 and 5 have isIncomeStatement true. Every category 1 and 5 account is
        // "Debet", every category 2 and 4 account is "Kredit", and saldoAwal is 0.0 throughout.
        allSeeds.forEach { acc ->
            database.akunDao().upsert(AkunEntity(
                kodeAkun = acc.kodeAkun,
                headerId = acc.headerId,
                nama = acc.nama,
                normalPost = acc.normalPost,
                saldoAwal = acc.saldoAwal,
                isBalanceSheet = if (acc.isBalanceSheet) 1 else 0,
                isIncomeStatement = if (acc.isIncomeStatement) 1 else 0
            ))
        }
    }
}
