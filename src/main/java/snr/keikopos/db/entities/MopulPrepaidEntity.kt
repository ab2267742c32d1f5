/*
 * A Room row of table MopulPrepaid that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "MopulPrepaid")
data class MopulPrepaidEntity(
    @PrimaryKey val id: String
)
