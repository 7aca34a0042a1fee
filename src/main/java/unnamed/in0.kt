package unnamed

/** Static helpers R8 merged into one class. */
object in0 {
    @JvmStatic
    fun f(width: Int, height: Int): Long = IntSizes.pack(width, height)

    @JvmStatic
    suspend fun C(animatable: AnimatedFloat, target: Float) {
        animatable.animateTo(target)
    }
}
