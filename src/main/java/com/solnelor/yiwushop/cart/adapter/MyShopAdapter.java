/*
 * Drives the rows of a shopping cart list. Each row shows a goods entry's name, spec, count, price
 * and image. The row checkbox, the add and subtract buttons and the editable count all change
 * entries in the shared mList. After each change, subtotals are recomputed by
 * ShopCartHelp.getShopXiaoJi and the total by ShopCartHelp.getTotalMoney, and the total is pushed
 * to TotalMoneyInterface. Rows are recycled, so every binding reassigns the position tags,
 * listeners and overlay state. setmTotalMoneyInterface must be called before any row changes,
 * because setSettleInfo calls the interface without a null check.
 */
package com.solnelor.yiwushop.cart.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.cart.bean.ShopCartBean;
import com.solnelor.yiwushop.cart.utils.ShopCartHelp;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.tools.ConvertDoubleUtils;

import java.util.List;

public class MyShopAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private Context context;
    private List<ShopCartBean.DataEntity.GoodsEntity> mList;
    private CheckBox activiBox;
    private View.OnClickListener listener;
    /**
     * Receives the total after every checkbox, button or count change, and is called without a
     * null check.
     */
    private TotalMoneyInterface mTotalMoneyInterface;

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setmTotalMoneyInterface(TotalMoneyInterface mTotalMoneyInterface) {
        this.mTotalMoneyInterface = mTotalMoneyInterface;
    }

    /**
     * The list is kept by reference, so row edits change the caller's entries and getCount follows
     * the list's current size.
     */
    public MyShopAdapter(List<ShopCartBean.DataEntity.GoodsEntity> childs, Context context, CheckBox selectAllBox) {
        super();
        this.mList = childs;
        this.context = context;
        // activiBox is passed to ShopCartHelp.GroupBoxCheck whenever a row's checkbox changes.
        activiBox = selectAllBox;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_cart_child, viewGroup, false);
            view.setTag(new ViewHolder(view));
        }
        final ViewHolder vh = (ViewHolder) view.getTag();
        // The row position is stored under the key R.id.groups on each control, so the one shared
        // listener (this adapter) can find the entry it belongs to.
        vh.mChildCheckBox.setTag(R.id.groups, position);
        // The listener is attached before setChecked. On a recycled view whose state differs,
        // setChecked therefore fires onCheckedChanged with the new position and writes the entry's
        // own isCheck back, then recomputes the totals.
        vh.mChildCheckBox.setOnCheckedChangeListener(this);
        vh.mChildCheckBox.setChecked(mList.get(position).isCheck());
        vh.addButton.setTag(R.id.groups, position);
        vh.addButton.setOnClickListener(this);
        vh.subButton.setTag(R.id.groups, position);
        vh.subButton.setOnClickListener(this);
        // One watcher per row view, added when the view is new; it reads the row's current
        // position from the tag set below, so a recycled view updates its own line.
        if (vh.numText.getTag(R.id.groups) == null) vh.numText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is read from the tag when the text changes, not captured at binding
                // time.
                int position = (Integer) vh.numText.getTag(R.id.groups);
                // An empty field shows hint "1"; the count becomes 1 when there is stock,
                // otherwise a stock warning is shown. A count up to store_num is kept.
                if (("" + s).equals("")) {
                    vh.numText.setHint("1");
                    if (mList.get(position).getStore_num() >= 1) {
                        mList.get(position).setNum(1);
                    } else {
                        BaseActivity.toast("库存不足");
                    }
                } else if (mList.get(position).getStore_num() >= Integer.valueOf("" + s)) {
                    mList.get(position).setNum(Integer.valueOf("" + s));
                } else {
                    BaseActivity.toast("库存不足");
                }
                // The totals are refreshed even when the stock check rejected the new count.
                setSettleInfo2(position);
                setSettleInfo(mList);
            }
        });
        // Setting this tag is what marks the watcher as added, so later bindings of the same view
        // skip adding another.
        vh.numText.setTag(R.id.groups, position);
        final ShopCartBean.DataEntity.GoodsEntity cartGoods = mList.get(position);
        vh.mContentTextView.setText(cartGoods.getName());
        if (cartGoods.getSpec_array().equals("")) {
            vh.mGuige.setText("规格 : 无");
        } else {
            vh.mGuige.setText("规格 : " + cartGoods.getSpec_array());
        }
        // setText fires the watcher, which reads the position tag set just above, so that tag must
        // be set first.
        vh.numText.setText(cartGoods.getNum() + "");
        vh.priceview.setText("￥" + ConvertDoubleUtils.convertDouble(cartGoods.getSell_price() + ""));
        ImageLoad.loadImgDefault(context, vh.mImage, cartGoods.getList_img());
        // is_status 0 shows the gwc_ysx overlay and tapping only toasts. Otherwise, stock below 1
        // shows the gwc_ysk overlay, and tapping opens GoodsDetailsActivity with the goods id.
        if (cartGoods.getIs_status() == 0) {
            vh.mShixiao.setVisibility(View.VISIBLE);
            vh.mShixiao.setImageResource(R.mipmap.gwc_ysx);
            vh.mChongman.setVisibility(View.VISIBLE);
            vh.mFill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.toast("商品已失效");
                }
            });
            // mGoog gets an empty listener in every branch, replacing whatever a recycled view had
            // before.
            vh.mGoog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            if (cartGoods.getStore_num()< 1) {
                vh.mShixiao.setVisibility(View.VISIBLE);
                vh.mShixiao.setImageResource(R.mipmap.gwc_ysk);
                vh.mChongman.setVisibility(View.VISIBLE);
                vh.mFill.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GoodsDetailsActivity.class);
                        intent.putExtra("goodsId", cartGoods.getId() + "");
                        context.startActivity(intent);
                    }
                });

                vh.mGoog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                // Both overlays are hidden explicitly, because a recycled view may still be
                // showing one from an earlier row.
                vh.mChongman.setVisibility(View.GONE);
                vh.mShixiao.setVisibility(View.GONE);
                vh.mFill.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GoodsDetailsActivity.class);
                        intent.putExtra("goodsId", cartGoods.getId() + "");
                        context.startActivity(intent);
                    }
                });
                vh.mGoog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }

        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the row checkbox R.id.dot2 is handled. GroupBoxCheck also receives activiBox, so it
        // can update the select-all box.
        switch (buttonView.getId()) {
            case R.id.dot2:
                int groupPosition = (Integer) buttonView.getTag(R.id.groups);
                ShopCartHelp.GroupBoxCheck(mList, isChecked, groupPosition, activiBox);
                setSettleInfo2(groupPosition);
                setSettleInfo(mList);
                // Rebinding all rows lets any checkbox states changed by GroupBoxCheck show up.
                notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // ShopCartHelp.sub and add work on the entry at the tagged position; the totals are
        // recomputed afterwards and the rows are redrawn.
        switch (v.getId()) {
            case R.id.subdele:
                int gpo = (Integer) v.getTag(R.id.groups);
                ShopCartHelp.sub(mList, gpo);
                setSettleInfo2(gpo);
                setSettleInfo(mList);
                notifyDataSetChanged();
                break;
            case R.id.add:
                int pos = (Integer) v.getTag(R.id.groups);
                ShopCartHelp.add(mList, pos);
                setSettleInfo2(pos);
                setSettleInfo(mList);
                notifyDataSetChanged();
                break;

        }
    }

    /**
     * 商品小计
     */
    public void setSettleInfo2(int gpo) {
        // gpo is not used; the subtotals are computed over the whole list.
        ShopCartHelp.getShopXiaoJi(mList);
    }

    /**
     * 合计全部商品的价格
     */
    public void setSettleInfo(List<ShopCartBean.DataEntity.GoodsEntity> goodsList) {
        // Sums the given list through ShopCartHelp and passes the result straight to
        // mTotalMoneyInterface.
        double total = ShopCartHelp.getTotalMoney(goodsList);
        mTotalMoneyInterface.totalMoney(total);
    }


    /**
     * Holds the views of one inflated row so getView does not repeat findViewById on each binding.
     */
    public class ViewHolder {

        private CheckBox mChildCheckBox;
        private ImageView addButton;
        private EditText numText;
        private ImageView subButton;
        private TextView priceview;
        private ImageView mImage;
        private ImageView mShixiao;
        private RelativeLayout mChongman;
        private RelativeLayout mFill;
        private RelativeLayout mGoog;
        private TextView mGuige;
        private TextView mContentTextView;

        public ViewHolder(View view) {
            mChildCheckBox = (CheckBox) view.findViewById(R.id.dot2);
            subButton = (ImageView) view.findViewById(R.id.subdele);
            addButton = (ImageView) view.findViewById(R.id.add);
            numText = (EditText) view.findViewById(R.id.num_edit);
            priceview = (TextView) view.findViewById(R.id.price);
            mImage = (ImageView) view.findViewById(R.id.imageview);
            mShixiao = (ImageView) view.findViewById(R.id.m_shixiao);
            mChongman = (RelativeLayout) view.findViewById(R.id.m_chongman);
            mContentTextView = (TextView) view.findViewById(R.id.content);
            mGuige = (TextView) view.findViewById(R.id.m_guige);
            mFill = (RelativeLayout) view.findViewById(R.id.m_fill);
            mGoog = (RelativeLayout) view.findViewById(R.id.m_goog);
        }

    }
}
