/*
 * A Room row of table DiskonOverride that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "DiskonOverride")
data class DiskonOverrideEntity(
    @PrimaryKey val id: String
)
