/*
 * An empty class: it declares no fields, methods or interfaces.
 */
package com.huawei.his.uem.sdk.model;

public class EnvModel {
}
