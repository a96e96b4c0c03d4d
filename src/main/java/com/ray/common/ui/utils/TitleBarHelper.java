/*
 * Drives a custom title bar made of a toolbar, a title text, a left area holding an icon or text,
 * a right area holding an icon and/or text, and a bottom divider line. A constructor looks each
 * part up by id in an activity or a fragment's root view and wires clicks to a replaceable
 * CallBack. The CallBack is read at click time, so setCallBack may come before or after
 * construction. The setters then show or hide parts, and most of them hide a side's container once
 * both its children are hidden and show it again when either child is shown.
 */
package com.ray.common.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ray.common.ui.R;

public class TitleBarHelper {
    /**
     * Marker for "no image": setTitleLeftImg and setTitleRightImg hide their icon for this value
     * or anything lower.
     */
    public static final int INVALID_RES = -1;
    private Context context;
    private View leftTitleLayout;
    private TextView leftTitleTv;
    private View rightTitleLayout;
    private TextView rightTitleTv, titleTv;
    private ImageView rightTitleImg, leftTitleImg;
    private View actionbarBottomLine;
    private Toolbar toolbar;
    /**
     * Receives title-bar clicks; while it is null, every wired click is ignored.
     */
    private CallBack callBack;

    /**
     * Lookups return null when the layout lacks a part, so each part is checked before use, and
     * nothing is wired at all when the layout has no toolbar.
     */
    public TitleBarHelper(final AppCompatActivity activity) {
        this.context = activity;
        toolbar = activity.findViewById(R.id.tool_bar);
        titleTv = activity.findViewById(R.id.title_tv);
        leftTitleLayout = activity.findViewById(R.id.title_left_layout);
        leftTitleTv = activity.findViewById(R.id.title_left_tv);
        leftTitleImg = activity.findViewById(R.id.title_left_icon);
        rightTitleLayout = activity.findViewById(R.id.title_right_layout);
        rightTitleTv = activity.findViewById(R.id.title_right_tv);
        rightTitleImg = activity.findViewById(R.id.title_right_icon);
        actionbarBottomLine = activity.findViewById(R.id.actionbar_bottom_line);
        if (toolbar != null) {
            if (titleTv != null) {
                titleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callBack != null) {
                            callBack.onTitleClick(view);
                        }
                    }
                });
                // Seeds the custom title with the activity's current title, so a title shows
                // without calling setTitle.
                CharSequence realTitle = activity.getTitle();
                if (realTitle != null) {
                    titleTv.setText(realTitle);
                }
            }
            // Installs the toolbar as the support action bar; the navigation listener set next
            // finishes the activity.
            activity.setSupportActionBar(toolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });

            if (leftTitleImg != null) {
                leftTitleImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.onTitleLeftClick(v);
                        }
                    }
                });
            }
            if (leftTitleTv != null) {
                leftTitleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.onTitleLeftTextClick(v);
                        }
                    }
                });
            }
            if (rightTitleLayout != null) {
                rightTitleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.onTitleRightClick(v);
                        }
                    }
                });
            }
            // Turns off the built-in up button and title so that only the custom views from the
            // layout appear in the bar.
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setHomeButtonEnabled(false);
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
    }

    /**
     * Fragment variant: finds parts inside the given root view and does not install the toolbar as
     * an action bar or copy any title; it wires clicks on the title, left icon and right
     * container.
     */
    public TitleBarHelper(Context context, View fragmentView) {
        this.context = context;
        toolbar = fragmentView.findViewById(R.id.tool_bar);
        titleTv = fragmentView.findViewById(R.id.title_tv);
        leftTitleLayout = fragmentView.findViewById(R.id.title_left_layout);
        leftTitleTv = fragmentView.findViewById(R.id.title_left_tv);
        leftTitleImg = fragmentView.findViewById(R.id.title_left_icon);
        rightTitleLayout = fragmentView.findViewById(R.id.title_right_layout);
        rightTitleTv = fragmentView.findViewById(R.id.title_right_tv);
        rightTitleImg = fragmentView.findViewById(R.id.title_right_icon);

        actionbarBottomLine = fragmentView.findViewById(R.id.actionbar_bottom_line);
        if (toolbar != null) {
            if (titleTv != null) {
                titleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callBack != null) {
                            callBack.onTitleClick(view);
                        }
                    }
                });
            }
            if (leftTitleImg != null) {
                leftTitleImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.onTitleLeftClick(v);
                        }
                    }
                });
            }
            if (rightTitleLayout != null) {
                rightTitleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.onTitleRightClick(v);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sets up the bar in one call: a back icon from the theme or none, then a right icon resource
     * (INVALID_RES or lower hides it), then the title.
     */
    public void init(boolean backIcon, CharSequence title, int rightIcon) {
        initTitleLeft(backIcon);
        setTitleRightImg(rightIcon);
        setTitle(title);
    }

    /**
     * Same as the icon form but with right-side text; null or empty text hides it.
     */
    public void init(boolean backIcon, CharSequence title, CharSequence rightText) {
        initTitleLeft(backIcon);
        setTitleRightText(rightText);
        setTitle(title);
    }

    /**
     * Resolves the theme attribute comui_toolbar_backSrc, following references, and uses its
     * resource id as the back icon; false hides the left icon by passing INVALID_RES.
     */
    private void initTitleLeft(boolean backIcon) {
        if (backIcon) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.comui_toolbar_backSrc, typedValue, true);
            int colorBack = typedValue.resourceId;
            setTitleLeftImg(colorBack);
        } else {
            setTitleLeftImg(INVALID_RES);
        }
    }

    public void setTitleLeftText(CharSequence text) {
        if (leftTitleTv == null) {
            return;
        }

        // Left text and left icon are exclusive. Empty text hides the text and brings the icon
        // back if it was GONE, or hides the whole left area when there is no icon view; non-empty
        // text hides the icon.
        if (TextUtils.isEmpty(text)) {
            leftTitleTv.setVisibility(View.GONE);
            if (leftTitleImg == null) {
                if (leftTitleLayout != null) {
                    leftTitleLayout.setVisibility(View.GONE);
                }
            } else {
                if (leftTitleImg.getVisibility() == View.GONE) {
                    leftTitleImg.setVisibility(View.VISIBLE);
                }
            }
        } else {
            leftTitleTv.setText(text);
            leftTitleTv.setVisibility(View.VISIBLE);
            if (leftTitleImg != null) {
                leftTitleImg.setVisibility(View.GONE);
            }
            if (leftTitleLayout != null) {
                leftTitleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setBarBackColor(Drawable drawable) {
        toolbar.setBackground(drawable);
    }

    public void setTitleTvColor() {
        titleTv.setTextColor(Color.WHITE);
    }

    public View getRightTitleLayout() {
        return rightTitleLayout;
    }

    /**
     * Unlike the left side, right text and right icon can show together. Example: empty text while
     * the icon is already GONE hides the container; with the icon visible, only the text hides and
     * the container stays.
     */
    public void setTitleRightText(CharSequence text) {
        if (rightTitleTv == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            rightTitleTv.setVisibility(View.GONE);
            if (rightTitleImg == null || rightTitleImg.getVisibility() == View.GONE) {
                if (rightTitleLayout != null) {
                    rightTitleLayout.setVisibility(View.GONE);
                }
            }
        } else {
            rightTitleTv.setText(text);
            rightTitleTv.setVisibility(View.VISIBLE);
            if (rightTitleLayout != null) {
                rightTitleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same visibility rules as the one-argument form. The listener goes on the text view itself
     * and is set only when the text is non-empty, so clearing the text leaves an earlier listener
     * in place.
     */
    public void setTitleRightText(CharSequence text, View.OnClickListener rightBtnClickListener) {
        if (rightTitleTv == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            rightTitleTv.setVisibility(View.GONE);
            if (rightTitleImg == null || rightTitleImg.getVisibility() == View.GONE) {
                if (rightTitleLayout != null) {
                    rightTitleLayout.setVisibility(View.GONE);
                }
            }
        } else {
            rightTitleTv.setText(text);
            rightTitleTv.setVisibility(View.VISIBLE);
            if (rightTitleLayout != null) {
                rightTitleLayout.setVisibility(View.VISIBLE);
            }
            rightTitleTv.setOnClickListener(rightBtnClickListener);
        }
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE; does nothing when the layout has no bottom
     * line.
     */
    public void setBottomLineVisibility(int visibility) {
        if (actionbarBottomLine != null) {
            actionbarBottomLine.setVisibility(visibility);
        }
    }

    /**
     * Any value at or below INVALID_RES hides the icon. Example: -1 hides the icon, and also the
     * left container if the left text view is missing or GONE; a drawable id sets the image and
     * shows both the icon and the container.
     */
    public void setTitleLeftImg(int colorBack) {
        if (leftTitleImg == null) {
            return;
        }

        if (colorBack <= INVALID_RES) {
            leftTitleImg.setVisibility(View.GONE);
            if (leftTitleTv == null || leftTitleTv.getVisibility() == View.GONE) {
                if (leftTitleLayout != null) {
                    leftTitleLayout.setVisibility(View.GONE);
                }
            }
        } else {
            leftTitleImg.setImageResource(colorBack);
            leftTitleImg.setVisibility(View.VISIBLE);
            if (leftTitleLayout != null) {
                leftTitleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Right-side twin of setTitleLeftImg: the container is hidden only when the right text is also
     * missing or GONE.
     */
    public void setTitleRightImg(int ic) {
        if (rightTitleImg == null) {
            return;
        }
        if (ic <= INVALID_RES) {
            rightTitleImg.setVisibility(View.GONE);
            if (rightTitleTv == null || rightTitleTv.getVisibility() == View.GONE) {
                if (rightTitleLayout != null) {
                    rightTitleLayout.setVisibility(View.GONE);
                }
            }
        } else {
            rightTitleImg.setImageResource(ic);
            rightTitleImg.setVisibility(View.VISIBLE);
            if (rightTitleLayout != null) {
                rightTitleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public ImageView getRightTitleImg() {
        return rightTitleImg;
    }

    public TextView getRightTitleText() {
        return rightTitleTv;
    }

    /**
     * No-op if the layout has no title view.
     */
    public void setTitle(CharSequence text) {
        if (titleTv != null) {
            titleTv.setText(text);
        }
    }

    /**
     * Disabling the container stops its clicks from reaching onTitleRightClick; the text and icon
     * inside it are not changed.
     */
    public void setRightEnable(boolean enable) {
        if (rightTitleLayout != null) {
            rightTitleLayout.setEnabled(enable);
        }
    }

    /**
     * Runs only a click listener set on the left container from outside this class; the
     * constructors attach theirs to the icon and text inside it.
     */
    public void performLeftClick() {
        if (leftTitleLayout != null) {
            leftTitleLayout.performClick();
        }
    }

    /**
     * Runs the right container's listener, which the constructors forward to onTitleRightClick.
     */
    public void performRightClick() {
        if (rightTitleLayout != null) {
            rightTitleLayout.performClick();
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Toggles only the icon and, unlike setTitleLeftImg, leaves the left container's visibility as
     * it is.
     */
    public void showLeftIcon(boolean show) {
        if (leftTitleImg != null) {
            leftTitleImg.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showRightIcon(boolean show) {
        if (rightTitleImg != null) {
            rightTitleImg.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Click events forwarded from the title bar; each receives the view that was clicked.
     */
    public interface CallBack {

        void onTitleClick(View v);

        void onTitleLeftClick(View v);

        void onTitleLeftTextClick(View v);

        void onTitleRightClick(View v);

    }

    /**
     * Ready-made callback that finishes the given activity when the left icon or left text is
     * clicked and ignores title and right clicks; a null activity turns every method into a no-op.
     */
    public static class DefaultCallBack implements CallBack {
        Activity activity;

        public DefaultCallBack(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onTitleClick(View v) {

        }

        @Override
        public void onTitleLeftTextClick(View v) {
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public void onTitleLeftClick(View v) {
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public void onTitleRightClick(View v) {

        }
    }

}
