/*
 * Builds a Retrofit with the app's GsonConverterFactory and round-trips a Response: the request
 * converter writes its fields in the order c, w, m, d with a UTF-8 JSON content type, and the
 * response converter reads that text back. Trailing data is tried twice, with the factory's
 * default Gson and with a lenient one passed to create.
 */
package um.line

import app.net.converter.gson.GsonConverterFactory
import com.google.gson.GsonBuilder
import com.google.gson.JsonIOException
import okhttp3.ResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.Retrofit
import java.io.IOException
import um.AppTestBase
import um.model.Response

/** Job 14: the converter writes request bodies and reads responses, rejecting data left over. */
class GsonConverterTest : AppTestBase() {
    /**
     * No request is sent; the base URL only lets Retrofit build.
     */
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/")
        .addConverterFactory(GsonConverterFactory.create()).build()

    @Test
    fun convertsBodiesAndRejectsDataLeftOver() {
        // The empty arrays are the parameter and method annotations, none here.
        val body = retrofit.requestBodyConverter<Response>(Response::class.java, arrayOf(), arrayOf())
            .convert(Response(0, 1, "m", "d"))!!
        val json = Buffer().also { body.writeTo(it) }.readUtf8()
        assertEquals("{\"c\":0,\"w\":1,\"m\":\"m\",\"d\":\"d\"}", json)
        assertEquals("application/json; charset=UTF-8", body.contentType().toString())

        val reader = retrofit.responseBodyConverter<Response>(Response::class.java, arrayOf())
        assertEquals(Response(0, 1, "m", "d"), reader.convert(ResponseBody.create(null, json)))
        // The app's strict Gson stops at the extra value; a lenient one reads it and the check rejects it.
        assertThrows(IOException::class.java) { reader.convert(ResponseBody.create(null, "$json {}")) }
        val lenient = GsonConverterFactory.create(GsonBuilder().setLenient().create())
            .responseBodyConverter(Response::class.java, arrayOf(), retrofit)!!
        val error = assertThrows(JsonIOException::class.java) { lenient.convert(ResponseBody.create(null, "$json {}")) }
        assertEquals("JSON document was not fully consumed.", error.message)
    }
}
