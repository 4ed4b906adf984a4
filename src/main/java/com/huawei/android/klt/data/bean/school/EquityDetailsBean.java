/*
 * Models a privilege response as a tree of public-field DTOs. The result holds data, which holds a
 * list of main privileges; each pairs a PrivilegeDTO with a list of function groups, and each
 * group pairs one parent function with its child functions. EquityInfoDTO stands outside that tree
 * as a flat record filled through its constructor. Every nested type is static, so each can be
 * created without an outer instance.
 */
package com.huawei.android.klt.data.bean.school;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.data.BaseResultBean;

import java.util.List;

public class EquityDetailsBean extends BaseResultBean {
    /**
     * If these types are Serializable, changing any of the fixed serialVersionUID values makes
     * previously serialized objects unreadable.
     */
    private static final long serialVersionUID = 5856783739435211111L;

    public EquityDataDTO data;
    public boolean result;
    public String processingTime;

    public static class EquityDataDTO extends BaseBean {
        private static final long serialVersionUID = 2296667952075947736L;
        /**
         * 一级主权益信息
         */
        public List<PrivilegeAndPrivilegeFuncVosDTO> privilegeAndPrivilegeFuncVos;

        /**
         * One main privilege together with the function groups under it.
         */
        public static class PrivilegeAndPrivilegeFuncVosDTO extends BaseBean {
            private static final long serialVersionUID = 5590289606438398558L;
            public PrivilegeDTO privilege;
            public List<FuncsDTO> funcs;
            /**
             * Starts false on every new instance, and nothing in this class changes it.
             */
            public boolean isSelect = false;

            public static class PrivilegeDTO extends BaseBean {
                private static final long serialVersionUID = 9029682289203184690L;

                public long id;
                public String privilegeCode;
                public String skucode;
                public String privilegeNameCn;
                public String privilegeNameEn;
                public String privilegeType;
                public String chargeMode;
                /**
                 * priority is an int here, but a String in both function DTOs below.
                 */
                public int priority;
                public String value;
                public String unit;
                public int level;
                public String originalPrice;
                public String currentPrice;
                public String descriptionCn;
                public String descriptionEn;
                public String purchaseLinkagePc;
                public String purchaseLinkageH5;
                public String productId;
                public String lockStatus;
                public String createdBy;
                public String createdTime;
                public String modifiedBy;
                public String modifiedTime;
            }

            /**
             * A function group: one parent function plus the list of its child functions.
             */
            public static class FuncsDTO extends BaseBean {
                private static final long serialVersionUID = -4355678151410034934L;

                public ParentPrivilegeFuncDTO parentPrivilegeFunc;
                public List<PrivilegeFunctionsDTO> privilegeFunctions;

                public static class ParentPrivilegeFuncDTO extends BaseBean {
                    private static final long serialVersionUID = -8029524388889693848L;

                    public long id;
                    /**
                     * privilegeId is a String here but a long in PrivilegeFunctionsDTO, so
                     * comparing the two needs a conversion.
                     */
                    public String privilegeId;
                    public long capabilityId;
                    public String funcId;
                    public String funcParentId;
                    public String code;
                    public String nameCn;
                    public String nameEn;
                    public String descriptionCn;
                    public String descriptionEn;
                    public String priority;
                    public String dataType;
                    public String value;
                    public String unit;
                    public String modifiedBy;
                    public String createdBy;
                    public String createdTime;
                    public String modifiedTime;
                    public String capabilityCode;
                    public String privilegeCode;
                }

                /**
                 * Carries the same field names as ParentPrivilegeFuncDTO; only the type of
                 * privilegeId differs.
                 */
                public static class PrivilegeFunctionsDTO extends BaseBean {
                    private static final long serialVersionUID = 3382650692014698058L;

                    public long id;
                    public long privilegeId;
                    public long capabilityId;
                    public String funcId;
                    public String funcParentId;
                    public String code;
                    public String nameCn;
                    public String nameEn;
                    public String descriptionCn;
                    public String descriptionEn;
                    public String priority;
                    public String dataType;
                    public String value;
                    public String unit;
                    public String createdBy;
                    public String createdTime;
                    public String modifiedBy;
                    public String modifiedTime;
                    public String capabilityCode;
                    public String privilegeCode;
                }
            }
        }
    }


    /**
     * Not part of the data tree. It is a flat entry whose privilege field is a String, not a
     * PrivilegeDTO.
     */
    public static class EquityInfoDTO extends BaseBean{

        private static final long serialVersionUID = 6312310658762021525L;
        public long id;
        public String nameCn;
        public String nameEn;
        public String typeNameCn;
        public String typeNameEn;
        public String privilege;
        public String descriptionCn;
        public String descriptionEn;
        public String capabilityCode;
        public String purchaseLinkageH5;
        public int releaseLevel;
        public boolean isParent;

        /**
         * The only constructor sets eight of the twelve fields. typeNameCn, typeNameEn and
         * purchaseLinkageH5 stay null and releaseLevel stays 0 until assigned directly.
         */
        public EquityInfoDTO(String nameCn, String nameEn, String descriptionCn, String descriptionEn,
                             boolean isParent, long id, String privilege, String capabilityCode) {
            this.nameCn = nameCn;
            this.nameEn = nameEn;
            this.descriptionCn = descriptionCn;
            this.descriptionEn = descriptionEn;
            this.isParent = isParent;
            this.id = id;
            this.privilege = privilege;
            this.capabilityCode = capabilityCode;
        }
    }
}
