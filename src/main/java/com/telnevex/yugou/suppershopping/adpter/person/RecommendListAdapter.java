/*
 * Lists users, one row per UserBean. getView recycles rows through a holder stored in the tag. It
 * writes each user's recommendation count, nickname, activation text and avatar, then sets a click
 * listener. The type field, set by the caller through setType, decides the click behaviour: only
 * when type is 1 does a click open RecommendActivity for that user, passing type 2 and the user's
 * id.
 */
package com.telnevex.yugou.suppershopping.adpter.person;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.bean.person.UserBean;
import com.telnevex.yugou.suppershopping.ui.person.RecommendActivity;
import com.telnevex.yugou.suppershopping.util.DisplayImageOptionsUtil;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecommendListAdapter extends BaseAdapter {
    private List<UserBean> list=null;
    private Context context;
    /**
     * Defaults to 1, and only the value 1 makes a click on a row start an activity in getView.
     */
    private int type=1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RecommendListAdapter(Context context, List<UserBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<UserBean> list){
        this.list=list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // With a null list this returns the boxed Integer 0, not a bean, so callers cannot assume
        // the result is a UserBean.
        return list==null?0:list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recommend_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UserBean userBean = list.get(position);
        // A count of 0 shows a fixed "none recommended yet" text; any other count is embedded in
        // the label, so a count of 3 reads as three people recommended.
        holder.createDate.setText(userBean.getBcount()==0?"暂未推荐其他人":"已推荐"+userBean.getBcount()+"位达人");
        holder.menberName.setText(""+userBean.getNickName());
        String isOkText="";
        // An isok of 0 means not activated. Any other value counts as activated, and when
        // StringUtil.isEmpty reports that the end date is present, the expiry text replaces the
        // plain activated label.
        if(userBean.getIsok()==0){
            isOkText="未激活";
        }else{
            if(StringUtil.isEmpty(userBean.getEnddate())){
                isOkText="已激活";
            }else{
                isOkText="到期时间:"+userBean.getEnddate();
            }
        }
        holder.isOk.setText(isOkText);
        // The avatar path is appended to a fixed host prefix, and the display options are built
        // from the default header drawable.
        ImageLoader.getInstance().displayImage("http://photos.example/"+userBean.getUrlHeader(),holder.header,DisplayImageOptionsUtil.getDisplayImageOptions(R.mipmap.header));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is read when the click happens, not when the row is bound, so a later
                // setType changes what rows already on screen do. userBean is captured per bind,
                // so the click always refers to the user the row currently shows.
                if(type==1){
                    Intent intent=new Intent(context, RecommendActivity.class);
                    intent.putExtra("type",type+1);
                    intent.putExtra("id",userBean.getId());
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an
                    // Activity, such as an application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.createDate)
        TextView createDate;
        @InjectView(R.id.memberName)
        TextView menberName;
        @InjectView(R.id.isOk)
        TextView isOk;
        @InjectView(R.id.header)
        ImageView header;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
