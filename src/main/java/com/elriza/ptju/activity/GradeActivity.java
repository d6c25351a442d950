/*
 * Shows a grading form with a grade field, a comment field and a "保存" menu text. Tapping
 * layout_grade opens a drop-down popup listing the entries of R.array.grade_array. Picking an
 * entry copies that string into et_content and closes the popup. The popup view is inflated once
 * in bindListener, and each tap wraps it in a new PopupWindow through showPopup.
 */
package com.elriza.ptju.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.R;
import com.elriza.ptju.adapter.CommonItemAdapter;
import com.elriza.ptju.utils.DisplayUtil;

import java.util.Arrays;

public class GradeActivity extends BaseActivity implements OnClickListener{
	
	private Context mContext ;
	private EditText et_content ;
	private EditText et_comment_content ;
	private LinearLayout layout_grade  ;
	private PopupWindow popupWindow ;
    private TextView tvMenu ;	
    private ImageView[] mImageViews;
	@Override
	public int getLayoutId() {
		mContext = this ;
		return R.layout.activity_grade;
	}

	@Override
	public void initHolder() {
      setSubPageTitle("评分", false, true);
      tvMenu = (TextView) findViewById(R.id.tv_common_activity_menu1);
      et_comment_content = (EditText) findViewById(R.id.et_comment_content);
      tvMenu.setText("保存");
      layout_grade = (LinearLayout) findViewById(R.id.layout_grade);
      et_content = (EditText) findViewById(R.id.et_content);
	}

	@Override
	public void initLayoutParams() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void bindListener() {
        // The same array feeds the adapter and the item listener, so a row's position indexes its
        // own string in strs.
        final String[] strs =mContext.getResources().getStringArray(R.array.grade_array);
         // It is inflated once with no parent and reused for every popup that showPopup creates.
         final View popupView = LayoutInflater.from(this).inflate(R.layout.common_layout_popupview,
              null);
		ListView lv_common_popup = (ListView) popupView
				.findViewById(R.id.lv_common_popup);
		CommonItemAdapter adapter = new CommonItemAdapter(mContext, Arrays.asList(strs));
		lv_common_popup.setAdapter(adapter);

		lv_common_popup.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				et_content.setText(strs[position]);
				// popupWindow is always set by the time an item is clicked, because the list is
				// visible only inside the popup that showPopup created.
				popupWindow.dismiss();
			}
		});

		layout_grade.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopup(layout_grade, popupView);
			}
		});
	}

	private void showPopup(View v, View popupView) {
		// A new window is made on every tap. Its width is 150 dp converted to pixels by
		// DisplayUtil, and its height wraps the list.
		popupWindow = new PopupWindow(popupView,
				DisplayUtil.dip2px(mContext, 150),
				LayoutParams.WRAP_CONTENT);
		// A focusable, outside-touchable window with a background drawable closes when the user
		// touches outside it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(
				R.drawable.common_et_bg));
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// The popup is anchored directly below layout_grade with no offset.
		popupWindow.showAsDropDown(v, 0, 0);
	}

	@Override
	public void onClick(View v) {

	}

}
