package state

/** Picker state kept across the compression pages: while set, the picker keeps its summary once. */
object CompressionState {
    var skipRefresh = false
}
