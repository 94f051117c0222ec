/*
 * Holds one node of a category tree that pairs a shop category with a warehouse category and a
 * production-base category, each given by an id, code, self value and name. Nodes nest through the
 * sons list, which holds more instances of this same class, so a whole tree is built by filling
 * sons level by level. Every member is a plain getter or setter, and none of them reads or changes
 * another field. Keeping the parts consistent is therefore up to the code that fills the bean.
 */
package com.galranix.maihaocai.model;

import java.util.List;

public class DeptDistCategoryBean {

   /**
    * Child nodes of the same type. The field stays null until setSons is called, so code that
    * walks the tree must treat both null and an empty list as a leaf.
    */
   private List<DeptDistCategoryBean> sons;
   /**
    * Ids are primitive long, so an unset id reads as 0 rather than null, while the code, self and
    * name strings read as null.
    */
   private long shopCategoryId;
   private String shopCategoryCode;
   private String shopCategorySelf;
   private String shopCategoryName;
   private long warehouseCategoryId;
   private String warehouseCategoryCode;
   private String warehouseCategorySelf;
   private String warehouseCategoryName;

   private long productionBaseCategoryId;
   private String productionBaseCategoryCode;
   private String productionBaseCategorySelf;
   private String productionBaseCategoryName;

   /**
    * Stored apart from sons: setSons never updates this flag and setHasChildren never touches the
    * list. The flag and the list can disagree unless the code that fills the bean sets both.
    */
   private boolean hasChildren;

    public long getShopCategoryId() {
        return shopCategoryId;
    }

    public void setShopCategoryId(long shopCategoryId) {
        this.shopCategoryId = shopCategoryId;
    }

    public String getShopCategoryCode() {
        return shopCategoryCode;
    }

    public void setShopCategoryCode(String shopCategoryCode) {
        this.shopCategoryCode = shopCategoryCode;
    }

    public String getShopCategorySelf() {
        return shopCategorySelf;
    }

    public void setShopCategorySelf(String shopCategorySelf) {
        this.shopCategorySelf = shopCategorySelf;
    }

    public String getShopCategoryName() {
        return shopCategoryName;
    }

    public void setShopCategoryName(String shopCategoryName) {
        this.shopCategoryName = shopCategoryName;
    }

    public long getWarehouseCategoryId() {
        return warehouseCategoryId;
    }

    public void setWarehouseCategoryId(long warehouseCategoryId) {
        this.warehouseCategoryId = warehouseCategoryId;
    }

    public String getWarehouseCategoryCode() {
        return warehouseCategoryCode;
    }

    public void setWarehouseCategoryCode(String warehouseCategoryCode) {
        this.warehouseCategoryCode = warehouseCategoryCode;
    }

    public String getWarehouseCategorySelf() {
        return warehouseCategorySelf;
    }

    public void setWarehouseCategorySelf(String warehouseCategorySelf) {
        this.warehouseCategorySelf = warehouseCategorySelf;
    }

    public String getWarehouseCategoryName() {
        return warehouseCategoryName;
    }

    public void setWarehouseCategoryName(String warehouseCategoryName) {
        this.warehouseCategoryName = warehouseCategoryName;
    }

    public long getProductionBaseCategoryId() {
        return productionBaseCategoryId;
    }

    public void setProductionBaseCategoryId(long productionBaseCategoryId) {
        this.productionBaseCategoryId = productionBaseCategoryId;
    }

    public String getProductionBaseCategoryCode() {
        return productionBaseCategoryCode;
    }

    public void setProductionBaseCategoryCode(String productionBaseCategoryCode) {
        this.productionBaseCategoryCode = productionBaseCategoryCode;
    }

    public String getProductionBaseCategorySelf() {
        return productionBaseCategorySelf;
    }

    public void setProductionBaseCategorySelf(String productionBaseCategorySelf) {
        this.productionBaseCategorySelf = productionBaseCategorySelf;
    }

    public String getProductionBaseCategoryName() {
        return productionBaseCategoryName;
    }

    public void setProductionBaseCategoryName(String productionBaseCategoryName) {
        this.productionBaseCategoryName = productionBaseCategoryName;
    }

    /**
     * Returns the stored list itself, so changes made through it change this node's children.
     */
    public List<DeptDistCategoryBean> getSons() {
        return sons;
    }

    public void setSons(List<DeptDistCategoryBean> sons) {
        this.sons = sons;
    }

   public boolean isHasChildren() {
      return hasChildren;
   }

   public void setHasChildren(boolean hasChildren) {
      this.hasChildren = hasChildren;
   }
}
