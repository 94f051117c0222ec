/*
 * Lets greenDAO store a ShopPrices value in a String column by writing it as JSON and reading it
 * back through GsonUtils. The two methods must stay inverse so that a saved value reloads
 * unchanged.
 */
package com.galranix.maihaocai.model;

import com.x.xutils.util.GsonUtils;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ShopPriceBeanConverter implements PropertyConverter<ShopPrices, String> {
      @Override
      public ShopPrices convertToEntityProperty(String databaseValue) {
         return GsonUtils.fromJson(databaseValue, ShopPrices.class);
      }
   
      @Override
      public String convertToDatabaseValue(ShopPrices entityProperty) {
         return GsonUtils.toJson(entityProperty);
      }
   }
