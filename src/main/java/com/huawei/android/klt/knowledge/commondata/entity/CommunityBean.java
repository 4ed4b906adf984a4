/*
 * Keeps the community list a screen shows, plus an optional pinned entity whose topList holds
 * pinned communities, and keeps both in step when a community is removed, joined or left. The
 * communities list is raw, and its elements are cast to CommunityEntity wherever they are read.
 * The split between preview and remainder depends on the screen breakpoint: the first 3, 6 or 9
 * entries for small, medium or large layouts form the preview, and the rest follow it. Each getter
 * returns a new ArrayList, so callers may change the result without touching communities, though
 * the entity objects are shared.
 */
package com.huawei.android.klt.knowledge.commondata.entity;

import android.text.TextUtils;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Community
 */
public class CommunityBean {
    public CommunityEntity topEntity;
    /**
     * Never reassigned; setCommunities and addCommunities change this one instance in place.
     */
    public List communities = new ArrayList();

    public void addCommunities(List list) {
        if (list == null) {
            return;
        }
        communities.addAll(list);
    }

    public void removeCommunity(String COMMUNITYID) {
        if (TextUtils.isEmpty(COMMUNITYID)) {
            return;
        }
        // Removes every matching entry, not only the first, then repeats the same pass over the
        // pinned list so the community disappears from both.
        Iterator<CommunityEntity> iterator = communities.iterator();
        while (iterator.hasNext()) {
            if (COMMUNITYID.equals(iterator.next().getCommunityId())) {
                iterator.remove();
            }
        }
        if (topEntity == null || topEntity.topList == null) {
            return;
        }
        Iterator<CommunityEntity> pinnedIterator = topEntity.topList.iterator();
        while (pinnedIterator.hasNext()) {
            if (COMMUNITYID.equals(pinnedIterator.next().getCommunityId())) {
                pinnedIterator.remove();
            }
        }
    }

    public void updateJoinStatus(String COMMUNITYID, String btnJoinTagJion) {
        if (TextUtils.isEmpty(COMMUNITYID)) {
            return;
        }
        // A tag equal to this literal is treated as leaving: status becomes -1 and memberCount
        // drops by one. Any other tag, including null, is treated as joining: status becomes 1 and
        // one is added. Example: count 10 with the literal tag gives 9. The pinned list is updated
        // too because the same id may appear in both lists.
        boolean isJoin = "knowledge_com_jion".equals(btnJoinTagJion);
        Iterator it = communities.iterator();
        while (it.hasNext()) {
            CommunityEntity entity = (CommunityEntity) it.next();
            if (COMMUNITYID.equals(entity.getCommunityId())) {
                if (isJoin) {
                    entity.setMemberStatus(-1);
                    entity.setMemberCount(entity.getMemberCount() - 1);
                } else {
                    entity.setMemberStatus(1);
                    entity.setMemberCount(entity.getMemberCount() + 1);
                }
            }
        }
        // Without a pinned entity or its list, only the main list is updated.
        if (topEntity == null || topEntity.topList == null) {
            return;
        }
        Iterator pinnedIterator = topEntity.topList.iterator();
        while (pinnedIterator.hasNext()) {
            CommunityEntity entity = (CommunityEntity) pinnedIterator.next();
            if (COMMUNITYID.equals(entity.getCommunityId())) {
                if (isJoin) {
                    entity.setMemberStatus(-1);
                    entity.setMemberCount(entity.getMemberCount() - 1);
                } else {
                    entity.setMemberStatus(1);
                    entity.setMemberCount(entity.getMemberCount() + 1);
                }
            }
        }
    }

    public CommunityEntity getLastCommunity() {
        if (isEmpty()) {
            return null;
        }
        // Returns null when the list is empty, so callers must check before using the result.
        return (CommunityEntity) communities.get(communities.size() - 1);
    }

    public List getCommunitiesAfterPreview() {
        List list = new ArrayList();
        // 预览数量随屏幕断点变化
        int low = 3;
        if (KltBreakpointSystem.isMedium()) {
            low = 6;
        } else if (KltBreakpointSystem.isLarge()) {
            low = 9;
        }
        // Example: 7 communities on a medium layout give low 6, so subList(6, 7) yields one entry;
        // with 6 or fewer the result is empty.
        if (communities.size() >= low) {
            list.addAll(communities.subList(low, communities.size()));
        }
        return list;
    }

    public List getPreviewCommunities() {
        List list = new ArrayList();
        int low = 3;
        if (KltBreakpointSystem.isMedium()) {
            low = 6;
        } else if (KltBreakpointSystem.isLarge()) {
            low = 9;
        }
        // With fewer than low entries the whole list is the preview, and
        // getCommunitiesAfterPreview then returns nothing.
        if (communities.size() >= low) {
            list.addAll(communities.subList(0, low));
            return list;
        }
        list.addAll(communities);
        return list;
    }

    public List getTopList() {
        List list = new ArrayList();
        if (topEntity == null) {
            return list;
        }
        // Pinned communities are returned only when the main list has at least 3 entries;
        // otherwise the result is empty even if topList has items.
        if (communities.size() >= 3 && topEntity.topList != null) {
            list.addAll(topEntity.topList);
            return list;
        }
        return list;
    }

    public void setCommunities(List list) {
        // The list is cleared first, so a null argument leaves it empty rather than unchanged.
        communities.clear();
        if (list == null) {
            return;
        }
        communities.addAll(list);
    }

    public boolean isEmpty() {
        return communities.isEmpty();
    }

    public void setTopEntity(CommunityEntity topCommunity) {
        topEntity = topCommunity;
    }
}
