package unnamed

import java.util.regex.Matcher

/** The groups of one regex match, read by index; a group that took no part in the match is null. */
class GroupMatcher(private val matcher: Matcher) {

    fun group(index: Int): MatchGroup? {
        val start = matcher.start(index)
        return if (start >= 0) MatchGroup(matcher.group(index), start until matcher.end(index)) else null
    }
}
