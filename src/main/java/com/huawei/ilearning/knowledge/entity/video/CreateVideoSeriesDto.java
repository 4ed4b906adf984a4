/*
 * Holds a course series create request: a name, a status, the ids of the small videos to include,
 * and the creator and organization fields, all mutable and unvalidated. videoIds has no accessor
 * and is read and written only as the public field.
 */
package com.huawei.ilearning.knowledge.entity.video;

import com.huawei.android.klt.video.http.dto.AbstractDto;

import java.util.List;

/**
 * Create course series request data.
 */
public class CreateVideoSeriesDto extends AbstractDto {
    private static final long serialVersionUID = -4444901470501564643L;

    /**
     * Course series name.
     */
    public String setName;

    /**
     * Series status.
     */
    public Integer status;

    /**
     * A collection of small video ids.
     */
    public List<String> videoIds;

    /**
     * Creator id.
     */
    public String authorId;

    /**
     * Organization flag.
     */
    int orgFlag;

    /**
     * Organization manager id.
     */
    public String orgManagerId;

    public String getAuthorId() {
        return authorId;
    }

    public String getSetName() {
        return setName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    /**
     * orgFlag is package-private, unlike the other fields, so code outside this package reaches it
     * only through this setter and getOrgFlag; it defaults to 0.
     */
    public void setOrgFlag(int orgFlag) {
        this.orgFlag = orgFlag;
    }

    public int getOrgFlag() {
        return orgFlag;
    }

    public String getOrgManagerId() {
        return orgManagerId;
    }

    public void setOrgManagerId(String orgManagerId) {
        this.orgManagerId = orgManagerId;
    }

    @Override
    public String toString() {
        // Prints only setName, status and videoIds; authorId and the organization fields are left
        // out.
        return "CreateVideoSeriesDto{" +
                "setName='" + setName + '\'' +
                ", status=" + status +
                ", videoIds=" + videoIds +
                '}';
    }
}
