package unnamed

/** A one-action sheet (ClickDispatcher calls its onActionClick). */
typealias PromptDialogFragment = ActionSheetFragment
