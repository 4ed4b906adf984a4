/*
 * Turns playback lifecycle messages into JSON reports and posts each one over HTTP to a live or
 * on-demand endpoint, picked by PeriodicReportDate.getIsLive(). For every message code the handler
 * builds a payload with the current flow id and timestamp from GetPropUtil. The later stages also
 * add device details through putInformationOfDeviceToJSON, and sendDate then signs the URL with an
 * hourly MD5 token and posts from a new thread. State shared across stages lives in static fields
 * here (execution and start times, periodic count, last ended flow id) and in the
 * PeriodicReportDate counters. The expected order is LOAD_PLAYER first (creates getPropUtil and a
 * fresh flow id), START_PLAY to start a PERIODIC_REPORT loop that reposts itself every 60 s, and
 * END_PLAY to send totals, reset state and cancel that loop.
 */
package tv.danmaku.ijk.media.player.DataReporting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Response;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import tv.danmaku.ijk.media.player.LogUtils;

public class MyHandler extends Handler {
    public static final String DEVICEOS_TYPE = "Android";

    /**
     * Each int is a Message.what code and the String after it is the id that sendDate puts into
     * the URL as "player" plus the id, e.g. START_PLAY sends type=player25.
     */
    public static final int LOAD_PLAYER = 257;
    public static final String LOAD_PLAYER_ID = "5";
    public static final int PLAYER_INIT = 258;
    public static final String PLAYER_INIT_ID = "10";
    public static final int GET_PLAY_ADDRESS = 259;
    public static final String GET_PLAY_ADDRESS_ID = "15";
    public static final int EXECUTION_PLAY = 260;
    public static final String EXECUTION_PLAY_ID = "20";
    public static final int START_PLAY = 261;
    public static final String START_PLAY_ID = "25";
    public static final int PERIODIC_REPORT = 262;
    public static final String PERIODIC_REPORT_ID = "30";
    public static final int END_PLAY = 263;
    public static final String END_PLAY_ID = "35";
    /**
     * No case handles this code, so the switch's default branch ignores it.
     */
    public static final int UPDATA_PROP = 264;

    /**
     * Cleared on every sendDate call and only printed in the worker thread's log line.
     */
    public String code;

    /**
     * Stopped on END_PLAY when both it and mAppContext are set.
     */
    public Intent serviceIntent;
    public GetPropUtil getPropUtil;
    public Context mAppContext;

    public MyHandler() {}

    public MyHandler(Context mContext){
        mAppContext = mContext;
    }

    /**
     * Static, so the timing values are shared by every handler instance; END_PLAY zeroes all
     * three.
     */
    public static long upTime;
    public static long startPlayTime;
    public static long executionTime;
    public Response response;
    public String live_Url = "https://live.report.example/api/v1/sdk/report?";
    public String vod_Url = "https://vod.report.example/api/v1/sdk/report?";
    /**
     * Holds the flow id of the last END_PLAY that was sent, so a second END_PLAY for the same flow
     * id returns without reporting.
     */
    public static String lastEndUUID = "";
    /**
     * Counts periodic reports in the current flow; zeroed whenever a new flow id is generated and
     * sent as periodicTimes in END_PLAY.
     */
    public static int  periodicTimes = 0;

