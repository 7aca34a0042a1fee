/*
 * Bound function reference taking one argument: invoking it casts the receiver to
 * PlaceSearchFragment and hands the AddressSelection to its onAddressSelected.
 */
package unnamed

class ReceiverFunctionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : BoundFunctionReference(
    arity, receiver, owner, name, signature, flags
), Function1<AddressSelection, Unit> {
    override fun invoke(p1: AddressSelection) {
        (receiver as PlaceSearchFragment).onAddressSelected(p1)
    }
}
