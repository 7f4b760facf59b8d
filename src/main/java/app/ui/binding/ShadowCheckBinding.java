/*
 * Bundles a ShadowLayout root with an icon, a MaterialCheckBox and a title text, all supplied by
 * the caller in that order; getRoot returns the ShadowLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.lihang.ShadowLayout;

public final class ShadowCheckBinding implements ViewBinding {

    public final ShadowLayout root;

    public final ImageView icon;

    public final MaterialCheckBox checkBox;

    public final TextView title;

    public ShadowCheckBinding(ShadowLayout shadowLayout, ImageView imageView, MaterialCheckBox materialCheckBox, TextView textView) {
        this.root = shadowLayout;
        this.icon = imageView;
        this.checkBox = materialCheckBox;
        this.title = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
