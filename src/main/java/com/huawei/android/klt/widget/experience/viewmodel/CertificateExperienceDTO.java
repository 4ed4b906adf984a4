package com.huawei.android.klt.widget.experience.viewmodel;

/**
 * Certificate part of an experience (复盘) shared from a certificate; sent by Gson as
 * "certificateExperienceDTO" inside the create request body.
 */
public class CertificateExperienceDTO {
    public String certificateId;
    public String certificateUrl;
    public int certificateType;
    public String certificateCourseStyle;
}
