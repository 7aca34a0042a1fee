/*
 * Describes an array of a primitive, named by the primitive's serial name plus "Array".
 */
package unnamed

class PrimitiveArrayType(primitive: PrimitiveDescriptor) : ListLikeDescriptor(primitive) {
    @JvmField
    val name: String = "${primitive.serialName()}Array"

    override fun serialName(): String = name
}
