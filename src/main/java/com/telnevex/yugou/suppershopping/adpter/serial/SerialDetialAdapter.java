/*
 * Binds serial content records to the picture list base. The cover image path becomes the address
 * tail, and the stored width and height set the row's ratio. A record with width 0 gets a square
 * row.
 */
package com.telnevex.yugou.suppershopping.adpter.serial;

import android.content.Context;

import com.telnevex.yugou.suppershopping.adpter.PictureListAdapter;
import com.telnevex.yugou.suppershopping.bean.seiral.SerialContentBean;

import java.util.List;

/**
 * The pictures of a serial.
 */
public class SerialDetialAdapter extends PictureListAdapter<SerialContentBean> {

	public SerialDetialAdapter(Context context, List<SerialContentBean> list) {
		// Every cover path is appended to this fixed host.
		super(context, list, "http://images.example/");
	}

	@Override
	protected String path(SerialContentBean content) {
		return content.getCoverImgPath();
	}

	@Override
	protected int width(SerialContentBean content) {
		return content.getWidth();
	}

	@Override
	protected int height(SerialContentBean content) {
		return content.getHeight();
	}
}
