/*
 * Serializable holder for everything gathered about one page view. It keeps identity fields (event
 * id, page code, view id, user and enterprise ids), lists of clicks, searches, stay times, traces,
 * HTTP calls and errors, memory samples, slow methods and user actions, and single models for
 * performance, exceptions, environment and launch. The add methods drain ConcurrentLinkedQueues
 * filled elsewhere into these lists; three of them stamp each drained item's page view id with
 * this page's eid. Setters accept null, and five of the six add methods recreate a null list
 * before appending.
 */
package com.huawei.his.uem.sdk.model;

import com.huawei.his.uem.sdk.entity.SearchExtra;
import com.huawei.his.uem.sdk.entity.SearchItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 页面数据
 */

public class PageData implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -4719025418174219992L;
    private String eType;//事件类型
    private String eid;//事件ID
    private String pageTitle;//页面名字
    private String pageCode;//页面类名或pageid
    private String pageUrl;
    /**
     * Read by OkHttpCollection at request start to tag each HTTP record with the page it was made
     * on.
     */
    private String pageViewId;

    private String prePath;//前一个页面路径
    private String preCode;//前一个页面code
    /**
     * OkHttpCollection copies this value into each request's pageViewTime.
     */
    private String dtmTime;

    private String userId;//用户ID
    private String userEnterpriseId;//群空间ID
    private String enterpriseId;//群空间ID

    private String aid;
    /**
     * Starts as an empty string rather than null, so toString and serialized output show "" until
     * it is set.
     */
    private String pvType="";//页面类型 默认 ""类型
    private long visibleTime = 0;

    private List<EventItem> clickDatas = new ArrayList<>();//手动埋点数据信息
    private List<SearchExtra> searchData = new ArrayList<>();//事件搜索数据
    private List<SearchItem> searchItems=new ArrayList<>();
    private List<PvTimeItem> stayTimeSets = new ArrayList<>();

    private PerformanceModel performanceModel = new PerformanceModel();
    private ExceptionNewModel exceptionNewModel = new ExceptionNewModel();//崩溃
    private List<TraceModel> traceModels=new ArrayList<>();
    private EnvModel envModel = new EnvModel();
    private CommExtra commExtra=new CommExtra();


    private ExceptionModel appExcpM;//崩溃信息
    private List<HttpModels> httpModels = new ArrayList<>(); //http
    private List<HttpErrorModels> httpErrorModels = new ArrayList<>(); //httpError
    /**
     * Unlike the other models, appExcpM and appLaunchModel start null, so readers must handle an
     * absent value.
     */
    private AppLaunchModel appLaunchModel; //冷热启动时间
    private List<AppMemoryModel> appMemoryModels = new ArrayList<>(); //内存
    private List<AppSlowFuncModel> appSlowFuncModels = new ArrayList<>(); //慢方法
    private List<OptEventModel> optEventModels = new ArrayList<>(); //用户行为
    /**
     * Defaults to true; only the boolean constructor or setValid can make it false.
     */
    private boolean valid=true;

    public PageData() {
    }

    /**
     * Reads the queue size once, then polls exactly that many items. Items offered by other
     * threads during the drain stay queued for the next call instead of lengthening the loop. For
     * example, a queue holding 3 entries appends those 3 after the existing ones, and an empty
     * queue leaves the list untouched. A list set to null through the setter is recreated first.
     */
    public void addHttpErrorModels(ConcurrentLinkedQueue<HttpErrorModels> pageDataConcurrent){
        if(pageDataConcurrent.size()>0){
            List<HttpErrorModels> queueList = new ArrayList<>();
            int size = pageDataConcurrent.size();
            for(int i=0;i<size;i++){
                HttpErrorModels  wrapper = pageDataConcurrent.poll();
                queueList.add(wrapper);
            }
            if(httpErrorModels==null){
                httpErrorModels =new ArrayList<>();
            }
            httpErrorModels .addAll(queueList);
        }
    }


    /**
     * Uses the same size-bounded drain as addHttpErrorModels, here for HTTP call records.
     */
    public void addHttpModels(ConcurrentLinkedQueue<HttpModels> pageDataConcurrent){
        if(pageDataConcurrent.size()>0){
            List<HttpModels> queueList = new ArrayList<>();
            int size = pageDataConcurrent.size();
            for(int i=0;i<size;i++){
                HttpModels  wrapper = pageDataConcurrent.poll();
                queueList.add(wrapper);
            }
            if(httpModels==null){
                httpModels =new ArrayList<>();
            }
            httpModels .addAll(queueList);
        }
    }


    public void addMemoryModels(ConcurrentLinkedQueue<AppMemoryModel> pageDataConcurrent){
        if(pageDataConcurrent.size()>0){
            List<AppMemoryModel> queueList = new ArrayList<>();
            int size = pageDataConcurrent.size();
            for(int i=0;i<size;i++){
                AppMemoryModel  wrapper = pageDataConcurrent.poll();
                // Null entries are dropped. Each kept sample's page view id is overwritten with
                // this page's eid, so samples belong to the page doing the drain.
                if(wrapper!=null) {
                    wrapper.setPageViewId(eid);
                    queueList.add(wrapper);
                }
            }
            if(appMemoryModels==null){
                appMemoryModels =new ArrayList<>();
            }
            appMemoryModels .addAll(queueList);
        }
    }

    public void addOptEventModels(ConcurrentLinkedQueue<OptEventModel> pageDataConcurrent){
        if(pageDataConcurrent.size()>0){
            List<OptEventModel> queueList = new ArrayList<>();
            int size = pageDataConcurrent.size();
            for(int i=0;i<size;i++){
                OptEventModel  wrapper = pageDataConcurrent.poll();
                if(wrapper!=null) {
                    // User-action items get the same null filtering and eid stamping as memory
                    // samples.
                    wrapper.setPageViewId(eid);
                    queueList.add(wrapper);
                }
            }
            if(optEventModels==null){
                optEventModels =new ArrayList<>();
            }
            optEventModels .addAll(queueList);
        }
    }

    public void addSlowFuncModels(ConcurrentLinkedQueue<AppSlowFuncModel> pageDataConcurrent){
        if(pageDataConcurrent.size()>0){
            List<AppSlowFuncModel> queueList = new ArrayList<>();
            int size = pageDataConcurrent.size();
            for(int i=0;i<size;i++){
                AppSlowFuncModel  wrapper = pageDataConcurrent.poll();
                if(wrapper!=null) {
                    // Reads eid through getEid, which gives the same value the sibling methods
                    // read from the field.
                    wrapper.setPageViewId(getEid());
                    queueList.add(wrapper);
                }
            }
            if(appSlowFuncModels==null){
                appSlowFuncModels =new ArrayList<>();
            }
            appSlowFuncModels .addAll(queueList);
        }
    }



    /**
     * There is no null check on traceModels here. A null passed to setTraceModels makes a
     * non-empty drain throw NullPointerException, and items polled by then are lost.
     */
    public void addTraceModels(ConcurrentLinkedQueue<TraceModel> pageDataConcurrent){
        if(pageDataConcurrent.size()>0){
            List<TraceModel> queueList = new ArrayList<>();
            int size = pageDataConcurrent.size();
            for(int i=0;i<size;i++){
                TraceModel  wrapper = pageDataConcurrent.poll();
                queueList.add(wrapper);
            }
            this.traceModels.addAll(queueList);
        }
    }

    public String getAid() {
        return aid;
    }

    public ExceptionModel getAppExcpM() {
        return appExcpM;
    }

    public AppLaunchModel getAppLaunchModel() {
        return appLaunchModel;
    }

    /**
     * Getters return the live lists, so callers that add to them change this page's data directly.
     */
    public List<AppMemoryModel> getAppMemoryModels() {
        return appMemoryModels;
    }

    public List<AppSlowFuncModel> getAppSlowFuncModels() {
        return appSlowFuncModels;
    }

    public List<EventItem> getClickDatas() {
        return clickDatas;
    }

    public CommExtra getCommExtra() {
        return commExtra;
    }

    public String getDtmTime() {
        return dtmTime;
    }

    public String getEType() {
        return eType;
    }

    public String getEid() {
        return eid;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public EnvModel getEnvModel() {
        return envModel;
    }

    public ExceptionNewModel getExceptionNewModel() {
        return exceptionNewModel;
    }

    public List<HttpErrorModels> getHttpErrorModels() {
        return httpErrorModels;
    }

    public List<HttpModels> getHttpModels() {
        return httpModels;
    }

    public List<OptEventModel> getOptEventModels() {
        return optEventModels;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPageViewId() {
        return pageViewId;
    }

    public PerformanceModel getPerformanceModel() {
        return performanceModel;
    }

    public String getPreCode() {
        return preCode;
    }

    public String getPrePath() {
        return prePath;
    }

    public String getPvType() {
        return pvType;
    }

    public List<SearchExtra> getSearchData() {
        return searchData;
    }

    public List<SearchItem> getSearchItems() {
        return searchItems;
    }

    public List<PvTimeItem> getStayTimeSets() {
        return stayTimeSets;
    }

    public List<TraceModel> getTraceModels() {
        return traceModels;
    }



    public String getUserEnterpriseId() {
        return userEnterpriseId;
    }

    public String getUserId() {
        return userId;
    }

    public long getVisibleTime() {
        return visibleTime;
    }

    public boolean isValid() {
        return valid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAppExcpM(ExceptionModel appExcpM) {
        this.appExcpM = appExcpM;
    }

    public void setAppLaunchModel(AppLaunchModel appLaunchModel) {
        this.appLaunchModel = appLaunchModel;
    }

    /**
     * Setters store the given reference as is. A null memory list is replaced by addMemoryModels
     * on its next non-empty drain.
     */
    public void setAppMemoryModels(List<AppMemoryModel> appMemoryModels) {
        this.appMemoryModels = appMemoryModels;
    }

    public void setAppSlowFuncModels(List<AppSlowFuncModel> appSlowFuncModels) {
        this.appSlowFuncModels = appSlowFuncModels;
    }

    public void setClickDatas(List<EventItem> clickDatas) {
        this.clickDatas = clickDatas;
    }

    public void setCommExtra(CommExtra commExtra) {
        this.commExtra = commExtra;
    }

    public void setDtmTime(String dtmTime) {
        this.dtmTime = dtmTime;
    }

    public void setEType(String eType) {
        this.eType = eType;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setEnvModel(EnvModel envModel) {
        this.envModel = envModel;
    }

    public void setExceptionNewModel(ExceptionNewModel exceptionNewModel) {
        this.exceptionNewModel = exceptionNewModel;
    }

    public void setHttpErrorModels(List<HttpErrorModels> httpErrorModels) {
        this.httpErrorModels = httpErrorModels;
    }

    public void setHttpModels(List<HttpModels> httpModels) {
        this.httpModels = httpModels;
    }

    public void setOptEventModels(List<OptEventModel> optEventModels) {
        this.optEventModels = optEventModels;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setPageTitle(String pageTitleName) {
        this.pageTitle = pageTitleName;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPageViewId(String pageViewId) {
        this.pageViewId = pageViewId;
    }

    public void setPerformanceModel(PerformanceModel performanceModel) {
        this.performanceModel = performanceModel;
    }

    public void setPreCode(String preCode) {
        this.preCode = preCode;
    }

    public void setPrePath(String prePath) {
        this.prePath = prePath;
    }

    public void setPvType(String pvType) {
        this.pvType = pvType;
    }

    public void setSearchData(List<SearchExtra> searchData) {
        this.searchData = searchData;
    }

    public void setSearchItems(List<SearchItem> searchItems) {
        this.searchItems = searchItems;
    }

    public void setStayTimeSets(List<PvTimeItem> stayTimeSets) {
        this.stayTimeSets = stayTimeSets;
    }

    public void setTraceModels(List<TraceModel> traceModels) {
        this.traceModels = traceModels;
    }

    public void setUserEnterpriseId(String userEnterpriseId) {
        this.userEnterpriseId = userEnterpriseId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setVisibleTime(long visibleTime) {
        this.visibleTime = visibleTime;
    }

    @Override
    public String toString() {
        // Built from the getters, so nested lists and models print through their own toString. The
        // text can grow large for a busy page.
        return "PageData(valid=" + this.isValid() + ", eType=" + this.getEType() + ", eid=" + this.getEid() + ", pageTitle=" + this.getPageTitle() + ", pageCode=" + this.getPageCode() + ", pageUrl=" + this.getPageUrl() + ", pageViewId=" + this.getPageViewId() + ", prePath=" + this.getPrePath() + ", preCode=" + this.getPreCode() + ", dtmTime=" + this.getDtmTime() + ", pvType=" + this.getPvType() + ", userId=" + this.getUserId() + ", userEnterpriseId=" + this.getUserEnterpriseId() + ", enterpriseId=" + this.getEnterpriseId() + ", aid=" + this.getAid() + ", visibleTime=" + this.getVisibleTime() + ", clickDatas=" + this.getClickDatas() + ", searchData=" + this.getSearchData() + ", searchItems=" + this.getSearchItems() + ", stayTimeSets=" + this.getStayTimeSets() + ", performanceModel=" + this.getPerformanceModel() + ", exceptionNewModel=" + this.getExceptionNewModel() + ", traceModels=" + this.getTraceModels() + ", envModel=" + this.getEnvModel() + ", commExtra=" + this.getCommExtra() + ", appExcpM=" + this.getAppExcpM() + ", httpModels=" + this.getHttpModels() + ", httpErrorModels=" + this.getHttpErrorModels() + ", appLaunchModel=" + this.getAppLaunchModel() + ", appMemoryModels=" + this.getAppMemoryModels() + ", appSlowFuncModels=" + this.getAppSlowFuncModels() + ", optEventModels=" + this.getOptEventModels() + ")";
    }

    /**
     * Sets only the valid flag; every other field keeps its declared default.
     */
    public PageData(boolean valid) {
        this.valid = valid;

    }




}
