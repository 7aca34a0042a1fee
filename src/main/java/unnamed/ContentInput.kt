package unnamed

/** The new input a content holder is updated with. */
interface ContentInput
