package unnamed

/** The IME options of a text field: the code of the action its key sends. */
class ActionOptions(val actionCode: Int)
