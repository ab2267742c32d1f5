/*
 * A Room row of table TenantInfo that holds only its string primary key, id.
 */
package snr.keikopos.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "TenantInfo")
data class TenantInfoEntity(
    @PrimaryKey val id: String
)
