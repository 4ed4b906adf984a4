package com.huawei.android.klt.core.module.api;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * 给模块导出组件用的接口
 *
 */
public interface IComponentExporter {
    /**
     * 导出一个Activity，导出的Activity能通过相同的Alias加上路径和查询条件来访问。
     *
     * @param path          显式调用时使用的元素
     * @param activityClass Activity类的对象
     */
    void exportActivity(String path, Class<? extends Activity> activityClass);

    /**
     * 导出一个默认的Activity。
     * 通过ui协议调用时，当路径为空或者路径格式有误时，使用此方法导出的Activity会默认被使用。
     *
     * @param activityClass Activity类的对象
     */
    void exportDefaultActivity(Class<? extends Activity> activityClass);

    /**
     * 导出一个Fragment，导出的Fragment能通过相同的Alias加上路径和查询条件来访问
     *
     * @param path          显式调用时使用的元素
     * @param fragmentClass Fragment类的对象
     */
    void exportFragment(String path, Class<? extends Fragment> fragmentClass);

    /**
     * 导出一个无参方法，导出的方法能通过相同的Alias加上路径来访问。
     * 只接受含有默认构造方法的类来作为方法提供者。
     *
     * @param path       自定义元素，辅助定位
     * @param provider   方法提供者类的对象
     * @param methodName 调用方法的名称
     */
    void exportMethod(String path, Class<?> provider, String methodName);

    /**
     * 导出一个方法，导出的方法能通过相同的Alias加上路径和查询条件来访问。
     * 只接受含有默认构造方法的类来作为方法提供者，参数类型为Map时，调用时以查询参数组成的Map作为方法参数。
     *
     * @param path       自定义元素，辅助定位
     * @param provider   方法提供者类的对象
     * @param methodName 调用方法的名称
     * @param paramType  可接受对象类型的参数
     */
    void exportMethod(String path, Class<?> provider, String methodName, Class<? super Map> paramType);

    /**
     * 导出一个方法，导出的方法能通过相同的Alias加上路径和查询条件来访问。
     * 只接受含有默认构造方法的类来作为方法提供者，调用时，按参数名称从查询参数中取值组装方法参数。
     * 参数类型只接受基础类型和String类型。
     *
     * @param path       自定义元素，辅助定位
     * @param provider   方法提供者类的对象
     * @param methodName 调用方法的名称
     * @param paramTypes 参数列表；请依次传递方法的参数类型列表
     * @param paramNames 参数名称列表；paramNames的数量必须与paramTypes的一致；请依次传递方法的参数名称列表
     */
    void exportMethod(String path, Class<?> provider, String methodName, Class<?>[] paramTypes, String[] paramNames);

    /**
     * 导出一个View，导出的View能通过相同的Alias加上路径和查询条件来访问。
     *
     * @param componentName 显式调用时使用的元素
     * @param viewClass     View类的对象
     */
    void exportView(String componentName, Class<? extends View> viewClass);
}
