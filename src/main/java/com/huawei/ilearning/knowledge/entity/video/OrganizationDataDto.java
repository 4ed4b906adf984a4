package com.huawei.ilearning.knowledge.entity.video;

import com.huawei.android.klt.video.http.dto.AbstractDto;

/**
 * An organization that the user may publish a video for.
 */
public class OrganizationDataDto extends AbstractDto {
    private static final long serialVersionUID = 1L;

    /**
     * Organization id.
     */
    public String id;

    /**
     * Organization name.
     */
    public String name;

    /**
     * Id of the organization's manager.
     */
    public String orgManagerId;

    /**
     * Id of the organization's publishing account.
     */
    public String accountId;

    /**
     * Id of the organization's department.
     */
    public String deptId;
}
