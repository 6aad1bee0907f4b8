/*
 * A group of CityDetail items; all of its behavior comes from ItemGroup.
 */
package kyxd.dsb.model.city;

import lib.base.model.group.ItemGroup;

public class CityDetailStore extends ItemGroup<CityDetail> {
}
