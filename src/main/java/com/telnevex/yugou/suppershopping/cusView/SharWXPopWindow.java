package com.telnevex.yugou.suppershopping.cusView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telnevex.yugou.suppershopping.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.List;

/**
 * Extends PopupWindow but displays a separate inner popupWindow built in initView. Showing and the
 * dismiss listener both go through that inner window.
 */
public class SharWXPopWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    private final Context context;
    // 页面显示的图标和名字
    private final String[] names = {"微信", "朋友圈", };
    private final SHARE_MEDIA[] shareMedias={ SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.SMS};
    private int[] ids = {R.drawable.umeng_socialize_wechat,

            R.drawable.umeng_socialize_wxcircle};
    private UMSocialService mController;
    private String sharTitle;
    private String sharContent;
    private PopupWindow popupWindow;
    private String imageUrl;


    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setIsShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    private boolean isShowTitle=false;
    private backListner backListner;
    private String url;
    private GridView gridView;
    private List<MyIcon> list;

    /**
     * With type 1 the grid shows exactly two entries. The other constructor leaves type at 0,
     * which shows ids.length entries. type is assigned before initView.
     */
    public SharWXPopWindow(Context context, int type) {
        this.context = context;
        this.type = type;
        initView();
    }


    public SharWXPopWindow(Context context) {
        this.context = context;
        initView();
    }

    // 初始化View
    private void initView() {

        // 微信
        String appID = "YOUR_WX_APP_ID";
        String appSecret = "YOUR_WX_APP_SECRET";
        // One handler serves chats and a second with setToCircle(true) serves moments. Both are
        // registered with the SDK before the share service is configured.
        UMWXHandler wxHandler = new UMWXHandler(context, appID, appSecret);
        wxHandler.addToSocialSDK();
        wxHandler.showCompressToast(false);
        // 微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(context, appID, appSecret);
        wxCircleHandler.showCompressToast(false);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        this.mController = mController;
        mController.getConfig().closeToast();
        // 配置不显示定位服务按钮
        mController.getConfig().setDefaultShareLocation(false);

        // 框架
        View view = LayoutInflater.from(context).inflate(R.layout.shar_popwindow, null);
        // gridview
        gridView = (GridView) view.findViewById(R.id.shar_gridView);
        TextView inViteTitle = (TextView) view.findViewById(R.id.inViteTitle);
        // isShowTitle is read only here, during construction. Calling setIsShowTitle later does
        // not change the title's visibility, and otherwise the title keeps its layout visibility.
        if (isShowTitle) {
            inViteTitle.setVisibility(View.VISIBLE);
        }
        MyGridViewAdapter myGridViewAdapter = new MyGridViewAdapter();
        gridView.setAdapter(myGridViewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                switch (i) {
                    case 0:


                        // 设置微信好友分享内容
                        WeiXinShareContent weixinContent = new WeiXinShareContent();
                        // Content is read from the fields at tap time, so the setters must run
                        // before the user taps an item. Null fields are passed through as null.
                        weixinContent.setShareContent(sharContent);
                        // 设置title
                        weixinContent.setTitle(sharTitle);
                        // 设置分享内容跳转URL
                        weixinContent.setTargetUrl(url);
                        // 设置分享图片
                        weixinContent.setShareImage(new UMImage(context, imageUrl));
                        mController.setShareMedia(weixinContent);

                        break;

                    case 1:

                        // 设置朋友圈分享的内容
                        CircleShareContent circleMedia = new CircleShareContent();


                        // Concatenation joins text and url with no separator, e.g. "abc" and
                        // "/p/1" give "abc/p/1". A null on either side becomes the text "null".
                        circleMedia.setShareContent(sharContent + url);
                        //设置朋友圈title
                        circleMedia.setTitle("【欲购YUGOU】"+sharContent);
                        circleMedia.setTargetUrl(url);
                        circleMedia.setShareImage(new UMImage(context, imageUrl));
                        mController.setShareMedia(circleMedia);
                        break;

                }
                // Runs for every tapped position; i indexes shareMedias to pick the platform.
                performShare(shareMedias[i],i);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The content view fills the screen, so a tap anywhere the grid does not consume
                // closes the popup.
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.popWindow_anim_style);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(this);

    }


    @Override
    public void showAsDropDown(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

    }

    /**
     * 执行分享
     *
     * @param platform 选择社交平台
     */
    private void performShare(SHARE_MEDIA platform, int type) {
        mController.postShare(context, platform,// 要分享的平台
                new SocializeListeners.SnsPostListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                        String showText = platform.toString();
                        // eCode 200 counts as success. dismiss() is called after every completed
                        // post, whatever the code.
                        if (eCode == 200) {
                            showText += "平台分享成功";
                        } else {
                            showText += "平台分享失败";
                        }
                        popupWindow.dismiss();
                    }
                });

    }

    /**
     * 内部类
     */
    class MyGridViewAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // The count must not exceed the lengths of names and ids, since getView indexes both
            // by position.
            if(type==1){
                return 2;
            }
            else
            return ids.length;
        }

        @Override
        public Object getItem(int positions) {


            return names[positions];
        }

        @Override
        public long getItemId(int i) {


            // Every item reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            ViewHolder viewHolder;
            // Reuses convertView and its tagged ViewHolder so rows are not re-inflated and their
            // views not looked up again.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // 根据自定义的Item布局加载布局
                convertView = LayoutInflater.from(context).inflate(R.layout.shar_gridview_item, null);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.shar);
                viewHolder.name = (TextView) convertView.findViewById(R.id.icon_name);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.icon.setImageDrawable(context.getResources().getDrawable(ids[position]));
            viewHolder.name.setText(names[position]);
            return convertView;
        }

        class ViewHolder {
            ImageView icon;
            TextView name;
        }
    }

    class MyIcon {
        private String naem;
        private int id;// 图标的
    }

    //------------------------------set方法-------------------------------------

    public String getSharTitle() {
        return sharTitle;
    }

    public void setSharTitle(String sharTitle) {
        this.sharTitle = sharTitle;
    }

    public String getSharContent() {
        return sharContent;
    }

    public void setSharContent(String sharContent) {
        this.sharContent = sharContent;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    //------------------------------接口-------------------------------------

    public void setOnItemClickListener(SharWXPopWindow.backListner backListners) {
        this.backListner = backListners;
    }

    public interface backListner {
        void hide();
    }
    private int type;
    @Override
    public void onDismiss() {
        // hide() is called unconditionally, so setOnItemClickListener must be called before the
        // window is dismissed.
        backListner.hide();
    }
}