    @Override
    @RequiresApi
    public void handleMessage(Message msg) {
        // isDataReport starts as null and is unboxed here, so setIsDataReport must be called with
        // a non-null value before any message arrives; when it is false every message is dropped.
        if (!PeriodicReportDate.getIsDataReport()){
            LogUtils.v("---xb---handleMessage getIsDataReport: "+PeriodicReportDate.getIsDataReport());
            return;
        }
        super.handleMessage(msg);
        String json;
        JSONObject dataObj;
        switch (msg.what) {
            case LOAD_PLAYER:
                // PERIODIC_REPORT and putInformationOfDeviceToJSON call instance methods on
                // getPropUtil, so this stage must run before them (END_PLAY creates it lazily on
                // its own).
                getPropUtil = new GetPropUtil(mAppContext);
                PeriodicReportDate.cleanDataForFirst();
                dataObj = new JSONObject();
                // Clearing the flag first stops GET_PLAY_ADDRESS from replacing the flow id that
                // is generated just below.
                Data.setUuidShouldChange(false);
                GetPropUtil.setUUID();
                periodicTimes = 0;
                dataObj.put("flow_id", GetPropUtil.getUUID());
                dataObj.put("timestamp", GetPropUtil.getTime());
                dataObj.put("deviceOS_type", DEVICEOS_TYPE);
                LogUtils.v("---xb---handleMessage LOAD_PLAYER ijk= "+ sendDate(dataObj.toJSONString(), LOAD_PLAYER_ID));
                break;
            case PLAYER_INIT:
                dataObj = new JSONObject();
                dataObj.put("flow_id", GetPropUtil.getUUID());
                dataObj.put("timestamp", GetPropUtil.getTime());
                dataObj.put("deviceOS_type", DEVICEOS_TYPE);
                sendDate(dataObj.toJSONString(),PLAYER_INIT_ID);
                LogUtils.v("---xb---handleMessage PLAYER_INIT ijk= ");
                break;
            case GET_PLAY_ADDRESS:
                // After END_PLAY sets the flag, a replay that skips LOAD_PLAYER still gets a new
                // flow id and a fresh periodic count here.
                if(Data.getUuidShouldChange()){
                    GetPropUtil.setUUID();
                    periodicTimes = 0;
                }
                json = (String) msg.obj;
                dataObj = new JSONObject();
                dataObj.put("flow_id", GetPropUtil.getUUID());
                dataObj.put("timestamp", GetPropUtil.getTime());
                dataObj.put("deviceOS_type", DEVICEOS_TYPE);
                // The play URL is sent Base64 encoded without line breaks, using the platform
                // default charset for the bytes.
                dataObj.put("url", Base64.encodeToString(PeriodicReportDate.getPlayUrl().getBytes(), Base64.NO_WRAP));
                sendDate(dataObj.toJSONString(), GET_PLAY_ADDRESS_ID);
                LogUtils.v("---xb---handleMessage GET_PLAY_ADDRESS ijk= ");
                break;
            case EXECUTION_PLAY:
                executionTime = System.currentTimeMillis();
                dataObj = new JSONObject();
                dataObj.put("flow_id", GetPropUtil.getUUID());
                dataObj.put("timestamp", GetPropUtil.getTime());
                LogUtils.d("getTime EXECUTION_PLAY"+ System.currentTimeMillis());
                putInformationOfDeviceToJSON(dataObj);
                sendDate(dataObj.toJSONString(), EXECUTION_PLAY_ID);
                LogUtils.v("---xb---handleMessage EXECUTION_PLAY ijk= ");
                break;
            case START_PLAY:
                startPlayTime = System.currentTimeMillis();
                // Load latency is the gap since EXECUTION_PLAY, e.g. execution at 1000 ms and
                // start at 1750 ms gives up_Time "750"; a negative gap is reported as 0.
                upTime = startPlayTime - executionTime;
                json = (String) msg.obj;
                // msg.obj must be a JSON object string; its caller-supplied fields are kept, and
                // flow_id, timestamp and the device keys overwrite any of the same name.
                dataObj = JSON.parseObject(json);
                dataObj.put("flow_id", GetPropUtil.getUUID());
                dataObj.put("timestamp", GetPropUtil.getTime());
                dataObj.put("up_Time", String.valueOf(upTime < 0 ? 0: upTime));
                dataObj.put("StreamType", PeriodicReportDate.getIsLive() ? 1 : 0);
                LogUtils.d("getTime START_PLAY"+ System.currentTimeMillis());
                putInformationOfDeviceToJSON(dataObj);
                sendDate(dataObj.toJSONString(), START_PLAY_ID);
                // Only the first START_PLAY of a flow posts the first periodic report with no
                // delay; later ones leave the running loop alone.
                if(periodicTimes==0) {
                    sendEmptyMessageDelayed(PERIODIC_REPORT, 0);
                }
                LogUtils.v("---xb---handleMessage START_PLAY ijk= ");
                break;
            case PERIODIC_REPORT:
                // Incremented before sending, so the first periodic report of a flow makes the
                // count 1.
                periodicTimes++;
                dataObj = new JSONObject();
                dataObj.put("flow_id", GetPropUtil.getUUID());
                dataObj.put("timestamp", GetPropUtil.getTime());
                dataObj.put("FPS", PeriodicReportDate.getFps());
                dataObj.put("mem_load", GetPropUtil.getMemoryUse());
                // CPU rate is rounded up to a whole number, e.g. 12.1 becomes 13.
                dataObj.put("CPULoad", (int)Math.ceil(getPropUtil.getCpuRate()));
                dataObj.put("player_tatus", PeriodicReportDate.getPlayerStatus());
                dataObj.put("pause", PeriodicReportDate.getPause().toString());
                dataObj.put("play", PeriodicReportDate.getPlay().toString());
                dataObj.put("suspend", PeriodicReportDate.getSuspend());
                dataObj.put("resume", PeriodicReportDate.getResume());
                dataObj.put("seek", PeriodicReportDate.getSeek().toString());
                dataObj.put("playRate", PeriodicReportDate.getPlayRate());
                dataObj.put("bufferTimes", PeriodicReportDate.getBufferTimes());
                dataObj.put("bufferDuration", PeriodicReportDate.getBufferDuration());
                dataObj.put("seekDuration", PeriodicReportDate.getSeekDuration());
                dataObj.put("seekTimes", PeriodicReportDate.getSeekTimes());

                putInformationOfDeviceToJSON(dataObj);

                sendDate(dataObj.toString(), PERIODIC_REPORT_ID);
                // Per-interval counters and timestamp buffers are cleared right after sending, so
                // each report covers only the time since the previous one; flow totals keep
                // accumulating.
                PeriodicReportDate.cleanData();
                LogUtils.v("---xb---handleMessage PERIODIC_REPORT ijk= ");
                // Reposts itself every 60 s; only removeMessages in END_PLAY stops the loop.
                this.sendEmptyMessageDelayed(PERIODIC_REPORT, 60000);
                break;
            case END_PLAY:
                if(GetPropUtil.getUUID().equals(lastEndUUID))return;
                lastEndUUID = GetPropUtil.getUUID();
                json = msg.obj.toString();
                // putInformationOfDeviceToJSON needs getPropUtil, which may not exist if
                // LOAD_PLAYER never reached this handler.
                if (getPropUtil == null) {
                    getPropUtil = new GetPropUtil(mAppContext);
                }
                dataObj = JSON.parseObject(json);
                dataObj.put("flow_id", GetPropUtil.getUUID());
                dataObj.put("timestamp", GetPropUtil.getTime());
                dataObj.put("up_Time", String.valueOf(upTime < 0 ? 0: upTime));
                dataObj.put("seekTimesSum", PeriodicReportDate.getAllOfSeekTimes());
                dataObj.put("bufferTimesSum", PeriodicReportDate.getAllOfBufferTimes());
                dataObj.put("bufferDurationSum", PeriodicReportDate.getBufferDurationSum());
                dataObj.put("periodicTimes", periodicTimes);
                dataObj.put("seekDurationSum", PeriodicReportDate.getSeekDurationSum());
                dataObj.put("url", Base64.encodeToString(PeriodicReportDate.getPlayUrl().getBytes(), Base64.NO_WRAP));
                putInformationOfDeviceToJSON(dataObj);

                sendDate(dataObj.toJSONString(), END_PLAY_ID);
                LogUtils.v("---xb---handleMessage END_PLAY ijk= ");
                upTime = 0;
                startPlayTime = 0;
                executionTime = 0;
                // Marks the flow as finished so the next GET_PLAY_ADDRESS generates a new flow id;
                // cleanDataForFirst then zeroes the totals that were just reported.
                Data.setUuidShouldChange(true);
                PeriodicReportDate.cleanDataForFirst();
                if (serviceIntent != null) {
                    if (mAppContext != null) {
                        mAppContext.stopService(serviceIntent);
                    }
                }
                // Cancels the pending periodic report so nothing is sent for the ended flow.
                this.removeMessages(PERIODIC_REPORT);
                break;
            default:
                break;
        }
    }

