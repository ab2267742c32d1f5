/*
 * Writes journal lines in one upsert call and reads back every line in the table, whatever its
 * head or its isDeleted value.
 */
package snr.keikopos.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import snr.keikopos.db.entities.JurnalDetailEntity

@Dao
interface JurnalDetailDao {
    @Upsert
    suspend fun upsertDetails(details: List<JurnalDetailEntity>)

    @Query("SELECT * FROM JurnalDetail")
    suspend fun selectAllDetails(): List<JurnalDetailEntity>
}
