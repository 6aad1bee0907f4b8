/*
 * Named, serializable group of items whose list is created on the first add, so the count reads
 * zero until then. The elements must also be serializable for the group to serialize.
 */
package lib.base.model.group;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分组信息
 */
public abstract class ItemGroup<T> implements Serializable {

    private String name;
    private List<T> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this group.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * 添加
     */
    public void addItem(T item) {
        // The list stays null until the first add or setItems, so getItems can return null.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
    }

    /**
     * 数量
     */
    public int getItemCount() {
        // A null list and an empty list both count as zero.
        return items == null ? 0 : items.size();
    }

}
