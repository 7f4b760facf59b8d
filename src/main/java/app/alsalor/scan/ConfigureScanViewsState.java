/*
 * Switches the scan screen from its scanning state to its result state and wires up what the
 * result state needs. The body clears the fragment's scanning flag and swaps the scanning view for
 * the completed view. It fills a summary card whose icon, tab backgrounds and tab label colours
 * depend on isMoreMode, and shows one of two sets of category rows. For the rows it shows, it
 * empties the fragment's entry lists and subscribes a handler to each matching view-model
 * LiveData, then sets the click listeners.
 */
package app.alsalor.scan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.AlsaLorScanBinding;
import app.junk.scan.JunkScanViewModel;
import app.ads.ClickDispatcher;
import app.util.AppUtils;
import app.util.CallbackObserver;
import app.util.SizeValue;

import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment;

public final class ConfigureScanViewsState extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final AlsaLorScanFragment scanFragment;

    public ConfigureScanViewsState(AlsaLorScanFragment scanFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.scanFragment = scanFragment;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw ClassCastException. Unit is returned whatever invokeSuspend returns.
        ConfigureScanViewsState lambda = (ConfigureScanViewsState) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ConfigureScanViewsState(scanFragment, completion);
    }

    @Override
    public Object invokeSuspend(Object r) {
        kotlin.ResultKt.throwOnFailure(r);

        AlsaLorScanFragment scanFragment = this.scanFragment;
        // Cleared before the binding check, so the fragment leaves the scanning state even when
        // its view binding is already null and nothing below runs.
        scanFragment.isScanning = false;
        AlsaLorScanBinding binding = scanFragment.binding;
        if (binding == null) {
            return kotlin.Unit.INSTANCE;
        }

        AppToolbar toolbar = binding.toolbar;
        toolbar.setColorResId(2131100720);
        // GONE rather than INVISIBLE, so the scanning view also gives up its layout space to the
        // completed view.
        binding.scanningView.setVisibility(View.GONE);
        binding.completedView.setVisibility(View.VISIBLE);
        binding.toolbar.setBackgroundResource(2131100379);

        SizeValue sizeInfo;
        // More mode marks isCompleted and formats getBytesTotalD. The default mode sets
        // permissionGranted instead and formats getBytesTotalC, so the figure shown comes from a
        // different total in each mode.
        if (scanFragment.isMoreMode) {
            scanFragment.isCompleted = true;
            sizeInfo = AppUtils.formatSize(scanFragment.getViewModel().getBytesTotalD());
        } else {
            scanFragment.permissionGranted = true;
            sizeInfo = AppUtils.formatSize(scanFragment.getViewModel().getBytesTotalC());
        }

        // Both colours are read once and handed out crosswise below: the tab whose label gets
        // brightColor is the one that matches the current mode.
        int dimColor = scanFragment.getResources().getColor(2131100352);
        int brightColor = scanFragment.getResources().getColor(2131100353);

        AlsaLorScanBinding.Summary summary = binding.summarySection;

        ImageView iconView = (ImageView) summary.iconView;
        int iconRes = scanFragment.isMoreMode ? 2131233397 : 2131233502;
        iconView.setImageResource(iconRes);

        // The two tab backgrounds swap by mode. Resource 2131100635 lands on tabOne in default
        // mode and on tabTwo in more mode.
        int tabOneRes = scanFragment.isMoreMode ? 2131233567 : 2131100635;
        FrameLayout tabOne = (FrameLayout) summary.tabOneView;
        tabOne.setBackgroundResource(tabOneRes);

        int tabTwoRes = scanFragment.isMoreMode ? 2131100635 : 2131233568;
        FrameLayout tabTwo = (FrameLayout) summary.tabTwoView;
        tabTwo.setBackgroundResource(tabTwoRes);

        // The size is turned into text with String.valueOf and the unit string is set on its own,
        // so the two parts sit in two separate TextViews.
        String sizeValueStr = String.valueOf(sizeInfo.getSize());
        ((TextView) summary.sizeText).setText(sizeValueStr);
        ((TextView) summary.unitText).setText(sizeInfo.getUnit());

        // In more mode tabOne's label is bright and tabTwo's is dim. In default mode it is the
        // reverse.
        int tabOneTextColor = scanFragment.isMoreMode ? brightColor : dimColor;
        ((TextView) summary.tabOneLabel).setTextColor(tabOneTextColor);

        int tabTwoTextColor = scanFragment.isMoreMode ? dimColor : brightColor;
        ((TextView) summary.tabTwoLabel).setTextColor(tabTwoTextColor);

        // Tab clicks go to ScanClickListener bound to the same fragment, with code 8 for tabOne
        // and code 9 for tabTwo. The action button further down gets code 10.
        ScanClickListener clickAll = new ScanClickListener(scanFragment, 8);
        tabOne.setOnClickListener(clickAll);
        ScanClickListener clickSome = new ScanClickListener(scanFragment, 9);
        tabTwo.setOnClickListener(clickSome);

        // Both entry lists are emptied before any observer below is registered, so whatever they
        // held from an earlier pass is gone by the time a handler runs.
        scanFragment.mediaEntries.clear();
        scanFragment.fileEntries.clear();

        // The binding is read again from the fragment and checked for null. When it is null, no
        // rows change and no observers are added, but the action button listener below is still
        // set.
        AlsaLorScanBinding rowsBinding = scanFragment.binding;
        if (rowsBinding != null) {
            boolean isMore = scanFragment.isMoreMode;
            // More mode shows the files, trash and apk rows with their dividers and hides video,
            // image, document and extra. The else branch flips all fourteen visibilities.
            if (isMore) {
                ((LinearLayout) rowsBinding.filesRow.state).setVisibility(View.VISIBLE);
                rowsBinding.filesDivider.setVisibility(View.VISIBLE);
                ((LinearLayout) rowsBinding.trashRow.state).setVisibility(View.VISIBLE);
                rowsBinding.trashDivider.setVisibility(View.VISIBLE);
                ((LinearLayout) rowsBinding.apkRow.state).setVisibility(View.VISIBLE);
                rowsBinding.apkDivider.setVisibility(View.VISIBLE);
                ((LinearLayout) rowsBinding.videoRow.state).setVisibility(View.GONE);
                rowsBinding.videoDivider.setVisibility(View.GONE);
                ((LinearLayout) rowsBinding.imageRow.state).setVisibility(View.GONE);
                rowsBinding.imageDivider.setVisibility(View.GONE);
                ((LinearLayout) rowsBinding.documentRow.state).setVisibility(View.GONE);
                rowsBinding.documentDivider.setVisibility(View.GONE);
                ((LinearLayout) rowsBinding.extraRow.state).setVisibility(View.GONE);
                rowsBinding.extraDivider.setVisibility(View.GONE);

                JunkScanViewModel viewModel = scanFragment.getViewModel();
                // Each source gets its own AlsaLorScanHandler code: 1 to 3 here and 4 to 7 in
                // the default mode. Each is passed the view lifecycle owner, not the fragment
                // itself.
                viewModel.getFilesLiveData().observe(scanFragment.getViewLifecycleOwner(),
                        new CallbackObserver(7, new AlsaLorScanHandler(scanFragment, 1)));
                viewModel.getTrashLiveData().observe(scanFragment.getViewLifecycleOwner(),
                        new CallbackObserver(7, new AlsaLorScanHandler(scanFragment, 2)));
                viewModel.getApkLiveData().observe(scanFragment.getViewLifecycleOwner(),
                        new CallbackObserver(7, new AlsaLorScanHandler(scanFragment, 3)));
            } else {
                ((LinearLayout) rowsBinding.filesRow.state).setVisibility(View.GONE);
                rowsBinding.filesDivider.setVisibility(View.GONE);
                ((LinearLayout) rowsBinding.trashRow.state).setVisibility(View.GONE);
                rowsBinding.trashDivider.setVisibility(View.GONE);
                ((LinearLayout) rowsBinding.apkRow.state).setVisibility(View.GONE);
                rowsBinding.apkDivider.setVisibility(View.GONE);
                ((LinearLayout) rowsBinding.videoRow.state).setVisibility(View.VISIBLE);
                rowsBinding.videoDivider.setVisibility(View.VISIBLE);
                ((LinearLayout) rowsBinding.imageRow.state).setVisibility(View.VISIBLE);
                rowsBinding.imageDivider.setVisibility(View.VISIBLE);
                ((LinearLayout) rowsBinding.documentRow.state).setVisibility(View.VISIBLE);
                rowsBinding.documentDivider.setVisibility(View.VISIBLE);
                ((LinearLayout) rowsBinding.extraRow.state).setVisibility(View.VISIBLE);
                rowsBinding.extraDivider.setVisibility(View.VISIBLE);

                // Only the default mode gives primaryAction a listener: a ClickDispatcher built on
                // this binding with code 20. In more mode, any listener set earlier is left as it
                // was.
                ClickDispatcher primaryClick = new ClickDispatcher(rowsBinding, 20);
                rowsBinding.primaryAction.setOnClickListener(primaryClick);

                JunkScanViewModel viewModel = scanFragment.getViewModel();
                // Every run registers four new CallbackObserver objects, since each is created
                // here. LiveData drops them when the view lifecycle owner is destroyed.
                viewModel.getVideoLiveData().observe(scanFragment.getViewLifecycleOwner(),
                        new CallbackObserver(7, new AlsaLorScanHandler(scanFragment, 4)));
                viewModel.getImageLiveData().observe(scanFragment.getViewLifecycleOwner(),
                        new CallbackObserver(7, new AlsaLorScanHandler(scanFragment, 5)));
                viewModel.getDocumentLiveData().observe(scanFragment.getViewLifecycleOwner(),
                        new CallbackObserver(7, new AlsaLorScanHandler(scanFragment, 6)));
                viewModel.getTrashLiveDataB().observe(scanFragment.getViewLifecycleOwner(),
                        new CallbackObserver(7, new AlsaLorScanHandler(scanFragment, 7)));
            }
        }

        // Set on binding, the first reference read, rather than on rowsBinding, so it is attached
        // whichever branch ran above.
        ScanClickListener backClick = new ScanClickListener(scanFragment, 10);
        binding.actionButton.setOnClickListener(backClick);
        return kotlin.Unit.INSTANCE;
    }
}
