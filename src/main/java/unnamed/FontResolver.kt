package unnamed

/** Resolves font families to typefaces (Compose's FontFamily.Resolver). */
interface FontResolver
