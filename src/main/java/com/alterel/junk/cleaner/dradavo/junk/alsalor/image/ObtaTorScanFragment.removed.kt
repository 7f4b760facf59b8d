// Moved aside from ObtaTorScanFragment.kt (never compiled): the back callback that finished the whole activity; back now asks before leaving through BackPressCallback 26 and the sizeFormatter dialog, as ClickDispatcher 24 does for the toolbar.
// ---- first commit lines 72-78
        val callback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        }
