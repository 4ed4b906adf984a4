/*
 * Holds up to five stream URIs for one video, one per quality tier, and maps between a tier index
 * (0 faster, 1 smooth, 2 standard, 3 high) and its URI. matchAudibility(int) picks a tier's URI
 * and falls back to defaultUri when that tier is empty. getAudibility steps down to lower tiers
 * only when that lookup still comes back empty. matchAudibility(String) does the reverse lookup
 * from a URI to a tier index. Instances are Parcelable, and the field order in writeToParcel
 * matches the order read by the Parcel constructor.
 */
package com.huawei.android.klt.widget.mydownload.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.android.klt.widget.mydownload.utils.EmptyHelper;

public class KltVideoAudibilityUris implements Parcelable {
    public String defaultUri;
    public String fasterUri;
    public String smoothUri;
    public String standardUri;
    public String highUri;

    public KltVideoAudibilityUris(String defaultUri, String fasterUri, String smoothUri, String standardUri, String highUri) {
        this.defaultUri = defaultUri;
        this.fasterUri = fasterUri;
        this.smoothUri = smoothUri;
        this.standardUri = standardUri;
        this.highUri = highUri;
    }

    public KltVideoAudibilityUris addDefault(String defaultUri) {
        this.defaultUri = defaultUri;
        return this;
    }

    public KltVideoAudibilityUris addFaster(String fasterUri) {
        this.fasterUri = fasterUri;
        return this;
    }

    public KltVideoAudibilityUris addHigh(String highUri) {
        this.highUri = highUri;
        return this;
    }

    public KltVideoAudibilityUris addSmooth(String smoothUri) {
        this.smoothUri = smoothUri;
        return this;
    }

    public KltVideoAudibilityUris addStandard(String standardUri) {
        this.standardUri = standardUri;
        return this;
    }

    /**
     * Recursion happens only when both the tier and defaultUri are empty. For example, with
     * defaultUri and highUri empty and standardUri "s", getAudibility(3) gets an empty result for
     * 3 and returns "s" from tier 2. At tier 0 the result is returned even if it is empty.
     */
    public String getAudibility(int audibility) {
        if (audibility == 0) {
            return matchAudibility(audibility);
        }
        return EmptyHelper.isEmptyString(matchAudibility(audibility)) ? getAudibility(audibility - 1) : matchAudibility(audibility);
    }

    public String matchAudibility(int audibility) {
        // defaultUri is the result for any index other than 0..3 (e.g. 4), and also for a listed
        // tier whose URI is empty.
        String defaultAudibility = this.defaultUri;
        if (0 == audibility) {
            defaultAudibility = this.fasterUri;
        }
        if (1 == audibility) {
            defaultAudibility = this.smoothUri;
        }
        if (2 == audibility) {
            defaultAudibility = this.standardUri;
        }
        if (3 == audibility) {
            defaultAudibility = this.highUri;
        }
        return EmptyHelper.isEmptyString(defaultAudibility) ? this.defaultUri : defaultAudibility;
    }

    /**
     * Checks from the highest tier down, so if two tiers hold the same URI the higher index wins.
     * uri must be non-null because equals is called on it.
     */
    public int matchAudibility(String uri) {
        if (uri.equals(this.highUri)) {
            return 3;
        }
        if (uri.equals(this.standardUri)) {
            return 2;
        }
        if (uri.equals(this.smoothUri)) {
            return 1;
        }
        if (uri.equals(this.fasterUri)) {
            return 0;
        }
        // Any URI that matches no tier, including defaultUri when it differs from every tier,
        // gives tier 0.
        return EmptyHelper.isEmptyString(uri) ? 0 : 0;
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel through the Parcel
     * constructor.
     */
    public static final Creator<KltVideoAudibilityUris> CREATOR = new Creator<KltVideoAudibilityUris>() {
        @Override
        public KltVideoAudibilityUris createFromParcel(Parcel source) {
            return new KltVideoAudibilityUris(source);
        }

        @Override
        public KltVideoAudibilityUris[] newArray(int size) {
            return new KltVideoAudibilityUris[size];
        }
    };

    public KltVideoAudibilityUris() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them; reordering either side
     * would swap URIs between tiers.
     */
    public KltVideoAudibilityUris(Parcel in) {
        this.defaultUri = in.readString();
        this.fasterUri = in.readString();
        this.smoothUri = in.readString();
        this.standardUri = in.readString();
        this.highUri = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.defaultUri);
        dest.writeString(this.fasterUri);
        dest.writeString(this.smoothUri);
        dest.writeString(this.standardUri);
        dest.writeString(this.highUri);
    }
}
