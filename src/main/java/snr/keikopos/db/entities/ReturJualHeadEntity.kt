/*
 * A head row of table ReturJualHead keyed by id, with text tanggal and namaCustomer. The sync
 * fields default to 0, 0, null and 0.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ReturJualHead")
data class ReturJualHeadEntity(
    @PrimaryKey val id: String,
    val noTrx: String,
    val tanggal: String,
    val namaCustomer: String,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val rowVersion: Long = 0L
)
