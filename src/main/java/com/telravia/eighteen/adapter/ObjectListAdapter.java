/*
 * Keeps a private ArrayList of items for a RecyclerView adapter, which subclasses read with
 * getItem. Each mutator changes the list and then calls notifyDataSetChanged, which redraws all
 * rows.
 */
package com.telravia.eighteen.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public abstract class ObjectListAdapter<T, VH extends RecyclerView.ViewHolder>
  extends RecyclerView.Adapter<VH> {
  private ArrayList<T> items = new ArrayList<>();

  public ObjectListAdapter() {
    // Stable ids come from getItemId, which uses each item's hashCode, so equal items report the
    // same id.
    this.setHasStableIds(true);
  }

  public void addItem(T item) {
    items.add(item);
    notifyDataSetChanged();
  }

  public void insertItem(int position, T item) {
    items.add(position, item);
    notifyDataSetChanged();
  }

  public void replaceItems(Collection<T> replaceWith) {
    if (replaceWith != null) {
      items.clear();
      items.addAll(replaceWith);
      notifyDataSetChanged();
    }
  }

  /**
   * Wraps the array as a list and hands it to the collection overload, which copies the elements
   * into the adapter's own list.
   */
  public void replaceItems(T... replaceWith) {
    replaceItems(Arrays.asList(replaceWith));
  }

  public void clearItems() {
    items.clear();
    notifyDataSetChanged();
  }

  public void removeItem(T item) {
    items.remove(item);
    notifyDataSetChanged();
  }

  public T getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return getItem(position).hashCode();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

}
