/*
 * Gathers device and runtime facts: the preferred CPU ABI, the first IPv4 address, a numeric
 * network-type code, the package name, overall CPU usage, the carrier derived from the SIM
 * subscriber ID, heap use, timestamps and a random UUID string. Several methods, static ones
 * included, read the static mContext that the constructor sets. An instance must therefore be
 * created with a live Context first. getProvidersName also casts that Context to Activity when the
 * phone-state permission is missing. CPU usage comes from getCpuRate, which reads /proc/stat twice
 * through getMap and totals each sample with getTime(Map).
 */
package tv.danmaku.ijk.media.player.DataReporting;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import tv.danmaku.ijk.media.player.LogUtils;

public class GetPropUtil {

    /**
     * Permission set passed to the runtime request in getProvidersName; only phone state is asked
     * for there.
     */
    public String[] mPermissionsArrays = {
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Shared by every instance and by the static methods; each constructor call replaces it, and
     * the static getMemoryUse reads it too.
     */
    public static Context mContext;
    /**
     * Request code handed to requestPermissions so the activity's result callback can tell this
     * request apart from others.
     */
    public static final int PERMISSION_REQUEST_CODE = 10000;
    public GetPropUtil(Context mcontext){
        mContext = mcontext;
    }

    /**
     * Returns the first entry of Build.SUPPORTED_ABIS, which the platform orders by preference,
     * e.g. "arm64-v8a"; below Lollipop the inner check leaves "unknow".
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static String getCpuModel(){
        String model = "unknow";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] abis = Build.SUPPORTED_ABIS;
            model = abis[0];
        }
        return model;
    }

    /**
     * Walks every interface and every address in enumeration order and returns the first
     * non-loopback IPv4 address as dotted text, skipping IPv6. Returns null when none is found or
     * the interface list cannot be read.
     */
    public static String getIpAddress(){
        try {
            Enumeration<NetworkInterface> enumerationNi = NetworkInterface.getNetworkInterfaces();
            while (enumerationNi.hasMoreElements()) {
                NetworkInterface networkInterface = enumerationNi.nextElement();
                Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 网络类型: 0 未知, 1 2G, 2 3G, 3 4G, 5 WIFI, 6 其他
     */
    public int GetNetworkType() {
        // Stays 0 when no network is active and connected, or when the active one is neither Wi-Fi
        // nor mobile; code 4 is never produced here.
        int netType = 0;
        ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if(networkInfo != null && networkInfo.isConnected())
        {
            if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
                netType = 5;
            }else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                int nSubType = networkInfo.getSubtype();
                // Only consulted in the default branch, for subtypes the switch does not list.
                String _strSubTypeName = networkInfo.getSubtypeName();
                switch (nSubType) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netType = 1;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE://移动电信4G
                        netType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_UMTS://移动电信3G
                        netType = 2;
                        break;
                    default:
                        // 中国移动 联通 电信 三种3G制式
                        if (_strSubTypeName.equalsIgnoreCase("TD-SCDMA")
                                || _strSubTypeName.equalsIgnoreCase("WCDMA")
                                || _strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                            netType = 2;
                        } else {
                            netType = 6;
                        }
                        break;
                }

            }
        }


        return netType;
    }
    public synchronized String getPackageName(final Context context)
    {
        try
        {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return info.packageName; //包名
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * CPU使用率
     */
    public float getCpuRate()  {
        Map<String, String> maps=getMap();
        if (maps==null){
            // -1 means no rate could be measured.
            return -1;
        }
        // First sample: total jiffies across the seven counted states, then idle jiffies, at this
        // instant.
        long totalTime1=getTime(maps);
        System.out.println(totalTime1+"...........................totalTime1.");

        long idleTime1=Long.parseLong(maps.get("idle"));
        System.out.println(idleTime1+"...................idleTime1");

        try {
            // The 360 ms gap is the measurement window, and usage is averaged over it; the calling
            // thread blocks for that long.
            Thread.sleep(360);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that catching cleared, so callers can still see the
            // interruption.
            Thread.currentThread().interrupt();
            return -1;
        }

        Map<String, String> maps2=getMap();
        if (maps2==null){
            return -1;
        }
        long totalTime2=getTime(maps2);
        System.out.println(totalTime2+"............................totalTime2");

        long idleTime2=Long.parseLong(maps2.get("idle"));
        System.out.println(idleTime2+"................idleTime2");


        // Busy share of the window in whole percent, truncated by long division before widening to
        // float. Example: totals 1000 then 1200 and idle 600 then 750 give 100*(200-150)/200 = 25.
        long cpuRate =100*( (totalTime2-totalTime1)-(idleTime2-idleTime1) )/(totalTime2-totalTime1);
        return cpuRate;
    }
    /**
     * 获取系统总CPU使用时间
     */
    public  long getTime(Map<String, String> maps) {
        // Sums user, nice, system, idle, iowait, irq and softirq; a missing key or non-numeric
        // value makes parseLong throw.
        long totalTime = Long.parseLong(maps.get("user")) + Long.parseLong(maps.get("nice"))
                + Long.parseLong(maps.get("system")) + Long.parseLong(maps.get("idle"))
                + Long.parseLong(maps.get("iowait")) + Long.parseLong(maps.get("irq"))
                + Long.parseLong(maps.get("softirq"));
        return  totalTime;
    }

    /**
     * 读取/proc/stat中的CPU时间
     */
    public  Map<String, String> getMap(){
        BufferedReader bufferedReader = null;
        try {
            // Only the first line, the aggregate cpu line covering all cores, is read.
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")));
            String midString = null;
            String cpuLine = null;
            if ((midString = bufferedReader.readLine()) != null) {
                cpuLine = midString;
            }
            bufferedReader.close();
            // That line starts with "cpu" followed by two spaces, so splitting on one space leaves
            // an empty token at index 1 and the counters begin at index 2.
            String[] cpuInfos = cpuLine.split(" ");
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("user", cpuInfos[2]);
            maps.put("nice", cpuInfos[3]);
            maps.put("system", cpuInfos[4]);
            maps.put("idle", cpuInfos[5]);
            maps.put("iowait", cpuInfos[6]);
            maps.put("irq", cpuInfos[7]);
            maps.put("softirq", cpuInfos[8]);
            return maps;
        } catch (FileNotFoundException e) {
            System.out.println("文件未找到");
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println("线程异常");
            e.printStackTrace();
        }
        // A null result makes getCpuRate return -1.
        return null;
    }

    /**
     * 获取需要申请的权限
     */
    public String[] getRequiredPermissions(boolean m) {
        // m false returns all five permissions; m true returns just the two storage ones.
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE
        };
        if (!m) {
            return permissions;
        } else {
            String[] strings = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            return strings;
        }
    }

    public String getProvidersName() {
        String IMSI = null;
        TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // The request is asynchronous: this method does not wait for the user's answer and reads
        // the subscriber ID at once. Without the permission, that read throws and lands in the
        // catch below.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext, mPermissionsArrays, PERMISSION_REQUEST_CODE);
        }
        try {
            IMSI = telephonyManager.getSubscriberId();
        }catch (Exception e){
            LogUtils.d("e: " + e);
        }
        // No readable ID, including one whose read threw, yields "unknow".
        if(null == IMSI){
            return "unknow";
        }
        String ProvidersName = null;
        // Maps these IMSI prefixes to the names set below; any other prefix leaves ProvidersName
        // null, so the method can return null as well as "unknow".
        if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
            ProvidersName = "CMCC";
        } else if (IMSI.startsWith("46001")) {
            ProvidersName = "CUCC";
        } else if (IMSI.startsWith("46003")) {
            ProvidersName = "CTCC";
        }
        return ProvidersName;
    }

