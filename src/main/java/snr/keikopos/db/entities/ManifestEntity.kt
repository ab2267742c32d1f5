/*
 * A Room row of table Manifest that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Manifest")
data class ManifestEntity(
    @PrimaryKey val id: String
)
