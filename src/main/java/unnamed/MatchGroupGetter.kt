/*
 * Function object that looks up a match group by index in the wrapped matcher.
 */
package unnamed

import kotlin.text.MatchGroup

internal class MatchGroupGetter(private val matcher: GroupMatcher) : Function1<Int, MatchGroup?> {


    override fun invoke(index: Int): MatchGroup? {
        return matcher.group(index)
    }

}
