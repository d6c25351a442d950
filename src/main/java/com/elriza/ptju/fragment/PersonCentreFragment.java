/*
 * Builds the personal-centre screen: it inflates the layout, finds the header views and menu rows,
 * sends each tap to a matching activity, and fills the header from a profile request.
 * getLayourView, initHolder, initData and bindLisrener override BaseFragment hooks. bindLisrener
 * uses the views that initHolder looks up, so initHolder has to run first. Profile results arrive
 * through getProfileHandler, which writes the real name, level and points into the header and
 * stores defaultCvId through sp. The profile request is sent from initData and again from every
 * onResume, so coming back to this screen reads the profile again.
 */
package com.elriza.ptju.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elriza.ptju.BaseFragment;
import com.elriza.ptju.R;
import com.elriza.ptju.activity.my_pie.CommentMeActivity;
import com.elriza.ptju.activity.my_pie.EditInfoActivity;
import com.elriza.ptju.activity.my_pie.MyApplyActivity;
import com.elriza.ptju.activity.my_pie.MyCollectActivity;
import com.elriza.ptju.activity.my_pie.MyCommentActivity;
import com.elriza.ptju.activity.my_pie.PartTimePieActivity;
import com.elriza.ptju.activity.my_pie.PartTimeStoryActivity;
import com.elriza.ptju.activity.my_pie.PieKnowledgeMeActivity;
import com.elriza.ptju.activity.my_pie.SettingActivity;
import com.elriza.ptju.activity.my_pie.UserResumeActivity;
import com.elriza.ptju.net.CommonData;
import com.elriza.ptju.net.GetProfileRequest;
import com.elriza.ptju.sharedpreferences.UserLoginPreferencesSource;
import com.elriza.ptju.utils.LogArm;
import com.elriza.ptju.view.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonCentreFragment extends BaseFragment implements View.OnClickListener {
    private CircleImageView iv_busine_header;
    private TextView tv_busine_name;
    private TextView tv_busine_level;
    private TextView tv_busine_grade;
    private RelativeLayout layout_menu1;
    private RelativeLayout layout_menu2;
    private RelativeLayout layout_menu3;
    private RelativeLayout layout_menu4;
    private RelativeLayout layout_menu5;
    private RelativeLayout layout_menu6;

    private LinearLayout layout_my_menu1;
    private LinearLayout layout_my_menu2;
    private LinearLayout layout_my_menu3;

    private ImageView iv_edit_info;


    /**
     * Created in initData and used by getProfileHandler to store defaultCvId, so a success message
     * that carries defaultCvId relies on initData having already run.
     */
    UserLoginPreferencesSource sp;

    @Override
    @SuppressLint("NewApi")
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        // Stores the host activity in mContext; onClick later uses it as the context for every
        // Intent.
        mContext = getActivity();
        // attachToRoot is false, so the container only supplies layout params and the view comes
        // back unattached.
        return inflater.inflate(R.layout.fragment_person_centre, container, false);
    }

    @Override
    public void initHolder(View view) {
        iv_busine_header = (CircleImageView) view.findViewById(R.id.iv_busine_header);
        layout_my_menu1 = (LinearLayout) view.findViewById(R.id.layout_my_menu1);
        layout_my_menu2 = (LinearLayout) view.findViewById(R.id.layout_my_menu2);
        layout_my_menu3 = (LinearLayout) view.findViewById(R.id.layout_my_menu3);
        tv_busine_name = (TextView) view.findViewById(R.id.tv_busine_name);
        tv_busine_level = (TextView) view.findViewById(R.id.tv_busine_level);
        tv_busine_grade = (TextView) view.findViewById(R.id.tv_busine_grade);
        layout_menu1 = (RelativeLayout) view.findViewById(R.id.layout_menu1);
        layout_menu2 = (RelativeLayout) view.findViewById(R.id.layout_menu2);
        layout_menu3 = (RelativeLayout) view.findViewById(R.id.layout_menu3);
        layout_menu4 = (RelativeLayout) view.findViewById(R.id.layout_menu4);
        layout_menu5 = (RelativeLayout) view.findViewById(R.id.layout_menu5);
        layout_menu6 = (RelativeLayout) view.findViewById(R.id.layout_menu6);
        iv_edit_info=(ImageView)view.findViewById(R.id.iv_edit_info);
    }

    @Override
    @SuppressLint("NewApi")
    public void initData() {
        // Created before the request below is sent, because the success branch of
        // getProfileHandler writes defaultCvId through sp.
        sp = new UserLoginPreferencesSource(getActivity().getApplicationContext());
        // The result is not returned here; it arrives later at getProfileHandler as a Message.
        GetProfileRequest getProfileRequest = new GetProfileRequest(getProfileHandler);
        getProfileRequest.setParams();
        getProfileRequest.sendRequest();
    }

    @Override
    public void bindLisrener() {
        // Every menu row and the edit icon share this fragment as their listener, and onClick
        // tells them apart by reference.
        layout_menu1.setOnClickListener(this);
        layout_menu2.setOnClickListener(this);
        layout_menu3.setOnClickListener(this);
        layout_menu4.setOnClickListener(this);
        layout_menu5.setOnClickListener(this);
        layout_menu6.setOnClickListener(this);

        layout_my_menu1.setOnClickListener(this);
        layout_my_menu2.setOnClickListener(this);
        layout_my_menu3.setOnClickListener(this);

        iv_edit_info.setOnClickListener(this);
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        // Matches by identity against the fields set in initHolder, so a view that is not listed
        // is ignored. Each branch starts one activity and passes no extras.
        if (v == layout_menu1) {
            Intent mIntent = new Intent(mContext, PartTimePieActivity.class);
            startActivity(mIntent);
        } else if (v == layout_menu2) {
            Intent mIntent = new Intent(mContext, UserResumeActivity.class);
            startActivity(mIntent);
        } else if (v == layout_menu3) {
            Intent mIntent = new Intent(mContext, PartTimeStoryActivity.class);
            startActivity(mIntent);
        } else if (v == layout_menu4) {
            Intent mIntent = new Intent(mContext, CommentMeActivity.class);
            startActivity(mIntent);
        } else if (v == layout_menu5) {
            Intent mIntent = new Intent(mContext, SettingActivity.class);
            startActivity(mIntent);
        } else if (v == layout_menu6) {
            Intent mIntent = new Intent(mContext, PieKnowledgeMeActivity.class);
            startActivity(mIntent);
        } else if (v == layout_my_menu1) {
            Intent mIntent = new Intent(mContext, MyApplyActivity.class);
            startActivity(mIntent);
        } else if (v == layout_my_menu2) {
            Intent mIntent = new Intent(mContext, MyCollectActivity.class);
            startActivity(mIntent);
        } else if (v == layout_my_menu3) {
            Intent mIntent = new Intent(mContext, MyCommentActivity.class);
            startActivity(mIntent);
        }else if (v== iv_edit_info) {
            Intent mIntent = new Intent(mContext, EditInfoActivity.class);
            startActivity(mIntent);
        }
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the fragment. msg.what picks the branch, and msg.obj carries the text to parse or show.
     */
    Handler getProfileHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CommonData.HTTP_HANDLE_SUCCESS:
                    LogArm.i("hh", "msg.obj" + msg.obj.toString());
                    try {
                        // The top-level object needs a data key, or the header stays unchanged.
                        // data is read as a string and parsed again, so it may arrive as a nested
                        // object or as a string that holds one.
                        JSONObject object = new JSONObject(msg.obj.toString());
                        if (object.has("data")) {
                            JSONObject dataObject = new JSONObject(object.getString("data"));
                            // A missing or empty realName leaves whatever the name view already
                            // shows.
                            if (dataObject.has("realName") && !TextUtils.isEmpty(dataObject.getString("realName"))) {
                                tv_busine_name.setText(dataObject.getString("realName"));
                            }
                            // Both views take their value from score. For example, score 120 shows
                            // LV.120 and the points label followed by 120. optString turns a
                            // missing score into an empty string, so the view then shows just LV.
                            tv_busine_level.setText("LV." + dataObject.optString("score"));
                            tv_busine_grade.setText("积分  " + dataObject.optString("score"));

                            // defaultCvId is written only when present, so a value stored earlier
                            // survives a response that lacks it.
                            if (dataObject.has("defaultCvId")) {
                                sp.setStringValue("defaultCvId", dataObject.getString("defaultCvId"));
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged, and the header keeps its earlier text.
                        e.printStackTrace();
                    }
                    break;
                case CommonData.HTTP_HANDLE_FAILE:
                    // Shows the failure text as a toast.
                    playToast(msg.obj.toString());
                    break;
            }
            // Runs after both branches and for any other what value, so the progress dialog is
            // closed whatever the outcome.
            dismissProgressDialog();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the profile request on each resume, so edits made in other screens show up when
        // the user comes back here.
        GetProfileRequest getProfileRequest = new GetProfileRequest(getProfileHandler);
        getProfileRequest.setParams();
        getProfileRequest.sendRequest();
    }
}
