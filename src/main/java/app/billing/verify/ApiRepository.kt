/*
 * Wraps three server endpoints: the configs, the status, and a signed JSON payload sent for
 * verification. Each public call gets its client from api(), which builds a new Retrofit instance
 * only when the stored base URL has changed, and then goes through send(). send() turns every
 * outcome into either the parsed envelope or one error text. Results are kept in SharedPreferences
 * under "configs" and "left_time". The status result is also posted on the bus, where BusRegistry
 * routes it to Home's left-time text.
 */
package app.billing.verify

import android.os.Handler
import android.os.Looper
import app.net.converter.gson.GsonConverterFactory
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import um.model.Response
import um.model.Status

private interface Api {
    @GET("api/configs")
    fun configs(): Call<Response>

    @GET("api/status")
    fun status(): Call<Response>

    @POST("api/verify")
    fun verify(@Body body: Payload): Call<Response>
}

private data class Payload(val json: String, val signature: String)

/**
 * Calls the app's API server at the "api_base_url" setting; every callback runs on the main thread.
 */
object ApiRepository {
    /**
     * The base URL paired with the client built for it; it is reused while the setting is
     * unchanged and replaced when the setting differs.
     */
    private var cache: Pair<String, Api>? = null

    private fun api(): Api {
        // Read on every call, so a new "api_base_url" (the tests point it at a local server) takes
        // effect on the next request without a restart.
        val url = SPUtils.getInstance().getString("api_base_url", "http://127.0.0.1:8080/")
        cache?.let { if (it.first == url) return it.second }
        // The relative paths in Api resolve against this URL, and Retrofit rejects a base URL
        // whose path does not end in "/".
        val api = Retrofit.Builder().baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build().create(Api::class.java)
        cache = url to api
        return api
    }

    // Envelope c != 0, an empty body or a failed call all reach onError with a non-empty text.
    private fun Call<Response>.send(onOk: (Response) -> Unit, onError: (String) -> Unit) =
        enqueue(object : Callback<Response> {
            override fun onResponse(call: Call<Response>, response: retrofit2.Response<Response>) {
                val body = response.body()
                when {
                    // Retrofit gives a null body for a non-2xx status, so a 500 reaches onError as
                    // "HTTP 500".
                    body == null -> onError("HTTP ${response.code()}")
                    // The server's own message m wins; without one, c = 3 gives "Error 3".
                    body.c != 0 -> onError(body.m ?: "Error ${body.c}")
                    else -> onOk(body)
                }
            }

            override fun onFailure(call: Call<Response>, t: Throwable) {
                onError(t.message ?: t.toString())
            }
        })

    fun loadUmSetting() {
        // Failures are dropped. Gson returns null for a null d, so nothing is stored then.
        // Otherwise r_secs becomes milliseconds, e.g. 1800 gives 1800000, before "left_time" is
        // posted.
        api().status().send({
            Gson().fromJson(it.d, Status::class.java)?.let { status ->
                SPUtils.getInstance().put("left_time", status.r_secs * 1000L)
                BusUtils.post("left_time")
            }
        }, {})
    }

    fun checkServers(onOk: (String) -> Unit, onError: (String) -> Unit) {
        api().configs().send({
            // A missing d is stored and passed on as an empty string, not as null.
            val configs = it.d ?: ""
            SPUtils.getInstance().put("configs", configs)
            onOk(configs)
        }, onError)
    }

    fun submitPayload(json: String, signature: String, onOk: () -> Unit, onFail: (String) -> Unit) {
        // Only c == 0 counts as success; the envelope's d is ignored here.
        api().verify(Payload(json, signature)).send({ onOk() }, onFail)
    }
}
