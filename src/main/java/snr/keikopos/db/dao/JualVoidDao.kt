/*
 * A Room DAO interface that declares no queries, inserts or updates.
 */
package snr.keikopos.db.dao

import androidx.room.Dao

@Dao
interface JualVoidDao
