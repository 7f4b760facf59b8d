/*
 * Wraps a TextView and forwards its input-filter and all-caps calls to the helper object held by a
 * TaggedDelegate built around the same view. loadFromAttributes reads one boolean style attribute,
 * defaulting to true when unset, and passes it on through setEnabledState.
 */
package app.media2;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import app.battery.TaggedDelegate;
import styleable.StyleableAttrs;
import tls.InputFilterHelper;

public final class TextViewHelper {
   public final TextView textView;
   public final TaggedDelegate delegate;

   public TextViewHelper(TextView textView) {
      this.textView = textView;
      this.delegate = new TaggedDelegate(textView);
   }

   /**
    * Returns whatever the delegate's helper makes of the given filters.
    */
   public final InputFilter[] getFilters(InputFilter[] filters) {
      return ((InputFilterHelper)this.delegate.target).getFilters(filters);
   }

   public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
      Context context = this.textView.getContext();
      int[] attrIds = StyleableAttrs.textViewAttrs;
      int defStyleRes = 0;
      // A defStyleRes of 0 means only the passed attributes and defStyleAttr supply values.
      TypedArray a = context.obtainStyledAttributes(attrs, attrIds, defStyleAttr, defStyleRes);

      boolean enabled;
      try {
         // Index 14 of the attribute array is read as a boolean; when the attribute is absent the
         // value stays true.
         enabled = a.hasValue(14)?a.getBoolean(14, true):true;
      } finally {
         // Recycles the TypedArray in finally so it is released even if reading throws.
         a.recycle();
      }

      setEnabledState(enabled);
   }

   public final void setAllCaps(boolean enabled) {
      ((InputFilterHelper)this.delegate.target).setAllCaps(enabled);
   }

   public final void setEnabledState(boolean enabled) {
      ((InputFilterHelper)this.delegate.target).setEnabled(enabled);
   }
}
