/*
 * Plain data holders: an ItemGroup wraps a list of GroupItem rows, and each GroupItem carries text
 * fields, counts, a status and an integer kind. Because GroupItem implements MultiItemEntity,
 * BaseQuickAdapter multi-type adapters call getItemType to pick a row layout for each item.
 */
package com.telravia.eighteen.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ItemGroup {
  private List<GroupItem> items;

  public List<GroupItem> getItems() {
    return items;
  }

  public void setItems(List<GroupItem> items) {
    this.items = items;
  }

  /**
   * kind doubles as the view type, so items with the same kind share one row layout.
   */
  public static class GroupItem implements MultiItemEntity {
    private int kind;

    public int getKind() {
      return kind;
    }

    public void setKind(int kind) {
      this.kind = kind;
    }

    public int getStatus() {
      return status;
    }

    public void setStatus(int status) {
      this.status = status;
    }

    private int status;
    private String title, price, thumb, address, date, description;
    private int count;
    private int itemKey;

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public int getCount() {
      return count;
    }

    public void setCount(int count) {
      this.count = count;
    }

    public String getPrice() {
      return price;
    }

    public void setPrice(String price) {
      this.price = price;
    }

    public String getThumb() {
      return thumb;
    }

    public void setThumb(String thumb) {
      this.thumb = thumb;
    }

    public String getAddress() {
      return address;
    }

    public void setAddress(String address) {
      this.address = address;
    }

    public String getDate() {
      return date;
    }

    public void setDate(String date) {
      this.date = date;
    }

    public String getDescription() {
      return description;
    }

    public void setDescription(String description) {
      this.description = description;
    }

    @Override
    public int getItemType() {
      return kind;
    }
  }
}
