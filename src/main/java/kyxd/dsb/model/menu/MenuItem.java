/*
 * Keyed menu entry model with title, icon, url and view_type fields.
 */
package kyxd.dsb.model.menu;

import lib.ys.model.EnumModel;

public class MenuItem extends EnumModel<MenuItem.MenuField> {
    public enum MenuField {
        title,
        icon,
        url,
        view_type,
    }
}
