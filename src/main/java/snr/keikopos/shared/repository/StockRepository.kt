/*
 * Contoh builds one LocalStockRepository per database file and hands the server's repository to
 * the local one's constructor and to syncWithServer.
 */
package snr.keikopos.shared.repository

import snr.keikopos.models.StockModel

/**
 * Either side of the stock sync: the local store, or the server that a caller hands in.
 */
interface StockRepository {
    /** Pulls the rows after the local highest row version and returns the new highest version. */
    suspend fun syncWithServer(remoteSource: StockRepository): Long
    suspend fun downloadDelta()
    suspend fun forceDownloadAll()
    suspend fun uploadUnsynced()
    suspend fun getStockAfter(version: Long): List<StockModel>
    /**
     * Contoh seeds the server side through this before the local side syncs.
     */
    suspend fun saveStock(stock: StockModel)
}
