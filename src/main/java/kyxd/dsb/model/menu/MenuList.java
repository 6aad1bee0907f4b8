/*
 * Item group typed on single MenuItem values, adding no behavior.
 */
package kyxd.dsb.model.menu;

import lib.base.model.group.ItemGroup;

public class MenuList extends ItemGroup<MenuItem> {
}
