// Stand-in for androidx.recyclerview's RecyclerView, which no registry here serves, with only what
// the country code picker calls: a ListView that shows and binds every item of its adapter.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class RecyclerView extends ListView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter<?> adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public Adapter<?> getAdapter() {
        return (Adapter<?>) super.getAdapter();
    }

    /**
     * The argument is ignored. This ListView always lays its items out as a vertical list, unlike
     * androidx RecyclerView, which lays out nothing until a LayoutManager is set.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
    }

    public void scrollToPosition(int position) {
        setSelection(position);
    }

    public void addOnScrollListener(final OnScrollListener listener) {
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                listener.onScrollStateChanged(RecyclerView.this, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // dx and dy are always 0 here, unlike androidx, which passes the distance
                // scrolled.
                listener.onScrolled(RecyclerView.this, 0, 0);
            }
        });
    }

    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    @Override
    public int computeVerticalScrollExtent() {
        return super.computeVerticalScrollExtent();
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    public abstract static class Adapter<VH extends ViewHolder> extends BaseAdapter {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            VH holder = convertView == null ? onCreateViewHolder(parent, 0) : (VH) convertView.getTag();
            holder.itemView.setTag(holder);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
