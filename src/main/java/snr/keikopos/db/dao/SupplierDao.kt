/*
 * Room DAO for Supplier rows, which are soft-deleted through isDeleted. The list, paging and count
 * queries return only live rows, while selectByKode, selectById, selectUnsynced and selectAfter
 * ignore the flag. selectFilteredCount and selectFilteredPaged share one match condition, so a
 * search can be paged with a known total.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import snr.keikopos.db.entities.SupplierEntity

@Dao
interface SupplierDao {
    @Upsert
    suspend fun upsert(supplier: SupplierEntity)

    @Query("SELECT * FROM Supplier WHERE isDeleted = 0")
    fun selectAll(): Flow<List<SupplierEntity>>

    @Query("SELECT * FROM Supplier WHERE isDeleted = 0")
    suspend fun selectAllList(): List<SupplierEntity>

    @Query("SELECT * FROM Supplier WHERE isDeleted = 0 ORDER BY nama ASC LIMIT :limit OFFSET :offset")
    suspend fun selectPaged(limit: Long, offset: Long): List<SupplierEntity>

    @Query("SELECT COUNT(*) FROM Supplier WHERE isDeleted = 0 AND (LOWER(nama) LIKE LOWER('%' || :query || '%') OR LOWER(kode) LIKE LOWER('%' || :query || '%'))")
    suspend fun selectFilteredCount(query: String): Long

    /**
     * Matches are ranked first and then sorted by nama. For query 'ab', kode 'AB' ranks 0 and kode
     * 'ABX' ranks 1. A nama containing 'ab' ranks 2. A row matched only because its kode contains
     * 'ab' later on, such as 'XAB', ranks 3.
     */
    @Query("""
        SELECT * FROM Supplier WHERE 
                   isDeleted = 0 AND (LOWER(nama) LIKE LOWER('%' || :query || '%') OR LOWER(kode) LIKE LOWER('%' || :query || '%')) 
                   ORDER BY CASE WHEN LOWER(kode) = LOWER(:query) THEN 0 WHEN LOWER(kode) LIKE LOWER(:query || '%') THEN 1 WHEN LOWER(nama) LIKE LOWER('%' || :query || '%') THEN 2 ELSE 3 END, nama ASC LIMIT :limit OFFSET :offset
    """)
    suspend fun selectFilteredPaged(query: String, limit: Long, offset: Long): List<SupplierEntity>

    @Query("SELECT COUNT(*) FROM Supplier WHERE  isDeleted = 0")
    suspend fun selectCount(): Long

    @Query("SELECT * FROM Supplier WHERE kode = :kode")
    suspend fun selectByKode(kode: String): SupplierEntity?

    @Query("SELECT * FROM Supplier WHERE id = :id")
    suspend fun selectById(id: String): SupplierEntity?

    @Query("SELECT * FROM Supplier WHERE isSynced = 0")
    suspend fun selectUnsynced(): List<SupplierEntity>

    @Query("UPDATE Supplier SET isSynced = :isSynced, serverId = :serverId WHERE id = :id")
    suspend fun updateSyncStatus(id: String, isSynced: Int, serverId: String?)

    /**
     * Null on an empty table.
     */
    @Query("SELECT MAX(rowVersion) FROM Supplier")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT * FROM Supplier WHERE rowVersion > :version")
    suspend fun selectAfter(version: Long): List<SupplierEntity>

    /**
     * Removes every supplier row, including unsynced and soft-deleted ones.
     */
    @Query("DELETE FROM Supplier")
    suspend fun deleteAll()
}
