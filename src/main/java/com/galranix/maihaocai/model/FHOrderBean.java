/*
 * Carries four values for one allocation document: its name and id, a shop name, and the
 * allocation-shops id.
 */
package com.galranix.maihaocai.model;

public class FHOrderBean {

   private String allocationDocumnetName;
   private String shopName;
   private String allocationDocumentId;
   /**
    * Boxed Long, unlike the String document id, so it can be null when not supplied, and unboxing
    * it then throws NullPointerException.
    */
   private Long allocationShopsId;

   public String getAllocationDocumnetName() {
      return allocationDocumnetName;
   }

   public void setAllocationDocumnetName(String allocationDocumnetName) {
      this.allocationDocumnetName = allocationDocumnetName;
   }

   public String getShopName() {
      return shopName;
   }

   public void setShopName(String shopName) {
      this.shopName = shopName;
   }

   public String getAllocationDocumentId() {
      return allocationDocumentId;
   }

   public void setAllocationDocumentId(String allocationDocumentId) {
      this.allocationDocumentId = allocationDocumentId;
   }

   public Long getAllocationShopsId() {
      return allocationShopsId;
   }

   public void setAllocationShopsId(Long allocationShopsId) {
      this.allocationShopsId = allocationShopsId;
   }
}
