/*
 * Contract for sticky-header adapters: items with equal header ids share one header, created by
 * onCreateHeaderViewHolder and filled by onBindHeaderViewHolder.
 */
package com.telravia.eighteen.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {
  int getItemCount();
  long getHeaderId(int itemPosition);
  VH onCreateHeaderViewHolder(ViewGroup parent);
  void onBindHeaderViewHolder(VH headerViewHolder, int position);
}
