// Moved aside from AlsaLorScanFragment.kt (never compiled): R8-obfuscated coroutine launch calls (c9.E_2.v) and the unresolved app.util.config import, replaced by lifecycleScope.launch and g_2.o().
// ---- first commit lines 38-38
import app.util.config
// ---- first commit lines 242-248
                E_2.v(
                    alsaLorScanFragment.lifecycleScope,
                    null,
                    0,
                    ScanDelayCoroutine(alsaLorScanFragment, null),
                    3
                )
// ---- first commit lines 410-416
                        E_2.v(
                            alsaLorScanFragment.lifecycleScope,
                            N_2.b,
                            0,
                            ScanProgressCoroutine(alsaLorScanFragment, null),
                            2
                        )
// ---- first commit lines 444-450
                        E_2.v(
                            alsaLorScanFragment.lifecycleScope,
                            N_2.b,
                            0,
                            ScanProgressCoroutine(alsaLorScanFragment, null),
                            2
                        )
