/*
 * Shows a three-tab home screen. Each bottom tab swaps its fragment into R.id.frame_home and
 * highlights its own label and icon. The three fragments are created once in initData and reused
 * on every switch. showFragement(1) is called from initData, so the views from initHolder must
 * already be assigned by then.
 */
package com.elriza.ptju.activity;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elriza.ptju.BaseActivity;
import com.elriza.ptju.MApplication;
import com.elriza.ptju.R;
import com.elriza.ptju.fragment.HomePageFragment;
import com.elriza.ptju.fragment.PartyFragment;
import com.elriza.ptju.fragment.PersonCentreFragment;

public class HomeActivity extends BaseActivity implements OnClickListener{

	/**
	 * The numbers follow tab order: 1 is home, 2 is party, 3 is the personal centre.
	 */
	private HomePageFragment fragment1 ; 
	private PersonCentreFragment fragment3 ;
	private PartyFragment fragment2 ; 
	private LinearLayout layout_home1 ; 
	private LinearLayout layout_home2 ;
	private LinearLayout layout_home3 ;
	private TextView tv_home1 ; 
    private TextView tv_home2 ;
    private TextView tv_home3 ;
    private ImageView iv_home1 ; 
    private ImageView iv_home2 ;
    private ImageView iv_home3 ;
	
    /**
     * Each call to showFragement overwrites this with a fresh transaction, because a committed
     * transaction cannot be reused.
     */
    private FragmentTransaction transaction ;
	@Override
	public int getLayoutId() {

		return R.layout.activity_home;
	}

	@Override
	public void initHolder() {
      tv_home1 = (TextView) findViewById(R.id.tv_home1);
      tv_home2 = (TextView) findViewById(R.id.tv_home2);
      tv_home3 = (TextView) findViewById(R.id.tv_home3);
      
      iv_home1 = (ImageView) findViewById(R.id.iv_home1);
      iv_home2 = (ImageView) findViewById(R.id.iv_home2);
      iv_home3 = (ImageView) findViewById(R.id.iv_home3);
      
      layout_home1 = (LinearLayout) findViewById(R.id.layout_home1);
      layout_home2 = (LinearLayout) findViewById(R.id.layout_home2);
      layout_home3 = (LinearLayout) findViewById(R.id.layout_home3);
	}

	@Override
	public void initLayoutParams() {

	}

	@Override
	public void initData() {
		// Registers with MApplication, as the change-password flow's screen does before exit(0).
		MApplication.getInstance().addActivity(this);
        fragment1 = new HomePageFragment();
        fragment3 = new PersonCentreFragment();
        fragment2 = new PartyFragment();
        // Opens on tab 1. Because the fragments were created just above, replace always receives
        // an existing instance.
        showFragement(1);
	}

	@Override
	public void bindListener() {
       layout_home1.setOnClickListener(this);
       layout_home2.setOnClickListener(this);
       layout_home3.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		if(v == layout_home1){
			showFragement(1);
		}else if(v == layout_home2){
			showFragement(2);
		}else if(v == layout_home3){
			showFragement(3);
		}
	}
	@SuppressLint("NewApi")
	private void showFragement(int page) {
		transaction = getFragmentManager().beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		// Every tab is reset to grey and the plain icon first, then the chosen one is highlighted.
		// This keeps exactly one tab highlighted for pages 1 to 3.
		tv_home1.setTextColor(getResources().getColor(R.color.dark_grey_text));
	    tv_home2.setTextColor(getResources().getColor(R.color.dark_grey_text));
		tv_home3.setTextColor(getResources().getColor(R.color.dark_grey_text));
        
		iv_home1.setImageResource(R.drawable.icon_home);
		iv_home2.setImageResource(R.drawable.icon_party);
		iv_home3.setImageResource(R.drawable.icon_my_pie);
		
		switch (page) {
		case 1:
			tv_home1.setTextColor(getResources().getColor(R.color.select_bg));
			iv_home1.setImageResource(R.drawable.icon_home_select);
			transaction.replace(R.id.frame_home, fragment1);
			break;
		case 2:
			tv_home2.setTextColor(getResources().getColor(R.color.select_bg));
			iv_home2.setImageResource(R.drawable.icon_party_select);
			transaction.replace(R.id.frame_home, fragment2);		
			break;
		case 3:
			tv_home3.setTextColor(getResources().getColor(R.color.select_bg));
			iv_home3.setImageResource(R.drawable.icon_my_pie_select);			
		    transaction.replace(R.id.frame_home, fragment3);
			break;

		// Any other page number leaves all tabs grey and commits an empty transaction.
		default:
			break;
		}
		// This commit does not throw if the activity's state is already saved. In that case the
		// switch may be lost when the activity is restored.
		transaction.commitAllowingStateLoss();
	}
}
