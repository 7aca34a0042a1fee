/*
 * An ExpandTransition that always holds one fixed value. Equality and hashing go by that value,
 * and a null value hashes to 0.
 */
package unnamed

class StaticValueHolder(
    override val value: Any?,
) : ExpandTransition {

    override fun equals(other: Any?): Boolean {
        if(this === other) return true;
        if(other !is StaticValueHolder) return false;
        if(value != other.value) return false;
        return true;
    }

     override fun hashCode(): Int {
         if(value != null) return value.hashCode();
         return 0;
        }

        override fun toString(): String {
            return "StaticValueHolder(value=" + this.value + ")";
         }
}
