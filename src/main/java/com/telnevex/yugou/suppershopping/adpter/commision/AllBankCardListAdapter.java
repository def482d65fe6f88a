/*
 * Shows a list of BankCardBean entries as card rows and reports taps back to the caller. getView
 * reuses a recycled row with its tagged ViewHolder, gives the row a randomly chosen background,
 * masks the card number and picks a bank icon by bank name. Tapping a row passes its position to
 * the deleteInter listener, which setDeleteInter must set before the first tap. setData swaps in a
 * new list and notifies the widget to redraw.
 */
package com.telnevex.yugou.suppershopping.adpter.commision;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.bean.commision.BankCardBean;

import java.util.List;
import java.util.Random;

public class AllBankCardListAdapter extends BaseAdapter {
    /**
     * Callback for row taps; it stays null until setDeleteInter is called.
     */
    deleteInter deleteInter;

    public AllBankCardListAdapter.deleteInter getDeleteInter() {
        return deleteInter;
    }

    public void setDeleteInter(AllBankCardListAdapter.deleteInter deleteInter) {
        this.deleteInter = deleteInter;
    }

    public interface deleteInter {
        void delete(int i);
    }

    private Context context;
    private List<BankCardBean> list;

    public AllBankCardListAdapter(Context context, List<BankCardBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<BankCardBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be supplied later through setData.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.bank_card_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BankCardBean bankBean = list.get(position);
        // A new random background is chosen each time a row is bound, including when a recycled
        // row is bound again.
        holder.cardLi.setBackground(context.getResources().getDrawable(getImageId()));

        // Numbers longer than 7 characters show twelve asterisks and then their last 6 characters,
        // so a 16-digit number ending in 567890 shows "************567890". Numbers of 7 or fewer
        // characters are shown whole.
        if (bankBean.getBankcard().length() > 7) {
            holder.bankCard.setText("************" + bankBean.getBankcard().substring(bankBean.getBankcard().length() - 6, bankBean.getBankcard().length()));
        } else {
            holder.bankCard.setText(bankBean.getBankcard());
        }
        holder.bankName.setText(bankBean.getBankopen());
        holder.bankIcon.setImageResource(getIconId(bankBean.getBankopen()));

        // A new listener is set on every bind, so the captured position always matches the item
        // this row now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteInter.delete(position);

            }
        });

        return convertView;
    }

    public int getImageId() {
        // nextInt(3) yields 0 to 2, so index is 1, 2 or 3, and each value picks one of the three
        // card backgrounds.
        int index = new Random().nextInt(3) + 1;
        int bg;
        if (index == 1) {
            bg = R.mipmap.my_card_bg1;
        } else if (index == 2) {
            bg = R.mipmap.my_card_bg2;
        } else {
            bg = R.mipmap.my_card_bg3;
        }
        return bg;
    }

    public int getIconId(String openName) {
        // Each bank name is matched exactly against five fixed names. Any other name, including
        // null, keeps this default icon, because equals on a string literal returns false for
        // null.
        int iconId = R.drawable.morenyinhang;
        if ("中国建设银行".equals(openName)) {
            iconId = R.drawable.jiansheyinhang;
        } else if ("中国农业银行".equals(openName)) {
            iconId = R.drawable.nongyetinhang;
        } else if ("招商银行".equals(openName)) {
            iconId = R.drawable.zhaoshangyinhang;
        } else if ("中国银行".equals(openName)) {
            iconId = R.drawable.zhongguoyinhang;
        } else if ("工商银行".equals(openName)) {
            iconId = R.drawable.gongshangyinhang;
        }


        return iconId;
    }

    static class ViewHolder {
        @InjectView(R.id.bankIcon)
        ImageView bankIcon;
        @InjectView(R.id.bankName)
        TextView bankName;
        @InjectView(R.id.bankCard)
        TextView bankCard;
        @InjectView(R.id.cardLi)
        LinearLayout cardLi;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
