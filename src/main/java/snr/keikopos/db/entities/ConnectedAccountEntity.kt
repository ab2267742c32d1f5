/*
 * A Room row of table ConnectedAccount that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ConnectedAccount")
data class ConnectedAccountEntity(
    @PrimaryKey val id: String
)
