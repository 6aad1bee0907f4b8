/*
 * Image record whose field keys are the ImageField constants, given to EnumEntity.
 */
package lib.base.model;

import lib.ys.model.EnumEntity;

/**
 * 图片
 */
public class ImageItem extends EnumEntity<ImageItem.ImageField> {

    public enum ImageField {
        id, path
    }

}
