package unnamed

/** Defaults of measure policies: intrinsic sizes found by measuring with children that report their intrinsic sizes. */
object v42 {
    @JvmStatic
    fun f(policy: el2, scope: bw1, measurables: List<al2>, width: Int): Int =
        measureIntrinsic(policy, measurables, ConstraintValues.of(0, width, 0, Int.MAX_VALUE)) { m, _ -> IntSizes.pack(width, m.n(width)) }.height

    @JvmStatic
    fun h(policy: el2, scope: bw1, measurables: List<al2>, height: Int): Int =
        measureIntrinsic(policy, measurables, ConstraintValues.of(0, Int.MAX_VALUE, 0, height)) { m, _ -> IntSizes.pack(m.b0(height), height) }.width

    @JvmStatic
    fun j(policy: el2, scope: bw1, measurables: List<al2>, width: Int): Int =
        measureIntrinsic(policy, measurables, ConstraintValues.of(0, width, 0, Int.MAX_VALUE)) { m, _ -> IntSizes.pack(width, m.a0(width)) }.height

    @JvmStatic
    fun l(policy: el2, scope: bw1, measurables: List<al2>, height: Int): Int =
        measureIntrinsic(policy, measurables, ConstraintValues.of(0, Int.MAX_VALUE, 0, height)) { m, _ -> IntSizes.pack(m.q(height), height) }.width

    @JvmStatic
    fun p(scope: hl2, width: Int, height: Int, block: () -> Unit): FlowUtilsResult =
        FlowUtilsResult(width, height)

    private inline fun measureIntrinsic(
        policy: el2,
        measurables: List<al2>,
        constraints: Long,
        crossinline size: (al2, Long) -> Long,
    ): FlowUtilsResult {
        val scope = object : hl2 {}
        val wrapped = measurables.map { child ->
            object : al2 by child {
                override fun s(constraints: Long): MeasuredChild {
                    val packed = size(child, constraints)
                    return object : MeasuredChild(IntSizes.width(packed), IntSizes.height(packed)) {
                        override fun placeAt(x: Int, y: Int) {
                            throw IllegalStateException("Children measured for intrinsics cannot be placed")
                        }
                    }
                }
            }
        }
        return policy.measure_3p2s80s(scope, wrapped, constraints)
    }
}
