/*
 * Shows cities in a RecyclerView, one text row per city, and supplies sticky initial-letter
 * headers through StickyHeaderAdapter. The constructor loads the list into the ObjectListAdapter
 * base, and its getItem backs every row bind, header id, header text and letter lookup. Row taps
 * go to a CityClickListener that may be set at any time with setClickListener.
 */
package com.telravia.eighteen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.CityEntity;

import java.util.List;

public class CityListAdapter
  extends ObjectListAdapter<CityEntity.ItemBean, RecyclerView.ViewHolder>
  implements StickyHeaderAdapter<RecyclerView.ViewHolder> {
  private List<CityEntity.ItemBean> cities;

  private Context context;

  public CityListAdapter(Context context, List<CityEntity.ItemBean> cities) {
    this.cities = cities;
    this.context = context;
    // The base class copies the elements into its own list. A null list is ignored, which leaves
    // the adapter empty.
    replaceItems(cities);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    // The view type is ignored, so every row is a CityViewHolder, and that is what makes the cast
    // in onBindViewHolder hold.
    return createCityViewHolder(parent, type);
  }

  public CityViewHolder createCityViewHolder(ViewGroup parent, int type) {
    View v = LayoutInflater.from(parent.getContext()).inflate(
      R.layout.item_city_list, parent, false);
    return new CityViewHolder(v);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindCityViewHolder((CityViewHolder) holder, position);
  }

  public void bindCityViewHolder(CityViewHolder holder, final int position) {
    holder.titleView.setText(getItem(position).getCity());
    // The listener reads clickListener and the item when the tap happens, so a listener set after
    // binding still gets taps. The position it uses is the one captured at bind.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onCityClick(getItem(position));
        }
      }
    });
  }


  public class CityViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public CityViewHolder(View v) {
      super(v);
      this.titleView = v.findViewById(R.id.item_city_title);
    }
  }

  @Override
  public long getHeaderId(int position) {
    // The header id is the char code of the first initial, e.g. 'B' gives 66, so rows whose
    // initials start with the same character share an id. Empty initials (hot cities) give ' '.
    return (getItem(position).getInitials() + " ").charAt(0);
  }

  @Override
  public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.item_city_letter_header, parent, false);
    // The header layout's root must be a TextView, because onBindHeaderViewHolder casts itemView
    // to one.
    return new RecyclerView.ViewHolder(view) {};
  }

  @Override
  public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((TextView) holder.itemView).setText(String.valueOf(getItem(position).getInitials()));
  }

  /**
   * Returns the first position whose initials, upper-cased, start with letter, or -1 when none do.
   * For example, initials "b" become "B " and match 'B', while empty initials give ' ' and match
   * only a space. The letter itself is not upper-cased, so callers must pass capitals.
   */
  public int findPositionByLetter(char letter) {
    for (int i = 0; i < getItemCount(); i++) {
      if ((getItem(i).getInitials() + " ").toUpperCase().charAt(0) == letter) {
        return i;
      }
    }
    return -1;
  }

  CityClickListener clickListener;

  public void setClickListener(CityClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public interface CityClickListener {
    void onCityClick(CityEntity.ItemBean item);
  }
}
