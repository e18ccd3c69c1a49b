package app.random

import java.util.Random

/**
 * Holds one Random, created with the storage, and hands out that same instance.
 */
class RandomStorage {
    private val random = Random()

    fun get(): Random = random
}
