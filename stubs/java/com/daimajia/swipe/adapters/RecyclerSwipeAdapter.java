// Small stand-in for the swipe library's RecyclerSwipeAdapter, written for this app's calls (no registry serves it).
package com.daimajia.swipe.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/** A RecyclerView adapter whose rows hold a SwipeLayout; mItemManger keeps their open state by position. */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
  public final ItemManager mItemManger = new ItemManager();

  /** ID of the row's SwipeLayout, looked up in the row view by bindView. */
  public abstract int getSwipeLayoutResourceId(int position);

  public Attributes.Mode getMode() {
    return mItemManger.mode;
  }

  public void setMode(Attributes.Mode mode) {
    mItemManger.setMode(mode);
  }

  public class ItemManager implements SwipeLayout.SwipeListener {
    private Attributes.Mode mode = Attributes.Mode.Multiple;
    private final Set<Integer> openPositions = new HashSet<>();
    /** Row layouts in use, with the position each is bound to. */
    private final WeakHashMap<SwipeLayout, Integer> shownLayouts = new WeakHashMap<>();

    void setMode(Attributes.Mode mode) {
      this.mode = mode;
      closeAllItems();
    }

    /** Binds the row's SwipeLayout to position and opens or closes it as that position was left. */
    public void bindView(View itemView, int position) {
      SwipeLayout layout = itemView.findViewById(getSwipeLayoutResourceId(position));
      if (layout == null) return;
      shownLayouts.put(layout, position);
      layout.setSwipeListener(this);
      if (openPositions.contains(position)) layout.open(false); else layout.close(false);
    }

    public void closeAllItems() {
      openPositions.clear();
      for (SwipeLayout layout : new HashSet<>(shownLayouts.keySet())) layout.close(true);
    }

    public void removeShownLayouts(SwipeLayout layout) {
      if (layout != null) shownLayouts.remove(layout);
    }

    @Override
    public void onOpen(SwipeLayout layout) {
      Integer position = shownLayouts.get(layout);
      if (mode == Attributes.Mode.Single) {
        openPositions.clear();
        for (SwipeLayout other : new HashSet<>(shownLayouts.keySet())) {
          if (other != layout) other.close(true);
        }
      }
      if (position != null) openPositions.add(position);
    }

    @Override
    public void onClose(SwipeLayout layout) {
      Integer position = shownLayouts.get(layout);
      if (position != null) openPositions.remove(position);
    }
  }
}
