/*
 * Gives the deep-clean scan fragment typed access to every view of its layout. bind casts the
 * inflated root to RelativeLayout, and the private constructor resolves each field with
 * findViewById on that root. The nested Battery, Summary and Analysis holders search from the same
 * root, while each Section is handed five views already found. Many fields are second names for
 * one view (scanningView, completedView, ring*, *Row, actionButton), so writing through either
 * name changes the same view. The scanning part's size and unit texts are reached through
 * getSizeLayout, the ScanSizeBinding method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.alterel.junk.cleaner.dradavo.R;

/**
 * Binding of fragment_alsalor_scan, the deep-clean scan page. The scanning part (scanContent, also
 * scanningView) has the mode tabs (batterySection), the progress (analysis) and one row per
 * category whose progress icon (iv*Pro, also ring*) turns into a tick (iv*Ok); the rows appear in
 * pairs (primaryViewA/B ...). The finished part (doneContent, also completedView) has the mode tabs
 * and size (summarySection), one section per found list (*Binding; the same sections are the
 * rows *Row that the modes show or hide) and the clean button.
 */
public final class AlsaLorScanBinding implements ViewBinding, ScanSizeBinding {

    /** The mode tabs, icon, lottie and found-size counter of the scanning part. */
    public static final class Battery {
        public final LottieAnimationView lottieViewScan;
        public final ImageView batteryIcon;
        /**
         * The two mode tabs; leftLabel and rightLabel are their texts (al_scan_tab_one_label,
         * al_scan_tab_two_label).
         */
        public final FrameLayout leftBackground;
        public final FrameLayout rightBackground;
        public final TextView leftLabel;
        public final TextView rightLabel;
        /**
         * A different view from the outer summaryText field, which reads al_summary.
         */
        public final TextView summaryText;

        /**
         * Looks each view up from the page root passed in, so these al_scan_* IDs are searched for
         * across the whole page, not within one group.
         */
        Battery(View v) {
            lottieViewScan = v.findViewById(R.id.al_scan_lottie);
            batteryIcon = v.findViewById(R.id.al_scan_icon);
            leftBackground = v.findViewById(R.id.al_scan_tab_one);
            rightBackground = v.findViewById(R.id.al_scan_tab_two);
            leftLabel = v.findViewById(R.id.al_scan_tab_one_label);
            rightLabel = v.findViewById(R.id.al_scan_tab_two_label);
            summaryText = v.findViewById(R.id.al_scan_summary);
        }
    }

    /** The mode tabs, icon and found size of the finished part. */
    public static final class Summary {
        public final ImageView iconView;
        public final FrameLayout tabOneView;
        public final FrameLayout tabTwoView;
        /**
         * Size number and unit are separate texts here; the scanning part's size pair lives in
         * sizeLayout instead.
         */
        public final TextView sizeText;
        public final TextView unitText;
        public final TextView tabOneLabel;
        public final TextView tabTwoLabel;

        /**
         * Also searches from the page root; its al_done_* IDs keep it apart from Battery's
         * al_scan_* views.
         */
        Summary(View v) {
            iconView = v.findViewById(R.id.al_done_icon);
            tabOneView = v.findViewById(R.id.al_done_tab_one);
            tabTwoView = v.findViewById(R.id.al_done_tab_two);
            sizeText = v.findViewById(R.id.al_done_size);
            unitText = v.findViewById(R.id.al_done_unit);
            tabOneLabel = v.findViewById(R.id.al_done_tab_one_label);
            tabTwoLabel = v.findViewById(R.id.al_done_tab_two_label);
        }
    }

    /** The scan status line and progress bar (0..1000). */
    public static final class Analysis {
        public final TextView statusText;
        public final ProgressBar progressBar;

        Analysis(View v) {
            statusText = v.findViewById(R.id.al_status);
            progressBar = v.findViewById(R.id.al_progress);
        }
    }

    /** One found list: its box (state), title, size (enabled), list (extra) and "more" (loader). */
    public static final class Section {
        public final LinearLayout state;
        public final TextView label;
        public final TextView enabled;
        public final RecyclerView extra;
        public final TextView loader;

