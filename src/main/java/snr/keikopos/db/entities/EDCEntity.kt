/*
 * A Room row of table EDC that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "EDC")
data class EDCEntity(
    @PrimaryKey val id: String
)
