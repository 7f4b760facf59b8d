// Moved aside from ImageCompressionCleanFragment.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 73-90
            val appsList = context?.let { AppUtils.getAppsList(it, true) }
            val imagesList = context?.let { ImageUtils.loadDuplicateImages(it) }



            var apksSize : Long = 0
            // A null or empty apps list counts as 0 bytes.
            if(appsList != null && appsList.isNotEmpty())
                apksSize = appsList.sumOf { it.fileSize }

            var imgsSize : Long = 0
            // A null duplicate-image result counts as 0 bytes.
            if(imagesList != null)
                imgsSize = imagesList.totalSize

            val totalSize = apksSize + imgsSize

            animateCleanResult(this@ImageCompressionCleanFragment,totalSize)
