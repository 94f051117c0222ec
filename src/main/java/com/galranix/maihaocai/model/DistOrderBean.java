package com.galranix.maihaocai.model;

import java.util.List;

/**
 * A distribution department with its shop groups, each group holding the shops that can be
 * picked for delivery.
 */
public class DistOrderBean {
    private String deptName;
    private List<ShopGroupVosDTO> shopGroupVos;

    public String getDeptName() {
        return deptName;
    }

    public List<ShopGroupVosDTO> getShopGroupVos() {
        return shopGroupVos;
    }

    public static class ShopGroupVosDTO {
        private String shopGroupName;
        private List<FJOrderShopBean> shops;
        private boolean check;

        public String getShopGroupName() {
            return shopGroupName;
        }

        public List<FJOrderShopBean> getShops() {
            return shops;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
