/*
 * A journal head whose tanggal is epoch milliseconds. isAuto = 1 with a sourceId marks the rows
 * that the DAO's batch and range cleanups remove. A head with isDeleted = 1 stays in the table but
 * is left out of the paged and full lists.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "JurnalHead")
data class JurnalHeadEntity(
    @PrimaryKey val id: String,
    val noTrx: String,
    val tanggal: Long,
    val keterangan: String,
    val isAuto: Int = 0,
    val sourceId: String? = null,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val rowVersion: Long = 0L
)
