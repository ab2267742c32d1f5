/*
 * A row of table TransferStockDetail keyed by id, with a text noTrx and an integer idx.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "TransferStockDetail")
data class TransferStockDetailEntity(
    @PrimaryKey val id: String,
    val noTrx: String,
    val idx: Int
)
