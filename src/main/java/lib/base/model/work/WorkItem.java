/*
 * Work record whose field keys are the WorkField constants, given to EnumEntity.
 */
package lib.base.model.work;

import lib.ys.model.EnumEntity;

/**
 * 工作信息
 */
public class WorkItem extends EnumEntity<WorkItem.WorkField> {

    // 字段
    public enum WorkField {
        title, create_time, status, position
    }

}
