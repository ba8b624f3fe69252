/*
 * Fills one list with two kinds of rows: recommended "top" entries first, then ordinary posts.
 * Positions below mTopCount map to mTopList; later positions map to mList after subtracting
 * mTopCount. getView inflates the matching row layout, or reuses a recycled row of the same kind.
 * It then writes the entry's fields into the holder: an avatar, text, an essence badge, and up to
 * four images taken from a semicolon-separated string.
 */
package com.solnelor.yiwushop.solnelor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.bean.CommuneBean;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.view.CircleImageView;
import com.solnelor.yiwushop.utils.view.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommuneAdapter extends BaseAdapter {

    private List<CommuneBean.DataEntity.ListEntity> mList = new ArrayList<>();
    private List<CommuneBean.DataEntity.TopEntity> mTopList = new ArrayList<>();
    /**
     * Cached once in the constructor, while getCount reads mTopList.size() live, so the top list
     * must not change size while this adapter is in use.
     */
    private int mTopCount = 0;
    private Activity mActivity;

    /**
     * The adapter keeps both lists as given; a null topList throws at the size call.
     */
    public CommuneAdapter(Activity activity, List<CommuneBean.DataEntity.ListEntity> list, List<CommuneBean.DataEntity.TopEntity> topList) {
        mList = list;
        mTopList = topList;
        mActivity = activity;
        mTopCount = topList.size();
    }

    @Override
    public int getCount() {
        return mList.size() + mTopList.size();
    }

    @Override
    public Object getItem(int position) {
        // With two top entries, position 1 returns mTopList.get(1) and position 3 returns
        // mList.get(1).
        return position < mTopCount ? mTopList.get(position) : mList.get(position - mTopCount);
    }

    @Override
    public long getItemId(int position) {
        return position < mTopCount ? mTopList.get(position).getId() : mList.get(position - mTopCount).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < mTopCount) {//推荐列表
            ViewHolderTop vh = null;
            // Recycled rows may be of either kind because both go through one view pool, so the
            // holder type stored in the tag decides whether the row can be reused or must be
            // inflated again.
            if (convertView == null || !(convertView.getTag() instanceof ViewHolderTop)) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_commune_top_list, null);
                vh = new ViewHolderTop(convertView);
                convertView.setTag(vh);
            }
            vh = (ViewHolderTop) convertView.getTag();
            vh.mTitle.setText(mTopList.get(position).getTitle());
            // Only the first top row shows this view.
            vh.mTopView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        } else {//列表
            ViewHolder vh = null;
            if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_commune_list, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            }
            vh = (ViewHolder) convertView.getTag();
            int k = position - mTopCount;

            ImageLoad.loadImgDefault(mActivity, vh.mUserImage, mList.get(k).getUser_img());
            vh.mName.setText(mList.get(k).getNickname());
            // Concatenated into a String because setText(int) would treat the count as a string
            // resource id.
            vh.mComment.setText(mList.get(k).getNum() + "");
            vh.mTime.setText(mList.get(k).getCreated_at());
            // Type 1 marks an essence post and shows the badge.
            vh.mEssence.setVisibility(mList.get(k).getType() == 1 ? View.VISIBLE : View.GONE);
            vh.mTitle.setText(mList.get(k).getTitle());
            vh.mContent.setText(mList.get(k).getContent());

            // Hidden first because a recycled row may still show the previous entry's images.
            vh.mIamgeLl.setVisibility(View.GONE);
            // An empty string means the post has no images; a null value would throw here.
            if (!mList.get(k).getImg().equals("")) {
                vh.mIamgeLl.setVisibility(View.VISIBLE);
                // "a;b;c" gives three entries: slots one to three are shown and the fourth wrapper
                // is hidden. With five entries, only the first four load, and the total reads 5. A
                // string made only of separators splits into an empty list, which hides every
                // slot.
                List<String> list = Arrays.asList(mList.get(k).getImg().split(";"));
                int imageTotal = list.size();
                vh.mImageTotal.setText("共" + imageTotal + "张");
                ImageView imageView1 = vh.mImage1;
                ImageView imageView2 = vh.mImage2;
                ImageView imageView3 = vh.mImage3;
                ImageView imageView4 = vh.mImage4;
                // Unused slots get a null address and are hidden on the next line.
                ImageLoad.loadImgDefault(mActivity, imageView1, imageTotal > 0 ? list.get(0) : null);
                imageView1.setVisibility(imageTotal > 0 ? View.VISIBLE : View.GONE);
                ImageLoad.loadImgDefault(mActivity, imageView2, imageTotal > 1 ? list.get(1) : null);
                imageView2.setVisibility(imageTotal > 1 ? View.VISIBLE : View.GONE);
                ImageLoad.loadImgDefault(mActivity, imageView3, imageTotal > 2 ? list.get(2) : null);
                imageView3.setVisibility(imageTotal > 2 ? View.VISIBLE : View.GONE);
                // The fourth slot's visibility is set on its wrapper mImage4Rl rather than on the
                // image.
                ImageLoad.loadImgDefault(mActivity, imageView4, imageTotal > 3 ? list.get(3) : null);
                vh.mImage4Rl.setVisibility(imageTotal > 3 ? View.VISIBLE : View.GONE);
            }


        }

        return convertView;
    }

    /**
     * Inner holder for top rows, stored in the row's tag; ButterKnife.inject fills its fields
     * through the generated injector.
     */
    public class ViewHolderTop {

        @InjectView(R.id.m_title)
        TextView mTitle;
        @InjectView(R.id.m_top_view)
        View mTopView;

        ViewHolderTop(View view) {
            ButterKnife.inject(this, view);
        }


    }

    /**
     * Holder for post rows; it is built once per inflated row and then reused as long as the tag
     * check accepts the row.
     */
    public class ViewHolder {

        @InjectView(R.id.m_essence)
        ImageView mEssence;
        @InjectView(R.id.m_user_image)
        CircleImageView mUserImage;
        @InjectView(R.id.m_name)
        TextView mName;
        @InjectView(R.id.m_comment)
        TextView mComment;
        @InjectView(R.id.m_time)
        TextView mTime;
        @InjectView(R.id.m_title)
        TextView mTitle;
        @InjectView(R.id.m_content)
        TextView mContent;
        @InjectView(R.id.m_image1)
        RoundImageView mImage1;
        @InjectView(R.id.m_image2)
        RoundImageView mImage2;
        @InjectView(R.id.m_image3)
        RoundImageView mImage3;
        @InjectView(R.id.m_image4)
        RoundImageView mImage4;
        @InjectView(R.id.m_image_total)
        TextView mImageTotal;
        @InjectView(R.id.m_image4_rl)
        RelativeLayout mImage4Rl;
        @InjectView(R.id.m_iamge_ll)
        LinearLayout mIamgeLl;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }


    }
}
