/*
 * Shows the user's job applications. initData sends GetMyApplyListRequest and binds an empty
 * MyApplyListAdapter. The reply reaches mHandler, which turns each JSON object of the array into a
 * PartTimeBean, collects them in partTimeBeanList and passes the list to the adapter. A failed
 * request is shown as a long toast.
 */
package com.elriza.ptju.activity.my_pie;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.MyApplyListAdapter;
import com.elriza.ptju.model.PartTimeBean;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.GetMyApplyListRequest;
import com.elriza.ptju.utils.JSONUtil;
import com.elriza.ptju.utils.LogArm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyApplyActivity extends BaseActivity implements
        View.OnClickListener {
 private Context mContext;
 private ListView lv_my_collect;
 private MyApplyListAdapter adapter;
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
  setSubPageTitle("我的申请");
  lv_my_collect = (ListView) findViewById(R.id.lv_my_collect);

 }

 @Override
 public void initLayoutParams() {

 }

 @Override
 public void initData() {
  // Sending before the adapter exists works because mHandler runs on the main thread. It cannot
  // process the reply until initData has returned and the adapter is set.
  GetMyApplyListRequest getMyApplyListRequest=new GetMyApplyListRequest(mHandler);
  getMyApplyListRequest.setParams("", "");
  getMyApplyListRequest.sendRequest();
  adapter = new MyApplyListAdapter(mContext);
  lv_my_collect.setAdapter(adapter);
 }
 Handler mHandler=new Handler(){
  public void handleMessage(android.os.Message msg) {
   super.handleMessage(msg);
   switch (msg.what) {
   case CommonData.HTTP_HANDLE_SUCCESS:
    String resultStr = (String) msg.obj;
    // A null or empty body skips parsing and keeps the previous list.
    if (!TextUtils.isEmpty(resultStr)) {
     partTimeBeanList.clear();

     try {
      JSONArray array = new JSONArray(resultStr);
      // For an empty array, the list stays cleared and the adapter gets no new data. A parse error
      // partway through the loop leaves the items read so far in the list, and the adapter is not
      // updated.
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
 public void bindListener() {

 }

 @Override
 public void onClick(View v) {
 }
}
