/*
 * Binds product picture records to the picture list base. The image path goes after a fixed host,
 * and the image width and height set each row's ratio. A picture whose width is 0 gets a square
 * row, as wide as the screen.
 */
package com.telnevex.yugou.suppershopping.adpter.shopShare;

import android.content.Context;

import com.telnevex.yugou.suppershopping.adpter.PictureListAdapter;
import com.telnevex.yugou.suppershopping.bean.PictureBean;

import java.util.List;

/**
 * The detail pictures of a product.
 */
public class ProductDetialAdapter extends PictureListAdapter<PictureBean> {

    public ProductDetialAdapter(Context context, List<PictureBean> list) {
        super(context, list, "http://cdn.shop.example/");
    }

    @Override
    protected String path(PictureBean picture) {
        return picture.getImgpath();
    }

    @Override
    protected int width(PictureBean picture) {
        return picture.getImgwidth();
    }

    @Override
    protected int height(PictureBean picture) {
        return picture.getImgheight();
    }
}
