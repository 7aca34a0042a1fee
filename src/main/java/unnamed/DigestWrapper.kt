package unnamed

import java.security.MessageDigest

/** A pooled message digest (Glide's PoolableDigestContainer), used to make cache keys. */
class DigestWrapper(val messageDigest: MessageDigest)