    /**
     * 向上报数据中加入设备信息
     * */
    @RequiresApi
    private void putInformationOfDeviceToJSON(JSONObject dataObj){
        // Instance calls on getPropUtil require it to be non-null; deviceOS_type duplicates what
        // some cases already put, which is harmless because put overwrites.
        dataObj.put("cpu_model", GetPropUtil.getCpuModel());
        dataObj.put("player_version", "1.0.2");
        dataObj.put("project_id", getPropUtil.getPackageName(mAppContext));
        dataObj.put("deviceOS_type", DEVICEOS_TYPE);
        dataObj.put("deviceOS_version", Build.VERSION.RELEASE);
        dataObj.put("NetworkType", getPropUtil.GetNetworkType());
        dataObj.put("domain_id", PeriodicReportDate.getDomainId());
        dataObj.put("user_id", PeriodicReportDate.getUserId());
        dataObj.put("network_operators", getPropUtil.getProvidersName());
    }

    /**
     * The token changes every hour of device local time because it hashes the secret with a
     * "yyyy-MM-dd:HH" stamp. For a live start report the URL becomes live_Url +
     * "token=<md5>&type=player25&service=live", since the type argument carries the service
     * parameter as well. The value returned is whatever the response field holds when the thread
     * is started; the worker thread writes the HTTP reply into that field later.
     */
    private Response sendDate(final String postBody, final String typeId){
        response = null;
        code = null;
        Long timeStamp = System.currentTimeMillis() ;
        String timeStampShow = new SimpleDateFormat("yyyy-MM-dd:HH").format(new Date(timeStamp));
        // token: MD5 of the secret plus the current hour
        final String token = "YOUR_REPORT_SECRET" + "-" + timeStampShow;
        final String url =String.format("%stoken=%s&type=%s",PeriodicReportDate.getIsLive()?live_Url:vod_Url,getMD5(token),"player"+typeId+"&service="+
                (PeriodicReportDate.getIsLive()? "live":"vod"));


        LogUtils.e("---xb--- url =" + url + "  postBody= "+postBody);

        // Every report gets its own thread, so the network call never blocks the handler's looper;
        // concurrent sends share the response field.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpUtil httpUtil = new HttpUtil();
                response = httpUtil.sendPostJson(url, postBody);
                Response result = response;
                // A null response from HttpUtil ends the thread without logging.
                if (result == null) return;
                if (result.isSuccessful()) {
                    String json = null;
                    try {
                        // The body stream can be read only once, so this is the single read; a
                        // failure leaves json null and skips the content log.
                        json = response.body().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtils.e("---xb--- json=" + json);
                    if (json != null&&!json.equals("")) {

                        LogUtils.d("json: " + json.toString());
                    }
                }
                LogUtils.v("---xb--- response=" + response+"  code=" +code);

            }
        }).start();

        return response;
    }

    /*
     * 对数据进行MD5加密
     */
    public String getMD5(String source) {
        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(source)) return "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(source.getBytes("UTF-8"));
            byte[] data = digest.digest();
            StringBuffer sb = new StringBuffer();
            for (int x = 0; x < data.length; x++) {
                // Single-digit bytes get a leading zero, e.g. 0x0A gives "0a" instead of "a", so
                // the digest is always 32 hex characters.
                if (Integer.toHexString(0xFF & data[x]).length() == 1) {
                    sb.append("0");
                    sb.append(Integer.toHexString(0xFF & data[x]));
                } else {
                    sb.append(Integer.toHexString(0xFF & data[x]));
                }
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignored) {
            return "";
        }
    }

}
