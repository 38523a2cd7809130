/*
 * Shows one picture full screen on a black background and closes when the picture is tapped. The
 * picture is set directly as a Drawable or Bitmap, or loaded from a URL through ImageLoader. The
 * loader's callback writes the decoded bitmap into the same ImageView that the setters use.
 */
package com.ai.cdpf.teacher.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ai.cdpf.teacher.utils.ImageLoader;

/**
 * 查看大图的popwindow：全屏黑底显示一张图片，点击关闭
 */
public class PicturePopupWindow extends PopupWindow {

    private ImageView imageView;
    private ImageLoader imageLoader;

    public PicturePopupWindow(Context context) {
        super(context);
        // Each popup has its own loader, and only loadUrlImg uses it.
        imageLoader = new ImageLoader(context);
        imageView = new ImageView(context);
        // FIT_CENTER keeps the aspect ratio. For example, a 1000x500 picture on a 1080x1920 window
        // is scaled to 1080x540 and centred vertically.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // A non-null background lets outside touches and the back key dismiss the window.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        setOutsideTouchable(true);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void loadUrlImg(String url) {
        // Clears the previous picture so that it does not stay on screen while the new URL loads.
        imageView.setImageDrawable(null);
        // The url serves as both the load id and the address. The callback ignores the id and
        // shows whatever bitmap it receives.
        imageLoader.laodImage(url, url, new ImageLoader.OnImageLoadListener() {
            @Override
            public void onImageLoad(String id, Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        });
    }
}
