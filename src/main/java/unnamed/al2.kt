package unnamed

/** A child that can be measured: its intrinsic sizes (n max height, b0 max width, a0 min height, q min width). */
interface al2 {
    fun n(width: Int): Int

    fun b0(height: Int): Int

    fun a0(width: Int): Int

    fun q(height: Int): Int

    fun s(constraints: Long): MeasuredChild
}
