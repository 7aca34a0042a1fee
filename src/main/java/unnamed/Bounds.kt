/*
 * Pairs a GraphQL type name with the bounds fragment it carries.
 */
package unnamed

data class Bounds(
  val __typename: String,
  val boundsFragment: BoundsFragment
)
