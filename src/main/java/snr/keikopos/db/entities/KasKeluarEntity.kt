/*
 * A row of table KasKeluar keyed by id, with a text tanggal. isDeleted, isSynced, serverId and
 * rowVersion default to 0, 0, null and 0.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "KasKeluar")
data class KasKeluarEntity(
    @PrimaryKey val id: String,
    val noTrx: String,
    val tanggal: String,
    val keterangan: String,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val rowVersion: Long = 0L
)
