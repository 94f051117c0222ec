package com.galranix.maihaocai.model;

import java.util.List;

/**
 * System dictionaries sent with the start-up data. The field keeps the dictionary's wire name.
 */
public class SysCategoryTreesBean {
    private List<itemBean> INVENTORY_OCCUR_TYPE;

    public List<itemBean> getINVENTORY_OCCUR_TYPE() {
        return INVENTORY_OCCUR_TYPE;
    }

    /**
     * One dictionary entry: the text shown and the id sent back to the server.
     */
    public static class itemBean {
        private String label;
        private String refid;

        public String getLabel() {
            return label;
        }

        public String getRefid() {
            return refid;
        }
    }
}
