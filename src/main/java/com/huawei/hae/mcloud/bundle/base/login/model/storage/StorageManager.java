/*
 * Keeps the current login and an in-memory cache of users per group, and routes reads and writes
 * to a persistent Storage that the nested StorageFactory picks per group. A null or empty group
 * always maps to the DEFAULT_GROUP cache key and to one shared default Storage; any other group
 * gets its own X86StorageSupportGroup. saveLogin and saveUser use the group of the login given to
 * setLogin, so setLogin, and setUser for that group, must come first. getUser checks the cache
 * first and fills it from storage on a miss.
 */
package com.huawei.hae.mcloud.bundle.base.login.model.storage;

import com.huawei.hae.mcloud.bundle.base.login.Login;
import com.huawei.hae.mcloud.bundle.base.login.model.User;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.MapUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

import java.util.Map;

/**
 * 按分组管理登录信息与用户信息的storage管理类
 */
public class StorageManager{
    public static final String DEFAULT_GROUP = "defaultGroup";
    /**
     * Created eagerly; getInstance returns this same object, so the user cache and login are
     * shared by every caller.
     */
    public static final StorageManager instance = new StorageManager();
    public Map<String, User> users = MapUtils.newMap();
    public Login login;

    public static StorageManager getInstance(){
        return instance;
    }

    public void setLogin(Login line){
        login = line;
    }

    public void setUser(User user, String group){
        String key = StringUtils.isEmpty(group) ? DEFAULT_GROUP : group;
        users.put(key, user);
    }

    public void saveLogin(String publicKey){
        // With no login set, the group is null and the default storage is used.
        StorageFactory.createStorage(getStorageGroup()).saveLogin(login, publicKey);
    }

    public void saveUser(){
        String group = getStorageGroup();
        String key = StringUtils.isEmpty(group) ? DEFAULT_GROUP : group;
        // If setUser stored the user under a different group than the login's, this lookup returns
        // null and null is what gets saved.
        User user = users.get(key);
        StorageFactory.createStorage(getStorageGroup()).saveUser(user);
    }

    public Login getLogin(String group){
        return StorageFactory.createStorage(group).getLogin() ;
    }

    /**
     * Example: after setUser(u, null), getUser("") returns u from the cache. For an uncached group
     * "B" it loads from B's storage and caches the result only when it is non-null, so a missing
     * user is looked up in storage again on every call.
     */
    public User getUser(String group){
        User user;
        if(StringUtils.isEmpty(group)){
            user = users.get(DEFAULT_GROUP);
        }else {
            user = users.get(group);
        }
        if (null == user) {
            user = StorageFactory.createStorage(group).getUser();
            if (user != null) {
                if(StringUtils.isEmpty(group)){
                    users.put(DEFAULT_GROUP, user);
                }else {
                    users.put(group, user);
                }
            }
        }
        return user;
    }

    /**
     * Removes only this group's cached user, but drops the current login whatever its group, then
     * empties this group's storage.
     */
    public void clear(String group){
        if(StringUtils.isEmpty(group)){
            users.remove(DEFAULT_GROUP);
        }else {
            users.remove(group);
        }
        login = null;
        StorageFactory.createStorage(group).clear();
    }

    /**
     * Null when no login is set, which the callers turn into the default group and default
     * storage.
     */
    private String getStorageGroup(){
        return null == login ? null : login.getGroup();
    }




    /**
     * Caches one Storage per group name for the life of the process, so repeated calls for a group
     * return the same object.
     */
    public static class StorageFactory{
        public static Map<String, Storage> storages = MapUtils.newMap();
        public static final String DEFAULT_STORAGE = "default";

        public static Storage createStorage(String group){
            Storage storage;
            if(StringUtils.isEmpty(group)){
                storage  = storages.get(DEFAULT_STORAGE);
                if(storage == null){
                    // On ARM CPUs it first tries to load ArmStorage by reflection; on other CPUs
                    // it uses X86Storage directly.
                    if (AppUtils.isArmCPU()) {
                        storage = getStorageForArmCPU();
                    } else {
                        storage = new X86Storage();
                        MLog.p("Login", "use X86Storage");
                    }
                    storages.put(DEFAULT_STORAGE, storage);
                }
            }else {
                storage = storages.get(group);
                if(storage == null){
                    storage = new X86StorageSupportGroup(group);
                    storages.put(group, storage);
                    MLog.p("Login", "use X86StorageSupportGroup");
                }
            }
            return storage;
        }

        public static Storage getStorageForArmCPU() {
            Storage storage;
            try {
                storage = (Storage) Class.forName("com.huawei.hae.lark.mdm.ArmStorage").newInstance();
                MLog.p("Login", "use ArmStorage");
            } catch (Exception e) {
                MLog.p("Login", "you does not compile lark-mdm.jar");
                storage = new X86Storage();
                MLog.p("Login", "use X86Storage");
            }
            return storage;
        }
    }
}
