/*
 * A Room row of table MopulPostpaid that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "MopulPostpaid")
data class MopulPostpaidEntity(
    @PrimaryKey val id: String
)
