// Moved aside from DispatchingLambda.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 39-39
import app.dialogs.OptionDialogFragment
// ---- first commit lines 54-54
import app.tls.TlsUtils
// ---- first commit lines 65-66
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
// ---- first commit lines 80-94
            0 -> {
                // Builds the bundle from one dependency. Only the view is created against root,
                // the parent passed as second.
                val impressionDependency: ImpressionDependency = first as ImpressionDependency
                val root: ViewGroup = second as ViewGroup
                val dependency: ImpressionDependency = impressionDependency

                val item: ImpressionItem = ImpressionProviders.item(dependency)
                val binder: ImpressionBinder = ImpressionProviders.binder(dependency)
                val tracker: ImpressionTracker = ImpressionProviders.tracker(dependency)
                val view: ImpressionView = ImpressionFactory.view(dependency, root)
                // One of only two cases that returns something other than Unit; the other is case
                // 12, which returns an Int.
                return ImpressionBundle(dependency, item, binder, tracker, view)
            }
// ---- first commit lines 157-164
            4 -> {
                // first is ignored. The nullable type and the captured list are passed to
                // DispatchingTask under case 12.
                val type: Int? = second as Int?
                val obj: List<*> = target as List<*>
                com.facebook.internal.I_2.L(DispatchingTask(12, type, obj))
                return unitResult
            }
// ---- first commit lines 333-373
            12 -> {
                val count: Int = (first as Number).toInt()
                // Called once per element of the emission context, with count as the running
                // total. Each element that matches the collect context adds one. A mismatch
                // returns Int.MIN_VALUE, so a total over a handful of elements stays negative and
                // can never equal an element count. Example: a Job and a dispatcher that both
                // match give 2; a different dispatcher drops the total to roughly MIN_VALUE + 1.
                val emittedContext: CoroutineContext.Element = second as CoroutineContext.Element
                val contextKey = emittedContext.key
                val collectElement = (target as SafeCollector<*>).collectContext[contextKey]
                // The Job is compared by ancestry rather than identity, because emitting from
                // inside a nested scope coroutine still counts as the collector's own coroutine.
                if (contextKey === Job.Key) {
                    val collectJob = collectElement as Job?
                    var emissionParentJob: Job? = null
                    // skip scope coroutines to find the job that actually emitted
                    var job: Job? = emittedContext as Job
                    while (job != null) {
                        // The walk stops at the collector's Job or at the first ancestor that is
                        // not a ScopeCoroutine. If it runs off the top of the chain,
                        // emissionParentJob stays null, and that only passes when collectJob is
                        // also null.
                        if (job === collectJob || job !is ScopeCoroutine<*>) {
                            emissionParentJob = job
                            break
                        }
                        job = job.parent
                    }
                    if (emissionParentJob !== collectJob) {
                        error("Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $emissionParentJob, expected child of $collectJob.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // When the collect context has no Job, there is nothing for the Job element to
                    // match, so the total is left unchanged.
                    return if (collectJob != null) count + 1 else count
                }
                return if (emittedContext !== collectElement) Int.MIN_VALUE else count + 1
            }
