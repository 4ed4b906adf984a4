/*
 * Copies selection flags from a set of chosen facets into a facet tree, and clears those flags
 * again. Both static methods walk the same nesting: the top-level entries are never touched, only
 * their children, grandchildren and great-grandchildren. Each method changes the nodes in place
 * and returns the very list it was given, so the caller may use either reference.
 */
package com.huawei.android.klt.knowledge.business.classification;

import com.huawei.android.klt.knowledge.commondata.entity.FacetEntity;

import java.util.HashSet;
import java.util.List;

/**
 * Function :分类 帮助类
 */
public class ClassificationHelper {

    /**
     * 同步选中
     *
     * @param facets     目标
     * @param chooseList 已选
     */
    public static List syncChoosedState(List<FacetEntity> facets, HashSet<FacetEntity> chooseList) {

        // HashSet.contains matches by FacetEntity's equals and hashCode. The inner scan then finds
        // the equal set member and copies its flag, because a HashSet has no get. If several
        // members are equal to a node, the last one iterated wins.
        for (FacetEntity firstFacetEntity : facets) {
            for (FacetEntity secondFacetEntity : firstFacetEntity.getChildren()) {
                if (chooseList.contains(secondFacetEntity)) {
                    for (FacetEntity chooseEntity : chooseList) {
                        if (secondFacetEntity.equals(chooseEntity)) {
                            // The flag is copied rather than set to true, so a set member whose
                            // isChoosed is false unselects the node.
                            secondFacetEntity.isChoosed = chooseEntity.isChoosed;
                        }
                    }
                }
                for (FacetEntity thirdFacetEntity : secondFacetEntity.getChildren()) {
                    if (chooseList.contains(thirdFacetEntity)) {

                        for (FacetEntity chooseEntity : chooseList) {
                            if (thirdFacetEntity.equals(chooseEntity)) {
                                thirdFacetEntity.isChoosed = chooseEntity.isChoosed;
                            }
                        }
                    }
                    for (FacetEntity grandThirdFacetEntity : thirdFacetEntity.getChildren()) {
                        if (chooseList.contains(grandThirdFacetEntity)) {

                            for (FacetEntity chooseEntity : chooseList) {
                                if (grandThirdFacetEntity.equals(chooseEntity)) {
                                    grandThirdFacetEntity.isChoosed = chooseEntity.isChoosed;
                                }
                            }
                        }
                    }
                }
            }


        }
        // The same list object comes back, already mutated.
        return facets;
    }

    /**
     * 清除所有 选中状态
     */
    public static List clearChoosedState(List<FacetEntity> facets) {
        // The depth matches syncChoosedState, so the top-level entries keep their own isChoosed
        // values.
        for (FacetEntity firstFacetEntity : facets) {
            for (FacetEntity secondFacetEntity : firstFacetEntity.getChildren()) {
                secondFacetEntity.isChoosed = false;
                for (FacetEntity thirdFacetEntity : secondFacetEntity.getChildren()) {
                    thirdFacetEntity.isChoosed = false;
                    for (FacetEntity grandThirdFacetEntity : thirdFacetEntity.getChildren()) {
                        grandThirdFacetEntity.isChoosed = false;
                    }
                }
            }
        }
        return facets;
    }
}
