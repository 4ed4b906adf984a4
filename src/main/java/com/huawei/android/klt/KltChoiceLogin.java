package com.huawei.android.klt;

/**
 * Choice login: when the app runs inside a host that does its own login (SDK mode), the login is
 * handed to that host instead of opening the app's login pages. The host registers a
 * ChoiceLoginCall; without one, choice login is off and the app's own login pages are used.
 */
public class KltChoiceLogin {

    /**
     * Implemented by the host that takes over the login.
     */
    public interface ChoiceLoginCall {
        /**
         * @param params JSON text with the school id ("id") and the uri to open afterwards ("uri"),
         *               or "" / a phone number when there is nothing to pass
         */
        void onStartLogin(String params);

        /**
         * @param result the outcome reported by the app, "" when the user has no access
         */
        void onLoginResult(String result);
    }

    public static final KltChoiceLogin instance = new KltChoiceLogin();

    public ChoiceLoginCall choiceLoginCall;

    /**
     * true from startChoiceLogin until notifyResult
     */
    public boolean active;

    public static KltChoiceLogin getInstance() {
        return instance;
    }

    public synchronized void setChoiceLoginCall(ChoiceLoginCall call) {
        choiceLoginCall = call;
    }

    public synchronized boolean isChoiceLoginEnabled() {
        return choiceLoginCall != null;
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized void startChoiceLogin(String params) {
        if (choiceLoginCall == null) {
            return;
        }
        active = true;
        choiceLoginCall.onStartLogin(params);
    }

    public synchronized void notifyResult(String result) {
        active = false;
        if (choiceLoginCall != null) {
            choiceLoginCall.onLoginResult(result);
        }
    }
}
