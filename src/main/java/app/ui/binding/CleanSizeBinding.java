package app.ui.binding;

/**
 * A clean page whose cleaned-size counter (number and unit) the size animation updates
 * (BatteryUiCallback kind 26), as ScanSizeBinding for the scan pages.
 */
public interface CleanSizeBinding {

    ScanSizeBinding.SizeLayout getSizeLayout();
}
