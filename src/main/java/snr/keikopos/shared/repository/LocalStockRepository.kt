/*
 * Keeps a local stock table in step with a remote StockRepository. Downloads go through
 * syncWithServer, which asks the remote for rows newer than a row version, upserts them as synced
 * and returns the new local maximum version. downloadDelta starts from the stored maximum and
 * forceDownloadAll starts from 0. Uploads send each unsynced, undeleted row and mark it synced
 * only after the remote save returns, and counts go to SyncTracker.
 */
package snr.keikopos.shared.repository

import snr.keikopos.db.dao.StockDao
import snr.keikopos.models.StockModel
import snr.keikopos.models.toEntity
import snr.keikopos.models.toModel

class LocalStockRepository(
    private val stockDao: StockDao,
    private val remoteSource: StockRepository? = null
) : StockRepository {

    /**
     * Passing null makes the start point the highest local row version.
     */
    override suspend fun syncWithServer(remoteSource: StockRepository): Long {
        return syncWithServer(remoteSource, null)
    }

    // Uses row version tracking so only new stock records are downloaded
    suspend fun syncWithServer(remoteSource: StockRepository, forcedVersion: Long?): Long {
        // Get last synced row version for stock
        val since = forcedVersion ?: (stockDao.getMaxRowVersion() ?: 0L)

        try {
            // Fetch new/updated records from server since last sync
            val remoteStock = remoteSource.getStockAfter(since)
            // Nothing is counted in SyncTracker when the remote has no newer rows.
            if (remoteStock.isEmpty()) return since

            // Store locally in batches
            remoteStock.chunked(500).forEach { batch ->
                batch.forEach { model -> stockDao.upsert(model.toEntity().copy(isSynced = 1)) }
            }

            // Return updated max row version
            val newMax = stockDao.getMaxRowVersion() ?: since
            SyncTracker.addRetrieved("Stock", remoteStock.size)
            return newMax
        } catch (e: Exception) {
            println("[LocalStockRepository] syncWithServer failed: ${e.message}")
            // Any failure, including one partway through the upserts, returns the starting
            // version.
            return since
        }
    }

    /**
     * Does nothing when no remoteSource was given.
     */
    override suspend fun downloadDelta() {
        // Delta download: sync from the local highest row version
        remoteSource?.let { syncWithServer(it) }
    }

    override suspend fun forceDownloadAll() {
        // Full download: sync everything since version 0
        remoteSource?.let { syncWithServer(it, 0L) }
    }

    override suspend fun uploadUnsynced() {
        if (remoteSource == null) {
            println("[LocalStockRepository] uploadUnsynced: remoteSource is NULL")
            return
        }
        // Deleted rows are never uploaded, even while unsynced.
        val unsynced = stockDao.selectAllStock().filter { it.isSynced == 0 && it.isDeleted == 0 }
        println("[LocalStockRepository] uploadUnsynced: found ${unsynced.size} unsynced stock records")
        if (unsynced.isNotEmpty()) {
            var successCount = 0
            var failCount = 0
            unsynced.chunked(10).forEach { batch ->
                batch.forEach { entity ->
                    try {
                        println("[LocalStockRepository] Uploading stock: ${entity.kode}-${entity.lokasi}, transferIn=${entity.transferIn}, transferOut=${entity.transferOut}")
                        // If this throws, the row keeps isSynced 0, so a later call tries it
                        // again.
                        remoteSource.saveStock(entity.toModel())
                        // Mark as synced — use copy() to preserve all fields including transferIn/transferOut
                        stockDao.upsert(entity.copy(isSynced = 1))
                        successCount++
                        println("[LocalStockRepository] Uploaded stock ${entity.kode}-${entity.lokasi} OK")
                    } catch (e: Exception) {
                        failCount++
                        println("[LocalStockRepository] Upload Stock ${entity.kode}-${entity.lokasi} FAILED: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }
            println("[LocalStockRepository] Stock upload done: $successCount success, $failCount failed")
            if (successCount > 0) {
                SyncTracker.addUploaded("Stock", successCount)
            }
        }
    }

    /**
     * Returns local rows newer than version, so this repository can itself serve as another one's
     * remoteSource.
     */
    override suspend fun getStockAfter(version: Long): List<StockModel> {
        return stockDao.selectAfter(version).map { it.toModel() }
    }

    override suspend fun saveStock(stock: StockModel) {
        // Direct local save
        val entity = stock.toEntity().copy(isSynced = 1)
        stockDao.upsert(entity)
    }
}
