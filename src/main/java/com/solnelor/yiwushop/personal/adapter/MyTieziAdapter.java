/*
 * Fills a list in which every row shows one entry of a list supplied by the caller, next to a
 * single nickname and avatar URL given once for the whole list. getView reuses a recycled row when
 * its tag already holds a ViewHolder. Otherwise it inflates item_commune_list and lets ButterKnife
 * bind a new holder. It then writes the entry's comment count, time, marker, title, content and up
 * to four images into that holder. Positions pass through mTopCount before they index the list.
 */
package com.solnelor.yiwushop.personal.adapter;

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
import com.solnelor.yiwushop.personal.bean.TieziBean;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.view.CircleImageView;
import com.solnelor.yiwushop.utils.view.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyTieziAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list, so the adapter reads that same list
     * object and sees any later changes made to it.
     */
    private List<TieziBean.DataEntity.ListEntity> mList = new ArrayList<>();
    private Activity mActivity;
    private String nickname = "";
    private String img = "";
    /**
     * Count of leading rows that are not list entries. Nothing in this class changes it from 0, so
     * position and list index are the same.
     */
    private int mTopCount = 0;
    public MyTieziAdapter(Activity activity, List<TieziBean.DataEntity.ListEntity> list, String name, String imgurl) {
        this.mList = list;
        this.mActivity = activity;
        this.nickname = name;
        this.img = imgurl;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position - mTopCount);
    }

    @Override
    public long getItemId(int position) {
        return mList.get(position - mTopCount).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is reused only when its tag is a ViewHolder. Any other tag, or no row at all,
        // leads to a fresh inflation, so the cast two lines below cannot fail.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_commune_list, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        int pos = position - mTopCount;
        // The avatar and name come from the constructor arguments, so every row shows the same
        // pair whatever entry it holds.
        ImageLoad.loadImgDefault(mActivity,viewHolder.mUserImage,img);
        viewHolder.mName.setText(nickname);
        viewHolder.mComment.setText(mList.get(pos).getNum() + "");
        viewHolder.mTime.setText(mList.get(pos).getTime());
        // Only type 1 shows the mEssence marker. Any other value hides it, which also clears a
        // marker left on a recycled row.
        viewHolder.mEssence.setVisibility( mList.get(pos).getType() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.mTitle.setText(mList.get(pos).getTitle());
        viewHolder.mContent.setText(mList.get(pos).getContent());
        // Images arrive as one string separated by semicolons. For example, "a.jpg;b.jpg;c.jpg"
        // splits into 3: the label shows 3, views 1 to 3 are visible, and the fourth slot's layout
        // is hidden. With 6 names only the first four load, but the label still reads 6. split
        // drops trailing empty pieces, so "a.jpg;" counts as 1.
        if(!mList.get(pos).getImg().equals("")){
            viewHolder.mIamgeLl.setVisibility(View.VISIBLE);
            List<String> imgList = Arrays.asList(mList.get(pos).getImg().split(";"));
            int count = imgList.size();
            viewHolder.mImageTotal.setText("共"+count+"张");
            RoundImageView imageView1 = viewHolder.mImage1;
            RoundImageView imageView2 = viewHolder.mImage2;
            RoundImageView imageView3 = viewHolder.mImage3;
            RoundImageView imageView4 = viewHolder.mImage4;
            // Slots beyond count are given null and hidden, so a recycled row shows no leftover
            // picture in an unused slot.
            ImageLoad.loadImgDefault(mActivity, imageView1 ,  count > 0 ? imgList.get(0) : null);
            imageView1.setVisibility(count > 0 ? View.VISIBLE:View.GONE);
            ImageLoad.loadImgDefault(mActivity, imageView2 ,  count > 1 ? imgList.get(1) : null);
            imageView2.setVisibility(count > 1 ? View.VISIBLE:View.GONE);
            ImageLoad.loadImgDefault(mActivity, imageView3 ,  count > 2 ? imgList.get(2) : null);
            imageView3.setVisibility(count > 2 ? View.VISIBLE:View.GONE);
            ImageLoad.loadImgDefault(mActivity, imageView4 ,  count > 3 ? imgList.get(3) : null);
            // The fourth image is shown or hidden through its surrounding mImage4Rl layout, not
            // through the image view itself.
            viewHolder.mImage4Rl.setVisibility(count > 3 ? View.VISIBLE:View.GONE);
        } else {
            // a recycled row may still show images of an earlier post
            viewHolder.mIamgeLl.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the views of one entry row. ButterKnife fills the annotated fields from the row in the
     * constructor, so every id must exist in the inflated item_commune_list layout.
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
    /**
     * Holder for a row with a title and a top view. getView never builds one, and it inflates a
     * new row for any row tagged with one.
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
}
