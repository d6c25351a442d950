/*
 * Shows the user's saved jobs. initData sends GetFavoriteListRequest and binds an empty
 * HomeJobListAdapter. mHandler parses the reply array into PartTimeBean objects, stores them in
 * partTimeBeanList and hands the list to the adapter. It shows a long toast when the request fails
 * or the JSON cannot be read.
 */
package com.elriza.ptju.activity.my_pie;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.HomeJobListAdapter;
import com.elriza.ptju.model.PartTimeBean;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.GetFavoriteListRequest;
import com.elriza.ptju.utils.JSONUtil;
import com.elriza.ptju.utils.LogArm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyCollectActivity extends BaseActivity implements
  View.OnClickListener {
 private Context mContext;
 private ListView lv_my_collect;
 private HomeJobListAdapter adapter;
 /**
  * Rebuilt from scratch on each successful reply with a non-empty body.
  */
 private List<PartTimeBean> partTimeBeanList = new ArrayList<PartTimeBean>();
 @Override
 public int getLayoutId() {
  mContext = this;
  return R.layout.activity_my_collect;
 }

 @Override
 public void initHolder() {
  setSubPageTitle("我的收藏");
  lv_my_collect = (ListView) findViewById(R.id.lv_my_collect);

 }

 @Override
 public void initLayoutParams() {

 }

 @Override
 public void initData() {
  // mHandler runs on the main thread and handles the reply only after initData returns, so the
  // adapter created below is ready by then.
  GetFavoriteListRequest getFavoriteListRequest=new GetFavoriteListRequest(mHandler);
  getFavoriteListRequest.setParams("", "");
  getFavoriteListRequest.sendRequest();
  adapter = new HomeJobListAdapter(mContext);
  lv_my_collect.setAdapter(adapter);
 }

 @Override
 public void bindListener() {

 }

 Handler mHandler = new Handler() {
  public void handleMessage(android.os.Message msg) {
   super.handleMessage(msg);
   switch (msg.what) {
   case CommonData.HTTP_HANDLE_SUCCESS:
    String resultStr = (String) msg.obj;
    // A null or empty body skips parsing and leaves the previous list in place.
    if (!TextUtils.isEmpty(resultStr)) {
     partTimeBeanList.clear();

     try {
      JSONArray array = new JSONArray(resultStr);
      // For an empty array, the list stays cleared and the adapter is not updated.
      if(array!=null&&array.length()>0){
       for (int i = 0; i < array.length(); i++) {
        PartTimeBean partTimeBean = (PartTimeBean) JSONUtil
          .fromJsonToJava(array.getJSONObject(i),
            PartTimeBean.class);
        partTimeBeanList.add(partTimeBean);
       }
       LogArm.i("hh","HTTP_HANDLE_SUCCESS***partTimeBeanList"+partTimeBeanList.toString());
       
       adapter.setData(partTimeBeanList);
       adapter.notifyDataSetChanged();
      }
     } catch (JSONException e1) {
      e1.printStackTrace();
      adapter.notifyDataSetChanged();
      playLongToast("获取数据失败");
     } catch (Exception e2) {
      e2.printStackTrace();
     }

    }
    dismissProgressDialog();

    break;
   case CommonData.HTTP_HANDLE_FAILE:
    dismissProgressDialog();
    playLongToast(msg.obj.toString());

    break;
   default:
    break;
   }
   dismissProgressDialog();
  };
 };

 @Override
 public void onClick(View v) {
 }
}
