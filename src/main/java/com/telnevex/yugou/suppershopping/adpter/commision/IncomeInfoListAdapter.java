/*
 * Shows IncomeInfoBean records as rows whose icon and type label both depend on the record's
 * state, with the amount followed by "元" and a time label from getWeek. getView reuses a recycled
 * row together with its tagged ViewHolder, and setData swaps in a new list and notifies the
 * widget. getWeek turns the operation time string into today's time, a weekday name or a full
 * date, each followed by hour and minute.
 */
package com.telnevex.yugou.suppershopping.adpter.commision;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.bean.commision.IncomeInfoBean;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class IncomeInfoListAdapter extends BaseAdapter {
    private Context context;
    private List<IncomeInfoBean> list;

    public IncomeInfoListAdapter(Context context, List<IncomeInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<IncomeInfoBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty until setData supplies one.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated without a parent, so no parent generates LayoutParams for the
            // row's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.incomeinfo_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IncomeInfoBean incomeInfoBean = list.get(position);
        holder.income_icon.setImageResource(getImageId(incomeInfoBean.getState()));
       holder.date.setText(getWeek(incomeInfoBean.getOperationtime()));
        holder.money.setText(incomeInfoBean.getMoney() + "元");
        String typeName = "";
        // States 2, 3 and 4 share one label. A state outside 0 to 5 matches no case and leaves the
        // label empty.
        switch (incomeInfoBean.getState()) {
            case 0:
                typeName = "推荐分佣";
                break;
            case 1:
                typeName = "分佣";
                break;
            case 2:
                typeName = "提款";
                break;
            case 3:
                typeName = "提款";
                break;
            case 4:
                typeName = "提款";
                break;
            case 5:
                typeName = "系统返还";
                break;
        }
        holder.type.setText(typeName);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }

    public int getImageId(int state) {
        // Every branch below assigns image, so this starting value is always replaced. State 0 and
        // any state outside 1 to 5 both end with tuijian.
        int image = R.mipmap.tixian;
        if (state == 1) {
            image = R.drawable.fenyong;
        } else if (state == 2||state==3||state==4) {
            image = R.mipmap.tixian;
        } else if (state == 5) {
            image = R.drawable.fanhuantubiao;
        }
        else if(state==0){
            image = R.mipmap.tuijian;
        }
        else {
            image =R.mipmap.tuijian;
        }
        return image;
    }

    public String getWeek(String datestr) {

        // The weekday names are indexed like Calendar.DAY_OF_WEEK, from 1 for Sunday to 7 for
        // Saturday, so the calendar's value can index the array directly.
        String weeks[] = DateFormatSymbols.getInstance(Locale.CHINA).getWeekdays();

        // The input must match this pattern. On a ParseException, date stays null and the method
        // returns an empty label.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
        Date nowdate = new Date(System.currentTimeMillis());// new Date对象表示当前日期
        Date date = null;
        try {
            date = df.parse(datestr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String dateText;
        if (date == null) {
            dateText = "";
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            // The difference is counted in whole days, truncated toward zero: 3 hours ago gives 0,
            // 30 hours ago gives -1, and 6.9 days ago gives -6.
            long day = (date.getTime() - nowdate.getTime()) / (24 * 3600 * 1000);
            Log.e("xj", "..." + day);
            // day is 0 for any time within 24 hours either way, so the weekday check is also
            // needed. For example, 23:00 yesterday seen at 08:00 today gives day 0 but a different
            // weekday, so it falls through to the weekday branch.
            if (day == 0 && date.getDay() == nowdate.getDay()) {//今天
                // Minutes are not zero-padded. For example, 13:05 shows "13点5分".
                dateText = "今天\n" + cal.get(Calendar.HOUR_OF_DAY) + "点" + cal.get(Calendar.MINUTE) + "分";
            } else if (day > -7) {//7天之内
                // Every day value from -6 upward reaches this branch. Anything less than 7 whole
                // days old, and any future time not caught above, shows the weekday name.
                int index = cal.get(Calendar.DAY_OF_WEEK);
                dateText = weeks[index] + "\n" + cal.get(Calendar.HOUR_OF_DAY) + "点" + cal.get(Calendar.MINUTE) + "分";
            } else {
                // Older times show the year, month and day, and Calendar.MONTH counts from zero,
                // hence the +1.
                dateText = cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月" + (cal.get(Calendar.DAY_OF_MONTH)) + "\n" + cal.get(Calendar.HOUR_OF_DAY) + "点" + cal.get(Calendar.MINUTE) + "分";
            }
        }
        return dateText;
    }

    static class ViewHolder {
        @InjectView(R.id.income_icon)
        ImageView income_icon;
        @InjectView(R.id.date)
        TextView date;
        @InjectView(R.id.money)
        TextView money;
        @InjectView(R.id.type)
        TextView type;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
