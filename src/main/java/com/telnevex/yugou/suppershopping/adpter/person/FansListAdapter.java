/*
 * Shows user records in the recommend list's row layout, filling a name, a date and an avatar per
 * row. The field is typed as a list of any UserBean subtype, so the FansBean list and the plain
 * UserBean list both fit it. Recycled rows get every field set again, so no value carries over
 * from an earlier user.
 */
package com.telnevex.yugou.suppershopping.adpter.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.bean.person.FansBean;
import com.telnevex.yugou.suppershopping.bean.person.UserBean;
import com.telnevex.yugou.suppershopping.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of users: avatar, nickname and registration date. A null list shows as empty.
 */
public class FansListAdapter extends BaseAdapter {
    private Context context;
    private List<? extends UserBean> list;

    /**
     * Takes fans, which are user records by inheritance.
     */
    public FansListAdapter(Context context, List<FansBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The users arrive through a Parcel, which keeps the fields shown here.
     */
    public FansListAdapter(Context context, List<UserBean> list, int type) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recommend_list_item, parent, false);
        }
        // getView reads the list directly, so it depends on getCount returning 0 for a null list,
        // which means no rows are requested.
        UserBean userBean = list.get(position);
        ((TextView) convertView.findViewById(R.id.memberName)).setText("" + userBean.getNickName());
        ((TextView) convertView.findViewById(R.id.createDate)).setText(
                userBean.getRegisterDate() == null ? "" : userBean.getRegisterDate());
        // The avatar address is a fixed host joined to the user's header path. The loader binds it
        // to this row's image view, so a recycled row switches to the new user's avatar once the
        // load completes.
        ImageLoader.getInstance().displayImage("http://photos.example/" + userBean.getUrlHeader(),
                (ImageView) convertView.findViewById(R.id.header), DisplayImageOptionsUtil.getDisplayImageOptions(R.mipmap.header));
        return convertView;
    }
}
