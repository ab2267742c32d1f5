/*
 * Holds the fixed set of string keys for access rights as compile-time constants, and getAllKeys
 * returns all of them as one list so callers can go over every key from a single place.
 */
package snr.keikopos.data

/**
 * All 66 values are distinct strings. Because const val is inlined into calling code at compile
 * time, code that uses a key picks up a changed value only when that code is rebuilt.
 */
object HakAksesKeys {
    const val BARANG = "Barang"
    const val JENIS = "Jenis"
    const val CUSTOMER = "Customer"
    const val SUPPLIER = "Supplier"
    const val EDC = "EDC"
    const val BIAYA = "Biaya"
    const val LOKASI = "Lokasi"
    const val USERS = "Users"
    const val AKSES = "Akses"
    const val PERUSAHAAN = "Perusahaan"

    /**
     * Most values here are the constant name written in CamelCase without underscores, e.g.
     * RETUR_JUAL holds "ReturJual". COA is the exception and holds "CoA".
     */
    const val PENJUALAN = "Penjualan"
    const val PEMBELIAN = "Pembelian"
    const val RETUR_JUAL = "ReturJual"
    const val RETUR_BELI = "ReturBeli"
    const val PIUTANG = "Piutang"
    const val HUTANG = "Hutang"
    const val PENGGUNAAN = "Penggunaan"
    const val PENYESUAIAN = "Penyesuaian"
    const val BY_OPERASIONAL = "ByOperasional"
    const val KAS_KELUAR = "KasKeluar"
    const val KAS_MASUK = "KasMasuk"
    const val COA = "CoA"
    const val CONNECTED_ACCOUNT = "ConnectedAccount"
    const val JURNAL_UMUM = "JurnalUmum"
    const val JURNAL_LIST = "JurnalList"
    const val PROSES_JURNAL = "ProsesJurnal"
    const val NERACA = "Neraca"
    const val LABA_RUGI = "LabaRugi"
    const val BUKU_BESAR = "BukuBesar"

    /**
     * This block puts an "L" in front of a name used above, which keeps the values apart, e.g.
     * L_PENJUALAN ("LPenjualan") versus PENJUALAN ("Penjualan").
     */
    const val L_PENJUALAN = "LPenjualan"
    const val L_PEMBELIAN = "LPembelian"
    const val L_PIUTANG = "LPiutang"
    const val L_HUTANG = "LHutang"
    const val L_RETUR_JUAL = "LReturJual"
    const val L_RETUR_BELI = "LReturBeli"
    const val L_PENYESUAIAN = "LPenyesuaian"
    const val L_CUSTOMER = "LCustomer"
    const val L_SUPPLIER = "LSupplier"
    const val L_STOCK = "LStock"

    /**
     * Its value "LaporanRekapKasir" does not follow the "L" plus name form of the block above, so
     * it cannot be built by adding a prefix and must be matched as the full string.
     */
    const val L_REKAP_KASIR = "LaporanRekapKasir"

    /**
     * Keys with the "LS" prefix, together with the six unprefixed keys from EDITING onward, make
     * up the last 26 entries that getAllKeys returns.
     */
    const val LS_PRODUK_DAFTAR = "LSProdukDaftar"
    const val LS_JUAL_SUMMARY = "LSJualSummary"
    const val LS_JUAL_DETAIL = "LSJualDetail"
    const val LS_JUAL_BARANG = "LSJualBarang"
    const val LS_JUAL_NOTA = "LSJualNota"
    const val LS_JUAL_CUSTOMER = "LSJualCustomer"
    const val LS_JUAL_PAYMENT = "LSJualPayment"
    const val LS_JUAL_USER = "LSJualUser"
    const val LS_JUAL_TOP = "LSJualTop"
    const val LS_BELI_BARANG = "LSBeliBarang"
    const val LS_BELI_NOTA = "LSBeliNota"
    const val LS_BELI_SUPPLIER = "LSBeliSupplier"
    const val LS_STOK_STATUS = "LSStokStatus"
    const val LS_STOK_OPNAME = "LSStokOpname"
    const val LS_CUSTOMER_DAFTAR = "LSCustomerDaftar"
    const val LS_PIUTANG_DAFTAR = "LSPiutangDaftar"
    const val LS_PIUTANG_BAYAR = "LSPiutangBayar"
    const val LS_SUPPLIER_DAFTAR = "LSSupplierDaftar"
    const val LS_HUTANG_DAFTAR = "LSHutangDaftar"
    const val LS_HUTANG_BAYAR = "LSHutangBayar"
    const val EDITING = "Editing"
    const val MANUAL_PRICE = "ManualPrice"
    const val SETTING = "Setting"
    const val DASHBOARD = "Dashboard"
    const val SYNC_DATA = "SyncData"
    const val PRINTER_TEST = "PrinterTest"

    /**
     * Builds a new list on every call, with each of the 66 constants exactly once and in the order
     * they are declared. A constant added above is left out of this list unless it is also added
     * here by hand.
     */
    fun getAllKeys(): List<String> = listOf(
        BARANG, JENIS, CUSTOMER, SUPPLIER, EDC, BIAYA, LOKASI, USERS, AKSES, PERUSAHAAN,
        PENJUALAN, PEMBELIAN, RETUR_JUAL, RETUR_BELI, PIUTANG, HUTANG, PENGGUNAAN, PENYESUAIAN,
        BY_OPERASIONAL, KAS_KELUAR, KAS_MASUK, COA, CONNECTED_ACCOUNT, JURNAL_UMUM, JURNAL_LIST, PROSES_JURNAL, NERACA, LABA_RUGI, BUKU_BESAR,
        L_PENJUALAN, L_PEMBELIAN, L_PIUTANG, L_HUTANG, L_RETUR_JUAL, L_RETUR_BELI, L_PENYESUAIAN,
        L_CUSTOMER, L_SUPPLIER, L_STOCK, L_REKAP_KASIR,
        LS_PRODUK_DAFTAR, LS_JUAL_SUMMARY, LS_JUAL_DETAIL, LS_JUAL_BARANG, LS_JUAL_NOTA,
        LS_JUAL_CUSTOMER, LS_JUAL_PAYMENT, LS_JUAL_USER, LS_JUAL_TOP,
        LS_BELI_BARANG, LS_BELI_NOTA, LS_BELI_SUPPLIER,
        LS_STOK_STATUS, LS_STOK_OPNAME,
        LS_CUSTOMER_DAFTAR, LS_PIUTANG_DAFTAR, LS_PIUTANG_BAYAR,
        LS_SUPPLIER_DAFTAR, LS_HUTANG_DAFTAR, LS_HUTANG_BAYAR,
        EDITING, MANUAL_PRICE, SETTING, DASHBOARD, SYNC_DATA, PRINTER_TEST
    )
}
