// Stand-in for SimpleRecyclerView (com.jaychang:simplerecyclerview): a RecyclerView that shows a list of SimpleCells.
package com.jaychang.srv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jaychang.srv.behavior.DragAndDropCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds its cells in an adapter: each cell gives its layout, holder and binding. An optional
 * empty-state view (a layout shown as the only row) and a load-more callback.
 */
public class SimpleRecyclerView extends RecyclerView {

    /** Called when the list is scrolled to its last row. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final List<SimpleCell> cells = new ArrayList<>();
    private final CellAdapter adapter = new CellAdapter();
    private int emptyStateLayout;
    private boolean emptyStateShown;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;

    public SimpleRecyclerView(Context context) {
        this(context, null);
    }

    public SimpleRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        super.setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (loadMoreListener == null || !loadMoreEnabled || loadingMore || dy <= 0) {
                    return;
                }
                LayoutManager lm = getLayoutManager();
                if (lm instanceof LinearLayoutManager
                        && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= cells.size() - 1) {
                    loadingMore = true;
                    loadMoreListener.onLoadMore();
                    loadingMore = false;
                }
            }
        });
    }

    // ---- adding and removing cells ----
    public void addCell(SimpleCell cell) {
        int pos = cells.size();
        cells.add(cell);
        onCellsChanged();
        adapter.notifyItemInserted(pos);
    }

    public void addCells(List<? extends SimpleCell> newCells) {
        if (newCells == null) {
            return;
        }
        int pos = cells.size();
        cells.addAll(newCells);
        onCellsChanged();
        adapter.notifyItemRangeInserted(pos, newCells.size());
    }

    public void addCells(SimpleCell... newCells) {
        List<SimpleCell> list = new ArrayList<>();
        Collections.addAll(list, newCells);
        addCells(list);
    }

    public void addCell(int position, SimpleCell cell) {
        cells.add(position, cell);
        onCellsChanged();
        adapter.notifyDataSetChanged();
    }

    public void removeCell(SimpleCell cell) {
        int pos = cells.indexOf(cell);
        if (pos >= 0) {
            cells.remove(pos);
            onCellsChanged();
            adapter.notifyDataSetChanged();
        }
    }

    public void removeAllCells() {
        cells.clear();
        emptyStateShown = false;
        adapter.notifyDataSetChanged();
    }

    public SimpleCell getCell(int position) {
        return cells.get(position);
    }

    public List<SimpleCell> getAllCells() {
        return new ArrayList<>(cells);
    }

    public int getItemCount() {
        return cells.size();
    }

    public boolean isEmpty() {
        return cells.isEmpty();
    }

    // ---- empty state ----
    public void setEmptyStateView(int layoutRes) {
        this.emptyStateLayout = layoutRes;
    }

    public void showEmptyStateView() {
        if (cells.isEmpty() && emptyStateLayout != 0) {
            emptyStateShown = true;
            adapter.notifyDataSetChanged();
        }
    }

    public void hideEmptyStateView() {
        if (emptyStateShown) {
            emptyStateShown = false;
            adapter.notifyDataSetChanged();
        }
    }

    private void onCellsChanged() {
        if (emptyStateShown) {
            emptyStateShown = false;
            adapter.notifyDataSetChanged();
        }
    }

    // ---- load more ----
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        this.loadMoreEnabled = true;
    }

    public void hideLoadMoreView() {
        loadMoreEnabled = false;
    }

    // ---- spacing and divider ----
    private ItemDecoration spacingDecoration;

    /** Space in pixels between rows. */
    public void setSpacing(final int spacing) {
        if (spacingDecoration != null) {
            removeItemDecoration(spacingDecoration);
        }
        spacingDecoration = new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull android.graphics.Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                outRect.set(0, 0, 0, spacing);
            }
        };
        addItemDecoration(spacingDecoration);
    }

    /** A line between rows. */
    public void showDivider() {
        addItemDecoration(new android.support.v7.widget.DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
    }

    // ---- drag and drop ----
    /** Rows are dragged by the view with the given id (0: by a long press anywhere on the row). */
    public void enableDragAndDrop(final int dragHandleId, final DragAndDropCallback callback) {
        final ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull ViewHolder from, @NonNull ViewHolder to) {
                int f = from.getAdapterPosition();
                int t = to.getAdapterPosition();
                if (f < 0 || t < 0 || f >= cells.size() || t >= cells.size()) {
                    return false;
                }
                SimpleCell moved = cells.remove(f);
                cells.add(t, moved);
                adapter.notifyItemMoved(f, t);
                if (callback != null) {
                    // Only onCellMoved is called in this stub. onCellDragStarted, onCellDropped
                    // and enableDefaultRaiseEffect are never called, whereas the library also
                    // reports when a drag starts and when the cell is dropped.
                    callback.onCellMoved(moved.getItem(), f, t);
                }
                return true;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return dragHandleId == 0;
            }
        });
        helper.attachToRecyclerView(this);
        adapter.dragHelper = helper;
        adapter.dragHandleId = dragHandleId;
    }

    private class CellAdapter extends Adapter<ViewHolder> {
        private static final int EMPTY_VIEW_TYPE = Integer.MIN_VALUE;
        final List<String> viewTypeKeys = new ArrayList<>();
        ItemTouchHelper dragHelper;
        int dragHandleId;

        @Override
        public int getItemCount() {
            return emptyStateShown ? 1 : cells.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (emptyStateShown) {
                return EMPTY_VIEW_TYPE;
            }
            SimpleCell cell = cells.get(position);
            String key = cell.getClass().getName() + "#" + cell.getLayoutRes();
            int type = viewTypeKeys.indexOf(key);
            if (type < 0) {
                viewTypeKeys.add(key);
                type = viewTypeKeys.size() - 1;
            }
            return type;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == EMPTY_VIEW_TYPE) {
                View v = LayoutInflater.from(parent.getContext()).inflate(emptyStateLayout, parent, false);
                return new SimpleViewHolder(v);
            }
            String key = viewTypeKeys.get(viewType);
            for (SimpleCell cell : cells) {
                if (key.equals(cell.getClass().getName() + "#" + cell.getLayoutRes())) {
                    int layout = cell.getLayoutRes();
                    View v = layout != 0
                            ? LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)
                            : new FrameLayout(parent.getContext());
                    SimpleViewHolder holder = cell.onCreateViewHolder(parent, v);
                    return holder != null ? holder : new SimpleViewHolder(v);
                }
            }
            return new SimpleViewHolder(new FrameLayout(parent.getContext()));
        }

        @SuppressLint("ClickableViewAccessibility")
        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            if (emptyStateShown) {
                return;
            }
            final SimpleCell cell = cells.get(position);
            cell.onBindViewHolder((SimpleViewHolder) holder, position, holder.itemView.getContext(), null);
            holder.itemView.setOnClickListener(cell.getOnCellClickListener() == null ? null : new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleCell.OnCellClickListener2 l = cell.getOnCellClickListener();
                    if (l != null) {
                        l.onCellClicked(cell, holder, cell.getItem());
                    }
                }
            });
            if (dragHelper != null && dragHandleId != 0) {
                View handle = holder.itemView.findViewById(dragHandleId);
                if (handle != null) {
                    handle.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                                dragHelper.startDrag(holder);
                            }
                            return false;
                        }
                    });
                }
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            int pos = holder.getAdapterPosition();
            if (!emptyStateShown && pos >= 0 && pos < cells.size() && holder instanceof SimpleViewHolder) {
                cells.get(pos).onUnbindViewHolder((SimpleViewHolder) holder);
            }
        }
    }
}
