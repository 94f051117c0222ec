package com.galranix.maihaocai.model;

import java.util.List;

/**
 * Registration state of this device. When registered, equipments describes the device and the
 * organisation it is bound to; otherwise equipmentTypes and deptDistList feed the bind screen.
 */
public class RegisterStatusBean {
    private boolean hasRegistered;
    private EquipmentTypesDTO equipments;
    private List<EquipmentTypesDTO> equipmentTypes;
    private List<DeptDistListDTO> deptDistList;

    public boolean isHasRegistered() {
        return hasRegistered;
    }

    public EquipmentTypesDTO getEquipments() {
        return equipments;
    }

    public List<EquipmentTypesDTO> getEquipmentTypes() {
        return equipmentTypes;
    }

    public List<DeptDistListDTO> getDeptDistList() {
        return deptDistList;
    }

    /**
     * A device type, and for the registered device also its organisation: orgType "0" shop, "1"
     * warehouse, "2" production base, with refRecordId the id of that shop, warehouse or base.
     */
    public static class EquipmentTypesDTO {
        private String equipmentTypeCode;
        private String equipmentTypeName;
        private String equipmentManufacturer;
        private String refRecordId;
        private String orgType;
        private String orgName;

        public String getEquipmentTypeCode() {
            return equipmentTypeCode;
        }

        public String getEquipmentTypeName() {
            return equipmentTypeName;
        }

        public String getEquipmentManufacturer() {
            return equipmentManufacturer;
        }

        public String getRefRecordId() {
            return refRecordId;
        }

        public String getOrgType() {
            return orgType;
        }

        public String getOrgName() {
            return orgName;
        }
    }

    /**
     * Passed on to the bind screen, which reads none of its values.
     */
    public static class DeptDistListDTO {
    }
}
