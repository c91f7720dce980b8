/*
 * Holds one page of GroupItem rows together with its page number, both set and read through plain
 * accessors.
 */
package com.telravia.eighteen.adapter;

import java.util.List;

public class ItemPage {
  private int page;
  private List<ItemGroup.GroupItem> items;

  public int getPage() {
    return page;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public List<ItemGroup.GroupItem> getItems() {
    return items;
  }

  public void setItems(List<ItemGroup.GroupItem> items) {
    this.items = items;
  }
}
