package unnamed

/** Values a theme level provides to its content (see [ThemeComposables]). */
interface SecondaryValues : ProvidedValues
