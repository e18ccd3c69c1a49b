/*
 * Supplies the Random kept by its own RandomStorage on every getRandom call.
 */
package app.random

import java.util.Random

class StoredRandom : RandomProvider() {
    private val storage = RandomStorage()
    override fun getRandom(): Random {
        return storage.get()
    }
}
