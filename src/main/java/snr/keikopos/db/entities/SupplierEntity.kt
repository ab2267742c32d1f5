/*
 * A supplier row keyed by id, with kode and nama. isDeleted, isSynced, serverId and rowVersion
 * default to 0, 0, null and 0.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Supplier")
data class SupplierEntity(
    @PrimaryKey val id: String,
    val kode: String,
    val nama: String,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val rowVersion: Long = 0L
)
