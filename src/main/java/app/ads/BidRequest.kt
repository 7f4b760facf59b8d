/*
 * Builds an API request in one of two modes, chosen by which constructor is used. Kind 0 sends its
 * body array as JSON with fixed Accept, client and API headers. Kind 1, which also takes a path,
 * leaves the body unpopulated and parses the response itself. Each override switches on kind and
 * hands the other mode to ApiRequest.
 */
package app.ads

import app.battery.GeneralHolder
import app.mapping.RequestError
import app.payload.ClockGuideBinding
import java.security.NoSuchAlgorithmException
import org.json.JSONException
import org.json.JSONObject

class BidRequest : ApiRequest {
    /**
     * Set once by the constructor: 0 without a path, 1 with one.
     */
    val kind: Int

    constructor(
        requestMethod: String,
        endpoint: String,
        priority: RequestPriority,
        requestType: Int,
        callback: RequestCallback,
        callbacks: TrackingCallbacks,
    ) : super(requestMethod, endpoint, priority, requestType, callback, callbacks) {
        kind = 0
    }

    constructor(
        requestMethod: String,
        endpoint: String,
        path: String,
        priority: RequestPriority,
        requestType: Int,
        callback: RequestCallback,
        callbacks: TrackingCallbacks,
    ) : super(requestMethod, endpoint, path, priority, requestType, callback, callbacks) {
        kind = 1
    }

    override fun populateBody() {
        when (this.kind) {
            // Kind 1 leaves the body as it is; any other kind lets the parent fill it.
            1 -> {}
            else -> super.populateBody()
        }
    }

    override fun parseResponse(httpResponse: HttpResponse): GeneralHolder {
        return when (this.kind) {
            // The whole body is decoded as UTF-8 and parsed as one JSON object; a body that
            // doesn't parse, empty included, yields error 7 "No Bid" instead of throwing.
            1 -> try {
                val jsonObject = JSONObject(String(httpResponse.body, Charsets.UTF_8))
                GeneralHolder(2, jsonObject, null)
            } catch (e: JSONException) {
                GeneralHolder.of(RequestError(7, "No Bid"))
            }
            else -> super.parseResponse(httpResponse)
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun createRequest(): ClockGuideBinding {
        return when (this.kind) {
            0 -> {
                val headers = mapOf(
                    Pair("Accept", "application/json"),
                    Pair("X-Chartboost-Client", "Chartboost-Android-SDK  9.7.0"),
                    Pair("X-Chartboost-API", "9.7.0"),
                )
                // bodyArray is sent as its JSON text in UTF-8, matching the application/json
                // content type passed alongside.
                val body = bodyArray.toString().toByteArray(Charsets.UTF_8)
                ClockGuideBinding(headers, body, "application/json", 4)
            }
            else -> super.createRequest()
        }
    }
}
