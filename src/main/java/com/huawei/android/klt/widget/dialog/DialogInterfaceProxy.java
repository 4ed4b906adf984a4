/*
 * Wraps dialog cancel, dismiss and show listeners in proxies that hold them only through a
 * WeakReference, so a dialog keeping the proxy does not by itself keep the listener, or what it
 * captures, reachable. Each proxy looks up its listener when the event fires and forwards only if
 * it has not been collected. The caller must hold a strong reference to the listener elsewhere, or
 * the callback is silently skipped.
 */
package com.huawei.android.klt.widget.dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * DialogInterface release and adaptation
 */
public class DialogInterfaceProxy {
    /**
     * 包装
     *
     * @param listener OnCancelListener
     * @return DialogInterface.OnCancelListener
     */
    public static DialogInterface.OnCancelListener wrapCancelListener(DialogInterface.OnCancelListener listener) {
        // The returned proxy is what gets passed to the dialog; the given listener is only weakly
        // held.
        return new ProxyOnCancelListener(listener);
    }

    /**
     * 包装
     *
     * @param listener OnDismissListener
     * @return DialogInterface.OnDismissListener
     */
    public static DialogInterface.OnDismissListener wrapDismissListener(DialogInterface.OnDismissListener listener) {
        return new ProxyOnDismissListener(listener);
    }

    /**
     * 包装
     *
     * @param listener OnShowListener
     * @return DialogInterface.OnShowListener
     */
    public static DialogInterface.OnShowListener wrapShowListener(DialogInterface.OnShowListener listener) {
        return new ProxyOnShowListener(listener);
    }

    public static class ProxyOnCancelListener implements DialogInterface.OnCancelListener {
        /**
         * A raw WeakReference, so the listener is cast back on each get.
         */
        public WeakReference listenerRef;

        public ProxyOnCancelListener(DialogInterface.OnCancelListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            // get returns null once the listener is collected, and the event is then dropped.
            DialogInterface.OnCancelListener listener = (DialogInterface.OnCancelListener) listenerRef.get();
            if (listener != null) {
                listener.onCancel(dialogInterface);
            }
        }
    }

    public static class ProxyOnDismissListener implements DialogInterface.OnDismissListener {
        public WeakReference listenerRef;

        public ProxyOnDismissListener(DialogInterface.OnDismissListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // Same lookup as the cancel proxy: a collected listener means no dismiss callback.
            DialogInterface.OnDismissListener listener = (DialogInterface.OnDismissListener) listenerRef.get();
            if (listener != null) {
                listener.onDismiss(dialogInterface);
            }
        }
    }

    public static class ProxyOnShowListener implements DialogInterface.OnShowListener {
        public WeakReference listenerRef;

        public ProxyOnShowListener(DialogInterface.OnShowListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onShow(DialogInterface dialogInterface) {
            // Same lookup as the cancel proxy: a collected listener means no show callback.
            DialogInterface.OnShowListener listener = (DialogInterface.OnShowListener) listenerRef.get();
            if (listener != null) {
                listener.onShow(dialogInterface);
            }
        }
    }
}
