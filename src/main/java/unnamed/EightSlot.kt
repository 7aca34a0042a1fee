package unnamed

/**
 * Each of the eight slots gets its own iterator instance, created in index order.
 */
public class EightSlot : BuilderIterator {
    // eight node iterators; kind 1 selects the second iterator variant
    public constructor(kind: Int, builder: HashBuilder) : super(
        builder,
        Array<NodeIterator>(8) { if (kind != 1) NodeEntryIterator(1) else NodeEntryIterator(2) }
    )
}
