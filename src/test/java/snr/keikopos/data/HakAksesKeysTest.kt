/*
 * Checks HakAksesKeys by reflection: its String constants and getAllKeys must form the same set,
 * with no key listed twice.
 */
package snr.keikopos.data

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HakAksesKeysTest {
    @Test
    fun `getAllKeys holds every constant once`() {
        // get(null) reads a field with no instance, which works only for static fields; fields of
        // other types are filtered out first.
        val constants = HakAksesKeys::class.java.declaredFields
            .filter { it.type == String::class.java }
            .map { it.get(null) as String }
        val keys = HakAksesKeys.getAllKeys()
        // A list size and a set size both equal to 66 mean no duplicates, so adding a constant
        // means raising both counts here.
        assertEquals(66, keys.size)
        assertEquals(66, keys.toSet().size)
        assertEquals(constants.toSet(), keys.toSet())
    }
}