        /**
         * Unlike the other holders it receives views rather than a root, so the outer constructor
         * can build all seven sections from one ID pattern: al_sec_<name> plus _label, _size,
         * _list and _more.
         */
        Section(LinearLayout state, TextView label, TextView enabled, RecyclerView extra, TextView loader) {
            this.state = state;
            this.label = label;
            this.enabled = enabled;
            this.extra = extra;
            this.loader = loader;
        }
    }

    /**
     * The same RelativeLayout that bind received; getRoot returns it.
     */
    public final RelativeLayout root;
    public final AppToolbar toolbar;
    public final View exitPanel;
    /**
     * Reads al_tip; primaryAction is the close view of this tip, al_tip_close.
     */
    public final View container;
    public final View scanContent;
    public final View doneContent;
    /**
     * Set to the same object as scanContent, as completedView is to doneContent, so either name
     * may be used.
     */
    public final View scanningView;
    public final View completedView;
    public final Battery batterySection;
    public final Summary summarySection;
    public final Analysis analysis;
    public final View cardA;
    public final View cardB;
    public final View cardMore;
    /**
     * Ten separate dividers, dividerTop and dividerA through dividerI, each with its own
     * al_divider_* ID; none of them are aliases.
     */
    public final View dividerTop;
    public final View dividerA;
    public final View dividerB;
    public final View dividerC;
    public final View dividerD;
    public final View dividerE;
    public final View dividerF;
    public final View dividerG;
    public final View dividerH;
    public final View dividerI;
    /**
     * The ring* fields below add no views of their own: each reuses one of these seven Pro images.
     */
    public final ImageView ivDownloadPro;
    public final ImageView ivDownloadOk;
    public final ImageView ivAudioPro;
    public final ImageView ivAudioOk;
    public final ImageView ivVideoPro;
    public final ImageView ivVideoOk;
    public final ImageView ivApkPro;
    public final ImageView ivApkOk;
    public final ImageView ivBlurredPro;
    public final ImageView ivBlurredOk;
    public final ImageView ivScreenPro;
    public final ImageView ivScreenOk;
    public final ImageView ivEmptyPro;
    public final ImageView ivEmptyOk;
    /**
     * ringA to ringD are the apk, blurred, screen and empty Pro images; ringOne to ringThree are
     * download, audio and video.
     */
    public final ImageView ringA;
    public final ImageView ringB;
    public final ImageView ringC;
    public final ImageView ringD;
    public final ImageView ringOne;
    public final ImageView ringTwo;
    public final ImageView ringThree;
    /**
     * Each Section comes with a *Root view (al_sec_<name>_root), a *Row alias of the same Section
     * and a *Divider line (al_sec_<name>_line).
     */
    public final Section videoBinding;
    public final View videoRoot;
    /**
     * The aliases cross names: filesRow is the video section, trashRow download, apkRow junk,
     * videoRow blurred, imageRow screen, documentRow empty and extraRow audio.
     */
    public final Section filesRow;
    public final View filesDivider;
    public final Section downloadBinding;
    public final View downloadRoot;
    public final Section trashRow;
    public final View trashDivider;
    public final Section junkBinding;
    public final View junkRoot;
    public final Section apkRow;
    public final View apkDivider;
    public final Section blurredBinding;
    public final View blurredRoot;
    public final Section videoRow;
    public final View videoDivider;
    public final Section screenBinding;
    public final View screenRoot;
    public final Section imageRow;
    public final View imageDivider;
    public final Section emptyBinding;
    public final View emptyRoot;
    public final Section documentRow;
    public final View documentDivider;
    public final Section audioBinding;
    public final View audioRoot;
    public final Section extraRow;
    public final View extraDivider;
    /**
     * primaryAction is the tip's close view; primaryButton, secondaryButton, actionAnimation and
     * actionText are the clean button and its icon, animation and text.
     */
    public final View primaryAction;
    public final View primaryButton;
    public final View secondaryButton;
    public final LottieAnimationView actionAnimation;
    public final TextView actionText;
    /**
     * Same object as primaryButton.
     */
    public final View actionButton;
    public final TextView summaryText;
    /**
     * The category rows in their pairs: download with apk, audio with blurred, video with screen;
     * singleView is the empty row on its own.
     */
    public final View primaryViewA;
    public final View primaryViewB;
    public final View secondaryViewA;
    public final View secondaryViewB;
    public final View tertiaryViewA;
    public final View tertiaryViewB;
    public final View singleView;
    /**
     * Size and unit texts of the scanning part, built once in the constructor and handed out by
     * getSizeLayout.
     */
    private final SizeLayout sizeLayout;

