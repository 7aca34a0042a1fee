// Stand-in for the LogDNA Android client (com.mazenrashed.logdnaandroidclient): the remote log
// sink can't be reached from here. When [ingestUrl] is set (the app sets it from its log host
// setting), it posts each line it is given there as LogDNA's ingest JSON.
package com.mazenrashed.logdnaandroidclient

import com.google.gson.Gson
import com.mazenrashed.logdnaandroidclient.models.Line
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

object LogDna {
    @Volatile
    var ingestUrl: String? = null

    private val client by lazy { OkHttpClient() }

    fun log(line: Line) {
        val url = ingestUrl ?: return
        val body = Gson().toJson(mapOf("lines" to listOf(mapOf(
            "timestamp" to line.timestamp, "line" to line.line, "level" to line.level, "app" to line.app))))
        val request = Request.Builder().url(url)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }
}
