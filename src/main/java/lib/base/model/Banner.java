/*
 * Banner record whose field keys are the BannerField constants, given to EnumEntity.
 */
package lib.base.model;

import lib.ys.model.EnumEntity;

/**
 * 轮播图数据
 */
public class Banner extends EnumEntity<Banner.BannerField> {

    public enum BannerField {
        id, type, url, img_url, title
    }

}