    /**
     * findViewById searches the whole page and gives null for an absent ID, so a missing view
     * leaves its field null here instead of failing at bind time.
     */
    private AlsaLorScanBinding(RelativeLayout v) {
        root = v;
        toolbar = v.findViewById(R.id.al_toolbar);
        exitPanel = v.findViewById(R.id.al_exit_panel);
        container = v.findViewById(R.id.al_tip);
        scanContent = v.findViewById(R.id.al_scan_content);
        doneContent = v.findViewById(R.id.al_done_content);
        // Aliases must be assigned after the fields they copy; moved above those lookups they
        // would copy null.
        scanningView = scanContent;
        completedView = doneContent;
        // Each holder runs its own lookups from v, so none of them depends on the fields above.
        batterySection = new Battery(v);
        summarySection = new Summary(v);
        analysis = new Analysis(v);
        cardA = v.findViewById(R.id.al_card_a);
        cardB = v.findViewById(R.id.al_card_b);
        cardMore = v.findViewById(R.id.al_card_more);
        dividerTop = v.findViewById(R.id.al_divider_top);
        dividerA = v.findViewById(R.id.al_divider_a);
        dividerB = v.findViewById(R.id.al_divider_b);
        dividerC = v.findViewById(R.id.al_divider_c);
        dividerD = v.findViewById(R.id.al_divider_d);
        dividerE = v.findViewById(R.id.al_divider_e);
        dividerF = v.findViewById(R.id.al_divider_f);
        dividerG = v.findViewById(R.id.al_divider_g);
        dividerH = v.findViewById(R.id.al_divider_h);
        dividerI = v.findViewById(R.id.al_divider_i);
        ivDownloadPro = v.findViewById(R.id.al_iv_download_pro);
        ivDownloadOk = v.findViewById(R.id.al_iv_download_ok);
        ivAudioPro = v.findViewById(R.id.al_iv_audio_pro);
        ivAudioOk = v.findViewById(R.id.al_iv_audio_ok);
        ivVideoPro = v.findViewById(R.id.al_iv_video_pro);
        ivVideoOk = v.findViewById(R.id.al_iv_video_ok);
        ivApkPro = v.findViewById(R.id.al_iv_apk_pro);
        ivApkOk = v.findViewById(R.id.al_iv_apk_ok);
        ivBlurredPro = v.findViewById(R.id.al_iv_blurred_pro);
        ivBlurredOk = v.findViewById(R.id.al_iv_blurred_ok);
        ivScreenPro = v.findViewById(R.id.al_iv_screen_pro);
        ivScreenOk = v.findViewById(R.id.al_iv_screen_ok);
        ivEmptyPro = v.findViewById(R.id.al_iv_empty_pro);
        ivEmptyOk = v.findViewById(R.id.al_iv_empty_ok);
        // Copies the Pro images found just above, which is why these lines follow them.
        ringA = ivApkPro;
        ringB = ivBlurredPro;
        ringC = ivScreenPro;
        ringD = ivEmptyPro;
        ringOne = ivDownloadPro;
        ringTwo = ivAudioPro;
        ringThree = ivVideoPro;
        // Video section from its five al_sec_video* IDs; the six sections that follow repeat this
        // pattern with their own prefix.
        videoBinding = new Section(v.findViewById(R.id.al_sec_video), v.findViewById(R.id.al_sec_video_label),
                v.findViewById(R.id.al_sec_video_size), v.findViewById(R.id.al_sec_video_list), v.findViewById(R.id.al_sec_video_more));
        videoRoot = v.findViewById(R.id.al_sec_video_root);
        // Same Section object as videoBinding, not a second lookup.
        filesRow = videoBinding;
        filesDivider = v.findViewById(R.id.al_sec_video_line);
        // Download section; trashRow below is this same object.
        downloadBinding = new Section(v.findViewById(R.id.al_sec_download), v.findViewById(R.id.al_sec_download_label),
                v.findViewById(R.id.al_sec_download_size), v.findViewById(R.id.al_sec_download_list), v.findViewById(R.id.al_sec_download_more));
        downloadRoot = v.findViewById(R.id.al_sec_download_root);
        trashRow = downloadBinding;
        trashDivider = v.findViewById(R.id.al_sec_download_line);
        junkBinding = new Section(v.findViewById(R.id.al_sec_junk), v.findViewById(R.id.al_sec_junk_label),
                v.findViewById(R.id.al_sec_junk_size), v.findViewById(R.id.al_sec_junk_list), v.findViewById(R.id.al_sec_junk_more));
        junkRoot = v.findViewById(R.id.al_sec_junk_root);
        apkRow = junkBinding;
        apkDivider = v.findViewById(R.id.al_sec_junk_line);
        blurredBinding = new Section(v.findViewById(R.id.al_sec_blurred), v.findViewById(R.id.al_sec_blurred_label),
                v.findViewById(R.id.al_sec_blurred_size), v.findViewById(R.id.al_sec_blurred_list), v.findViewById(R.id.al_sec_blurred_more));
        blurredRoot = v.findViewById(R.id.al_sec_blurred_root);
        videoRow = blurredBinding;
        videoDivider = v.findViewById(R.id.al_sec_blurred_line);
        screenBinding = new Section(v.findViewById(R.id.al_sec_screen), v.findViewById(R.id.al_sec_screen_label),
                v.findViewById(R.id.al_sec_screen_size), v.findViewById(R.id.al_sec_screen_list), v.findViewById(R.id.al_sec_screen_more));
        screenRoot = v.findViewById(R.id.al_sec_screen_root);
        imageRow = screenBinding;
        imageDivider = v.findViewById(R.id.al_sec_screen_line);
        emptyBinding = new Section(v.findViewById(R.id.al_sec_empty), v.findViewById(R.id.al_sec_empty_label),
                v.findViewById(R.id.al_sec_empty_size), v.findViewById(R.id.al_sec_empty_list), v.findViewById(R.id.al_sec_empty_more));
        emptyRoot = v.findViewById(R.id.al_sec_empty_root);
        documentRow = emptyBinding;
        documentDivider = v.findViewById(R.id.al_sec_empty_line);
        audioBinding = new Section(v.findViewById(R.id.al_sec_audio), v.findViewById(R.id.al_sec_audio_label),
                v.findViewById(R.id.al_sec_audio_size), v.findViewById(R.id.al_sec_audio_list), v.findViewById(R.id.al_sec_audio_more));
        audioRoot = v.findViewById(R.id.al_sec_audio_root);
        extraRow = audioBinding;
        extraDivider = v.findViewById(R.id.al_sec_audio_line);
        primaryAction = v.findViewById(R.id.al_tip_close);
        primaryButton = v.findViewById(R.id.al_clean_button);
        secondaryButton = v.findViewById(R.id.al_clean_icon);
        actionAnimation = v.findViewById(R.id.al_clean_anim);
        actionText = v.findViewById(R.id.al_clean_text);
        // An alias of primaryButton, assigned once that field is set.
        actionButton = primaryButton;
        summaryText = v.findViewById(R.id.al_summary);
        primaryViewA = v.findViewById(R.id.al_row_download);
        primaryViewB = v.findViewById(R.id.al_row_apk);
        secondaryViewA = v.findViewById(R.id.al_row_audio);
        secondaryViewB = v.findViewById(R.id.al_row_blurred);
        tertiaryViewA = v.findViewById(R.id.al_row_video);
        tertiaryViewB = v.findViewById(R.id.al_row_screen);
        singleView = v.findViewById(R.id.al_row_empty);
        // SizeLayout takes the size text first and the unit text second.
        sizeLayout = new SizeLayout(v.findViewById(R.id.al_scan_size), v.findViewById(R.id.al_scan_unit));
    }

    /** Binds an inflated fragment_alsalor_scan. */
    public static AlsaLorScanBinding bind(View view) {
        // The cast throws ClassCastException when the root is not a RelativeLayout; unlike
        // AdLoadingViewBinding.bind, no required view is checked here.
        return new AlsaLorScanBinding((RelativeLayout) view);
    }

    @Override
    public SizeLayout getSizeLayout() {
        // Returns the one SizeLayout made in the constructor, the same instance on every call.
        return sizeLayout;
    }

    @Override
    public View getRoot() {
        // Returns the RelativeLayout passed to bind.
        return root;
    }
}
