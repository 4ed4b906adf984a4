package com.huawei.android.klt.widget.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities by class: with extras, or back to one that is already in the task.
 */
public class ActivityHelper {

    /**
     * Starts cls with the extras of bundle (may be null). A context that is not an Activity gets
     * NEW_TASK, which Android needs to start an activity from it.
     */
    public static void startActivity(Context context, Class cls, Bundle bundle) {
        if (context == null || cls == null) {
            return;
        }
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Returns to the instance of cls in the task: the activities above it are closed and it is
     * brought to the front without being created again.
     */
    public static void backToActivity(Activity activity, Class cls) {
        if (activity == null || cls == null) {
            return;
        }
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
