/*
 * Shows local image files as a grid of thumbnails. setList supplies the file paths, and getView
 * decodes each path at a reduced size through decodeThumbnail before putting it in the cell's
 * image view.
 */
package com.elriza.ptju.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elriza.ptju.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of thumbnails decoded from local image file paths.
 */
public class SelectPictureAdapter extends BaseAdapter{
	
	/**
	 * The smallest size, in pixels, that decodeThumbnail keeps on both sides when it halves an
	 * image.
	 */
	private static final int THUMB_SIZE = 200;
	private List<String> list = new ArrayList<String>();
	private Context mContext;
	private LayoutInflater inflater;
	
	public SelectPictureAdapter(Context mContext) {
		this.mContext=mContext;
		this.inflater = LayoutInflater.from(mContext);
	}
	
	public void setList(List<String> list){
		// Null becomes an empty list. The list is kept by reference, and nothing is refreshed
		// here.
		this.list = list == null ? new ArrayList<String>() : list;
	}

	@Override
	public int getCount() {
		return list.size();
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
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_select_picture_layout, null);
			holder.item_select_picture_iv = (ImageView) convertView.findViewById(R.id.item_select_picture_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// Decoded on every call, so a recycled cell always gets the bitmap for its current path.
		holder.item_select_picture_iv.setImageBitmap(decodeThumbnail(list.get(position)));
		return convertView;
	}
	
	private Bitmap decodeThumbnail(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Reads only the bounds, so no pixel memory is allocated before the sample size is known.
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Doubles the sample size while both halved sides stay at or above THUMB_SIZE. Example: a
		// 1000 by 800 image passes at 2 (500 by 400) and at 4 (250 by 200), then fails at 8 (125
		// by 100), so it decodes at 4, about 250 by 200.
		while (options.outWidth / (sampleSize * 2) >= THUMB_SIZE
				&& options.outHeight / (sampleSize * 2) >= THUMB_SIZE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		// A file that cannot be decoded gives null here, which leaves the image view empty.
		return BitmapFactory.decodeFile(path, options);
	}
	
	class ViewHolder {
		ImageView item_select_picture_iv;
	}
}
