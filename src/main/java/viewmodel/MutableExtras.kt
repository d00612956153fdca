package viewmodel

class MutableExtras : Extras {
    /**
     * Creates a new empty [MutableExtras].
     */
    constructor() : this(Extras.Empty.instance)

    /**
     * Creates a new [MutableExtras] with existing extras data.
     *
     * @param initialExtras Existing extras data.
     */
    constructor(initialExtras: Extras) : super() {
        // Copies every entry of initialExtras; the empty constructor starts from
        // Extras.Empty.instance.
        map.putAll(initialExtras.map)
    }
}
