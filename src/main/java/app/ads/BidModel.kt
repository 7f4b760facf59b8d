/*
 * Holds one bid's fields in an immutable data class; toString prints every field, including the
 * full adm markup.
 */
package app.ads

data class BidModel(
    val id: String,
    val impid: String,
    val price: Double,
    val burl: String,
    val crid: String,
    val adm: String,
    val mtype: Int,
    val ext: BidExtension,
) {
    override fun toString(): String {
        return "BidModel(id=$id, impid=$impid, price=$price, burl=$burl, crid=$crid, adm=$adm, mtype=$mtype, ext=$ext)"
    }
}
