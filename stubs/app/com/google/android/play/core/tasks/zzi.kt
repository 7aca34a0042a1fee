// Stand-in for Play Core's task implementation (com.google.android.play.core.tasks.zzi; Play Core
// can't run here): the pending task a request gives back.
package com.google.android.play.core.tasks

class zzi
