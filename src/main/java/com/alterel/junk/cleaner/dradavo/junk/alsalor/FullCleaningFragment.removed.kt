// Moved aside from FullCleaningFragment.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 11-11
import com.alterel.junk.cleaner.dradavo.App
// ---- first commit lines 100-127
        } else {
            lifecycleScope.launch {
                LoadDataCoroutine()
            }
        }
        binding?.toolbar?.apply {
            backBtn.setOnClickListener {
                requireActivity().finish()
            }
            setTitle(this@FullCleaningFragment.title)
        }
        // Registered with viewLifecycleOwner, so it is removed with the view. It stays enabled, so
        // when canBackFunPageFromResultPage is true the back press is consumed and nothing
        // happens.
        val callback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!AppCache.instance.canBackFunPageFromResultPage) {
                        context?.startActivity(Intent(context, NewMainActivity::class.java).apply {
                            putExtra(
                                Constants.KEY_MAIN_BACK,
                                true
                            )
                        })
                    }
                }
            }
        }
// ---- first commit lines 183-272
    private suspend fun LoadDataCoroutine() {

        // Each scan_text entry stays on screen for one second, so N entries take at least N
        // seconds.
        val tga = resources.getStringArray(R.array.scan_text)
        for (i in tga.indices) {
            binding?.titleText?.text = tga[i]
            kotlinx.coroutines.delay(1000)
        }
        if (!viewModel.scanFinish) {
            suspendCancellableCoroutine<Unit> { cont ->
                viewModel.scanFinishLiveData()
                cont.invokeOnCancellation {
                }
            }
        }
        // A copy, so clearing viewModel.list below does not lose the entries that are added back.
        val list = mutableListOf<MultiItemEntity>()
        list.addAll(viewModel.list)
        // Nothing found: inside the tool activity this only sets the finish flag; otherwise it
        // opens the no-junk result.
        if (list.isNullOrEmpty()) {
            if (AndroidApps.getActivityAppColor() == "tool") {
                ToolActivity.finish = true
            } else {
                R.id.cleanFinishFragment.navigate(arguments.apply {
                    this?.putInt(ResultFragment.KEY_RESULT_FROM, ResultFragment.FROM_NO_JUNK)
                })
            }
            return
        }

        // Only checked entries count. For example, a checked group of 300 plus a checked recommend
        // of 200 gives 500. Unchecked entries and other types add 0.
        var size = 0L
        viewModel.list.filter {
            it.checked
        }.forEach {
            size += when (it) {
                is ResultGroupEntity -> it.totalSize
                is ResultTitleEntity -> it.totalSize
                is ResultRecommendEntity -> it.size
                else -> 0L
            }
        }
        viewModel.list.clear()
        viewModel.list.addAll(list)

        val data = ArrayList<JunkBean>()

        data.add(
            JunkBean(
                type = fromFunType,
                name = when (fromType) {
                    JunkMainFragment.TYPE_BIG_FILES -> JunkType.Large.titleRes.getString()

                    JunkMainFragment.TYPE_DUPLICATE_FILES -> JunkType.Duplicate.titleRes.getString()

                    JunkMainFragment.TYPE_APK_FILES -> JunkType.Apk.titleRes.getString()

                    else -> {
                        JunkType.Temp.titleRes.getString()
                    }
                },
                size = size.toFloat(),
            )
        )

        // Any fromType not listed maps to TYPE_BIG.
        R.id.optimizingFragment.navigate(
            arguments.apply {
                this?.putInt(
                    CleanFunction.KEY_FUNCTION,
                    when (fromType) {
                        JunkMainFragment.TYPE_CLEAN -> CleanFunction.TYPE_JUNK
                        JunkMainFragment.TYPE_BIG_FILES -> CleanFunction.TYPE_BIG
                        JunkMainFragment.TYPE_DUPLICATE_FILES -> CleanFunction.TYPE_DUPLICATE
                        JunkMainFragment.TYPE_APK_FILES -> CleanFunction.TYPE_APK
                        else -> CleanFunction.TYPE_BIG
                    }
                )

            }
        )

        // Appends to the shared cache rather than replacing it, and runs after the navigate call.
        JunkDataCache.getInstance().cacheList.addAll(data)
    }

    private fun showDeepCleanSuccess(binding: ToolbarSvgaBinding) {
// ---- first commit lines 293-365
        }
        // Treated as nothing to clean only when all three lists are empty.
        if (viewModel.safeList.isEmpty()&&viewModel.videoList.isEmpty() && viewModel.imageList.isEmpty()) {
            if (AndroidApps.getActivityAppColor() == "tool") {
                ToolActivity.finish = true
            } else {
                R.id.cleanFinishFragment.navigate(arguments.apply {
                    this?.putInt(ResultFragment.KEY_RESULT_FROM, ResultFragment.FROM_NO_JUNK)
                })
            }
            return
        }

        val list = mutableListOf(
            *viewModel.safeList.toTypedArray(),
        )
        // The video list is included only when the config supports result videos.
        if (AppConfigUtil.supportResultVideo()) {
            list += listOf(*viewModel.imageList.toTypedArray(), *viewModel.videoList.toTypedArray())
        } else {
            list += listOf(*viewModel.imageList.toTypedArray())
        }

        val tga = resources.getStringArray(R.array.scan_text)
        for (i in tga.indices) {
            binding?.titleText?.text = tga[i]
            kotlinx.coroutines.delay(1000)
        }

        // Checked TimesCheckEntity items still count toward size even though they are left out of
        // viewModel.list below.
        var size = 0L
        list.filter {
            it.checked
        }.forEach {
            size += it.size
        }
        viewModel.list.clear()
        viewModel.list.addAll(list.filterNot { it is TimesCheckEntity })

        val data = ArrayList<JunkBean>()

        // Type and name are keyed on fromFunType here, not on fromType as in LoadDataCoroutine.
        data.add(
            JunkBean(
                type = if (fromFunType == JunkMainFragment.TYPE_BIG_FILES) CleanFunction.TYPE_BIG else CleanFunction.TYPE_JUNK,
                name = if (fromFunType == JunkMainFragment.TYPE_BIG_FILES) appContext.getString(
                    R.string.largest_title
                ) else appContext.getString(R.string.video_stay),
                size = size.toFloat(),
            )
        )

        R.id.optimizingFragment.navigate(
            arguments.apply {
                this?.putInt(
                    CleanFunction.KEY_FUNCTION,
                    when (fromFunType) {
                        JunkMainFragment.TYPE_CLEAN -> CleanFunction.TYPE_JUNK
                        JunkMainFragment.TYPE_BIG_FILES -> CleanFunction.TYPE_BIG
                        JunkMainFragment.TYPE_DUPLICATE_FILES -> CleanFunction.TYPE_DUPLICATE
                        JunkMainFragment.TYPE_APK_FILES -> CleanFunction.TYPE_APK
                        else -> CleanFunction.TYPE_BIG
                    }
                )

            }
        )

        JunkDataCache.getInstance().cacheList.addAll(data)
    }

}
