/*
 * Passes a JSON object through each nested chain in order; with no chains, it returns the object
 * unchanged.
 */
package app.ads

import org.json.JSONObject

class JsonTransformChain {
    val transforms = ArrayList<JsonTransformChain>()


    fun transform(json: JSONObject): JSONObject {
        return transforms.fold(json) { acc, transform->transform.transform(acc)}
    }
}
