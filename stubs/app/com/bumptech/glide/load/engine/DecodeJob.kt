// Stand-in for Glide's DecodeJob (Glide is not on the class path): only the constructor that the
// pooled job factory calls, keeping the disk-cache provider and the pool the job returns to.
package com.bumptech.glide.load.engine

class DecodeJob(
    val diskCacheProvider: Any,
    val pool: Any
)
