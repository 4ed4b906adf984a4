/*
 * Response type for a list of articles: a GenericsDto wrapping a GenericsDataDto whose payload is
 * List<ArticleDataDto>. As a concrete subclass, it keeps that full generic type in its superclass
 * signature, where reflection can read it.
 */
package com.huawei.android.klt.knowledge.commondata.remote.dto;

import com.huawei.android.klt.video.http.dto.GenericsDataDto;
import com.huawei.android.klt.video.http.dto.GenericsDto;

import java.io.Serializable;
import java.util.List;

public class ArticlesDto extends GenericsDto<GenericsDataDto<List<ArticleDataDto>>> implements Serializable {
}
