/*
 * Describes one row of the department picker, either a department (isDepartment) or a member, and
 * carries it between screens as a Parcelable. The parcel constructor, readFromParcel and
 * writeToParcel move the same fields in the same order. They nest childList and allMemberList
 * through CREATOR, so a whole department subtree travels in one parcel. The list getters replace
 * null lists with empty ones kept on the bean, so callers may add to them directly.
 */
package com.huawei.android.klt.widget.select.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校部门信息
 *
 */
public class SchoolDeptBean extends BaseBean implements Parcelable {

    public String employeeId;

    public String id;

    public boolean isDepartment;

    public boolean isSchool;

    public int memberCount;

    public String name;

    public String nameEn;

    public String parentGroupId;

    public String path;

    public String schoolId;

    public String userId;

    public String userName;

    public String groupName;

    public String avatarUrl;

    /**
     * Check state of the row, which ACTION_SELECT_CHANGE reports; it is written to the parcel like
     * the other fields.
     */
    public boolean selected;

    /**
     * Sub-departments and members of a department; each entry may hold its own childList.
     */
    public List<SchoolDeptBean> childList;

    public List<SchoolDeptBean> allMemberList;

    /**
     * Reads the fields in exactly writeToParcel's order. A new field must take the same position
     * in all three parcel methods, or every later field is read from the wrong bytes.
     */
    public SchoolDeptBean(Parcel dest) {
        employeeId = dest.readString();
        id = dest.readString();
        isDepartment = dest.readByte() != 0;
        isSchool = dest.readByte() != 0;
        memberCount = dest.readInt();
        name = dest.readString();
        nameEn = dest.readString();
        parentGroupId = dest.readString();
        path = dest.readString();
        schoolId = dest.readString();
        userId = dest.readString();
        userName = dest.readString();
        groupName = dest.readString();
        avatarUrl = dest.readString();
        selected = dest.readByte() != 0;
        // A list written as null is read back as null, not empty; the getters below cover that
        // case.
        childList = dest.createTypedArrayList(CREATOR);
        allMemberList = dest.createTypedArrayList(CREATOR);
    }

    public SchoolDeptBean() {
    }

    /**
     * Departments show name and members show userName. For example, a member bean with name null
     * and userName "Li" returns "Li".
     */
    public String getName() {
        if (isGroup()) {
            return name;
        }
        return userName;
    }

    /**
     * Returns employeeId, not the userId field.
     */
    public String getUserId() {
        return employeeId;
    }

    /**
     * Null becomes "" and is stored, so later calls return the empty string without checking
     * again.
     */
    public String getFaceUrl() {
        if (avatarUrl == null) {
            avatarUrl = "";
        }
        return avatarUrl;
    }

    public boolean isGroup() {
        return isDepartment;
    }

    public List<SchoolDeptBean> getAllMemberList() {
        if (allMemberList == null) {
            allMemberList = new ArrayList<>();
        }
        return allMemberList;
    }

    public List<SchoolDeptBean> getChildList() {
        if (childList == null) {
            childList = new ArrayList<>();
        }
        return childList;
    }

    /**
     * Falls back to groupName when name is null or empty.
     */
    public String getGroupName() {

        if (TextUtils.isEmpty(name)) {
            return groupName;
        }
        return name;
    }


    public static final Parcelable.Creator<SchoolDeptBean> CREATOR = new Parcelable.Creator<SchoolDeptBean>() {
        @Override
        public SchoolDeptBean createFromParcel(Parcel source) {
            return new SchoolDeptBean(source);
        }

        @Override
        public SchoolDeptBean[] newArray(int size) {
            return new SchoolDeptBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.employeeId);
        dest.writeString(this.id);
        dest.writeByte(this.isDepartment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSchool ? (byte) 1 : (byte) 0);
        dest.writeInt(this.memberCount);
        dest.writeString(this.name);
        dest.writeString(this.nameEn);
        dest.writeString(this.parentGroupId);
        dest.writeString(this.path);
        dest.writeString(this.schoolId);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.groupName);
        dest.writeString(this.avatarUrl);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        // writeTypedList calls writeToParcel on each child, which writes that child's own lists in
        // turn.
        dest.writeTypedList(this.childList);
        dest.writeTypedList(this.allMemberList);
    }

    /**
     * Refills an existing bean, reading in the same order as the parcel constructor.
     */
    public void readFromParcel(Parcel parcel) {
        employeeId = parcel.readString();
        id = parcel.readString();
        isDepartment = parcel.readByte() != 0;
        isSchool = parcel.readByte() != 0;
        memberCount = parcel.readInt();
        name = parcel.readString();
        nameEn = parcel.readString();
        parentGroupId = parcel.readString();
        path = parcel.readString();
        schoolId = parcel.readString();
        userId = parcel.readString();
        userName = parcel.readString();
        groupName = parcel.readString();
        avatarUrl = parcel.readString();
        selected = parcel.readByte() != 0;
        childList = parcel.createTypedArrayList(CREATOR);
        allMemberList = parcel.createTypedArrayList(CREATOR);
    }
}
