package unnamed

class AnimationResult(
    val endState: zg,
    val endReason: qg
) {
    /**
     * Prints endReason before endState, the reverse of constructor order.
     */
    override fun toString(): String {
        return "AnimationResult(endReason=" + endReason + ", endState=" + endState + ')'
    }
}
