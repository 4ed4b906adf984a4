/*
 * Builds a SpannableString whose entire text is one clickable span with the given color and
 * underline, forwarding clicks to an optional listener.
 */
package com.huawei.android.klt.widget.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

public class KltClickableSpanUtils {

    public static SpannableString buildSpannableString(String content,int color,boolean underline,ClickableListener clickableListener){
        // Null content yields null; an empty string yields a span covering zero characters.
        if(content==null){
            return null;
        }
        SpannableString protocolClaim =  new SpannableString(content);
        KltClickableSpanAdapter clickableSpanAdapter = new KltClickableSpanAdapter(color,underline) {
            @Override
            public void onClick(View widget) {
                // A null listener leaves the span styled but doing nothing when tapped.
                if(clickableListener!=null){
                    clickableListener.onClick(widget);
                }
            }
        };

        // Exclusive bounds keep text inserted at either edge from becoming clickable.
        protocolClaim.setSpan(clickableSpanAdapter,0,content.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return protocolClaim;
    }
    public interface ClickableListener{
        void onClick(View view);
    }
}
