/*
 * Declares an empty class with no members in the share-menu package.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

public class ShareDialogConstants {
}
