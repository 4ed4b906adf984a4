package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One page of pickable resources (courses, exams, live sessions) as the "data" object of the
 * resource list calls: the page info in pageVO and the items in result.
 */
public class CoursePickerData extends BaseBean {

    private static final long serialVersionUID = 5871402265931780417L;

    public PageInfo pageVO;
    public List<CoursePickerBean> result;

    /**
     * Replaces a null list with a new mutable one and stores it in result, so callers can always
     * read its size.
     */
    public List<CoursePickerBean> getResourceData() {
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public static class PageInfo extends BaseBean {

        private static final long serialVersionUID = -2302867143406457155L;

        public int curPage;
        public int pageSize;
        public int totalRows;
        public int totalPages;
    }

    /**
     * A pickable resource. Two beans are the same resource when their ids match, so a bean read
     * back from an Intent or from the "hasAdded" JSON matches the one in the list.
     */
    public static class CoursePickerBean extends BaseBean {

        private static final long serialVersionUID = 3604722016158907290L;

        public String id;
        public String type;
        public String applicationId;
        public int applicationType;
        public String title;
        public String cardImageUrl;
        public String startDate;
        public String endDate;
        // 0 未开始, 1 进行中, 2 已结束
        public int dateStatus;
        // notStart, ongoing, ended
        public String liveStatus;
        public boolean hasReplay;
        // 秒
        public String liveDuration;
        public String replayDuration;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CoursePickerBean)) {
                return false;
            }
            return Objects.equals(id, ((CoursePickerBean) o).id);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(id);
        }
    }
}
