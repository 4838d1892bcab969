// Stand-in for androidx.recyclerview's LinearLayoutManager, which no registry here serves: the
// RecyclerView stand-in lays out its items as a vertical list by itself.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
