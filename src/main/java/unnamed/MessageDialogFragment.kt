package unnamed

/** A one-action sheet (ClickDispatcher2 calls its onActionClick). */
typealias MessageDialogFragment = ActionSheetFragment
