/*
 * Declares no methods, so implementing it, as SmallVideoDataDto does, adds only the type.
 */
package com.huawei.ilearning.knowledge.entity.video;

public interface UserNameInfoService {

}
