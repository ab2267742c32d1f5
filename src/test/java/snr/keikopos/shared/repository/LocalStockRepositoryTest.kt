/*
 * Runs LocalStockRepository on two database files, a local stock DAO and a second repository on
 * its own file acting as the server, and checks download, upload and syncWithServer together with
 * the SyncTracker counters for Stock, including remotes that throw.
 */
package snr.keikopos.shared.repository

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import snr.keikopos.DatabaseTest
import snr.keikopos.db.entities.StockEntity
import snr.keikopos.models.StockModel

class LocalStockRepositoryTest : DatabaseTest() {
    private val local by lazy { open("local.db").stockDao() }
    private val server by lazy { LocalStockRepository(open("server.db").stockDao()) }
    private val repository by lazy { LocalStockRepository(local, server) }

    @Test
    fun `download brings the delta, and a full download brings back deleted rows`() = runBlocking {
        server.saveStock(StockModel("TK1-A", "A", "TK1", 5.0, 0.0, rowVersion = 3))
        server.saveStock(StockModel("TK1-B", "B", "TK1", 1.0, 2.0, rowVersion = 7))
        // The counter is read first so the checks below compare its increase rather than a fixed
        // total.
        val retrieved = SyncTracker.getRetrieved("Stock")

        repository.downloadDelta()
        assertEquals(listOf("TK1-A", "TK1-B"), local.selectAllStock().map { it.id }.sorted())
        assertEquals(2.0, local.selectById("TK1-B")?.transferOut)
        assertEquals(listOf(1, 1), local.selectAllStock().map { it.isSynced })

        server.saveStock(StockModel("TK1-C", "C", "TK1", 2.0, 0.0, rowVersion = 9))
        // The first call pulls TK1-C and returns 9, the highest version; the second finds nothing
        // newer and still returns 9, so the retrieved counter grows by 2 + 1 + 0.
        assertEquals(9L, repository.syncWithServer(server))
        assertEquals(9L, repository.syncWithServer(server))
        assertEquals(retrieved + 3, SyncTracker.getRetrieved("Stock"))

        // The delta does not bring back the removed TK1-A, at version 3, which lies below the
        // local high version 9; only forceDownloadAll restores it.
        local.deleteByIdPrefix("TK1-A")
        repository.downloadDelta()
        assertNull(local.selectById("TK1-A"))
        repository.forceDownloadAll()
        assertNotNull(local.selectById("TK1-A"))
    }

    @Test
    fun `upload sends unsynced rows and marks them synced`() = runBlocking {
        local.upsert(StockEntity("TK1-A", "A", "TK1", 5.0, 1.0, rowVersion = 1))
        local.upsert(StockEntity("TK1-D", "D", "TK1", 0.0, 0.0, isDeleted = 1))
        local.upsert(StockEntity("TK1-S", "S", "TK1", 0.0, 0.0, isSynced = 1))
        val uploaded = SyncTracker.getUploaded("Stock")

        repository.uploadUnsynced()
        // TK1-D is soft-deleted and TK1-S is already synced, so only TK1-A is sent and only it is
        // marked synced.
        assertEquals(listOf(StockModel("TK1-A", "A", "TK1", 5.0, 1.0, rowVersion = 1)), server.getStockAfter(-1))
        assertEquals(1, local.selectById("TK1-A")?.isSynced)
        assertEquals(0, local.selectById("TK1-D")?.isSynced)
        assertEquals(uploaded + 1, SyncTracker.getUploaded("Stock"))

        // With a server whose saveStock throws, the upload does not propagate the error: TK1-B
        // stays unsynced and the uploaded counter does not grow.
        val offline = object : StockRepository by server {
            override suspend fun saveStock(stock: StockModel) = throw IllegalStateException("offline")
        }
        local.upsert(StockEntity("TK1-B", "B", "TK1", 2.0, 0.0))
        LocalStockRepository(local, offline).uploadUnsynced()
        assertEquals(0, local.selectById("TK1-B")?.isSynced)
        assertEquals(uploaded + 1, SyncTracker.getUploaded("Stock"))
    }

    @Test
    fun `a failing remote leaves the sync at its start version`() = runBlocking {
        local.upsert(StockEntity("TK1-A", "A", "TK1", 5.0, 0.0, rowVersion = 4))
        val offline = object : StockRepository by server {
            override suspend fun getStockAfter(version: Long): List<StockModel> = throw IllegalStateException("offline")
        }
        // When getStockAfter throws, syncWithServer returns the local high version 4 instead of
        // throwing.
        assertEquals(4L, repository.syncWithServer(offline))
    }
}
