/*
 * Inflates the language page layout and keeps its toolbar, language list and apply button, so
 * callers reach them without repeated lookups. inflate checks all three views before it builds the
 * object, so a binding never holds a null view.
 */
package com.alterel.junk.cleaner.dradavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.alterel.junk.cleaner.dradavo.R;

/** Binding of R.layout.fragment_language, the language page (LanguageFragment). */
public final class FragmentLanguageBinding implements ViewBinding {

    public final View root;

    public final AppToolbar toolbar;

    public final RecyclerView rvLang;

    public final Button btnApply;

    private FragmentLanguageBinding(View root, AppToolbar toolbar, RecyclerView rvLang, Button btnApply) {
        this.root = root;
        this.toolbar = toolbar;
        this.rvLang = rvLang;
        this.btnApply = btnApply;
    }

    public static FragmentLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_language, parent, attachToParent);
        // Every id is checked before any view is stored, and the first absent one stops with its
        // resource name. For example, a layout without btn_apply throws with that id's full
        // resource name.
        int[] ids = {R.id.toolbar, R.id.rv_lang, R.id.btn_apply};
        for (int id : ids) {
            if (root.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
            }
        }
        // Each view is looked up again here, because the loop above has only shown that none of
        // these lookups returns null.
        return new FragmentLanguageBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.rv_lang), root.findViewById(R.id.btn_apply));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
