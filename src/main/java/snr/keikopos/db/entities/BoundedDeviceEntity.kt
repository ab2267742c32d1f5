/*
 * A Room row of table BoundedDevice that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "BoundedDevice")
data class BoundedDeviceEntity(
    @PrimaryKey val id: String
)
