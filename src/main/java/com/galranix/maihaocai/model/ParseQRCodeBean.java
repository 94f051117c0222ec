package com.galranix.maihaocai.model;

/**
 * A scanned code resolved by the server: qrcodeType "1" is a member code and "2" a pre-packaged
 * goods code, and ids is the id of that member or package.
 */
public class ParseQRCodeBean {
    private String ids;
    private String qrcodeType;

    public String getIds() {
        return ids;
    }

    public String getQrcodeType() {
        return qrcodeType;
    }
}
