/*
 * Runs work in this process. schedule sends each work spec in state 1 down one of three paths:
 * posting it on a handler until its next run time, handing it to ConstraintsTracker when it has
 * constraints, or starting it at once through Processor. cancel and schedule both first check
 * whether this is the default process and register this object as an execution listener, and they
 * return early when the check fails. constrainedWorkSpecs, guarded by lock, is the set the tracker
 * watches, and onExecuted shrinks it as work finishes.
 */
package app.work;

import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.Logger;

import app.constraints.ConstraintsCallback;
import app.constraints.ConstraintsTracker;
import app.executor.TaskExecutor;
import app.model.WorkSpec;
import app.process.ProcessChecker;
import app.scheduler.ExecutionListener;
import app.scheduler.Processor;
import app.scheduler.Scheduler;
import app.task.DelayedTaskRunnable;
import app.ui.holder.MultiTypeHolder;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class GreedyScheduler implements Scheduler, ConstraintsCallback, ExecutionListener {
    public final Context context;
    public final Processor processor;
    public final ConstraintsTracker constraintsTracker;
    /**
     * Set on the first cancel or schedule in an allowed process, so later calls do not register
     * the listener again.
     */
    public boolean listenerRegistered;
    /**
     * Null until the first cancel or schedule, then caches the default-process result for this
     * object's lifetime.
     */
    public Boolean allowed;
    /**
     * Specs handed to the constraints tracker; this set is read and written only inside
     * synchronized(lock).
     */
    public final HashSet constrainedWorkSpecs;
    public final DelayedWorkTracker delayedWorkTracker;
    public final Object lock;

    static {
        Logger.tagWithPrefix("GreedyScheduler");
    }

    public GreedyScheduler(Context context, Configuration configuration, TaskExecutor taskExecutor, Processor processor) {
        this.constrainedWorkSpecs = new HashSet();
        this.context = context;
        this.processor = processor;
        this.constraintsTracker = new ConstraintsTracker(context, taskExecutor, this);
        this.delayedWorkTracker = new DelayedWorkTracker(this, configuration.e);
        this.lock = new Object();
    }

    @Override
    public final void cancel(String str) {
        // Computes allowed from the processor's configuration on first use; when it is false,
        // cancel logs and returns without stopping the work.
        Boolean bool2 = this.allowed;
        Processor processor = this.processor;
        if (bool2 == null) {
            Configuration configuration = processor.configuration;
            this.allowed = ProcessChecker.isDefaultProcess(this.context, configuration);
        }
        if (!this.allowed.booleanValue()) {
            Logger.get().g();
            return;
        }
        if (!this.listenerRegistered) {
            processor.workProcessor.addExecutionListener(this);
            this.listenerRegistered = true;
        }
        Logger.get().c();
        DelayedWorkTracker delayedWorkTracker = this.delayedWorkTracker;
        // Removes any pending delayed start for this id so it cannot fire after the cancel, then
        // stops the work through the processor.
        if (delayedWorkTracker != null) {
            Runnable runnable = (Runnable) delayedWorkTracker.scheduledRunnables.remove(str);
            if (runnable != null) {
                ((Handler) delayedWorkTracker.handlerWrapper.handler).removeCallbacks(runnable);
            }
        }
        processor.stopWork(str);
    }

    @Override
    public final void schedule(WorkSpec... workSpecArr) {
        if (this.allowed == null) {
            Configuration configuration = this.processor.configuration;
            this.allowed = ProcessChecker.isDefaultProcess(this.context, configuration);
        }
        if (!this.allowed.booleanValue()) {
            Logger.get().g();
            return;
        }
        if (!this.listenerRegistered) {
            this.processor.workProcessor.addExecutionListener(this);
            this.listenerRegistered = true;
        }
        HashSet hashSet2 = new HashSet();
        HashSet hashSet = new HashSet();
        // Both sets are built outside the lock and merged under it below; hashSet holds only ids
        // and hashSet2 holds the specs themselves.
        for (WorkSpec workSpec : workSpecArr) {
            long a2 = workSpec.calculateNextRunTime();
            long currentTimeMillis = System.currentTimeMillis();
            // Specs whose state is not 1 are skipped without logging.
            if (workSpec.state == 1) {
                // For future work, a next run time 5000 ms ahead gives a postDelayed of about 5000
                // ms, recomputed against a fresh clock reading so time spent in the loop is
                // subtracted.
                if (currentTimeMillis < a2) {
                    DelayedWorkTracker delayedWorkTracker = this.delayedWorkTracker;
                    if (delayedWorkTracker != null) {
                        HashMap hashMap = delayedWorkTracker.scheduledRunnables;
                        // Removing the earlier runnable for the same id from both the map and the
                        // handler keeps a reschedule from starting the work twice.
                        Runnable runnable = (Runnable) hashMap.remove(workSpec.id);
                        MultiTypeHolder multiTypeHolder = delayedWorkTracker.handlerWrapper;
                        if (runnable != null) {
                            ((Handler) multiTypeHolder.handler).removeCallbacks(runnable);
                        }
                        DelayedTaskRunnable runnable2 = new DelayedTaskRunnable(14, delayedWorkTracker, workSpec);
                        hashMap.put(workSpec.id, runnable2);
                        long currentTimeMillis2 = System.currentTimeMillis();
                        ((Handler) multiTypeHolder.handler).postDelayed(runnable2, workSpec.calculateNextRunTime() - currentTimeMillis2);
                    }
                } else if (workSpec.hasConstraints()) {
                    int i = Build.VERSION.SDK_INT;
                    Constraints constraints = workSpec.constraints;
                    // Specs with constraints.c set, or on API 24 and later with a non-empty h.a,
                    // are only logged; they are never tracked or started here.
                    if (constraints.c) {
                        Logger e10 = Logger.get();
                        workSpec.toString();
                        e10.c();
                    } else if (i >= 24 && constraints.h.a.size() > 0) {
                        Logger e11 = Logger.get();
                        workSpec.toString();
                        e11.c();
                    } else {
                        // Other constrained specs are collected for the tracker.
                        hashSet2.add(workSpec);
                        hashSet.add(workSpec.id);
                    }
                } else {
                    Logger.get().c();
                    // The spec is due and unconstrained, so it starts now with a null second
                    // argument.
                    this.processor.startWork(workSpec.id, null);
                }
            }
        }
        synchronized (this.lock) {
            if (!hashSet2.isEmpty()) {
                Logger logger = Logger.get();
                TextUtils.join(",", hashSet);
                logger.c();
                this.constrainedWorkSpecs.addAll(hashSet2);
                // replace receives the whole set, so the tracker keeps watching earlier specs
                // alongside the new ones.
                this.constraintsTracker.replace(this.constrainedWorkSpecs);
            }
        }
    }

    @Override
    public final void stopWorkList(ArrayList arrayList) {
        // Stops each id in list order through the processor; unlike cancel, this does not remove
        // delayed runnables.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Logger.get().c();
            this.processor.stopWork((String) it.next());
        }
    }

    @Override
    public final boolean hasLimitedSchedulingSlots() {
        return false;
    }

    @Override
    public final void onExecuted(String str, boolean z2) {
        synchronized (this.lock) {
            // Removes the first spec with the finished id and then re-sends the remaining set to
            // the tracker.
            Iterator it = this.constrainedWorkSpecs.iterator();
            while (true) {
                if (it.hasNext()) {
                    WorkSpec workSpec = (WorkSpec) it.next();
                    if (workSpec.id.equals(str)) {
                        Logger.get().c();
                        this.constrainedWorkSpecs.remove(workSpec);
                        this.constraintsTracker.replace(this.constrainedWorkSpecs);
                        // Leaving the loop right after remove avoids calling next on an iterator
                        // whose set has changed, which would throw
                        // ConcurrentModificationException.
                        break;
                    }
                } else {
                    break;
                }
            }
        }
    }

    @Override
    public final void startWorkList(List list) {
        // The list must be an ArrayList, or this cast throws ClassCastException; each id is
        // started with a null second argument.
        Iterator it = ((ArrayList) list).iterator();
        while (it.hasNext()) {
            Logger.get().c();
            this.processor.startWork((String) it.next(), null);
        }
    }
}
