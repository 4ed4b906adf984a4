/*
 * Shows the not-logged-in popup and, when its callback fires, routes back into the live room
 * described by the bound data. setBindData must be called before show, because jumpToLive reads
 * bindData to build the route. show keeps the context and fragment manager and stores the popup
 * that PopUtils returns.
 */
package com.huawei.android.klt.live.ui.livewidget.popup;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.widget.dialog.KltBasePop;
import com.huawei.android.klt.widget.route.KltRouteUtils;

/**
 * 封装popUp
 */
public class PopUtilsDecorator {

    public BindData bindData;

    public FragmentManager fragmentManager;

    public Context context;

    public KltBasePop popup;


    public PopUtilsDecorator setBindData(BindData bindData) {
        this.bindData = bindData;
        return this;
    }

    public void jumpToLive( Context context) {
        EventBusHelper.post(new EventBusData("login_close"));
        String schemaUrl = "ui://klt.live/LiveMainActivity?liveId=" + bindData.getLiveId() + "&actId="
                + bindData.getActId() + "&scope=" + bindData.scope + "&rePlay=" + bindData.rePlay
                + "&live_from=" + "login";
        if (!TextUtils.isEmpty(bindData.tenantId)) {
            schemaUrl += "&tenantId=" + bindData.tenantId;
        }
        KltRouteUtils.openRoute(context, schemaUrl);
    }


    public void show(Context context, FragmentManager fragmentManager,int type) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        // Type 2 maps to popup type 0; every other value maps to 1.
        int popType = type == 2 ? 0 : 1;
        popup = PopUtils.getInstance().showNotLoginPop(context,fragmentManager,popType,new PopUtils.OnCallback<String>() {
            @Override
            public void invoke(String param) {
                jumpToLive(context);
            }
        });
    }

    /**
     * Plain holder for the route parameters. scope and rePlay are ints written into the URL as
     * they are.
     */
    public static class BindData extends BaseBean{

        public String liveId;

        public String actId;

        public int scope;

        public int rePlay;

        public String tenantId;

        public BindData(String liveId, String actId, int scope, int rePlay, String tenantId) {
            this.liveId = liveId;
            this.actId = actId;
            this.scope = scope;
            this.rePlay = rePlay;
            this.tenantId = tenantId;
        }

        public String getActId() {
            return actId;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setActId(String actId) {
            this.actId = actId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

    }
}
