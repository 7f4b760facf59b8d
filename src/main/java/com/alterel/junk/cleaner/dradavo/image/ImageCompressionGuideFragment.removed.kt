// Moved aside from ImageCompressionGuideFragment.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 56-72
        binding?.cache?.setOnClickListener {
            // Opens the media screen only with all-files access. Otherwise it requests that access
            // instead of navigating.
            if (hasAllFilesAccess()) {
                findNavController().navigate(R.id.action_image_gallery_to_media_all)
            } else {
                requestAllFilesAccessPermission()
            }
        }

        val backCallback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                }
            }
        }
// ---- first commit lines 78-113
            guideBinding.loader.setOnClickListener {
                findNavController().navigate(R.id.action_image_gallery_to_media_status)
            }

            // Runs once the fragment is at least CREATED.
            lifecycleScope.launchWhenCreated {

                // Started first so duplicate loading overlaps the apps query on the IO dispatcher.
                // It is awaited inside that block.
                val resultTask = async {
                    ImageUtils.loadDuplicateImages(requireContext())
                }

                // The apps list is only used inside the block and is dropped here.
                val (_, duplicates, size) = withContext(Dispatchers.IO){

                    val apps = AppUtils.getAppsList(requireContext(), true)
                    val dups = resultTask.await()
                    val totalSize = dups?.totalSize ?: 0L + apps.size
                    Triple(apps,dups,totalSize)
                }


                duplicates?.let {
                    // The preview is loaded only when the total size is positive.
                    if(size > 0){
                        // Prefers the result's own path when it is non-empty, otherwise the first
                        // entry's thumbnail.
                        val extraImg = if(it.path() != "") it.path() else if(it.entries.isNotEmpty()) it.entries.first().thumbnailPath else "null"
                        // Loads into the same view that the bundled image below fills at start.
                        requestManager.load(extraImg).into(guideBinding.extra)
                    }
                }
            }

            // Bundled images are shown regardless of the scan result. They are set through a
