package app.adapter

/** A row of the similar-photos list. */
open class SimilarBaseBean
