/*
 * Starts the preloader's loader by calling load with a null argument.
 */
package unnamed

suspend fun Preloader.preload() {
    loader.load(null)
}
