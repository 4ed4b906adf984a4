/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.huawei.android.klt.compre.knowledgehelper.evetbusconts;

public class EventBusConstant {
}
