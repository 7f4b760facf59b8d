// Stand-in for androidx.viewbinding (androidx.databinding:viewbinding, only on Google's Maven).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
