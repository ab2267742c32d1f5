/*
 * A row of table ReturJualDetail keyed by id, with a text noTrx.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ReturJualDetail")
data class ReturJualDetailEntity(
    @PrimaryKey val id: String,
    val noTrx: String
)
