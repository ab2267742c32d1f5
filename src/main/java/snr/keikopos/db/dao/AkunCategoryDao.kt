/*
 * A Room DAO for AkunCategory: upsert writes or replaces a row by its id, and selectAllList
 * returns every row.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import snr.keikopos.db.entities.AkunCategoryEntity

@Dao
interface AkunCategoryDao {
    @Upsert
    suspend fun upsert(entity: AkunCategoryEntity)

    @Query("SELECT * FROM AkunCategory")
    suspend fun selectAllList(): List<AkunCategoryEntity>
}
