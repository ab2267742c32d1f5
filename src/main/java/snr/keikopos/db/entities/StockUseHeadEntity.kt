/*
 * A Room row of table StockUseHead that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "StockUseHead")
data class StockUseHeadEntity(
    @PrimaryKey val id: String
)