    /**
     * Empty until setUUID is called; getUUID returns whatever was last generated.
     */
    public static String uuid = "";
    public static String devicedID = "";

    /**
     * Current epoch time in milliseconds as decimal text; unrelated to the instance getTime(Map)
     * overload.
     */
    public static String getTime(){
        Long d =System.currentTimeMillis();
        return String.valueOf(d);
    }

    public static Long getTimeOfMs(){
        return System.currentTimeMillis();
    }


    /**
     * 获取当前内存使用率
     *
     * @return 已获取内存占应用内存上限的百分比
     */
    public static int getMemoryUse() {
        //获取应用内存上限(MB)
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Per-app heap limit in MB from the activity manager, used as the denominator below.
        int memory = am.getMemoryClass();
        //获取java虚拟机实际可用内存大小
        float maxMemory = (float) (Runtime.getRuntime().maxMemory() * 1.0 / (1024 * 1024));
        //获取java虚拟机当前现已获取的可用内存大小
        float totalMemory = (float) (Runtime.getRuntime().totalMemory() * 1.0 / (1024 * 1024));
        float freeMemory = (float) (Runtime.getRuntime().freeMemory() * 1.0 / (1024 * 1024));
        LogUtils.d("memory: "+memory+" maxMemory: "+maxMemory+" totalMemory: "+totalMemory+" freeMemory: "+freeMemory);
        // Percentage of the memory class that the VM heap has already obtained, rounded up;
        // maxMemory and freeMemory are only logged. Example: 48 MB obtained with a 192 MB class
        // gives ceil(25.0) = 25.
        return (int) Math.ceil(totalMemory / memory * 100);
    }

    /**
     * Replaces the shared ID with a fresh random one; every later getUUID returns it until this is
     * called again.
     */
    public static void setUUID() {
        uuid = UUID.randomUUID().toString();
    }
    public static String getUUID() {
        return uuid ;
    }
}
