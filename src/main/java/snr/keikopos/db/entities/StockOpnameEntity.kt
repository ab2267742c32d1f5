/*
 * A row of table StockOpname keyed by id, with text tanggal and namaBarang. The sync fields
 * default to 0, 0, null and 0.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "StockOpname")
data class StockOpnameEntity(
    @PrimaryKey val id: String,
    val noTrx: String,
    val tanggal: String,
    val namaBarang: String,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val serverId: String? = null,
    val rowVersion: Long = 0L
)
