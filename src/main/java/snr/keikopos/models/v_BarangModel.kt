/*
 * A Room view over Barang that exposes only each row's id.
 */
package snr.keikopos.models

import androidx.room.DatabaseView

@DatabaseView("SELECT id FROM Barang")
data class v_BarangModel(
    val id: String
)
