package app.placeholder

object Placeholders {
    // Takes the reified class reference but never returns; always throws.
    @JvmStatic
    inline fun <reified T> notImplemented(factory: Factory): T {
        // Result is discarded; only the reified type is read.
        T::class.java
        // Throw has type Nothing, satisfying the T return type.
        throw NullPointerException()
    }
}
