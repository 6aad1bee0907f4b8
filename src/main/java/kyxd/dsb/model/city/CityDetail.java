package kyxd.dsb.model.city;

import lib.ys.model.EnumModel;

/**
 * 城市信息
 */
public class CityDetail extends EnumModel<CityDetail.CityDetailField> {

    public enum CityDetailField {
        city_id, //城市id
        city_name, //城市名称
        pinyin, //城市拼音
        type, //类型
        list, //城市列表
    }
}
