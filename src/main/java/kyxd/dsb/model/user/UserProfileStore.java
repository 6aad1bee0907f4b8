/*
 * A group of UserProfile items; all of its behavior comes from ItemGroup.
 */
package kyxd.dsb.model.user;

import lib.base.model.group.ItemGroup;

public class UserProfileStore extends ItemGroup<UserProfile> {
}
