/*
 * Item group whose payload type is a list of Group models.
 */
package kyxd.dsb.model.group;

import java.util.List;

import lib.base.model.group.ItemGroup;

public class GroupList extends ItemGroup<List<Group>>{

}
