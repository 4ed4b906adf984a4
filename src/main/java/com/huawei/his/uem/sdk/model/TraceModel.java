/*
 * Links a page view id and page code to a trace id and a map of string resources. parseResources
 * fills a model from such a map, taking its xtracerid entry as the trace id and keeping the whole
 * map, that entry included, as resources.
 */
package com.huawei.his.uem.sdk.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Data of the UEM SDK, serialized with Gson.
 */
public class TraceModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String pageViewId;
    private String pageCode;
    private String xtracerid;
    private Map<String, String> resources;

    /**
     * Copies the xtrace id and the other given resources into the model.
     */
    public static void parseResources(TraceModel traceModel, Map<String, String> resources) {
        // When either argument is null the model is left untouched, so any earlier trace id and
        // resources stay in place.
        if (traceModel == null || resources == null) {
            return;
        }
        // A map without an xtracerid key sets the trace id to null, clearing any earlier value.
        traceModel.setXtracerid(resources.get("xtracerid"));
        // Stores the caller's map reference, not a copy, so later changes to that map show in this
        // model.
        traceModel.setResources(resources);
    }

    public String getPageViewId() {
        return pageViewId;
    }

    public void setPageViewId(String pageViewId) {
        this.pageViewId = pageViewId;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getXtracerid() {
        return xtracerid;
    }

    public void setXtracerid(String xtracerid) {
        this.xtracerid = xtracerid;
    }

    public Map<String, String> getResources() {
        return resources;
    }

    public void setResources(Map<String, String> resources) {
        this.resources = resources;
    }

}
