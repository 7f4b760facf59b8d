/*
 * Maps the junk scan screen's views onto fields in one place. These are the loading and result
 * areas, the scanning block, four categories that each have a pro and a normal icon, four panels,
 * the status row, the result list and the clean button. inflate inflates fragment_junk_scan and
 * hands the view to bind, while bind wraps an existing view, so both paths end in the same private
 * constructor. The constructor builds the nested ScanLayout from the same root as the other
 * lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.alterel.junk.cleaner.dradavo.R;

/** Binding of the junk scan screen (layout fragment_junk_scan). */
public final class FragmentScanBinding implements ViewBinding {

    /** The scanning block: the animation, the path being scanned, the size found and the progress bar. */
    public static final class ScanLayout {
        public final LottieAnimationView state;
        public final TextView label;
        public final TextView sizeText;
        public final ProgressBar loader;

        /**
         * Searches from the page root, not from a sub-view, so if an ID occurred twice in the
         * page, the first match in the tree would be taken. The constructor is package-private, so
         * only code in this package creates it.
         */
        ScanLayout(View root) {
            state = root.findViewById(R.id.junk_scan_state);
            label = root.findViewById(R.id.junk_scan_label);
            sizeText = root.findViewById(R.id.junk_scan_size);
            loader = root.findViewById(R.id.junk_scan_loader);
        }
    }

    /**
     * root is typed View, so bind accepts any root element without a cast.
     */
    public final View root;
    public final AppToolbar toolbar;
    public final View loadingView;
    public final View resultView;
    public final ScanLayout scanLayout;
    public final ImageView ivJunkPro;
    public final ImageView ivJunkNormal;
    public final ImageView ivApkPro;
    public final ImageView ivApkNormal;
    public final ImageView ivAdPro;
    public final ImageView ivAdNormal;
    public final ImageView ivAppCachePro;
    public final ImageView ivAppCacheNormal;
    public final View firstPanel;
    public final View secondPanel;
    public final View thirdPanel;
    public final View fourthPanel;
    public final TextView statusText;
    public final View statusView;
    public final RecyclerView rvJunk;
    public final View bottomBtn;
    public final LottieAnimationView btnLottie;
    public final TextView tvTotalSize;

    /**
     * No lookup is null-checked: a missing ID leaves its field null. A view of the wrong class
     * throws ClassCastException at its assignment here.
     */
    private FragmentScanBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.junk_scan_toolbar);
        loadingView = root.findViewById(R.id.junk_scan_loading);
        resultView = root.findViewById(R.id.junk_scan_result);
        // ScanLayout reads its four views from root as well, so it is filled in the same pass as
        // the outer fields.
        scanLayout = new ScanLayout(root);
        ivJunkPro = root.findViewById(R.id.junk_scan_junk_pro);
        ivJunkNormal = root.findViewById(R.id.junk_scan_junk_normal);
        ivApkPro = root.findViewById(R.id.junk_scan_apk_pro);
        ivApkNormal = root.findViewById(R.id.junk_scan_apk_normal);
        ivAdPro = root.findViewById(R.id.junk_scan_ad_pro);
        ivAdNormal = root.findViewById(R.id.junk_scan_ad_normal);
        ivAppCachePro = root.findViewById(R.id.junk_scan_cache_pro);
        ivAppCacheNormal = root.findViewById(R.id.junk_scan_cache_normal);
        firstPanel = root.findViewById(R.id.junk_scan_panel1);
        secondPanel = root.findViewById(R.id.junk_scan_panel2);
        thirdPanel = root.findViewById(R.id.junk_scan_panel3);
        fourthPanel = root.findViewById(R.id.junk_scan_panel4);
        statusText = root.findViewById(R.id.junk_scan_status_text);
        statusView = root.findViewById(R.id.junk_scan_status);
        rvJunk = root.findViewById(R.id.junk_scan_list);
        bottomBtn = root.findViewById(R.id.junk_scan_clean_btn);
        btnLottie = root.findViewById(R.id.junk_scan_btn_lottie);
        tvTotalSize = root.findViewById(R.id.junk_scan_total);
    }

    /**
     * bind does no inflation; it wraps a view that already exists.
     */
    public static FragmentScanBinding bind(View view) {
        return new FragmentScanBinding(view);
    }

    public static FragmentScanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, inflate returns parent rather than the new layout. root
        // then becomes parent, and the lookups search parent's whole tree.
        return bind(inflater.inflate(R.layout.fragment_junk_scan, parent, attachToParent));
    }

    /**
     * Returns whatever view bind received.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
