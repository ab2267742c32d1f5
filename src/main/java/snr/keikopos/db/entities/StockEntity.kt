/*
 * A stock row keyed by id. StockModel mirrors every column except isSynced, which toEntity always
 * leaves at its default of 0.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Stock")
data class StockEntity(
    @PrimaryKey val id: String,
    val kode: String,
    val lokasi: String,
    val transferIn: Double,
    val transferOut: Double,
    val isDeleted: Int = 0,
    val isSynced: Int = 0,
    val rowVersion: Long = 0L
)
