/*
 * Builds a title bar by inflating a fixed layout into itself and caching its children, then sets
 * the first title, back image, left and right texts and right image from the view's XML
 * attributes. Optional parts show only when their attribute is given: a text is hidden when its
 * attribute is absent, the back image when its flag is false, and the right image when no resource
 * is set. The four clickable parts share one click handler that maps the clicked view to a
 * TitleBarView value for the listener, and setVisibility maps a value back to its view.
 */
package com.velravik.cloud.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.cloud.R;

/**
 * The module's title bar: a back image and text on the left, the title, an image and text on the
 * right, a wait spinner and a divider line. The layout attributes name what shows at first; a
 * click on a part is reported as its TitleBarView.
 */
public class VelravikCloudTitleBar extends RelativeLayout implements View.OnClickListener {

    public interface OnTitleViewClickListener {
        void onTitleBarClick(TitleBarView titleBarView);
    }

    public enum TitleBarView {
        BACK_BUTTON, LEFT_IMAGE_VIEW, LEFT_TEXT_VIEW, RIGHT_IMAGE_VIEW, RIGHT_TEXT_VIEW
    }

    private ImageView mLeftImage;
    private TextView mLeftText;
    private TextView mTitle;
    private ImageView mRightImage;
    private TextView mRightText;
    private View mWaitView;
    private View mDivideView;
    private OnTitleViewClickListener mListener;

    public VelravikCloudTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this layout (true) makes the inflated children descendants of this view, so
        // the findViewById calls below find them; they must run after the inflate.
        LayoutInflater.from(context).inflate(R.layout.velravik_cloud_title_bar, this, true);
        mLeftImage = (ImageView) findViewById(R.id.velravik_cloud_title_left_iv);
        mLeftText = (TextView) findViewById(R.id.velravik_cloud_title_left_tv);
        mTitle = (TextView) findViewById(R.id.velravik_cloud_title_tv);
        mRightImage = (ImageView) findViewById(R.id.velravik_cloud_title_right_iv);
        mRightText = (TextView) findViewById(R.id.velravik_cloud_title_right_tv);
        mWaitView = findViewById(R.id.velravik_cloud_title_wait_pb);
        mDivideView = findViewById(R.id.velravik_cloud_title_divide);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VelravikCloudTitleBar);
        mTitle.setText(a.getString(R.styleable.VelravikCloudTitleBar_velravik_cloud_title));
        show(mLeftImage, a.getBoolean(R.styleable.VelravikCloudTitleBar_velravik_cloud_back, false));
        showText(mLeftText, a.getString(R.styleable.VelravikCloudTitleBar_velravik_cloud_left_text));
        showText(mRightText, a.getString(R.styleable.VelravikCloudTitleBar_velravik_cloud_right_text));
        // Zero means the attribute is unset, since no resource id is zero; the same test decides
        // both the image and whether it shows.
        int rightImage = a.getResourceId(R.styleable.VelravikCloudTitleBar_velravik_cloud_right_image, 0);
        if (rightImage != 0) {
            mRightImage.setImageResource(rightImage);
        }
        show(mRightImage, rightImage != 0);
        // Recycling comes only after every attribute is read, because a recycled TypedArray must
        // not be read again.
        a.recycle();

        mLeftImage.setOnClickListener(this);
        mLeftText.setOnClickListener(this);
        mRightImage.setOnClickListener(this);
        mRightText.setOnClickListener(this);
    }

    private static void show(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
    }

    private static void showText(TextView view, String text) {
        view.setText(text);
        show(view, text != null);
    }

    private View getView(TitleBarView titleBarView) {
        switch (titleBarView) {
            case LEFT_TEXT_VIEW:
                return mLeftText;
            case RIGHT_IMAGE_VIEW:
                return mRightImage;
            case RIGHT_TEXT_VIEW:
                return mRightText;
            default:
                // BACK_BUTTON falls through to here along with LEFT_IMAGE_VIEW, so both values
                // name the left image.
                return mLeftImage;
        }
    }

    public void setOnTitleViewClickListener(OnTitleViewClickListener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public void setRightText(int resId) {
        // Unlike the attribute path in the constructor, this always shows the text, even when the
        // resource is an empty string.
        mRightText.setText(resId);
        mRightText.setVisibility(VISIBLE);
    }

    public void setVisibility(TitleBarView titleBarView, int visibility) {
        getView(titleBarView).setVisibility(visibility);
    }

    public void setDivideViewColor(int color) {
        mDivideView.setBackgroundColor(color);
    }

    public void toggleWaitView(boolean show) {
        show(mWaitView, show);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are dropped.
        if (mListener == null) {
            return;
        }
        // The handler never reports BACK_BUTTON; a click on the left image arrives as
        // LEFT_IMAGE_VIEW.
        if (v == mLeftImage) {
            mListener.onTitleBarClick(TitleBarView.LEFT_IMAGE_VIEW);
        } else if (v == mLeftText) {
            mListener.onTitleBarClick(TitleBarView.LEFT_TEXT_VIEW);
        } else if (v == mRightImage) {
            mListener.onTitleBarClick(TitleBarView.RIGHT_IMAGE_VIEW);
        } else if (v == mRightText) {
            mListener.onTitleBarClick(TitleBarView.RIGHT_TEXT_VIEW);
        }
    }
}
