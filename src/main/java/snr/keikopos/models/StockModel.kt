/*
 * Converts stock rows between the Room entity and the model that both sides of the sync exchange,
 * copying the shared fields one for one.
 */
package snr.keikopos.models

import snr.keikopos.db.entities.StockEntity

/**
 * A Stock row as it travels between devices and the server. isSynced is left out: it belongs to
 * the local side alone, and a row made from a model starts at 0.
 */
data class StockModel(
    val id: String,
    val kode: String,
    val lokasi: String,
    val transferIn: Double,
    val transferOut: Double,
    val isDeleted: Int = 0,
    val rowVersion: Long = 0L
)

/**
 * The row is built with isSynced at its default of 0, so saving a model always writes isSynced =
 * 0.
 */
fun StockModel.toEntity(): StockEntity = StockEntity(
    id = id,
    kode = kode,
    lokasi = lokasi,
    transferIn = transferIn,
    transferOut = transferOut,
    isDeleted = isDeleted,
    rowVersion = rowVersion
)

/**
 * isSynced is dropped here, so a round trip through toModel and toEntity resets it to 0 whatever
 * it held.
 */
fun StockEntity.toModel(): StockModel = StockModel(
    id = id,
    kode = kode,
    lokasi = lokasi,
    transferIn = transferIn,
    transferOut = transferOut,
    isDeleted = isDeleted,
    rowVersion = rowVersion
)
