/*
 * Lets greenDAO store a GoodsSkusBean as one String column by writing it to JSON and reading it
 * back through GsonUtils. Only goodsSkuId takes part.
 */
package com.galranix.maihaocai.model;

import com.x.xutils.util.GsonUtils;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GoodsSkusBeanConverter implements PropertyConverter<GoodsSkusBean, String> {
    @Override
    public GoodsSkusBean convertToEntityProperty(String databaseValue) {
        return GsonUtils.fromJson(databaseValue, GoodsSkusBean.class);
    }

    @Override
    public String convertToDatabaseValue(GoodsSkusBean entityProperty) {
        return GsonUtils.toJson(entityProperty);
    }
}
