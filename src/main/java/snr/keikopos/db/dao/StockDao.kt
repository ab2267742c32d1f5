/*
 * Room DAO for Stock rows, which are soft-deleted through the isDeleted flag. selectByKode and
 * selectAllStock return only live rows, while selectById and selectAfter ignore the flag.
 * getMaxRowVersion and selectAfter let a caller store a version mark and later fetch only the rows
 * written past it.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import snr.keikopos.db.entities.StockEntity

@Dao
interface StockDao {
    @Upsert
    suspend fun upsert(stock: StockEntity)

    @Query("SELECT * FROM Stock WHERE id = :id")
    suspend fun selectById(id: String): StockEntity?

    @Query("DELETE FROM Stock WHERE id LIKE :prefix || '%'")
    suspend fun deleteByIdPrefix(prefix: String)

    // Updates only the isDeleted flag
    @Query("UPDATE Stock SET isDeleted = :isDeleted WHERE id = :id")
    suspend fun updateIsDeleted(id: String, isDeleted: Int)

    @Query("SELECT * FROM Stock WHERE rowVersion > :version")
    suspend fun selectAfter(version: Long): List<StockEntity>

    /**
     * Returns null when the table is empty, because MAX over no rows is NULL.
     */
    @Query("SELECT MAX(rowVersion) FROM Stock")
    suspend fun getMaxRowVersion(): Long?

    @Query("SELECT * FROM Stock WHERE kode = :kode AND isDeleted = 0")
    suspend fun selectByKode(kode: String): List<StockEntity>

    @Query("SELECT * FROM Stock WHERE isDeleted = 0")
    suspend fun selectAllStock(): List<StockEntity>
}
