/*
 * Base for anything that hands out a java.util.Random instance.
 */
package app.random

import java.util.Random

abstract class RandomProvider {
    abstract fun getRandom(): Random
}
