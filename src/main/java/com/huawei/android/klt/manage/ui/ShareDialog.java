package com.huawei.android.klt.manage.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.school.KltSchoolHelper;

/**
 * Invite card for the QR code screen: the school name, the QR image and the invitation code on a
 * white card. getBitmap renders the card as it is laid out on screen, so the caller saves the
 * picture only after the dialog has been shown and measured.
 */
public class ShareDialog extends Dialog {
    public LinearLayout cardLayout;
    public TextView nameText;
    public ImageView qrImage;
    public TextView codeText;

    public ShareDialog(Context context) {
        super(context);
        cardLayout = new LinearLayout(context);
        cardLayout.setOrientation(LinearLayout.VERTICAL);
        cardLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        cardLayout.setBackgroundColor(Color.WHITE);
        int padding = DisplayUtils.dp2pxInt(24.0F);
        cardLayout.setPadding(padding, padding, padding, padding);

        nameText = new TextView(context);
        nameText.setTextColor(Color.parseColor("#333333"));
        nameText.setTextSize(16);
        cardLayout.addView(nameText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));

        qrImage = new ImageView(context);
        int size = DisplayUtils.dp2pxInt(200.0F);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(size, size);
        imageParams.topMargin = DisplayUtils.dp2pxInt(16.0F);
        cardLayout.addView(qrImage, imageParams);

        codeText = new TextView(context);
        codeText.setTextColor(Color.parseColor("#666666"));
        codeText.setTextSize(14);
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        codeParams.topMargin = DisplayUtils.dp2pxInt(12.0F);
        cardLayout.addView(codeText, codeParams);

        setContentView(cardLayout);
    }

    /**
     * A null code leaves the code line empty.
     */
    public void setQrCode(Bitmap qrBitmap, String code) {
        nameText.setText(KltSchoolHelper.getSchoolName());
        qrImage.setImageBitmap(qrBitmap);
        codeText.setText(code == null ? "" : code);
    }

    /**
     * Returns null while the card has not been laid out yet.
     */
    public Bitmap getBitmap() {
        View view = cardLayout;
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
