// Stand-in for the LogDNA Android client (com.mazenrashed.logdnaandroidclient): the remote log
// sink can't be reached from here. It keeps the lines it is given and, when [ingestUrl] is set
// (the app sets it from its log host setting), posts each one there as LogDNA's ingest JSON.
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
import java.util.concurrent.CopyOnWriteArrayList

object LogDna {
    var ingestionKey: String? = null
    var appName: String? = null
    var hostName: String? = null

    @Volatile
    var ingestUrl: String? = null

    val lines: MutableList<Line> = CopyOnWriteArrayList()

    private val client by lazy { OkHttpClient() }

    fun init(ingestionKey: String?, appName: String?, hostName: String?) {
        this.ingestionKey = ingestionKey
        this.appName = appName
        this.hostName = hostName
    }

    fun log(line: Line) {
        lines.add(line)
        val url = ingestUrl ?: return
        val body = Gson().toJson(mapOf("lines" to listOf(mapOf(
            "timestamp" to line.timestamp, "line" to line.line, "level" to line.level,
            "app" to (line.app ?: appName), "host" to hostName))))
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
