/*
 * Shows the item-deposit pick-up result. It reads the QRCodeResult passed under "data", fills
 * fixed title, type and status texts, an illustration and the pick-up time, then shows the deposit
 * details if present. Deposit pictures go into a non-scrolling four-column grid of thumbnails;
 * tapping one opens a preview popup over the full picture list at that position. With no pictures,
 * the grid is hidden.
 */
package com.belvabex.xflc.main.scan;

import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.xflc.main.scan.bean.QRCodeDeposit;
import com.belvabex.xflc.main.scan.bean.QRCodeResult;

/**
 * @Dest 物品寄存
 */
public class QRCodeResultDepositActivity extends QRCodeBaseResultActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.deposit_time)
    TextView depositTime;
    @BindView(R.id.house)
    TextView house;
    @BindView(R.id.mode)
    TextView mode;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.location)
    TextView location;

    /**
     * Taken from the result in initialized and may be null; showView checks it before touching any
     * detail view.
     */
    private QRCodeDeposit mDeposit;

    @Override
    protected int getLayoutId() {
        return R.layout.main_scan_result_deposit_activity;
    }

    @Override
    protected void initialized() {
        QRCodeResult mBean = getIntent().getParcelableExtra("data");
        mDeposit = mBean.getDeposit();
        title.setText(R.string.pick_up_result);
        type.setText(R.string.item_deposit);
        status.setText(R.string.pick_up_successfully);
        img.setBackground(ContextCompat.getDrawable(this, R.mipmap.main_qrcode_success_illustration_check));
        // The pick-up time comes from the top-level result rather than the deposit, so it is shown
        // even when no deposit details are present.
        time.setText(getString(R.string.pick_up_time_format, mBean.getTime()));
        // Called unconditionally, unlike the other result screens, because the null check lives
        // inside showView.
        showView();
    }

    @Override
    public void showView() {
        if (mDeposit != null) {
            remark.setText(mDeposit.getRemark());
            depositTime.setText(mDeposit.getIntime());
            house.setText(mDeposit.getUserAddress());
            mode.setText(mDeposit.getTypeStr());
            name.setText(mDeposit.getUserName());
            location.setText(mDeposit.getAddress());
            // A null or empty picture list hides the grid entirely instead of leaving blank space.
            if(mDeposit.getPics() != null && mDeposit.getPics().size() > 0){
                mRecyclerView.setVisibility(View.VISIBLE);
                // Adds a 3dp gap to the right of every cell except the last in each row. With four
                // per row, positions 3, 7 and 11 get no right offset, while 0, 1, 2, 4 and so on
                // do. countPerLine must match the span count of the layout manager below.
                mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        //设置单行多少个
                        int countPerLine = 4;
                        if (parent.getChildAdapterPosition(view) % countPerLine != (countPerLine - 1)) {
                            outRect.right = ConvertUtils.dip2px(mContext, 3);
                        }
                    }
                });
                // Four spans to match the decoration above. Both scroll directions are turned off
                // so the grid does not scroll on its own.
                mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                RecycleCommonAdapter<String> adapter = new RecycleCommonAdapter<String>(this, mDeposit.getPics(),
                        R.layout.main_scan_result_deposit_list_activity) {

                    @Override
                    public void convert(RecycleCommonViewHolder helper, String item, final int position) {
                        SquareUamaImageView view = (SquareUamaImageView) helper.getView(R.id.img);
                        // Loads a thumbnail variant: "a/b.jpg" becomes "a/b_small.jpg". Splitting
                        // on a literal ".jpg" keeps only the text before the first match.
                        if (item.contains(".jpg")) {
                            String imgUrl = item.split("\\.jpg")[0] + "_small.jpg";
                            view.setImage(imgUrl);
                        } else {
                            // Items without ".jpg" load the URL unchanged.
                            view.setImage(item);
                        }

                        helper.setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // The preview gets the full picture list, not the thumbnails, and
                                // opens at the tapped position, which is why position is final.
                                ImagePreviewPopup previewPopup = new ImagePreviewPopup(mContext,mDeposit.getPics(),position);
                                previewPopup.show();
                            }
                        });
                    }
                };
                mRecyclerView.setAdapter(adapter);
            } else {
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }
}
