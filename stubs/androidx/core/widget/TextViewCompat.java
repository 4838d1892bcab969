// Stand-in for androidx.core's TextViewCompat, which no registry here serves.
package androidx.core.widget;

import android.widget.TextView;

public class TextViewCompat {
    public static void setTextAppearance(TextView textView, int resId) {
        textView.setTextAppearance(resId);
    }
}
