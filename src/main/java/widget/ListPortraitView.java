/*
 * Shows up to six small avatars from a list of users, group-book participants or head picture
 * names, in the slots of a layout inflated at construction. Each of the three setters applies the
 * same rule: the first size slots become visible and load the small image URL of the matching
 * item, and the rest are hidden. The slot fields are filled by init, which every constructor
 * reaches, so the setters depend on it having run.
 */
package widget;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.belvabex.base.R;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

/**
 * 显示服务团购人、参与人的头像
 */
public class ListPortraitView extends RelativeLayout {
    /**
     * Six avatar slots in display order; they stay null until init finds them in the inflated
     * layout.
     */
    private UamaImageView sdv0;
    private UamaImageView sdv1;
    private UamaImageView sdv2;
    private UamaImageView sdv3;
    private UamaImageView sdv4;
    private UamaImageView sdv5;

    public ListPortraitView(Context context) {
        this(context, null);
    }

    public ListPortraitView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init runs whether the view is created from code
     * or from XML.
     */
    public ListPortraitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this as root attaches the layout's children directly to this RelativeLayout,
        // which findViewById then searches.
        LayoutInflater.from(getContext()).inflate(R.layout.list_portrait_layout, this);
        sdv0 = (UamaImageView) findViewById(R.id.sdv_join0);
        sdv1 = (UamaImageView) findViewById(R.id.sdv_join1);
        sdv2 = (UamaImageView) findViewById(R.id.sdv_join2);
        sdv3 = (UamaImageView) findViewById(R.id.sdv_join3);
        sdv4 = (UamaImageView) findViewById(R.id.sdv_join4);
        sdv5 = (UamaImageView) findViewById(R.id.sdv_join5);
    }

    public void setPortraitList(List<UserInfo> infoList) {

        if (CollectionUtils.hasData(infoList)) {
            // A list of six or more fills every slot, and items past the sixth are ignored.
            int size = infoList.size();
            // Slot i is shown when size is at least i+1; for example size 4 shows sdv0 to sdv3 and
            // hides sdv4 and sdv5.
            sdv0.setVisibility(size >= 1 ? VISIBLE : GONE);
            sdv1.setVisibility(size >= 2 ? VISIBLE : GONE);
            sdv2.setVisibility(size >= 3 ? VISIBLE : GONE);
            sdv3.setVisibility(infoList.size() >= 4 ? VISIBLE : GONE);
            sdv4.setVisibility(infoList.size() >= 5 ? VISIBLE : GONE);
            sdv5.setVisibility(infoList.size() >= 6 ? VISIBLE : GONE);

            // The same size checks guard each get, so a shorter list never reads past its end;
            // hidden slots are still given an image parsed from an empty string.
            sdv0.setImage(Uri.parse(size >= 1 ? ImageUtils.getImageSmallUrl(infoList.get(0).getHeadPicName()) : ""));
            sdv1.setImage(Uri.parse(size >= 2 ? ImageUtils.getImageSmallUrl(infoList.get(1).getHeadPicName()) : ""));
            sdv2.setImage(Uri.parse(size >= 3 ? ImageUtils.getImageSmallUrl(infoList.get(2).getHeadPicName()) : ""));
            sdv3.setImage(Uri.parse(size >= 4 ? ImageUtils.getImageSmallUrl(infoList.get(3).getHeadPicName()) : ""));
            sdv4.setImage(Uri.parse(size >= 5 ? ImageUtils.getImageSmallUrl(infoList.get(4).getHeadPicName()) : ""));
            sdv5.setImage(Uri.parse(size >= 6 ? ImageUtils.getImageSmallUrl(infoList.get(5).getHeadPicName()) : ""));

        } else {
            // Here the slots are only hidden, and setImage is not called.
            sdv0.setVisibility(GONE);
            sdv1.setVisibility(GONE);
            sdv2.setVisibility(GONE);
            sdv3.setVisibility(GONE);
            sdv4.setVisibility(GONE);
            sdv5.setVisibility(GONE);
        }
    }

    /**
     * Same slot rules as setPortraitList, but the head picture names come from group-book user
     * beans.
     */
    public void setGroupBookList(List<ServerOrderGroupBookInfo.UserInfoListBean> infoList) {

        if (CollectionUtils.hasData(infoList)) {
            int size = infoList.size();
            sdv0.setVisibility(size >= 1 ? VISIBLE : GONE);
            sdv1.setVisibility(size >= 2 ? VISIBLE : GONE);
            sdv2.setVisibility(size >= 3 ? VISIBLE : GONE);
            sdv3.setVisibility(infoList.size() >= 4 ? VISIBLE : GONE);
            sdv4.setVisibility(infoList.size() >= 5 ? VISIBLE : GONE);
            sdv5.setVisibility(infoList.size() >= 6 ? VISIBLE : GONE);

            sdv0.setImage(Uri.parse(size >= 1 ? ImageUtils.getImageSmallUrl(infoList.get(0).getHeadPicName()) : ""));
            sdv1.setImage(Uri.parse(size >= 2 ? ImageUtils.getImageSmallUrl(infoList.get(1).getHeadPicName()) : ""));
            sdv2.setImage(Uri.parse(size >= 3 ? ImageUtils.getImageSmallUrl(infoList.get(2).getHeadPicName()) : ""));
            sdv3.setImage(Uri.parse(size >= 4 ? ImageUtils.getImageSmallUrl(infoList.get(3).getHeadPicName()) : ""));
            sdv4.setImage(Uri.parse(size >= 5 ? ImageUtils.getImageSmallUrl(infoList.get(4).getHeadPicName()) : ""));
            sdv5.setImage(Uri.parse(size >= 6 ? ImageUtils.getImageSmallUrl(infoList.get(5).getHeadPicName()) : ""));

        } else {
            // As in setPortraitList, nothing is reloaded here; slots are only hidden.
            sdv0.setVisibility(GONE);
            sdv1.setVisibility(GONE);
            sdv2.setVisibility(GONE);
            sdv3.setVisibility(GONE);
            sdv4.setVisibility(GONE);
            sdv5.setVisibility(GONE);
        }
    }

    /**
     * Here each list entry is itself the head picture name passed to getImageSmallUrl, so a null
     * or blank entry goes straight into that lookup.
     */
    public void setPortraitStringList(List<String> infoList) {

        if (CollectionUtils.hasData(infoList)) {
            int size = infoList.size();
            sdv0.setVisibility(size >= 1 ? VISIBLE : GONE);
            sdv1.setVisibility(size >= 2 ? VISIBLE : GONE);
            sdv2.setVisibility(size >= 3 ? VISIBLE : GONE);
            sdv3.setVisibility(infoList.size() >= 4 ? VISIBLE : GONE);
            sdv4.setVisibility(infoList.size() >= 5 ? VISIBLE : GONE);
            sdv5.setVisibility(infoList.size() >= 6 ? VISIBLE : GONE);

            sdv0.setImage(Uri.parse(size >= 1 ? ImageUtils.getImageSmallUrl(infoList.get(0)) : ""));
            sdv1.setImage(Uri.parse(size >= 2 ? ImageUtils.getImageSmallUrl(infoList.get(1)) : ""));
            sdv2.setImage(Uri.parse(size >= 3 ? ImageUtils.getImageSmallUrl(infoList.get(2)) : ""));
            sdv3.setImage(Uri.parse(size >= 4 ? ImageUtils.getImageSmallUrl(infoList.get(3)) : ""));
            sdv4.setImage(Uri.parse(size >= 5 ? ImageUtils.getImageSmallUrl(infoList.get(4)) : ""));
            sdv5.setImage(Uri.parse(size >= 6 ? ImageUtils.getImageSmallUrl(infoList.get(5)) : ""));

        } else {
            // When hasData is false, all six slots are hidden and no image is set.
            sdv0.setVisibility(GONE);
            sdv1.setVisibility(GONE);
            sdv2.setVisibility(GONE);
            sdv3.setVisibility(GONE);
            sdv4.setVisibility(GONE);
            sdv5.setVisibility(GONE);
        }
    }
}
