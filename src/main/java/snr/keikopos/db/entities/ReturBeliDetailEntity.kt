/*
 * A row of table ReturBeliDetail keyed by id, with a text noTrx.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ReturBeliDetail")
data class ReturBeliDetailEntity(
    @PrimaryKey val id: String,
    val noTrx: String
)
