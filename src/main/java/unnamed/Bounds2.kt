package unnamed

data class Bounds2(

		/**
		 * The name of this GraphQL type.
		 */
		val __typename: kotlin.String,
		val boundsFragment: BoundsFragment
) {
	/**
	 * Printed as Bounds, not Bounds2, with both property values.
	 */
	override fun toString(): kotlin.String = "Bounds(__typename=$__typename, boundsFragment=$boundsFragment)"
}
