/*
 * Wraps a raw list of phases, keeping the caller's ArrayList object itself, so later changes to it
 * show through.
 */
package analytics;

import java.util.ArrayList;
import java.util.List;

public final class PhaseList {
    public final List phases;

    public PhaseList(ArrayList arrayList) {
        this.phases = arrayList;
    }
}
