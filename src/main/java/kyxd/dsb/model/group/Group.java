/*
 * Keyed group model with two fields: group_type, and list, which carries FormConfig.class through
 * getModelClass. group_type has no class, so getModelClass returns null for it.
 */
package kyxd.dsb.model.group;

import lib.base.form.FormConfig;
import lib.ys.model.EnumModel;

public class Group extends EnumModel<Group.GroupKey> {
    public enum GroupKey {
        group_type,
        list(FormConfig.class),
        ;
        private Class modelClass;

        GroupKey() {
        }

        GroupKey(Class modelClass){
            this.modelClass = modelClass;
        }

        public Class getModelClass() {
            return modelClass;
        }
    }
}
