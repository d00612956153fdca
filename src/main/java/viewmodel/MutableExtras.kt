package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras

/**
 * Holds its entries in a MutableCreationExtras ([entries], what a factory is handed): the library
 * lets no other class extend CreationExtras.
 */
class MutableExtras {
    @JvmField
    val entries: MutableCreationExtras

    /**
     * Creates a new empty [MutableExtras].
     */
    constructor() : this(CreationExtras.Empty)

    /**
     * Creates a new [MutableExtras] with existing extras data.
     *
     * @param initialExtras Existing extras data.
     */
    constructor(initialExtras: CreationExtras) {
        // Copies every entry of initialExtras; the empty constructor starts from
        // CreationExtras.Empty.
        entries = MutableCreationExtras(initialExtras)
    }

    operator fun <T> set(key: CreationExtras.Key<T>, value: T) {
        entries[key] = value
    }

    operator fun <T> get(key: CreationExtras.Key<T>): T? = entries[key]
}
