/*
 * Shows the images of a post being composed as rows, plus one trailing row that holds an add
 * button while fewer than ten images are present. Clicks on the add and close buttons go to an
 * AddImageListener that the caller sets, and a close click passes the row position. The adapter
 * reads the caller's list object itself, so the caller changes that list and then calls
 * notifyDataSetChanged.
 */
package com.solnelor.yiwushop.homepage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.homepage.bean.PostMessageBean;

import java.util.ArrayList;
import java.util.List;

public class PostMessageAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<PostMessageBean> mList = new ArrayList<>();
    private AddImageListener mAddImageListener;

    public PostMessageAdapter(Activity activity, List<PostMessageBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (i < 10) {
                this.mList.add(list.get(i));
            }
        }
        this.mList = list;
        this.mActivity = activity;
    }

    public void setmAddImageListener(AddImageListener addImageListener) {
        this.mAddImageListener = addImageListener;
    }

    @Override
    public int getCount() {
        // One extra position is kept for the trailing add row: three images give a count of four,
        // with the add row at position 3.
        return mList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_postmessage_list, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        final ViewHolder vh = (ViewHolder) convertView.getTag();
        vh.mTopView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // The image frame is hidden on the trailing row, whose position equals the list size.
        vh.mImageParent.setVisibility(mList.size() == 0 || mList.size() == position ? View.GONE : View.VISIBLE);
        // At ten images the trailing row, at position 10, shows neither an image nor the add
        // button.
        vh.mIamgeAdd.setVisibility(mList.size() >= 10 || mList.size() != position ? View.GONE : View.VISIBLE);
        // Listeners are set on every call because rows are recycled and each one must capture its
        // own position.
        vh.mIamgeAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAddImageListener != null) {
                    mAddImageListener.onAddClick();
                }
            }
        });
        vh.mIamgeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAddImageListener != null) {
                    mAddImageListener.onCloseClick(position);
                }
            }
        });
        // Only real items load a bitmap; the trailing row's image stays hidden along with its
        // frame.
        if (mList.size() > position) {
            vh.mIamge.setImageBitmap(mList.get(position).getBitmap());
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.m_top_view)
        View mTopView;
        @InjectView(R.id.m_iamge)
        ImageView mIamge;
        @InjectView(R.id.m_iamge_close)
        ImageView mIamgeClose;
        @InjectView(R.id.m_image_parent)
        RelativeLayout mImageParent;
        @InjectView(R.id.m_iamge_add)
        ImageView mIamgeAdd;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public interface AddImageListener {
        void onAddClick();

        void onCloseClick(int index);
    }
}
