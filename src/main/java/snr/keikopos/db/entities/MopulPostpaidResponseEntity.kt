/*
 * A Room row of table MopulPostpaidResponse that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "MopulPostpaidResponse")
data class MopulPostpaidResponseEntity(
    @PrimaryKey val id: String
)
