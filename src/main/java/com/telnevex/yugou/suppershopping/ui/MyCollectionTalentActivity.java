/*
 * Shows the list of recommended talent users that the caller passes in. onCreate inflates the
 * layout and binds the list through ButterKnife. It then sets up the header, with the back button
 * finishing the screen and a fixed title. Finally it reads the parcelable "collection" list from
 * the intent and hands it unchanged to a FansListAdapter built with mode 0.
 */
package com.telnevex.yugou.suppershopping.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.adpter.person.FansListAdapter;
import com.telnevex.yugou.suppershopping.bean.person.UserBean;

import java.util.List;

public class MyCollectionTalentActivity extends AllBaseActivity {
    private List<UserBean> listBean;
    @InjectView(R.id.list)
    ListView list;
    private int page = 1;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_talent);
        // Must follow setContentView so the list exists in the layout to be bound.
        ButterKnife.inject(this);
        setHeadHeight();
        // Null when the intent carries no "collection" extra; the value is passed to the adapter
        // as is.
        listBean = getIntent().getParcelableArrayListExtra("collection");

        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setTitle("推荐达人列表");
        FansListAdapter fansListAdapter = new FansListAdapter(getApplicationContext(), listBean, 0);
        list.setAdapter(fansListAdapter);
    }

}
